/*
 * Stand-in for the auto-behaviour layout engine API (ABLE), which is outside code that no registry
 * serves: written from its callers in 021, 022 and 025 (see README).
 */
package com.syveno.able;

import com.syveno.generic.library.api.Library;

/**
 * The auto-behaviour engine: a device (rolls, trays, standard sizes, margins), a request (image,
 * media, transform, policies) and, after calculateMedia, the layout found. Sizes are in the
 * caller's units; int codes are those of the constant classes of this package.
 */
public interface AutoBehaviourApi extends Library {

	Object getLock();

	void init();

	void release();

	String getVersion();

	boolean addPredefinedStandardSize(int dimension1, int dimension2);

	boolean addDeviceFolderSize(int hardwareShortEdge, int selectedMediaLongEdge, int portraitLegendAnchor, int landscapeLegendAnchor, int foldType);

	boolean addVirtualRoll(int length, MediaProperties mediaProperties);

	boolean addVirtualTrayWH(int width, int height, MediaProperties mediaProperties);

	boolean addVirtualTrayOrient(int longEdSize, int shortEdSize, int abOrientation, MediaProperties mediaProperties);

	boolean resetStandardSizes();

	boolean resetDevice();

	boolean resetFoldingLegendAnchorStandards();

	boolean resetDeviceFolderSize();

	boolean setDeviceLengthRestrictions(int minCutLength, int safetyMediaCutLength);

	boolean addFoldWeightConstraints();

	boolean setDeviceHardwareMargins(Sides hwMargins, boolean cropToImageableArea);

	boolean setUserCrops(int top, int bottom, int left, int right);

	boolean setMarginRequest(double top, double bottom, double left, double right, boolean useHardwareMargins, boolean addMediaErrorMargins, int alignmentRequest);

	boolean setUserTransform(double userZoom, int userRotation, boolean flip);

	boolean setEdges(int leadingEdge, int trailingEdge);

	boolean setPolicies(double mediaErrorThreshold, int cutType, int mediaChoicePolicy, int equivSizePolicy, boolean weightChanges, int fitPolicy);

	boolean setPixelizationFactor(double faxFactor);

	boolean setImageOrientationOnMedia(int imageOrientationOnMedia, boolean imageIsUpSideDownOnMedia);

	boolean setAutoMediaRequest(MediaProperties requiredMediaProperties, int foldType, int foldMethod, int userOrientation, int orientPref);

	boolean setWidthMediaRequest(int requiredWidth, MediaProperties requiredMediaProperties, int foldType, int foldMethod, int userOrientation, int orientPref);

	boolean setMediaRequest(int requiredWidth, int requiredLength, MediaProperties requiredMediaProperties, int foldType, int foldMethod, int userOrientation, int orientPref);

	boolean setImageSize(double width, double length);

	boolean setLegendAnchorOnUserRotatedImage(int userSpecifiedLegendAnchor);

	boolean setInputPortraitToLandscapeRotation(PortraitToLandscapeRotation portraitToLandscapeRotation);

	boolean setInputLandscapeToPortraitRotation(LandscapeToPortraitRotation landscapeToPortraitRotation);

	boolean setOutputPortraitToLandscapeRotation(PortraitToLandscapeRotation portraitToLandscapeRotation);

	boolean setOutputLandscapeToPortraitRotation(LandscapeToPortraitRotation landscapeToPortraitRotation);

	PortraitToLandscapeRotation getInputPortraitToLandscapeRotation();

	LandscapeToPortraitRotation getInputLandscapeToPortraitRotation();

	PortraitToLandscapeRotation getOutputPortraitToLandscapeRotation();

	LandscapeToPortraitRotation getOutputLandscapeToPortraitRotation();

	boolean setRollOverTrayPreference(boolean rollOverTrayPreference);

	boolean setConversionFactorFromPoints(double vistuxFactor);

	boolean addAllProximaFoldStandards();

	boolean addAllDeviceFoldableCornerConstraints();

	boolean setFoldingMediaThreshold(double thresh);

	boolean setRequestedFolder(FolderType folderType);

	boolean calculateMedia();

	int getResolvedUserRotation();

	Sides getMediaErrorMargins();

	IntArea getFirstSizeForRoll(int requiredWidth);

	IntArea getFirstSizeForConstrainedRoll(int requiredWidth, int requestedOrientation, int fold, int usefulness);

	IntArea getNextSizeForRoll();

	int getABRotation();

	int getRIPRotation();

	int getFinalAlignment();

	int getLegendAnchorOnUserRotatedImage();

	double getRIPScale();

	Area getOutputMediaSize();

	Sides getRIPMargins();

	Area getOutputImageArea();

	Sides getRIPCrops();

	Area getFittedImageArea();

	int getStampDiagonalDegrees(int stampDiagonal, int stampType);

	int getSelectedMediaWeight();

	Area getSelectedMediaSize();

	int getSelectedLegendAnchor();

	boolean wasWeightChanged();

	boolean wasMediaErrorPolicyUsed();

	boolean wasAbleToFit();

	boolean wasTraySelected();

	boolean wasCroppedWithinThreshold();

	StampLocation adjustStamp(StampLocation stampLocation, int stampType);
}
