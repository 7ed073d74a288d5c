/*
 * Checked failure of legend detection; the cause-taking constructors let callers wrap errors
 * raised while decoding or analysing an image.
 */
package com.syveno.lombok.business.legendDetection;

public class LegendDetectionException extends Exception {

    public LegendDetectionException() {
    }

    public LegendDetectionException(String message) {
        super(message);
    }

    public LegendDetectionException(Throwable cause) {
        super(cause);
    }

    public LegendDetectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
