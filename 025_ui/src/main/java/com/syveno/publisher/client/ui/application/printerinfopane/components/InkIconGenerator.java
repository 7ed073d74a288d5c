/*
 * Fills a caller-supplied HBox with ink indicators as soon as it is constructed. When the printer
 * model string exactly equals the one model constant, a single CMYK image from
 * TranslationUtilities is added, shifted down 32 pixels. Otherwise one InkTank node per InkStatus
 * entry is added, in array order. Only the printer name and the holder are kept, and nothing
 * changes after construction.
 */
package com.syveno.publisher.client.ui.application.printerinfopane.components;

import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.ui.application.InkTank;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.scene.Node;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public class InkIconGenerator {
	
	private static final String OCÉ_COLOR_WAVE_300 = "Océ ColorWave 300";
	private static final String INK_CMYK_ICON_ID = "ink.cmyk";
	private final String printerName;
	private final HBox inkInformationHolder;
	
	public InkIconGenerator(String printerName,
							String printerModel,
							HBox inkInformationHolder,
							InkStatus[] inkStatuses) {
		this.printerName = printerName;
		this.inkInformationHolder = inkInformationHolder;
		// The model comparison is case-sensitive, and a null model throws here. In the image
		// branch the ink statuses are never read.
		populateInkInformationLayout(printerModel.equals(OCÉ_COLOR_WAVE_300), inkStatuses);
	}

	private void populateInkInformationLayout(boolean isConectedtoCW300, InkStatus[] inkStatuses) {
		if (isConectedtoCW300) {
			addInkDropsIcon();
		} else {
			addInkCartridgeIcons(inkStatuses);
		}
		
	}
	
	private void addInkDropsIcon() {
		ImageView cmykIcon = TranslationUtilities.getInstance()
				 								 .getImageView(INK_CMYK_ICON_ID, TranslationUtilities.IconState.NORMAL);
		cmykIcon.setTranslateY(32);
		addInkInfoToLayout(cmykIcon);
	}

	private void addInkCartridgeIcons(InkStatus[] inkStatuses) {
		// An empty status array adds nothing, which leaves the holder unchanged.
		for (int index = 0 ; index < inkStatuses.length ; index++) {
			addInkInfoToLayout(new InkTank(printerName, inkStatuses[index]));
		}
	}
	
	private void addInkInfoToLayout(Node ...visualInkInformation) {
		// Appends after any children already in the holder, so a holder reused across instances
		// accumulates icons.
		inkInformationHolder.getChildren().addAll(visualInkInformation);
	}
}
