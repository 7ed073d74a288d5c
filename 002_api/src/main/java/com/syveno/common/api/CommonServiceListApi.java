package com.syveno.common.api;

/**
 * Factory for XCPN service API objects.
 */
public interface CommonServiceListApi
{
    /**
     * Retrieves the Login service (if any) to this server.
     *
     * @return  the Login service or <code>null</code> if the
     *          service is not available.                     */
    // --------------------------------------------------------
    public CommonLoginApi getLoginService();

    /**
     * Retrieves the Print Capabilities service (if any) to this server.
     *
     * @return  the Print Capabilities service or <code>null</code> if the
     *          service is not available.                                  */
    // --------------------------------------------------------
    public CommonPrintCapabilitiesApi getPrintCapabilitiesService();

    /**
     * Retrieves the Job Submission service (if any) to this server.
     *
     * @return  the Job Submission service or <code>null</code> if the
     *          service is not available.                              */
    // --------------------------------------------------------
    public CommonJobSubmissionApi getJobSubmissionService();

    /**
     * Retrieves the Job Tracking service (if any) to this server.
     *
     * @return  the Job Tracking service or <code>null</code> if the
     *          service is not available.                           */
    // --------------------------------------------------------
    public CommonJobTrackingApi getJobTrackingService();

    /**
     * Retrieves the Job Control service (if any) to this server.
     *
     * @return  the Job Control service or <code>null</code> if the
     *          service is not available.                          */
    // --------------------------------------------------------
    public CommonJobControlApi getJobControlService();

    /**
     * Retrieves the Status Monitoring service (if any) to this server.
     *
     * @return  the Status Monitoring service or <code>null</code> if the
     *          service is not available.                               */
    // --------------------------------------------------------
    public CommonStatusMonitoringApi getStatusMonitoringService();
}
