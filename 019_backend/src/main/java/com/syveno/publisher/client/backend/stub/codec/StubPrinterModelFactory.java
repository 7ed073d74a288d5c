/*
 * Chooses which stub capability implementation to hand out, based on the RunMode system property.
 * Only the exact value "Demonstrator" selects the per-model implementation. Any other value, or an
 * absent property (which defaults to "Release"), selects the default set, which is also the
 * fallback when building the per-model one throws.
 */
package com.syveno.publisher.client.backend.stub.codec;

import com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels.StubPrintCapabilitiesImpl;
import com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels.StubPrinterModel;
import com.syveno.publisher.client.backend.stub.codec.subColorWave600Default.StubDefaultPrintCapabilities;
import com.syveno.util.Log;

public class StubPrinterModelFactory {

	public static final String RUN_MODE = "com.syveno.publisher.client.RunMode";

	private static final String RUN_MODE_RELEASE = "Release";

	public static final String RUN_MODE_DEMONSTRATOR = "Demonstrator";

	public static StubPrintCapabilities getInstance(StubPrinterModel printerModel) {
		StubPrintCapabilities printCaps = null;
		String runModeValue = System.getProperty(RUN_MODE, RUN_MODE_RELEASE);

		try {
			// equals is case-sensitive, so "demonstrator" takes the default branch.
			if (runModeValue.equals(RUN_MODE_DEMONSTRATOR)) {
				printCaps = StubPrintCapabilitiesImpl.getInstance(printerModel);
			} else {
				printCaps = StubDefaultPrintCapabilities.getInstance();
			}
		} catch (Exception e) {
			Log.logWarning(StubPrinterModelFactory.class, "Load default DemoMode of ColorWave600 ");
			printCaps = StubDefaultPrintCapabilities.getInstance();
		}

		return printCaps;
	}
}
