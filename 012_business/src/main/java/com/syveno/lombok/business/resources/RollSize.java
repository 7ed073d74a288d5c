/*
 * A media size for rolls whose attributes are RollSizeAttributes carrying the roll width. Cloning
 * copies the description and attributes through their own clone methods, while id and version are
 * carried over.
 */
package com.syveno.lombok.business.resources;

public class RollSize extends MediaSize
  implements Cloneable
{
  public RollSize(
    String id, 
    ResourceDescription description, 
    RollSizeAttributes attributes,
    long versionNumber)
  { 
    super(id, description, attributes, versionNumber); 
  }

  /**
   * Clones the description and attributes, so the copy shares neither of those objects with the
   * original.
   */
  private RollSize(RollSize originalRollSize)
  { 
    super(originalRollSize.getUniqueId(),
          originalRollSize.getDescription().clone(),
          originalRollSize.getRollSizeAttributes().clone(),
          originalRollSize.getVersionNumber()); 
  }
  
  public RollSize clone()
  { return new RollSize(this); }
  
  public RollSizeAttributes getRollSizeAttributes()
  { 
    return (RollSizeAttributes)getAttributes();
  }
  
  public int getRollWidth()
  { 
    final RollSizeAttributes attributes = getRollSizeAttributes();
    return attributes.getWidth();
  }
}
