/*
 * Decides whether a media type allows a rendering print target, and a quality under that target,
 * using a table read from an XML resource with JAXB. getInstance sorts a printer model string into
 * an IPFType by substring tests and caches one helper per type in a static map, so models of the
 * same type share an instance. The constructor fills targetQualityMap once. The isSupported
 * overloads and containsMediaType only read it, while addCustomTypeQuality replaces entries for
 * every sharer. When nothing loads, the map stays empty and every query answers false.
 */
package com.syveno.publisher.client.data.setting.definition.printTarget;

import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

public class RenderingPrintTargetHelper {
	/**
	 * Marker text: a dependency whose mediaType equals it is stored under the null key, which
	 * HashMap allows, so lookups with a null mediaId reach it.
	 */
	private static final String NULL = "null";
	private static final String TZ_PREFIX = "TZ";
	private static final String PRINT_TARGET_DEPENDENCIES_TX_3000_XML = "PrintTargetDependencies_TX-3000.xml";
	private static final String PRINT_TARGET_DEPENDENCIES_TX_3100_XML = "PrintTargetDependencies_TX-3100.xml";
	private static final String PRINT_TARGET_DEPENDENCIES_TZ_30000_XML = "PrintTargetDependencies_TZ-30000.xml";
	private static final String PRINT_TARGET_DEPENDENCIES_IPF = "PrintTargetDependencies_ipf.xml";

	/**
	 * Matched by substring in getType before the TX list, so a model string holding entries from
	 * both lists sorts as TX_3100.
	 */
	private static final List<String> TX_MK_II = Arrays.asList("TX-2100", "TX-3100", "TX-4100", "TX-5210", "TX-5310",
			"TX-5410");
	private static final List<String> TX = Arrays.asList("TX-2000", "TX-3000", "TX-4000", "TX-5200", "TX-5300",
			"TX-5400");

	/**
	 * Media type, possibly null, to a map from print target to allowed qualities; a target's list
	 * is null when the XML lacks that quality category.
	 */
	private HashMap<String, Map<RenderingPrintTarget.Value, List<Quality.Value>>> targetQualityMap;
	private static HashMap<IPFType, RenderingPrintTargetHelper> instances = new HashMap<>();

	/**
	 * A null model throws NullPointerException inside getType's contains call. Example: "TX-5310
	 * plotter" holds "TX-5310", gives TX_3100, and reuses that type's cached helper if one exists.
	 */
	public static RenderingPrintTargetHelper getInstance(String printerModel) {
		IPFType type = IPFType.getType(printerModel);
		RenderingPrintTargetHelper instance = instances.get(type);
		if (instance == null) {
			instance = new RenderingPrintTargetHelper(type);
			instances.put(type, instance);
		}
		return instance;
	}

	/**
	 * Strings that convertToQuality does not recognise come back null and are dropped, so the
	 * result can be empty but is never null.
	 */
	private List<Quality.Value> getQualityList(List<QualityValue> supportedValues) {
		List<Quality.Value> result = new ArrayList<Quality.Value>();
		for (QualityValue value : supportedValues) {
			Quality.Value newValue = convertToQuality(value);
			if (newValue != null) {
				result.add(newValue);
			}
		}
		return result;
	}

	/**
	 * Per dependency, the CAD, photo and office-document lists are built first, then each listed
	 * target points at one of them, and Custom gets CAD and photo joined.
	 */
	private RenderingPrintTargetHelper(IPFType type) {
		PrintTargetDependencies dependencies = loadPrintTargetDependencies(type);
		targetQualityMap = new HashMap<String, Map<RenderingPrintTarget.Value, List<Quality.Value>>>();
		// Null when the type is not IPF, the resource is missing or parsing fails; the map then
		// stays empty.
		if (dependencies != null) {
			for (PrintTargetDependency dep : dependencies.getPrintTargetDependency()) {
				Map<RenderingPrintTarget.Value, List<Quality.Value>> qualityMap = new HashMap<RenderingPrintTarget.Value, List<Quality.Value>>();
				List<Quality.Value> cadQuality = null;
				// A missing category leaves its list null, and any target later pointed at it
				// stores a null list.
				if (dep.getQualityMappings().getCAD() != null) {
					cadQuality = getQualityList(dep.getQualityMappings().getCAD().getSupportedValue());
				}
				List<Quality.Value> photoQuality = null;
				if (dep.getQualityMappings().getPhoto() != null) {
					photoQuality = getQualityList(dep.getQualityMappings().getPhoto().getSupportedValue());
				}
				List<Quality.Value> docQuality = null;
				if (dep.getQualityMappings().getOfficeDocument() != null) {
					docQuality = getQualityList(dep.getQualityMappings().getOfficeDocument().getSupportedValue());
				}
				PrintTargets targets = dep.getTargetQualityDep();
				PrintTargetType printTargetType = targets.getDefault();
				// A target absent from the XML gets no key at all. Any type other than CAD,
				// including office document, selects the photo list.
				if (printTargetType != null) {
					qualityMap.put(RenderingPrintTarget.Value.Default,
							printTargetType == PrintTargetType.CAD ? cadQuality : photoQuality);
				}
				printTargetType = targets.getPoster();
				if (printTargetType != null) {
					qualityMap.put(RenderingPrintTarget.Value.Poster,
							printTargetType == PrintTargetType.CAD ? cadQuality : photoQuality);
				}
				printTargetType = targets.getCADColor();
				if (printTargetType != null) {
					qualityMap.put(RenderingPrintTarget.Value.CADColor,
							printTargetType == PrintTargetType.CAD ? cadQuality : photoQuality);
				}
				printTargetType = targets.getCADMonochrome();
				if (printTargetType != null) {
					qualityMap.put(RenderingPrintTarget.Value.CADMonochrome,
							printTargetType == PrintTargetType.CAD ? cadQuality : photoQuality);
				}
				printTargetType = targets.getGIS();
				if (printTargetType != null) {
					qualityMap.put(RenderingPrintTarget.Value.GIS,
							printTargetType == PrintTargetType.CAD ? cadQuality : photoQuality);
				}
				printTargetType = targets.getPhoto();
				if (printTargetType != null) {
					qualityMap.put(RenderingPrintTarget.Value.Photo,
							printTargetType == PrintTargetType.CAD ? cadQuality : photoQuality);
				}
				printTargetType = targets.getOfficeDoc();
				// OfficeDoc is the only target that can select the document list; every other type
				// falls back to photo here.
				if (printTargetType != null) {
					qualityMap.put(RenderingPrintTarget.Value.OfficeDoc,
							printTargetType == PrintTargetType.OFFICE_DOCUMENT ? docQuality : photoQuality);
				}
				printTargetType = targets.getColorReproduction();
				if (printTargetType != null) {
					qualityMap.put(RenderingPrintTarget.Value.ColorReproduction,
							printTargetType == PrintTargetType.CAD ? cadQuality : photoQuality);
				}
				// Document qualities are left out and duplicates are kept: CAD [Normal, High] plus
				// photo [Normal] gives [Normal, High, Normal], which contains() still handles.
				List<Quality.Value> all = new ArrayList<Quality.Value>();
				if (cadQuality != null) {
					all.addAll(cadQuality);
				}
				if (photoQuality != null) {
					all.addAll(photoQuality);
				}
				qualityMap.put(RenderingPrintTarget.Value.Custom, all);
				// A later dependency with the same media type replaces the earlier inner map.
				targetQualityMap.put(dep.mediaType.equals(NULL) ? null : dep.mediaType, qualityMap);
			}
		}

	}

	/**
	 * False for an unknown media id, a target without a key, or a target whose list is null.
	 */
	public boolean isSupported(String mediaId, RenderingPrintTarget.Value printTarget, Quality.Value quality) {
		Map<RenderingPrintTarget.Value, List<Quality.Value>> map = targetQualityMap.get(mediaId);
		if (map != null) {
			List<Quality.Value> qualityList = map.get(printTarget);
			if (qualityList != null) {
				return qualityList.contains(quality);
			}
		}
		return false;
	}

	public boolean isSupported(String mediaId, RenderingPrintTarget.Value printTarget) {
		Map<RenderingPrintTarget.Value, List<Quality.Value>> map = targetQualityMap.get(mediaId);
		if (null != map) {
			// Checks only that the target has a key, so a target mapped to a null or empty list
			// still counts as supported here, unlike the three-argument overload.
			return map.containsKey(printTarget);
		}
		return false;
	}

	public boolean containsMediaType(String mediaId) {
		return targetQualityMap.containsKey(mediaId);
	}

	/**
	 * Sets the print target quality map for the given media type, replacing any
	 * existing one.
	 * 
	 * @param mediaId
	 */
	public void addCustomTypeQuality(String mediaId,
			Map<RenderingPrintTarget.Value, List<Quality.Value>> customTypeQualities) {
		// The given map is stored by reference; since the helper is shared per IPFType, this entry
		// reaches all its callers.
		targetQualityMap.put(mediaId, customTypeQualities);
	}

	/**
	 * Compares the XML string with each quality's toString in turn and returns the first match; a
	 * string matching none returns null.
	 */
	private static Quality.Value convertToQuality(QualityValue value) {
		if (value.value().equals(Quality.Value.NormalMinus.toString())) {
			return Quality.Value.NormalMinus;
		} else if (value.value().equals(Quality.Value.Draft.toString())) {
			return Quality.Value.Draft;
		} else if (value.value().equals(Quality.Value.HighSpeed.toString())) {
			return Quality.Value.HighSpeed;
		} else if (value.value().equals(Quality.Value.Enhanced.toString())) {
			return Quality.Value.Enhanced;
		} else if (value.value().equals(Quality.Value.Normal.toString())) {
			return Quality.Value.Normal;
		} else if (value.value().equals(Quality.Value.DraftPlus.toString())) {
			return Quality.Value.DraftPlus;
		} else if (value.value().equals(Quality.Value.HighSpeedPlus.toString())) {
			return Quality.Value.HighSpeedPlus;
		} else if (value.value().equals(Quality.Value.EnhancedMinus.toString())) {
			return Quality.Value.EnhancedMinus;
		} else if (value.value().equals(Quality.Value.High.toString())) {
			return Quality.Value.High;
		} else if (value.value().equals(Quality.Value.HighPlus.toString())) {
			return Quality.Value.HighPlus;
		}
		return null;
	}

	public PrintTargetDependencies loadPrintTargetDependencies(IPFType type) {
		PrintTargetDependencies dep = null;
		// Only IPF reads a file; the other types return null, so their helpers hold an empty
		// table.
		if (type == IPFType.IPF) {
			dep = loadPrintTargetDependenciesFromFile(type.getQualityFile());
		}
		return dep;
	}

	private PrintTargetDependencies loadPrintTargetDependenciesFromFile(String fileName) {
		try {
			InputStream fis = RenderingPrintTargetHelper.class.getResourceAsStream(fileName);
			if (fis != null) {
				try {
					JAXBContext context = JAXBContext.newInstance(PrintTargetDependencies.class);
					Unmarshaller unmarshaller = context.createUnmarshaller();
					return (PrintTargetDependencies) unmarshaller.unmarshal(fis);
				} finally {
					fis.close();
				}
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	private static boolean isTX(String printerModel) {
		return TX.stream().anyMatch(s -> printerModel.contains(s));
	}

	private static boolean isTX_MK_II(String printerModel) {
		return TX_MK_II.stream().anyMatch(s -> printerModel.contains(s));
	}

	private static enum IPFType {
		TZ_30000(PRINT_TARGET_DEPENDENCIES_TZ_30000_XML), TX_3100(PRINT_TARGET_DEPENDENCIES_TX_3100_XML), TX_3000(
				PRINT_TARGET_DEPENDENCIES_TX_3000_XML), IPF(PRINT_TARGET_DEPENDENCIES_IPF);
		private String qualityFile;

		private IPFType(String file) {
			this.qualityFile = file;
		}

		public String getQualityFile() {
			return qualityFile;
		}

		/**
		 * Order matters: "TZ" anywhere in the name wins first, then the newer TX list, then the
		 * older one. Any other name, such as "XYZ", falls back to IPF.
		 */
		public static IPFType getType(String modelName) {
			if (modelName.contains(TZ_PREFIX)) {
				return TZ_30000;
			} else if (isTX_MK_II(modelName)) {
				return TX_3100;
			} else if (isTX(modelName)) {
				return TX_3000;
			} else
				return IPF;
		}

	}
}
