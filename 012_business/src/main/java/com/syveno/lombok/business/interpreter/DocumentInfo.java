package com.syveno.lombok.business.interpreter;

import java.util.ArrayList;
import java.util.List;

/**
 * Page data for one document, plus the resolution that turns page sizes into lengths. The REST
 * client also builds it from JSON.
 */
public class DocumentInfo {

	private String name;
	private String dataFormat;

	/****
	 * A list of PageInformation objects
	 */
	private List<PageInformation> pageInformationList;

	/****
	 * Resolution used to compute format of the pages and length of the print test.
	 */
	private int printerResolutionForAnalysis;

	private boolean printable = true;
	private boolean preprocessable = true;

	/**
	 * Leaves name, format and page list null. Page methods throw NullPointerException until they
	 * are set, e.g. by JSON deserialization.
	 */
	public DocumentInfo() {}
	/**
	 * Constructor of DocumentInfo class
	 * @param printerResolutionForAnalysis - resolution of the printer used for analysis
	 */
	public DocumentInfo(int printerResolutionForAnalysis)
	{
		name = "";
		dataFormat = "Unknown";
		pageInformationList = new ArrayList<PageInformation>();
		this.printerResolutionForAnalysis = printerResolutionForAnalysis;
		// Checked only with assertions enabled (-ea); the field is already assigned by then.
		assert printerResolutionForAnalysis > 0;
	}
	
	/**
	 * Set the list of PageInformation objects
	 * @param list - The list of PageInformation objects
	 */
	public void setPageInformationList(List<PageInformation> list)
	{
		// Checked only with -ea. The list is stored as given, so later changes by the caller show
		// up here.
		assert list.size() > 0;
		pageInformationList = list;
	}

	/**
	 * Returns a list of the page information for each page 
	 * @return A list of the page information for each page
	 */

	public List<PageInformation> getPageInformation()
	{
		return pageInformationList;
	}

	/**
	 * Set the resolution of the printer used for getting page length and page dimension
	 */
	public void setPrinterResolutionForAnalysis(int printerResolutionForAnalysis)
	{
		this.printerResolutionForAnalysis = printerResolutionForAnalysis;
	}

	/**
	 * Return the printer resolution used for interpretation
	 * @return The printer resolution used for interpretation
	 */
	public int getPrinterResolutionForAnalysis()
	{
		return printerResolutionForAnalysis;
	}

	/**
	 * Set the name of the File from which the document information was extracted
	 * @param name - The file name for the document information
	 */
	public void setDocumentName(String name)
	{
		this.name = name;
	}

	/**
	 * Return the name of the file from which the document information was extracted
	 * @return The name of the file from which the document information was extracted
	 */
	public String getDocumentName()
	{
		return this.name;
	}

	/**
	 * Indicates if the document can be printed
	 * @return A flag indicating if the document can be printed
	 */
	public boolean isPrintable()
	{
		return printable;
	}

	/**
	 * Set if a job can be printed
	 * @param printable - A flag indicating if the document can be printed
	 */
	public void setPrintable(boolean printable)
	{
		this.printable = printable;
	}

	/**
	 * Returns a flag indicating if the current document can be imported in the preprocessor
	 * @return A flag indicating if the current document can be imported in the preprocessor
	 */
	public boolean isPreprocessable()
	{
		return preprocessable;
	}

	/**
	 * Sets a flag indicating if the current job can be imported in the preprocessor
	 * @param preprocessable - A flag indicating if the current job can be imported in the preprocessor
	 */
	public void setPreprocessable(boolean preprocessable)
	{
		this.preprocessable = preprocessable;
	}

	/**
	 * Sets the data format for the job.
	 * @param dataFormat - The format of the data
	 */
	public void setDataFormat(String dataFormat)
	{
		this.dataFormat = dataFormat;
	}

	/**
	 * Returns the data format
	 * @return The data format. It can be something like 
	 * ID_Format_PS2, ID_Format_PS3, ID_Format_VIPP, ID_Format_FoIP, ...
	 */
	public String getDataFormat()
	{
		return dataFormat;
	}
	
	/**
	 * Needs at least one page; get(0) throws IndexOutOfBoundsException on an empty list. The first
	 * page is tested twice, which does not change the result. True if any page has colour.
	 */
	public boolean getContainsColor()
	{
		PageInformation pageInfo = pageInformationList.get(0);
		boolean result = PokerHelper.getContainsColor(dataFormat, pageInfo.getColorMode());
		for (PageInformation pageInformation : pageInformationList)
		{
			result = result || PokerHelper.getContainsColor(dataFormat, pageInformation.getColorMode());
		}
		return result;
	}

	public int getPageCount()
	{
		return pageInformationList.size();
	}

	/**
	 * Return the width of a page
	 * @param pageNumber - The number of a page
	 * @return The width of a page
	 */
	public long getPageWidth(int pageNumber)
	{
		// Page numbers start at 0. Without -ea, an out-of-range number fails in the list lookup
		// instead.
		assert pageNumber >= 0 && pageNumber < pageInformationList.size();
		PageInformation pageInfo = pageInformationList.get(pageNumber);
		// The result depends on printerResolutionForAnalysis, so changing it later changes every
		// width and height returned.
		return PokerHelper.getLength(pageInfo.getWidth(), printerResolutionForAnalysis);
	}

	/**
	 * Return the height of a page
	 * @param pageNumber - The number of a page
	 * @return The height of a page
	 */
	public long getPageHeight(int pageNumber)
	{
		assert pageNumber >= 0 && pageNumber < pageInformationList.size();
		PageInformation pageInfo = pageInformationList.get(pageNumber);
		return PokerHelper.getLength(pageInfo.getHeight(), printerResolutionForAnalysis);
	}

	/**
	 * Calculate if the sizes of the pages are different.
	 * @return A flag indicating if the page sizes are different
	 */
	public boolean arePageSizesDifferents()
	{
		PageSizeComputer sizer = new PageSizeComputer();
		sizer.compute(pageInformationList);
		return sizer.arePageSizesDifferents();
	}

	/***
	 * Indicates if the first page is a 3D model
	 * @return A flag indicating if the first page is a 3D model
	 */
	public boolean isPage3DModel()
	{
		// Same as page 0; throws on a document with no pages.
		return isPage3DModel(0);
	}
	
	public boolean isPage3DModel(int pageNumber)
	{
		assert (pageNumber >= 0 && pageNumber < pageInformationList.size());
		PageInformation pageInfo = pageInformationList.get(pageNumber);
		return pageInfo.isPage3DModel();
	}

}
