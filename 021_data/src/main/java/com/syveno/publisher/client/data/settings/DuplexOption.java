package com.syveno.publisher.client.data.settings;

/**
 * Options that allow to enable duplex printing and to define the output binding orientation.
 */
public class DuplexOption {

    /**
     * No duplex printing
     */
    public static final int DUPLEX_NONE = 0;

    /**
     * Duplex, bind short edge
     */
    public static final int DUPLEX_SHORT_EDGE = 1;

    /**
     * Duplex, bind long edge
     */
    public static final int DUPLEX_LONG_EDGE = 2;

    public static final DuplexOption none() {
        return NONE;
    }

    public static final DuplexOption bindShortEdge() {
        return SHORT_EDGE;
    }

    public static final DuplexOption bindLongEdge() {
        return LONG_EDGE;
    }

    /**
     * The constructor is protected, so further instances can exist within the package or in
     * subclasses. Compare getValue results rather than references.
     */
    protected DuplexOption(int duplexMode) {
        this.value = duplexMode;
    }

    private int value;

    public int getValue() {
        return value;
    }

    private static final DuplexOption NONE = new DuplexOption(DUPLEX_NONE);
    private static final DuplexOption SHORT_EDGE = new DuplexOption(DUPLEX_SHORT_EDGE);
    private static final DuplexOption LONG_EDGE = new DuplexOption(DUPLEX_LONG_EDGE);
}
