/*
 * Backend that hands out simulated servers instead of real connections. The connect calls build a
 * StubServer whose printer model is either a fixed default or picked from keywords in the printer
 * name. Local persistence is a single StubPersistence created with the backend and shared by every
 * caller. Login with credentials is not available, and disconnecting does nothing.
 */
package com.syveno.publisher.client.backend.stub;

import com.syveno.publisher.client.backend.api.BackendException;
import com.syveno.publisher.client.backend.api.BackendInterface;
import com.syveno.publisher.client.backend.api.LinkDroppedListener;
import com.syveno.publisher.client.backend.api.PersistenceInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels.StubPrinterModel;

import java.net.InetAddress;

public class StubBackend implements BackendInterface {

    /**
     * Created once in the constructor; getLocalPersistence returns this same instance every time.
     */
    private PersistenceInterface persistence;

    public StubBackend() {
        this.persistence = new StubPersistence();
    }

    @Override
    public int getLoginPolicy() {
        return 1;
    }

    @Override
    public ServerInterface connectToServer(final InetAddress deviceAddress,
            final String driverName,
            final LinkDroppedListener linkDroppedListener)
            throws UnsupportedOperationException, BackendException {

        // always connects to the default printer model
        return new StubServer(StubPrinterModel.DEFAULT,"");
    }

    @Override
    public ServerInterface connectToServer(final InetAddress deviceAddress,
            final String userName,
            final char[] userPassword,
            final LinkDroppedListener linkDroppedListener)
            throws UnsupportedOperationException, BackendException {
        // The credential variant always throws, so callers logging in with a name and password
        // must be ready for UnsupportedOperationException.
        throw new UnsupportedOperationException("StubServer not implemented");
    }

    @Override
    public PersistenceInterface getLocalPersistence() {
        return persistence;
    }

    @Override
    public void disconnectFromServer(final InetAddress deviceAddress) {

    }

    // the printer model is derived from the printer name
    @Override
    public ServerInterface connectToServer(String printerName) {

        StubPrinterModel printerModel = getPrinterModel(printerName);
        // The raw name, whitespace included, is passed on because the server's remote persistence
        // uses it as its directory name.
        return new StubServer(printerModel,printerName);
    }


    private StubPrinterModel getPrinterModel(String printerName) {
        // Whitespace is stripped so "Plot Wave 550 Office" becomes "PlotWave550Office" and matches
        // PW550; matching is case-sensitive, the first matching branch wins, and any name without
        // a keyword falls back to DEFAULT.
        printerName = printerName.replaceAll("\\s",""); // remove whitespace from printerName

        if (printerName.contains("ColorWave9000")){
            return StubPrinterModel.CW9000;
        } else if (printerName.contains("colorWAVET65")){
            return StubPrinterModel.CW3800;
        } else if (printerName.contains("PlotWave550")){
            return StubPrinterModel.PW550;
        } else if (printerName.contains("plotWAVET75")){
            return StubPrinterModel.PW7500;
        } else if (printerName.contains("ColorWave700")){
            return StubPrinterModel.CW700;
        } else if (printerName.contains("PlotWave750")){
            return StubPrinterModel.PW750;
        } else {
            return StubPrinterModel.DEFAULT;
        }
    }
}
