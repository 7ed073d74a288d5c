/*
 * Holds the appearance and placement of a stamp or watermark: text, font, color, opacity, anchor,
 * position, rotation or diagonal, and time and date formats. It converts a stamp to and from a
 * SettingPool and a Properties map. getStamp(Properties) sorts each known key into a text or
 * integer setting and hands the pool to getStamp(SettingPool), which checks the required keys,
 * maps text codes onto AWT font styles and colors, and picks a constructor by whether a rotation
 * is given. toSettings writes every field back under the same keys, and toProperties flattens that
 * pool into Properties, so a stamp survives a round trip.
 */
package com.syveno.lombok.business.resources;

import com.syveno.lombok.business.settings.DiscreteValue;
import com.syveno.lombok.business.settings.NumericValue;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingValue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * Describes stamping information.
 */
public class Stamp implements Cloneable,
		ResourceAttributes {
	// Stamp attributes:
	public static final String STAMP_TYPE = "StampType";
	public static final String STAMP_FONT_NAME = "StampFontName";
	public static final String STAMP_FONT_SIZE = "StampFontSize";
	public static final String STAMP_FONT_STYLE = "StampFontStyle";
	public static final String STAMP_COLOR_RED = "StampColorRed";
	public static final String STAMP_COLOR_GREEN = "StampColorGreen";
	public static final String STAMP_COLOR_BLUE = "StampColorBlue";
	public static final String STAMP_OPACITY = "StampOpacity";
	public static final String STAMP_ANCHOR = "StampAnchor";
	public static final String STAMP_POSITION_X = "StampPositionX";
	public static final String STAMP_POSITION_Y = "StampPositionY";
	public static final String STAMP_DIAGONAL = "StampDiagonal";
	public static final String STAMP_ROTATION = "StampRotation";
	public static final String STAMP_TEXT = "StampText";
	public static final String STAMP_TIME_FORMAT = "StampTimeFormat";
	public static final String STAMP_DATE_FORMAT = "StampDateFormat";

	// Stamp types:
	public static final String STAMP_TYPE_STAMP = "StampTypeStamp";
	public static final String STAMP_TYPE_WATERMARK = "StampTypeWatermark";

	// Stamp opaque values:
	public static final String STAMP_OPACITY_OPAQUE = "StampOpacityOpaque";
	public static final String STAMP_OPACITY_TRANSPARENT = "StampOpacityTransparent";

	// Stamp font style values:
	public static final String STAMP_FONT_STYLE_NORMAL = "StampFontStyleNormal";
	public static final String STAMP_FONT_STYLE_BOLD = "StampFontStyleBold";
	public static final String STAMP_FONT_STYLE_ITALIC = "StampFontStyleItalic";
	public static final String STAMP_FONT_STYLE_BOLD_ITALIC = "StampFontStyleBoldItalic";

	// Stamp anchor values:
	public static final String STAMP_ANCHOR_TOP = "StampAnchorTop";
	public static final String STAMP_ANCHOR_LEFT = "StampAnchorLeft";
	public static final String STAMP_ANCHOR_BOTTOM = "StampAnchorBottom";
	public static final String STAMP_ANCHOR_RIGHT = "StampAnchorRight";
	public static final String STAMP_ANCHOR_TOP_LEFT = "StampAnchorTopLeft";
	public static final String STAMP_ANCHOR_TOP_RIGHT = "StampAnchorTopRight";
	public static final String STAMP_ANCHOR_BOTTOM_LEFT = "StampAnchorBottomLeft";
	public static final String STAMP_ANCHOR_BOTTOM_RIGHT = "StampAnchorBottomRight";
	public static final String STAMP_ANCHOR_CENTER = "StampAnchorCenter";

	// Stamp diagonal values:
	public static final String STAMP_DIAGONAL_UNSPECIFIED = "StampDiagonalUnspecified";
	public static final String STAMP_DIAGONAL_BOTTOMLEFT_TOPRIGHT = "StampDiagonalBottomLeftTopRight";
	public static final String STAMP_DIAGONAL_TOPLEFT_BOTTOMRIGHT = "StampDiagonalTopLeftBottomRight";
	public static final String STAMP_DIAGONAL_BOTTOMRIGHT_TOPLEFT = "StampDiagonalBottomRightTopLeft";
	public static final String STAMP_DIAGONAL_TOPRIGHT_BOTTOMLEFT = "StampDiagonalTopRightBottomLeft";

	/**
	 * Sentinel for "no rotation". Integer.MAX_VALUE is used so that any real angle, including 0 or
	 * a negative value, can be stored; getStamp and isRotationSpecified compare against it.
	 */
	public static final int STAMP_ROTATION_UNSPECIFIED = Integer.MAX_VALUE;

	private String type;
	private String fontFamilyName;
	/**
	 * Holds AWT Font style bits (Font.PLAIN, BOLD, ITALIC or BOLD | ITALIC), not the
	 * StampFontStyle text codes; getStamp and toSettings convert between the two forms.
	 */
	private int fontStyle;
	private int fontSize;
	private Color color;
	private boolean opaque;
	private String anchor;
	private Point position;
	private int rotation;
	private String text;
	private String diagonal;
	private String timeFormat;
	private String dateFormat;

	/**
	 * Keys that getStamp(SettingPool) demands before building a stamp. STAMP_DIAGONAL and
	 * STAMP_ROTATION are left out because a stamp is oriented by only one of them.
	 */
	private static String STAMP_KEYS[];

	// Date formats:
	public static final String FORMAT_DATE_dd_MM_yyyy = "dd/MM/yyyy";
	public static final String FORMAT_DATE_MM_dd_yyyy = "MM/dd/yyyy";
	public static final String FORMAT_DATE_dd_MM_yy = "dd/MM/yy";
	public static final String FORMAT_DATE_MM_dd_yy = "MM/dd/yy";
	public static final String FORMAT_DATE_dd_MMMM_yyyy = "dd MMMM yyyy";
	public static final String FORMAT_DATE_MMMM_dd_yyyy = "MMMM dd, yyyy";
	public static final String FORMAT_DATE_yyyy_MM_dd = "yyyy/MM/dd";

	// Time formats:
	public static final String FORMAT_TIME_h_mm_tt = "h:mm tt";
	public static final String FORMAT_TIME_h_mm_ss_tt = "h:mm:ss tt";
	public static final String FORMAT_TIME_h_mm_ss_tt_zz = "h:mm:ss tt zz";
	public static final String FORMAT_TIME_h_mm_ss_tt_zzzz = "h:mm:ss tt zzzz";
	public static final String FORMAT_TIME_HH_mm = "HH:mm";
	public static final String FORMAT_TIME_HH_mm_ss = "HH:mm:ss";
	public static final String FORMAT_TIME_HH_mm_ss_zz = "HH:mm:ss zz";
	public static final String FORMAT_TIME_HH_mm_ss_zzzz = "HH:mm:ss zzzz";

	static {
		STAMP_KEYS = new String[] { STAMP_TYPE, STAMP_FONT_NAME,
				STAMP_FONT_SIZE, STAMP_FONT_STYLE, STAMP_COLOR_RED,
				STAMP_COLOR_GREEN, STAMP_COLOR_BLUE, STAMP_OPACITY,
				STAMP_ANCHOR, STAMP_POSITION_X, STAMP_POSITION_Y, STAMP_TEXT,
				STAMP_TIME_FORMAT, STAMP_DATE_FORMAT };
	}

	/**
	 * Builds a stamp oriented by an explicit rotation. The diagonal is set to the unspecified code
	 * so isDiagonalSpecified reports false, and the time and date formats start at their defaults
	 * until setTimeFormat or setDateFormat is called.
	 */
	public Stamp(String text, String type, String fontFamilyName, int fontStyle,
			int fontSize, Color color, boolean opaque, String anchor,
			Point position, int rotation) {
		this.text = text;
		this.type = type;
		this.fontFamilyName = fontFamilyName;
		this.fontStyle = fontStyle;
		this.fontSize = fontSize;
		this.color = color;
		this.opaque = opaque;
		this.anchor = anchor;
		this.position = position;
		this.rotation = rotation;
		this.diagonal = STAMP_DIAGONAL_UNSPECIFIED;
		this.timeFormat = FORMAT_TIME_h_mm_ss_tt;
		this.dateFormat = FORMAT_DATE_dd_MMMM_yyyy;
	}

	/**
	 * Builds a stamp oriented along a diagonal. Rotation is set to the sentinel so
	 * isRotationSpecified reports false, and the formats get the same defaults as in the rotation
	 * constructor.
	 */
	public Stamp(String text, String type, String fontFamilyName, int fontStyle,
			int fontSize, Color color, boolean opaque, String anchor,
			Point position, String diagonal) {
		this.text = text;
		this.type = type;
		this.fontFamilyName = fontFamilyName;
		this.fontStyle = fontStyle;
		this.fontSize = fontSize;
		this.color = color;
		this.opaque = opaque;
		this.anchor = anchor;
		this.position = position;
		this.diagonal = diagonal;
		this.rotation = STAMP_ROTATION_UNSPECIFIED;
		this.timeFormat = FORMAT_TIME_h_mm_ss_tt;
		this.dateFormat = FORMAT_DATE_dd_MMMM_yyyy;
	}

	/**
	 * Builds a stamp from a pool of settings, throwing IllegalArgumentException when any key in
	 * STAMP_KEYS is absent.
	 */
	public static Stamp getStamp(SettingPool attributes) {
		if (!attributes.containsAllSettingNames(STAMP_KEYS)) {
			throw new IllegalArgumentException("Missing stamp attributes");
		}
		String text = attributes.getDiscreteValue(STAMP_TEXT, "");
		String type = attributes.getDiscreteValue(STAMP_TYPE, "");
		String fontName = attributes.getDiscreteValue(STAMP_FONT_NAME, "");
		int fontSize = attributes.getNumericValue(STAMP_FONT_SIZE, 10);
		String stampFontStyle = attributes.getDiscreteValue(STAMP_FONT_STYLE, "");
		// Any style code other than the normal, bold and italic codes falls through to Font.BOLD |
		// Font.ITALIC.
		int fontStyle = stampFontStyle.equals(STAMP_FONT_STYLE_NORMAL) ? Font.PLAIN
				: (stampFontStyle.equals(STAMP_FONT_STYLE_BOLD) ? Font.BOLD
						: (stampFontStyle
								.equals(STAMP_FONT_STYLE_ITALIC) ? Font.ITALIC
								: Font.BOLD | Font.ITALIC));
		int colorRed = attributes.getNumericValue(STAMP_COLOR_RED, 0);
		int colorGreen = attributes.getNumericValue(STAMP_COLOR_GREEN, 0);
		int colorBlue = attributes.getNumericValue(STAMP_COLOR_BLUE, 0);
		// java.awt.Color rejects components outside 0 to 255 with IllegalArgumentException, so
		// out-of-range stored values fail here.
		Color color = new Color(colorRed, colorGreen, colorBlue);
		String stampOpacity = attributes.getDiscreteValue(STAMP_OPACITY, "");
		// Only the exact opaque code gives true; the transparent code or any other text yields a
		// transparent stamp.
		boolean opaque = stampOpacity.equals(STAMP_OPACITY_OPAQUE);
		String anchor = attributes.getDiscreteValue(STAMP_ANCHOR, STAMP_ANCHOR_CENTER);
		int positionX = attributes.getNumericValue(STAMP_POSITION_X, 0);
		int positionY = attributes.getNumericValue(STAMP_POSITION_Y, 0);
		Point position = new Point(positionX, positionY);
		String timeFormat = attributes.getDiscreteValue(STAMP_TIME_FORMAT, FORMAT_TIME_h_mm_ss_tt);
		String dateFormat = attributes.getDiscreteValue(STAMP_DATE_FORMAT, FORMAT_DATE_dd_MMMM_yyyy);
		// Rotation is optional. When it is absent, the sentinel comes back and the diagonal branch
		// is taken. A stored rotation equal to Integer.MAX_VALUE is treated as unset in the same
		// way.
		int rotation = attributes.getNumericValue(STAMP_ROTATION,
				STAMP_ROTATION_UNSPECIFIED);
		Stamp newStamp;
		if (rotation != STAMP_ROTATION_UNSPECIFIED) {
			newStamp = new Stamp(text, type, fontName, fontStyle, fontSize,
					color, opaque, anchor, position, rotation);
		} else {
			// Reached only when no rotation was given; the stamp then carries whatever diagonal
			// text the pool holds.
			String stampDiagonal = attributes.getDiscreteValue(
					STAMP_DIAGONAL, "");
			// A null diagonal from the pool is rejected with IllegalArgumentException instead of
			// producing a stamp whose isDiagonalSpecified and equals would throw later.
			if (stampDiagonal == null) {
				throw new IllegalArgumentException(
						"Missing stamp diagonal attribute");
			}
			newStamp = new Stamp(text, type, fontName, fontStyle, fontSize,
					color, opaque, anchor, position, stampDiagonal);
		}
		// Both constructors install the default formats, so the values read from the pool are
		// applied afterwards to override them.
		newStamp.setTimeFormat(timeFormat);
		newStamp.setDateFormat(dateFormat);
		return newStamp;
	}

	/**
	 * Copies a Properties map into a SettingPool and delegates to getStamp(SettingPool), so the
	 * same required-key checks apply.
	 */
	public static Stamp getStamp(Properties properties) {
		Stamp stamp = null;
		SettingPool settings = new SettingPool();
		Set<Object> keySet = properties.keySet();
		for (Iterator<Object> keyIt = keySet.iterator(); keyIt.hasNext();) {
			// Keys must be Strings; any other key type makes this cast throw ClassCastException.
			String key = (String) keyIt.next();
			Object value = properties.get(key);
			// Text-valued keys are copied as Strings, and keys named in neither group are ignored.
			if (key.equals(STAMP_TYPE) || key.equals(STAMP_FONT_STYLE)
					|| key.equals(STAMP_ANCHOR) || key.equals(STAMP_DIAGONAL)
					|| key.equals(STAMP_OPACITY) || key.equals(STAMP_FONT_NAME)
					|| key.equals(STAMP_TIME_FORMAT)
					|| key.equals(STAMP_DATE_FORMAT) || key.equals(STAMP_TEXT)) {
				settings.putDiscreteValue(key, (String) value);
			} else if (key.equals(STAMP_COLOR_BLUE)
					|| key.equals(STAMP_COLOR_RED)
					|| key.equals(STAMP_COLOR_GREEN)
					|| key.equals(STAMP_FONT_SIZE)
					|| key.equals(STAMP_POSITION_X)
					|| key.equals(STAMP_POSITION_Y)
					|| key.equals(STAMP_ROTATION)) {
				// Numeric values are parsed from their toString form. Integer objects written by
				// toProperties and text such as "12" read from a file both work; anything else
				// throws NumberFormatException.
				settings.putNumericValue(key, Integer.parseInt(value
						.toString()));
			}
		}
		stamp = getStamp(settings);
		return stamp;
	}

	public String getText() {
		return text;
	}

	public void setText(String newText) {
		text = newText;
	}

	public String getTimeFormat() {
		return timeFormat;
	}

	public void setTimeFormat(String newTimeFormat) {
		timeFormat = newTimeFormat;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String newDateFormat) {
		dateFormat = newDateFormat;
	}

	public String getType() {
		return type;
	}

	public String getFontFamilyName() {
		return fontFamilyName;
	}

	public void setFontFamilyName(String fontFamilyName) {
		this.fontFamilyName = fontFamilyName;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color newColor) {
		color = newColor;
	}

	public boolean getOpaque() {
		return opaque;
	}

	public void setOpaque(boolean isOpaque) {
		opaque = isOpaque;
	}

	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String stampAnchor) {
		anchor = stampAnchor;
	}

	/**
	 * Returns the stored Point itself, so moving it changes this stamp; clone gives its copy a
	 * separate Point.
	 */
	public Point getPosition() {
		return position;
	}

	public void setPosition(Point newPosition) {
		position = newPosition;
	}

	public boolean isRotationSpecified() {
		return rotation != STAMP_ROTATION_UNSPECIFIED;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int newRotation) {
		rotation = newRotation;
	}

	/**
	 * The diagonal must be non-null, or this throws NullPointerException.
	 */
	public boolean isDiagonalSpecified() {
		return !diagonal.equals(STAMP_DIAGONAL_UNSPECIFIED);
	}

	public String getDiagonal() {
		return diagonal;
	}

	public void setDiagonal(String diagonal) {
		this.diagonal = diagonal;
	}

	/**
	 * Writes every field under its key, including both rotation and diagonal, and the one not in
	 * use holds its sentinel or unspecified code. Because getStamp reads rotation first, the
	 * choice survives a round trip. Example: a stamp built with rotation 45 writes rotation 45 and
	 * the unspecified diagonal code, and getStamp rebuilds it through the rotation constructor.
	 */
	public SettingPool toSettings() {
		SettingPool attributes = new SettingPool();
		attributes.putDiscreteValue(STAMP_TYPE, type);
		String fontName = fontFamilyName;
		attributes.putDiscreteValue(STAMP_FONT_NAME, fontName);
		Integer fontSize = new Integer(this.fontSize);
		attributes.putNumericValue(STAMP_FONT_SIZE, fontSize.intValue());
		boolean isBold = this.fontStyle == Font.BOLD;
		boolean isPlain = this.fontStyle == Font.PLAIN;
		boolean isItalic = this.fontStyle == Font.ITALIC;
		// Only exact PLAIN, BOLD or ITALIC values map to their own codes. Every other value is
		// written as bold italic, for example Font.BOLD | Font.ITALIC, which is 1 | 2 = 3.
		String fontStyle = isPlain ? STAMP_FONT_STYLE_NORMAL
				: (isBold ? STAMP_FONT_STYLE_BOLD
						: (isItalic ? STAMP_FONT_STYLE_ITALIC
								: STAMP_FONT_STYLE_BOLD_ITALIC));
		attributes.putDiscreteValue(STAMP_FONT_STYLE, fontStyle);
		int stampColorRed = color.getRed();
		attributes.putNumericValue(STAMP_COLOR_RED, stampColorRed);
		int stampColorGreen = color.getGreen();
		attributes.putNumericValue(STAMP_COLOR_GREEN, stampColorGreen);
		int stampColorBlue = color.getBlue();
		attributes.putNumericValue(STAMP_COLOR_BLUE, stampColorBlue);
		String stampOpacity = opaque ?
				STAMP_OPACITY_OPAQUE : STAMP_OPACITY_TRANSPARENT;
		attributes.putDiscreteValue(STAMP_OPACITY, stampOpacity);
		attributes.putDiscreteValue(STAMP_ANCHOR, anchor);
		int stampPositionX = position.x;
		attributes.putNumericValue(STAMP_POSITION_X, stampPositionX);
		int stampPositionY = position.y;
		attributes.putNumericValue(STAMP_POSITION_Y, stampPositionY);
		int stampRotation = rotation;
		attributes.putNumericValue(STAMP_ROTATION, stampRotation);
		attributes.putDiscreteValue(STAMP_DIAGONAL, diagonal);
		String stampText = text;
		attributes.putDiscreteValue(STAMP_TEXT, stampText);

		String timeFormat = this.timeFormat;
		attributes.putDiscreteValue(STAMP_TIME_FORMAT, timeFormat);
		String dateFormat = this.dateFormat;
		attributes.putDiscreteValue(STAMP_DATE_FORMAT, dateFormat);
		return attributes;
	}

	/**
	 * Adds this stamp's settings to the given Properties, overwriting entries that share a key and
	 * leaving other entries in place. Numbers are stored as Integer objects, which
	 * getStamp(Properties) reads back through toString.
	 */
	public void toProperties(Properties properties) {
		SettingPool attributes = toSettings();
		Set<?> keys = attributes.keySet();
		for (Iterator<?> keyIt = keys.iterator(); keyIt.hasNext();) {
			String key = (String) keyIt.next();
			SettingValue value = attributes.getSettingValue(key);
			// Values of any other SettingValue kind are skipped.
			if (value instanceof DiscreteValue) {
				properties.put(key, value.discreteValue());
			} else if (value instanceof NumericValue) {
				properties.put(key, new Integer(value.numericValue()));
			}
		}
	}

	/**
	 * Creates a deep copy of this stamp.
	 * 
	 * @return copy
	 */
	@Override
	public Object clone() {
		// super.clone copies every field by reference. deepCopy then replaces the mutable Point,
		// while Strings and Color are immutable and can be shared.
		try {
			Stamp clone = (Stamp) super.clone();
			deepCopy(clone);
			return clone;
		} catch (CloneNotSupportedException e) {
			// should not happen:
			throw new Error(e);
		}
	}

	/**
	 * Only position is copied because it is the one mutable object among the fields. Any mutable
	 * field added later needs the same treatment here.
	 */
	private void deepCopy(Stamp clone) {
		clone.position = new Point(position);
	}

	/**
	 * Compares every field, calling equals on this stamp's values, so all reference fields are
	 * expected to be non-null.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean equals;
		if (this == obj) {
			equals = true;
		} else if (obj instanceof Stamp) {
			Stamp other = (Stamp) obj;
			// Diagonal takes part in this comparison as well.
			equals = type.equals(other.type)
					&& fontFamilyName.equals(other.fontFamilyName)
					&& fontStyle == other.fontStyle
					&& fontSize == other.fontSize && color.equals(other.color)
					&& opaque == other.opaque && anchor.equals(other.anchor)
					&& position.equals(other.position) && rotation == other.rotation
					&& diagonal.equals(other.diagonal)
					&& text.equals(other.text)
					&& timeFormat.equals(other.timeFormat)
					&& dateFormat.equals(other.dateFormat);
		} else {
			equals = false;
		}
		return equals;
	}

	/**
	 * Uses only type, which stays consistent with equals because equal stamps always have equal
	 * types. Stamps of the same type therefore share a hash bucket.
	 */
	@Override
	public int hashCode() {
		return type.hashCode();
	}
}
