package com.syveno.publisher.client.logic.api.cli;

import com.syveno.publisher.client.data.jobfile.LoadJobContext;
import com.syveno.util.resources.ResourceUtilities;

import java.io.File;
import java.util.List;

/**
 * Api defining the GUI related operations that may be invoked during command
 * line interface operations.
 */
public interface CliUIHandler {

    /**
     * Invoked to load a job file with known name and path. Implementations of
     * this method with proper GUI handling must provide an UI feedback to the
     * user.
     *
     * @param context the context of the job to load
     */
    void loadJob(LoadJobContext context);

    /**
     * Loads the files parsed from the Publisher command line.
     *
     * @param files to be loaded from the command line.
     * @param printer the printer whose job takes the files.
     * @param jobName the name the job takes, empty for none.
     */
    void loadFilesFromCLI(List<File> files, String printer, String jobName);

    /**
     * Returns the {@code ResourceUtilities} to be used to retrieve the localized messages
     *
     * @return the ResourceUtilities
     */
    ResourceUtilities getTranslationUtilities();

    /**
     * Disposes the UI context of this handler; nothing in this interface creates it again, so make
     * this the last call on the handler.
     */
    void disposeUIContext();
}
