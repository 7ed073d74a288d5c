/*
 * Holds what is known about one document: its source, data layout, emulation, colour use, per-page
 * attributes, decoded setting ticket, legend position, an origin code and, when attributes are
 * unknown, a reason code. One constructor builds known attributes with reason REASON_NONE and the
 * caller's origin. The other builds placeholders with origin ORIGIN_NONE, a single default page,
 * an empty ticket and the given reason. The static factories each fix one origin or reason, and
 * the query methods only test those two codes. Every field is final, so instances change only
 * through the shared arrays and objects they hold.
 */
package com.syveno.publisher.client.data.composition;

import com.syveno.lombok.access.DataLayout;

import java.util.Arrays;
import java.util.Objects;

public class DocumentAttributes implements Cloneable {

    /**
     * Origin codes. No factory in this class produces ORIGIN_USER, but isKnown and isUserSet still
     * test for it.
     */
    public static final int ORIGIN_NONE = 0;
    public static final int ORIGIN_INTERPRETER = 1;
    public static final int ORIGIN_USER = 2;
    public static final int ORIGIN_DECODER = 3;
    public static final int ORIGIN_HOT_FOLDER = 4;

    // REASON POSSIBILITIES of why attributes are not known
    public static final int REASON_NONE = 0; // No reason -> attributes known
    /**
     * Reason codes other than REASON_NONE are set only by the placeholder constructor, which also
     * forces origin to ORIGIN_NONE.
     */
    public static final int REASON_NOT_INTERPRETED = 1;
    public static final int REASON_INTERPRETATION_FAILED = 2;
    public static final int REASON_INTERPRETATION_CANCELLED = 3;
    public static final int REASON_POSTSCRIPT_NOT_LICENSED = 4;
    public static final int REASON_INTERPRETATION_TIMEOUT = 5;
    public static final int REASON_FILENAME_TO_LONG = 6;
    public static final int REASON_INTERPRETATION_HANGING = 7;

    private final DocumentSource source;
    private final DataLayout dataLayout;
    /**
     * Chosen by the factory: interpreter, decoder, hot folder, or none for unknown attributes.
     */
    private final int origin;
    private final int attributesUnknownReason;
    private final String emulation;
    private final boolean containsColor;
    /**
     * Kept as passed in, not copied. The placeholder constructor always stores one default page,
     * and the other constructor asserts a non-empty array when assertions are enabled.
     */
    private final PageAttributes[] pageAttributesArray;
    private final DocumentTicket ticket;
    private final LegendPosition legendPosition;

    public enum LegendPosition {
        TopLeft, TopRight, BottomLeft, BottomRight, NoLegend, Failed, Unspecified
    }

    /**
     * Interpreter-origin attributes with an empty layout, an empty ticket and an unspecified
     * legend position.
     */
    public static final DocumentAttributes detectedAttributes(final DocumentSource source, final String emulation, final boolean containsColor, final PageAttributes[] pageAttributesArray) {
        final DocumentTicket ticket = DocumentTicket.emptyTicket();
        return new DocumentAttributes(source, DataLayout.emptyLayout(), emulation, containsColor, pageAttributesArray, ticket, ORIGIN_INTERPRETER, LegendPosition.Unspecified);
    }

    // Copies all attributes of the given documentAttributes, bound to a new source
    public static final DocumentAttributes detectedAttributes(final DocumentSource source, final DocumentAttributes documentAttributes) {
        // Unknown attributes carry over only their emulation and reason, and get a fresh
        // placeholder page, empty ticket and origin ORIGIN_NONE. For example, a copy of
        // interpretationTimeout output still reports reason 5.
        if (documentAttributes.attributesUnknownReason != REASON_NONE) {
            return new DocumentAttributes(source, documentAttributes.emulation, documentAttributes.attributesUnknownReason);
        }
        // Known attributes are rebound to the new source. The layout, page array and ticket
        // objects are shared with the original, not duplicated.
        return new DocumentAttributes(source, documentAttributes.dataLayout, documentAttributes.emulation, documentAttributes.containsColor, documentAttributes.pageAttributesArray,
                documentAttributes.ticket, documentAttributes.origin, documentAttributes.legendPosition);
    }

    /**
     * Same as the first detectedAttributes overload, except that isDecoded, not isDetected,
     * reports true.
     */
    public static final DocumentAttributes decodedAttributes(final DocumentSource source, final String emulation, final boolean containsColor, final PageAttributes[] pageAttributesArray) {
        final DocumentTicket ticket = DocumentTicket.emptyTicket();
        return new DocumentAttributes(source, DataLayout.emptyLayout(), emulation, containsColor, pageAttributesArray, ticket, ORIGIN_DECODER, LegendPosition.Unspecified);
    }

    public static final DocumentAttributes detectedAttributes(final DocumentSource source, final DataLayout dataLayout, final String emulation, final boolean containsColor, final PageAttributes[] pageAttributesArray,
                                                              final LegendPosition legendPosition) {
        final DocumentTicket ticket = DocumentTicket.emptyTicket();
        return new DocumentAttributes(source, dataLayout, emulation, containsColor, pageAttributesArray, ticket, ORIGIN_INTERPRETER, legendPosition);
    }

    public static final DocumentAttributes detectedAttributes(final DocumentSource source, final DataLayout dataLayout, final String emulation, final boolean containsColor, final PageAttributes[] pageAttributesArray,
                                                              final DocumentTicket ticket, final LegendPosition legendPosition) {
        return new DocumentAttributes(source, dataLayout, emulation, containsColor, pageAttributesArray, ticket, ORIGIN_INTERPRETER, legendPosition);
    }

    public static DocumentAttributes unknownAttributes(final DocumentSource source) {
        // The emulation is set to "Unknown", and hasInterpretationNotBeenDone reports true.
        return new DocumentAttributes(source, "Unknown", REASON_NOT_INTERPRETED);
    }

    /**
     * Uses the known-attributes constructor, so the reason is REASON_NONE. Yet isKnown returns
     * false, because hot-folder origin is not in its list.
     */
    public static DocumentAttributes hotFolderAttributes(final DocumentSource source) {
        final DocumentTicket ticket = DocumentTicket.emptyTicket();
        return new DocumentAttributes(source, DataLayout.emptyLayout(), "Unknown", false, new PageAttributes[]{new PageAttributes()}, ticket, ORIGIN_HOT_FOLDER, LegendPosition.Unspecified);
    }

    public static DocumentAttributes interpretationFailed(final DocumentSource source) {
        return new DocumentAttributes(source, "Unknown", REASON_INTERPRETATION_FAILED);
    }

    /**
     * The reason code is distinct, but hasInterpretationFailed still treats it as a failure.
     */
    public static DocumentAttributes interpretationFailedCausePathToLong(final DocumentSource source) {
        return new DocumentAttributes(source, "Unknown", REASON_FILENAME_TO_LONG);
    }

    /**
     * Produces exactly the same code as interpretationFailed, so callers cannot tell the two
     * apart.
     */
    public static DocumentAttributes emulationNotRecognized(final DocumentSource source) {
        return new DocumentAttributes(source, "Unknown", REASON_INTERPRETATION_FAILED);
    }

    /**
     * The recognised emulation argument is ignored, and the result equals that of
     * interpretationFailed.
     */
    public static DocumentAttributes emulationNotSupported(final DocumentSource source, final String emulationRecognized) {
        // Emul not supported -> emul unknown
        return new DocumentAttributes(source, "Unknown", REASON_INTERPRETATION_FAILED);
    }

    public static DocumentAttributes interpretationTimeout(final DocumentSource source) {
        return new DocumentAttributes(source, "Unknown", REASON_INTERPRETATION_TIMEOUT);
    }

    public static DocumentAttributes interpretationHanging(final DocumentSource source) {
        return new DocumentAttributes(source, "Unknown", REASON_INTERPRETATION_HANGING);
    }

    public static DocumentAttributes interpretationCancelled(final DocumentSource source) {
        return new DocumentAttributes(source, "Unknown", REASON_INTERPRETATION_CANCELLED);
    }

    /**
     * Unlike the other failure factories, this keeps the caller's emulation instead of "Unknown".
     */
    public static DocumentAttributes postscriptNotLicensed(final DocumentSource source, final String emulation) {
        return new DocumentAttributes(source, emulation, REASON_POSTSCRIPT_NOT_LICENSED);
    }

    protected DocumentAttributes(final DocumentSource source, final DataLayout dataLayout, final String emulation, final boolean containsColor, final PageAttributes[] pageAttributesArray, final DocumentTicket ticket,
                                 final int origin, final LegendPosition legendPosition) {
        this.source = source;
        this.dataLayout = dataLayout;
        this.origin = origin;
        this.attributesUnknownReason = REASON_NONE;
        this.emulation = emulation;
        this.containsColor = containsColor;
        this.pageAttributesArray = pageAttributesArray;
        this.ticket = ticket;
        this.legendPosition = legendPosition;

        assert (pageAttributesArray.length > 0);
    }

    /**
     * Placeholder state for every failure or not-yet-interpreted case: the page count is 1, there
     * is no colour, and the layout and ticket are empty.
     */
    protected DocumentAttributes(final DocumentSource source, final String emulation, final int reason) {
        this.source = source;
        this.dataLayout = DataLayout.emptyLayout();
        this.origin = ORIGIN_NONE;
        this.attributesUnknownReason = reason;
        this.emulation = emulation;
        this.containsColor = false;
        this.pageAttributesArray = new PageAttributes[]{new PageAttributes()};
        this.ticket = DocumentTicket.emptyTicket();
        this.legendPosition = LegendPosition.Unspecified;
    }

    public DocumentSource getDocumentSource() {
        return this.source;
    }

    public DataLayout getDataLayout() {
        return this.dataLayout;
    }

    public LegendPosition getLegendPosition() {
        return this.legendPosition;
    }

    public String getName() {
        return this.source.getName();
    }

    public String getPath() {
        return this.source.getCanonicalPath();
    }

    public int getOrigin() {
        return this.origin;
    }

    public int getAttributesUnknownReason() {
        return this.attributesUnknownReason;
    }

    /**
     * True only for interpreter, user or decoder origin; hot-folder and unknown attributes return
     * false.
     */
    public boolean isKnown() {
        return (this.origin == ORIGIN_INTERPRETER) || (this.origin == ORIGIN_USER) || (this.origin == ORIGIN_DECODER);
    }

    /**
     * Covers both REASON_INTERPRETATION_FAILED and REASON_FILENAME_TO_LONG.
     */
    public boolean hasInterpretationFailed() {
        return (this.attributesUnknownReason == REASON_INTERPRETATION_FAILED) || (this.attributesUnknownReason == REASON_FILENAME_TO_LONG);
    }

    public boolean hasInterpretationBeenCancelled() {
        return (this.attributesUnknownReason == REASON_INTERPRETATION_CANCELLED);
    }

    public boolean hasInterpretationInTimeout() {
        return (this.attributesUnknownReason == REASON_INTERPRETATION_TIMEOUT);
    }

    public boolean hasInterpretationInHanging() {
        return (this.attributesUnknownReason == REASON_INTERPRETATION_HANGING);
    }

    public boolean hasInterpretationNotBeenGranted() {
        return (this.attributesUnknownReason == REASON_POSTSCRIPT_NOT_LICENSED);
    }

    public boolean hasInterpretationNotBeenDone() {
        return (this.attributesUnknownReason == REASON_NOT_INTERPRETED);
    }

    public boolean isDetected() {
        return (this.origin == ORIGIN_INTERPRETER);
    }

    public boolean isUserSet() {
        return (this.origin == ORIGIN_USER);
    }

    public boolean isDecoded() {
        return (this.origin == ORIGIN_DECODER);
    }

    public boolean isHotFolderDocument() {
        return (this.origin == ORIGIN_HOT_FOLDER);
    }

    public String getEmulation() {
        return this.emulation;
    }

    public boolean getContainsColor() {
        return this.containsColor;
    }

    public int getPageCount() {
        // The page count is the array length, so placeholder attributes always report 1.
        return this.pageAttributesArray.length;
    }

    public PageAttributes[] getPageAttributesArray() {
        // Returns the internal array itself, so element changes made by a caller are seen by this
        // object and by any clone.
        return this.pageAttributesArray;
    }

    /**
     * An index outside 0 to length−1 yields null; a valid index yields a clone of that page. For
     * example, with 3 pages, index 2 returns a clone and index 3 returns null.
     */
    public PageAttributes getPageAttributes(final int index) {
        PageAttributes attributes;
        if ((index >= 0) && (index < this.pageAttributesArray.length)) {
            attributes = this.pageAttributesArray[index];
            attributes = attributes.clone();
        } else {
            attributes = null;
        }
        return attributes;
    }

    public DocumentTicket getTicket() {
        return this.ticket;
    }

    @Override
    public DocumentAttributes clone() {
        try {
            // A shallow copy: the clone shares the source, layout, page array and ticket with this
            // instance. The class implements Cloneable, so the catch block is not reached.
            return (DocumentAttributes) super.clone();
        } catch (final CloneNotSupportedException ex) {
            throw new Error(ex);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        boolean equals;
        if (obj == this) {
            equals = true;
        } else if (obj instanceof DocumentAttributes) {
            final DocumentAttributes attr = (DocumentAttributes) obj;
            // Pages are compared element by element with deepEquals. The data layout and legend
            // position are not part of equality.
            equals = attr.source.equals(this.source) && (attr.origin == this.origin) && (attr.attributesUnknownReason == this.attributesUnknownReason) && Objects.equals(attr.emulation, this.emulation)
                    && (attr.containsColor == this.containsColor) && Arrays.deepEquals(attr.pageAttributesArray, this.pageAttributesArray) && attr.ticket.equals(this.ticket);
        } else {
            equals = false;
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Only the source is hashed, which stays consistent with equals because equal instances
        // must have equal sources.
        return this.source.hashCode();
    }
}
