package com.syveno.publisher.client.data.setting.definition;

import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.traits.LeadingEdgeTraits;

/**
 * specify the leading edge.
 *
 * Note: the leading edge is automatically chosen by the device.
 *
 *          - Note: The leading edge is dependent on the printing principle: for engineering plotters 'Leading edge'
 *          is the cutter end.
 *
 *          - With non-hybrid printers 'Leading edge' is the exit end.
 *          - With LED printers 'Leading edge' is the input end.
 *          - The leading edge and trailing edge should not be confused with the leading or trailing edge of the page.
 *          When scanning a rolled sheet, the leading edge determines the scan direction: in general the edge that was
 *          fed to the engine first.
 */
public class LeadingEdge extends PublisherSetting<Integer, LeadingEdgeTraits, LeadingEdge> {

    /**
     * The value is a plain Integer. This class attaches no meaning or range to it, so the accepted
     * numbers are left to the traits and the callers.
     */
    protected LeadingEdge(Integer value, LeadingEdgeTraits settingTraits) {
        super(value, settingTraits);
    }

    @Override
    public LeadingEdge createNewValue(Integer value) {
        // Returns a new setting with the same traits, and no validation is done here.
        return new LeadingEdge(value, getSettingTraits());
    }
}
