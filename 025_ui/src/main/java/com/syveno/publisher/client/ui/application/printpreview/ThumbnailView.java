/*
 * Panel that draws a BufferedImage scaled to fit inside its insets with its aspect ratio kept and
 * anchored at the top-left, or, with no image, a 2-pixel outline filled with a faint tint of the
 * border colour. Its sizes follow the image: preferred size fits the image into the given
 * preferred dimension, maximum size is the image's own pixel size, and minimum is just the insets.
 * setImage resizes, revalidates and repaints so layout picks up the new size. main is a demo that
 * loads an image file and lays a StampOverlayPainter over the view.
 */
package com.syveno.publisher.client.ui.application.printpreview;

import com.syveno.swing.ocean.OceanColor;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class ThumbnailView
extends JPanel
{

	// Displayed image
	private BufferedImage _image;
	// Border's color
	private Color _color;
	// preferred dimension
	private final Dimension _prefDim;

	/** Default border width */
	private final static int DEF_BORDER_WIDTH = 2;
	/**
	 * A 2-pixel stroke is centred on its path, so moving the path in by one pixel keeps the whole
	 * placeholder outline inside the cell.
	 */
	private static final int DEF_BORDER_WIDTH_CORR = DEF_BORDER_WIDTH - 1;

	/**
	 * prefDim bounds the preferred size and is read again on each getPreferredSize call.
	 */
	public ThumbnailView(final BufferedImage img, final Dimension prefDim) {
		_image = img;

		// set default border color
		_color = OceanColor.current;

		// preferred dimension
		_prefDim = prefDim;

		// Define component
		this.setOpaque(true);
	}

	public BufferedImage getImage() {
		return _image;
	}

	public void setImage(final BufferedImage img) {
		_image = img;
		// Setting the size straight away shows the new image at its fitted size even before layout
		// revalidates.
		setSize(getPreferredSize());
		this.revalidate();
		this.repaint();
	}

	public Color getColor() {
		return _color;
	}

	public void setColor(final Color color) {
		_color = color;
		this.repaint();
	}

	@Override
	public Dimension getMaximumSize() {
		final Insets insets = this.getInsets();
		Dimension d = null;
		// The image at its native pixel size plus insets.
		if (_image!=null) {
			// keep original size
			d = new Dimension(_image.getWidth() +insets.left +insets.right,
				_image.getHeight()+insets.top+insets.bottom);
		} else {
			d = this.getPreferredSize();
		}
		return d;
	}

	@Override
	public Dimension getMinimumSize() {
		final Insets insets = this.getInsets();
		// Only the insets, so layouts may shrink the drawing area to nothing.
		return new Dimension( insets.left +insets.right,
				insets.top+insets.bottom);
	}

	@Override
	public Dimension getPreferredSize() {
		final Insets insets = this.getInsets();
		Dimension d = null;
		if (_image!=null) {

			// Compute scaling factor so that the complete image fits
			// in the preferred dimension.
			final float scaleFactorW = (float)_prefDim.width  / (float)_image.getWidth();
			final float scaleFactorH = (float)_prefDim.height / (float)_image.getHeight();

			// take the minimum
			final float scaleFactor = Math.min(scaleFactorW, scaleFactorH) ;

			// Example: a 600x400 image and a 300x300 preferred dimension give factors 0.5 and
			// 0.75; 0.5 yields 300x200 plus insets.
			d = new Dimension(Math.round(_image.getWidth() * scaleFactor) +insets.left +insets.right,
				Math.round(_image.getHeight()* scaleFactor)+insets.top+insets.bottom);
		} else {
			// With no image the full preferred dimension plus insets is used, matching the
			// placeholder.
			d = new Dimension( _prefDim.width+insets.left +insets.right,
					_prefDim.height+insets.top+insets.bottom);
		}
		return d;
	}

	@Override
	protected void paintComponent(final Graphics g) {
		// The superclass paints the opaque background first.
		super.paintComponent(g);

		// Margins of component
		final Insets insets = this.getInsets() ;

		final float cellWidth  = this.getWidth()  - insets.left - insets.right;
		final float cellHeight = this.getHeight() - insets.top  - insets.bottom;

		// General draw
		if (this.isOpaque()) {
			g.setColor(this.getBackground());
			// Outlines the cell in the background colour.
			g.drawRect(insets.left, insets.top, (int)cellWidth, (int)cellHeight);
		}

		// Works on a copy so the stroke and composite set below do not leak into later painting;
		// the copy is disposed at the end.
		Graphics2D g2 = (Graphics2D)g.create();

		if (_image != null) {

			// Compute scaling factor so that the complete image is shown
			// in the component.
			final float scaleFactorW = cellWidth  / (float)_image.getWidth();
			final float scaleFactorH = cellHeight / (float)_image.getHeight();

			// take the minimum
			final float scaleFactor = Math.min(scaleFactorW, scaleFactorH) ;

			// The image is rescaled on every paint; the last flag is true only when shrinking to
			// under half size.
			BufferedImage buffimg = ImageViewerHelper.getFasterScaledInstance(_image,
					Math.round(_image.getWidth() * scaleFactor),
					Math.round(_image.getHeight()* scaleFactor),
					RenderingHints.VALUE_INTERPOLATION_BILINEAR,
					(scaleFactor<0.5));

			// Drawn at the top-left of the cell, not centred.
			g2.drawImage(buffimg, insets.left, insets.top, buffimg.getWidth(), buffimg.getHeight(), null);

		} else {
			g2.setColor(_color) ;
			g2.setStroke(new BasicStroke(DEF_BORDER_WIDTH));
			g2.drawRect(insets.left+DEF_BORDER_WIDTH_CORR, insets.top+DEF_BORDER_WIDTH_CORR, (int)cellWidth-2*DEF_BORDER_WIDTH_CORR, (int)cellHeight-2*DEF_BORDER_WIDTH_CORR) ;

		    // transparency: Source Over SRC_OVER
		    g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.2f));
		    // Fills the cell at 20% alpha in the border colour, over the outline just drawn.
		    g2.fillRect(insets.left, insets.top, (int)cellWidth, (int)cellHeight);
		}
		g2.dispose();
	}

	public static void main(final String[] args){
		// Expects the image file path as the first argument.
		final File file = new File(args[0]) ;

		try
		{
			// Read from file
			final BufferedImage image = ImageIO.read(file) ;

			// The frame and components are built on the event dispatch thread after the file has
			// been read.
			SwingUtilities.invokeLater( new Runnable()
			{
				@Override
				public void run()
				{
					final JFrame frame = new JFrame("Test Thumbnail view");
					frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
					final ThumbnailView imgpnl = new ThumbnailView(image, new Dimension(300,300)) ;
					imgpnl.setBorder( new EmptyBorder(10, 10, 10, 10) );
					imgpnl.setColor(OceanColor.current);
					imgpnl.setBackground(Color.white);
					imgpnl.setLayout( new BorderLayout() );

					final StampOverlayPainter stampOverlayPainter = new StampOverlayPainter();
					stampOverlayPainter.setStampColor(Color.red);
					stampOverlayPainter.setStampPosition(StampOverlayPainter.StampDrawingPosition.Center);
					stampOverlayPainter.setImageRotation(StampOverlayPainter.ImageRotation.Rotation_0);
					stampOverlayPainter.addStampPositioListener(new PropertyChangeListener() {
						@Override
						public void propertyChange(final PropertyChangeEvent evt) {
							System.out.println("The stamp position has changed: " + evt.getNewValue());
						}
					});

					imgpnl.add(stampOverlayPainter, BorderLayout.CENTER);
					frame.getContentPane().add(imgpnl) ;
					frame.pack() ;
					frame.setVisible(true);
				}
			});

		}
		catch(final IOException ioe)
		{
			// A read failure only prints its stack trace; no window opens.
			ioe.printStackTrace() ;
		}

	}
}
