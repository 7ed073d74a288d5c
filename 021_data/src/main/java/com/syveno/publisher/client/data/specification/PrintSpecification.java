package com.syveno.publisher.client.data.specification;

import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.server.SubmissionQueue;

/**
 * Contains all printing parameters
 */
public class PrintSpecification {

	private SubmissionQueue submissionQueue;
	private EmulationSpecification emulationSpecification;
	private ImageSpecification imageSpecification;
	private MediaSpecification mediaSpecification;
	private LayoutSpecification layoutSpecification;
	private RenderingSpecification renderingSpecification;
	private FinishingSpecification finishingSpecification;
	private StampingSpecification stampingSpecification;

	private ABLEData ableData;

	private SpecificationStatus specificationStatus;

	/**
	 * Creates a deep copy of the print specification.
	 * 
	 * @return Returns a deep copy of the print specification.
	 */
	public PrintSpecification createCopy() {

		// Copies by way of the protected copy constructor: the queue is shared and every other
		// part is cloned.
		return new PrintSpecification(this);
	}

	/**
	 * Creates print parameters according to queue capabilities and resources
	 * 
	 * @param submissionQueue
	 *            Queue to print on
	 * @param emulationSpecification
	 *            Printer emulation parameters
	 * @param imageSpecification
	 *            Image positioning, scaling and rotation parameters
	 * @param mediaSpecification
	 *            Substrate parameters
	 * @param layoutSpecification
	 *            Layout parameters
	 * @param renderingSpecification
	 *            Color management parameters
	 * @param finishingSpecification
	 *            Finishing parameters
	 * @param stampingSpecification
	 *            Stamping parameters
	 */
	public PrintSpecification(
			SubmissionQueue submissionQueue,
			EmulationSpecification emulationSpecification,
			ImageSpecification imageSpecification,
			MediaSpecification mediaSpecification,
			LayoutSpecification layoutSpecification,
			RenderingSpecification renderingSpecification,
			FinishingSpecification finishingSpecification,
			StampingSpecification stampingSpecification) {

		// All arguments are stored as given and none are copied, so later changes made by the
		// caller through these objects show up here.
		this.submissionQueue = submissionQueue;
		this.emulationSpecification = emulationSpecification;
		this.imageSpecification = imageSpecification;
		this.layoutSpecification = layoutSpecification;
		this.mediaSpecification = mediaSpecification;
		this.renderingSpecification = renderingSpecification;
		this.finishingSpecification = finishingSpecification;
		this.stampingSpecification = stampingSpecification;

		// ABLE data always starts empty and is not a constructor argument; use setAbleParameters
		// to replace it.
		this.ableData = new ABLEData();

		// The status takes its hardware constraints from the queue. A null submissionQueue throws
		// NullPointerException here, after the other fields are already assigned.
		this.specificationStatus = new SpecificationStatus(submissionQueue.getHardwareConstraints());
	}

	/**
	 * Creates a deep copy of the print specification.
	 * 
	 * @param printSpecification
	 *            Source print specification.
	 */
	protected PrintSpecification(PrintSpecification printSpecification) {

		// Shallow copy
		this.submissionQueue = printSpecification.submissionQueue;

		// Deep copy
		this.emulationSpecification = printSpecification.emulationSpecification
				.clone();
		// Every part is dereferenced, so each one in the source must be non-null or the copy
		// throws NullPointerException.
		this.imageSpecification = printSpecification.imageSpecification.clone();
		this.mediaSpecification = printSpecification.mediaSpecification.clone();
		this.layoutSpecification = printSpecification.layoutSpecification
				.clone();
		this.renderingSpecification = printSpecification.renderingSpecification
				.clone();
		this.finishingSpecification = printSpecification.finishingSpecification
				.clone();
		this.stampingSpecification = printSpecification.stampingSpecification
				.clone();
		// The cloned status has its own status set but shares the hardware constraints object with
		// the source.
		this.specificationStatus = printSpecification.specificationStatus.clone();
		this.ableData = printSpecification.ableData.clone();
	}

	/**
	 * Get queue to print on
	 * 
	 * @return Queue to print on
	 */
	public SubmissionQueue getSubmissionQueue() {
		return submissionQueue;
	}

	/**
	 * Returns the EmulationSpecification.
	 * 
	 * @return the EmulationSpecification.
	 */
	public EmulationSpecification getEmulationSpecification() {
		return this.emulationSpecification;
	}

	/**
	 * Get image specification parameters
	 * 
	 * @return Image specification parameters
	 */
	public ImageSpecification getImageSpecification() {
		return this.imageSpecification;
	}

	/**
	 * Get substrate parameters
	 * 
	 * @return Substrate parameters
	 */
	public MediaSpecification getMediaSpecification() {
		return this.mediaSpecification;
	}

	/**
	 * Set media specification parameters
	 * 
	 * @param mediaSpec
	 *            Media specification parameters
	 */
	public void setMediaSpecification(MediaSpecification mediaSpec) {
		// The given object is stored as is and not cloned, so the caller and this specification
		// share it.
		this.mediaSpecification = mediaSpec;

	}

	/**
	 * Get layout parameters (for impositioning and tiling)
	 * 
	 * @return Layout parameters
	 */
	public LayoutSpecification getLayoutSpecification() {
		return this.layoutSpecification;
	}

	/**
	 * Get color management parameters
	 * 
	 * @return Color management parameters
	 */
	public RenderingSpecification getRenderingSpecification() {
		return this.renderingSpecification;
	}

	/**
	 * Returns the FinishingSpecification.
	 * 
	 * @return the FinishingSpecification.
	 */
	public FinishingSpecification getFinishingSpecification() {
		return this.finishingSpecification;
	}

	/**
	 * Get stamping parameters
	 * 
	 * @return Stamping parameters
	 */
	public StampingSpecification getStampingSpecification() {
		return this.stampingSpecification;
	}

	/**
	 * Get number of copies
	 * 
	 * @return Number of copies
	 */
	public int getCopyCount() {
		// The copy count has no field of its own and is always read from the finishing
		// specification.
		return this.finishingSpecification.getCopyCount();
	}

	/**
	 * Set number of copies
	 * 
	 * @param nrCopies
	 *            Number of copies
	 */
	public void setCopyCount(int nrCopies) {
		// A null finishing specification throws NullPointerException here and in getCopyCount.
		this.finishingSpecification.setCopyCount(nrCopies);
	}

	/**
	 * Initializes print parameters according to saved user settings
	 * 
	 * @param settingPool
	 *            Saved user settings
	 */
	public void loadSettings(SettingPool settingPool) {
		// Only six parts are loaded. Stamping, ABLE data and status are not part of the saved
		// settings.
		this.emulationSpecification.loadSettings(settingPool);
		this.imageSpecification.loadSettings(settingPool);
		this.mediaSpecification.loadSettings(settingPool);
		this.layoutSpecification.loadSettings(settingPool);
		this.renderingSpecification.loadSettings(settingPool);
		this.finishingSpecification.loadSettings(settingPool);
	}

	/**
	 * Save print parameters settings
	 * 
	 * @param settingPool
	 *            Saved user settings
	 */
	public void saveSettings(SettingPool settingPool) {
		// Covers the same six parts as loadSettings, so a save and load round trip leaves stamping
		// untouched.
		this.emulationSpecification.saveSettings(settingPool);
		this.imageSpecification.saveSettings(settingPool);
		this.mediaSpecification.saveSettings(settingPool);
		this.layoutSpecification.saveSettings(settingPool);
		this.renderingSpecification.saveSettings(settingPool);
		this.finishingSpecification.saveSettings(settingPool);
	}

	/**
	 * Get ABLE parameters associated with print job
	 * 
	 * @return ABLE parameters associated with print job
	 */
	public ABLEData getAbleData() {
		return this.ableData;
	}

	/**
	 * Set ABLE parameters
	 * 
	 * @param ableData
	 *            ABLE parameters
	 */
	public void setAbleParameters(ABLEData ableData) {
		// The stored reference replaces the one made in the constructor; it is not cloned.
		this.ableData = ableData;
	}

	/**
	 * Get specification (job) status
	 * 
	 * @return Specification (job) status
	 */
	public SpecificationStatus getSpecificationStatus() {
		return this.specificationStatus;
	}
	
	/**
	 * Set specification (job) status
	 * 
	 * @param specificationStatus Specification (job) status
	 */
	public void setSpecificationStatus(SpecificationStatus specificationStatus) {
		// The replacement may carry different hardware constraints from the ones this queue
		// produced in the constructor.
		this.specificationStatus = specificationStatus;
	}
}
