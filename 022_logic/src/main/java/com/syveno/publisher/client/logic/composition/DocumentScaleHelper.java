package com.syveno.publisher.client.logic.composition;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.layout.CustomWidthScaleResult;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

/**
 * Holds only static helpers; scale factors are integers where 100000 means 1:1, e.g. 150000 is a
 * 1.5 ratio.
 */
public class DocumentScaleHelper
{
	// the scale factor must be X like 0.XX% ( with X a number)
	private static int MULTIPLIER = 100000;
	// insure we have a division result with 2 numbers after the coma
	private static int MULTIPLIER_FOR_APPLYING_THE_FLOOR = 10000;
	/**
	 * Flooring at 10000 and then multiplying by 10 keeps the result on the 100000 scale with the
	 * last digit always 0, e.g. 1.666666 gives 16666 and then 166660.
	 */
	private static int MULTIPLIER_TO_REAL_VALUE = 10;
	/**
	 * Turns a scale factor back into a plain ratio, e.g. 166660 / 100000 = 1.6666.
	 */
	private static int DIVIDER_TO_REAL_SCALE_FACTOR = 100000;
	public static final float PRECISION = 100f;
	
	private static DocumentScaleHelper _instance = null;
	
	private DocumentScaleHelper()
	{
	}
	
	/**
	 * Created lazily on the first call and never replaced.
	 */
	public static DocumentScaleHelper getInstance()
	{
		if (null == _instance)
		{
			_instance = new DocumentScaleHelper();
		}
		
		return _instance;
	}
	
	/**
	 * Compute maximum scale to fit with Media selected
	 * 
	 * @param selectedDocument
	 * @return int
	 */
	public static int getMaximumScale(ComposedDocument selectedDocument)
	{
		// Get information for the specification
		RotationAppliedOnPrinter rotationAppliedOnPrinter = selectedDocument.getPrintSpecification().getAbleData().getPrintLayout().rotationAppliedOnPrinter;
		
		// Result
		float maxScale = 0;
		
		// Page sizes are read as doubles so the ratios below are not integer divisions.
		double imageWidth = 0;
		double imageHeight = 0;
		
		// get the roll size
		double mediaWidth = selectedDocument.getPrintSpecification().getMediaSpecification().getMediaSelection().getRollSize().getRollWidth();
		// Stays 0 unless the cut policy is cut to standard size, and is only read in that case.
		double mediaHeight = 0;
		
		// the scale factor is relative to the Width of the Media
		
		// if policy is equal to "cut to standard size"
		// get the Height of the Media
		boolean cutToStandard = selectedDocument.getPrintIntent().getPrintProfile().getMediaSizeSelectionProfile().getMediaSizeCutPolicy() == MediaSizeCutPolicy.CutToStandardSize;
		
		// if the document is a multipage document, the scale factor is
		// calculated according to the max width and the max height
		boolean isMultipage = selectedDocument.getDocumentAttributes().getPageCount() > 1;
		
		if (cutToStandard)
		{
			mediaHeight = selectedDocument.getPrintSpecification().getMediaSpecification().getMediaSelection().getSheetSize().getLongEdgeLength();
		}
		
		// Get the size of the document
		if (isMultipage)
		{
			// force the areas to be calculated
			if (-1 == selectedDocument.getMaxWidth() && -1 == selectedDocument.getMaxHeight())
			{
				// A -1 max width and height on the document means the multipage maxima are not
				// cached yet; once computed they are reused by every later call.
				DocumentScaleHelper.computeMaxHeightAndWidth(selectedDocument);
			}
			
			imageWidth = selectedDocument.getMaxWidth();
			imageHeight = selectedDocument.getMaxHeight();
		}
		else
		{
			// get page size information
			imageWidth = selectedDocument.getDocumentAttributes().getPageAttributes(0).getWidth();
			imageHeight = selectedDocument.getDocumentAttributes().getPageAttributes(0).getHeight();
		}
		
		// Case 0 & 180
		if (RotationAppliedOnPrinter.Rotate0 == rotationAppliedOnPrinter || RotationAppliedOnPrinter.Rotate180 == rotationAppliedOnPrinter)
		{
			// The roll width limits the image width, e.g. a 914 roll and a 457 wide image give
			// 200000, twice the size.
			maxScale = (float) ((mediaWidth / imageWidth) * MULTIPLIER);
			
			if (cutToStandard)
			{
				// compare the scale factor to the scale factor relative to the
				// height
				float maxScaleHeight = (float) ((mediaHeight / imageHeight) * MULTIPLIER);
				if (maxScale > maxScaleHeight)
				{
					maxScale = maxScaleHeight;
				}
			}
		}
		// Case 90 & 270
		else if (RotationAppliedOnPrinter.Rotate90 == rotationAppliedOnPrinter || RotationAppliedOnPrinter.Rotate270 == rotationAppliedOnPrinter)
		{
			// At 90 or 270 degrees the image height lies across the roll width, and the sheet
			// length limits the image width.
			maxScale = (float) ((mediaWidth / imageHeight) * MULTIPLIER);
			
			if (cutToStandard)
			{
				float maxScaleWidth = (float) ((mediaHeight / imageWidth) * MULTIPLIER);
				if (maxScale > maxScaleWidth)
				{
					maxScale = maxScaleWidth;
				}
			}
		}
		
		// The cast truncates toward zero. A rotation outside the four handled values returns 0. A
		// zero page side gives an infinite ratio, which the cast turns into Integer.MAX_VALUE.
		return (int) maxScale;
	}
	
	/**
	 * compute the scale mapped to the customWidth
	 * 
	 * @param selectedDocument
	 * @param customWidth
	 * @return CustomWidthScaleResult
	 */
	public final static CustomWidthScaleResult getScaleToCustomWidth(ComposedDocument selectedDocument, double customWidth)
	{
		// Returns the scale for a requested width on the roll axis, clamped to the printer's
		// allowed scale range. When clamped, the result also carries the width that matches the
		// clamped scale.
		RotationAppliedOnPrinter rotationAppliedOnPrinter = DocumentScaleHelper.getRotationAppliedOnPrinter(selectedDocument);
		
		double maxScale = 0;
		long imageWidth = 0;
		long imageHeight = 0;
		long imageRelevantSide = 0;
		
		String printerName = selectedDocument.getPrintIntent().getQueueAssignation().getPrinterName();
		
		// Both bounds come from the first allowed range of the ID_ScaleFactor capability of the
		// printer's first submission queue. Without a queue there is no range, and no bound.
		ConstrainedSettingRange allowedRange = getAllowedRanges(printerName)[0];
		double minAllowScale = (allowedRange != null) ? getMinimumValue(allowedRange) : 0;
		double maxAllowScale = (allowedRange != null) ? getMaximumValue(allowedRange) : Double.MAX_VALUE;
		
		boolean isMultipage = selectedDocument.getDocumentAttributes().getPageCount() > 1;
		if (isMultipage)
		{
			// force the areas to be calculated
			if (-1 == selectedDocument.getMaxWidth() && -1 == selectedDocument.getMaxHeight())
			{
				computeMaxHeightAndWidth(selectedDocument);
			}
			
			imageWidth = selectedDocument.getMaxWidth();
			imageHeight = selectedDocument.getMaxHeight();
		}
		else
		{
			// get page size information
			imageWidth = selectedDocument.getDocumentAttributes().getPageAttributes(0).getWidth();
			imageHeight = selectedDocument.getDocumentAttributes().getPageAttributes(0).getHeight();
		}
		imageRelevantSide = getRelevantSideDependingOnOrientation(imageHeight, imageWidth, rotationAppliedOnPrinter);
		// For example, a 500 custom width on a 300 side gives 1.666666, floored to 16666 and then
		// 166660.
		maxScale = Math.floor((customWidth / (double) imageRelevantSide) * MULTIPLIER_FOR_APPLYING_THE_FLOOR) * MULTIPLIER_TO_REAL_VALUE;
		
		CustomWidthScaleResult result = new CustomWidthScaleResult();
		
		if (maxScale < minAllowScale)
		{
			// The width is recomputed from the bound, e.g. a side of 1000 and a minimum of 10000
			// give 100.
			int newCustomWidth = (int) Math.round(imageRelevantSide * (minAllowScale / DIVIDER_TO_REAL_SCALE_FACTOR));
			
			result.setCustomWidth(newCustomWidth);
			result.markAsSmallerThanMin();
			
			// force max scale to min scale to get clip
			maxScale = minAllowScale;
		}
		
		// This check runs after the minimum clamp, so if the range minimum exceeds its maximum,
		// the maximum wins.
		if (maxScale > maxAllowScale)
		{
			int newCustomWidth = (int) Math.round(imageRelevantSide * (maxAllowScale / DIVIDER_TO_REAL_SCALE_FACTOR));
			
			result.setCustomWidth(newCustomWidth);
			result.markAsBiggerThanMax();
			
			// force max scale to max scale to get clip
			maxScale = maxAllowScale;
		}
		
		// The custom width is only set on the result when the scale was clamped.
		result.setScale((int) maxScale);
		
		return result;
	}
	
	/**
	 * find the maximum size for a document: we take the maximum value of the
	 * width for each page and we take the maximum value of the height for each
	 * page
	 * 
	 * @param selectedDocument
	 */
	private static void computeMaxHeightAndWidth(ComposedDocument selectedDocument)
	{
		// Width and height maxima are taken independently, so they may come from different pages.
		// With no pages both stay -1, which callers read as not computed.
		DocumentAttributes documentAttributes = selectedDocument.getDocumentAttributes();
		long maxWidth = -1;
		long maxHeight = -1;
		
		for (int index = 0; index < documentAttributes.getPageCount(); index++)
		{
			long pageHeight = documentAttributes.getPageAttributes(index).getHeight();
			long pageWidth = documentAttributes.getPageAttributes(index).getWidth();
			
			if (maxWidth < pageWidth)
			{
				maxWidth = pageWidth;
			}
			if (maxHeight < pageHeight)
			{
				maxHeight = pageHeight;
			}
		}
		
		// Save information
		selectedDocument.setMaxHeight(maxHeight);
		selectedDocument.setMaxWidth(maxWidth);
	}
	
	/**
	 * @param selectedDocument
	 * @param scale
	 * @return int
	 */
	public static int getCustomWidthFromScale(ComposedDocument selectedDocument, int scale)
	{
		// Get information for the specification
		long imageWidth = 0;
		// Single-page documents use page 0 directly and never touch the cached maxima.
		long imageHeight = 0;
		
		// Get the interesting side
		RotationAppliedOnPrinter rotationAppliedOnPrinter = DocumentScaleHelper.getRotationAppliedOnPrinter(selectedDocument);
		
		// if the document is a multipage document, the scale factor is
		// calculated according to the max width and the max height
		boolean isMultipage = selectedDocument.getDocumentAttributes().getPageCount() > 1;
		
		// Get the size of the document
		if (isMultipage)
		{
			// force the areas to be calculated
			if (-1 == selectedDocument.getMaxWidth() && -1 == selectedDocument.getMaxHeight())
			{
				computeMaxHeightAndWidth(selectedDocument);
			}
			
			imageWidth = selectedDocument.getMaxWidth();
			imageHeight = selectedDocument.getMaxHeight();
		}
		else
		{
			// get page size information
			imageWidth = selectedDocument.getDocumentAttributes().getPageAttributes(0).getWidth();
			imageHeight = selectedDocument.getDocumentAttributes().getPageAttributes(0).getHeight();
		}
		
		// This is the inverse of getScaleToCustomWidth and uses the same orientation rule.
		long imageRelevantSide = getRelevantSideDependingOnOrientation(imageHeight, imageWidth, rotationAppliedOnPrinter);
		
		// final user want integer to let him adjust custom size finely
		int customWidth = (int) Math.round(imageRelevantSide * ((double) scale / (double) DIVIDER_TO_REAL_SCALE_FACTOR));
		
		return Math.round(customWidth);
	}
	
	/**
	 * let's use the matrix to know the relevant side in case of 90 || 270
	 * rotation
	 * 
	 * @param imageHeight
	 * @param imageWidth
	 * @param rotationAppliedOnPrinter
	 * @return long
	 */
	private static long getRelevantSideDependingOnOrientation(long imageHeight, long imageWidth, RotationAppliedOnPrinter rotationAppliedOnPrinter)
	{
		// Returns the page side that runs across the roll width; it stays 0 when the rotation is
		// none of the four values.
		long imageRelevantSide = 0;
		
		if (RotationAppliedOnPrinter.Rotate0 == rotationAppliedOnPrinter || RotationAppliedOnPrinter.Rotate180 == rotationAppliedOnPrinter)
		{
			imageRelevantSide = imageWidth;
		}
		else if (RotationAppliedOnPrinter.Rotate90 == rotationAppliedOnPrinter || RotationAppliedOnPrinter.Rotate270 == rotationAppliedOnPrinter)
		{
			imageRelevantSide = imageHeight;
		}
		
		return imageRelevantSide;
	}
	
	/**
	 * get the right rotation from the image orientation policy of the print
	 * profile.
	 * 
	 * @param selectedDocument
	 * @return RotationAppliedOnPrinter
	 */
	private static RotationAppliedOnPrinter getRotationAppliedOnPrinter(ComposedDocument selectedDocument)
	{
		// Any orientation policy other than the four fixed rotations maps to Rotate0.
		RotationAppliedOnPrinter rotationAppliedOnPrinter = RotationAppliedOnPrinter.Rotate0;
		
		ImageOrientationPolicy rotation = selectedDocument.getPrintIntent().getPrintProfile().getTransformationProfile().getImageOrientationPolicy();
		
		if (rotation == ImageOrientationPolicy.Rotate0)
		{
			rotationAppliedOnPrinter = RotationAppliedOnPrinter.Rotate0;
		}
		else if (rotation == ImageOrientationPolicy.Rotate90)
		{
			rotationAppliedOnPrinter = RotationAppliedOnPrinter.Rotate90;
		}
		else if (rotation == ImageOrientationPolicy.Rotate180)
		{
			rotationAppliedOnPrinter = RotationAppliedOnPrinter.Rotate180;
		}
		else if (rotation == ImageOrientationPolicy.Rotate270)
		{
			rotationAppliedOnPrinter = RotationAppliedOnPrinter.Rotate270;
		}
		
		return rotationAppliedOnPrinter;
	}
	
	/**
	 * Get minimum value of a {@code ConstrainedSettingRange} object.
	 * 
	 * @param settingRange
	 * @return {@code int}
	 */
	private static int getMinimumValue(ConstrainedSettingRange settingRange)
	{
		// Only checked when assertions are enabled.
		assert (settingRange != null);
		
		int min = 0;
		
		// Only a NumericValueRange supplies a minimum; any other range kind gives 0.
		if (settingRange instanceof NumericValueRange)
		{
			NumericValueRange numericValueRange = (NumericValueRange) settingRange;
			min = numericValueRange.getMin();
		}
		return min;
	}
	
	/**
	 * Get maximum value of a {@code ConstrainedSettingRange} object.
	 * 
	 * @param settingRange
	 * @return {@code int}
	 */
	private static int getMaximumValue(ConstrainedSettingRange settingRange)
	{
		assert (settingRange != null);
		
		//
		// When no valid max scale value can be found, we use a high enough value
		// as a replacement
		//
		final float COEFFICIENT_TO_UNIT = 400;
		// SettingUnits.mmToUnit converts the 400 mm fallback into the setting unit.
		int max = SettingUnits.mmToUnit(COEFFICIENT_TO_UNIT);
		
		if (settingRange instanceof NumericValueRange)
		{
			NumericValueRange numericValueRange = (NumericValueRange) settingRange;
			max = numericValueRange.getMax();
		}
		
		return max;
	}
	
	/**
	 * get the range array for the scale factor
	 * 
	 * @param printerName
	 * @return ConstrainedSettingRange[]
	 */
	private static ConstrainedSettingRange[] getAllowedRanges(String printerName)
	{
		
		// Each printer name has its own context and server configuration.
		ContextManager contextManager = PublisherContextManager.getInstance(printerName);
		ServerConfiguration serverConfiguration = contextManager.getServerConfiguration();
		
		QueueCapabilities defaultQueueCapabilities = getDefaultCapabilitiesManager(serverConfiguration);
		if (defaultQueueCapabilities == null)
		{
			return new ConstrainedSettingRange[1];
		}
		
		CapabilitiesManager capabilitiesManager = defaultQueueCapabilities.getCapabilitiesManager();
		// Capabilities are looked up by this string id.
		Capability scaleCapability = capabilitiesManager.getCapability("ID_ScaleFactor");
		
		return scaleCapability.getAllowedRanges();
	}
	
	/**
	 * Returns the capabilities of the first submission queue, or null when the configuration has
	 * no queues.
	 */
	private static QueueCapabilities getDefaultCapabilitiesManager(ServerConfiguration serverConfiguration)
	{
		QueueCapabilities capabilities = null;
		
		SubmissionQueue[] queues = serverConfiguration.getSubmissionQueues();
		
		if ((queues != null) && (queues.length != 0))
		{
			capabilities = queues[0].getQueueCapabilities();
		}
		
		return capabilities;
	}
}
