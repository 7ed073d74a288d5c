/*
 * Read-only view over a Submission node that reports whether accounting may go in the same file or
 * a separate file. For the separate-file case it also gives the job name prefix and the maximum
 * job name length. A missing node yields false, null or 0 rather than an error.
 */
package com.syveno.publisher.client.data.accounting;

import com.syveno.lombok.access.api.generated.accounting.Insamefile;
import com.syveno.lombok.access.api.generated.accounting.Inseparatefile;
import com.syveno.lombok.access.api.generated.accounting.Jobname;
import com.syveno.lombok.access.api.generated.accounting.Submission;

public class AccountingSubmissionFormat {

  private final Submission submission;

  public AccountingSubmissionFormat(Submission submission) {
    assert(submission != null);
    this.submission = submission;
  }

  public boolean inSameFile() {
    boolean result = false;
    Insamefile insamefile = submission.getInsamefile();
    if (insamefile != null) {
      String supported = insamefile.getSupported();
      // Only a supported value equal to "true" ignoring case counts, so "TRUE" gives true while
      // "yes" or null gives false.
      result = ((supported != null) && (0 == supported.compareToIgnoreCase("true")));
    }
    return result;
  }
  
  public boolean inSeparateFile() {
    boolean result = false;
    Inseparatefile inseparatefile = submission.getInseparatefile();
    if (inseparatefile != null) {
      String supported = inseparatefile.getSupported();
      result = ((supported != null) && (0 == supported.compareToIgnoreCase("true")));
    }
    return result;
  }

  public String  getJobNamePrefix() {
    String prefix = null;
    Inseparatefile inseparatefile = submission.getInseparatefile();
    if (inseparatefile != null) {
      prefix = inseparatefile.getAccountprefix();
    }
    return prefix;
  }

  public int  getMaxJobNameLength() {
    int max = 0;
    Inseparatefile inseparatefile = submission.getInseparatefile();
    if (inseparatefile != null) {
      Jobname jobname = inseparatefile.getJobname();
      if (jobname != null) {
        String value = jobname.getMaxlength();
        // A null or non-numeric maxlength makes parseInt throw NumberFormatException, while a
        // missing jobname node leaves 0.
        max = Integer.parseInt(value);
      }
    }
    return max;
  }

}
