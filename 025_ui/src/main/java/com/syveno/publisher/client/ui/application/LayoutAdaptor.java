/*
 * Builds replacement PrintProfile objects from a composed document's or template's current print
 * profile when the scale mode, scale value or image rotation changes, and turns a rotation choice
 * into an output orientation on a DocumentModel. Both buildNewPrintProfile variants start from a
 * clone of the old layout profile, derive a new transformation profile, and assemble a new
 * PrintProfile that passes the other six sub-profiles of the old one through as they are. Scale
 * modes are stored in the scale profile as the integer codes of scaleModeToTransformation, and
 * every check of a stored mode compares against the same mapping. Leaving "to custom width" (code
 * 4) for a rotation that is still open turns the mode into Custom (code 1) and restores the
 * custom-width value as the scale value.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.data.settings.OutputOrientation;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.LayoutProfile;
import com.syveno.publisher.client.data.template.LayoutProfile.ScaleProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.data.template.TransformationProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.DisplayItem;
import com.syveno.publisher.client.ui.composition.edition.tiles.rotation.RotationDisplayItem;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.LayoutSpecModel;
import com.syveno.publisher.client.ui.model.LayoutSpecModel.ScaleMode;
import com.syveno.publisher.client.ui.model.PrintSpecModel;

public class LayoutAdaptor {
	/**
	 * Used only by the two-argument ComposedDocument overload; the template counterpart passes -1
	 * instead, which fails every value >= 0 check, so no scale value is written.
	 */
	private static int DEFAULT_SCALE_VALUE = 100000;

	/**
	 * With ToCustomWidth, Custom or ScaleToFit, DEFAULT_SCALE_VALUE is written into the scale
	 * profile.
	 */
	public static PrintProfile getPrintProfile(ComposedDocument cd, ScaleMode scaleMode) {
		return getPrintProfile(cd, DEFAULT_SCALE_VALUE, scaleMode);
	}

	/**
	 * Because -1 is passed, ToCustomWidth keeps the cloned transformation profile and writes no
	 * width, so only the mode code (and the sheet size for ScaleFitToSheet) changes.
	 */
	public static PrintProfile getPrintProfile(Template template, ScaleMode scaleMode) {
		return getPrintProfile(template, -1, scaleMode);
	}

	/**
	 * applyOnTemplate false makes an open orientation policy follow the rotation the document's
	 * print layout applies on the printer.
	 */
	public static PrintProfile getPrintProfile(ComposedDocument cd, int value, ScaleMode scaleMode) {
		boolean applyOnTemplate = false;
		return buildNewPrintProfile(cd, value, scaleMode, applyOnTemplate, null);
	}

	public static PrintProfile getPrintProfile(ComposedDocument cd, int value, ScaleMode scaleMode, CutSheetSize standardSize) {
		boolean applyOnTemplate = false;
		return buildNewPrintProfile(cd, value, scaleMode, applyOnTemplate, standardSize);
	}


	/**
	 * applyOnTemplate true makes an open orientation policy become Rotate0, since a template has
	 * no printer rotation to follow.
	 */
	public static PrintProfile getPrintProfile(Template template, int value, ScaleMode scaleMode) {
		boolean applyOnTemplate = true;
		return buildNewPrintProfile(template, value, scaleMode, applyOnTemplate, null);
	}

	public static PrintProfile getPrintProfile(Template template, int value, ScaleMode scaleMode, CutSheetSize standardSize) {
		boolean applyOnTemplate = true;
		return buildNewPrintProfile(template, value, scaleMode, applyOnTemplate, standardSize);
	}

	/**
	 * The source must be a ComposedDocument or a Template; only a document supplies
	 * rotationAppliedOnPrinter, so for a template it stays null.
	 */
	private static PrintProfile buildNewPrintProfile(Object source, int value,
			ScaleMode scaleMode, boolean applyOnTemplate, CutSheetSize standardSize) {
		PrintProfile oldPrintProfile = null;
		RotationAppliedOnPrinter rotationAppliedOnPrinter = null;

		if (source instanceof ComposedDocument) {
			oldPrintProfile = ((ComposedDocument) source).getPrintIntent().getPrintProfile();
			rotationAppliedOnPrinter = ((ComposedDocument) source).getPrintSpecification().getAbleData().getPrintLayout().rotationAppliedOnPrinter;
		}

		if (source instanceof Template) {
			oldPrintProfile = ((Template) source).getPrintProfile();
		}

		TransformationProfile oldTransformationProfile = oldPrintProfile.getTransformationProfile();
		LayoutProfile oldLayoutProfile = oldPrintProfile.getLayoutProfile();
		LayoutProfile newLayoutProfile = oldLayoutProfile.clone();
		TransformationProfile newTransformationProfile;

		// The transformation profile stays a plain clone unless ToCustomWidth with a non-negative
		// value rebuilds it below.
		newTransformationProfile = oldTransformationProfile.clone();

		// Example: a document whose printer rotation is Rotate90 and whose policy is DontCare gets
		// Rotate90 and the value as its custom width; the same call on a template gets Rotate0.
		if (scaleMode.equals(ScaleMode.ToCustomWidth) && value >= 0) {
			newTransformationProfile = buildTransformationProfile(oldTransformationProfile, rotationAppliedOnPrinter, applyOnTemplate);
			newLayoutProfile.getScaleProfile().setCustomWidthValue(value);
		}

		// Custom and ScaleToFit both store the value as the default scale value; OneToOne and
		// ReduceToFit write no value at all.
		if ((scaleMode.equals(ScaleMode.Custom) || scaleMode.equals(ScaleMode.ScaleToFit)) && value >= 0) {
			newLayoutProfile.getScaleProfile().setDefaultScaleValue(value);
		}

		// Needs a non-null standardSize, which only the four-argument overloads supply; its long
		// edge, short edge and friendly name are copied in.
		if (scaleMode.equals(ScaleMode.ScaleFitToSheet)) {
			newLayoutProfile.getScaleProfile().setStandardSizeLongEdge(standardSize.getLongEdgeLength());
			newLayoutProfile.getScaleProfile().setStandardSizeShortEdge(standardSize.getShortEdgeWidth());
			newLayoutProfile.getScaleProfile().setStandardSizeID(standardSize.getFriendlyName());
		}

		// The mode code is written for every mode, even when the value was negative and skipped.
		newLayoutProfile.getScaleProfile().setDefaultScaleMode(LayoutAdaptor.scaleModeToTransformation(scaleMode));

		// Only the transformation and layout profiles are new; the other six are taken from the
		// old profile.
		return new PrintProfile(
				oldPrintProfile.getMediaSelectionProfile(),
				newTransformationProfile,
				oldPrintProfile.getInputOrientationProfile(),
				oldPrintProfile.getEmulationsProfile(),
				newLayoutProfile,
				oldPrintProfile.getRenderingProfile(),
				oldPrintProfile.getFinishingProfile(),
				oldPrintProfile.getStampingProfile());
	}

	/**
	 * Policies that leave orientation open (DontCare, long edge first, short edge first) are
	 * replaced by a fixed rotation; a policy that is already a fixed rotation is kept.
	 */
	private static TransformationProfile buildTransformationProfile(TransformationProfile oldTransformationProfile, RotationAppliedOnPrinter rotationAppliedOnPrinter, boolean templateEdition) {
		ImageOrientationPolicy oldImageOrientationPolicy = oldTransformationProfile.getImageOrientationPolicy();
		ImageOrientationPolicy newImageOrientationPolicy = oldImageOrientationPolicy;

		// For a document, the fixed rotation mirrors the printer rotation; if that is null or not
		// one of the four listed values, the open policy is kept.
		if (!templateEdition) {
			if (oldImageOrientationPolicy == ImageOrientationPolicy.DontCare
					|| oldImageOrientationPolicy == ImageOrientationPolicy.PrintLongEdgeFirst
					|| oldImageOrientationPolicy == ImageOrientationPolicy.PrintShortEdgeFirst) {

				if (rotationAppliedOnPrinter == RotationAppliedOnPrinter.Rotate0) {
					newImageOrientationPolicy = ImageOrientationPolicy.Rotate0;
				} else if (rotationAppliedOnPrinter == RotationAppliedOnPrinter.Rotate90) {
					newImageOrientationPolicy = ImageOrientationPolicy.Rotate90;
				} else if (rotationAppliedOnPrinter == RotationAppliedOnPrinter.Rotate180) {
					newImageOrientationPolicy = ImageOrientationPolicy.Rotate180;
				} else if (rotationAppliedOnPrinter == RotationAppliedOnPrinter.Rotate270) {
					newImageOrientationPolicy = ImageOrientationPolicy.Rotate270;
				}
			} else {
				newImageOrientationPolicy = oldImageOrientationPolicy;
			}

		} else {
			// For a template, every open policy becomes Rotate0.
			if (oldImageOrientationPolicy == ImageOrientationPolicy.DontCare
					|| oldImageOrientationPolicy == ImageOrientationPolicy.PrintLongEdgeFirst
					|| oldImageOrientationPolicy == ImageOrientationPolicy.PrintShortEdgeFirst) {

				newImageOrientationPolicy = ImageOrientationPolicy.Rotate0;
			} else {
				newImageOrientationPolicy = oldImageOrientationPolicy;
			}
		}

		// Scale factor, orientation preference and the productive flag are carried over; only the
		// orientation policy can differ.
		return TransformationProfile.exact(oldTransformationProfile.getScaleFactor(),
				newImageOrientationPolicy,
				oldTransformationProfile.getOrientationPreference(),
				oldTransformationProfile.isProductiveCapable());
	}

	/**
	 * Codes 0 to 5 are what the scale profile stores as its default scale mode, and stored modes
	 * are compared by these numbers.
	 */
	private static int scaleModeToTransformation(LayoutSpecModel.ScaleMode scaleMode) {


		switch (scaleMode) {
		case OneToOne:
			return 0;
		case Custom:
			return 1;
		case ReduceToFit:
			return 2;
		case ScaleToFit:
			return 3;
		case ToCustomWidth:
			return 4;
		case ScaleFitToSheet:
			return 5;
		}

		// Reached only for a mode that has no case above; it falls back to the ScaleToFit code 3.
		return 3; //ScaleToFit

	}

	/**
	 * Applies a rotation selection to the template's current print profile.
	 */
	public static PrintProfile getPrintProfile(Template template, Object selectedItem) {
		return buildNewPrintProfile(template.getPrintProfile(), selectedItem);
	}

	/**
	 * Applies a rotation selection to the document's current print profile.
	 */
	public static PrintProfile getPrintProfile(ComposedDocument cd, Object selectedItem) {
		return buildNewPrintProfile(cd.getPrintIntent().getPrintProfile(), selectedItem);
	}


	/**
	 * Example: stored mode 4, new policy DontCare, custom width 300, minimum cut length 200 gives
	 * scale value 300 and mode 1; with width 150 the previous default scale value is kept and the
	 * mode still becomes 1.
	 */
	private static PrintProfile buildNewPrintProfile(PrintProfile oldPrintProfile, Object selectedItem) {
		LayoutProfile oldLayoutProfile = oldPrintProfile.getLayoutProfile();
		LayoutProfile newLayoutProfile = oldLayoutProfile.clone();
		TransformationProfile oldTransformationProfile = oldPrintProfile.getTransformationProfile();
		// A selection that is not a DisplayItem yields DontCare.
		TransformationProfile newTransformationProfile = buildTransformationProfile(selectedItem, oldTransformationProfile);
		ImageOrientationPolicy imageOrientationPolicy = newTransformationProfile.getImageOrientationPolicy();
		//When the orientation is long edge first, short edge first or automatic and current Scale mode is 'Scale to Custom'
		ScaleProfile scaleProfile = newLayoutProfile.getScaleProfile();
		if (scaleProfile.getDefaultScaleMode() == LayoutAdaptor.scaleModeToTransformation(ScaleMode.ToCustomWidth)
				&& (imageOrientationPolicy == ImageOrientationPolicy.PrintLongEdgeFirst
						|| imageOrientationPolicy == ImageOrientationPolicy.PrintShortEdgeFirst
						|| imageOrientationPolicy == ImageOrientationPolicy.DontCare)) {


			// The minimum cut length comes from the hardware constraints of the server's default
			// submission queue.
			int minCustomWidth = PublisherContextManager.getInstance().getServerConfiguration().getDefaultSubmissionQueue().getHardwareConstraints().getMinCutLength();

			/*If Scale Mode == Scale to Custom width we have to restore custom width scale when
			it is not less than min cut length*/
			newLayoutProfile
			.getScaleProfile()
			.setDefaultScaleValue(
					scaleProfile.getScaleToCustomWidthValue() < minCustomWidth
					? scaleProfile.getDefaultScaleValue()
							: scaleProfile.getScaleToCustomWidthValue());

			// Switching to Custom means a fixed rotation leaves mode 4 in place, while an open one
			// always ends in mode 1.
			newLayoutProfile.getScaleProfile().setDefaultScaleMode(LayoutAdaptor.scaleModeToTransformation(ScaleMode.Custom));
		}

		return new PrintProfile(
						oldPrintProfile.getMediaSelectionProfile(),
						newTransformationProfile,
						oldPrintProfile.getInputOrientationProfile(),
						oldPrintProfile.getEmulationsProfile(),
						newLayoutProfile,
						oldPrintProfile.getRenderingProfile(),
						oldPrintProfile.getFinishingProfile(),
						oldPrintProfile.getStampingProfile());

	}

	/**
	 * Accepts a RotationDisplayItem (unwrapped to its value), a RotationIntent or an
	 * ImageOrientationPolicy and sets the layout spec model's output orientation; fixed choices
	 * use Manual mode and Automatic uses Automatic. The upside-down flag is kept from the current
	 * output orientation, or false if there is none.
	 */
	public static void updateDocumentModel(Object selectedItem, DocumentModel documentModel) {
		PrintSpecModel printSpectModel = documentModel.getPrintSpecModel();
		boolean isUpSideDown = printSpectModel.getLayoutSpecModel().getOutputOrientationValue() != null
				? printSpectModel.getLayoutSpecModel().getOutputOrientationValue().isUpSideDown()
				: false;

		if (selectedItem instanceof RotationDisplayItem) {
			selectedItem = ((RotationDisplayItem)selectedItem).getValue();	
		}


		// Portrait is judged from the first page only: width below height; missing attributes or a
		// square page count as landscape.
		PageAttributes pageAttributes = documentModel.getSelectedDocument().getDocumentAttributes().getPageAttributes(0);
		boolean isPrintLayoutPortrait = false;
		if (pageAttributes != null && pageAttributes.getWidth() < pageAttributes.getHeight()) {
			isPrintLayoutPortrait = true;
		}

		LayoutProfile newLayoutProfile =  documentModel.getSelectedDocument().getPrintIntent().getPrintProfile().getLayoutProfile().clone();


		// Short edge and long edge choices are absolute and do not depend on page shape.
		if (selectedItem.equals(RotationDisplayItem.RotationIntent.ShortEdgeFirst)
				|| selectedItem.equals(ImageOrientationPolicy.PrintShortEdgeFirst)) {
			if (newLayoutProfile.getScaleProfile().getDefaultScaleMode() == LayoutAdaptor.scaleModeToTransformation(ScaleMode.ToCustomWidth)) {
				resetScaleToCustom(newLayoutProfile);
			}
			printSpectModel.getLayoutSpecModel().setOutputOrientation(LayoutSpecModel.OutputOrientationMode.Manual, OutputOrientation.shortEdgeFirst(isUpSideDown));

		} else if (selectedItem.equals(RotationDisplayItem.RotationIntent.LongEdgeFirst)
				|| selectedItem.equals(ImageOrientationPolicy.PrintLongEdgeFirst)) {

			if (newLayoutProfile.getScaleProfile().getDefaultScaleMode() == LayoutAdaptor.scaleModeToTransformation(ScaleMode.ToCustomWidth)) {
				resetScaleToCustom(newLayoutProfile);
			}
			printSpectModel.getLayoutSpecModel().setOutputOrientation(LayoutSpecModel.OutputOrientationMode.Manual, OutputOrientation.longEdgeFirst(isUpSideDown));

		} else if (selectedItem.equals(RotationDisplayItem.RotationIntent.Rotate0)
				|| selectedItem.equals(ImageOrientationPolicy.Rotate0)) {

			// Example: a 210 by 297 portrait page at Rotate0 prints short edge first; a landscape
			// page prints long edge first.
			OutputOrientation outputOrientation = isPrintLayoutPortrait ?
					OutputOrientation.shortEdgeFirst(isUpSideDown) :
						OutputOrientation.longEdgeFirst(isUpSideDown);

					printSpectModel.getLayoutSpecModel().setOutputOrientation(LayoutSpecModel.OutputOrientationMode.Manual, outputOrientation);

		} else if (selectedItem.equals(RotationDisplayItem.RotationIntent.Rotate90)
				|| selectedItem.equals(ImageOrientationPolicy.Rotate90)) {

			// A quarter turn swaps the edge: portrait prints long edge first, landscape short edge
			// first.
			OutputOrientation outputOrientation = isPrintLayoutPortrait ?
					OutputOrientation.longEdgeFirst(isUpSideDown) :
						OutputOrientation.shortEdgeFirst(isUpSideDown);

					printSpectModel.getLayoutSpecModel().setOutputOrientation(LayoutSpecModel.OutputOrientationMode.Manual, outputOrientation);

		} else if (selectedItem.equals(RotationDisplayItem.RotationIntent.Rotate180)) {

			// A half turn leaves the leading edge as at Rotate0; only the RotationIntent form is
			// matched here.
			OutputOrientation outputOrientation = isPrintLayoutPortrait ?
					OutputOrientation.shortEdgeFirst(isUpSideDown) :
						OutputOrientation.longEdgeFirst(isUpSideDown);

					printSpectModel.getLayoutSpecModel().setOutputOrientation(LayoutSpecModel.OutputOrientationMode.Manual, outputOrientation);

		} else if (selectedItem.equals(RotationDisplayItem.RotationIntent.Rotate270)) {

			// Like Rotate90, a three-quarter turn swaps the leading edge; only the RotationIntent
			// form is matched.
			OutputOrientation outputOrientation = isPrintLayoutPortrait ?
					OutputOrientation.longEdgeFirst(isUpSideDown) :
						OutputOrientation.shortEdgeFirst(isUpSideDown);

					printSpectModel.getLayoutSpecModel().setOutputOrientation(LayoutSpecModel.OutputOrientationMode.Manual, outputOrientation);

		}  else if (selectedItem.equals(RotationDisplayItem.RotationIntent.Automatic)) {
			// A selection that matches none of the branches leaves the model unchanged.
			if (newLayoutProfile.getScaleProfile().getDefaultScaleMode() == LayoutAdaptor.scaleModeToTransformation(ScaleMode.ToCustomWidth)) {
				resetScaleToCustom(newLayoutProfile);
			}
			printSpectModel.getLayoutSpecModel().setOutputOrientation(LayoutSpecModel.OutputOrientationMode.Automatic, OutputOrientation.automatic(isUpSideDown));

		}

	}

	/**
	 * Restores the custom-width value as the default scale value and sets the mode code to Custom
	 * (1).
	 */
	private static void resetScaleToCustom(LayoutProfile newLayoutProfile) {
		ScaleProfile scaleProfile = newLayoutProfile.getScaleProfile();
		/*If Scale Mode == Scale to Custom width we have to restore custom width scale when
		we are switching orientation: Automatic, Always Short edge, Always Long Edge.*/
		newLayoutProfile
		.getScaleProfile()
		.setDefaultScaleValue(scaleProfile.getScaleToCustomWidthValue());

		newLayoutProfile
		.getScaleProfile()
		.setScaleToCustomWidthValue(scaleProfile.getScaleToCustomWidthValue());


		newLayoutProfile
		.getScaleProfile()
		.setDefaultScaleMode(LayoutAdaptor.scaleModeToTransformation(ScaleMode.Custom));
	}

	/**
	 * The DisplayItem's value is compared by identity with each RotationIntent; any other item or
	 * value gives DontCare.
	 */
	private static TransformationProfile buildTransformationProfile(Object selectedItem, TransformationProfile oldTransformationProfile) {
		ImageOrientationPolicy newImageOrientationPolicy = ImageOrientationPolicy.DontCare;

		if (selectedItem instanceof DisplayItem) {
			if (((DisplayItem) selectedItem).getValue() == RotationDisplayItem.RotationIntent.ShortEdgeFirst) {
				newImageOrientationPolicy = ImageOrientationPolicy.PrintShortEdgeFirst;
			} else if (((DisplayItem) selectedItem).getValue() == RotationDisplayItem.RotationIntent.LongEdgeFirst) {
				newImageOrientationPolicy = ImageOrientationPolicy.PrintLongEdgeFirst;
			}else if (((DisplayItem) selectedItem).getValue() == RotationDisplayItem.RotationIntent.Rotate0) {
				newImageOrientationPolicy = ImageOrientationPolicy.Rotate0;
			}else if (((DisplayItem) selectedItem).getValue() == RotationDisplayItem.RotationIntent.Rotate90) {
				newImageOrientationPolicy = ImageOrientationPolicy.Rotate90;
			}else if (((DisplayItem) selectedItem).getValue() == RotationDisplayItem.RotationIntent.Rotate180) {
				newImageOrientationPolicy = ImageOrientationPolicy.Rotate180;
			}else if (((DisplayItem) selectedItem).getValue() == RotationDisplayItem.RotationIntent.Rotate270) {
				newImageOrientationPolicy = ImageOrientationPolicy.Rotate270;
			} else if (((DisplayItem) selectedItem).getValue() == RotationDisplayItem.RotationIntent.Automatic) {
				newImageOrientationPolicy = ImageOrientationPolicy.DontCare;
			}
		}

		return TransformationProfile.exact(oldTransformationProfile.getScaleFactor(),
				newImageOrientationPolicy,
				oldTransformationProfile.getOrientationPreference(),
				oldTransformationProfile.isProductiveCapable());
	}
}
