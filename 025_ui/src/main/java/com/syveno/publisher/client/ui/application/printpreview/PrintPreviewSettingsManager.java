/*
 * Keeps the size and position of the print preview thumbnail in pixels and places an ImageView
 * inside an AnchorPane from job values given in thousandths of a point. Every conversion uses one
 * ratio: the maximum media rectangle height in pixels divided by the maximum media width in
 * thousandths of a point. So both setters must be called before any apply method, and setThumbnail
 * must come before them too. The media width runs along the screen's Y axis, so "horizontal"
 * settings move the top anchor and "vertical" settings move the left anchor. applyScale sets the
 * size and applyRotation may swap width and height. Alignment and shifts add to the anchors
 * already set, so reset is needed between layouts to return to the default anchors. The getters
 * report the visible bounds and clip them against the media edges.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.settings.HorizontalAlignment;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.VerticalAlignment;

import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.shape.Rectangle;

/**
 * Class used by PrintPreview to manage all properties for thumbnail (size, scale, alignment, etc.)
 */
class PrintPreviewSettingsManager {

    /**
     * Starting left anchor in pixels; alignment and shifts are added on top of it.
     */
    private final double       defaultThumbnailLeftAnchor = 43;
    private final double       defaultThumbnailTopAnchor = 0;
    private final double       defaultThumbnailWidth = 0;
    private final double       defaultThumbnailHeight = 0;
    private       ImageView    thumbnail;
    /**
     * The divisor of the pixel ratio; it must be set to a non-zero value before any conversion, or
     * the double division gives Infinity or NaN.
     */
    private       double       maxMediaWidthInThousandthOfPoint;
    private       double       maxMediaRectangleHeightInPixels;
    private       double       thumbnailWidthInPixels;
    private       double       thumbnailHeightInPixels;
    private       double       thumbnailLeftAnchor;
    private       double       thumbnailTopAnchor;

    PrintPreviewSettingsManager() {
        reset();
    }

    /**
     * Resets the stored size to 0 and the anchors to their defaults, and pushes the anchors to the
     * view only when one is attached.
     */
    void reset() {
        thumbnailWidthInPixels = defaultThumbnailWidth;
        thumbnailHeightInPixels = defaultThumbnailHeight;
        thumbnailLeftAnchor = defaultThumbnailLeftAnchor;
        thumbnailTopAnchor = defaultThumbnailTopAnchor;
        if (null != thumbnail) {
            AnchorPane.setLeftAnchor(thumbnail, thumbnailLeftAnchor);
            AnchorPane.setTopAnchor(thumbnail, thumbnailTopAnchor);
        }
    }

    /**
     * Setting the anchors right away matters: the apply methods unbox AnchorPane.getLeftAnchor and
     * getTopAnchor into double, which would throw if no anchor had been set.
     */
    void setThumbnail(ImageView thumbnail) {
        this.thumbnail = thumbnail;
        if (null != this.thumbnail) {
            AnchorPane.setLeftAnchor(thumbnail, thumbnailLeftAnchor);
            AnchorPane.setTopAnchor(thumbnail, thumbnailTopAnchor);
        }
    }

    /**
     * Example: a 400-pixel rectangle for a 200000-thousandths maximum width gives 0.002 pixels per
     * thousandth of a point.
     */
    double getThousandthOfPointToPixelsRatio() {
        return maxMediaRectangleHeightInPixels / maxMediaWidthInThousandthOfPoint;
    }

    void setMaxMediaRectangleHeightInPixels(double maxMediaRectangleHeightInPixels) {
        this.maxMediaRectangleHeightInPixels = maxMediaRectangleHeightInPixels;
    }

    void setMaxMediaWidthInThousandthOfPoints(int maxMediaWidthInThousandthOfPoints) {
        maxMediaWidthInThousandthOfPoint = maxMediaWidthInThousandthOfPoints;
    }

    /**
     * Example: pageHeight 150000 at ratio 0.002 and scale 0.5 gives 150 pixels, rounded to a whole
     * pixel, which becomes the fit height.
     */
    void applyScale(double scale, double pageWidth, double pageHeight) {
        thumbnailHeightInPixels = Math.round(pageHeight * getThousandthOfPointToPixelsRatio() * scale);
        thumbnail.setFitHeight(thumbnailHeightInPixels);
        thumbnailWidthInPixels = Math.round(pageWidth * getThousandthOfPointToPixelsRatio() * scale);
        thumbnail.setFitWidth(thumbnailWidthInPixels);
    }

    /**
     * Both scales are reset first so an earlier mirror is not kept. For 0 and 180 the flip goes on
     * X, and for 90 and 270 it goes on Y, because the view is turned on screen. Any mode other
     * than Horizontal leaves the factor at 1.
     */
    void applyMirror(MirrorMode mirrorMode, RotationAppliedOnPrinter rotation) {
        thumbnail.setScaleX(1.0);
        thumbnail.setScaleY(1.0);

        int mirrorFactor;
        switch (mirrorMode.getValue()) {
            case Horizontal:
                mirrorFactor = -1;
                break;
            case None:
            default:
                mirrorFactor = 1;
                break;
        }
        switch (rotation) {
            case Rotate0:
            case Rotate180:
                thumbnail.setScaleX(mirrorFactor);
                break;
            case Rotate270:
            case Rotate90:
                thumbnail.setScaleY(mirrorFactor);
                break;
            default:
                break;
        }
    }

    /**
     * On-screen rotation for each printer rotation: 0 gives 90, 90 gives 0, 180 gives 270, and 270
     * gives 180.
     */
    void applyRotation(RotationAppliedOnPrinter rotationOnPrinter) {
        switch (rotationOnPrinter) {
            case Rotate90:
                thumbnail.setRotate(0);
                break;
            case Rotate180:
                thumbnail.setRotate(270);
                break;
            case Rotate270:
                thumbnail.setRotate(180);
                break;
            case Rotate0:
            default:
                thumbnail.setRotate(90);
                break;
        }

        switch (rotationOnPrinter) {
            case Rotate90:
            case Rotate270:
                //Nothing to do in this 2 cases
                break;
            case Rotate0:
                // Only the screen turns of 90 and 270 (printer 0 and 180) change the shape on
                // screen. The anchors move by half the width-height difference, and the stored
                // dimensions are then swapped; the fit sizes stay the same. Example: width 100,
                // height 300 moves the left anchor by +100 and the top anchor by -100, leaving
                // width 300 and height 100.
                double leftAnchor = AnchorPane.getLeftAnchor(thumbnail);
                leftAnchor += thumbnailHeightInPixels / 2 - thumbnailWidthInPixels / 2;
                AnchorPane.setLeftAnchor(thumbnail, leftAnchor);

                double topAnchor = AnchorPane.getTopAnchor(thumbnail);
                topAnchor += thumbnailWidthInPixels / 2 - thumbnailHeightInPixels / 2;
                AnchorPane.setTopAnchor(thumbnail, topAnchor);

                // Invert Width & Height
                double thumbnailWidthInPixelsTmp = thumbnailWidthInPixels;
                thumbnailWidthInPixels = thumbnailHeightInPixels;
                thumbnailHeightInPixels = thumbnailWidthInPixelsTmp;
                break;
            case Rotate180:
                leftAnchor = AnchorPane.getLeftAnchor(thumbnail);
                leftAnchor += thumbnailHeightInPixels / 2 - thumbnailWidthInPixels / 2;
                AnchorPane.setLeftAnchor(thumbnail, leftAnchor);

                topAnchor = AnchorPane.getTopAnchor(thumbnail);
                topAnchor += thumbnailWidthInPixels / 2 - thumbnailHeightInPixels / 2;
                AnchorPane.setTopAnchor(thumbnail, topAnchor);

                // Invert Width & Height
                thumbnailWidthInPixelsTmp = thumbnailWidthInPixels;
                thumbnailWidthInPixels = thumbnailHeightInPixels;
                thumbnailHeightInPixels = thumbnailWidthInPixelsTmp;
                break;
            default: break;
        }
    }

    /**
     * Edges are converted to pixels with the same ratio. Both alignments add to the current
     * anchors, so they assume the anchors were reset or only moved by rotation.
     */
    void applyAlignment(ImageAlignment imageAlignment, Rectangle mediaRectangle, int leadingEdgeInThousandthOfPoints, int trailingEdgeInThousandthOfPoints) {
        applyHorizontalAlignment(imageAlignment, mediaRectangle);
        applyVerticalAlignment(imageAlignment, mediaRectangle,
                               leadingEdgeInThousandthOfPoints * getThousandthOfPointToPixelsRatio(),
                               trailingEdgeInThousandthOfPoints * getThousandthOfPointToPixelsRatio());
    }

    /**
     * Example with rectangle Y 20, height 400, thumbnail height 100 and anchor 0: LeftOfImage
     * gives 20, RightOfImage gives 320, and centered (also any other value) gives 170.
     */
    private void applyHorizontalAlignment(ImageAlignment imageAlignment, Rectangle mediaRectangle) {
        HorizontalAlignment horizontalAlignment = imageAlignment.getHorizontalAlignment();
        double topAnchor = AnchorPane.getTopAnchor(thumbnail);

        switch (horizontalAlignment) {
            case LeftOfImage:
                AnchorPane.setTopAnchor(thumbnail, mediaRectangle.getY() + topAnchor);
                break;
            case RightOfImage:
                AnchorPane.setTopAnchor(thumbnail, mediaRectangle.getY() + mediaRectangle.getHeight() - thumbnailHeightInPixels + topAnchor);
                break;
            case CenterOfImage:
            default:
                AnchorPane.setTopAnchor(thumbnail, mediaRectangle.getY() + (mediaRectangle.getHeight() - thumbnailHeightInPixels) / 2 + topAnchor);
                break;
        }
    }

    /**
     * TopOfImage puts the thumbnail against the right end of the media, inside the leading edge,
     * and BottomOfImage puts it against the left end, after the trailing edge. Example with X 0,
     * width 500, leading 20, trailing 10, thumbnail 100 wide: top gives 380, bottom gives 10, and
     * center uses a printable width of 470 (cut to int) to give 195.
     */
    private void applyVerticalAlignment(ImageAlignment imageAlignment, Rectangle mediaRectangle, double leadingEdgeInPixels, double trailingEdgeInPixels) {
        VerticalAlignment verticalAlignment = imageAlignment.getVerticalAlignment();
        double leftAnchor = AnchorPane.getLeftAnchor(thumbnail);

        switch (verticalAlignment) {
            case TopOfImage:
                AnchorPane.setLeftAnchor(thumbnail,
                        mediaRectangle.getX() + mediaRectangle.getWidth() - leadingEdgeInPixels - thumbnailWidthInPixels + leftAnchor);
                break;
            case BottomOfImage:
                AnchorPane.setLeftAnchor(thumbnail,
                        mediaRectangle.getX() + trailingEdgeInPixels + leftAnchor);
                break;
            case CenterOfImage:
            default:
                int printableWidth = (int) (mediaRectangle.getWidth() - trailingEdgeInPixels - leadingEdgeInPixels);
                AnchorPane.setLeftAnchor(thumbnail,
                        mediaRectangle.getX() + trailingEdgeInPixels + (printableWidth - thumbnailWidthInPixels) / 2 + leftAnchor);
                break;
        }
    }

    /**
     * A positive shift moves the thumbnail down on screen.
     */
    void applyHorizontalShift(int horizontalShift) {
        double horizontalShiftInPixels = horizontalShift * getThousandthOfPointToPixelsRatio();
        double topAnchor = AnchorPane.getTopAnchor(thumbnail);
        topAnchor += horizontalShiftInPixels;
        AnchorPane.setTopAnchor(thumbnail, topAnchor);
    }

    /**
     * Subtracted, so a positive shift moves the thumbnail left on screen.
     */
    void applyVerticalShift(int verticalShift) {
        double verticalShiftInPixels = verticalShift * getThousandthOfPointToPixelsRatio();
        double leftAnchor = AnchorPane.getLeftAnchor(thumbnail);
        leftAnchor -= verticalShiftInPixels;
        AnchorPane.setLeftAnchor(thumbnail, leftAnchor);
    }

    /**
     * The fit width and stored width differ only after a rotation swap, so half that difference
     * corrects the anchor to the visible edge.
     */
    double getThumbnailLeftPosition() {
        return AnchorPane.getLeftAnchor(thumbnail) + (thumbnail.getFitWidth() - thumbnailWidthInPixels) / 2;
    }

    double getThumbnailRightPosition() {
        // The -1 makes the right edge an inclusive pixel: width 100 at left 50 ends at 149.
        return getThumbnailLeftPosition() + thumbnailWidthInPixels - 1;
    }

    double getThumbnailWidthInPixels() {
        return thumbnailWidthInPixels;
    }

    double getThumbnailTopPosition() {
        return AnchorPane.getTopAnchor(thumbnail) + (thumbnail.getFitHeight() - thumbnailHeightInPixels) / 2;
    }

    double getThumbnailBottomPosition() {
        return getThumbnailTopPosition() + thumbnailHeightInPixels - 1;
    }

    double getThumbnailHeightInPixels() {
        return thumbnailHeightInPixels;
    }

    /**
     * The four clipping getters intersect the media bounds with the thumbnail bounds; with no
     * overlap, left ends up greater than right (or top greater than bottom).
     */
    double getClippingLeftPosition(double mediaLeftPosition) {
        return Math.max(mediaLeftPosition, getThumbnailLeftPosition());
    }

    double getClippingRightPosition(double mediaRightPosition) {
        return Math.min(mediaRightPosition, getThumbnailRightPosition());
    }

    double getClippingTopPosition(double mediaTopPosition) {
        return Math.max(mediaTopPosition, getThumbnailTopPosition());
    }

    double getClippingBottomPosition(double mediaBottomPosition) {
        return Math.min(mediaBottomPosition, getThumbnailBottomPosition());
    }

}
