/*
 * Holds the observable state behind one printer entry's address combobox: four button-visibility
 * flags, the selectable device list and the driver-name list. The connection model pushes changes
 * in through updateProperties, updateAddressList and addressTextPropertyChange. Each path that
 * changes the buttons ends in updateComboboxButtons, which makes exactly one of the four buttons
 * visible. The device list is refilled and searched under a private lock, so a search cannot run
 * while updateAddressList is replacing it. Subclasses extend updateProperties to drive their own
 * view properties.
 */
package com.syveno.publisher.client.ui.login.model.generic.properties;

import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.ui.login.model.api.PrinterComponentUI;
import com.syveno.publisher.client.ui.login.model.generic.ConnectionHelper;
import com.syveno.publisher.client.ui.login.model.generic.PrinterConnectionModel;
import com.syveno.publisher.client.ui.login.model.printersview.DeviceItem;

import java.util.List;
import java.util.Objects;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public abstract class PrinterComponentProperties implements PrinterComponentUI{

	public BooleanProperty enterButtonVisibility;
	public BooleanProperty retryButtonVisibility;
	public BooleanProperty deleteButtonVisibility;
	public BooleanProperty cancelButtonVisibility;
	
	public ObservableList<DeviceItem> deviceItems; 
	public ObservableList <String> driverOptions; 
    
    /**
     * Only updateAddressList and findDeviceItem synchronize on this object.
     */
    private Object lock = new Object();
    
    public PrinterComponentProperties(){
    	enterButtonVisibility = new SimpleBooleanProperty();
        retryButtonVisibility = new SimpleBooleanProperty();
        deleteButtonVisibility = new SimpleBooleanProperty();
        cancelButtonVisibility = new SimpleBooleanProperty();
    	deviceItems = FXCollections.observableArrayList();
    	driverOptions = FXCollections.observableArrayList();
    }
    
    @Override
    public void updateProperties(PrinterConnectionModel connectionModel){
    	updateComboButtonState(connectionModel);
    }
    
    @Override
    public void updateAddressList(PrinterConnectionModel connectionModel) {
        synchronized(lock){
            // setAll replaces the whole content in one change, so observers never see the list
            // emptied between the old and new addresses.
            deviceItems.setAll(connectionModel.buildAvailableAddressList());
        }    
    }
    
    public void showEnterAddressButton(){
    	updateComboboxButtons(true, false, false, false);
    }
    
    public void showDisconnectButton(){
    	updateComboboxButtons(false, true, false, false);
    }
    
    public void showRetryButton(){
    	updateComboboxButtons(false, false, true, false);
    }
    
    public void showCancelButton(){
    	updateComboboxButtons(false, false, false, true);
    }
    
    @Override
    public void addressTextPropertyChange(String oldValue, String newValue, PrinterConnectionModel connectionModel){
        
    	DeviceItem currentDeviceItem = connectionModel.getDeviceItem();
    	DeviceItem oldDeviceItem = connectionModel.getDeviceItemFromString(oldValue);
    	DeviceItem newDeviceItem = connectionModel.getDeviceItemFromString(newValue);
    	
    	// An invalid typed value leaves the buttons as they are. A new address that differs from
    	// both the previous text and the current item offers Enter. Otherwise, for example when
    	// the user retypes the current address, the state decides: Retry after FAILED, Disconnect
    	// when CONNECTED, and no change for any other state.
    	if(ConnectionHelper.isValidItem(newDeviceItem)){
    		if(!ConnectionHelper.isSameAddress(oldDeviceItem, newDeviceItem) && !ConnectionHelper.isSameAddress(currentDeviceItem, newDeviceItem)){
    			showEnterAddressButton();
    		}else if(ConnectionHelper.isSameAddress(oldDeviceItem, newDeviceItem) || ConnectionHelper.isSameAddress(currentDeviceItem, newDeviceItem)){
    			if(connectionModel.getState().equals(PrinterConnectionState.FAILED)){
    				showRetryButton();
    			}else if(connectionModel.getState().equals(PrinterConnectionState.CONNECTED)) {
    				showDisconnectButton();
    			}
    		}
    	}
    }
    
    public void updateDriverOptions(List<String> driverOptions){
    	// Clearing and then adding fires two list changes, so observers briefly see an empty
    	// driver list.
    	this.driverOptions.clear();
    	this.driverOptions.addAll(driverOptions);
    }

    public DeviceItem findDeviceItem(String address){
    	synchronized(lock){
            for (DeviceItem item : deviceItems) {
                // Matches on hostname only and returns the first hit, or null when nothing
                // matches.
                if (Objects.equals(item.getHostname(), address)) {
                    return item;
                }
            }
            return null;
    	}
    }
    
    protected void updateComboButtonState(PrinterConnectionModel connectionModel){
    	// Every settled state, including NOT_CONNECTED, shows the delete button; only CONNECTING
    	// swaps it for Cancel, and any other state leaves the flags unchanged.
    	switch (connectionModel.getState()) {
        
    	case NOT_CONNECTED:
        case CONNECTED:
        case DUPLICATED:
        case FAILED:
            showDisconnectButton();
            break;
        case CONNECTING:
        	showCancelButton();
            break;
        default:
        	break;
    	}
    }
    
    protected void updateComboboxButtons(boolean isEnterButtonVisible, boolean isDeleteButtonVisible, boolean isRetryButtonVisible, boolean isCancelButtonVisible){

    	// The parameter order (enter, delete, retry, cancel) differs from the setter order here.
    	// showRetryButton passes true in third place, which lands on retryButtonVisibility.
    	this.enterButtonVisibility.set(isEnterButtonVisible);
    	this.retryButtonVisibility.set(isRetryButtonVisible);
    	this.deleteButtonVisibility.set(isDeleteButtonVisible);
    	this.cancelButtonVisibility.set(isCancelButtonVisible);
    }
    
}
