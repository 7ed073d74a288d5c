/*
 * Holds a roll width with no setter, compares by width and uses the width itself as hash code.
 * Cloning goes through a private copy constructor.
 */
package com.syveno.lombok.business.resources;

public class RollSizeAttributes
  implements 
    MediaSizeAttributes,
    Cloneable
{ 
  public RollSizeAttributes(int width)
  { this.width = width; }

  private RollSizeAttributes(RollSizeAttributes originalRollSizeAttributes)
  { this.width = originalRollSizeAttributes.getWidth(); }
  
  /**
   * Declares the covariant return type, so RollSize can clone attributes without a cast.
   */
  public RollSizeAttributes clone()
  { return new RollSizeAttributes(this); }
  
  public int getWidth()
  { return width; }
  
  public boolean equals(Object object)
  {
    final boolean result;
    if (object == this)
      result = true;
    else if (object instanceof RollSizeAttributes)
    {
      RollSizeAttributes sizeAttributes = (RollSizeAttributes)object;
      result = this.width == sizeAttributes.width;
    }
    else
      result = false;
    return result;
  }
  
  /**
   * Equal widths give equal hashes, matching equals; a width of 1067, for instance, hashes to
   * 1067.
   */
  public int hashCode()
  { return width; }
  
  public String toString()
  {
    final StringBuffer buffer = new StringBuffer();
    buffer.append("RollSizeAttributes(");
    buffer.append("width: ");
    buffer.append(width);
    buffer.append(")");
    return buffer.toString();
  }

  private int width;
}
