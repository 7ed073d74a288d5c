package com.syveno.publisher.client.ui.generic;

import javafx.beans.InvalidationListener;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.text.Text;

public class Utils {

    public static final String OCEAN_TOOLTIP_STYLE_CLASS = "oceanTooltip";

    /**
     * A maxLength of 0 means no limit. Otherwise a label longer than maxLength is compared against
     * its first maxLength characters. A tooltip appears only when the full text differs from the
     * compared text, for example when it is clipped.
     */
    private static void setupTooltip(Control control, Integer maxLength) {
        //Retrieves the text value for labels, combo boxes and check boxes
        String originalText = "";
        String newText = "";
        if (control instanceof Label) {
            originalText = ((Label)control).getText();
            if (originalText.length() > maxLength && maxLength != 0) {
                newText = originalText.substring(0, maxLength);
            } else newText = ((Text)control.lookup(".text")).getText();
        } else if (control instanceof ComboBox) {
            Object value = ((ComboBox)control).getValue();
            originalText = value == null ? "" : value.toString();
            newText =  ((Text)control.lookup(".text")).getText();
        } else if (control instanceof CheckBox) {
            originalText = ((CheckBox)control).getText();
            newText =  ((Text)control.lookup(".text")).getText();
        }
        // If the text fits, the tooltip is uninstalled, so one added on an earlier hover goes
        // away.
        if(!originalText.equals(newText)){
            Tooltip tooltip = new Tooltip(originalText);
            control.getStyleClass().add(OCEAN_TOOLTIP_STYLE_CLASS);
            control.setTooltip(tooltip);
            Tooltip.install(control, control.getTooltip());
        } else {
            Tooltip.uninstall(control, control.getTooltip());
        }
    }

    /**
     * When the mouse pointer is over the controlled node, listen if the node boundaries clips the requested text and if
     * needed display a tooltip containing the text
     * @param control : Node controlled to know if text is clipped and to display the tooltip
     */
    public static void installTooltip(Control control) {
        // Fires on both entering and leaving, each time checking against the currently rendered
        // text.
        control.hoverProperty().addListener(
                (InvalidationListener) event -> setupTooltip(control, 0) );
    }

    /**
     * When the mouse pointer is over the controlled node, listen if the node boundaries clips the requested text and if
     * needed display a tooltip containing the text
     * @param control : Node controlled to know if text is clipped and to display the tooltip
     * @param maxLength : the maximum visible length for text
     */
    public static void installTooltip(Control control, int maxLength) {
        control.hoverProperty().addListener(
                (InvalidationListener) event -> setupTooltip(control, maxLength) );
    }
}
