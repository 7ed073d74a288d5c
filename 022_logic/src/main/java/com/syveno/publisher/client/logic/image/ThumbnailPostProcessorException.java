/*
 * Checked failure of a post-processing step; ScaleDownProcessor wraps its IOException in it, and
 * ThumbnailGenerationRequest.execute catches it and overwrites the generation status.
 */
package com.syveno.publisher.client.logic.image;

public class ThumbnailPostProcessorException extends Exception
{
    public ThumbnailPostProcessorException()
    {
        super();
    }
    
    public ThumbnailPostProcessorException(String message)
    {
        super(message);
    }
    
    public ThumbnailPostProcessorException(Throwable cause)
    {
        super(cause);
    }
    
    public ThumbnailPostProcessorException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
