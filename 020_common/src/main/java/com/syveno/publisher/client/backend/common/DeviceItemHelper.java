/*
 * Decides whether a printer model reported by discovery is accepted, by looking it up in static
 * tables that map discovered model identifiers to display names and are filled once when the class
 * loads. isPrinterSupported accepts either form, the raw identifier as a key or the display name
 * as a value, and a JVM system property read at class load can make it accept every model.
 * isPrinterModelVersionSupported adds a firmware-version prefix rule for one model name and
 * accepts everything else. All state is static and is written only during class initialization, so
 * callers need no instance and no setup call.
 */
package com.syveno.publisher.client.backend.common;

import java.util.HashMap;
import java.util.Map;

public class DeviceItemHelper {
	
	/* Nota Bene:
	 * 
	 * if you want show all the models in discovery use the command line option -Dcom.oce.publisher.test.printers=true
	 * 
	 * 
	 */
	private static boolean showAllPrinterModels=System.getProperty("com.syveno.publisher.test.printers", Boolean.FALSE.toString()).equalsIgnoreCase(Boolean.TRUE.toString());
	
	/**
	 * Keys are model identifiers as discovery reports them and values are their display names;
	 * this table holds 16 entries, each of which is also present in the 2.x table below.
	 */
	private final static Map<String, String> SUPPORTED_DISCOVERED_MODEL = new HashMap<>();
	
	/**
	 * Both methods consult only this table; keys and values are matched with exact, case-sensitive
	 * equals, so "PLOTWAVE900" is found as a key but "PlotWave900" is not.
	 */
	private final static Map<String, String> SUPPORTED_2_x_DISCOVERED_MODEL = new HashMap<>();
	
	static  {
		
		//fill the map with discovery models
		SUPPORTED_DISCOVERED_MODEL.put("PlotWave750","Océ PlotWave 750");
		// This key is all upper case, unlike its neighbours, so the key lookup succeeds only when
		// discovery reports exactly this casing.
		SUPPORTED_DISCOVERED_MODEL.put("PLOTWAVE900","Océ PlotWave 900");
		SUPPORTED_DISCOVERED_MODEL.put("PlotWave300","Océ PlotWave 300");
		SUPPORTED_DISCOVERED_MODEL.put("PlotWave350","Océ PlotWave 350");
		SUPPORTED_DISCOVERED_MODEL.put("Oce_Color_Wave_810","Océ ColorWave 810");
		SUPPORTED_DISCOVERED_MODEL.put("Oce_Color_Wave_910","Océ ColorWave 910");
		SUPPORTED_DISCOVERED_MODEL.put("Oce_Color_Wave_600","Océ ColorWave 600");
		SUPPORTED_DISCOVERED_MODEL.put("Oce_Color_Wave_600_PP","Océ ColorWave 600 PP");
		SUPPORTED_DISCOVERED_MODEL.put("Oce_Color_Wave_650","Océ ColorWave 650");
		SUPPORTED_DISCOVERED_MODEL.put("Oce_Color_Wave_650_PP","Océ ColorWave 650 PP");
		SUPPORTED_DISCOVERED_MODEL.put("ColorWave700","Océ ColorWave 700");
		SUPPORTED_DISCOVERED_MODEL.put("Oce_Color_Wave_550","Océ ColorWave 550");
		SUPPORTED_DISCOVERED_MODEL.put("ColorWave500","Océ ColorWave 500");
		SUPPORTED_DISCOVERED_MODEL.put("PlotWave340","Océ PlotWave 340");
		SUPPORTED_DISCOVERED_MODEL.put("PlotWave360","Océ PlotWave 360");
		SUPPORTED_DISCOVERED_MODEL.put("PlotWave500","Océ PlotWave 500");
		
		// Two different identifiers describe the 9000 model, each with its own display name, so
		// either identifier or either display name is accepted by isPrinterSupported.
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_9000","Océ ColorWave 9000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave9000","Canon ColorWave 9000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave3500","Océ ColorWave 3500");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave3600","Canon ColorWave 3600");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave3700","Océ ColorWave 3700");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave3800","Canon ColorWave 3800");
		// These entries repeat the first table, so a lookup confined to this table still accepts
		// the older models.
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_810","Océ ColorWave 810");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_910","Océ ColorWave 910");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_600","Océ ColorWave 600");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_650","Océ ColorWave 650");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_600_PP","Océ ColorWave 600 PP");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_650_PP","Océ ColorWave 650 PP");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave700","Océ ColorWave 700");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_550","Océ ColorWave 550");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave500","Océ ColorWave 500");
		// Mixed-case identifiers such as this one must be reported with identical casing for
		// containsKey to match.
		SUPPORTED_2_x_DISCOVERED_MODEL.put("colorWAVET60","Canon colorWAVE T60");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("colorWAVET65","Canon colorWAVE T65");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave340","Océ PlotWave 340");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave345","Océ PlotWave 345");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave360","Océ PlotWave 360");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave365","Océ PlotWave 365");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave450","Océ PlotWave 450");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave500","Océ PlotWave 500");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave550","Océ PlotWave 550");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave750","Océ PlotWave 750");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PLOTWAVE900","Océ PlotWave 900");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave300","Océ PlotWave 300");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave350","Océ PlotWave 350");
		
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave3000","Canon PlotWave 3000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave3500","Canon PlotWave 3500");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave5000","Canon PlotWave 5000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave5500","Canon PlotWave 5500");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave7500","Canon PlotWave 7500");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("plotWAVET30","Canon plotWAVE T30");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("plotWAVET35","Canon plotWAVE T35");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("plotWAVET50","Canon plotWAVE T50");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("plotWAVET55","Canon plotWAVE T55");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("plotWAVET75","Canon plotWAVE T75");
		// The display name stored here is "iPF 850", so a display-name match for this entry
		// requires exactly that string.
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF850","iPF 850");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF840","Canon imagePROGRAF 840");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF830","Canon imagePROGRAF 830");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF851","Canon imagePROGRAF 851");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF841","Canon imagePROGRAF 841");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF831","Canon imagePROGRAF 831");
		
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF770","Canon imagePROGRAF 770");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF771","Canon imagePROGRAF 771");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF780","Canon imagePROGRAF 780");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF781","Canon imagePROGRAF 781");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF785","Canon imagePROGRAF 785");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF786","Canon imagePROGRAF 786");
		
		// Identifiers in this family include the hyphen, so "TX3000" would match neither a key nor
		// a value.
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-3000","Canon TX-3000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-2000","Canon TX-2000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-4000","Canon TX-4000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5300","Canon TX-5300");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5200","Canon TX-5200");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5400","Canon TX-5400");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-2100","Canon TX-2100");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-3100","Canon TX-3100");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-4100","Canon TX-4100");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5210","Canon TX-5210");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5310","Canon TX-5310");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5410","Canon TX-5410");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-2200","Canon TX-2200");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-3200","Canon TX-3200");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-4200","Canon TX-4200");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5220","Canon TX-5220");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5320","Canon TX-5320");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5420","Canon TX-5420");
		
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TZ-30000","Canon TZ-30000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TZ-5300","Canon TZ-5300");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TZ-32000","Canon TZ-32000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TZ-5320","Canon TZ-5320");
	}

	/**
	 * look to the references maps if the printer model discovered is currently supported
	 * 
	 * @param printerModel the model returned by the discovery
	 * @return true if it is supported
	 */
	public static boolean isPrinterSupported(final String printerModel) {

		// The property override returns before any lookup, so every input, including null or
		// unknown names, is accepted while it is set.
		if (showAllPrinterModels) {
			return true;
		}

		// Value match is tried first and, when it succeeds, its true result is returned; otherwise
		// the key test decides. For example "iPF 850" passes as a value, while "TX-3000" fails the
		// value test and passes as a key. A null model returns false, because the map holds no
		// null key or value.
		return  SUPPORTED_2_x_DISCOVERED_MODEL.containsValue(printerModel)?SUPPORTED_2_x_DISCOVERED_MODEL.containsValue(printerModel): SUPPORTED_2_x_DISCOVERED_MODEL.containsKey(printerModel);
	}
	
	/**
	 * Returns false only when the model is a stored display name matching one of two names
	 * ignoring case and the version lacks every accepted prefix; all other combinations return
	 * true.
	 */
	public static boolean isPrinterModelVersionSupported(String printerModel,
			String printerModelVersion) {

		// The containsValue test comes first and requires an exact stored value, so a null model
		// short-circuits to false here before equalsIgnoreCase can be reached.
		if(SUPPORTED_2_x_DISCOVERED_MODEL.containsValue(printerModel) && (printerModel.equalsIgnoreCase("Océ ColorWave 900")||printerModel.equalsIgnoreCase("ColorWave900"))){
			// Prefixes are compared as text: "1.5" and "0.12" pass, while "10.2" and "90.1" fail.
			// A null version throws at this point when the branch is taken.
			return printerModelVersion.startsWith("0.1")||printerModelVersion.startsWith("99.")||printerModelVersion.startsWith("9.")||printerModelVersion.startsWith("1.");
		}
		// Every model outside that pair, including names absent from both tables, is accepted
		// regardless of version.
		return true;
	}
	

}
