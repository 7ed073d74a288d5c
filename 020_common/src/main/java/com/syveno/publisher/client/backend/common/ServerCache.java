/*
 * Holds a print server's reported capabilities, converted into publisher-side data: printer and
 * queue descriptions, media tables, a media catalogue, server capabilities, automatic queue
 * selection rules, and per-queue capabilities and hardware constraints. The static create factory
 * sets up the printer model and remote persistence once, then updateCapabilities builds every
 * derived table from the common capabilities object. notifyCapabilitiesUpdated repeats that
 * rebuild when a different capabilities object arrives, then fires a property change to registered
 * listeners. The media maps are final and are cleared and refilled in place, while the
 * description, capability and constraint tables are replaced by new maps on each rebuild.
 */
package com.syveno.publisher.client.backend.common;

import static com.syveno.publisher.client.backend.common.CommonToPublisherConverter.*;

import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.resources.CommonCustomQualityInfo;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.resources.CommonRoll;
import com.syveno.common.api.resources.CommonSheet;
import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.backend.api.PersistenceInterface;
import com.syveno.publisher.client.data.resources.EmulationParameters;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.resources.ManualCutSheet;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.PenTableCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.server.AutomaticQueueSelectionRules;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.PrinterDescription;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.QueueDescription;
import com.syveno.publisher.client.data.server.ServerCapabilities;
import com.syveno.publisher.client.data.settings.Emulation;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.InetAddress;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ServerCache {

    /**
     * Uses this cache as the event source; the only event fired carries the ServerCapabilities
     * class name as its property name.
     */
    private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    /**
     * Last capabilities object applied; notifyCapabilitiesUpdated compares against it by reference
     * to skip a redundant rebuild.
     */
    private CommonPrintServerCapabilities commonPrintServerCapabilities;        
    private Map<String, PrinterDescription> printerDescriptionTable;
    private Map<String, QueueDescription> queueDescriptionTable; 

    // Media lists
    private final Map<String, MediaType> mediaTypeTable;
    private final Map<String, RollSize> rollSizeTable;
    private final Map<String, CutSheetSize> sheetSizeTable;
    private final Map<String, Roll> rollTable;
    /**
     * Portrait and landscape tray tables come from the same builder, told apart by the orientation
     * argument 0 or 1.
     */
    private final Map<String, TrayCutSheet> trayPortraitCutSheetTable;
    private final Map<String, TrayCutSheet> trayLandscapeCutSheetTable;
    private final Map<String, ManualCutSheet> manualFeedCutSheetTable;

    // Capabilities
    private ServerCapabilities serverCapabilities;
    private AutomaticQueueSelectionRules aqsRules;
    private Map<String, QueueCapabilities> queueCapabilitiesTable;
    private Map<String, HardwareConstraints> queueHardwareConstraintsTable;
    
    private final PrinterModel printerModel;
    private final PersistenceInterface persistenceInterface;

    /**
     * Guards the capability fields and tables for the getters and for rebuilds run through
     * notifyCapabilitiesUpdated; the constructor's first build runs before the instance is
     * returned, so it takes no lock.
     */
    private final Object lock = new Object();
    
    /**
     * The printer model must exist before updateCapabilities runs, because the rebuild passes it
     * to the queue, fold program, capability and constraint builders.
     */
    private ServerCache(CommonPrintServerCapabilities commonPrintServerCapabilities, InetAddress serverAddress, boolean isConnectedThroughHttps) {       
        // The server's host address string is passed as the printer name when resolving the model.
        this.printerModel = getPrinterModel(commonPrintServerCapabilities, serverAddress.getHostAddress());
        this.printerModel.setIsConnectedThroughHttps(isConnectedThroughHttps);
        this.persistenceInterface = new RemotePersistence(printerModel, serverAddress);
         
        this.mediaTypeTable = new HashMap<>();
        this.rollSizeTable = new HashMap<>();
        this.sheetSizeTable = new HashMap<>();
        this.rollTable = new HashMap<>();
        this.trayPortraitCutSheetTable = new HashMap<>();
        this.trayLandscapeCutSheetTable = new HashMap<>();
        this.manualFeedCutSheetTable = new HashMap<>();

        // Fills the non-final fields for the first time, so the getters never see them unset once
        // create returns.
        updateCapabilities(commonPrintServerCapabilities, serverAddress);
    }
    
    public void setHttpsConnectionStatus(boolean enabled){
        printerModel.setIsConnectedThroughHttps(enabled);
    }
    
    /**
     * Reads back the flag stored on the printer model by the constructor or
     * setHttpsConnectionStatus, without taking the lock.
     */
    public boolean getHttConnectionStatus(){
        return printerModel.isConnectedThroughHttps();
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.changeSupport.removePropertyChangeListener(listener);
    }    

    public ServerCapabilities getServerCapabilities() {
        synchronized (lock) {
            return serverCapabilities;
        }        
    }
    
    public PersistenceInterface getRemotePersistence(){
        return persistenceInterface;
    }
    
    public AutomaticQueueSelectionRules getAutomaticQueueSelectionRules() {
        synchronized (lock) {
            return aqsRules;
        }        
    }    
    
    /**
     * Ids come from the queue capabilities table, and the keys are copied into a new array, so a
     * later rebuild does not change an array already returned.
     */
    public String[] getQueueIdList() {
        synchronized (lock) {
            Set<String> queueIdSet = queueCapabilitiesTable.keySet();
            int queueIdCount = queueIdSet.size();
            String[] queueIdList = new String[queueIdCount];
            queueIdSet.toArray(queueIdList);
            return queueIdList;
        }     
    }
    
    public QueueDescription getQueueDescription(String queueId) {
        synchronized (lock) {
            return queueDescriptionTable.get(queueId);
        }       
    }
    
    /**
     * Same snapshot approach as getQueueIdList, applied to the printer description keys.
     */
    public String[] getPrinterIdList() {
        synchronized (lock) {
            Set<String> printerIdSet = printerDescriptionTable.keySet();
            int printerIdCount = printerIdSet.size();
            String[] printerIdList = new String[printerIdCount];
            printerIdSet.toArray(printerIdList);
            return printerIdList;
        }             
    }
    
    public PrinterDescription getPrinterDescription(String printerId) {
        synchronized (lock) {
            return printerDescriptionTable.get(printerId);
        }             
    }
    
    public QueueCapabilities getQueueCapabilities(String queueId) {
        synchronized (lock) {
            return queueCapabilitiesTable.get(queueId);
        }        
    }
    
    public HardwareConstraints getQueueHardwareConstraints(String queueId) {
        synchronized (lock) {
            return queueHardwareConstraintsTable.get(queueId);
        }        
    }

    /**
     * The old value is captured before the rebuild so the event can carry both old and new
     * capabilities. It is fired after the lock is released. PropertyChangeSupport skips firing
     * when old and new are equal and non-null, so passing the already-applied object produces no
     * event.
     */
    public void notifyCapabilitiesUpdated(CommonPrintServerCapabilities newPrintServerCapabilities, InetAddress serverAddress) {
        ServerCapabilities oldCapabilities = serverCapabilities; 
        
        synchronized (lock) {
            // Reference identity, not equals: an equal but distinct capabilities object still
            // triggers a full rebuild.
            if (newPrintServerCapabilities == commonPrintServerCapabilities) {
                //We have been here already
            } else {
                updateCapabilities(newPrintServerCapabilities, serverAddress);
            }            
        }

        changeSupport.firePropertyChange(ServerCapabilities.class.getName(), oldCapabilities, serverCapabilities);
    }
    
    public PrinterConfiguration getPrinterConfiguration() {
        return printerModel;
    }
    
    /**
     * Only the first reported printer decides the model; the asserts check that one exists only
     * when assertions are enabled.
     */
    private PrinterModel getPrinterModel(CommonPrintServerCapabilities commonPrintServerCapabilities, String printerName) {
        
        Iterable<CommonPrinter> commonPrinters = commonPrintServerCapabilities.getPrinters();
        assert commonPrinters.iterator().hasNext();
        CommonPrinter printer = commonPrinters.iterator().next();
        assert printer != null;
        
        PrinterModel printerModel = PrinterModel.getPrinterModel(printer.getModel(),printerName);
        
        // A system property can override the detected printer model
        String value = System.getProperty(this.getClass().getCanonicalName() + ".PrinterModel", printerModel.name());
        PrinterModel model = PrinterModel.valueOf(value);
       
        return (model != null ? model : printerModel);
    }
    
    /**
     * Order matters here. Printer descriptions feed the queue descriptions; media types and roll
     * sizes feed the roll table; the merged sheet sizes feed the tray, manual feed and queue
     * selection tables. The media maps are cleared before refilling, so entries the new
     * capabilities no longer report are dropped.
     */
    private void updateCapabilities(CommonPrintServerCapabilities commonPrintServerCapabilities, InetAddress serverAddress) {
        
        this.commonPrintServerCapabilities = commonPrintServerCapabilities;    
        
        Iterable<CommonPrinter> commonPrinters = commonPrintServerCapabilities.getPrinters();
        Iterable<CommonRoll> commonRolls = commonPrintServerCapabilities.getRolls();
        Iterable<CommonSheet> portraitSheets = commonPrintServerCapabilities.getPortraitSheets();
        Iterable<CommonSheet> landscapeSheets = commonPrintServerCapabilities.getLandscapeSheets();
        CommonPrintCapabilities commonPrintCapabilities =  commonPrintServerCapabilities.getPrintCapabilities();          
           
        this.printerDescriptionTable = createPrinterDescriptionTable(commonPrinters);                  
        this.queueDescriptionTable = createQueueDescriptionTable(commonPrintServerCapabilities, printerDescriptionTable, printerModel, serverAddress);
                            
        this.sheetSizeTable.clear();
        this.trayPortraitCutSheetTable.clear();
        this.trayLandscapeCutSheetTable.clear();
        this.manualFeedCutSheetTable.clear();
        
        this.mediaTypeTable.clear();
        this.rollSizeTable.clear();
        this.rollTable.clear();

        Map<String, MediaType> newMediaTypeTable = createMediaTypeTable(commonPrintServerCapabilities);     
        this.mediaTypeTable.putAll(newMediaTypeTable);
        
        Map<String, RollSize> newRollSizeTable =  createRollSizeTable(commonRolls);   
        this.rollSizeTable.putAll(newRollSizeTable);
        
        // Sheet sizes merge in three passes, landscape trays then portrait trays then rolls, so
        // for a duplicate key the later putAll wins; a size reported by both a tray and a roll
        // keeps the roll-derived value.
        Map<String, CutSheetSize> newSheetSizeTable =  createSheetSizeTableFromTrays(landscapeSheets);      
        this.sheetSizeTable.putAll(newSheetSizeTable);
        
        newSheetSizeTable =  createSheetSizeTableFromTrays(portraitSheets); 
        this.sheetSizeTable.putAll(newSheetSizeTable);        
        
        Map<String, CutSheetSize> sheetSizeFromRollsTable =  createSheetSizeTableFromRolls(commonRolls);  
        this.sheetSizeTable.putAll(sheetSizeFromRollsTable);
        
        Map<String, Roll> newRollTable = createRollTable(commonRolls, this.mediaTypeTable, this.rollSizeTable);
        this.rollTable.putAll(newRollTable);
          
        Map<String, TrayCutSheet> newTrayTable= createTrayCutSheetTable(portraitSheets, this.mediaTypeTable, this.sheetSizeTable, 0);         
        this.trayPortraitCutSheetTable.putAll(newTrayTable);
                 
        newTrayTable= createTrayCutSheetTable(landscapeSheets, this.mediaTypeTable, this.sheetSizeTable, 1);     
        this.trayLandscapeCutSheetTable.putAll(newTrayTable);
       
        // newMediaTypeTable holds the same entries just copied into mediaTypeTable, so manual feed
        // sheets see the same media types as the tray tables.
        Map<String, ManualCutSheet> newManualFeedTable = createManualFeedCutSheetTable(portraitSheets, newMediaTypeTable, this.sheetSizeTable, 0);     
        this.manualFeedCutSheetTable.putAll(newManualFeedTable);
        
        newManualFeedTable = createManualFeedCutSheetTable(landscapeSheets, newMediaTypeTable, this.sheetSizeTable, 1);     
        this.manualFeedCutSheetTable.putAll(newManualFeedTable);
      
        // The fallback default is whichever media type the HashMap iterates first, or null when
        // there are none.
        Collection<MediaType> mediaTypes = this.mediaTypeTable.values();
        Iterator<MediaType> mediaTypeIterator = mediaTypes.iterator();
        MediaType defaultMediaType  = mediaTypeIterator.hasNext() ? mediaTypeIterator.next() : null;
        CommonPrintDefaults defaults = commonPrintServerCapabilities.getPrintDefaults();
        
        // A "MediaType" print default overrides the fallback. If its id is not in the table, get
        // returns null and the default media type becomes null.
        CommonPrintDefault mediaDefault = defaults.lookupElementByKey("MediaType");
        if (mediaDefault != null) {
            String defaultMediaId = mediaDefault.getValue();
            defaultMediaType = this.mediaTypeTable.get(defaultMediaId);
        }
        
        // Roll cut sheets are built only from roll-derived sheet sizes, not the merged table, and
        // are bounded by the server's minimum cut length.
        int minCutLength = getMinCutLength(commonPrintServerCapabilities);
        Map<String, RollCutSheet> rollCutSheetTable = createRollCutSheetTable(this.rollTable, sheetSizeFromRollsTable, minCutLength);       
        MediaCatalogue serverMediaCatalogue = createMediaCatalogue(rollCutSheetTable, 
                this.trayPortraitCutSheetTable, this.trayLandscapeCutSheetTable, this.manualFeedCutSheetTable, defaultMediaType);
     
        FoldProgramCatalogue foldProgramCatalogue = createFoldProgramCatalogue(commonPrintServerCapabilities, printerModel, serverAddress);
             
        PenTableCatalogue serverPenTableCatalogue = createPenTableCatalogue();
        
        EmulationParameters serverEmulationParameters = createEmulationParameters(commonPrintServerCapabilities);
        
        Emulation[] serverSupportedEmulations = createSupportedEmulations(commonPrintCapabilities);
                
        // The media catalogue, pen tables, emulation parameters and supported emulations are
        // bundled into the object that getServerCapabilities returns and the change event carries.
        this.serverCapabilities = ServerCapabilities.createCapabilities(serverMediaCatalogue, 
            serverPenTableCatalogue,
            serverEmulationParameters,
            serverSupportedEmulations);
        
        // Selection rules receive the merged sheet size table, so tray and roll sizes are both
        // visible to them.
        this.aqsRules = createAutomaticQueueSelectionRules(commonPrintServerCapabilities, queueDescriptionTable, this.sheetSizeTable);
               
        // Each queue's capabilities draw on the same media and fold program catalogues built
        // above.
        this.queueCapabilitiesTable = createQueueCapabilitiesTable(commonPrintServerCapabilities, 
            serverMediaCatalogue, foldProgramCatalogue, printerModel);
        
        this.queueHardwareConstraintsTable = createQueueHardwareConstraintTable(
            commonPrintServerCapabilities, 
            serverMediaCatalogue, printerModel);
        
        // Print target quality dependencies are passed to the converter keyed by the model name;
        // when the server reports none (null), this step is skipped.
        List<CommonCustomQualityInfo> qualityInfo = commonPrintServerCapabilities.getPrintTargetDependencies();
        if(qualityInfo!=null) CommonToPublisherConverter.updateRenderingPrintQualityDependencies(qualityInfo,printerModel.getModelName());
    } 
    
    /**
     * The only way to build an instance, since the constructor is private.
     */
    public static ServerCache create(CommonPrintServerCapabilities commonPrintServerCapabilities, InetAddress serverAddress, boolean isConnectedThroughHttps) {
        return new ServerCache(commonPrintServerCapabilities,serverAddress, isConnectedThroughHttps);
    }
}
