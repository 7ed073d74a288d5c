/*
 * Holds one printer slot in the login window's split pane: its FXML stack pane shows an
 * add-printer label, and the slot's LoginPrinterComponentController is created at construction
 * when the saved model names a printer, or else on the first label click. The component calls back
 * here for the shared model, the isOPSStarted check and deleteElement, which takes the slot out of
 * the window.
 */
package com.syveno.publisher.client.ui.login;

import com.syveno.publisher.client.ui.login.model.printersview.LoginPrinterComponentModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.io.IOException;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.StackPane;

public class LoginPrinterParentController {
	
	/**
	 * The label reads "+" followed by the translated text.
	 */
	private static final String ADD_PRINTER = "+"+ TranslationUtilities.getString("login.addPrinter");
	private static final String LOGIN_PRINTER_PARENT_FXML = "LoginPrinterParentFXML.fxml";
	private static final String EMPTY_STRING = "";

	@FXML
	protected StackPane loginPrinterStackPane;
	
	@FXML
	private AnchorPane addPrinterAP;
	
	@FXML
	private Label addPrinterLabel;
	
	private LoginPrinterComponentController loginPrinterComponentController;
	private LoginWindowController loginController;
	private LoginPrinterComponentModel printerModel;
	
	@FXML
	private void handleOnMouseClickedOnLabel(){
		// The null check makes repeated clicks create only one component.
		if (loginPrinterComponentController == null) {
			loginPrinterComponentController = new LoginPrinterComponentController(this);
		}
	}	
		
	public LoginPrinterParentController(LoginWindowController parent, LoginPrinterComponentModel savedPrinterModel) {			
		loginController = parent;
		// The slot's stack pane is added to the window's split pane before the label is bound and
		// the component is created into it.
		loadFXML(parent.loginSP);
		addPrinterLabel.setText(ADD_PRINTER);
		bindProperties(savedPrinterModel.getProperties().addPrinterVisibleProperty);
		printerModel = savedPrinterModel;

		// An empty printer name leaves the slot showing only the add-printer label.
		if (savedPrinterModel != null && !savedPrinterModel.getPrinterName().equals(EMPTY_STRING)) {
			loginPrinterComponentController = new LoginPrinterComponentController(this);
		}
	}

	private void bindProperties(SimpleBooleanProperty visible) {
		addPrinterLabel.visibleProperty().bind(visible);
		addPrinterLabel.managedProperty().bind(visible);	
	}
	
	private void loadFXML(SplitPane parent) {
		FXMLLoader loader = new FXMLLoader(LoginPrinterParentController.class.getResource(LOGIN_PRINTER_PARENT_FXML));
		loader.setController(this);

		try {
			StackPane stackPane= loader.load();
			parent.getItems().add(stackPane);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	protected void deleteElement() {
		// The component's own delete and demo-mode handlers call this, so the component exists;
		// its demo listener is removed first, so the shared demo property no longer reaches it.
		loginPrinterComponentController.removeDemoListener();
		loginController.loginSP.getItems().remove(loginPrinterStackPane);
		loginController.removePrinterComponent(this);
	}
	
	protected boolean isOPSStarted() {
		return loginController.isOPSStarted();
	}
	
	protected LoginPrinterComponentModel getModel() {
		return printerModel;
	}
}
