/*
 * Standard alert origins, each tied to a fixed numeric group code that lookupAlertOrigin maps back
 * to a constant.
 */
package com.syveno.common.api.diagnostic;

public enum CommonStandardAlertOrigin
{
	PhotoConductor(1),

	TonerSupply(2),

	MeasurementAndControl(3),

	ImagingDeviceOrPrintHead(4),

	ImagingOrCarriage(5),

	Transfer(6),

	Cleaning(7),

	Fusing(8),

	OriginalHandling(9),

	Scanning(10),

	MediaLoading(12),

	PreHeating(14),

	MediaTransportOrPositioning(15),

	MediaOutput(16),

	Peripherals(17),

	Folder(18),

	Delivery(19),

	EmbeddedController(20),

	PowerAndControl(22),

	PrinterDriver(23),

	FrameAndCovering(24),

	CustomerUI(25);

	/**
	 * The codes are not contiguous: 11, 13 and 21 have no origin, so lookupAlertOrigin(13) returns
	 * null.
	 */
	private final int groupCode;

	// Returns null when no origin has the given group code.
	public static final CommonStandardAlertOrigin lookupAlertOrigin(int groupCode)
	{
		CommonStandardAlertOrigin alertOrigin = null;
		CommonStandardAlertOrigin[] alertOrigins;
		// Linear scan in declaration order that stops at the first match; for example,
		// lookupAlertOrigin(12) stops at MediaLoading and returns it.
		int count = (alertOrigins = values()).length;
		for (int index = 0; index < count; index++)
		{
			CommonStandardAlertOrigin enumeratedAlertOrigin = alertOrigins[index];
			if (enumeratedAlertOrigin.groupCode == groupCode)
			{
				alertOrigin = enumeratedAlertOrigin;
				break;
			}
		}
		return alertOrigin;
	}

	private CommonStandardAlertOrigin(int groupCode)
	{
		this.groupCode = groupCode;
	}

	public int getGroupCode()
	{
		return groupCode;
	}
}
