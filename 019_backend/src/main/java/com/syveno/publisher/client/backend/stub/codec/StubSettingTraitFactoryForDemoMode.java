/*
 * Builds a table for demo mode that maps each publisher setting class to its traits object, and
 * then serves those traits and settings created from them. The traits object holds a default
 * value, the allowed values or a numeric range, display names and a trait name. The constructor
 * fills the table through buildSettingTraits. Most discrete entries go through
 * createDiscreteTraits, which uses reflection to turn each stub capability enum into a plugin
 * enum: it calls the stub's value() and passes the result to the plugin enum's valueOf. Value
 * names come from getValueNameMap and the SettingsTranslator. Numeric entries are built from min,
 * max and default numbers, several of them converted from millimetres by SettingUnits.mmToUnit,
 * and a few entries use fixed values instead of the configuration.
 */
package com.syveno.publisher.client.backend.stub.codec;

import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels.StubPrinterModel;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.configuration.PrinterConfiguration;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.StubCutMethod;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.StubCutSheetOrientation;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.StubFoldDelivery;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.StubFoldMethod;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.StubFoldMode;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.StubFoldOrientation;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.StubFoldType;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.StubOption;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.StubOutputDelivery;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.finishing.StubTopFoldedPacket;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.image.StubCADOrientation;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.image.StubExtraRotation;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.image.StubImageOrientationType;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.image.StubLegendPosition;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.image.StubLegendPositionMode;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.job.StubDocBox;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.job.StubDocBoxMode;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.job.StubReverseOrder;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.layout.StubImageAlignment;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.layout.StubMirrorMode;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering.StubPrintContent;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering.StubQuality;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering.StubRederingMode;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering.StubRenderingPrintTarget;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.rendering.StubTonerSaving;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.stamping.StubFontStyleType;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.stamping.StubFontType;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.stamping.StubStampMode;
import com.syveno.publisher.client.backend.stub.codec.stub_print_capabilities.stamping.StubStampPositionType;
import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingException;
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
import com.syveno.publisher.client.data.setting.definition.IPFTXAccountingOption;
import com.syveno.publisher.client.data.setting.definition.ImageAlignmentSetting;
import com.syveno.publisher.client.data.setting.definition.ImageOrientation;
import com.syveno.publisher.client.data.setting.definition.LegendDetectionTimeOut;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.PrintContent;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.setting.definition.ReverseOrder;
import com.syveno.publisher.client.data.setting.definition.SettingFactory;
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
import com.syveno.publisher.client.data.setting.traits.BasicAccountingOptionTraits;
import com.syveno.publisher.client.data.setting.traits.BindingStripOptionTraits;
import com.syveno.publisher.client.data.setting.traits.BindingStripTraits;
import com.syveno.publisher.client.data.setting.traits.CadOrientationModeTraits;
import com.syveno.publisher.client.data.setting.traits.CorrectionModeTraits;
import com.syveno.publisher.client.data.setting.traits.CutMethodTraits;
import com.syveno.publisher.client.data.setting.traits.CutSheetOrientationTraits;
import com.syveno.publisher.client.data.setting.traits.DeviceEmulationModeTraits;
import com.syveno.publisher.client.data.setting.traits.DocBoxModeTraits;
import com.syveno.publisher.client.data.setting.traits.DocBoxTraits;
import com.syveno.publisher.client.data.setting.traits.FoldDeliveryTraits;
import com.syveno.publisher.client.data.setting.traits.FoldLegendPositionTraits;
import com.syveno.publisher.client.data.setting.traits.FoldMethodTraits;
import com.syveno.publisher.client.data.setting.traits.FoldModeTraits;
import com.syveno.publisher.client.data.setting.traits.FoldOrientationTraits;
import com.syveno.publisher.client.data.setting.traits.FoldPacketLengthOptionTraits;
import com.syveno.publisher.client.data.setting.traits.FoldPacketLengthRangeTraits;
import com.syveno.publisher.client.data.setting.traits.FoldPacketWidthOptionTraits;
import com.syveno.publisher.client.data.setting.traits.FoldPacketWidthTraits;
import com.syveno.publisher.client.data.setting.traits.FoldProgramNameTraits;
import com.syveno.publisher.client.data.setting.traits.FoldTypeTraits;
import com.syveno.publisher.client.data.setting.traits.IPFTXAccountingOptionTraits;
import com.syveno.publisher.client.data.setting.traits.ImageAlignmentTraits;
import com.syveno.publisher.client.data.setting.traits.ImageOrientationTraits;
import com.syveno.publisher.client.data.setting.traits.LegendDetectionTimeOutTraits;
import com.syveno.publisher.client.data.setting.traits.LegendPositionModeTraits;
import com.syveno.publisher.client.data.setting.traits.LegendPositionTraits;
import com.syveno.publisher.client.data.setting.traits.MirrorModeTraits;
import com.syveno.publisher.client.data.setting.traits.OutputDeliveryTraits;
import com.syveno.publisher.client.data.setting.traits.PrintContentTraits;
import com.syveno.publisher.client.data.setting.traits.QualityTraits;
import com.syveno.publisher.client.data.setting.traits.RenderingModeTraits;
import com.syveno.publisher.client.data.setting.traits.RenderingPrintTargetTraits;
import com.syveno.publisher.client.data.setting.traits.ReverseOrderTraits;
import com.syveno.publisher.client.data.setting.traits.StampFontColorComponentTraits;
import com.syveno.publisher.client.data.setting.traits.StampFontSizeTraits;
import com.syveno.publisher.client.data.setting.traits.StampFontStyleTraits;
import com.syveno.publisher.client.data.setting.traits.StampFontTraits;
import com.syveno.publisher.client.data.setting.traits.StampHorizontalShiftTraits;
import com.syveno.publisher.client.data.setting.traits.StampKeywordTraits;
import com.syveno.publisher.client.data.setting.traits.StampModeTraits;
import com.syveno.publisher.client.data.setting.traits.StampPositionTraits;
import com.syveno.publisher.client.data.setting.traits.StampRotationAngleTraits;
import com.syveno.publisher.client.data.setting.traits.StampVerticalShiftTraits;
import com.syveno.publisher.client.data.setting.traits.TonerSavingTraits;
import com.syveno.publisher.client.data.setting.traits.TopFoldedPacketTraits;
import com.syveno.publisher.client.data.settings.ImageAlignment;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The traits table is filled entirely during construction, and afterwards the class itself only
 * reads it. getSettingCollection hands out the map instance itself, so callers can still change
 * it.
 */
public class StubSettingTraitFactoryForDemoMode {
    /**
     * Used only by createSetting, which pairs a setting class with the traits stored for that
     * class.
     */
    private final SettingFactory settingFactory = new SettingFactory();

    /**
     * Keyed by setting class. A stored value can be null when reflective construction in
     * createDiscreteTraits failed, so a key being present does not guarantee usable traits.
     */
    private final Map<Class<? extends PublisherSetting<?, ?, ?>>, PublisherSettingTraits<?>> traitsMap;

    /**
     * Built from the printer model before the table is filled. getValueNameMap reads it for every
     * discrete setting that passes a class name, so it must be assigned before buildSettingTraits
     * runs.
     */
    private SettingsTranslator settingsTranslator;

    public StubSettingTraitFactoryForDemoMode(final PrinterConfiguration printerCapabilities,
            final StubPrinterModel printerModel) {

        // This must come first. Entries such as Quality, RenderingMode and FoldType ask the
        // translator for display names, and a null translator at that point would throw a
        // NullPointerException out of the constructor.
        this.settingsTranslator = new SettingsTranslator(printerModel);

        // Created before buildSettingTraits because that method writes straight into this map.
        traitsMap = new HashMap<>();
        // Any runtime exception raised while building is rethrown and aborts construction, so the
        // caller never receives a partly filled factory. One example is a null capability node in
        // the configuration.
        buildSettingTraits(printerCapabilities);

    }

    /**
     * Every entry follows one of three patterns. Discrete settings are mapped from the
     * configuration's default and supported stub enums. Numeric ranges are read from min, max and
     * default numbers. Fixed entries are not read from the configuration at all. The entries do
     * not depend on one another, so their order matters only in that a failure stops all later
     * puts.
     */
    private void buildSettingTraits(final PrinterConfiguration printerCapabilities) {

        // The catch only logs and rethrows. The method declares no checked exceptions, so what
        // arrives here is a runtime exception, typically a NullPointerException from a missing
        // capability branch in the getter chains below.
        try {
            // The two name arguments play separate roles. The simple class name prefixes the
            // translation keys, giving "Quality." followed by each constant name. "Print mode"
            // becomes the trait name.
            traitsMap.put(Quality.class,
                    createDiscreteTraits(
                            printerCapabilities.getRendering().getPrintQuality().getDefaultValue(),
                            printerCapabilities.getRendering().getPrintQuality().getSupportedValue(),
                            Quality.Value.values(),
                            StubQuality.class,
                            Quality.Value.class,
                            QualityTraits.class,
                            Quality.class.getSimpleName(),
                            "Print mode"));

            // Same pattern as Quality. The StubRederingMode default and supported list become
            // RenderingMode.Value entries, their names are looked up under "RenderingMode." keys,
            // and the trait is named "Color mode".
            traitsMap.put(RenderingMode.class,
                    createDiscreteTraits(
                            printerCapabilities.getRendering().getRenderingMode().getDefaultValue(),
                            printerCapabilities.getRendering().getRenderingMode().getSupportedValue(),
                            RenderingMode.Value.values(),
                            StubRederingMode.class,
                            RenderingMode.Value.class,
                            RenderingModeTraits.class,
                            RenderingMode.class.getSimpleName(), "Color mode"));

            // Fixed, not read from the configuration. The default is TopRight, every
            // FoldLegendPosition.Value constant is allowed, and the names are written by hand
            // instead of coming from the translator. The double-brace block is an anonymous
            // HashMap subclass whose initialiser fills the map before the map reaches the traits
            // constructor.
            traitsMap.put(
                    FoldLegendPosition.class,
                    new FoldLegendPositionTraits(
                            FoldLegendPosition.Value.TopRight,
                            new HashMap<FoldLegendPosition.Value, String>() {
                                {
                                    put(FoldLegendPosition.Value.TopRight, "TopRight");
                                    put(FoldLegendPosition.Value.TopLeft, "TopLeft");
                                    put(FoldLegendPosition.Value.BottomRight, "BottomRight");
                                    put(FoldLegendPosition.Value.BottomLeft, "BottomLeft");
                                }
                            }, FoldLegendPosition.Value.values(),
                            "FoldLegendPosition"));

            // Print target has its own helper because the configuration may carry no print-target
            // node. The other rendering entries dereference their nodes without a check.
            traitsMap.put(RenderingPrintTarget.class, createPrintTargetTraits(printerCapabilities));

            // Names are looked up under "PrintContent." keys, and the trait is named "Print
            // optimization".
            traitsMap.put(
                    PrintContent.class,
                    createDiscreteTraits(
                            printerCapabilities.getRendering().getPrintContent().getDefaultValue(),
                            printerCapabilities.getRendering().getPrintContent().getSupportedValue(),
                            PrintContent.Value.values(),
                            StubPrintContent.class,
                            PrintContent.Value.class,
                            PrintContentTraits.class,
                            PrintContent.class.getSimpleName(),
                            "Print optimization"));

            // Both name arguments are null. The value names are therefore the plain toString of
            // each TopFoldedPacket.Value, and the trait name falls back to the simple name of
            // TopFoldedPacketTraits.
            traitsMap.put(TopFoldedPacket.class, createDiscreteTraits(
                    printerCapabilities.getFinishingCaps().getTopFoldedPacket().getDefaultValue(),
                    printerCapabilities.getFinishingCaps().getTopFoldedPacket().getSupportedValue(),
                    TopFoldedPacket.Value.values(), StubTopFoldedPacket.class, TopFoldedPacket.Value.class,
                    TopFoldedPacketTraits.class, null, null));

            // Names are translated under "OutputDelivery." keys, and the trait is named "Delivery
            // destination".
            traitsMap.put(OutputDelivery.class,
                    createDiscreteTraits(
                            printerCapabilities.getFinishingCaps().getOutputDelivery().getDefaultValue(),
                            printerCapabilities.getFinishingCaps().getOutputDelivery().getSupportedValue(),
                            OutputDelivery.Value.values(),
                            StubOutputDelivery.class,
                            OutputDelivery.Value.class,
                            OutputDeliveryTraits.class,
                            OutputDelivery.class.getSimpleName(),
                            "Delivery destination"));

            // CAD orientation and image orientation read the same imageOrientation capability node
            // but different children: getCadOrientation here, getOrientationType further down.
            traitsMap.put(
                    CadOrientationMode.class,
                    createDiscreteTraits(printerCapabilities.getImage().getImageOrientation().getCadOrientation()
                            .getDefaultValue(), printerCapabilities.getImage().getImageOrientation().getCadOrientation()
                            .getSupportedValue(), CadOrientationMode.Value.values(), StubCADOrientation.class,
                            CadOrientationMode.Value.class, CadOrientationModeTraits.class, null, null));

            // Only the manual-position child of the legend capability feeds this setting. Its
            // getLegendMode sibling feeds LegendPositionMode below.
            traitsMap.put(
                    LegendPosition.class,
                    createDiscreteTraits(printerCapabilities.getImage().getLegendPosition().getManualPosition()
                            .getDefaultValue(), printerCapabilities.getImage().getLegendPosition().getManualPosition()
                            .getSupportedValue(), LegendPosition.Value.values(), StubLegendPosition.class,
                            LegendPosition.Value.class, LegendPositionTraits.class, null, null));

            // not taken from the printer configuration
            traitsMap.put(LegendDetectionTimeOut.class, new LegendDetectionTimeOutTraits());

            // Reads the same legendPosition node as LegendPosition, through its legend-mode child.
            // Names are untranslated toString results.
            traitsMap.put(
                    LegendPositionMode.class,
                    createDiscreteTraits(printerCapabilities.getImage().getLegendPosition().getLegendMode()
                            .getDefaultValue(), printerCapabilities.getImage().getLegendPosition().getLegendMode()
                            .getSupportedValue(), LegendPositionMode.Value.values(), StubLegendPositionMode.class,
                            LegendPositionMode.Value.class, LegendPositionModeTraits.class, null, null));

            // The orientation-type child of imageOrientation supplies these values. Both name
            // arguments are null, so the trait is named ImageOrientationTraits.
            traitsMap.put(
                    ImageOrientation.class,
                    createDiscreteTraits(printerCapabilities.getImage().getImageOrientation().getOrientationType()
                            .getDefaultValue(), printerCapabilities.getImage().getImageOrientation().getOrientationType()
                            .getSupportedValue(), ImageOrientation.Value.values(), StubImageOrientationType.class,
                            ImageOrientation.Value.class, ImageOrientationTraits.class, null, null));

            // Unlike its neighbours, the plugin enum here is the top-level ImageAlignment rather
            // than a nested Value type, while the table key is ImageAlignmentSetting. valueOf is
            // therefore resolved on ImageAlignment.
            traitsMap.put(
                    ImageAlignmentSetting.class,
                    createDiscreteTraits(
                            printerCapabilities.getLayout().getImageAlignment().getDefaultValue(),
                            printerCapabilities.getLayout().getImageAlignment().getSupportedValue(),
                            ImageAlignment.values(),
                            StubImageAlignment.class,
                            ImageAlignment.class,
                            ImageAlignmentTraits.class,
                            null,
                            null));

            // The mirror capability maps onto MirrorMode.Value. Names are toString results.
            traitsMap.put(MirrorMode.class,
                    createDiscreteTraits(
                            printerCapabilities.getLayout().getMirror().getDefaultValue(),
                            printerCapabilities.getLayout().getMirror().getSupportedValue(),
                            MirrorMode.Value.values(),
                            StubMirrorMode.class,
                            MirrorMode.Value.class,
                            MirrorModeTraits.class,
                            null,
                            null));

            // The cut method comes from the finishing capabilities, with untranslated names and
            // the trait name CutMethodTraits.
            traitsMap.put(CutMethod.class, createDiscreteTraits(printerCapabilities.getFinishingCaps().getCutMethod()
                    .getDefaultValue(),
                    printerCapabilities.getFinishingCaps().getCutMethod().getSupportedValue(), CutMethod.Value.values(),
                    StubCutMethod.class, CutMethod.Value.class, CutMethodTraits.class, null, null));

            // Same finishing node as CutMethod, through its cut-sheet-orientation child.
            traitsMap.put(
                    CutSheetOrientation.class,
                    createDiscreteTraits(printerCapabilities.getFinishingCaps().getCutSheetOrientation().
                            getDefaultValue(),
                            printerCapabilities.getFinishingCaps().getCutSheetOrientation().getSupportedValue(),
                            CutSheetOrientation.Value.values(), StubCutSheetOrientation.class,
                            CutSheetOrientation.Value.class,
                            CutSheetOrientationTraits.class, null, null));

            // Names are translated under "FoldType." keys, and the trait is named "Fold type".
            traitsMap.put(FoldType.class, createDiscreteTraits(
                    printerCapabilities.getFinishingCaps().getFold().getDefaultValue(),
                    printerCapabilities.getFinishingCaps().getFold().getSupportedValue(),
                    FoldType.Value.values(),
                    StubFoldType.class,
                    FoldType.Value.class,
                    FoldTypeTraits.class,
                    FoldType.class.getSimpleName(), "Fold type"));

            // Fold mode is mapped the same way, with untranslated names.
            traitsMap.put(FoldMode.class,
                    createDiscreteTraits(printerCapabilities.getFinishingCaps().getFoldMode().getDefaultValue(),
                            printerCapabilities.getFinishingCaps().getFoldMode().getSupportedValue(),
                            FoldMode.Value.values(),
                            StubFoldMode.class,
                            FoldMode.Value.class,
                            FoldModeTraits.class,
                            null, null));

            // Fold orientation is mapped the same way, with untranslated names.
            traitsMap.put(
                    FoldOrientation.class,
                    createDiscreteTraits(
                            printerCapabilities.getFinishingCaps().getFoldOrientation().getDefaultValue(),
                            printerCapabilities.getFinishingCaps().getFoldOrientation().getSupportedValue(),
                            FoldOrientation.Value.values(),
                            StubFoldOrientation.class,
                            FoldOrientation.Value.class,
                            FoldOrientationTraits.class,
                            null,
                            null));

            // Names are translated under "FoldDelivery." keys, and the trait is named "Fold
            // Delivery".
            traitsMap.put(FoldDelivery.class,
                    createDiscreteTraits(printerCapabilities.getFinishingCaps().getFoldDelivery().getDefaultValue(),
                            printerCapabilities.getFinishingCaps().getFoldDelivery().getSupportedValue(),
                            FoldDelivery.Value.values(),
                            StubFoldDelivery.class,
                            FoldDelivery.Value.class,
                            FoldDeliveryTraits.class,
                            FoldDelivery.class.getSimpleName(),
                            "Fold Delivery"));

            // The trait name "Fold method " keeps its trailing space. Only a null traitName
            // triggers the class-name fallback, so the string is used exactly as passed.
            traitsMap.put(
                    FoldMethod.class,
                    createDiscreteTraits(printerCapabilities.getFinishingCaps().getFoldMethod().getDefaultValue(),
                            printerCapabilities.getFinishingCaps().getFoldMethod().getSupportedValue(),
                            FoldMethod.Value.values(),
                            StubFoldMethod.class,
                            FoldMethod.Value.class,
                            FoldMethodTraits.class,
                            FoldMethod.class.getSimpleName(), "Fold method "));

            // Range traits take a label, an Integer pair {min, max} and a default. All three
            // numbers pass through SettingUnits.mmToUnit, so the range and the default end up in
            // the same converted unit.
            traitsMap.put(FoldPacketLength.class,
                    new FoldPacketLengthRangeTraits(
                            "Length",
                            new Integer[] {
                                    SettingUnits.mmToUnit(printerCapabilities.getFinishingCaps().getFoldLength()
                                            .getMinNumber()),
                                    SettingUnits.mmToUnit(printerCapabilities.getFinishingCaps().getFoldLength()
                                            .getMaxNumber()) },
                            SettingUnits.mmToUnit(printerCapabilities.getFinishingCaps().getFoldLength()
                                    .getDefaultNumber())));

            // Built the same way as the fold length, from the getFoldWidth node, with every number
            // converted by mmToUnit.
            traitsMap.put(FoldPacketWidth.class, new FoldPacketWidthTraits(
                    "Width",
                    new Integer[] {
                            SettingUnits.mmToUnit(printerCapabilities.getFinishingCaps().getFoldWidth()
                                    .getMinNumber()),
                            SettingUnits.mmToUnit(printerCapabilities.getFinishingCaps().getFoldWidth()
                                    .getMaxNumber()) },
                    SettingUnits.mmToUnit(printerCapabilities.getFinishingCaps().getFoldWidth()
                            .getDefaultNumber())));

            // Same label, range and default layout as the fold packet traits, read from the
            // binding-strip node and converted by mmToUnit.
            traitsMap.put(BindingStrip.class, new BindingStripTraits(
                    "Binding strip",
                    new Integer[] {
                            SettingUnits.mmToUnit(printerCapabilities.getFinishingCaps().getBindingStrip()
                                    .getMinNumber()),
                            SettingUnits.mmToUnit(printerCapabilities.getFinishingCaps().getBindingStrip()
                                    .getMaxNumber()) },
                    SettingUnits.mmToUnit(printerCapabilities.getFinishingCaps().getBindingStrip()
                            .getDefaultNumber())));

            // The stamp mode comes from the stamping capabilities, with untranslated names.
            traitsMap.put(
                    StampMode.class,
                    createDiscreteTraits(printerCapabilities.getStamping().getMode().getDefaultValue(),
                            printerCapabilities.getStamping().getMode().getSupportedValue(), StampMode.Value.values(),
                            StubStampMode.class, StampMode.Value.class, StampModeTraits.class, null, null));

            // Uses the two-argument overload, so nothing is read from the configuration. Every
            // StampKeyword.Value is allowed, the first constant is the default, and names are
            // toString results.
            traitsMap.put(StampKeyword.class, createDiscreteTraits(
                    StampKeyword.Value.values(), StampKeywordTraits.class));

            // A class name is given but the trait name is null. Values are translated under
            // "StampFont." keys, and the trait name falls back to StampFontTraits.
            traitsMap.put(StampFont.class, createDiscreteTraits(
                    printerCapabilities.getStamping().getFont().getDefaultValue(),
                    printerCapabilities.getStamping().getFont().getSupportedValue(),
                    StampFont.Value.values(),
                    StubFontType.class,
                    StampFont.Value.class,
                    StampFontTraits.class,
                    StampFont.class.getSimpleName(), null));

            // The stamp font style is mapped from StubFontStyleType, with untranslated names.
            traitsMap.put(
                    StampFontStyle.class,
                    createDiscreteTraits(printerCapabilities.getStamping().getFontStyle().getDefaultValue(),
                            printerCapabilities.getStamping().getFontStyle().getSupportedValue(),
                            StampFontStyle.Value.values(), StubFontStyleType.class, StampFontStyle.Value.class,
                            StampFontStyleTraits.class, null, null));

            // Font size numbers are passed as read, with no mmToUnit conversion. This constructor
            // takes the default first, then {min, max}, then the name, which is a different order
            // from the fold range traits above.
            traitsMap.put(StampFontSize.class, new StampFontSizeTraits(printerCapabilities.getStamping().getFontSize()
                    .getDefaultNumber(), new Integer[] {
                    printerCapabilities.getStamping().getFontSize().getMinNumber(),
                    printerCapabilities.getStamping().getFontSize().getMaxNumber(), },
                    StampFontSize.class.getSimpleName()));

            // Rotation angle numbers are likewise unconverted, with the argument order default,
            // {min, max}, name.
            traitsMap.put(StampRotationAngle.class, new StampRotationAngleTraits(printerCapabilities.getStamping()
                    .getAngle().getDefaultNumber(), new Integer[] {
                    printerCapabilities.getStamping().getAngle().getMinNumber(),
                    printerCapabilities.getStamping().getAngle().getMaxNumber(), },
                    StampRotationAngle.class.getSimpleName()));

            // The stamp position is mapped from StubStampPositionType, with untranslated names.
            traitsMap.put(
                    StampPosition.class,
                    createDiscreteTraits(printerCapabilities.getStamping().getPosition().getDefaultValue(),
                            printerCapabilities.getStamping().getPosition().getSupportedValue(),
                            StampPosition.Value.values(), StubStampPositionType.class, StampPosition.Value.class,
                            StampPositionTraits.class, null, null));

            // A single traits entry covers StampFontColorComponent, and its default and bounds
            // come from the red channel alone. The green and blue capability values are not read
            // here.
            traitsMap.put(StampFontColorComponent.class, new StampFontColorComponentTraits(printerCapabilities
                    .getStamping().getFontColor().getRed().getDefaultNumber(), new Integer[] {
                    printerCapabilities.getStamping().getFontColor().getRed().getMinNumber(),
                    printerCapabilities.getStamping().getFontColor().getRed().getMaxNumber(), },
                    StampFontColorComponent.class.getSimpleName()));

            // Shift traits take the default, min and max as three separate arguments rather than
            // an array. Each is converted from millimetres.
            traitsMap.put(StampHorizontalShift.class, new StampHorizontalShiftTraits(
                    SettingUnits.mmToUnit(printerCapabilities.getStamping().getShift().getHorizontal()
                            .getDefaultNumber()),
                    SettingUnits.mmToUnit(printerCapabilities.getStamping().getShift().getHorizontal().getMinNumber()),
                    SettingUnits.mmToUnit(printerCapabilities.getStamping().getShift().getHorizontal().getMaxNumber())));

            // CorrectionMode is derived from the extraRotation child of imageOrientation, which is
            // a third child of the node also used by the CAD and orientation-type entries.
            traitsMap.put(
                    CorrectionMode.class,
                    createDiscreteTraits(printerCapabilities.getImage().getImageOrientation().getExtraRotation()
                            .getDefaultValue(), printerCapabilities.getImage().getImageOrientation()
                            .getExtraRotation().getSupportedValue(), CorrectionMode.Value.values(),
                            StubExtraRotation.class, CorrectionMode.Value.class, CorrectionModeTraits.class, null, null));

            // Mirrors the horizontal shift, reading the vertical child of the same shift node,
            // with each number converted by mmToUnit.
            traitsMap.put(StampVerticalShift.class, new StampVerticalShiftTraits(
                    SettingUnits.mmToUnit(printerCapabilities.getStamping().getShift().getVertical().getDefaultNumber()),
                    SettingUnits.mmToUnit(printerCapabilities.getStamping().getShift().getVertical().getMinNumber()),
                    SettingUnits.mmToUnit(printerCapabilities.getStamping().getShift().getVertical().getMaxNumber())));

            // DocBox and DocBoxMode both come from the job's smartInbox node, through its docBox
            // and mode children.
            traitsMap.put(
                    DocBox.class,
                    createDiscreteTraits(printerCapabilities.getJob().getSmartInbox().getDocBox().getDefaultValue(),
                            printerCapabilities.getJob().getSmartInbox().getDocBox().getSupportedValue(),
                            DocBox.Value.values(), StubDocBox.class, DocBox.Value.class, DocBoxTraits.class, null, null));
            // The mode child of smartInbox, with untranslated names.
            traitsMap.put(
                    DocBoxMode.class,
                    createDiscreteTraits(printerCapabilities.getJob().getSmartInbox().getMode().getDefaultValue(),
                            printerCapabilities.getJob().getSmartInbox().getMode().getSupportedValue(),
                            DocBoxMode.Value.values(), StubDocBoxMode.class, DocBoxMode.Value.class,
                            DocBoxModeTraits.class, null, null));

            // Three option settings share StubOption as their source enum. Each maps the stub
            // values into its own Value enum, so each StubOption value() string must match a
            // constant name in all three targets. Otherwise that setting falls back to all of its
            // values.
            traitsMap.put(FoldPacketWidthOption.class, createDiscreteTraits(
                    printerCapabilities.getFinishingCaps().getFoldWidthOption().getDefaultValue(),
                    printerCapabilities.getFinishingCaps().getFoldWidthOption().getSupportedValue(),
                    FoldPacketWidthOption.Value.values(), StubOption.class, FoldPacketWidthOption.Value.class,
                    FoldPacketWidthOptionTraits.class, null, null));

            // Uses StubOption in the same way as the width option, from the fold-length-option
            // node.
            traitsMap.put(FoldPacketLengthOption.class,
                    createDiscreteTraits(printerCapabilities.getFinishingCaps().getFoldLengthOption().getDefaultValue(),
                            printerCapabilities.getFinishingCaps().getFoldLengthOption().getSupportedValue(),
                            FoldPacketLengthOption.Value.values(), StubOption.class, FoldPacketLengthOption.Value.class,
                            FoldPacketLengthOptionTraits.class, null, null));

            // Uses StubOption in the same way, from the binding-strip-option node.
            traitsMap.put(BindingStripOption.class, createDiscreteTraits(
                    printerCapabilities.getFinishingCaps().getBindingStripOption().getDefaultValue(),
                    printerCapabilities.getFinishingCaps().getBindingStripOption().getSupportedValue(),
                    BindingStripOption.Value.values(), StubOption.class, BindingStripOption.Value.class,
                    BindingStripOptionTraits.class, null, null));

            // A class name is given but the trait name is null. Values are translated under
            // "TonerSaving." keys, and the trait is named TonerSavingTraits.
            traitsMap.put(
                    TonerSaving.class,
                    createDiscreteTraits(printerCapabilities.getRendering().getTonerSaving().getDefaultValue(),
                            printerCapabilities.getRendering().getTonerSaving().getSupportedValue(),
                            TonerSaving.Value.values(), StubTonerSaving.class, TonerSaving.Value.class,
                            TonerSavingTraits.class, TonerSaving.class.getSimpleName(), null));

            // Reverse order comes from the job capabilities, with untranslated names.
            traitsMap.put(
                    ReverseOrder.class,
                    createDiscreteTraits(printerCapabilities.getJob().getReverseOrder().getDefaultValue(),
                            printerCapabilities.getJob().getReverseOrder().getSupportedValue(),
                            ReverseOrder.Value.values(), StubReverseOrder.class, ReverseOrder.Value.class,
                            ReverseOrderTraits.class, null, null));

            // Fixed accounting options. Every value is allowed and the first constant is the
            // default.
            traitsMap.put(BasicAccountingOption.class, createDiscreteTraits(
                    BasicAccountingOption.Value.values(), BasicAccountingOptionTraits.class));

            // Built the same way as the basic accounting option, over IPFTXAccountingOption.Value.
            traitsMap.put(IPFTXAccountingOption.class, createDiscreteTraits(
                    IPFTXAccountingOption.Value.values(), IPFTXAccountingOptionTraits.class));

            // Device emulation is fixed with default None, an empty names map and a zero-length
            // array of allowed values.
            traitsMap.put(
                    DeviceEmulationMode.class,
                    new DeviceEmulationModeTraits(DeviceEmulationMode.Value.None, new HashMap<DeviceEmulationMode.Value, String>(),
                            new DeviceEmulationMode.Value[0],
                            DeviceEmulationMode.class.getSimpleName()));
            // Arguments are a label, an empty array of program names and the default text "Default
            // Fold Template".
            traitsMap.put(
                    FoldProgramName.class,
                    new FoldProgramNameTraits("FoldProgramName", new CharSequence[0], "Default Fold Template")
            );
        } catch (Exception e) {
            // Logged before the rethrow, so the stack trace is printed even if a caller swallows
            // the exception.
            e.printStackTrace();
            // Rethrown unchanged. Java's precise rethrow lets it leave a method with no throws
            // clause, because only unchecked exceptions can reach this catch.
            throw e;
        }

    }

    /**
     * Builds print-target traits even when the configuration has no print-target node, so the
     * table always gets a RenderingPrintTarget entry.
     */
    private PublisherSettingTraits<?> createPrintTargetTraits(final PrinterConfiguration printerCapabilities) {
        StubRenderingPrintTarget defaultValue;
        List<StubRenderingPrintTarget> supportedValues;
        // Only the print-target node is null-checked. getRendering() itself is dereferenced
        // without a check.
        if (printerCapabilities.getRendering().getPrintTarget() != null) {
            defaultValue = printerCapabilities.getRendering().getPrintTarget().getDefaultValue();
            supportedValues = printerCapabilities.getRendering().getPrintTarget().getSupportedValue();
        } else {
            // The fallback uses the stub DEFAULT as the default and an empty supported list, so
            // the traits end up with zero allowed values. If DEFAULT's value() string names no
            // RenderingPrintTarget.Value constant, collectDefaultValue falls back to the first
            // plugin value.
            defaultValue = StubRenderingPrintTarget.DEFAULT;
            supportedValues = new ArrayList<>();
        }

        // Names are translated under "RenderingPrintTarget." keys, and the trait is named "Print
        // Target".
        return createDiscreteTraits(defaultValue,
                supportedValues,
                RenderingPrintTarget.Value.values(),
                StubRenderingPrintTarget.class,
                RenderingPrintTarget.Value.class,
                RenderingPrintTargetTraits.class,
                RenderingPrintTarget.class.getSimpleName(), "Print Target");
    }

    /**
     * Builds the display names of the given values, translated when a class name is given.
     * 
     * @param className
     *            The prefixed part of the key of translation.
     * @param values
     *            The enum instances from whom retrieve the translation.
     * @return The collected translation.
     */
    private <V extends Enum<V>> Map<V, String> getValueNameMap(final String className, V[] values) {
        // A fresh HashMap on each call, so iteration order is not tied to the order of values.
        final Map<V, String> valueNames = new HashMap<>();

        // With no class name, each value's toString becomes its display name. For an enum that
        // does not override toString, that is the constant name.
        if (null == className) {
            for (final V v : values) {
                valueNames.put(v, v.toString());
            }
        } else {
            for (final V value : values) {
                // The key is the class name, a dot and the constant name. For example, className
                // "Quality" and a constant named X give the key "Quality.X". Whatever the
                // translator returns is stored unchanged.
                valueNames.put(value, settingsTranslator.getTranslation(className + "." + value.name()));
            }
        }
        // Holds one entry per distinct value, so an empty values array yields an empty map.
        return valueNames;
    }

    /**
     * Returns the field itself, not a copy. Changes a caller makes are seen by later
     * getSettingTraits and createSetting calls.
     */
    public Map<Class<? extends PublisherSetting<?, ?, ?>>, PublisherSettingTraits<?>> getSettingCollection() {
        return traitsMap;
    }

    /**
     * Creates a setting instance bound to the traits stored for settingClass.
     */
    public <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> S createSetting(
            Class<S> settingClass) {
        // Null when the class has no entry or its traits failed to build. Null is passed on to the
        // SettingFactory as is.
        T traits = getSettingTraits(settingClass);
        S newSetting = null;
        try {
            // When the factory throws PublisherSettingException, the exception is swallowed and
            // newSetting keeps its null value.
            newSetting = settingFactory.createSetting(settingClass, traits);
        } catch (PublisherSettingException e) {
            // Should not happen if the SettingTraitFactory code is correct.
        }
        // Can therefore be null, and callers must handle that.
        return newSetting;
    }

    /**
     * The cast is unchecked, and the caller's generic types choose T. If the stored object is not
     * a T, the ClassCastException surfaces at the caller's assignment, not in this method.
     */
    public <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> T getSettingTraits(
            Class<S> settingClass) {
        T traits;
        // Returns null both for missing keys and for keys whose stored traits are null.
        if (traitsMap.containsKey(settingClass)) {
            traits = (T) traitsMap.get(settingClass);
        } else {
            traits = null;
        }
        return traits;
    }

    /**
     * Overload for settings not driven by the configuration. Every element of values is allowed,
     * and values[0] is the default.
     */
    private <V, T extends PublisherDiscreteSettingTraits<V, T>> T createDiscreteTraits(final V[] values,
            final Class<T> traitsClazz) {

        // Names are plain toString results and are never translated.
        Map<V, String> names = new HashMap<V, String>();
        for (final V v : values) {
            names.put(v, v.toString());
        }

        T traits;

        // Relies on the first public constructor returned accepting (default value, names map,
        // values array, name string) in that order.
        final Constructor<?>[] constructors = traitsClazz.getConstructors();
        try {
            // An empty values array makes values[0] throw inside the try, so traits becomes null
            // instead of the exception escaping. The trait name is always the traits class's
            // simple name.
            traits = (T) constructors[0].newInstance(values[0], names, values, traitsClazz.getSimpleName());
        } catch (final Exception e) {
            // The null result is stored in traitsMap as is.
            traits = null;
            e.printStackTrace();
        }
        return traits;
    }

    /**
     *
     * This generic method is used to extract the specific list of values to be
     * used for a certain printer configuration from a given list of values. It
     * uses the converter <Class<V>, <T> of the correspondent enum to build the
     * output.
     *
     * @param inputEnums
     *            The input enums from the printer configuration
     * @param outputValues
     *            The default enums for a general implementation e.g. DEMO Mode
     * @param classEnum
     *            The type (stub) of the printer configuration enum
     * @param classValue
     *            The type of the plugin enum for which the method extract the
     *            value
     * @param generic
     *            parameters: <T> = return type, <V> = input enum class for the converter
     * @return T[] the plugin enum values for a specific printer
     */
    private <T extends Enum<T>, V extends Enum<V>> T[] collectSettingsRange(final List<V> inputEnums,
            final T[] outputValues, final Class<V> classEnum, final Class<T> classValue) {
        // Either the converted supported values or, on any reflective failure, the full
        // outputValues.
        T[] values;
        // List: <T> Is the same type of the default array passed as output
        final List<T> list = new ArrayList<>();
        // Any failure anywhere in the loop replaces the whole range, not just the entry that
        // failed.
        try {
            // A null inputEnums throws a NullPointerException here, which the catch below turns
            // into the full outputValues.
            for (final V inEnum : inputEnums) {
                // V is the targeted class e.g. StubFoldType, StubQuality
                final Method callValue = classEnum.getMethod("value");
                // Null entries are skipped, so the result can be shorter than the input list.
                if (null != inEnum) {
                    // The server enum (V) has the method value()
                    final String myValue = (String) callValue.invoke(inEnum);
                    // T is the output of the converter e.g. Quality.Value
                    final Method callEnum = classValue.getMethod("valueOf", String.class);
                    // valueOf is static, so the receiver argument is ignored. A string matching no
                    // constant raises IllegalArgumentException wrapped in
                    // InvocationTargetException. For example, with two supported stub values whose
                    // second string matches nothing, the result is every plugin value.
                    final T myEnum = (T) callEnum.invoke(classValue, myValue);
                    // T result of the activation of the converter
                    list.add(myEnum);
                }
            }
            // Create an instance of generic array of T from the type of
            // outputValues[] i.e. the type T
            Class<T> typeClass = (Class<T>) outputValues.getClass().getComponentType();
            // Array.newInstance is needed because a generic T[] cannot be created directly. The
            // component type is taken from the runtime class of outputValues.
            T[] t = (T[]) Array.newInstance(typeClass, list.size());
            // The array is sized exactly to the list. An empty supported list yields a zero-length
            // array, meaning no allowed values rather than a fallback.
            values = list.toArray(t);
        } catch (final Exception e) {
            // The failure is printed, not rethrown, so the setting is still built with the wider
            // range.
            e.printStackTrace();
            // Falls back to every plugin value.
            values = outputValues;
        }
        return values;
    }

    /**
     *
     * This generic method return the default value to be used for a specific
     * printer configuration. its behavior is similar to the method
     * collectSettingsRange()
     * 
     * @param inputDefaultEnum
     *            The default enums from the printer
     * @param outputDefaultValue
     *            The default enums for a general implementation e.g. DEMO Mode
     * @param classEnum
     *            The type (stub) of printer enum
     * @param classValue
     *            The type of enum for the plugin
     * @param <T>
     *            The type of the plugin enum
     * @param <V>
     *            The type of the printer configuration enum
     * @return T: the plugin enum value
     */
    private <T extends Enum<T>, V extends Enum<V>> T collectDefaultValue(final V inputDefaultEnum, final T outputDefaultValue,
            final Class<V> classEnum, final Class<T> classValue) {
        // Stays null when no stub default is given.
        T value = null;
        // A null input default returns null. outputDefaultValue is used only when reflection
        // fails, not when the default is absent.
        if (null != inputDefaultEnum) {
            try {
                // The stub enum must have a public no-argument method named value whose result is
                // a String, or the cast below fails.
                final Method callValue = classEnum.getMethod("value");
                final String myValue = (String) callValue.invoke(inputDefaultEnum);
                final Method callEnum = classValue.getMethod("valueOf", String.class);
                // A stub whose value() string equals the name of a plugin constant maps to that
                // constant.
                value = (T) callEnum.invoke(classValue, myValue);
            } catch (final Exception e) {
                // Reflection and matching failures are printed rather than rethrown.
                e.printStackTrace();
                // Falls back to the value createDiscreteTraits passed, which is outputValues[0].
                value = outputDefaultValue;
            }
        }
        return value;
    }

    /**
     * Core discrete builder. It derives the default, the allowed values, the display names and the
     * trait name, then calls the traits class's first public constructor by reflection.
     */
    private <K extends Enum<K>, V extends Enum<V>, T extends PublisherDiscreteSettingTraits<V, T>> T createDiscreteTraits(final K inputDefaultEnum,
            final List<K> inputEnums,
            final V[] outputValues,
            final Class<K> classEnum,
            final Class<V> classValue,
            final Class<T> traitsClazz, String className, String traitName) {
        // The default is derived independently of the range, so it need not be among the allowed
        // values, for example when the supported list is empty. Reading outputValues[0] here
        // happens outside any try in this method.
        final V defaultValue = collectDefaultValue(inputDefaultEnum, outputValues[0], classEnum, classValue);
        // Values missing from the configuration are simply absent here, while a mapping failure
        // widens the range to every outputValues element.
        final V[] values = collectSettingsRange(inputEnums, outputValues, classEnum, classValue);
        // Names are built for the allowed values only. The default gets no separate entry when it
        // is not among them.
        Map<V, String> names = getValueNameMap(className, values);
        T traits;
        final Constructor<?>[] constructors = traitsClazz.getConstructors();
        try {
            // A null traitName falls back to the simple name of the traits class, for example
            // TopFoldedPacketTraits.
            String name = null == traitName ? traitsClazz.getSimpleName() : traitName;
            // The first public constructor must take (default value, names map, values array, name
            // string) in that order.
            traits = (T) constructors[0].newInstance(defaultValue, names, values, name);
        } catch (final Exception e) {
            // The null is stored in traitsMap by the caller, and getSettingTraits later returns
            // it.
            traits = null;
            // The failure is only printed, so construction carries on with the next setting.
            e.printStackTrace();
        }
        return traits;
    }

}
