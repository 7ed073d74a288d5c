/*
 * Plugs legend detection into the generic library framework: the descriptor ties the
 * LegendDetection.properties resource name to the LegendDetectionLibrary interface, and instances
 * are LegendDetectionModule objects.
 */
package com.syveno.lombok.business.legendDetection;

import com.syveno.generic.library.api.LibraryApplicationContext;
import com.syveno.generic.library.api.LibraryDescriptor;
import com.syveno.generic.library.api.LibraryFactory;
import com.syveno.generic.library.api.LibraryProviderException;

public class LegendDetectionFactory extends LibraryFactory<LegendDetectionLibrary> {
    public LibraryDescriptor<LegendDetectionLibrary> getLibraryDescriptor(LibraryApplicationContext libraryApplicationContext) {
        return new LibraryDescriptor<LegendDetectionLibrary>(
                libraryApplicationContext, LEGEND_DETECTION_PROPERTIES, LegendDetectionLibrary.class);
    }

    /**
     * Builds a new module on each call; the context argument is not used.
     */
    public LegendDetectionLibrary createLibraryInstance(LibraryApplicationContext libraryApplicationContext) throws LibraryProviderException {
        return new LegendDetectionModule();
    }

    private static final String LEGEND_DETECTION_PROPERTIES = "LegendDetection.properties";
}
