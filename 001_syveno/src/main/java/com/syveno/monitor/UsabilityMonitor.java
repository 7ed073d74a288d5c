/*
 * Starts usage logging once the Swing GUI is up. If the GUI is not initialized yet, the
 * constructor defers createLog to the guiInitialized callback. createLog makes sure ~/.oce3/logs
 * exists and reads or creates a logfilename file holding the log file name and a session counter.
 * It increments the counter and writes it back, then attaches a JavaMonitorEventListener to all
 * Swing action, item and window events unless the log has reached LOG_FILE_MAX_SIZE.
 */
package com.syveno.monitor;

import com.sun.java.accessibility.util.EventQueueMonitor;
import com.sun.java.accessibility.util.GUIInitializedListener;
import com.sun.java.accessibility.util.SwingEventMonitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class UsabilityMonitor implements GUIInitializedListener {

	/**
	 * Size limit in bytes. At or above it no listener is attached, but the session counter still
	 * advances.
	 */
	static final int LOG_FILE_MAX_SIZE = 2000000;

	public UsabilityMonitor() {
		if (EventQueueMonitor.isGUIInitialized())
			createLog();
		else
			EventQueueMonitor.addGUIInitializedListener(this);
	}

	public void guiInitialized() {
		createLog();
	}

	/**
	 * Creer le dossier logs si besoin Récupérer le nom du logfile correspondant
	 * a l'ID utilisateur Ouvrir ce fichier, récuperer l'identifiant numerique
	 * de l'utilisateur, le fichier log ainsi que le nombre d'utilisation.
	 */
	public void createLog() {

		try {
			/*
			 * Creation du chemin verses les logs
			 */

			// On travaille dans .oce3
			String logPath = System.getProperty("user.home") + File.separator
					+ ".oce3";
			File f = new File(logPath);
			if (!f.isDirectory())
				f.mkdir();

			// et on creer un dossier logs si besoin
			logPath = System.getProperty("user.home") + File.separator + ".oce3"
					+ File.separator + "logs";
			f = new File(logPath);
			if (!f.isDirectory())
				f.mkdir();

			/*
			 * Recuperation du nom du fichier log qui correspond a l'ID
			 * utilisateur
			 */

			String filename = logPath + File.separator + "logfilename";
			f = new File(filename);
			String log_file_name = "";
			String ID = "";
			int issue = 0;

			if (f.isFile()) {
				BufferedReader in = new BufferedReader(new FileReader(f));
				log_file_name = in.readLine();

				// Splitting using_4821.log on underscores and dots gives using, 4821 and log, so
				// parts[1] is the ID.
				String[] parts = log_file_name.split("[_.]");

				ID = parts[1];
				// The second line holds the previous session count, which is incremented here and
				// written back below.
				issue = (new Integer(in.readLine())).intValue() + 1;
				in.close();
			} else {
				// First run: a random ID from 0 to 9999 names the log file, and the session count
				// starts at 1.
				int file_ID = (int) (Math.random() * 10000);
				log_file_name = "using_" + file_ID + ".log";
				ID = String.valueOf(file_ID);
				issue = 1;
			}

			// Overwrites the file with the name and the new count, without a trailing newline.
			FileWriter w = new FileWriter(f);
			w.write(log_file_name + '\n' + issue);
			w.close();

			/*
			 * Creation de l'écouteur d'evenement si la taille du fichier est
			 * inferieure à LOG_FILE_MAX_SIZE
			 */

			String logFilepath = logPath + File.separator + log_file_name;
			f = new File(logFilepath);
			// length() is 0 for a file that does not exist yet, so the first session always
			// attaches the listener.
			if (f.length() < LOG_FILE_MAX_SIZE) {
				JavaMonitorEventListener jmel = new JavaMonitorEventListener(
						logFilepath, ID, issue);
				SwingEventMonitor.addActionListener(jmel);
				SwingEventMonitor.addItemListener(jmel);
				SwingEventMonitor.addWindowListener(jmel);
			}
		} catch (IOException e) {
			System.out.println("--- logfilename pb ---");
		}

	}

	/**
	 * Lance le moniteur.
	 */
	public static void main(String[] args) {

		new UsabilityMonitor();

	}

}
