/*
 * Command-line loop that runs each regular file of a directory through the native burster with the
 * same settings BursterEntity uses, then prints the result and the language map. A second argument
 * of "true" repeats the whole pass forever.
 */
package com.syveno.lombok.business.burster;

import java.io.File;
import java.util.Hashtable;

public class BursterNativeStress {

	public static void main(String[] args) {
		// Must come before BursterModule is first used, because its static initializer calls
		// native methods.
		System.loadLibrary("JniWrapperBurster");
		
		String plotsDirectory = args[0];
		File plotDir = new File(plotsDirectory);
		String loopFlag = args.length > 1 ? args[1] : "false";
		// Boolean.valueOf is true only for "true", ignoring case, so any other text makes a single
		// pass.
		Boolean forever = Boolean.valueOf(loopFlag);
		
		BursterModule burster = new BursterModule();
		do {
		// listFiles returns null for a path that is not a directory, which makes this loop throw
		// NullPointerException.
		for (File file : plotDir.listFiles()) {
			if (file.isFile()) {
				try {
					System.out.println("=== " + file.getName() + " ===");
					burster.reset();
					burster.setParserType(BursterParserType.BS_SEPARATOR_DETECTOR);
					burster.useRcfDecoder(BursterDecoderMode.ON);
					burster.useOjtDecoder(BursterDecoderMode.ON);
					burster.usePjlDecoder(BursterPjlDetectionMode.BS_PJL_DETECTION_FULL);
					DataAnalysisResult result = new DataAnalysisResult();
					burster.open(file.getAbsolutePath());
					BursterOutputInfo info = new BursterOutputInfo();
					Hashtable<?, ?> languageSet = new Hashtable<Object, Object>();
					BursterOutputEvent[] outputEvents;
					BursterStateMachine.BursterState state = BursterStateMachine.initialState(burster, result);
					boolean end = false;
					do {
						outputEvents = burster.run(info, languageSet);
						state = state.processEvents(outputEvents, info);
						for (BursterOutputEvent evt : outputEvents) {
							// Here the loop stops only when run reports BS_EMPTY_INPUT_STREAM.
							end = end || evt == BursterOutputEvent.BS_EMPTY_INPUT_STREAM;
						}

					} while (!end);
					System.out.println("Burster results:");
					System.out.println(result);
					System.out.println(languageSet);
				} finally {
					// Closed in finally so each file is released even if analysis throws.
					burster.close();
				}
			}
		}
		} while (forever);
	}
}
