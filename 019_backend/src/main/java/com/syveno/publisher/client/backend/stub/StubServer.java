/*
 * Simulated server whose whole state is assembled once in the constructor from a printer model.
 * The model's print capabilities supply the media catalogue, emulation parameters, supported
 * emulations and one queue, and the server capabilities, queue list and automatic queue selection
 * rules are built from these. Licenses, accounting, server information and a per-printer remote
 * persistence are created alongside it. Every getter returns these fixed objects, and registered
 * property change listeners are stored but no event is ever fired here.
 */
package com.syveno.publisher.client.backend.stub;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.publisher.client.backend.api.AccountingInterface;
import com.syveno.publisher.client.backend.api.LicenseInterface;
import com.syveno.publisher.client.backend.api.PersistenceInterface;
import com.syveno.publisher.client.backend.api.QueueInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.backend.stub.codec.StubPrintCapabilities;
import com.syveno.publisher.client.backend.stub.codec.StubPrinterModelFactory;
import com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels.StubPrinterModel;
import com.syveno.publisher.client.data.resources.EmulationParameters;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.server.AutomaticQueueSelectionRules;
import com.syveno.publisher.client.data.server.QueueSelectionRules;
import com.syveno.publisher.client.data.server.ServerCapabilities;
import com.syveno.publisher.client.data.server.ServerInformation;
import com.syveno.publisher.client.data.settings.Emulation;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;
import java.util.List;

public class StubServer implements ServerInterface {

    private LicenseInterface publisherLicense;
    private LicenseInterface postscriptLicense;
    private ServerCapabilities serverCapabilities;
    private AccountingInterface accountingConfiguration;
    private List<QueueInterface> queueList;
    private AutomaticQueueSelectionRules aqsRules;
    private RemoteStubPersistence remotePersistence;
    private ServerInformation stubServerInformation;
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public StubServer(StubPrinterModel printerModel, String printerName) {
        // The model's PLC flag decides whether the server information carries a printer id.
        stubServerInformation = new StubServerInformation(printerModel.isPLCPrinter());
        publisherLicense = new StubPublisherLicense();
        postscriptLicense = new StubPostscriptLicense();

        // The capabilities for the model come from the factory, and everything else the server
        // exposes about printing is derived from this one object.
        StubPrintCapabilities printCaps = StubPrinterModelFactory.getInstance(printerModel);

        final EmulationParameters serverEmulationParameters = printCaps.getEmulationParameters();
        final Emulation[] serverSupportedEmulations = printCaps.getSupportedEmulations();
        final MediaCatalogue serverMediaCatalog = printCaps.getMediaCatalogue();

        this.serverCapabilities =
                ServerCapabilities.createCapabilities(
                    serverMediaCatalog,
                    serverEmulationParameters,
                    serverSupportedEmulations);

        this.accountingConfiguration = new StubAccounting();

        final QueueInterface queue = printCaps.getQueue();

        QueueInterface [] queues = new QueueInterface[] {queue};

        // The first cut sheet size becomes the sheet size for both selection rules; an empty
        // catalogue would throw ArrayIndexOutOfBoundsException here.
        CutSheetSize sheetSize = serverMediaCatalog.getCutSheetSizes()[0];


        // Arrays.asList gives a fixed-size list backed by the array, so the queue list holds
        // exactly the one queue and cannot grow.
        this.queueList = Arrays.asList(queues);

        // Both rule sets name the single queue by its description and use the first sheet size, so
        // any automatic choice resolves to that same queue.
        aqsRules = new AutomaticQueueSelectionRules(
                new QueueSelectionRules(queue.getDescription(), queue.getDescription(), sheetSize),
                new QueueSelectionRules(queue.getDescription(), queue.getDescription(), sheetSize),
                queue.getDescription(), 1, 0);

        // The printer name given to the backend becomes the directory for this server's stored
        // templates and printer preferences.
        this.remotePersistence = new RemoteStubPersistence(printerName);
    }

    @Override
    public LicenseInterface getPublisherLicense() {
        return publisherLicense;
    }

    @Override
    public LicenseInterface getPostscriptLicense() {
        return postscriptLicense;
    }

    @Override
    public ServerCapabilities getCapabilities() {
        return serverCapabilities;
    }

    @Override
    public AccountingInterface getAccountingConfiguration() {
        return accountingConfiguration;
    }

    @Override
    public Iterable<QueueInterface> getQueues() {
        return this.queueList;
    }

    @Override
    public AutomaticQueueSelectionRules getAutomaticQueueSelectionRules() {
        return aqsRules;
    }

    @Override
    public void disconnect() {

    }

    @Override
    public PersistenceInterface getRemotePersistence() {
        return remotePersistence;
    }

    @Override
    public ServerInformation getServerInformation() {
        return stubServerInformation;
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    @Override
     public String getUsedDriverName() {
        // No driver is recorded for a simulated connection, so callers get null.
        return  null;
    }

    @Override
    public boolean isConnectedThroughHttps() {
        return false;
    }

}
