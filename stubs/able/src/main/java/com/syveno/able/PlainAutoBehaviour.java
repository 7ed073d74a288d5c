/*
 * Plain stand-in for the auto-behaviour layout engine (ABLE), a native library of the maker's that
 * is not rebuilt (see README). It lays one image out on the media it is given: user rotation from
 * the image shape, layout rotation from the orientation request, media choice by size and policy,
 * scale by fit policy, position by alignment, and the crops that remain. Folding standards, fold
 * weights and media error margins are accepted and not modelled.
 */
package com.syveno.able;

import java.util.ArrayList;
import java.util.List;

public class PlainAutoBehaviour implements AutoBehaviourApi {

	private static final int AUTO = 0;
	private static final int WIDTH = 1;
	private static final int SIZE = 2;

	/** A roll (length 0: cut as needed) or a tray sheet, width across the feed. */
	private static class Medium {
		final double width;
		final double length;
		final boolean tray;
		final MediaProperties properties;

		Medium(double width, double length, boolean tray, MediaProperties properties) {
			this.width = width;
			this.length = length;
			this.tray = tray;
			this.properties = properties;
		}
	}

	/** One way of placing the image on a medium. */
	private static class Layout {
		Medium medium;
		int turn;
		double scale;
		double mediaLength;
		double fittedWidth;
		double fittedLength;
		Sides margins;
		Sides crops;
		int alignment;
		boolean fits;
	}

	private final Object lock = new Object();
	private final List<Medium> media = new ArrayList<Medium>();
	private final List<int[]> standardSizes = new ArrayList<int[]>();
	private final List<IntArea> rollSizes = new ArrayList<IntArea>();
	private int rollSizeIndex;

	private Sides hardwareMargins;
	private int minCutLength;
	private Sides userCrops;
	private Sides userMargins;
	private boolean useHardwareMargins;
	private int alignmentRequest;
	private double zoom;
	private int userRotation;
	private boolean flip;
	private int leadingEdge;
	private int trailingEdge;
	private double threshold;
	private int cutType;
	private int selectionPolicy;
	private int fitPolicy;
	private int orientationOnMedia;
	private boolean upsideDown;
	private int requestKind;
	private double requestWidth;
	private double requestLength;
	private MediaProperties requestProperties;
	private int orientationPreference;
	private boolean rollOverTray;
	private double imageWidth;
	private double imageLength;
	private int legendAnchor;
	private PortraitToLandscapeRotation inputP2L;
	private LandscapeToPortraitRotation inputL2P;
	private PortraitToLandscapeRotation outputP2L;
	private LandscapeToPortraitRotation outputL2P;

	private int resolvedRotation;
	private Layout result;

	public PlainAutoBehaviour() {
		init();
	}

	public Object getLock() {
		return lock;
	}

	public void init() {
		media.clear();
		standardSizes.clear();
		hardwareMargins = new Sides();
		minCutLength = 0;
		userCrops = new Sides();
		userMargins = new Sides();
		useHardwareMargins = false;
		alignmentRequest = 19;
		zoom = 1;
		userRotation = 150;
		flip = false;
		leadingEdge = 0;
		trailingEdge = 0;
		threshold = 0;
		cutType = 21;
		selectionPolicy = 72;
		fitPolicy = 31;
		orientationOnMedia = 112;
		upsideDown = false;
		requestKind = AUTO;
		requestProperties = null;
		orientationPreference = 95;
		rollOverTray = true;
		imageWidth = 0;
		imageLength = 0;
		legendAnchor = 144;
		resolvedRotation = -1;
		result = null;
	}

	public void release() {
		init();
	}

	public String getVersion() {
		return "plain stand-in 1.0";
	}

	public boolean addPredefinedStandardSize(int dimension1, int dimension2) {
		standardSizes.add(new int[] { Math.min(dimension1, dimension2), Math.max(dimension1, dimension2) });
		return dimension1 > 0 && dimension2 > 0;
	}

	public boolean addDeviceFolderSize(int hardwareShortEdge, int selectedMediaLongEdge, int portraitLegendAnchor, int landscapeLegendAnchor, int foldType) {
		return true;
	}

	public boolean addVirtualRoll(int length, MediaProperties mediaProperties) {
		media.add(new Medium(length, 0, false, mediaProperties));
		return length > 0;
	}

	public boolean addVirtualTrayWH(int width, int height, MediaProperties mediaProperties) {
		media.add(new Medium(width, height, true, mediaProperties));
		return width > 0 && height > 0;
	}

	public boolean addVirtualTrayOrient(int longEdSize, int shortEdSize, int abOrientation, MediaProperties mediaProperties) {
		// 102 portrait: the short edge leads, so it runs across the feed.
		return abOrientation == 102 ? addVirtualTrayWH(shortEdSize, longEdSize, mediaProperties) : addVirtualTrayWH(longEdSize, shortEdSize, mediaProperties);
	}

	public boolean resetStandardSizes() {
		standardSizes.clear();
		return true;
	}

	public boolean resetDevice() {
		media.clear();
		result = null;
		return true;
	}

	public boolean resetFoldingLegendAnchorStandards() {
		return true;
	}

	public boolean resetDeviceFolderSize() {
		return true;
	}

	public boolean setDeviceLengthRestrictions(int minCutLength, int safetyMediaCutLength) {
		this.minCutLength = minCutLength;
		return minCutLength >= 0;
	}

	public boolean addFoldWeightConstraints() {
		return true;
	}

	public boolean setDeviceHardwareMargins(Sides hwMargins, boolean cropToImageableArea) {
		hardwareMargins = new Sides(hwMargins.top, hwMargins.bottom, hwMargins.left, hwMargins.right);
		return true;
	}

	public boolean setUserCrops(int top, int bottom, int left, int right) {
		userCrops = new Sides(top, bottom, left, right);
		return top >= 0 && bottom >= 0 && left >= 0 && right >= 0;
	}

	public boolean setMarginRequest(double top, double bottom, double left, double right, boolean useHardwareMargins, boolean addMediaErrorMargins, int alignmentRequest) {
		userMargins = new Sides(top, bottom, left, right);
		this.useHardwareMargins = useHardwareMargins;
		this.alignmentRequest = alignmentRequest;
		return alignmentRequest >= 10 && alignmentRequest <= 19;
	}

	public boolean setUserTransform(double userZoom, int userRotation, boolean flip) {
		this.zoom = userZoom / 100;
		this.userRotation = userRotation;
		this.flip = flip;
		return userZoom > 0;
	}

	public boolean setEdges(int leadingEdge, int trailingEdge) {
		this.leadingEdge = leadingEdge;
		this.trailingEdge = trailingEdge;
		return true;
	}

	public boolean setPolicies(double mediaErrorThreshold, int cutType, int mediaChoicePolicy, int equivSizePolicy, boolean weightChanges, int fitPolicy) {
		this.threshold = mediaErrorThreshold;
		this.cutType = cutType;
		this.selectionPolicy = mediaChoicePolicy;
		this.fitPolicy = fitPolicy;
		return true;
	}

	public boolean setPixelizationFactor(double faxFactor) {
		return faxFactor > 0;
	}

	public boolean setImageOrientationOnMedia(int imageOrientationOnMedia, boolean imageIsUpSideDownOnMedia) {
		orientationOnMedia = imageOrientationOnMedia;
		upsideDown = imageIsUpSideDownOnMedia;
		return true;
	}

	public boolean setAutoMediaRequest(MediaProperties requiredMediaProperties, int foldType, int foldMethod, int userOrientation, int orientPref) {
		return setRequest(AUTO, 0, 0, requiredMediaProperties, orientPref);
	}

	public boolean setWidthMediaRequest(int requiredWidth, MediaProperties requiredMediaProperties, int foldType, int foldMethod, int userOrientation, int orientPref) {
		return setRequest(WIDTH, requiredWidth, 0, requiredMediaProperties, orientPref);
	}

	public boolean setMediaRequest(int requiredWidth, int requiredLength, MediaProperties requiredMediaProperties, int foldType, int foldMethod, int userOrientation, int orientPref) {
		return setRequest(SIZE, requiredWidth, requiredLength, requiredMediaProperties, orientPref);
	}

	private boolean setRequest(int kind, double width, double length, MediaProperties properties, int orientPref) {
		requestKind = kind;
		requestWidth = width;
		requestLength = length;
		requestProperties = properties;
		orientationPreference = orientPref;
		return width >= 0 && length >= 0;
	}

	public boolean setImageSize(double width, double length) {
		imageWidth = width;
		imageLength = length;
		return width > 0 && length > 0;
	}

	public boolean setLegendAnchorOnUserRotatedImage(int userSpecifiedLegendAnchor) {
		legendAnchor = userSpecifiedLegendAnchor;
		return true;
	}

	public boolean setInputPortraitToLandscapeRotation(PortraitToLandscapeRotation rotation) {
		inputP2L = rotation;
		return true;
	}

	public boolean setInputLandscapeToPortraitRotation(LandscapeToPortraitRotation rotation) {
		inputL2P = rotation;
		return true;
	}

	public boolean setOutputPortraitToLandscapeRotation(PortraitToLandscapeRotation rotation) {
		outputP2L = rotation;
		return true;
	}

	public boolean setOutputLandscapeToPortraitRotation(LandscapeToPortraitRotation rotation) {
		outputL2P = rotation;
		return true;
	}

	public PortraitToLandscapeRotation getInputPortraitToLandscapeRotation() {
		return inputP2L;
	}

	public LandscapeToPortraitRotation getInputLandscapeToPortraitRotation() {
		return inputL2P;
	}

	public PortraitToLandscapeRotation getOutputPortraitToLandscapeRotation() {
		return outputP2L;
	}

	public LandscapeToPortraitRotation getOutputLandscapeToPortraitRotation() {
		return outputL2P;
	}

	public boolean setRollOverTrayPreference(boolean rollOverTrayPreference) {
		rollOverTray = rollOverTrayPreference;
		return true;
	}

	public boolean setConversionFactorFromPoints(double vistuxFactor) {
		return vistuxFactor > 0;
	}

	public boolean addAllProximaFoldStandards() {
		return true;
	}

	public boolean addAllDeviceFoldableCornerConstraints() {
		return true;
	}

	public boolean setFoldingMediaThreshold(double thresh) {
		return thresh >= 0;
	}

	public boolean setRequestedFolder(FolderType folderType) {
		return folderType != null;
	}

	/**
	 * Lays the image out; false when no medium can take it under the selection policy.
	 */
	public boolean calculateMedia() {
		result = null;
		resolvedRotation = resolveUserRotation();
		if (imageWidth <= 0 || imageLength <= 0) {
			return false;
		}
		double width = (imageWidth - userCrops.left - userCrops.right) * zoom;
		double length = (imageLength - userCrops.top - userCrops.bottom) * zoom;
		if (resolvedRotation % 180 != 0) {
			double swap = width;
			width = length;
			length = swap;
		}
		for (Medium medium : candidates()) {
			for (int turn : layoutTurns(width, length)) {
				Layout layout = place(medium, turn, width, length);
				if (layout != null && (result == null || better(layout, result, width >= length))) {
					result = layout;
				}
			}
		}
		if (result != null && !result.fits && (selectionPolicy == 70 || selectionPolicy == 71)) {
			result = null;
		}
		return result != null;
	}

	/** 0, 90, 180 or 270 degrees for the user rotation code, -1 when the code is unknown. */
	private int resolveUserRotation() {
		int rotation;
		if (userRotation >= 150 && userRotation <= 153) {
			rotation = (userRotation - 150) * 90;
		} else if (userRotation == 154) {
			rotation = imageWidth > imageLength ? (inputL2P == LandscapeToPortraitRotation.LandToPort_270 ? 270 : 90) : 0;
		} else if (userRotation == 155 || userRotation == 156) {
			rotation = imageWidth < imageLength ? (inputP2L == PortraitToLandscapeRotation.PortToLand_270 ? 270 : 90) : 0;
		} else {
			return -1;
		}
		return flip ? (rotation + 180) % 360 : rotation;
	}

	/** Layout rotations allowed by the orientation request, for an image of this size. */
	private int[] layoutTurns(double width, double length) {
		int quarter = width < length ? (outputP2L == PortraitToLandscapeRotation.PortToLand_270 ? 270 : 90)
				: (outputL2P == LandscapeToPortraitRotation.LandToPort_270 ? 270 : 90);
		int shortEdgeFirst = width <= length ? 0 : quarter;
		int longEdgeFirst = width >= length ? 0 : quarter;
		int extra = upsideDown ? 180 : 0;
		switch (orientationOnMedia) {
		case 110:
		case 114:
			return new int[] { (shortEdgeFirst + extra) % 360 };
		case 111:
		case 115:
			return new int[] { (longEdgeFirst + extra) % 360 };
		case 113:
			return new int[] { extra };
		default:
			return new int[] { extra, (quarter + extra) % 360 };
		}
	}

	private List<Medium> candidates() {
		List<Medium> found = new ArrayList<Medium>();
		for (Medium medium : media) {
			boolean sameKind = requestProperties == null || medium.properties == null
					|| (medium.properties.color == requestProperties.color && medium.properties.type == requestProperties.type);
			if (!sameKind) {
				continue;
			}
			if (requestKind == AUTO || (requestKind == WIDTH && !medium.tray && Math.abs(medium.width - requestWidth) <= threshold)) {
				found.add(medium);
			} else if (requestKind == SIZE) {
				if (medium.tray ? sameSize(medium.width, medium.length, requestWidth, requestLength)
						|| sameSize(medium.width, medium.length, requestLength, requestWidth) : Math.abs(medium.width - requestWidth) <= threshold) {
					found.add(medium.tray ? medium : new Medium(medium.width, requestLength, false, medium.properties));
				} else if (!medium.tray && Math.abs(medium.width - requestLength) <= threshold) {
					found.add(new Medium(medium.width, requestWidth, false, medium.properties));
				}
			}
		}
		if (found.isEmpty() && requestKind != AUTO) {
			found.add(new Medium(requestWidth, requestLength, false, requestProperties));
		}
		return found;
	}

	private boolean sameSize(double width, double length, double otherWidth, double otherLength) {
		return Math.abs(width - otherWidth) <= threshold && Math.abs(length - otherLength) <= threshold;
	}

	/** Places the image turned on the medium, or null when nothing of it can be printed there. */
	private Layout place(Medium medium, int turn, double width, double length) {
		Layout layout = new Layout();
		layout.medium = medium;
		layout.turn = turn;
		Sides margins = rotate(userMargins, turn);
		if (useHardwareMargins) {
			margins.setValues(margins.top + hardwareMargins.top, margins.bottom + hardwareMargins.bottom,
					margins.left + hardwareMargins.left, margins.right + hardwareMargins.right);
		}
		margins.top += leadingEdge;
		margins.bottom += trailingEdge;
		double onMediaWidth = turn % 180 == 0 ? width : length;
		double onMediaLength = turn % 180 == 0 ? length : width;
		double availableWidth = medium.width - margins.left - margins.right;
		double availableLength = medium.length > 0 ? medium.length - margins.top - margins.bottom : Double.MAX_VALUE;
		if (availableWidth <= 0 || availableLength <= 0) {
			return null;
		}
		double scale = Math.min(availableWidth / onMediaWidth, availableLength / onMediaLength);
		layout.scale = fitPolicy == 32 ? scale : fitPolicy == 33 ? Math.min(1, scale) : 1;
		layout.fittedWidth = onMediaWidth * layout.scale;
		layout.fittedLength = onMediaLength * layout.scale;
		layout.mediaLength = medium.length > 0 ? medium.length : rollLength(medium.width, layout.fittedLength + margins.top + margins.bottom);
		availableLength = layout.mediaLength - margins.top - margins.bottom;
		double overWidth = Math.max(0, layout.fittedWidth - availableWidth);
		double overLength = Math.max(0, layout.fittedLength - availableLength);
		layout.fits = overWidth <= threshold && overLength <= threshold;
		int code = alignmentRequest >= 10 && alignmentRequest <= 18 ? alignmentRequest - 10 : 4;
		int column = code % 3;
		int row = code / 3;
		layout.alignment = code + 1;
		double printedWidth = layout.fittedWidth - overWidth;
		double printedLength = layout.fittedLength - overLength;
		double left = margins.left + column * (availableWidth - printedWidth) / 2;
		double top = margins.top + row * (availableLength - printedLength) / 2;
		layout.margins = new Sides(top, layout.mediaLength - top - printedLength, left, medium.width - left - printedWidth);
		double cropLeft = column * overWidth / 2;
		double cropTop = row * overLength / 2;
		layout.crops = new Sides(cropTop, overLength - cropTop, cropLeft, overWidth - cropLeft);
		return layout;
	}

	/** Cut length on a roll: the image length, or the next standard length for this roll width. */
	private double rollLength(double rollWidth, double needed) {
		double length = Math.max(needed, minCutLength);
		if (cutType != 20) {
			return length;
		}
		double best = 0;
		for (int[] size : standardSizes) {
			for (int edge = 0; edge < 2; edge++) {
				double other = size[1 - edge];
				if (Math.abs(size[edge] - rollWidth) <= threshold && other >= length - threshold && (best == 0 || other < best)) {
					best = other;
				}
			}
		}
		return best > 0 ? best : length;
	}

	private boolean better(Layout candidate, Layout current, boolean landscapeImage) {
		if (candidate.fits != current.fits) {
			return candidate.fits;
		}
		if (!candidate.fits && candidate.scale != current.scale) {
			return candidate.scale > current.scale;
		}
		if (candidate.medium.tray != current.medium.tray) {
			return rollOverTray != candidate.medium.tray;
		}
		if (orientationPreference == 96 && candidate.turn % 180 != current.turn % 180) {
			// productive: the long edge of the image leads
			return (candidate.turn % 180 == 0) != landscapeImage;
		}
		double candidateArea = candidate.medium.width * candidate.mediaLength;
		double currentArea = current.medium.width * current.mediaLength;
		return selectionPolicy == 73 ? Math.abs(candidate.fittedWidth - candidate.medium.width) < Math.abs(current.fittedWidth - current.medium.width)
				: candidateArea < currentArea;
	}

	/** Side values of an image turned by the given degrees, seen from the media sides. */
	private static Sides rotate(Sides sides, int degrees) {
		Sides turned = new Sides(sides.top, sides.bottom, sides.left, sides.right);
		for (int step = 0; step < ((degrees / 90) % 4 + 4) % 4; step++) {
			turned = new Sides(turned.right, turned.left, turned.top, turned.bottom);
		}
		return turned;
	}

	public int getResolvedUserRotation() {
		return resolvedRotation;
	}

	public Sides getMediaErrorMargins() {
		return new Sides();
	}

	public IntArea getFirstSizeForRoll(int requiredWidth) {
		return getFirstSizeForConstrainedRoll(requiredWidth, 0, 50, 1);
	}

	public IntArea getFirstSizeForConstrainedRoll(int requiredWidth, int requestedOrientation, int fold, int usefulness) {
		rollSizes.clear();
		rollSizeIndex = 0;
		for (int[] size : standardSizes) {
			for (int edge = 0; edge < 2; edge++) {
				int other = size[1 - edge];
				boolean orientationOk = requestedOrientation == 100 ? other >= requiredWidth : requestedOrientation != 101 || other <= requiredWidth;
				if (size[edge] == requiredWidth && orientationOk && (edge == 0 || size[0] != size[1])) {
					rollSizes.add(new IntArea(requiredWidth, other));
				}
			}
		}
		rollSizes.sort((a, b) -> Integer.compare(a.height, b.height));
		return getNextSizeForRoll();
	}

	public IntArea getNextSizeForRoll() {
		return rollSizeIndex < rollSizes.size() ? rollSizes.get(rollSizeIndex++) : new IntArea(0, 0);
	}

	public int getABRotation() {
		return result == null ? 0 : result.turn;
	}

	public int getRIPRotation() {
		return (Math.max(resolvedRotation, 0) + getABRotation()) % 360;
	}

	public int getFinalAlignment() {
		return result == null ? 0 : result.alignment;
	}

	public int getLegendAnchorOnUserRotatedImage() {
		return legendAnchor >= 140 && legendAnchor <= 143 ? legendAnchor - 20 : legendAnchor == 144 ? 123 : 124;
	}

	public double getRIPScale() {
		return result == null ? zoom : zoom * result.scale;
	}

	public Area getOutputMediaSize() {
		return result == null ? new Area() : new Area(result.medium.width, result.mediaLength);
	}

	public Sides getRIPMargins() {
		return result == null ? new Sides() : new Sides(result.margins.top, result.margins.bottom, result.margins.left, result.margins.right);
	}

	public Area getOutputImageArea() {
		if (result == null) {
			return new Area();
		}
		return new Area(result.fittedWidth - result.crops.left - result.crops.right, result.fittedLength - result.crops.top - result.crops.bottom);
	}

	/** Crops on the sides of the source image, before the RIP scale. */
	public Sides getRIPCrops() {
		if (result == null) {
			return new Sides();
		}
		Sides crops = rotate(result.crops, 360 - getRIPRotation());
		double scale = getRIPScale();
		return new Sides(crops.top / scale, crops.bottom / scale, crops.left / scale, crops.right / scale);
	}

	public Area getFittedImageArea() {
		return result == null ? new Area() : new Area(result.fittedWidth, result.fittedLength);
	}

	public int getStampDiagonalDegrees(int stampDiagonal, int stampType) {
		Area fitted = getFittedImageArea();
		int degrees = (int) Math.round(Math.toDegrees(Math.atan2(fitted.height, fitted.width)));
		return stampDiagonal == 136 ? -degrees : degrees;
	}

	public int getSelectedMediaWeight() {
		MediaProperties properties = result == null ? null : result.medium.properties;
		return properties == null ? 0 : properties.weight;
	}

	public Area getSelectedMediaSize() {
		return getOutputMediaSize();
	}

	/** The legend corner of the user-rotated image, turned with the image onto the media. */
	public int getSelectedLegendAnchor() {
		int anchor = getLegendAnchorOnUserRotatedImage() - 120;
		if (anchor < 0 || anchor > 3) {
			return 124;
		}
		Sides corner = rotate(new Sides(anchor < 2 ? 1 : 0, anchor < 2 ? 0 : 1, anchor % 2 == 0 ? 1 : 0, anchor % 2), getABRotation());
		return 120 + (corner.top > 0 ? 0 : 2) + (corner.left > 0 ? 0 : 1);
	}

	public boolean wasWeightChanged() {
		return result != null && result.medium.properties != null && requestProperties != null
				&& result.medium.properties.weight != requestProperties.weight;
	}

	public boolean wasMediaErrorPolicyUsed() {
		return wasCroppedWithinThreshold();
	}

	public boolean wasAbleToFit() {
		return result != null && result.fits;
	}

	public boolean wasTraySelected() {
		return result != null && result.medium.tray;
	}

	public boolean wasCroppedWithinThreshold() {
		if (result == null) {
			return false;
		}
		Sides crops = result.crops;
		double most = Math.max(Math.max(crops.top, crops.bottom), Math.max(crops.left, crops.right));
		return most > 0 && crops.top + crops.bottom <= threshold && crops.left + crops.right <= threshold;
	}

	/** The stamp turned with the image onto the media: rotation, anchor corner and offset. */
	public StampLocation adjustStamp(StampLocation stampLocation, int stampType) {
		StampLocation adjusted = new StampLocation();
		adjusted.rotation = stampLocation.rotation;
		adjusted.fittedImageAnchor = stampLocation.fittedImageAnchor;
		adjusted.xOffset = stampLocation.xOffset;
		adjusted.yOffset = stampLocation.yOffset;
		for (int step = 0; step < getRIPRotation() / 90; step++) {
			int code = adjusted.fittedImageAnchor - 1;
			if (code >= 0 && code < 9) {
				adjusted.fittedImageAnchor = 1 + (2 - code % 3) * 3 + code / 3;
			}
			double x = adjusted.xOffset;
			adjusted.xOffset = adjusted.yOffset;
			adjusted.yOffset = -x;
			adjusted.rotation = (adjusted.rotation + 90) % 360;
		}
		return adjusted;
	}
}
