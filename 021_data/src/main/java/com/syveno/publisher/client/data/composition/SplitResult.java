/*
 * Holds the outcome of splitting a document into pages: an overall status, a processable flag and
 * a page count. The nested Page type records each page's file path, its per-page processing result
 * and whether it was cropped. All values are plain mutable fields filled in through setters.
 */
package com.syveno.publisher.client.data.composition;

public class SplitResult {

	public enum Status {
	    OK, INIT_ERROR, NOT_PRINTABLE,
    	PAGEWIDTH_EXCEEDS_IPF_MAXWIDTH,	FAILED_TO_CREATE_DOC
	}

	public static class Page {
		
		/**
		 * Leaves path and status null and isCropped false until the setters are called.
		 */
		public Page(){}
		
		public boolean isCropped()
		{
			return isCropped;
		}
		public void setCropped(boolean isCropped)
		{
			this.isCropped = isCropped;
		}
		public enum PageProcessingResult 
		{
			FAILED_AUTOCROP, FAILED_CREATE_PDF, OK, FAILED_INIT
		}
		
		/**
		 * Same as the three-argument form with isCropped fixed to false.
		 */
		public Page(String path, PageProcessingResult status)
		{
			this.path = path;
			this.status = status;
			this.isCropped = false;
		}
		
		public Page(String path, PageProcessingResult status, boolean isCropped)
		{
			this.path = path;
			this.status = status;
			this.isCropped = isCropped;
		}
		
		private String path;
		private PageProcessingResult status;
		private boolean isCropped;
		
		public String getPath()
		{
			return path;
		}
		public void setPath(String path)
		{
			this.path = path;
		}
		public PageProcessingResult getStatus()
		{
			return status;
		}
		
		public void setStatus(PageProcessingResult status)
		{
			this.status = status;
		}
	}

	/**
	 * Starts as OK, so a result whose status is never set reports success. isProcessable starts
	 * false and numberOfPages starts at 0.
	 */
	private Status status = Status.OK;
	public Status getStatus()
	{
		return status;
	}
	
	public void setStatus( Status status ){
		this.status = status;
	}

	public boolean isProcessable() 
	{
		return isProcessable;
	}
	public void setProcessable(boolean isProcessable) 
	{
		this.isProcessable = isProcessable;
	}
	
	private boolean isProcessable;

	private int numberOfPages;

	public int getNumberOfPages() 
	{
		return numberOfPages;
	}
	public void setNumberOfPages(int numberOfPages) 
	{
		this.numberOfPages = numberOfPages;
	}
	

	
}
