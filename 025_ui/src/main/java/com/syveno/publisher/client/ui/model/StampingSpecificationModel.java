/*
 * Keeps a document's stamp settings in plain fields and implements StampingSpecModel using
 * GenericModelHelper's change notification. Nearly every setter remembers the old value, stores
 * the new one and fires a change named after the StampingSpecModel interface, so listeners know
 * the stamp spec changed but not which field. The font, size, style, color, position, rotation and
 * shift setters assert a non-null argument, while text, the booleans and the keyword accept
 * anything. setStampEnableState is the one setter that fires nothing. Support and keyword are
 * written only through setters found on this class alone.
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

public class StampingSpecificationModel extends GenericModelHelper implements StampingSpecModel {

    // Private Variables

    private String text = null;
    /**
     * Every typed setting starts null and stays so until its setter runs. Getters can therefore
     * return null on a fresh model, even though the setters reject null under assertions.
     */
    private StampFont font = null;
    private StampFontSize fontSize = null;
    private StampFontStyle fontStyle = null;
    private StampFontColorComponent fontColorRedComponent = null;
    private StampFontColorComponent fontColorGreenComponent = null;
    private StampFontColorComponent fontColorBlueComponent = null;
    private StampPosition position = null;
    private StampRotationAngle rotationAngle = null;
    /**
     * The diagonal, support and enabled flags all start false.
     */
    private boolean isFirstDiagonalSelected = false;
    private boolean isSecondDiagonalSelected = false;
    private StampHorizontalShift horizontalShift = null;
    private StampVerticalShift verticalShift = null;
    private boolean isSupported = false;
    private StampKeyword stampKeyword = null;
    private boolean isEnabled = false;

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        // Unlike the typed setters, text has no null assertion, so null or empty text is stored
        // and announced as is.
        final String oldValue = this.text;
        this.text = text;
        firePropertyChange( StampingSpecModel.class.getName(), oldValue, text);
    }

    @Override
    public StampFont getFont() {
        return font;
    }

    @Override
    public void setFont(StampFont font) {
        // The assertion checks only when the JVM runs with assertions enabled; otherwise a null
        // font is stored and fired like any other value. The same holds for each asserting setter
        // below.
        assert (font != null);
        final StampFont oldValue = this.font;
        this.font = font;
        firePropertyChange( StampingSpecModel.class.getName(), oldValue, font);
    }


    @Override
    public StampFontSize getFontSize() {
        return fontSize;
    }

    @Override
    public void setFontSize(StampFontSize fontSize) {
        assert (fontSize != null);
        final StampFontSize oldValue = this.fontSize;
        this.fontSize = fontSize;
        firePropertyChange( StampingSpecModel.class.getName(), oldValue, fontSize);
    }

    @Override
    public StampFontStyle getFontStyle() {
        return this.fontStyle;
    }

    @Override
    public void setFontStyle(StampFontStyle fontStyle) {
        assert (fontStyle != null);
        final StampFontStyle oldValue = this.fontStyle;
        this.fontStyle = fontStyle;
        firePropertyChange( StampingSpecModel.class.getName(), oldValue, fontStyle);
    }

    @Override
    public StampFontColorComponent getFontColorRedComponent() {
        return this.fontColorRedComponent;
    }

    @Override
    public void setFontColorRedComponent(StampFontColorComponent fontColorRedComponent) {
        // Each color component is stored and announced on its own, so setting a full color fires
        // three separate changes.
        assert  (fontColorRedComponent != null);
        final StampFontColorComponent oldValue = this.fontColorRedComponent;
        this.fontColorRedComponent = fontColorRedComponent;
        firePropertyChange( StampingSpecModel.class.getName(), oldValue, fontColorRedComponent);
    }

    @Override
    public StampFontColorComponent getFontColorGreenComponent() {
        return this.fontColorGreenComponent;
    }

    @Override
    public void setFontColorGreenComponent(final StampFontColorComponent fontColorGreenComponent) {
        assert  (fontColorGreenComponent != null);
        final StampFontColorComponent oldValue = this.fontColorGreenComponent;
        this.fontColorGreenComponent = fontColorGreenComponent;
        firePropertyChange( StampingSpecModel.class.getName(), oldValue, fontColorGreenComponent);
    }

    @Override
    public StampFontColorComponent getFontColorBlueComponent() {
        return this.fontColorBlueComponent;
    }

    @Override
    public void setFontColorBlueComponent(StampFontColorComponent fontColorBlueComponent) {
        assert  (fontColorBlueComponent != null);
        final StampFontColorComponent oldValue = this.fontColorBlueComponent;
        this.fontColorBlueComponent = fontColorBlueComponent;
        firePropertyChange( StampingSpecModel.class.getName(), oldValue, fontColorBlueComponent);
    }

    @Override
    public StampPosition getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(StampPosition position) {
        assert (position != null);
        final StampPosition oldValue = this.position;
        this.position = position;
        firePropertyChange( StampingSpecModel.class.getName(), oldValue, position);
    }

    @Override
    public StampRotationAngle getRotationAngle() {
        return this.rotationAngle;
    }

    @Override
    public void setRotationAngle(StampRotationAngle rotationAngle) {
        assert (rotationAngle != null);
        final StampRotationAngle oldValue = this.rotationAngle;
        this.rotationAngle = rotationAngle;
        firePropertyChange( StampingSpecModel.class.getName(), oldValue, rotationAngle);
    }

    @Override
    public boolean isFirstDiagonalSelected() {
        return this.isFirstDiagonalSelected;
    }

    @Override
    public void setFirstDiagonalSelected(boolean isDiagonal) {
        final boolean oldValue = this.isFirstDiagonalSelected;
        this.isFirstDiagonalSelected = isDiagonal;
        // The field is read after assignment, so the new value passed equals isDiagonal. Setting
        // the first diagonal does not touch the second.
        firePropertyChange( StampingSpecModel.class.getName(), oldValue, isFirstDiagonalSelected);
    }

    @Override
    public boolean isSecondDiagonalSelected() {
        return this.isSecondDiagonalSelected;
    }

    @Override
    public void setSecondDiagonalSelected(boolean isDiagonal) {
        final boolean oldValue = this.isSecondDiagonalSelected;
        this.isSecondDiagonalSelected = isDiagonal;
        // As with the first diagonal, this flag is independent, so both may be true at once.
        firePropertyChange( StampingSpecModel.class.getName(), oldValue, isSecondDiagonalSelected);
    }


    @Override
    public StampHorizontalShift getHorizontalShift() {
        return horizontalShift;
    }

    @Override
    public void setHorizontalShift(StampHorizontalShift horizontalShift) {
        // The two shifts are stored as separate typed values, so moving the stamp both ways takes
        // two setter calls and fires two changes.
        assert (horizontalShift != null);
        final StampHorizontalShift oldValue = this.horizontalShift;
        this.horizontalShift = horizontalShift;
        firePropertyChange( StampingSpecModel.class.getName(), oldValue, horizontalShift);

    }

    @Override
    public StampVerticalShift getVerticalShift() {
        return verticalShift;
    }

    @Override
    public void setVerticalShift(StampVerticalShift verticalShift) {
        assert (verticalShift != null);
        final StampVerticalShift oldValue = this.verticalShift;
        this.verticalShift = verticalShift;
        firePropertyChange( StampingSpecModel.class.getName(), oldValue, verticalShift);
    }

    @Override
    public boolean isStampFeatureSupported() {
        return this.isSupported;
    }

    /**
     * Public here but not on StampingSpecModel, so only holders of this concrete class can mark
     * the feature supported.
     */
    public void setStampFeatureSupported( final boolean isSupported ) {
        final boolean old = this.isSupported;
        this.isSupported = isSupported;
        firePropertyChange( StampingSpecModel.class.getName(), old, isSupported);
    }

    @Override
    public StampKeyword getStampKeyword() {

        return stampKeyword;
    }

    public void setStampKeyword( final StampKeyword keyword ){
        final StampKeyword oldValue = this.stampKeyword;
        this.stampKeyword = keyword;
        // Passes the field after assignment, which equals keyword. A null keyword is accepted,
        // since no assertion guards it.
        firePropertyChange( StampingSpecModel.class.getName(), oldValue, stampKeyword);
    }

    @Override
    public boolean isStampEnabled() {
        return isEnabled;
    }

    @Override
    public void setStampEnableState(boolean isEnabled) {
        // Only the field changes: no firePropertyChange call is made, so listeners are not told
        // when the stamp is enabled or disabled.
        this.isEnabled = isEnabled;
    }

}
