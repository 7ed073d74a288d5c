package com.syveno.publisher.client.ui.application.jobfile.management;

import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.access.FileSource;
import com.syveno.lombok.access.PlotFromJobFileSource;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.preferences.UserPreferences;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.PublisherSelectMainStage;
import com.syveno.publisher.client.ui.application.RestartAfterCrashDialog;
import com.syveno.publisher.client.ui.application.floatingWindow.OJZProgression;
import com.syveno.publisher.client.ui.application.generic.components.DetailedInformationDialog;
import com.syveno.publisher.client.ui.application.generic.components.OPSStandardInfoDialog;
import com.syveno.publisher.client.ui.application.generic.components.StandardInfoDialogParent;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;
import com.syveno.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import javafx.application.Platform;

/**
 * Controller class used to open the save dialog for a job and to save the job, with or without its plot data, into
 * an OJZ file.
 */
public class JobSaveController {

    /**
     * The static task, target file and dialog fields below are shared by every instance, so they
     * always describe the most recent save.
     */
    private static final String CANNOT_SAVE_ONLY_REFERENCES = TranslationUtilities.getString("saveload.cannot.save.only.references");

    private static final Logger LOGGER = Log.Trace;
    private static final String SAVE_JOB_ERROR = TranslationUtilities.getInstance().toString("saveload.save.error");
    private static final String PRINT_ERROR_MISSING_FILES = TranslationUtilities.getString("saveload.references.broken") ;
    private static final String SAVE_ERROR_TITLE = TranslationUtilities.getString("saveload.save.error");
    private static final String ERROR_TITLE =  TranslationUtilities.getInstance().toString("general.error");
    private static final String WARNING_TITLE =  TranslationUtilities.getInstance().toString("general.warning");
    
    private static final String SAVING_JOB_PROGRESS_BAR_TITLE = TranslationUtilities.getString("saving.job.progress.bar.label")+ "..." ;
    private static final int TIMER_START_DELAY = 0;
    private static final int TIMER_UPDATE_PERIOD = 100; 
    private static final int SAVE_COMPLETED = 100 ; 
    private static final double MAX_PROGRESS_VALUE = 100.00;

    private SaveJobFileDialog dialog;

    private ComposedJob mComposedJob;

    /**
     * Set by prepareSaveJob when the user accepts the referenced-plots warning; saveJob then
     * always embeds plot data.
     */
    boolean forceToSavePlotData = false;

    private static JobSaveTask  jobSaveTask ;
    private static File jobFileToSave ;
    private JobSaveTask mSaveTask;
    private File mJobFile;
    private volatile boolean mPostSaveDone = false;
    private static OPSStandardInfoDialog warningDialog ; 

    /**
     * Creates an instance of JobSaveController.
     */
    private JobSaveController(ComposedJob composedJob) {
        // Instances are created only by the static saveJob and saveJobFromRestartAction entry
        // points.
        mComposedJob = composedJob;
    }

    /**
     * This method determines if there are at least one plot file referenced into an existing job for which we need to
     * copy the plot data.
     *
     * @return a collection of filenames that need to be copied
     */
    public Collection<String> plotsNeedingData() {
        // Returns an empty list whenever the save-plot-data preference is on; otherwise returns
        // the canonical path of each document read from a PlotFromJobFileSource.
        Collection<String> fileNames = new LinkedList<>();
        boolean saveDataPlot = readSaveDataPlotPreference();
        CompositionQueue compositionQueue = mComposedJob.getCompositionQueue();
        List<ComposedDocument> documents = compositionQueue.documentList();
        Iterator<ComposedDocument> docIter = documents.iterator();
        while (docIter.hasNext()) {
            ComposedDocument document = docIter.next();
            DataSource source = document.getDocumentAttributes().getDocumentSource().getDataSource();
            if (!saveDataPlot && source instanceof PlotFromJobFileSource) {
                fileNames.add(source.getCanonicalPath());
            }
        }
        return fileNames;
    }

    /**
     * Opens the save-dialog and asks the user for the file name to save the job. A filter on the file extension is
     * used.
     *
     * @return the chosen file, or <code>null</code> if none was chosen
     */
    public File openDialog() throws IllegalStateException {
        // Each call builds a new dialog; saveJob and prepareSaveJob read the plot option and notes
        // from it, so this must run first.
        dialog = new SaveJobFileDialog();
        dialog.setJobInfo(mComposedJob);
        return dialog.showDialog();
    }

    private boolean readSaveDataPlotPreference() throws IllegalStateException {
        UserPreferences prefs = PublisherContextManager.getUserPreferences();
        // A missing preference reads as "false"; Boolean.valueOf treats any value other than
        // "true" (ignoring case) as false.
        String value = prefs.get("SaveJobDialogSaveDataPlot", Boolean.toString(false));
        return Boolean.valueOf(value);
    }

    /**
     * Saves the job into the file chosen in the dialog.
     *
     * @throws IllegalStateException
     *             in case the preferences can't be read
     * @throws FileNotFoundException when the file can't be written to
     */
    public void saveJob() throws IllegalStateException, FileNotFoundException {
        final int ojzVersion =2;
        // The job is written to a sibling file first, for example "job.ojz" becomes "job.ojz~". It
        // replaces the target only after the task ends. Requires jobFileToSave to be non-null.
        mJobFile = JobSaveController.jobFileToSave;
        final File jobFileTemp = new File(mJobFile.getAbsolutePath() + "~");

        
        boolean saveDataPlot = readSaveDataPlotPreference();
        // The option chosen in the dialog decides; the dialog has already stored it back as the
        // preference.
        saveDataPlot = dialog.getSavePlotData();

        // This flag handles the case of confirmation of saving by putting this flag to 'TRUE' so that we do save the
        // plot data
        if (forceToSavePlotData) {
            saveDataPlot = true;
        }

        String jobNotes = dialog.getJobNotes();
        mComposedJob.setJobNotes(jobNotes);
        
        mSaveTask = new JobSaveTask(mComposedJob, saveDataPlot, ojzVersion, jobFileTemp);
        JobSaveController.jobSaveTask = mSaveTask;
        launchSavingTask(jobFileTemp);
    }

    private void launchSavingTask(final File jobFileTemp) {
        OJZProgression progressBar = new OJZProgression(SAVING_JOB_PROGRESS_BAR_TITLE);
        // Polls every 100 ms on a timer thread, starting immediately. Progression runs from 0 to
        // 100 and is scaled to 0.0 to 1.0 for the bar, so 45 becomes 0.45.
        Timer progressBarUpdater = new Timer();
        mSaveTask.start();
        progressBarUpdater.schedule(new TimerTask() {
            @Override
            public void run() {
                double currentProgress = (double)mSaveTask.adaptedProgression()/MAX_PROGRESS_VALUE;
                progressBar.setProgress(currentProgress);                   
                // Only an exact value of 100 counts as finished. The timer is cancelled first so
                // the post-save step runs once, on the timer thread; anything touching the UI is
                // posted with runLater.
                if (mSaveTask.adaptedProgression() == SAVE_COMPLETED) {
                    progressBarUpdater.cancel();
                    Platform.runLater(() -> progressBar.close());
                    runPostSaveAction(jobFileTemp);
                }
            }
        }, TIMER_START_DELAY, TIMER_UPDATE_PERIOD);

    }
    public  void runPostSaveAction(final File jobFileTemp){
        // JobSaveTask sets state 2 on failure and 3 on cancel; any other state takes the default
        // branch and moves the temporary file into place.
        switch (mSaveTask.getTaskState()) {
            // save failed: show the error, then fall through to remove the temporary file
            case JobSaveTask.FAILED:
                Platform.runLater(() -> {
                    // The failure message is a translation key, appended to the general error
                    // text; a null message adds nothing.
                    String detail = mSaveTask.getFailureMessage() == null ? "": 
                        TranslationUtilities.getInstance().toString(mSaveTask.getFailureMessage());
                    JobSaveController.warningDialog = new OPSStandardInfoDialog(SAVE_JOB_ERROR +detail, ERROR_TITLE,
                            StandardInfoDialogParent.ButtonsType.OK);
                    JobSaveController.warningDialog.showWindow();
                });
    
            // save canceled
            case JobSaveTask.CANCELED:
    
                LOGGER.info("Deleting file: " + jobFileTemp.getPath());
                if (!jobFileTemp.delete()) {
                    LOGGER.info("The file " + jobFileTemp.getPath()
                            + " could not be deleted right now. The file is marked to be deleted on exit.");
                    // If the immediate delete fails, deletion is deferred until the JVM exits.
                    jobFileTemp.deleteOnExit();
                }
                break;
    
            default:
                // Copy the file over the specified, existing OJZ
                if (mJobFile.exists() && !mJobFile.delete()) {
                    LOGGER.severe("The previous job file can not be deleted (" + mJobFile + ")");
                } else {
                    if (jobFileTemp.renameTo(mJobFile)) {
                        LOGGER.info("The temporary job file is renamed (" + jobFileTemp + " => " + mJobFile + ")");
                    } else {
                        LOGGER.severe("The temporary job file can not be deleted (" + mJobFile + ")");
                    }
                }
                break;
        }
        mPostSaveDone = true;

    }
    
    /**
     * Saves a job on the FX thread, waits until the save task has finished and then closes the application.
     *
     * @param job the job to save, or <code>null</code> to save the current job
     */
    public static final  void saveJobFromRestartAction(ComposedJob job) {
        final ComposedJob jobToSave =job !=null? job : PublisherContextManager.getInstance()
                .getJobCompositionManager().getComposedJob() ;
        final JobSaveController saveHelper = new  JobSaveController(jobToSave);
        Platform.runLater(new Runnable(){
            @Override
            public void run() { 
                // Runs the dialog flow on the FX thread, then polls every 100 ms on a separate
                // thread until the post-save step has run.
                prepareSaveJob( job,  saveHelper);
                new Thread(() -> {
                    if(saveHelper.mSaveTask != null) {
                        // wait while the save task is still running
                        while(!saveHelper.mPostSaveDone) {
                            try {
                                Thread.sleep(100);
                            }catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The application is closed whether or not a file was chosen or the save
                    // succeeded.
                    Platform.runLater(() -> RestartAfterCrashDialog.saveAndCloseApplication(PublisherSelectMainStage.getInstance().getExitTask()));
                }).start();
            }
        });
            
        }
    
    /**
     * Method called to save a Job
     *
     * @param job the job to save, or <code>null</code> to save the current job
     */
    public static final  void saveJob(ComposedJob job) {
        final ComposedJob jobToSave =job !=null? job : PublisherContextManager.getInstance()
                .getJobCompositionManager().getComposedJob() ;
        final JobSaveController saveHelper = new  JobSaveController(jobToSave);
        // Dialogs are shown on the FX application thread, so the whole flow is posted and this
        // method returns before the user chooses anything.
        Platform.runLater(new Runnable(){
            @Override
            public void run() { 
                prepareSaveJob( job,  saveHelper);
            }    
        });
     
        
    }
        
    private static void prepareSaveJob(ComposedJob job, JobSaveController saveHelper ) {
        JobSaveController.jobFileToSave = saveHelper.openDialog();

        // A null file means the user closed the dialog without choosing; nothing is saved.
        if (JobSaveController.jobFileToSave != null) {
            boolean isPlotDataValid = true;
            Collection<String> plotsNeedingData = saveHelper.plotsNeedingData();
            if (!plotsNeedingData.isEmpty()) {
                // The translated text marks line breaks with "<p>".
                String message = CANNOT_SAVE_ONLY_REFERENCES.replace("<p>", "\n");
                DetailedInformationDialog infoDialog = new DetailedInformationDialog(message, WARNING_TITLE , StandardInfoDialogParent.ButtonsType.OKCANCEL , plotsNeedingData);
                infoDialog.showAndWait();
                // OK forces plot data to be embedded; Cancel stops the save entirely.
                isPlotDataValid =  infoDialog.getResult()  ; 
                if (isPlotDataValid) {
                    saveHelper.forceToSavePlotData = true;
                }
            }
            boolean saveDataPlot = saveHelper.readSaveDataPlotPreference();
            saveDataPlot = saveHelper.dialog.getSavePlotData();
            // Source files are checked only when the dialog option to embed plot data is on.
            if (isPlotDataValid && saveDataPlot) {
                isPlotDataValid = JobSaveController.checkAvailability(saveHelper.mComposedJob);
            }
            if (isPlotDataValid) {
                try {
                    saveHelper.saveJob();
                } catch (FileNotFoundException e) {
                    LOGGER.warning("Job saving failed: " + e.getMessage());
                    JobSaveController.warningDialog = new OPSStandardInfoDialog(SAVE_JOB_ERROR , ERROR_TITLE,
                            StandardInfoDialogParent.ButtonsType.OK);
                    JobSaveController.warningDialog.showWindow();
                }
            }
        }    
       
    }
    /**
     * Check if all files in the job exist and can be read; if so, returns <code>true</code>, if not, <code>false</code>
     * is returned.
     *
     * @param job
     *            job to save
     * @return <code>true</code> all files exist and can be read, <code>false</code> otherwise.
     */
    private static final boolean checkAvailability(ComposedJob job) {
        // Any document path that cannot be read blocks the save; all such paths are listed in one
        // dialog.
        List<String> missingDocs = new LinkedList<String>();

        // Check whether all documents can be found
        CompositionQueue compositionQueue = job.getCompositionQueue();
        List<ComposedDocument> documentList = compositionQueue.documentList();
        for (ComposedDocument cd : documentList) {
            FileSource fs = new FileSource(new File(cd.getPath()));
            if (!fs.canRead()) {
                missingDocs.add(cd.getPath());
            }
        }

        if (!missingDocs.isEmpty()) {
            Collection<String> details = new ArrayList<String>();
            for (String doc : missingDocs) {
                details.add( doc);
            }
            JobSaveController.warningDialog = new DetailedInformationDialog( PRINT_ERROR_MISSING_FILES, SAVE_ERROR_TITLE, StandardInfoDialogParent.ButtonsType.OK, details) ;
            JobSaveController.warningDialog.showWindow();
            return false;
        }
        return true;
    }

    public static JobSaveTask getJobSaveTask() {
        // Returns null until a save has started; afterwards returns the last task, even once it
        // has finished.
        return JobSaveController.jobSaveTask;
    }

    

}
