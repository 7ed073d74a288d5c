package com.syveno.publisher.client.ui.composition.edition.tiles;

import javafx.scene.layout.AnchorPane;

/**
 * Base interface for settings tile.
 */
public interface Tile {

    /**
     * Highlight tile
     */
    void highlightTile();

    /**
     * Cancel highlighting of tile.
     */
    void cancelHighlight();

    /**
     * Reset pseudo-class state (highlight style) of tile.
     */
    void resetPseudoClassState();

    void setTitleText(String name);

    String getTitleText();

    /**
     * disable and enable can be called repeatedly. The implementation keeps a flag so styles are
     * applied only once.
     */
    void disable();

    void enable();

    boolean isDisabled();

    AnchorPane getTileRoot();

    SettingAction getAction();

    void setAction(SettingAction newAction);
}
