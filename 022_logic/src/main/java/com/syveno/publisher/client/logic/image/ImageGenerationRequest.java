/*
 * Converts one page of a data source into a bitmap file chosen at construction and reports
 * progress, outcome and the file's URI through an ImageGenerationMonitor. execute stores the
 * translated library result in generationResult, which the monitor reads. Only
 * STATE_REQUEST_COMPLETED counts as success, and only then does getImageURI return the output
 * file.
 */
package com.syveno.publisher.client.logic.image;

import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.interpreter.CannotConvertException;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.logic.api.image.ImageGenerationMonitor;
import com.syveno.util.Log;

import java.io.File;
import java.net.URI;

public class ImageGenerationRequest extends ImageProcessingRequest
{
	private DataLayout dataLayout;
	private SettingPool emulations;
	/**
	 * Passed to the library only when emulation settings are present; without them page 0 is
	 * requested.
	 */
	public int pageNumber;
	/**
	 * Hides the inherited protected monitor, which stays null for this request type.
	 */
	private ImageGenerationMonitor monitor;
	private int generationResult;
	private File outputFile;

	public ImageGenerationRequest(DataSource source, DataLayout dataLayout, SettingPool emulations,
			int pageNumber)
	{
		super(source);
		this.dataLayout = dataLayout;
		this.emulations = emulations;
		this.pageNumber = pageNumber;
		// getImageFile may return null when neither the conversion folder nor the temp directory
		// yields a file.
		this.outputFile = ImageProcessingRequestHelper.getImageFile();
		this.monitor = new ImageProcessingConversionMonitor();
		generationResult = ImageProcessingRequestStates.STATE_INITIALIZED;
	}

	class ImageProcessingConversionMonitor implements ImageGenerationMonitor
	{

		public boolean isProcessingSuccessfull()
		{
			return (ImageProcessingRequestStates.STATE_REQUEST_COMPLETED == generationResult);
		}

		public int getPercentageDone()
		{
			// Returns the library's current progress value directly rather than anything stored on
			// this request.
			return imagingLibrary.getConvertProgressStatus();
		}

		public Exception getFailureReason()
		{
			return failureReason;
		}

		public boolean isProcessingCompleted()
		{
			return processingCompleted;
		}

		public int getStatus()
		{
			return generationResult;
		}

		public URI getImageURI()
		{
			return (true == isProcessingSuccessfull()) ? outputFile.toURI() : null;
		}

		public void cancel()
		{
			// Only sets the flag that execute checks before starting; unlike the analysis request,
			// nothing is sent to the library.
			cancelFlagRaised = true;
			generationResult = 4;
		}
	}

	public ImageGenerationMonitor getMonitor()
	{
		return monitor;
	}

	@Override
	public void execute()
	{
		Log.logDebug(this, "Serving ImageGenerationRequest: " + source.getName() + "to new Location: "
				+ outputFile.getAbsolutePath());

		if (!isCancelFlagRaised())
		{
			try
			{
				generationResult = ImageProcessingRequestStates.STATE_REQUEST_PROCESSING;
				// Library result 0 becomes STATE_REQUEST_COMPLETED, 4 STATE_REQUEST_CANCELLED, 6
				// STATE_LIB_HANGING, and anything else STATE_REQUEST_CONVERTER_ERROR.
				generationResult = ImageProcessingRequestStates.translateStatus((null == emulations) ? imagingLibrary
						.generateBitmap(source, outputFile, "Unknown", 0) : imagingLibrary.generateBitmap(source,
						dataLayout, outputFile, emulations, pageNumber));

				// processingCompleted is set here on success; the finally block below sets it for
				// any other outcome.
				if (generationResult == ImageProcessingRequestStates.STATE_REQUEST_COMPLETED)
				{
					processingCompleted = true;
				}
			}
			catch (CannotConvertException e)
			{
				failureReason = e;
				// The failure state is derived from the library's progress value at the moment the
				// exception is caught.
				generationResult = ImageProcessingRequestStates.translateStatus(imagingLibrary.getConvertProgressStatus());
			}
			finally
			{
				processingCompleted = true;
			}
		}

	}
}
