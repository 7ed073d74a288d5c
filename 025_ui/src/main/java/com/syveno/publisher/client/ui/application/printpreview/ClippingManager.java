/*
 * Builds the clip and the marker lines that show, on a print-preview thumbnail, which sides of the
 * image fall outside the media. A caller first sets the four side flags with initClippingFlags.
 * That method compares image and media sizes in thousandths of points for the chosen alignment and
 * shift. cropThumbnail then turns the media rectangle into a clip in thumbnail pixels and installs
 * it on the ImageView, and displayClippingLines adds a thin line plus an 8-pixel shadow band to
 * the overlay pane for each clipped side. Vertical-alignment flags drive the thumbnail's X axis
 * and horizontal ones its Y axis, and applyRotation swaps the two axes for Rotate0 and Rotate180;
 * clear() removes the clip, the lines and the flags.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.settings.HorizontalAlignment;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.VerticalAlignment;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.awt.Dimension;

import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;

/**
 * This class computes the clipping rectangle and the coordinates needed to
 * clip the thumbnail image for any given positioning of the image to print.
 */
class ClippingManager {

	/** Max difference between media width and image width for which the clipping line is not displayed */
	private static final double DELTA_ERROR = SettingUnits.mmToUnit(1.0f);

	/**
	 * Media rectangle position and size, in the same pixel space as the settings manager's
	 * thumbnail and clipping positions. The constructor rounds them to whole numbers so the
	 * half-pixel offsets used when drawing land on pixel centres.
	 */
	private final double mediaX;
	private final double mediaY;
	private final double mediaRectangleWidth;
	private final double mediaRectangleHeight;

	/** Related PrintPreviewSettingsManager object */
	private final PrintPreviewSettingsManager settingsManager;

	/** Coordinates of the origin of the clipping rectangle */
	private double thumbnailClippingRectangleX;
	/**
	 * Both are 0 on construction and are set back to 0 by every compute call; the visible offset
	 * of the clip comes from the layout fields instead.
	 */
	private double thumbnailClippingRectangleY;

	/** Dimensions of the unrotated clipping rectangle */
	private double thumbnailClippingRectangleWidth;
	/**
	 * Until applyRotation swaps them, the width is the extent along the thumbnail X axis set by
	 * vertical alignment, and the height is the extent along Y set by horizontal alignment.
	 */
	private double thumbnailClippingRectangleHeight;

	/** AnchorPane top left coordinates */
	private double thumbnailClippingRectangleLayoutX;
	/**
	 * LayoutX is assigned by applyVerticalAlignment and LayoutY by applyHorizontalAlignment;
	 * applyRotation exchanges them for Rotate0 and Rotate180.
	 */
	private double thumbnailClippingRectangleLayoutY;

	/**
	 * Stroke width of each shadow line, and the margin added to the clip on every clipped side so
	 * the shadow stays inside it. Half of it, 4, is the gap between a line and its shadow's
	 * centre.
	 */
	private final int CLIPPING_LINE_SHADOW_SIZE = 8;

	/**
	 * Each name is inserted into an inline -fx-stroke style, so it must resolve as a color in the
	 * stylesheet that applies to the pane.
	 */
	private final String CLIPPING_LINE_COLOR = "redonda-color";
	private final String CLIPPING_SHADOW_LINE_COLOR = "redonda-70-color";

	/**
	 * The thumbnail receives the clip and the pane receives the line nodes; clear() empties both.
	 */
	private final ImageView thumbnail;
	private final AnchorPane clippingPane;

	/** Clipping flags setup by initClippingFlags, used to place the clipping lines on
	 * top of the thumbnail.
	 */
	boolean isLeftClipped;
	/**
	 * Besides the clear() reset, the top and bottom flags keep their previous value whenever
	 * initClippingFlags skips the vertical checks.
	 */
	boolean isRightClipped;
	boolean isTopClipped;
	boolean isBottomClipped;

	/**
	 * Stores the rounded media geometry and clears any earlier clip, lines and flags. It then runs
	 * applyRotation, so for Rotate0 and Rotate180 the width and height are already swapped before
	 * any crop is computed.
	 */
	ClippingManager(double mediaX, double mediaY, double mediaRectangleWidth, double mediaRectangleHeight,
			PrintPreviewSettingsManager settingsManager, ImageView thumbnail, AnchorPane clippingPane,
			RotationAppliedOnPrinter rotationOnPrinter) {
		// We need integer values to compute clipping rectangle
		this.mediaX = Math.round(mediaX);
		this.mediaY = Math.round(mediaY);
		this.mediaRectangleWidth = Math.round(mediaRectangleWidth);
		this.mediaRectangleHeight = Math.round(mediaRectangleHeight);

		// Initialize the clipping rectangle with media rectangle
		thumbnailClippingRectangleWidth = this.mediaRectangleWidth;
		thumbnailClippingRectangleHeight = this.mediaRectangleHeight;

		this.settingsManager = settingsManager;

		this.thumbnail = thumbnail;
		this.clippingPane = clippingPane;

		// Layout fields are still 0 here, so in the applyRotation call below only the size swap
		// has any effect.
		clear();
		applyRotation(rotationOnPrinter);
	}

	/**
	 * Leaves the object ready for a new initClippingFlags call: no clip on the thumbnail, no line
	 * nodes on the pane and every flag false.
	 */
	public void clear() {
		thumbnail.setClip(null);
		clippingPane.getChildren().clear();
		isLeftClipped = false;
		isRightClipped = false;
		isTopClipped = false;
		isBottomClipped = false;
	}

	/**
	 * Initializes the clipping flags
	 * @param rotationOnPrinter
	 * @param scaledPageWidth
	 * @param scaledPageHeight
	 * @param mediaSize
	 * @param imageAlignment
	 */
	void initClippingFlags(RotationAppliedOnPrinter rotationOnPrinter, double scaledPageWidth, double scaledPageHeight, Dimension mediaSize, ImageAlignment imageAlignment, int horizontalShift, int verticalShift, boolean isCutToStandardSize, String printerName) {
		double imageWidth = 0;
		double imageHeight = 0;

		// For Rotate90 and Rotate270 the page is turned a quarter, so its scaled height runs
		// across the media width. Every other rotation, through the default branch, keeps the page
		// axes.
		switch (rotationOnPrinter) {
			default:
				imageWidth = scaledPageWidth;
				imageHeight = scaledPageHeight;
				break;
			case Rotate90:
			case Rotate270:
				imageWidth = scaledPageHeight;
				imageHeight = scaledPageWidth;
				break;
		}

		// The media sizes are compared directly with the image sizes and the integer shifts, so
		// all of them must be in the same unit.
		double mediaWidthInThousandthOfPoints = mediaSize.getWidth();
		double mediaLengthInThousandthOfPoints = mediaSize.getHeight();

		HorizontalAlignment horizontalAlignment = imageAlignment.getHorizontalAlignment();
		switch (horizontalAlignment) {
		// The image is anchored at the media's left edge and moved by the shift. The right side is
		// clipped when width plus shift passes the media width plus DELTA_ERROR, and the left side
		// is clipped when the shift is negative. For example, media 100000, image 90000, shift
		// -5000: right is 100000+Δ < 85000, false; left is true.
		case LeftOfImage:
			isRightClipped = (mediaWidthInThousandthOfPoints + DELTA_ERROR) < (imageWidth + horizontalShift);
			isLeftClipped = (horizontalShift < 0);
			break;
		case RightOfImage:
			isLeftClipped = (mediaWidthInThousandthOfPoints + DELTA_ERROR) < (imageWidth - horizontalShift);
			isRightClipped = (horizontalShift > 0);
			break;
		default : // Center, Full Image, StretchToFit, FitInPage
			// Centred cases compare half widths. For media 100000, image 100000 and shift 3000,
			// left is 50000+Δ < 47000, which is false. Right is 50000+Δ < 53000, which is true
			// only when DELTA_ERROR is below 3000.
			isLeftClipped = (mediaWidthInThousandthOfPoints / 2 + DELTA_ERROR) < (imageWidth / 2 - horizontalShift);
			isRightClipped = (mediaWidthInThousandthOfPoints / 2 + DELTA_ERROR) < (imageWidth / 2 + horizontalShift);
		}

		// Top and bottom flags are computed only for cut-to-standard-size jobs or the two printer
		// kinds checked below; otherwise they keep whatever they held before (false after
		// clear()).
		if (isCutToStandardSize
				|| PublisherContextManager.getInstance(printerName).isConnectedToIPFPrinter()
				|| PublisherContextManager.getInstance(printerName).isConnectedToPlcPrinter()) {
			// Set vertical clipping flags in this case only
			VerticalAlignment verticalAlignment = imageAlignment.getVerticalAlignment();
			switch (verticalAlignment) {
			case TopOfImage:
				// Vertical checks use no DELTA_ERROR tolerance. With media length 100000, image
				// 100000 and shift 1, the bottom is clipped; with equal sizes and shift 0, nothing
				// is.
				isBottomClipped = (mediaLengthInThousandthOfPoints < (imageHeight + verticalShift));
				isTopClipped = (verticalShift < 0);
				break;
			case BottomOfImage:
				isTopClipped = (mediaLengthInThousandthOfPoints < (imageHeight - verticalShift));
				isBottomClipped = (verticalShift > 0);
				break;
			default: // Center, Full Image, StretchToFit, FitInPage
				// For example, media 100000, image 120000, shift 15000: top is 50000 < 45000,
				// false; bottom is 50000 < 75000, true.
				isTopClipped = (mediaLengthInThousandthOfPoints / 2 < (imageHeight / 2 - verticalShift));
				isBottomClipped = (mediaLengthInThousandthOfPoints / 2 < (imageHeight / 2 + verticalShift));
			}
		}
	}

	/**
	 * @return the thumbnailClippingRectangleX
	 */
	double getThumbnailClippingRectangleX() {
		return thumbnailClippingRectangleX;
	}
	/**
	 * @return the thumbnailClippingRectangleY
	 */
	double getThumbnailClippingRectangleY() {
		return thumbnailClippingRectangleY;
	}
	/**
	 * @return the thumbnailClippingRectangleWidth
	 */
	double getThumbnailClippingRectangleWidth() {
		return thumbnailClippingRectangleWidth;
	}
	/**
	 * @return the thumbnailClippingRectangleHeight
	 */
	double getThumbnailClippingRectangleHeight() {
		return thumbnailClippingRectangleHeight;
	}
	/**
	 * @return the thumbnailClippingRectangleLayoutX
	 */
	double getLayoutX() {
		return thumbnailClippingRectangleLayoutX;
	}

	/**
	 * @return the thumbnailClippingRectangleLayoutY
	 */
	double getLayoutY() {
		return thumbnailClippingRectangleLayoutY;
	}

	/**
	 * This method outputs the clipping lines and their shadows
	 *
	 * @param isLongPlot
	 * @param longPlotBeginningMediaRectangle
	 * @param longPlotEndMediaRectangle
	 */
	void displayClippingLines(boolean isLongPlot, Rectangle longPlotBeginningMediaRectangle, Rectangle longPlotEndMediaRectangle) {
		// Right and bottom sit one pixel past the rounded media's far edges. The settings manager
		// maps each media edge to the matching clipping position.
		double mediaRight = mediaX + mediaRectangleWidth + 1;
		double mediaBottom = mediaY + mediaRectangleHeight + 1;
		double clippingLeftPosition = settingsManager.getClippingLeftPosition(mediaX);
		double clippingRightPosition = settingsManager.getClippingRightPosition(mediaRight);
		double clippingTopPosition = settingsManager.getClippingTopPosition(mediaY);
		double clippingBottomPosition = settingsManager.getClippingBottomPosition(mediaBottom);

		// Vertical clipping lines
		if (mediaY < clippingBottomPosition && mediaBottom > clippingTopPosition) {
			// Left clipping line
			if (isBottomClipped && (mediaX - CLIPPING_LINE_SHADOW_SIZE) < clippingRightPosition) {
				// Vertical lines are drawn only when the clipping span overlaps the media
				// vertically and the line plus its shadow still reaches into that span. The left
				// line depends on isBottomClipped because vertical-alignment flags map to the
				// thumbnail X axis.
				displayLeftClippingLine(mediaX, clippingTopPosition, clippingBottomPosition);
			}
			// Right clipping line
			if (isTopClipped && (mediaRight + CLIPPING_LINE_SHADOW_SIZE) > clippingLeftPosition) {
				// The right line depends on isTopClipped; for long plots the end rectangle caps
				// its X.
				displayRightClippingLine(mediaRight, clippingTopPosition, clippingBottomPosition, isLongPlot,
						longPlotBeginningMediaRectangle, longPlotEndMediaRectangle);
			}
		}

		// Horizontal clipping lines
		if (mediaX < clippingRightPosition && mediaRight > clippingLeftPosition) {
			// Top clipping line
			if (isLeftClipped && (mediaY - CLIPPING_LINE_SHADOW_SIZE) < clippingBottomPosition) {
				// Horizontal lines follow the horizontal-alignment flags, which map to thumbnail
				// Y: the top line follows isLeftClipped and the bottom line follows
				// isRightClipped.
				displayTopClippingLine(mediaY, clippingLeftPosition, clippingRightPosition, isLongPlot,
						longPlotBeginningMediaRectangle, longPlotEndMediaRectangle);
			}
			// Bottom clipping line
			if (isRightClipped && (mediaBottom + CLIPPING_LINE_SHADOW_SIZE) > clippingTopPosition) {
				displayBottomClippingLine(mediaBottom, clippingLeftPosition, clippingRightPosition, isLongPlot,
						longPlotBeginningMediaRectangle, longPlotEndMediaRectangle);
			}
		}
	}

	/**
	 * Displays left clipping line
	 * @param mediaLeftPosition
	 * @param clippingTopPosition
	 * @param clippingBottomPosition
	 */
	private void displayLeftClippingLine(double mediaLeftPosition, double clippingTopPosition, double clippingBottomPosition) {
		// Rounding and then subtracting 0.5 puts the 1-pixel stroke on a pixel centre just left of
		// the media edge, so it renders crisp; mediaX 20 gives X 19.5. Each Y end is pulled half a
		// pixel inside the clipping span.
		double startX = Math.round(mediaLeftPosition) - 0.5;
		double startY = Math.round(clippingTopPosition) + 0.5;
		double endX = Math.round(mediaLeftPosition) - 0.5;
		double endY = Math.round(clippingBottomPosition) - 0.5;
		addClippingLine(startX, startY, endX, endY);

		// The shadow centre moves 4 pixels outward, so with X 19.5 the 8-pixel band covers 11.5 to
		// 19.5 and ends on the main line. Pulling each Y end in by 4 keeps the default square caps
		// of the wide stroke level with the main line's ends.
		startX = startX - 4;
		startY = startY + 4;
		endX = endX - 4;
		endY = endY - 4;
		addClippingShadowLine(startX, startY, endX, endY);
	}

	/**
	 * Displays right clipping line
	 * @param mediaRightPosition
	 * @param clippingTopPosition
	 * @param clippingBottomPosition
	 * @param isLongPlot
	 * @param longPlotBeginningMediaRectangle
	 * @param longPlotEndMediaRectangle
	 */
	private void displayRightClippingLine(double mediaRightPosition, double clippingTopPosition, double clippingBottomPosition,
			boolean isLongPlot, Rectangle longPlotBeginningMediaRectangle, Rectangle longPlotEndMediaRectangle) {
		// Adding 0.5 puts the line on the pixel centre just right of the media's right edge.
		double startX = Math.round(mediaRightPosition) + 0.5;
		if(isLongPlot) {
			// For long plots the line X is capped at 43 past the end rectangle's right edge. With
			// an end rectangle at x 200 and width 100 the cap is 343, so a media right of 400.5
			// draws at 343.
			double rightLineStartX = 43 + longPlotEndMediaRectangle.getX();
			startX = Math.min(startX, (rightLineStartX + longPlotEndMediaRectangle.getWidth()));
		}
		double endX = startX;
		double startY = Math.round(clippingTopPosition) + 0.5;
		double endY = Math.round(clippingBottomPosition) - 0.5;
		addClippingLine(startX, startY, endX, endY);

		// The shadow sits 4 pixels to the right, outside the media, with the same 4-pixel pull-in
		// at both Y ends.
		startX = startX + 4;
		startY = startY + 4;
		endX = endX + 4;
		endY = endY - 4;
		addClippingShadowLine(startX, startY, endX, endY);
	}

	/**
	 * Displays top clipping line
	 * @param mediaTopPosition
	 * @param clippingLeftPosition
	 * @param clippingRightPosition
	 * @param isLongPlot
	 * @param longPlotBeginningMediaRectangle
	 * @param longPlotEndMediaRectangle
	 */
	private void displayTopClippingLine(double mediaTopPosition, double clippingLeftPosition, double clippingRightPosition,
			boolean isLongPlot, Rectangle longPlotBeginningMediaRectangle, Rectangle longPlotEndMediaRectangle) {
		// The line spans the clipping positions along X and sits on the half-pixel just inside the
		// media top.
		double mainLineStartX = Math.round(clippingLeftPosition) - 0.5;
		double mainLineStartY = Math.round(mediaTopPosition) + 0.5;
		double mainLineEndX = Math.round(clippingRightPosition) - 0.5;
		double mainLineEndY = Math.round(mediaTopPosition) + 0.5;
		// The shadow centre is 4 pixels above the line. applyBottomClipping and applyTopClipping
		// set its X ends so each corner reaches toward, or stops short of, the perpendicular
		// shadow.
		double mainShadowLineStartX = applyBottomClipping(mainLineStartX);
		double mainShadowLineStartY = mainLineStartY - 4;
		double mainShadowLineEndX = applyTopClipping(mainLineEndX);
		double mainShadowLineEndY = mainLineEndY - 4;

		// A plain plot draws one line; a long plot splits it into two segments around the plot's
		// gap.
		if (!isLongPlot) {
			addClippingLine(mainLineStartX, mainLineStartY, mainLineEndX, mainLineEndY);
			addClippingShadowLine(mainShadowLineStartX, mainShadowLineStartY, mainShadowLineEndX, mainShadowLineEndY);
		} else {
			displayLongPlotClippingLine(longPlotBeginningMediaRectangle, longPlotEndMediaRectangle,
					mainLineStartX, mainLineStartY, mainLineEndX, mainLineEndY, mainShadowLineStartX, mainShadowLineStartY, mainShadowLineEndX, mainShadowLineEndY);
		}
	}

	/**
	 * Displays bottom clipping line
	 * @param mediaBottomPosition
	 * @param clippingLeftPosition
	 * @param clippingRightPosition
	 * @param isLongPlot
	 * @param longPlotBeginningMediaRectangle
	 * @param longPlotEndMediaRectangle
	 */
	private void displayBottomClippingLine(double mediaBottomPosition, double clippingLeftPosition, double clippingRightPosition,
			boolean isLongPlot, Rectangle longPlotBeginningMediaRectangle, Rectangle longPlotEndMediaRectangle) {
		// The bottom line sits on the half-pixel just above mediaBottom, which is one past the
		// edge, and its shadow sits 4 pixels below it.
		double mainLineStartX = Math.round(clippingLeftPosition) - 0.5;
		double mainLineStartY = Math.round(mediaBottomPosition) - 0.5;
		double mainLineEndX = Math.round(clippingRightPosition) - 0.5;
		double mainLineEndY = Math.round(mediaBottomPosition) - 0.5;
		double mainShadowLineStartX = applyBottomClipping(mainLineStartX);
		double mainShadowLineStartY = mainLineStartY + 4;
		double mainShadowLineEndX = applyTopClipping(mainLineEndX);
		double mainShadowLineEndY = mainLineEndY + 4;

		if (!isLongPlot) {
			addClippingLine(mainLineStartX, mainLineStartY, mainLineEndX, mainLineEndY);
			addClippingShadowLine(mainShadowLineStartX, mainShadowLineStartY, mainShadowLineEndX, mainShadowLineEndY);
		} else {
			displayLongPlotClippingLine(longPlotBeginningMediaRectangle, longPlotEndMediaRectangle,
					mainLineStartX, mainLineStartY, mainLineEndX, mainLineEndY, mainShadowLineStartX, mainShadowLineStartY, mainShadowLineEndX, mainShadowLineEndY);
		}
	}

	/**
	 * Apply top clipping rules on the shadow line end
	 * @param mainLineEndX
	 * @return the shadow line end X
	 */
	private double applyTopClipping(double mainLineEndX) {
		double mainShadowLineEndX;
		mainShadowLineEndX = mainLineEndX;
		// The right vertical line and its shadow exist only when isTopClipped. In that case the
		// end moves 4 pixels out, which with the square cap reaches 8 past the line end. Otherwise
		// the end moves in 4, so the cap ends level with the line; an end of 300.5 becomes 304.5
		// or 296.5.
		if (isTopClipped) {
			mainShadowLineEndX += 4;
		} else {
			mainShadowLineEndX -= 4;
		}
		return mainShadowLineEndX;
	}

	/**
	 * Apply bottom clipping rules on the shadow line start
	 * @param mainLineStartX
	 * @return the shadow line start X
	 */
	private double applyBottomClipping(double mainLineStartX) {
		double mainShadowLineStartX;
		mainShadowLineStartX = mainLineStartX;
		// Mirrors applyTopClipping at the start, keyed on isBottomClipped, which gates the left
		// vertical line.
		if (isBottomClipped) {
			mainShadowLineStartX -= 4;
		} else {
			mainShadowLineStartX += 4;
		}
		return mainShadowLineStartX;
	}

	/**
	 * Displays the clipping and clipping shadow lines for long plot
	 * @param longPlotBeginningMediaRectangle
	 * @param longPlotEndMediaRectangle
	 * @param mainLineStartX
	 * @param mainLineStartY
	 * @param mainLineEndX
	 * @param mainLineEndY
	 * @param mainShadowLineStartX
	 * @param mainShadowLineStartY
	 * @param mainShadowLineEndX
	 * @param mainShadowLineEndY
	 */
	private void displayLongPlotClippingLine(Rectangle longPlotBeginningMediaRectangle, Rectangle longPlotEndMediaRectangle,
			double mainLineStartX, double mainLineStartY, double mainLineEndX, double mainLineEndY,
			double mainShadowLineStartX, double mainShadowLineStartY, double mainShadowLineEndX, double mainShadowLineEndY) {
		// The left segment runs from the main start to 43 past the beginning rectangle's right
		// edge. The right segment starts 43 past the end rectangle's X and is capped by the main
		// end. For example, begin x 10 width 80 gives a left end of 133; end x 200 width 100 gives
		// 243 to min(mainEnd, 343).
		double leftLineEndX = 43 + longPlotBeginningMediaRectangle.getX() + longPlotBeginningMediaRectangle.getWidth();
		addClippingLine(mainLineStartX, mainLineStartY, leftLineEndX, mainLineEndY);

		double rightLineStartX = 43 + longPlotEndMediaRectangle.getX();

		double rightLineEndX = Math.min(mainLineEndX, (rightLineStartX + longPlotEndMediaRectangle.getWidth()));

		addClippingLine(rightLineStartX, mainLineStartY, rightLineEndX, mainLineEndY);

		// Integer division gives 4. The left shadow stops 4 short of its segment and the right one
		// starts 4 late, so their square caps end level with the segments. The right shadow's far
		// end follows the same isTopClipped rule as a single line.
		double leftShadowLineEndX = leftLineEndX - CLIPPING_LINE_SHADOW_SIZE/2;
		addClippingShadowLine(mainShadowLineStartX, mainShadowLineStartY, leftShadowLineEndX, mainShadowLineEndY);

		double rightShadowLineStartX = rightLineStartX + CLIPPING_LINE_SHADOW_SIZE/2;
		double rightShadowLineEndX = applyTopClipping(rightLineEndX);
		addClippingShadowLine(rightShadowLineStartX, mainShadowLineStartY, rightShadowLineEndX, mainShadowLineEndY);
	}

	/**
	 * Add a clipping line on the thumbnail
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 */
	private void addClippingLine(double startX, double startY, double endX, double endY) {
		// Each call adds a new node, and nodes accumulate on the pane until clear() empties it.
		Line clippingLine = new Line();
		clippingLine.setStartX(startX);
		clippingLine.setStartY(startY);
		clippingLine.setEndX(endX);
		clippingLine.setEndY(endY);
		clippingLine.setStrokeWidth(1);
		clippingLine.setStyle("-fx-stroke: " + CLIPPING_LINE_COLOR + ";");
		clippingPane.getChildren().add(clippingLine);
	}

	/**
	 * Add a clipping shadow line on the thumbnail
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 */
	private void addClippingShadowLine(double startX, double startY, double endX, double endY) {
		Line clippingShadowLine = new Line();
		clippingShadowLine.setStartX(startX);
		clippingShadowLine.setStartY(startY);
		clippingShadowLine.setEndX(endX);
		clippingShadowLine.setEndY(endY);
		clippingShadowLine.setStrokeWidth(CLIPPING_LINE_SHADOW_SIZE);
		clippingShadowLine.setStyle("-fx-stroke: " + CLIPPING_SHADOW_LINE_COLOR + ";");
		clippingPane.getChildren().add(clippingShadowLine);
	}

	/**
	 * Crops the thumbnail computing the clipping rectangle from media position
	 * referentials and image positions
	 *
	 * @param imageAlignment
	 */
	void cropThumbnail(ImageAlignment imageAlignment, MirrorMode mirrorMode, RotationAppliedOnPrinter rotationOnPrinter,
			int horizontalShift, int verticalShift) {
		// compute fills the size and layout fields first. The clip is then inset half a pixel at
		// its origin and made one pixel narrower. For example, width 208 and height 150 give a
		// clip at 0.5, 0.5 of 207 by 150, placed at the layout offset; setClip replaces any
		// earlier clip.
		compute(imageAlignment, mirrorMode, rotationOnPrinter, horizontalShift, verticalShift);
		Rectangle clipRect = new Rectangle(getThumbnailClippingRectangleX() + 0.5, getThumbnailClippingRectangleY() + 0.5,
				getThumbnailClippingRectangleWidth() - 1, getThumbnailClippingRectangleHeight());
		clipRect.setLayoutX(getLayoutX());
		clipRect.setLayoutY(getLayoutY());
		thumbnail.setClip(clipRect);
	}

	/**
	 * Computes thumbnail clipping rectangle
	 *
	 * @param imageAlignment
	 */
	private void compute(ImageAlignment imageAlignment, MirrorMode mirrorMode,
			RotationAppliedOnPrinter rotationOnPrinter, int horizontalShift, int verticalShift) {
		// Initialize the clipping rectangle with media rectangle
		thumbnailClippingRectangleX = 0;
		thumbnailClippingRectangleY = 0;
		thumbnailClippingRectangleWidth = mediaRectangleWidth;
		thumbnailClippingRectangleHeight = mediaRectangleHeight;

		// Alignment works in the unswapped frame: vertical sets width and LayoutX, horizontal sets
		// height and LayoutY. Rotation therefore runs last, and for Rotate0 and Rotate180 it swaps
		// both pairs.
		applyVerticalAlignment(imageAlignment.getVerticalAlignment(), verticalShift, mirrorMode, rotationOnPrinter);
		applyHorizontalAlignment(imageAlignment.getHorizontalAlignment(), horizontalShift, mirrorMode, rotationOnPrinter);
		applyRotation(rotationOnPrinter);
	}

	/**
	 * Rotates the clipping rectangle
	 * centered on the thumbnail top left
	 * @param rotationOnPrinter
	 */
	private void applyRotation(RotationAppliedOnPrinter rotationOnPrinter) {
		// There is no default branch, so any other constant leaves the fields unchanged.
		switch (rotationOnPrinter) {
		case Rotate0:
		case Rotate180:
			// Swap the dimensions and the layout coordinates
			double widthTemp = thumbnailClippingRectangleWidth;
			thumbnailClippingRectangleWidth = thumbnailClippingRectangleHeight;
			thumbnailClippingRectangleHeight = widthTemp;

			double xTemp = thumbnailClippingRectangleLayoutX;
			thumbnailClippingRectangleLayoutX = thumbnailClippingRectangleLayoutY;
			thumbnailClippingRectangleLayoutY = xTemp;
			break;
		case Rotate90:
		case Rotate270:
			// Don't modify anything
			break;
		}
	}

	/**
	 * Applies image vertical alignment to the clipping rectangle coordinates
	 * @param verticalAlignment
	 * @param verticalShift offset from vertical centering in thousandth of points
	 * @param mirrorMode
	 * @param rotationOnPrinter
	 */
	private void applyVerticalAlignment(VerticalAlignment verticalAlignment, int verticalShift,
			MirrorMode mirrorMode, RotationAppliedOnPrinter rotationOnPrinter) {
		double thumbnailWidth = settingsManager.getThumbnailWidthInPixels();
		double thumbnailRight = settingsManager.getThumbnailRightPosition();
		// The shift is converted from thousandths of points to pixels; a shift of 2000 with a
		// ratio of 0.005 becomes 10 pixels.
		double verticalShiftInPixels = verticalShift * settingsManager.getThousandthOfPointToPixelsRatio();

		// Force clipping taking clipping line area into account
		if (isTopClipped) {
			thumbnailClippingRectangleWidth += CLIPPING_LINE_SHADOW_SIZE;
		}
		if (isBottomClipped) {
			thumbnailClippingRectangleWidth += CLIPPING_LINE_SHADOW_SIZE;
		}

		switch (verticalAlignment) {
		case TopOfImage:
			// The clip moves left by the shift, and by a further 8 when the top is clipped so the
			// margin sits on that side; a 10-pixel shift with top clipping gives -18.
			thumbnailClippingRectangleLayoutX = -verticalShiftInPixels;
			if (isTopClipped) {
				thumbnailClippingRectangleLayoutX -= CLIPPING_LINE_SHADOW_SIZE;
			}

			switch (rotationOnPrinter) {
			case Rotate0:
			case Rotate270:
				// Don't modify anything
				break;
			case Rotate90:
			case Rotate180:
				// These rotations measure from the thumbnail's right edge. With thumbnail width
				// 300, clip width 208, a 10-pixel shift and top clipping, this gives 300-208+10+8
				// = 110.
				thumbnailClippingRectangleLayoutX = thumbnailWidth - thumbnailClippingRectangleWidth
						+ verticalShiftInPixels;
				if (isTopClipped) {
					thumbnailClippingRectangleLayoutX += CLIPPING_LINE_SHADOW_SIZE;
				}
				break;
			}
			break;
		case BottomOfImage:
			// This is the mirror of the top case. Rotate0 and Rotate270 anchor the clip to the
			// thumbnail's right edge, minus the shift.
			thumbnailClippingRectangleLayoutX = verticalShiftInPixels;
			if (isBottomClipped) {
				thumbnailClippingRectangleLayoutX -= CLIPPING_LINE_SHADOW_SIZE;
			}

			switch (rotationOnPrinter) {
			case Rotate0:
			case Rotate270:
				thumbnailClippingRectangleLayoutX = thumbnailWidth - thumbnailClippingRectangleWidth
						- verticalShiftInPixels;
				if (isBottomClipped) {
					thumbnailClippingRectangleLayoutX += CLIPPING_LINE_SHADOW_SIZE;
				}
				break;
			case Rotate90:
			case Rotate180:
				// Don't modify anything
				break;
			}
			break;
		default:
			// Media edges are widened by 8 on each side and rounded; mediaX 50 with width 200
			// gives 42 and 257.
			double mediaLeft = Math.round(mediaX - CLIPPING_LINE_SHADOW_SIZE);
			double mediaRight = Math.round(mediaX + mediaRectangleWidth - 1 + CLIPPING_LINE_SHADOW_SIZE);
			double thumbnailLeft = settingsManager.getThumbnailLeftPosition();
			if (isTopClipped && isBottomClipped) {
				// The offset is the gap between the widened media and the thumbnail's left edge,
				// clamped at 0; a thumbnail left of 30 gives 12. With None and Rotate0 or
				// Rotate270 the offset is measured from the right instead, so a right edge of 350
				// gives 93. Other mirror values keep the left-based result.
				thumbnailClippingRectangleLayoutX = Math.max(0, (mediaLeft - thumbnailLeft));
				switch (mirrorMode.getValue()) {
				case None:
					switch (rotationOnPrinter) {
					case Rotate0:
					case Rotate270:
						thumbnailClippingRectangleLayoutX = Math.max(0, (thumbnailRight - mediaRight));
						break;
					case Rotate90:
					case Rotate180:
						// Don't modify anything
						break;
					}
					break;
				case Horizontal:
					switch (rotationOnPrinter) {
					case Rotate0:
					case Rotate270:
						// Both branches use minus the shift's magnitude as the lower bound.
						if (verticalShiftInPixels < 0) {
							thumbnailClippingRectangleLayoutX = Math.max(verticalShiftInPixels, (thumbnailRight - mediaRight));
						} else {
							thumbnailClippingRectangleLayoutX = Math.max(-verticalShiftInPixels, (thumbnailRight - mediaRight));
						}
						break;
					case Rotate90:
					case Rotate180:
						// Don't modify anything
						break;
					}
					break;
				}
			} else if (isTopClipped) {
				switch (rotationOnPrinter) {
				case Rotate0:
				case Rotate270:
					// With only the top clipped, Rotate0 and Rotate270 measure from the
					// thumbnail's right edge with the shift as the lower bound; other rotations
					// start at 0.
					thumbnailClippingRectangleLayoutX = Math.max(verticalShiftInPixels, (thumbnailRight - mediaRight));
					break;
				default:
					thumbnailClippingRectangleLayoutX = 0;
					break;
				}
			} else if (isBottomClipped) {
				switch (rotationOnPrinter) {
				default:
					thumbnailClippingRectangleLayoutX = 0;
					break;
				case Rotate90:
				case Rotate180:
					thumbnailClippingRectangleLayoutX = Math.max(0, (mediaLeft - thumbnailLeft));
					break;
				}
			}
			// With one side clipped, the width becomes the span from the thumbnail edge to the
			// widened media edge, clamped at 0. With only the top clipped, 257-30 gives 227.
			if (isTopClipped && !isBottomClipped) {
				double clippedArea = mediaRight - thumbnailLeft;
				thumbnailClippingRectangleWidth = Math.max(0, clippedArea);
			} else if (isBottomClipped && !isTopClipped) {
				double clippedArea = thumbnailRight - mediaLeft;
				thumbnailClippingRectangleWidth = Math.max(0, clippedArea);
			}
			break;
		}
	}

	/**
	 * Apply image horizontal alignment to the clipping rectangle coordinates
	 * @param horizontalAlignment
	 * @param horizontalShift horizontal shift in thousandth of point
	 * @param mirrorMode
	 * @param rotationOnPrinter
	 */
	private void applyHorizontalAlignment(HorizontalAlignment horizontalAlignment, int horizontalShift, MirrorMode mirrorMode, RotationAppliedOnPrinter rotationOnPrinter) {
		double thumbnailHeight = settingsManager.getThumbnailHeightInPixels();
		double thumbnailTop = settingsManager.getThumbnailTopPosition();
		double thumbnailBottom = settingsManager.getThumbnailBottomPosition();
		// This follows the same structure as vertical alignment, but along Y, using the height and
		// the left and right flags.
		double horizontalShiftInPixels = horizontalShift * settingsManager.getThousandthOfPointToPixelsRatio();

		// Force clipping taking clipping line area into account
		if (isRightClipped) {
			// Each clipped side adds 8 pixels of height for the shadow band.
			thumbnailClippingRectangleHeight += CLIPPING_LINE_SHADOW_SIZE;
		}
		if (isLeftClipped) {
			thumbnailClippingRectangleHeight += CLIPPING_LINE_SHADOW_SIZE;
		}

		switch (horizontalAlignment) {
		case LeftOfImage:
			// The clip moves up by the shift, and by a further 8 when the left is clipped.
			thumbnailClippingRectangleLayoutY = -horizontalShiftInPixels;
			if (isLeftClipped) {
				thumbnailClippingRectangleLayoutY -= CLIPPING_LINE_SHADOW_SIZE;
			}

			// Default covers every mirror value except Horizontal. Rotate180 and Rotate270 measure
			// from the thumbnail bottom: height 200, clip 158, a 5-pixel shift and left clipping
			// give 55. Horizontal mirroring does the same for Rotate0 and Rotate90, one pixel
			// higher.
			switch (mirrorMode.getValue()) {
			default:
				switch (rotationOnPrinter) {
				case Rotate270:
				case Rotate180:
					// Rotate 180 / 270 around the top left corner
					thumbnailClippingRectangleLayoutY = thumbnailHeight - thumbnailClippingRectangleHeight
							+ horizontalShiftInPixels;
					if (isLeftClipped) {
						thumbnailClippingRectangleLayoutY += CLIPPING_LINE_SHADOW_SIZE;
					}
					break;
				default:
					// Don't modify anything
					break;
				}
				break;
			case Horizontal:
				switch (rotationOnPrinter) {
				case Rotate0:
				case Rotate90:
					thumbnailClippingRectangleLayoutY = thumbnailHeight - thumbnailClippingRectangleHeight
							+ horizontalShiftInPixels - 1;
					if (isLeftClipped) {
						thumbnailClippingRectangleLayoutY += CLIPPING_LINE_SHADOW_SIZE;
					}
					break;
				case Rotate180:
				case Rotate270:
					// Don't modify anything
					break;
				}
				break;
			}
			break;
		case RightOfImage:
			// This mirrors LeftOfImage with the shift sign reversed; the measurement from the
			// bottom applies to Rotate0 and Rotate90 without mirroring, and to Rotate180 and
			// Rotate270 with Horizontal mirroring.
			thumbnailClippingRectangleLayoutY = horizontalShiftInPixels;
			if (isRightClipped) {
				thumbnailClippingRectangleLayoutY -= CLIPPING_LINE_SHADOW_SIZE;
			}

			switch (mirrorMode.getValue()) {
			default:
				switch (rotationOnPrinter) {
				case Rotate90:
				case Rotate0:
					// Rotate 90 / 0 around the top left corner
					thumbnailClippingRectangleLayoutY = thumbnailHeight - thumbnailClippingRectangleHeight
							- horizontalShiftInPixels;
					if (isRightClipped) {
						thumbnailClippingRectangleLayoutY += CLIPPING_LINE_SHADOW_SIZE;
					}
					break;
				case Rotate270:
				case Rotate180:
					// Don't modify anything
					break;
				}
				break;
			case Horizontal:
				switch (rotationOnPrinter) {
				case Rotate180:
				case Rotate270:
					// Rotate 180 / 270 around the top left corner
					thumbnailClippingRectangleLayoutY = thumbnailHeight - thumbnailClippingRectangleHeight
							- horizontalShiftInPixels;
					if (isRightClipped) {
						thumbnailClippingRectangleLayoutY += CLIPPING_LINE_SHADOW_SIZE;
					}
					break;
				case Rotate0:
				case Rotate90:
					// Don't modify anything
					break;
				}
				break;
			}
			break;
		default:
			// Media top and bottom are widened by 8 and rounded; mediaY 40 gives a mediaTop of 32.
			double mediaTop = Math.round(mediaY - CLIPPING_LINE_SHADOW_SIZE);
			double mediaBottom = Math.round(mediaY + mediaRectangleHeight - 1 + CLIPPING_LINE_SHADOW_SIZE);
			if (isRightClipped && isLeftClipped) {
				// The absolute value keeps the offset non-negative; with thumbnailTop 20 and
				// mediaTop 32 it is 12.
				thumbnailClippingRectangleLayoutY = Math.max(0, Math.abs(mediaTop - thumbnailTop));
				switch (mirrorMode.getValue()) {
				case None:
					switch (rotationOnPrinter) {
					case Rotate270:
					case Rotate180:
						thumbnailClippingRectangleLayoutY = Math.max(0, (thumbnailBottom - mediaBottom));
						break;
					case Rotate0:
					case Rotate90:
						// Don't modify anything
						break;
					}
					break;
				case Horizontal:
					switch (rotationOnPrinter) {
					case Rotate90:
					case Rotate0:
						thumbnailClippingRectangleLayoutY = Math.max(horizontalShiftInPixels, (thumbnailBottom - mediaBottom));
						break;
					case Rotate270:
					case Rotate180:
						// Don't modify anything
						break;
					}
					break;
				}
			} else if (isLeftClipped) {
				// With only the left clipped, the offset is measured from the top with the shift
				// as the lower bound. This applies to Rotate0 and Rotate90 without mirroring, and
				// to Rotate180 and Rotate270 with Horizontal mirroring; other cases start at 0.
				switch (mirrorMode.getValue()) {
				case None:
					switch (rotationOnPrinter) {
					case Rotate0:
					case Rotate90:
						thumbnailClippingRectangleLayoutY = Math.max(horizontalShiftInPixels, (mediaTop - thumbnailTop));
						break;
					default:
						thumbnailClippingRectangleLayoutY = 0;
						break;
					}
					break;
				case Horizontal:
					switch (rotationOnPrinter) {
					case Rotate180:
					case Rotate270:
						thumbnailClippingRectangleLayoutY = Math.max(horizontalShiftInPixels, (mediaTop - thumbnailTop));
						break;
					default:
						thumbnailClippingRectangleLayoutY = 0;
						break;
					}
					break;
				}
			} else if (isRightClipped) {
				// With only the right clipped, the offset is the gap to the thumbnail bottom,
				// clamped at 0, in the rotation and mirror pairs opposite to the left-only case.
				switch (mirrorMode.getValue()) {
				case None:
					switch (rotationOnPrinter) {
					case Rotate180:
					case Rotate270:
						thumbnailClippingRectangleLayoutY = Math.max(0, (thumbnailBottom - mediaBottom));
						break;
					default:
						thumbnailClippingRectangleLayoutY = 0;
						break;
					}
					break;
				case Horizontal:
					switch (rotationOnPrinter) {
					case Rotate0:
					case Rotate90:
						thumbnailClippingRectangleLayoutY = Math.max(0, (thumbnailBottom - mediaBottom));
						break;
					default:
						thumbnailClippingRectangleLayoutY = 0;
						break;
					}
					break;
				}
			}

			// With one side clipped, the height is the span from the thumbnail edge to the widened
			// media edge, clamped at 0. With only the left clipped, thumbnailBottom 260 and
			// mediaTop 32 give 228.
			if (isLeftClipped && !isRightClipped) {
				double clippedArea = thumbnailBottom - mediaTop;
				thumbnailClippingRectangleHeight = Math.max(0, clippedArea);
			} else if (isRightClipped && !isLeftClipped) {
				double clippedArea = mediaBottom - thumbnailTop;
				thumbnailClippingRectangleHeight = Math.max(0, clippedArea);
			}
			break;
		}
	}

	/**
	 * @return bottom offset for clipping lane configuration (case of landscape orientation)
	 */
	public double getBottomClippingOffset() {
		// Returns the 8-pixel margin that applyVerticalAlignment adds when the bottom is clipped,
		// or 0.
		return isBottomClipped ? CLIPPING_LINE_SHADOW_SIZE : 0d;
	}

	/**
	 * @return top offset for clipping lane configuration (case of landscape orientation)
	 */
	public double getTopClippingOffset() {
		return isTopClipped ? CLIPPING_LINE_SHADOW_SIZE : 0d;
	}

}
