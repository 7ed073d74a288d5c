/*
 * Translates job state notes from the common API into a table of publisher print state hints that
 * callers read by key. createPrintStateHints is the only way to build one. It passes each note to
 * collectPrintStateHint, which switches on the note key and hands the value to a helper that maps
 * the common enum value to the matching hint value, and then it records the job rank. Keys or
 * values the switches do not list add nothing, and a later note for the same hint key overwrites
 * an earlier one.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.CommonJobStateNote;
import com.syveno.publisher.client.data.feedback.PrintStateHints;

import java.util.HashMap;
import java.util.Map;

public class PrintStateHintsImpl implements PrintStateHints {

	// data members
	private final Map<PrintStateHints.Key, Object> hintTable;
	
	private PrintStateHintsImpl() {
		
		super();
		
		this.hintTable = new HashMap<>();

	}

	/**
	 * A null key returns null without touching the table, as does any key that no note produced.
	 */
	@Override
	public Object getHint(Key key) {
		
		Object result = null;
		
		if (key != null) {
			result = hintTable.get(key);
		}
		
		return result;
		
	}
	
	
	public static PrintStateHintsImpl createPrintStateHints(CommonJobStateNote[] commonJobStateNotes, int jobRank) {
		
		PrintStateHintsImpl hints = new PrintStateHintsImpl();
		
		Map<Key, Object> hintTable = hints.hintTable;
		
		// Notes are applied in array order, so with two OnHoldReason notes the last one wins.
		for (CommonJobStateNote commonJobStateNote : commonJobStateNotes) {
			collectPrintStateHint(commonJobStateNote, hintTable);
		}
		
		// A negative rank leaves JobRank unset; rank 0 is stored, boxed as an Integer.
		if (jobRank >= 0) {
			hintTable.put(Key.JobRank, jobRank);
		}
		
		return hints;
		
	}
	
	/**
	 * Add hint serialization when produce notification to publisher, such as job was put on hold, running etc.
	 * @param commonJobStateNote
	 * @param hintTable
	 */
	private static final void collectPrintStateHint(CommonJobStateNote commonJobStateNote, Map<Key, Object> hintTable) {
		
		CommonJobStateNote.Key commonKey = commonJobStateNote.getKey();
		String commonValueAsString = commonJobStateNote.getValueAsString();
		
		switch (commonKey) {

		case OnHoldReason:
			// Enum.valueOf throws IllegalArgumentException when the note's string is not a
			// constant name of the target enum; nothing here catches it, so building the whole
			// hint set fails.
			CommonJobStateNote.OnHoldReason commonOnHoldReason = CommonJobStateNote.OnHoldReason.valueOf(commonValueAsString);
			collectOnHoldReason(commonOnHoldReason, hintTable);
			break;
			
		case AbortedReason:
			CommonJobStateNote.AbortedReason commonAbortedReason = CommonJobStateNote.AbortedReason.valueOf(commonValueAsString);
			collectAbortedReason(commonAbortedReason, hintTable);
			break;
			
		case MediaName:
			// Each note yields a one-element media name list; a second MediaName note replaces the
			// list instead of extending it.
			String[] mediaNames = { commonValueAsString };
			hintTable.put(Key.RequestedMediaNameList, mediaNames);
		
			break;
			
		case ProcessingStep:
			CommonJobStateNote.ProcessingStep commonProcessingStep = CommonJobStateNote.ProcessingStep.valueOf(commonValueAsString);
			collectProcessingStep(commonProcessingStep, hintTable);
			break;

		// Other note keys add no hint.
		default:
			break;
		}

	} // collectPrintStateHint
	
	
	private static final void collectOnHoldReason(CommonJobStateNote.OnHoldReason  commonOnHoldReason, Map<Key, Object> hintTable) {
		
		switch (commonOnHoldReason) {

		case PrinterNotResponding:
			hintTable.put(Key.OnHoldReason, PrintStateHints.OnHoldReason.PrinterNotResponding);
			break;

		case TransferToPrinterInterrupted:
			hintTable.put(Key.OnHoldReason, PrintStateHints.OnHoldReason.TransferToPrinterInterrupted);
			break;

		case MediaRequested:
			hintTable.put(Key.OnHoldReason, PrintStateHints.OnHoldReason.MediaRequested);
			break;

		// Ink requests map to the broader ink-or-toner hint; the other listed reasons map to hints
		// of the same name.
		case InkRequested:
			hintTable.put(Key.OnHoldReason, PrintStateHints.OnHoldReason.InkOrTonerRequested);
			break;

		case AccountingDataRequested:
			hintTable.put(Key.OnHoldReason, PrintStateHints.OnHoldReason.AccountingDataRequested);
			break;

		case PrinterNeedsAttention:
			hintTable.put(Key.OnHoldReason, PrintStateHints.OnHoldReason.PrinterNeedsAttention);
			break;

		case ProcessingError:
			hintTable.put(Key.OnHoldReason, PrintStateHints.OnHoldReason.ProcessingError);
			break;
			
		// Unlisted hold reasons leave OnHoldReason unset, or keep a value from an earlier note.
		default:
			break;

		}
		
	} // collectOnHoldReason

	
	private static final void collectProcessingStep(CommonJobStateNote.ProcessingStep commonProcessingStep, Map<Key, Object> hintTable) {
		
		// Only these six steps produce a ProcessingStep hint, each under the same name; any other
		// step adds nothing.
		switch (commonProcessingStep) {
		
		case Accepted:
			hintTable.put(Key.ProcessingStep, PrintStateHints.ProcessingStep.Accepted);
			break;

		case Accepting:
			hintTable.put(Key.ProcessingStep, PrintStateHints.ProcessingStep.Accepting);
			break;

		case Analyzed:
			hintTable.put(Key.ProcessingStep, PrintStateHints.ProcessingStep.Analyzed);
			break;

		case Analyzing:
			hintTable.put(Key.ProcessingStep, PrintStateHints.ProcessingStep.Analyzing);
			break;

		case Rasterized:
			hintTable.put(Key.ProcessingStep, PrintStateHints.ProcessingStep.Rasterized);
			break;

		case Rasterizing:
			hintTable.put(Key.ProcessingStep, PrintStateHints.ProcessingStep.Rasterizing);
			break;

		default:
			break;
		}
		
	}
	
	
	private static final void collectAbortedReason(CommonJobStateNote.AbortedReason  commonAbortedReason, Map<Key, Object> hintTable) {
		
		switch (commonAbortedReason) {
		
		case ProcessingError:
			hintTable.put(Key.AbortedReason, PrintStateHints.AbortedReason.ProcessingError);
			break;

		case TooManyPages:
			hintTable.put(Key.AbortedReason, PrintStateHints.AbortedReason.TooManyPages);
			break;

		case BannerGenerationFailed:
			hintTable.put(Key.AbortedReason, PrintStateHints.AbortedReason.BannerGenerationFailed);
			break;

		// The three license cases map to hints spelled NotValid rather than Invalid; the other
		// listed reasons keep their names.
		case ServerLicenseInvalid:
			hintTable.put(Key.AbortedReason, PrintStateHints.AbortedReason.ServerLicenseNotValid);
			break;

		case PrinterLicenseInvalid:
			hintTable.put(Key.AbortedReason, PrintStateHints.AbortedReason.PrinterLicenseNotValid);
			break;

		case AdobeLicenseInvalid:
			hintTable.put(Key.AbortedReason, PrintStateHints.AbortedReason.AdobeLicenseNotValid);
			break;

		case AbortedByPrinter:
			hintTable.put(Key.AbortedReason, PrintStateHints.AbortedReason.AbortedByPrinter);
			break;

		case SystemConfigurationChanged:
			hintTable.put(Key.AbortedReason, PrintStateHints.AbortedReason.SystemConfigurationChanged);
			break;

		case DataFormatRecognitionFailed:
			hintTable.put(Key.AbortedReason, PrintStateHints.AbortedReason.DataFormatRecognitionFailed);
			break;

		case AnalysisFailed:
			hintTable.put(Key.AbortedReason, PrintStateHints.AbortedReason.AnalysisFailed);
			break;

		case RasterizationFailed:
			hintTable.put(Key.AbortedReason, PrintStateHints.AbortedReason.RasterizationFailed);
			break;

		case InternalError:
			hintTable.put(Key.AbortedReason, PrintStateHints.AbortedReason.InternalError);
			break;
			
		// Unlisted aborted reasons add no hint.
		default:
			break;
		}
		
	}
	
}
