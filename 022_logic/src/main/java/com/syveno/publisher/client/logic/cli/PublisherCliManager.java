/*
 * Runs a command line. The arguments are parsed and kept as the current parameters, then passed to
 * a lazily created CliParametersHandler unless they ask for help. The UI handler is set from
 * outside, and getJobName reads the most recent parse.
 */
package com.syveno.publisher.client.logic.cli;

import com.syveno.publisher.client.logic.api.CliManager;
import com.syveno.publisher.client.logic.api.cli.CliException;
import com.syveno.publisher.client.logic.api.cli.CliUIHandler;

class PublisherCliManager implements CliManager {

    private CliParametersHandler cliHandler = null;
    private CliUIHandler cliUIHandler = null;
    /**
     * Replaced on each executeCommandLine and read by getJobName when files are handed to the UI.
     */
    private CliParameters currentParameters;

    /**
    * Construct the instance
    */
    PublisherCliManager() {

    }

     // ----------------
     // CliUIHandler API
     // ----------------

    @Override
    public CliUIHandler getCliUIHandler() {
        return cliUIHandler;
    }

    /**
     * The parameters handler polls getCliUIHandler until this has been called, so file loading
     * waits for it.
     */
    public void setCliUIHandler(CliUIHandler uiHandler) {
        cliUIHandler = uiHandler;
    }

    /**
     * Returns "" before any command line has been executed.
     */
    public String getJobName() {
        String result = "";
        if (currentParameters != null) {
            result = currentParameters.getJobName();
        }
        return result;
    }

    public void executeCommandLine(String[] args) throws CliException {
        CommandLineParser commandLineParser = new CommandLineParser();

        CliParameters cliParameters = commandLineParser.parse(args);
        // Stored before applying, so the job name is available to loads triggered while applying.
        currentParameters = cliParameters;

        if (cliParameters != null) {
            // Help and unmatched command lines both carry the help key, so neither applies any
            // option.
            if (!cliParameters.isHelpCommand()) {
                apply(cliParameters);
            }
        }
    }

    private void apply(CliParameters cliParameters) throws CliException {
        // Created once and reused; it resets its error state at the start of each
        // applyCmdParameters call.
        if (cliHandler == null) {
            cliHandler = new CliParametersHandler(this);
        }
        cliHandler.applyCmdParameters(cliParameters);
    }
}
