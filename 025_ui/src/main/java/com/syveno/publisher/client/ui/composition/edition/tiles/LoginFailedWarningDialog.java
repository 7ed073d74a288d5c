package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.data.login.LoginFailedReason;
import com.syveno.publisher.client.data.login.PrinterConnectionState;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.login.LoginFailedCallback;
import com.syveno.publisher.client.ui.login.helpers.PrinterLabelMessageGenerator;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.stage.WindowEvent;

/**
 * warning dialog
 *
 */
public class LoginFailedWarningDialog extends WarningDialog {

	/** callback */
	private LoginFailedCallback callback;

	/**
	 * Constructor
	 * 
	 * @param callback callback on retry action
	 */
	public LoginFailedWarningDialog(LoginFailedCallback callback) {
		this.callback = callback;
	}

	/**
	 * show the warning message for specific reason
	 * 
	 * @param printerId the id of printer
	 * @param reason failed reason
	 * @param type type of warning
	 */
	public void showWarning(String printerId, LoginFailedReason reason, WarningType type) {
		warningDescription
				.setText(PrinterLabelMessageGenerator.generateMessage(
						printerId, PrinterConnectionState.FAILED, reason, null));
		setAndOpenWarning(type);
	}
	
	@Override
	protected void handleCancelAction() {
		// Cancel, including closing the window, stops the connection attempt before hiding.
		callback.cancelConnection();
		hide();
	}

	@Override
	protected void handleOkAction() {
		callback.retry();
		// The hide is queued on the FX thread and runs after retry has been called.
		Platform.runLater(() -> hide());
	}

	/**
	 * show warning for particular type
	 * 
	 * @param message message
	 * @param type type of warning 
	 */
	public void showWarning(String message, WarningType type) {
		warningDescription.setText(message);
		setAndOpenWarning(type);
	}
	
	private void setAndOpenWarning(WarningType type) {
		setType(type);
		// Closing the window through its decoration is treated as a cancel.
		this.setOnCloseRequest(new EventHandler<WindowEvent>() {
			public void handle(WindowEvent event) {
				handleCancelAction();
			}
		});
		// A minimized main stage is restored so the warning can be seen.
		if(PublisherSelectMainStage.getInstance().isIconified()) {
			PublisherSelectMainStage.getInstance().setIconified(false);
		}
		this.show();
	}

}
