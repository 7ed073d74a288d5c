/*
 * Provides four shared FinishingOption instances, one for each mode code from 0 to 3. The static
 * accessors return the same object on every call. Callers read the mode back as an int with
 * getFinishingOptionMode and compare it against the FINISHING_OPTION_MODE constants.
 */
package com.syveno.publisher.client.data.settings;

/**
 * Represents a finishing option.
 * 
 */
public class FinishingOption {

    public final static int FINISHING_OPTION_MODE_NONE = 0;

    public final static int FINISHING_OPTION_MODE_BINDING_EDGE = 1;

    public final static int FINISHING_OPTION_MODE_PUNCHED_BINDING_EDGE = 2;

    public final static int FINISHING_OPTION_MODE_REINFORCE = 3;

    public static final FinishingOption none() {
        return OPTION_NONE;
    }

    public static final FinishingOption bindingEdge() {
        return OPTION_BINDING_EDGE;
    }

    public static final FinishingOption punchedBindingEdge() {
        return OPTION_PUNCHED_BINDING_EDGE;
    }

    public static final FinishingOption reinforce() {
        return OPTION_REINFORCE;
    }

    /**
     * The constructor is protected, so code outside this package and its subclasses can get an
     * instance only through the four accessors.
     */
    protected FinishingOption(int finishingOptionMode) {
        this.finishingOptionMode = finishingOptionMode;
    }

    public int getFinishingOptionMode() {
        return finishingOptionMode;
    }

    private int finishingOptionMode;

    /**
     * These instances are built once during class initialization, and none() and the other
     * accessors hand out these same objects.
     */
    private static FinishingOption OPTION_NONE = new FinishingOption(FINISHING_OPTION_MODE_NONE);

    private static FinishingOption OPTION_BINDING_EDGE = new FinishingOption(FINISHING_OPTION_MODE_BINDING_EDGE);

    private static FinishingOption OPTION_PUNCHED_BINDING_EDGE = new FinishingOption(
        FINISHING_OPTION_MODE_PUNCHED_BINDING_EDGE);

    private static FinishingOption OPTION_REINFORCE = new FinishingOption(FINISHING_OPTION_MODE_REINFORCE);

}
