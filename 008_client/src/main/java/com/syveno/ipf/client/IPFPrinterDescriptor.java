package com.syveno.ipf.client;

import com.syveno.ipf.printerdriver.IPFDriverInstance;

import java.net.InetAddress;

/**
 * IPFPrinterDescriptor contains the information of a single printer.
 */
public class IPFPrinterDescriptor {

    /**
     * All fields are final and set once in the constructor.
     */
    private final IPFDriverInstance driverInstance;
    private final InetAddress printerHostAddress;
    private final boolean backChannelStubModeEnabled;

    /**
     * Creates the IPF printer descriptor.
     * @param selectedDriver the printer driver instance
     * @param printerHostAddress the address of the printer
     * @param backChannelStubModeEnabled whether the back channel stub mode is enabled
     */
    /* pkg */ IPFPrinterDescriptor(
            IPFDriverInstance selectedDriver,
            InetAddress printerHostAddress,
            boolean backChannelStubModeEnabled
    ) {
        this.printerHostAddress = printerHostAddress;
        this.driverInstance = selectedDriver;
        this.backChannelStubModeEnabled = backChannelStubModeEnabled;
    }

    /* pkg */ IPFPrinterDescriptor(
            String driverInstanceName,
            InetAddress printerHostAddress,
            boolean backChannelStubModeEnabled,
            String portName,
            String modelName
    ) {
        // The driver instance is built from the given names. Its host name comes from the address
        // and is null when the address is null. InetAddress.getHostName may perform a reverse
        // lookup.
        this(
                new IPFDriverInstance(
                        driverInstanceName,
                        portName,
                        null != printerHostAddress ? printerHostAddress.getHostName() : null,
                        modelName
                ),
                printerHostAddress,
                backChannelStubModeEnabled
        );
    }

    /**
     * Returns the selected printer driver instance
     *
     * @return a handler to the printer driver instance
     */
    public IPFDriverInstance getDriverInstance() {
        return driverInstance;
    }

    /**
     * Returns the IP address of the printer
     *
     * @return the IP host address.
     */
    public InetAddress getPrinterHostAddress() {
        return printerHostAddress;
    }

    /**
     * Checks if the back channel stub is enabled
     *
     * @return "true" if the module is enabled otherwise "false"
     */
    public boolean isBackChannelStubModeEnabled() {
        return backChannelStubModeEnabled;
    }
}
