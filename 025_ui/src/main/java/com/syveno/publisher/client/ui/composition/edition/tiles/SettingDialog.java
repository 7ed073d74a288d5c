/*
 * Builds a borderless, transparent-styled window that is owned by the window holding a given tile
 * and is placed beside that tile once shown. The constructor fixes the setup order: owner and
 * modality first, then the subclass's loadRoot, drag support on the resulting scene, a
 * shown-handler that runs computeLocation, Escape mapped to handleCancelAction, and finally
 * showWindow. Subclasses supply content loading and the OK and cancel reactions, and may opt in to
 * focus-loss handling through setClosingOnLosingFocus.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.ui.application.floatingWindow.DialogWindowParent;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Region;
import javafx.stage.Modality;
import javafx.stage.StageStyle;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

/**
 * Base class for dialog panels to configure setting of an selected panel. This is a wrapper for a JavaFX scene
 * (content) that will appear on a separate window next to the selected tile.
 */
public abstract class SettingDialog extends DialogWindowParent {

    /**
     * Horizontal distance, in the tile's local coordinates, from the tile's left edge to the
     * dialog's left edge.
     */
    private static final int X_OFFSET_TO_TILE = 100;

    private static final String ICON = "frame.application";

    protected AnchorPane root;

    protected final Tile settingtile;

    protected static final double ACTION_BAR = 60;

    protected static final double TITLE_BAR = 30;

    protected static final double INVALID_HEIGHT = 0.0;

    protected static final double DEFAULT_HEIGHT = 300.0;

    private double xOffset;

    private double yOffset;

    private Window tileParentWindow;

    protected String title;

    protected Region items;

    public SettingDialog(Tile settingTile, String title, Region region, Modality modality) {
        super(StageStyle.TRANSPARENT);
        // Requires the tile to already sit in a scene attached to a window; that window becomes
        // the owner and supplies the bounds used by computeLocation.
        tileParentWindow = settingTile.getTileRoot().getScene().getWindow();
        this.settingtile = settingTile;
        this.title = title;
        this.items = region;
        // JavaFX accepts owner and modality only before the stage is first shown, which is why
        // these come ahead of showWindow.
        initOwner(tileParentWindow);
        initModality(modality);

        getIcons().add(TranslationUtilities.getInstance().getImageViewDepricated(ICON).getImage());

        // Abstract methods called here run before the subclass's own field initializers and
        // constructor body. makeDialogMovable dereferences getScene(), so loadRoot must leave a
        // scene set on this window.
        loadRoot();

        makeDialogMovable();

        setLocation();

        setClosingOnEsc();

        showWindow();
    }

    protected void setClosingOnLosingFocus() {
        focusedProperty().addListener(new ChangeListener<>() {
            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                // Only the change to unfocused triggers the hook, whose default does nothing.
                if (!newValue) {
                    handleFocusLost();
                }
            }
        });
    }

    /**
     * Handle focus lost on dialog
     */
    protected void handleFocusLost() {
        // Template method
    }

    private void setClosingOnEsc() {
        addEventHandler(KeyEvent.KEY_RELEASED, new EventHandler<>() {

            @Override
            public void handle(KeyEvent event) {
                if (event.getCode().equals(KeyCode.ESCAPE)) {
                    handleCancelAction();
                }
            }
        });
    }

    private void setLocation() {
        // Position is computed on shown because the window's width and height, needed for the
        // clamping, are sized only by then.
        setOnShown(new EventHandler<WindowEvent>() {

            @Override
            public void handle(WindowEvent event) {
                computeLocation();
            }
        });
    }

    protected abstract void loadRoot();

    protected abstract void loadContent();

    protected abstract void handleCancelAction();

    protected abstract void handleOkAction();

    private void makeDialogMovable() {

        getScene().setOnMousePressed(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                // Remembers where inside the scene the pointer grabbed, so dragging keeps that
                // point under the cursor: a press at scene x 40 followed by a drag to screen x 540
                // puts the window at x 500.
                xOffset = event.getSceneX();
                yOffset = event.getSceneY();
            }
        });
        getScene().setOnMouseDragged(new EventHandler<MouseEvent>() {

            @Override
            public void handle(MouseEvent event) {
                setX(event.getScreenX() - xOffset);
                setY(event.getScreenY() - yOffset);
            }
        });

    }

    protected void computeLocation() {

        double newX = settingtile.getTileRoot().localToScreen(X_OFFSET_TO_TILE, 0.0).getX();
        double newY = settingtile.getTileRoot().localToScreen(0.0, 0.0).getY();

        // Clamps the dialog to the owner window's bottom edge: with the tile top at screen y 700,
        // dialog height 300, owner y 100 and owner height 800, the overflow is 1000 - 900 = 100
        // and newY becomes 600.
        if (newY + getHeight() > tileParentWindow.getY() + tileParentWindow.getHeight()) {
            newY = newY - ((newY + getHeight()) - tileParentWindow.getY() - tileParentWindow.getHeight());
        }

        // Same clamp against the owner's right edge; no clamp is applied on the top or left sides.
        if (newX + getWidth() > tileParentWindow.getX() + tileParentWindow.getWidth()) {
            newX = newX - ((newX + getWidth()) - tileParentWindow.getX() - tileParentWindow.getWidth());
        }

        setX(newX);
        setY(newY);

    }

}
