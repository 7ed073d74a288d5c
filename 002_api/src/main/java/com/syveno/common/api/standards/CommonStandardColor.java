/*
 * Each ink constant stores fixed red, green and blue channels from 0 to 255, which the
 * CommonRgbColor getters return.
 */
package com.syveno.common.api.standards;

import com.syveno.common.api.resources.CommonRgbColor;

/**
 * Display colors of the standard inks, opaque (alpha 255).
 */
public enum CommonStandardColor implements CommonRgbColor
{
    TonerPearlCyan(0, 174, 239),

    TonerPearlYellow(255, 237, 0),

    TonerPearlMagenta(226, 0, 122),

    TonerPearlBlack(0, 0, 0),

    /**
     * The two extra blacks sit just above 0, so on a display they differ from TonerPearlBlack.
     */
    TonerPearlDyeBlack(20, 20, 20),

    TonerPearlMatteBlack(45, 42, 40);

    private final int red;
    private final int green;
    private final int blue;

    private CommonStandardColor(int red, int green, int blue)
    {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public int getRed()
    {
        return red;
    }

    @Override
    public int getGreen()
    {
        return green;
    }

    @Override
    public int getBlue()
    {
        return blue;
    }

    @Override
    public int getAlpha()
    {
        // Not stored; every constant returns the same value.
        return 255;
    }
}
