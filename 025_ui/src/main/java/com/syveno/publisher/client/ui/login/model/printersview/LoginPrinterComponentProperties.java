/*
 * Extends the combobox button state with label text, pane visibility and a warning style for one
 * printer on the login screen. updateProperties sets the buttons through the base class and
 * regenerates the label from name, state, failure reason and driver. It then adjusts the panes and
 * style according to the connection state.
 */
package com.syveno.publisher.client.ui.login.model.printersview;

import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.LoginResult;
import com.syveno.publisher.client.ui.login.helpers.PrinterLabelMessageGenerator;
import com.syveno.publisher.client.ui.login.model.generic.ConnectionHelper;
import com.syveno.publisher.client.ui.login.model.generic.PrinterConnectionModel;
import com.syveno.publisher.client.ui.login.model.generic.properties.PrinterComponentProperties;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;

public class LoginPrinterComponentProperties extends PrinterComponentProperties{
	
	public final SimpleStringProperty labelMessage;
	
	// view
	public final SimpleBooleanProperty addPrinterVisibleProperty; // printer group
	public final SimpleBooleanProperty printerInfoPaneVisible;
	public final SimpleBooleanProperty printerDriverHolderVisible;
	
	public BooleanProperty printerAddressHolderVisibility;
	public final SimpleBooleanProperty printerAddressComboboxVisible;
	
	/**
	 * Inline style text set on styleClasses when an address has failed or is duplicated.
	 */
	public static final String PRINTER_COMBOBOX_WARNING_STYLE = "-fx-border-color: okinawa-color;";
    private static final String EMPTY_STRING = "";
	
    /**
     * Holds inline style text, either empty or PRINTER_COMBOBOX_WARNING_STYLE, rather than class
     * names.
     */
    public final SimpleStringProperty styleClasses;
    
    public LoginPrinterComponentProperties(){
        labelMessage = new SimpleStringProperty();
        // Starts visible; LoginModel.createPrinterModel binds it right after creation.
        addPrinterVisibleProperty = new SimpleBooleanProperty(true);
        printerInfoPaneVisible = new SimpleBooleanProperty();
        printerDriverHolderVisible = new SimpleBooleanProperty();
        printerAddressHolderVisibility = new SimpleBooleanProperty();
        printerAddressComboboxVisible = new SimpleBooleanProperty();
        styleClasses = new SimpleStringProperty();
    }
    
	@Override
    public void updateProperties(PrinterConnectionModel connectionModel){
		super.updateProperties(connectionModel);
		
		LoginResult result = connectionModel.getLoginResult();
		// A missing login result gives a null reason, which both the message generator and the
		// FAILED branch receive.
		LoginFailedReason failedReason = (result != null ) ? result.getFailedReason() : null;
		
		// Hidden on every update; only the CONNECTED branch shows it again.
		this.printerInfoPaneVisible.setValue(false);
        
		labelMessage.setValue(PrinterLabelMessageGenerator.generateMessage(connectionModel.getPrinterName(), 
                connectionModel.getState(), 
                failedReason, 
                connectionModel.getDriverName()));
		
		switch (connectionModel.getState()) {
        
		case CONNECTING:
        	printerDriverHolderVisible.set(false);
            break;
        
		case CONNECTED:
        	styleClasses.set(EMPTY_STRING);
        	printerInfoPaneVisible.setValue(true);
            break;
        
		case FAILED:
            // result is non-null here because failedReason only comes from a non-null result. The
            // driver names are parsed from its message and offered for choice without the warning
            // style.
            if (failedReason == LoginFailedReason.MultipleDriversFound) {
            	updateDriverOptions(ConnectionHelper.getDiscoveredDriversNames(result.getMessage()));
            	printerDriverHolderVisible.set(true);
            	styleClasses.set(EMPTY_STRING);
            } else {
            	styleClasses.set(PRINTER_COMBOBOX_WARNING_STYLE);
            }
            break;
        
		case DUPLICATED:
        	styleClasses.set(PRINTER_COMBOBOX_WARNING_STYLE);
            break;
        // Other states, such as NOT_CONNECTED, leave the driver holder and the style as the
        // previous state set them.
        default:
        	break;
        }
     }
}
