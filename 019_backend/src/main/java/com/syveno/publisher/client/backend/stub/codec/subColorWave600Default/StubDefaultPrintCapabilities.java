/*
 * Provides the stub printer's capabilities through one lazily created instance whose methods
 * delegate to the catalogue class, to the defaults on EmulationParameters and Emulation, and to a
 * newly built queue object.
 */
package com.syveno.publisher.client.backend.stub.codec.subColorWave600Default;

import com.syveno.publisher.client.backend.api.QueueInterface;
import com.syveno.publisher.client.backend.stub.codec.StubPrintCapabilities;
import com.syveno.publisher.client.data.resources.EmulationParameters;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.settings.Emulation;

public class StubDefaultPrintCapabilities implements StubPrintCapabilities {
    
    private static StubPrintCapabilities instance = null;

    protected StubDefaultPrintCapabilities() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public final static StubPrintCapabilities getInstance() {
        if (null == instance) {
            instance = new StubDefaultPrintCapabilities();
        }
        return instance;
    }

    @Override
    public MediaCatalogue getMediaCatalogue() {
        return StubDefaultMediaCatalogue.getMediaCatalogue() ;
    }

    @Override
    public QueueInterface getQueue() {
        // Builds a new queue object on every call, so callers do not share a queue through this
        // method.
        return new StubCobaltQueue();
    }

    @Override
    public EmulationParameters getEmulationParameters() {
        return EmulationParameters.defaults();
    }

    @Override
    public Emulation[] getSupportedEmulations() {
        return Emulation.defaults();
    }

}
