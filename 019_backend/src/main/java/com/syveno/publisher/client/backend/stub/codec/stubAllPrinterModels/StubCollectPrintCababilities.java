/*
 * Builds a demo printer's capability set from a per-model configuration file and answers later
 * queries about that printer. The constructor loads a PrinterConfiguration for the given model. It
 * then runs a fixed series of collectors, each of which reads part of that configuration, turns
 * configured values into setting IDs through StubLookupSetting, and appends Capability objects
 * built by CobaltPrintCapabilitiesTemplate to one shared vector. Most collectors catch any
 * exception from a missing or unreadable element and fall back to fixed values, so a partial file
 * still yields capabilities. The setting-trait factory is created only after every collector has
 * run; the setting traits, the cached folder setting group and the fold program catalogue all
 * depend on it.
 */
package com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels;

import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedRanges;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.capabilities.SettingConstraint;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.backend.stub.codec.StubResources;
import com.syveno.publisher.client.backend.stub.codec.StubSettingTraitFactoryForDemoMode;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.configuration.PrinterConfiguration;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.emulation.EmulationType;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.FoldProgramCatalog;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.StubFinisherDescription;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.StubFoldProgram;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.StubFoldType;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.StubOutputDelivery;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.layout.StubImageAlignment;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering.StubColorFeelPredefined;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering.StubColorMode;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering.StubQuality;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering.StubRenderingPrintTarget;
import com.syveno.publisher.client.backend.templates.CobaltPrintCapabilitiesTemplate;
import com.syveno.publisher.client.data.resources.EmulationParameters;
import com.syveno.publisher.client.data.resources.FinisherDescription;
import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.server.MirrorConfiguration;
import com.syveno.publisher.client.data.server.QueueDescription;
import com.syveno.publisher.client.data.server.ShiftConfiguration;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingConstraint;
import com.syveno.publisher.client.data.setting.PublisherSettingGroup;
import com.syveno.publisher.client.data.setting.PublisherSettingGroupTraits;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;
import com.syveno.publisher.client.data.setting.PublisherUnsupportedSettingException;
import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;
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
import com.syveno.publisher.client.data.settings.CalcompParameters;
import com.syveno.publisher.client.data.settings.Emulation;
import com.syveno.publisher.client.data.settings.Hpgl2Parameters;
import com.syveno.publisher.client.data.settings.HpglParameters;
import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.publisher.client.data.settings.TiffParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.xml.bind.JAXBException;

/**
 * Stub implementation of PrinterCapabilities
 */
public class StubCollectPrintCababilities {

    /**
     * Loaded once in the constructor and read by every collector and by the public getters, so all
     * later calls see this same parsed configuration.
     */
    private PrinterConfiguration printerCapabilitiesList = null;
    /**
     * Accumulates capabilities in the order the collectors append them; getCapabilities copies
     * them out from here.
     */
    private final Vector<Capability> vector = new Vector<>();
    /**
     * Stays null until the last step of collectPrintCaps, after all capabilities have been
     * collected.
     */
    private StubSettingTraitFactoryForDemoMode factory = null;
    /**
     * Cache for the folder setting group traits, filled on the first call to
     * getSettingGroupTraitsMap and returned as is afterwards.
     */
    private final Map<Class<? extends PublisherSettingGroup<?>>, PublisherSettingGroupTraits> settingGroupTraitsMap = new HashMap<>();
    /**
     * Multiplier applied in collectLayoutCaps to the scale factor numbers read from the
     * configuration.
     */
    private int COEFFICIENT_TO_UNIT_DEMO_MODE = 1000;

    /**
     * Appends the array's elements to the collection in array order, so capabilities land in the
     * vector in the order each collector produces them.
     */
    private static <E> void fill(Collection<E> collection, E[] array) {
        collection.addAll(Arrays.asList(array));
    }

    /**
     * Represents the default value list for the ColorMode setting
     */
    private static final String[] COLORMODE_VALUE_LIST_DEFAULT = {"color"};

    /**
     * Represents the default value list for the PrintTarget setting
     */
    private static final String[] PRINTTARGET_VALUE_LIST_DEFAULT = {"default"};

    /**
     * Loads the printer configuration and collects its capabilities
     *
     * @param printerModel The printer model whose configuration is loaded
     */
    public StubCollectPrintCababilities(StubPrinterModel printerModel) throws JAXBException {

        // The configuration must be loaded before collectPrintCaps runs, because every collector
        // dereferences it; a JAXBException here leaves the constructor before any capability is
        // collected.
        printerCapabilitiesList = StubCodecUtil
                .loadDataList(PrinterConfiguration.class, StubResources.CAPABILITIES_FILENAME.value(), printerModel);
        this.collectPrintCaps(printerModel);
    }

    /**
     * Runs the collectors in a fixed order, and that order becomes the order of the array returned
     * by getCapabilities, so reordering these calls changes that array. An exception that a
     * collector does not catch leaves the constructor, and the factory is then never created.
     */
    private void collectPrintCaps(StubPrinterModel printerModel) {

        this.collectJobCaps();

        this.collectDocCaps();

        this.collectEmulationCaps();

        this.collectEmulationParametersCaps();

        this.collectImageCaps();

        this.collectMediaCaps();

        this.collectLayoutCaps();

        this.collectRenderingCaps();

        this.collectFinishingCaps();

        // Created last, from the same configuration and model; getSettingTraitsMap and the folder
        // setting group both call through this field and rely on the constructor having reached
        // this line.
        this.factory = new StubSettingTraitFactoryForDemoMode(printerCapabilitiesList, printerModel);
    }

    /**
     * Reads the copy limits from the job section; if any link in the chain is absent or throws,
     * both limits are reset together to 1 and 999, so a half-read pair is never passed on.
     */
    private final void collectJobCaps() {
        int minJobCopies;
        int maxJobCopies;
        try {

            minJobCopies = printerCapabilitiesList.getJob().getJobCopies().getMinNumber();
            maxJobCopies = printerCapabilitiesList.getJob().getJobCopies().getMaxNumber();

        } catch (Exception e) {
            minJobCopies = 1;
            maxJobCopies = 999;
        }

        // The job copies capability goes in first, followed by the fixed job capabilities from the
        // template.
        fill(vector, new Capability[]{CobaltPrintCapabilitiesTemplate.createJobCopiesCapabilities(minJobCopies, maxJobCopies)});

        fill(vector, CobaltPrintCapabilitiesTemplate.createJobCapabilities());
    }

    private void collectDocCaps() {

        fill(vector, CobaltPrintCapabilitiesTemplate.createDocCapabilities());
    }

    /**
     * The default emulation and the supported list are both mapped through StubLookupSetting
     * before anything is appended. If either step fails, the template's parameterless variant
     * supplies the whole capability, so configured and fallback values are never mixed.
     */
    private void collectEmulationCaps() {
        try {
            String defaultemulation = StubLookupSetting.lookupSetting(printerCapabilitiesList.getEmulationCaps().getType().getDefaultValue().value());

            List<EmulationType> emulationList = printerCapabilitiesList.getEmulationCaps().getType().getSupportedValue();
            String[] emulationTab = collectSuportedValues(emulationList);

            fill(vector, CobaltPrintCapabilitiesTemplate.createEmulationCapabilities(defaultemulation, emulationTab));
        } catch (Exception e) {
            fill(vector, CobaltPrintCapabilitiesTemplate.createEmulationCapabilities());
        }
    }

    private void collectEmulationParametersCaps() {

        fillHPGLEmulationParameter();

        fillHPGL2EmulationParameters();

        fillCalcompEmulationParameters();

        fillTiffEmulationParameters();
    }

    /**
     * The page default comes from the configured Calcomp color mode entry. The checksum lookup key
     * is "CheckSum" followed by the configured value, while color mode and step size are looked up
     * as configured. A failure on any of the three replaces all three with fixed IDs.
     */
    private void fillCalcompEmulationParameters() {

        String defaultPage;
        String defaultStepSize;
        String defaultChecksum;
        try {
            defaultPage = StubLookupSetting.lookupSetting(printerCapabilitiesList.getEmulationCaps().getCalcompParameters().getColorMode().getDefaultValue().value());
            defaultStepSize = StubLookupSetting.lookupSetting(printerCapabilitiesList.getEmulationCaps().getCalcompParameters().getStepSize().getDefaultValue().value());
            defaultChecksum = StubLookupSetting.lookupSetting("CheckSum" + printerCapabilitiesList.getEmulationCaps().getCalcompParameters().getCheckSum().getDefaultValue().value());

        } catch (Exception e) {
            defaultPage = "ID_MergeMode_Calcomp_False";
            defaultStepSize = "ID_StepSize_2032";
            defaultChecksum = "ID_Checksum_Calcomp_Off";
        }

        fill(vector, CobaltPrintCapabilitiesTemplate.createCalcompCapabilities(defaultPage, defaultStepSize, defaultChecksum));

    }

    private void fillTiffEmulationParameters() {

        fill(vector, CobaltPrintCapabilitiesTemplate.createTiffCapabilities());
    }

    /**
     * The color mode lookup key is "Hp2" followed by the configured value; pen-zero mode, printer
     * emulation and print area are looked up as configured. A failure on any of the four resets
     * all four to fixed IDs before the capability is built.
     */
    private void fillHPGL2EmulationParameters() {
        String defaultPage;
        String defaultSp0;
        String defaultPrinterEmulation;
        String defaultPrintAre;

        try {
            defaultPage = StubLookupSetting.lookupSetting("Hp2" + printerCapabilitiesList.getEmulationCaps().getHPGL2Parameters().getColorMode().getDefaultValue().value());
            defaultSp0 = StubLookupSetting.lookupSetting(printerCapabilitiesList.getEmulationCaps().getHPGL2Parameters().getPenZeroMode().getDefaultValue().value());
            defaultPrinterEmulation = StubLookupSetting.lookupSetting(printerCapabilitiesList.getEmulationCaps().getHPGL2Parameters().getPrintEmulation().getDefaultValue().value());
            defaultPrintAre = StubLookupSetting.lookupSetting(printerCapabilitiesList.getEmulationCaps().getHPGL2Parameters().getPrintArea().getDefaultValue().value());

        } catch (Exception e) {
            defaultPage = "ID_Fusion_False";
            defaultSp0 = "ID_SP0_Hpgl2_EndOfPlot";
            defaultPrinterEmulation = "ID_PrinterEmulation_HPDJ750C";
            defaultPrintAre = "ID_PrintArea_UsePageSize";
        }

        fill(vector, CobaltPrintCapabilitiesTemplate.createHpgl2Capabilities(defaultPage, defaultSp0, defaultPrinterEmulation, defaultPrintAre));
    }

    /**
     * Both lookup keys are "Hp" followed by the configured value. Any failure sets both defaults
     * to fixed IDs.
     */
    private void fillHPGLEmulationParameter() {
        String defaultPage;
        String defaultSp0;
        try {

            defaultPage = StubLookupSetting.lookupSetting("Hp" + printerCapabilitiesList.getEmulationCaps().getHPGLParameters().getColorMode().getDefaultValue().value());
            defaultSp0 = StubLookupSetting.lookupSetting("Hp" + printerCapabilitiesList.getEmulationCaps().getHPGLParameters().getPenZeroMode().getDefaultValue().value());
        } catch (Exception e) {
            defaultPage = "ID_MergeMode_Hpgl_False";
            defaultSp0 = "ID_SP0_Hpgl2_EndOfPlot";
        }

        fill(vector, CobaltPrintCapabilitiesTemplate.createHpglCapabilities(defaultPage, defaultSp0));
        fill(vector, CobaltPrintCapabilitiesTemplate.createHpglCapabilities(defaultPage, defaultSp0));
    }

    /**
     * Appends the template's image capabilities first, then the mirror presence capability derived
     * from the layout section.
     */
    private void collectImageCaps() {
        fill(vector, CobaltPrintCapabilitiesTemplate.createImageCapabilities());
        fillMirrorSupport();
    }

    /**
     * Only a mirror default of "None", in any letter case, selects MirrorPresence_None. Any other
     * value, and any failure while reading the layout mirror default, yields horizontal: for
     * example "none" gives MirrorPresence_None and "Vertical" gives MirrorPresence_Horizontal.
     */
    private void fillMirrorSupport() {
        MirrorConfiguration mirrorConfig = MirrorConfiguration.MirrorPresence_Horizontal; // Mirror presence is default value
        try {
            String value = printerCapabilitiesList.getLayout().getMirror().getDefaultValue().value();
            mirrorConfig =  value.equalsIgnoreCase("None") ? MirrorConfiguration.MirrorPresence_None : MirrorConfiguration.MirrorPresence_Horizontal;
        } catch (Exception e) {
            mirrorConfig = MirrorConfiguration.MirrorPresence_Horizontal;
        }
        fill(vector, new Capability[]{CobaltPrintCapabilitiesTemplate.createMirrorPresenceCapability(mirrorConfig)});
    }

    /**
     * Media capabilities are always appended with empty standard size and media type defaults and
     * the productive orientation preference. MediaSelection is added only when the configuration
     * has a media selection element. There is no catch here, so the configuration must have a
     * media section or the constructor fails.
     */
    private void collectMediaCaps() {

        String standardSizeIdDefault = "";
        String mediaTypeIdDefault = "";
        String mediaOrientationPreferenceDefault = "ID_OrientationPreference_Productive";

        //  Default views for Media-specific settings      
        fill(vector, CobaltPrintCapabilitiesTemplate.createMediaCapabilities(standardSizeIdDefault, mediaTypeIdDefault, mediaOrientationPreferenceDefault));

        if (printerCapabilitiesList.getMedia().getMediaSelection() != null) {

            // Supported values are copied by index into an array of the same size, keeping
            // configuration order; they and the default are used as configured, without
            // StubLookupSetting.
            String[] supportedValueList = new String[printerCapabilitiesList.getMedia().getMediaSelection().getSupportedValue().size()];
            String defaultValue = printerCapabilitiesList.getMedia().getMediaSelection().getDefaultValue().value();

            for (int i = 0; i < supportedValueList.length; i++) {
                supportedValueList[i] = printerCapabilitiesList.getMedia().getMediaSelection().getSupportedValue().get(i).value();
            }
            // The range is built with an empty constraint array and the raw configured default.
            ConstrainedSettingRange MEDIA_SELECTION = ConstrainedRanges.constrainedDiscreteValueRange(supportedValueList, defaultValue, new SettingConstraint[]{});

            fill(vector, new Capability[]{new Capability("MediaSelection", SettingUnits.DISCRETE, new ConstrainedSettingRange[]{MEDIA_SELECTION})});
        }
    }

    /**
     * Configured scale factor numbers are multiplied by COEFFICIENT_TO_UNIT_DEMO_MODE, so a
     * minimum of 0, maximum of 10 and default of 1 become 0, 10000 and 1000. Shift limits pass
     * through SettingUnits.mmToUnit. If anything in the chain throws, all three results are
     * replaced by the fallback values, including a ShiftConfiguration that was only partly filled.
     */
    private void collectLayoutCaps() {

        int defaultScaleFactor;
        int[] rangeScaleFactor;
        ShiftConfiguration shiftConfig;

        try {
            defaultScaleFactor = printerCapabilitiesList.getLayout().getTransformation().getScaleFactor().getDefaultNumber() * COEFFICIENT_TO_UNIT_DEMO_MODE;
            rangeScaleFactor = new int[]{printerCapabilitiesList.getLayout().getTransformation().getScaleFactor().getMinNumber() * COEFFICIENT_TO_UNIT_DEMO_MODE,
                printerCapabilitiesList.getLayout().getTransformation().getScaleFactor().getMaxNumber() * COEFFICIENT_TO_UNIT_DEMO_MODE};

            shiftConfig = new ShiftConfiguration();
            shiftConfig.setShiftEnabled(printerCapabilitiesList.getLayout().getShift().getEnabled().isDefaultNumber());
            shiftConfig.setHorizontalRange(SettingUnits.mmToUnit(printerCapabilitiesList.getLayout().getShift().getHorizontal().getMinNumber()),
                    SettingUnits.mmToUnit(printerCapabilitiesList.getLayout().getShift().getHorizontal().getMaxNumber()));
            shiftConfig.setVerticalRange(SettingUnits.mmToUnit(printerCapabilitiesList.getLayout().getShift().getVertical().getMinNumber()),
                    SettingUnits.mmToUnit(printerCapabilitiesList.getLayout().getShift().getVertical().getMaxNumber()));

        } catch (Exception e) {
            // Fallback: a scale of 1.0 within 0.05 to 10 and shift enabled with limits of -1000 to
            // 1000 on both axes, all converted through SettingUnits rather than the demo
            // coefficient.
            defaultScaleFactor = SettingUnits.coefficientToUnit(1.0f);
            rangeScaleFactor = new int[]{SettingUnits.coefficientToUnit(0.05f), SettingUnits.coefficientToUnit(10f)};
            shiftConfig = new ShiftConfiguration();
            shiftConfig.setShiftEnabled(true);
            shiftConfig.setHorizontalRange(SettingUnits.mmToUnit(-1000.0f), SettingUnits.mmToUnit(1000.0f));
            shiftConfig.setVerticalRange(SettingUnits.mmToUnit(-1000.0f), SettingUnits.mmToUnit(1000.0f));
        }

        // The alignment default is fixed at Auto, whatever alignments the configuration lists.
        String defaultLayoutAlignment = "ID_Alignment_Auto";
        String[] layoutAlignmentRange = getAvailableLayoutAlignments();

        fill(vector, CobaltPrintCapabilitiesTemplate.createLayoutCapabilities(defaultScaleFactor, rangeScaleFactor, shiftConfig, defaultLayoutAlignment, layoutAlignmentRange));

        // The horizontal, vertical and shift-enabled capabilities are derived from the same
        // shiftConfig as the layout capabilities, so they agree with it.
        fill(vector, new Capability[]{CobaltPrintCapabilitiesTemplate.createHorizontalShiftCapability(shiftConfig),
            CobaltPrintCapabilitiesTemplate.createVerticalShiftCapability(shiftConfig), CobaltPrintCapabilitiesTemplate.createShiftEnabledCapability(shiftConfig)});

    }

    /**
     * Maps each configured image alignment through StubLookupSetting, in configuration order. On
     * any failure it returns the full list of ten alignment IDs, starting with Auto.
     */
    private String[] getAvailableLayoutAlignments() {
        String[] availableLayoutAlignments;
        try {
            List<String> suportedValuesList = new ArrayList<>(printerCapabilitiesList.getLayout().getImageAlignment().getSupportedValue().size());

            for (StubImageAlignment type : printerCapabilitiesList.getLayout().getImageAlignment().getSupportedValue()) {
                suportedValuesList.add(StubLookupSetting.lookupSetting(type.value()));
            }

            availableLayoutAlignments = suportedValuesList.toArray(new String[suportedValuesList.size()]);

        } catch (Exception e) {
            availableLayoutAlignments = new String[]{"ID_Alignment_Auto",
                "ID_Alignment_TopLeft", "ID_Alignment_TopCenter", "ID_Alignment_TopRight",
                "ID_Alignment_Left", "ID_Alignment_Center", "ID_Alignment_Right",
                "ID_Alignment_BottomLeft", "ID_Alignment_BottomCenter", "ID_Alignment_BottomRight"
            };
        }
        return availableLayoutAlignments;
    }

    /**
     * Pen policy is fixed to using the document pen set. The blocks below each compute a value
     * list inside try and add their capability in finally, so the capability is appended whether
     * or not the list was read. If reading threw, the one-entry fallback list is used and the
     * exception then continues out of the method.
     */
    private void collectRenderingCaps() {
        fill(vector, CobaltPrintCapabilitiesTemplate.createRenderingCapabilities("ID_PenPolicy_UseDocPenSet"));
        String[] renderingColorModeValueList = COLORMODE_VALUE_LIST_DEFAULT;
        try {
            final List<String> suportedValuesList = new ArrayList<>(printerCapabilitiesList.getRendering().getColorMode().getSupportedValue().size());
            for(StubColorMode type : printerCapabilitiesList.getRendering().getColorMode().getSupportedValue()) {
                suportedValuesList.add(StubLookupSetting.lookupSetting(type.value()));
            }
            renderingColorModeValueList = suportedValuesList.toArray(new String[suportedValuesList.size()]);
        } finally {
            // The first supported color mode becomes the default; with the fallback list that is
            // "color".
            ConstrainedSettingRange RENDERING_COLOR_MODE = ConstrainedRanges.constrainedDiscreteValueRange(renderingColorModeValueList,
                    renderingColorModeValueList[0], new SettingConstraint[]{});
            fill(vector, new Capability[]{new Capability("RenderingColorMode", SettingUnits.DISCRETE, new ConstrainedSettingRange[]{RENDERING_COLOR_MODE})});
        }

        // The predefined color profile capability is built only when the configuration has a
        // predefined element; without one it is simply not appended.
        String[] renderingPredefinedColorProfile = new String[0];
        if (printerCapabilitiesList.getRendering().getColorFeel().getPredefined() != null) {
            // Read before the try as the raw configured value, so the finally block has a default
            // even if mapping the list fails.
            String defaultValue = printerCapabilitiesList.getRendering().getColorFeel().getPredefined().getDefaultValue().value();
            try {
                List<String> supportedValuesList = new ArrayList<>(printerCapabilitiesList.getRendering().getColorFeel().getPredefined().getSupportedValue().size());
                for(StubColorFeelPredefined setting : printerCapabilitiesList.getRendering().getColorFeel().getPredefined().getSupportedValue()) {
                    supportedValuesList.add(StubLookupSetting.lookupSetting(setting.value()));
                }
                renderingPredefinedColorProfile = supportedValuesList.toArray(new String[supportedValuesList.size()]);
                // The configured default is mapped as well; if the lookup yields null, the first
                // mapped profile becomes the default. For example, supported profiles A and B with
                // an unmapped default give A.
                defaultValue = StubLookupSetting.lookupSetting(defaultValue);
                defaultValue = defaultValue != null ? defaultValue : renderingPredefinedColorProfile[0];
            } finally {
                ConstrainedSettingRange RENDERING_PREDEFINED_COLOR_PROFILE = ConstrainedRanges.constrainedDiscreteValueRange(
                        renderingPredefinedColorProfile, defaultValue, new SettingConstraint[]{});
                fill(vector, new Capability[]{new Capability("RenderingPredefinedColorProfile", SettingUnits.DISCRETE, 
                        new ConstrainedSettingRange[]{RENDERING_PREDEFINED_COLOR_PROFILE})});
            }
        }

        // Both lists start as one-entry defaults, and each is replaced only when its configuration
        // element is present and mapped.
        String[] renderingPrintTargetValueList = PRINTTARGET_VALUE_LIST_DEFAULT;
        String[] renderingPrintQualityValueList = {"Automatic"};

        if (printerCapabilitiesList.getRendering().getPrintTarget() != null) {
            try {
                List<String> suportedValuesList = new ArrayList<>(printerCapabilitiesList.getRendering().getPrintTarget().getSupportedValue().size());
                for(StubRenderingPrintTarget type : printerCapabilitiesList.getRendering().getPrintTarget().getSupportedValue()){
                    suportedValuesList.add(StubLookupSetting.lookupSetting(type.value()));
                }
                renderingPrintTargetValueList = suportedValuesList.toArray(new String[suportedValuesList.size()]);
            } finally {
                // If the mapped print target list is empty, "default" is still used as the default
                // value while the list itself stays empty.
                ConstrainedSettingRange RENDERING_PRINT_TARGET = ConstrainedRanges.constrainedDiscreteValueRange(renderingPrintTargetValueList,
                        (renderingPrintTargetValueList.length > 0)?renderingPrintTargetValueList[0]:PRINTTARGET_VALUE_LIST_DEFAULT[0],
                        new SettingConstraint[]{});
                fill(vector, new Capability[]{new Capability("RenderingPrintTarget", SettingUnits.DISCRETE, new ConstrainedSettingRange[]{RENDERING_PRINT_TARGET})});
            }
        }

        if (printerCapabilitiesList.getRendering().getPrintQuality() != null) {
            try {
                final List<String> supportedValuesList = new ArrayList<>(printerCapabilitiesList.getRendering().getPrintQuality().getSupportedValue().size());
                for(StubQuality quality : printerCapabilitiesList.getRendering().getPrintQuality().getSupportedValue()){
                    // Quality lookup keys are "Quality" followed by the configured value, and the
                    // first mapped quality becomes the default of the ID_QualityMode capability.
                    supportedValuesList.add(StubLookupSetting.lookupSetting("Quality" + quality.value()));
                }
                renderingPrintQualityValueList = supportedValuesList.toArray(new String[supportedValuesList.size()]);
            } finally {
                ConstrainedSettingRange ID_QUALITY_MODE = ConstrainedRanges.constrainedDiscreteValueRange(renderingPrintQualityValueList,
                        renderingPrintQualityValueList[0], new SettingConstraint[]{});
                fill(vector, new Capability[]{new Capability("ID_QualityMode", SettingUnits.DISCRETE, new ConstrainedSettingRange[]{ID_QUALITY_MODE})});
            }
        }
    }

    /**
     * Unlike most collectors, this one reads the leading and trailing edge defaults and ranges
     * without a fallback, so the configuration must have both layout edge elements or the
     * constructor fails. Delivery defaults to IRT and finishing type to None, whatever ranges are
     * computed below.
     */
    private void collectFinishingCaps() {

        int defaultLeadingEdge = printerCapabilitiesList.getLayout().getLeadingEdge().getDefaultNumber();
        Integer[] rangeLeadingEdge = getLeadingEdgeRange();
        int defaultTrailingEdge = printerCapabilitiesList.getLayout().getTrailingEdge().getDefaultNumber();
        Integer[] rangeTrailingEdge = getTrailingEdge();
        String defaultDelivery = "ID_Delivery_IRT";
        String[] deliveryTypeRange = getAvailableDeliveryTypeRange();
        String defaultFinishingType = "ID_FinishingType_None";
        String[] finishingTypeRange = getAvailableFinishingTypes();

        fill(vector, CobaltPrintCapabilitiesTemplate.createFinishingCapabilities(defaultLeadingEdge, rangeLeadingEdge, defaultTrailingEdge, rangeTrailingEdge, defaultDelivery, deliveryTypeRange, defaultFinishingType, finishingTypeRange));
    }

    /**
     * Returns a two-element {min, max} array for the leading edge, each bound converted with
     * SettingUnits.mmToUnit.
     */
    private Integer[] getLeadingEdgeRange() {
        Integer[] leadingEdgeRange = new Integer[2];
        int minValue = printerCapabilitiesList.getLayout().getLeadingEdge().getMinNumber();
        int maxValue = printerCapabilitiesList.getLayout().getLeadingEdge().getMaxNumber();
        
        leadingEdgeRange[0] = SettingUnits.mmToUnit(minValue);
        leadingEdgeRange[1] = SettingUnits.mmToUnit(maxValue);

        return leadingEdgeRange;
    }

    /**
     * Same conversion as getLeadingEdgeRange, applied to the trailing edge limits.
     */
    private Integer[] getTrailingEdge() {
        Integer[] trailingEdgeRange = new Integer[2];
        int minValue = printerCapabilitiesList.getLayout().getTrailingEdge().getMinNumber();
        int maxValue = printerCapabilitiesList.getLayout().getTrailingEdge().getMaxNumber();

        trailingEdgeRange[0] = SettingUnits.mmToUnit(minValue);
        trailingEdgeRange[1] = SettingUnits.mmToUnit(maxValue);

        return trailingEdgeRange;
    }

    /**
     * Maps each configured output delivery through StubLookupSetting in configuration order; any
     * failure yields the IRT and CDT delivery IDs instead.
     */
    private String[] getAvailableDeliveryTypeRange() {
        String[] deliveryRange;
        try {
            final List<String> suportedValuesList = new ArrayList<>(printerCapabilitiesList.getFinishingCaps().getOutputDelivery().getSupportedValue().size());

            for(StubOutputDelivery type : printerCapabilitiesList.getFinishingCaps().getOutputDelivery().getSupportedValue()){
                suportedValuesList.add(StubLookupSetting.lookupSetting(type.value()));
            }

            deliveryRange = suportedValuesList.toArray(new String[suportedValuesList.size()]);

        } catch (Exception e) {
            deliveryRange = new String[]{"ID_Delivery_IRT",
                "ID_Delivery_CDT"};
        }
        return deliveryRange;
    }

    /**
     * For example, supported fold types FIRST_FOLD plus one other give None, FirstFoldOnly,
     * FullFold. The list can repeat an entry when several non-first types are configured. Any
     * failure falls back to None and FullFold.
     */
    private String[] getAvailableFinishingTypes() {
        String[] availableFinishingTypes;
        try {

            // No fold, the fixed default, then one finishing type per configured fold type: first
            // fold only, or a full fold for any other.
            List<String> suportedValuesList = new ArrayList<>(printerCapabilitiesList.getFinishingCaps().getFold().getSupportedValue().size() + 1);
            suportedValuesList.add("ID_FinishingType_None");

            for(StubFoldType type : printerCapabilitiesList.getFinishingCaps().getFold().getSupportedValue()) {
                suportedValuesList.add(type == StubFoldType.FIRST_FOLD ? "ID_FinishingType_FirstFoldOnly" : "ID_FinishingType_FullFold");
            }

            availableFinishingTypes = suportedValuesList.toArray(new String[suportedValuesList.size()]);

        } catch (Exception e) {
            availableFinishingTypes = new String[]{"ID_FinishingType_None",
                "ID_FinishingType_FullFold"};
        }
        return availableFinishingTypes;
    }

    /**
     * Returns a QueueDescription instance
     *
     * @return The QueueDescription instance for the StubCodec
     */
    public QueueDescription getQueueDescription() {

        // Built fresh on each call from the queue section: the seven configured fields are
        // followed by an empty string and false supplied here.
        return new QueueDescription(

                printerCapabilitiesList.getQueue().getQueueId(),
                printerCapabilitiesList.getQueue().getQueueFriendlyName(),
                printerCapabilitiesList.getQueue().getQueueFriendlyAnnotation(),
                printerCapabilitiesList.getQueue().getPrinterFriendlyName(),
                printerCapabilitiesList.getQueue().getPrinterFriendlyAnnotation(),
                printerCapabilitiesList.getQueue().getPrinterLocation(),
                printerCapabilitiesList.getQueue().getPrintApplicationUrl(),
                "",
                false
        );

    }

    /**
     * Returns the capabilities of a stub printer
     *
     * @return The capabilities of a stub printer
     */
    public Capability[] getCapabilities() {
        // Vector.copyInto fills a new array of the vector's current size, so the returned array is
        // independent of the vector, although the Capability objects themselves are shared.
        Capability[] printerCapabilities = new Capability[this.vector.size()];
        this.vector.copyInto(printerCapabilities);
        return printerCapabilities;
    }

    /**
     * Returns the settingTraitsMap
     *
     * @return Map
     */
    public Map<Class<? extends PublisherSetting<?, ?, ?>>, PublisherSettingTraits<?>> getSettingTraitsMap() {

        // Delegates to the factory, which the constructor sets at the end of collectPrintCaps
        // before any caller can reach this method.
        return this.createSettingsFromCapabilities();
    }

    /**
     * Returns a HashMap that maps a PublisherSettingGroup to a PublisherSettingGroupTraits instance.
     *
     * @return Map
     */
    public Map<Class<? extends PublisherSettingGroup<?>>, PublisherSettingGroupTraits> getSettingGroupTraitsMap() {
        // Builds the folder group on the first call and caches it; later calls return the cached
        // map, including the calls that createFoldProgramCatalogue makes once per program. The
        // check uses the FolderSettingGroup key, the only key this class ever puts into the map.
        return (this.settingGroupTraitsMap.get(FolderSettingGroup.class) == null)
                ? this.createSettingGroupFromCapabilities()
                : this.settingGroupTraitsMap;
    }

    /**
     * Creates all setting traits from the printer's capabilities.
     *
     * @return Map
     */
    private Map<Class<? extends PublisherSetting<?, ?, ?>>, PublisherSettingTraits<?>> createSettingsFromCapabilities() {
        return this.factory.getSettingCollection();
    }

    /**
     * Creates all setting group traits from the printer's capabilities.
     *
     * @return Map
     */
    private Map<Class<? extends PublisherSettingGroup<?>>, PublisherSettingGroupTraits> createSettingGroupFromCapabilities() {

        // The factory creates the thirteen folder settings in this fixed order. They become the
        // group's settings, with an empty constraint array, stored under FolderSettingGroup.
        List<PublisherSetting<?,?,?>> settingList = new ArrayList<>();

        settingList.add(this.factory.createSetting(FoldMode.class));
        settingList.add(this.factory.createSetting(FoldDelivery.class));
        settingList.add(this.factory.createSetting(FoldMethod.class));
        settingList.add(this.factory.createSetting(FoldPacketLength.class));
        settingList.add(this.factory.createSetting(FoldPacketLengthOption.class));
        settingList.add(this.factory.createSetting(FoldPacketWidth.class));
        settingList.add(this.factory.createSetting(FoldPacketWidthOption.class));
        settingList.add(this.factory.createSetting(BindingStrip.class));
        settingList.add(this.factory.createSetting(BindingStripOption.class));
        settingList.add(this.factory.createSetting(FoldType.class));
        settingList.add(this.factory.createSetting(FoldOrientation.class));
        settingList.add(this.factory.createSetting(FoldProgramName.class));
        settingList.add(this.factory.createSetting(FoldLegendPosition.class));

        this.settingGroupTraitsMap.put(FolderSettingGroup.class, 
                new PublisherSettingGroupTraits(settingList.toArray(new PublisherSetting[settingList.size()]), new PublisherSettingConstraint[]{}));

        return this.settingGroupTraitsMap;
    }

    /**
     * This getter and the two below it read their ID lists from the media section on every call,
     * with no mapping through StubLookupSetting.
     */
    public List<String> getUnFoldableMediaType() {
         return printerCapabilitiesList.getMedia().getUnFoldableMediaTypeID();
    }

    public List<String> getUnFoldableMediaSize() {
         return printerCapabilitiesList.getMedia().getUnFoldableRollSizeID();
    }
    
    public List<String> getUnTDTAbleMediaType() {
         return printerCapabilitiesList.getMedia().getUnTDTAbleMediaTypeID();
    }
    
    /**
     * Maps each emulation type through StubLookupSetting, keeping order; the result is the
     * supported list of the emulation capability.
     */
    private String[] collectSuportedValues(List<EmulationType> suportedValuesList) {

        List<String> stringList = new ArrayList<>(suportedValuesList.size());

        for (EmulationType type : suportedValuesList) {
            stringList.add(StubLookupSetting.lookupSetting(type.value()));
        }
        return stringList.toArray(new String[stringList.size()]);
    }

    /**
     * Each parameter set comes from its class's defaults() and the loaded configuration is not
     * read here, so configured emulation defaults shape only the capabilities, not these
     * parameters.
     */
    public EmulationParameters EmulationParameters() {

        HpglParameters hpglParameters = HpglParameters.defaults();
        Hpgl2Parameters hpgl2Parameters = Hpgl2Parameters.defaults();
        CalcompParameters calcompParameters = CalcompParameters.defaults();
        TiffParameters tiffParameters = TiffParameters.defaults();
        PdfParameters pdfParameters = PdfParameters.defaults();

        return new EmulationParameters(hpglParameters, hpgl2Parameters, calcompParameters, tiffParameters, pdfParameters, -1);

    }

    /**
     * Converts each configured emulation type with Emulation.valueOf on its raw value, not through
     * StubLookupSetting. If any read or conversion throws, the whole list is discarded and
     * Emulation.defaults() is returned.
     */
    public Emulation[] getSupportedEmulations() {
        Emulation[] supportedEmulations;
        try {
            List<EmulationType> emulationList = printerCapabilitiesList.getEmulationCaps().getType().getSupportedValue();
            List<Emulation> stringList = new ArrayList<>(emulationList.size());
            for (EmulationType type : emulationList) {
                stringList.add(Emulation.valueOf(type.value()));
            }
            supportedEmulations = stringList.toArray(new Emulation[stringList.size()]);
        } catch (Exception e) {
            supportedEmulations = Emulation.defaults();
        }
        return supportedEmulations;
    }

    /**
     * Each configured fold program becomes a FoldProgram with its own FolderSettingGroup. The
     * group is built from the cached folder traits and then set with the program's fold type, fold
     * method, legend position when present, packet width converted with mmToUnit, and name. Enum
     * values are matched with valueOf on the raw configured strings.
     */
    public FoldProgramCatalogue createFoldProgramCatalogue() {
        List<FoldProgram> foldProgramList = new ArrayList<>();
        FoldProgramCatalog stubFoldProgramCatalog = printerCapabilitiesList.getFinishingCaps().getFoldProgramCatalog();
        try {
            // Catalogue entries keep configuration order, and each program gets a fresh group, so
            // setting values on one never touches another.
            for(StubFoldProgram program : stubFoldProgramCatalog.getFoldProgram()) {

                FolderSettingGroup fsg = new FolderSettingGroup(this.getSettingGroupTraitsMap().get(FolderSettingGroup.class));

                FoldType.Value foldTypeValue = FoldType.Value.valueOf(program.getFoldType().value());
                FoldType foldType = fsg.getSetting(FoldType.class);
                fsg.setSetting(foldType.createNewValue(foldTypeValue));

                FoldMethod.Value foldMethodValue = FoldMethod.Value.valueOf(program.getFoldMethod().value());
                FoldMethod foldMethod = fsg.getSetting(FoldMethod.class);
                fsg.setSetting(foldMethod.createNewValue(foldMethodValue));

                if (program.getLegendPosition() != null){
                    FoldLegendPosition.Value legendPositionValue = FoldLegendPosition.Value.valueOf(program.getLegendPosition().value());
                    FoldLegendPosition legendPosition = fsg.getSetting(FoldLegendPosition.class);
                    fsg.setSetting(legendPosition.createNewValue(legendPositionValue));
                }

                int foldPackageWidthValue = SettingUnits.mmToUnit(program.getFoldPackageWidth());
                FoldPacketWidth width = fsg.getSetting(FoldPacketWidth.class);
                fsg.setSetting(width.createNewValue(foldPackageWidthValue));

                FoldProgramName programName = fsg.getSetting(FoldProgramName.class);
                fsg.setSetting(programName.createNewValue(program.getFoldProgramName()));

                FoldProgram foldProgram = new FoldProgram( program.getFoldProgramName(), fsg );
                foldProgramList.add(foldProgram);
            }
        } catch (PublisherUnsupportedSettingException ex) {

        }
        // A PublisherUnsupportedSettingException ends the loop; the programs added before it are
        // kept and the catalogue is still built from them.
        FoldProgramCatalogue catalogue =  new FoldProgramCatalogue(foldProgramList.toArray(new FoldProgram[0]));


        // The finisher description is optional. When present, its eight fields are copied in
        // constructor order into a FinisherDescription attached to the catalogue.
        if (this.printerCapabilitiesList.getFinishingCaps().getFoldProgramCatalog().getFinisherDescription() != null) {

            StubFinisherDescription stufFinisherDescription = stubFoldProgramCatalog.getFinisherDescription();

            FinisherDescription finisherDescription = new FinisherDescription(
                    stufFinisherDescription.getFinisherInfo(),
                    stufFinisherDescription.getFinisherKey(),
                    stufFinisherDescription.getFinisherLocation(),
                    stufFinisherDescription.getFinisherMakeAndModel(),
                    stufFinisherDescription.getFinisherModel(),
                    stufFinisherDescription.getFinisherName(),
                    stufFinisherDescription.getFinisherType(),
                    stufFinisherDescription.getFinisherVersion());

            catalogue.setFinisherDescription(finisherDescription);
        }

        return catalogue;
    }

}
