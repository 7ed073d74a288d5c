/*
 * Base for transparent, application-modal dialogs. The constructor has the subclass load its root
 * and scene, makes the window draggable from any point of the scene, routes Esc to
 * handleCancelAction and shows the window. All of this happens before the subclass constructor
 * body runs.
 */
package com.syveno.publisher.client.ui.composition.contextualdialogs;

import com.syveno.publisher.client.ui.application.floatingWindow.DialogWindowParent;

import javafx.event.EventHandler;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.StageStyle;

public abstract class ContextualDialog extends DialogWindowParent {

    protected AnchorPane root;

    private double xOffset;
    private double yOffset;

    public ContextualDialog() {
        super(StageStyle.TRANSPARENT);
        initModality(Modality.APPLICATION_MODAL);

        // Must set a scene, because makeDialogMovable reads getScene() right after this call.
        loadRoot();

        makeDialogMovable();
        setClosingOnEsc();
        showWindow();
    }


    private void setClosingOnEsc() {
        addEventHandler(KeyEvent.KEY_RELEASED, new EventHandler<KeyEvent>() {
            @Override
            public void handle(final KeyEvent event) {
                // Reacts on key release and routes Esc to the subclass's cancel handling.
                if(event.getCode().equals(KeyCode.ESCAPE)) {
                    handleCancelAction();
                }
            }
        });
    }

    protected abstract void loadRoot();

    protected void loadContent(){}

    protected abstract void handleCancelAction();

    protected abstract void handleOkAction();


    private void makeDialogMovable() {
        getScene().setOnMousePressed(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                // The press point within the scene is kept so that dragging moves the window
                // without a jump.
                xOffset = event.getSceneX();
                yOffset = event.getSceneY();
            }
        });

        getScene().setOnMouseDragged(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent event) {
                // Keeps the grabbed point under the cursor: pressed at scene (30, 10) and dragged
                // to screen (500, 300), the window is placed at (470, 290).
                setX(event.getScreenX() - xOffset);
                setY(event.getScreenY() - yOffset);
            }
        });
    }

}
