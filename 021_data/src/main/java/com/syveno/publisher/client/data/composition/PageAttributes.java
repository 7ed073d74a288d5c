package com.syveno.publisher.client.data.composition;

/**
 * The Class PageAttributes defines the attributes that define a page of a
 * physical document.
 */
public class PageAttributes implements Cloneable {
        
  /**
   * The page types.
   */
  public enum PageType {

    /** The page is 2D. */
    Page2D,

    /** The page is a 3D model. */
    Page3D
  }

  /** The page width. */
  private final long width;

  /** The page height. */
  private final long height;

  /** The page type. */
  private final PageType type;

  /**
   * Initialize a page attributes instance.
   */
  public PageAttributes() {
    // A default instance is 0 by 0, so areAttributesValids returns false for it.
    this(0L, 0L, PageType.Page2D);
  }
  
  /**
   * Initialize a page attributes instance.
   */
  public PageAttributes(long width, long height, PageType type) {
    this.width = width;
    this.height = height;
    this.type = type;
  }

  /**
   * Returns whether the page is a 3D model.
   * 
   * @return true, if the page type is 3D
   */
  public boolean isPage3DModel() {
    return type == PageType.Page3D;
  }

  /**
   * Checks whether the attributes are valid.
   *
   * @return true, if page width is greater than zero, height is greater than
   * zero, and type is set. 
   */
  public boolean areAttributesValids() {
    // Type can still be null here because the three-argument constructor does not check it.
    return (width > 0) && (height > 0) && (type != null);
  }

  /**
   * @return the width
   */
  public long getWidth() {
    return width;
  }

  /**
   * @return the height
   */
  public long getHeight() {
    return height;
  }

  /**
   * Gets the type.
   *
   * @return the page type
   */
  public PageType getType() {
    return type;
  }
  
  @Override
  public PageAttributes clone() {
      try {
          // A shallow copy is enough because every field is final and a primitive or enum.
          return (PageAttributes) super.clone();
      }
      catch (CloneNotSupportedException ex) {
          // Cannot happen because the class implements Cloneable; it is wrapped in Error so clone
          // declares no checked exception.
          throw new Error(ex);
      }
  }
}
