/*
 * Wraps the native auto-behaviour library behind the same AutoBehaviourApi interface and forwards
 * every call to the real instance. The real instance comes from LibraryProvider when this object
 * is built. Most methods run the library call first and then, if debug logging was on for this
 * class at construction, write a trace line. The line holds the method name, the readable
 * arguments and the result, so the log reads as the sequence of calls made. Integer codes are
 * turned into names through each code type's static toString, and struct arguments go through the
 * private formatters. The log helper writes a one-time header holding the library version before
 * the first traced line.
 */
package com.syveno.publisher.client.logic.able;

import com.syveno.able.ABOrientation;
import com.syveno.able.AbleImageOrientationOnMedia;
import com.syveno.able.Alignment;
import com.syveno.able.AlignmentRequest;
import com.syveno.able.Area;
import com.syveno.able.AutoBehaviourApi;
import com.syveno.able.CutType;
import com.syveno.able.FitPolicy;
import com.syveno.able.FoldMethod;
import com.syveno.able.FoldType;
import com.syveno.able.FolderType;
import com.syveno.able.FoldingLegendAnchor;
import com.syveno.able.ImageRotation;
import com.syveno.able.IntArea;
import com.syveno.able.LandscapeToPortraitRotation;
import com.syveno.able.MediaError;
import com.syveno.able.MediaProperties;
import com.syveno.able.MediaSelectionPolicy;
import com.syveno.able.Orientation;
import com.syveno.able.OrientationPreference;
import com.syveno.able.PortraitToLandscapeRotation;
import com.syveno.able.Sides;
import com.syveno.able.StampDiagonal;
import com.syveno.able.StampLocation;
import com.syveno.able.StampType;
import com.syveno.able.UserOrientation;
import com.syveno.able.UserRotation;
import com.syveno.able.UserSpecifiedLegendAnchor;
import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.util.Log;

public class AutoBehaviourInterfaceTrace implements AutoBehaviourApi {

	/**
	 * The loaded library instance that does all the work. It is set once in the constructor, and
	 * every public method delegates to it.
	 */
	private AutoBehaviourApi abInterface;
	/**
	 * Set to true until log() writes the header, then cleared, so the separator and version block
	 * appear only once per wrapper instance.
	 */
	private boolean firstLog = true;
	/**
	 * Read once at construction. Changing the log level for this class afterwards does not turn
	 * tracing on or off for an existing wrapper.
	 */
	private boolean debugMode;

	/**
	 * A LibraryProviderException is logged as fatal and rethrown wrapped in a RuntimeException.
	 * Construction therefore fails outright rather than leaving abInterface null for later calls
	 * to trip over.
	 */
	public AutoBehaviourInterfaceTrace() throws UnsatisfiedLinkError {
		try {
			abInterface = LibraryProvider.getProvider().getLibraryInstance(AutoBehaviourApi.class);
		} catch (LibraryProviderException e) {
			Log.logError(AutoBehaviourInterfaceTrace.class, "FATAL ERROR loading ABLE library", e);
			throw new RuntimeException(e);
		}
		// Only reached when the library loaded. The debug flag decides, for the rest of this
		// object's life, whether the traced methods build their argument strings at all.
		debugMode = Log.isDebugMode(AutoBehaviourInterfaceTrace.class);
    }

	/**
	 * Hands back the wrapped library's lock object unchanged and writes no trace line.
	 */
	public Object getLock() {
		return abInterface.getLock();
	}

	/**
	 * Lifecycle calls go straight through without a trace entry, so they never appear in the
	 * logged scenario.
	 */
	public void init() {
		abInterface.init();
	}

	public void release() {
		abInterface.release();
	}

	/**
	 * Every traced method follows the same order: call the library, keep the result, log, return
	 * that same result. The logged value is therefore exactly what the caller gets, and nothing is
	 * formatted unless debugMode is set. Example: addPredefinedStandardSize(210, 297) returning
	 * true logs "    addPredefinedStandardSize( 210, 297 ) = true".
	 */
	public boolean addPredefinedStandardSize(int dimension1, int dimension2) {
		boolean b = abInterface.addPredefinedStandardSize(dimension1, dimension2);
	    if (debugMode) {
	    	String[] parameters = new String[] { dimension1 + "", dimension2 + "" };
	    	log("addPredefinedStandardSize",parameters, b + "");
	    }
	    return b;
    }

	public boolean addDeviceFolderSize(int hardwareShortEdge, int SelectedMediaLongEdge, int portraitLegendAnchor, int landscapeLegendAnchor, int foldType) {
	    boolean b = abInterface.addDeviceFolderSize(hardwareShortEdge, SelectedMediaLongEdge, portraitLegendAnchor, landscapeLegendAnchor, foldType);
	    if (debugMode) {
	    	// The two anchors go through FoldingLegendAnchor.toString and the fold type through
	    	// FoldType.toString, so the trace shows names instead of raw codes. The two edge sizes
	    	// are printed as plain numbers.
	    	String[] parameters = new String[] { hardwareShortEdge + "", SelectedMediaLongEdge + "", FoldingLegendAnchor.toString(portraitLegendAnchor), FoldingLegendAnchor.toString(landscapeLegendAnchor), FoldType.toString(foldType) };
	    	log("addDeviceFolderSize",parameters, b + "");
	    }
	    return b;
    }

	public boolean addVirtualRoll(int length, MediaProperties mediaProperties) {
	    boolean b = abInterface.addVirtualRoll(length, mediaProperties);
	    if (debugMode) {
	    	// mediaPropertiesToString reads fields of its argument. A null MediaProperties would
	    	// throw NullPointerException here, in debug mode only, after the library call has
	    	// already run.
	    	String[] parameters = new String[] { length + "", mediaPropertiesToString(mediaProperties) };
	    	log("addVirtualRoll",parameters, b + "");
	    }
	    return b;
    }
	
	public boolean addVirtualTrayWH(int width, int height, MediaProperties mediaProperties) {
	    boolean b = abInterface.addVirtualTrayWH(width, height, mediaProperties);
	    if (debugMode) {
	    	String[] parameters = new String[] {width + "", height + "", mediaPropertiesToString(mediaProperties)};
	    	log("addVirtualTrayWH",parameters, b + "");
	    }
	    return b;
    }

	public boolean addVirtualTrayOrient(int longEdSize, int shortEdSize, int abOrientation, MediaProperties mediaProperties) {
	    boolean b = abInterface.addVirtualTrayOrient(longEdSize, shortEdSize, abOrientation, mediaProperties);
	    if (debugMode) {
	    	// Only the orientation code is translated, through ABOrientation.toString. The two
	    	// edge sizes are printed as given.
	    	String[] parameters = new String[] {longEdSize + "", shortEdSize + "", ABOrientation.toString(abOrientation), mediaPropertiesToString(mediaProperties)};
	    	log("addVirtualTrayOrient",parameters, b + "");
	    }
	    return b;
    }

	public boolean resetStandardSizes() {
	    boolean b = abInterface.resetStandardSizes();
	    if (debugMode) {
	    	// An empty array still produces brackets: the line comes out as "
	    	// resetStandardSizes(  ) = true", with two spaces between the parentheses.
	    	String[] parameters = new String[] {};
	    	log("resetStandardSizes",parameters, b + "");
	    }
	    return b;
    }

	public boolean resetDevice() {
	    boolean b = abInterface.resetDevice();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("resetDevice",parameters, b + "");
	    }
	    return b;
    }

	public boolean resetFoldingLegendAnchorStandards() {
	    boolean b = abInterface.resetFoldingLegendAnchorStandards();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("resetFoldingLegendAnchorStandards",parameters, b + "");
	    }
	    return b;
    }

	public boolean resetDeviceFolderSize() {
	    boolean b = abInterface.resetDeviceFolderSize();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("resetDeviceFolderSize",parameters, b + "");
	    }
	    return b;
    }

	public boolean setDeviceLengthRestrictions(int minCutLength, int safetyMediaCutLength) {
	    boolean b = abInterface.setDeviceLengthRestrictions(minCutLength, safetyMediaCutLength);
	    if (debugMode) {
	    	String[] parameters = new String[] {minCutLength + "", safetyMediaCutLength + ""};
	    	log("setDeviceLengthRestrictions",parameters, b + "");
	    }
	    return b;
    }

	public boolean addFoldWeightConstraints() {
	    boolean b = abInterface.addFoldWeightConstraints();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("addFoldWeightConstraints",parameters, b + "");
	    }
	    return b;
    }

	public boolean setDeviceHardwareMargins(Sides hwMargins, boolean cropToImageableArea) {
	    boolean b = abInterface.setDeviceHardwareMargins(hwMargins, cropToImageableArea);
	    if (debugMode) {
	    	// The margins are expanded with sidesToString, which dereferences the Sides object, so
	    	// a null hwMargins fails only when tracing.
	    	String[] parameters = new String[] {sidesToString(hwMargins), cropToImageableArea + ""};
	    	log("setDeviceHardwareMargins",parameters, b + "");
	    }
	    return b;
    }

	public boolean setUserCrops(int top, int bottom, int left, int right) {
	    boolean b = abInterface.setUserCrops(top, bottom, left, right);
	    if (debugMode) {
	    	String[] parameters = new String[] {top + "", bottom + "", left + "", right + ""};
	    	log("setUserCrops",parameters, b + "");
	    }
	    return b;
    }

	public boolean setMarginRequest(double top, double bottom, double left, double right, boolean useHardwareMargins, boolean addMediaErrorMargins, int alignmentRequest) {
	    boolean b = abInterface.setMarginRequest(top, bottom, left, right, useHardwareMargins, addMediaErrorMargins, alignmentRequest);
	    if (debugMode) {
	    	// The four double margins use Java's default double text (for example 5.0 or 0.25).
	    	// The last argument is shown as its AlignmentRequest name.
	    	String[] parameters = new String[] {top + "", bottom + "", left + "", right + "", useHardwareMargins + "", addMediaErrorMargins + "", AlignmentRequest.toString(alignmentRequest)};
	    	log("setMarginRequest", parameters, b + "");
	    }
	    return b;
    }

	public boolean setUserTransform(double userZoom, int userRotation, boolean flip) {
	    boolean b = abInterface.setUserTransform(userZoom, userRotation, flip);
	    if (debugMode) {
	    	// Zoom is printed as a double and the rotation code as its UserRotation name.
	    	String[] parameters = new String[] {userZoom + "", UserRotation.toString(userRotation), flip + ""};
	    	log("setUserTransform", parameters, b + "");
	    }
	    return b;
    }

	public boolean setEdges(int leadingEdge, int trailingEdge) {
	    boolean b = abInterface.setEdges(leadingEdge, trailingEdge);
	    if (debugMode) {
	    	String[] parameters = new String[] {leadingEdge + "", trailingEdge + ""};
	    	log("setEdges", parameters, b + "");
	    }
	    return b;
    }

	public boolean setPolicies(double mediaErrorThreshold, int cutType, int mediaChoicePolicy, int equivSizePolicy, boolean weightChanges, int fitPolicy) {
	    boolean b = abInterface.setPolicies(mediaErrorThreshold, cutType, mediaChoicePolicy, equivSizePolicy, weightChanges, fitPolicy);
	    if (debugMode) {
	    	// Each integer policy is matched to its own type for naming: cutType to CutType,
	    	// mediaChoicePolicy to MediaSelectionPolicy, equivSizePolicy to MediaError, and
	    	// fitPolicy to FitPolicy.
	    	String[] parameters = new String[] {mediaErrorThreshold + "", CutType.toString(cutType), MediaSelectionPolicy.toString(mediaChoicePolicy), MediaError.toString(equivSizePolicy), weightChanges + "", FitPolicy.toString(fitPolicy) };
	    	log("setPolicies", parameters, b + "");
	    }
	    return b;
    }

	public boolean setPixelizationFactor(double faxFactor) {
	    boolean b = abInterface.setPixelizationFactor(faxFactor);
	    if (debugMode) {
	    	String[] parameters = new String[] {faxFactor + ""};
	    	log("setPixelizationFactor", parameters, b + "");
	    }
	    return b;
    }

	public boolean setImageOrientationOnMedia(int imageOrientationOnMedia, boolean imageIsUpSideDownOnMedia) {
	    boolean b = abInterface.setImageOrientationOnMedia(imageOrientationOnMedia, imageIsUpSideDownOnMedia);
	    if (debugMode) {
	    	// The orientation code is named through AbleImageOrientationOnMedia. The upside-down
	    	// flag is printed as true or false.
	    	String[] parameters = new String[] {AbleImageOrientationOnMedia.toString(imageOrientationOnMedia), imageIsUpSideDownOnMedia + ""};
	    	log("setImageOrientationOnMedia", parameters, b + "");
	    }
	    return b;
	}

	public boolean setAutoMediaRequest(MediaProperties requiredMediaProperties, int foldType, int foldMethod, int userOrientation, int orientPref) {
	    boolean b = abInterface.setAutoMediaRequest(requiredMediaProperties, foldType, foldMethod, userOrientation, orientPref);
	    if (debugMode) {
	    	// The three media request methods share the same trailing four codes, named through
	    	// FoldType, FoldMethod, UserOrientation and OrientationPreference. Their trace lines
	    	// differ only in the leading size arguments.
	    	String[] parameters = new String[] {mediaPropertiesToString(requiredMediaProperties), FoldType.toString(foldType), FoldMethod.toString(foldMethod), UserOrientation.toString(userOrientation), OrientationPreference.toString(orientPref)};
	    	log("setAutoMediaRequest", parameters, b + "");
	    }
	    return b;
    }

	public boolean setWidthMediaRequest(int requiredWidth, MediaProperties requiredMediaProperties, int foldType, int foldMethod, int userOrientation, int orientPref) {
	    boolean b = abInterface.setWidthMediaRequest(requiredWidth, requiredMediaProperties, foldType, foldMethod, userOrientation, orientPref);
	    if (debugMode) {
	    	String[] parameters = new String[] {requiredWidth + "", mediaPropertiesToString(requiredMediaProperties), FoldType.toString(foldType), FoldMethod.toString(foldMethod), UserOrientation.toString(userOrientation), OrientationPreference.toString(orientPref)};
	    	log("setWidthMediaRequest", parameters, b + "");
	    }
	    return b;
    }

	public boolean setMediaRequest(int requiredWidth, int requiredLength, MediaProperties requiredMediaProperties,
	        int foldType, int foldMethod, int userOrientation, int orientPref) {
	    boolean b = abInterface.setMediaRequest(requiredWidth, requiredLength, requiredMediaProperties, foldType, foldMethod, userOrientation,orientPref);
	    if (debugMode) {
	    	String[] parameters = new String[] {requiredWidth + "", requiredLength + "", mediaPropertiesToString(requiredMediaProperties), FoldType.toString(foldType), FoldMethod.toString(foldMethod), UserOrientation.toString(userOrientation), OrientationPreference.toString(orientPref)};
	    	log("setMediaRequest", parameters, b + "");
	    }
	    return b;
    }

	public boolean setImageSize(double width, double length) {
	    boolean b = abInterface.setImageSize(width, length);
	    if (debugMode) {
	    	String[] parameters = new String[] {width + "", length + ""};
	    	log("setImageSize", parameters, b + "");
	    }
	    return b;
    }

	public boolean setLegendAnchorOnUserRotatedImage(int userSpecifiedLegendAnchor) {
	    boolean b = abInterface.setLegendAnchorOnUserRotatedImage(userSpecifiedLegendAnchor);
	    if (debugMode) {
	    	// The anchor code is named through UserSpecifiedLegendAnchor, while the matching
	    	// getter further down uses FoldingLegendAnchor for its result.
	    	String[] parameters = new String[] {UserSpecifiedLegendAnchor.toString(userSpecifiedLegendAnchor)};
	    	log("setLegendAnchorOnUserRotatedImage", parameters, b + "");
	    }
	    return b;
    }

	public boolean setInputPortraitToLandscapeRotation(PortraitToLandscapeRotation portraitToLandscapeRotation) {
		boolean result = abInterface.setInputPortraitToLandscapeRotation(portraitToLandscapeRotation);
		if (debugMode) {
			// Object-typed arguments are concatenated with the empty string, which uses their own
			// toString and prints "null" for a null value without throwing.
			String[] parameters = new String[] { portraitToLandscapeRotation + "" };
			// The trace label here is "setPortraitToLandscapeRotation", without the "Input" of the
			// method name. Searches through the log must use the label as written.
			log("setPortraitToLandscapeRotation", parameters, result + "");
		}
		return result;
	}
	
	public LandscapeToPortraitRotation getInputLandscapeToPortraitRotation() {
		LandscapeToPortraitRotation value = abInterface.getInputLandscapeToPortraitRotation();
		if (debugMode) {
			// Getters without arguments put the returned value in the parameter slot and pass an
			// empty return string. The line reads "    getLandscapeToPortraitRotation( value ) =
			// ", and its label also drops "Input".
			String[] parameters = new String[] { value + "" };
			log("getLandscapeToPortraitRotation", parameters, "");
		}
		return value;
	}
	
	public LandscapeToPortraitRotation getOutputLandscapeToPortraitRotation() {
		LandscapeToPortraitRotation value = abInterface.getOutputLandscapeToPortraitRotation();
		if (debugMode) {
			String[] parameters = new String[] { value + "" };
			log("getOutputLandscapeToPortraitRotation", parameters, "");
		}
		return value;
	}
	
	public PortraitToLandscapeRotation getOutputPortraitToLandscapeRotation() {
		PortraitToLandscapeRotation value = abInterface.getOutputPortraitToLandscapeRotation();
		if (debugMode) {
			String[] parameters = new String[] { value + "" };
			log("getOutputPortraitToLandscapeRotation", parameters, "");
		}
		return value;
	}
	
	public PortraitToLandscapeRotation getInputPortraitToLandscapeRotation() {
		PortraitToLandscapeRotation value = abInterface.getInputPortraitToLandscapeRotation();
		if (debugMode) {
			String[] parameters = new String[] { value + "" };
			// Logged as "getPortraitToLandscapeRotation", again without the "Input" prefix, while
			// the output-side getters keep their full names.
			log("getPortraitToLandscapeRotation", parameters, "");
		}
		return value;
	}
	
	public boolean setInputLandscapeToPortraitRotation(LandscapeToPortraitRotation landscapeToPortraitRotation) {
		boolean result = abInterface.setInputLandscapeToPortraitRotation(landscapeToPortraitRotation);
		if (debugMode) {
			String[] parameters = new String[] { landscapeToPortraitRotation + "" };
			// The setter for the input landscape-to-portrait rotation is traced as
			// "setLandscapeToPortraitRotation".
			log("setLandscapeToPortraitRotation", parameters, result + "");
		}
		return result;
	}
	
	public boolean setOutputLandscapeToPortraitRotation(LandscapeToPortraitRotation landscapeToPortraitRotation) {
		boolean result = abInterface.setOutputLandscapeToPortraitRotation(landscapeToPortraitRotation);
		if (debugMode) {
			String[] parameters = new String[] { landscapeToPortraitRotation + "" };
			log("setOutputLandscapeToPortraitRotation", parameters, result + "");
		}
		return result;
	}
	
	public boolean setOutputPortraitToLandscapeRotation(PortraitToLandscapeRotation portraitToLandscapeRotation) {
		boolean result = abInterface.setOutputPortraitToLandscapeRotation(portraitToLandscapeRotation);
		if (debugMode) {
			String[] parameters = new String[] { portraitToLandscapeRotation + "" };
			log("setOutputPortraitToLandscapeRotation", parameters, result + "");
		}
		return result;
	}
	
	public boolean setRollOverTrayPreference(boolean rollOverTrayPreference) {
	    boolean b = abInterface.setRollOverTrayPreference(rollOverTrayPreference);
	    if (debugMode) {
	    	String[] parameters = new String[] {rollOverTrayPreference +""};
	    	log("setRollOverTrayPreference", parameters, b + "");
	    }
	    return b;
    }

	public boolean calculateMedia() {
	    // Traced like the setters: no parameters, and the boolean the library returns is shown
	    // after "=".
	    boolean b = abInterface.calculateMedia();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("calculateMedia", parameters, b + "");
	    }
	    return b;
    }

	public int getResolvedUserRotation() {
	    int imageRotation = abInterface.getResolvedUserRotation();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	// Integer results from the rotation getters are named through ImageRotation.toString
	    	// before being logged. The raw int is still what gets returned.
	    	log("getResolvedUserRotation", parameters, ImageRotation.toString(imageRotation));
	    }
	    return imageRotation;
    }

	public Sides getMediaErrorMargins() {
	    Sides s = abInterface.getMediaErrorMargins();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("getMediaErrorMargins", parameters, sidesToString(s));
	    }
	    return s;
    }

	public IntArea getFirstSizeForRoll(int requiredWidth) {
	    IntArea ia = abInterface.getFirstSizeForRoll(requiredWidth);
	    if (debugMode) {
	    	String[] parameters = new String[] {requiredWidth + ""};
	    	// The result is logged with ia.toString(). If the library returned null, tracing would
	    	// throw NullPointerException, while a non-debug run would just pass the null on.
	    	log("getFirstSizeForRoll", parameters, ia.toString());
	    }
	    return ia;
    }

	public IntArea getFirstSizeForConstrainedRoll(int requiredWidth, int requestedOrientation, int fold, int usefulness) {
	    IntArea ia = abInterface.getFirstSizeForConstrainedRoll(requiredWidth, requestedOrientation, fold, usefulness);
	    if (debugMode) {
	    	// The last argument, usefulness, is named through FoldMethod.toString, and fold
	    	// through FoldType.toString.
	    	String[] parameters = new String[] {requiredWidth + "", Orientation.toString(requestedOrientation), FoldType.toString(fold), FoldMethod.toString(usefulness)};
	    	log("getFirstSizeForConstrainedRoll", parameters, ia.toString());
	    }
	    return ia;
    }
	
	public IntArea getNextSizeForRoll() {
	    IntArea ia = abInterface.getNextSizeForRoll();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("getNextSizeForRoll", parameters, ia.toString());
	    }
	    return ia;
    }

	public int getABRotation() {
	    int i = abInterface.getABRotation();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("getABRotation", parameters, ImageRotation.toString(i));
	    }
	    return i;
    }

	public int getRIPRotation() {
	    int i = abInterface.getRIPRotation();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("getRIPRotation", parameters, ImageRotation.toString(i));
	    }
	    return i;
    }

	public int getFinalAlignment() {
	    int i = abInterface.getFinalAlignment();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	// The alignment code returned is logged under its Alignment name.
	    	log("getFinalAlignment", parameters, Alignment.toString(i));
	    }
	    return i;
    }

	public int getLegendAnchorOnUserRotatedImage() {
	    int i = abInterface.getLegendAnchorOnUserRotatedImage();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	// The result is named with FoldingLegendAnchor, the same type used for device folder
	    	// anchors.
	    	log("getLegendAnchorOnUserRotatedImage", parameters, FoldingLegendAnchor.toString(i));
	    }
	    return i;
    }

	public double getRIPScale() {
	    double d = abInterface.getRIPScale();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("getRIPScale", parameters, d + "");
	    }
	    return d;
    }

	public Area getOutputMediaSize() {
	    Area a = abInterface.getOutputMediaSize();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	// Area results rely on Area's own toString for their text, and a null result fails
	    	// only in debug mode.
	    	log("getOutputMediaSize", parameters, a.toString());
	    }
	    return a;
    }

	public Sides getRIPMargins() {
	    Sides s = abInterface.getRIPMargins();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	// Margin results share the bracketed top, bottom, left, right layout produced by
	    	// sidesToString.
	    	log("getRIPMargins", parameters, sidesToString(s));
	    }
	    return s;
    }

	public Area getOutputImageArea() {
	    Area a = abInterface.getOutputImageArea();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("getOutputImageArea", parameters, a.toString());
	    }
	    return a;
    }

	public Sides getRIPCrops() {
	    Sides s = abInterface.getRIPCrops();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("getRIPCrops", parameters, sidesToString(s));
	    }
	    return s;
    }

	public Area getFittedImageArea() {
	    Area a = abInterface.getFittedImageArea();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("getFittedImageArea", parameters, a.toString());
	    }
	    return a;
    }

	public int getStampDiagonalDegrees(int stampDiagonal, int stampType) {
	    int i = abInterface.getStampDiagonalDegrees(stampDiagonal, stampType);
	    if (debugMode) {
	    	// Both codes are named, through StampDiagonal and StampType. The degrees come back as
	    	// a plain int.
	    	String[] parameters = new String[] {StampDiagonal.toString(stampDiagonal), StampType.toString(stampType)};
	    	log("getStampDiagonalDegrees", parameters, i + "");
	    }
	    return i;
    }

	public int getSelectedMediaWeight() {
	    int i = abInterface.getSelectedMediaWeight();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("getSelectedMediaWeight", parameters, i + "");
	    }
	    return i;
    }

	public Area getSelectedMediaSize() {
	    Area a = abInterface.getSelectedMediaSize();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("getSelectedMediaSize", parameters, a.toString());
	    }
	    return a;
    }

	public int getSelectedLegendAnchor() {
	    int i = abInterface.getSelectedLegendAnchor();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("getSelectedLegendAnchor", parameters, FoldingLegendAnchor.toString(i));
	    }
	    return i;
    }

	public boolean wasWeightChanged() {
	    boolean b = abInterface.wasWeightChanged();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("wasWeightChanged", parameters, b + "");
	    }
	    return b;
    }

	public boolean wasMediaErrorPolicyUsed() {
	    boolean b = abInterface.wasMediaErrorPolicyUsed();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("wasMediaErrorPolicyUsed", parameters, b + "");
	    }
	    return b;
    }

	public boolean wasAbleToFit() {
	    boolean b = abInterface.wasAbleToFit();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("wasAbleToFit", parameters, b + "");
	    }
	    return b;
    }

	public boolean wasTraySelected() {
	    boolean b = abInterface.wasTraySelected();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("wasTraySelected", parameters, b + "");
	    }
	    return b;
    }

	public StampLocation adjustStamp(StampLocation stampLocation, int stampType) {
	    StampLocation sl = abInterface.adjustStamp(stampLocation, stampType);
	    if (debugMode) {
	    	String[] parameters = new String[] {stampLocationToString(stampLocation), StampType.toString(stampType)};
	    	// Both the incoming and the adjusted StampLocation are formatted, so one trace line
	    	// shows the stamp before and after the library changed it.
	    	log("adjustStamp", parameters, stampLocationToString(sl));
	    }
	    return sl;
    }

	public boolean setConversionFactorFromPoints(double vistuxFactor) {
	    boolean b = abInterface.setConversionFactorFromPoints(vistuxFactor);
	    if (debugMode) {
	    	String[] parameters = new String[] {vistuxFactor + ""};
	    	log("setConversionFactorFromPoints", parameters, b + "");
	    }
	    return b;
    }

	public boolean addAllProximaFoldStandards() {
	    boolean b = abInterface.addAllProximaFoldStandards();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	// Logged as "addProximaFoldStandards", without the "All" in the method name.
	    	log("addProximaFoldStandards", parameters, b + "");
	    }
	    return b;
    }

	public boolean addAllDeviceFoldableCornerConstraints() {
	    boolean b = abInterface.addAllDeviceFoldableCornerConstraints();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	// Logged as "addDeviceFoldableCornerConstraints", again dropping "All".
	    	log("addDeviceFoldableCornerConstraints", parameters, b + "");
	    }
	    return b;
    }

	public boolean setFoldingMediaThreshold(double thresh) {
	    boolean b = abInterface.setFoldingMediaThreshold(thresh);
	    if (debugMode) {
	    	String[] parameters = new String[] {thresh + ""};
	    	log("setFoldingMediaThreshold", parameters, b + "");
	    }
	    return b;
    }

	public boolean wasCroppedWithinThreshold() {
	    boolean b = abInterface.wasCroppedWithinThreshold();
	    if (debugMode) {
	    	String[] parameters = new String[] {};
	    	log("wasCroppedWithinThreshold", parameters, b + "");
	    }
	    return b;
    }
	
	// Utility method to convert a StampLocation to a String.
	private String stampLocationToString(StampLocation stampLocation) {
		// Output shape: "[rotation:R; fittedImageAnchor:NAME; xOffset:X; yOffset:Y]". Only the
		// anchor is translated, through Alignment.toString; the other three fields are printed
		// raw.
		StringBuffer buffer = new StringBuffer();
		buffer.append("["); //$NON-NLS-1$
		buffer.append("rotation:" + stampLocation.rotation); //$NON-NLS-1$
		buffer.append("; "); //$NON-NLS-1$
		buffer.append("fittedImageAnchor:" + Alignment.toString(stampLocation.fittedImageAnchor)); //$NON-NLS-1$
		buffer.append("; "); //$NON-NLS-1$
		buffer.append("xOffset:" + stampLocation.xOffset); //$NON-NLS-1$
		buffer.append("; "); //$NON-NLS-1$
		buffer.append("yOffset:" + stampLocation.yOffset); //$NON-NLS-1$
		buffer.append("]"); //$NON-NLS-1$

		return buffer.toString();

	}

	// Utility method to convert a MediaProperties to a String.
	private String mediaPropertiesToString(MediaProperties mediaProperties) {
		// Produces "[color:C; type:T; weight:W]" from the three public fields, each printed with
		// plain string concatenation.
		StringBuffer buffer = new StringBuffer();
		buffer.append("["); //$NON-NLS-1$
		buffer.append("color:" + mediaProperties.color); //$NON-NLS-1$
		buffer.append("; "); //$NON-NLS-1$
		buffer.append("type:" + mediaProperties.type); //$NON-NLS-1$
		buffer.append("; "); //$NON-NLS-1$
		buffer.append("weight:" + mediaProperties.weight); //$NON-NLS-1$
		buffer.append("]"); //$NON-NLS-1$

		return buffer.toString();

	}

	// Utility method to convert a Sides to a String.
	private String sidesToString(Sides sides) {
		// Produces "[top:T; bottom:B; left:L; right:R]". The order follows the field reads here,
		// not the order the library takes margins in.
		StringBuffer buffer = new StringBuffer();
		buffer.append("["); //$NON-NLS-1$
		buffer.append("top:" + sides.top); //$NON-NLS-1$
		buffer.append("; "); //$NON-NLS-1$
		buffer.append("bottom:" + sides.bottom); //$NON-NLS-1$
		buffer.append("; "); //$NON-NLS-1$
		buffer.append("left:" + sides.left); //$NON-NLS-1$
		buffer.append("; "); //$NON-NLS-1$
		buffer.append("right:" + sides.right); //$NON-NLS-1$
		buffer.append("]"); //$NON-NLS-1$

		return buffer.toString();

	}

    public String getVersion()
    {
	// Not traced. log() also asks the library for its version directly, so building the header
	// never adds a trace line of its own.
	return abInterface.getVersion();
    }

	public boolean setRequestedFolder(FolderType folderType) {
		boolean result = abInterface.setRequestedFolder(folderType);
		// This method builds and logs its trace line without checking debugMode. Every call
		// formats the folder type and hands a line to Log.logDebug, and the first such call also
		// triggers the header. The label starts with a capital "S".
		String[] parameters = new String[] { folderType + "" };
		log("SetRequestedFolder", parameters, result + "");
		return result;
	}
	
	// Utility method to append a string in the log file.
	private void log(String method, String[] parameters, String returnedValue) {
		// The header is written lazily, at the first traced call rather than in the constructor. A
		// wrapper that never traces never queries the version for logging.
		if (firstLog) {
			Log.logDebug(this, "-----------------------------------------------"); //$NON-NLS-1$
			String version = abInterface.getVersion();
			// Marks the start of a scenario in the log. The lines that follow are the calls in the
			// order this wrapper received them.
			Log.logDebug(this, "AB scenario calls with version " + version + ":"); //$NON-NLS-1$ //$NON-NLS-2$
			Log.logDebug(this, ""); //$NON-NLS-1$
			firstLog = false;
		}
		// Build the string to write
		StringBuffer buffer = new StringBuffer("    " + method);  //$NON-NLS-1$
		buffer.append("( ");  //$NON-NLS-1$
		// Joins the parameters with ", ". With {"1", "2", "3", "4"} and result "true",
		// setUserCrops logs "    setUserCrops( 1, 2, 3, 4 ) = true".
		for (int i = 0; i < parameters.length; i++) {
			buffer.append(parameters[i]);
			// The separator is added only before the last element, so no trailing comma appears.
			// With one element the check fails at once, and none is added.
			if (i < parameters.length -1) {
				buffer.append(", "); //$NON-NLS-1$
			}
		}
		buffer.append(" )");  //$NON-NLS-1$
		buffer.append(" = " + returnedValue); //$NON-NLS-1$
		// The finished line goes through Log.logDebug, so whether it reaches the log output still
		// depends on the logging configuration.
		Log.logDebug(this, buffer.toString());
	}
}
