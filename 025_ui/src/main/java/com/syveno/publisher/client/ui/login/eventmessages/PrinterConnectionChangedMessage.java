/*
 * Holds a printer connection change event. It carries two queues, one of printer names and one of
 * connection states, plus the auto-login flag.
 */
package com.syveno.publisher.client.ui.login.eventmessages;

import com.syveno.publisher.client.data.login.PrinterConnectionState;

import java.util.concurrent.ArrayBlockingQueue;

public class PrinterConnectionChangedMessage {
	/**
	 * The getters hand back these same queue instances, so polling them drains the queues the
	 * sender passed in.
	 */
	private final ArrayBlockingQueue<String> printerNamesTransition;
	private final ArrayBlockingQueue<PrinterConnectionState> connectionStatesTransition;
	private final boolean autologinEnabled;
	
	public PrinterConnectionChangedMessage(ArrayBlockingQueue<String> printerNamesTransition, ArrayBlockingQueue<PrinterConnectionState>connectionStatesTransition, boolean autologinEnabled){
		this.printerNamesTransition = printerNamesTransition;
		this.connectionStatesTransition = connectionStatesTransition;
		this.autologinEnabled = autologinEnabled;
	}
	
	public ArrayBlockingQueue<String> getPrinterNamesTransition(){
		return printerNamesTransition;
	}
	
	public ArrayBlockingQueue<PrinterConnectionState> getConnectionStatesTransition(){
		return connectionStatesTransition;
	}
	
	public boolean isAutologinEnabled(){
		return autologinEnabled;
	}
}
