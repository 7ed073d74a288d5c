package com.syveno.publisher.client.ui.application;

import com.syveno.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.logging.Level;

/**
 * Runs the same close-and-relaunch sequence as RestartAfterCrashDialog.saveAndCloseApplication.
 * The exit task is read from the main stage when run is called, not captured earlier.
 */
public class RestartPublisherTask implements Runnable {

	@Override
	public void run() {
		final String EMPTY_STRING = "";
		final String PUBLISHER_SELECT_EXE = "..\\PublisherSelect.exe";

		Runnable exitTask = PublisherSelectMainStage.getInstance().getExitTask();
        if(exitTask != null) {
            // Same task as the click on the cross button of the title bar
            PublisherSelectMainStage.getInstance().close();
            PublisherSelectMainStage.getInstance().saveWindowCurrentSize();
            exitTask.run();
            
            try {
                // The launcher is located relative to the code source of RestartAfterCrashDialog,
                // not of this class.
                File uiJar = new File(RestartAfterCrashDialog.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                String path = uiJar.getCanonicalPath().replace(uiJar.getName(), EMPTY_STRING) + PUBLISHER_SELECT_EXE;

                // Normally once the process has been started in Windows
                // it does not coupling to its parent process 
                // (which will be killed by the end of this method).
                ProcessBuilder builder = new ProcessBuilder(path);
                builder.start();
            } catch (URISyntaxException ex){
                // This theorically never happen (because the application code source always is convertible as URI)
    			Log.Trace.log(Level.SEVERE, "OPS could not be restarted. " + ex.getMessage());
            } catch (IOException e) {
    			Log.Trace.log(Level.SEVERE, "OPS could not be restarted. " + e.getMessage());

            }
        }else {
        	// With no exit task the process ends with status 0 and is not relaunched.
        	System.exit(0);
        }
	}

}
