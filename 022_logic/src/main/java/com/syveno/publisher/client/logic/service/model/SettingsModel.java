/*
 * Gathers, per printer name, the media, layout, color mode, print quality and print delivery
 * models, building all five once in the constructor. It exposes them through getters with no
 * setters, so an instance stays fixed to the printer and context state seen when it was made. The
 * first three need only the name, while the last two draw on the printer's ContextManager.
 */
package com.syveno.publisher.client.logic.service.model;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.service.model.delivery.PrintDeliveryIPFModel;
import com.syveno.publisher.client.logic.service.model.delivery.PrintDeliveryModel;
import com.syveno.publisher.client.logic.service.model.layout.ColorModeModel;
import com.syveno.publisher.client.logic.service.model.layout.LayoutModel;
import com.syveno.publisher.client.logic.service.model.media.MediaModel;
import com.syveno.publisher.client.logic.service.model.media.PrintQualityModel;

/**
 * Represents the model containing the printerName of the selected Printer and
 * the media, colorMode, print quality and print delivery models.
 */
public class SettingsModel {

	private String printerName;
	private MediaModel mediaModel;
	private LayoutModel layoutModel;
	private PrintQualityModel printQualityModel;
	private ColorModeModel colorModeModel;
	private PrintDeliveryModel printDeliveryModel;

	public SettingsModel(String printerName) {
		this.printerName = printerName;
		this.mediaModel = new MediaModel(printerName);
		this.layoutModel = new LayoutModel(printerName);
		this.colorModeModel = new ColorModeModel(printerName);

		ContextManager context = PublisherContextManager
				.getInstance(printerName);
		// The current template is dereferenced below without a null check, so the template manager
		// must already hold one when this constructor runs.
		Template currentTemplate = context.getTemplateManager()
				.getCurrentTemplate();

		String driverName = context.getPrinterDriverName();

		// Print quality starts from the server catalogue's default media type, not from the media
		// model built above.
		MediaType mediaType = context.getServerConfiguration()
				.getServerMediaCatalogue().getDefaultMediaType();

		PrintProfile printProfile = currentTemplate.getPrintProfile();
		this.printQualityModel = new PrintQualityModel(printerName, driverName,
				printProfile, mediaType);

		// The IPF variant is stored in the base PrintDeliveryModel field, so callers of
		// getPrintDeliveryModel see the base type whichever branch ran.
		if (context.isConnectedToIPFPrinter()) {
			this.printDeliveryModel = new PrintDeliveryIPFModel(printerName,
					context);
		} else {
			this.printDeliveryModel = new PrintDeliveryModel(printerName,
					context);
		}
	}

	public String getPrinterName() {
		return this.printerName;
	}

	public MediaModel getMediaModel() {
		return this.mediaModel;
	}

	public LayoutModel getLayoutModel() {
		return this.layoutModel;
	}

	public ColorModeModel getColorModeModel() {
		return this.colorModeModel;
	}

	public PrintQualityModel getPrintQualityModel() {
		return this.printQualityModel;
	}

	public PrintDeliveryModel getPrintDeliveryModel() {
		return this.printDeliveryModel;
	}

}
