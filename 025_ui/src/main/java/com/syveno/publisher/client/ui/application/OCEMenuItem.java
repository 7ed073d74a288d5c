package com.syveno.publisher.client.ui.application;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

/**
 * MenuItem whose graphic is an HBox, loaded from OCEMenuItemFXML.fxml, that holds an image view
 * and a label.
 */
public class OCEMenuItem extends MenuItem {
    // LAYOUT
    private Image image;
    private String text;
    private HBox itemGraphic;
    @FXML
    private ImageView itemImageView;
    @FXML
    private Label itemLabel;
    // FXML
    private static final String MENU_ITEM
    = "OCEMenuItemFXML.fxml";

    /**
     * Creates an instance of {@link OCEMenuItem}, that is a MenuItem with an
     * icon. The image and the text are rendered in the menu item.
     * @param image the image to show, may be null.
     * @param text the text to show.
     */
        public OCEMenuItem(final Image image, final String text) {
            super();
            this.image = image;
            this.text = text;
            loadFXML();
            setGraphics();
        }

        /**
         * Loads the FXML.
         */
        private void loadFXML() {
            FXMLLoader loader;
            try {
                loader = new FXMLLoader();
                // The FXML file is resolved relative to this class's package.
                loader.setLocation(getClass().getResource(
                        MENU_ITEM));
                // This instance is the controller, so itemImageView and itemLabel are injected
                // during load(). setGraphics depends on them, so it must run after loading.
                loader.setController(this);
                this.itemGraphic = loader.load();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Sets the image and the text as the MenuItem graphic.
         */
        private void setGraphics() {
            itemLabel.setText(text);
            // A null image leaves the image already shown in place, so setImage(null) does not
            // clear it.
            if (image != null) {
                itemImageView.setImage(image);
            }
            setGraphic(itemGraphic);
        }

        /**
         * Sets the item image.
         * @param image the image to set.
         */
        public void setImage(final Image image) {
            this.image = image;
            setGraphics();
        }

        /**
         * Sets the item text.
         * @param text the text to set.
         */
        public void setItemText(final String text) {
            this.text = text;
            // Only the label changes. The graphic is already installed, so a full setGraphics is
            // not needed.
            itemLabel.setText(text);
        }

        /**
         * Gets the item text.
         * @return the item text.
         */
        public String getItemText() {
            return text;
        }
}
