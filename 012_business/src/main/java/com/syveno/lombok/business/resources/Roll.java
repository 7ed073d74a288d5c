/*
 * Represents a media roll whose attributes hold a RollSize. It also carries two mutable cut-sheet
 * lists, one per feed orientation, which callers fill through the returned lists.
 */
package com.syveno.lombok.business.resources;

import java.util.ArrayList;
import java.util.List;

public class Roll
  extends Media
{
  public Roll(
    String id, 
    ResourceDescription description, 
    MediaAttributes mediaAttributes,
    long versionNumber)
  { 
    super(id, description, mediaAttributes, versionNumber); 
  }
  
  /**
   * Casts the media size to RollSize, so a roll built with another kind of size fails here with
   * ClassCastException.
   */
  public RollSize getRollSize()
  {
    final MediaAttributes attributes = (MediaAttributes)getAttributes();
    return (RollSize)attributes.getMediaSize();
  }
  
  public int getRollWidth()
  { 
    final MediaAttributes attributes = (MediaAttributes)getAttributes();
    final RollSize rollSize = (RollSize)attributes.getMediaSize();
    return rollSize.getRollWidth();
  }
  
  public List<RollCutSheet> getPortraitRollCutSheets()
  { return portraitRollCutSheets; }

  public List<RollCutSheet> getLandscapeRollCutSheets()
  { return landscapeRollCutSheets; }
  
  private List<RollCutSheet> portraitRollCutSheets =
    new ArrayList<RollCutSheet>();
  private List<RollCutSheet> landscapeRollCutSheets =
    new ArrayList<RollCutSheet>();
}
