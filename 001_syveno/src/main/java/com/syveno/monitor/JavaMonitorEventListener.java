/*
 * Appends one comma-separated line to a log file for each Swing action, item selection or window
 * event. Each line holds the user ID, the session number, a day-month-year/hour:minute:second
 * timestamp, the event type and a detail: the action command, the selected items or the window
 * title. The constructor writes a blank line to mark the start of a session and keeps the file, ID
 * and session number that every later line reuses. Each write reopens the file in append mode and
 * closes it again, so no handle stays open between events. I/O failures only print a message to
 * standard output.
 */
package com.syveno.monitor;

import java.awt.AWTEvent;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class JavaMonitorEventListener implements WindowListener, ActionListener,
		ItemListener {

	File f;

	FileWriter log;
	
	GregorianCalendar cal;

	static final char SEP = ',';

	static final String UNKNOWN_VALUE = "?";

	String ID;

	int issue;

	public JavaMonitorEventListener(String logfilename,
			String ID, int issue) {

		try {
			cal = new GregorianCalendar();
			
			f = new File(logfilename);
			
			// Append mode keeps the lines of earlier sessions.
			log = new FileWriter(f, true);
			log.write('\n');

			log.close();
			
			this.ID = ID;
			this.issue = issue;
		} catch (IOException e) {
			System.out.println(" --- Probleme de fichier log --- ");
		}
	}

	private void writeLog(AWTEvent theEvent, String message) {
		try {
			
			log = new FileWriter(f, true);
			
			// A fresh calendar per line stamps the current time. Fields are not zero-padded, so
			// 9:07:05 is written 9:7:5.
			cal = new GregorianCalendar();

			// theEvent is not used. For example, ID 4821 in session 3 gives a line starting
			// 4821,3, followed by the timestamp, a comma and the message.
			String logLine = ID + ',' + issue + ',' 
					+ cal.get(Calendar.DAY_OF_MONTH) + "-"
					+ (cal.get(Calendar.MONTH) + 1) + "-"
					+ cal.get(Calendar.YEAR) + "/"
					+ cal.get(Calendar.HOUR_OF_DAY) + ":"
					+ cal.get(Calendar.MINUTE) + ":"
					+ cal.get(Calendar.SECOND) + ','
					+ message + '\n';

			log.write(logLine);

			log.close();

		} catch (IOException e) {
			System.out.println("prob de log !");
		}

	}

	private void writeWindowLog(WindowEvent theEvent, String event_type) {

		// Adding the comma first lets the later comparison detect that no title was appended.
		event_type = event_type+",";
		
		String message = event_type;

		Window w = theEvent.getWindow();
		// Only Frame and Dialog carry a title here. An empty title also leaves message unchanged,
		// so it too falls back to the component name.
		if (w instanceof Frame)
			message += ((Frame) w).getTitle();
		if (w instanceof Dialog)
			message += ((Dialog) w).getTitle();
		// no title found: fall back to the component name
		if (message.compareTo(event_type) == 0)
			message += w.getName();

		writeLog(theEvent, message + "");

	}

	/** Passive listener methods */

	/** ActionListener */
	public void actionPerformed(ActionEvent theEvent) {
		String commande = theEvent.getActionCommand();
		// An empty command is logged as ?, so the field is never blank.
		if (commande.compareTo("") == 0)
			commande = UNKNOWN_VALUE;
		String message = "ACTION," + commande;

		writeLog(theEvent, message);

	}

	/** ItemListener */
	public void itemStateChanged(ItemEvent theEvent) {
		// Deselection events are ignored; only selections are logged.
		if (theEvent.getStateChange() == ItemEvent.SELECTED) {
			Object[] itemsSelected = theEvent.getItemSelectable()
					.getSelectedObjects();
			String message = "ITEM_STATE_CHANGED,";
			// A null selection replaces the whole message, which drops the ITEM_STATE_CHANGED
			// prefix.
			if (itemsSelected == null)
				message = "no selected item";
			else
				for (int i = 0; i < itemsSelected.length; i++) {
					// Items are joined by commas, so a selection of two items adds two fields to
					// the line.
					message += itemsSelected[i];
					if (i < itemsSelected.length - 1)
						message += SEP;
				}

			writeLog(theEvent, message);
		}
	}

	/** WindowListener */
	public void windowOpened(WindowEvent theEvent) {
		writeWindowLog(theEvent, "WINDOW_OPENED");
	}

	public void windowClosing(WindowEvent theEvent) {
		writeWindowLog(theEvent, "WINDOW_CLOSING");
	}

	public void windowClosed(WindowEvent theEvent) {
		writeWindowLog(theEvent, "WINDOW_CLOSED");
	}

	public void windowIconified(WindowEvent theEvent) {
		writeWindowLog(theEvent, "WINDOW_ICONIFIED");

	}

	public void windowDeiconified(WindowEvent theEvent) {
		writeWindowLog(theEvent, "WINDOW_DEICONIFIED");
	}

	public void windowActivated(WindowEvent theEvent) {
		writeWindowLog(theEvent, "WINDOW_ACTIVATED");

	}

	public void windowDeactivated(WindowEvent theEvent) {
		writeWindowLog(theEvent, "WINDOW_DEACTIVATED");
	}

}
