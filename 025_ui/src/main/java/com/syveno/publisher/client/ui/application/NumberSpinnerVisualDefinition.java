package com.syveno.publisher.client.ui.application;

/**
 * Supplies the CSS file name and the inline style text for each spinner part and state. Each
 * subclass gives one complete look.
 */
public abstract class NumberSpinnerVisualDefinition {
    // GENERAL STYLES
    /*package*/ abstract String getCssFileName();

    // STYLES: NORMAL APPEARENCE IN EVERY STATE
    /*package*/ abstract String getArrowNormalStyle();

    /*package*/ abstract String getArrowHoveredStyle();

    /*package*/ abstract String getArrowPressedStyle();

    /*package*/ abstract String getArrowDisabledStyle();

    /*package*/ abstract String getBorderNormalStyle();

    /*package*/ abstract String getBorderHoveredStyle();

    /*package*/ abstract String getBorderDisabledStyle();

    /*package*/ abstract String getNumberFielIndirectHoverStyle();
    /*package*/ abstract String getNumberFielIndirectHover2Style();
    /*package*/ abstract String getButtonIndirectHoverStyle();
    /*package*/ abstract String getButtonIndirectHover2Style();
    /*package*/ abstract String getArrowIndirectHoverStyle();
    /*package*/ abstract String getBackgroundIndirectHoverStyle();
    /*package*/ abstract String getBackgroundIndirectHover2Style();

    /*package*/ abstract String getBackgroundNormalStyle();

    /*package*/ abstract String getNumberFielIndirectPressedStyle();
    /*package*/ abstract String getButtonIndirectPressedStyle();
    /*package*/ abstract String getArrowIndirectPressedStyle();

    /*package*/ abstract String getBackgroundIndirectPressedStyle();

    // STYLES: DISABLED STATE APPEARENCE
    /*package*/ abstract String getBackgroundDisabledStyle();
}
