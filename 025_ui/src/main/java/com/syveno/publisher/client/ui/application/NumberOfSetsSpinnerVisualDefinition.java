/*
 * Supplies the look of the number-of-sets spinner to its base visual definition as inline JavaFX
 * CSS strings, one per spinner part (arrow, border, number field, button, background) and state
 * (normal, hovered, pressed, disabled, plus indirect and second indirect hover). The named colours
 * are JavaFX looked-up colours, so they only take effect if a stylesheet such as the one returned
 * below defines them on the node or an ancestor.
 */
package com.syveno.publisher.client.ui.application;

public class NumberOfSetsSpinnerVisualDefinition extends NumberSpinnerVisualDefinition {

    @Override
    /*package*/ String getCssFileName() {
        return "numberOfSetsSpinner.css";
    }

    @Override
    /*package*/ String getArrowNormalStyle() {
        return "-fx-fill: pico-color; -fx-stroke: pico-color;";
    }

    @Override
    /*package*/ String getArrowHoveredStyle() {
        return "-fx-fill: palau-color; -fx-stroke: palau-color;";
    }

    @Override
    /*package*/ String getArrowPressedStyle() {
        return "-fx-fill: polynesia-color; -fx-stroke: polynesia-color;";
    }

    @Override
    /*package*/ String getArrowDisabledStyle() {
        // When disabled, the arrow shape is hidden and its area is painted with the same disabled
        // colour as the spinner background, so it blends in.
        return "-fx-fill: transparent; -fx-stroke: transparent;"
                + " -fx-background-color: pico-color-disabled;";
    }

    /**
     * Normal, hovered and disabled borders are all transparent, so this spinner never draws a
     * visible border.
     */
    @Override
    /*package*/ String getBorderNormalStyle() {
        return "-fx-border-color: transparent;";
    }

    @Override
    /*package*/ String getBorderHoveredStyle() {
        return "-fx-border-color: transparent;";
    }

    @Override
    /*package*/ String getBorderDisabledStyle() {
        return "-fx-border-color: transparent;";
    }

    @Override
    /*package*/ String getNumberFielIndirectHoverStyle() {
        return "-fx-background-color: transparent;"
                + "-fx-border-color: transparent;";
    }

    /**
     * The second indirect hover gives the number field a white background with its own text
     * colour, the same white background the button uses in its second indirect hover.
     */
    @Override
    /*package*/ String getNumberFielIndirectHover2Style() {
        return "-fx-background-color: white;"
                + " -fx-border-color: transparent;"
                + " -fx-text-fill: azoren-color;";
    }

    @Override
    /*package*/ String getButtonIndirectHoverStyle() {
        return "-fx-background-color: palau-color;"
                + " -fx-border-color: transparent;";
    }

    @Override
    /*package*/ String getButtonIndirectHover2Style() {
        return "-fx-background-color: white;"
                + " -fx-border-color: transparent;";
    }

    /**
     * Reuses the hovered arrow style, so editing that method also changes this one.
     */
    @Override
    /*package*/ String getArrowIndirectHoverStyle() {
        return getArrowHoveredStyle();
    }

    @Override
    /*package*/ String getBackgroundIndirectHoverStyle() {
        return "-fx-background-color: palau-color;";
    }

    @Override
    /*package*/ String getBackgroundIndirectHover2Style() {
        // Identical to the normal background, so this state shows no background change.
        return "-fx-background-color: pico-color;";
    }

    @Override
    /*package*/ String getBackgroundNormalStyle() {
        return "-fx-background-color: pico-color;";
    }

    @Override
    /*package*/ String getNumberFielIndirectPressedStyle() {
        return "-fx-background-color: polynesia-color;"
                + " -fx-border-color: transparent;"
                + " -fx-text-fill: white;";
    }

    @Override
    /*package*/ String getButtonIndirectPressedStyle() {
        return "-fx-background-color: polynesia-color;"
                + " -fx-border-color: transparent;";
    }

    /**
     * Reuses the pressed arrow style, so both stay in step.
     */
    @Override
    /*package*/ String getArrowIndirectPressedStyle() {
        return getArrowPressedStyle();
    }

    @Override
    /*package*/ String getBackgroundIndirectPressedStyle() {
        return "-fx-background-color: polynesia-color;";
    }

    @Override
    /*package*/ String getBackgroundDisabledStyle() {
        return "-fx-background-color: pico-color-disabled;";
    }
}
