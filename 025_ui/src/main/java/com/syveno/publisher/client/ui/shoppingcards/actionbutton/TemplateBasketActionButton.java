/*
 * Provides the shared base for template basket buttons: each subclass is an AnchorPane whose icon
 * and label come from one FXML layout. The constructor order matters. The printer name is stored,
 * then the FXML is loaded so the buttonIcon and buttonLabel fields are injected, then the subclass
 * builds buttonAction, and only then is the left-click handler attached. The printer name is
 * static, so the most recently constructed button or setPrinterName call sets it for every
 * instance.
 */
package com.syveno.publisher.client.ui.shoppingcards.actionbutton;

import com.syveno.util.Log;

import java.io.IOException;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

public abstract class TemplateBasketActionButton extends AnchorPane {

    private static final String ADD_NEW_TEMPLATE_CARD = "TemplateBasketActionButton.fxml";

    @FXML
    protected ImageView buttonIcon;
    @FXML
    protected Label     buttonLabel;

    protected static String         printerName;
    protected EventHandler<MouseEvent> buttonAction;

    protected TemplateBasketActionButton(String printerName) {
        // Assigns the static field, so earlier-built buttons also switch to this printer.
        TemplateBasketActionButton.printerName = printerName;
        loadFXML();
        initClickAction();
        attachClickAction();
    }

    protected abstract void initClickAction();

    public abstract void updateState();

    private void loadFXML() {
        try {
            getFxmlLoader().load();
        } catch (IOException e) {
            // A failed load is only logged; the injected fields then stay null, and later
            // setStyleClass calls would fail.
            Log.Trace.severe("Can not load template basket action button! Stack trace: " + e.getMessage());
        }
    }

    private FXMLLoader getFxmlLoader() {
        FXMLLoader fxmlLoader = new FXMLLoader();
        fxmlLoader.setLocation(getClass().getResource(ADD_NEW_TEMPLATE_CARD));
        // This object serves as both controller and root, so the @FXML fields are filled on this
        // instance.
        fxmlLoader.setController(this);
        fxmlLoader.setRoot(this);
        return fxmlLoader;
    }
    
    protected void attachClickAction() {
        setOnMouseClicked(event -> {
            // Only the primary button triggers the action; other clicks are ignored.
            if(isLeftclick(event)) {
                buttonAction.handle(event);
            }
        });
    }
    
    private boolean isLeftclick(MouseEvent event) {
        return event.getButton() == MouseButton.PRIMARY;
    }

    /**
     * Expects at least two entries: index 0 is the icon style class and index 1 is the label text,
     * for example {"newAllowed", translated text}.
     */
    protected void setStyleClass(String... stateInfo) {
        setStyleClass(stateInfo[0]);
        buttonLabel.setText(stateInfo[1]);
    }
    
    private void setStyleClass(String stateStyleClass) {
        // Clearing first leaves exactly one state class on the icon, so the previous state's class
        // cannot linger.
        buttonIcon.getStyleClass().clear();
        buttonIcon.getStyleClass().add(stateStyleClass);
    }

    public static void setPrinterName(String name) {
        printerName = name;
    }
}
