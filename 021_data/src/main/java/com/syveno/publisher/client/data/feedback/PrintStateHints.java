package com.syveno.publisher.client.data.feedback;

/** Interface declaring opaque property of a specific state. */
public interface PrintStateHints {
	/**
	 * These are the keys for getHint. JobLocation, OnHoldReason, AbortedReason and ProcessingStep
	 * each have an enum below with the same name.
	 */
	public enum Key {
		/** Relay the overall job rank (if available) */
		JobRank,
		/** Relay the job location */
		JobLocation,
		/** Relay the location name */
		LocationName,
		/** Relay the reason of hold */
		OnHoldReason,
		/** Relay the reason of abortion */
		AbortedReason,
		/** Relay the document name */
		DocumentName,
		/** Relay the current printed page number (if available) */
		PageNumber,
		/** Relay the requested medias. */
		RequestedMediaNameList,
		/** Relay the current processing step */
		ProcessingStep,
		/** Relay the rough processing percentage */
		PercentageDone,
		/** Relay the transferred time */
		TransferredTime,
	}
	
	/** Describes the job status regarding its location, in a high level model */
	public enum JobLocation {
		/** Job is on the print server */
		PrintServer,
		/** Job is on the printer */
		Printer,
		/** Job has been transferred to the printer */
		TransferredToPrinter
	}

	/** Describes the reason for a print request stop */
	public enum OnHoldReason {
		/** Accounting data requested */
		AccountingDataRequested,
		/** Printer not responding */
		PrinterNotResponding,
		/** Transfer to the printer interrupted */
		TransferToPrinterInterrupted,
		/** Media requested */
		MediaRequested,
		/** Ink or toner requested */
		InkOrTonerRequested,
		/** Printer needs attention */
		PrinterNeedsAttention,
		/** ProcessingError: Analyzer, Rasterizer, etc */
		ProcessingError
	}
	
	/** Describes the reason for a terminated job */
	public enum AbortedReason {
		/** ProcessingError: Analyzer, Rasterizer, etc */
		ProcessingError,
		TooManyPages,
		BannerGenerationFailed,
		ServerLicenseNotValid,
		PrinterLicenseNotValid,
		AdobeLicenseNotValid,
		AbortedByPrinter,
		SystemConfigurationChanged,
		RasterizationFailed,
		AnalysisFailed,
		DataFormatRecognitionFailed,
		InternalError,
		RequestedMediaNotAvailable
	}
	
	/**
	 * Describes the current processing step
	 */
	public enum ProcessingStep {
		/**
		 * Steps come in pairs: the ongoing step, then its completed form.
		 */
		Accepting,
		Accepted,
		Analyzing,
		Analyzed,
		Rasterizing,
		Rasterized
	}

	/**
	 * Returns the hint for the given key as an untyped Object. Callers must know the value type
	 * for each key themselves.
	 */
	public Object getHint(PrintStateHints.Key key);
}
