/*
 * Carries the result of a custom-width scaling step: a scale and a custom width set through
 * setters, plus two one-way flags recording whether the value went over a maximum or under a
 * minimum.
 */
package com.syveno.publisher.client.data.layout;

public class CustomWidthScaleResult
{
    private int scale;

    private int customWidth;

    /**
     * Only markAsBiggerThanMax sets this, and nothing clears it, so a reused instance keeps the
     * flag.
     */
    private boolean  wasBiggerThanMax = false;

    private boolean  wasSmallerThanMin = false;

    public void setScale (int scale)
        { this.scale = scale; }
    
    public int getScale ()
        { return scale; }
    
    public void setCustomWidth (int customWidth)
        { this.customWidth = customWidth; }
    
    public int getCustomWidth ()
        { return customWidth; }
    
    public void markAsBiggerThanMax ()
        { wasBiggerThanMax = true; }

    public boolean wasBiggerThanMax ()
        { return wasBiggerThanMax; }
   
    public void markAsSmallerThanMin ()
        { wasSmallerThanMin = true; }

    public boolean wasSmallerThanMin ()
        { return wasSmallerThanMin; }
}
