/*
 * Supplies the number spinner stylesheet name and returns null from every state-style getter, so
 * this variant defines a CSS file but no per-state style strings.
 */
package com.syveno.publisher.client.ui.application;

/**
 * All overrides have package-private access, matching the package-private methods of the base
 * class in this package.
 */
public class SettingSpinnerVisualDefinition extends NumberSpinnerVisualDefinition {

    @Override
    String getCssFileName() {
        // A bare file name with no path; how it is located is decided by the base class.
        return "number_spinner.css";
    }

    @Override
    String getArrowNormalStyle() {
        // Null is returned here and by each style getter below, covering the normal, hovered,
        // pressed, disabled and indirect states of the arrow, border, number field, button and
        // background.
        return null;
    }

    @Override
    String getArrowHoveredStyle() {
        return null;
    }

    @Override
    String getArrowPressedStyle() {
        return null;
    }

    @Override
    String getArrowDisabledStyle() {
        return null;
    }

    @Override
    String getBorderNormalStyle() {
        return null;
    }

    @Override
    String getBorderHoveredStyle() {
        return null;
    }

    @Override
    String getBorderDisabledStyle() {
        return null;
    }

    @Override
    String getNumberFielIndirectHoverStyle() {
        return null;
    }

    @Override
    String getNumberFielIndirectHover2Style() {
        return null;
    }

    @Override
    String getButtonIndirectHoverStyle() {
        return null;
    }

    @Override
    String getButtonIndirectHover2Style() {
        return null;
    }

    @Override
    String getArrowIndirectHoverStyle() {
        return null;
    }

    @Override
    String getBackgroundIndirectHoverStyle() {
        return null;
    }

    @Override
    String getBackgroundIndirectHover2Style() {
        return null;
    }

    @Override
    String getBackgroundNormalStyle() {
        return null;
    }

    @Override
    String getNumberFielIndirectPressedStyle() {
        return null;
    }

    @Override
    String getButtonIndirectPressedStyle() {
        return null;
    }

    @Override
    String getArrowIndirectPressedStyle() {
        return null;
    }

    @Override
    String getBackgroundIndirectPressedStyle() {
        return null;
    }

    @Override
    String getBackgroundDisabledStyle() {
        return null;
    }

}
