/*
 * Read-only consumable counters for a print system: ink usage for each ink from the inherited ink
 * resources, black-and-white and color output counts, and printed area and length.
 */
package com.syveno.common.api.billing;

import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.resources.CommonInkResources;

public abstract interface CommonConsumableCounters
			extends CommonInkResources
{
	public abstract int getInkUsage(CommonInk ink);

	public abstract int getBlackAndWhitePrintOutputs();

	public abstract int getColorPrintOutputs();

	public abstract int getPrintedArea();

	public abstract int getPrintedLength();
}
