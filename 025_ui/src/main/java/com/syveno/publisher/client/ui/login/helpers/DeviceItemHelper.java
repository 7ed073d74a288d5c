/*
 * Builds the printer choices shown at login by merging discovered printers with hostnames loaded
 * from configuration or passed in. Discovered printers are filtered by model through one of two
 * static key-to-display-name tables, chosen once from a system property. The constructor stores
 * the hostname set and the discovered descriptors, then builds the real and demo arrays, so both
 * inputs must be set before any build runs. Lookups by name search the prebuilt arrays, while
 * buildPrinterDescriptorsList repeats the same merge on descriptors. The static checks
 * isPrinterSupported and isPrinterModelVersionSupported work on model strings alone and never
 * consult the show-all table.
 */
package com.syveno.publisher.client.ui.login.helpers;

import com.syveno.generic.connexion.printer_discovery.api.PrinterDescriptor;
import com.syveno.generic.connexion.printer_discovery.spi.IpPrinterDescriptor;
import com.syveno.publisher.client.logic.util.HostNameResolveUtilities;
import com.syveno.publisher.client.ui.launch.TargetHostNameUtilities;
import com.syveno.publisher.client.ui.login.model.printersview.DeviceItem;
import com.syveno.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Logger;

/**
 * Object Device Item actions.
 *
 */
public class DeviceItemHelper {

	/**
	 * Read once at class load and true only when the system property equals "true" ignoring case,
	 * e.g. -Dcom.syveno.publisher.test.printers=TRUE; any other value, or no value, leaves it
	 * false. It selects which model table filters discovery, and in isPrinterSupported it makes
	 * every model acceptable.
	 */
	private static boolean showAllPrinterModels = System.getProperty("com.syveno.publisher.test.printers", Boolean.FALSE.toString()).equalsIgnoreCase(Boolean.TRUE.toString());;

	private static final Logger logger = Log.Trace;

	/**
	 * Set of configured hostnames.
	 */
	private final Set<String> displayedDeviceSet;

	/**
	 * List of Discovered Printer to display
	 */
	private final PrinterDescriptor[] discoveredPrinters;

	/**
	 * Array of DeviceItem built from the supported discovered printers
	 * and the displayed hostnames that were not discovered.
	 */
	private DeviceItem[] deviceItems;

	/**
	 * Array of DeviceItem built from the static devices list.
	 */
	private DeviceItem[] deviceItemsDemo;


	/**
	 * Printer models supported when all printer models are shown, mapped to their displayed name.
	 */
	private static final Map<String, String> SUPPORTED_DISCOVERED_MODEL = new HashMap<String, String>();
	/**
	 * Printer models supported by default, mapped to their displayed name.
	 **/
	private static final Map<String, String> SUPPORTED_2_x_DISCOVERED_MODEL = new HashMap<String, String>();


	public DeviceItemHelper(final PrinterDescriptor[] discoveredPrinters){
		// This constructor loads the hostnames from configuration; when loading fails the set is
		// empty, so only discovered printers appear.
		this.displayedDeviceSet = getDisplayedDevices();
		this.discoveredPrinters = discoveredPrinters;

		// buildDeviceItemList reads both fields assigned above, so they must be set first; a null
		// descriptor array or a null hostname set makes it throw.
		this.deviceItems = buildDeviceItemList();
		this.deviceItemsDemo = buildDeviceItemListForDemo();
	}

	public DeviceItemHelper(final PrinterDescriptor[] discoveredPrinterDescriptors,
			final Set<String> deviceItemList){

		// The given set is kept by reference and is copied inside each build, so the builds never
		// modify it.
		this.displayedDeviceSet = deviceItemList;
		this.discoveredPrinters = discoveredPrinterDescriptors;

		this.deviceItems = buildDeviceItemList();
		this.deviceItemsDemo = buildDeviceItemListForDemo();
	}

	public DeviceItem getSelectedDeviceItem(final String selectedDeviceHostname) {
		DeviceItem deviceItem = null;
		if (selectedDeviceHostname != null) {
			// Every descriptor is resolved and the loop does not stop at a match, so when several
			// printers resolve to the selected hostname the last one wins. Unlike the list build,
			// no model filter applies here.
			for (PrinterDescriptor discoveredPrinter : discoveredPrinters) {
				String deviceHostname = getDeviceHostname(discoveredPrinter.getInetAdress());
				if (selectedDeviceHostname.equals(deviceHostname)) {
					// The model comes from the active table and is null when the printer's model
					// key is not in it.
					deviceItem = new DeviceItem(deviceHostname, discoveredPrinter.getInetAdress().getHostAddress(),
							getDiscoveredPrinterModel(discoveredPrinter.getModel()));
				}
			}

			// A hostname that no discovered printer resolves to still yields an item holding just
			// that name; a null hostname returns null.
			if (deviceItem == null) {
				deviceItem = new DeviceItem(selectedDeviceHostname);
			}
		}
		return(deviceItem);
	}


	public DeviceItem getSelectedDeviceItemFromList(final String deviceItemName, final boolean demoMode) {

		DeviceItem deviceItem = null;
		if (deviceItemName != null) {

			// Demo mode searches the fixed demo array instead of the merged one; both are built
			// once in the constructor, so later discovery is not seen here.
			DeviceItem[] deviceItemsList = demoMode ? deviceItemsDemo : deviceItems;

			for (DeviceItem item : deviceItemsList) {
				// A name matches on the item's toString, hostname or IP, and the first match in
				// sorted order is returned, e.g. an IP typed by the user finds the discovered item
				// with that address.
				if (deviceItemName.equals(item.toString()) || deviceItemName.equals(item.getHostname()) || deviceItemName.equals(item.getIp())){
					return item;
				}
			}

			// No match yields a new item built from the name alone, as in getSelectedDeviceItem; a
			// null name returns null.
			if (deviceItem == null) {
				deviceItem = new DeviceItem(deviceItemName);
			}
		}
		return(deviceItem);
	}

	public DeviceItem[] getDeviceItems(){
		// Returns the stored array itself, so a caller's changes to its elements are seen by later
		// lookups.
		return this.deviceItems;
	}

	public DeviceItem[] getDeviceItemsForDemo(){
		return this.deviceItemsDemo;
	}
	/**
	 * Builds the list of {@link DeviceItem} to show in the list.
	 * @return list of DeviceItem.
	 */
	public DeviceItem[] buildDeviceItemList(){

		// The comparator both orders and deduplicates by hostname: when two items' hostnames
		// compare equal, only the first added is kept, so a discovered entry wins over any later
		// entry with the same hostname.
		SortedSet<DeviceItem> items = new TreeSet<DeviceItem>(new DeviceItemComparator());
		// Working copy of the configured hostnames; each hostname claimed by a supported
		// discovered printer is removed so it is not added a second time as a bare entry.
		Set<String> deviceSet = new HashSet<String>(displayedDeviceSet);


		//Adds discovered
		for (PrinterDescriptor discoveredPrinter : discoveredPrinters) {
			// Discovered printers whose model key is absent from the active table are dropped
			// entirely, even when their hostname is configured; that hostname then stays in
			// deviceSet and appears as a bare entry.
			if(isDiscoveredPrinterModelSupported(discoveredPrinter.getModel())){
				final String deviceHostname = getDeviceHostname(discoveredPrinter.getInetAdress());
				if (deviceSet.contains(deviceHostname)) {
					deviceSet.remove(deviceHostname);
				}
				// Example: configured {"a", "b"} and one supported printer resolving to "b" give
				// "b" with its IP and display model, then "a" as a bare entry, and the array reads
				// a, b.
				items.add(new DeviceItem(deviceHostname,discoveredPrinter.getInetAdress().getHostAddress(), getDiscoveredPrinterModel(discoveredPrinter.getModel())));

			}
		}

		//Adds other - either registered but not discovered or configured by the user.
		for (String hostname : deviceSet) {
			// These remaining hostnames carry no IP or model.
			items.add(new DeviceItem(hostname));
		}

		// toArray follows the comparator's order, so the result is sorted by hostname,
		// case-sensitively, with uppercase before lowercase.
		return (items.toArray(new DeviceItem[items.size()]));
	}

	public DeviceItem[] buildDeviceItemListForDemo(){
		// The demo list ignores discovery and configuration; it is the five fixed names below,
		// ordered by the same comparator.
		SortedSet<DeviceItem> items = new TreeSet<DeviceItem>(new DeviceItemComparator());

		ArrayList<String> displayedDevicesHostNames = new ArrayList<String>();
		displayedDevicesHostNames.add("ColorWave 9000");
		displayedDevicesHostNames.add("ColorWave 3800");
		displayedDevicesHostNames.add("PlotWave 550");
		displayedDevicesHostNames.add("PlotWave 750");
		displayedDevicesHostNames.add("PlotWave 7500");

		//Adds all printers
		for (String printer : displayedDevicesHostNames) {
			items.add(new DeviceItem(printer));
		}

		return (items.toArray(new DeviceItem[items.size()]));
	}

	public PrinterDescriptor[] buildPrinterDescriptorsList(){
		// Same merge as buildDeviceItemList, but it returns descriptors and orders them by the
		// descriptor's own getHostName, not by the resolved hostname used to match the
		// configuration.
		SortedSet<PrinterDescriptor> printerItems = new TreeSet<PrinterDescriptor>(new PrinterDescriptorComparator());
		Set<String> deviceSet = new HashSet<String>(displayedDeviceSet);


		//Adds discovered
		for (PrinterDescriptor discoveredPrinter : discoveredPrinters) {
			if(isDiscoveredPrinterModelSupported(discoveredPrinter.getModel())){
				final String deviceHostname = getDeviceHostname(discoveredPrinter.getInetAdress());
				if (deviceSet.contains(deviceHostname)) {
					deviceSet.remove(deviceHostname);
				}

				// Two descriptors whose getHostName values compare equal collapse to the first one
				// added.
				printerItems.add(discoveredPrinter);

			}
		}

		//Adds other - either registered but not discovered or configured by the user.
		for (String hostname : deviceSet) {
			// Configured hostnames not claimed by a supported discovered printer are wrapped in
			// IpPrinterDescriptor, which LoginHelper.isSamePrinter treats as holding its address
			// in getHostName.
			printerItems.add(new IpPrinterDescriptor(hostname));
		}

		return (printerItems.toArray(new PrinterDescriptor[printerItems.size()]));
	}

	private boolean isDiscoveredPrinterModelSupported(final String model) {
		// The lookup is an exact, case-sensitive key match against the model string from
		// discovery; a model key written with different case counts as unsupported.
		if (showAllPrinterModels) {
			return (SUPPORTED_DISCOVERED_MODEL.containsKey(model));
		}else{
			//By default we use the list of the 2.x supported printer models.
			return (SUPPORTED_2_x_DISCOVERED_MODEL.containsKey(model));
		}
	}

	/**
	 * Returns the model that should be displayed by the ui for the discovered printer with the given {@code model}
	 * @param model model returned by the discovered sdk
	 * @return model that should be displayed by the ui for this discovered printer or {@code null} if unsupported
	 */
	private String getDiscoveredPrinterModel(final String model) {
		// Uses the same table as isDiscoveredPrinterModelSupported, so a model that passed that
		// check gets a non-null display name.
		if (showAllPrinterModels) {
			return SUPPORTED_DISCOVERED_MODEL.get(model);
		}else{
		//By default we use the list of the 2.x supported printer models.
			return SUPPORTED_2_x_DISCOVERED_MODEL.get(model);
		}
	}

	/**
	 * Resolves the registered hostnames.
	 * @return Set of all hostnames
	 */
	private static Set<String> getDisplayedDevices() {
		Set<String> displayedHostnameSet;
		try{
			displayedHostnameSet = TargetHostNameUtilities.loadDisplayedDeviceHostNames();
		}catch(final IOException e){
			// A load failure is logged and replaced by an empty set, so construction still
			// succeeds and the list holds discovered printers only.
			logger.severe("Can not load the list of the displayed device hostnames");
			logger.throwing(DeviceItemHelper.class.getName(), "updateModel", e);
			displayedHostnameSet = new HashSet<>();
		}
		return (displayedHostnameSet);
	}

	private String getDeviceHostname(final InetAddress deviceAddress) {
		// The same resolution is used to match configured hostnames and to name the items, so both
		// sides compare like for like.
		return (HostNameResolveUtilities.getDisplayedDeviceHostName(deviceAddress));
	}

	/**
	 * Comparator for {@link DeviceItem}.
	 *
	 */
	private class DeviceItemComparator implements Comparator<DeviceItem>{

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int compare(final DeviceItem left, final DeviceItem right) {
			//Alphabetical order is applied
			return (left.getHostname().compareTo(right.getHostname()));
		}
	}

	/**
	 * Comparator for {@link PrinterDescriptor}.
	 *
	 */
	private class PrinterDescriptorComparator implements Comparator<PrinterDescriptor>{

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int compare(final PrinterDescriptor left, final PrinterDescriptor right) {
			//Alphabetical order is applied
			return (left.getHostName().compareTo(right.getHostName()));
		}
	}

	static {

		// Models supported when all printer models are shown.
		SUPPORTED_DISCOVERED_MODEL.put("TDS750",						"Oc\u00e9 TDS750");
		// Keys must equal the model string reported by discovery exactly, since HashMap lookups
		// are case-sensitive; the values are the names the items display.
		SUPPORTED_DISCOVERED_MODEL.put("PlotWave750",					"Oc\u00e9 PlotWave 750");
		SUPPORTED_DISCOVERED_MODEL.put("PLOTWAVE900",					"Oc\u00e9 PlotWave 900");
		SUPPORTED_DISCOVERED_MODEL.put("PlotWave300", 					"Oc\u00e9 PlotWave 300");
		SUPPORTED_DISCOVERED_MODEL.put("PlotWave350",					"Oc\u00e9 PlotWave 350");
		SUPPORTED_DISCOVERED_MODEL.put("ColorWave300",					"Oc\u00e9 ColorWave 300");
		SUPPORTED_DISCOVERED_MODEL.put("Oce_Color_Wave_810",			"Oc\u00e9 ColorWave 810");
		SUPPORTED_DISCOVERED_MODEL.put("Oce_Color_Wave_910",			"Oc\u00e9 ColorWave 910");
		SUPPORTED_DISCOVERED_MODEL.put("Oce_Color_Wave_600",			"Oc\u00e9 ColorWave 600");
		SUPPORTED_DISCOVERED_MODEL.put("Oce_Color_Wave_600_PP",			"Oc\u00e9 ColorWave 600 PP");
		SUPPORTED_DISCOVERED_MODEL.put("Oce_Color_Wave_650",			"Oc\u00e9 ColorWave 650");
		SUPPORTED_DISCOVERED_MODEL.put("Oce_Color_Wave_650_PP",			"Oc\u00e9 ColorWave 650 PP");
		SUPPORTED_DISCOVERED_MODEL.put("ColorWave700",					"Oc\u00e9 ColorWave 700");
		SUPPORTED_DISCOVERED_MODEL.put("Oce_Color_Wave_550",			"Oc\u00e9 ColorWave 550");
		SUPPORTED_DISCOVERED_MODEL.put("ColorWave500",					"Oc\u00e9 ColorWave 500");
		SUPPORTED_DISCOVERED_MODEL.put("ColorWave900",					"Oc\u00e9 ColorWave 900");

		SUPPORTED_DISCOVERED_MODEL.put("PlotWave340",					 "Oc\u00e9 PlotWave 340");
		SUPPORTED_DISCOVERED_MODEL.put("PlotWave360",					 "Oc\u00e9 PlotWave 360");
		SUPPORTED_DISCOVERED_MODEL.put("PlotWave500",					 "Oc\u00e9 PlotWave 500");

		// Models supported by default.
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_9000", "Oc\u00e9 ColorWave 9000");
		// Some model families have keys under more than one spelling. isPrinterSupported also
		// matches the display values, so editing a value changes which display names pass that
		// check.
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave9000", "Canon ColorWave 9000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave3500", "Oc\u00e9 ColorWave 3500");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave3600", "Canon ColorWave 3600");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave3700", "Oc\u00e9 ColorWave 3700");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave3800", "Canon ColorWave 3800");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_810", "Oc\u00e9 ColorWave 810");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_910", "Oc\u00e9 ColorWave 910");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_600", "Oc\u00e9 ColorWave 600");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_650", "Oc\u00e9 ColorWave 650");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_600_PP", "Oc\u00e9 ColorWave 600 PP");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_650_PP", "Oc\u00e9 ColorWave 650 PP");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave700", "Oc\u00e9 ColorWave 700");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("Oce_Color_Wave_550", "Oc\u00e9 ColorWave 550");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave500", "Oc\u00e9 ColorWave 500");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave900", "Oc\u00e9 ColorWave 900");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("colorWAVET60", "Canon colorWAVE T60");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("colorWAVET65", "Canon colorWAVE T65");

		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave340", "Oc\u00e9 PlotWave 340");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave345", "Oc\u00e9 PlotWave 345");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave360", "Oc\u00e9 PlotWave 360");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave365", "Oc\u00e9 PlotWave 365");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave450", "Oc\u00e9 PlotWave 450");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave500", "Oc\u00e9 PlotWave 500");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave550", "Oc\u00e9 PlotWave 550");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TDS750", "Oc\u00e9 TDS750");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TDS860", "Oc\u00e9 TDS860");

		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave750", "Oc\u00e9 PlotWave 750");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PLOTWAVE900", "Oc\u00e9 PlotWave 900");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("ColorWave300", "Oc\u00e9 ColorWave 300");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave300", "Oc\u00e9 PlotWave 300");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave350", "Oc\u00e9 PlotWave 350");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave3000", "Canon PlotWave 3000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave3500", "Canon PlotWave 3500");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave5000", "Canon PlotWave 5000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave5500", "Canon PlotWave 5500");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("PlotWave7500", "Canon PlotWave 7500");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("plotWAVET30", "Canon plotWAVE T30");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("plotWAVET35", "Canon plotWAVE T35");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("plotWAVET50", "Canon plotWAVE T50");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("plotWAVET55", "Canon plotWAVE T55");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("plotWAVET75", "Canon plotWAVE T75");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF850", "iPF 850");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF840", "Canon imagePROGRAF 840");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF830", "Canon imagePROGRAF 830");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF851", "Canon imagePROGRAF 851");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF841", "Canon imagePROGRAF 841");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF831", "Canon imagePROGRAF 831");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF770", "Canon imagePROGRAF 770");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF771", "Canon imagePROGRAF 771");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF780", "Canon imagePROGRAF 780");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF781", "Canon imagePROGRAF 781");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF785", "Canon imagePROGRAF 785");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("iPF786", "Canon imagePROGRAF 786");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-3000", "Canon TX-3000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-2000", "Canon TX-2000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-4000", "Canon TX-4000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5300", "Canon TX-5300");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5200", "Canon TX-5200");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5400", "Canon TX-5400");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-2100", "Canon TX-2100");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-3100", "Canon TX-3100");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-4100", "Canon TX-4100");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5210", "Canon TX-5210");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5310", "Canon TX-5310");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TX-5410", "Canon TX-5410");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TZ-30000", "Canon TZ-30000");
		SUPPORTED_2_x_DISCOVERED_MODEL.put("TZ-5300", "Canon TZ-5300");

	}

	/**
	 * Check if the printer model is supported
	 *
	 * @param printerModel The printer model which came from the PUB
	 * @return true when printer is supported, otherwise false.
	 */
	public static boolean isPrinterSupported(final String printerModel) {

		// In show-all mode every model string is accepted, including strings found in neither
		// table.
		if (showAllPrinterModels){
			return true;
		}else{
			// The argument may be a display value or a model key, and it is supported when it
			// matches either one; a key from the default table fails the value test and passes
			// through containsKey.
			if(SUPPORTED_2_x_DISCOVERED_MODEL.containsValue(printerModel))
				//displayed model name
				return SUPPORTED_2_x_DISCOVERED_MODEL.containsValue(printerModel);
			//discovered model id
			else
				return SUPPORTED_2_x_DISCOVERED_MODEL.containsKey(printerModel);
		}
	}

	/**
	 * Check the printer model version is supported. This decision is based on the printer model and version.
	 * the only known version-dependent model is the colorWAVE900
	 *
	 * @param printerModel the printer model displayed on Disco
	 * @param printerModelVersion the version of the printer returned by the Device service
	 * @return true, when the version is supported
	 */
	public static boolean isPrinterModelVersionSupported(final String printerModel,
			final String printerModelVersion) {

		// Only a display value of the default table reaches the version test; any other string is
		// reported as supported.
		if(SUPPORTED_2_x_DISCOVERED_MODEL.containsValue(printerModel)){
			// Within that gate only the single model named here is version-checked, and for it
			// printerModelVersion must be non-null.
			if (printerModel.equalsIgnoreCase("Oc\u00e9 ColorWave 900") || printerModel.equalsIgnoreCase("ColorWave900")) {

				// Accepted versions start with one of the four listed prefixes, e.g. "1.4" passes
				// and "2.0" fails; startsWith compares text only, so "10.1" also fails.
				return 	printerModelVersion.startsWith("0.1") ||
						printerModelVersion.startsWith("99.") ||
						printerModelVersion.startsWith("9.") ||
						printerModelVersion.startsWith("1.");
			}
		}

		// Every other model, including any string outside the default table's values, counts as
		// version-supported.
		return true;

	}

}
