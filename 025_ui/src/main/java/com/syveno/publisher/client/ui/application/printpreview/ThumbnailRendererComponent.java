/*
 * Shows a page thumbnail taken from a ThumbnailModel, or an empty outline when no thumbnail is
 * available, with an optional translucent legend glyph in one corner. A cached image is rebuilt by
 * refreshThumbnailImage whenever the model fires any property change, the model or orientation
 * changes, or the legend position is set. The rebuild halves the model's thumbnail with JAI,
 * applies the orientation's transpose, stores the result and requests a repaint. paintComponent
 * reads only that cache, scaling it to fit the area inside the insets and centring it
 * horizontally, so painting never queries the model.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.swing.ocean.OceanColor;
import com.syveno.util.Log;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.renderable.ParameterBlock;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Logger;

import javax.media.jai.InterpolationBilinear;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;
import javax.media.jai.operator.AWTImageDescriptor;
import javax.media.jai.operator.TransposeDescriptor;
import javax.media.jai.operator.TransposeType;
import javax.swing.JComponent;

/**
 * Responsible to display a valid image or a dummy image based on the current
 * value of the thumbnails images communicated through the {@link ThumbnailModel}.
 * An image can be rotated or not based on the {@link ThumbnailOrientation} state.
 */
public class ThumbnailRendererComponent extends JComponent {

	/**
	 * Source of the thumbnail; while set, this component's handler is registered on it.
	 */
	private ThumbnailModel thumbnailModel = null;
	/**
	 * Starts unrotated; its transpose type decides the rotation applied during each refresh.
	 */
	private ThumbnailOrientation thumbnailOrientation = ThumbnailOrientation.Rotate0;
	/**
	 * Cached, already halved and transposed image drawn by paintComponent; null makes it paint the
	 * empty outline instead.
	 */
	private BufferedImage thumbnailImage = null;
	/**
	 * A single handler instance is kept for the component's lifetime so the exact object added to
	 * a model can later be removed from it.
	 */
	private final PropertyChangeHandler propertyChangeHandler;

	public ThumbnailRendererComponent() {
		// The opaque promise is kept by paintComponent filling the whole background itself.
		super.setOpaque(true);
		this.propertyChangeHandler = new PropertyChangeHandler();
	}

	/**
	 * Legend corner codes; any nonzero value other than 1 to 4 falls back to the bottom-right
	 * origin in drawLegend.
	 */
	public static final int LEGEND_NONE = 0;
	public static final int LEGEND_TOP_LEFT = 1;
	public static final int LEGEND_TOP_RIGHT = 2;
	public static final int LEGEND_BOTTOM_LEFT = 3;
	public static final int LEGEND_BOTTOM_RIGHT = 4;
 	private int legendPosition = LEGEND_NONE;

	private static final Color LEGEND_BORDER_COLOR = new Color(0x18A028);
	/**
	 * Stroke width in pixels for the legend glyph; it stays set on the graphics after drawLegend
	 * returns.
	 */
	private static final int LEGEND_BORDER_WIDTH = 2;
	
	public void setLegendPosition(int legendPosition) {
		this.legendPosition = legendPosition;
		
		// Rebuilding the cache also schedules the repaint that shows the legend in its new place.
		refreshThumbnailImage();
	}

	public void setThumbnailModel(final ThumbnailModel newThumbnailModel) {
		// The identity check stops the handler being added a second time to an unchanged model.
		if (this.thumbnailModel == newThumbnailModel) return;

		if (this.thumbnailModel != null) {
			// Detached first so the old model no longer triggers refreshes of this component.
			this.thumbnailModel.removePropertyChangeListener(this.propertyChangeHandler);
		}

		this.thumbnailModel = newThumbnailModel;

		if (this.thumbnailModel != null) {
			this.thumbnailModel.addPropertyChangeListener(this.propertyChangeHandler);
		}

		// Runs even for a null model, clearing the cache so the empty outline is shown.
		this.refreshThumbnailImage();
	}

	public ThumbnailModel getThumbnailModel() {
		return this.thumbnailModel;
	}

	public void setThumbnailOrientation(final ThumbnailOrientation newThumbnailOrientation) {
		// An unchanged orientation skips a needless JAI rebuild.
		if (this.thumbnailOrientation == newThumbnailOrientation) return;
		this.thumbnailOrientation = newThumbnailOrientation;
		this.refreshThumbnailImage();
	}

	public ThumbnailOrientation getThumbnailOrientation() {
		return this.thumbnailOrientation;
	}

	@Override
	protected void paintComponent(final Graphics g) {
		if (this.isOpaque()) {
			g.setColor(this.getBackground());
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
		}

		// With a Graphics that is not a Graphics2D only the background is painted.
		if (g instanceof Graphics2D) {
			final Graphics2D g2 = (Graphics2D) g;
			if (thumbnailImage != null) {
				// Paint thumbnail
				paintThumbnailImage(g2);
			} else {
				// No thumbnail available
				paintEmptyImage(g2);
			}
		}
	}

	/**
	 * Paint the thumbnail scaled to fit the component, centered horizontally.
	 */
	private final void paintThumbnailImage(Graphics2D g2)	{
		// Margins of component
		final Insets insets = this.getInsets() ;
		final int iTop    = insets.top ;
		final int iLeft   = insets.left ;
		final int iBottom = insets.bottom ;
		final int iRight  = insets.right ;

		final int innerBorder = 1;

		int componentWidth      = this.getWidth() ;
		int componentHeight     = this.getHeight() ;
		// One pixel on each side is reserved for the outline drawn around the image; e.g. width
		// 202 with no insets leaves 200.
		final int availableWidth  = componentWidth  - ( iLeft + iRight + 2*innerBorder ) ;
		final int availableHeight = componentHeight - ( iTop + iBottom + 2*innerBorder ) ;

		final int imageWidth = thumbnailImage.getWidth(this);
		final int imageHeight = thumbnailImage.getHeight(this);

		final int cellXPos = iLeft;
		final int cellYPos = iTop;

		// A nonpositive area or image size skips drawing altogether, which also keeps the
		// divisions below away from zero.
		if (availableWidth > 0 && imageWidth > 0 && availableHeight > 0 && imageHeight > 0) {
			// Compute scaling factor so that the complete image is shown
			// in the component.
			final float scaleFactorW = (float)availableWidth  / (float)imageWidth;
			final float scaleFactorH = (float)availableHeight / (float)imageHeight;

			// take the minimum
			final float scaleFactor = Math.min(scaleFactorW, scaleFactorH) ;

			// Example: area 200x150 and image 100x100 give factors 2.0 and 1.5; the smaller, 1.5,
			// keeps the whole image visible at 150x150.
			final AffineTransform affineTransform = AffineTransform.getScaleInstance(scaleFactor, scaleFactor);
			try {
				// Nearest-neighbour scaling is applied at draw time on every paint rather than
				// cached.
				final BufferedImageOp bufferedImageOp = new AffineTransformOp(affineTransform, AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
				final int scaledImgWidth = Math.round(imageWidth*scaleFactor);
				final int scaledImgHeight = Math.round(imageHeight*scaleFactor);

				// In the example (200-150)/2 places the image at x 25; vertically it stays aligned
				// to the top inset.
				final int imgOriginX = cellXPos+(availableWidth-scaledImgWidth)/2; // center in cell along horizontal coordinate
				final int imgOriginY = cellYPos;

				// The image sits one pixel inside its outline, at 26,1 in the example.
				g2.drawImage(thumbnailImage, bufferedImageOp, imgOriginX + innerBorder, imgOriginY + innerBorder);

				// Draw the legend at the configured position
				g2 = drawLegend(g2, imgOriginX, imgOriginY, scaledImgWidth + innerBorder, scaledImgHeight + innerBorder, innerBorder);
				
				// draw the image border of the image
				g2.setColor(OceanColor.current) ;
				// The outline spans the scaled size plus one, 151x151 in the example; when a
				// legend is shown, the half alpha and 2-pixel stroke left on g2 by drawLegend also
				// apply here.
				g2.drawRect(imgOriginX, imgOriginY, scaledImgWidth + innerBorder, scaledImgHeight + innerBorder) ;
			} catch (final RuntimeException e) {
				// Log and skip drawing
				final String logMsg = "Failed to scale the thumbnail - " + e.getMessage();
				// The failure is only logged; the background already painted stays visible for
				// this frame.
				logger.warning(logMsg);
			}
		}
	}

	/**
	 * Draws only an outline around the whole area inside the insets, in the same colour as the
	 * thumbnail border.
	 */
	private final void paintEmptyImage(final Graphics2D g2)	{
		// Margins of component
		final Insets insets = this.getInsets() ;
		final int iTop    = insets.top ;
		final int iLeft   = insets.left ;
		final int iBottom = insets.bottom ;
		final int iRight  = insets.right ;

		final int innerBorder = 1;

		int componentWidth      = this.getWidth() ;
		int componentHeight     = this.getHeight() ;
		final int availableWidth  = componentWidth  - ( iLeft + iRight + 2*innerBorder ) ;
		final int availableHeight = componentHeight - ( iTop + iBottom + 2*innerBorder ) ;

		final int imgOriginX = iLeft;
		final int imgOriginY = iTop;

		// draw the image border of the image
		g2.setColor(OceanColor.current) ;
		g2.drawRect(imgOriginX, imgOriginY, availableWidth, availableHeight) ;
	}

	private final void onThumbnailChanged() {
		this.refreshThumbnailImage();
	}

	private final void refreshThumbnailImage() {
		// Cleared first so a null model or a null thumbnail leaves the empty outline.
		this.thumbnailImage = null;
		if (this.thumbnailModel != null) {
			// The raw thumbnail is stored at once and replaced by the processed image at the end.
			final BufferedImage newImage = thumbnailImage = this.thumbnailModel.getThumbnail();
			if (newImage != null) {

				// create RenderedOp image from BufferedImage
				// to be used by JAI operations
				final RenderingHints renderingHints = null;
				// Wraps the AWT image as a JAI source so the following operations can chain on it.
				RenderedOp img = AWTImageDescriptor.create( newImage, renderingHints);

				// Subsample the image to half its size
				final double scale = 0.5 ;

				ParameterBlock pb = new ParameterBlock();
				pb.addSource(img);                  // The source image
				pb.add(scale);                      // The xScale
				pb.add(scale);                      // The yScale
				pb.add(0.0f);                       // The x translation
				pb.add(0.0f);                       // The y translation
				pb.add(new InterpolationBilinear());// The interpolation

				final RenderingHints qualityHints = new RenderingHints( RenderingHints.KEY_RENDERING,	RenderingHints.VALUE_RENDER_QUALITY );
				// SubsampleAverage halves both dimensions, e.g. 400x300 becomes 200x150, with
				// rendering quality requested.
				img = JAI.create("SubsampleAverage", pb, qualityHints) ;

				// Rotate according to orientation
				final TransposeType transposeType = this.thumbnailOrientation.getTransposeType();
				// A null transpose type means the orientation needs no rotation, so the halved
				// image is kept as is.
				if (transposeType != null) {
					img = TransposeDescriptor.create(img, transposeType, renderingHints);
				}

				// The chain is rendered into a BufferedImage before the operation is disposed, so
				// the cache stands on its own.
				thumbnailImage = img.getAsBufferedImage();
				img.dispose();
			}

		}

		// A repaint is requested in every case so either the new image or the empty outline
		// appears.
		this.repaint();
	}

	/**
	 * Draws a half-transparent green box a quarter of the image's width and height, with three
	 * horizontal rules and one vertical rule, at the corner chosen by legendPosition, and returns
	 * the same g2.
	 */
	private Graphics2D drawLegend(final Graphics2D g2, final int imgOriginX, final int imgOriginY, final int imgWidth, final int imgHeight, final int innerBorder) {
		final int imgW = imgWidth;
		final int imgH = imgHeight;
		// Example: a 151x151 outline gives quarters of 37 and three-quarter offsets of 111,
		// because the integer division truncates before the multiply.
		final int imgWQ = imgW/4;
		final int imgHQ = imgH/4;
		final int imgW3Q = (3*(imgW/4));
		final int imgH3Q = (3*(imgH/4));
		final boolean hasLegend = (this.legendPosition != LEGEND_NONE);
		if (hasLegend) {
			// Bottom-right default, also used for any unknown position code.
			int originX = imgOriginX+imgW3Q;
			int originY = imgOriginY+imgH3Q;
			switch (this.legendPosition) {
				case LEGEND_TOP_LEFT:
					originX = imgOriginX+innerBorder;
					originY = imgOriginY+innerBorder;
				break;
				case LEGEND_TOP_RIGHT:
					// Right and bottom corners add two inner borders to the three-quarter offset,
					// e.g. x = origin + 111 + 2.
					originX = imgOriginX+imgW3Q+2*innerBorder;
					originY = imgOriginY+innerBorder;
				break;
				case LEGEND_BOTTOM_LEFT:
					originX = imgOriginX+innerBorder;
					originY = imgOriginY+imgH3Q+2*innerBorder;
				break;
				case LEGEND_BOTTOM_RIGHT:
					originX = imgOriginX+imgW3Q+2*innerBorder;
					originY = imgOriginY+imgH3Q+2*innerBorder;
				break;
			}
			// render legend
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.5f));
 			// The half alpha set above, this colour and the stroke all remain on g2 after the
 			// method returns.
 			g2.setColor(LEGEND_BORDER_COLOR);
 			g2.setStroke(new BasicStroke(LEGEND_BORDER_WIDTH));
 			g2.drawRect(originX, originY, imgWQ, imgHQ);

 			// The rendering of a line doesn't take care of the 1st pixel
			g2.drawLine(originX,         originY+(  imgHQ/4), originX+(imgWQ  )-1, originY+(  imgHQ/4));
 			// Unlike the first rule, which spans the full box width, these two start at the box's
 			// horizontal centre; together with the vertical rule they form the glyph inside the
 			// box.
 			g2.drawLine(originX+(imgWQ/2), originY+(2*imgHQ/4), originX+(imgWQ  )-1, originY+(2*imgHQ/4));
 			g2.drawLine(originX+(imgWQ/2), originY+3*(imgHQ/4), originX+(imgWQ  )-1, originY+3*(imgHQ/4));
 			g2.drawLine(originX+(imgWQ/2), originY+(  imgHQ/4), originX+(imgWQ/2)  , originY+( imgHQ  ) -1);
		}
		return g2;
	}

	/**
	 * Handle the change of the thumbnail model properties
	 */
	private final class PropertyChangeHandler implements PropertyChangeListener {

		@Override
		public void propertyChange(final PropertyChangeEvent evt) {
			// Any property change, whatever its name, rebuilds the cached image.
			onThumbnailChanged() ;
		}

	}

    /* --------------------------------------------------- member variables - */

    /** This class logger. */
    private final static Logger logger = Log.Trace;

}
