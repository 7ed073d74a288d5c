/*
 * Models a cut sheet taken from a Roll: a cut-sheet size combined with the roll's media type, fed
 * portrait or landscape and linked back to its roll. Both factories build the id as size id,
 * slash, roll id, and the name as size name, spaced slash, roll name, always with version 1. The
 * roll's name, id and size are read from the linked roll, while the width comes from the inherited
 * feed width.
 */
package com.syveno.lombok.business.resources;

public class RollCutSheet
  extends OrientedCutSheet
{  
  /**
   * Protected, so code outside the package and outside subclasses obtains instances only through
   * the two factories.
   */
  protected RollCutSheet(
    String id, 
    ResourceDescription description, 
    MediaAttributes mediaAttributes,
    int feedOrientation,
    long versionNumber,
    Roll roll)
  { 
    super(id, description, mediaAttributes, feedOrientation, versionNumber);
    this.roll = roll;
  }
  
  public Roll getRoll()
  { return roll; }
  
  public RollSize getRollSize()
  { 
    return roll.getRollSize();
  }
  
  /**
   * Returns the inherited feed width, not the linked roll's own width.
   */
  public int getRollWidth()
  { 
    return getFeedWidth();
  }
  
  public String getRollName()
  { return roll.getFriendlyName(); }
  
  public String getRollId()
  { 
    return roll.getUniqueId();
  }
  
  /**
   * Besides the inherited comparison, also requires the same feed orientation and an equal roll; a
   * portrait and a landscape sheet of one size and roll share id and name, so orientation is what
   * separates them here.
   */
  public boolean equals(Object obj)
  {
    final boolean result;
    if (obj == this)
      result = true;
    else if (obj instanceof RollCutSheet)
    {
      RollCutSheet cutSheet = (RollCutSheet)obj;
      result = super.equals(obj) &&
               cutSheet.getFeedOrientation() == getFeedOrientation() &&
               cutSheet.roll.equals(roll);
    }
    else
      result = false;
    return result;
  }
  
  public String toString()
  {
    final StringBuffer buffer = new StringBuffer();
    buffer.append("RollCutSheet(");
    buffer.append("id: ");
    buffer.append(getUniqueId());
    buffer.append(", description: ");
    buffer.append(getDescription());
    buffer.append(", attributes: ");
    buffer.append(getAttributes());
    buffer.append(", feedOrientation: ");
    buffer.append(getFeedOrientation());
    buffer.append(", versionNumber: ");
    buffer.append(getVersionNumber());
    buffer.append(", roll: ");
    buffer.append(roll);
    buffer.append(")");
    return buffer.toString();
  }
  
  /**
   * Example: size id A4 on roll id R1 gives the id A4/R1, and a size named A4 on a roll named
   * Gloss gives the description A4 / Gloss.
   */
  public static RollCutSheet createPortraitCutSheet(
    Roll roll, 
    CutSheetSize cutSheetSize)
  {
    final String rollId = roll.getUniqueId();
    final String sizeId = cutSheetSize.getUniqueId();
    final String id = sizeId + "/" + rollId;
    final String rollName = roll.getFriendlyName();
    final String sizeName = cutSheetSize.getFriendlyName();
    final String name = sizeName + " / " + rollName;
    final ResourceDescription description = new ResourceDescription(name);  
    final MediaType mediaType = roll.getMediaType();
    final MediaAttributes mediaAttributes = 
      new MediaAttributes(mediaType, cutSheetSize);
    return new RollCutSheet(
        id,
        description,
        mediaAttributes,
        0, // portrait feed orientation
        1L,
        roll);
  }

  /**
   * Differs from the portrait factory only in feed orientation 1, so both sheets for one roll and
   * size get the same id.
   */
  public static RollCutSheet createLandscapeCutSheet(
    Roll roll, 
    CutSheetSize cutSheetSize)
  {
    final String rollId = roll.getUniqueId();
    final String sizeId = cutSheetSize.getUniqueId();
    final String id = sizeId + "/" + rollId;
    final String rollName = roll.getFriendlyName();
    final String sizeName = cutSheetSize.getFriendlyName();
    final String name = sizeName + " / " + rollName;
    final ResourceDescription description = new ResourceDescription(name);  
    final MediaType mediaType = roll.getMediaType();
    final MediaAttributes mediaAttributes = 
      new MediaAttributes(mediaType, cutSheetSize);  
    return new RollCutSheet(
        id,
        description,
        mediaAttributes,
        1, // landscape feed orientation
        1L,
        roll);
  }

  private Roll roll;
}
