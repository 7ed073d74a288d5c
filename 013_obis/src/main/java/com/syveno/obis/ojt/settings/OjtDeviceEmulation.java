/*
 * A sub-setting named DeviceEmulation whose argument depends only on the enabled flag.
 */
package com.syveno.obis.ojt.settings;

public class OjtDeviceEmulation implements OjtSubSetting {

    private final boolean enabled;
    private static final String COMMAND = "DeviceEmulation";

    protected OjtDeviceEmulation(boolean enabled) {
        this.enabled = enabled;
    }

    public static OjtDeviceEmulation create(boolean enabled) {
        return new OjtDeviceEmulation(enabled);
    } 

    @Override
    public String getArgument() {
        StringBuilder argument = new StringBuilder();

        // When disabled, the argument is empty, so OjtCombinedSetting writes "DeviceEmulation"
        // followed by two spaces.
        argument.append(this.enabled ? "TDS860" : "");

        return argument.toString();
    }

    @Override
    public String getCommand() {
        return COMMAND;
    }

}
