package com.syveno.publisher.client.ui.application.printpreview;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

/**
 * Paints stamp locations on images for which stamps can be drawn.
 * <p>
 * Stamps can be drawn on the topLeft, top, topRight, left, center, right, bottomLeft, bottom and bottomRight positions of
 * the image.
 *
 */
public class StampOverlayPainter extends JComponent
{

  /**
   * Stamp position showing where the stamp will be drawn or where the mouse currently is.
   * 
   */
  public static enum StampDrawingPosition
  {
    /**
     * The declaration order is a contract: stampAreas is indexed by ordinal() when painting, and
     * getStampPosition maps array index i back to values()[i]. Reordering these constants moves
     * every position to the wrong rectangle.
     */
    TopLeft, Top, TopRight, Left, Center, Right, BottomLeft, Bottom, BottomRight;
  }

  /**
   * The possible rotations of an image; 0° is portrait, upright.
   */
  public enum ImageRotation
  {
    Rotation_0,
    Rotation_90,
    Rotation_180,
    Rotation_270
  }

  /**
   * Coordinates for the areas where a stamp can be drawn.
   */
  private Rectangle[] stampAreas = new Rectangle[0];

  /**
   * The color to draw the lines with.
   */
  private Color stampColor = Color.black;

  /**
   * The position of the stamp the mouse hovers over (if the mouse is over no stamp position, it is null)
   */
  private StampDrawingPosition mousePosition = null;

  /**
   * The selected position for the stamp.
   */
  private StampDrawingPosition stampDrawingPosition = null;

  /**
   * The image rotation to be applied to the stamp.
   */
  private ImageRotation imageRotation = ImageRotation.Rotation_0;

  /**
   * Helper for managing and firing property change events.
   */
  private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
  
  /**
   * The string to print
   */
  private static final String STAMP_ABC = "ABC";
  
  /**
   * Width of a stamp measured in pixels.
   */
  private static final int STAMP_WIDTH = 60;

  /**
   * Height of a stamp measured in pixels.
   */
  private static final int STAMP_HEIGHT = 20;

  /**
   * Width of the line in pixels.
   */
  private static final int LINE_WIDTH = 2;

  /**
   * Width correction for the stamp area rectangle.
   */
  private static final int LINE_WIDTH_CORRECTION = LINE_WIDTH / 2;

  /**
   * Default constructor.
   */
  public StampOverlayPainter()
  {
    // At construction the size is still zero, so all nine areas are zero-sized until a size is
    // set.
    updateStampAreas();
    // Two separate listener instances are registered. The armed flag lives only in the one added
    // with addMouseListener, and that instance receives both the press and the release.
    addMouseMotionListener(new StampPositionMouseListener());
    addMouseListener(new StampPositionMouseListener());
    setOpaque(false);
  }

  /**
   * Recalculates the stamp areas.
   */
  @Override
  public void setBounds(int x, int y, int width, int height)
  {
    // The stamp areas depend on the size, so they are recomputed after every size change.
    super.setBounds(x, y, width, height);
    updateStampAreas();
  }

  /**
   * Recalculates the stamp areas.
   */
  @Override
  public void setBounds(Rectangle r)
  {
    super.setBounds(r);
    updateStampAreas();
  }

  /**
   * Recalculates the stamp areas.
   */
  @Override
  public void setSize(Dimension d)
  {
    super.setSize(d);
    updateStampAreas();
  }

  /**
   * Recalculates the stamp areas.
   */
  @Override
  public void setSize(int width, int height)
  {
    super.setSize(width, height);
    updateStampAreas();
  }

  /**
   * Sets the color of the lines.
   */
  public void setStampColor(Color color)
  {
    stampColor = color;
    repaint();
  }

  /**
   * Sets the {@link StampDrawingPosition}.
   */
  public void setStampPosition(StampDrawingPosition stampDrawingPosition)
  {
    // Setting the position here fires no property change; only mouse selection notifies listeners.
    this.stampDrawingPosition = stampDrawingPosition;
    repaint();
  }

  /**
   * Sets the image rotation.
   */
  public void setImageRotation(ImageRotation imageRotation)
  {
    this.imageRotation = imageRotation;
    // The rotation selects a different area layout, so the areas must be rebuilt before
    // repainting.
    updateStampAreas();
    repaint();
  }

  /**
   * Provides the current {@link StampDrawingPosition}.
   */
  public StampDrawingPosition getStampPosition()
  {
    return this.stampDrawingPosition;
  }

  /**
   * Provides the current {@link ImageRotation}.
   */
  public ImageRotation getImageRotation()
  {
    return this.imageRotation;
  }

  /**
   * Adds a stamp position listener.
   */
  public void addStampPositioListener(PropertyChangeListener listener)
  {
    changeSupport.addPropertyChangeListener(listener);
  }

  /**
   * Removes a stamp position listener.
   */
  public void removeStampPositioListener(PropertyChangeListener listener)
  {
    changeSupport.removePropertyChangeListener(listener);
  }

  /**
   * Paints the stamp positions on the overlay.
   */
  @Override
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    final Insets insets = this.getInsets();
    final int width = this.getWidth() - insets.left - insets.right;
    final int height = this.getHeight() - insets.top - insets.bottom;

    // The graphics copy is translated and clipped to the area inside the insets. The stamp
    // rectangles are therefore relative to the inset corner, and the rotation in paintABC cannot
    // leak out of this copy.
    final Graphics2D g2d = (Graphics2D)g.create(insets.left, insets.top, width, height);
    g2d.setColor(stampColor);

    paintStampAvailablePositions(g2d, width, height);
    paintMousePosition(g2d);
    // The text is drawn last because it may rotate the graphics, and it must appear on top of the
    // hover fill.
    paintABC(g2d);

    // Only the copy from create() is disposed, never the caller's graphics.
    g2d.dispose();
  }

  /**
   * Draws the available stamp positions.
   */
  private void paintStampAvailablePositions(Graphics2D g, int width, int height)
  {
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f));
    g.setStroke(new BasicStroke(LINE_WIDTH));
    for (final Rectangle rectangle : stampAreas)
    {
      g.drawRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }
  }

  /**
   * Draws the mouse position.
   */
  private void paintMousePosition(Graphics2D g)
  {
    // The length check guards the index into stampAreas before it has been filled.
    if (mousePosition != null && stampAreas.length > mousePosition.ordinal())
    {
      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));
      final Rectangle stampRect = stampAreas[mousePosition.ordinal()];
      g.fillRect(stampRect.x, stampRect.y, stampRect.width, stampRect.height);
    }
  }

  /**
   * Draws the "ABC" at the stamp position.
   */
  private void paintABC(Graphics2D g)
  {
    if (stampDrawingPosition != null && stampAreas.length > stampDrawingPosition.ordinal())
    {
      final Rectangle stampRect = stampAreas[stampDrawingPosition.ordinal()];
      g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));
      final Font font = g.getFont().deriveFont(Font.BOLD);
      g.setFont(font);
      final TextLayout textLayout = new TextLayout(STAMP_ABC, font, g.getFontRenderContext());
      final Rectangle2D textBounds = textLayout.getBounds();
      final double x = stampRect.x + (stampRect.width - textBounds.getWidth()) / 2;
      // TextLayout draws from the baseline, so the text height is added to the top to center it
      // vertically. For a rect with y = 1 and height 20 and text 10 high, y = 1 + 10 + 5 = 16.
      final double y = stampRect.y + textBounds.getHeight() + (stampRect.height - textBounds.getHeight()) / 2;
      if (imageRotation == ImageRotation.Rotation_90)
      {
        // The rotation is about the rectangle's center so the text turns in place. A positive
        // angle turns clockwise on screen.
        g.rotate(Math.PI / 2, stampRect.x + stampRect.width / 2, stampRect.y + stampRect.height / 2);
      }
      else if (imageRotation == ImageRotation.Rotation_180)
      {
        g.rotate(Math.PI, stampRect.x + stampRect.width / 2, stampRect.y + stampRect.height / 2);
      }
      else if (imageRotation == ImageRotation.Rotation_270)
      {
        g.rotate(-Math.PI / 2, stampRect.x + stampRect.width / 2, stampRect.y + stampRect.height / 2);
      }
      textLayout.draw(g, (float)x, (float)y);
    }
  }

  /**
   * Identifies the coordinates of the stamp areas.
   */
  private void updateStampAreas()
  {
    stampAreas = getStampPositionsFromRotation(imageRotation);
  }

  /**
   * Provides the stamp positions for the given image rotation.
   * 
   * @return The stamp positions.
   */
  private Rectangle[] getStampPositionsFromRotation(ImageRotation rotation)
  {
    Rectangle[] positions;
    final Insets insets = this.getInsets();
    final int width = getWidth() - insets.left - insets.right;
    final int height = getHeight() - insets.top - insets.bottom;
    // Each stamp is at most 60 x 20 but shrinks with small components. For example, a width of 280
    // gives 280 / 7 = 40, so stamps are 40 wide; a width of 700 gives 100, which is capped at 60.
    final int stampWidth = Math.min(width / 7, STAMP_WIDTH);
    final int stampHeight = Math.min(height / 10, STAMP_HEIGHT);

    if (rotation == ImageRotation.Rotation_90)
    {
      // At 90° each rectangle is stampHeight wide and stampWidth tall, and the array still follows
      // the enum order. TopLeft of the image therefore lands in the component's top-right corner.
      positions = new Rectangle[]
        { new Rectangle(width - stampHeight - LINE_WIDTH_CORRECTION, LINE_WIDTH_CORRECTION, stampHeight, stampWidth),
            new Rectangle(width - stampHeight - LINE_WIDTH_CORRECTION, (height - stampWidth) / 2, stampHeight, stampWidth),
            new Rectangle(width - stampHeight - LINE_WIDTH_CORRECTION, height - stampWidth - LINE_WIDTH_CORRECTION,
                stampHeight, stampWidth),
            new Rectangle((width - stampHeight) / 2, LINE_WIDTH_CORRECTION, stampHeight, stampWidth),
            new Rectangle((width - stampHeight) / 2, (height - stampWidth) / 2, stampHeight, stampWidth),
            new Rectangle((width - stampHeight) / 2, height - stampWidth - LINE_WIDTH_CORRECTION, stampHeight, stampWidth),
            new Rectangle(LINE_WIDTH_CORRECTION, LINE_WIDTH_CORRECTION, stampHeight, stampWidth),
            new Rectangle(LINE_WIDTH_CORRECTION, (height - stampWidth) / 2, stampHeight, stampWidth),
            new Rectangle(LINE_WIDTH_CORRECTION, height - stampWidth - LINE_WIDTH_CORRECTION, stampHeight, stampWidth) };
    }
    else if (rotation == ImageRotation.Rotation_180)
    {
      // At 180° the layout is the unrotated one mirrored in both axes. TopLeft lands bottom-right
      // and Center stays put.
      positions = new Rectangle[]
        { new Rectangle(width - stampWidth - LINE_WIDTH_CORRECTION, height - stampHeight - LINE_WIDTH_CORRECTION,
            stampWidth, stampHeight),
            new Rectangle((width - stampWidth) / 2, height - stampHeight - LINE_WIDTH_CORRECTION, stampWidth, stampHeight),
            new Rectangle(LINE_WIDTH_CORRECTION, height - stampHeight - LINE_WIDTH_CORRECTION, stampWidth, stampHeight),
            new Rectangle(width - stampWidth - LINE_WIDTH_CORRECTION, (height - stampHeight) / 2, stampWidth, stampHeight),
            new Rectangle((width - stampWidth) / 2, (height - stampHeight) / 2, stampWidth, stampHeight),
            new Rectangle(LINE_WIDTH_CORRECTION, (height - stampHeight) / 2, stampWidth, stampHeight),
            new Rectangle(width - stampWidth - LINE_WIDTH_CORRECTION, LINE_WIDTH_CORRECTION, stampWidth, stampHeight),
            new Rectangle((width - stampWidth) / 2, LINE_WIDTH_CORRECTION, stampWidth, stampHeight),
            new Rectangle(LINE_WIDTH_CORRECTION, LINE_WIDTH_CORRECTION, stampWidth, stampHeight) };
    }
    else if (rotation == ImageRotation.Rotation_270)
    {
      // At 270° TopLeft lands in the component's bottom-left corner, with the same swapped width
      // and height as at 90°.
      positions = new Rectangle[]
        { new Rectangle(LINE_WIDTH_CORRECTION, height - stampWidth - LINE_WIDTH_CORRECTION, stampHeight, stampWidth),
            new Rectangle(LINE_WIDTH_CORRECTION, (height - stampWidth) / 2, stampHeight, stampWidth),
            new Rectangle(LINE_WIDTH_CORRECTION, LINE_WIDTH_CORRECTION, stampHeight, stampWidth),
            new Rectangle((width - stampHeight) / 2, height - stampWidth - LINE_WIDTH_CORRECTION, stampHeight, stampWidth),
            new Rectangle((width - stampHeight) / 2, (height - stampWidth) / 2, stampHeight, stampWidth),
            new Rectangle((width - stampHeight) / 2, LINE_WIDTH_CORRECTION, stampHeight, stampWidth),
            new Rectangle(width - stampHeight - LINE_WIDTH_CORRECTION, height - stampWidth - LINE_WIDTH_CORRECTION,
                stampHeight, stampWidth),
            new Rectangle(width - stampHeight - LINE_WIDTH_CORRECTION, (height - stampWidth) / 2, stampHeight, stampWidth),
            new Rectangle(width - stampHeight - LINE_WIDTH_CORRECTION, LINE_WIDTH_CORRECTION, stampHeight, stampWidth) };
    }
    else
    { // Image not rotated or unknown image
      // Rotation_0 and a null rotation both use the upright layout. LINE_WIDTH_CORRECTION keeps
      // edge rectangles one pixel inside, so half of the centered 2-pixel stroke is not clipped at
      // the border.
      positions = new Rectangle[]
        { new Rectangle(LINE_WIDTH_CORRECTION, LINE_WIDTH_CORRECTION, stampWidth, stampHeight),
            new Rectangle((width - stampWidth) / 2, LINE_WIDTH_CORRECTION, stampWidth, stampHeight),
            new Rectangle(width - stampWidth - LINE_WIDTH_CORRECTION, LINE_WIDTH_CORRECTION, stampWidth, stampHeight),
            new Rectangle(LINE_WIDTH_CORRECTION, (height - stampHeight) / 2, stampWidth, stampHeight),
            new Rectangle((width - stampWidth) / 2, (height - stampHeight) / 2, stampWidth, stampHeight),
            new Rectangle(width - stampWidth - LINE_WIDTH_CORRECTION, (height - stampHeight) / 2, stampWidth, stampHeight),
            new Rectangle(LINE_WIDTH_CORRECTION, height - stampHeight - LINE_WIDTH_CORRECTION, stampWidth, stampHeight),
            new Rectangle((width - stampWidth) / 2, height - stampHeight - LINE_WIDTH_CORRECTION, stampWidth, stampHeight),
            new Rectangle(width - stampWidth - LINE_WIDTH_CORRECTION, height - stampHeight - LINE_WIDTH_CORRECTION,
                stampWidth, stampHeight) };
    }
    return positions;
  }

  /**
   * Mouse position listener that manages the hover position and the stamp drawing position.
   * 
   */
  private class StampPositionMouseListener extends MouseAdapter
  {

    @Override
    public void mouseMoved(MouseEvent e)
    {
      final Point point = e.getPoint();
      final StampDrawingPosition position = getStampPosition(point);

      // Repaints only when the hovered area changes. A disabled component keeps its last hover
      // state.
      if (position != mousePosition && isEnabled())
      {
        mousePosition = position;
        repaint();
      }
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
      if (mousePosition != null && isEnabled())
      {
        mousePosition = null;
        repaint();
      }
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
      final Point point = e.getPoint();
      final StampDrawingPosition position = getStampPosition(point);

      if (position != null && isEnabled())
      {
        final StampDrawingPosition oldValue = stampDrawingPosition;
        stampDrawingPosition = position;
        changeSupport.firePropertyChange(StampOverlayPainter.class.getName(), oldValue, position);
        repaint();
      }
    }

    @Override
    public void mousePressed(MouseEvent e)
    {
      final Point point = e.getPoint();
      final StampDrawingPosition position = getStampPosition(point);
      // A selection is armed only if the press hit a stamp area while enabled. The release may
      // then select whichever area it ends on.
      armed = position != null && isEnabled();
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
      if (armed)
      {
        armed = false;

        final Point point = e.getPoint();
        final StampDrawingPosition position = getStampPosition(point);

        if (position != null)
        {
          final StampDrawingPosition oldValue = stampDrawingPosition;
          stampDrawingPosition = position;
          // The event's property name is the class name. When mouseClicked follows with the same
          // position, PropertyChangeSupport suppresses that duplicate because the old and new
          // values are equal.
          changeSupport.firePropertyChange(StampOverlayPainter.class.getName(), oldValue, position);
          repaint();
        }
      }
    }

    /**
     * Provides the {@link StampDrawingPosition} that fits the given point.
     * <p>
     * If no stamp area contains the mouse point, null is returned.
     * 
     * @return The {@link StampDrawingPosition} that fits the given point.
     */
    private StampDrawingPosition getStampPosition(Point point)
    {
      StampDrawingPosition position = null;

      // The loop stops at the first hit, so where small areas overlap the lower index wins.
      for (int i = 0; position == null && i < stampAreas.length; i++)
      {
        if (stampAreas[i].contains(point))
        {
          // The index maps to the enum by declaration order.
          position = StampDrawingPosition.values()[i];
        }
      }

      return position;
    }

    private boolean armed = false;
  }

}
