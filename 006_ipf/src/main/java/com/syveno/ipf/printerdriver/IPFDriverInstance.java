/*
 * Finds the printers that the driver bridge reports and keeps only those whose driver model
 * appears in a fixed table, capturing each one's name, port, host and model as immutable strings.
 * enumerateIPFDriverInstance uses the native two-call pattern: the first call returns the count
 * and the second fills a contiguous array of descriptors, which is then released. The lookup
 * methods run a fresh enumeration on each call and filter it, one by host address and one by
 * printer name. The same table also checks whether a driver model matches the model name a printer
 * reports over its back channel.
 */
package com.syveno.ipf.printerdriver;

import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.ipf.printerdriver.jnaerated.PrinterDescriptor;
import com.sun.jna.ptr.IntByReference;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IPFDriverInstance {

    /**
     * Keys are driver model names as returned by enumeration, and values are the model names
     * expected from the back channel. The map is written only in the static initializer and only
     * read afterwards.
     */
    private final static Map<String, String> SupportedIPFModelNames = new HashMap<>();

    // To be updated if new models are available
    static {
        SupportedIPFModelNames.put("Canon iPF830", "iPF830");
        SupportedIPFModelNames.put("Canon iPF831", "iPF831");
        SupportedIPFModelNames.put("Canon iPF840", "iPF840");
        SupportedIPFModelNames.put("Canon iPF841", "iPF841");
        SupportedIPFModelNames.put("Canon iPF850", "iPF850");
        SupportedIPFModelNames.put("Canon iPF851", "iPF851");

        SupportedIPFModelNames.put("Canon iPF770", "iPF770");
        SupportedIPFModelNames.put("Canon iPF771", "iPF771");
        SupportedIPFModelNames.put("Canon iPF780", "iPF780");
        SupportedIPFModelNames.put("Canon iPF781", "iPF781");
        SupportedIPFModelNames.put("Canon iPF785", "iPF785");
        SupportedIPFModelNames.put("Canon iPF786", "iPF786");

        SupportedIPFModelNames.put("Canon TX-3000", "TX-3000");
        SupportedIPFModelNames.put("Canon TX-2000", "TX-2000");
        SupportedIPFModelNames.put("Canon TX-4000", "TX-4000");

        SupportedIPFModelNames.put("Canon TX-5300", "TX-5300");
        SupportedIPFModelNames.put("Canon TX-5200", "TX-5200");
        SupportedIPFModelNames.put("Canon TX-5400", "TX-5400");
        SupportedIPFModelNames.put("Canon TX-3100", "TX-3100");
        SupportedIPFModelNames.put("Canon TX-2100", "TX-2100");
        SupportedIPFModelNames.put("Canon TX-4100", "TX-4100");
        SupportedIPFModelNames.put("Canon TX-2200", "TX-2200");
        SupportedIPFModelNames.put("Canon TX-3200", "TX-3200");
        SupportedIPFModelNames.put("Canon TX-4200", "TX-4200");
        SupportedIPFModelNames.put("Canon TX-5210", "TX-5210");
        SupportedIPFModelNames.put("Canon TX-5310", "TX-5310");
        SupportedIPFModelNames.put("Canon TX-5410", "TX-5410");
        SupportedIPFModelNames.put("Canon TX-5220", "TX-5220");
        SupportedIPFModelNames.put("Canon TX-5320", "TX-5320");
        SupportedIPFModelNames.put("Canon TX-5420", "TX-5420");

        SupportedIPFModelNames.put("Canon TZ-30000", "TZ-30000");
        SupportedIPFModelNames.put("Canon TZ-5300", "TZ-5300");
        SupportedIPFModelNames.put("Canon TZ-32000", "TZ-32000");
        SupportedIPFModelNames.put("Canon TZ-5320", "TZ-5320");
    }

    private final String printerName;
    private final String portName;
    private final String hostName;
    private final String modelName;

    public static boolean isConsistentIPFModel(final String driverModelName, final String backChannelModelName) {
        // containsKey is checked first, so an unlisted driver model returns false instead of
        // failing on a null get. A listed key returns true only when its mapped value equals the
        // back-channel name exactly.
        return SupportedIPFModelNames.containsKey(driverModelName) && SupportedIPFModelNames.get(driverModelName).equals(backChannelModelName);
    }

    public static List<IPFDriverInstance> enumerateIPFDriverInstance() {
        final List<IPFDriverInstance> result = new ArrayList<>();
        try {
            // Gets the library instance from the shared provider. A provider failure is rethrown
            // as an unchecked IllegalStateException.
            IPFDriverBridgeLibraryProxy driverBridgeProxy = LibraryProvider.getProvider().getLibraryInstance(IPFDriverBridgeLibraryProxy.class);
            // call once to retrieve the printer count
            final IntByReference printerCount = new IntByReference(0);
            // The null array asks the native side for the count only.
            driverBridgeProxy.enumIPFPrinters(null, printerCount);
            // A zero or negative count returns the empty list without the second native call.
            if (printerCount.getValue() <= 0) {
                return result;
            }
            // calling the second time will fill in the array passed below
            final PrinterDescriptor.ByReference printerDescrRef = new PrinterDescriptor.ByReference();
            // toArray allocates one contiguous native block for this many descriptors, with
            // printerDescrRef as its first element. Passing that reference in the second call lets
            // the native side fill every element of the array.
            final PrinterDescriptor[] printerInfos = (PrinterDescriptor[]) printerDescrRef.toArray(printerCount.getValue());
            driverBridgeProxy.enumIPFPrinters(printerDescrRef, printerCount);
            // The loop bound is the count as it stands after the second call.
            final int numberOfPrinters = printerCount.getValue();

            for (int i = 0; i < numberOfPrinters; ++i) {
                final PrinterDescriptor printer = printerInfos[i];
                // Model Name
                final String modelName = printer.getPrinterModel().getWideString(0);
                // Printers with unlisted models are skipped here, but the release below still
                // covers every descriptor.
                if (SupportedIPFModelNames.keySet().contains(modelName)) {
                    final String printerName = printer.getPrinterName().getWideString(0);
                    final String portName = printer.getPortName().getWideString(0);
                    final String hostName = printer.getHostName().getWideString(0);
                    result.add(new IPFDriverInstance(printerName, portName, hostName, modelName));
                }
            }
            // Hands back the whole array, using the same count the loop used.
            driverBridgeProxy.releasePrinterDescriptors(printerDescrRef, numberOfPrinters);
        } catch (LibraryProviderException ex) {
            throw new IllegalStateException("Could not initialise IPFDriverBridgeLibraryProxy!", ex);
        }
        return result;
    }

    /**
     * Each call re-enumerates the printers and resolves every instance's host name. Instances
     * whose host is empty or cannot be resolved are left out. InetAddress.equals compares the raw
     * addresses.
     */
    public static List<IPFDriverInstance> findDriverInstancesMatchingHostAddress(final InetAddress hostAddress) {
        final List<IPFDriverInstance> result = new ArrayList<>();
        for (final IPFDriverInstance driverInstance : enumerateIPFDriverInstance()) {
            final InetAddress driverHostAddress = driverInstance.getHostAddress();
            if (null != driverHostAddress && driverHostAddress.equals(hostAddress)) {
                result.add(driverInstance);
            }
        }
        return result;
    }

    /**
     * Returns the first instance whose name matches exactly, or null if none does.
     */
    public static IPFDriverInstance findDriverInstanceByName(final String instanceName) {
        for (final IPFDriverInstance driverInstance : enumerateIPFDriverInstance()) {
            if (driverInstance.getPrinterName().equals(instanceName)) {
                return driverInstance;
            }
        }
        return null;
    }

    private InetAddress getHostAddress() {
        InetAddress hostAddress = null;
        // A null or empty host name returns null without any lookup, and an unresolvable name also
        // ends in null.
        if (null != hostName && !hostName.isEmpty()) {
            try {
                hostAddress = InetAddress.getByName(hostName);
            } catch (final UnknownHostException e) {
                // silent ignore
            }
        }
        return hostAddress;
    }

    public IPFDriverInstance(final String printerName, final String portName, final String hostName, final String modelName) {
        this.printerName = printerName;
        this.portName = portName;
        this.hostName = hostName;
        this.modelName = modelName;
    }

    public String getPrinterName() {
        return printerName;
    }

    public String getPortName() {
        return portName;
    }

    public String getHostName() {
        return hostName;
    }

    public String getModelName() {
        return modelName;
    }

    @Override
    public String toString() {
        return "IPFDriverInstance [printer=" + printerName + ", port=" + portName + ", hostname=" + hostName + ", model=" + modelName + "]";
    }

}
