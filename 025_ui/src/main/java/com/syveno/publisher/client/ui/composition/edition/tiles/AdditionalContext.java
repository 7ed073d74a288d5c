/*
 * Abstract base for a panel loaded from a layout named by the subclass, with the instance as FXML
 * controller. setData asks the subclass to convert a print profile, a map of differing values and
 * a printer name into a data object. It then stores the result through loadData and passes the
 * stored data to onDataReceived.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.data.template.PrintProfile;

import java.io.IOException;
import java.util.Map;

import javafx.fxml.FXMLLoader;
import javafx.scene.layout.AnchorPane;

public abstract class AdditionalContext {
	private AnchorPane additionalContext = null;
	protected AdditionalContextData data = null;
	
	/**
	 * The profile is not used here. Because loadFXML runs from the constructor, getLayout and the
	 * FXML injection happen before any subclass field initializers run.
	 */
	public AdditionalContext(PrintProfile printProfile) {
		loadFXML();
	}
	
	protected void loadFXML() {
		FXMLLoader fxmlLoader = new FXMLLoader(getClass().getResource(getLayout()));
		fxmlLoader.setController(this);

		try {
			additionalContext = fxmlLoader.load();
		} catch (IOException e) {
			e.printStackTrace();
			// After a failed load, getUIComponent returns null.
			additionalContext = null;
		}
	}
	
	public void setData(PrintProfile printProfile, Map<String, String> differentValuesMap, String printerName) {
		AdditionalContextData newData = convertData(printProfile, differentValuesMap, printerName);
		loadData(newData);
		// The field is passed instead of newData, so an override of loadData decides what
		// onDataReceived sees.
		onDataReceived(data);
	}
	
	protected abstract void initializeUI();
	protected abstract AdditionalContextData convertData(PrintProfile printProfile, String printerName);
	protected abstract AdditionalContextData convertData(PrintProfile printProfile, Map<String, String> differentValuesMap, String printerName);
	protected abstract String getLayout();
	protected abstract void onDataReceived(AdditionalContextData data);
	/**
	 * No-op by default; subclasses may override it.
	 */
	public void notifyDataChange() {
		
	}

	protected void loadData(AdditionalContextData data) {
		this.data = data;
	}
	
	public AdditionalContextData getData() {
		return data;
	}
	
	public AnchorPane getUIComponent() {
		return additionalContext;
	}
}
