package com.syveno.publisher.client.ui.composition.edition.tiles;

import javafx.scene.image.ImageView;

/**
 * Displays String representation of available option for user
 *
 */
public abstract class DisplayItem {

  /**
   * String representation of display item.
   */
  @Override
  public abstract String toString();

  /**
   * Returns the icon of current item.
   */
  public abstract ImageView getIcon();

  /**
   * Returns the on hover icon of current item.
   */
  public abstract ImageView getOnHoverIcon();

  /**
   * Returns value of the Display item.
   */
  public abstract Object getValue();

  /** @return {@link AdditionalContext} or <code>null</code> if this item has not AdditionalContext. */
  public AdditionalContext getAdditionalContent() {
    // By default an item has no additional context. A subclass that has one overrides this, the
    // setter and hasAdditionalContent together.
    return null;
  }

  /**
   * Ignored unless overridden.
   */
  public void setAdditionalContent(AdditionalContext additionalContent) {
  }

  /**
   * Returns whether this item has additional content.
   */
  public boolean hasAdditionalContent() {
    return false;
  }

}
