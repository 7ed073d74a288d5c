/*
 * Declares the contract for a document's stamp settings: the stamp text, its font, size and style,
 * three separate color components, and its position, rotation and shifts, each read and written as
 * a pair. Two diagonal selections and an enabled state are kept as booleans. Feature support and
 * the stamp keyword are read-only through this interface.
 */
package com.syveno.publisher.client.ui.model;

import com.syveno.publisher.client.data.setting.definition.StampFont;
import com.syveno.publisher.client.data.setting.definition.StampFontColorComponent;
import com.syveno.publisher.client.data.setting.definition.StampFontSize;
import com.syveno.publisher.client.data.setting.definition.StampFontStyle;
import com.syveno.publisher.client.data.setting.definition.StampHorizontalShift;
import com.syveno.publisher.client.data.setting.definition.StampKeyword;
import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.data.setting.definition.StampRotationAngle;
import com.syveno.publisher.client.data.setting.definition.StampVerticalShift;

public interface StampingSpecModel extends GenericModel {

    String getText();
    void setText( final String text);

    StampFont getFont();
    void setFont( final StampFont font);

    StampFontSize getFontSize();
    void setFontSize( final StampFontSize fontSize);

    StampFontStyle getFontStyle();
    void setFontStyle( final StampFontStyle fontStyle);

    /**
     * The stamp color is given as three separate components, red, green and blue, each with its
     * own getter and setter rather than one color value.
     */
    StampFontColorComponent getFontColorRedComponent();
    void setFontColorRedComponent( final StampFontColorComponent redComponent);

    StampFontColorComponent getFontColorGreenComponent();
    void setFontColorGreenComponent( final StampFontColorComponent greenComponent);

    StampFontColorComponent getFontColorBlueComponent();
    void setFontColorBlueComponent( final StampFontColorComponent blueComponent);

    StampPosition getPosition();
    void setPosition( final StampPosition position);

    StampRotationAngle getRotationAngle();
    void setRotationAngle( final StampRotationAngle rotationAngle);

    StampHorizontalShift getHorizontalShift();
    void setHorizontalShift( final StampHorizontalShift horizontalShift);

    StampVerticalShift getVerticalShift();
    void setVerticalShift( final StampVerticalShift verticalShift);

    boolean isStampFeatureSupported();

    StampKeyword getStampKeyword();

    boolean isStampEnabled();
    void setStampEnableState( final boolean isEnabled);

    /**
     * The two diagonal flags have independent setters, so nothing in this contract keeps them
     * mutually exclusive.
     */
    boolean isFirstDiagonalSelected();
    void setFirstDiagonalSelected( final boolean selected);
    boolean isSecondDiagonalSelected();
    void setSecondDiagonalSelected( final boolean selected);


}
