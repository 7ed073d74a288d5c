/*
 * Serves as the base type for per-emulation settings and records which Emulation an instance
 * belongs to. Its equals treats any two EmulationSettings with the same emulation as equal, and
 * hashCode delegates to the emulation, so a null emulation makes hashCode throw
 * NullPointerException. CalcompParameters overrides both methods.
 */
package com.syveno.publisher.client.data.settings;

/**
 * Base class of all emulation settings
 */
public class EmulationSettings {

    private final Emulation emulation;

    public EmulationSettings(Emulation emulation) {
        this.emulation = emulation;
    }

    public Emulation getEmulation() {
        return emulation;
    }

    /***************************************************************************
     *  Overrides/Implements of/from superclass/interface members BEGIN
     ***************************************************************************/
    @Override
    public boolean equals(Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else if (obj instanceof EmulationSettings) {
            EmulationSettings other = (EmulationSettings) obj;
            // Each enum constant exists once, so comparing with == is enough.
            result = other.emulation == emulation;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return emulation.hashCode();
    }

    /***************************************************************************
     *  Overrides/Implements of/from superclass/interface members END
     ***************************************************************************/
}
