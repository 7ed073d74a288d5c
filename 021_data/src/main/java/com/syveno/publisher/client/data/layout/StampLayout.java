/*
 * Placement of one stamp: a pivot point, a size, a rotation and per-axis centering flags.
 */
package com.syveno.publisher.client.data.layout;

import java.awt.Dimension;
import java.awt.Point;

public class StampLayout
{
    public Point      pivot;

    public Dimension  size;

    public int        rotation;

    public boolean    isXCentered;

    public boolean    isYCentered;

    //CTOR
    public 
    StampLayout ()
    { pivot     = null;
      size      = null;
      rotation  = 0;
      isXCentered = false;
      isYCentered = false;
    }

    // Copy CTOR
    public 
    StampLayout (StampLayout source)
    { pivot     = new Point (source.pivot);
      size      = new Dimension (source.size);
      rotation  = source.rotation;
      isXCentered = source.isXCentered;
      isYCentered = source.isYCentered;
    }

}
