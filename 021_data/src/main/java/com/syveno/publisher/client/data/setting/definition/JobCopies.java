/*
 * Integer-valued setting for the number of job copies, bound to its own traits.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.JobCopiesTraits;

public class JobCopies extends PublisherSetting<Integer, JobCopiesTraits, JobCopies> {

    protected JobCopies(Integer value, JobCopiesTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public JobCopies createNewValue(Integer value) {
        // The new count shares this instance's traits.
        return new JobCopies(value, getSettingTraits());
    }

}
