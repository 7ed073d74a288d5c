package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.able.FoldRestriction;
import com.syveno.publisher.client.data.able.MediaRestriction;
import com.syveno.publisher.client.data.able.OutputRestriction;
import com.syveno.publisher.client.data.able.PrintSolution;
import com.syveno.publisher.client.data.able.SamplePage;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.layout.NativeImageOrientationCorrection;
import com.syveno.publisher.client.data.layout.PrintLayout;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SplitRules;
import com.syveno.publisher.client.data.settings.InputOrientation;

/**
 *
 * This interface tells you what possible solutions for a document you can have, to fit it into your printer. Since the
 * solutions differ per platform, and new solutions may be introduced at any time, we abstracted this away here in the logic
 * manager, apart from the application flow.
 *
 * Before you retrieve any information here, you first have to provide a document. In publisher, the document is burst, merged
 * and generated for preview, so that the client receives a fully functional document, including information about that
 * document (like frontside and possible fold types).
 */
public interface AutoBehaviorManager {

    /**
     * Compute a sample page from the specified document source.
     *
     * @param sample
     * @return
     */
    SamplePage computeSamplePage(ComposedDocument sample);

    /**
     * Takes the page width and height together with the requested InputOrientation, so the
     * correction can depend on all three.
     */
    NativeImageOrientationCorrection getImageOrientation(long width, long height, InputOrientation orientation);

    /**
     * Get the fold restriction (like C/S) specified for the chosen document.
     *
     * @param document
     * @return
     */
    FoldRestriction getFoldRestriction(ComposedDocument document);

    /**
     * Get the output restriction (like SDG) specified for the chosen document.
     *
     * @param document
     * @return
     */
    OutputRestriction getOutputRestriction(ComposedDocument document);

    /**
     * Get the media restrictions (like quality) specified for the chosen document.
     *
     * @param document
     * @return
     */
    MediaRestriction[] getMediaRestrictions(ComposedDocument document);

    /**
     * This method is used to populate the editor, with a proposed settings, cropped document and media
     *
     * @param document
     * @return a PrintLayout specification, which contains among other things a default media, a default
     *         frontOrientation, and a default output type.
     */
    PrintLayout getPrintLayout(ComposedDocument document);

    /**
     * @param document
     * @return the best solution for the document.
     */
    PrintSolution getBestPrintSolution(ComposedDocument document);

    /**
     * @param document
     * @param splitRules
     * @return the best solution for the document.
     */
    PrintSolution getBestPrintSolution(ComposedDocument document, SplitRules splitRules);

    /**
     * Separate from getBestPrintSolution. It takes no SplitRules and is not described as the best
     * match.
     */
    PrintSolution createDefaultPrintSolution(ComposedDocument document);

    /**
     * Takes no document or argument, so it resets the media catalogs for the manager as a whole,
     * not for one document.
     */
    void resetMediaCatalogs();

    /**
     * @param config
     */
    void updateServerConfiguration(final ServerConfiguration config);
}
