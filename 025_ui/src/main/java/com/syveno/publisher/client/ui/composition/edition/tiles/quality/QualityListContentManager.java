/*
 * Builds the quality tile for a printer: its title, the list of choices, the icon, and a new
 * rendering profile from whatever the user picks. Each subclass supplies the PrintProfile through
 * getPrintProfile, and nearly every method here reads from it, so that profile must not be null.
 * When isBWPrinter is true, the choices are PrintContent values, doubled by emulation mode unless
 * that mode is None. Otherwise the choices are Quality values, filtered by isItemSupported when
 * more than one print target is supported. Subclasses set tileCaption and then call
 * buildTileIconName, which updates iconName for getTileIconName.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.quality;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.traits.PrintContentTraits;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsHelper;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListContentManager;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public abstract class QualityListContentManager extends ListContentManager {
	
	/**
	 * The label is looked up once, when the class loads, and is shared by every instance and
	 * subclass.
	 */
	protected static final String FINE_RASTER = TranslationUtilities.getString("rendering.deviceEmulation.name");
	
	public static final String ACTION_NAME = "Quality_Type_Action";	
	/**TILE_TITLE is a key to find the quality title in the file messages*/
	private final String TILE_TITLE = "settings.image.quality.tile.title";
	private final String PLC_TILE_TITLE = "rendering.content.label";
	/**QUALITY_DIALOG_TITLE is a key to find the quality dialog title in the file messages*/
	private final String QUALITY_DIALOG_TITLE = "settings.image.quality.dialog.title";
	private final String OPTIMIZATION_DIALOG_TITLE = "settings.image.optimization.dialog.title";
	private static final String MULTIPLE_SELECTION_ICON_NAME = "multiple.selection";
	/**
	 * Stays at the multiple-selection icon until buildTileIconName replaces it.
	 */
	private String iconName = MULTIPLE_SELECTION_ICON_NAME;
	private static final String QUALITY_TILE_ID = "qualityTileId";
	private final String CW_700_NAME = "ColorWave700";
	/**
	 * Matched as substrings against the queue annotation once its whitespace is removed; see
	 * getIconKeyGenerator.
	 */
	private final String IPF_NAMES[] = {"iPF", "TX", "TZ"};
	
	/**tileCaption is also used to save the current selected value*/
	protected String tileCaption;
	private String printerId;
	/**
	 * Read once in the constructor from the printer's context, then passed by subclasses to
	 * support checks; later changes to the driver are not picked up.
	 */
	protected String driverName;
	
	public QualityListContentManager(String printerId) {
		super(printerId);
		this.printerId = printerId;
		driverName = PublisherContextManager.getInstance(printerId).getPrinterDriverName();
	}
		
	@Override
	public String getSettingTitle() {
		// The other title key is used only when the printer is both connected through
		// SettingsHelper.isConnectedToPLC and isBWPrinter is true; either one alone gives the
		// quality title.
		if(SettingsHelper.isConnectedToPLC(printerId) && isBWPrinter()) {
			return TranslationUtilities.getString(PLC_TILE_TITLE);
		}
		return TranslationUtilities.getString(TILE_TITLE);
	}

	@Override
	public String getSettingCaption() {
		return tileCaption;
	}

	@Override
	public String getDialogTitle() {
		if(SettingsHelper.isConnectedToPLC(printerId) && isBWPrinter()){
			return TranslationUtilities.getString(OPTIMIZATION_DIALOG_TITLE);
		}
		return TranslationUtilities.getString(QUALITY_DIALOG_TITLE);
	}
	
	/**
	 * Returns a new list on every call, built from the current print mode profile, with one icon
	 * prefix taken from the generator that matches this printer.
	 */
	@Override
	public ObservableList<Object> getItems() {
		ObservableList<Object> qualityList = FXCollections.observableArrayList();
		String iconPrefix = getIconKeyGenerator().getIconsPrefix();
		PrintProfile printProfile = getPrintProfile();
		if(isBWPrinter()) {
			RenderingProfile.PrintModeProfile printProfileMode = printProfile.getRenderingProfile().getPrintModeProfile();
			PrintContentTraits quality = printProfileMode.getPrintContent().getSettingTraits();
			DeviceEmulationMode emulationMode = printProfileMode.getDeviceEmulationMode();
			// With emulation None, each supported value appears once. Otherwise every value
			// appears twice: first all values with Disabled, then all with Enabled. For supported
			// values {A, B} that gives A-Disabled, B-Disabled, A-Enabled, B-Enabled.
			if( emulationMode.getValue().equals(DeviceEmulationMode.Value.None)) {
				for(PrintContent.Value item: quality.getSupportedValues()){
					qualityList.add(new QualityDisplayItem(item, iconPrefix));
				}
			}
			else {
				for(PrintContent.Value item: quality.getSupportedValues()){
					qualityList.add(new QualityDisplayItem(item, iconPrefix, DeviceEmulationMode.Value.Disabled));
				}
				for(PrintContent.Value item: quality.getSupportedValues()){
					qualityList.add(new QualityDisplayItem(item, iconPrefix, DeviceEmulationMode.Value.Enabled));
				}
			}
		}
		else {
			// When the rendering print target supports more than one value, each quality is kept
			// only if the subclass's isItemSupported accepts it. With a single print target, all
			// supported qualities are listed.
			if(dependsOnPrintTarget()) {
				Quality quality = printProfile.getRenderingProfile().getPrintModeProfile().getPrintQuality();
				for(Quality.Value item: quality.getSettingTraits().getSupportedValues()){
					if(isItemSupported(item)) {
						qualityList.add(new QualityDisplayItem(quality.createNewValue(item), iconPrefix));
					}
				}
			}
			else {
				Quality quality = printProfile.getRenderingProfile().getPrintModeProfile().getPrintQuality();
				for(Quality.Value item: quality.getSettingTraits().getSupportedValues()){
					qualityList.add(new QualityDisplayItem(quality.createNewValue(item), iconPrefix));
				}
			}
		}
		return qualityList;
	}
	
	/**
	 * The selected item must be a QualityDisplayItem from getItems, or the casts throw. The
	 * changes are made on the result of clone(), not on oldRenderingProfile itself, and the caller
	 * stores the returned profile.
	 */
	protected RenderingProfile buildRenderingProfile(Object selectedItem, RenderingProfile oldRenderingProfile) {
		RenderingProfile newRenderingProfile = oldRenderingProfile.clone();
		if(!isBWPrinter()) {
			Quality quality = ((QualityDisplayItem) selectedItem).getItem();
			RenderingProfile.PrintModeProfile newPrintModeProfile = newRenderingProfile.getPrintModeProfile();
			newPrintModeProfile.setPrintQuality(quality);
			newRenderingProfile.setPrintModeProfile(newPrintModeProfile);
		}
		else {
			Object value = ((QualityDisplayItem) selectedItem).getValue();
			// For these printers the item value must be a PrintContent.Value, which matches the
			// items getItems builds in its first branch.
			PrintContent printContent = newRenderingProfile.getPrintModeProfile().getPrintContent().createNewValue((PrintContent.Value)value);
			newRenderingProfile.getPrintModeProfile().setPrintContent(printContent);
			DeviceEmulationMode.Value emulationValue = ((QualityDisplayItem) selectedItem).getEmulationValue();
			// An item whose emulation value is None leaves the profile's emulation mode as it was;
			// any other value replaces it.
			if(emulationValue != DeviceEmulationMode.Value.None) {
				DeviceEmulationMode emulationMode = newRenderingProfile.getPrintModeProfile().getDeviceEmulationMode().createNewValue(emulationValue);
				newRenderingProfile.getPrintModeProfile().setDeviceEmulationMode(emulationMode);
			}
			
		}
		return newRenderingProfile;
	}
	
	/**
	 * Leaves iconName unchanged when the selection has differing values. Here
	 * computeHasDifferentValues always returns false, so only an override can skip the update.
	 */
	protected void buildTileIconName(){
		if(this.computeHasDifferentValues()){
			return;
		}
		RenderingProfile.PrintModeProfile printModeProfile = getPrintModeProfile();
		// printModeProfile may be null here when the print or rendering profile is missing, and it
		// is passed to the generator as is.
		iconName = getIconKeyGenerator().getIconKey(printModeProfile);
	}
	
	/**
	 * Returns null instead of throwing when either the print profile or its rendering profile is
	 * null.
	 */
	private RenderingProfile.PrintModeProfile getPrintModeProfile() {
		RenderingProfile.PrintModeProfile printModeProfile = null;
		PrintProfile printProfile = getPrintProfile();
		if(null != printProfile){
			RenderingProfile renderingProfile = printProfile.getRenderingProfile();
			if(null != renderingProfile){
				printModeProfile = renderingProfile.getPrintModeProfile();
			}
		}
		return printModeProfile;
	}
	
	protected abstract PrintProfile getPrintProfile();
	
	protected abstract boolean isItemSupported(Quality.Value item);
	
	@Override
	public String getTileIconName() {
		return iconName;
	}
	
	@Override
	protected String getMultipleSelectionIconName() {
		return MULTIPLE_SELECTION_ICON_NAME;
	}
	
	@Override
	protected String extractComparableVariable(ComposedDocument cd) {
		// Returns null, and getSelectedValues and getProgressSize below return empty or zero, so
		// this tile reports no per-document values unless a subclass overrides them.
		return null;
	}
		
	@Override
	public void undoAction(){
		//No undo action in case of quality list
	}
	
	protected boolean isBWPrinter() {
		return getPrintProfile().getRenderingProfile().isBWPrinter();
	}
	
	protected boolean dependsOnPrintTarget () {
		// True only when the color mode's rendering print target lists two or more supported
		// values.
		return getPrintProfile().getRenderingProfile().getColorModeProfile().getRenderingPrintTarget().getSettingTraits().getSupportedValues().length > 1;
	}
	
	/**
	 * Checked in order: isBWPrinter first, then CW_700_NAME, then any of IPF_NAMES, then the color
	 * default. An annotation that contains both CW_700_NAME and an IPF name therefore gets the
	 * CW700 generator. Matching is case-sensitive.
	 */
	private QualityIconKeyGenerator getIconKeyGenerator() {
		if(isBWPrinter()) {
			return BWQualityIconKeyGenerator.getInstance();
		}
		String printerName = PublisherContextManager.getInstance(printerId).getServerConfiguration().getDefaultSubmissionQueue().getDescription().getQueueFriendlyAnnotation();
		// Whitespace is removed so that an annotation written with spaces still contains the
		// joined constant.
		printerName = printerName.replaceAll("\\s+","");		//remove spaces
		if(printerName.contains(CW_700_NAME)) {
			return CW700QualityIconKeyGenerator.getInstance();
		}
		if(Arrays.stream(IPF_NAMES).parallel().anyMatch(printerName::contains)) {
			return IPFQualityIconKeyGenerator.getInstance();
		}
		return ColorQualityIconKeyGenerator.getInstance();
	}

	
	@Override
	public String getSettingTileId() {
		return QUALITY_TILE_ID;
	}

	
	@Override
	public String getRepresentationString() {
		return tileCaption;
	}

	@Override
	public boolean computeHasDifferentValues() {
		return false;
	}

	@Override
	public List<String> getSelectedValues() {
		return new ArrayList<>();
	}

	@Override
	public int getProgressSize() {
		return 0;
	}
	
}
