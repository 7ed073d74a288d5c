package com.syveno.obis.ojt.codec;

/**
 * An interface that provides a visitor pattern to an Oce Job Ticket object.
 * In Oce Job Ticket communication, it is important to know which blocks will
 * be included in a job ticket, and in what kind of relation they are.
 */
public interface OjtNavigator {

    /**
     * Each method may be called more than once for the same block when several parents include it.
     */
    public void inputBlock(OjtInputBlock inputBlock);

    public void intermediateBlock(OjtIntermediateBlock intermediateBlock);

    public void outputBlock(OjtOutputBlock outputBlock);
}
