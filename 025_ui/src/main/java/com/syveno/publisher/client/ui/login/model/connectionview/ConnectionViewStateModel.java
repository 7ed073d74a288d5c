/*
 * Holds the JavaFX properties that the connection view's start button and labels are bound to, and
 * recomputes them from a LoginModel each time stateChanged is called. stateChanged tests the
 * printers' states in a fixed priority order and applies the first matching layout through
 * updateComponents. updateComponents posts all property writes to the JavaFX application thread
 * with Platform.runLater, so they take effect after the call returns. noPrinter always follows the
 * add-printer label's visibility.
 */
package com.syveno.publisher.client.ui.login.model.connectionview;

import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.LoginResult;
import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.ui.login.model.generic.PrinterConnectionModel;
import com.syveno.publisher.client.ui.login.model.printersview.LoginModel;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.Collection;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;

public class ConnectionViewStateModel {
	
	/**
	 * These texts are resolved once, when the class is initialized.
	 */
	private static final String START_TEXT = TranslationUtilities.getString("login.start");
	private static final String YES_TEXT = TranslationUtilities.getString("general.yes");
	private static final String RESTART_TEXT = TranslationUtilities.getString("warning.FileCrash.RestartOPS");

	/**
	 * Initial values match the no-printer layout: add-printer label shown, start button and
	 * partial-login label hidden.
	 */
	public SimpleStringProperty startButtonText = new SimpleStringProperty(START_TEXT);
	public SimpleBooleanProperty addPrinterToStartLabelVisible = new SimpleBooleanProperty(true);
	public SimpleBooleanProperty startButtonLabelVisible = new SimpleBooleanProperty(false);
	public SimpleBooleanProperty partialLoginLabelVisible = new SimpleBooleanProperty(false);
	public SimpleBooleanProperty disabledForAutologin = new SimpleBooleanProperty(false);
	public SimpleBooleanProperty noPrinter = new SimpleBooleanProperty(true);

	public ConnectionViewStateModel() {
	}

	/**
	 * Order of checks matters: a restart advice wins over everything, and the partial case is
	 * reached only when no printer is connecting and allPrintersConnected is false. Example:
	 * states CONNECTED and FAILED with no restart advice give a visible start button reading the
	 * yes text plus the partial-login label.
	 */
	public void stateChanged(LoginModel loginModel) {
		if (isRestartAdvised(loginModel)) {
			updateComponents(true, false, false, false, RESTART_TEXT);
		} else if (noLoginAction(loginModel)) {
			// With nothing entered or connected, the add-printer label shows and the start button
			// stays hidden.
			updateComponents(false, false, true, loginModel.isAutoConnectEnabled(), "");
		} else if (isConnecting(loginModel)) {
			updateComponents(false, false, false, loginModel.isAutoConnectEnabled(), "");
		} else if (isFullyValidConnection(loginModel)) {
			updateComponents(true, false, false, loginModel.isAutoConnectEnabled(), START_TEXT);
		} else if (isPartialConnection(loginModel)) {
			updateComponents(true, true, false, false, YES_TEXT);
		} else {
			updateComponents(false, false, false, loginModel.isAutoConnectEnabled(), "");
		}
	}
	
	/**
	 * True only if some printer's result has the RestartForHttps reason and some state is FAILED;
	 * the two need not come from the same printer. Printers with no result yet are skipped.
	 */
	private boolean isRestartAdvised(LoginModel loginModel) {
		boolean adviseRestart = false;
		for (PrinterConnectionModel printerModel : loginModel.getPrintersList()) {
			LoginResult loginResult = printerModel.getLoginResult();
			if (loginResult != null && loginResult.getFailedReason().equals(LoginFailedReason.RestartForHttps)) {
				adviseRestart = true;
				break;
			}
		}
		return loginModel.getConnectionStates().contains(PrinterConnectionState.FAILED) && adviseRestart;
		
	}

	/**
	 * Arguments in order: start button visible, partial-login label visible, add-printer label
	 * visible, disabled-for-autologin flag, button text.
	 */
	private void updateComponents(boolean isStartButtonVisible, boolean isPartialConnectionLabelvisible,
			boolean addPrinterLabelVisible, boolean disableForAutoLogin, String text) {
		Platform.runLater(() -> {
			addPrinterToStartLabelVisible.set(addPrinterLabelVisible);
			partialLoginLabelVisible.set(isPartialConnectionLabelvisible);
			startButtonLabelVisible.set(isStartButtonVisible);
			disabledForAutologin.set(disableForAutoLogin);
			startButtonText.set(text);
			noPrinter.set(addPrinterLabelVisible);
		});
	}

	private static boolean isFullyValidConnection(LoginModel loginModel) {
		return loginModel.allPrintersConnected();
	}

	private static boolean isPartialConnection(LoginModel loginModel) {
		Collection<PrinterConnectionState> printersConnectionState = loginModel.getConnectionStates();
		return (printersConnectionState.contains(PrinterConnectionState.FAILED) || printersConnectionState.contains(PrinterConnectionState.DUPLICATED)) && printersConnectionState.contains(PrinterConnectionState.CONNECTED);
	}

	private static boolean isConnecting(LoginModel loginModel) {
		Collection<PrinterConnectionState> printersConnectionState = loginModel.getConnectionStates();
		return printersConnectionState.contains(PrinterConnectionState.CONNECTING);
	}

	/**
	 * True when every state is EMPTY or NOT_CONNECTED, and also when there are no states at all.
	 */
	private static boolean noLoginAction(LoginModel model) {
		for (PrinterConnectionState state : model.getConnectionStates()) {
			if (state != PrinterConnectionState.EMPTY && state != PrinterConnectionState.NOT_CONNECTED) {
				return false;
			}
		}
		return true;
	}
}
