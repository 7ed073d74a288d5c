/*
 * Combo box fixed at 270 by 32 pixels that adds itself to the given pane on creation, with a
 * list-view skin whose hook for writing typed text into the value does nothing.
 */
package com.syveno.publisher.client.ui.application;

import javafx.scene.control.skin.ComboBoxListViewSkin;

import javafx.scene.control.ComboBox;
import javafx.scene.control.Skin;
import javafx.scene.layout.Pane;

public class TextFieldComboBox<T> extends ComboBox<T> {

    public TextFieldComboBox(final Pane parent) {
        // Min, preferred and max sizes are all set to the same values, so layout can never stretch
        // or shrink the control.
        setMinSize(270, 32);
        setPrefSize(270, 32);
        setMaxSize(270, 32);
        parent.getChildren().add(this);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new ComboBoxListViewSkin<T>(this) {
            // the text field's text is not written back into the combo box value
            protected void setTextFromTextFieldIntoComboBoxValue() {

            }
        };
    }
}
