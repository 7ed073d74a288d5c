/*
 * Holds one set of stamp settings as final fields read through getters: text, font, size, style, a
 * colour split into red, green and blue components, position, rotation, two diagonal flags,
 * horizontal and vertical shifts, a keyword and an on/off switch. The public constructor keeps the
 * setting objects it is given. clone() goes through a private copy constructor that calls clone()
 * on each setting object, so the copy shares none of them except the immutable text.
 */
package com.syveno.publisher.client.data.template;

import com.syveno.publisher.client.data.setting.definition.StampFont;
import com.syveno.publisher.client.data.setting.definition.StampFontColorComponent;
import com.syveno.publisher.client.data.setting.definition.StampFontSize;
import com.syveno.publisher.client.data.setting.definition.StampFontStyle;
import com.syveno.publisher.client.data.setting.definition.StampHorizontalShift;
import com.syveno.publisher.client.data.setting.definition.StampKeyword;
import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.data.setting.definition.StampRotationAngle;
import com.syveno.publisher.client.data.setting.definition.StampVerticalShift;

public class StampingProfile implements Cloneable {

    /**
     * Kept by reference in both constructors; a String is immutable, so the original and the copy
     * can share it.
     */
    private final String text;
    private final StampFont font;
    private final StampFontSize fontSize;
    private final StampFontStyle fontStyle;
    /**
     * The colour is held as three separate components, one per channel, and the copy constructor
     * clones each of them on its own.
     */
    private final StampFontColorComponent fontColorRedComponent;
    private final StampFontColorComponent fontColorGreenComponent;
    private final StampFontColorComponent fontColorBlueComponent;
    private final StampPosition position;
    private final StampRotationAngle rotationAngle;
    /**
     * Two independent flags: nothing here stops both, or neither, from being set.
     */
    private final boolean isFirstDiagonalSelected;
    private final boolean isSecondDiagonalSelected;
    private final StampHorizontalShift horizontalShift;
    private final StampVerticalShift verticalShift;
    private final StampKeyword keyword;
    /**
     * Exposed as isStampingEnabled() rather than through a getter named after the field.
     */
    private final boolean isEnabled;
    
    /**
     * Assigns every argument straight to its field with no null checks and no copying, so the
     * profile holds the caller's own setting objects.
     */
    public StampingProfile(
            String text, 
            StampFont font, 
            StampFontSize fontSize, 
            StampFontStyle fontStyle, 
            StampFontColorComponent fontColorRedComponent, 
            StampFontColorComponent fontColorGreenComponent, 
            StampFontColorComponent fontColorBlueComponent, 
            StampPosition position, 
            StampRotationAngle rotationAngle, 
            boolean isFirstDiagonalSelected, 
            boolean isSecondDiagonalSelected, 
            StampHorizontalShift horizontalShift, 
            StampVerticalShift verticalShift, 
            StampKeyword keyword, 
            boolean isEnabled) {
        
        this.text = text;
        this.font = font;
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontColorRedComponent = fontColorRedComponent;
        this.fontColorGreenComponent = fontColorGreenComponent;
        this.fontColorBlueComponent = fontColorBlueComponent;
        this.position = position;
        this.rotationAngle = rotationAngle;
        this.isFirstDiagonalSelected = isFirstDiagonalSelected;
        this.isSecondDiagonalSelected = isSecondDiagonalSelected;
        this.horizontalShift = horizontalShift;
        this.verticalShift = verticalShift;
        this.keyword = keyword;
        this.isEnabled = isEnabled;
    }

    /**
     * Deep copy used by clone(): each setting object is replaced by its own clone(), so every one
     * of them must be non-null or this throws NullPointerException. The booleans are copied as
     * values and the text reference is shared.
     */
    private StampingProfile(StampingProfile originalStampingProfile) {
        this.text = originalStampingProfile.getText();
        this.font = originalStampingProfile.getFont().clone();
        this.fontSize = originalStampingProfile.getFontSize().clone();
        this.fontStyle = originalStampingProfile.getFontStyle().clone();
        this.fontColorRedComponent = originalStampingProfile.getFontColorRedComponent().clone();
        // Reads the field directly instead of through its getter; the value is the same, since the
        // getter only returns the field.
        this.fontColorGreenComponent = originalStampingProfile.fontColorGreenComponent.clone();
        this.fontColorBlueComponent = originalStampingProfile.getFontColorBlueComponent().clone();
        this.position = originalStampingProfile.getPosition().clone();
        this.rotationAngle = originalStampingProfile.getRotationAngle().clone();
        this.isFirstDiagonalSelected = originalStampingProfile.isFirstDiagonalSelected();
        this.isSecondDiagonalSelected = originalStampingProfile.isSecondDiagonalSelected();
        this.horizontalShift = originalStampingProfile.getHorizontalShift().clone();
        this.verticalShift = originalStampingProfile.getVerticalShift().clone();
        this.keyword = originalStampingProfile.getKeyword().clone();
        this.isEnabled = originalStampingProfile.isStampingEnabled();
    }

    /**
     * Does not call super.clone(), so the copy is built field by field through the private
     * constructor rather than by Object's shallow copy.
     */
    @Override
    public StampingProfile clone() {
        return new StampingProfile(this);
    }

    public boolean isStampingEnabled() {
        return isEnabled;
    }

    public String getText() {
        return text;
    }

    public StampFont getFont() {
        return font;
    }

    public StampFontSize getFontSize() {
        return fontSize;
    }

    public StampFontStyle getFontStyle() {
        return fontStyle;
    }

    public StampFontColorComponent getFontColorRedComponent() {
        return fontColorRedComponent;
    }

    public StampFontColorComponent getFontColorGreenComponent() {
        return fontColorGreenComponent;
    }

    public StampFontColorComponent getFontColorBlueComponent() {
        return fontColorBlueComponent;
    }

    public StampPosition getPosition() {
        return position;
    }

    public StampRotationAngle getRotationAngle() {
        return rotationAngle;
    }

    public boolean isFirstDiagonalSelected() {
        return isFirstDiagonalSelected;
    }

    public boolean isSecondDiagonalSelected() {
        return isSecondDiagonalSelected;
    }

    public StampHorizontalShift getHorizontalShift() {
        return horizontalShift;
    }

    public StampVerticalShift getVerticalShift() {
        return verticalShift;
    }

    public StampKeyword getKeyword() {
        return keyword;
    }
}
