package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.publisher.client.data.layout.ImageOrientationOnMedia;
import com.syveno.publisher.client.data.layout.NativeImageOrientationCorrection;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.ui.application.settings.MediaSelectionLocalization;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.awt.AWTEvent;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.ImagingOpException;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.ParameterBlock;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

import javax.media.jai.InterpolationBilinear;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.media.jai.operator.AWTImageDescriptor;
import javax.media.jai.operator.BandCombineDescriptor;
import javax.media.jai.operator.ColorConvertDescriptor;
import javax.media.jai.operator.TransposeDescriptor;
import javax.media.jai.operator.TransposeType;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * This class draws the preview of a print to the printer.
 *
 * The preview contains the following area
 * <ul>
 * <li>the Media
 * <li>The printable area of the media
 * <li>The image orientation on media ( if there is one )
 * <li>the clipped area of the image ( if there is one )
 * <li>the paper feed direction arrow ( if there is one )
 * </ul>
 */
public class InteractivePreviewPanel extends JPanel implements PropertyChangeListener
{

    /**
     * Constructor, uses the image centric thumbnail representation.
     */
    public InteractivePreviewPanel()
    {
        this(RepresentationMode.ThumbnailImageCentric);
    }

    /**
     * Constructor, takes the representation mode used to paint the model.
     *
     * @param representation
     *            the object use paint the model.
     */
    public InteractivePreviewPanel(RepresentationMode representation)
    {
        representationMode = representation;

        previewModel = new InteractivePreviewLogic().getModel();
        thumbnailModel = new DefaultThumbnailModel();
        PreviewGeometry g = previewModel.getGeometry();

        // Miniature uses tile coordinates and narrow insets of 6. The thumbnail modes use their
        // own geometry and insets of 12.
        if (representation == RepresentationMode.Miniature)
        {
            geometry = g.getGeometryInTilesViewCoordinates();
            preferredContentLength = geometry.getPreferredContentLength();
            insets = 6;
        }
        else
        {

            if (representation == RepresentationMode.ThumbnailPrinterCentric)
            {
                geometry = g.getGeometryInThumbnailPrinterCentricViewCoordinates();
            }
            else
            {
                geometry = g.getGeometryInThumbnailImageCentricViewCoordinates();

            }
            preferredContentLength = geometry.getPreferredContentLength();
            insets = 12;
        }
        previewImage = null;

        super.setAlignmentX(CENTER_ALIGNMENT);
        super.setAlignmentY(CENTER_ALIGNMENT);

        Dimension size = new Dimension(preferredContentLength, preferredContentLength);
        // The preferred size is the content square plus insets on both sides. For example, 200 +
        // 12 + 12 = 224.
        Dimension preferredSize = new Dimension(size.width + insets + insets, size.height + insets + insets);

        super.setPreferredSize(preferredSize);

        mediaBounds = null;
        tooltipText = null;
        /*
         * Model listener
         */
        previewModel.addPropertyChangeListener(this);
        // Listeners are registered last, so propertyChange never runs before geometry and the
        // sizes are set.
        thumbnailModel.addPropertyChangeListener(this);

        // Without this mask, processMouseMotionEvent is not called when no motion listener is
        // registered, and the tooltip never updates.
        super.enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    /**
     * Sets the preview model.
     *
     * @param newPreviewModel
     *            the new preview model
     */
    public void setPreviewModel(final InteractivePreviewModel newPreviewModel)
    {
        // Detach from the old model before swapping, so its events no longer reach this panel.
        // Geometry is refreshed before the orientation update, because updateImage reads geometry
        // in printer-centric mode.
        previewModel.removePropertyChangeListener(this);
        previewModel = newPreviewModel;
        previewableChanged();
        mediaSelectionChanged();
        geometryChanged();
        imageOrientationChanged();
        repaint();
        // The listener is attached only after all derived state matches the new model.
        previewModel.addPropertyChangeListener(this);
    }

    /**
     * Return the geometrical model use to paint this component.
     *
     * @return the model.
     */
    public InteractivePreviewModel getPreviewModel()
    {
        return previewModel;
    }

    /**
     * Sets the thumbnail model.
     *
     * @param newThumbnailModel
     *            the new thumbnail model
     */
    public void setThumbnailModel(final ThumbnailModel newThumbnailModel)
    {
        // updateImage keeps the previous preview image when the new model has no thumbnail,
        // because this path calls imageChanged, which clears it first.
        thumbnailModel.removePropertyChangeListener(this);
        thumbnailModel = newThumbnailModel;
        imageChanged();
        thumbnailModel.addPropertyChangeListener(this);
    }

    /**
     * Gets the thumbnail model.
     *
     * @return the thumbnail model
     */
    public ThumbnailModel getThumbnailModel()
    {
        return thumbnailModel;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    @Override
    public void propertyChange(final PropertyChangeEvent event)
    {
        Object source = event.getSource();
        String propertyName = event.getPropertyName();
        // Fires according to the property change of the models.

        if (source == previewModel)
        {
            // These names must match the property names fired by the preview model. Unmatched
            // names still rebuild the image below.
            if (propertyName.equals("Previewable"))
            {
                previewableChanged();
            }
            else if (propertyName.equals("Geometry"))
            {
                geometryChanged();
            }
            else if (propertyName.equals("ImageOrientation"))
            {
                imageOrientationChanged();
            }
            else if (propertyName.equals("ImageMirrored"))
            {
                imageMirroringChanged();
            }
            else if (propertyName.equals("Color"))
            {
                colorOutputChanged();
            }
            else if (propertyName.equals("MediaSelection"))
            {
                mediaSelectionChanged();
            }

            // Every preview model event rebuilds the preview image from scratch, including after
            // the specific handlers above.
            imageChanged();
        }
        else if (source == thumbnailModel)
        {
            if (propertyName.equals("Thumbnail"))
            {
                imageChanged();
            }
            else if (propertyName.equals("ThumbnailProcessing"))
            {
                logger.finest("Thumbnail processing has changed: "
                        + event.getOldValue()
                        + " to "
                        + event.getNewValue());
            }

        }

        repaint();
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.JComponent#processMouseMotionEvent(java.awt.event.MouseEvent)
     */
    @Override
    protected void processMouseMotionEvent(MouseEvent e)
    {
        // The tooltip shows only while the pointer is over the painted media. A null mediaBounds,
        // set before the first paint or after the media selection is cleared, disables it.
        if (mediaBounds != null)
        {
            Point p = e.getPoint();

            if (mediaBounds.contains(p))
            {
                setToolTipText(tooltipText);
            }
            else
            {
                setToolTipText(null);
            }
        }
        else
        {
            setToolTipText(null);
        }

        // The event is still passed on so that listeners and the tooltip manager see it.
        super.processMouseMotionEvent(e);
    }

    /**
     * Called when the previewable state of the model changes.
     */
    protected void previewableChanged()
    {}

    /**
     * Recomputes the geometry in the coordinates of the current representation mode.
     */
    protected void geometryChanged()
    {
        PreviewGeometry g = previewModel.getGeometry();

        // This must be rerun whenever representationMode changes, so that geometry stays in that
        // mode's coordinates.
        if (representationMode == RepresentationMode.Miniature)
        {
            geometry = g.getGeometryInTilesViewCoordinates();
        }
        else if (representationMode == RepresentationMode.ThumbnailPrinterCentric)
        {
            geometry = g.getGeometryInThumbnailPrinterCentricViewCoordinates();
        }
        else
        {
            geometry = g.getGeometryInThumbnailImageCentricViewCoordinates();
        }
    }

    /**
     * Discards the current preview image and creates a new one.
     */
    protected void imageChanged()
    {
        // Clearing first means a missing thumbnail shows the placeholder instead of an out-of-date
        // image.
        previewImage = null;
        updateImage();
    }

    /**
     * Updates the preview image after an orientation change.
     */
    protected void imageOrientationChanged()
    {
        updateImage();
    }

    /**
     * Updates the preview image after a mirroring change.
     */
    protected void imageMirroringChanged()
    {
        updateImage();
    }

    /**
     * Updates the preview image after a color output change.
     */
    protected void colorOutputChanged()
    {
        updateImage();
    }

    /**
     * Updates the tool tip and the representation mode from the media selection.
     */
    protected void mediaSelectionChanged()
    {
        // A null selection clears the tooltip and the media hit area. paintMedia sets the hit area
        // again on the next paint.
        MediaSelection mediaSelection = previewModel.getMediaSelection();

        if (mediaSelection != null)
        {
            String mediaName = MediaSelectionLocalization.getMediaTypeName(mediaSelection);
            String mediaSizeName = MediaSelectionLocalization.getMediaSizeName(mediaSelection);
            String descriptionKey = "queueMedia.rollTooltip";
            Object[] params = new Object[]
            {mediaName, mediaSizeName};
            tooltipText = TranslationUtilities.getString(descriptionKey, params);

            // Miniature never changes mode here. The thumbnail modes follow cut-to-drawing-size,
            // and the geometry must then be refetched for the new mode.
            if (representationMode != RepresentationMode.Miniature)
            {

                if (mediaSelection.isCutToDrawingSize())
                {
                    representationMode = RepresentationMode.ThumbnailPrinterCentric;
                }
                else
                {
                    representationMode = RepresentationMode.ThumbnailImageCentric;
                }

                geometryChanged();
            }
        }
        else
        {
            mediaBounds = null;
            tooltipText = null;
        }
    }

    /**
     * Method inherits from the Java specs.
     *
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // Fill the background only when opaque, so that a transparent panel shows its parent.
        if (this.isOpaque())
        {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }

        // A non-2D graphics context gets only the background.
        if (g instanceof Graphics2D)
        {
            Graphics2D g2 = (Graphics2D) g;
            paintPreview(g2);
        }
    }

    /**
     * Create the preview image to display.
     */
    private void updateImage()
    {
        // Without a thumbnail, previewImage stays as it was.
        BufferedImage thumbnail = thumbnailModel.getThumbnail();

        if (thumbnail != null)
        {
            ThumbnailOrientation orientationCorrection;

            // Printer-centric mode rotates by the printer's rotation from the geometry. The other
            // modes use the model's native orientation correction.
            if (representationMode == RepresentationMode.ThumbnailPrinterCentric)
            {
                RotationAppliedOnPrinter r = geometry.getRotationAppliedOnPrinter();

                orientationCorrection = getThumbnailOrientation(r);
            }
            else
            {
                NativeImageOrientationCorrection o = previewModel.getImageOrientationCorrection();

                orientationCorrection = getThumbnailOrientation(o);
            }

            boolean isMirrored = previewModel.isImageMirrored();
            boolean isColorOutput = previewModel.isColorOutput();

            previewImage = createImage(thumbnail, orientationCorrection, isMirrored, isColorOutput);
        }
    }

    /**
     * Do the drawing.
     *
     * @param g2
     *            the graphics context
     */
    private final void paintPreview(final Graphics2D g2)
    {
        Dimension outputMediaSize = geometry.getOutputMediaSize();
        final int mediaWidth = outputMediaSize.width;
        final int mediaHeight = outputMediaSize.height;

        /*
         * Do the centering from the whole view to the preferred size and from the preferred size to the part of the
         * view to draw on so that the 4th quadrant is used.
         */
        int originX = insets;
        int originY = insets;
        Dimension viewSize = getSize();
        Dimension allSize = getPreferredSize();
        // Centre the preferred size inside the actual component size. For example, with content
        // 200 and insets 12 the preferred size is 224. A 300 pixel view gives extra 76 and shift
        // 38, so the origin becomes 50. Negative shifts are clamped to 0, so a smaller view keeps
        // the origin at the insets.
        double extraWidth = viewSize.width - allSize.width;
        double extraHeight = viewSize.height - allSize.height;
        double shiftX = extraWidth / 2.0;
        double shiftY = extraHeight / 2.0;

        shiftX = Math.max(0.0, shiftX);
        shiftY = Math.max(0.0, shiftY);

        // The compound assignment truncates the double shift back to int. For example, 12 + 37.5
        // becomes 49.
        originX += shiftX;
        originY += shiftY;

        // Centre the media inside the content square. For example, content 200 and media width 150
        // give a free width of 50 and a shift of 25. Media larger than the content is clamped to
        // no shift, not a negative one.
        double freeWidth = preferredContentLength - mediaWidth;
        double freeHeight = preferredContentLength - mediaHeight;

        shiftX = freeWidth / 2.0;
        shiftY = freeHeight / 2.0;

        shiftX = Math.max(0.0, shiftX);
        shiftY = Math.max(0.0, shiftY);

        originX += shiftX;
        originY += shiftY;

        // The painting order is the stacking order. Translucent clipped and folded areas go over
        // the image, then edges, arrow and cut line go on top. Reordering these calls hides
        // layers.
        paintMedia(g2, originX, originY);
        paintPreviewImage(g2, originX, originY);
        paintClippedAreas(g2, originX, originY);
        paintOnTopFoldedArea(g2, originX, originY);

        // The anchor, feed arrow and cut line are drawn only in the thumbnail modes. Miniature
        // gets the media size text instead.
        if (representationMode != RepresentationMode.Miniature)
        {
            paintImageAnchor(g2, originX, originY);
        }

        paintClipEdges(g2, originX, originY);

        if (representationMode != RepresentationMode.Miniature)
        {
            paintPaperFeed(g2, originX, originY);
            paintPaperCutAndScissors(g2, originX, originY);
        }
        else
        {
            paintPreviewText(g2, originX, originY);
        }

    }

    /**
     * Do the drawing of the image anchor.
     *
     * @param g
     *            the graphics context
     * @param originX
     *            the origin X of the view
     * @param originY
     *            the origin Y of the view
     */
    private final void paintImageAnchor(final Graphics2D g, final int originX, final int originY)
    {
        assert geometry != null;

        if ((previewModel != null) && previewModel.isPreviewable())
        {
            Point imageAnchor = geometry.getImageAnchor();

            g.setColor(Color.blue);
            // The 10x10 bounding box starts 5 pixels up and left, which centres a circle of radius
            // 5 on the anchor.
            g.drawArc(originX + imageAnchor.x - 5, originY + imageAnchor.y - 5, 10, 10, 0, 360);
        }
    }

    /**
     * Do the drawing of the media.
     *
     * @param g
     *            the graphics context
     * @param originX
     *            the origin X of the view
     * @param originY
     *            the origin Y of the view
     */
    private final void paintMedia(final Graphics2D g, final int originX, final int originY)
    {
        Dimension outputMediaSize = geometry.getOutputMediaSize();
        Rectangle printableArea = geometry.getPrintableArea();

        g.setColor(COLOR_MEDIA_BACKGROUND);
        g.fillRect(originX, originY, outputMediaSize.width, outputMediaSize.height);
        // mediaBounds is only set here, so the media tooltip works only after the first paint. It
        // is kept in component coordinates for the hit test in processMouseMotionEvent.
        mediaBounds = new Rectangle(originX, originY, outputMediaSize.width, outputMediaSize.height);

        g.setColor(COLOR_PRINTABLE_BACKGROUND);
        g.fillRect(originX + printableArea.x, originY + printableArea.y, printableArea.width, printableArea.height);

        g.setColor(COLOR_PRINTABLE_OUTLINE);
        g.drawRect(originX + printableArea.x, originY + printableArea.y, printableArea.width, printableArea.height);

        // Outlines are drawn after the fills so the fills cannot cover them.
        g.setColor(COLOR_MEDIA_OUTLINE);
        g.drawRect(originX, originY, outputMediaSize.width, outputMediaSize.height);
    }

    /**
     * Do the drawing of the preview image ( the thumbnail eventually rotated and resized ).
     *
     * @param g
     *            the graphics context
     * @param originX
     *            the origin X of the view
     * @param originY
     *            the origin Y of the view
     */
    private final void paintPreviewImage(final Graphics2D g, final int originX, final int originY)
    {
        Rectangle unclippedImageArea = geometry.getUnclippedImageArea();
        boolean isPreviewable = previewModel.isPreviewable();

        if ((previewImage != null) && isPreviewable)
        {
            double imageWidth = previewImage.getWidth(this);
            double imageHeight = previewImage.getHeight(this);
            // Use the smaller factor so the image fits inside the unclipped area with its aspect
            // ratio kept. For example, an area of 120x80 and an image of 200x100 give 0.6 and 0.8,
            // and 0.6 makes 120x60.
            double xFactor = unclippedImageArea.width / imageWidth;
            double yFactor = unclippedImageArea.height / imageHeight;
            double factor = Math.min(xFactor, yFactor);

            // Resize the image to Unclipped area of thumbnail if needed
            AffineTransform afxForm = AffineTransform.getScaleInstance(factor, factor);

            try
            {
                BufferedImageOp imageOp = new AffineTransformOp(afxForm, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);

                g.drawImage(previewImage, imageOp, originX + unclippedImageArea.x, originY + unclippedImageArea.y);
            } catch (ImagingOpException e)
            {
                // On failure nothing is drawn in the image area, so the media painted earlier
                // shows through.
                logger.severe("Can not display preview image. Error while operating an affine transform: "
                        + e.getMessage());
            }
        }
        else
        {
            // With no image, or when not previewable, a translucent placeholder fills the area and
            // the processing status goes on top of it.
            g.setColor(COLOR_IMAGE_BACKGROUND);
            g.fillRect(
                originX + unclippedImageArea.x,
                originY + unclippedImageArea.y,
                unclippedImageArea.width,
                unclippedImageArea.height);

            paintPreviewThumbnailProcessingStatus(g, originX, originY);
        }

    }

    /**
     * Paint Preview thumbnail processing status.
     *
     * @param g
     *            the g
     * @param originX
     *            the origin x
     * @param originY
     *            the origin y
     */
    private final void paintPreviewThumbnailProcessingStatus(final Graphics2D g,
            final int originX, final int originY)
    {
        if (thumbnailModel != null)
        {
            ThumbnailProcessingStatus processingStatus = thumbnailModel.getProcessingStatus();

            if ((processingStatus == ThumbnailProcessingStatus.inProgress)
                    || (processingStatus == ThumbnailProcessingStatus.Failed))
            {

                // Status text is positioned from the component's preferred size, not from the
                // media origin.
                Dimension outputMediaSize = getPreferredSize();
                Font f = LABEL_FONT;
                FontMetrics fm = g.getFontMetrics(f);

                g.setFont(f);

                // Prepare String messages.
                Rectangle2D rectMsg;
                StringBuilder progressMsg = new StringBuilder();

                // Display "Document is ready" Message
                String documentReadyMsg = TranslationUtilities.getString(DOCUMENT_READY_MSG);

                Rectangle2D readyRectMsg = fm.getStringBounds(documentReadyMsg, g);

                if (processingStatus == ThumbnailProcessingStatus.inProgress)
                {
                    String processingMsg = TranslationUtilities.getString(DOCUMENT_PROCESSING_MSG);

                    progressMsg.append(processingMsg).append(" ").append(
                            thumbnailModel.getProcessingPercentageDone()).append("%");
                    g.setColor(Color.BLUE);
                }
                else
                {
                    String failedMsg = TranslationUtilities.getString(DOCUMENT_FAILED_MSG);

                    progressMsg.append(failedMsg);
                    g.setColor(Color.RED);
                }

                rectMsg = fm.getStringBounds(progressMsg.toString(), g);
                // The text is centred horizontally, with its baseline a third of the way down. For
                // example, width 224 and text width 100 give x = 62, and height 224 gives y = 74.
                int xShift = outputMediaSize.width / 2 - (int) rectMsg.getWidth() / 2;
                int yShift = outputMediaSize.height / 3;

                g.drawString(progressMsg.toString(), xShift, yShift);

                xShift = outputMediaSize.width / 2 - (int) readyRectMsg.getWidth() / 2;
                // The ready message sits one status-text height below the status line.
                yShift += (int) rectMsg.getHeight();
                g.drawString(documentReadyMsg, xShift, yShift);
            }
        }
    }

    /**
     * Do the drawing of the areas that the printer can hide ( scaled up to be seen ).
     *
     * @param g
     *            the graphics context
     * @param originX
     *            the origin X of the view
     * @param originY
     *            the origin Y of the view
     */
    private final void paintClippedAreas(final Graphics2D g, final int originX, final int originY)
    {
        Rectangle printedArea = geometry.getPrintedArea();
        Rectangle imageArea = geometry.getImageArea();
        Rectangle unclippedImageArea = geometry.getUnclippedImageArea();

        // computeDifference returns the parts of the unclipped area outside the image area. The
        // array is empty when nothing is clipped, and then no red outline is drawn.
        Rectangle[] clippedAreas = SwingUtilities.computeDifference(unclippedImageArea, imageArea);

        for (Rectangle clippedArea : clippedAreas)
        {
            g.setColor(COLOR_UNCLIPPED_IMAGE_BACKGROUND);
            g.fillRect(originX + clippedArea.x, originY + clippedArea.y, clippedArea.width, clippedArea.height);
        }

        if (clippedAreas.length != 0)
        {
            g.setColor(COLOR_UNCLIPPED_IMAGE_OUTLINE);
            g.drawRect(
                originX + unclippedImageArea.x,
                originY + unclippedImageArea.y,
                unclippedImageArea.width,
                unclippedImageArea.height);
        }

        // Draw a dash round the printed area.

        Stroke oldStroke = g.getStroke();
        // This stroke draws a 5 pixel dash followed by a 5 pixel gap.
        Stroke stroke = new BasicStroke(
            1.0f,
            BasicStroke.CAP_BUTT,
            BasicStroke.JOIN_BEVEL,
            1.0f,
            new float[]
            {5.0f, 5.0f},
            0.0f);

        g.setStroke(stroke);
        g.setColor(COLOR_PRINTED_OUTLINE);
        g.drawRect(originX + printedArea.x, originY + printedArea.y, printedArea.width, printedArea.height);
        // Restore the stroke so that later painters draw with solid lines.
        g.setStroke(oldStroke);
    }

    /**
     * Do the drawing of the folded area that the printer can hide ( scaled up to be seen ).
     *
     * @param g
     *            the graphics context
     * @param originX
     *            the origin X of the view
     * @param originY
     *            the origin Y of the view
     */
    private final void paintOnTopFoldedArea(final Graphics2D g, final int originX, final int originY)
    {
        Rectangle area = geometry.getOnTopFoldedArea();
        Color gray = Color.gray;
        // An alpha of 96 out of 255 keeps the folded area translucent, so the image under it stays
        // visible.
        Color grayTransparent = new Color(gray.getRed(), gray.getGreen(), gray.getBlue(), 96);

        g.setColor(grayTransparent);
        g.fillRect(originX + area.x, originY + area.y, area.width, area.height);

        g.setColor(gray);
        g.drawRect(originX + area.x, originY + area.y, area.width, area.height);
    }

    /**
     * Do the drawing of the boundaries of the image area, highlighting the clipped borders.
     *
     * @param g
     *            the graphics context
     * @param originX
     *            the origin X of the view
     * @param originY
     *            the origin Y of the view
     */
    private final void paintClipEdges(final Graphics2D g, final int originX, final int originY)
    {
        Rectangle area = geometry.getImageArea();
        int clipBits = geometry.getClipBits();
        // Clip bits: 8 = top, 4 = left, 2 = bottom, 1 = right
        boolean leftClipped = (clipBits & 4) != 0;
        boolean topClipped = (clipBits & 8) != 0;
        boolean rightClipped = (clipBits & 1) != 0;
        boolean bottomClipped = (clipBits & 2) != 0;

        // Each edge is drawn on its own so that it can take its own colour. For example, clipBits
        // 10 (8 | 2) draws the top and bottom edges red and the others black.
        g.setColor(leftClipped ? COLOR_UNCLIPPED_IMAGE_OUTLINE : COLOR_IMAGE_OUTLINE);
        g.drawLine(originX + area.x, originY + area.y, originX + area.x, originY + area.y + area.height);

        g.setColor(rightClipped ? COLOR_UNCLIPPED_IMAGE_OUTLINE : COLOR_IMAGE_OUTLINE);
        g.drawLine(
            originX + area.x + area.width,
            originY + area.y,
            originX + area.x + area.width,
            originY + area.y + area.height);

        g.setColor(topClipped ? COLOR_UNCLIPPED_IMAGE_OUTLINE : COLOR_IMAGE_OUTLINE);
        g.drawLine(originX + area.x, originY + area.y, originX + area.x + area.width, originY + area.y);

        g.setColor(bottomClipped ? COLOR_UNCLIPPED_IMAGE_OUTLINE : COLOR_IMAGE_OUTLINE);
        g.drawLine(
            originX + area.x,
            originY + area.y + area.height,
            originX + area.x + area.width,
            originY + area.y + area.height);
    }

    /**
     * Do the drawing of the paper feed arrow.
     *
     * @param g1
     *            the graphics context ( can be an AWT graphics context )
     * @param originX
     *            the origin X of the view
     * @param originY
     *            the origin Y of the view
     */
    private final void paintPaperFeed(final Graphics g1, final int originX, final int originY)
    {
        if ((previewModel != null) && previewModel.isPreviewable())
        {
            final int halfbreadth = 4;
            PreviewArrow arrow = geometry.getPaperFeedArrow();
            Point arrowOrigin = arrow.getArrowOrigin();
            Point arrowEnd = arrow.getArrowEnd();
            ImageOrientationOnMedia imageOrientation = geometry.getImageOrientationOnMedia();

            // The paper feed direction is always top printer centric.
            if (representationMode == RepresentationMode.ThumbnailPrinterCentric)
            {
                imageOrientation = ImageOrientationOnMedia.TopOfImageOnTopOfMedia;
            }
            int leftTipX;
            int leftTipY;
            int rightTipX;
            int rightTipY;
            int startX;
            int startY;
            int xTip;
            int yTip;

            // The default branch covers TopOfImageOnTopOfMedia and any other orientation. Its head
            // points towards smaller y.
            switch (imageOrientation)
            {
                case TopOfImageOnBottomOfMedia:
                    // The arrow moves half the insets away from the media edge, which is 6 pixels
                    // for insets 12. The head tips sit halfbreadth behind the tip on the side the
                    // arrow comes from, so this head points down.
                    startX = arrowOrigin.x - (insets / 2);
                    startY = arrowOrigin.y;
                    xTip = arrowEnd.x - (insets / 2);
                    yTip = arrowEnd.y;
                    leftTipX = xTip + halfbreadth;
                    leftTipY = yTip - halfbreadth;
                    rightTipX = xTip - halfbreadth;
                    rightTipY = yTip - halfbreadth;
                    break;

                case TopOfImageOnLeftOfMedia:
                    startX = arrowOrigin.x;
                    startY = arrowOrigin.y + (insets / 2);
                    xTip = arrowEnd.x;
                    yTip = arrowEnd.y + (insets / 2);
                    leftTipX = xTip - halfbreadth;
                    leftTipY = yTip - halfbreadth;
                    rightTipX = xTip - halfbreadth;
                    rightTipY = yTip + halfbreadth;
                    break;

                case TopOfImageOnRightOfMedia:
                    startX = arrowOrigin.x;
                    startY = arrowOrigin.y - (insets / 2);
                    xTip = arrowEnd.x;
                    yTip = arrowEnd.y - (insets / 2);
                    leftTipX = xTip + halfbreadth;
                    leftTipY = yTip + halfbreadth;
                    rightTipX = xTip + halfbreadth;
                    rightTipY = yTip - halfbreadth;
                    break;

                default:
                    startX = arrowOrigin.x + (insets / 2);
                    startY = arrowOrigin.y;
                    xTip = arrowEnd.x + (insets / 2);
                    yTip = arrowEnd.y;
                    leftTipX = xTip - halfbreadth;
                    leftTipY = yTip + halfbreadth;
                    rightTipX = xTip + halfbreadth;
                    rightTipY = yTip + halfbreadth;
                    break;

            }

            Graphics2D g = (Graphics2D) g1;

            g.setColor(COLOR_AXE);
            final int arrowShift = 2;

            // arrowShift moves the whole arrow 2 pixels right and 2 pixels up.
            g.drawLine(originX + arrowShift + startX, originY - arrowShift + startY, originX + arrowShift + xTip, originY
                    - arrowShift
                    + yTip);

            // The head is a triangle formed by the tip and two points set back 4 pixels on either
            // side of the shaft.
            int[] xPoints = new int[]
            {originX + arrowShift + xTip, originX + arrowShift + leftTipX, originX + arrowShift + rightTipX};

            int[] yPoints = new int[]
            {originY - arrowShift + yTip, originY - arrowShift + leftTipY, originY - arrowShift + rightTipY};

            g.fillPolygon(xPoints, yPoints, 3);
        }
    }

    /**
     * Do the drawing of the paper-cut line and the scissors.
     *
     * @param g1
     *            the graphics context ( can be an AWT graphics context )
     * @param originX
     *            the origin X of the view
     * @param originY
     *            the origin Y of the view
     */
    private final void paintPaperCutAndScissors(final Graphics g1, final int originX, final int originY)
    {

        ImageIcon scissorsIcon = null;
        int xShift;
        int yShift;
        int lineLength;
        int lineWidth;

        if ((previewModel != null) && previewModel.isPreviewable())
        {
            MediaSelection mediaSelection = previewModel.getMediaSelection();

            if (mediaSelection != null)
            {

                boolean isCutToDrawingSize = mediaSelection.isCutToDrawingSize();

                if (isCutToDrawingSize)
                {

                    final float lineWidthCutLineStroke = 2.0f;
                    final float miterlimitCutLineStroke = 10.f;

                    float[] dashForCutLineStroke = new float[]
                    {12.0f, 5.0f};

                    Graphics2D g = (Graphics2D) g1;
                    Stroke oldStroke = g.getStroke();

                    g.setStroke(new BasicStroke(
                        lineWidthCutLineStroke,
                        BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_MITER,
                        miterlimitCutLineStroke,
                        dashForCutLineStroke,
                        0.0f));

                    g.setColor(Color.BLUE);

                    // A Rectangle built from a Dimension has x and y at 0, so the shifts start at
                    // the origin itself.
                    Rectangle outputMediaSize = new Rectangle(geometry.getOutputMediaSize());

                    xShift = originX + outputMediaSize.x;
                    yShift = originY + outputMediaSize.y;
                    lineLength = outputMediaSize.height;
                    lineWidth = outputMediaSize.width;

                    ImageOrientationOnMedia imageOrientation = geometry.getImageOrientationOnMedia();

                    // Cut line is always top printer centric
                    if (representationMode == RepresentationMode.ThumbnailPrinterCentric)
                    {
                        imageOrientation = ImageOrientationOnMedia.TopOfImageOnTopOfMedia;
                    }

                    switch (imageOrientation)
                    {
                        case TopOfImageOnLeftOfMedia:

                            scissorsIcon = TranslationUtilities.getInstance().toImageIcon(RESOURCE_VERTICAL_SCISSORS);

                            // The vertical cut line sits one pixel left of the media and extends
                            // 10 pixels past both the top and bottom edges. The scissors are
                            // centred on the left edge with their bottom at the media bottom.
                            xShift--;
                            yShift -= 10;
                            lineLength += 20;

                            g.drawLine(xShift, yShift, xShift, yShift + lineLength);
                            g.drawImage(
                                scissorsIcon.getImage(),
                                originX
                                        - scissorsIcon.getIconWidth()
                                        / 2,
                                originY
                                        - scissorsIcon.getIconHeight()
                                        + outputMediaSize.height,
                                null);

                            break;

                        case TopOfImageOnRightOfMedia:

                            scissorsIcon = TranslationUtilities.getInstance().toImageIcon(RESOURCE_VERTICAL_SCISSORS);

                            // The vertical cut line sits just right of the media's right edge and
                            // extends 10 pixels past both ends.
                            xShift += 2;
                            yShift -= 10;
                            lineLength += 20;

                            g.drawLine(xShift + lineWidth, yShift, xShift + lineWidth, yShift + lineLength);
                            g.drawImage(scissorsIcon.getImage(), originX
                                    - scissorsIcon.getIconWidth()
                                    / 2
                                    + outputMediaSize.width, originY
                                    - scissorsIcon.getIconHeight()
                                    + outputMediaSize.height, null);
                            break;

                        case TopOfImageOnBottomOfMedia:

                            scissorsIcon = TranslationUtilities.getInstance().toImageIcon(RESOURCE_HORIZONTAL_SCISSORS);

                            // The horizontal cut line runs along the media's top edge and extends
                            // 5 pixels past each side. The scissors are vertically centred on it
                            // at the left corner.
                            xShift -= 5;
                            lineWidth += 10;

                            g1.drawLine(xShift, yShift, xShift + lineWidth, yShift);
                            g.drawImage(
                                scissorsIcon.getImage(),
                                originX,
                                originY
                                        - scissorsIcon.getIconHeight()
                                        / 2,
                                null);

                            break;

                        default:

                            scissorsIcon = TranslationUtilities.getInstance().toImageIcon(RESOURCE_HORIZONTAL_SCISSORS);

                            // The horizontal cut line runs one pixel below the media's bottom edge
                            // and extends 5 pixels past each side.
                            yShift++;
                            xShift -= 5;
                            lineWidth += 10;

                            g1.drawLine(xShift, yShift + lineLength, xShift + lineWidth, yShift + lineLength);
                            g.drawImage(scissorsIcon.getImage(), originX, originY
                                    + outputMediaSize.height
                                    - scissorsIcon.getIconHeight()
                                    / 2, null);
                            break;
                    }

                    // Restore the stroke so the dashed 2 pixel cut line does not affect later
                    // painting.
                    g.setStroke(oldStroke);
                }
            }

        }
    }

    /**
     * Do the drawing of the text with the document nature.
     *
     * @param g
     *            the graphics context
     * @param originX1
     *            the origin X of the view
     * @param originY1
     *            the origin Y of the view
     */
    private void paintPreviewText(final Graphics2D g, final int originX1, final int originY1)
    {
        MediaSelection mediaSelection = previewModel.getMediaSelection();

        if (mediaSelection != null)
        {
            // All translation, font and paint changes are made on a copy, so they do not leak into
            // the shared graphics context. The copy is disposed at the end.
            Graphics2D g2 = (Graphics2D) g.create();

            Rectangle textArea = geometry.getImageArea();

            if (representationMode == RepresentationMode.Miniature)
            {
                Dimension dim = geometry.getOutputMediaSize();

                textArea = new Rectangle(0, 0, dim.width, dim.height);
            }

            boolean isColorOutput = previewModel.isColorOutput();

            float textWidth = textArea.width - textArea.width / 4.0f;
            float textHeight = textArea.height - textArea.height / 4.0f;
            float x = textArea.width / 8.0f;
            float y = textArea.height / 8.0f;
            String line1 = "";
            String line2 = "";
            String line3 = "";
            // Miniature replaces this with a 9 point bold font small enough for the tiles view.
            Font font = LABEL_FONT.deriveFont(Font.ITALIC, 24.0f);

            if (representationMode == RepresentationMode.Miniature)
            {
                font = LABEL_FONT.deriveFont(Font.BOLD, 9.f);
            }

            g2.setFont(font);

            FontMetrics fm = g2.getFontMetrics(font);
            Rectangle line1Bounds;
            Rectangle line2Bounds;
            Rectangle line3Bounds;
            int linemax = 1;
            String text = MediaSelectionLocalization.getMediaSizeName(mediaSelection);
            int maximumWidth = 72; // one inch in points
            double w;

            line1 = text;
            w = fm.getStringBounds(text, g2).getBounds().getWidth();

            // Word wrapping: trailing words are dropped from the line until it measures under 72.
            // The dropped words move to the next line, for at most three lines.
            if (w < maximumWidth)
            {

                // it fits on one line

            }
            else
            {
                // we trim and split over up to three lines

                while (w >= maximumWidth)
                {
                    // we keep only the words that fit in the given width
                    // we keep trimming as long as we have several words
                    // if none of them fit, we put everything in line 1

                    int lastOffset = line1.lastIndexOf(" ");

                    // A single word that is still too wide stops the trimming and puts the whole
                    // text back on line 1. In that case no split happens.
                    if (lastOffset == -1)
                    {
                        line1 = text;
                        break;
                    }
                    line1 = line1.substring(0, lastOffset);
                    w = fm.getStringBounds(line1, g2).getBounds().getWidth();
                }

                if (!line1.equals(text))
                {
                    linemax = 2;

                    // trim() drops the space left between line 1 and the remaining words.
                    String remaining = text.substring(line1.length()).trim();

                    line2 = remaining;
                    w = fm.getStringBounds(line2, g2).getBounds().getWidth();

                    while (w >= maximumWidth)
                    {
                        // we keep only the words that fit in the given width
                        // we keep trimming as long as we have several words
                        // if none of them fit, we put everything in line 2

                        int lastOffset = line2.lastIndexOf(" ");

                        if (lastOffset == -1)
                        {
                            line2 = remaining;
                            break;
                        }
                        line2 = line2.substring(0, lastOffset);
                        w = fm.getStringBounds(line2, g2).getBounds().getWidth();
                    }

                    if (!line2.equals(remaining))
                    {
                        linemax = 3;
                        // Line 3 takes all remaining words and is not checked against the maximum
                        // width.
                        line3 = remaining.substring(line2.length()).trim();
                    }
                }
            }

            line1Bounds = fm.getStringBounds(line1, g2).getBounds();
            line2Bounds = fm.getStringBounds(line2, g2).getBounds();
            line3Bounds = fm.getStringBounds(line3, g2).getBounds();

            // The strikethrough offset is measured from the baseline. Adding it to a baseline
            // places the text's middle near y = 0 of the translated context.
            float shiftY = fm.getLineMetrics(line1, g2).getStrikethroughOffset();
            float line1Width = line1Bounds.width;
            float line1Height = line1Bounds.height;
            float line2Width = line2Bounds.width;
            float line2Height = line2Bounds.height;
            float line3Width = line3Bounds.width;
            float line3Height = line3Bounds.height;

            // The translation puts the origin at the centre of the text area, because x +
            // textWidth / 2 equals width / 2. For example, width 80 gives textWidth 60, x 10 and a
            // centre of 40. All lines are then drawn relative to this centre.
            g2.translate(originX1 + textArea.x + x + textWidth / 2.0f, originY1 + textArea.y + y + textHeight
                    / 2.0f);

            Color c1 = isColorOutput ? COLOR_IMAGE_COLOR_PRINTING_1 : COLOR_IMAGE_MONOCHROME_PRINTING;
            Color c2 = isColorOutput ? COLOR_IMAGE_COLOR_PRINTING_2 : COLOR_IMAGE_MONOCHROME_PRINTING;
            // The gradient runs diagonally across line 1's bounds. In monochrome both ends are
            // gray, which gives a flat colour.
            GradientPaint gp =
                    new GradientPaint(-line1Width / 2.0f, -line1Height / 2.0f + shiftY, c1, line1Width / 2.0f, line1Height
                            / 2.0f + shiftY, c2);

            g2.setPaint(gp);

            switch (linemax)
            {
                // Line 1's baseline lands at shiftY and line 2's baseline one line height lower.
                // Together they straddle the centre.
                case 2:
                    // the two lines are placed around the vertical center
                    g2.drawString(line1, -line1Width / 2.0f, line1Height / 2.0f
                            + (shiftY - line1Height / 2.0f));
                    g2.drawString(line2, -line2Width / 2.0f, line1Height / 2.0f
                            + (shiftY + line1Height / 2.0f));
                    break;

                case 3:
                    // the middle line is centered, the outer lines are placed one and a half
                    // half-heights away with a little extra blank space between lines
                    float space = (float) Math.round(shiftY - 1.5 * line1Height / 2.0) - 1.0f;

                    // With a line height of 12 and an offset of -3, space is round(-12) - 1 = -13.
                    // That puts line 1's baseline at -7, line 2's at 3 and line 3's at 13.
                    g2.drawString(line1, -line1Width / 2.0f, line1Height / 2.0f + space);
                    g2.drawString(line2, -line2Width / 2.0f, line2Height / 2.0f + shiftY);

                    space = (float) Math.round(shiftY + 1.5 * line3Height / 2.0) + 1.0f;

                    g2.drawString(line3, -line3Width / 2.0f, line3Height / 2.0f + space);
                    break;

                default:
                    g2.drawString(line1, -line1Width / 2.0f, line1Height / 2.0f + shiftY);
            }

            g2.dispose();
        }
    }

    /**
     * Returns a preview image created form the thumbnail.
     *
     * @param thumbnail
     *            the thumbnail
     * @param orientationCorrection
     *            the orientation correction
     * @param isImageMirrored
     *            the is image mirrored
     * @param isColorOutput
     *            the is color output
     * @return the buffered image
     */
    private final static BufferedImage createImage(final BufferedImage thumbnail,
            final ThumbnailOrientation orientationCorrection, final boolean isImageMirrored,
            final boolean isColorOutput)
    {
        RenderedOp image = AWTImageDescriptor.create(thumbnail, null);
        double gap = 200.0;

        // Resize the original thumbnail with factor
        double factor = Math.min(gap / image.getWidth(), gap / image.getHeight());
        // If scaling would shrink a side below one pixel, that side's factor becomes 1/size so it
        // still comes out one pixel. For example, 10000x20 gives factor 0.02 and a height of 0.4,
        // so yFactor becomes 1/20 and the height ends up at 1.
        double xFactor = (image.getWidth() * factor) > 1.0 ? factor : (1.0 / image.getWidth());
        double yFactor = (image.getHeight() * factor) > 1.0 ? factor : (1.0 / image.getHeight());
        ParameterBlock params = new ParameterBlock();

        params.addSource(image);
        params.add(xFactor);
        params.add(yFactor);
        params.add(0.0f);
        params.add(0.0f);

        params.add(new InterpolationBilinear());

        RenderingHints rh = new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        image = JAI.create("SubsampleAverage", params, rh);

        TransposeType orientation = orientationCorrection.getTransposeType();

        if (orientation != null)
        {
            // A null transpose type leaves the image in its subsampled orientation.
            image = TransposeDescriptor.create(image, orientation, null);
        }

        // Flip the image if required.
        if (isImageMirrored)
        {
            // Mirroring runs after the orientation transpose, so the flip is horizontal in the
            // corrected orientation, not in the thumbnail's original one. Swapping these two steps
            // changes the result for 90 and 270 degree rotations.
            image = TransposeDescriptor.create(image, TransposeDescriptor.FLIP_HORIZONTAL, null);
        }

        if (!isColorOutput)
        {

            // Create a 8 bit gray scaled image for display.
            ColorModel colorModel = image.getColorModel();
            SampleModel sampleModel = image.getSampleModel();
            int numBand = sampleModel.getNumBands();

            if (numBand == 1)
            {
                ColorSpace colorSpace = ColorSpace.getInstance(ColorSpace.CS_GRAY);
                boolean hasAlpha = false;
                boolean isAlphaPremultiplied = false;

                colorModel =
                        new ComponentColorModel(colorSpace, new int[]
                        {8}, hasAlpha, isAlphaPremultiplied, Transparency.OPAQUE, DataBuffer.TYPE_BYTE);

                image = ColorConvertDescriptor.create(image, colorModel, null);
            }
            else if (numBand == 3)
            {
                // Each weight multiplies the band at the same index, and the last column is a
                // constant offset of zero. The weights sum to 1.0, so a full-value pixel stays at
                // full value.
                double[][] matrix =
                {
                        // 1 x 4 - combines the 3 bands into a single gray band
                        {0.299, 0.587, 0.114, 0.0}};

                image = BandCombineDescriptor.create(image, matrix, null);
            }
            else
            {
                // Band counts other than 1 or 3 are shown in colour even when the output is
                // monochrome.
                String msg = "Don't know how to gray scale the preview, the number of bands is not 1 nor 3.";

                logger.severe(msg);
                // Use image as is, with no change.
            }
        }

        final ColorModel colorModel = image.getColorModel();
        final boolean isAlphaPremultiplied = colorModel.isAlphaPremultiplied();
        // copyData renders the whole JAI chain into a new raster. The returned BufferedImage
        // therefore does not depend on the chain disposed just below.
        final WritableRaster data = image.copyData(null);
        final BufferedImage displayedPreview = new BufferedImage(colorModel, data, isAlphaPremultiplied, null);

        image.dispose();
        return displayedPreview;
    }

    /**
     * Return the thumbnail orientation correction matching the preview orientation correction.
     *
     * @param nativeImageCorrection
     *            the native image orientation correction to match
     * @return the thumbnail orientation correction
     */
    private final static ThumbnailOrientation getThumbnailOrientation(final NativeImageOrientationCorrection nativeImageCorrection)
    {
        ThumbnailOrientation orientation;

        switch (nativeImageCorrection)
        {
            // The thumbnail turns the opposite way to the correction: 90 maps to 270, 270 maps to
            // 90, and 180 stays 180. Any other value maps to Rotate0. A null argument makes the
            // switch throw a NullPointerException.
            case Rotate90:
                orientation = ThumbnailOrientation.Rotate270;
                break;
            case Rotate180:
                orientation = ThumbnailOrientation.Rotate180;
                break;
            case Rotate270:
                orientation = ThumbnailOrientation.Rotate90;
                break;
            default:
                orientation = ThumbnailOrientation.Rotate0;
                break;
        }
        return orientation;
    }

    /**
     * Return the thumbnail orientation correction matching the rotation applied on the printer.
     *
     * @param nativeImageCorrection
     *            the rotation applied on the printer to match
     * @return the thumbnail orientation correction
     */
    private final static ThumbnailOrientation getThumbnailOrientation(final RotationAppliedOnPrinter nativeImageCorrection)
    {
        ThumbnailOrientation orientation;

        // This must keep the same mapping as the NativeImageOrientationCorrection overload, so
        // that both representation modes rotate the thumbnail alike.
        switch (nativeImageCorrection)
        {
            case Rotate90:
                orientation = ThumbnailOrientation.Rotate270;
                break;
            case Rotate180:
                orientation = ThumbnailOrientation.Rotate180;
                break;
            case Rotate270:
                orientation = ThumbnailOrientation.Rotate90;
                break;
            default:
                orientation = ThumbnailOrientation.Rotate0;
                break;
        }
        return orientation;
    }

    /**
     * The Enum RepresentationMode.
     */
    public enum RepresentationMode
    {

        /** Select a miniature representation mode. */
        Miniature,

        /** Select the image centric thumbnail. */
        ThumbnailImageCentric,

        /** Select the printer centric thumbnail. */
        ThumbnailPrinterCentric
    }

    /** The Constant REPRESENTATION_USER_LAYOUT. */
    public static final int REPRESENTATION_USER_LAYOUT = 1;

    /** The Constant REPRESENTATION_MINIATURE. */
    public static final int REPRESENTATION_MINIATURE = 2;

    // Total number of pixels for size of the image.
    /** The preferred content length. */
    private int preferredContentLength;

    /** The insets. */
    private int insets;

    /** the geometric model. */
    private InteractivePreviewModel previewModel;

    /** The thumbnail model. */
    private ThumbnailModel thumbnailModel;

    /** The previewable drawing calculator. */
    private PreviewGeometry geometry;

    /** The preview image. */
    private BufferedImage previewImage;

    /** The bounding of the media in this view. */
    private Rectangle mediaBounds;

    /** The actual tool tip text. */
    private String tooltipText;

    /** The representation mode. */
    private RepresentationMode representationMode;

    // Constants all fonts will be derived from
    /** The label font. */
    private static Font LABEL_FONT = UIManager.getFont("Label.font");

    // Resources Strings
    /** The Constant RESOURCE_VERTICAL_SCISSORS. */
    private static final String RESOURCE_VERTICAL_SCISSORS = "editDialog.verticalScissors";

    /** The Constant RESOURCE_HORIZONTAL_SCISSORS. */
    private static final String RESOURCE_HORIZONTAL_SCISSORS = "editDialog.horizontalScissors";

    /** The Constant DOCUMENT_READY_MSG. */
    private static final String DOCUMENT_READY_MSG = "preview.panel.documentIsReady";

    /** The Constant DOCUMENT_PROCESSING_MSG. */
    private static final String DOCUMENT_PROCESSING_MSG = "preview.panel.processingInProgress";

    /** The Constant DOCUMENT_FAILED_MSG. */
    private static final String DOCUMENT_FAILED_MSG = "preview.panel.processingFailed";

    // The colors of item to draw.
    /** The Constant COLOR_MEDIA_BACKGROUND. */
    private static final Color COLOR_MEDIA_BACKGROUND = new Color(242, 241, 230);

    /** The Constant COLOR_MEDIA_OUTLINE. */
    private static final Color COLOR_MEDIA_OUTLINE = Color.black;

    /** The Constant COLOR_PRINTABLE_BACKGROUND. */
    private static final Color COLOR_PRINTABLE_BACKGROUND = Color.white;

    /** The Constant COLOR_PRINTABLE_OUTLINE. */
    private static final Color COLOR_PRINTABLE_OUTLINE = Color.black;

    /** The Constant COLOR_PRINTED_OUTLINE. */
    private static final Color COLOR_PRINTED_OUTLINE = new Color(0, 128, 255);

    /** The Constant COLOR_IMAGE_BACKGROUND. */
    private static final Color COLOR_IMAGE_BACKGROUND = new Color(128, 192, 255, 96);

    /** The Constant COLOR_IMAGE_OUTLINE. */
    private static final Color COLOR_IMAGE_OUTLINE = Color.BLACK;

    /** The Constant COLOR_IMAGE_COLOR_PRINTING_1. */
    private static final Color COLOR_IMAGE_COLOR_PRINTING_1 = Color.blue;

    /** The Constant COLOR_IMAGE_COLOR_PRINTING_2. */
    private static final Color COLOR_IMAGE_COLOR_PRINTING_2 = Color.red;

    /** The Constant COLOR_IMAGE_MONOCHROME_PRINTING. */
    private static final Color COLOR_IMAGE_MONOCHROME_PRINTING = Color.gray;

    /** The Constant COLOR_AXE. */
    private static final Color COLOR_AXE = Color.black;

    /** The Constant COLOR_UNCLIPPED_IMAGE_BACKGROUND. */
    private static final Color COLOR_UNCLIPPED_IMAGE_BACKGROUND = new Color(255, 128, 128, 96);

    /** The Constant COLOR_UNCLIPPED_IMAGE_OUTLINE. */
    private static final Color COLOR_UNCLIPPED_IMAGE_OUTLINE = new Color(255, 0, 0);

    /** The Constant logger. */
    private static final Logger logger = Log.Trace;

}
