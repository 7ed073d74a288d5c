/*
 * Presents a simulated printer queue whose description, capabilities, media, feeders and inks come
 * from stub data rather than from a device. The constructor does nearly all the work in one pass.
 * It turns the collected capabilities into a capabilities manager and registers the single-range
 * ones with the publisher capabilities manager. It then picks a folder family from the finisher
 * description and derives hardware constraints from the media catalogue and the printer model.
 * Submission goes to the stub submission, and the status monitors read the per-model
 * StubQueueStatus, which loads its data once per model. No monitor ever reports a change, so
 * clients see a fixed state.
 */
package com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedDiscreteValueRange;
import com.syveno.lombok.business.capabilities.ConstrainedNumericValueRange;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.backend.api.QueueInterface;
import com.syveno.publisher.client.backend.stub.StubSubmission;
import com.syveno.publisher.client.backend.stub.codec.stub_queue_status.CutSheetType;
import com.syveno.publisher.client.backend.stub.codec.stub_queue_status.RollType;
import com.syveno.publisher.client.backend.templates.QueueCapabilitiesImpl;
import com.syveno.publisher.client.data.capabilities.DiscreteCapability;
import com.syveno.publisher.client.data.capabilities.NumericCapability;
import com.syveno.publisher.client.data.capabilities.PublisherCapabilitiesManager;
import com.syveno.publisher.client.data.capabilities.PublisherCapability;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.feedback.FeederMonitor;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.FeederStatusItem;
import com.syveno.publisher.client.data.feedback.InkMonitor;
import com.syveno.publisher.client.data.feedback.InkStatus;
import com.syveno.publisher.client.data.feedback.JobSchedulerMonitor;
import com.syveno.publisher.client.data.feedback.JobSchedulerUpdate;
import com.syveno.publisher.client.data.feedback.MediaMonitor;
import com.syveno.publisher.client.data.feedback.MediasStatus;
import com.syveno.publisher.client.data.feedback.PrintMonitor;
import com.syveno.publisher.client.data.resources.FinisherDescription;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.QueueDescription;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StubPrinterQueue implements QueueInterface {
    /**
     * Matched as a substring of the finisher make-and-model string to choose between the two
     * folder families.
     */
    private final static String OCE_FOLDER_MODEL = "974";
    private final static String FOLDER_TYPE      = "folder";
    private final static String ESTE_PREFIX      = "este";
    
    /**
     * Catalogue supplied at construction; also the source from which the media and feeder monitors
     * build their sub-catalogues and look up rolls and cut sheets.
     */
    private final MediaCatalogue  availableMedias;    
    private final QueueDescription queueDescription;
    private final QueueCapabilities queueCapabilities;
    private final HardwareConstraints hardwareConstraints;
    /**
     * Key into StubQueueStatus for every status monitor, and the source of folder family, hardware
     * scaling and maximum printable width for the hardware constraints.
     */
    private final StubPrinterModel printerModel ;
    
    public StubPrinterQueue(MediaCatalogue mediaCatalogue, StubCollectPrintCababilities collectCapabilities, StubPrinterModel printerModel) {

        availableMedias    = mediaCatalogue;
        queueDescription   = collectCapabilities.getQueueDescription();
        this.printerModel = printerModel ;
        Capability[] capabilities = collectCapabilities.getCapabilities(); 
        // Keyed by setting key, so if two capabilities share a key the later one in the array
        // replaces the earlier one and only one survives into both managers.
        Map<String, Capability> capabilityTable = new HashMap<>();

        for (Capability cap : capabilities) {
            capabilityTable.put(cap.getSettingKey(), cap);
        }

        // Runs on the deduplicated table and writes into the manager returned by
        // PublisherCapabilitiesManager.getInstance(), so each queue constructed adds its entries
        // there.
        transferCapabilitiesToPublisher(capabilityTable);

        // Rebuilt from the map so the manager receives each setting key once; the array order
        // follows the HashMap, not the input order.
        capabilities = new Capability[capabilityTable.size()];

        capabilityTable.values().toArray(capabilities);

        CapabilitiesManager capabilitiesManager = CapabilitiesManager.getInstance(capabilities);

        FoldProgramCatalogue foldProgramCatalogue = collectCapabilities.createFoldProgramCatalogue();
        
        // Runs before the hardware constraints below read the folder family from the same printer
        // model; a described finisher that is not a folder passes null, and with no description
        // the model is left untouched.
        if (foldProgramCatalogue.getFinisherDescription() != null) printerModel.setFolderModel(decodeFolderModel(foldProgramCatalogue.getFinisherDescription()));
        
        queueCapabilities = QueueCapabilitiesImpl.createCapabilities(availableMedias
                , foldProgramCatalogue
                , capabilitiesManager
                , collectCapabilities.getSettingTraitsMap()
                , collectCapabilities.getSettingGroupTraitsMap()
                , -1L
                , true);
        // Starts from every media type in the catalogue and drops those named as unfoldable, e.g.
        // types A, B and C with B listed leaves A and C.
        List<MediaType> foldableMediaTypeList   = new ArrayList<>();
        for(MediaType mediaType : mediaCatalogue.getMediaTypes()){
            foldableMediaTypeList.add(mediaType);
        }
        List<MediaType> unFoldableMediaTypeList = new ArrayList<>();
        // Each name is resolved through the catalogue, and removeAll relies on equals, so a
        // resolved object must equal its counterpart from getMediaTypes for it to be dropped.
        for(String mediaType : collectCapabilities.getUnFoldableMediaType()){
            unFoldableMediaTypeList.add( mediaCatalogue.lookupMediaType(mediaType));
        }
        foldableMediaTypeList.removeAll(unFoldableMediaTypeList);

        // Unlike the fold list, this one keeps the named types themselves rather than their
        // complement.
        List<MediaType> unTDTAbleMediaTypeList   = new ArrayList<>();
        for(String mediaType : collectCapabilities.getUnTDTAbleMediaType()){
            unTDTAbleMediaTypeList.add( mediaCatalogue.lookupMediaType(mediaType));
        }
        
        CutSheetSize default3DPage = null  ;
        // Lengths are given in millimetres and converted to setting units, 210 mm minimum and
        // 200000 mm (200 m) maximum, with the library's default margins.
        hardwareConstraints = new HardwareConstraints(SettingUnits.mmToUnit(210)/*MIN_MEDIA_LENGTH*/
                , SettingUnits.mmToUnit(200000)/*MAX_MEDIA_LENGTH*/
                , HardwareConstraints.defaultConstraints().getHardwareMargins()
                , foldableMediaTypeList   //fold MediaTypes
                , printerModel.getFolderFamily() //Config Folder Model
                , unTDTAbleMediaTypeList
                , default3DPage          //TDT default Zero Fold program
                , Integer.MAX_VALUE      //TDT Total number of non rotated pages
                , printerModel.getHWScaling()
                , printerModel.getMaxPrintableWidth());
    }

    /**
     * Returns OceFolder when the finisher type equals folder after lowercasing and the
     * make-and-model contains OCE_FOLDER_MODEL, EsteFolder for any other folder, and null for a
     * null description or any other finisher type.
     */
    private FolderFamily decodeFolderModel(FinisherDescription finisherDescription) {
        if(finisherDescription!=null && finisherDescription.getFinisherType().toLowerCase().equals(FOLDER_TYPE)){
            String finisherMakeAndModel = finisherDescription.getFinisherMakeAndModel();
            if(finisherMakeAndModel.contains(OCE_FOLDER_MODEL)){
                return FolderFamily.OceFolder;
            }
            else {
                return FolderFamily.EsteFolder;
            }
        }
        return null;
    }


    /**
     * Translate any Proxima Capability in the Map into a Publisher capability.
     * Only capabilities with exactly one allowed range are transferred; the others are logged.
     */
    private static void transferCapabilitiesToPublisher(Map<String, Capability> capTable) {

        PublisherCapability publisherCapability;
        // Fetched once for the whole loop; each entry is added under the map key, which the
        // constructor set to the capability's own setting key.
        PublisherCapabilitiesManager PCM = PublisherCapabilitiesManager.getInstance();

        for (String key : capTable.keySet()) {

            Capability proximaCap = capTable.get(key);
            ConstrainedSettingRange[] ranges = proximaCap.getAllowedRanges();
            publisherCapability = null;

            // With exactly one range the loop below runs once: a discrete range becomes a
            // DiscreteCapability with a copied value list and its default, a numeric range becomes
            // a NumericCapability with min, max and default, and any other range type leaves the
            // capability null and reaches the warning.
            if (ranges.length == 1) {
                for (ConstrainedSettingRange range : ranges) {
                    if (range instanceof ConstrainedDiscreteValueRange) {
                        ConstrainedDiscreteValueRange cdvr = (ConstrainedDiscreteValueRange)range;
                        List<String> discreteValues = new LinkedList<>();
                        for(String value : cdvr.getValues()){
                            discreteValues.add(value);
                        }
                        publisherCapability = new DiscreteCapability(discreteValues, cdvr.getDefaultValue());
                    } if (range instanceof ConstrainedNumericValueRange) {
                        ConstrainedNumericValueRange cnvr = (ConstrainedNumericValueRange)range;
                        publisherCapability = new NumericCapability(cnvr.getMin(), cnvr.getMax(), cnvr.getDefaultValue());
                    }
                }

                if (publisherCapability != null) {
                    PCM.addCapability(publisherCapability, key);
                } else {
                    Log.logWarning(StubPrinterQueue.class, "Cannot transfer capability settings for: " +proximaCap.getSettingKey());
                }

            } else {
                Log.logWarning(StubPrinterQueue.class, "Cannot transfer capability settings for: " +proximaCap.getSettingKey());
            }
        }
    }

    @Override
    public String getQueueId() { return queueDescription.getQueueId(); }

    @Override
    public QueueDescription getDescription() { return queueDescription; }

    @Override
    public QueueCapabilities getCapabilities() { return queueCapabilities; }

    @Override
    public HardwareConstraints getHardwareConstraints() { return hardwareConstraints; }
    
    /**
     * Submit the print through the stub submission and return its monitor.
     * 
     * @param printRequest the print job + settings
     * @return the monitor object
     */
    @Override
    public PrintMonitor startSubmission(PrintRequest printRequest) {
        return StubSubmission.startSubmission(printRequest,queueDescription.getQueueId());
    }

    /**
     * Returns a job scheduler monitor that never reports any update.
     * 
     * @return JobSchedulerMonitor
     */
    @Override
    public JobSchedulerMonitor startMonitoringScheduledJobs() {
        // Stateless anonymous monitor: popUpdates hands back a new empty array on each call, so a
        // polling caller never receives an update, and cancelMonitor has nothing to release.
        return new JobSchedulerMonitor() {

            @Override
            public JobSchedulerUpdate[] popUpdates() {
                return new JobSchedulerUpdate[0];
            }

            @Override
            public void cancelMonitor() {
            }
        };
    }

    /**
     * Returns a media monitor with a fixed media status built from the stub queue status.
     *
     * @return the media monitor
     */
    @Override
    public MediaMonitor startMonitoringMediaStatus() {
        return new MediaMonitor() {

            // Built once when the monitor is created, so every call returns the same snapshot;
            // resetMediaStatus does nothing and hasMediaStatusChanged stays false.
            private final MediasStatus mediaStatus = new MediasStatusStub();

            @Override
            public MediasStatus getMediasStatus() {
                return mediaStatus;
            }

            @Override
            public boolean hasMediaStatusChanged() {
                return false;
            }

            @Override
            public void resetMediaStatus() {
            }

            @Override
            public void cancelMonitor() {
            }
        };
    }

    /**
     * Returns a feeder monitor reporting the feeders of the stub queue status.
     *
     * @return the feeder monitor
     */
    @Override
    public FeederMonitor startMonitoringFeederStatuses() {
        return new FeederMonitor() {

            @Override
            public FeederStatusItem[] getAvailableFeederStatusItems() {
                return new FeederStatusItem[]{FeederStatusItem.FeederType, FeederStatusItem.FeederState, FeederStatusItem.MediaName, FeederStatusItem.FeederType, FeederStatusItem.MediaSize};
            }

            @Override
            public FeederStatus[] getFeederStatuses() {
                // Re-read on each call, but StubQueueStatus caches per printer model, so repeated
                // calls see the same cached data; a status file that failed to load gives empty
                // roll and tray lists.
                return StubFeederStatus.getStubFeedersStatus(StubQueueStatus.getInstance(printerModel).getRoll(), StubQueueStatus.getInstance(printerModel).getTrays(),StubPrinterQueue.this.availableMedias);
            }

            @Override
            public boolean hasAnyFeederStatusChanged() {
                return false;
            }

            @Override
            public void cancelMonitor() {
            }
        };
    }

    /**
     * Returns an ink monitor reporting the inks of the stub queue status.
     *
     * @return the ink monitor
     */
    @Override
    public InkMonitor startMonitoringInkStatuses() {
        return new InkMonitor() {

            @Override
            public InkStatus[] getInkStatuses() {
                // Reads the cached per-model ink list, which is empty when the status file could
                // not be loaded.
                return StubInkStatus.getInkStatus(StubQueueStatus.getInstance(printerModel).getInkConfig());
            }

            @Override
            public boolean hasAnyInkStatusChanged() {
                return false;
            }

            @Override
            public void cancelMonitor() {
            }
        };
    }

    /**
     * Non-static inner class so it can read the enclosing queue's media catalogue and printer
     * model; all four catalogues are fixed once in the constructor.
     */
    private class MediasStatusStub implements MediasStatus {

        private final MediaCatalogue assignedMedias;
        private final MediaCatalogue loadedMedias;
        private final MediaCatalogue unloadedMedias;
        private final MediaCatalogue updatedMedias;

        public MediasStatusStub() {
            // Despite its name, rollIDList gathers the unique ids of loaded trays as well as
            // loaded rolls; unloaded entries of both kinds go to unloadedMediaIds.
            List<String> rollIDList = new ArrayList<>();
            List<String> unloadedMediaIds = new ArrayList<>();
            for(RollType roll : StubQueueStatus.getInstance(printerModel).getRoll()){
                // Any exception from the lookup or from reading its id is swallowed, so that roll
                // appears in neither list.
                try{
                    String subMediaCatalogue = StubPrinterQueue.this.availableMedias.lookupRoll(roll.getMediaTypeID(), roll.getMediaSizeID()).getUniqueId();
                    if (roll.isIsLoaded()){
                        rollIDList.add(subMediaCatalogue);
                    }else{
                        unloadedMediaIds.add(subMediaCatalogue);
                    }
                }catch(Exception catalogueException){}
            }
            for(CutSheetType tray : StubQueueStatus.getInstance(printerModel).getTrays()){
                // Same handling as for rolls, with cut-sheet lookup by media type and size ids.
                try{
                    String subMediaCatalogue = StubPrinterQueue.this.availableMedias.lookupCutSheet(tray.getMediaTypeID(), tray.getMediaSizeID()).getUniqueId();
                    
                    if (tray.isIsLoaded()){
                        rollIDList.add(subMediaCatalogue);
                    }else{
                        unloadedMediaIds.add(subMediaCatalogue);
                    }
                }catch(Exception catalogueException){}
            }
            // Example: one loaded roll and one unloaded tray give an assigned catalogue holding
            // the roll's medium and an unloaded catalogue holding the tray's medium.
            assignedMedias = MediaCatalogue.createSubMediaCatatlogue(StubPrinterQueue.this.availableMedias,rollIDList.toArray(new String[rollIDList.size()]));
            // Assigned and loaded are the same catalogue object, so no medium is ever reported as
            // assigned but not loaded.
            loadedMedias = assignedMedias;
            unloadedMedias = MediaCatalogue.createSubMediaCatatlogue(StubPrinterQueue.this.availableMedias,unloadedMediaIds.toArray(new String[unloadedMediaIds.size()]));
            // Updated always reports the full available catalogue rather than only what changed.
            updatedMedias = StubPrinterQueue.this.availableMedias;
        }

        @Override
        public MediaCatalogue getAssignedMedias() {
            return assignedMedias;
        }

        @Override
        public MediaCatalogue getLoadedMedias() {
            return loadedMedias;
        }

        @Override
        public MediaCatalogue getUnloadedMedias() {
            return unloadedMedias;
        }

        @Override
        public MediaCatalogue getUpdatedMedias() {
            return updatedMedias;
        }
    }
}
