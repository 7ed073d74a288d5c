/*
 * Registers, per media type and printer model, which print-quality values each rendering print
 * target offers for custom media. Incoming quality infos are grouped by media id. Each group's
 * quality name and resolution pairs are translated through fixed tables and collected by print
 * purpose, and each purpose fans out to its list of rendering targets. The Default and Custom
 * targets take the list of the group's default purpose, and the result is registered unless that
 * media id is already known for the model.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.resources.CommonCustomQualityInfo;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates setting dependencies between CommonCustomQualityInfo and RenderingPrintTarget-Quality
 *
 */
public class CommonToCustomRenderingTargetDependencies {

    /**
     * Resolution-to-quality table for the quality name "fine". Like the other three tables, it has
     * entries only for its two listed resolutions.
     */
    private static final Map<Integer, Quality.Value> HIGH_QUALITY = new HashMap<Integer, Quality.Value>() {{
        put(600, Quality.Value.EnhancedMinus);
        put(1200, Quality.Value.Enhanced);
    }};

    private static final Map<Integer, Quality.Value> DRAFT_QUALITY = new HashMap<Integer, Quality.Value>() {{
        put(300, Quality.Value.Draft);
        put(600, Quality.Value.DraftPlus);
    }};

    private static final Map<Integer, Quality.Value> STANDARD_QUALITY = new HashMap<Integer, Quality.Value>() {{
        put(300, Quality.Value.NormalMinus);
        put(600, Quality.Value.Normal);
    }};

    private static final Map<Integer, Quality.Value> FASTEST_QUALITY = new HashMap<Integer, Quality.Value>() {{
        put(300, Quality.Value.HighSpeed);
        put(600, Quality.Value.HighSpeedPlus);
    }};

    /**
     * Resolves a quality name to its resolution table, from which convertToQuality picks the
     * entry; "normal" at 600 gives Normal.
     */
    private static final Map<String, Map<Integer, Quality.Value>> HMI_TO_QUALITY_MAP = new HashMap<String, Map<Integer, Quality.Value>>() {{
        put("fine", HIGH_QUALITY);
        put("draft", DRAFT_QUALITY);
        put("normal", STANDARD_QUALITY);
        put("fastest", FASTEST_QUALITY);
    }};

    private static final String PHOTO_COLOR_MODE = "photo";
    private static final String CAD_COLOR_MODE = "cad";

    private static final List<RenderingPrintTarget.Value> PHOTO_QUALITY_TARGETS = Arrays.asList(
            RenderingPrintTarget.Value.Photo,
            RenderingPrintTarget.Value.Poster,
            RenderingPrintTarget.Value.GIS
    );

    private static final List<RenderingPrintTarget.Value> CAD_QUALITY_TARGETS = Arrays.asList(
            RenderingPrintTarget.Value.CADColor,
            RenderingPrintTarget.Value.CADMonochrome
    );

    /**
     * Only "cad" and "photo" have targets. A quality info with any other purpose leads to
     * NullPointerException when its targets are iterated.
     */
    private static final Map<String, List<RenderingPrintTarget.Value>> PRINT_TARGETS_FOR_COLORMODE = new HashMap<String, List<RenderingPrintTarget.Value>>() {{
        put(CAD_COLOR_MODE, CAD_QUALITY_TARGETS);
        put(PHOTO_COLOR_MODE, PHOTO_QUALITY_TARGETS);
    }};

    /**
     * For each type do mapping of all qualities
     * @param customQualities
     * @param model
     */
    public static void updateCustomQualityMap(List<CommonCustomQualityInfo> customQualities, String model){
        Map<String, List<CommonCustomQualityInfo>> distinctCustomTypeQualityInfo = new HashMap<>();

        for (CommonCustomQualityInfo quality : customQualities){
            // Groups entries by media id and keeps input order within each group, so every group
            // passed on is non-empty and shares one media id.
            if (!distinctCustomTypeQualityInfo.containsKey(quality.getMediaId())){
                List<CommonCustomQualityInfo> qualityInfo = new ArrayList<>();
                qualityInfo.add(quality);
                distinctCustomTypeQualityInfo.put(quality.getMediaId(), qualityInfo);
            } else {
                distinctCustomTypeQualityInfo.get(quality.getMediaId()).add(quality);
            }
        }

        for(String typeId : distinctCustomTypeQualityInfo.keySet()){
            addCustomTypeQuality(distinctCustomTypeQualityInfo.get(typeId), model);
        }

    }

    /**
     * Map custom type for render target and his default print purpose
     *
     * @param customQualities
     * @param model
     */
    public static void addCustomTypeQuality(List<CommonCustomQualityInfo> customQualities,String model) {
        // Relies on a non-empty list whose entries share one media id, which
        // updateCustomQualityMap guarantees. An empty list throws IndexOutOfBoundsException.
        String mediaId = customQualities.get(0).getMediaId();

        // When RenderingPrintTarget already reports this media id as a custom type for the model,
        // nothing is built or registered.
        if (!RenderingPrintTarget.isCustomTypeQuality(mediaId, model)){
            Map<RenderingPrintTarget.Value, List<Quality.Value>> customTypeQualities = new HashMap<>();

            Map<String, List<Quality.Value>> purposeToQualityMap = getPurposeToQualityMap(customQualities);

            // PrintPurpose = [photo, cad]
            for(String purpose : purposeToQualityMap.keySet()) {
                // targets = [Photo, Poster, GIS] when [PrintPurpose = photo]
                for (RenderingPrintTarget.Value target : PRINT_TARGETS_FOR_COLORMODE.get(purpose)){
                    // All targets of one purpose share the same list instance; Photo, Poster and
                    // GIS all map to one photo list.
                    customTypeQualities.put(target, purposeToQualityMap.get(purpose));
                }
            }

            // default print purpose : [photo, cad]
            String defaultPrintPurpose = customQualities.get(0).getDefaultPrintPurpose();
            // Fill in mapping for Default RenderTarget
            customTypeQualities.put(RenderingPrintTarget.Value.Default, purposeToQualityMap.get(defaultPrintPurpose));
            // The default purpose is read from the first entry only. If no entry has that purpose,
            // Default and Custom both receive null.
            customTypeQualities.put(RenderingPrintTarget.Value.Custom, purposeToQualityMap.get(defaultPrintPurpose));

            RenderingPrintTarget.addCustomTypeQuality(mediaId, customTypeQualities, model);
        }
    }

    /**
     * Example: entries (photo, fine, 1200), (photo, normal, 600) and (cad, draft, 300) give photo
     * mapped to [Enhanced, Normal] and cad to [Draft], in input order.
     */
    private static Map<String, List<Quality.Value>> getPurposeToQualityMap(List<CommonCustomQualityInfo> customQualities) {
        Map<String, List<Quality.Value>> purposeQualityMap = new HashMap<>();

        for(CommonCustomQualityInfo qualityInfo : customQualities){
            if (!purposeQualityMap.containsKey(qualityInfo.getPrintPurpose())){
                List<Quality.Value> qualities = new ArrayList<>();
                qualities.add(convertToQuality(qualityInfo.getQuality(), qualityInfo.getResolution()));

                purposeQualityMap.put(qualityInfo.getPrintPurpose(), qualities);
            } else {
                purposeQualityMap.get(qualityInfo.getPrintPurpose()).add(convertToQuality(qualityInfo.getQuality(), qualityInfo.getResolution()));
            }
        }

        return purposeQualityMap;
    }

    private static Quality.Value convertToQuality(String quality, int resolution){
        // An unknown quality name makes the first get return null, so the second get throws
        // NullPointerException. A known name with an unlisted resolution, such as "fine" at 300,
        // returns null, and that null is added to the list.
        return HMI_TO_QUALITY_MAP.get(quality).get(resolution);
    }
}
