/*
 * Base for emulation preference classes: the constructor builds a fresh EmulationSpecification and
 * fills it with the Hpgl, Hpgl2, Calcomp, Tiff and Pdf parameters taken from an
 * EmulationParameters object. Each getter then reads its value back from that specification.
 */
package com.syveno.publisher.client.data.preferences;

import com.syveno.publisher.client.data.resources.EmulationParameters;
import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.HpglParameters;
import com.syveno.publisher.client.data.settings.TiffParameters;
import com.syveno.publisher.client.data.specification.EmulationSpecification;

/**
 * Base class for the preferences regarding the HP emulation.
 */
public abstract class EmulationPreferences {

    /**
     * Protected so subclasses can read or replace it; every getter here reads through it, so it
     * must stay non-null.
     */
    protected EmulationSpecification emulationSpecification;

    /**
     * adminParameters must be non-null, since each of its getters is called.
     */
    protected EmulationPreferences (final EmulationParameters adminParameters) {

        this.emulationSpecification = EmulationSpecification.createSpecification();

        this.emulationSpecification.setHpglParameters(adminParameters.getHpglParameters());
        this.emulationSpecification.setHpgl2Parameters(adminParameters.getHpgl2Parameters());
        this.emulationSpecification.setCalcompParameters(adminParameters.getCalcompParameters());
        this.emulationSpecification.setTiffParameters(adminParameters.getTiffParameters());
        this.emulationSpecification.setPdfParameters(adminParameters.getPdfParameters());
    }

    public HpglParameters getHpglParameters() {
        return this.emulationSpecification.getHpglParameters();
    }

    public Hpgl2Parameters getHpgl2Parameters() {
        return this.emulationSpecification.getHpgl2Parameters();
    }

    public CalcompParameters getCalcompParameters() {
        return this.emulationSpecification.getCalcompParameters();
    }

    /**
     * Yields the specification's TiffParameters, the value taken from getTiffParameters in the
     * constructor.
     */
    public TiffParameters getSystemParameters() {
        return this.emulationSpecification.getTiffParameters();
    }

}
