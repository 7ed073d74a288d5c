/*
 * Holds the layout of a print preview (media size, printable, printed, image and folded areas,
 * image anchor, clip edges and a paper-feed arrow), first in the layout's own units and then as
 * scaled, possibly rotated view geometries. A geometry built from a PrintLayout or from defaults
 * points to itself as the base. Three lazy getters each build and cache one view geometry from
 * that base: a printer-centric thumbnail, an image-centric thumbnail and a smaller tiles view.
 * Each view constructor scales every value by one factor that fits the media into a square
 * preferred size. Except in printer-centric mode, it also rotates the values so that the media
 * edge holding the image's top becomes the view's top. Conversion always starts from the base, so
 * view values never compound.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.publisher.client.data.layout.ImageOrientationOnMedia;
import com.syveno.publisher.client.data.layout.PrintLayout;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

public class PreviewGeometry {
	/**
	 * Base geometry in layout units. A base instance points to itself here, and each view instance
	 * points to the base it was built from, so every conversion reads the same values.
	 */
	private PreviewGeometry geometryInAbleCoordinates;
	/**
	 * Cached view geometries, filled lazily by their getters. A view instance points to itself for
	 * its own mode and receives whatever sibling views its base had cached when it was built.
	 */
	private PreviewGeometry geometryInThumbnailImageCentricViewCoordinates;
	private PreviewGeometry geometryInThumbnailPrinterCentricViewCoordinates;
	private PreviewGeometry geometryInTilesViewCoordinates;
	/**
	 * Side of the square preview content. In a base it is the layout-unit constant; in a view it
	 * is that constant times the mode's pixel factor, about 240 for thumbnails and 60 for tiles.
	 */
	private int preferredContentLength;
	private Dimension outputMediaSize;
	private Rectangle printableArea;
	private Rectangle printedArea;
	private Rectangle unclippedImageArea;
	private Rectangle imageArea;
	private ImageOrientationOnMedia imageOrientationOnMedia;
	private RotationAppliedOnPrinter rotationAppliedOnPrinter;
	private java.awt.Point imageAnchor;
	private Rectangle onTopFoldedArea;
	private int imageScaleFactor;
	/**
	 * Edge clip flags; in a view they are moved to the edges they land on after rotation.
	 */
	private int clipBits;
	private PreviewArrow paperFeedArrow;
	
	/**
	 * Shares the layout's Dimension, Rectangle and Point objects instead of copying them, so later
	 * changes to those objects show through the getters. The arrow is built last because it reads
	 * outputMediaSize.
	 */
	private PreviewGeometry(PrintLayout printLayout) {
		geometryInAbleCoordinates = this;
		geometryInThumbnailImageCentricViewCoordinates = null;
		geometryInTilesViewCoordinates = null;
		preferredContentLength = PREFERRED_CONTENT_LENGTH;
		
		outputMediaSize = printLayout.outputMediaSize;
		printableArea = printLayout.printableArea;
		printedArea = printLayout.printedArea;
		unclippedImageArea = printLayout.unclippedImageArea;
		imageArea = printLayout.imageArea;
		imageOrientationOnMedia = printLayout.imageOrientationOnMedia;
		rotationAppliedOnPrinter = printLayout.rotationAppliedOnPrinter;
		imageAnchor = printLayout.imageAnchor;
		onTopFoldedArea = printLayout.onTopFoldedArea;
		imageScaleFactor = printLayout.imageScaleFactor;
		clipBits = printLayout.clipBits;
		paperFeedArrow = createPaperFeedArrowInAbleCoordinates();
	}
	
	/**
	 * The whole default media is printable, printed and covered by the image, anchored at its
	 * centre, with no clipped edge.
	 */
	private PreviewGeometry() {
		geometryInAbleCoordinates = this;
		geometryInThumbnailImageCentricViewCoordinates = null;
		geometryInTilesViewCoordinates = null;
		preferredContentLength = PREFERRED_CONTENT_LENGTH;

		outputMediaSize = new Dimension(DEFAULT_MEDIA_WIDTH, DEFAULT_MEDIA_HEIGHT);
		printableArea = new Rectangle(0, 0, DEFAULT_MEDIA_WIDTH, DEFAULT_MEDIA_HEIGHT);
		printedArea = new Rectangle(0, 0, DEFAULT_MEDIA_WIDTH, DEFAULT_MEDIA_HEIGHT);
		unclippedImageArea = new Rectangle(0, 0, DEFAULT_MEDIA_WIDTH, DEFAULT_MEDIA_HEIGHT);
		imageArea = new Rectangle(0, 0, DEFAULT_MEDIA_WIDTH, DEFAULT_MEDIA_HEIGHT);
		imageOrientationOnMedia = ImageOrientationOnMedia.TopOfImageOnLeftOfMedia;
		rotationAppliedOnPrinter = RotationAppliedOnPrinter.Rotate0;
		imageAnchor = new Point(DEFAULT_MEDIA_WIDTH / 2, DEFAULT_MEDIA_HEIGHT / 2);
		onTopFoldedArea = new Rectangle(0, 0, DEFAULT_MEDIA_WIDTH, DEFAULT_MEDIA_HEIGHT);
		imageScaleFactor = 100000;
		clipBits = 0;
		paperFeedArrow = createPaperFeedArrowInAbleCoordinates();
	}

	/**
	 * Builds a view geometry from a base. A thumbnail view takes over the sibling views the base
	 * had cached at that moment; a tiles view leaves both thumbnail links null. Only the
	 * printer-centric mode keeps the axes as they are; the other modes rotate by the image
	 * orientation.
	 */
	private PreviewGeometry(PreviewGeometry geometryInAbleCoordinates, PreviewMode mode) {
		this.geometryInAbleCoordinates = geometryInAbleCoordinates;
		if (mode == PreviewMode.ThumbnailImageCentric) {
			this.geometryInThumbnailImageCentricViewCoordinates = this;
			this.geometryInThumbnailPrinterCentricViewCoordinates = geometryInAbleCoordinates.geometryInThumbnailPrinterCentricViewCoordinates;
		} else if (mode == PreviewMode.ThumbnailPrinterCentric) {
			this.geometryInThumbnailImageCentricViewCoordinates = geometryInAbleCoordinates.geometryInThumbnailImageCentricViewCoordinates;
			this.geometryInThumbnailPrinterCentricViewCoordinates = this;
		}
		boolean isThumbnailView = mode != PreviewMode.Tiles;
		this.geometryInTilesViewCoordinates = isThumbnailView ? geometryInAbleCoordinates.geometryInTilesViewCoordinates : this;

		Dimension mediaSizeInAbleCoordinates = geometryInAbleCoordinates.getOutputMediaSize();

		// Tiles use a quarter of the thumbnail pixel factor, so tiles are drawn at one quarter of
		// the thumbnail size.
		final float unitToPixel = isThumbnailView ? UNIT_TO_PIXEL : UNIT_TO_PIXEL * MINIATURE_ZOOM;
		final float zoomX = (float) PREFERRED_SIZE.width / mediaSizeInAbleCoordinates.width;
		final float zoomY = (float) PREFERRED_SIZE.height / mediaSizeInAbleCoordinates.height;
		// The smaller ratio fits the whole media into the square. With the default media 2384000 x
		// 3370000, the height ratio is smaller, so the height maps to about 240 pixels in a
		// thumbnail and the width to about 170; in tiles they are about 60 and 42. A zero media
		// side gives an infinite ratio, so min falls back to the other axis.
		final float zoom = Math.min(zoomX, zoomY);
		final float ableToViewScaleFactor = zoom * unitToPixel;

		this.preferredContentLength = Math.round(PREFERRED_CONTENT_LENGTH * unitToPixel);
		
		this.outputMediaSize = getOutputMediaSizeInViewCoordinates(ableToViewScaleFactor, mode);
		this.printableArea = getPrintableAreaInViewCoordinates(ableToViewScaleFactor, mode);
		this.printedArea = getPrintedAreaInViewCoordinates(ableToViewScaleFactor, mode);
		this.unclippedImageArea = getUnclippedImageAreaInViewCoordinates(ableToViewScaleFactor, mode);
		this.imageArea = getImageAreaInViewCoordinates(ableToViewScaleFactor, mode);
		// Orientation, rotation and scale factor are copied unchanged; only geometric values are
		// converted.
		this.imageOrientationOnMedia = geometryInAbleCoordinates.getImageOrientationOnMedia();
		this.rotationAppliedOnPrinter = geometryInAbleCoordinates.getRotationAppliedOnPrinter();
		this.imageAnchor = getImageAnchorInViewCoordinates(ableToViewScaleFactor, mode);
		this.onTopFoldedArea = getOnTopFoldedAreaInViewCoordinates(ableToViewScaleFactor, mode);
		this.imageScaleFactor = geometryInAbleCoordinates.imageScaleFactor;
		this.clipBits = getClipBitsInViewCoordinates(mode);
		this.paperFeedArrow = getPaperFeedArrowInViewCoordinates(ableToViewScaleFactor, mode);
	}
	
	public PreviewGeometry getGeometryInAbleCoordinates() {
		return geometryInAbleCoordinates;
	}
	
	/**
	 * Builds from the base rather than from this instance, so calling it on a view still converts
	 * layout units once. The cache lives on the instance called, so a view whose link is null
	 * builds and keeps its own copy.
	 */
	public PreviewGeometry getGeometryInThumbnailPrinterCentricViewCoordinates() {
		if (geometryInThumbnailPrinterCentricViewCoordinates == null) {
			geometryInThumbnailPrinterCentricViewCoordinates = new PreviewGeometry(geometryInAbleCoordinates, PreviewMode.ThumbnailPrinterCentric);
		}
		return geometryInThumbnailPrinterCentricViewCoordinates;
	}

	public PreviewGeometry getGeometryInThumbnailImageCentricViewCoordinates() {
		if (geometryInThumbnailImageCentricViewCoordinates == null) {
			geometryInThumbnailImageCentricViewCoordinates = new PreviewGeometry(geometryInAbleCoordinates, PreviewMode.ThumbnailImageCentric);
		}
		return geometryInThumbnailImageCentricViewCoordinates;
	}

	/**
	 * Same lazy pattern as the thumbnail getters, but the constructor applies the reduced tiles
	 * pixel factor.
	 */
	public PreviewGeometry getGeometryInTilesViewCoordinates() {
		if (geometryInTilesViewCoordinates == null) {
			geometryInTilesViewCoordinates = new PreviewGeometry(geometryInAbleCoordinates, PreviewMode.Tiles);
		}
		return geometryInTilesViewCoordinates;
	}

	public int getPreferredContentLength() {
		return preferredContentLength;
	}
	
	/**
	 * These getters return the stored objects themselves, so a caller that changes one alters this
	 * geometry.
	 */
	public Dimension getOutputMediaSize() {
		return outputMediaSize;
	}
	
	public Rectangle getPrintableArea() {
		return printableArea;
	}
	
	public Rectangle getPrintedArea() {
		return printedArea;
	}
	
	public Rectangle getUnclippedImageArea() {
		return unclippedImageArea;
	}
	
	public Rectangle getImageArea() {
		return imageArea;
	}
	
	public ImageOrientationOnMedia getImageOrientationOnMedia() {
		return imageOrientationOnMedia;
	}
	
	public RotationAppliedOnPrinter getRotationAppliedOnPrinter() {
		return rotationAppliedOnPrinter;
	}

	public java.awt.Point getImageAnchor() {
		return imageAnchor;
	}
	
	public Rectangle getOnTopFoldedArea() {
		return onTopFoldedArea;
	}
	
	public int getImageScaleFactor() {
		return imageScaleFactor;
	}
	
	public int getClipBits() {
		return clipBits;
	}
	
	public PreviewArrow getPaperFeedArrow() {
		return paperFeedArrow;
	}

	/**
	 * Places a vertical arrow on the media's right edge, centred on half the media height and
	 * pointing toward smaller y. Its length is half the media height but never less than a quarter
	 * of the preferred content length. For the default media the length is 1685000, the origin
	 * (2384000, 2527500) and the end (2384000, 842500).
	 */
	private final PreviewArrow createPaperFeedArrowInAbleCoordinates() {
		final int minArrowLength = PREFERRED_CONTENT_LENGTH/4;
		final int mediaWidth = outputMediaSize.width;
		final int mediaHeight = outputMediaSize.height;
		final int arrowLength = Math.max(minArrowLength, mediaHeight/2);

		final Point arrowOrigin = new Point(mediaWidth, mediaHeight/2 + arrowLength/2);
		final Point arrowEnd = new Point(arrowOrigin.x, arrowOrigin.y - arrowLength);

		return new PreviewArrow(arrowOrigin, arrowEnd);
	}
	
	/**
	 * Each converter below reads the base value and passes it to the matching point, dimension,
	 * rectangle or arrow transform.
	 */
	private Dimension getOutputMediaSizeInViewCoordinates(float ableToViewScaleFactor, PreviewMode mode) {
		Dimension outputMediaSize = this.geometryInAbleCoordinates.getOutputMediaSize();
		outputMediaSize = getDimensionInViewCoordinates(outputMediaSize, ableToViewScaleFactor, mode);
		return outputMediaSize;
	}
	
	private Rectangle getPrintableAreaInViewCoordinates(float ableToViewScaleFactor, PreviewMode mode) {
		Rectangle area = this.geometryInAbleCoordinates.getPrintableArea();
		area = getRectangleInViewCoordinates(area, ableToViewScaleFactor, mode);
		return area;
	}
	
	private Rectangle getPrintedAreaInViewCoordinates(float ableToViewScaleFactor, PreviewMode mode) {
		Rectangle area = this.geometryInAbleCoordinates.getPrintedArea();
		area = getRectangleInViewCoordinates(area, ableToViewScaleFactor, mode);
		return area;
	}
	
	private Rectangle getUnclippedImageAreaInViewCoordinates(float ableToViewScaleFactor, PreviewMode mode) {
		Rectangle area = this.geometryInAbleCoordinates.getUnclippedImageArea();
		area = getRectangleInViewCoordinates(area, ableToViewScaleFactor, mode);
		return area;
	}
	
	private Rectangle getImageAreaInViewCoordinates(float ableToViewScaleFactor, PreviewMode mode) {
		Rectangle area = this.geometryInAbleCoordinates.getImageArea();
		area = getRectangleInViewCoordinates(area, ableToViewScaleFactor, mode);
		return area;
	}

	private Point getImageAnchorInViewCoordinates(float ableToViewScaleFactor, PreviewMode mode) {
		Point anchorPoint = this.geometryInAbleCoordinates.getImageAnchor();
		anchorPoint = getPointInViewCoordinates(anchorPoint, ableToViewScaleFactor, mode);
		return anchorPoint;
	}

	private Rectangle getOnTopFoldedAreaInViewCoordinates(float ableToViewScaleFactor, PreviewMode mode) {
		Rectangle area = this.geometryInAbleCoordinates.getOnTopFoldedArea();
		area = getRectangleInViewCoordinates(area, ableToViewScaleFactor, mode);
		return area;
	}
	
	/**
	 * Moves each edge flag to the view edge it lands on, matching the point transform. For
	 * example, with TopOfImageOnLeftOfMedia and only the top clipped (8), the result is right (1),
	 * because the media's top edge becomes the view's right edge.
	 */
	private int getClipBitsInViewCoordinates(PreviewMode mode) {
		int clipBits = this.geometryInAbleCoordinates.getClipBits();
		ImageOrientationOnMedia imageOrientationOnMedia = this.geometryInAbleCoordinates.getImageOrientationOnMedia();
		
		// bit layout: top = 8, left = 4, bottom = 2, right = 1
		boolean clipTop = (clipBits & (1 << 3)) != 0;
		boolean clipLeft = (clipBits & (1 << 2)) != 0;
		boolean clipBottom = (clipBits & (1 << 1)) != 0;
		boolean clipRight = (clipBits & (1 << 0)) != 0;
		
		boolean clipTopInViewCoordinates;
		boolean clipLeftInViewCoordinates;
		boolean clipBottomInViewCoordinates;
		boolean clipRightInViewCoordinates;
		if (mode == PreviewMode.ThumbnailPrinterCentric) {
			clipTopInViewCoordinates = clipTop;
			clipLeftInViewCoordinates = clipLeft;
			clipBottomInViewCoordinates = clipBottom;
			clipRightInViewCoordinates = clipRight;
		} else {
			// Orientations not listed keep every flag on its own edge, as the printer-centric mode
			// does.
			switch (imageOrientationOnMedia) {
				case TopOfImageOnLeftOfMedia:	
					clipTopInViewCoordinates = clipLeft;
					clipLeftInViewCoordinates = clipBottom;
					clipBottomInViewCoordinates = clipRight;
					clipRightInViewCoordinates = clipTop;
					break;
				case TopOfImageOnBottomOfMedia:
					clipTopInViewCoordinates = clipBottom;
					clipLeftInViewCoordinates = clipRight;
					clipBottomInViewCoordinates = clipTop;
					clipRightInViewCoordinates = clipLeft;
					break;
				case TopOfImageOnRightOfMedia:
					clipTopInViewCoordinates = clipRight;
					clipLeftInViewCoordinates = clipTop;
					clipBottomInViewCoordinates = clipLeft;
					clipRightInViewCoordinates = clipBottom;
					break;
	
				default:
					clipTopInViewCoordinates = clipTop;
					clipLeftInViewCoordinates = clipLeft;
					clipBottomInViewCoordinates = clipBottom;
					clipRightInViewCoordinates = clipRight;
					break;
		
			}
		}
		// The four bits are disjoint, so adding them gives the same result as OR-ing them.
		clipBits = (clipTopInViewCoordinates?1<<3:0) +
				   (clipLeftInViewCoordinates?1<<2:0) +
				   (clipBottomInViewCoordinates?1<<1:0) +
				   (clipRightInViewCoordinates?1<<0:0);
		
		return clipBits;
	}
	
	/**
	 * Converted from the base arrow, which was built in layout units at base construction.
	 */
	private final PreviewArrow getPaperFeedArrowInViewCoordinates(float ableToViewScaleFactor, PreviewMode mode) {
		PreviewArrow arrow = this.geometryInAbleCoordinates.paperFeedArrow;
		arrow = getArrowInViewCoordinates(arrow, ableToViewScaleFactor, mode);
		return arrow;
	}

	/**
	 * Scales the point, then rotates it inside the scaled, rounded media size, so rotated points
	 * line up with rotated rectangles. With scaled media 170 x 240 and TopOfImageOnLeftOfMedia,
	 * (0, 0) becomes (240, 0) and (170, 240) becomes (0, 170).
	 */
	private final Point getPointInViewCoordinates(Point pointInAbleCoordinates, float ableToViewScaleFactor, PreviewMode mode) {
		Dimension mediaSizeInAbleCoordinates = this.geometryInAbleCoordinates.outputMediaSize;
		ImageOrientationOnMedia imageOrientationOnMedia = this.geometryInAbleCoordinates.imageOrientationOnMedia;
		final int x = Math.round(ableToViewScaleFactor * pointInAbleCoordinates.x);
		final int y = Math.round(ableToViewScaleFactor * pointInAbleCoordinates.y);
		final int mediaWidth = Math.round(ableToViewScaleFactor * mediaSizeInAbleCoordinates.width);
		final int mediaHeight = Math.round(ableToViewScaleFactor * mediaSizeInAbleCoordinates.height);
		Point pointInViewCoordinates;
		if (mode == PreviewMode.ThumbnailPrinterCentric) {
			pointInViewCoordinates = new Point(x, y);
		} else {
			switch (imageOrientationOnMedia) {
			case TopOfImageOnLeftOfMedia:
				pointInViewCoordinates = new Point(mediaHeight - y, x);
				break;
			case TopOfImageOnBottomOfMedia:
				pointInViewCoordinates = new Point(mediaWidth - x, mediaHeight - y);
				break;
			case TopOfImageOnRightOfMedia:
				pointInViewCoordinates = new Point(y, mediaWidth - x);
				break;
			default:
				pointInViewCoordinates = new Point(x, y);
				break;
			}
		}
		return pointInViewCoordinates;
	}
	
	/**
	 * Swaps width and height when the image top lies on the left or right media edge, since the
	 * view is then a quarter turn from the media; other orientations keep the order.
	 */
	private final Dimension getDimensionInViewCoordinates(Dimension dimensionInAbleCoordinates, float ableToViewScaleFactor, PreviewMode mode) {
		ImageOrientationOnMedia imageOrientationOnMedia = this.geometryInAbleCoordinates.imageOrientationOnMedia;
		final int width = Math.round(ableToViewScaleFactor * dimensionInAbleCoordinates.width);
		final int height = Math.round(ableToViewScaleFactor * dimensionInAbleCoordinates.height);
		Dimension dimensionInViewCoordinates;
		if (mode == PreviewMode.ThumbnailPrinterCentric) {
			dimensionInViewCoordinates = new Dimension(width, height);
		} else {
			switch (imageOrientationOnMedia) {
				case TopOfImageOnLeftOfMedia:
				case TopOfImageOnRightOfMedia:
					dimensionInViewCoordinates = new Dimension(height, width);
					break;
				default:
					dimensionInViewCoordinates = new Dimension(width, height);
					break;
			}
		}
		return dimensionInViewCoordinates;
	}
	
	/**
	 * Rounds both edges and uses their difference as the size, so edges land on the same pixels as
	 * other values with the same layout coordinate. As a result, the size can differ by one from a
	 * directly rounded width. Rotation then measures from the far corner. With media height 240
	 * and TopOfImageOnLeftOfMedia, a rectangle at (10, 20) sized 30 x 40 becomes one at (180, 10)
	 * sized 40 x 30.
	 */
	private final Rectangle getRectangleInViewCoordinates(Rectangle rectangleInAbleCoordinates, float ableToViewScaleFactor, PreviewMode mode) {
		ImageOrientationOnMedia imageOrientationOnMedia = this.geometryInAbleCoordinates.imageOrientationOnMedia;
		Dimension mediaSizeInAbleCoordinates = this.geometryInAbleCoordinates.outputMediaSize;
		final int fromX = Math.round(ableToViewScaleFactor * rectangleInAbleCoordinates.x);
		final int fromY = Math.round(ableToViewScaleFactor * rectangleInAbleCoordinates.y);
		final int toX = Math.round(ableToViewScaleFactor * (rectangleInAbleCoordinates.x + rectangleInAbleCoordinates.width));
		final int toY = Math.round(ableToViewScaleFactor * (rectangleInAbleCoordinates.y + rectangleInAbleCoordinates.height));
		final int width = toX - fromX;
		final int height = toY - fromY;
		final int mediaWidth = Math.round(ableToViewScaleFactor * mediaSizeInAbleCoordinates.width);
		final int mediaHeight = Math.round(ableToViewScaleFactor * mediaSizeInAbleCoordinates.height);
		Rectangle rectangleInViewCoordinates;
		if (mode == PreviewMode.ThumbnailPrinterCentric) {
			rectangleInViewCoordinates = new Rectangle(fromX, fromY, width, height);
		} else {
			switch (imageOrientationOnMedia) {
			case TopOfImageOnLeftOfMedia:
				rectangleInViewCoordinates = new Rectangle(mediaHeight - fromY - height, fromX, height, width);
				break;
			case TopOfImageOnBottomOfMedia:
				rectangleInViewCoordinates = new Rectangle(mediaWidth - fromX - width, mediaHeight - fromY - height, width, height);
				break;
			case TopOfImageOnRightOfMedia:
				rectangleInViewCoordinates = new Rectangle(fromY, mediaWidth - fromX - width, height, width);
				break;
			default:
				rectangleInViewCoordinates = new Rectangle(fromX, fromY, width, height);
				break;
			}
		}
		return rectangleInViewCoordinates;
	}
	
	/**
	 * Both ends go through the point transform, so the arrow turns and scales with the media.
	 */
	private final PreviewArrow getArrowInViewCoordinates(PreviewArrow arrowInAbleCoordinates, float ableToViewScaleFactor, PreviewMode mode) {
		Point arrowOrigin = arrowInAbleCoordinates.getArrowOrigin();
		arrowOrigin = getPointInViewCoordinates(arrowOrigin, ableToViewScaleFactor, mode);

		Point arrowEnd = arrowInAbleCoordinates.getArrowEnd();
		arrowEnd = getPointInViewCoordinates(arrowEnd, ableToViewScaleFactor, mode);

		return new PreviewArrow(arrowOrigin, arrowEnd);
	}
	

	/**
	 * Returns a base geometry in layout units; view geometries come from its lazy getters.
	 */
	public static final PreviewGeometry fromPrintLayout(PrintLayout printLayout) {
		return new PreviewGeometry(printLayout);
	}
	
	/**
	 * Returns a base geometry built from the default constants alone.
	 */
	public static final PreviewGeometry defaultGeometry() {
		return new PreviewGeometry();
	}

	/**
	 * Chooses scale and rotation in the view constructor: Tiles takes the reduced pixel factor,
	 * and only ThumbnailPrinterCentric skips the orientation rotation.
	 */
	private enum PreviewMode {
		Tiles,
		ThumbnailImageCentric,
		ThumbnailPrinterCentric;
	}
	
	/**
	 * PIXEL_TO_UNIT, PREFERRED_CONTENT_LENGTH and PREFERRED_SIZE each derive from the statics
	 * declared above them. PREFERRED_CONTENT_LENGTH is 240 pixels expressed in layout units, which
	 * the view constructor scales back to about 240.
	 */
	private static float UNIT_TO_PIXEL = 0.35277778e-3f;
	private static float PIXEL_TO_UNIT = 1 / UNIT_TO_PIXEL;
	private static float MINIATURE_ZOOM = 0.25f;
	private static int PREFERRED_CONTENT_LENGTH = Math.round(240 * PIXEL_TO_UNIT);
	private static Dimension PREFERRED_SIZE = new Dimension(PREFERRED_CONTENT_LENGTH, PREFERRED_CONTENT_LENGTH);
	
	/**
	 * Default media size in layout units, also the full extent of every default rectangle.
	 */
	private static final int DEFAULT_MEDIA_WIDTH = 2384000;
	private static final int DEFAULT_MEDIA_HEIGHT = 3370000;
}
