/*
 * A yes/no confirmation dialog built on the standard info dialog, with its OK and Cancel buttons
 * relabelled. Confirming first runs the parent's OK handling, which sets the result flag and hides
 * the window. It then passes the stored job to the job composition manager of the currently active
 * printer and closes the job history view if it is open.
 */
package com.syveno.publisher.client.ui.application.generic.components;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.logic.api.JobCompositionManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.jobHistory.JobHistoryViewManager;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

public class DeleteJobInfoDialog extends StandardInfoDialogParent {
    private static final String NO = TranslationUtilities.getString("general.no");
    private static final String YES = TranslationUtilities.getString("general.yes");
    private static final String DELETE_JOB_TITLE = TranslationUtilities.getString("client.close.confirm");
    private static final String DELETE_JOB_MESSAGE = TranslationUtilities.getString("dialog.deleteJob.message");

    /**
     * The job passed to the composition manager when the user confirms.
     */
    private ComposedJob job;
    
    public DeleteJobInfoDialog(ComposedJob job) {
      
      super(DELETE_JOB_MESSAGE,
          DELETE_JOB_TITLE,
          ButtonsType.OKCANCEL);
      
      this.job=job;
      
      // This must come after super(), because the buttons are injected during the parent's FXML
      // loading.
      super.windowOkButton.setText(YES);
      super.windowCancelButton.setText(NO);
    }
    
    @Override
    protected void handleOkAction() {
      super.handleOkAction();
      // The active printer is read at click time, not at construction, so the manager matches the
      // printer selected when the user confirms.
      String activePrinter = SettingsEditorContext.getInstance().getJobCompositionModel().getActivePrinter();
      JobCompositionManager jobCompositionManager = PublisherContextManager.getInstance(activePrinter).getJobCompositionManager();
      jobCompositionManager.duplicateJob(job);
      JobHistoryViewManager.closeJobHistoryViewIfOpened();
    }
}
