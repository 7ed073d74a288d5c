/*
 * Login-screen model that owns the per-printer connection models, keeps one label property per
 * printer slot bound to each printer's message, and tracks whether auto-connect is on.
 * initPrinterModels builds the printers from persisted names and drivers and appends one empty
 * entry; later entries come from addPrinterModel. Printer state changes arrive through
 * printerConnectionStateChanged, which may switch auto-connect off and then refreshes the
 * connection view state. Toggling demo mode swaps the backend and print-service factories through
 * JVM system properties and tells every printer model to refresh.
 */
package com.syveno.publisher.client.ui.login.model.printersview;

import com.syveno.publisher.client.backend.api.BackendFactory;
import com.syveno.publisher.client.data.login.LoginStateReason;
import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.logic.api.ConnectionManager;
import com.syveno.publisher.client.ui.login.helpers.DeviceItemHelper;
import com.syveno.publisher.client.ui.login.listeners.LoginSucceddedListener;
import com.syveno.publisher.client.ui.login.model.connectionview.ConnectionViewStateModel;
import com.syveno.publisher.client.ui.login.model.generic.ConnectionModel;
import com.syveno.publisher.client.ui.login.model.generic.PrinterConnectionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public class LoginModel extends ConnectionModel {

	public static final String BACKEND_FACTORY = "com.syveno.publisher.client.BackendFactory";
	public static final String BACKEND_FACTORY_STUB = "com.syveno.publisher.client.backend.stub.StubBackendFactory";
	public static final String BACKEND_FACTORY_COMMON = "com.syveno.publisher.client.backend.common.CommonBackendFactory"; // NOSONAR

	public static final String PRINT_SERVICE_FACTORY = "com.syveno.common.client.PrintServiceFactory";
	public static final String PRINT_SERVICE_FACTORY_STUB = "com.syveno.common.client.stub.StubPrintServiceFactory";
	public static final String PRINT_SERVICE_FACTORY_AXIS = "com.syveno.common.axis.proxy.AxisPrintServiceFactory";
	private static final String LOCALHOST = "localhost";
	private static final String TARGET_HOST_NAME = "target-host-name";
	
	/**
	 * Filled to MAX_NB_PRINTERS entries by createPrinterLabelPropertyList; slot i is bound to the
	 * printer model at position i.
	 */
	private final List<SimpleStringProperty> printerLabels = new ArrayList<>(MAX_NB_PRINTERS);
	/**
	 * Kept in step with autoConnectEnabledProperty by setAutoConnect; nothing in this class sets
	 * it back to true after construction.
	 */
	private boolean autoConnect = false;
	
	public SimpleBooleanProperty autoConnectEnabledProperty = new SimpleBooleanProperty();
	public final ConnectionViewStateModel connectionViewModel = new ConnectionViewStateModel();

	private LoginSucceddedListener loginSucceededListener;
	
	public final ChangeListener<Boolean> demoPropertyListener = new ChangeListener<Boolean>() {
		
		@Override
		public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
			
			// True selects the stub backend and stub print service under run mode Demonstrator;
			// false selects the common backend and Axis print service under Release. The backend
			// is reset before demoMode changes and before the printers are told to refresh.
			if (newValue) {
				setBackend(BACKEND_FACTORY, BACKEND_FACTORY_STUB, PRINT_SERVICE_FACTORY, PRINT_SERVICE_FACTORY_STUB, "Demonstrator");
			} else {
				setBackend(BACKEND_FACTORY, BACKEND_FACTORY_COMMON, PRINT_SERVICE_FACTORY, PRINT_SERVICE_FACTORY_AXIS, "Release");
			}

			demoMode = newValue;
			for (PrinterConnectionModel printer : printerModels) {
				printer.loginModelUpdate();
			}
		}
	};
	
	public LoginModel(ConnectionManager connectionManager, LoginSucceddedListener loginListener, boolean demo, boolean autoConnectEnabled){
		super(connectionManager, demo);
		this.loginSucceededListener = loginListener;
		this.demoMode = demo;
		setAutoConnect(autoConnectEnabled);
		createPrinterLabelPropertyList();
	}
	
	public LoginModel(ConnectionManager connectionManager, LoginSucceddedListener loginListener, DeviceItemHelper itemHelper, boolean demo, boolean autoConnectEnabled){
		super(connectionManager, itemHelper, demo);
		this.loginSucceededListener = loginListener;
		this.demoMode = demo;
		setAutoConnect(autoConnectEnabled);
		createPrinterLabelPropertyList();
	}
	
	public void initPrinterModels(List<String> persistedPrintersNames, Map<String, String> persistedDrivers) {
		// filterPrinterNames edits the caller's list in place, so filteredPrinterNames is that
		// same list with localhost and target-host-name replaced by empty names.
		List<String> filteredPrinterNames = filterPrinterNames(persistedPrintersNames);

		printerModels.clear();
		for (int i = 0; i < persistedPrintersNames.size(); i++) {
			String printerName = filteredPrinterNames.get(i);
			String driverName = persistedDrivers.get(printerName);

			// A driver is recorded only when both the name and the driver are non-empty. A model
			// is still created for every entry, with a null driver if none was persisted.
			if ( !printerName.isEmpty() && (driverName != null && !driverName.isEmpty()) ) {
				addDriverName(driverName, printerName);
			}
			createPrinterModel(printerName, driverName, i);
		}
		// One empty entry is appended for typing a new address, if the limit allows. Auto-connect
		// is then turned off when every printer name is empty.
		addPrinterModel("");
		initAutoConnect();
	}
	
	public PrinterConnectionModel addPrinterModel(String printerName){
		if(printerModels.size() < MAX_NB_PRINTERS){

			// The id is one more than the current count, for example 3 when two models already
			// exist.
			int index = printerModels.size()+1;
			return createPrinterModel(printerName, null, index);
		}
		return null;
	}
	
	public boolean isCleanLoginWindow(){
		// True only with exactly one printer whose address combobox is hidden; zero printers or
		// several printers give false.
		if(printerModels.size() == 1 || printerModels.size() == 0 ){
			if(printerModels.isEmpty()){
				return false;
			}
			LoginPrinterComponentModel printerComponent = (LoginPrinterComponentModel) printerModels.get(0);
			return printerComponent.getProperties().printerAddressComboboxVisible.not().getValue();
		}else{
			return false;
		}
	}
	
	public boolean isAutoConnectEnabled() {
		return autoConnect;
	}
	
	@Override
	public void printerConnectionStateChanged(PrinterConnectionModel printerConnectionModel) {
		// The base class handles the change first, then auto-connect may be switched off, and only
		// after that is the connection view state updated.
		super.printerConnectionStateChanged(printerConnectionModel);
		checkAutoConnect(printerConnectionModel);
		connectionViewModel.stateChanged(this);
	}
	
	@Override
	public void printerConnected(int printerId, String oldAddress, String newAddress) {
	}
	
	@Override
	public boolean allPrintersConnected() {

		for(PrinterConnectionModel printer: printerModels){
			// A NOT_CONNECTED printer, such as the trailing empty entry, does not block the
			// result, and an empty list yields true. A CONNECTED state without a live connection
			// counts as not connected.
			if(printer.getState() == PrinterConnectionState.CONNECTING || printer.getState() == PrinterConnectionState.DUPLICATED || printer.getState() == PrinterConnectionState.FAILED){
				return false;
			}else if(printer.getState() == PrinterConnectionState.CONNECTED && !printer.isConnected()){
				return false;
			}
			
		}
		return true;
	}
	
	public LoginSucceddedListener getLoginSucceededListener() {
		return this.loginSucceededListener;
	}
	
	public List<String> getConnectedPrinters(){
		List<String> connectedPrinters = new ArrayList<>(MAX_NB_PRINTERS);
		for(PrinterConnectionModel printerModel: printerModels){
			if(printerModel.isConnected()){
				connectedPrinters.add(printerModel.getPrinterName());
			}
		}
		return connectedPrinters;
	}
	
	public List<SimpleStringProperty> getLabelsProperty(){
		return printerLabels;
	}
	
	public Map<String, String> getDrivers(){
		// Every model adds a key, including an empty name, with a null value when no driver was
		// persisted; equal names collapse into one entry.
		Map<String, String> drivers = new HashMap<String, String>();
		for(PrinterConnectionModel model: printerModels){
			String printerName = model.getPrinterName();
			drivers.put(printerName, persistedDriverNames.get(printerName));
		}
		return drivers;
	}
	
	@Override
	protected PrinterConnectionModel createPrinterModel(String persistedPrinterName, String driverName, int index){
		LoginPrinterComponentModel model = new LoginPrinterComponentModel(this, persistedPrinterName, index);
		printerModels.add(model);
		
		// The add-printer control shows when auto-connect is off or when the view reports no
		// printer.
		model.getProperties().addPrinterVisibleProperty.bind(autoConnectEnabledProperty.not().or(connectionViewModel.noPrinter));
		
		// Rebinds every slot, not just the new one; bind replaces any earlier binding on a slot.
		updateBindings();	
		
		return model;
	}
	
	private void createPrinterLabelPropertyList(){
		for(int i=0; i<MAX_NB_PRINTERS; i++){
			printerLabels.add(new SimpleStringProperty(""));
		}
	}
	
	private void checkAutoConnect(PrinterConnectionModel printerConnectionModel) {
		
		// A user disconnect or cancel, or any failed connection, stops auto-connect, and nothing
		// here turns it back on.
		if(printerConnectionModel.getStateReason() == LoginStateReason.DISCONNECTED || printerConnectionModel.getStateReason() == LoginStateReason.CANCELLED
				|| (printerConnectionModel.getState().equals(PrinterConnectionState.FAILED))){
			setAutoConnect(false);
		}
	}
	
	private void setAutoConnect(boolean autoConnect) {
		this.autoConnect = autoConnect;
		autoConnectEnabledProperty.set(autoConnect);
	}
	
	/**
	 * runMode becomes the RunMode property. All properties are set before
	 * BackendFactory.resetInstance() is called.
	 */
	private void setBackend(String backendProperty, String backendFactoryStr, String printServiceProperty,
			String printServiceFactoryStr, String runMode) {
		System.setProperty("com.syveno.publisher.client.RunMode", runMode);
		System.setProperty(backendProperty, backendFactoryStr);
		System.setProperty(printServiceProperty, printServiceFactoryStr);
		BackendFactory.resetInstance();
	}
	
	private void updateBindings() {
		for(PrinterConnectionModel model: printerModels){
			// Finds the position with indexOf, so each model must appear only once. A position at
			// or beyond MAX_NB_PRINTERS has no label slot and throws.
			printerLabels.get(printerModels.indexOf(model)).bind(((LoginPrinterComponentModel) model).getProperties().labelMessage);
		}
	}
	
	private static List<String> filterPrinterNames(List<String> persistedPrintersNames) {
		Collections.replaceAll(persistedPrintersNames, LOCALHOST, "");
		Collections.replaceAll(persistedPrintersNames, TARGET_HOST_NAME, "");

		return persistedPrintersNames;
	}
	
	private void initAutoConnect() {
		boolean allPrintersEmpty = true;
		for (PrinterConnectionModel printer : printerModels) {
			if (!printer.getPrinterName().isEmpty()) {
				allPrintersEmpty = false;
			}
		}
		if (allPrintersEmpty) {
			setAutoConnect(false);
		}
	}
	
}
