package com.syveno.common.api;

import com.syveno.common.api.resources.CommonCustomQualityInfo;

import java.util.List;

/**
 * The print target dependencies of the server.
 */
public interface CommonPrintTargetDependencies extends CommonData
{
    /**
     * Retrieves the list of print target dependencies.
     *
     * @return the list of print target dependencies.
     */
    public List<CommonCustomQualityInfo> getPrintTargetDependencies();
}
