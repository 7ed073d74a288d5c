package com.syveno.obis.ojt.codec;

/** 
 * An interface for reading from and writing to an Oce Job Ticket.
 */
public interface OjtAttributes {
}
