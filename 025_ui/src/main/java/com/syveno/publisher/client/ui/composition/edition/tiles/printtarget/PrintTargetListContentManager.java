package com.syveno.publisher.client.ui.composition.edition.tiles.printtarget;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.ListContentManager;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Content Manager for Print Target Setting List
 */
public abstract class PrintTargetListContentManager extends ListContentManager {

	/** Name of the print target action. */
	public static final String ACTION_NAME = "Print_Target_Action";

	/** Tile title. */
	private static final String TILE_TITLE = "settings.image.printTarget.tile.title";

	/** Dialog title. */
	private static final String DIALOG_TITLE = "settings.image.printTarget.dialog.title";

	/** User-friendly Name of the Print Target. */
	protected String settingCaption;

	/** Identifier of the print target tile. */
	private static final String PRINT_TARGET_TILE_ID = "printTargetTileId";
	
	/** Default name of the tile icon. */
	private static final String DEFAULT_ICON = "printTarget.Default";

	/** The prefix of the icon for an image. */
	private static final String ICON_PREFIX = "printTarget.";

	/**
	 * Stays at the default until buildTileIconName runs; it keeps its last value whenever that
	 * method returns early.
	 */
	private String iconName = DEFAULT_ICON;

	/** DriverName */
	protected String driverName;
	
	/**
	 * Create the AbstractContentManager for list content manager.
	 * 
	 * @param printerId
	 *            the printer id
	 */
	public PrintTargetListContentManager(String printerId) {
		super(printerId);
		// The driver name is read once, at construction, and every later support check uses that
		// copy.
		driverName = PublisherContextManager.getInstance(printerId).getPrinterDriverName();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getSettingTitle() {
		return TranslationUtilities.getString(TILE_TITLE);
	}

	/**
	 * Get the setting name.
	 * 
	 * @return the setting name.
	 */
	@Override
	public String getSettingCaption() {
		return settingCaption;
	}

	/**
	 * {@inheritDoc} Returns the dialog title
	 */
	@Override
	public String getDialogTitle() {
		return TranslationUtilities.getString(DIALOG_TITLE);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ObservableList<Object> getItems() {
		ObservableList<Object> printTargetList = FXCollections.observableArrayList();
		// Only values that the traits declare supported and isSupportedItem accepts are listed, in
		// the order the traits return them.
		RenderingPrintTarget printTarget = getPrintProfile().getRenderingProfile().getColorModeProfile().getRenderingPrintTarget();

		RenderingPrintTarget.Value[] values = printTarget.getSettingTraits().getSupportedValues();
		for (RenderingPrintTarget.Value item : values) {
			if(isSupportedItem(item)) {
				// The icon prefix lets each item build its own icon key from its value.
				printTargetList.add(new PrintTargetDisplayItem(printTarget.createNewValue(item) ,ICON_PREFIX));
			}
		}
		
		return printTargetList;
	}

	/**
	 * {@link PrintProfile} accessor to be implemented by subclasses
	 * 
	 * @return the {@link PrintProfile} object
	 */
	protected abstract PrintProfile getPrintProfile();

	/**
	 * Check if print target is supported by a certain value
	 * 
	 * @param item {@link RenderingPrintTarget.Value}
	 * @return true is supported, false otherwise
	 */
	protected abstract boolean isSupportedItem(RenderingPrintTarget.Value item);
	
	/**
	 * Method called when the setting is changed
	 * 
	 * @param selectedItem new value for printtarget
	 * @param oldPrintProfile {@link PrintProfile}
	 * @return the new rendering profile
	 */
	protected RenderingProfile buildRenderingProfile(Object selectedItem, PrintProfile oldPrintProfile) {
		
		// The clone keeps the old print profile's rendering settings unchanged, so the caller gets
		// back a separate profile to install.
		RenderingProfile newRenderingProfile = oldPrintProfile.getRenderingProfile().clone();
		RenderingPrintTarget printTarget = ((PrintTargetDisplayItem) selectedItem).getItem();
		
		RenderingProfile.ColorModeProfile newColorModeProfile = newRenderingProfile.getColorModeProfile();
		newColorModeProfile.setRenderingPrintTarget(printTarget);
		
		// ensure rendering mode consistency
		RenderingMode.Value colorMode = printTarget.getValue() == RenderingPrintTarget.Value.CADMonochrome ? RenderingMode.Value.BlackAndWhite : RenderingMode.Value.Color;
		// Keeps the rendering mode in line with the target: CADMonochrome forces BlackAndWhite,
		// and every other target forces Color.
		RenderingMode renderingMode = newColorModeProfile.getRenderingMode();
		newColorModeProfile.setRenderingMode(renderingMode.createNewValue(colorMode));
		
		newRenderingProfile.setColorModeProfile(newColorModeProfile);
		
		// check impacts on other settings: fall back to a quality supported by the new print target
		
		MediaType mediaType = oldPrintProfile.getMediaTypeSelectionProfile().getMediaType();
		RenderingProfile.PrintModeProfile newPrintModeProfile = newRenderingProfile.getPrintModeProfile();
		Quality quality = newPrintModeProfile.getPrintQuality();
		
		// Support is checked against the media type of the old print profile. If the current
		// quality is unsupported, Normal is used when supported, otherwise NormalMinus, which is
		// not itself checked.
		if(!RenderingPrintTarget.isSupported(mediaType, printTarget.getValue(), quality.getValue(), driverName)) {
			Quality.Value defaultQuality = RenderingPrintTarget.isSupported(mediaType, printTarget.getValue(), Quality.Value.Normal, driverName) ? Quality.Value.Normal : Quality.Value.NormalMinus;
			newPrintModeProfile.setPrintQuality(quality.createNewValue(defaultQuality));
			newRenderingProfile.setPrintModeProfile(newPrintModeProfile);
		}
		
		return newRenderingProfile;
		
	}

	@Override
	protected String extractComparableVariable(ComposedDocument cd) {
		// Returns null because documents are not compared at this level.
		return null;
	}

	/**
	 * Build the tile icon name.
	 */
	protected void buildTileIconName() {
		// When values differ, the previous icon name is kept. This base version never reports a
		// difference.
		boolean hasDifferentValues = computeHasDifferentValues();
		if (hasDifferentValues) {
			return;
		}

		PrintProfile printProfile = getPrintProfile();
		RenderingPrintTarget printTarget = printProfile.getRenderingProfile().getColorModeProfile().getRenderingPrintTarget();

		// Uses the same prefix as the list items, so the tile and the list share icon keys. For
		// example, a value printing as CADMonochrome gives "printTarget.CADMonochrome".
		this.iconName = ICON_PREFIX + printTarget.getValue();
	}

	@Override
	public String getTileIconName() {
		return iconName;
	}

	@Override
	protected String getMultipleSelectionIconName() {
		return null;
	}
	
	@Override
	public void undoAction() {
		// nothing to do
	}

	@Override
	public String getSettingTileId() {
		return PRINT_TARGET_TILE_ID;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getRepresentationString() {
		return settingCaption;
	}
	
	@Override
	public boolean computeHasDifferentValues() {
		// A single print profile is shown, so values never differ here.
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> getSelectedValues() {
		// Returns an empty list because there are no per-document values to list.
		return new ArrayList<String>();
	}

	@Override
	public int getProgressSize() {
		// Returns 0, meaning no progress steps are reported.
		return 0;
	}

}
