/*
 * Runs a command-line argument array, reporting failure as CliException, and holds a replaceable
 * UI handler and a job name.
 */
package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.logic.api.cli.CliException;
import com.syveno.publisher.client.logic.api.cli.CliUIHandler;

public interface CliManager {
    CliUIHandler getCliUIHandler();

    void setCliUIHandler(final CliUIHandler aHandler);

    String getJobName();

    void executeCommandLine(String[] args) throws CliException;
}
