/*
 * State of one printer slot on the login screen: the printer it is connected to, the name it is
 * trying to reach, its PrinterConnectionState and the result of its last login. connect asks the
 * shared ConnectionModel whether the address is free, then starts a connection through the
 * ConnectionManager. Results come back through the inner ConnectionListener to connected or
 * connectFailed. Every state change goes through setState, which informs the ConnectionModel,
 * refreshes the PrinterComponentUI on the JavaFX thread and fires CONNECTION_STATE_PROPERTY;
 * setUIModel must be called before the first change, because the UI updates use uiModel.
 */
package com.syveno.publisher.client.ui.login.model.generic;

import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.LoginResult;
import com.syveno.publisher.client.data.login.LoginStateReason;
import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.data.login.PublisherLoginErrorReason;
import com.syveno.publisher.client.logic.api.PrinterConnection;
import com.syveno.publisher.client.logic.api.login.LoginEvent;
import com.syveno.publisher.client.logic.api.login.LoginListener;
import com.syveno.publisher.client.ui.login.helpers.StringToDeviceItemConverter;
import com.syveno.publisher.client.ui.login.model.api.PrinterComponentUI;
import com.syveno.publisher.client.ui.login.model.printersview.DeviceItem;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.UnknownHostException;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public abstract class PrinterConnectionModel {
	protected static final String EMPTY_STRING = "";
	public static final String CONNECTION_STATE_PROPERTY = "CONNECTION_STATE_PROPERTY";
	private PrinterComponentUI uiModel;
	protected ConnectionModel connectionModel;
	protected String printerName;
	protected String pendingPrinterName;
	/**
	 * Starts as EMPTY; initialize moves it to NOT_CONNECTED.
	 */
	protected PrinterConnectionState state = PrinterConnectionState.EMPTY;
	protected LoginStateReason stateReason = LoginStateReason.NONE;
	protected LoginResult loginResult;
	protected PrinterConnection currentConnection = null;
	/**
	 * One listener per slot, passed to every connect call so that results come back to this slot.
	 */
	protected ConnectionListener loginListener = new ConnectionListener();
	/**
	 * Position of the slot in the ConnectionModel list, kept current by removeFromList.
	 */
	protected int index;
	protected PropertyChangeSupport changeSupport;
	
	/**
	 * Forwards edits of the address text to this slot's UI component.
	 */
	public final ChangeListener<String>  textPropertyListener = new ChangeListener<String>() {
		@Override
		public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue)	{
			addressTextPropertyChange(oldValue, newValue);
		}
	};

	/**
	 * Looks up any existing connection for the name at once, so connectionModel must already have
	 * a connection manager.
	 */
	public PrinterConnectionModel(final ConnectionModel connectionModel, final String printerName, final int index) {
		this.connectionModel = connectionModel;
		this.index = index;
		this.printerName = printerName;
		changeSupport =	new PropertyChangeSupport(this);
		currentConnection =	connectionModel.getConnectionInterface().getConnection(printerName);
	}
	
	/**
	 * Pushes the current address list and properties into the component straight away.
	 */
	public void	setUIModel(final PrinterComponentUI uiComponent) {
		this.uiModel = uiComponent;
		uiModel.updateAddressList(this);
		uiModel.updateProperties(this);
	}
	
	public void initialize() {
		if (state == PrinterConnectionState.EMPTY)
		{
			setState(PrinterConnectionState.NOT_CONNECTED);
		}
	}
	
	/**
	 * Only a connected or offline connection is passed to the manager to disconnect. The name is
	 * cleared before the state change, so listeners see an empty slot; after that the other slots
	 * are refreshed and the manager gets the new connected list.
	 */
	public void disconnect()
	{
		if (hasConnectedPrinter())
		{
			connectionModel.getConnectionInterface().disconnect(currentConnection);
			currentConnection =	null;
		}
		pendingPrinterName = null;
		printerName = EMPTY_STRING;
		setState(PrinterConnectionState.EMPTY, LoginStateReason.DISCONNECTED);
		connectionModel.addressListUpdate(this);
		connectionModel.updatePrinterList();
	}
	
	public abstract void startConnect(String newValue);
	
	/**
	 * Records the chosen driver under the pending name and then retries the connection with it, so
	 * pendingPrinterName must already be set.
	 */
	public void driverSelected(final String newValue) {
		connectionModel.addDriverName(newValue, pendingPrinterName);
		uiModel.updateAddressList(this);
		connect(pendingPrinterName);
	}
	
	public DeviceItem getDeviceItemFromString(String printerName)
	{
		return connectionModel.getDeviceItemFromString(printerName);
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public StringToDeviceItemConverter getDeviceItemConverter() {
		return connectionModel.getDeviceItemConverter();
	}

	public String getDriverName() {
		return connectionModel.getDriverName(printerName);
	}
	
	public boolean isDemoMode() {
		return connectionModel.isDemoMode();
	}
	
	public PrinterConnectionState getState() {
		return state;
	}

	public LoginResult getLoginResult()	{
		return loginResult;
	}

	public String getPendingPrinterName() {
		return pendingPrinterName;
	}

	public PrinterConnection getConnection() {
		return currentConnection;
	}
	
	/**
	 * An offline connection still counts as held, so its address stays reserved for this slot.
	 */
	public boolean hasConnectedPrinter() {
		return currentConnection != null && (currentConnection.isConnected() || currentConnection.isOffline());
	}
	
	/**
	 * All discovered or demo devices minus those held by other slots; removeAll relies on
	 * DeviceItem equality.
	 */
	public synchronized ObservableList<DeviceItem> buildAvailableAddressList() {
		ObservableList<DeviceItem> addressList = FXCollections.observableArrayList();
		addressList.addAll(connectionModel.getDeviceItems());
		addressList.removeAll(connectionModel.getUnavailableItems(this));
		return addressList;
	}
	
	public int getIndex() {
		return index;
	}
	
	/**
	 * A DUPLICATED slot falls back to NOT_CONNECTED once its printer name is free again. When
	 * called off the JavaFX thread, the UI refresh is posted to that thread.
	 */
	public void loginModelUpdate() {
		if (state == PrinterConnectionState.DUPLICATED && connectionModel.addressAvailable(printerName, this)) {
			setState(PrinterConnectionState.NOT_CONNECTED);
		}
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(()->{uiModel.updateAddressList(this);});
		}
		else {
			uiModel.updateAddressList(this);
		}
	}
	
	public DeviceItem getDeviceItem() {
		return connectionModel.getDeviceItemFromString(printerName);
	}
	
	public String getPrinterName() {
		return printerName;
	}
	
	public LoginStateReason getStateReason() {
		return stateReason;
	}
	
	/**
	 * Null and empty both mean no printer.
	 */
	public boolean isEmpty() {
		return printerName == null || printerName.equals(EMPTY_STRING);
	}
	
	/**
	 * Needs both the CONNECTED state and a connection that is connected or offline.
	 */
	public boolean isConnected() {
		return state == PrinterConnectionState.CONNECTED && hasConnectedPrinter();
	}
	
	public boolean isOffline() {
		return currentConnection != null && currentConnection.isOffline();
	}

	public void addChangeListener(final PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}
	
	/**
	 * Asks the manager to cancel the pending attempt and frees the pending name for the other
	 * slots; the state is left unchanged.
	 */
	public void cancel() {
		connectionModel.getConnectionInterface().cancelConnect(pendingPrinterName);
		pendingPrinterName = null;
		connectionModel.addressListUpdate(this);
	}
	
	public void connect() {
		connect(pendingPrinterName);
	}

	/**
	 * The old result is cleared and the pending name set before the availability check. If another
	 * slot holds the address, the state becomes DUPLICATED and the pending name is dropped.
	 * Otherwise the connect call is made, the state moves to CONNECTING and the other slots are
	 * refreshed so the address is hidden from them.
	 */
	protected void connect(final String printerName) {
		loginResult	= null;
		pendingPrinterName = printerName;
		if (connectionModel.addressAvailable(printerName, this)) {
			// An empty stored driver name becomes null.
			final String driverName = ConnectionHelper.validateDriverName(connectionModel.getDriverName(printerName));
			try {
				connectionModel.getConnectionInterface().connect(loginListener, pendingPrinterName, driverName, connectionModel.isDemoMode());
				setState(PrinterConnectionState.CONNECTING);
				connectionModel.addressListUpdate(this);
			}
			catch (UnknownHostException ex) {
				LoginFailedReason loginFailedReason = LoginFailedReason.UnknownHost;
		    	loginFailedReason.setDetailedReason(PublisherLoginErrorReason.AddressNotValid);
		    	loginFailedReason.setTargetName(printerName);
				loginResult	= new LoginResult(loginFailedReason);
				setState(PrinterConnectionState.FAILED);
			}
		} 
		else {
			setState(PrinterConnectionState.DUPLICATED);
			pendingPrinterName = null;
		}
	}
	
	protected abstract void connected(final LoginEvent loginEvent);
	
	protected void connectFailed(final LoginResult loginResult) {
		this.loginResult = loginResult;
		setState(PrinterConnectionState.FAILED);
	}

	/**
	 * Order of steps: store the state, notify the ConnectionModel, refresh the UI, then fire
	 * listeners. The old value passed is null, so PropertyChangeSupport fires even when the state
	 * has not changed.
	 */
	protected void setState(final PrinterConnectionState state) {
		this.state = state;
		connectionModel.printerConnectionStateChanged(this);
		updateVisuals();
		changeSupport.firePropertyChange(CONNECTION_STATE_PROPERTY, null, state);
	}
	
	/**
	 * The reason is stored before the state, so listeners read the matching reason.
	 */
	protected void setState(final PrinterConnectionState state, LoginStateReason reason) {
		stateReason	= reason;
		setState(state);
	}

	/**
	 * Compares by reference, so an equal but distinct string is still assigned.
	 */
	protected void setPrinterName(final String printerName)	{
		if (printerName !=	this.printerName)	{
			this.printerName = printerName;
		}
	}
	
	protected void updateVisuals() {
		if (!Platform.isFxApplicationThread()) {
			Platform.runLater(()->{uiModel.updateProperties(this);});
		}
		else {
			uiModel.updateProperties(this);
		}
	}
	
	/**
	 * Rejects null, empty and the name of the current connection, so entering the connected
	 * address again does not start a new attempt.
	 */
	protected boolean validateAddressChange(final String printer)	{
		if (printer == null	|| printer.isEmpty()) {
			return false;
		}
		if (currentConnection != null && currentConnection.getPrinterName().equals(printer)) {
			return false;
		}
		return true;
	}
	
	protected void addressTextPropertyChange(final String oldValue, final String newValue) {
		uiModel.addressTextPropertyChange(oldValue, newValue, this);
	}
	
	/**
	 * Acts only on login success and failure; the other events are ignored.
	 */
	private class ConnectionListener implements LoginListener {
		
		@Override
		public void loggedIn(final LoginEvent loginEvent) {
			connected(loginEvent);
		}

		public void loggedOut(final LoginEvent loginEvent) {
		}

		@Override
		public void loginFailed(final LoginResult loginResults) {
			connectFailed(loginResults);
		}

		public void loginSessionExpired(final LoginEvent loginEvent) {
		}

		public void loginSessionRebuilt(final LoginEvent loginEvent) {}

		public void switchedFromHttpsToHttp(final LoginEvent loginEvent) {}
		
	}
}
