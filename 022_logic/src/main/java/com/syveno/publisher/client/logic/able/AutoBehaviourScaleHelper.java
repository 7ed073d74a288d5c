package com.syveno.publisher.client.logic.able;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.template.LayoutProfile;

/**
 * This class provides information about calculated scale values for auto behaviours.
 */
public class AutoBehaviourScaleHelper {
	private ComposedDocument document;
	private PrintSpecification printSpec;

	/**
	 * Scale and clip checks read printSpec, while protection, alignment and computed-scale checks
	 * read the document.
	 */
	public AutoBehaviourScaleHelper(ComposedDocument document, PrintSpecification printSpec) {
		this.document = document;
		this.printSpec = printSpec;
	}

	/** @return True, when this document has some protection settings */
	public boolean isProtected() {
		return document.isProtected();
	}

	/** @return  is the image clipped */
	public boolean isClipped() {
		document.getPrintSpecification().getAbleData().getClipBits();
		// Any nonzero clip bit in the layout of printSpec counts as clipped.
		return printSpec.getAbleData().getPrintLayout().clipBits != 0;
	}

	/** @return is the image center aligned */
	public boolean isCenterAligned() {
		return document.getPrintIntent().getPrintProfile().getLayoutProfile().getAlignmentProfile().getDefaultAlignmentValue() == ImageAlignment.CenterOfImage;
	}

	/** @return true, wenn der Skalierungsfaktor kleiner ist als der Skalierungsbereich laut Druckspezifikation zulässt. */
	public boolean isScaleLowerThanRange() {
		// Strict comparison: a factor equal to the range minimum is in range.
		return printSpec.getAbleData().getPrintLayout().imageScaleFactor < printSpec.getLayoutSpecification().getCustomScaleRange().getMin();
	}

	/** @return true, wenn der Skalierungsfaktor höher ist als der Skalierungsbereich laut Druckspezifikation zulässt. */
	public boolean isScaleHigherThanRange() {
		// Strict comparison: a factor equal to the range maximum is in range.
		return printSpec.getAbleData().getPrintLayout().imageScaleFactor > printSpec.getLayoutSpecification().getCustomScaleRange().getMax();
	}

	/** @return true, wenn der errechnete Skalierungsfaktor kleiner ist als der Skalierungsbereich. */
	public boolean wasComputedScaleLowerThanRange() {
		LayoutProfile.ScaleProfile scaleProfile = document.getPrintIntent().getPrintProfile().getLayoutProfile().getScaleProfile();
		// Without a custom width scale result no scale was computed, so this is false.
		return scaleProfile.getCustomWidthScaleResult() != null ? scaleProfile.getCustomWidthScaleResult().wasSmallerThanMin() : false;
	}
	/** @return true, wenn der errechnete Skalierungsfaktor grösser ist als der Skalierungsbereich. */
	public boolean wasComputedScaleHigherThanRange() {
		LayoutProfile.ScaleProfile scaleProfile = document.getPrintIntent().getPrintProfile().getLayoutProfile().getScaleProfile();
		return scaleProfile.getCustomWidthScaleResult() != null ? scaleProfile.getCustomWidthScaleResult().wasBiggerThanMax() : false;
	}
}
