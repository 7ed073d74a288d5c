/*
 * Builds the DocumentSettingAction behind each settings tile from a TileActionType, a printer id
 * and a settings model that is either a Template or a DocumentModel. Two static overloads split
 * the work: the one taking a MediaSizeAdapter builds media size, cut and scale tiles, and the
 * other builds every tile that needs no adapter. The TEMPLATE or DOCUMENT suffix of each constant
 * decides how the settings model is cast, so the caller must pass a model of the matching class or
 * get a ClassCastException. Some cases choose between implementations by querying the printer or
 * the model through SettingsHelper or CutSettingAction.CutSettingsModel.
 */
package com.syveno.publisher.client.ui.application.settings.uicomponents;

import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.SettingsHelper;
import com.syveno.publisher.client.ui.composition.edition.tiles.ComplexListSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.DocumentSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.SimpleListSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.colormode.DocumentColorModeSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.colormode.TemplateColorModeSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.cut.CutSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.cut.DocumentCutSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.cut.DocumentIPFCutSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.cut.TemplateCutSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.cut.TemplateIPFCutSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.delivery.DocumentDeliveryListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.delivery.DocumentIPFDeliveryListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.delivery.DocumentPLCDeliveryListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.delivery.TemplateDeliveryListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.delivery.TemplateIPFDeliveryListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.delivery.TemplatePLCDeliveryListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.DocumentMediaSizeListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.TemplateMediaSizeListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasource.DocumentMediaSourceListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasource.TemplateMediaSourceListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediatype.DocumentMediaTypeListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediatype.TemplateMediaTypeListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.mirror.DocumentMirrorSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.mirror.TemplateMirrorSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.position.DocumentPositionSettingsAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.position.DocumentPositionToggleSettingsAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.position.TemplatePositionSettingsAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.position.TemplatePositionToggleSettingsAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.printtarget.DocumentPrintTargetListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.printtarget.TemplatePrintTargetListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.quality.DocumentQualityListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.quality.TemplateQualityListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.rotation.DocumentRotationListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.rotation.TemplateRotationListContentManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.scale.DocumentScaleSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.scale.TemplateScaleSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.stamping.DocumentStampingSettingAction;
import com.syveno.publisher.client.ui.composition.edition.tiles.stamping.TemplateStampingSettingAction;
import com.syveno.publisher.client.ui.model.DocumentModel;

public class DocumentTileActionFactory {
	
	/**
	 * Names each tile twice, once for editing a template and once for a document; every constant
	 * is handled by exactly one of the two createTileAction overloads, and passing it to the other
	 * overload throws.
	 */
	enum TileActionType {
		MEDIA_TYPE_TEMPLATE, 
		MEDIA_TYPE_DOCUMENT, 
		MEDIA_SIZE_TEMPLATE, 
		MEDIA_SIZE_DOCUMENT,
		MEDIA_SOURCE_TEMPLATE, 
		MEDIA_SOURCE_DOCUMENT, 
		CUT_TEMPLATE, 
		CUT_DOCUMENT, 
		ROTATION_TEMPLATE, 
		ROTATION_DOCUMENT,
		POSITION_TEMPLATE, 
		POSITION_DOCUMENT, 
		SCALE_TEMPLATE, 
		SCALE_DOCUMENT, 
		QUALITY_TEMPLATE, 
		QUALITY_DOCUMENT,
		TARGET_TEMPLATE, 
		TARGET_DOCUMENT, 
		COLOR_MODE_TEMPLATE, 
		COLOR_MODE_DOCUMENT, 
		MIRROR_TEMPLATE, 
		MIRROR_DOCUMENT, 
		STAMP_TEMPLATE, 
		STAMP_DOCUMENT, 
		DELIVERY_TEMPLATE, 
		DELIVERY_DOCUMENT}
	
	/**
	 * Covers only the MEDIA_SIZE, CUT and SCALE constants, each of which hands mediaSizeAdaptor on
	 * to the action or to its list content manager; any other constant reaches default and throws
	 * a RuntimeException, and a null actionType makes the switch throw a NullPointerException.
	 */
	public static DocumentSettingAction createTileAction(
			final String printerId, 
			final TileActionType actionType, 
			final ICommonSettingsModel settingsModel,
			final MediaSizeAdapter mediaSizeAdaptor)
	{
		DocumentSettingAction newAction = null;
		
		switch (actionType) {
		// Media size tiles wrap a list content manager in the generic SimpleListSettingAction,
		// with the same "Media_Size_Action" string for template and document; these managers take
		// printerId last, after the adapter and the model.
		case MEDIA_SIZE_TEMPLATE:
			newAction =
				new SimpleListSettingAction(
						printerId, 
						new TemplateMediaSizeListContentManager(
								mediaSizeAdaptor, 
								(Template)settingsModel, 
								printerId),
						"Media_Size_Action");
			break;
		case MEDIA_SIZE_DOCUMENT:
			newAction =
				new SimpleListSettingAction(
						printerId, 
						new DocumentMediaSizeListContentManager(
								mediaSizeAdaptor, 
								(DocumentModel)settingsModel, 
								printerId),
						"Media_Size_Action");
			break;
		// The braces give isEdgeSupported its own scope so that CUT_DOCUMENT can declare a
		// variable of the same name without a compile error.
		case CUT_TEMPLATE:
		{
			// Printers that support changing edge strips get the regular cut action and all others
			// get the IPF variant; for example, a false result here yields a
			// TemplateIPFCutSettingAction.
			final boolean isEdgeSupported = CutSettingAction.CutSettingsModel.isEdgeStripsChangeSupported(printerId);
			newAction = isEdgeSupported ? 
					new TemplateCutSettingAction(
						printerId, 
						(Template)settingsModel,
						mediaSizeAdaptor)
					:
					new TemplateIPFCutSettingAction(
							printerId, 
							(Template)settingsModel,
							mediaSizeAdaptor)
					;
		}
			break;
		case CUT_DOCUMENT:
		{
			final boolean isEdgeSupported = CutSettingAction.CutSettingsModel.isEdgeStripsChangeSupported(printerId);
			newAction = isEdgeSupported ? 
					new DocumentCutSettingAction(
							printerId, 
							(DocumentModel)settingsModel,
							mediaSizeAdaptor) 
					: 
					new DocumentIPFCutSettingAction(
							printerId, 
							(DocumentModel)settingsModel,
							mediaSizeAdaptor)
					;
		}
		break;		
		// Scale actions take the adapter directly instead of through a list content manager.
		case SCALE_TEMPLATE:
			newAction =
					new TemplateScaleSettingAction(
							printerId, 
							(Template)settingsModel,
							mediaSizeAdaptor);
			break;
		case SCALE_DOCUMENT:
			newAction =
			new DocumentScaleSettingAction(
					printerId, 
					(DocumentModel)settingsModel,
					mediaSizeAdaptor);
			break;
		default:
			throw new RuntimeException("Cound not find this type of instance. Please added if it's missing");				
		}
		// Never null here, because every case assigns an action and default throws.
		return newAction;
	}
	
	/**
	 * Handles every tile that needs no media size data; MEDIA_SIZE, CUT and SCALE constants fall
	 * to default and throw here, so callers must send those to the adapter overload.
	 */
	public static DocumentSettingAction createTileAction(
			final String printerId, 
			final TileActionType actionType, 
			final ICommonSettingsModel settingsModel)
	{
		DocumentSettingAction newAction = null;
		
		switch (actionType) {
		// Unlike the media size managers, these list managers take printerId first and the
		// settings model second.
		case MEDIA_TYPE_TEMPLATE:
			newAction =
					new SimpleListSettingAction(
							printerId, 
							new TemplateMediaTypeListContentManager(
									printerId, 
									(Template)settingsModel),
							"Media_Type_Action");
			break;
		case MEDIA_TYPE_DOCUMENT:
			newAction =
					new SimpleListSettingAction(
							printerId, 
							new DocumentMediaTypeListContentManager(
									printerId, 
									(DocumentModel)settingsModel),
							"Media_Type_Action");
			break;
		case MEDIA_SOURCE_TEMPLATE:
			newAction =
			new SimpleListSettingAction(
					printerId, 
					new TemplateMediaSourceListContentManager(
							printerId, 
							(Template)settingsModel),
					"Media_Source_Action");
			break;
		case MEDIA_SOURCE_DOCUMENT:
			newAction =
			new SimpleListSettingAction(
					printerId, 
					new DocumentMediaSourceListContentManager(
							printerId, 
							(DocumentModel)settingsModel),
					"Media_Source_Action");
			break;
		case ROTATION_TEMPLATE:
			newAction =
					new SimpleListSettingAction(
							printerId, 
							new TemplateRotationListContentManager(
									printerId, 
									(Template)settingsModel),
							"Rotation_Action");
			break;
		case ROTATION_DOCUMENT:
			newAction =
					new SimpleListSettingAction(
							printerId, 
							new DocumentRotationListContentManager(
									printerId, 
									(DocumentModel)settingsModel),
							"Rotation_Action");
			break;
		case POSITION_TEMPLATE:
			// The choice between the detailed position tile and the simpler toggle tile is made
			// from the settings model itself, not from the printer id; the same model is then cast
			// to Template for either action.
			newAction = SettingsHelper.shouldShowDetailedPositionTile(settingsModel) ?
					new TemplatePositionSettingsAction(printerId, 
							(Template)settingsModel)
					: 
			new TemplatePositionToggleSettingsAction(printerId, 
					(Template)settingsModel);
			break;
		case POSITION_DOCUMENT:
			newAction = SettingsHelper.shouldShowDetailedPositionTile(settingsModel) ?
					new DocumentPositionSettingsAction(printerId, 
							(DocumentModel)settingsModel) : 
			new DocumentPositionToggleSettingsAction(printerId, 
					(DocumentModel)settingsModel);						
			break;
		// The quality tiles pass "Quality_Type_Action" as their string, while media type, media
		// source, rotation and print target each use their own string shared by the template and
		// document cases.
		case QUALITY_TEMPLATE:
			newAction =
					new SimpleListSettingAction(
							printerId, 
							new TemplateQualityListContentManager(
									printerId, 
									(Template)settingsModel),
							"Quality_Type_Action");
			break;
		case QUALITY_DOCUMENT:
			newAction =
					new SimpleListSettingAction(
							printerId, 
							new DocumentQualityListContentManager(
									printerId, 
									(DocumentModel)settingsModel),
							"Quality_Type_Action");
			break;
		case TARGET_TEMPLATE:
			newAction =
					new SimpleListSettingAction(
							printerId, 
							new TemplatePrintTargetListContentManager(
									printerId, 
									(Template)settingsModel),
							"Print_Target_Action");
			break;
		case TARGET_DOCUMENT:
			newAction =
					new SimpleListSettingAction(
							printerId, 
							new DocumentPrintTargetListContentManager(
									printerId, 
									(DocumentModel)settingsModel),
							"Print_Target_Action");
			break;
		// Colour mode, mirror and stamping tiles use dedicated action classes built from the
		// printer id and the cast model only, with no list content manager.
		case COLOR_MODE_TEMPLATE:
			newAction = 
					new TemplateColorModeSettingAction(
							printerId, 
							(Template)settingsModel);
			break;
		case COLOR_MODE_DOCUMENT:
			newAction = 
					new DocumentColorModeSettingAction(
							printerId, 
							(DocumentModel)settingsModel);
			break;
		case MIRROR_TEMPLATE:
			newAction =
					new TemplateMirrorSettingAction(
							printerId, 
							(Template)settingsModel);
			break;
		case MIRROR_DOCUMENT:
			newAction =
					new DocumentMirrorSettingAction(
							printerId, 
							(DocumentModel)settingsModel);
			break;
		case STAMP_TEMPLATE:
			newAction =  
					new TemplateStampingSettingAction(
							printerId, 
							(Template)settingsModel);			
			break;
		case STAMP_DOCUMENT:			
			newAction =                        
					new DocumentStampingSettingAction(
							printerId, 
							(DocumentModel)settingsModel);
			break;
		// Two-level choice: if shouldDisplayComplexDeliveryTile(printerId) holds, a
		// ComplexListSettingAction over the PLC manager is built and the IPF check is never
		// evaluated; otherwise a SimpleListSettingAction wraps the IPF manager when
		// isConnectedToIPF(printerId) is true, or else the plain delivery manager. For example,
		// complex false and IPF true gives a SimpleListSettingAction over a
		// TemplateIPFDeliveryListContentManager.
		case DELIVERY_TEMPLATE:
			newAction = 
					SettingsHelper.shouldDisplayComplexDeliveryTile(printerId) ?
							new ComplexListSettingAction(
									printerId, 
									new TemplatePLCDeliveryListContentManager(
											printerId, 
											(Template)settingsModel), 
									"PLC Delivery_Action") 
							: 
								new SimpleListSettingAction(
										printerId, 
										SettingsHelper.isConnectedToIPF(printerId) ?   
												new TemplateIPFDeliveryListContentManager(printerId,
														(Template)settingsModel)
												:
													new TemplateDeliveryListContentManager(
															printerId, 
															(Template)settingsModel), 
										"Delivery_Action");
			break;
		// Same decision tree as DELIVERY_TEMPLATE, but with DocumentModel casts and the Document
		// managers, so the two cases only differ in the model type they accept.
		case DELIVERY_DOCUMENT:			
			newAction = SettingsHelper.shouldDisplayComplexDeliveryTile(printerId) ?
					new ComplexListSettingAction(
							printerId, 
							new DocumentPLCDeliveryListContentManager(
									printerId, 
									(DocumentModel)settingsModel), 
												
							"PLC Delivery_Action") 
					: 
						new SimpleListSettingAction(
								printerId, 
								SettingsHelper.isConnectedToIPF(printerId) ?   
										new DocumentIPFDeliveryListContentManager(printerId, 
												(DocumentModel)settingsModel)
									
									:
										new DocumentDeliveryListContentManager( 
												printerId, 
												(DocumentModel)settingsModel),
										"Delivery_Action");
			break;
		default:
			throw new RuntimeException("Cound not find this type of instance. Please added if it's missing");				
		}
		// Never null here either: every case assigns an action and default throws.
		return newAction;
	}
}
