package com.syveno.common.api;

/**
 * Container for ServiceStatsInfo data summary.
 */
public class ServiceStatsInfo
{
    private String          serviceName = "";
    /**
     * Starts as an empty array, not null, so an unfilled instance can be iterated safely.
     */
    private MethodStatsInfo methodStats[] = new MethodStatsInfo[0];

    /**
     * Constructor of class ServiceStatsInfo.
     */
    public ServiceStatsInfo( )
    {
    }

    /**
     * Sets the name of this service.
     * 
     * @param serviceName   the name of this service
     */
    public void setServiceName(String serviceName)
    {
        this.serviceName = serviceName;
    }

    /**
     * Gets the name of this service.
     * 
     * @return  the name of this service
     */
    public String getServiceName()
    {
        return serviceName;
    }

    /**
     * Sets the metrics data summaries for this service.
     * 
     * @param methodStats   the metrics data summaries for this service
     */
    public void setMethodStats(MethodStatsInfo methodStats[])
    {
        // Stores the caller's array reference. Later changes to that array show through
        // getMethodStats().
        this.methodStats = methodStats;
    }

    /**
     * Gets the metrics data summaries for this service.
     * 
     * @return  the metrics data summaries for this service
     */
    public MethodStatsInfo[] getMethodStats()
    {
        // Returns the stored array itself, so changes made by the caller affect this object.
        return methodStats;
    }
}
