/*
 * Gathers four native pointers into one structure for exchange with native code through JNA. Each
 * field carries only an address; this class neither allocates nor frees the memory behind them. A
 * caller either wraps existing memory with the Pointer constructor and reads it, or sets the
 * fields and lets JNA write them when the structure is passed.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class PrinterDescriptor extends Structure {
    /**
     * All four fields are pointer sized with no padding between them, so the structure is 16 bytes
     * in a 32-bit process and 32 bytes in a 64-bit one.
     */
    public Pointer printerName;
    public Pointer portName;
    public Pointer printerModel;
    public Pointer hostName;

    public Pointer getPrinterName() {
        return printerName;
    }

    public void setPrinterName(Pointer printerName) {
        this.printerName = printerName;
    }

    public Pointer getPortName() {
        return portName;
    }

    public void setPortName(Pointer portName) {
        this.portName = portName;
    }

    public Pointer getPrinterModel() {
        return printerModel;
    }

    public void setPrinterModel(Pointer printerModel) {
        this.printerModel = printerModel;
    }

    public Pointer getHostName() {
        return hostName;
    }

    public void setHostName(Pointer hostName) {
        this.hostName = hostName;
    }

    public PrinterDescriptor() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[]{"printerName", "portName", "printerModel", "hostName"});
    }

    public PrinterDescriptor(Pointer printerName, Pointer portName, Pointer printerModel, Pointer hostName) {
        super();
        this.printerName = printerName;
        this.portName = portName;
        this.printerModel = printerModel;
        this.hostName = hostName;
    }

    /**
     * Binds this instance to the native memory at peer; the Java fields hold that memory's values
     * only after the structure is read.
     */
    public PrinterDescriptor(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends PrinterDescriptor implements Structure.ByReference {
    }

    ;

    public static class ByValue extends PrinterDescriptor implements Structure.ByValue {
    }

    ;
}
