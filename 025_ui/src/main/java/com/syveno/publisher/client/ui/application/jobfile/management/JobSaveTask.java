package com.syveno.publisher.client.ui.application.jobfile.management;

import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.logic.api.OjzManager;
import com.syveno.publisher.client.logic.api.ojz.OjzManagerException;
import com.syveno.publisher.client.logic.jobfile.PublisherOjzManager;
import com.syveno.util.Log;
import com.syveno.util.task.LongTask;

import java.io.File;
import java.util.Iterator;

/**
 * Background task used to save a job into a job file.
 */
public class JobSaveTask extends LongTask {

    private ComposedJob composedJob;

    private final File filePath;

    private boolean mSavePlotData;

    /**
     * Create a task for saving a job.
     *
     */
    public JobSaveTask(ComposedJob composedJob, boolean saveDataPlot, int ojzVersion, File filePath) {
        this.composedJob = composedJob;
        mSavePlotData = saveDataPlot;
        this.filePath = filePath;
    }

    /**
     * Save job to file. The job is first copied and the copy is encoded.
     */
    @Override
    protected void mainAction() {
        try {
            // Encoding works on a copy taken when the task runs, so later changes to the job are
            // not written to the file.
            ComposedJob composedJob = ComposedJob.createCopy(this.composedJob);
            OjzManager mOjzManager = new PublisherOjzManager();

            // A false result means cancelled. State 3 and state 2 are the values runPostSaveAction
            // reads as cancelled and failed; success leaves the state as LongTask keeps it.
            if (!mOjzManager.encode(composedJob, filePath, mSavePlotData, this)) {
                // canceled
                setTaskState(CANCELED);
                Log.Trace.severe("Job file saving canceled.");
            }
        } catch (OjzManagerException ie) {
            // failed
            setTaskState(FAILED);
            Log.logError(this, "Job file saving failed.", ie);
        }

    }

    /**
     * Get the progression, for progress bar using
     *
     * @return the progression of the task
     */
    public long adaptedProgression() {
        // JobSaveController treats exactly 100 as completion.
        return getProgression();
    }

    /**
     * Merge a setting pool into another. Settings already present in the target pool are kept and reported.
     */
    public static void mergeSettings(SettingPool mergeSettings, SettingPool settingsToAdd) {
        // The first value wins. A key whose target value is non-null is logged, with a new
        // Throwable to capture the stack, and skipped. A null target value counts as absent. Keys
        // must be Strings, or the cast throws.
        Iterator<?> i;

        // Add every settings.
        i = settingsToAdd.keySet().iterator();
        while (i.hasNext()) {
            String key = (String) i.next();

            if (mergeSettings.getSettingValue(key) != null) {
                Log.logError(JobSaveTask.class, "One setting is overwritten: " + key.toString(), new Throwable());
                continue;
            }
            mergeSettings.putSettingValue(key, settingsToAdd.getSettingValue(key));
        }
    }

}
