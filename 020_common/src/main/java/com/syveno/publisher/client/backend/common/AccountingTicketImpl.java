/*
 * Adapts a publisher-side AccountingTicket to the CommonAccountingTicket interface by wrapping its
 * OJT constraints and its submission format in small read-only views. Each getter call builds a
 * fresh wrapper. A null ticket yields null wrappers, which the two boolean helpers turn into
 * false.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.CommonAccountingDataEncoding;
import com.syveno.common.api.CommonAccountingSubmissionMethod;
import com.syveno.common.api.CommonAccountingTicket;
import com.syveno.publisher.client.data.accounting.AccountingOjtConstraints;
import com.syveno.publisher.client.data.accounting.AccountingSubmissionFormat;
import com.syveno.publisher.client.data.accounting.AccountingTicket;

public class AccountingTicketImpl implements CommonAccountingTicket {

    /**
     * Read-only view over AccountingOjtConstraints. Every method delegates to the wrapped object,
     * so the values reflect that object at call time.
     */
    private static class AccountingDataEncodingImpl implements CommonAccountingDataEncoding {
        private final AccountingOjtConstraints ojtConstraints;

        @Override
        public String getFieldName() {
            return ojtConstraints.getName();
        }

        @Override
        public int getMaxDatalength() {
            return ojtConstraints.getMaxlength();
        }

        @Override
        public String getXPath() {
            return ojtConstraints.getXPath();
        }

        AccountingDataEncodingImpl(final AccountingOjtConstraints ojdt) {
            this.ojtConstraints = ojdt;
        }

    }

    /**
     * Read-only view over AccountingSubmissionFormat that maps its accessors onto the common
     * interface. For example, getPrefixJobName reads getJobNamePrefix and isSeparateFile reads
     * inSeparateFile.
     */
    private static class AccountingSubmissionMethodImpl implements CommonAccountingSubmissionMethod {
        private final AccountingSubmissionFormat accountingSubmissionFormat;

        public int getMaxJobNameLength() {
            return accountingSubmissionFormat.getMaxJobNameLength();
        }

        @Override
        public String getPrefixJobName() {
            return accountingSubmissionFormat.getJobNamePrefix();
        }

        @Override
        public boolean inSameFile() {
            return accountingSubmissionFormat.inSameFile();
        }

        @Override
        public boolean isSeparateFile() {
            return accountingSubmissionFormat.inSeparateFile();
        }

        AccountingSubmissionMethodImpl(final AccountingSubmissionFormat asf) {
            this.accountingSubmissionFormat = asf;
        }
    }

    /**
     * May be null. The getters below check for that, because the constructor accepts null without
     * complaint.
     */
    private final AccountingTicket accountingTicket;

    @Override
    public CommonAccountingDataEncoding getCommonAccountingDataEncoding() {
        // A new wrapper is created on every call, so two calls never return the same instance.
        return accountingTicket == null ? null
                : new AccountingDataEncodingImpl(accountingTicket.getAccountingOjtConstraints());
    }

    @Override
    public CommonAccountingSubmissionMethod getCommonAccountingSubmissionMethod() {
        return accountingTicket == null ? null : new AccountingSubmissionMethodImpl(accountingTicket.getAccountingSubmissionFormat());
    }

    /**
     * Returns false when no ticket is held, because getCommonAccountingSubmissionMethod then
     * returns null. Otherwise it reports the format's same-file flag.
     */
    public boolean isInSameFile() {
        boolean result = false;
        final CommonAccountingSubmissionMethod accountingMethod = getCommonAccountingSubmissionMethod();
        if (accountingMethod != null) {
            result = accountingMethod.inSameFile();
        }
        return result;
    }

    /**
     * Handles null the same way as isInSameFile but reads the separate-file flag. The two flags
     * are read independently, and nothing here keeps them consistent with each other.
     */
    public boolean isInSeparateFile() {
        boolean result = false;
        final CommonAccountingSubmissionMethod accountingMethod = getCommonAccountingSubmissionMethod();
        if (accountingMethod != null) {
            result = accountingMethod.isSeparateFile();
        }
        return result;
    }

    public AccountingTicketImpl(final AccountingTicket accountingTicket) {
        this.accountingTicket = accountingTicket;
    }

}
