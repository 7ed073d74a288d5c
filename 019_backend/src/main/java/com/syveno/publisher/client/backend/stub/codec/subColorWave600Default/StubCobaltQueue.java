/*
 * Builds an in-memory print queue that reports a fixed set of capabilities, settings, media and
 * hardware limits, and answers every status query with canned data. The constructor assembles
 * capability objects in order from the template factory and from local literals, then copies them
 * into a shared static array and keys them by setting key. It registers each single-range discrete
 * or numeric capability with the publisher capabilities manager. It then wraps the keyed
 * capabilities, the stub media catalogue and the settings from the two static factory methods into
 * the queue capabilities. Hardware constraints are derived last from the media catalogue held by
 * those capabilities, so that step must come after them. The monitor methods return fresh objects
 * that never report a change, and submission is handed to StubSubmission under the queue's fixed
 * id.
 */
package com.syveno.publisher.client.backend.stub.codec.subColorWave600Default;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedDiscreteValueRange;
import com.syveno.lombok.business.capabilities.ConstrainedNumericValueRange;
import com.syveno.lombok.business.capabilities.ConstrainedRanges;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.capabilities.SettingConstraint;
import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.backend.api.QueueInterface;
import com.syveno.publisher.client.backend.stub.StubSubmission;
import com.syveno.publisher.client.backend.templates.CobaltPrintCapabilitiesTemplate;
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
import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.MirrorConfiguration;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.QueueDescription;
import com.syveno.publisher.client.data.server.ShiftConfiguration;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingConstraint;
import com.syveno.publisher.client.data.setting.PublisherSettingGroup;
import com.syveno.publisher.client.data.setting.PublisherSettingGroupTraits;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;
import com.syveno.publisher.client.data.setting.definition.BasicAccountingOption;
import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;
import com.syveno.publisher.client.data.setting.definition.CadOrientationMode;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.setting.definition.CutMethod;
import com.syveno.publisher.client.data.setting.definition.CutSheetOrientation;
import com.syveno.publisher.client.data.setting.definition.DeviceEmulationMode;
import com.syveno.publisher.client.data.setting.definition.DocBox;
import com.syveno.publisher.client.data.setting.definition.DocBoxMode;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.FoldLegendPosition;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldMode;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLengthOption;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidthOption;
import com.syveno.publisher.client.data.setting.definition.FoldProgramName;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.IPFTXAccountingOption;
import com.syveno.publisher.client.data.setting.definition.ImageAlignmentSetting;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendDetectionTimeOut;
import com.syveno.publisher.client.data.setting.definition.LegendDetectionTimeOutEnabled;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.definition.ReverseOrder;
import com.syveno.publisher.client.data.setting.definition.SettingFactoryOnlyForTesting;
import com.syveno.publisher.client.data.setting.definition.StampFont;
import com.syveno.publisher.client.data.setting.definition.StampFontColorComponent;
import com.syveno.publisher.client.data.setting.definition.StampFontSize;
import com.syveno.publisher.client.data.setting.definition.StampFontStyle;
import com.syveno.publisher.client.data.setting.definition.StampHorizontalShift;
import com.syveno.publisher.client.data.setting.definition.StampKeyword;
import com.syveno.publisher.client.data.setting.definition.StampMode;
import com.syveno.publisher.client.data.setting.definition.StampPosition;
import com.syveno.publisher.client.data.setting.definition.StampRotationAngle;
import com.syveno.publisher.client.data.setting.definition.StampVerticalShift;
import com.syveno.publisher.client.data.setting.definition.TonerSaving;
import com.syveno.publisher.client.data.setting.definition.TopFoldedPacket;
import com.syveno.publisher.client.data.setting.traits.DeviceEmulationModeTraits;
import com.syveno.publisher.client.data.setting.traits.ImageAlignmentTraits;
import com.syveno.publisher.client.data.setting.traits.OutputDeliveryTraits;
import com.syveno.publisher.client.data.setting.traits.PrintContentTraits;
import com.syveno.publisher.client.data.setting.traits.QualityTraits;
import com.syveno.publisher.client.data.setting.traits.StampFontColorComponentTraits;
import com.syveno.publisher.client.data.setting.traits.StampHorizontalShiftTraits;
import com.syveno.publisher.client.data.setting.traits.StampModeTraits;
import com.syveno.publisher.client.data.setting.traits.StampVerticalShiftTraits;
import com.syveno.publisher.client.data.setting.traits.TonerSavingTraits;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Stub CW600 queue.  Impersonates a queue on Cobalt ColorWave.
 */
public class StubCobaltQueue
        implements QueueInterface {

    /**
     * Set once in the constructor and returned unchanged by getDescription.
     */
    private final QueueDescription queueDescription;

    /**
     * Set once in the constructor; getHardwareConstraints later reads its media catalogue, so it
     * must exist before the hardware constraints are built.
     */
    private final QueueCapabilities queueCapabilities;

    /**
     * Built last in the constructor from the media types in queueCapabilities.
     */
    private final HardwareConstraints hardwareConstraints;


    /**
     * Static and shared by every instance: each constructor call replaces it with the array that
     * call built. It stays null until the first instance is constructed.
     */
    private static Capability[] CAPABILITIES_COBALT = null;

    /**
     * One id used for the queue id, the description and every submission, so all instances report
     * the same queue.
     */
    private static final String ID_COBALT_QUEUE = "ID_COBALT_QUEUE";


    /**
     * Appends the array elements in their array order. Duplicates are kept, because the target is
     * a list, and an empty array adds nothing.
     */
    private static <E> void fill(Collection<E> collection, E[] array) {
        collection.addAll(Arrays.asList(array));
    }

    /**
     * Offers both finishing types, and the first one matches the default passed next to this list
     * when the finishing capabilities are built. A new array is returned on each call.
     */
    private static String[] getAvailableFinishingTypes() {
        final String[] availableFinishingTypes =
                {"ID_FinishingType_None", "ID_FinishingType_FullFold"};
        return availableFinishingTypes;
    }

    /**
     * Adds a single capability that declares horizontal mirror presence.
     */
    private static void fillMirrorSupport(Vector<Capability> vector) {
        final MirrorConfiguration mirrorConfig = MirrorConfiguration.MirrorPresence_Horizontal;
        fill(vector,
             new Capability[]{CobaltPrintCapabilitiesTemplate.createMirrorPresenceCapability(mirrorConfig)});
    }

    /**
     * Adds three capabilities, for horizontal shift, vertical shift and shift enabled, all derived
     * from one configuration that is enabled and allows -1000 mm to 1000 mm on each axis,
     * converted to setting units.
     */
    private static void fillShiftSupport(Vector<Capability> vector) {
        ShiftConfiguration shiftConfig = new ShiftConfiguration();
        shiftConfig.setShiftEnabled(true);
        shiftConfig.setHorizontalRange(SettingUnits.mmToUnit(-1000f),
                                       SettingUnits.mmToUnit(1000f));
        shiftConfig.setVerticalRange(SettingUnits.mmToUnit(-1000f),
                                     SettingUnits.mmToUnit(1000f));
        fill(vector,
             new Capability[]{CobaltPrintCapabilitiesTemplate.createHorizontalShiftCapability(shiftConfig),
                              CobaltPrintCapabilitiesTemplate.createVerticalShiftCapability(shiftConfig),
                              CobaltPrintCapabilitiesTemplate.createShiftEnabledCapability(shiftConfig)});
    }

    public StubCobaltQueue() {
        Vector<Capability> vector = new Vector<Capability>();

        // add at front of the vector
        fill(vector,
             new Capability[]{CobaltPrintCapabilitiesTemplate.createJobCopiesCapabilities(1, 999)});


        // add others at back
        fill(vector, CobaltPrintCapabilitiesTemplate.createJobCapabilities());
        // Each template call returns an array that is appended in turn. When the table below is
        // keyed by setting key, a later capability replaces any earlier one with the same key.
        fill(vector, CobaltPrintCapabilitiesTemplate.createDocCapabilities());
        fill(vector, CobaltPrintCapabilitiesTemplate.createEmulationCapabilities());
        fill(vector, CobaltPrintCapabilitiesTemplate.createHpglCapabilities("ID_MergeMode_Hpgl_False",
                                                                            "ID_SP0_Hpgl_EndOfPlot"));
        fill(vector, CobaltPrintCapabilitiesTemplate
                .createHpgl2Capabilities("ID_Fusion_False", "ID_SP0_Hpgl2_EndOfPlot",
                                         "ID_PrinterEmulation_HPDJ750C",
                                         "ID_PrintArea_UsePageSize"));
        fill(vector, CobaltPrintCapabilitiesTemplate.createCalcompCapabilities("ID_MergeMode_Calcomp_False",
                                                                               "ID_StepSize_2032",
                                                                               "ID_Checksum_Calcomp_Off"));
        fill(vector, CobaltPrintCapabilitiesTemplate.createTiffCapabilities());
        fill(vector, CobaltPrintCapabilitiesTemplate.createImageCapabilities());
        fillMirrorSupport(vector);
        fill(vector, CobaltPrintCapabilitiesTemplate
                .createMediaCapabilities("ID_A0_SHEET_SIZE", "ID_RED_LABEL",
                                         "ID_OrientationPreference_Productive"));


        // Built the same way as the configuration in fillShiftSupport but as a separate object,
        // and handed to the layout capabilities below.
        ShiftConfiguration shiftConfig = new ShiftConfiguration();
        shiftConfig.setShiftEnabled(true);
        shiftConfig.setHorizontalRange(SettingUnits.mmToUnit(-1000f),
                                       SettingUnits.mmToUnit(1000f));
        shiftConfig.setVerticalRange(SettingUnits.mmToUnit(-1000f), SettingUnits.mmToUnit(1000f));


        // Layout gets a value of 1 and a range of 0.05 to 10.0, both as coefficients converted to
        // setting units, plus the shift configuration above. The default alignment is Auto, which
        // is also the first of the ten alignment ids offered.
        fill(vector,
             CobaltPrintCapabilitiesTemplate
                     .createLayoutCapabilities(SettingUnits.coefficientToUnit(1f),
                                               new int[]{SettingUnits.coefficientToUnit(0.05f),
                                                         SettingUnits.coefficientToUnit(10.0f)},
                                               shiftConfig, "ID_Alignment_Auto", new String[]
                                                       {"ID_Alignment_Auto", "ID_Alignment_TopLeft",
                                                        "ID_Alignment_TopCenter",
                                                        "ID_Alignment_TopRight",
                                                        "ID_Alignment_Left", "ID_Alignment_Center",
                                                        "ID_Alignment_Right",
                                                        "ID_Alignment_BottomLeft",
                                                        "ID_Alignment_BottomCenter",
                                                        "ID_Alignment_BottomRight"}));
        // Runs after the layout step, so if any of its three keys were also produced by the layout
        // template, these entries would win in the table.
        fillShiftSupport(vector);
        fill(vector, CobaltPrintCapabilitiesTemplate.createRenderingCapabilities("ID_PenPolicy_UseDocPenSet"));

        // A single discrete range whose only value and default is "Color", with no constraints.
        // When transferred below, it becomes a DiscreteCapability with values ["Color"] and
        // default "Color".
        fill(vector,
             new Capability[]{new Capability("RenderingColorMode", SettingUnits.DISCRETE, new
                     ConstrainedSettingRange[]{
                     ConstrainedRanges.constrainedDiscreteValueRange(COLORMODE_VALUE_LIST, "Color",
                                                                     new SettingConstraint[]{})})});


        // Same pattern as the colour mode: one allowed value, "default", which is also the
        // default. An empty constraint array written as new SettingConstraint[0] is equivalent to
        // the {} used above.
        fill(vector,
             new Capability[]{new Capability("RenderingPrintTarget", SettingUnits.DISCRETE,
                                             new ConstrainedSettingRange[]{
                                                     ConstrainedRanges.constrainedDiscreteValueRange(PRINTTARGET_VALUE_LIST,
                                                                                                     "default",
                                                                                                     new SettingConstraint[0])})});

        // Both finishing lengths default to 0 mm within 0 to 400 mm. Delivery defaults to IRT out
        // of IRT and CDT, and the finishing type defaults to None out of the two returned by
        // getAvailableFinishingTypes.
        fill(vector,
             CobaltPrintCapabilitiesTemplate
                     .createFinishingCapabilities(SettingUnits.mmToUnit(0), new
                                                          Integer[]{SettingUnits.mmToUnit(0),
                                                                    SettingUnits.mmToUnit(400)},
                                                  SettingUnits.mmToUnit(0), new
                                                          Integer[]{SettingUnits.mmToUnit(0),
                                                                    SettingUnits.mmToUnit(400)},
                                                  "ID_Delivery_IRT",
                                                  new String[]{"ID_Delivery_IRT", "ID_Delivery_CDT"},
                                                  "ID_FinishingType_None", getAvailableFinishingTypes()));


        // Sized exactly to the list, so copyInto fills every slot in insertion order. Duplicate
        // keys are still present at this point.
        CAPABILITIES_COBALT = new Capability[vector.size()];
        vector.copyInto(CAPABILITIES_COBALT);


        // Fixed descriptive strings for the queue, with empty strings for the unused text fields
        // and false as the last flag.
        queueDescription =
        new QueueDescription(ID_COBALT_QUEUE, "CW600 printer",
                             "ColorWave 600",
                             "ColorWave printer", "", "B3 first floor",
                             "http://www.printer-vendor.example", "", false);
        // Works on the shared static array just filled. Nothing below writes to it, so it keeps
        // insertion order and any duplicates.
        Capability[] capabilities = CAPABILITIES_COBALT;

        // create capabilities before having the queue capabilities
        Map<String, Capability> capTable = new HashMap<String, Capability>();
        for (Capability cap : capabilities) {
            capTable.put(cap.getSettingKey(), cap);
        }
        // Only reads the table, so every keyed capability, including any that could not be
        // transferred, still reaches the CapabilitiesManager built below.
        transferCapabilitiesToPublisher(capTable);

        // The array takes the map's iteration order, not the order in which the capabilities were
        // added.
        capabilities = new Capability[capTable.size()];
        capTable.values().toArray(capabilities);
        CapabilitiesManager capabilitiesManager = CapabilitiesManager.getInstance(capabilities);

        // The two setting maps are built fresh by the static methods below on every construction,
        // and the fold program catalogue is empty.
        queueCapabilities =
        QueueCapabilitiesImpl.createCapabilities(StubDefaultMediaCatalogue.getMediaCatalogue(),
                                                 new FoldProgramCatalogue(new FoldProgram[0]),
                                                 capabilitiesManager,
                                                 createSettingsFromCapabilities(),
                                                 createSettingGroupFromCapabilities(),
                                                 -1, true);


        // Read back from the queue capabilities just built, so this step must stay after that
        // assignment.
        MediaCatalogue mediaCatalog = queueCapabilities.getMediaCatalogue();
        // Every media type in the catalogue is listed as foldable.
        ArrayList<MediaType> foldableMediaType = new ArrayList<MediaType>();
        for (MediaType mediaType : mediaCatalog.getMediaTypes()) {
            foldableMediaType.add(mediaType);
        }

        // No media type is excluded, and no default page size is given.
        ArrayList<MediaType> unTDTAbleMediaType = new ArrayList<MediaType>();
        CutSheetSize default3DPage = null;
        // The two length limits are given in millimetres and converted. The margins are taken from
        // the library defaults, and the remaining arguments are passed as literals.
        hardwareConstraints =
        new HardwareConstraints(SettingUnits.mmToUnit(210), SettingUnits.mmToUnit(200000),
                                HardwareConstraints.defaultConstraints().getHardwareMargins(),
                                foldableMediaType, FolderFamily.OceFolder, unTDTAbleMediaType,
                                default3DPage, Integer.MAX_VALUE, false, 42);
    }

    /**
     * Mirrors each keyed capability into the publisher capabilities manager, which is reached
     * through its getInstance call, under the same setting key. Keys are visited in HashMap order.
     * A capability is added only if it has exactly one range and that range is discrete or
     * numeric; every other case logs a warning and skips it.
     */
    private static void transferCapabilitiesToPublisher(Map<String, Capability> capTable) {
        PublisherCapabilitiesManager PCM = PublisherCapabilitiesManager.getInstance();


        for (String key : capTable.keySet()) {
            Capability proximaCap = capTable.get(key);

            // The number of ranges decides the path: exactly one is handled, while zero or two or
            // more go straight to the warning in the outer else.
            ConstrainedSettingRange[] ranges = proximaCap.getAllowedRanges();

            PublisherCapability publisherCapability = null;
            if (1 == ranges.length) {
                // With a single range this loop runs once. A range that is neither discrete nor
                // numeric leaves publisherCapability null and ends in the warning below.
                for (ConstrainedSettingRange range : ranges) {
                    // A discrete range becomes a DiscreteCapability holding a copy of its values
                    // and its default. For example, RenderingPrintTarget gives values ["default"]
                    // with default "default".
                    if (range instanceof ConstrainedDiscreteValueRange) {
                        ConstrainedDiscreteValueRange cdvr =
                                (ConstrainedDiscreteValueRange) range;
                        List<String> discreteValues = new LinkedList<String>();

                        // Copies the values one by one into a new list, keeping their order.
                        for (String value : cdvr.getValues()) {
                            discreteValues.add(value);
                        }
                        publisherCapability = new DiscreteCapability(discreteValues,
                                                   cdvr.getDefaultValue());
                    }
                    // A numeric range becomes a NumericCapability built from its min, max and
                    // default, in that order.
                    if (range instanceof ConstrainedNumericValueRange) {
                        ConstrainedNumericValueRange cnvr =
                                (ConstrainedNumericValueRange) range;
                        publisherCapability = new NumericCapability(cnvr
                                                          .getMin(),
                                                  cnvr.getMax(),
                                                  cnvr.getDefaultValue());
                    }
                }
                // Null here means the single range was neither of the two handled kinds.
                if (null != publisherCapability) {
                    PCM.addCapability(publisherCapability, key);
                } else
                    Log.logWarning(StubCobaltQueue.class,
                                   "Cannot transfer capability settings for: " + proximaCap.getSettingKey
                                           ());
            } else
                Log.logWarning(StubCobaltQueue.class,
                               "Cannot transfer capability settings for: " + proximaCap.getSettingKey());
        }
    }

    /**
     * Fixed, so every instance reports the same id.
     */
    @Override
    public String getQueueId() {
        return ID_COBALT_QUEUE;
    }


    /**
     * Returns the same object on every call.
     */
    @Override
    public QueueDescription getDescription() {
        return queueDescription;
    }


    /**
     * Returns the same object on every call; it is never rebuilt after construction.
     */
    @Override
    public QueueCapabilities getCapabilities() {
        return queueCapabilities;
    }


    /**
     * Returns the same object on every call, built at the end of the constructor.
     */
    @Override
    public HardwareConstraints getHardwareConstraints() {
        return hardwareConstraints;
    }

    /**
     * Delegates the whole submission to StubSubmission and passes along this queue's fixed id.
     */
    @Override
    public PrintMonitor startSubmission(PrintRequest printRequest)

    {
        return StubSubmission.startSubmission(printRequest, ID_COBALT_QUEUE);
    }


    /**
     * Creates a new monitor on each call. Its popUpdates returns a new empty array every time, and
     * cancelling does nothing, so the monitor can be polled indefinitely.
     */
    @Override
    public JobSchedulerMonitor startMonitoringScheduledJobs() {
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
     * Creates a new monitor on each call, and each monitor owns one media status created along
     * with it.
     */
    @Override
    public MediaMonitor startMonitoringMediaStatus() {

        return new MediaMonitor() {

            // Created once per monitor; because it is an inner class, each instance is tied to the
            // enclosing queue.
            private final MediasStatus mediaStatus = new MediasStatusStub();

            public MediasStatus getMediasStatus() {
                return mediaStatus;
            }


            // Always false, so a caller that waits for a change will never see one, and the reset
            // below has nothing to clear.
            public boolean hasMediaStatusChanged() {
                return false;
            }


            public void resetMediaStatus() {
            }


            public void cancelMonitor() {
            }
        };

    }


    /**
     * Creates a new monitor on each call; the statuses it reports never change.
     */
    @Override
    public FeederMonitor startMonitoringFeederStatuses() {

        return new FeederMonitor() {

            // A new array of feeder status items is built on every call.
            public FeederStatusItem[] getAvailableFeederStatusItems() {
                return new FeederStatusItem[]{FeederStatusItem.FeederType, FeederStatusItem
                        .FeederState,
                        FeederStatusItem.MediaName,
                        FeederStatusItem.FeederType, FeederStatusItem.MediaSize};
            }


            // Delegates to StubFeeders on every call; whether a new or a shared set comes back
            // depends on that method.
            @Override
            public FeederStatus[] getFeederStatuses() {
                return StubFeeders.getStubFeederSet();
            }


            public boolean hasAnyFeederStatusChanged() {
                return false;
            }


            @Override
            public void cancelMonitor() {
            }
        };

    }


    /**
     * Creates a new monitor on each call. The ink statuses come from StubInks, and no change is
     * ever reported.
     */
    @Override
    public InkMonitor startMonitoringInkStatuses() {

        return new InkMonitor() {

            @Override
            public InkStatus[] getInkStatuses() {
                return StubInks.getStubInkSet();
            }


            public boolean hasAnyInkStatusChanged() {
                return false;
            }


            @Override
            public void cancelMonitor() {
            }
        };

    }


    /**
     * The media status returned by the media monitor. The assigned, loaded and updated catalogues
     * are all one object, and the unloaded catalogue is derived from it.
     */
    private final class MediasStatusStub
            implements MediasStatus {

        /**
         * Initializers run in textual order, and each field below reads the one above it, so their
         * order must be kept.
         */
        private final MediaCatalogue assignedMedias =
                StubDefaultMediaCatalogue.getMediaCatalogue();

        /**
         * An alias, not a copy: the loaded and assigned catalogues are the same object.
         */
        private final MediaCatalogue loadedMedias = assignedMedias;


        /**
         * These three media ids are passed to createSubMediaCatatlogue together with the loaded
         * catalogue to build the unloaded catalogue.
         */
        private final String[] unloadedMediaIds = {"ID_36_RED_LABEL_ROLL", "ID_A1_PLAIN_PAPER_ROLL",
                                                   "ID_A2_PLAIN_PAPER_ROLL",};
        /**
         * Built once when the status object is created, so later changes to the catalogue are not
         * reflected here.
         */
        private final MediaCatalogue unloadedMedias =
                MediaCatalogue.createSubMediaCatatlogue(loadedMedias, unloadedMediaIds);


        public MediaCatalogue getAssignedMedias() {
            return assignedMedias;
        }


        public MediaCatalogue getLoadedMedias() {
            return loadedMedias;
        }


        public MediaCatalogue getUnloadedMedias() {
            return unloadedMedias;
        }


        /**
         * Returns the assigned catalogue, the same object that getAssignedMedias and
         * getLoadedMedias return.
         */
        public MediaCatalogue getUpdatedMedias() {
            return assignedMedias;
        }
    }


    /**
     * Builds the map of setting class to traits that the constructor passes to
     * QueueCapabilitiesImpl. It does not read the capability table: most traits come from the
     * testing factory, and the rest are built from literals. HashMap.put keeps only the last
     * traits written for a given class.
     */
    private static Map<Class<? extends PublisherSetting<?, ?, ?>>, PublisherSettingTraits<?>> createSettingsFromCapabilities() {
        SettingFactoryOnlyForTesting factory = new SettingFactoryOnlyForTesting();
        // Prepare settings collection
        Map<Class<? extends PublisherSetting<?, ?, ?>>, PublisherSettingTraits<?>> settingsCollection =
                new HashMap<Class<? extends PublisherSetting<?, ?, ?>>, PublisherSettingTraits<?>>();

        // The factory traits are cast to the raw traits type so that they fit the map's wildcard
        // value type.
        settingsCollection.put(DocBox.class, (PublisherSettingTraits) (factory.getSettingTraits(DocBox.class)));
        settingsCollection.put(DocBoxMode.class, (PublisherSettingTraits) (factory.getSettingTraits(DocBoxMode.class)));

        // Output Delivery
        Map<OutputDelivery.Value, String> outputDeliveryValuesNames = new HashMap<>();
        outputDeliveryValuesNames.put(OutputDelivery.Value.IntegratedReceivingTray,
                                      OutputDelivery.Value.IntegratedReceivingTray.name());
        outputDeliveryValuesNames.put(OutputDelivery.Value.External,
                                      OutputDelivery.Value.External.name());
        outputDeliveryValuesNames.put(OutputDelivery.Value.FoldedDelivery,
                                      OutputDelivery.Value.FoldedDelivery.name());
        // The default is IntegratedReceivingTray, the first of the three allowed values. The last
        // argument is the class's simple name, "OutputDelivery".
        OutputDeliveryTraits outputDeliveryTraits =
                new OutputDeliveryTraits(OutputDelivery.Value.IntegratedReceivingTray, outputDeliveryValuesNames,
                                         new OutputDelivery.Value[]{OutputDelivery.Value.IntegratedReceivingTray,
                                                                    OutputDelivery.Value.External,
                                                                    OutputDelivery.Value.FoldedDelivery},
                                         OutputDelivery.class.getSimpleName());

        settingsCollection.put(OutputDelivery.class, outputDeliveryTraits);

        // Quality
        Map<Quality.Value, String> qualityValueNames = new HashMap<>();
        // Each quality value gets a display name to show in place of its enum name.
        qualityValueNames.put(Quality.Value.Automatic, "Oc\u00e9 Print Assistant");
        qualityValueNames.put(Quality.Value.Draft, "Economy");
        qualityValueNames.put(Quality.Value.Normal, "Production");
        qualityValueNames.put(Quality.Value.High, "Presentation");
        // The default is Automatic, the first of the four allowed values. Unlike the other traits
        // here, the last argument is the literal "Print mode" rather than the class's simple name.
        QualityTraits qualityTraits = new QualityTraits(Quality.Value.Automatic, qualityValueNames,
                                                        new Quality.Value[]{Quality.Value.Automatic,
                                                                            Quality.Value.Draft,
                                                                            Quality.Value.Normal,
                                                                            Quality.Value.High}, "Print mode");
        settingsCollection.put(Quality.class, qualityTraits);


        // Rendering mode and rendering print target traits come straight from the factory, with
        // nothing specific to this queue.
        settingsCollection.put(RenderingMode.class,
                               (PublisherSettingTraits<?>) factory.getSettingTraits(RenderingMode.class));


        settingsCollection.put(RenderingPrintTarget.class,
                               (PublisherSettingTraits<?>) factory
                                       .getSettingTraits(RenderingPrintTarget.class));


        ////  PrintContent
        PrintContentTraits printContentTraits = new PrintContentTraits(null, new HashMap<PrintContent
                .Value, String>(), new PrintContent.Value[0],
                                                                       PrintContent.class
                                                                               .getSimpleName());
        // Print content is registered with no default, no display names and no allowed values.
        settingsCollection.put(PrintContent.class, printContentTraits);


        // These orientation, legend, cut and order settings all use the factory's traits without
        // any change.
        settingsCollection
                .put(ImageOrientation.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(ImageOrientation.class));
        settingsCollection
                .put(CadOrientationMode.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(CadOrientationMode.class));
        settingsCollection
                .put(MirrorMode.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(MirrorMode.class));
        settingsCollection
                .put(CorrectionMode.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(CorrectionMode.class));
        settingsCollection
                .put(LegendPosition.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(LegendPosition.class));
        settingsCollection
                .put(TopFoldedPacket.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(TopFoldedPacket.class));
        settingsCollection
                .put(LegendPositionMode.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(LegendPositionMode.class));
        settingsCollection
                .put(LegendDetectionTimeOut.class,
                     (PublisherSettingTraits<?>) factory
                             .getSettingTraits(LegendDetectionTimeOut.class));
        settingsCollection
                .put(LegendDetectionTimeOutEnabled.class,
                     (PublisherSettingTraits<?>) factory
                             .getSettingTraits(LegendDetectionTimeOutEnabled.class));
        settingsCollection
                .put(CutMethod.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(CutMethod.class));
        settingsCollection
                .put(CutSheetOrientation.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(CutSheetOrientation.class));

        settingsCollection
                .put(ReverseOrder.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(ReverseOrder.class));

        // Stamp mode
        StampModeTraits stampModeTrait = new StampModeTraits(null, new HashMap<StampMode
                .Value, String>(),
                                                             new StampMode.Value[0],
                                                             StampMode.class.getSimpleName());
        // Like print content, stamp mode is registered with a null default and empty value tables.
        settingsCollection.put(StampMode.class, stampModeTrait);

        // Stamp Appearance Settings
        settingsCollection
                .put(StampFont.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(StampFont.class));
        settingsCollection
                .put(StampFontStyle.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(StampFontStyle.class));
        settingsCollection
                .put(StampFontStyle.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(StampFontStyle.class));
        settingsCollection
                .put(StampFontSize.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(StampFontSize.class));
        settingsCollection
                .put(StampRotationAngle.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(StampRotationAngle.class));
        settingsCollection
                .put(StampPosition.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(StampPosition.class));
        // A colour component with 0 as its first argument and the range 0 to 255.
        settingsCollection.put(StampFontColorComponent.class, (PublisherSettingTraits<?>)
                new StampFontColorComponentTraits(0,
                                                  new Integer[]{0, 255},
                                                  StampFontColorComponent.class.getSimpleName
                                                          ()));
        settingsCollection
                .put(StampKeyword.class,
                     (PublisherSettingTraits<?>) factory.getSettingTraits(StampKeyword.class));

        // The shift traits take 5 mm, -1000 mm and 1000 mm, each converted through
        // SettingUnits.mmToUnit. The ±1000 mm matches the range used in the queue's own shift
        // configurations.
        settingsCollection.put(StampHorizontalShift.class, new
                StampHorizontalShiftTraits(SettingUnits.mmToUnit(5f),
                                           SettingUnits.mmToUnit(-1000),
                                           SettingUnits.mmToUnit(1000
                                           )));

        // Built in the same way as the horizontal stamp shift, with the same three values.
        settingsCollection.put(StampVerticalShift.class, new
                StampVerticalShiftTraits(SettingUnits.mmToUnit(5f),
                                         SettingUnits.mmToUnit(-1000),
                                         SettingUnits.mmToUnit(1000)));


        settingsCollection
                .put(BasicAccountingOption.class,
                     (PublisherSettingTraits<?>) factory
                             .getSettingTraits(BasicAccountingOption.class));
        settingsCollection
                .put(IPFTXAccountingOption.class,
                     (PublisherSettingTraits<?>) factory
                             .getSettingTraits(IPFTXAccountingOption.class));
        // Toner saving is registered with a null default and empty value tables.
        TonerSavingTraits tonerSavingTraits = new TonerSavingTraits(null, new HashMap<TonerSaving
                .Value, String>(),
                                                                    new TonerSaving.Value[0],
                                                                    TonerSaving.class.getSimpleName());
        settingsCollection.put(TonerSaving.class, tonerSavingTraits);
        // Device emulation mode is registered with a null default and empty value tables.
        DeviceEmulationModeTraits deviceEmulationModeTraits = new DeviceEmulationModeTraits(null, new HashMap<DeviceEmulationMode
                .Value, String>(),
                                                                                            new DeviceEmulationMode.Value[0],
                                                                                            DeviceEmulationMode
                                                                                                    .class
                                                                                                    .getSimpleName());
        settingsCollection.put(DeviceEmulationMode.class, deviceEmulationModeTraits);

        // Keyed by ImageAlignmentSetting, but the allowed values are of type ImageAlignment. The
        // default is null and both tables are empty.
        ImageAlignmentTraits imageAlignmentTraits = new ImageAlignmentTraits(null, new HashMap<>(),
                                                                             new ImageAlignment[0],
                                                                             ImageAlignmentSetting.class.getSimpleName());
        settingsCollection.put(ImageAlignmentSetting.class, imageAlignmentTraits);

        // Returns a new map on each call. Nothing in this class changes it after it is handed to
        // the queue capabilities.
        return settingsCollection;
    }


    /**
     * Builds a single group, FolderSettingGroup, whose traits hold thirteen fold-related settings
     * in the order they are added and no constraints. A new map is returned on each call.
     */
    private static Map<Class<? extends PublisherSettingGroup<?>>, PublisherSettingGroupTraits> createSettingGroupFromCapabilities() {
        Map<Class<? extends PublisherSettingGroup<?>>, PublisherSettingGroupTraits> traitsMap =
                new HashMap<>();

        SettingFactoryOnlyForTesting factory = new SettingFactoryOnlyForTesting();
        // The order of this list becomes the order of the settings in the group's array.
        List<PublisherSetting<?, ?, ?>> settingList =
                new ArrayList<PublisherSetting<?, ?, ?>>();
        settingList.add(factory.createSetting(FoldMode.class));
        settingList.add(factory.createSetting(FoldDelivery.class));
        settingList.add(factory.createSetting(FoldMethod.class));
        settingList.add(factory.createSetting(FoldPacketLength.class));
        settingList.add(factory.createSetting(FoldPacketLengthOption.class));
        settingList.add(factory.createSetting(FoldPacketWidth.class));
        settingList.add(factory.createSetting(FoldPacketWidthOption.class));
        settingList.add(factory.createSetting(BindingStrip.class));
        settingList.add(factory.createSetting(BindingStripOption.class));
        settingList.add(factory.createSetting(FoldType.class));
        settingList.add(factory.createSetting(FoldOrientation.class));
        settingList.add(factory.createSetting(FoldProgramName.class));
        settingList.add(factory.createSetting(FoldLegendPosition.class));
        // toArray is given an array of exactly the list's size, so that array is filled and used
        // as is. The group receives no constraints.
        traitsMap.put(FolderSettingGroup.class,
                      new PublisherSettingGroupTraits(settingList
                                                              .toArray(new PublisherSetting[settingList
                                                              .size()]),
                                                      new PublisherSettingConstraint[0]));

        return traitsMap;
    }


    /**
     * Returns a new array holding the same Capability objects as the shared static array. It needs
     * at least one instance to have been constructed first: before that the field is null, and
     * calling clone on it throws a NullPointerException.
     */
    public static final Capability[] createCapabilities() {
        return CAPABILITIES_COBALT.clone();
    }


    /**
     * Static initializers run when the class is initialized, before any constructor, so these
     * lists are ready for use even though they are declared below the constructor.
     */
    private static final String[] COLORMODE_VALUE_LIST = {"Color",};
    private static final String[] PRINTTARGET_VALUE_LIST = {"default",};
}
