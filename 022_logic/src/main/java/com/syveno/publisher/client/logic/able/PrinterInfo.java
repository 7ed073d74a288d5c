package com.syveno.publisher.client.logic.able;

import com.syveno.able.AutoBehaviourApi;
import com.syveno.able.FolderType;
import com.syveno.able.Sides;
import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.properties.PublisherProperty;
import com.syveno.publisher.client.data.resources.AbleParameters;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.settings.Margins;
import com.syveno.publisher.client.logic.api.AutoBehaviorManager;
import com.syveno.util.Log;

import java.util.List;
import java.util.logging.Logger;

/**
 * Provides information about the printer to the auto behaviour module.
 *
 */
public class PrinterInfo implements AutoBehaviourConfigurator {

	/** the able parameters */
	private final AbleParameters ableParameters;

	/** the hardware constraints */
	private final HardwareConstraints hwConstraints;

	/** the printer name */
	private final String printerName;

	/**
	 * Constructor.
	 * 
	 * @param ableParameters
	 *            defined the Able behaviour preferences
	 * @param hwConstraints
	 *            defines the Able hardware
	 * @param printerName
	 *            name of the printer.
	 */
	public PrinterInfo(AbleParameters ableParameters, HardwareConstraints hwConstraints,
			String printerName) {

		// The fields are assigned before the null check, but a failed check throws, so no instance
		// with a null collaborator is ever returned.
		this.ableParameters = ableParameters;
		this.hwConstraints = hwConstraints;
		this.printerName = printerName;

		// The getters below use both collaborators without checking them, so null is rejected
		// here. The printer name is not checked and may be null or empty.
		if (ableParameters == null || hwConstraints == null) {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Constructor with default (generic) hardware constraints.
	 * 
	 * @param ableParameters
	 *            defined the Able behaviour preferences
	 * @param printerName
	 *            name of the printer.
	 */
	public PrinterInfo(AbleParameters ableParameters, String printerName) {
		// This goes through the checked constructor, so a null from defaultConstraints() ends in
		// IllegalArgumentException.
		this(ableParameters, HardwareConstraints.defaultConstraints(), printerName);
	}

	/**
	 * Constructor with default behaviour and constraints.
	 * 
	 */
	public PrinterInfo() {
		// Instances built this way return an empty string from getPrinterName.
		this(AbleParameters.getDefaultInstance(), "");
	}

	/**
	 * configure the auto behaviour module with the default printer information.
	 */
	@Override
	public void configure(AutoBehaviourApi api, AutoBehaviorManager abManager) {
		logger.fine("PrinterInfo configuration");

		// The folder type is requested first. getDefaultFolderType can throw if the folder
		// property holds a name that is not a FolderType constant.
		doAndCheck(api.setRequestedFolder(getDefaultFolderType()));

		// Every result goes through doAndCheck, so one failed call does not stop the calls after
		// it.
		doAndCheck(api.addAllDeviceFoldableCornerConstraints());
		doAndCheck(api.addAllProximaFoldStandards());
		doAndCheck(api.addFoldWeightConstraints());

		// The device margins passed to Able are always zero here, whatever areHardwareMarginsUsed
		// or getHardwareMargins report.
		Sides hwMargins = new Sides(0, 0, 0, 0);

		doAndCheck(api.setDeviceLengthRestrictions(getMinimumCutLength(), getMaximumCutLength()));
		doAndCheck(api.setDeviceHardwareMargins(hwMargins, getCropToImageableArea()));

		// The four rotation flags are copied unchanged from the behaviour preferences.
		doAndCheck(api.setInputPortraitToLandscapeRotation(ableParameters
				.getInputPortraitToLandscapeRotation()));
		doAndCheck(api.setInputLandscapeToPortraitRotation(ableParameters
				.getInputLandscapeToPortraitRotation()));
		doAndCheck(api.setOutputPortraitToLandscapeRotation(ableParameters
				.getOutputPortraitToLandscapeRotation()));
		doAndCheck(api.setOutputLandscapeToPortraitRotation(ableParameters
				.getOutputLandscapeToPortraitRotation()));
	}

	/**
	 * @return whether media selection should prefer roles over trays
	 */
	public boolean getPreferRollsOverTrays() {
		return ableParameters.getPreferRollsOverTrays();
	}

	/**
	 * @return the printer name
	 */
	public String getPrinterName() {
		return printerName;
	}

	/**
	 * @return media orientation preference value for the printing system when invoking Able API
	 */
	public int getOrientationPreference() {
		int orientationPreference;

		String value = ableParameters.getMediaOrientationPreference();
		// A null preference throws NullPointerException. Any value other than this exact string,
		// including unknown ones, gives 95.
		if (value.equals("ID_OrientationPreference_Productive")) {
			orientationPreference = 96;
		} else {
			orientationPreference = 95;
		}
		return orientationPreference;
	}

	/**
	 * @return media selection algorithm threshold parameter
	 */
	public int getMediaThreshold() {
		return ableParameters.getMediaThreshold();
	}

	/**
	 * @return the minimum length a cut media segment should have for the device used
	 */
	public int getMinimumCutLength() {
		return hwConstraints.getMinCutLength();
	}

	/**
	 * @return the maximum length a cut media segment should have for the device used
	 */
	public int getMaximumCutLength() {
		return hwConstraints.getMaxCutLength();
	}

	/**
	 * @return the CropToImageableArea setting
	 */
	public boolean getCropToImageableArea() {
		return ableParameters.getCropToImageableArea();
	}

	/**
	 * @return true if device hardware margins are to be used in Able calculations
	 */
	public boolean areHardwareMarginsUsed() {
		return ableParameters.getUseHardwareMargins();
	}

	/**
	 * @return the hardware margins of the device used, assume device margins are same for all media
	 */
	public Margins getHardwareMargins() {
		return hwConstraints.getHardwareMargins();
	}

	/**
	 * @return the list of those media types for the active printer which can be folded.
	 */
	public List<MediaType> getFoldableMediaTypeList() {
		return hwConstraints.getFoldableMediaTypeList();
	}

	/**
	 * @return true if the provided media size is foldable.
	 */
	public boolean isFoldable(MediaSize mediaSize) {
		return hwConstraints.isFoldable(mediaSize);
	}

	/**
	 * @return the list of those media types for a printer id which cannot be TDT'd using staples
	 */
	public List<MediaType> getUnTDTAbleMediaTypeList() {
		return hwConstraints.getUnTDTAbleMediaTypeList();
	}
	
	/**
	 * Checks that the result of an api operation is true and logs a failure otherwise.
	 * 
	 * @param successful if true, operation has been successful. False otherwise.
	 */
	private void doAndCheck(boolean successful) {
		// With assertions enabled a failure throws AssertionError before it is logged. Without
		// them it is only logged at severe level and configuration carries on.
		assert successful;
		if (!successful) {
			logger.severe("AB module operation failed");
		}
	}
	
	/**
	 * @return default folder type we should request from Able.
	 */
	public FolderType getDefaultFolderType() {
		// The fallback comes from the hardware: any folder family other than OceFolder maps to
		// Folder_Este.
		FolderType defaultFolderType = FolderType.Folder_Oce;
		if (hwConstraints.getSupportedFolderFamily() != FolderFamily.OceFolder) {
			defaultFolderType = FolderType.Folder_Este;
		}
	
		// The hardware-derived name is passed as the default, so a configured DefaultFolderType
		// property takes precedence over it.
		String defaultFolderTypeValue = PublisherProperty.DefaultFolderType.getValue(defaultFolderType.name());
		// valueOf throws IllegalArgumentException unless the value exactly matches a FolderType
		// constant name, case included.
		defaultFolderType = FolderType.valueOf(defaultFolderTypeValue);
		return defaultFolderType;
	}
	
	private static final Logger logger = Log.Trace;
}
