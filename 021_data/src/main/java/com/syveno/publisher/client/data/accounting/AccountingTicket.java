/*
 * Wraps a Ticket and builds a new constraints view over its ojt, or a submission-format view over
 * its submission, on every call.
 */
package com.syveno.publisher.client.data.accounting;

import com.syveno.lombok.access.api.generated.accounting.Ticket;

public class AccountingTicket {

  private final Ticket ticket;

  public AccountingTicket(Ticket ticket) {
    this.ticket = ticket;
  }

  public AccountingOjtConstraints getAccountingOjtConstraints() {
    return new AccountingOjtConstraints(ticket.getOjt());
  }

  public AccountingSubmissionFormat getAccountingSubmissionFormat() {
    return new AccountingSubmissionFormat(ticket.getSubmission());
  }

}
