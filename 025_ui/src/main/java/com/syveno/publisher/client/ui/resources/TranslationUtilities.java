/*
 * Resolves localized text, unit-formatted numbers and icon images for the client UI from a
 * resource bundle picked by locale. One instance per locale is cached in a static map, and the
 * static helpers go through getInstance() for the default locale, so the metrics unit they use is
 * that instance's mutable state: inches for Locale.US and millimetres otherwise, until
 * setMetricsUnit changes it. Unit conversions delegate to SettingUnits and then round, floor or
 * ceil to whole millimetres or hundredths of an inch, while the range and size helpers wrap the
 * results in text with a unit suffix. Text keys get a "text." prefix and icon keys an icon prefix
 * chosen by IconState; JavaFX images are cached per composed key, and Swing icons are read as raw
 * bytes from the class path.
 */
package com.syveno.publisher.client.ui.resources;

import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.ui.generic.unit.InchConverter;
import com.syveno.util.Log;
import com.syveno.util.resources.OceMessageFormat;
import com.syveno.util.resources.ResourceUtilities;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javafx.scene.effect.ColorAdjust;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import javax.swing.ImageIcon;

public class TranslationUtilities implements ResourceUtilities {
	/**
	 * Bundle for this instance's locale; every text and icon lookup below reads from it.
	 */
	private final ResourceBundle resources;

	/**
	 * Either UNIT_MM or UNIT_INCH; the constructor sets it from the locale and setMetricsUnit can
	 * overwrite it on the default-locale instance.
	 */
	private int metricsUnit;

	public static final String RESOURCE_BUNDLE_BASE_NAME = PublisherResources.class.getName();

	private static final String LANGUAGE_PROPERTY_NAME = "languages.";

	/**
	 * Entries are added by getInstance and never removed, so a locale keeps one instance, and its
	 * metricsUnit, for the life of the process.
	 */
	private static final Map<Locale, TranslationUtilities> LOCALIZED_INSTANCES = new HashMap<Locale, TranslationUtilities>();

	
	/**
	 * Prepended by formatEmulation and toImageIcon(Object); toString adds TEXT_PREFIX in front,
	 * giving bundle keys such as "text.GenericResource.X".
	 */
	private static final String RESOURCE_PREFIX = "GenericResource.";
	protected static final String TEXT_PREFIX = "text.";
	protected static final String ICON_PREFIX = "icon.";

	
	/**
	 * Selects the icon key prefix through getPrefix; PRESSED and DISABLED reuse the normal icon,
	 * and DISABLED additionally gets the dimming effect in setImageToImageView and getImageView.
	 */
	public static enum IconState {
		NORMAL, HOVER, PRESSED, DISABLED, UNDEFINED
	};

	/**
	 * UNDEFINED maps to this bare prefix in getPrefix; getImageDepricated and getImageUrl also put
	 * it in front of their key.
	 */
	protected static final String ICON2_PREFIX = "icon.ocean2.";
	protected static final String ICON2_NORMAL_PREFIX = "icon.ocean2.Normal.";
	protected static final String ICON2_HOVER_PREFIX = "icon.ocean2.Hover.";

	/** Unit of measurement: millimeter */
	public static final int UNIT_MM = 0;

	public static final float INCH_TO_MM = 25.4f;

	public static final float DECIPOINT_TO_INCH = 72000f; 

	/** Unit of measurement: inch */
	public static final int UNIT_INCH = 1;

	/**
	 * Precision of inch values: 1/100 of an inch
	 */
	public static final float PRECISION = 100;

	public final static double VALUE_TO_UNIT = 0.10000000149011612;
		

	/** Metrics unit names */
	private static final String UNIT_MM_RESOURCE = "unit.millimeter";
	private static final String UNIT_INCH_RESOURCE = "unit.inch";

	private static final String SHORT_MM = "mm";
	private static final String SHORT_INCH = "''";

	/**
	 * Lazily filled by getEnabledLanguages; null means the languages resource has not been read
	 * yet.
	 */
	private static Vector<CountryListItem> listOfLanguagesEnabled = null;

	// Utilities ..........................................................................................................

	private TranslationUtilities(Locale locale) {
		// ResourceBundle.getBundle falls back through parent locales and the default locale, and
		// throws MissingResourceException only when no bundle for the base name is found at all.
		resources = ResourceBundle.getBundle(RESOURCE_BUNDLE_BASE_NAME, locale);

		// only the US locale uses inches, every other locale uses millimeters
		if (locale.equals(Locale.US))
			metricsUnit = UNIT_INCH;
		else
			metricsUnit = UNIT_MM;
	}

	/**
	 * Locale.getDefault() is read on every call, so changing the default locale makes all static
	 * helpers switch to another cached instance with its own metricsUnit.
	 */
	public static TranslationUtilities getInstance() {
		final Locale locale = Locale.getDefault();
		return getInstance(locale);
	}

	/**
	 * The first call for a locale builds the instance and loads its bundle; later calls return the
	 * stored one.
	 */
	public static TranslationUtilities getInstance(Locale locale) {
		TranslationUtilities instance = LOCALIZED_INSTANCES.get(locale);
		if (instance == null) {
			instance = new TranslationUtilities(locale);
			LOCALIZED_INSTANCES.put(locale, instance);
		}
		return instance;
	}

	// Static utility functions ............................................................................................

	public static final String getString(String key) {
		// A missing or empty translation comes back as "{key}" rather than null, see toString.
		return getInstance().toString(key);
	}

	public static final String getString(String key, Object... args) {
		return getInstance().toString(key, args);
	}

	/**
	 * Uses the unit of the default-locale instance, so it follows setMetricsUnit.
	 */
	public static final String formatMetricsRange(int minUnit, int maxUnit) {
		String formattedRange = new String();
		
		final int metricsUnit = getInstance().metricsUnit;
		formattedRange = formatMetricsRange(minUnit, maxUnit, metricsUnit);
		return formattedRange;
	}

	/**
	 * A metricsUnit other than UNIT_MM or UNIT_INCH yields an empty string.
	 */
	public static final String formatMetricsRange(int minUnit, int maxUnit, int metricsUnit) {
		String formattedRange = new String();
		
		if (UNIT_MM == metricsUnit) {
			formattedRange = formatMillimeterRange(minUnit, maxUnit);
		} else if (UNIT_INCH == metricsUnit) {
			formattedRange = formatInchRange(minUnit, maxUnit);
		}
		return formattedRange;
	}

	/**
	 * Each bound is rounded to whole millimetres; if SettingUnits gives 209.6 and 297.4, the
	 * result is "(210 - 297 mm)".
	 */
	public static final String formatMillimeterRange(int minUnit, int maxUnit) {
		StringBuffer buffer = new StringBuffer();

		final Integer minMillimeter = getMillimeterValue(minUnit);
		final Integer maxMillimeter = getMillimeterValue(maxUnit);

		buffer.append("(");
		buffer.append(minMillimeter.intValue());
		buffer.append(" - ");
		buffer.append(maxMillimeter.intValue());
		buffer.append(" mm");
		buffer.append(")");

		return buffer.toString();
	}

	/**
	 * Degree, pixel and percentage ranges print the values as given, with no unit conversion.
	 */
	public static final String formatDegreesRange(int minUnit, int maxUnit) {
		final StringBuffer buffer = new StringBuffer();

		buffer.append("(");
		buffer.append(minUnit);
		buffer.append(" - ");
		buffer.append(maxUnit);
		buffer.append(" \u00b0");
		buffer.append(")");

		return buffer.toString();
	}

	public static final String formatPixelsRange(int minUnit, int maxUnit) {
		final StringBuffer buffer = new StringBuffer();

		buffer.append("(");
		buffer.append(minUnit);
		buffer.append(" - ");
		buffer.append(maxUnit);
		buffer.append(" px");
		buffer.append(")");

		return buffer.toString();
	}

	public static final String formatPercentageRange(int minUnit, int maxUnit) {
		final StringBuffer buffer = new StringBuffer();

		buffer.append("(");
		buffer.append(minUnit);
		buffer.append(" - ");
		buffer.append(maxUnit);
		buffer.append(" %");
		buffer.append(")");

		return buffer.toString();
	}

	/**
	 * Bounds always show exactly two fraction digits with the default locale's separator, so 2.5
	 * becomes "2.50" under the US locale, followed by two single quotes as the inch sign.
	 */
	public static final String formatInchRange(int minUnit, int maxUnit) {
		StringBuffer buffer = new StringBuffer();
		InchConverter converter = new InchConverter();

		final Double min = converter.unitToValue(minUnit);
		final Double max = converter.unitToValue(maxUnit);

		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(2);
		format.setMinimumFractionDigits(2);

		buffer.append("(");
		buffer.append(format.format(min));
		buffer.append(" - ");
		buffer.append(format.format(max));
		buffer.append(" ''");
		buffer.append(")");

		return buffer.toString();
	}

	/**
	 * Any unit other than UNIT_INCH falls through to millimetres; inches come back as a Float
	 * rounded to hundredths and millimetres as a rounded Integer.
	 */
	public static final Number getMetricsValue(int unitValue, int metricsUnit) {
		Number metricsValue;

		switch (metricsUnit) {
		case UNIT_INCH:
			metricsValue = getInchValue(unitValue);
			break;
		case UNIT_MM:
		default:
			metricsValue = getMillimeterValue(unitValue);
			break;
		}
		return metricsValue;
	}

	/**
	 * Same dispatch as getMetricsValue but returns the unrounded conversion.
	 */
	public static final Number getMetricsValueAsDouble(int unitValue, int metricsUnit) {
		Number metricsValue;

		switch (metricsUnit) {
		case UNIT_INCH:
			metricsValue = getInchValueAsDouble(unitValue);
			break;
		case UNIT_MM:
		default:
			metricsValue = getMillimeterValueAsDouble(unitValue);
			break;
		}
		return metricsValue;
	}

	public static final Integer getMillimeterValue(int unitValue) {
		
		double millimeter = SettingUnits.unitToMm(unitValue);
		// Math.round rounds halves upward, so 12.5 mm becomes 13 and 12.49 becomes 12.
		return new Integer((int) Math.round(millimeter));
	}

	public static final double getMillimeterValueAsDouble(int unitValue) {
		
		return SettingUnits.unitToMm(unitValue);
	}

	/**
	 * Floors the input unit value to two decimal places of an inch. Example: if the input value is 2,345" it returns 2,34".
	 * @param unitValue to be floored
	 * @return floored value
	 */
	public static final Float getFloorValue(int unitValue) {
		
		float floor = SettingUnits.unitToInch(unitValue);
		// Working in hundredths makes the floor cut at two decimals: 2.345 gives 234.5, floor 234,
		// then 2.34.
		double hundredthsOfInch = floor * PRECISION; 
		hundredthsOfInch = Math.floor(hundredthsOfInch);
		double inch = hundredthsOfInch/PRECISION; 
		
		return new Float(inch);
	}
	
	/**
	 * Ceils the input unit value. Example if the input value is 2,345" it return 2,35". 
	 * @param unitValue to be ceiled.
	 * @return ceiled value. 
	 */
	public static final Float getCeilValue(int unitValue) {
		
		float ceil = SettingUnits.unitToInch(unitValue);
		// Ceiling in hundredths: 2.341 gives 234.1, ceil 235, then 2.35.
		double hundredthsOfInch = ceil * PRECISION; 
		hundredthsOfInch = Math.ceil(hundredthsOfInch);
		double inch = hundredthsOfInch/PRECISION; 
		
		return new Float(inch);
	}
	
	public static final Float getInchValue(int unitValue) {
		
		float floor = SettingUnits.unitToInch(unitValue);
		double hundredthsOfInch = floor * PRECISION; 
		// Rounds to the nearest hundredth: 2.345 gives 234.5, rounded to 235, so 2.35, while 2.344
		// gives 2.34.
		hundredthsOfInch = Math.round(hundredthsOfInch);
		double inch = hundredthsOfInch/PRECISION; 
		
		return new Float(inch);
	}
	

	public static final double getInchValueAsDouble(int unitValue) {
		
		return SettingUnits.unitToInch(unitValue);
	}

	/**
	 * Inverse of getMetricsValue; any unit other than UNIT_INCH is treated as millimetres and the
	 * result is clamped to the given bounds.
	 */
	public static final int getUnitValue(Number metricsValue, int metricsUnit, int minValue, int maxValue) {
		int unitValue;

		switch (metricsUnit) {
		case UNIT_INCH:
			unitValue = getUnitValueFromInchValue(metricsValue, minValue, maxValue);
			break;
		case UNIT_MM:
		default:
			unitValue = getUnitValueFromMillimeterValue(metricsValue, minValue, maxValue);
			break;
		}
		return unitValue;
	}

	public static final int getUnitValueFromMillimeterValue(Number millimeterValue, int minValue, int maxValue) {
		float millimeter = millimeterValue.floatValue();
		int unitValue = SettingUnits.mmToUnit(millimeter);

		// Clamps into [minValue, maxValue]: with bounds 0 and 1000, a converted 1200 becomes 1000
		// and -5 becomes 0.
		unitValue = (unitValue < minValue) ? minValue : ((unitValue > maxValue) ? maxValue : unitValue);

		return unitValue;
	}

	public static final int getUnitValueFromInchValue(Number inchValue, int minValue, int maxValue) {
		float inch = inchValue.floatValue();
		int unitValue = SettingUnits.inchToUnit(inch);		
		unitValue = (unitValue < minValue) ? minValue : ((unitValue > maxValue) ? maxValue : unitValue);

		return unitValue;
	}

	public static final String formatMetricsSize(Dimension size) {
		String formattedSize = "";

		final int metricsUnit = getInstance().metricsUnit;
		formattedSize = formatMetricsSize(size, metricsUnit);
		return formattedSize;
	}

	/**
	 * A metricsUnit other than UNIT_MM or UNIT_INCH yields an empty string.
	 */
	public static final String formatMetricsSize(Dimension size, int metricsUnit) {
		String formattedSize = "";

		if (UNIT_MM == metricsUnit) {
			formattedSize = formatMillimeterSize(size);
		} else if (UNIT_INCH == metricsUnit) {
			formattedSize = formatInchSize(size);
		}
		return formattedSize;
	}

	public static final String formatMillimeterSize(Dimension size) {
		StringBuffer buffer = new StringBuffer();

		final Integer width = getMillimeterValue(size.width);
		final Integer height = getMillimeterValue(size.height);

		buffer.append(width.intValue());
		buffer.append(" x ");
		buffer.append(height.intValue());
		buffer.append(" mm");

		return buffer.toString();
	}

	public static final String formatInchSize(Dimension size) {
		StringBuffer buffer = new StringBuffer();

		final Float width = getInchValue(size.width);
		final Float height = getInchValue(size.height);

		NumberFormat format = NumberFormat.getInstance();
		// Width and height are first rounded to hundredths, then shown with one digit by
		// NumberFormat's half-even rounding, so 8.27 shows as "8.3" and 8.25 as "8.2".
		format.setMaximumFractionDigits(1);
		format.setMinimumFractionDigits(1);

		buffer.append(format.format(width.floatValue()));
		buffer.append(" x ");
		buffer.append(format.format(height.floatValue()));
		buffer.append(" ''");

		return buffer.toString();
	}

	public static final String formatEmulation(String emulation) {
		// The emulation name is looked up as text key "text.GenericResource.<emulation>", with
		// "{...}" returned when absent.
		return getInstance().toString(RESOURCE_PREFIX + emulation);
	}

	/**
	 * Formats a unit value in the current metrics unit, followed by the unit symbol.
	 *
	 * @param value the unit value
	 * @return the formatted value with its unit
	 */
	public final static String formatMetricValue(int value) {
		StringBuilder formattedString = new StringBuilder();
		int metricsUnit = TranslationUtilities.getMetricsUnit();

		if (TranslationUtilities.UNIT_INCH == metricsUnit) {
			final NumberFormat format = NumberFormat.getInstance();
			// Inch values show one or two fraction digits, so 2.5 prints as "2.5" and 2.35 as
			// "2.35"; any other unit value is shown in whole millimetres.
			format.setMaximumFractionDigits(2);
			format.setMinimumFractionDigits(1); 
			Float inchValue = TranslationUtilities.getInchValue(value);
			formattedString.append(format.format(inchValue.floatValue()));
			formattedString.append(" \'\'");
		}

		else
		{
			Integer mmValue = TranslationUtilities.getMillimeterValue(value);
			formattedString.append(mmValue.intValue());
			formattedString.append(" mm");
		}
		return formattedString.toString();
	}

	// Public API ..........................................................................................................

	public static void setMetricsUnit(int unit) {
		// Changes only the default-locale instance; instances cached for other locales keep their
		// own unit.
		getInstance().metricsUnit = unit;
	}

	public static int getMetricsUnit() {
		return getInstance().metricsUnit;
	}

	/**
	 * Returns the fixed symbols "mm" or two single quotes, and an empty string for an unknown
	 * unit.
	 */
	public static String getMetricsUnitShortName(int metricsUnit) {
		String shortName = "";

		if (UNIT_MM == metricsUnit) {
			shortName = SHORT_MM;
		} else if (UNIT_INCH == metricsUnit) {
			shortName = SHORT_INCH;
		}
		return shortName;
	}

	public static String getMetricsUnitName(int metricsUnit) {
		String name = "";

		if (UNIT_MM == metricsUnit) {
			// Resolves to bundle key "text.unit.millimeter.name" (or the inch counterpart), since
			// toString adds the text prefix.
			name = getInstance().toString(UNIT_MM_RESOURCE + ".name");
		} else if (UNIT_INCH == metricsUnit) {
			name = getInstance().toString(UNIT_INCH_RESOURCE + ".name");
		}
		return name;
	}

	public boolean isLocaleAvailable(Locale locale)	{

		boolean bAvailable = true;

		try {
			// Checks for a properties file named after Locale.toString(), e.g. "de_DE"; a missing
			// file gives a null stream, Properties.load then throws, and the catch reports the
			// locale as unavailable.
			final String fileName = PublisherResources.RESOURCE_PREFIX + "_" + locale.toString() + ".properties";
			final InputStream is = getClass().getClassLoader().getResourceAsStream(fileName);
			final Properties resources = new Properties();
			resources.load(is);
		} catch (Exception e) {
			bAvailable = false;
		}

		return bAvailable;
	}

	public final String toString(String key) {
		String translation = null;

		try {
		    // The key is looked up with the "text." prefix added.
		    translation = resources.getString(TEXT_PREFIX + key);
		}
		catch(MissingResourceException e) {
			// A missing key is logged here and then turned into a placeholder by the finally
			// block.
			Log.logError(TranslationUtilities.class, "Translation for key \"" + key + "\" not found.", e);
		}
		finally {
			if ( translation == null  ||  "".equals(translation) ) {
				// Both missing and empty translations become "{key}", so a missing "ok" displays
				// as "{ok}" instead of failing.
				translation = "{" + key + "}";
			}
		}	
		
		return translation;
	}

	/**
	 * Unlike toString, returns null for a missing key without logging, and returns an empty value
	 * unchanged.
	 */
	public final String tryString(String key) {
		String translation = null;

		try {
		    translation = resources.getString(TEXT_PREFIX + key);
		}
		catch(MissingResourceException e) {
		}	
		
		return translation;
	}
	
	public final String toString(String key, Object... args) {
		// When the key is missing, the "{key}" placeholder is what gets passed to the formatter.
		final String translation = toString(key);

		return OceMessageFormat.format(translation, args);
	}

	public final ImageIcon toImageIcon(Object value) {
		// Calls value.toString(), so a null value throws NullPointerException.
		final String resourceKey = RESOURCE_PREFIX + value.toString();

		return toImageIcon(resourceKey);
	}

	/**
	 * NORMAL, PRESSED and DISABLED share the normal prefix, HOVER has its own, and UNDEFINED uses
	 * the bare ocean2 prefix.
	 */
	private String getPrefix(IconState state) {
		String prefix = "";

		switch (state) {
		case NORMAL:
		case PRESSED:
		case DISABLED:
			prefix = ICON2_NORMAL_PREFIX;
			break;
		case HOVER:
			prefix = ICON2_HOVER_PREFIX;
			break;
		default:
			prefix = ICON2_PREFIX;
			break;
		}
		return prefix;
	}
	
	private void applyDisabledEffect(ImageView imageView) {
		ColorAdjust ca = new ColorAdjust();

		imageView.setEffect(ca);
		// The visible dimming comes from setting opacity to DISABLE_OPACITY (0.4).
		imageView.setOpacity(DISABLE_OPACITY);
	}

	private void removeDisabledEffect(ImageView imageView) {
		// Resets both effect and opacity, which matters when setImageToImageView reuses one
		// ImageView across states after it was disabled.
		imageView.setEffect(null);
		imageView.setOpacity(1);
	}

	/*
	 * return the Image, looking for the proper icon, depending on the IconState
	 * passed as input.
	 */
	public Image getImage(String key, IconState state) {
		if (state.equals(IconState.DISABLED)) {
			// A bare Image cannot carry the disabled effect, so DISABLED is refused here.
			throw new UnsupportedOperationException("Disable not supported by this method, please use setImageToImageView");
		}

		final StringBuilder composedKey = new StringBuilder();
		composedKey.append(getPrefix(state));
		composedKey.append(key);

		return getImage(composedKey.toString());
	}

	/*
	 * return the Image used for the splash screen only
	 */
	public Image getImageForSplashScreen(String key) {
		final StringBuilder composedKey = new StringBuilder();
		// The splash screen uses the plain "icon." prefix rather than the ocean2 prefixes used by
		// the other lookups.
		composedKey.append(ICON_PREFIX);
		composedKey.append(key);

		return getImage(composedKey.toString());
	}
	
	/*
	 * The icons for the disabled state are the normal icons with a disable
	 * effect on them. This method sets the image for the given state and
	 * applies the disable effect for the disabled state, removing it otherwise.
	 */
	public void setImageToImageView(ImageView imageView, String key, IconState state) {
		final StringBuilder composedKey = new StringBuilder();
		composedKey.append(getPrefix(state));
		composedKey.append(key);

		// The image is replaced first, then the effect is added or removed, so switching the same
		// view from DISABLED back to any other state restores full opacity.
		imageView.setImage(getImage(composedKey.toString()));

		if (state.equals(IconState.DISABLED)) {
			applyDisabledEffect(imageView);
		} else {
			removeDisabledEffect(imageView);
		}
	}

	/*
	 * get an ImageView showing the icon for the given key and state
	 */
	public final ImageView getImageView(String key, IconState state) {
		// A new ImageView is built on every call; only DISABLED gets the effect, the other states
		// are returned as is.
		final Image image = getImage(getPrefix(state) + key);
		final ImageView imageView = new ImageView(image);

		switch (state) {
		case DISABLED:
			applyDisabledEffect(imageView);
			break;
		case NORMAL:
		case HOVER:
		case PRESSED://$CASES-OMITTED$
		default:
			break;
		}
		return imageView;
	}
	
	public final ImageIcon toImageIcon(String key) {
		byte imageData[] = new byte[0];
		
		try {
			// The bundle value under "icon.<key>" is a class-path file name, which readImageData
			// loads as bytes.
			final String imageFileName = (String) resources.getObject(ICON_PREFIX + key);
			imageData = readImageData(imageFileName);
		}
		catch(MissingResourceException e) {
			// On a missing key the error is logged and the icon is built from the initial
			// zero-length byte array.
			Log.logError(TranslationUtilities.class, "Translation for key \"" + key + "\" not found.", e);
		}
		
		final java.awt.Image image = Toolkit.getDefaultToolkit().createImage(imageData);
	
		return new ImageIcon(image);
	}
	
	/**
	 * Cache of JavaFX images per instance, keyed by the full composed key; getImageDepricated
	 * stores into it under the bare key.
	 */
	private final Map<String, Image> iconCache = new HashMap<String, Image>(100);
	private static final int MAX_IMAGE_CACHE = 100;

	public final ImageView getImageViewDepricated(String key) {
		final Image image = getImageDepricated(key);
		
		return new ImageView(image);
	}
	
	private final Image getImage(String composedKey) {
		Image image = iconCache.get(composedKey);
		
		if(image == null) {
			try {
				// The cache is emptied entirely once it holds more than MAX_IMAGE_CACHE entries,
				// rather than evicting single entries.
				if (iconCache.size() > MAX_IMAGE_CACHE) {
					iconCache.clear();
				}
				// Only NullPointerException is caught below, so a missing key raises
				// MissingResourceException to the caller.
				final String imageFileName = (String) resources.getObject(composedKey);
				final String chuncks[] = imageFileName.split("\\/");
	
				// A value whose last path segment is "null", e.g. "icons/null", means no image:
				// null is returned and nothing is cached, so the bundle is read again on the next
				// call.
				if (!chuncks[chuncks.length - 1].equals("null")) {
					image = new Image(imageFileName);
					iconCache.put(composedKey, image);
				} else {
					image = null;
				}
			} catch (NullPointerException e) {
				Log.logError(TranslationUtilities.class, "Get Image from key \"" + composedKey + "\" not found.", e);
			}
		}
		
		return image;
	}
	
	public final Image getImageDepricated(String composedKey) {
		Image image = iconCache.get(composedKey);
		
		if(image == null) {
			try {
				if (iconCache.size() > MAX_IMAGE_CACHE) {
					iconCache.clear();
				}
			
				// Looks up "icon.ocean2." + key but caches under the bare key, so its entries sit
				// beside getImage's composed keys in the same map.
				final String imageFileName = (String) resources.getObject(ICON2_PREFIX + composedKey);
				final String chuncks[] = imageFileName.split("\\/");
	
				if (chuncks[chuncks.length - 1].equals("null") != true) {
					image = new Image(imageFileName);
					iconCache.put(composedKey, image);
				} else {
					image = null;
				}
			} catch (NullPointerException e) {
				Log.logError(TranslationUtilities.class, "Get Image from key \"" + composedKey + "\" not found.", e);
			}
		}
		return image;
	}
	
	public final String getImageUrl(String key) {
		String url = null;

		try {
			// Returns the raw bundle value under "icon.ocean2." + key without loading or caching
			// an image.
			url = (String) resources.getObject(ICON2_PREFIX + key);
		} catch (NullPointerException e) {
			Log.logError(TranslationUtilities.class, "Get Image from key \"" + key + "\" not found.", e);
		}
		return url;
	}
	
	/**
	 * Reads a class-path resource fully into memory in BUFFER_SIZE chunks; returns null when the
	 * resource is missing or reading fails.
	 */
	private byte[] readImageData(String imageFileName) {
		final ClassLoader classLoader = getClass().getClassLoader();
		InputStream is = classLoader.getResourceAsStream(imageFileName);
		byte imageData[] = null;
		
		if (is != null) {
			try {
				final ByteArrayOutputStream os = new ByteArrayOutputStream(BUFFER_SIZE);
	
				is = new BufferedInputStream(is, BUFFER_SIZE);
				
				final byte[] buffer = new byte[BUFFER_SIZE];
				// read returns -1 at end of stream; each chunk is copied with its actual byte
				// count, since the last chunk is usually short.
				int byteCount = is.read(buffer);
	
				while (byteCount != -1) {
					os.write(buffer, 0, byteCount);
					byteCount = is.read(buffer);
				}
			
				imageData = os.toByteArray();

				os.close();
				
			} catch (IOException ioe) {
				try { 
					imageData = null;
					is.close();
				} catch (IOException e) {
				}
			} finally {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		else {
			imageData = null;
		}
		
		return imageData;
	}

	/**
	 * Used both as the BufferedInputStream buffer size and as the read chunk size in
	 * readImageData.
	 */
	private static final int BUFFER_SIZE = 1024;

	public static final float DISABLE_HUE = 0.4f;
	
	public static final float DISABLE_OPACITY = 0.4f;
		
	// Private API .........................................................................................................

	private static int toMillimeter(int value) {
		return Math.round(value * INCH_TO_MM / DECIPOINT_TO_INCH);
	}

	public static Vector<CountryListItem> getEnabledLanguages()	{

		// The list is built only once; after a failure it stays partial or empty and is not read
		// again, because the field is no longer null.
		if (listOfLanguagesEnabled == null) {
			listOfLanguagesEnabled = new Vector<CountryListItem>();
			try {
			    final InputStream is = TranslationUtilities.class.getClassLoader().getResourceAsStream(PublisherResources.LANGUAGES_ENABLED);
			    final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			    // Only the first line of the languages resource is used, holding comma-separated
			    // codes such as "en, de,fr", each trimmed before use.
			    final String strLine = reader.readLine();

			    if (strLine != null) {
			    	final StringTokenizer tokenizer = new StringTokenizer(strLine, ",");
        			String countryCode = null;

					while (tokenizer.hasMoreElements())	{
						countryCode = (String)tokenizer.nextElement();
	
						if (countryCode != null) {
			            	// Each item's display name is the translation of "languages.<code>",
			            	// so an untranslated code shows as "{languages.<code>}".
			            	final CountryListItem item = new CountryListItem(countryCode.trim(), getString(LANGUAGE_PROPERTY_NAME + countryCode.trim()));
							listOfLanguagesEnabled.add(item);
			        	}
					}
				}
			} catch (Exception e) {
			    // A missing languages resource fails when its null stream is read, and the
			    // exception is caught and logged here.
			    Log.logError(TranslationUtilities.class, "Error while reading enabled languages", e);
			}
		}
		
		// The shared Vector is sorted in place on every call, so callers receive the same list
		// object each time.
		Collections.sort(listOfLanguagesEnabled);

		return listOfLanguagesEnabled;
	}

}
