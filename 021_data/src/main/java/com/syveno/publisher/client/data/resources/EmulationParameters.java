/*
 * Bundles the per-format interpretation settings (HPGL, HPGL/2, CalComp, TIFF, PDF) with an
 * interpretation timeout into one value object. defaults() assembles it from each settings class's
 * own defaults, while the constructor stores whatever it is given, nulls included. Equality
 * compares every part null-safely through areEqual, and the hash uses only the timeout.
 */
package com.syveno.publisher.client.data.resources;

import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.HpglParameters;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.settings.TiffParameters;

public class EmulationParameters {

    private HpglParameters hpglParameters;
    private Hpgl2Parameters hpgl2Parameters;
    private CalcompParameters calcompParameters;
    private TiffParameters tiffParameters;
    private PdfParameters pdfParameters;
    private int interpretationTimeout;

    /*
     * Factory
     */
    public static final EmulationParameters defaults() {

        HpglParameters hpglParameters = HpglParameters.defaults();
        Hpgl2Parameters hpgl2Parameters = Hpgl2Parameters.defaults();
        CalcompParameters calcompParameters = CalcompParameters.defaults();
        TiffParameters tiffParameters = TiffParameters.defaults();
        PdfParameters pdfParameters = PdfParameters.defaults();
        // Defaults carry a timeout of -1 rather than a value from
        // PublisherProperty.InterpretationTimeout; this class does not read that property.
        int interpretationTimeout = -1;

        return new EmulationParameters(hpglParameters, hpgl2Parameters,
                calcompParameters, tiffParameters, pdfParameters, interpretationTimeout);
    }

    /*
     * Constructor
     */
    public EmulationParameters(HpglParameters hpglParameters, Hpgl2Parameters hpgl2Parameters,
            CalcompParameters calcompParameters, TiffParameters tiffParameters, PdfParameters pdfParameters,
            int interpretationTimeout) {
        this.hpglParameters = hpglParameters;
        this.hpgl2Parameters = hpgl2Parameters;
        this.calcompParameters = calcompParameters;
        this.tiffParameters = tiffParameters;
        this.pdfParameters = pdfParameters;
        this.interpretationTimeout = interpretationTimeout;
    }

    /*
     * Accessors
     */
    public HpglParameters getHpglParameters() {
        return hpglParameters;
    }

    public Hpgl2Parameters getHpgl2Parameters() {
        return hpgl2Parameters;
    }

    public CalcompParameters getCalcompParameters() {
        return calcompParameters;
    }

    public TiffParameters getTiffParameters() {
        return tiffParameters;
    }

    public PdfParameters getPdfParameters() {
        return pdfParameters;
    }

    public int getInterpretationTimeout() {
        return interpretationTimeout;
    }

    /*
     * Object methods
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals;
        if (obj == this) {
            equals = true;
        }
        else if (obj instanceof EmulationParameters) {
            EmulationParameters param = (EmulationParameters) obj;
            // Each parameter object is delegated to its own equals, so equality of two instances
            // depends on how those classes define it. If they do not override equals, reference
            // equality decides.
            equals = areEqual(param.hpglParameters, hpglParameters) && areEqual(param.hpgl2Parameters, hpgl2Parameters)
                    && areEqual(param.calcompParameters, calcompParameters)
                    && areEqual(param.tiffParameters, tiffParameters) && areEqual(param.pdfParameters, pdfParameters)
                    && (param.interpretationTimeout == interpretationTimeout);
        }
        else {
            equals = false;
        }

        return equals;
    }

    /*
     * Private functions
     */
    private static boolean areEqual(Object o1, Object o2) {
        // Null-safe comparison: two nulls are equal, a single null is not, and otherwise
        // o1.equals(o2) decides.
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    @Override
    public int hashCode() {
        // Using only the timeout keeps the contract with equals, since equal objects share a
        // timeout. However, every instance with the same timeout, such as every one from
        // defaults() at -1, lands in one hash bucket.
        return interpretationTimeout;
    }
}
