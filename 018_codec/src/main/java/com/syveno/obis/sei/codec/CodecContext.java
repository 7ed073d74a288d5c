/*
 * Holds the immutable settings a codec works with: codec version, locale and unit system.
 * getDefault returns one shared instance built from a no-argument CodecVersion, the JVM default
 * locale and CommonUnit.SI.
 */
package com.syveno.obis.sei.codec;

import com.syveno.common.api.CommonUnit;

import java.util.Locale;

/**
 * The codec context.
 *
 */
public class CodecContext {

    public static final CodecContext getDefault() {
        return DEFAULT;
    }

    public CodecVersion getCodecVersion() {
        return codecVersion;
    }

    public Locale getLocale() {
        return locale;
    }

    public CommonUnit getCommonUnit() {
        return obisUnit;
    }

    public CodecContext(CodecVersion codecVersion, Locale locale, CommonUnit unit) {
        this.codecVersion = codecVersion;
        this.locale = locale;
        this.obisUnit = unit;
    }

    private CodecContext() {
        this(new CodecVersion(), Locale.getDefault(), CommonUnit.SI);
    }

    /**
     * Built once when the class is initialised, so a later change to the JVM default locale does
     * not reach the shared default.
     */
    private static final CodecContext DEFAULT = new CodecContext();

    private final CodecVersion codecVersion;
    private final Locale locale;
    private final CommonUnit obisUnit;
}
