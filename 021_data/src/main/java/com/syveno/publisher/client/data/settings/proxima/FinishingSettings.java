/*
 * Wraps one ConstrainedSettings store built for a fixed set of finishing keys. It translates
 * between that store's string and numeric values and the typed duplex, finishing, fold and
 * delivery objects the client uses. The two-argument factory derives a capabilities manager
 * covering the option and setting keys, then loads values from a setting pool, and a copy
 * constructor builds a store from another instance's store. Each import method reads one key with
 * a fallback value and maps it to a type, and each export method maps a type back to that key's
 * string or number. Option keys and setting keys are saved separately, and only setting keys are
 * loaded.
 */
package com.syveno.publisher.client.data.settings.proxima;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.ConstrainedSettings;
import com.syveno.lombok.business.capabilities.DiscreteValueRange;
import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.lombok.business.capabilities.Ranges;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLengthOption;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidthOption;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.TopFoldedPacket;
import com.syveno.publisher.client.data.settings.DuplexOption;
import com.syveno.publisher.client.data.settings.Finishing;
import com.syveno.publisher.client.data.settings.FinishingOption;

import java.util.Collection;
import java.util.LinkedList;

/**
 * The finishing settings and options are distributed in two sections of the settings. This class
 * combines them for more convenient handling
 */
public class FinishingSettings {

    /**
     * Creates a finishing settings object based on the capabilities manager of the provided queue capabilities
     * 
     * @param queueCapabilities a ::QueueCapabilities object
     * @return a ::FinishingSettings instance ready to use
     */
    public final static FinishingSettings createFinishingSettings (QueueCapabilities queueCapabilities) {
        CapabilitiesManager capabilities = queueCapabilities.getCapabilitiesManager();
        // The derived manager is given all 21 option and setting keys, so it covers the capability
        // flags read by importDuplexCapable and importFoldCapable as well as the editable
        // settings.
        CapabilitiesManager finishingCapabilities = capabilities.deriveManager(OPTIONS_AND_SETTINGS);
        return new FinishingSettings(finishingCapabilities);
    }

    /**
     * Creates a finishing settings object and loads values from the provided ::SettingPool.
     * <p>
     * The ::Settings corresponding to the list below will be loaded:
     * <p>
     *   - ID_DocCopies<br>
     *   - ID_Duplex<br>
     *   - ID_FinishingType<br>
     *   - ID_FinishingOption<br>
     *   - ID_Delivery<br>
     *   - ID_FoldWidth<br>
     *   - ID_FoldLength<br>
     *   - ID_BindingEdgeWidth<br>
     *   - ID_FoldDelivery<br>
     *   - ID_FoldMethod<br>
     *   - ID_FoldPortrait<br>
     *   - ID_TopFoldedPacket<br>
     *   - ID_FoldPacketWidthOption<br>
     *   - ID_FoldPacketLengthOption<br>
     * @param queueCapabilities a ::QueueCapabilities object
     * @param defaultSettings a ::SettingPool the values are loaded from
     * @return a ::FinishingSettings instance ready to use
     */
    public final static FinishingSettings createFinishingSettings (QueueCapabilities queueCapabilities, SettingPool defaultSettings) {
        FinishingSettings finishingSettings = FinishingSettings.createFinishingSettings(queueCapabilities);
        // Only the SETTINGS keys are read from the pool (see loadSettings), so option flags such
        // as ID_Folder are not taken from defaultSettings.
        finishingSettings.loadSettings(defaultSettings);
        return finishingSettings;
    }

    /**
     * Creates an identical copy of a finishing settings object.
     * @param finishingSettings a finishing settings object
     * @return a ::FinishingSettings instance ready to use
     */
    public static final FinishingSettings createCopy (FinishingSettings finishingSettings) {
        return new FinishingSettings(finishingSettings);
    }

    /**
     * Protected, so code outside the package and subclasses gets instances through
     * createFinishingSettings or createCopy.
     */
    protected FinishingSettings(CapabilitiesManager finishingCapabilities) {
        this.settings = new ConstrainedSettings(finishingCapabilities);
    }

    /**
     * Builds a new ConstrainedSettings from the source's store rather than reusing the source's
     * field, so the copy has its own store object.
     */
    protected FinishingSettings(FinishingSettings finishingSettings) {
        this.settings = new ConstrainedSettings(finishingSettings.settings);
    }

    /**
     * Loads the range of "owned" settings from the given setting pool.
     *
     * @param source a setting pool where the values have to come from
     */
    public void loadSettings (SettingPool source) {
        // The pool is first narrowed to the 14 SETTINGS keys, so option keys such as ID_Folder in
        // the source are never loaded.
        source = source.getSettings(SETTINGS);
        settings.loadSettings(source);
    }

    /**
     * Writes only the 14 SETTINGS keys, while saveOptions writes the 7 OPTIONS keys, so a caller
     * that needs both must call both.
     */
    public void saveSettings (SettingPool target) {
        settings.saveSettings(SETTINGS, target);
    }

    public void saveOptions (SettingPool target) {
        settings.saveSettings(OPTIONS, target);
    }

    public NumericValueRange importCopyCountRange () {
        // If ID_DocCopies has no range, the method falls back to a range of 1 to 1000 copies.
        return settings.getNumericValueRange("ID_DocCopies", Ranges.numericValueRange(1,1000));
    }

    public int importCopyCount () {
        // Falls back to one copy when ID_DocCopies has no value.
        return settings.getNumericValue("ID_DocCopies", 1);
    }

    public void exportCopyCount (int copyCount) {
        settings.setNumericValue("ID_DocCopies", copyCount);
    }

    public boolean importDuplexCapable () {
        // Reads an option key rather than a setting. A missing value falls back to
        // ID_DuplexCapable_False, so the result is false unless the key holds exactly
        // ID_DuplexCapable_True.
        String duplexOptionPresent = settings.getDiscreteValue("ID_DuplexCapable", "ID_DuplexCapable_False");
        return duplexOptionPresent.equals("ID_DuplexCapable_True");
    }

    public DuplexOption[] importAvailableDuplexOptions () {
        // A missing ID_Duplex range becomes an empty range, so both containsValue checks fail and
        // only none is offered. None is always first, followed by short edge and then long edge
        // when present. For example, a range holding only ID_Duplex_LongEdge yields {none, long
        // edge}.
        DiscreteValueRange range = settings.getDiscreteValueRange("ID_Duplex", DiscreteValueRange.emptyRange());
        boolean canPrintDuplexOnShortEdge = range.containsValue("ID_Duplex_ShortEdge");
        boolean canPrintDuplexOnLongEdge = range.containsValue("ID_Duplex_LongEdge");

        DuplexOption[] availableDuplexOptions;
        if (canPrintDuplexOnShortEdge && canPrintDuplexOnLongEdge) {
            availableDuplexOptions = new DuplexOption[] {
                    DuplexOption.none(),
                    DuplexOption.bindShortEdge(),
                    DuplexOption.bindLongEdge() };
        } else if (canPrintDuplexOnShortEdge) {
            availableDuplexOptions = new DuplexOption[] {
                    DuplexOption.none(),
                    DuplexOption.bindShortEdge() };
        } else if (canPrintDuplexOnLongEdge) {
            availableDuplexOptions = new DuplexOption[] {
                    DuplexOption.none(),
                    DuplexOption.bindLongEdge() };
        } else {
            availableDuplexOptions = new DuplexOption[] {
                    DuplexOption.none() };
        }
        return availableDuplexOptions;
    }

    public DuplexOption importDuplexOption () {
        // Any value other than the two edge values, including the ID_Duplex_None fallback, maps to
        // no duplex.
        String duplexOptionValue = settings.getDiscreteValue("ID_Duplex", "ID_Duplex_None");
        return duplexOptionValue.equals("ID_Duplex_ShortEdge")
                ? DuplexOption.bindShortEdge()
                : duplexOptionValue.equals("ID_Duplex_LongEdge")
                ? DuplexOption.bindLongEdge()
                : DuplexOption.none();
    }

    public void exportDuplexOption (DuplexOption duplexOption) {
        // Maps the option's integer back to a key string: 1 writes short edge, 2 writes long edge,
        // and any other number, such as 0, writes ID_Duplex_None.
        int duplexValue = duplexOption.getValue();
        String duplexPrintingValue =
                duplexValue == 1
                ? "ID_Duplex_ShortEdge"
                : duplexValue == 2
                ? "ID_Duplex_LongEdge"
                : "ID_Duplex_None";
        settings.setDiscreteValue("ID_Duplex", duplexPrintingValue);
    }

    public boolean importFoldCapable () {
        // A missing ID_Folder value counts as no folder, so the result is true only for the exact
        // value ID_Folder_IsPresent.
        String folderPresent = settings.getDiscreteValue("ID_Folder", "ID_Folder_IsNotPresent");
        return folderPresent.equals("ID_Folder_IsPresent");
    }

    public Finishing[] importAvailableFinishings () {
        // Follows the same pattern as importAvailableDuplexOptions: none comes first, then first
        // fold and full fold as the ID_FinishingType range allows. An empty range yields {none}.
        DiscreteValueRange foldRange = settings.getDiscreteValueRange("ID_FinishingType", DiscreteValueRange.emptyRange());
        boolean canFirstFold = foldRange.containsValue("ID_FinishingType_FirstFoldOnly");
        boolean canFullFold = foldRange.containsValue("ID_FinishingType_FullFold");

        Finishing[] availableFinishings;
        if (canFirstFold && canFullFold) {
            availableFinishings = new Finishing[] {
                    Finishing.none(),
                    Finishing.firstFold(),
                    Finishing.fullFold() };
        } else if (canFirstFold) {
            availableFinishings = new Finishing[] {
                    Finishing.none(),
                    Finishing.firstFold() };
        } else if (canFullFold) {
            availableFinishings = new Finishing[] {
                    Finishing.none(),
                    Finishing.fullFold() };
        } else {
            availableFinishings = new Finishing[] {
                    Finishing.none() };
        }
        return availableFinishings;
    }

    public Finishing importFinishing () {
        // The none fallback and any unrecognised value both give Finishing.none().
        String finishingValue = settings.getDiscreteValue("ID_FinishingType", "ID_FinishingType_None");
        return finishingValue.equals("ID_FinishingType_FirstFoldOnly")
                ? Finishing.firstFold()
                : finishingValue.equals("ID_FinishingType_FullFold")
                ? Finishing.fullFold()
                : Finishing.none();
    }

    public void exportFinishing (Finishing finishing) {
        // Mode 1 writes first fold only, 2 writes full fold, and any other mode writes none.
        // Unlike exportFoldType, this method leaves ID_FinishingOption untouched.
        int finishingMode = finishing.getFinishingMode();
        String finishingValue =
                finishingMode == 1
                ? "ID_FinishingType_FirstFoldOnly"
                : finishingMode == 2
                ? "ID_FinishingType_FullFold"
                : "ID_FinishingType_None";
        settings.setDiscreteValue("ID_FinishingType", finishingValue);
    }

    public FinishingOption[] importAvailableFinishingOptions () {
        // None is added first, then each supported option in a fixed order: binding edge, punched
        // binding edge, reinforce. For example, with only reinforce and binding edge in range, the
        // array is {none, binding edge, reinforce}.
        DiscreteValueRange range = settings.getDiscreteValueRange("ID_FinishingOption", DiscreteValueRange.emptyRange());
        boolean canAddBindingEdge = range.containsValue("ID_FinishingOption_BindingEdge");
        boolean canAddPunchedBindingEdge = range.containsValue("ID_FinishingOption_PunchedBindingEdge");
        boolean canReinforce = range.containsValue("ID_FinishingOption_Reinforce");

        Collection<FinishingOption> options = new LinkedList<FinishingOption>();
        options.add(FinishingOption.none());
        if (canAddBindingEdge) {
            options.add(FinishingOption.bindingEdge());
        }
        if (canAddPunchedBindingEdge) {
            options.add(FinishingOption.punchedBindingEdge());
        }
        if (canReinforce) {
            options.add(FinishingOption.reinforce());
        }

        // The array is sized from the list, so toArray fills this array in place.
        FinishingOption[] availableFinishingOptions = new FinishingOption[options.size()];
        options.toArray(availableFinishingOptions);
        return availableFinishingOptions;
    }

    public FinishingOption importFinishingOption () {
        String value = settings.getDiscreteValue("ID_FinishingOption", "ID_FinishingOption_None");
        // Falls back to none for the default and for any unrecognised value.
        return value.equals("ID_FinishingOption_BindingEdge")
                ? FinishingOption.bindingEdge()
                : value.equals("ID_FinishingOption_PunchedBindingEdge")
                ? FinishingOption.punchedBindingEdge()
                : value.equals("ID_FinishingOption_Reinforce")
                ? FinishingOption.reinforce()
                : FinishingOption.none();
    }

    public void exportFinishingOption (FinishingOption finishingOption) {
        // Mode 1 writes binding edge, 2 writes punched binding edge, 3 writes reinforce, and any
        // other mode writes none.
        int mode = finishingOption.getFinishingOptionMode();
        String finishingOptionValue =
                mode == 1
                ? "ID_FinishingOption_BindingEdge"
                : mode == 2
                ? "ID_FinishingOption_PunchedBindingEdge"
                : mode == 3
                ? "ID_FinishingOption_Reinforce"
                : "ID_FinishingOption_None";
        settings.setDiscreteValue("ID_FinishingOption", finishingOptionValue);
    }

    public void exportFoldType(FoldType foldType) {

        // The value stays none when the fold type's value is not supported, so an unsupported fold
        // type writes ID_FinishingType_None.
        String value = "ID_FinishingType_None";

        if (foldType.isValueSupported()) {
            switch (foldType.getValue()) {

                case FirstFold:
                    value = "ID_FinishingType_FirstFoldOnly";
                    break;

                case FullFold:
                    value = "ID_FinishingType_FullFold";
                    break;

                // The combined fold types map to a full fold plus a finishing option. The option
                // is written here, before ID_FinishingType below. This method only sets the option
                // and never clears it, so plain FirstFold or FullFold leave any earlier option in
                // place.
                case FoldAndReinforce:
                    value = "ID_FinishingType_FullFold";
                    settings.setDiscreteValue("ID_FinishingOption", "ID_FinishingOption_Reinforce");
                    break;
                case FoldAndPunch:
                    value = "ID_FinishingType_FullFold";
                    settings.setDiscreteValue("ID_FinishingOption", "ID_FinishingOption_PunchedBindingEdge");
                    break;
                default:
                    value = "ID_FinishingType_None";
                    break;
            }
        }

        settings.setDiscreteValue("ID_FinishingType", value);
    }

    public FoldMethod.Value importFoldMethod () {
        // Starts at DIN. The checks are separate ifs and at most one can match, so an unknown
        // value keeps DIN.
        FoldMethod.Value val = FoldMethod.Value.DIN;

        String value = settings.getDiscreteValue("ID_FoldMethod", "ID_FoldMethodDIN");

        if (value.equals( "ID_FoldMethodAFNOR")) {
            val = FoldMethod.Value.AFNOR;
        }
        if (value.equals("ID_FoldMethodDIN")) {
            val = FoldMethod.Value.DIN;
        }
        if (value.equals("ID_FoldMethodEricsson")) {
            val = FoldMethod.Value.Ericsson;
        }
        return val;
    }

    public void exportFoldMethod (FoldMethod foldMethod) {
        // An unsupported fold method, or a value the switch does not list, writes DIN.
        String value = "ID_FoldMethodDIN";

        if (foldMethod.isSettingSupported()) {
            switch(foldMethod.getValue()) {

                case AFNOR:
                    value = "ID_FoldMethodAFNOR";
                    break;
                case DIN:
                    value = "ID_FoldMethodDIN";
                    break;
                case Ericsson:
                    value = "ID_FoldMethodEricsson";
                    break;
                default:
                    break;
            }
        }
        settings.setDiscreteValue("ID_FoldMethod", value);
    }

    public FoldDelivery.Value importFoldDelivery () {
        // Both the fallback and any unrecognised value give Stacker.
        FoldDelivery.Value val = FoldDelivery.Value.Stacker;

        String value = settings.getDiscreteValue("ID_FoldDelivery", "ID_FoldDeliveryStacker");

        if (value.equals("ID_FoldDeliveryBelt")) {
            val = FoldDelivery.Value.Belt;
        }
        if (value.equals("ID_FoldDeliveryStacker")) {
            val = FoldDelivery.Value.Stacker;
        }
        return val;
    }

    public void exportFoldDelivery (FoldDelivery foldDelivery) {
        // An unsupported fold delivery writes the stacker value.
        String value = "ID_FoldDeliveryStacker";
        if (foldDelivery.isSettingSupported()) {
            switch (foldDelivery.getValue()) {

                case Belt:
                    value = "ID_FoldDeliveryBelt";
                    break;
                case Stacker:
                    value = "ID_FoldDeliveryStacker";
                    break;
                default:
                    break;
            }
        }
        settings.setDiscreteValue("ID_FoldDelivery", value);
    }

    public int importBindingStrip() {
        // Returns 0 when ID_BindingEdgeWidth has no value, whereas importBindingEdgeWidth reads
        // the same key with a 20 mm default.
        return settings.getNumericValue("ID_BindingEdgeWidth", 0);
    }

    public BindingStripOption.Value importBindingStripOption ( ) {
        // Only the binding edge option counts as present. Punched binding edge and reinforce both
        // read as None.
        String value = settings.getDiscreteValue("ID_FinishingOption", "ID_FinishingOption_None");
        return (value.equals("ID_FinishingOption_BindingEdge")) ? BindingStripOption.Value.Present : BindingStripOption.Value.None;
    }

    public void exportBindingStrip(BindingStrip bindingStrip) {
        // When the strip is not supported, nothing is written and the stored width stays as it
        // was.
        if (bindingStrip.isSettingSupported()) {
            settings.setNumericValue("ID_BindingEdgeWidth", bindingStrip.getValue().intValue());
        }
    }

    public void exportBindingStripOption(BindingStripOption bindingStripOption) {
        // Anything other than Present writes ID_FinishingOption_None. This replaces a punched
        // binding edge or reinforce option set by exportFinishingOption or exportFoldType, so the
        // order of these export calls decides the final value.
        if (bindingStripOption.getValue() == BindingStripOption.Value.Present) {
            settings.setDiscreteValue("ID_FinishingOption", "ID_FinishingOption_BindingEdge");
        } else {
            settings.setDiscreteValue("ID_FinishingOption", "ID_FinishingOption_None");
        }
    }

    public int importFoldPacketWidth () {
        // Shares the ID_FoldWidth key with importFoldWidth but falls back to 0 instead of the
        // default fold width.
        return settings.getNumericValue("ID_FoldWidth", 0);
    }

    public FoldPacketWidthOption.Value importFoldPacketWidthOption () {
        String value = settings.getDiscreteValue("ID_FoldPacketWidthOption","ID_FoldWidthOptionNone");
        return value.equals("ID_FoldWidthOptionPresent") ?
                FoldPacketWidthOption.Value.Present : FoldPacketWidthOption.Value.None;
    }

    public void exportFoldPacketWidth (FoldPacketWidth fpw) {
        // Writes the same ID_FoldWidth key as exportFoldWidth and has no supported check, so it
        // always writes.
        settings.setNumericValue("ID_FoldWidth",fpw.getValue().intValue());
    }

    public void exportFoldPacketWidthOption(FoldPacketWidthOption fpw) {
        // The assertion runs only when assertions are enabled. Without it, a null argument fails
        // at getValue.
        assert fpw != null && ! fpw.isUndefinedValue();
        if (fpw.getValue() == FoldPacketWidthOption.Value.Present) {
            settings.setDiscreteValue("ID_FoldPacketWidthOption","ID_FoldWidthOptionPresent");
        } else {
            settings.setDiscreteValue("ID_FoldPacketWidthOption","ID_FoldWidthOptionNone");
        }
    }

    public int importFoldPacketLength () {
        // Shares ID_FoldLength with importFoldLength but falls back to 0 instead of the default
        // fold length.
        return settings.getNumericValue("ID_FoldLength",0);
    }

    public FoldPacketLengthOption.Value importFoldPacketLengthOption() {
        String value = settings.getDiscreteValue("ID_FoldPacketLengthOption", "ID_FoldLengthOptionNone");
        return value.equals("ID_FoldLengthOptionPresent") ?
                FoldPacketLengthOption.Value.Present : FoldPacketLengthOption.Value.None;
    }

    public void exportFoldPacketLength (FoldPacketLength fpl) {
        // Writes the same ID_FoldLength key as exportFoldLength and has no supported check.
        settings.setNumericValue("ID_FoldLength",fpl.getValue().intValue());
    }

    public void exportFoldPacketLengthOption(FoldPacketLengthOption fpl) {
        // As in exportFoldPacketWidthOption, this check is skipped when assertions are off.
        assert fpl != null && ! fpl.isUndefinedValue();
        if (fpl.getValue() == FoldPacketLengthOption.Value.Present) {
            settings.setDiscreteValue("ID_FoldPacketLengthOption", "ID_FoldLengthOptionPresent");
        } else {
            settings.setDiscreteValue("ID_FoldPacketLengthOption", "ID_FoldLengthOptionNone");
        }
    }

    public FoldOrientation.Value importFoldPortrait () {
        FoldOrientation.Value val = FoldOrientation.Value.Automatic;
        // The portrait value string is the same text as the key name. Anything else, including the
        // auto fallback, gives Automatic.
        String value = settings.getDiscreteValue("ID_FoldPortrait","ID_FoldPortraitAuto");
        if (value.equals("ID_FoldPortrait")) {
            val = FoldOrientation.Value.Portrait;
        }
        if (value.equals("ID_FoldPortraitAuto")) {
            val = FoldOrientation.Value.Automatic;
        }
        return val;
    }

    public void exportFoldPortrait (FoldOrientation foldOrientation) {
        // An unsupported orientation, or a value the switch does not list, writes the auto value.
        String value = "ID_FoldPortraitAuto";
        if (foldOrientation.isSettingSupported()) {
            switch (foldOrientation.getValue()) {
                case Portrait:
                    value = "ID_FoldPortrait";
                    break;
                case Automatic:
                    value = "ID_FoldPortraitAuto";
                    break;
                default:
                    break;
            }
        }
        settings.setDiscreteValue("ID_FoldPortrait", value);
    }

    public OutputDelivery.Value importOutputDelivery() {
        // Automatic is never returned: the fallback and any unrecognised value both give the
        // integrated receiving tray.
        OutputDelivery.Value out = OutputDelivery.Value.IntegratedReceivingTray;

        String value = settings.getDiscreteValue("ID_Delivery","ID_Delivery_IRT");

        if (value.equals("ID_Delivery_CDT")) {
            out = OutputDelivery.Value.CopyDeliveryTray;
        } else if (value.equals("ID_Delivery_ExternalOutput")) {
            out = OutputDelivery.Value.External;
        } else if (value.equals("ID_Delivery_HVS")) {
            out = OutputDelivery.Value.HighVolumeStacker;
        } else if (value.equals("ID_Delivery_HorizontalTray")) {
            out = OutputDelivery.Value.HorizontalReceivingTray;
        } else if (value.equals("ID_Delivery_IRT")) {
            out = OutputDelivery.Value.IntegratedReceivingTray;
        }
        return out;
    }

    public void exportOutputDelivery (OutputDelivery outputDelivery) {
        String value = "ID_Delivery_IRT";

        // A null value and Automatic both write the integrated receiving tray, so
        // importOutputDelivery reads an exported Automatic back as IntegratedReceivingTray.
        if (outputDelivery.getValue() == null) {
            value = "ID_Delivery_IRT";
        } else {
            switch (outputDelivery.getValue()) {

                case Automatic:
                    value = "ID_Delivery_IRT";
                    break;
                case CopyDeliveryTray:
                    value = "ID_Delivery_CDT";
                    break;
                case External:
                    value = "ID_Delivery_ExternalOutput";
                    break;
                case HighVolumeStacker:
                    value = "ID_Delivery_HVS";
                    break;
                case HorizontalReceivingTray:
                    value = "ID_Delivery_HorizontalTray";
                    break;
                case IntegratedReceivingTray:
                    value = "ID_Delivery_IRT";
                    break;

                default:
                    break;
            }
        }
        settings.setDiscreteValue("ID_Delivery", value);
    }

    public TopFoldedPacket.Value importTopFoldedPacket() {
        TopFoldedPacket.Value out = TopFoldedPacket.Value.Automatic;

        // The fallback for a missing key is the match-CAD-orientation value. Like any unrecognised
        // value, it leaves the result at Automatic.
        String value = settings.getDiscreteValue("ID_TopFoldedPacket","ID_LegendLocation_MatchCADOrientation");

        if (value.equals("ID_LegendLocation_BottomLeft")) {
            out = TopFoldedPacket.Value.BottomLeft;
        }

        if (value.equals("ID_LegendLocation_BottomRight")) {
            out = TopFoldedPacket.Value.BottomRight;
        }

        if (value.equals("ID_LegendLocation_TopLeft")) {
            out = TopFoldedPacket.Value.TopLeft;
        }

        if (value.equals("ID_LegendLocation_TopRight")) {
            out = TopFoldedPacket.Value.TopRight;
        }
        return out;
    }

    public void exportTopFoldedPacket (TopFoldedPacket topFoldedPacket) {
        // The TopLeft start value survives only when the value is not null and reaches the empty
        // default branch. A null value and Automatic both write match-CAD-orientation.
        String value = "ID_LegendLocation_TopLeft";

        if (topFoldedPacket.getValue() == null) {
            value = "ID_LegendLocation_MatchCADOrientation";
        } else {
            switch (topFoldedPacket.getValue()) {

                case Automatic:
                    value = "ID_LegendLocation_MatchCADOrientation";
                    break;
                case BottomLeft:
                    value = "ID_LegendLocation_BottomLeft";
                    break;
                case BottomRight:
                    value = "ID_LegendLocation_BottomRight";
                    break;
                case TopLeft:
                    value = "ID_LegendLocation_TopLeft";
                    break;
                case TopRight:
                    value = "ID_LegendLocation_TopRight";
                    break;

                default:
                    break;
            }
        }
        settings.setDiscreteValue("ID_TopFoldedPacket", value);
    }

    public NumericValueRange importFoldWidthRange () {
        // A missing range comes back as an empty range, not as a fallback span like the copy count
        // range has.
        return settings.getNumericValueRange("ID_FoldWidth", NumericValueRange.empty());
    }

    public int importFoldWidth () {
        // Falls back to a 210 mm fold width converted to setting units.
        return settings.getNumericValue("ID_FoldWidth", DEFAULT_FOLD_WIDTH);
    }

    public void exportFoldWidth (int foldWidth) {
        settings.setNumericValue("ID_FoldWidth", foldWidth);
    }

    public NumericValueRange importFoldLengthRange () {
        return settings.getNumericValueRange("ID_FoldLength", NumericValueRange.empty());
    }

    public int importFoldLength () {
        // Falls back to a 297 mm fold length converted to setting units.
        return settings.getNumericValue("ID_FoldLength", DEFAULT_FOLD_LENGTH);
    }

    public void exportFoldLength (int foldLength) {
        settings.setNumericValue("ID_FoldLength", foldLength);
    }

    public NumericValueRange importBindingEdgeWidthRange () {
        return settings.getNumericValueRange("ID_BindingEdgeWidth", NumericValueRange.empty());
    }

    public int importBindingEdgeWidth () {
        // Falls back to 20 mm, whereas importBindingStrip reads the same key with a fallback of 0.
        return settings.getNumericValue("ID_BindingEdgeWidth", DEFAULT_BINDING_EDGE_WIDTH);
    }

    public void exportBindingEdgeWidth (int bindingEdgeWidth) {
        settings.setNumericValue("ID_BindingEdgeWidth", bindingEdgeWidth);
    }

    /**
     * Holds every value that the import and export methods read and write. It is built either from
     * the derived capabilities manager or from another instance's store.
     */
    private ConstrainedSettings settings;

    /**
     * Capability keys: saveOptions writes them and the derived manager includes them, but
     * loadSettings never reads them from a pool.
     */
    private static final String[] OPTIONS = {
            "ID_DuplexCapable",
            "ID_Folder",
            "ID_PunchUnit",
            "ID_ReinforceUnit",
            "ID_Belt",
            "ID_CDT",
            "ID_HVS"
    };

    /**
     * Editable keys: the only keys that loadSettings reads and saveSettings writes.
     */
    private static final String[] SETTINGS = {
            "ID_DocCopies",
            "ID_Duplex",
            "ID_FinishingType",
            "ID_FinishingOption",
            "ID_Delivery",
            "ID_FoldWidth",
            "ID_FoldLength",
            "ID_BindingEdgeWidth",
            "ID_FoldDelivery",
            "ID_FoldMethod",
            "ID_FoldPortrait",
            "ID_TopFoldedPacket",
            "ID_FoldPacketWidthOption",
            "ID_FoldPacketLengthOption"
    };

    private static final String[] OPTIONS_AND_SETTINGS;
    static {
        // OPTIONS and SETTINGS are declared above this block, so they are already initialised when
        // it runs. Moving the block above them would be an illegal forward reference. The result
        // lists the 7 option keys first, then the 14 setting keys, for 21 keys in all.
        OPTIONS_AND_SETTINGS = new String[OPTIONS.length + SETTINGS.length];
        System.arraycopy(OPTIONS, 0, OPTIONS_AND_SETTINGS, 0, OPTIONS.length);
        System.arraycopy(SETTINGS, 0, OPTIONS_AND_SETTINGS, OPTIONS.length, SETTINGS.length);
    }

    /**
     * These values are computed once at class load with SettingUnits.mmToUnit and are used only as
     * fallbacks in importFoldWidth, importFoldLength and importBindingEdgeWidth.
     */
    private static int DEFAULT_FOLD_WIDTH = SettingUnits.mmToUnit(210.0f);
    private static int DEFAULT_FOLD_LENGTH = SettingUnits.mmToUnit(297.0f);
    private static int DEFAULT_BINDING_EDGE_WIDTH = SettingUnits.mmToUnit(20.0f);
}
