/*
 * Builds the folder setting group's traits for one printer: a list of default folder settings plus
 * constraints that swap in a narrower setting when fold type or fold method takes certain values.
 * createTraits first asks the fold-type traits whether the folder is supported. If it is not,
 * every folder setting is added with no constraints. Otherwise one of two builders is picked by
 * the model's folder family. Each builder appends to two lists owned by createTraits, first the
 * settings that need no constraints and then those tied to fold type or fold method, and adds
 * FoldType near or at the end. Every traits object comes from a separate factory fed the same
 * capabilities, defaults, hardware constraints, translator and model, and one SettingFactory turns
 * each traits object into a setting.
 */
package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.capabilities.constraints.BindingStripConstraint;
import com.syveno.publisher.client.backend.common.capabilities.constraints.BindingStripOptionConstraint;
import com.syveno.publisher.client.backend.common.capabilities.constraints.FoldDeliveryConstraint;
import com.syveno.publisher.client.backend.common.capabilities.constraints.FoldPacketWidthConstraint;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingConstraint;
import com.syveno.publisher.client.data.setting.PublisherSettingException;
import com.syveno.publisher.client.data.setting.PublisherSettingGroup;
import com.syveno.publisher.client.data.setting.PublisherSettingGroupTraits;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;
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
import com.syveno.publisher.client.data.setting.definition.SettingFactory;
import com.syveno.publisher.client.data.setting.traits.BindingStripOptionTraits;
import com.syveno.publisher.client.data.setting.traits.BindingStripTraits;
import com.syveno.publisher.client.data.setting.traits.FoldDeliveryTraits;
import com.syveno.publisher.client.data.setting.traits.FoldLegendPositionTraits;
import com.syveno.publisher.client.data.setting.traits.FoldMethodTraits;
import com.syveno.publisher.client.data.setting.traits.FoldModeTraits;
import com.syveno.publisher.client.data.setting.traits.FoldOrientationTraits;
import com.syveno.publisher.client.data.setting.traits.FoldPacketLengthOptionTraits;
import com.syveno.publisher.client.data.setting.traits.FoldPacketWidthOptionTraits;
import com.syveno.publisher.client.data.setting.traits.FoldPacketWidthTraits;
import com.syveno.publisher.client.data.setting.traits.FoldProgramNameTraits;
import com.syveno.publisher.client.data.setting.traits.FoldTypeTraits;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

/**
 * Implements SettingGroupTraitsFactory for the folder group. Apart from settingFactory it has no
 * fields, and each createTraits call starts from new lists, so calls do not share results.
 */
public class FolderSettingGroupTraitsFactory implements SettingGroupTraitsFactory {

    /**
     * Turns a traits object into a setting of the given setting class. The same instance builds
     * both the default settings and the replacement settings held inside constraints.
     */
    private final SettingFactory settingFactory = new SettingFactory();

    /**
     * Reports FolderSettingGroup as the group whose traits createTraits produces.
     */
    @Override
    public Class<? extends PublisherSettingGroup<?>> getSettingGroupClass() {
        return FolderSettingGroup.class;
    }

    /**
     * Returns the settings and constraints as arrays, in the order the helpers appended them. A
     * PublisherSettingException from any factory is caught and logged, and the traits are then
     * built from whatever was appended before the failure. A failing factory therefore yields
     * shorter arrays rather than an exception to the caller.
     */
    @Override
    public PublisherSettingGroupTraits createTraits(CommonPrintCapabilities printCapabilities,
                                                    CommonPrintDefaults printDefaults,
                                                    CommonHardwareConstraints printConstraints,
                                                    SettingsTranslator settingsTranslator, PrinterModel model) {
        // Both lists are passed to the helpers below, which append in place, so the order of
        // helper calls fixes the order of the returned arrays.
        List<PublisherSetting<?, ?, ?>> defaultSettingsList = new ArrayList<>();
        List<PublisherSettingConstraint> constraints = new ArrayList<>();
        // One try block covers every factory call, so the first PublisherSettingException stops
        // all further appends on every path.
        try {

            // These fold-type traits serve only the support check. The helpers build their own
            // fold-type traits again from the same inputs.
            FoldTypeTraits foldTypeTraits = new FoldTypeTraitsFactory().createTraits(printCapabilities, printDefaults,
                    printConstraints, settingsTranslator, model);
            if (foldTypeTraits.isSettingSupported()) {
                // Only OceFolder takes the Oce path; any other value, null included, goes to the
                // Este builder. model is dereferenced here, so it must not be null once the
                // fold-type setting is supported.
                if (model.getFolderFamily() == FolderFamily.OceFolder) {
                    createSettingsForOceFolder(printCapabilities, printDefaults, printConstraints, settingsTranslator,
                            model, defaultSettingsList, constraints);
                } else {
                    createSettingsForEsteFolder(printCapabilities, printDefaults, printConstraints, settingsTranslator,
                            model, defaultSettingsList, constraints);
                }
            } else {
                // Even without a folder, every folder setting is still appended so the group keeps
                // its full setting list. The constraint list stays empty on this path.
                logger.info("The folder is not present on the printer");
                createUnsupportedFolder(printCapabilities, printDefaults, printConstraints, settingsTranslator, model,
                        defaultSettingsList, constraints);
            }
        } catch (PublisherSettingException e) {
            // Logger.throwing records the exception only at FINER level. Execution then continues
            // to the return below with the partly filled lists.
            logger.throwing(FolderSettingGroupTraitsFactory.class.getName(), "createTraits", e);
        }

        // Converts the lists to arrays sized to their contents. An empty list gives a zero-length
        // array, as for the constraints of an unsupported folder.
        return new PublisherSettingGroupTraits(
                defaultSettingsList.toArray(new PublisherSetting[defaultSettingsList.size()]),
                constraints.toArray(new PublisherSettingConstraint[constraints.size()]));
    }

    /**
     * Appends the same thirteen settings as the supported paths, each from its usual traits
     * factory, but adds nothing to constraints. Here FoldType comes first, while both supported
     * builders add it near or at the end.
     */
    private void createUnsupportedFolder(CommonPrintCapabilities printCapabilities,
                                         CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
                                         SettingsTranslator settingsTranslator, PrinterModel model,
                                         List<PublisherSetting<?, ?, ?>> defaultSettingsList,
                                         List<PublisherSettingConstraint> constraints) throws PublisherSettingException {
        // Create all folder settings with a empty values
        FoldTypeTraits foldTypeTraits = new FoldTypeTraitsFactory().createTraits(printCapabilities, printDefaults,
                printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldType.class, foldTypeTraits));

        FoldModeTraits foldModeTraits = new FoldModeTraitsFactory().createTraits(printCapabilities, printDefaults,
                printConstraints, settingsTranslator, model);

        defaultSettingsList.add(settingFactory.createSetting(FoldMode.class, foldModeTraits));

        FoldOrientationTraits foldOrientationTraits = new FoldOrientationTraitsFactory().createTraits(printCapabilities,
                printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldOrientation.class, foldOrientationTraits));

        FoldPacketWidthTraits foldPacketWidthTraits = new FoldPacketWidthTraitsFactory().createTraits(printCapabilities,
                printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldPacketWidth.class, foldPacketWidthTraits));

        // Packet width option has no dedicated factory. The generic factory receives every Value
        // of the option as the supported set, together with the setting class and the traits class
        // to produce.
        SettingTraitsFactory<FoldPacketWidthOptionTraits> packetWidthOptionTraitsFactory = new GenericSettingTraitsFactory<>(
                FoldPacketWidthOption.Value.values(), FoldPacketWidthOption.class, FoldPacketWidthOptionTraits.class);
        FoldPacketWidthOptionTraits foldPacketWidthOptionTraits = packetWidthOptionTraitsFactory.createTraits(
                printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldPacketWidthOption.class, foldPacketWidthOptionTraits));

        // Packet length traits are typed only as Integer setting traits; no option-specific traits
        // class is used for the length itself.
        PublisherSettingTraits<Integer> foldPacketLengthTraits = new FoldPacketLengthTraitsFactory().createTraits(
                printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldPacketLength.class, foldPacketLengthTraits));

        // Same generic pattern as the width option: every packet length option Value is passed as
        // supported.
        SettingTraitsFactory<FoldPacketLengthOptionTraits> packetLengthOptionTraitsFactory = new GenericSettingTraitsFactory<>(
                FoldPacketLengthOption.Value.values(), FoldPacketLengthOption.class, FoldPacketLengthOptionTraits.class);
        FoldPacketLengthOptionTraits foldPacketLengthOptionTraits = packetLengthOptionTraitsFactory.createTraits(
                printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(
                settingFactory.createSetting(FoldPacketLengthOption.class, foldPacketLengthOptionTraits));

        FoldMethodTraits foldMethodTraits = new FoldMethodTraitsFactory().createTraits(printCapabilities, printDefaults,
                printConstraints, settingsTranslator, model);

        defaultSettingsList.add(settingFactory.createSetting(FoldMethod.class, foldMethodTraits));

        // Built with the flag false, the variant used for non-punch fold types in the Oce builder.
        // The unsupported path never builds the true variant.
        BindingStripTraits bindingStripTraits = new BindingStripTraitsFactory(false).createTraits(printCapabilities,
                printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(BindingStrip.class, bindingStripTraits));

        // Default None with every option value allowed. The Oce builder appends the same shape as
        // its default binding strip option.
        BindingStripOptionTraits bindingStripOptionTraitsWithoutPuncher = new BindingStripOptionTraitsFactory(
                BindingStripOption.Value.None,
                BindingStripOption.Value.values()).createTraits(printCapabilities, printDefaults, printConstraints,
                        settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(BindingStripOption.class,
                bindingStripOptionTraitsWithoutPuncher));

        FoldDeliveryTraits foldDeliveryTraits = new FoldDeliveryTraitsFactory().createTraits(printCapabilities,
                printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldDelivery.class, foldDeliveryTraits));

        FoldLegendPositionTraits legendPositionTraits = new FoldLegendPositionTraitsFactory().createTraits(
                printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldLegendPosition.class, legendPositionTraits));

        FoldProgramNameTraits programNameTraits = new FoldProgramNameTraitsFactory().createTraits(printCapabilities,
                printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldProgramName.class, programNameTraits));
    }

    /**
     * Oce order: fold mode and orientation, then seven unconstrained Oce settings, then binding
     * strip, binding strip option, delivery and fold type with their constraints. The three
     * helpers share the caller's lists, so swapping these calls changes the order of the resulting
     * settings.
     */
    private void createSettingsForOceFolder(CommonPrintCapabilities printCapabilities,
                                            CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
                                            SettingsTranslator settingsTranslator, PrinterModel model,
                                            List<PublisherSetting<?, ?, ?>> defaultSettingsList,
                                            List<PublisherSettingConstraint> constraints) throws PublisherSettingException {
        logger.fine("Create settings for an Oce folder");

        createSettingWithoutConstraints(printCapabilities, printDefaults, printConstraints, settingsTranslator, model,
                defaultSettingsList);

        createSettingWithoutConstraintsForOceFolder(printCapabilities, printDefaults, printConstraints,
                settingsTranslator, model, defaultSettingsList);

        createOceFolderSettingsWithConstraints(printCapabilities, printDefaults, printConstraints, settingsTranslator,
                model, defaultSettingsList, constraints);
    }

    /**
     * Shared by both folder families. It appends FoldMode then FoldOrientation, so these two are
     * the first settings on every supported folder.
     */
    private void createSettingWithoutConstraints(CommonPrintCapabilities printCapabilities,
                                                 CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
                                                 SettingsTranslator settingsTranslator, PrinterModel model,
                                                 List<PublisherSetting<?, ?, ?>> defaultSettingsList) throws PublisherSettingException {
        FoldModeTraits foldModeTraits = new FoldModeTraitsFactory().createTraits(printCapabilities, printDefaults,
                printConstraints, settingsTranslator, model);

        defaultSettingsList.add(settingFactory.createSetting(FoldMode.class, foldModeTraits));

        FoldOrientationTraits foldOrientationTraits = new FoldOrientationTraitsFactory().createTraits(printCapabilities,
                printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldOrientation.class, foldOrientationTraits));
    }

    /**
     * Appends seven settings that need no constraint on an Oce folder: packet width and its
     * option, packet length and its option, legend position, program name and fold method. Both
     * option settings allow every Value.
     */
    private void createSettingWithoutConstraintsForOceFolder(CommonPrintCapabilities printCapabilities,
                                                             CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
                                                             SettingsTranslator settingsTranslator, PrinterModel model,
                                                             List<PublisherSetting<?, ?, ?>> defaultSettingsList) throws PublisherSettingException {
        FoldPacketWidthTraits foldPacketWidthTraits = new FoldPacketWidthTraitsFactory().createTraits(printCapabilities,
                printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldPacketWidth.class, foldPacketWidthTraits));

        // The generic factory is given every packet width option Value, unlike the Este builder,
        // which restricts the option by fold mode.
        SettingTraitsFactory<FoldPacketWidthOptionTraits> packetWidthOptionTraitsFactory = new GenericSettingTraitsFactory<>(
                FoldPacketWidthOption.Value.values(), FoldPacketWidthOption.class, FoldPacketWidthOptionTraits.class);
        FoldPacketWidthOptionTraits foldPacketWidthOptionTraits = packetWidthOptionTraitsFactory.createTraits(
                printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldPacketWidthOption.class, foldPacketWidthOptionTraits));

        PublisherSettingTraits<Integer> foldPacketLengthTraits = new FoldPacketLengthTraitsFactory().createTraits(
                printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldPacketLength.class, foldPacketLengthTraits));

        SettingTraitsFactory<FoldPacketLengthOptionTraits> packetLengthOptionTraitsFactory = new GenericSettingTraitsFactory<>(
                FoldPacketLengthOption.Value.values(), FoldPacketLengthOption.class, FoldPacketLengthOptionTraits.class);
        FoldPacketLengthOptionTraits foldPacketLengthOptionTraits = packetLengthOptionTraitsFactory.createTraits(
                printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(
                settingFactory.createSetting(FoldPacketLengthOption.class, foldPacketLengthOptionTraits));

        FoldLegendPositionTraits legendPositionTraits = new FoldLegendPositionTraitsFactory().createTraits(
                printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldLegendPosition.class, legendPositionTraits));

        FoldProgramNameTraits programNameTraits = new FoldProgramNameTraitsFactory().createTraits(printCapabilities,
                printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldProgramName.class, programNameTraits));

        // On the Oce path FoldMethod is appended here, before the constraints that key on it. The
        // Este builder appends it last instead.
        FoldMethodTraits foldMethodTraits = new FoldMethodTraitsFactory().createTraits(printCapabilities, printDefaults,
                printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldMethod.class, foldMethodTraits));
    }

    /**
     * Builds the binding strip, binding strip option and delivery settings with constraints keyed
     * on fold method and fold type. The fold-type traits decide which constraints exist: the four
     * punch constraints only when FoldAndPunch is supported, and the two delivery constraints only
     * when FirstFold is supported.
     */
    private void createOceFolderSettingsWithConstraints(CommonPrintCapabilities printCapabilities,
                                                        CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
                                                        SettingsTranslator settingsTranslator, PrinterModel model,
                                                        List<PublisherSetting<?, ?, ?>> defaultSettingsList,
                                                        List<PublisherSettingConstraint> constraints) throws PublisherSettingException {
        // Used only for isValueSupported checks until it is appended at the end of this method.
        FoldTypeTraits foldTypeTraits = new FoldTypeTraitsFactory().createTraits(printCapabilities, printDefaults,
                printConstraints, settingsTranslator, model);
        BindingStripTraits bindingStripTraits = new BindingStripTraitsFactory(false).createTraits(printCapabilities,
                printDefaults, printConstraints, settingsTranslator, model);
        // The default binding strip setting uses the non-punch traits. The punch variant exists
        // only inside a constraint.
        defaultSettingsList.add(settingFactory.createSetting(BindingStrip.class, bindingStripTraits));

        BindingStripOptionTraits bindingStripOptionTraitsWithoutPuncher = new BindingStripOptionTraitsFactory(
                BindingStripOption.Value.None,
                BindingStripOption.Value.values()).createTraits(printCapabilities, printDefaults, printConstraints,
                        settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(BindingStripOption.class, bindingStripOptionTraitsWithoutPuncher));
        // if the folder is in compact, or back panel covered print, no binding is possible
        BindingStripOptionConstraint<FoldMethod.Value, FoldMethodTraits, FoldMethod> defaultBindingOptionConstraints = new BindingStripOptionConstraint<>(new FoldMethod.Value[]{FoldMethod.Value.BackPanelCovered, FoldMethod.Value.Compact}, FoldMethod.class, settingFactory.createSetting(BindingStripOption.class, bindingStripOptionTraitsWithoutPuncher));
        // The constraint holds its own setting instance, built from the same all-values traits as
        // the default option appended above, keyed to BackPanelCovered and Compact.
        constraints.add(defaultBindingOptionConstraints);

        // Present-only traits: default Present and Present as the sole supported value. They are
        // the replacement used while the fold method is WithBindingStrip.
        BindingStripOptionTraits bindingStripOptionTraitsForcedToPresent = new BindingStripOptionTraitsFactory(
                BindingStripOption.Value.Present, new BindingStripOption.Value[]{BindingStripOption.Value.Present}).createTraits(printCapabilities,
                printDefaults, printConstraints, settingsTranslator, model);
        // if the fold method is with binding strip then a binding strip must be present
        BindingStripOptionConstraint<FoldMethod.Value, FoldMethodTraits, FoldMethod> bindingOptionForcedToPresentConstraints = new BindingStripOptionConstraint<>(new FoldMethod.Value[]{FoldMethod.Value.WithBindingStrip}, FoldMethod.class, settingFactory.createSetting(BindingStripOption.class, bindingStripOptionTraitsForcedToPresent));
        constraints.add(bindingOptionForcedToPresentConstraints);

        // add the binding strip constraints if fold and punch is supported
        if (foldTypeTraits.isValueSupported(FoldType.Value.FoldAndPunch)) {
            // Splits the fold types in two. FirstFold, FullFold and FoldAndReinforce keep the
            // binding strip traits built with false, while FoldAndPunch gets traits built with
            // true.
            BindingStripConstraint bindingStripConstraintWithoutPuncher = new BindingStripConstraint(new FoldType.Value[]{FoldType.Value.FirstFold, FoldType.Value.FullFold, FoldType.Value.FoldAndReinforce},
                    settingFactory.createSetting(BindingStrip.class, bindingStripTraits));
            constraints.add(bindingStripConstraintWithoutPuncher);

            // The true-flag traits are built only inside this branch, so an Oce folder without
            // FoldAndPunch never creates them.
            BindingStripTraits bindingStripTraitsForPuncher = new BindingStripTraitsFactory(true).createTraits(printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
            BindingStripConstraint bindingStripConstraintWithPuncher = new BindingStripConstraint(
                    new FoldType.Value[]{FoldType.Value.FoldAndPunch},
                    settingFactory.createSetting(BindingStrip.class, bindingStripTraitsForPuncher));
            constraints.add(bindingStripConstraintWithPuncher);

            // add binding strip option constraints
            // if no puncher needed then the default binding strip option traits apply
            BindingStripOptionConstraint<FoldType.Value, FoldTypeTraits, FoldType> bindingStripOptionConstraintWithoutPuncher = new BindingStripOptionConstraint<>(
                    new FoldType.Value[]{FoldType.Value.FirstFold, FoldType.Value.FullFold, FoldType.Value.FoldAndReinforce},
                    FoldType.class, settingFactory.createSetting(BindingStripOption.class, bindingStripOptionTraitsWithoutPuncher));
            // The non-punch fold types reuse the all-values option traits, matching the default
            // option setting appended earlier.
            constraints.add(bindingStripOptionConstraintWithoutPuncher);

            // Same Present-only shape as the WithBindingStrip traits above, built anew for the
            // FoldAndPunch constraint.
            BindingStripOptionTraits bindingStripOptionTraitsWithPuncher = new BindingStripOptionTraitsFactory(
                    BindingStripOption.Value.Present,
                    new BindingStripOption.Value[]{BindingStripOption.Value.Present}).createTraits(printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
            // if puncher needed then binding strip presence is required
            BindingStripOptionConstraint<FoldType.Value, FoldTypeTraits, FoldType> bindingStripOptionConstraintWithPuncher = new BindingStripOptionConstraint<>(
                    new FoldType.Value[]{FoldType.Value.FoldAndPunch},
                    FoldType.class, settingFactory.createSetting(BindingStripOption.class, bindingStripOptionTraitsWithPuncher));
            constraints.add(bindingStripOptionConstraintWithPuncher);
        }

        // The default delivery setting is appended whether or not the FirstFold constraints below
        // are added.
        FoldDeliveryTraits foldDeliveryTraits = new FoldDeliveryTraitsFactory().createTraits(printCapabilities,
                printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldDelivery.class, foldDeliveryTraits));

        // When FirstFold is supported, delivery traits differ by fold type: FullFold, FoldAndPunch
        // and FoldAndReinforce map to the default delivery traits, and FirstFold maps to traits
        // from FirstFoldDeliveryTraitsFactory. Without FirstFold no delivery constraint is added.
        if (foldTypeTraits.isValueSupported(FoldType.Value.FirstFold)) {
            // add the constraints for the fold delivery setting based on the first and other fold types
            FoldDeliveryConstraint foldDeliveryConstraintWithoutFirstFold = new FoldDeliveryConstraint(
                    new FoldType.Value[]{FoldType.Value.FullFold, FoldType.Value.FoldAndPunch, FoldType.Value.FoldAndReinforce},
                    settingFactory.createSetting(FoldDelivery.class, foldDeliveryTraits));
            constraints.add(foldDeliveryConstraintWithoutFirstFold);

            // Built only inside this branch, so the first-fold delivery factory is not called for
            // folders lacking FirstFold.
            FoldDeliveryTraits firstFoldDeliveryTraits = new FirstFoldDeliveryTraitsFactory().createTraits(printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
            FoldDeliveryConstraint firstFoldDeliveryConstraint = new FoldDeliveryConstraint(new FoldType.Value[]{FoldType.Value.FirstFold}, settingFactory.createSetting(FoldDelivery.class, firstFoldDeliveryTraits));
            constraints.add(firstFoldDeliveryConstraint);
        }

        // to make it last
        defaultSettingsList.add(settingFactory.createSetting(FoldType.class, foldTypeTraits));

    }

    /**
     * Este order: fold mode and orientation, then six settings chosen without constraints, then
     * packet width option, binding strip option, packet width, fold type and fold method together
     * with their constraints.
     */
    private void createSettingsForEsteFolder(CommonPrintCapabilities printCapabilities,
                                             CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
                                             SettingsTranslator settingsTranslator, PrinterModel model,
                                             List<PublisherSetting<?, ?, ?>> defaultSettingsList,
                                             List<PublisherSettingConstraint> constraints) throws PublisherSettingException {
        logger.fine("Create settings for an Este folder");

        createSettingWithoutConstraints(printCapabilities, printDefaults, printConstraints, settingsTranslator, model,
                defaultSettingsList);
        createEsteFolderSettingWithoutConstraints(printCapabilities, printDefaults, printConstraints, settingsTranslator, model, defaultSettingsList);
        createEsteFolderSettingsWithConstraints(printCapabilities, printDefaults, printConstraints, settingsTranslator,
                model, defaultSettingsList, constraints);
    }

    /**
     * Besides plain settings, this picks the allowed packet length option values from fold mode
     * and fold type. It adds no constraint.
     */
    private void createEsteFolderSettingWithoutConstraints(CommonPrintCapabilities printCapabilities,
                                                           CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
                                                           SettingsTranslator settingsTranslator, PrinterModel model,
                                                           List<PublisherSetting<?, ?, ?>> defaultSettingsList) throws PublisherSettingException {
        BindingStripTraits bindingStripTraits = new BindingStripTraitsFactory(false).createTraits(printCapabilities,
                printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(BindingStrip.class, bindingStripTraits));

        FoldDeliveryTraits foldDeliveryTraits = new FoldDeliveryTraitsFactory().createTraits(printCapabilities,
                printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldDelivery.class, foldDeliveryTraits));

        // Consulted only to choose the packet length option traits. The FoldMode setting itself
        // was already appended by createSettingWithoutConstraints.
        FoldModeTraits foldModeTraits = new FoldModeTraitsFactory().createTraits(printCapabilities, printDefaults, printConstraints, settingsTranslator, model);

        FoldPacketLengthOptionTraits foldPacketLengthOptionTraits;
        // When the mode list includes NonIntegrated, the option is fixed at None with no supported
        // values, an empty map and the option class's simple name, bypassing the generic factory.
        if (foldModeTraits.isValueSupported(FoldMode.Value.NonIntegrated)) {
            foldPacketLengthOptionTraits = new FoldPacketLengthOptionTraits(FoldPacketLengthOption.Value.None, new HashMap<>(), new FoldPacketLengthOption.Value[0], FoldPacketLengthOption.class.getSimpleName());
        } else {
            // get the supported values
            FoldTypeTraits foldTypeTraits = new FoldTypeTraitsFactory().createTraits(printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
            FoldPacketLengthOption.Value[] supportedOptions;
            // Worked cases: fold types supporting FirstFold but not FullFold give {None};
            // FirstFold with FullFold give {Present}; a list without FirstFold also gives
            // {Present}. Only a first-fold-only folder gets None.
            if (foldTypeTraits.isValueSupported(FoldType.Value.FirstFold) && !foldTypeTraits.isValueSupported(FoldType.Value.FullFold)) {
                supportedOptions = new FoldPacketLengthOption.Value[]{FoldPacketLengthOption.Value.None};
            } else {
                supportedOptions = new FoldPacketLengthOption.Value[]{FoldPacketLengthOption.Value.Present};
            }
            // The single chosen value is passed to the generic factory as the whole supported set.
            SettingTraitsFactory<FoldPacketLengthOptionTraits> packetLengthOptionFactory = new GenericSettingTraitsFactory<>(
                    supportedOptions, FoldPacketLengthOption.class, FoldPacketLengthOptionTraits.class);
            foldPacketLengthOptionTraits = packetLengthOptionFactory.createTraits(printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
        }
        defaultSettingsList.add(settingFactory.createSetting(FoldPacketLengthOption.class, foldPacketLengthOptionTraits));

        // Packet length is appended unconditionally. Its traits come from the same inputs and do
        // not depend on the option chosen above.
        PublisherSettingTraits<Integer> foldPacketLengthTraits = new FoldPacketLengthTraitsFactory().createTraits(
                printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldPacketLength.class, foldPacketLengthTraits));

        FoldLegendPositionTraits legendPositionTraits = new FoldLegendPositionTraitsFactory().createTraits(
                printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldLegendPosition.class, legendPositionTraits));

        FoldProgramNameTraits programNameTraits = new FoldProgramNameTraitsFactory().createTraits(printCapabilities,
                printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(FoldProgramName.class, programNameTraits));
    }

    /**
     * Builds the remaining Este settings and all Este constraints. Binding strip option
     * constraints key on fold method. Packet width constraints key on fold method for
     * first-fold-only folders, on fold type when FoldAndReinforce is supported, and are absent
     * otherwise.
     */
    private void createEsteFolderSettingsWithConstraints(CommonPrintCapabilities printCapabilities,
                                                         CommonPrintDefaults printDefaults, CommonHardwareConstraints printConstraints,
                                                         SettingsTranslator settingsTranslator, PrinterModel model,
                                                         List<PublisherSetting<?, ?, ?>> defaultSettingsList,
                                                         List<PublisherSettingConstraint> constraints) throws PublisherSettingException {
        FoldModeTraits foldModeTraits = new FoldModeTraitsFactory().createTraits(printCapabilities, printDefaults, printConstraints, settingsTranslator, model);

        FoldPacketWidthOptionTraits foldPacketWidthOptionTraits;
        // Same NonIntegrated rule as the packet length option: None with no supported values.
        // Otherwise only Present is allowed.
        if (foldModeTraits.isValueSupported(FoldMode.Value.NonIntegrated)) {
            // by default we force to not present
            foldPacketWidthOptionTraits = new FoldPacketWidthOptionTraits(FoldPacketWidthOption.Value.None, new HashMap<>(), new FoldPacketWidthOption.Value[0], FoldPacketWidthOption.class.getSimpleName());
        } else {
            SettingTraitsFactory<FoldPacketWidthOptionTraits> packetWidthOptionTraitsFactory = new GenericSettingTraitsFactory<>(
                    new FoldPacketWidthOption.Value[]{FoldPacketWidthOption.Value.Present},
                    FoldPacketWidthOption.class, FoldPacketWidthOptionTraits.class);
            foldPacketWidthOptionTraits = packetWidthOptionTraitsFactory.createTraits(printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
        }
        defaultSettingsList.add(settingFactory.createSetting(FoldPacketWidthOption.class, foldPacketWidthOptionTraits));

        // Fold type and fold method traits are read here to choose constraints, and are appended
        // only at the end, FoldType before FoldMethod.
        FoldTypeTraits foldTypeTraits = new FoldTypeTraitsFactory().createTraits(printCapabilities, printDefaults,
                printConstraints, settingsTranslator, model);

        FoldMethodTraits foldMethodTraits = new FoldMethodTraitsFactory().createTraits(printCapabilities, printDefaults,
                printConstraints, settingsTranslator, model);

        // Unlike the Oce builder, the default option allows only None. The Present-only traits
        // appear solely in the WithBindingStrip constraint below.
        BindingStripOptionTraits bindingStripOptionTraits = new BindingStripOptionTraitsFactory(BindingStripOption.Value.None, new BindingStripOption.Value[]{BindingStripOption.Value.None}).createTraits(printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
        defaultSettingsList.add(settingFactory.createSetting(BindingStripOption.class, bindingStripOptionTraits));
        // if the folder is in compact, or back panel covered print, no binding is possible
        BindingStripOptionConstraint<FoldMethod.Value, FoldMethodTraits, FoldMethod> defaultBindingOptionConstraints = new BindingStripOptionConstraint<>(new FoldMethod.Value[]{FoldMethod.Value.BackPanelCovered, FoldMethod.Value.Compact}, FoldMethod.class, settingFactory.createSetting(BindingStripOption.class, bindingStripOptionTraits));
        // The BackPanelCovered and Compact constraint reuses the None-only traits of the default
        // setting.
        constraints.add(defaultBindingOptionConstraints);

        // Present-only traits, built the same way as on the Oce path, as the replacement used
        // while the method is WithBindingStrip.
        BindingStripOptionTraits bindingStripOptionTraitsForcedToPresent = new BindingStripOptionTraitsFactory(BindingStripOption.Value.Present, new BindingStripOption.Value[]{BindingStripOption.Value.Present}).createTraits(printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
        // if the fold method is with binding strip then a binding strip must be present
        BindingStripOptionConstraint<FoldMethod.Value, FoldMethodTraits, FoldMethod> bindingOptionForcedToPresentConstraints = new BindingStripOptionConstraint<>(new FoldMethod.Value[]{FoldMethod.Value.WithBindingStrip}, FoldMethod.class, settingFactory.createSetting(BindingStripOption.class, bindingStripOptionTraitsForcedToPresent));
        constraints.add(bindingOptionForcedToPresentConstraints);

        // First-fold-only folders key packet width ranges on fold method. Compact,
        // BackPanelCovered and WithBindingStrip each get their own constraint if the folder
        // supports that method and its min/max pair yields a supported setting. The method is then
        // removed from methods, and whatever remains shares one constraint with the default width
        // traits.
        if (foldTypeTraits.isValueSupported(FoldType.Value.FirstFold) && !foldTypeTraits.isValueSupported(FoldType.Value.FullFold)) {
            List<FoldMethod.Value> methods = new ArrayList<>();
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list, whose
            // remove would throw UnsupportedOperationException.
            methods.addAll(Arrays.asList(foldMethodTraits.getSupportedValues()));
            if (foldMethodTraits.isValueSupported(FoldMethod.Value.Compact)) {
                // The two strings name the minimum and maximum entries this factory builds the
                // Compact width range from.
                FoldPacketWidthTraitsFromConstraintsFactory factoryWithConstraints = new FoldPacketWidthTraitsFromConstraintsFactory("FoldCompactMinWidth", "FoldCompactMaxWidth");
                FoldPacketWidthTraits traitsWithConstraints = factoryWithConstraints.createTraits(printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
                // If the pair gives no supported setting, Compact stays in methods and falls under
                // the catch-all default-width constraint below.
                if (traitsWithConstraints.isSettingSupported()) {
                    // List.remove(Object) is the overload chosen, because the argument is an enum
                    // value rather than an int index. It drops the first matching element.
                    methods.remove(FoldMethod.Value.Compact);
                    FoldPacketWidthConstraint<FoldMethod.Value, FoldMethodTraits, FoldMethod> constraint = new FoldPacketWidthConstraint<>(new FoldMethod.Value[]{FoldMethod.Value.Compact}, FoldMethod.class,
                            settingFactory.createSetting(FoldPacketWidth.class, traitsWithConstraints));
                    constraints.add(constraint);
                }
            }
            if (foldMethodTraits.isValueSupported(FoldMethod.Value.BackPanelCovered)) {
                // Same pattern as Compact, with the BackPanelCovered minimum and maximum names.
                FoldPacketWidthTraitsFromConstraintsFactory factoryWithConstraints = new FoldPacketWidthTraitsFromConstraintsFactory("FoldBackPanelCoveredMinWidth", "FoldBackPanelCoveredMaxWidth");
                FoldPacketWidthTraits traitsWithConstraints = factoryWithConstraints.createTraits(printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
                if (traitsWithConstraints.isSettingSupported()) {
                    methods.remove(FoldMethod.Value.BackPanelCovered);
                    FoldPacketWidthConstraint<FoldMethod.Value, FoldMethodTraits, FoldMethod> constraint = new FoldPacketWidthConstraint<>(new FoldMethod.Value[]{FoldMethod.Value.BackPanelCovered}, FoldMethod.class,
                            settingFactory.createSetting(FoldPacketWidth.class, traitsWithConstraints));
                    constraints.add(constraint);
                }
            }
            if (foldMethodTraits.isValueSupported(FoldMethod.Value.WithBindingStrip)) {
                // Same pattern again for WithBindingStrip. Each of the three blocks is
                // independent, so any subset of the methods can end up with its own range.
                FoldPacketWidthTraitsFromConstraintsFactory factoryWithConstraints = new FoldPacketWidthTraitsFromConstraintsFactory("FoldWithBindingStripMinWidth", "FoldWithBindingStripMaxWidth");
                FoldPacketWidthTraits traitsWithConstraints = factoryWithConstraints.createTraits(printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
                if (traitsWithConstraints.isSettingSupported()) {
                    methods.remove(FoldMethod.Value.WithBindingStrip);
                    FoldPacketWidthConstraint<FoldMethod.Value, FoldMethodTraits, FoldMethod> constraint = new FoldPacketWidthConstraint<>(new FoldMethod.Value[]{FoldMethod.Value.WithBindingStrip}, FoldMethod.class,
                            settingFactory.createSetting(FoldPacketWidth.class, traitsWithConstraints));
                    constraints.add(constraint);
                }
            }
            // The default width setting is appended after the per-method constraints. The same
            // traits back the catch-all constraint below.
            FoldPacketWidthTraits foldPacketWidthTraits = new FoldPacketWidthTraitsFactory().createTraits(printCapabilities,
                    printDefaults, printConstraints, settingsTranslator, model);
            defaultSettingsList.add(settingFactory.createSetting(FoldPacketWidth.class, foldPacketWidthTraits));

            // Example: supported methods {Compact, BackPanelCovered, WithBindingStrip}, with only
            // the Compact pair supported, leave methods as {BackPanelCovered, WithBindingStrip},
            // which share one constraint. If every supported method got its own range, methods is
            // empty and no catch-all constraint is added.
            if (!methods.isEmpty()) {
                // For all other combined methods use the default traits
                FoldPacketWidthConstraint<FoldMethod.Value, FoldMethodTraits, FoldMethod> constraint = new FoldPacketWidthConstraint<>(methods.toArray(new FoldMethod.Value[methods.size()]), FoldMethod.class, settingFactory.createSetting(FoldPacketWidth.class, foldPacketWidthTraits));
                constraints.add(constraint);
            }

        } else if (foldTypeTraits.isValueSupported(FoldType.Value.FoldAndReinforce)) {
            // Reached when the folder is not first-fold-only but supports FoldAndReinforce. Here
            // packet width depends on fold type instead of fold method.
            FoldPacketWidthTraits foldPacketWidthTraits = new FoldPacketWidthTraitsFactory().createTraits(printCapabilities,
                    printDefaults, printConstraints, settingsTranslator, model);
            defaultSettingsList.add(settingFactory.createSetting(FoldPacketWidth.class, foldPacketWidthTraits));

            // for the other types, the default packet width traits apply
            FoldPacketWidthConstraint<FoldType.Value, FoldTypeTraits, FoldType> constraintWithoutReinforce = new FoldPacketWidthConstraint<>(new FoldType.Value[]{
                    FoldType.Value.FirstFold, FoldType.Value.FullFold, FoldType.Value.FoldAndPunch}, FoldType.class, settingFactory.createSetting(FoldPacketWidth.class, foldPacketWidthTraits));
            // FirstFold, FullFold and FoldAndPunch map to the default width traits, whether or not
            // the folder supports each of them.
            constraints.add(constraintWithoutReinforce);

            // for the reinforce type values must be between a range
            FoldPacketWidthTraitsFromConstraintsFactory factoryWithReinforce = new FoldPacketWidthTraitsFromConstraintsFactory("FoldReinforcementMinWidth", "FoldReinforcementMaxWidth");
            // Unlike the per-method branch, these reinforcement traits are used without an
            // isSettingSupported check. The FoldAndReinforce constraint is added whatever the
            // range factory reports.
            FoldPacketWidthTraits traitsWithReinforce = factoryWithReinforce.createTraits(
                    printCapabilities, printDefaults, printConstraints, settingsTranslator, model);
            FoldPacketWidthConstraint<FoldType.Value, FoldTypeTraits, FoldType> constraintWithReinforce = new FoldPacketWidthConstraint<>(new FoldType.Value[]{
                    FoldType.Value.FoldAndReinforce}, FoldType.class, settingFactory.createSetting(FoldPacketWidth.class, traitsWithReinforce));
            constraints.add(constraintWithReinforce);
        } else {
            // Neither first-fold-only nor FoldAndReinforce: only the default width setting is
            // appended, with no width constraint.
            FoldPacketWidthTraits foldPacketWidthTraits = new FoldPacketWidthTraitsFactory().createTraits(printCapabilities,
                    printDefaults, printConstraints, settingsTranslator, model);
            defaultSettingsList.add(settingFactory.createSetting(FoldPacketWidth.class, foldPacketWidthTraits));
        }

        // FoldType and FoldMethod come last, in this order, after every setting and constraint
        // that depends on them has been built.
        defaultSettingsList.add(settingFactory.createSetting(FoldType.class, foldTypeTraits));
        defaultSettingsList.add(settingFactory.createSetting(FoldMethod.class, foldMethodTraits));

    }

    /**
     * Shared static trace logger. createTraits logs a missing folder at INFO, and the two builders
     * log their chosen path at FINE.
     */
    private static final Logger logger = Log.Trace;

}
