package com.syveno.publisher.client.data.specification;

import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.resources.AdminPenTable;
import com.syveno.publisher.client.data.resources.ColorProfileCatalogue;
import com.syveno.publisher.client.data.resources.PenTableCatalogue;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.BlackPointCompensation;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.definition.TonerSaving;
import com.syveno.publisher.client.data.settings.ColorManagement;
import com.syveno.publisher.client.data.settings.PenPolicy;
import com.syveno.publisher.client.data.settings.proxima.RenderingSettings;

/**
 * Rendering and color management parameters for one job, built from queue capabilities. Color
 * management, pen policy and custom pen table are mirrored in a RenderingSettings object, which is
 * what gets saved.
 */
public class RenderingSpecification implements Cloneable {
	
	private boolean isColorManagementCapable;
	
	private RenderingMode renderingMode;
	
	private BlackPointCompensation blackPointCompensation;
	
	private RenderingPrintTarget renderingPrintTarget;
	
	private Quality quality;

	private PrintContent printContent;

	private TonerSaving tonerSaving;

	private ColorManagement colorManagement;

	private PenPolicy penPolicy;

	private PenTableCatalogue penTableCatalogue;

	private ColorProfileCatalogue colorProfileCatalogue;

	private AdminPenTable customPenTable;

	/**
	 * Left out of default Java serialization. The setters that export to it, loadSettings and
	 * saveSettings all need it non-null.
	 */
	private transient RenderingSettings renderingSettings;
	
	private DeviceEmulationMode deviceEmulationMode;

	/**
	 * Create model for color management and returns it.
	 * 
	 * @param submissionQueue is the submission queue.
	 * @param penTableCatalogue is the PenTableCatalogue.
	 * @return Rendering specification.
	 */
	public static final RenderingSpecification createSpecification(SubmissionQueue submissionQueue,
		PenTableCatalogue penTableCatalogue) {

		// All specifications use the single shared catalogue instance.
		ColorProfileCatalogue colorProfileCatalogue = ColorProfileCatalogue.getInstance();

		QueueCapabilities queueCapabilities = submissionQueue.getQueueCapabilities();

		// The settings are built from the same queue capabilities as the setting objects in the
		// constructor.
		RenderingSettings renderingSettings = RenderingSettings.createRenderingSettings(queueCapabilities);

		return new RenderingSpecification(queueCapabilities, renderingSettings, penTableCatalogue, colorProfileCatalogue);
	}

	/**
	 * Creates a copy of the specification.
	 * 
	 * @return Returns a copy of the specification.
	 */
	@Override
	public RenderingSpecification clone() {

		return new RenderingSpecification(this);
	}

	/**
	 * Create model for color management which obtains information from the submission queue (queue capabilities) and
	 * the printing settings.
	 * 
	 * @param queueCapabilities is the QueueCapabilities object.
	 * @param renderingSettings is the RenderingSettings object.
	 * @param penTableCatalogue is the PenTableCatalogue object.
	 * @param colorProfileCatalogue is the ColorProfileCatalogue object.
	 */
	protected RenderingSpecification(QueueCapabilities queueCapabilities, RenderingSettings renderingSettings,
		PenTableCatalogue penTableCatalogue, ColorProfileCatalogue colorProfileCatalogue) {
		
		this.quality = queueCapabilities.createSetting(Quality.class);
		
		this.printContent = queueCapabilities.createSetting(PrintContent.class);
		
		this.tonerSaving = queueCapabilities.createSetting(TonerSaving.class);

		this.deviceEmulationMode = queueCapabilities.createSetting(DeviceEmulationMode.class);
		
		this.renderingMode = queueCapabilities.createSetting(RenderingMode.class);
		
		this.renderingPrintTarget = queueCapabilities.createSetting(RenderingPrintTarget.class);
		
		// The result of getCapability is dereferenced directly, so the queue must report this
		// capability.
		final String BACKBONE_LABEL = "RenderingBlackPointCompensation"; 
		Capability bpc = queueCapabilities.getCapabilitiesManager().getCapability(BACKBONE_LABEL);
		// Without any allowed range, blackPointCompensation stays null and
		// getBlackPointCompensation returns null.
		if (bpc.getAllowedRanges().length > 0) {
			this.blackPointCompensation = queueCapabilities.createSetting(BlackPointCompensation.class);
		}

		// This must be assigned before the import calls below, because they go through
		// this.renderingSettings.
		this.renderingSettings = renderingSettings;

		this.isColorManagementCapable = this.renderingSettings.importColorManagementCapable();

		this.colorManagement = this.renderingSettings.importColorManagement(colorProfileCatalogue);

		this.penPolicy = this.renderingSettings.importPenPolicy();

		// This must be assigned before importCustomPenTable, which reads this.penTableCatalogue.
		this.penTableCatalogue = penTableCatalogue;

		this.colorProfileCatalogue = colorProfileCatalogue;

		this.customPenTable = this.renderingSettings.importCustomPenTable(this.penTableCatalogue);

	}

	/**
	 * Creates a copy of the given rendering specification.
	 * 
	 * @param renderingSpecification is the given rendering speification.
	 */
	protected RenderingSpecification(RenderingSpecification renderingSpecification) {

		// Only the settings go through createCopy and only quality is cloned. Every other field is
		// shared with the source, so mutating a shared object affects both specifications.
		this.renderingSettings = RenderingSettings.createCopy(renderingSpecification.renderingSettings);

		this.isColorManagementCapable = renderingSpecification.isColorManagementCapable;

		this.renderingMode = renderingSpecification.renderingMode;

		// A source without black point compensation leaves the copy's field null as well.
		if (renderingSpecification.blackPointCompensation != null) {
			this.blackPointCompensation = renderingSpecification.blackPointCompensation;
		}
		this.renderingPrintTarget = renderingSpecification.renderingPrintTarget;

		this.quality = renderingSpecification.quality.clone();
		
		this.printContent = renderingSpecification.printContent;

		this.tonerSaving = renderingSpecification.tonerSaving;

		// The color management object is shared with the source even though the settings object
		// was copied.
		this.colorManagement = renderingSpecification.colorManagement;

		this.penPolicy = renderingSpecification.penPolicy;

		this.penTableCatalogue = renderingSpecification.penTableCatalogue;

		this.colorProfileCatalogue = renderingSpecification.colorProfileCatalogue;

		this.customPenTable = renderingSpecification.customPenTable;
		
		this.deviceEmulationMode = renderingSpecification.deviceEmulationMode;
	}

	/**
	 * Returns if the rendering mode supports color.
	 * 
	 * @return true, if the rendering mode supports color.
	 */
	public boolean isColorCapable() {
		// The assert is only checked with assertions enabled. Otherwise a null mode throws
		// NullPointerException on the next line.
		assert this.renderingMode != null;
		return this.renderingMode.isValueSupported(RenderingMode.Value.Color);
	}

	/**
	 * Returns the isColorManagementCapable flag.
	 * 
	 * @return isColorManagementCapable flag.
	 */
	public boolean isColorManagementCapable() {
		return this.isColorManagementCapable;
	}

	/**
	 * Sets the ColorManagement.
	 * 
	 * @param colorManagement is the ColorManagement.
	 */
	public void setColorManagement(ColorManagement colorManagement) {

		// The field and the settings are updated together. Setters that do not export, such as
		// setRenderingMode or setQuality, change only the field.
		this.colorManagement = colorManagement;

		// Update the rendering settings
		this.renderingSettings.exportColorManagement(colorManagement);
	}

	/**
	 * Returns the ColorManagement.
	 * 
	 * @return the ColorManagement.
	 */
	public ColorManagement getColorManagement() {
		return this.colorManagement;
	}

	/**
	 * @param renderingMode the renderingMode to set
	 */
	public void setRenderingMode(RenderingMode renderingMode) {
		this.renderingMode = renderingMode;
	}

	/**
	 * @return the renderingMode
	 */
	public RenderingMode getRenderingMode() {
		return this.renderingMode;
	}
	
	/**
	 * @param renderingPrintTarget the renderingPrintTarget to set
	 */
	public void setRenderingPrintTarget(RenderingPrintTarget renderingPrintTarget) {
		this.renderingPrintTarget = renderingPrintTarget;
	}

	/**
	 * @return the renderingPrintTarget
	 */
	public RenderingPrintTarget getRenderingPrintTarget() {
		return this.renderingPrintTarget;
	}
	
	public Quality getQuality() {
		return this.quality;
	}
	
	public void setQuality(Quality quality) {
		this.quality = quality;
	}
	
	public PrintContent getPrintContent() {
		return this.printContent;
	}
	
	public void setPrintContent(PrintContent printContent) {
		this.printContent = printContent;
	}

	public TonerSaving getTonerSaving() {
		return this.tonerSaving;
	}

	public void setTonerSaving(TonerSaving tonerSaving) {
		this.tonerSaving = tonerSaving;
	}

	/**
	 * Sets the PenPolicy.
	 * 
	 * @param penPolicy is the PenPolicy.
	 */
	public void setPenPolicy(PenPolicy penPolicy) {

		this.penPolicy = penPolicy;

		// Update the rendering settings
		this.renderingSettings.exportPenPolicy(penPolicy);
	}

	/**
	 * Returns the PenPolicy parameter.
	 * 
	 * @return the pen policy for printing the job.
	 */
	public PenPolicy getPenPolicy() {
		return this.penPolicy;
	}

	/**
	 * Returns the pen table catalogue.
	 * 
	 * @return the pen table catalogue.
	 */
	public PenTableCatalogue getPenTableCatalogue() {
		return this.penTableCatalogue;
	}

	/**
	 * Returns the color profile catalogue.
	 * 
	 * @return the color profile catalogue.
	 */
	public ColorProfileCatalogue getColorProfileCatalogue() {
		return this.colorProfileCatalogue;
	}

	/**
	 * Sets the custom pen table
	 * 
	 * @param customPenTable is the custom pen table
	 */
	public void setCustomPenTable(AdminPenTable customPenTable) {
		this.customPenTable = customPenTable;

		// Update the rendering settings
		this.renderingSettings.exportCustomPenTable(this.penTableCatalogue, customPenTable);
	}

	/**
	 * Returns the custom pen table
	 * 
	 * @return the custom pen table
	 */
	public AdminPenTable getCustomPenTable() {
		return this.customPenTable;
	}

	/**
	 * Updates all color management settings according to given setting pool.
	 * 
	 * @param settingPool is the settings.
	 */
	public void loadSettings(SettingPool settingPool) {
		
		// Settings must be loaded before the imports below, or the cached fields would keep their
		// old values. isColorManagementCapable is not re-imported.
		this.renderingSettings.loadSettings(settingPool);
		
		this.colorManagement = this.renderingSettings.importColorManagement(this.colorProfileCatalogue);

		this.penPolicy = this.renderingSettings.importPenPolicy();

		this.customPenTable = this.renderingSettings.importCustomPenTable(this.penTableCatalogue);

	}

	/**
	 * Saves all color management settings in the given setting pool.
	 * 
	 * @param settingPool is the settings.
	 */
	public void saveSettings(SettingPool settingPool) {
		// Only what renderingSettings holds is saved. Quality, print content, toner saving,
		// rendering mode, print target, device emulation mode and black point compensation are
		// never exported to it here.
		this.renderingSettings.saveSettings(settingPool);
	}
	
	/**
	 * Get the device emulation mode
	 * @return Device emulation mode
	 */
	public DeviceEmulationMode getDeviceEmulationMode() {
		return this.deviceEmulationMode;
	}
	
	/**
	 * Set the device emulation mode
	 * @param deviceEmulationMode Device emulation mode
	 */
	public void setDeviceEmulationMode(DeviceEmulationMode deviceEmulationMode) {
		this.deviceEmulationMode = deviceEmulationMode;
	}
	
    /**
     * Returns null when the queue's black point compensation capability has no allowed range.
     */
    public BlackPointCompensation getBlackPointCompensation() {
		return this.blackPointCompensation;
	}

	public void setBlackPointCompensation(BlackPointCompensation blackPointCompensation) {
		this.blackPointCompensation = blackPointCompensation;
	}
    
}
