/*
 * Asks the imaging library for a DocumentInfo describing a data source and exposes the outcome
 * through an ImageAnalysisMonitor. execute runs the analysis, records a request state and any
 * exception, and marks processing completed. The monitor reads those fields and treats a non-null
 * analysisResult as success, whatever the stored status says. cancel on the monitor sets the flag
 * that execute checks first and also calls the library's raiseAbortInterpretationFlag.
 */
package com.syveno.publisher.client.logic.image;

import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.interpreter.CannotProcessDocumentException;
import com.syveno.lombok.business.interpreter.DocumentInfo;
import com.syveno.lombok.business.interpreter.HangingPokerException;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.logic.api.image.ImageAnalysisMonitor;
import com.syveno.util.Log;

import java.io.IOException;

public class ImageAnalysisRequest extends ImageProcessingRequest
{

    private DataLayout      dataLayout;
    /**
     * This private field hides the inherited protected monitor, which therefore stays null for
     * this request type; getMonitor returns this one.
     */
    private ImageAnalysisMonitor monitor;
    private final SettingPool         emulationParameters;
    private DocumentInfo           analysisResult;
    private int             status;

    /* package */ImageAnalysisRequest(DataSource source, DataLayout dataLayout, SettingPool parameters)
    {
        super(source);
        this.dataLayout = dataLayout;
        this.emulationParameters = parameters;
        this.monitor = new ImageProcessingAnalysisMonitor();
        this.analysisResult = null;
        this.status = ImageProcessingRequestStates.STATE_INITIALIZED;
    }

    class ImageProcessingAnalysisMonitor implements ImageAnalysisMonitor
    {
        public DocumentInfo getAnalysisResult()
        {
            return analysisResult;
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
            // A result takes precedence over status, so a cancel arriving after a successful
            // analysis still reports STATE_REQUEST_COMPLETED.
            return (null != analysisResult) ? ImageProcessingRequestStates.STATE_REQUEST_COMPLETED : status;
        }

		public boolean isProcessingSuccessfull()
		{
			if(null == analysisResult)
			{
				return false;
			}
			
			return true;
		}

		public int getPercentageDone()
		{
			return (null == analysisResult) ? 0 : 100;
		}

		public void cancel()
		{
			cancelFlagRaised = true;
			status = ImageProcessingRequestStates.STATE_REQUEST_CANCELLING;
			// Unlike the cancel flag, this reaches the library object obtained in the base
			// constructor, not just this request.
			imagingLibrary.raiseAbortInterpretationFlag();
		}
    }

    @Override
    public void execute()
    {
        Log.logDebug(this, "Serving ImageAnalysisRequest: " + source.getName());

        // A request cancelled before it runs does nothing here, leaving processingCompleted false
        // and analysisResult null.
        if (!isCancelFlagRaised())
        {
            try
            {
                status = ImageProcessingRequestStates.STATE_REQUEST_PROCESSING;
                this.analysisResult = (null == emulationParameters) ? imagingLibrary.getDocumentInfo(source) :
						imagingLibrary.getDocumentInfo(source, dataLayout, emulationParameters);
                // Even on success the state comes from the library's progress value: 0 maps to
                // STATE_REQUEST_COMPLETED, 4 to STATE_REQUEST_CANCELLED.
                status = ImageProcessingRequestStates.translateStatus(imagingLibrary.getConvertProgressStatus());
            }
            catch (CannotProcessDocumentException ex)
            {
                // library status codes
                status = ImageProcessingRequestStates.translateStatus(3);
                this.failureReason = ex;
            }
			catch (HangingPokerException ex)
			{
                // Code 6 translates to STATE_LIB_HANGING; the code 3 above falls to the default
                // branch and gives STATE_REQUEST_CONVERTER_ERROR.
                status = ImageProcessingRequestStates.translateStatus(6);
                this.failureReason = ex;
			}
            catch (IOException ex)
            {
                // Code 2 also reaches translateStatus's default, so an IOException is reported as
                // STATE_REQUEST_CONVERTER_ERROR rather than STATE_REQUEST_IO_ERROR.
                status = ImageProcessingRequestStates.translateStatus(2);
                this.failureReason = ex;
            }
            catch (RuntimeException ex)
            {
                // A RuntimeException leaves status at STATE_REQUEST_PROCESSING; only failureReason
                // records it.
                this.failureReason = ex;
            }
            finally
            {
                // Set for every outcome once the try block is entered, including exceptions that
                // are not caught here.
                this.processingCompleted = true;
            }
        }
    }
    
    /**
     * getDiscreteValue falls back to an empty string, so a pool without an ID_Emulation setting
     * also yields false.
     */
    @Override
    public boolean isScheduledToDle()
    {
		// Without emulationParameters nothing is scheduled; only PDF emulation is scheduled this way.
		return null != emulationParameters
				&& "ID_Emulation_PDF".equals(emulationParameters.getDiscreteValue("ID_Emulation", ""));
    }

    public ImageAnalysisMonitor getMonitor()
    {
        return monitor;
    }

}
