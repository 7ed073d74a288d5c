package com.syveno.publisher.client.logic.composition;

import com.syveno.publisher.client.data.able.FoldRestriction;
import com.syveno.publisher.client.data.able.MediaRestriction;
import com.syveno.publisher.client.data.able.OutputRestriction;
import com.syveno.publisher.client.data.able.ScaleRestriction;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.specification.SpecificationStatus;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Builds a status for each print specification, stores it back on that specification, and returns
 * a status for the whole set.
 */
public class DocumentStatusHelper
{
	private final Map<PrintSpecification, DocumentAttributes> documentData;
	
	/**
	 * Constructor taking as parameter a map of {@code DocumentAttributes}
	 * objects indexed by print specifications.
	 *
	 * @param docData
	 */
	public DocumentStatusHelper(Map<PrintSpecification, DocumentAttributes> docData)
	{
		// Holds the caller's map itself, so later changes to it show up in the next calculation.
		documentData = docData;
	}
	
	/**
	 * Calculates the specification status.
	 * <p>
	 * A status bit within the {@code SpecificationStatus} object is set when a
	 * condition is detected.
	 *
	 * @param printerName the name of the printer
	 * @return
	 * {@link SpecificationStatus#SpecificationStatus(com.syveno.publisher.client.data.server.HardwareConstraints)
	 * }
	 */
	public SpecificationStatus calculateSpecificationStatus(String printerName)
	{
		// Returned as is, with no flags, when the map is empty.
		SpecificationStatus combinedStatus = new SpecificationStatus();
		
		boolean warningDetected = false;
		boolean errorDetected = false;
		
		for (Map.Entry<PrintSpecification, DocumentAttributes> entry : this.documentData.entrySet())
		{
			PrintSpecification printSpec = entry.getKey();
			DocumentAttributes attributes = entry.getValue();

			//
			// Create new specification status for each print spec
			//
			HardwareConstraints hwc = printSpec.getSubmissionQueue().getHardwareConstraints();
			// A fresh status per specification drops all earlier flags except
			// WarningScaleFactorTooBig, which is copied over below.
			SpecificationStatus status = new SpecificationStatus(hwc);
			
			boolean isClipped = false;
			if (printSpec.getAbleData().getClipBits() != null)
			{
				// Missing clip bits count as not clipped.
				isClipped = printSpec.getAbleData().getClipBits().isClipped();
			}
			
			boolean legendFailed = (attributes.getLegendPosition() == DocumentAttributes.LegendPosition.Failed);
			
			FoldRestriction foldRestriction = printSpec.getAbleData().getFoldRestriction();
			
			OutputRestriction outputRestriction = printSpec.getAbleData().getOutputRestriction();
			
			boolean hasDocProtectedRestriction = printSpec.getAbleData().hasDocProtectedRestriction();
			
			// Get the list of able data restriction
			List<MediaRestriction> mediaRestrictions = Arrays.asList(printSpec.getAbleData().getMediaRestrictions());
			
			// Get the list of able data restriction
			List<ScaleRestriction> scaleRestrictions = Arrays.asList(printSpec.getAbleData().getScaleRestrictions());
				
			boolean hasMediaTypeRestriction = mediaRestrictions.contains(MediaRestriction.MediaTypeNotLoaded);
			boolean hasMediaSizeRestriction = mediaRestrictions.contains(MediaRestriction.MediaSizeNotLoaded);
			boolean hasMediaRestriction = mediaRestrictions.contains(MediaRestriction.MediaNotLoaded);
			boolean hasMediaFoldRestriction = mediaRestrictions.contains(MediaRestriction.NoMediaCompatibleWithDelivery);
			
			boolean hasScaleBiggerThanMax = scaleRestrictions.contains(ScaleRestriction.ScaleHigherThanRange);
			boolean hasScaleLowerThanMin = scaleRestrictions.contains(ScaleRestriction.ScaleLowerThanRange);
			boolean hasComputedScaleLowerThanMin = scaleRestrictions.contains(ScaleRestriction.ComputedScaleLowerThanRange);
			boolean hasComputedScaleHigherThanMax = scaleRestrictions.contains(ScaleRestriction.ComputedScaleHigherThanRange);
			
			boolean hasProtectionScaleRestriction = scaleRestrictions.contains(ScaleRestriction.ProtectionRights);
			
			boolean isMediaSourceEmpty = mediaRestrictions.contains(MediaRestriction.MediaSourceEmpty);
			
			//
			// check for the empty media source
			//
			if (isMediaSourceEmpty)
			{
				status.addStatus(SpecificationStatus.StatusType.WarningEmptyMediaSource);
				warningDetected = true;
			}
			
			//
			// Check for a clip warning
			//
			if (isClipped && !hasProtectionScaleRestriction)
			{
				// Not raised with the protection restriction, which reports the scale problem
				// itself.
				status.addStatus(SpecificationStatus.StatusType.WarningClip);
				warningDetected = true;
			}
			
			//
			// Check for a legend detection failed warning
			//
			if (legendFailed)
			{
				status.addStatus(SpecificationStatus.StatusType.WarningLegendDetectionFailed);
				warningDetected = true;
			}
			
			//
			// check for the Media Type Restriction
			//
			if (hasMediaTypeRestriction)
			{
				status.addStatus(SpecificationStatus.StatusType.WarningMediaTypeNotLoaded);
				warningDetected = true;
			}
			
			//
			// Check for the Media Size Restriction
			//
			if (hasMediaSizeRestriction)
			{
				status.addStatus(SpecificationStatus.StatusType.WarningMediaSizeNotLoaded);
				warningDetected = true;
			}
			
			//
			// Check for the Media Type not loaded Restriction
			//
			if (hasMediaRestriction)
			{
				status.addStatus(SpecificationStatus.StatusType.WarningMediaNotLoaded);
				warningDetected = true;
			}
			
			//
			// Check for the Media Fold Restriction
			//
			if (hasMediaFoldRestriction)
			{
				status.addStatus(SpecificationStatus.StatusType.WarningNoMediaCombatibleWithDelivery);
				warningDetected = true;

			}
			
			//
			// Set the scale to the maximum value.
			//
			if (hasScaleBiggerThanMax)
			{
				status.addStatus(SpecificationStatus.StatusType.WarningScaleOutOfMaxRange);
				// This rewrites the layout scale to the range bound. Unlike the computed-scale
				// checks, it does not set warningDetected, so on its own it does not raise the
				// combined warning.
				printSpec.getAbleData().getPrintLayout().imageScaleFactor = printSpec.getLayoutSpecification().getCustomScaleRange().getMax();
				
			}
			
			//
			// Set the scale to the minimum value.
			//
			if (hasScaleLowerThanMin)
			{
				status.addStatus(SpecificationStatus.StatusType.WarningScaleOutOfMinRange);
				printSpec.getAbleData().getPrintLayout().imageScaleFactor =  printSpec.getLayoutSpecification().getCustomScaleRange().getMin();
			}
			
			//
			// Set the scale to the maximum allowed value because the protection has been set ON.
			//
			if (hasProtectionScaleRestriction)
			{
				status.addStatus(SpecificationStatus.StatusType.WarningScaleFactorTooBig);
				// Both flags are set, so the warning survives into the next run through the check
				// below.
				status.addStatus(SpecificationStatus.StatusType.WarningScaleFactorTooBigWillBeFixed);
				warningDetected = true;
			}
			
			// keep a scale factor warning already present in the previous status
			if (printSpec.getSpecificationStatus().getStatus().contains(SpecificationStatus.StatusType.WarningScaleFactorTooBig))
			{
				status.addStatus(SpecificationStatus.StatusType.WarningScaleFactorTooBig);
				warningDetected = true;
			}
			
			//
			// Set the computed scale to the maximum value.
			//
			if (hasComputedScaleHigherThanMax)
			{
				status.addStatus(SpecificationStatus.StatusType.WarningScaleOutOfMaxRange);
				warningDetected = true;
			}
			
			//
			// Set the computed scale to the minimum value.
			//
			if (hasComputedScaleLowerThanMin)
			{
				status.addStatus(SpecificationStatus.StatusType.WarningScaleOutOfMinRange);
				warningDetected = true;
			}
			
			//
			// check if a protected file is imported in the application
			//
			if (hasDocProtectedRestriction)
			{
				status.addStatus(SpecificationStatus.StatusType.WarningFileIsProtectedAndMultipage);
				warningDetected = true;
			}
			
			//
			// Check for all possible fold restrictions
			//
			if (printSpec.getFinishingSpecification().getOutputDelivery().equals(OutputDelivery.Value.FoldedDelivery))
			{
				// Only the fold restriction decides here; the combined type and size case reports
				// only ErrorFoldMediaType.
				switch (foldRestriction)
				{
					
					case CannotFoldOrientation:
						status.addStatus(SpecificationStatus.StatusType.WarningLegendNotOnTop);
						warningDetected = true;
						break;
					case CannotFoldMediaType:
						status.addStatus(SpecificationStatus.StatusType.ErrorFoldMediaType);
						errorDetected = true;
						break;
					case CannotFoldMediaSize:
						status.addStatus(SpecificationStatus.StatusType.ErrorFoldMediaSize);
						errorDetected = true;
						break;
					case CannotFoldMediaTypeAndSize:
						status.addStatus(SpecificationStatus.StatusType.ErrorFoldMediaType);
						errorDetected = true;
						break;
					default:
						break;
				}
				
				// Get the settings needed to check if
				// there is any restrictions with the current submit
				FoldType foldType = printSpec.getFinishingSpecification().getFoldType();
				FoldMethod foldMethod = printSpec.getFinishingSpecification().getFoldMethod();
				FoldDelivery foldDelivery = printSpec.getFinishingSpecification().getFoldDelivery();
				BindingStripOption bindingStripOption = printSpec.getFinishingSpecification().getBindingStripOption();
				
				//
				// Check if the fold type value is not null
				//
				if (foldType != null && foldType.getValue() != null)
				{
					// checks if foldType equals fold & reinforce
					if (foldType.equals(FoldType.Value.FoldAndReinforce))
					{
						// A binding strip with fold and reinforce is an error unless the context
						// for this printer is connected to a PLC printer.
						if (bindingStripOption != null && bindingStripOption.equals(BindingStripOption.Value.Present) && !PublisherContextManager.getInstance(printerName).isConnectedToPlcPrinter())
						{
							status.addStatus(SpecificationStatus.StatusType.ErrorFoldTypeDisallowsBindingStrip);
							errorDetected = true;
						}
						
						// DIN takes precedence. BackPanelCovered is imposed only when DIN is
						// unsupported.
						if (foldMethod.isValueSupported(FoldMethod.Value.DIN) && !foldMethod.equals(FoldMethod.Value.DIN))
						{
							status.addStatus(SpecificationStatus.StatusType.ErrorFoldTypeImposesFoldMethodDIN);
							errorDetected = true;
						}
						else if (!foldMethod.isValueSupported(FoldMethod.Value.DIN) && foldMethod.isValueSupported(FoldMethod.Value.BackPanelCovered) && !foldMethod.equals(FoldMethod.Value.BackPanelCovered))
						{
							status.addStatus(SpecificationStatus.StatusType.ErrorFoldTypeImposesFoldMethodBackPanelCovered);
							errorDetected = true;
						}
					}
					// checks if foldType equals fold & punch
					else if (foldType.equals(FoldType.Value.FoldAndPunch))
					{
						// Fold and punch rejects the Ericsson fold method and stacker delivery,
						// and each is reported separately.
						if (foldMethod.equals(FoldMethod.Value.Ericsson))
						{
							status.addStatus(SpecificationStatus.StatusType.ErrorFoldTypePunchingImposesFoldMethod);
							errorDetected = true;
						}
						
						if (foldDelivery.equals(FoldDelivery.Value.Stacker))
						{
							status.addStatus(SpecificationStatus.StatusType.ErrorFoldTypePunchingImposesFoldDelivery);
							errorDetected = true;
						}
					}
				}
			}
			// Check for all possible tdt restrictions
			else if (printSpec.getFinishingSpecification().getOutputDelivery().getValue() == OutputDelivery.Value.IntegratedReceivingTray)
			{
				switch (outputRestriction)
				{
					case CannotTDTMediaType:
						status.addStatus(SpecificationStatus.StatusType.ErrorOutputTDT);
						errorDetected = true;
						break;
					default:
						break;
				}
			}
			
			// Leading and trailing edge strips require the sheet to be taken from a roll
			boolean isTrayFeed = printSpec.getMediaSpecification().getMediaSelection().isSheetTakenInTray();
			boolean isManualFeed = printSpec.getMediaSpecification().getMediaSelection().isSheetTakenInManualFeeder();
			
			boolean hasLeadingEdge = printSpec.getLayoutSpecification().getLeadingEdge() != 0;
			boolean hasTrailingEdge = printSpec.getLayoutSpecification().getTrailingEdge() != 0;
			
			if ((isTrayFeed || isManualFeed) && (hasLeadingEdge || hasTrailingEdge))
			{
				// This sets errorDetected, so for several specifications it makes the combined
				// status an error.
				status.addStatus(SpecificationStatus.StatusType.ErrorAdditionalStripsImposesRollSource);
				errorDetected = true;
			}
			
			printSpec.setSpecificationStatus(status);
			// After the loop this holds the last processed specification's status, which is what a
			// single-entry map returns.
			combinedStatus = status;
		}
		// Create combined status for multiple compositions
		if (documentData.size() > 1)
		{
			// The hardware constraints come from the last processed specification.
			HardwareConstraints hwc = (combinedStatus != null) ? combinedStatus.getHardwareConstraints() : HardwareConstraints.defaultConstraints();
			combinedStatus = new SpecificationStatus(hwc);
			
			// An error outranks a warning. The combined status only carries a generic flag; the
			// details stay on each specification.
			if (errorDetected)
			{
				combinedStatus.addStatus(SpecificationStatus.StatusType.ErrorUndefined);
			}
			else if (warningDetected)
			{
				combinedStatus.addStatus(SpecificationStatus.StatusType.WarningUndefined);
			}
		}
		
		return combinedStatus;
	}
}
