/*
 * Decides how a folded print is oriented and aligned: which rotation the image gets, which corner
 * the folder folds toward, where the image sits on the media and whether the legend ends up on top
 * of the folded packet. The inputs are the print profile, the first page's attributes and the
 * hardware constraints of the printer's default submission queue, reached through
 * PublisherContextManager.getInstance with the printer name from a SpecifiedQueueAssignation. A
 * legend corner from computeLegendPosition and a fold corner are fed through lookup tables to pick
 * a rotation, and an Extra180 correction may add half a turn. Every method is static, and the only
 * shared state is two lists filled once in static blocks whose order the index arithmetic depends
 * on.
 */
package com.syveno.publisher.client.logic.able;

import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.composition.PrintIntent;
import com.syveno.publisher.client.data.composition.SpecifiedQueueAssignation;
import com.syveno.publisher.client.data.layout.PrintLayout;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.data.resources.FinisherDescription;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.FoldLegendPosition;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.TopFoldedPacket;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.util.ArrayList;
import java.util.List;

public class FoldingHelper {
	/**
	 * Thousandths of a point per millimetre, 1000 * 72 / 25.4. convertFromPointsToMM divides by
	 * it, so 595276 units round to 210 mm.
	 */
	private final static double MM_TO_THOUSAND_OF_POINT = 2834.645669291339;
	/**
	 * Upper bound in mm, exclusive, on the media height in shouldForceA4ToLongEdgeFirst.
	 */
	private final static int ESTE_SHEET_LENGTH = 420;
	/**
	 * Millimetre value compared, after rounding, with the minimum cut length, the media height and
	 * the page sides in the A4 checks.
	 */
	private static final int A4_WIDTH = 210;
	/**
	 * Both model constants must appear as substrings of the queue's friendly printer name for
	 * isPlotWave900 to be true.
	 */
	private static final String PRINTER_MODEL_NUMBER = "900";
	private static final String PRINTER_MODEL_NAME = "PlotWave";
	/**
	 * Scales the millimetre serie bounds up to the thousandths that isExpectedAfnorSerie gets from
	 * page sizes.
	 */
	private final static int THOUSANDS_OF_MILIMETERS = 1000;
	/**
	 * The default scale value is divided by this, so 100000 means a scale of 1.0 in
	 * isTooSmallToFold.
	 */
	private static final double SCALE_DIVIDER = 100000d;

	/**
	 * Inclusive millimetre ranges for the four AFNOR series, tested against the page's shorter
	 * side. A value that falls between two ranges, such as 305.5, or outside all of them matches
	 * no serie. Printer margins widen the ranges at run time.
	 */
	private final static double S0_START = 611;
	private final static double S0_END = 914;
	private final static double S1_START = 458;
	private final static double S1_END = 610;
	private final static double S2_START = 306;
	private final static double S2_END = 457;
	private final static double S3_START = 279;
	private final static double S3_END = 305;
	/**
	 * With MILLIMETER_PER_INCH this turns a page size in thousandths of a point into thousandths
	 * of a millimetre: 25.4 * size / 72.
	 */
	private final static double DTPPOINT_PER_INCH = 72;
	private final static double MILLIMETER_PER_INCH = 25.4;
	/**
	 * Media width in mm at or above which an AFNOR fold on a PLC printer folds toward TopLeft,
	 * below it toward BottomLeft.
	 */
	private final static double AFNOR_S0_MEDIA_LIMIT_FOR_PLC_FOLD = 840;
	/**
	 * Compared directly with the scaled page width and height in isTooSmallToFold, so they are in
	 * the same units as the page attributes.
	 */
	private final static Integer ARCHA_WIDTH = 648000;
	private final static Integer ARCHA_HEIGHT = 864000;
	/**
	 * The order TopLeft, BottomLeft, BottomRight, TopRight is relied on by rotateLegend, where one
	 * index step is one quarter turn of the legend. Reordering the adds would change every rotated
	 * legend.
	 */
	final static List<LegendPosition.Value> FOLD_LEGEND_CORNERS = new ArrayList<LegendPosition.Value>();
	static {
		FOLD_LEGEND_CORNERS.add(LegendPosition.Value.TopLeft);
		FOLD_LEGEND_CORNERS.add(LegendPosition.Value.BottomLeft);
		FOLD_LEGEND_CORNERS.add(LegendPosition.Value.BottomRight);
		FOLD_LEGEND_CORNERS.add(LegendPosition.Value.TopRight);
	}

	/**
	 * The index of each entry times 90 gives its angle in degrees, which addCorrection uses to add
	 * 180 and map back. The four adds must stay in this order.
	 */
	final static List<ImageOrientationPolicy> ROTATION = new ArrayList<ImageOrientationPolicy>();
	static {
		ROTATION.add(ImageOrientationPolicy.Rotate0);
		ROTATION.add(ImageOrientationPolicy.Rotate90);
		ROTATION.add(ImageOrientationPolicy.Rotate180);
		ROTATION.add(ImageOrientationPolicy.Rotate270);
	}

	/**
	 * True only when the default queue's folder family equals the constant compared below, the
	 * profile's fold legend position is TopLeft and delivery is folded. isOceStandardFolding is
	 * the same test with BottomLeft. A missing fold legend position gives false.
	 */
	public static boolean isOceAlternativeFolding(ComposedDocument document) {
		HardwareConstraints hwConstraints = PublisherContextManager.getInstance(((SpecifiedQueueAssignation) document.getPrintIntent().getQueueAssignation()).getPrinterName())
				.getServerConfiguration().getDefaultSubmissionQueue().getHardwareConstraints();
		FoldLegendPosition foldLegendPosition = document.getPrintIntent().getPrintProfile().getFinishingProfile().getFinishingOptionsProfile().getFoldLegendPosition();
		
		return FolderFamily.OceFolder == hwConstraints.getSupportedFolderFamily() 
				&& foldLegendPosition != null 
				&& FoldLegendPosition.Value.TopLeft == foldLegendPosition.getValue()
				&& isFoldedDelivery(document);
	}
	
	/**
	 * Same test as isOceAlternativeFolding, except that the fold legend position must be
	 * BottomLeft.
	 */
	public static boolean isOceStandardFolding(ComposedDocument document) {
		HardwareConstraints hwConstraints = PublisherContextManager.getInstance(((SpecifiedQueueAssignation) document.getPrintIntent().getQueueAssignation()).getPrinterName())
				.getServerConfiguration().getDefaultSubmissionQueue().getHardwareConstraints();
		FoldLegendPosition foldLegendPosition = document.getPrintIntent().getPrintProfile().getFinishingProfile().getFinishingOptionsProfile().getFoldLegendPosition();
		
		return FolderFamily.OceFolder == hwConstraints.getSupportedFolderFamily() 
				&& foldLegendPosition != null 
				&& FoldLegendPosition.Value.BottomLeft == foldLegendPosition.getValue()
				&& isFoldedDelivery(document);
	}
	
	/**
	 * The Este auto-rotation case is tried first, so a printer that would match both branches gets
	 * computeRotationForEste. Anything else keeps the caller's initialPolicy.
	 */
	public static ImageOrientationPolicy getImageOrientationPolicy(ComposedDocument document, String printerName, ImageOrientationPolicy initialPolicy) {
		if (isEsteFolderAndAutomaticRotation(document.getPrintIntent())) {
			return computeRotationForEste(document);

		} else if (isPLCsWithFoldedDelivery(document)) {
			return computeRotationForPLCs(document, printerName);

		} 
		return initialPolicy;

	}

	/**
	 * When the printer is an Este folder, the rotation comes from computeAutoRotation with the
	 * profile's fold corner. Otherwise the profile's own image orientation policy is returned
	 * unchanged. The fold corner is read before that check, so the profile must carry a fold
	 * legend position.
	 */
	public static ImageOrientationPolicy computeRotationForEste(ComposedDocument composedDocument) {
		PrintProfile printProfile = composedDocument.getPrintIntent().getPrintProfile();

		FoldLegendPosition.Value foldCorner = printProfile.getFinishingProfile().getFinishingOptionsProfile().getFoldLegendPosition().getValue();

		if (isEsteFolder(composedDocument.getPrintIntent())) {
			return computeAutoRotation(composedDocument, foldCorner);
		} else {
			return printProfile.getTransformationProfile().getImageOrientationPolicy();
		}

	}

	/**
	 * Keeps the profile policy unless a legend corner is known and the policy is one of the
	 * automatic ones. DontCare uses the full table. Short-edge-first on a portrait page, or
	 * long-edge-first on a landscape page, uses the same-orientation table. Any other automatic
	 * combination uses the different-orientation table. The chosen rotation then goes through
	 * addCorrection.
	 */
	private static ImageOrientationPolicy computeAutoRotation(ComposedDocument composedDocument, FoldLegendPosition.Value foldCorner) {
		PrintProfile printProfile = composedDocument.getPrintIntent().getPrintProfile();
		LegendPosition.Value legendPosition = computeLegendPosition(composedDocument);

		ImageOrientationPolicy imageOrientationPolicy = printProfile.getTransformationProfile().getImageOrientationPolicy();
		// With no legend corner, for example when the legend mode is None and the document gives
		// none, there is nothing to align to the fold corner.
		if (null != legendPosition && isAutoImageOrientationPolicy(composedDocument.getPrintIntent())) {
			ImageOrientationPolicy computedImageOrientation = null;
			if (ImageOrientationPolicy.DontCare == imageOrientationPolicy) {
				computedImageOrientation = getCornerDependantAutomaticRotation(foldCorner, legendPosition);
			} else if ((ImageOrientationPolicy.PrintShortEdgeFirst == imageOrientationPolicy && isPortrait(composedDocument))
					|| (ImageOrientationPolicy.PrintLongEdgeFirst == imageOrientationPolicy && !isPortrait(composedDocument))) {
				// isPortrait counts a square or missing first page as landscape, so
				// long-edge-first with such a page takes this branch.
				computedImageOrientation = getCornerDependantRotationForSameOrientation(foldCorner, legendPosition);
			} else {
				computedImageOrientation = getCornerDependantRotationForDifferentOrientation(foldCorner, legendPosition);
			}
			// The correction is applied after the table lookup. A null from the tables stays null
			// and the profile policy is kept on the next line.
			computedImageOrientation = addCorrection(printProfile, computedImageOrientation);
			imageOrientationPolicy = (null == computedImageOrientation) ? imageOrientationPolicy : computedImageOrientation;
		}
		return imageOrientationPolicy;
	}

	/**
	 * Yields only quarter turns. For each legend corner, one fold corner gives Rotate270 and every
	 * other corner gives Rotate90. For example, legend BottomLeft with fold corner TopLeft gives
	 * Rotate270, and with BottomRight it gives Rotate90. A legend outside the four cases returns
	 * null.
	 */
	private static ImageOrientationPolicy getCornerDependantRotationForDifferentOrientation(FoldLegendPosition.Value foldCorner, LegendPosition.Value legendPosition) {
		ImageOrientationPolicy imageOrientationPolicy = null;
		switch (legendPosition) {
		case BottomLeft:
			switch (foldCorner) {
			case TopLeft: 
				imageOrientationPolicy = ImageOrientationPolicy.Rotate270;
				break;
			default:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate90;
				break;
			}
			break;
		case BottomRight:
			switch (foldCorner) {
			case BottomLeft: 
				imageOrientationPolicy = ImageOrientationPolicy.Rotate270;
				break;
			default:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate90;
				break;
			}
			break;
		case TopLeft:
			switch (foldCorner) {
			case TopRight: 
				imageOrientationPolicy = ImageOrientationPolicy.Rotate270;
				break;
			default:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate90;
				break;
			}
			break;
		case TopRight:
			switch (foldCorner) {
			case BottomRight: 
				imageOrientationPolicy = ImageOrientationPolicy.Rotate270;
				break;
			default:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate90;
				break;
			}
			break;
		default:
			break;
		}
		return imageOrientationPolicy;
	}

	/**
	 * Yields only 0 or 180 degrees. Rotate180 is chosen when the fold corner is diagonally
	 * opposite the legend, for example legend BottomLeft with fold corner TopRight. Any other
	 * pairing keeps Rotate0. A legend outside the four cases returns null.
	 */
	private static ImageOrientationPolicy getCornerDependantRotationForSameOrientation(FoldLegendPosition.Value foldCorner, LegendPosition.Value legendPosition) {
		ImageOrientationPolicy imageOrientationPolicy = null;
		switch (legendPosition) {
		case BottomLeft:
			switch (foldCorner) {
			case TopRight: 
				imageOrientationPolicy = ImageOrientationPolicy.Rotate180;
				break;
			default:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate0;
				break;
			}
			break;
		case BottomRight:
			switch (foldCorner) {
			case TopLeft: 
				imageOrientationPolicy = ImageOrientationPolicy.Rotate180;
				break;
			default:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate0;
				break;
			}
			break;
		case TopLeft:
			switch (foldCorner) {
			case BottomRight: 
				imageOrientationPolicy = ImageOrientationPolicy.Rotate180;
				break;
			default:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate0;
				break;
			}
			break;
		case TopRight:
			switch (foldCorner) {
			case BottomLeft: 
				imageOrientationPolicy = ImageOrientationPolicy.Rotate180;
				break;
			default:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate0;
				break;
			}
			break;
		default:
			break;
		}
		return imageOrientationPolicy;
	}

	/**
	 * Full table: Rotate0 when the fold corner equals the legend corner, Rotate180 when it is
	 * diagonally opposite, and Rotate90 or Rotate270 for the two adjacent corners. For example,
	 * legend TopRight with fold corner TopLeft gives Rotate90 and with BottomRight gives
	 * Rotate270. Unlisted values leave null.
	 */
	private static ImageOrientationPolicy getCornerDependantAutomaticRotation(FoldLegendPosition.Value foldCorner, LegendPosition.Value legendPosition) {
		ImageOrientationPolicy imageOrientationPolicy = null;
		switch (legendPosition) {
		case BottomLeft:
			switch (foldCorner) {
			case TopLeft:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate270;
				break;
			case BottomLeft:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate0;
				break;
			case TopRight:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate180;
				break;
			case BottomRight:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate90;
				break;
			default:
				break;
			}
			break;
		case BottomRight:
			switch (foldCorner) {
			case TopLeft:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate180;
				break;
			case BottomLeft:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate270;
				break;
			case TopRight:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate90;
				break;
			case BottomRight:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate0;
				break;
			default:
				break;
			}
			break;
		case TopLeft:
			switch (foldCorner) {
			case TopLeft:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate0;
				break;
			case BottomLeft:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate90;
				break;
			case TopRight:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate270;
				break;
			case BottomRight:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate180;
				break;
			default:
				break;
			}
			break;
		case TopRight:
			switch (foldCorner) {
			case TopLeft:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate90;
				break;
			case BottomLeft:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate180;
				break;
			case TopRight:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate0;
				break;
			case BottomRight:
				imageOrientationPolicy = ImageOrientationPolicy.Rotate270;
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		return imageOrientationPolicy;
	}

	/**
	 * The cheaper policy test runs first, so the printer context is only consulted when the policy
	 * is automatic.
	 */
	public static boolean isEsteFolderAndAutomaticRotation(PrintIntent printIntent) {
		return isAutoImageOrientationPolicy(printIntent) && isEsteFolder(printIntent);
	}

	/**
	 * DontCare, PrintShortEdgeFirst and PrintLongEdgeFirst count as automatic. Explicit rotations
	 * and any other policy do not.
	 */
	private static boolean isAutoImageOrientationPolicy(PrintIntent printIntent) {

		ImageOrientationPolicy imageOrientationPolicy = printIntent.getPrintProfile().getTransformationProfile().getImageOrientationPolicy();

		return ImageOrientationPolicy.DontCare == imageOrientationPolicy || ImageOrientationPolicy.PrintShortEdgeFirst == imageOrientationPolicy
				|| ImageOrientationPolicy.PrintLongEdgeFirst == imageOrientationPolicy;
	}

	/**
	 * All four conditions must hold: folded delivery, the EsteFolder family on the default queue,
	 * a fold corner with a non-null value, and a finisher make-and-model that is not empty.
	 */
	public static boolean isEsteFolder(PrintIntent printIntent) {
		PrintProfile printProfile = printIntent.getPrintProfile();
		String printerName = ((SpecifiedQueueAssignation) printIntent.getQueueAssignation()).getPrinterName();

		FolderFamily supportedFolderFamily = PublisherContextManager.getInstance(printerName).getServerConfiguration().getDefaultSubmissionQueue().getHardwareConstraints().getSupportedFolderFamily();
		FinisherDescription description = PublisherContextManager.getInstance(printerName).getServerConfiguration().getDefaultSubmissionQueue().getQueueCapabilities()
				.getFoldProgramCatalogue().getFinisherDescription();
		// When the catalogue has no finisher description, the make-and-model stays empty and the
		// final check returns false.
		String finisherMakeAndModel = "";
		if (null != description) {
			finisherMakeAndModel = description.getFinisherMakeAndModel();
		}
		FoldLegendPosition foldCorner = printProfile.getFinishingProfile().getFinishingOptionsProfile().getFoldLegendPosition();
		// The delivery value comes from the print profile, while the folder family and finisher
		// come from the printer's default submission queue.
		return (printProfile.getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery().getValue() == OutputDelivery.Value.FoldedDelivery)
				&& supportedFolderFamily == FolderFamily.EsteFolder && foldCorner != null && foldCorner.getValue() !=  null && !finisherMakeAndModel.isEmpty();
	}

	/**
	 * Picks the corner where the drawing's legend sits. Mode None gives no corner. CadStandard
	 * gives BottomRight unless the image orientation is CadOrientation, in which case the CAD
	 * rules decide. Any other mode takes the profile's explicit legend position. A legend position
	 * in the document attributes then overrides whichever of these was found.
	 */
	private static LegendPosition.Value computeLegendPosition(ComposedDocument composedDocument) {
		LegendPosition.Value returnVal = null;

		InputOrientation inputOrientation = composedDocument.getPrintIntent().getPrintProfile().getInputOrientationProfile().getInputOrientation();

		// Even with mode None, a legend position from the document attributes below can still
		// supply a corner.
		if (inputOrientation.getLegendPositionMode().getValue() == LegendPositionMode.Value.None) {
			returnVal = null;
		} else if (inputOrientation.getLegendPositionMode().getValue() == LegendPositionMode.Value.CadStandard) {
			// BottomRight is used whenever the image orientation is not CadOrientation, whatever
			// the page shape.
			if (inputOrientation.getImageOrientation().getValue() != ImageOrientation.Value.CadOrientation) {
				returnVal = LegendPosition.Value.BottomRight;
			} else {
				returnVal = legendComputationForStandardAndNonStandard(composedDocument);
			}
		} else {
			// Any mode other than None and CadStandard reaches this branch, so the input
			// orientation must carry a legend position.
			returnVal = inputOrientation.getLegendPosition().getValue();
		}

		// The document's own legend position has the last word and maps one to one onto the
		// profile enum. A null attribute keeps the value computed above.
		DocumentAttributes.LegendPosition documentLegendPosition = composedDocument.getDocumentAttributes().getLegendPosition();
		if (documentLegendPosition != null) {
			switch (documentLegendPosition) {
			case BottomLeft:
				returnVal = LegendPosition.Value.BottomLeft;
				break;
			case BottomRight:
				returnVal = LegendPosition.Value.BottomRight;
				break;
			case TopLeft:
				returnVal = LegendPosition.Value.TopLeft;
				break;
			case TopRight:
				returnVal = LegendPosition.Value.TopRight;
				break;
			default:
				break;
			}
		}
		return returnVal;
	}

	/**
	 * A square printed area counts as landscape.
	 */
	private static boolean isPrintedAreaPortrait(PrintLayout printLayout) {
		return printLayout.printedArea.getWidth() < printLayout.printedArea.getHeight();
	}

	/**
	 * Returns true when the fold corner or the legend corner cannot be determined. Otherwise the
	 * legend corner is turned by the rotation the printer applies and compared with the fold
	 * corner. Example: legend BottomLeft (index 1) with Rotate90 becomes index 2, BottomRight, so
	 * the result is true only if the fold corner is BottomRight.
	 */
	public static boolean checkIfLegendIsOnTopOfFoldedPacket(ComposedDocument document, String printerName) {
		PrintProfile printProfile = document.getPrintIntent().getPrintProfile();
		FoldLegendPosition foldLegendPosition = printProfile.getFinishingProfile().getFinishingOptionsProfile().getFoldLegendPosition();
		// A profile without a fold legend position gives a null corner here, which the branches
		// below may replace.
		FoldLegendPosition.Value printerFoldCorner = foldLegendPosition != null ? foldLegendPosition.getValue() : null;
		// On a PLC printer the PLC fold corner replaces the profile value, even when the profile
		// set one, and it may itself be null.
		if (PublisherContextManager.getInstance(((SpecifiedQueueAssignation) document.getPrintIntent().getQueueAssignation()).getPrinterName()).isConnectedToPlcPrinter()) {
			printerFoldCorner = FoldingHelper.getFoldCornerForPLCs(document, printerName);
		} else if (printerFoldCorner == null) {
			// On other printers a missing fold corner defaults to TopRight, the same default used
			// by computeAlignmentForEste501xFolder.
			printerFoldCorner = FoldLegendPosition.Value.TopRight;
		}
		LegendPosition.Value computedLegendPosition = FoldingHelper.computeLegendPosition(document);

		// Both corners are needed; if either is null, the method falls through to return true.
		if (computedLegendPosition != null && printerFoldCorner != null) {
			PrintLayout printLayout = document.getPrintSpecification().getAbleData().getPrintLayout();
			RotationAppliedOnPrinter rotationApplied = printLayout.rotationAppliedOnPrinter;
			int computedLegendIndex = FOLD_LEGEND_CORNERS.indexOf(computedLegendPosition);

			computedLegendIndex = FOLD_LEGEND_CORNERS.indexOf(computedLegendPosition);

			// Each quarter turn applied on the printer moves the legend one step along
			// FOLD_LEGEND_CORNERS. Rotate0 or any other value leaves it where it was.
			switch (rotationApplied) {
			case Rotate90:
				computedLegendPosition = rotateLegend(computedLegendIndex, 1);
				break;
			case Rotate180:
				computedLegendPosition = rotateLegend(computedLegendIndex, 2);
				break;
			case Rotate270:
				computedLegendPosition = rotateLegend(computedLegendIndex, 3);
				break;
			default:
				break;
			}

			// The legend and fold enums are distinct types, so each legend value is matched by
			// name to the fold corner value.
			switch (computedLegendPosition) {
			case BottomLeft:
				return FoldLegendPosition.Value.BottomLeft == printerFoldCorner;
			case BottomRight:
				return FoldLegendPosition.Value.BottomRight == printerFoldCorner;
			case TopLeft:
				return FoldLegendPosition.Value.TopLeft == printerFoldCorner;
			case TopRight:
				return FoldLegendPosition.Value.TopRight == printerFoldCorner;
			default:
				return false;
			}
		}
		// Reached when either corner is unknown, so an undetermined case is reported as legend on
		// top.
		return true;
	}

	/**
	 * Computes the new corner based on the current computedLegendIndex and the number of clockwise moves to do. In order to make sure we browse through legends we use
	 * FOLD_LEGEND_CORNERS ArrayList with its constraint : { TopLeft, BottomLeft, BottomRight, TopRight} (for index 0 -> 3)
	 */
	private static LegendPosition.Value rotateLegend(int computedLegendIndex, int nbOfMoves) {
		int newCornerIndex;
		int positionsNumber = FOLD_LEGEND_CORNERS.size();
		// Wraps the index around the four positions. Example: TopRight (3) moved 1 gives 3 + 1 - 4
		// = 0, TopLeft, and BottomLeft (1) moved 2 gives 3, TopRight.
		if (computedLegendIndex < (positionsNumber - nbOfMoves)) {
			newCornerIndex = computedLegendIndex + nbOfMoves;
		} else {
			newCornerIndex = computedLegendIndex + nbOfMoves - positionsNumber;
		}
		return FOLD_LEGEND_CORNERS.get(newCornerIndex);
	}

	/**
	 * Derives the legend corner from the CAD orientation mode and the page shape, then turns it
	 * half a turn when the correction mode is Extra180. The AFNOR case depends on which size serie
	 * the page's shorter side falls into. A page outside every serie, or an unlisted mode, yields
	 * null.
	 */
	private static LegendPosition.Value legendComputationForStandardAndNonStandard(ComposedDocument composedDocument) {
		InputOrientation inputOrientation = composedDocument.getPrintIntent().getPrintProfile().getInputOrientationProfile().getInputOrientation();

		LegendPosition.Value foldLegendPosition = null;
		CadOrientationMode.Value cadOrientationMode = inputOrientation.getCadOrientationMode().getValue();
		CorrectionMode.Value correctionMode = inputOrientation.getCorrectionMode().getValue();
		// Standard gives BottomRight for landscape and BottomLeft for portrait. Ericsson gives
		// TopLeft for landscape and TopRight for portrait. isPortrait treats a square or missing
		// page as landscape.
		switch (cadOrientationMode) {
		case Standard:
			if (!FoldingHelper.isPortrait(composedDocument)) {
				foldLegendPosition = LegendPosition.Value.BottomRight;
			} else {
				foldLegendPosition = LegendPosition.Value.BottomLeft;
			}
			break;

		case Ericsson:
			if (!FoldingHelper.isPortrait(composedDocument)) {
				foldLegendPosition = LegendPosition.Value.TopLeft;
			} else {
				foldLegendPosition = LegendPosition.Value.TopRight;
			}
			break;

		// Series S0 and S2 put the legend BottomRight for portrait and BottomLeft for landscape,
		// while S1 and S3 use the reverse. A page matching no serie leaves the corner null.
		case Afnor:
			if (isAfnorS0(composedDocument) || isAfnorS2(composedDocument)) {
				if (FoldingHelper.isPortrait(composedDocument)) {
					foldLegendPosition = LegendPosition.Value.BottomRight;
				} else {
					foldLegendPosition = LegendPosition.Value.BottomLeft;
				}
			} else if (isAfnorS1(composedDocument) || isAfnorS3(composedDocument)) {
				if (!FoldingHelper.isPortrait(composedDocument)) {
					foldLegendPosition = LegendPosition.Value.BottomRight;
				} else {
					foldLegendPosition = LegendPosition.Value.BottomLeft;
				}
			}
			break;
		default:
			break;

		}
		// Extra180 moves the corner two steps. Example: BottomRight (index 2) becomes index 0,
		// TopLeft.
		if (null != foldLegendPosition && CorrectionMode.Value.Extra180 == correctionMode) {
			int computedLegendIndex = FOLD_LEGEND_CORNERS.indexOf(foldLegendPosition);
			foldLegendPosition = rotateLegend(computedLegendIndex, 2);
		}
		return foldLegendPosition;
	}

	/**
	 * Reads only the first page's attributes. A page with no attributes, or a square page, reports
	 * false.
	 */
	public static boolean isPortrait(ComposedDocument composedDocument) {
		boolean isPrintLayoutPortrait = false;
		PageAttributes imageLayout = composedDocument.getDocumentAttributes().getPageAttributes(0);
		if (imageLayout != null) {
			if (imageLayout.getWidth() < imageLayout.getHeight()) {
				isPrintLayoutPortrait = true;
			}
		}

		return isPrintLayoutPortrait;
	}

	/**
	 * Computes Image Alignment value used by media size selection policy for Este 501x folders
	 * 
	 * @param printProfile
	 * @return The appropriate image alignement
	 */
	public static ImageAlignment computeAlignmentForEste501xFolder(PrintProfile printProfile) {
		// The fold corner defaults to TopRight when the profile has no fold legend position or its
		// value is null, so getAlignment always receives a corner here.
		FoldLegendPosition foldLegendPosition = printProfile.getFinishingProfile().getFinishingOptionsProfile().getFoldLegendPosition();
		FoldLegendPosition.Value foldLegendPositionValue = FoldLegendPosition.Value.TopRight;// default when no fold corner is set
		if (foldLegendPosition != null && foldLegendPosition.getValue() != null) {
			foldLegendPositionValue = foldLegendPosition.getValue();
		}
		MediaSizeSelectionPolicy mediaSizeSelectionPolicy = printProfile.getMediaSizeSelectionProfile().getMediaSizeSelectionPolicy();
		// The media size selection policy decides whether the alignment is a side or a full
		// corner.
		return getAlignment(foldLegendPositionValue, mediaSizeSelectionPolicy);
	}

	/**
	 * takes compose document and print layout and returns Image Alignment (only for PLCs)
	 * 
	 * @param composedDocument
	 *           { @link ComposedDocument }, input one
	 * @param printLayout
	 *           { @link PrintLayout }
	 * @see FoldingHelper#getFoldCornerForPLCs(ComposedDocument, PrintLayout, String)
	 * @return The appropriate image alignement
	 */
	public static ImageAlignment computeAlignmentForPLCsWithFolding(ComposedDocument composedDocument, PrintLayout printLayout, String printerName) {
		// Uses the fold corner from the given layout rather than the one stored in the document's
		// print specification.
		FoldLegendPosition.Value foldLegendPositionValue = FoldingHelper.getFoldCornerForPLCs(composedDocument, printLayout, printerName);
		if (foldLegendPositionValue != null) {
			MediaSizeSelectionPolicy mediaSizeSelectionPolicy = composedDocument.getPrintIntent().getPrintProfile().getMediaSizeSelectionProfile().getMediaSizeSelectionPolicy();
			return getAlignment(foldLegendPositionValue, mediaSizeSelectionPolicy);
		} else {
			// No fold corner could be determined, which happens for PLC fold methods that get
			// none, so the image is aligned to the left.
			return ImageAlignment.LeftOfImage;
		}
	}

	/**
	 * With RequestedRollSize or Automatic media selection, only the horizontal side matters, so
	 * left corners give LeftOfImage and right corners RightOfImage. Any other policy aligns to the
	 * exact corner, for example BottomLeft to BottomLeftOfImage. An unlisted corner keeps
	 * TopRightOfImage.
	 */
	private static ImageAlignment getAlignment(FoldLegendPosition.Value foldLegendPositionValue, MediaSizeSelectionPolicy mediaSizeSelectionPolicy) {
		ImageAlignment imageAlignement = ImageAlignment.TopRightOfImage;

		// Both roll-based policies map the four corners to only two alignments.
		if (mediaSizeSelectionPolicy == MediaSizeSelectionPolicy.RequestedRollSize || mediaSizeSelectionPolicy == MediaSizeSelectionPolicy.Automatic) {
			switch (foldLegendPositionValue) {
			case TopLeft:
				imageAlignement = ImageAlignment.LeftOfImage;
				break;
			case BottomLeft:
				imageAlignement = ImageAlignment.LeftOfImage;
				break;
			case BottomRight:
				imageAlignement = ImageAlignment.RightOfImage;
				break;
			case TopRight:
				imageAlignement = ImageAlignment.RightOfImage;
				break;
			default:
				break;
			}
		} else {
			// Other media selection policies keep the vertical component of the fold corner.
			switch (foldLegendPositionValue) {
			case TopLeft:
				imageAlignement = ImageAlignment.TopLeftOfImage;
				break;
			case BottomLeft:
				imageAlignement = ImageAlignment.BottomLeftOfImage;
				break;
			case BottomRight:
				imageAlignement = ImageAlignment.BottomRightOfImage;
				break;
			case TopRight:
				imageAlignement = ImageAlignment.TopRightOfImage;
				break;
			default:
				break;
			}
		}
		return imageAlignement;
	}

	/**
	 * Forces long-edge-first only for an Este folder with auto rotation whose minimum cut length
	 * rounds to 210 mm. The media height must also lie strictly between 210 and 420 mm, and one
	 * side of the first page must round to 210 mm. Example: a media height of 297 mm with a 210 x
	 * 297 mm page gives true.
	 */
	public static boolean shouldForceA4ToLongEdgeFirst(ComposedDocument composedDocument, double mediaSizeHeight) {
		boolean force = false;
		if (isEsteFolderWithA4MinCutLength(composedDocument)) {
			double mediaSizeHeightMM = convertFromPointsToMM(mediaSizeHeight);
			// Both bounds are exclusive, so a media height of exactly 210 or 420 mm does not force
			// the orientation.
			if (mediaSizeHeightMM > A4_WIDTH && mediaSizeHeightMM < ESTE_SHEET_LENGTH) {
				PageAttributes inputPageAttributes = composedDocument.getDocumentAttributes().getPageAttributes(0);
				int imageWidthMM = convertFromPointsToMM(inputPageAttributes.getWidth());
				int imageHeightMM = convertFromPointsToMM(inputPageAttributes.getHeight());
				// Either page side may be the 210 mm one, so the page's own orientation does not
				// matter here.
				if (imageHeightMM == FoldingHelper.A4_WIDTH || imageWidthMM == FoldingHelper.A4_WIDTH) {
					force = true;
				}
			}
		}
		return force;
	}

	/**
	 * Unlike the folder checks, the minimum cut length is read from the document's submission
	 * queue, not from the printer's default queue.
	 */
	private static boolean isEsteFolderWithA4MinCutLength(ComposedDocument composedDocument) {
		if (FoldingHelper.isEsteFolderAndAutomaticRotation(composedDocument.getPrintIntent())) {
			HardwareConstraints hwConstraints = composedDocument.getPrintSpecification().getSubmissionQueue().getHardwareConstraints();
			// Rounding to whole millimetres lets a length in points that is slightly off still
			// match 210 exactly.
			int minCutLengthMM = convertFromPointsToMM(hwConstraints.getMinCutLength());
			if (minCutLengthMM == A4_WIDTH) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the A4 cut-length condition holds and the output media height of the layout rounds
	 * to 210 mm.
	 */
	public static boolean isA4WithEsteFolder(ComposedDocument composedDocument) {
		if (isEsteFolderWithA4MinCutLength(composedDocument)) {
			PrintLayout printLayout = composedDocument.getPrintSpecification().getAbleData().getPrintLayout();
			int mediaSizeH = convertFromPointsToMM(printLayout.outputMediaSize.getHeight());
			if (mediaSizeH == A4_WIDTH) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rounds to the nearest whole millimetre. Example: 595276 / 2834.6457 ≈ 210.0 gives 210.
	 */
	private static int convertFromPointsToMM(double points) {
		return (int) Math.round(points / MM_TO_THOUSAND_OF_POINT);
	}

	/**
	 * The only public serie test; the other three are used internally by the legend and
	 * orientation logic.
	 */
	public static boolean isAfnorS0(ComposedDocument composedDocument) {
		return isExpectedAfnorSerie(composedDocument, S0_START, S0_END);
	}

	private static boolean isAfnorS1(ComposedDocument composedDocument) {
		return isExpectedAfnorSerie(composedDocument, S1_START, S1_END);
	}

	private static boolean isAfnorS2(ComposedDocument composedDocument) {
		return isExpectedAfnorSerie(composedDocument, S2_START, S2_END);
	}

	private static boolean isAfnorS3(ComposedDocument composedDocument) {
		return isExpectedAfnorSerie(composedDocument, S3_START, S3_END);
	}

	/**
	 * Widens the serie range by the printer margins and tests whether the first page's shorter
	 * side falls inside it, bounds included. Example: with no margins, a shorter side of 1728000
	 * becomes 25.4 * 1728000 / 72 = 609600 thousandths of a mm, which lies within S1's 458000 to
	 * 610000. A missing page gives false.
	 */
	private static boolean isExpectedAfnorSerie(ComposedDocument composedDocument, double startSerie, double endSerie) {
		boolean isExpectedAfnorSerie = false;
		double printerMargin = getPrinterMargins(((SpecifiedQueueAssignation) composedDocument.getPrintIntent().getQueueAssignation()).getPrinterName());
		// in S3 (shortest page size) the printer margins are not added to the lower bound
		if (S3_START != startSerie) {
			startSerie += printerMargin;
		}
		// The upper bound is always widened, so a page slightly over a serie's nominal size still
		// matches when the printer has margins.
		endSerie += printerMargin;

		PageAttributes inputPageAttributes = composedDocument.getDocumentAttributes().getPageAttributes(0);
		if (null != inputPageAttributes) {
			// The shorter side is used, so the test does not depend on the page's orientation.
			double minSize = Math.min(inputPageAttributes.getWidth(), inputPageAttributes.getHeight());
			double pageSmallestSize = MILLIMETER_PER_INCH * minSize / DTPPOINT_PER_INCH;
			// Both bounds are scaled by 1000 to the same thousandths of a millimetre as
			// pageSmallestSize before comparing.
			if (startSerie * THOUSANDS_OF_MILIMETERS <= pageSmallestSize && pageSmallestSize <= endSerie * THOUSANDS_OF_MILIMETERS) {
				isExpectedAfnorSerie = true;
			}
		}
		return isExpectedAfnorSerie;
	}

	/**
	 * Reads the delivery value from the print profile's delivery destination; only FoldedDelivery
	 * counts.
	 */
	private static boolean isFoldedDelivery(ComposedDocument document) {
		return OutputDelivery.Value.FoldedDelivery == document.getPrintIntent().getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery().getValue();
	}

	/**
	 * @return printer margins in milimeters
	 */
	private static double getPrinterMargins(String printerName) {
		HardwareConstraints hwConstraints = PublisherContextManager.getInstance(printerName).getServerConfiguration().getDefaultSubmissionQueue().getHardwareConstraints();
		double printerMargin = 0;
		if (hwConstraints.areHardwareMarginsDefined()) {
			// Sums the left and right hardware margins divided by 1000. Without defined margins
			// the result is 0, which leaves the serie ranges unchanged.
			printerMargin = (hwConstraints.getHardwareMargins().getRight() + hwConstraints.getHardwareMargins().getLeft()) / 1000;
		}
		return printerMargin;
	}

	/**
	 * Only acts on folded delivery. A forced orientation uses BottomLeft as the fold corner for
	 * computeAutoRotation. Otherwise an Este family folder uses TopRight, and any other folder
	 * keeps the profile's policy.
	 */
	public static ImageOrientationPolicy computeRotationForPLCs(ComposedDocument composedDocument, String printerName) {
		ImageOrientationPolicy imageOrientationPolicy = composedDocument.getPrintIntent().getPrintProfile().getTransformationProfile().getImageOrientationPolicy();

		if (!isFoldedDelivery(composedDocument)) {
			return imageOrientationPolicy;
		}

		// The forced case is checked before the folder family, so it takes precedence even on an
		// Este family folder.
		if (shouldForceOrientation(composedDocument)) {
			imageOrientationPolicy = computeAutoRotation(composedDocument, FoldLegendPosition.Value.BottomLeft);
		} else if (isEsteFamilyFolder(printerName)) {// Este folders fold on the top right corner
			imageOrientationPolicy = computeAutoRotation(composedDocument, FoldLegendPosition.Value.TopRight);
		}
		return imageOrientationPolicy;
	}

	/**
	 * Checks whether the image orientation must be forced: automatic rotation combined with a forced portrait fold or a small AFNOR serie
	 * @param composedDocument the doc
	 * @return true if we should force image orientation
	 */
	public static boolean shouldForceOrientation(ComposedDocument composedDocument) {
		// The small series are S2 and S3 only, and they count only with an AFNOR fold method.
		boolean isSmallAfnorForcedCorner = isAfnorFold(composedDocument) && isAfnorSmallSerie(composedDocument);
		boolean isForcedFoldOrientation = isForcedFoldPortrait(composedDocument);
		boolean isAutomaticRotation = isAutoImageOrientationPolicy(composedDocument.getPrintIntent());
		// Automatic rotation is required, so an explicit rotation in the profile is never
		// overridden.
		return (isForcedFoldOrientation || isSmallAfnorForcedCorner) && isAutomaticRotation;
	}

	/**
	 * The printer must be connected as PLC in its context, and delivery must be folded.
	 */
	public static boolean isPLCsWithFoldedDelivery(ComposedDocument composedDocument) {
		return PublisherContextManager.getInstance(((SpecifiedQueueAssignation) composedDocument.getPrintIntent().getQueueAssignation()).getPrinterName()).isConnectedToPlcPrinter()
				&& isFoldedDelivery(composedDocument);
	}

	/**
	 * Computes the fold corner for PLCs printers
	 * 
	 * @param composedDocument
	 *           ComposedDocument, to compute
	 * @param printerName
	 *           String, to determine famility
	 * @return { @link FoldLegendPosition.Value} , computed value
	 */
	public static FoldLegendPosition.Value getFoldCornerForPLCs(ComposedDocument composedDocument, String printerName) {
		PrintLayout printLayout = composedDocument.getPrintSpecification().getAbleData().getPrintLayout();
		// Takes the layout stored in the document's print specification and delegates to the
		// three-argument overload.
		return getFoldCornerForPLCs(composedDocument, printLayout, printerName);
	}

	/**
	 * Rules in order of precedence: an Este family folder always gives TopRight, then a forced
	 * portrait fold gives BottomLeft, then an AFNOR fold uses the media width. Otherwise the
	 * layout's folding corner is used: left corners are kept, while right corners or no corner are
	 * recomputed by overrideAbleFoldCornerForPLCs. The result may be null.
	 */
	public static FoldLegendPosition.Value getFoldCornerForPLCs(ComposedDocument composedDocument, PrintLayout printLayout, String printerName) {
		FoldLegendPosition.Value foldLegendCorner = null;
		if (isEsteFamilyFolder(printerName)) {
			foldLegendCorner = FoldLegendPosition.Value.TopRight;

		} else if(isForcedFoldPortrait(composedDocument)) {
			// A forced portrait fold orientation wins over the fold method and the layout's
			// folding corner.
			foldLegendCorner = FoldLegendPosition.Value.BottomLeft;
		
		} else if (isAfnorFold(composedDocument)) {
			// For AFNOR folds the layout's folding corner is ignored, and only the output media
			// width counts.
			foldLegendCorner = getFoldCornerForPLCsWithAfnorFold(printLayout);
			
		} else {
			TopFoldedPacket.Value computedFoldingCorner = printLayout.foldingCorner;
			// With no folding corner in the layout, the corner is derived from the page shape and
			// the fold method instead.
			if (computedFoldingCorner == null) {
				foldLegendCorner = overrideAbleFoldCornerForPLCs(composedDocument, printLayout, printerName);

			} else {
				// With DIN or Ericsson folds and a portrait printed area, BottomLeft is used
				// whatever corner the layout computed.
				if ((isEricssonFold(composedDocument) || isDinFold(composedDocument)) && isPrintedAreaPortrait(printLayout)) {
					foldLegendCorner = FoldLegendPosition.Value.BottomLeft;

				} else {
					// TopLeft and BottomLeft map straight across from the layout's corner. An
					// unlisted value leaves the result null.
					switch (computedFoldingCorner) {
					case TopLeft:
						foldLegendCorner = FoldLegendPosition.Value.TopLeft;
						break;
					case BottomLeft:
						foldLegendCorner = FoldLegendPosition.Value.BottomLeft;
						break;

					case BottomRight:
					case TopRight:
						//Same treatment of override as foldCorner = null
						foldLegendCorner = overrideAbleFoldCornerForPLCs(composedDocument, printLayout, printerName);
						break;
					default:
						break;
					}
				}
			}
		}

		return foldLegendCorner;
	}

	/**
	 * Order of tests: Este family gives TopRight, a square first page gives TopLeft, then DIN and
	 * Ericsson folds use the printed area's shape. Any other fold method returns null.
	 */
	private static FoldLegendPosition.Value overrideAbleFoldCornerForPLCs(ComposedDocument composedDocument, PrintLayout printLayout, String printerName) {
		FoldLegendPosition.Value foldLegendCorner = null;

		if (isEsteFamilyFolder(printerName)) {
			foldLegendCorner = FoldLegendPosition.Value.TopRight;
		} else if (isSquareInputFile(composedDocument)) {
			// Only exact equality of width and height counts as square, and a square page wins
			// over the fold method.
			foldLegendCorner = FoldLegendPosition.Value.TopLeft;

		} else {
			// for DIN and Ericsson folds the corner follows the printed area orientation; other fold methods get no corner
			if (isDinFold(composedDocument) || isEricssonFold(composedDocument)) {
				if (isPrintedAreaPortrait(printLayout)) {
					foldLegendCorner = FoldLegendPosition.Value.BottomLeft;
				} else {
					foldLegendCorner = FoldLegendPosition.Value.TopLeft;
				}
			}
		}
		return foldLegendCorner;
	}
	
	/**
	 * Adds half a turn only when the correction mode is Extra180 and the legend mode is
	 * CadStandard. Example: Rotate90 is index 1, so 90 + 180 = 270 maps to Rotate270, and
	 * Rotate270 gives 450 % 360 = 90, which maps to Rotate90.
	 */
	private static ImageOrientationPolicy addCorrection(PrintProfile printProfile, ImageOrientationPolicy computedImageOrientation) {
		InputOrientation inputOrientation = printProfile.getInputOrientationProfile().getInputOrientation();
		CorrectionMode.Value correctionMode = inputOrientation.getCorrectionMode().getValue();
		boolean isCadStandardLegend = LegendPositionMode.Value.CadStandard == inputOrientation.getLegendPositionMode().getValue();

		if (null != computedImageOrientation && CorrectionMode.Value.Extra180 == correctionMode && isCadStandardLegend) {
			// The orientation must be one of the four ROTATION entries, which is what the corner
			// tables produce. indexOf returns -1 for any other value.
			int rotation = FoldingHelper.ROTATION.indexOf(computedImageOrientation) * 90;
			int newRotation = (rotation + 180) % 360;
			computedImageOrientation = FoldingHelper.ROTATION.get(newRotation / 90);
		}
		return computedImageOrientation;
	}
	
	/**
	 * Example: a media width that converts to 900 mm gives TopLeft, and one of 600 mm gives
	 * BottomLeft. The width is converted with SettingUnits.unitToMm, so it is read in that class's
	 * unit.
	 */
	private static FoldLegendPosition.Value getFoldCornerForPLCsWithAfnorFold(PrintLayout printLayout) {
		FoldLegendPosition.Value foldCorner;
		final double computedMediaSizeWidth = SettingUnits.unitToMm(printLayout.outputMediaSize.getWidth());
		// The comparison is inclusive, so exactly 840 mm folds toward TopLeft.
		if(computedMediaSizeWidth >= AFNOR_S0_MEDIA_LIMIT_FOR_PLC_FOLD) {
			foldCorner = FoldLegendPosition.Value.TopLeft;
		} else {
			foldCorner = FoldLegendPosition.Value.BottomLeft;
		}
		return foldCorner;
	}
	
	/**
	 * Series S2 and S3 count as small.
	 */
	private static boolean isAfnorSmallSerie(ComposedDocument composedDocument) {
		return isAfnorS2(composedDocument) || isAfnorS3(composedDocument);
	}

	/**
	 * The fold method, like the fold orientation below, is read from the profile's finishing
	 * options.
	 */
	private static boolean isAfnorFold(ComposedDocument composedDocument) {
		return FoldMethod.Value.AFNOR == composedDocument.getPrintIntent().getPrintProfile().getFinishingProfile().getFinishingOptionsProfile().getFoldMethod().getValue();
	}

	private static boolean isDinFold(ComposedDocument composedDocument) {
		return FoldMethod.Value.DIN == composedDocument.getPrintIntent().getPrintProfile().getFinishingProfile().getFinishingOptionsProfile().getFoldMethod().getValue();
	}

	private static boolean isEricssonFold(ComposedDocument composedDocument) {
		return FoldMethod.Value.Ericsson == composedDocument.getPrintIntent().getPrintProfile().getFinishingProfile().getFinishingOptionsProfile().getFoldMethod().getValue();
	}

	/**
	 * True only when the profile forces a portrait fold orientation.
	 */
	private static boolean isForcedFoldPortrait(ComposedDocument composedDocument) {
		return FoldOrientation.Value.Portrait == composedDocument.getPrintIntent().getPrintProfile().getFinishingProfile().getFinishingOptionsProfile().getFoldOrientation().getValue();
	}

	/**
	 * Reads the folder family of the default submission queue and compares it with equals, so the
	 * family must not be null.
	 */
	private static boolean isEsteFamilyFolder(String printerName) {
		FolderFamily supportedFolderFamily = PublisherContextManager.getInstance(printerName).getServerConfiguration().getDefaultSubmissionQueue().getHardwareConstraints()
				.getSupportedFolderFamily();
		return supportedFolderFamily.equals(FolderFamily.EsteFolder);
	}

	/**
	 * Same lookup as isEsteFamilyFolder, comparing with the other folder family constant.
	 */
	private static boolean isOceFamilyFolder(String printerName) {
		FolderFamily supportedFolderFamily = PublisherContextManager.getInstance(printerName).getServerConfiguration().getDefaultSubmissionQueue().getHardwareConstraints()
				.getSupportedFolderFamily();
		return supportedFolderFamily.equals(FolderFamily.OceFolder);
	}

	/**
	 * Compares width and height of the first page exactly. A page without attributes is not
	 * square.
	 */
	private static boolean isSquareInputFile(ComposedDocument composedDocument) {
		boolean isFileSquare = false;
		PageAttributes inputPageAttributes = composedDocument.getDocumentAttributes().getPageAttributes(0);
		if (null != inputPageAttributes) {
			// The sizes are compared with ==, so a difference of a single unit makes the page
			// non-square.
			if (inputPageAttributes.getWidth() == inputPageAttributes.getHeight()) {
				isFileSquare = true;
			}
		}
		return isFileSquare;
	}

	/**
	 * The friendly name of the default queue's printer description must contain both model
	 * constants, in any order or position.
	 */
	private static boolean isPlotWave900(String printerName) {
		String printerFriendlyName = PublisherContextManager.getInstance(printerName).getServerConfiguration().getDefaultSubmissionQueue().getDescription().getPrinterFriendlyName();
		boolean isPlotWave900 = false;
		if (printerFriendlyName.contains(PRINTER_MODEL_NAME) && printerFriendlyName.contains(PRINTER_MODEL_NUMBER)) {
			isPlotWave900 = true;
		}
		return isPlotWave900;
	}

	/**
	 * A page counts as too small when either scaled side is at or below its matching ARCH A limit.
	 * Portrait pages compare height with ARCHA_HEIGHT and width with ARCHA_WIDTH, and landscape
	 * pages swap the limits. Example: at scale 1.0, a portrait page 612000 wide and 792000 high is
	 * too small because 792000 <= 864000. A missing page is not too small.
	 */
	private static boolean isTooSmallToFold(ComposedDocument composedDocument) {
		boolean isTooSmall = false;
		// the scaled page is compared against the ARCH A size
		
		PageAttributes inputPageAttributes = composedDocument.getDocumentAttributes().getPageAttributes(0);
		// Example: a default scale value of 50000 gives 0.5, halving both sides before the
		// comparison.
		double scale = composedDocument.getPrintIntent().getPrintProfile().getLayoutProfile().getScaleProfile().getDefaultScaleValue() / SCALE_DIVIDER;
		if (null != inputPageAttributes) {
			long documentWidth = inputPageAttributes.getWidth();
			long documentHeight = inputPageAttributes.getHeight();

			if (isPortrait(composedDocument)) {
				if(documentHeight * scale <= ARCHA_HEIGHT || documentWidth * scale <= ARCHA_WIDTH) {
					isTooSmall = true;
				}
			}else {
				// A square page takes this branch, because isPortrait treats it as landscape.
				if(documentHeight * scale <= ARCHA_WIDTH || documentWidth * scale <= ARCHA_HEIGHT) {
					isTooSmall = true;
				}
			}
		} 

		return isTooSmall;
	}

	/**
	 * True only when the model check, the folder family check and the too-small check all pass.
	 * The size check applies to both orientations, not just portrait pages.
	 */
	public static boolean isSmallPortraitWithOceFolder(ComposedDocument composedDocument, String printerName) {
		if (isPlotWave900(printerName) && isOceFamilyFolder(printerName) && isTooSmallToFold(composedDocument)) {
			return true;
		}
		return false;
	}


}
