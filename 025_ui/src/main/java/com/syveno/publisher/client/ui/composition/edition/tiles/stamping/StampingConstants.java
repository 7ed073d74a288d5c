/*
 * Collects the constants shared by the stamping tile classes: default positions and sizes, layout
 * measures, color ranges, settings keys, image resource names and translated interface text.
 * StampTypeRGB uses many of them unqualified, e.g. the spinner range, the RGB keys and EMPTY_TEXT,
 * and StampingActionHelper reads DEFAULT_ANGLE by name. The translated strings come from
 * TranslationUtilities.getString and are fixed when the interface is first initialized, so they
 * keep the text of that moment for the rest of the run.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.stamping;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

/**
 * Definition of constants used for Stamping
 */
public interface StampingConstants {
	
	// Default values
	public static final int DEFAULT_HORIZONTAL = 0;
	public static final int DEFAULT_VERTICAL = 0;
	/**
	 * Returned by computeFirstDiagonalAngle when no document is given.
	 */
	public static final int DEFAULT_ANGLE = 0;
	public static final int DEFAULT_FONT_SIZE = 14;
	public static final int DEFAULT_GREY_LEVEL = 0;
	
	// Layout-related values
	public static final double PADDING = 11;
	/**
	 * Paired with OPAQUE below as a half and a full value.
	 */
	public static final double TRANSPARENT = 0.5;
	public static final double OPAQUE = 1.0;
	
	/**
	 * Minimum and maximum are equal in height and in width.
	 */
	public static final int COMBOBOX_GREYLEVEL_MAX_HEIGHT = 32;
	public static final int COMBOBOX_GREYLEVEL_MIN_HEIGHT = 32;
	public static final int COMBOBOX_GREYLEVEL_MAX_WIDTH = 155;
	public static final int COMBOBOX_GREYLEVEL_MIN_WIDTH = 155;
	
	/**
	 * The shift spinners may range from 60 to 65 in width.
	 */
	public static final double SPINNER_SHIFT_MAX_WIDTH = 65;
	public static final double SPINNER_SHIFT_MIN_WIDTH = 60;
	
	/**
	 * A prefix to which a color value is appended to form an inline style rule.
	 */
	public static final String CSS_BACKGROUND_COLOR = "-fx-background-color: ";
	public static final String COLOR_PICKER_LABEL = ".color-picker-label";
	
	/**
	 * StampTypeRGB uses this range as the spinner bounds and as the check before a spinner value
	 * is turned into a picker color.
	 */
	public static final int COLOR_SPINNER_MAX_RANGE = 255;
	public static final int COLOR_SPINNER_MIN_RANGE = 0;
	public static final double COLOR_SPINNER_WIDTH = 60;
	public static final int COLOR_PICKER_WIDTH = 32;
	public static final int COLOR_PICKER_HEIGHT = 32;
	/**
	 * Set as the node id of the RGB color picker.
	 */
	public static final String COLOR_PICKER_ID = "colorPicker";
	
	public static final int ANGLE_VALUE_360 = 360;
 
	/**
	 * Grey levels; by name they match the STAMPING_GREYLEVEL_PLC_ labels further down.
	 */
	public static final int COLOR_RGB_BLACK = 0;
	public static final int COLOR_RGB_LIGHTGREY = 221;
	public static final int COLOR_RGB_DARKGREY = 128;
	public static final int COLOR_RGB_GREY = 169;
	/**
	 * Compared with a spinner's editor text to decide whether a channel level is empty.
	 */
	public static final String EMPTY_TEXT = "";
	
	// Properties-related keys
	public static final String FONT_KEY = "settings.stamping.dialog.font";
	/**
	 * FONT_KEY above equals the translation key used for STAMPING_FONT, GREY_LEVEL_KEY matches
	 * STAMPING_GREY_LEVEL's key and ANGLE_KEY matches ROTATION_ANGLE_TEXT's key.
	 */
	public static final String FONT_SIZE_KEY = "settings.stamping.font.size";
	public static final String POSITION_KEY = "settings.stamping.position";
	public static final String GREY_LEVEL_KEY = "settings.stamping.greyLevel";
	/**
	 * These three RGB keys are the map keys that updateLevel checks to detect differing color
	 * levels.
	 */
	public static final String RED_LEVEL_KEY = "settings.stamping.redLevel";
	public static final String GREEN_LEVEL_KEY = "settings.stamping.greenLevel";
	public static final String BLUE_LEVEL_KEY = "settings.stamping.blueLevel";
	public static final String HORIZONTAL_SHIFT_KEY = "settings.stamping.shifts.horizontal";
	public static final String VERTICAL_SHIFT_KEY = "settings.stamping.shifts.vertical";
	public static final String ANGLE_KEY = "settings.stamping.angle";
	public static final String TEXT_KEY = "settings.stamping.text";
	public static final String STAMPING_ENABLED_KEY = "settings.stamping.enabled";
	public static final String SELECTED_DIAGONAL_KEY = "settings.stamping.selected.diagonal";
	
	// File-related constant
	public static final String SETTING_DIALOG_FXML = "StampingSettingPane.fxml";
	/**
	 * Resource names for images; each ".pressed" name is the pressed form of the diagonal name
	 * before it.
	 */
	public static final String STAMPING_IMAGE_ON = "stamping.on";
	public static final String STAMPING_IMAGE_OFF = "stamping.off";
	public static final String STAMPING_SHIFT_HORIZONTAL = "stamping.shift.horizontal";
	public static final String STAMPING_SHIFT_VERTICAL = "stamping.shift.vertical";
	public static final String STAMPING_ROTATION_ANGLE = "stamping.rotation.angle";
	public static final String STAMPING_FIRST_DIAGONAL = "stamping.firstDiagonal";
	public static final String STAMPING_FIRST_DIAGONAL_PRESSED = "stamping.firstDiagonal.pressed";
	public static final String STAMPING_SECOND_DIAGONAL = "stamping.secondDiagonal";
	public static final String STAMPING_SECOND_DIAGONAL_PRESSED = "stamping.secondDiagonal.pressed";
	public static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";
	
	// UI-related constant Strings
	public static final String STAMPING_DIALOG_TITLE = TranslationUtilities.getString("settings.stamping.dialog.title");
	/**
	 * STAMPING_TILE_TITLE and STAMPING_TOGGLE use the same key, so both hold the same text.
	 */
	public static final String STAMPING_TILE_TITLE = TranslationUtilities.getString("settings.stamping.tile.title");
	public static final String STAMPING_TOGGLE = TranslationUtilities.getString("settings.stamping.tile.title");
	public static final String STAMPING_SHIFT = TranslationUtilities.getString("stamping.panel.shift.label");
	public static final String STAMPING_CONTENT = TranslationUtilities.getString("settings.stamping.content");
	public static final String STAMPING_FONT = TranslationUtilities.getString("settings.stamping.dialog.font");
	public static final String STAMPING_GREY_LEVEL = TranslationUtilities.getString("settings.stamping.greyLevel");
	/**
	 * Used as the color label by the RGB stamp type's constructor.
	 */
	public static final String STAMPING_COLOR_LEVEL_PLC = TranslationUtilities.getString("settings.stamping.colorLevel");
	/**
	 * Read from an image-mirror key rather than a stamping key.
	 */
	public static final String STAMPING_OFF = TranslationUtilities.getString("settings.image.mirror.off");
	public static final String HORIZONTAL_SHIFT_TEXT = TranslationUtilities.getString("settings.stamping.shift.horizontal");
	public static final String VERTICAL_SHIFT_TEXT = TranslationUtilities.getString("settings.stamping.shift.vertical");
	public static final String ROTATION_ANGLE_TEXT = TranslationUtilities.getString("settings.stamping.angle");
	/**
	 * A plain id, not translated, unlike the strings around it.
	 */
	public static final String STAMPING_TILE_ID = "stampingTileId";
	public static final String STAMPING_GREYLEVEL_PLC_BLACK = TranslationUtilities.getString("settings.stamping.black");
	public static final String STAMPING_GREYLEVEL_PLC_GREY = TranslationUtilities.getString("settings.stamping.grey");
	public static final String STAMPING_GREYLEVEL_PLC_DARKGREY = TranslationUtilities.getString("settings.stamping.darkgrey");
	public static final String STAMPING_GREYLEVEL_PLC_LIGHTGREY = TranslationUtilities.getString("settings.stamping.lightgrey");
	public static final String STAMPING_FIRST_DIAGONAL_TOOLTIP = TranslationUtilities.getString("settings.stamping.firstDiagonal.tooltip");
	public static final String STAMPING_SECOND_DIAGONAL_TOOLTIP = TranslationUtilities.getString("settings.stamping.secondDiagonal.tooltip");
	
	
}
