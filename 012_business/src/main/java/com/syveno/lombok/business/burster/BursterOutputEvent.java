/*
 * Turns the integer bit mask returned by the native Run into the set of events whose flag bits are
 * present.
 */
package com.syveno.lombok.business.burster;

import java.util.HashSet;
import java.util.Set;

/**
 * Events reported by the native burster, as bit flags.
 *
 */
public enum BursterOutputEvent {
    /**
     * With a value of 0, the bit test in getEvents never matches, so BS_NO_ERROR is never
     * returned.
     */
    BS_NO_ERROR (0x00),
    BS_BEGIN_OF_TICKET (0x01),
    BS_END_OF_TICKET (0x02),
    BS_BEGIN_OF_PLOT (0x04),
    BS_END_OF_PLOT (0x08),
    BS_JOB_BEGIN (0x010),
    BS_JOB_DATA (0x020),
    BS_JOB_END (0x040),
    BS_END_OF_PAGE (0x080),
    BS_EMPTY_INPUT_STREAM (0x0100),
    BS_HAS_ERROR (0x1000000);

    int value;

    BursterOutputEvent(int value) {
        this.value = value;
    }

    static public BursterOutputEvent[] getEvents(int value) {

        BursterOutputEvent[] values = BursterOutputEvent.values();
        Set<BursterOutputEvent> outputEvents = new HashSet<BursterOutputEvent>();
        for (BursterOutputEvent e: values) {
            // For example 0x102 yields BS_END_OF_TICKET and BS_EMPTY_INPUT_STREAM, while 0 yields
            // an empty array; the array order follows HashSet iteration and is not fixed.
            if ((e.value & value) != 0) {
                outputEvents.add(e);
            }
        }
        return outputEvents.toArray(new BursterOutputEvent[outputEvents.size()]);
    }
}
