/*
 * Tells which delivery trays exist; each one present becomes an output bin.
 */
package com.syveno.obis.oci.codec;

/**
 * The folder part of the controller's system information.
 */
public interface OciFolderInformation {

	public boolean hasIRT();

	public boolean hasCDT();

	public boolean hasHVS();
}
