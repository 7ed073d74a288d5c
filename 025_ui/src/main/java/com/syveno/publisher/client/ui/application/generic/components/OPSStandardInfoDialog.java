/*
 * A standard info dialog that closes the job history view each time it is shown, before the window
 * itself appears; it also carries the DialogWindowClosesJobHistory marker interface.
 */
package com.syveno.publisher.client.ui.application.generic.components;

import com.syveno.publisher.client.ui.application.floatingWindow.DialogWindowClosesJobHistory;
import com.syveno.publisher.client.ui.application.jobHistory.JobHistoryViewManager;

public class OPSStandardInfoDialog extends StandardInfoDialogParent implements DialogWindowClosesJobHistory {

  public OPSStandardInfoDialog(String message, String title, ButtonsType type) {
    super(message, title, type);
  }
  
  /**
   * Closes the job history view before showing the dialog
   */
  @Override
  public void showWindow() {
    JobHistoryViewManager.closeJobHistoryViewIfOpened();
    super.showWindow();
  }
}
