package com.syveno.publisher.client.data.specification;

import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.StampFont;
import com.syveno.publisher.client.data.setting.definition.StampFontColorComponent;
import com.syveno.publisher.client.data.setting.definition.StampFontSize;
import com.syveno.publisher.client.data.setting.definition.StampFontStyle;
import com.syveno.publisher.client.data.setting.definition.StampHorizontalShift;
import com.syveno.publisher.client.data.setting.definition.StampKeyword;
import com.syveno.publisher.client.data.setting.definition.StampMode;
import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.data.setting.definition.StampRotationAngle;
import com.syveno.publisher.client.data.setting.definition.StampVerticalShift;

/**
 * This class handles job's stamping settings and implements the cloneable interface. </br></br>
 * Descriptions of individual parameters can be found in the following classes: </br>
 * {@link com.syveno.publisher.client.data.setting.definition.StampFont}</br>
 * {@link com.syveno.publisher.client.data.setting.definition.StampFontSize}</br>
 * {@link com.syveno.publisher.client.data.setting.definition.StampFontStyle}</br>
 * {@link com.syveno.publisher.client.data.setting.definition.StampFontColorComponent}</br>
 * {@link com.syveno.publisher.client.data.setting.definition.StampPosition}</br>
 * {@link com.syveno.publisher.client.data.setting.definition.StampRotationAngle}</br>
 * {@link com.syveno.publisher.client.data.setting.definition.StampHorizontalShift}</br>
 * {@link com.syveno.publisher.client.data.setting.definition.StampVerticalShift}
 */
public class StampingSpecification implements Cloneable {

	/**
	 * Text starts as null and setText accepts null.
	 */
	private String text;
	private StampFont font;
	private StampFontSize fontSize;
	private StampFontStyle fontStyle;
	private StampFontColorComponent fontColorRedComponent;
	private StampFontColorComponent fontColorGreenComponent;
	private StampFontColorComponent fontColorBlueComponent;
	private StampPosition position;
	private StampRotationAngle rotationAngle;
	/**
	 * Both diagonal flags start false and are not taken from the queue. isEnabled is also left at
	 * false in this constructor.
	 */
	private boolean isFirstDiagonalSelected;
	private boolean isSecondDiagonalSelected;
	private StampHorizontalShift horizontalShift;
	private StampVerticalShift verticalShift;
	/**
	 * isSupported and keyword are final. They are fixed at construction and carried over unchanged
	 * by the copy constructor.
	 */
	private final boolean isSupported;
	private final StampKeyword keyword;
	//flag to enable/disable stamp
	private boolean isEnabled;

	/**
	 * Creates a StampingSpecification.<br>
	 * 
	 * @param queueCapabilities is the queue capabilities.
	 */
	private StampingSpecification(QueueCapabilities queueCapabilities) {
		// Check the given parameters
		assert (queueCapabilities != null);

		// The assert only runs with assertions enabled. Otherwise a null queueCapabilities throws
		// NullPointerException on the next line.
		this.text = null;
		this.font = queueCapabilities.createSetting(StampFont.class);
		this.fontSize = queueCapabilities.createSetting(StampFontSize.class);
		this.fontStyle = queueCapabilities.createSetting(StampFontStyle.class);
		// Each channel gets its own setting object from the same setting class, so red, green and
		// blue can hold different values.
		this.fontColorRedComponent = queueCapabilities.createSetting(StampFontColorComponent.class);
		this.fontColorGreenComponent = queueCapabilities.createSetting(StampFontColorComponent.class);
		this.fontColorBlueComponent = queueCapabilities.createSetting(StampFontColorComponent.class);
		this.position = queueCapabilities.createSetting(StampPosition.class);
		this.rotationAngle = queueCapabilities.createSetting(StampRotationAngle.class);
		this.isFirstDiagonalSelected = false;
		this.isSecondDiagonalSelected = false;
		this.horizontalShift = queueCapabilities.createSetting(StampHorizontalShift.class);
		this.verticalShift = queueCapabilities.createSetting(StampVerticalShift.class);
		// The mode setting is used only to derive isSupported and is not kept.
		StampMode mode = queueCapabilities.createSetting(StampMode.class);
		// The traits of StampMode must be StampModeTraits, otherwise
		// ClassCastException is thrown. isSupported is true only when the Custom value is
		// supported.
		this.isSupported = mode.getSettingTraits().isValueSupported(StampMode.Value.Custom);
		this.keyword = queueCapabilities.createSetting(StampKeyword.class);

	}

	/**
	 * Creates a copy of the given stamping specification.
	 * 
	 * @param reference is the given stamping specification.
	 */
	private StampingSpecification(StampingSpecification reference) {
		// Check the given parameters
		assert (reference != null);

		// Copy the values of the reference specification
		this.text = reference.getText();
		// The copy shares every setting object with the reference. A setter on one replaces only
		// its own reference, but mutating a shared setting object affects both.
		this.font = reference.getFont();
		this.fontSize = reference.getFontSize();
		this.fontStyle = reference.getFontStyle();
		this.fontColorRedComponent = reference.getFontColorRedComponent();
		this.fontColorGreenComponent = reference.getFontColorGreenComponent();
		this.fontColorBlueComponent = reference.getFontColorBlueComponent();
		this.position = reference.getPosition();
		this.rotationAngle = reference.getRotationAngle();
		this.isFirstDiagonalSelected = reference.isFirstDiagonalSelected();
		this.isSecondDiagonalSelected = reference.isSecondDiagonalSelected();
		// These two shifts are read from the fields directly. They hold the same values the
		// getters return.
		this.horizontalShift = reference.horizontalShift;
		this.verticalShift = reference.verticalShift;
		// These are copied instead of re-derived, so a clone needs no queue capabilities.
		this.isSupported = reference.isStampFeatureSupported();
		this.keyword = reference.getStampKeyword();
		this.isEnabled = reference.isStampEnabled();

	}

	/**
	 * Creates a stamping specification.
	 * 
	 * @param submissionQueue is the submission queue.
	 * @return stamping specification.
	 */
	public static StampingSpecification create(SubmissionQueue submissionQueue) {
		// Check the given parameters
		assert (submissionQueue != null);

		// The assert above only runs with assertions enabled. Otherwise a null queue throws
		// NullPointerException here.
		QueueCapabilities queueCapabilities = submissionQueue.getQueueCapabilities();

		return new StampingSpecification(queueCapabilities);
	}

	/**
	 * Creates a copy of the stamping specification.
	 * 
	 * @return returns a copy of the stamping specification.
	 */
	@Override
	public StampingSpecification clone() {

		return new StampingSpecification(this);
	}

	/**
	 * Gets stamp text.
	 * 
	 * @return the stamp text
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * Sets stamp text.
	 * 
	 * @param text is the stamp text
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Gets font (typeface).
	 * 
	 * @return font.
	 */
	public StampFont getFont() {
		return this.font;
	}

	/**
	 * Sets font (typeface).
	 * 
	 * @param font is the font (typeface).
	 */
	public void setFont(StampFont font) {
		// Like the other setting setters, this null check only runs with assertions enabled.
		// Otherwise null is stored.
		assert (font != null);
		this.font = font;
	}

	/**
	 * Gets font size.
	 * 
	 * @return font size.
	 */
	public StampFontSize getFontSize() {
		return this.fontSize;
	}

	/**
	 * Sets font size.
	 * 
	 * @param fontSize is the font size
	 */
	public void setFontSize(StampFontSize fontSize) {
		assert (fontSize != null);
		this.fontSize = fontSize;
	}

	/**
	 * Gets font style.
	 * 
	 * @return font style.
	 */
	public StampFontStyle getFontStyle() {
		return this.fontStyle;
	}

	/**
	 * Sets font style.
	 * 
	 * @param stampFontStyle is font style.
	 */
	public void setFontStyle(StampFontStyle stampFontStyle) {
		assert (stampFontStyle != null);
		this.fontStyle = stampFontStyle;
	}

	/**
	 * Gets the component value of the red color used by the stamp font.
	 * 
	 * @return the component value of the red color used by the stamp font.
	 */
	public StampFontColorComponent getFontColorRedComponent() {
		return this.fontColorRedComponent;
	}

	/**
	 * Sets the component value of the red color used by the stamp font.
	 * 
	 * @param stampFontColorComponent is the component value of the red color used by the stamp font.
	 */
	public void setFontColorRedComponent(StampFontColorComponent stampFontColorComponent) {
		assert (stampFontColorComponent != null);
		this.fontColorRedComponent = stampFontColorComponent;
	}

	/**
	 * Gets the component value of the green color used by the stamp font.
	 * 
	 * @return the component value of the green color used by the stamp font.
	 */
	public StampFontColorComponent getFontColorGreenComponent() {
		return this.fontColorGreenComponent;
	}

	/**
	 * Sets the component value of the green color used by the stamp font.
	 * 
	 * @param stampFontColorComponent is the component value of the green color used by the stamp font.
	 */
	public void setFontColorGreenComponent(StampFontColorComponent stampFontColorComponent) {
		assert (stampFontColorComponent != null);
		this.fontColorGreenComponent = stampFontColorComponent;
	}

	/**
	 * Gets the component value of the blue color used by the stamp font.
	 * 
	 * @return the component value of the blue color used by the stamp font.
	 */
	public StampFontColorComponent getFontColorBlueComponent() {
		return this.fontColorBlueComponent;
	}

	/**
	 * Sets the component value of the blue color used by the stamp font.
	 * 
	 * @param stampFontColorComponent is the component value of the blue color used by the stamp font.
	 */
	public void setFontColorBlueComponent(StampFontColorComponent stampFontColorComponent) {
		assert (stampFontColorComponent != null);
		this.fontColorBlueComponent = stampFontColorComponent;
	}

	/**
	 * Gets the position of the stamp on the paper.
	 * 
	 * @return stamp position.
	 */
	public StampPosition getPosition() {
		return this.position;
	}

	/**
	 * Sets the stamp position.
	 * 
	 * @param stampPosition is the stamp position.
	 */
	public void setPosition(StampPosition stampPosition) {
		assert (stampPosition != null);
		this.position = stampPosition;
	}

	/**
	 * Gets the stamp rotation angle.
	 * 
	 * @return stamp rotation angle.
	 */
	public StampRotationAngle getRotationAngle() {
		return this.rotationAngle;
	}

	/**
	 * Sets the stamp rotation angle.
	 * 
	 * @param stampRotationAngle is the stamp rotation angle.
	 */
	public void setRotationAngle(StampRotationAngle stampRotationAngle) {
		assert (stampRotationAngle != null);
		this.rotationAngle = stampRotationAngle;
	}

	/**
	 * Checks the state of the first diagonal button
	 * 
	 * @return true if the first diaonal button is selected
	 */
	public boolean isFirstDiagonalSelected() {
		return this.isFirstDiagonalSelected;
	}

	/**
	 * Sets first diagonal button state
	 * 
	 * @param isSelected is -true if the first diagonal is selected
	 */
	public void setFirstDiagonalSelected(boolean isSelected) {
		// The two diagonal flags are independent. Nothing here stops both from being true at once.
		this.isFirstDiagonalSelected = isSelected;
	}

	/**
	 * Checks the state of the second diagonal button
	 * 
	 * @return true if the second diaonal button is selected
	 */
	public boolean isSecondDiagonalSelected() {
		return this.isSecondDiagonalSelected;
	}

	/**
	 * Sets second diagonal button state
	 * 
	 * @param isSelected is -true if the second diagonal is selected
	 */
	public void setSecondDiagonalSelected(boolean isSelected) {
		this.isSecondDiagonalSelected = isSelected;
	}

	/**
	 * Gets the horizontal stamp correction
	 * 
	 * @return horizontal stamp correction
	 */
	public StampHorizontalShift getHorizontalShift() {
		return this.horizontalShift;
	}

	/**
	 * Sets the stamp horizontal correction
	 * 
	 * @param horizontalShift is the horizontal correction of the stamp
	 */
	public void setHorizontalShift(StampHorizontalShift horizontalShift) {
		assert (horizontalShift != null);
		this.horizontalShift = horizontalShift;
	}

	/**
	 * Gets the vertical stamp correction
	 * 
	 * @return Vertical stamp correction
	 */
	public StampVerticalShift getVerticalShift() {
		return this.verticalShift;
	}

	/**
	 * Sets the stamp vertical correction
	 * 
	 * @param verticalShift is the vertical correction of the stamp
	 */
	public void setVerticalShift(StampVerticalShift verticalShift) {
		assert (verticalShift != null);
		this.verticalShift = verticalShift;
	}
	
	/**
	 * Gets the sppb stamping supported flag.
	 * 
	 * @return Yes if the sppb supports stamping and No otherwise.
	 */
	public boolean isStampFeatureSupported() {
		return this.isSupported;
	}
	
	/**
	 * Gets the stamp keyword object
	 * 
	 * @return StampKeyword the Stamp Keyword.
	 */
	public StampKeyword getStampKeyword() {
		return this.keyword;
	}
	
	/**
	 * Get if stamping is enabled
	 * 
	 * @return Stamp enable flag
	 */
	public boolean isStampEnabled() {
		return this.isEnabled;
	}
	
	/**
	 * Set the stamp enable flag
	 * 
	 * @param isEnabled stamp enable flag
	 */
	public void setStampEnableState(boolean isEnabled) {
		// Enabling is not checked against isStampFeatureSupported, so a stamp can be enabled on a
		// queue where the Custom mode is unsupported.
		this.isEnabled = isEnabled;
	}
}
