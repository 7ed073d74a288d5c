/*
 * Holds one fixed toner status, one of three levels from available to out, as the controller
 * reports it.
 */
package com.syveno.obis.oci.data;

/**
 * The toner state the controller reports.
 */
public class OciInkFeeder {

	public enum FeederStatus {
		InkAvailable, LowOnInk, OutOfInk
	}

	private final FeederStatus status;

	public OciInkFeeder(FeederStatus status) {
		this.status = status;
	}

	public FeederStatus getStatus() {
		return status;
	}
}
