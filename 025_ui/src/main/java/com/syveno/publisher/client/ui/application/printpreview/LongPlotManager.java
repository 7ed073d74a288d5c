/*
 * Shows a long plot as two clipped copies of one preview thumbnail, one for its beginning and one
 * for its end, side by side with a fixed gap, and sizes two media frames to match. manageThumbnail
 * copies the thumbnail's display settings into both images, splits the usable width 2:1 into the
 * beginning and end areas, then places a clip rectangle on each copy and shifts the end copy
 * sideways. The split widths are stored in fields that manageMedia and the width getters read, so
 * manageThumbnail must run first; until then they are 0. Each clip's size and position depend on
 * the printer rotation, the edge sizes, the image offsets and, when a clipping manager is given,
 * its clipping rectangle and offsets.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;

import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.shape.Rectangle;

class LongPlotManager {

	private final double SPACE = 15d; // free area between begin plot and end plot
	public static final double RIGHT_PADDING = 60d;

	private ImageView beginningImage;
	private ImageView endImage;
	private Rectangle beginningMedia; // media frame around beginning image
	private Rectangle endMedia; // media frame around end image

	private double beginningImageAvailableWidth; // beginning image part takes 2/3 of the available width minus space
	private double endImageAvailableWidth; // end image part takes 1/3 of the available width minus space

	/**
	 * The controller supplies the scene nodes this class reuses on every call; it never creates
	 * its own image views or media rectangles.
	 */
	LongPlotManager(PrintPreviewController printPreviewController) {
		beginningImage = printPreviewController.getLongPlotBeginningImage();
		endImage = printPreviewController.getLongPlotEndImage();
		beginningMedia = printPreviewController.getLongPlotBeginingMediaRectangle();
		endMedia = printPreviewController.getLongPlotEndMediaRectangle();
	}

	void manageThumbnail(ImageView thumbnail, double drawableArea, PrintPreviewSettingsManager settingsManager,
			ClippingManager clippingManager, RotationAppliedOnPrinter rotationOnPrinter, int leadingEdgeInPixels,
			int trailingEdgeInPixels, int beginningImageOffset, int endImageOffset) {
		cloneImageView(thumbnail);
		// Example: a drawableArea of 555 leaves 555 - 60 - 15 = 480, so the beginning area is 320
		// and the end area is 160.
		beginningImageAvailableWidth = (drawableArea - RIGHT_PADDING - SPACE) * 2d / 3d;
		endImageAvailableWidth = (drawableArea - RIGHT_PADDING - SPACE) / 3d;
		Rectangle beginningRect = createBeginningRect(rotationOnPrinter, trailingEdgeInPixels, settingsManager,
				clippingManager);
		// The clip is built at the origin first and then moved by a layout position, so each
		// rectangle is created before its layout is set.
		setLayoutForBeginningImage(beginningRect, rotationOnPrinter, trailingEdgeInPixels, settingsManager,
				clippingManager, beginningImageOffset);
		beginningImage.setClip(beginningRect);
		Rectangle endRect = createEndRect(rotationOnPrinter, leadingEdgeInPixels, settingsManager, clippingManager);
		setLayoutForEndImage(endRect, rotationOnPrinter, leadingEdgeInPixels, settingsManager, clippingManager,
				endImageOffset);
		endImage.setClip(endRect);
		// The end copy is shifted only after both clips exist, and the shift uses the area widths
		// computed above.
		translateEndImage(rotationOnPrinter, leadingEdgeInPixels, trailingEdgeInPixels, settingsManager, clippingManager);
	}

	private void cloneImageView(ImageView source) {
		cloneImageView(source, beginningImage);
		cloneImageView(source, endImage);
	}

	/**
	 * Copies image, anchors, position, scale, fit size and rotation so both copies start out drawn
	 * exactly like the source thumbnail; only the clip and the end copy's shift then tell them
	 * apart.
	 */
	private void cloneImageView(ImageView source, ImageView destination) {
		destination.setImage(source.getImage());
		AnchorPane.setTopAnchor(destination, AnchorPane.getTopAnchor(source));
		AnchorPane.setLeftAnchor(destination, AnchorPane.getLeftAnchor(source));
		destination.setX(source.getX());
		destination.setY(source.getY());
		destination.setScaleX(source.getScaleX());
		destination.setScaleY(source.getScaleY());
		destination.setFitHeight(source.getFitHeight());
		destination.setFitWidth(source.getFitWidth());
		destination.setRotate(source.getRotate());
	}

	/**
	 * The clip length along the plot is the beginning area, widened by the bottom clipping offset
	 * and narrowed by the trailing edge; its other side takes the full thumbnail extent. For
	 * Rotate90 and Rotate270 the two axes are swapped.
	 */
	private Rectangle createBeginningRect(RotationAppliedOnPrinter rotationOnPrinter, int trailingEdgeInPixels,
			PrintPreviewSettingsManager settingsManager, ClippingManager clippingManager) {
		double width = 0d, height = 0d;
		double thumbnailHeight = settingsManager.getThumbnailHeightInPixels();
		double thumbnailWidth = settingsManager.getThumbnailWidthInPixels();
		if (null != clippingManager) {
			thumbnailHeight = clippingManager.getThumbnailClippingRectangleWidth();
			thumbnailWidth = clippingManager.getThumbnailClippingRectangleHeight();
		}
		// Without a clipping manager the offset is 0, so the length is just the beginning area
		// width.
		double beginningImageWidth = beginningImageAvailableWidth
				+ (null != clippingManager ? clippingManager.getBottomClippingOffset() : 0d);
		switch (rotationOnPrinter) {
		case Rotate0:
		case Rotate180:
			width = thumbnailHeight;
			height = beginningImageWidth - trailingEdgeInPixels;
			break;
		case Rotate90:
		case Rotate270:
			width = beginningImageWidth - trailingEdgeInPixels;
			height = thumbnailWidth;
			break;
		}
		return new Rectangle(0d, 0d, width, height);
	}
	
	/**
	 * Moves the beginning clip to the part of the thumbnail that shows the start of the plot. For
	 * Rotate0 it sits at the far end along y: with thumbHeight 1000, a beginning width of 320, a
	 * trailing edge of 20 and offset 0, layoutY is 1000 - 300 = 700, so the clip spans 700 to
	 * 1000. Rotate270 does the same along x, while Rotate180 and Rotate90 keep the clip at the
	 * near end and only subtract the offset.
	 */
	private void setLayoutForBeginningImage(Rectangle beginingRect, RotationAppliedOnPrinter rotationOnPrinter,
			int trailingEdgeInPixels, PrintPreviewSettingsManager settingsManager, ClippingManager clippingManager,
			double beginingImageOffset) {
		double thumbWidth = settingsManager.getThumbnailWidthInPixels();
		double thumbHeight = settingsManager.getThumbnailHeightInPixels();
		double layoutX = 0d, layoutY = 0d;
		if (null != clippingManager) {
			thumbWidth = clippingManager.getThumbnailClippingRectangleWidth();
			thumbHeight = clippingManager.getThumbnailClippingRectangleHeight();
			// A negative clipping layoutY is raised to 0, while layoutX is used as given.
			layoutY = clippingManager.getLayoutY() >= 0 ? clippingManager.getLayoutY() : 0;
			layoutX = clippingManager.getLayoutX();
		}
		double beginningImageWidth = beginningImageAvailableWidth
				+ (null != clippingManager ? clippingManager.getBottomClippingOffset() : 0d);
		switch (rotationOnPrinter) {
		case Rotate0:
			layoutY += thumbHeight - (beginningImageWidth - trailingEdgeInPixels) - beginingImageOffset;
			break;
		case Rotate180:
			layoutY -= beginingImageOffset;
			break;
		case Rotate90:
			layoutX -= beginingImageOffset;
			break;
		case Rotate270:
			layoutX += thumbWidth - (beginningImageWidth - trailingEdgeInPixels) - beginingImageOffset;
			break;
		}
		beginingRect.setLayoutX(layoutX);
		beginingRect.setLayoutY(layoutY);
	}

	/**
	 * Built like the beginning clip, but from the end area, the top clipping offset and the
	 * leading edge.
	 */
	private Rectangle createEndRect(RotationAppliedOnPrinter rotationOnPrinter, int leadingEdgeInPixels,
			PrintPreviewSettingsManager settingsManager, ClippingManager clippingManager) {
		double width = 0d, height = 0d;
		double thumbnailHeight = settingsManager.getThumbnailHeightInPixels();
		double thumbnailWidth = settingsManager.getThumbnailWidthInPixels();
		if (null != clippingManager) {
			thumbnailHeight = clippingManager.getThumbnailClippingRectangleWidth();
			thumbnailWidth = clippingManager.getThumbnailClippingRectangleHeight();
		}
		double endImageWidth = endImageAvailableWidth
				+ (null != clippingManager ? clippingManager.getTopClippingOffset() : 0d);
		switch (rotationOnPrinter) {
		case Rotate0:
		case Rotate180:
			width = thumbnailHeight;
			height = endImageWidth - leadingEdgeInPixels;
			break;
		case Rotate90:
		case Rotate270:
			width = endImageWidth - leadingEdgeInPixels;
			height = thumbnailWidth;
			break;
		}
		return new Rectangle(0d, 0d, width, height);
	}
	
	/**
	 * Mirrors the beginning layout: here Rotate180 and Rotate90 place the clip at the far end, and
	 * Rotate0 and Rotate270 keep it at the near end minus the offset.
	 */
	private void setLayoutForEndImage(Rectangle endRect, RotationAppliedOnPrinter rotationOnPrinter,
			int leadingEdgeInPixels, PrintPreviewSettingsManager settingsManager, ClippingManager clippingManager,
			int endImageOffset) {
		double thumbWidth = settingsManager.getThumbnailWidthInPixels();
		double thumbHeight = settingsManager.getThumbnailHeightInPixels();
		double layoutX = 0d;
		double layoutY = 0d;
		if (null != clippingManager) {
			thumbWidth = clippingManager.getThumbnailClippingRectangleWidth();
			thumbHeight = clippingManager.getThumbnailClippingRectangleHeight();
			layoutY = clippingManager.getLayoutY() >= 0 ? clippingManager.getLayoutY() : 0;
			layoutX = clippingManager.getLayoutX();
		}
		double endImageWidth = endImageAvailableWidth
				+ (null != clippingManager ? clippingManager.getTopClippingOffset() : 0d);
		switch (rotationOnPrinter) {
		case Rotate0:
			layoutY -= endImageOffset;
			break;
		case Rotate180:
			layoutY += thumbHeight - (endImageWidth - leadingEdgeInPixels) - endImageOffset;
			break;
		case Rotate90:
			layoutX += thumbWidth - (endImageWidth - leadingEdgeInPixels) - endImageOffset;
			break;
		case Rotate270:
			layoutX -= endImageOffset;
			break;
		}
		endRect.setLayoutX(layoutX);
		endRect.setLayoutY(layoutY);
	}
	
	/**
	 * Moves the end copy along x only, for every rotation, so that its clipped part lines up with
	 * the end area to the right of the beginning area.
	 */
	private void translateEndImage(RotationAppliedOnPrinter rotationOnPrinter, int leadingEdgeInPixels,
			int trailingEdgeInPixels, PrintPreviewSettingsManager settingsManager, ClippingManager clippingManager) {
		double edgeOffset = leadingEdgeInPixels + trailingEdgeInPixels;
		double clippingOffset = null != clippingManager
				? clippingManager.getTopClippingOffset() + clippingManager.getBottomClippingOffset() : 0d;
		// Example: an area width of 495, no edges and no clipping gives a translation of 495; with
		// a thumbnail extent of 1000 the end image is moved by -(1000 - 495 - 1) = -504.
		double translation = getLongPlotAreaWidth() - edgeOffset + clippingOffset;
		switch (rotationOnPrinter) {
		case Rotate0:
		case Rotate180:
			endImage.setTranslateX(-((null != clippingManager ? clippingManager.getThumbnailClippingRectangleHeight()
					: settingsManager.getThumbnailHeightInPixels()) - translation - 1d));
			break;
		case Rotate90:
		case Rotate270:
			endImage.setTranslateX(-((null != clippingManager ? clippingManager.getThumbnailClippingRectangleWidth()
					: settingsManager.getThumbnailWidthInPixels()) - translation - 1d));
			break;
		}
	}

	/**
	 * Both frames take the given rectangle's x, y and height, but use the area widths from the
	 * last manageThumbnail call.
	 */
	void manageMedia(Rectangle mediaRectangle) {
		updateBeginningMedia(mediaRectangle);
		updateEndMedia(mediaRectangle);
	}

	private void updateBeginningMedia(Rectangle mediaRectangle) {
		beginningMedia.setX(mediaRectangle.getX());
		beginningMedia.setY(mediaRectangle.getY());
		beginningMedia.setHeight(mediaRectangle.getHeight());
		beginningMedia.setWidth(beginningImageAvailableWidth);
	}

	private void updateEndMedia(Rectangle mediaRectangle) {
		// The end frame starts after the beginning area and the gap; with x 10 and a beginning
		// width of 320 it starts at 10 + 320 + 15 = 345.
		endMedia.setX(mediaRectangle.getX() + beginningImageAvailableWidth + SPACE);
		endMedia.setY(mediaRectangle.getY());
		endMedia.setHeight(mediaRectangle.getHeight());
		endMedia.setWidth(endImageAvailableWidth);
	}

	public double getBeginningAreaWidth() {
		return beginningImageAvailableWidth;
	}

	public double getEndAreaWidth() {
		return endImageAvailableWidth;
	}

	public double getSeparationWidth() {
		return SPACE;
	}

	/**
	 * Adds the two areas and the gap, which is 480 when the usable width after the right padding
	 * is 480.
	 */
	public double getLongPlotAreaWidth() {
		return this.beginningImageAvailableWidth + SPACE + this.endImageAvailableWidth;
	}

}
