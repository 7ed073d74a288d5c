package com.syveno.common.api.submission;

import com.syveno.common.api.CommonData;

/**
 * This class implements a simple accounting setting with a defined
 * name and value.
 */
public interface CommonAccountingSetting extends CommonData {

    /**
     * Return the name of this accounting setting.
     *
     * @return accounting setting name
     */
    public String getName();

    /**
     * Return the value of this accounting setting.
     *
     * @return accounting setting value
     */
    public String getValue();

}
