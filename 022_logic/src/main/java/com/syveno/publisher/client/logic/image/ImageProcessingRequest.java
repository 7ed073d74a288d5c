/*
 * Base for requests run against the imaging library. Each request holds a source, a cancel flag, a
 * completion flag and a failure reason that the subclass monitors read. Subclasses implement
 * execute and may override isScheduledToDle, which defaults to false.
 */
package com.syveno.publisher.client.logic.image;

import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.interpreter.ImagingLibrary;
import com.syveno.lombok.business.interpreter.ImagingServicesProxy;
import com.syveno.publisher.client.logic.api.image.ImageProcessingMonitor;
import com.syveno.util.Log;

abstract public class ImageProcessingRequest
{

    protected DataSource              source;

    protected boolean                 cancelFlagRaised;

    protected ImagingLibrary          imagingLibrary;

    protected ImageProcessingMonitor  monitor;

    protected boolean                 processingCompleted;

    protected Exception               failureReason;

    protected ImageProcessingRequest(DataSource source)
    {
        this.source = source;
        // source.getName() is called here, so a null source fails in the constructor.
        Log.logDebug(this, "Adding request for: " + source.getName());
        this.cancelFlagRaised = false;
        this.imagingLibrary = ImagingServicesProxy.getInstance();
        this.processingCompleted = false;
    }

    public boolean isCancelFlagRaised()
    {
        return this.cancelFlagRaised;
    }
    
    public boolean isScheduledToDle()
    {
    	return false;
    }

    abstract public void execute();
}
