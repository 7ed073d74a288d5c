/*
 * Polls a MessageSource every 100 ms with a Swing Timer, so each message is handled on the event
 * dispatch thread. Each tick takes at most one message and either brings the visible frames to the
 * front or hands a command line to the CliManager of the first logged-in printer. start and stop
 * switch the timer on and off. Until a printer is logged in and its CLI handler exists, nothing is
 * popped, so messages wait in the source.
 */
package com.syveno.publisher.client.ui.launch;

import com.syveno.publisher.client.logic.api.CliManager;
import com.syveno.publisher.client.logic.api.cli.CliException;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.PublisherClient;
import com.syveno.publisher.client.ui.application.cli.CliErrorPanel;
import com.syveno.util.Log;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Timer;

/**
 * Manages the processing of the available JSA messages. It uses an {@link MessageSource} object from which to receive the messages that are available. The
 * commands included in these messages is then translated into the CLI commands supported by the Publisher, except for the SHOW_MAIN_FRAME in which the
 * corresponding action is execute directly.
 *
 * It uses a regular timer to control the monitoring of the JSA message pipe (typically, a Server socket instance).
 *
 */
public class JsaMessageProcessor {
    /**
     * The JSA message source.
     */
    private MessageSource source;
    /**
     * The monitoring timer. Null if the object is not started.
     */
    private Timer timer;

    /**
     * The monitoring delay length (100 ms by default).
     */
    private static final int MONITOR_DELAY = 100;

    /**
     * Builds a new JSA message processor.
     *
     * @param source
     *            The source from which the JSA messages are received.
     */
    public JsaMessageProcessor(MessageSource source) {
        this.source = source;
        this.timer = null;
    }

    /**
     * Starts the JSA message processor.
     */
    public void start() {
        // Calling start again while running does not create a second timer.
        if (this.timer == null) {
            // Create the timer and start it
            Monitor monitor = new Monitor();
            this.timer = new Timer(MONITOR_DELAY, monitor);
            this.timer.start();
        }
    }

    /**
     * Stops the JSA message processor.
     */
    public void stop() {
        if (this.timer != null) {
            // Stop and dispose of the timer
            this.timer.stop();
            // Clearing the field lets a later start create a new timer.
            this.timer = null;
        }
    }

    /**
     * Process the next available message received from the message source. The process depends on the value of the command included in the message.
     */
    private void processNextAvailableMessage() {
        // Until a printer is logged in and the main window handles the command line, the messages
        // wait in the source: a start right after the first one would otherwise lose its command line.
        List<String> printers = PublisherContextManager.getLoggedInPrinterNames();
        // Only the first logged-in printer's manager is used; with no printer logged in there is
        // none.
        CliManager cliManager = printers.isEmpty() ? null : PublisherContextManager.getInstance(printers.get(0)).getCliManager();
        // Returning before popping leaves the message in the source for a later tick.
        if (cliManager == null || cliManager.getCliUIHandler() == null) {
            return;
        }
        // One message per tick: with the 100 ms delay, ten queued messages take about a second to
        // drain.
        JsaMessage message = this.source.popAvailableMessage();

        if (message != null) {
            // There is a message available
            String command = message.getCommand();
            // The command must match the constant exactly.
            if (command.equals(JsaMessage.SHOW_MAIN_FRAME)) {
                // This is a show main frame command
                showMainFrame();

            } else if (command.equals(JsaMessage.TRANSFER_PARAMS)) {
                // This is a transfer parameters command
                try {
                    // The command data contains the command line as an array of
                    // strings
                    String[] args = (String[]) message.getCommandData();

                    // Executes the specifed CLI instruction
                    cliManager.executeCommandLine(args);

                } catch (CliException cliEx) {
                    // CLI errors are shown to the user; the other failures below are only logged.
                    CliErrorPanel.showErrorMessage(cliEx.getReason().toString());
                } catch (ClassCastException ex) {
                    // Raised when the command data is not a String array.
                    Log.logError(this, "Unexpected command data", ex);
                } catch (Exception ex) {
                    Log.logError(this, "Error executing command line", ex);
                }

            } else {
                // Unknown command
                Log.logWarning(this, "Unknown command");
            }
        }
    }

    /**
     * Brings the Job Submitter main frame to the front.
     */
    private void showMainFrame() {
        // Returns all frames of the application, hidden ones included.
        Frame[] frames = Frame.getFrames();

        // Remove the iconic state of every visible frame
        for (int i = 0; i < frames.length; i++) {
            Frame frame = frames[i];
            // Hidden frames are skipped so that none is made visible here.
            if (frame.isVisible()) {
                // This is a visible frame
                frame.setExtendedState(Frame.NORMAL);
                frame.toFront();
            }
        }

        // Bring the Job Submitter at the foreground
        PublisherClient.pushToFront();
    }

    /**
     * Internal monitoring class. Checks for incoming JSA messages and advertise them to the message processor.
     */
    private class Monitor implements ActionListener {
        /**
         * Method called by the timer when an expiration occurs. Tests for any message available on the JSA object and process it if present.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // Swing Timer callbacks run on the event dispatch thread, so the processing below
            // touches the UI there.
            processNextAvailableMessage();
        }
    }
}
