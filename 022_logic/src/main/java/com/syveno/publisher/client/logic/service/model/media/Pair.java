package com.syveno.publisher.client.logic.service.model.media;

/**
 * Pair Class for HashMaps.
 */
public class Pair {

    /**
     * Emulation
     * Display text.
     */
    private String value;

    /**
     * Emulation
     * Mapping value.
     */
    private String valueId;

    /**
     * Device Emulation Mode.
     */
    private String emulation;

    /**
     * Constructor.
     * 
     * @param value value text
     * @param emulation Device Emulation mode
     * @param valueId value Id
     */
    public Pair(final String value, final String emulation, final String valueId) {
        // Parameter order is value, emulation, valueId, which differs from the field order.
        super();
        this.value = value;
        this.emulation = emulation;
        this.valueId = valueId;
    }

    /**
     * Default constructor.
     */
    public Pair() {
        // Leaves all three fields null until the setters are called.
        super();
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public String getEmulation() {
        return emulation;
    }

    public void setEmulation(final String emulation) {
        this.emulation = emulation;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(final String valueId) {
        this.valueId = valueId;
    }

}
