/*
 * Expects 72000 units, given as a double, to give 25.4 mm, the millimetres in one inch.
 */
package com.syveno.publisher.client.ui.generic.unit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MillimeterConverterTest {

    @Test
    void unitsGivenAsDoubleConvertToMillimetres() {
        assertEquals(25.4, new MillimeterConverter().unitToValue(72000.0), 1e-9);
    }
}
