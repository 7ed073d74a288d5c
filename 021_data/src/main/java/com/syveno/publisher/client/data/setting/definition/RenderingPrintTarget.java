/*
 * Print-target setting plus static checks of which media, print target and quality combinations a
 * printer model supports. The static methods get
 * RenderingPrintTargetHelper.getInstance(printerModel) and delegate to it: addCustomTypeQuality
 * registers, per media id, the qualities for each target, isCustomTypeQuality asks whether a media
 * id is known, and the isSupported overloads test a combination with or without quality.
 * createNewValue builds a new instance with this one's traits.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.definition.printTarget.RenderingPrintTargetHelper;
import com.syveno.publisher.client.data.setting.traits.RenderingPrintTargetTraits;

import java.util.List;
import java.util.Map;

public class RenderingPrintTarget extends
		PublisherSetting<RenderingPrintTarget.Value, RenderingPrintTargetTraits, RenderingPrintTarget> {

	/**
	 * @see RenderingPrintTargetHelper
	 */
	public enum Value {
		/**
		 * These constants key the map given to addCustomTypeQuality, each paired with a list of
		 * Quality values.
		 */
		Default, Poster, CADColor, CADMonochrome, GIS, Photo, OfficeDoc, ColorReproduction, Custom;
	};

	protected RenderingPrintTarget(Value value, RenderingPrintTargetTraits settingTraits) {
		super(value, settingTraits);
	}

	@Override
	public RenderingPrintTarget createNewValue(Value value) {
		return new RenderingPrintTarget(value, getSettingTraits());
	}

	/**
	 * Check that mediaType is available
	 * 
	 * @param mediaId
	 * @param printerModel
	 * @return true if mediaType is available for customType quality
	 */
	public static boolean isCustomTypeQuality(String mediaId, String printerModel) {
		// printerModel goes to getInstance as given, without the null-or-empty check that
		// isSupported applies.
		RenderingPrintTargetHelper helper = RenderingPrintTargetHelper.getInstance(printerModel);
		return helper.containsMediaType(mediaId);
	}

	/**
	 * Register a custom quality (supported combination of quality/mediaId)
	 * for the given printer model.
	 * 
	 * @param mediaId
	 * @param customTypeQualities
	 * @param printerModel
	 */
	public static void addCustomTypeQuality(String mediaId, Map<Value, List<Quality.Value>> customTypeQualities,
			String printerModel) {
		RenderingPrintTargetHelper helper = RenderingPrintTargetHelper.getInstance(printerModel);
		helper.addCustomTypeQuality(mediaId, customTypeQualities);
	}

	public static boolean isSupported(MediaType mediaType, Value printTarget, Quality.Value quality,
			String printerModel) {
		// A null or empty model returns false before any helper is fetched, e.g.
		// isSupported(media, Photo, High, "") is false.
		if (printerModel != null && !printerModel.equals("")) {
			// A null media type becomes a null media id, which the helper receives unchanged.
			String mediaId = (mediaType != null) ? mediaType.getUniqueId() : null;
			RenderingPrintTargetHelper helper = RenderingPrintTargetHelper.getInstance(printerModel);
			return helper.isSupported(mediaId, printTarget, quality);
		}
		return false;
	}
	
	public static boolean isSupported(MediaType mediaType, Value printTarget,
			String printerModel) {
		if (printerModel != null && !printerModel.equals("")) {
			String mediaId = (mediaType != null) ? mediaType.getUniqueId() : null;
			RenderingPrintTargetHelper helper = RenderingPrintTargetHelper.getInstance(printerModel);
			return helper.isSupported(mediaId, printTarget);
		}
		return false;
	}


}
