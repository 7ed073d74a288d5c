/*
 * Chains thumbnail post-processing steps: process runs this step's processFile, then hands the
 * same file to the next processor, so steps run in chain order and an exception stops the rest.
 */
package com.syveno.publisher.client.logic.image;

import java.io.File;

abstract class ThumbnailPostProcessor
{
    private final ThumbnailPostProcessor nextProcessor;
    
    protected ThumbnailPostProcessor(ThumbnailPostProcessor nextProcessor)
    {
        this.nextProcessor = nextProcessor;
    }
    
    public final void process(File file) throws ThumbnailPostProcessorException
    {
        processFile(file);
        
        if (nextProcessor != null)
        {
            nextProcessor.process(file);
        }
    }
    
    protected abstract void processFile(File file) throws ThumbnailPostProcessorException;
}
