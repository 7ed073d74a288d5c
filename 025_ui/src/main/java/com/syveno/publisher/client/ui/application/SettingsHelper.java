/*
 * Stateless static checks that decide which settings tiles and columns the UI shows. Printer
 * checks look up the server configuration through PublisherContextManager for the given printer
 * name. Some checks read the first submission queue and others the default submission queue.
 * Profile checks take the print profile from either a template or the selected document.
 * isFinishingColumnAvailable reads the active document from the SettingsEditorContext instance and
 * passes its profile to that context's isFinishingAvailable.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedDiscreteValueRange;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.MirrorMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.StampMode;
import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.composition.model.api.IDocumentCompositionModel;
import com.syveno.publisher.client.ui.model.DocumentModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsHelper {

    /**
     * These are the values searched for in the MediaSelection capability's first allowed range.
     */
    private static final String REQUESTED_ROLL_FEEDER_NUMBER = "RequestedRollFeederNumber";
    private static final String REQUESTED_SHEET_FEEDER_NUMBER = "RequestedSheetFeederNumber";

    public static boolean isConnectedToIPF(String activePrinter) {
        return PublisherContextManager.getInstance(activePrinter).isConnectedToIPFPrinter();
    }

    public static boolean isConnectedToPLC(String activePrinter) {
        return PublisherContextManager.getInstance(activePrinter).isConnectedToPlcPrinter();
    }

    /**
     * Only the first allowed range is examined, and it is cast to ConstrainedDiscreteValueRange.
     * The result is true if that range lists either feeder value, and false if the capability has
     * no ranges at all.
     */
    public static boolean isMediaSourceSupported(String activePrinter) {
        ContextManager contextManager = PublisherContextManager.getInstance(activePrinter);
        ServerConfiguration serverConfiguration = contextManager.getServerConfiguration();
        Capability mediaSource = serverConfiguration.getDefaultSubmissionQueue().getQueueCapabilities()
                .getCapabilitiesManager().getCapability("MediaSelection");
        if (mediaSource.getAllowedRanges().length > 0) {
            ConstrainedDiscreteValueRange cdvr = (ConstrainedDiscreteValueRange) mediaSource.getAllowedRanges()[0];
            List<String> values = new ArrayList<>(Arrays.asList(cdvr.getValues()));
            return values.contains(REQUESTED_ROLL_FEEDER_NUMBER) || values.contains(REQUESTED_SHEET_FEEDER_NUMBER);
        } else {
            return false;
        }
    }

    /**
     * Returns null when the configuration has no submission queues, or an empty array of them.
     */
    public static HardwareConstraints getDefaultHardwareConstraints(String activePrinter) {
        ContextManager contextManager = PublisherContextManager.getInstance(activePrinter);
        ServerConfiguration serverConfiguration = contextManager.getServerConfiguration();
        SubmissionQueue[] queues = serverConfiguration.getSubmissionQueues();
        HardwareConstraints hardwareConstraints = null;
        if (queues != null && queues.length != 0 ) {
            hardwareConstraints = queues[0].getHardwareConstraints();
        }
        return hardwareConstraints;
    }

    /**
     * An explicit IntegratedReceivingTray counts as true, and so does Automatic when the traits'
     * default is IntegratedReceivingTray. Every other value is false, for example Automatic with
     * any other default.
     */
    public static boolean isOutputDeliveryTdt(OutputDelivery settingOutputDelivery) {
        boolean isOutputDeliveryTdt = false;
        if (settingOutputDelivery.getValue() == OutputDelivery.Value.IntegratedReceivingTray) {
            isOutputDeliveryTdt = true;
        } else if (settingOutputDelivery.getValue() == OutputDelivery.Value.Automatic) {
            OutputDelivery.Value defaultValue = settingOutputDelivery.getSettingTraits()
                    .getDefaultValue();
            isOutputDeliveryTdt = (defaultValue == OutputDelivery.Value.IntegratedReceivingTray);
        }
        return isOutputDeliveryTdt;
    }

    /**
     * Both conditions must hold: the printer is connected over PLC, and the default queue's folder
     * family is OceFolder.
     */
    public static boolean shouldDisplayComplexDeliveryTile(String activePrinter) {

        FolderFamily supportedFolderFamily = PublisherContextManager.getInstance(activePrinter).getServerConfiguration()
                .getDefaultSubmissionQueue().getHardwareConstraints().getSupportedFolderFamily();
        boolean isConnectedToPLCPrinter = isConnectedToPLC(activePrinter);
        return isConnectedToPLCPrinter && supportedFolderFamily == FolderFamily.OceFolder;
    }

    /**
     * Returns false when there is no active document or it has no job template. It requires a job
     * composition model to be set on the context, otherwise the lookup fails.
     */
    public static boolean isFinishingColumnAvailable() {
        IDocumentCompositionModel activeDocument = SettingsEditorContext.getInstance().getJobCompositionModel().getActiveDocumentComposition();
        if (activeDocument != null && activeDocument.getJobTemplate() != null) {
            PrintProfile printProfile = activeDocument.getJobTemplate().getPrintProfile();
            return SettingsEditorContext.getInstance().isFinishingAvailable(printProfile);
        }

        return false;
    }

    /**
     * Only the first queue is consulted. The tile shows when its StampMode setting supports the
     * Custom value, and stays hidden when there are no queues.
     */
    public static boolean shouldShownStampingTile(String activePrinter) {
        boolean isShown = false;
        SubmissionQueue[] queues = PublisherContextManager.getInstance(activePrinter)
                .getServerConfiguration().getSubmissionQueues();
        if (queues != null && queues.length != 0) {
            QueueCapabilities capabilities = queues[0].getQueueCapabilities();
            StampMode stampModeSetting = capabilities.createSetting(StampMode.class);
            isShown = stampModeSetting.getSettingTraits().isValueSupported(StampMode.Value.Custom);
        }
        return isShown;
    }

    /**
     * A choice needs at least two supported mirror modes, so one supported value hides the tile; a
     * null profile also hides it.
     */
    public static boolean shouldShowMirrorTile(ICommonSettingsModel settingsModel) {
        PrintProfile printProfile = getPrintProfile(settingsModel);
        if (printProfile != null) {
            return (printProfile.getInputOrientationProfile()
                    .getInputOrientation().getMirrorMode().getSettingTraits())
                    .getSupportedValues().length > 1;
        }
        return false;
    }

    /**
     * The tile is hidden for black-and-white printers; the profile is used without a null check.
     */
    public static boolean shouldShowColorTile(ICommonSettingsModel settingsModel) {
        return !getPrintProfile(settingsModel).getRenderingProfile().isBWPrinter();
    }

    /**
     * Shown whenever the supported alignment count is anything but exactly 2. For example, 0, 1 or
     * 3 or more values show the tile, while 2 hides it.
     */
    public static boolean shouldShowDetailedPositionTile(ICommonSettingsModel settingsModel) {
        PrintProfile printProfile = getPrintProfile(settingsModel);
        return (printProfile.getLayoutProfile().getAlignmentProfile().getImageAlignment()
                .getSettingTraits()).getSupportedValues().length != 2;
    }

    /**
     * Any settings type other than TEMPLATE is cast to DocumentModel, and the profile comes from
     * the selected document's print intent.
     */
    private static PrintProfile getPrintProfile(ICommonSettingsModel settingsModel) {
        if (ICommonSettingsModel.SettingsType.TEMPLATE == settingsModel.getSettingsType()) {
            return ((Template) settingsModel).getPrintProfile();
        } else {
            return ((DocumentModel) settingsModel).getSelectedDocument().getPrintIntent().getPrintProfile();
        }
    }

    /**
     * A null model or null selection array counts as no single selection.
     */
    public static boolean isSingleSelection(DocumentModel documentModel) {
        return documentModel != null && documentModel.getSelectedDocumentArray() != null
                && documentModel.getSelectedDocumentArray().length == 1;
    }

    /**
     * Needs two or more selected documents; null inputs return false.
     */
    public static boolean hasMultipleDocuments(DocumentModel documentModel) {
        return documentModel != null && documentModel.getSelectedDocumentArray() != null
                && documentModel.getSelectedDocumentArray().length > 1;
    }
}
