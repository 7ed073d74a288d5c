/*
 * Abstract coordinator for the printer slots on the login screen. It owns the ordered list of
 * PrinterConnectionModel slots, the driver name chosen per printer name and a map of the addresses
 * each slot holds, and it gives the slots the discovered device items. When a slot changes,
 * addressListUpdate rebuilds the address map and asks the other slots to refresh.
 * updatePrinterList then sends the connected printer names, in index order, to the
 * ConnectionManager. Subclasses decide how slots are created and how a finished connection is
 * recorded.
 */
package com.syveno.publisher.client.ui.login.model.generic;

import com.syveno.generic.connexion.printer_discovery.api.PrinterDescriptor;
import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.logic.api.ConnectionManager;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.model.AbstractObservableModel;
import com.syveno.publisher.client.ui.login.helpers.DeviceItemHelper;
import com.syveno.publisher.client.ui.login.helpers.StringToDeviceItemConverter;
import com.syveno.publisher.client.ui.login.listeners.LoginListener;
import com.syveno.publisher.client.ui.login.model.printersview.DeviceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class ConnectionModel extends AbstractObservableModel {
	public static final int MAX_NB_PRINTERS = 2;
	protected static final String EMPTY_STRING = "";
	protected static final String RUN_MODE_RELEASE = "Release";
	protected static final String RUN_MODE_DEMONSTRATOR = "Demonstrator";
	protected static final String PUBLISHER_RUN_MODE = "com.syveno.publisher.client.RunMode";
	/**
	 * Slots in display order; removeFromList keeps each slot's index equal to its position in this
	 * list.
	 */
	protected final List<PrinterConnectionModel>  printerModels = new ArrayList<PrinterConnectionModel>();
	
	/**
	 * Driver name chosen for each printer name, filled by addDriverName and read back when a
	 * connection is started.
	 */
	protected Map<String, String>  persistedDriverNames = new HashMap<String, String>();
	protected DeviceItemHelper deviceItemHelper;
	/**
	 * Guards selectedAddresses. addressListUpdate and updatePrinterList synchronize on the model
	 * instance instead, so these are two separate locks.
	 */
	protected Object lock = new Object();
	/**
	 * Every address that is connected or pending, mapped to the slot that holds it;
	 * buildUnavailableItems rebuilds it from scratch.
	 */
	protected Map<String, PrinterConnectionModel> selectedAddresses = new HashMap<String, PrinterConnectionModel>();
	protected ConnectionManager connectionManager;
	private LoginListener loginListener;
	protected StringToDeviceItemConverter deviceItemConverter;
	protected boolean demoMode;
	
	/**
	 * Builds the device list from the main stage's discovery monitor, so that stage must exist
	 * when this constructor runs.
	 */
	public ConnectionModel(final ConnectionManager connectionManager, final boolean demoMode) {
		this.demoMode = demoMode;
		deviceItemHelper = setUpDiscoveredPrinters();
		deviceItemConverter = new StringToDeviceItemConverter(deviceItemHelper, demoMode);
		this.connectionManager = connectionManager;
	}
	
	/**
	 * Uses the given DeviceItemHelper and does not touch the main stage.
	 */
	public ConnectionModel(final ConnectionManager connectionManager, final DeviceItemHelper deviceItemHelper, final boolean demoMode) {
		this.demoMode = demoMode;
		this.deviceItemHelper = deviceItemHelper;
		deviceItemConverter = new StringToDeviceItemConverter(deviceItemHelper, demoMode);
		this.connectionManager = connectionManager;
	}
	
	public void setConnectionManager(final ConnectionManager connectionManager) {
		this.connectionManager = connectionManager;
    }
	
	/**
	 * Holds a single listener; a later call replaces the earlier one.
	 */
	public void addLoginListener(final LoginListener loginListener) {
		this.loginListener = loginListener;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<PrinterConnectionModel> getPrintersList() {
		return printerModels;
	}

	public List<PrinterConnectionState> getConnectionStates() {
		List<PrinterConnectionState> states = new LinkedList<PrinterConnectionState>();
		for (PrinterConnectionModel printer : printerModels) {
			states.add(printer.getState());
		}
		return states;
	}
	public StringToDeviceItemConverter getDeviceItemConverter() {
		return deviceItemConverter;
	}
	
	public String getDriverName(final String printerName) {
		return persistedDriverNames.get(printerName);
	}
	
	public ConnectionManager getConnectionInterface() {
		return this.connectionManager;
	}
	
	/**
	 * An address is free unless another slot holds it. Names are compared ignoring case, and a
	 * slot's own address counts as free for that slot.
	 */
	public boolean addressAvailable(final String printerName, final PrinterConnectionModel source) {
		boolean result = true;
		for (String selectedItem : selectedAddresses.keySet()) {
			if (selectedItem.equalsIgnoreCase(printerName) && !selectedAddresses.get(selectedItem).equals(source)) {
				result = false;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Stores the driver and also writes it as the model name on the matching discovered device
	 * item, if one exists.
	 */
	public void addDriverName(final String newValue, final String printerName) {
		persistedDriverNames.put(printerName, newValue);
		updateDeviceItem(printerName, newValue);
	}
	
	public abstract void printerConnected(int instanceIndex, String printerName, String printerModel);
	
	public abstract boolean allPrintersConnected();
	
	protected abstract PrinterConnectionModel createPrinterModel(String printerName, String printerModel, int instanceIndex);
	
	public boolean isDemoMode()	{
		return demoMode;
	}

	/**
	 * Turns each address held by another slot back into a DeviceItem, so that
	 * buildAvailableAddressList can drop it from the offered list. Slots are compared by identity.
	 */
	public List<DeviceItem> getUnavailableItems(final PrinterConnectionModel source) {
		List<DeviceItem> list = new ArrayList<>();
		deviceItemConverter.setDemoMode(demoMode);
		synchronized (lock)	{
			for (String address : selectedAddresses.keySet()) {
				if (selectedAddresses.get(address) != source) {
					list.add(deviceItemConverter.fromString(address));
				}
			}
		}
		return list;		
	}

	/**
	 * The map must be rebuilt first, because each slot's loginModelUpdate checks addressAvailable
	 * against it. The source slot is not refreshed here.
	 */
	public synchronized void addressListUpdate(final PrinterConnectionModel source) {
		buildUnavailableItems();
		for (final PrinterConnectionModel printerModel : printerModels) {
			if (printerModel != source) {
				printerModel.loginModelUpdate();
			}
		}
	}

	/**
	 * Sorting by index first means the manager receives the connected names in slot order. Only
	 * slots in CONNECTED state that also have a live or offline connection are included.
	 */
	public synchronized void updatePrinterList() {
		Collections.sort(printerModels, new PrinterComparator());
		final List<String> printers = new ArrayList<String>();
		for (PrinterConnectionModel printerModel : printerModels) {
			if (printerModel.isConnected()) {
				printers.add(printerModel.getPrinterName());
			}
		}
		connectionManager.updateConnectedPrinters(printers);
	}

	/**
	 * Does nothing until addLoginListener has been called.
	 */
	protected void printerConnectionStateChanged(final PrinterConnectionModel model) {
		if (loginListener != null) {
			loginListener.notify(model);	
		}
	}
	
	protected DeviceItem getDeviceItemFromString(final String deviceItemName) {
		return deviceItemHelper.getSelectedDeviceItemFromList(deviceItemName, demoMode);
	}
	
	protected void updateDeviceItem(final String printerName, final String printerModel) {
		DeviceItem item = deviceItemHelper.getSelectedDeviceItemFromList(printerName, demoMode);
		if (item != null) {
			item.setModelName(printerModel);
		}
	}

	/**
	 * In demo mode the helper's demo devices are offered instead of the discovered ones.
	 */
	protected DeviceItem[] getDeviceItems() {
		return demoMode ? deviceItemHelper.getDeviceItemsForDemo() : deviceItemHelper.getDeviceItems();
	}
	
	/**
	 * Clears and refills the map inside the same lock, so getUnavailableItems never reads a
	 * half-built map.
	 */
	protected void buildUnavailableItems() {
		synchronized (lock) {
			selectedAddresses.clear();
			for (final PrinterConnectionModel printerModel : printerModels) {
				addUnavailableAddress(printerModel);
			}
		}
	}
	
	/**
	 * Without a discovery monitor the helper starts with no descriptors. With a monitor, discovery
	 * is expected to be finished, which is checked only when assertions are enabled.
	 */
	private DeviceItemHelper setUpDiscoveredPrinters() {
		PrinterDescriptor[] discoveredPrinterDescriptors;
        if (PublisherSelectMainStage.getInstance().getDiscoveryMonitor() != null) {
        	assert PublisherSelectMainStage.getInstance().getDiscoveryMonitor().isCompleted();
    		discoveredPrinterDescriptors = PublisherSelectMainStage.getInstance().getDiscoveryMonitor().getPrinterDescriptors();
        }
        else {
        	discoveredPrinterDescriptors = new PrinterDescriptor[0];
        }
		return new DeviceItemHelper(discoveredPrinterDescriptors);
	}
	
	/**
	 * A slot can register two keys: its connected printer name and its pending name. When both are
	 * the same string only one entry remains. If a later slot uses the same address, it replaces
	 * the earlier mapping.
	 */
	private void addUnavailableAddress(final PrinterConnectionModel printerModel) {
		final String connectedAdress = getConnectedAddress(printerModel);
		final String pendingAdress = getPendingAddress(printerModel);
		synchronized (lock) {
			if (connectedAdress != null) {
				selectedAddresses.put(connectedAdress, printerModel);
			}
			if (pendingAdress != null) {
				selectedAddresses.put(pendingAdress, printerModel);
			}
		}
	}

	/**
	 * Null unless the slot's connection is connected or offline.
	 */
	private String getConnectedAddress(final PrinterConnectionModel printerModel) {
		if (printerModel.hasConnectedPrinter())
		{
			return printerModel.getPrinterName();
		}
		return null;
	}

	/**
	 * An empty pending name counts as none.
	 */
	private String getPendingAddress(final PrinterConnectionModel printerModel) {
		final String pendingPrinterName = printerModel.getPendingPrinterName();
		if (pendingPrinterName != null && !pendingPrinterName.isEmpty()) {
			return pendingPrinterName;
		}
		return null;
	}
	
	/**
	 * Orders slots by ascending index; equal indices compare as 0.
	 */
	private class PrinterComparator implements Comparator<PrinterConnectionModel> {
		@Override
		public int compare(PrinterConnectionModel o1, PrinterConnectionModel o2) {
			if (o1.getIndex() < o2.getIndex()) {
				return -1;
			}
			else if (o1.getIndex() == o2.getIndex()) {
				return 0;
			}
			else {
				return 1;
			}
		}
	}

	/**
	 * The slot is removed and the others renumbered before it disconnects, so the
	 * updatePrinterList call inside disconnect no longer sees it.
	 */
	public void disconnectPrinter(final PrinterConnectionModel printerConnectionModel) {
		removeFromList(printerConnectionModel, false);
		printerConnectionModel.disconnect();
	}
	
	/**
	 * With endPosition true the slot is moved to the end instead of removed. In both cases every
	 * slot left in the list gets its position as its index: removing A from [A, B] gives B index
	 * 0.
	 */
	protected void removeFromList(final PrinterConnectionModel printerConnectionModel, final boolean endPosition) {
		printerModels.remove(printerConnectionModel);
		if (endPosition) {
			printerModels.add(printerConnectionModel);
		}
		for (PrinterConnectionModel connectionModel : printerModels) {
			connectionModel.setIndex(printerModels.indexOf(connectionModel));
		}
	}
}
