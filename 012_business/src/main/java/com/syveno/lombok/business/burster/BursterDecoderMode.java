/*
 * Decoder switch whose ordinal (OFF 0, ON 1) BursterNativeApi passes to the native decoders.
 */
package com.syveno.lombok.business.burster;

public enum BursterDecoderMode {
    OFF, ON
}
