package com.syveno.common.api;

/**
 * The various types of possible data values for an attribute.
 */
public enum CommonDataType
{
    /**
     *  The value describes a number.                                    */
    //  ----------------------------------------------------------------
    Numeric,

    /**
     *  The value describes a metric (eg: length, weight, etc).           */
    //  ----------------------------------------------------------------
    Metric,

    /**
     *  The value describes an integral (counting) or percent number.    */
    //  ----------------------------------------------------------------
    Coefficient,

    /**
     *  The value describes a constant.                                  */
    //  ----------------------------------------------------------------
    Constant,

    /**
     *  The value describes a printing resource (eg staple or punch mode).*/
    //  ----------------------------------------------------------------
    Resource,

    /**
     *  The value describes a list of printing resources.                */
    //  ----------------------------------------------------------------
    ResourceList,
};
