package com.syveno.lombok.business.resources;

public class MediaWeights {
    /**
     * weights are scaled by 1000 (GR_64 stands for 64 grams)
     */
    public static final int GR_64 = 64000;
    /**
     * Same scale as GR_64: 75 grams is stored as 75 * 1000 = 75000.
     */
    public static final int GR_75 = 75000;
    public static final int GR_90 = 90000;
    public static final int GR_110 = 110000;

    /**
     * The class holds constants only, and the private constructor prevents instances.
     */
    private MediaWeights() {
    }
}
