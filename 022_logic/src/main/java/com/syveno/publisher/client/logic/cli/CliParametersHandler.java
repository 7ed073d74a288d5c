package com.syveno.publisher.client.logic.cli;

import com.syveno.publisher.client.data.jobfile.LoadJobContext;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.api.CliManager;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.JobComposition;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.api.cli.CliException;
import com.syveno.publisher.client.logic.api.cli.CliUIHandler;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Applies parsed options: it opens a job file, hands the template and queue on to the job of the
 * printer that holds the queue, then loads files from a list file and from bare arguments into
 * that job, with the job name, on a background thread.
 */
public class CliParametersHandler {

    private static final char SEMICOLON = ';';
    private final CliManager cliManager;
    private final static String UTF_8_ENCODING = "UTF-8";
    private boolean isError;
    private boolean fileNotFound;
    private String encoding;

    public CliParametersHandler(CliManager cliManager) {
        this.cliManager = cliManager;
        isError = false;
        fileNotFound = false;
        encoding = "";
    }

    /**
     * Order matters here. The encoding is set before the list file is read, because addListOfFiles
     * decodes with it. A missing job file throws before any files are loaded.
     */
    public void applyCmdParameters (CliParameters parameters) throws CliException {
        CliUIHandler cliUIHandler = cliManager.getCliUIHandler();
        ContextManager contextManager = getContextManager(parameters.getQueue());

        // Resets the state so one handler can be reused across command lines.
        init();

        String value = loadJob(parameters, cliUIHandler, contextManager);

        applyJobOptions(parameters, contextManager);

        value = parameters.getEncoding();

        if (value.length() != 0) {
            encoding = value;
        }

        value = parameters.getList();

        if (value.length() != 0 && !isError) {
            List<File> files = addListOfFiles(value);
            triggerLoad(files, contextManager.getPrinterId());
        }

        value = parameters.getListOfFiles();

        if (value.length() != 0 && !isError) {
            List<File> files = new ArrayList<File>();
            // Existing files are loaded even when some are missing; the exception is thrown only
            // after loading has started.
            boolean filesNotFound = checkFilesExistence(value, files);
            triggerLoad(files, contextManager.getPrinterId());

            if (filesNotFound) {
                throw new CliException(CliException.Reason.MULTIPLE_FILES_NOT_FOUND);
            }
        }
    }

    /**
     * A single missing name throws at once. Among several ';'-separated names a missing one is
     * only flagged, and the rest are still collected: "a.pdf;x.pdf" with x.pdf missing adds a.pdf
     * and returns true.
     */
    private boolean checkFilesExistence(String value, List<File> files)
            throws CliException {
        boolean filesNotFound = false;

        if (value.indexOf(SEMICOLON)!=-1) {
            while (value.indexOf(SEMICOLON)!=-1) {
                String partFileName = value.substring(0,value.indexOf(SEMICOLON));
                value = value.substring(value.indexOf(SEMICOLON)+1,value.length());
                File f = new File(partFileName);
                if (f.exists()) {
                    files.add(f);
                }
                else {
                    filesNotFound = true;
                }
            }
            File f = new File(value);
            if (f.exists()) {
                files.add(f);
            }
            else {
                filesNotFound = true;
            }
        }
        else {
            File f = new File(value);
            if (f.exists()) {
                files.add(f);
            }
            else {
                throw new CliException(CliException.Reason.FILE_NOT_FOUND);
            }
        }
        return filesNotFound;
    }

    private String loadJob(CliParameters parameters, CliUIHandler cliUIHandler,
            ContextManager contextManager) throws CliException {
        String value = parameters.getOpenJobValue();

        if (value.length () != 0) {
            File jobFile = new File (value);

            if (jobFile.exists()) {
                PublisherContext publisherContext = contextManager.getPublisherContext();
                PrintProfile printProfile = contextManager.getProfileManager().getSelectedPrintProfile();

                LoadJobContext loadJobContext = new LoadJobContext(publisherContext, printProfile, jobFile);
                if (cliUIHandler != null) {
                    cliUIHandler.loadJob(loadJobContext);
                }
                else {
                    whenCliUIHandlerReady(0, handler -> handler.loadJob(loadJobContext));
                }
            }
            else {
                isError = true;
                throw new CliException(CliException.Reason.OPEN_JOB);
            }
        }
        return value;
    }

    /**
     * The logged-in printer that holds the queue named by /queue (friendly name or id), so that the
     * documents go to that printer's job; without such a queue, the oldest printer.
     */
    private static ContextManager getContextManager(String queue) {
        for (String printer : PublisherContextManager.getLoggedInPrinterNames()) {
            ContextManager contextManager = PublisherContextManager.getInstance(printer);
            if (queue.length() != 0 && getSubmissionQueue(contextManager, queue) != null) {
                return contextManager;
            }
        }
        return PublisherContextManager.getInstance();
    }

    private static SubmissionQueue getSubmissionQueue(ContextManager contextManager, String queue) {
        String queueId = contextManager.lookupQueueIdWithFriendlyName(queue);
        return contextManager.getServerConfiguration().getSubmissionQueue(queueId != null ? queueId : queue);
    }

    /**
     * Before the files are loaded: the named user template becomes the job's template, as a choice
     * in the template selector does, so the documents added from the command line take it; the
     * named queue becomes the queue new documents are sent to. A template or queue that is not
     * found changes nothing. The job name goes to the UI with the files.
     */
    private void applyJobOptions(CliParameters parameters, ContextManager contextManager) {
        JobComposition composition = contextManager.getJobCompositionManager().getPublisherJobComposition();
        TemplateManager templateManager = contextManager.getTemplateManager();
        String value = parameters.getTemplate();
        if (templateManager.alreadyExists(value)) {
            composition.setTemplate(templateManager.getUserTemplate(value).clone());
        }

        value = parameters.getQueue();
        if (value.length() != 0) {
            SubmissionQueue queue = getSubmissionQueue(contextManager, value);
            if (queue != null) {
                contextManager.getUserSplitRules().setDefaultTarget(queue);
            }
        }
    }

    /**
     * The files are handed over one second after the UI handler exists; the caller never blocks.
     */
    private void triggerLoad(final List<File> list, final String printer) {
        final String jobName = cliManager.getJobName();
        whenCliUIHandlerReady(1000, handler -> handler.loadFilesFromCLI(list, printer, jobName));
    }

    /**
     * A new thread polls every second until the UI handler exists, then waits settleMillis more
     * before handing the handler to the action; the caller never blocks.
     */
    private void whenCliUIHandlerReady(final long settleMillis, final Consumer<CliUIHandler> action) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                // Wait until the UI handler is available, then hand it over
                while(true) {
                    if (cliManager.getCliUIHandler() != null) {

                        try {
                            Thread.sleep(settleMillis);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        action.accept(cliManager.getCliUIHandler());
                        return;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    private void init() {
        isError = false;
        fileNotFound = false;
        encoding = "";
    }

    /**
     * Each line of the list file is a path. A directory contributes its plain files but not its
     * subdirectories.
     */
    private List<File> addListOfFiles (String listOfFiles) throws CliException {
        List<File> files = new ArrayList<File>();

        try {
            BufferedReader in;
            // Without /encoding, the platform default charset is used.
            if (encoding.length() != 0) {
                in = new BufferedReader(new InputStreamReader(new FileInputStream(listOfFiles), encoding));
            }
            else {
                in = new BufferedReader(new FileReader(listOfFiles));
            }

            // A leading byte-order mark is skipped only when /encoding is exactly "UTF-8"; with
            // any other spelling it stays in the first name.
            if (encoding.equals(UTF_8_ENCODING)) {
                in.mark(100);
                char bomChar = (char) in.read();
                //check if there  is UTF-8 BOM in the file (character 0xfeff)
                if (bomChar!='\ufeff') {
                    in.reset();
                }
            }

            String fileName = "";
            while((fileName = in.readLine()) != null) {
                File file = new File(fileName);
                if (file.exists()) {
                    files.addAll(getFiles(fileName));
                }
                else {
                    //All file names inside file must exist
                    fileNotFound = true;
                }
            }
            // Every entry is read first; a single missing entry then fails the whole list, and no
            // files are returned.
            if (fileNotFound) {
                throw new CliException(CliException.Reason.MULTIPLE_FILES_NOT_FOUND);
            }
        }
        catch (FileNotFoundException ex) {
            // A missing list file maps to FILE_NOT_FOUND, and any other read error maps to
            // FILE_READING_ERROR.
            throw new CliException(CliException.Reason.FILE_NOT_FOUND);
        }
        catch (IOException ex) {
            throw new CliException(CliException.Reason.FILE_READING_ERROR);
        }
        return files;
    }

    private List<File> getFiles(String fileName) throws CliException {
        List<File> files = new ArrayList<File>();

        File file = new File(fileName);

        // Only one level is listed; nested directories are skipped.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            for (int i = 0; i < children.length; ++i) {
                if (!children[i].isDirectory()) {
                    files.add(children[i]);
                }
            }
        }
        else {
            if (file.exists()) {
                files.add(file);
            }
            else {
                throw new CliException(CliException.Reason.FILE_NOT_FOUND);
            }
        }

        return files;
    }
}
