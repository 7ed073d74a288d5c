package com.syveno.common.api;

/**
 *  Container for metrics data summaries for a single service method.
 */
public class MethodStatsInfo
{
    /**
     * Fields start at an empty name and zero values, so an instance that was never filled reports
     * zero samples instead of nulls.
     */
    private String  methodName = "";
    /**
     * The time unit is not fixed here. It must match whatever fills this object.
     */
    private float   minTime = 0.0f;
    private float   maxTime = 0.0f;
    private float   averageTime = 0.0f;
    /**
     * A sampleCount of 0 means the three time fields still hold their defaults.
     */
    private int     sampleCount = 0;

    /**
     * Constructor of class MethodStatsInfo.
     */
    public MethodStatsInfo( )
    {
    }

    /**
     * Sets the name of this method.
     * 
     * @param methodName    the name of this method
     */
    public void setMethodName(String methodName)
    {
        // A null name is stored as given and replaces the empty default.
        this.methodName = methodName;
    }

    /**
     * Gets the name of this method.
     * 
     * @return  the name of this method
     */
    public String getMethodName()
    {
        return methodName;
    }

    /**
     * Sets the minimum request time on this method.
     * 
     * @param minTime   the minimum request time on this method
     */
    public void setMinTime(float minTime)
    {
        // Setters are independent. Nothing enforces minTime <= averageTime <= maxTime.
        this.minTime = minTime;
    }

    /**
     * Gets the minimum request time on this method.
     * 
     * @return  the minimum request time on this method
     */
    public float getMinTime()
    {
        return minTime;
    }

    /**
     * Sets the maximum request time on this method.
     * 
     * @param maxTime   the maximum request time on this method
     */
    public void setMaxTime(float maxTime)
    {
        this.maxTime = maxTime;
    }

    /**
     * Gets the maximum request time on this method.
     * 
     * @return  the maximum request time on this method
     */
    public float getMaxTime()
    {
        return maxTime;
    }

    /**
     * Sets the average request time on this method.
     * 
     * @param averageTime   the average request time on this method
     */
    public void setAverageTime(float averageTime)
    {
        this.averageTime = averageTime;
    }

    /**
     * Gets the average request time on this method.
     * 
     * @return  the average request time on this method
     */
    public float getAverageTime()
    {
        return averageTime;
    }

    /**
     * Sets the sample count on this method.
     * 
     * @param sampleCount   the sample count on this method
     */
    public void setSampleCount(int sampleCount)
    {
        this.sampleCount = sampleCount;
    }

    /**
     * Gets the sample count on this method.
     * 
     * @return  the sample count on this method
     */
    public int getSampleCount()
    {
        return sampleCount;
    }
}
