package com.syveno.publisher.client.data.server;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.device.DeviceStatus;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * This class represents the information about a Submission Queue of the server.
 * It contains a queue name, a queue description, hardware constraints and
 * queue capabilities. A DeviceStatus object is associated to the queue.
 */
public class SubmissionQueue {

	/**
	 * Property for listening to status change events
	 */
	public static final String QUEUE_STATUS_PROPERTY = "QueueStatus"; //$NON-NLS-1$

	private final String name;
	private final QueueDescription queueDescription;
	private final HardwareConstraints hardwareConstraints;
	private final QueueCapabilities queueCapabilities;
	private DeviceStatus status;

	/**
	 * Listeners receive events whose source is this queue.
	 */
	private final PropertyChangeSupport changeSupport;

	/**
	 * Creates a queue
	 *
	 * @param queueName
	 *            the name of the created queue
	 * @param queueDescription
	 *            the queue description
	 * @param hardwareConstraints
	 *            the queue hardware constraints
	 * @param queueCapabilities
	 *            the queue capabilities
	 */
	public SubmissionQueue(
			final String queueName,
			final QueueDescription queueDescription,
			final HardwareConstraints hardwareConstraints,
			final QueueCapabilities queueCapabilities) {
		this.name = queueName;
		this.queueDescription = queueDescription;
		this.hardwareConstraints = hardwareConstraints;
		this.queueCapabilities = queueCapabilities;
		// The initial status is set directly, so no change event is fired for it and getStatus
		// returns a ready status until setStatus is called.
		this.status = new DeviceStatus(); // default status
		this.status.setStatus("QUEUE_STATUS", "ID_Status_QueueReady"); //$NON-NLS-1$ //$NON-NLS-2$
		changeSupport = new PropertyChangeSupport(this);
	}

	/**
	 * Gets the queue description
	 *
	 * @return the queue description
	 */
	public QueueDescription getDescription() {
		return queueDescription;
	}

	/**
	 * Gets the queue name
	 *
	 * @return the queue name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the queue friendly name
	 *
	 * @return the friendly name
	 */
	public String getFriendlyName() {
		// The description must be non-null, because the constructor accepts any value without
		// checking it.
		return queueDescription.getQueueFriendlyName();
	}

	/**
	 * Gets the printer friendly name
	 *
	 * @return the friendly name provided from the queue description
	 */
	public String getPrinterFriendlyName() {
		return queueDescription.getPrinterFriendlyName();
	}

	/**
	 * Gives a reference to the queue hardware constraints
	 *
	 * @return the queue hardware constraints
	 */
	public HardwareConstraints getHardwareConstraints() {
		return hardwareConstraints;
	}

	/**
	 * Gets a reference to queue capabilities
	 *
	 * @return the queue capabilities
	 */
	public QueueCapabilities getQueueCapabilities() {
		return queueCapabilities;
	}

	/**
	 * Provides the queue color capability
	 *
	 * @return true when the queue is color capable
	 */
	public boolean isColorCapable() {
		// The result is read from the queue capabilities on every call and is not cached here.
		RenderingMode renderingMode =
			queueCapabilities.createSetting(RenderingMode.class);

		// True only when Color is among the supported rendering mode values, even if other modes
		// are supported too.
		return renderingMode.isValueSupported(RenderingMode.Value.Color);
	}

	/**
	 * Gets a reference to the capabilities manager used in the current queue
	 * capabilities
	 *
	 * @return the capabilities manager
	 */
	public CapabilitiesManager getCapabilitiesManager() {
		return queueCapabilities.getCapabilitiesManager();
	}

	/**
	 * Gets a reference to the media catalogue used in the current queue
	 * capabilities
	 *
	 * @return the media catalogue
	 */
	public MediaCatalogue getMediaCatalogue() {
		return queueCapabilities.getMediaCatalogue();
	}

	/**
	 * Sets the new device status and notifies the listeners.
	 *
	 * @param deviceStatus
	 *            a device status
	 */
	public void setStatus(final DeviceStatus deviceStatus) {
		Object oldValue = this.status;
		this.status = deviceStatus;
		// No event is fired when the old and new status are equal and non-null, so setting an
		// equal status again notifies no listener.
		changeSupport.firePropertyChange(
				QUEUE_STATUS_PROPERTY, oldValue, deviceStatus);
	}

	/**
	 * Gives a reference to the current device status
	 *
	 * @return the current device status
	 */
	public DeviceStatus getStatus() {
		return status;
	}

	/**
	 * Adds a listener to a queue for listening status changes.
	 *
	 * @param listener
	 *            A listener for the status changes
	 */
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Removes a listener from a queue.
	 *
	 * @param listener
	 *            The listener to be removed
	 */
	public void removePropertyChangeListener(
			final PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

}
