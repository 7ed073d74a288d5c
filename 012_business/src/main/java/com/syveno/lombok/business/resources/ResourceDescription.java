/*
 * Holds a display name and an annotation as a serializable, cloneable value. Equality compares
 * both strings, while hashing uses the name only. Cloning goes through a private copy constructor
 * that reads both fields through the getters.
 */
package com.syveno.lombok.business.resources;

import java.io.Serializable;

public class ResourceDescription
implements 
  Serializable,
  Cloneable
{
  public ResourceDescription(
    String friendlyName,
    String friendlyAnnotation)
  {
    this.friendlyName = friendlyName;
    this.friendlyAnnotation = friendlyAnnotation;
  }
  
  public ResourceDescription()
  { 
  }
  
  public void setFriendlyName(String friendlyName)
  {
    this.friendlyName = friendlyName;
  }
  
  public void setFriendlyAnnotation(String friendlyAnnotation)
  {
    this.friendlyAnnotation = friendlyAnnotation;
  }

  /**
   * Supplies an empty annotation instead of null, so equals can call equals on the annotation of
   * an instance built this way.
   */
  public ResourceDescription(String friendlyName)
  {
    this(friendlyName, "");
  }

  private ResourceDescription(ResourceDescription originalResourceDescription)
  { 
    friendlyName = originalResourceDescription.getFriendlyName();
    friendlyAnnotation = originalResourceDescription.getFriendlyAnnotation();
  }
  
  /**
   * Builds a new instance instead of calling Object.clone, so no CloneNotSupportedException
   * handling is needed; the two strings are immutable and are shared with the copy.
   */
  public ResourceDescription clone()
  {
    return new ResourceDescription(this);
  }
  
  public String getFriendlyName()
  { return friendlyName; }

  public String getFriendlyAnnotation()
  { return friendlyAnnotation; }
  
  public boolean equals(Object obj)
  {
    final boolean result;
    if (obj == this)
      result = true;
    else if (obj instanceof ResourceDescription)
    {
      ResourceDescription description = (ResourceDescription)obj;
      result = description.friendlyName.equals(this.friendlyName) &&
               description.friendlyAnnotation.equals(this.friendlyAnnotation);
    }
    else
      result = false;
    return result;
  }
  
  /**
   * Hashes the name alone, which stays consistent with equals because equal descriptions have
   * equal names; descriptions that differ only in annotation share a hash.
   */
  @Override
  public int hashCode()
  {
    return friendlyName.hashCode();
  }
  
  @Override
  public String toString()
  {
    final StringBuffer buffer = new StringBuffer("ResourceDescription(");
    buffer.append("friendlyName: ");
    buffer.append(friendlyName);
    buffer.append(", friendlyAnnotation: ");
    buffer.append(friendlyAnnotation);
    buffer.append(")");
    return buffer.toString();
  }

  private String friendlyName;
  private String friendlyAnnotation;
}
