/*
 * Wraps a finishing mode code (none, first fold or full fold) in shared instances returned by
 * three static factories; getFinishingMode gives the int code.
 */
package com.syveno.publisher.client.data.settings;

/**
 * Finishing mode
 */
public class Finishing {

    public static final int FINISHING_MODE_NONE = 0;
    public static final int FINISHING_MODE_FIRST_FOLD = 1;
    public static final int FINISHING_MODE_FULL_FOLD = 2;

    public static final Finishing none() {
        return Finishing.NONE;
    }

    public static final Finishing firstFold() {
        return Finishing.FIRST_FOLD;
    }

    public static final Finishing fullFold() {
        return Finishing.FULL_FOLD;
    }

    private int finishingMode;

    protected Finishing(int aFinishingMode) {
        this.finishingMode = aFinishingMode;
    }

    public int getFinishingMode() {
        return finishingMode;
    }

    /**
     * These are created when the class loads. Each factory always returns the same object for its
     * mode, although the protected constructor lets subclasses create more.
     */
    private static Finishing NONE = new Finishing(FINISHING_MODE_NONE);
    private static Finishing FIRST_FOLD = new Finishing(FINISHING_MODE_FIRST_FOLD);
    private static Finishing FULL_FOLD = new Finishing(FINISHING_MODE_FULL_FOLD);
}
