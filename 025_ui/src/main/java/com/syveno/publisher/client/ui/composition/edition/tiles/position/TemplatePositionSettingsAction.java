/*
 * Stores position settings (alignment, horizontal and vertical shift, margins) in a template's
 * print profile, building on the shared behaviour of PositionSettingsAction. The constructor
 * builds the position model from the template's profile before initUI, and saveSettings turns the
 * current widget values into a new layout profile inside a rebuilt print profile.
 * loadFromTemplate, updatePositionSettingsModel and cancelChanges reload the model from whichever
 * template is currently held.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.position;

import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.LayoutProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.AlignmentValue;

/**
 * Setting action on position in a template.
 */
public class TemplatePositionSettingsAction extends PositionSettingsAction {

    /**
     * Template.
     */
    private Template template;

    /**
     * Constructor.
     *
     * @param printerId Printer ID.
     * @param template  Template.
     */
    public TemplatePositionSettingsAction(final String printerId, final Template template) {
        super(printerId);
        this.template = template;
        // The model is created before initUI, so the widgets are built from the template's current
        // profile.
        positionSettingModel = new PositionSettingModel(getPrintProfile());
        initUI();
    }

    @Override
    protected PrintProfile getPrintProfile() {
        return template.getPrintProfile();
    }

    @Override
    protected void saveSettings() {
        final PrintProfile oldPrintProfile = template.getPrintProfile();
        final LayoutProfile oldLayoutProfile = template.getPrintProfile().getLayoutProfile();

        final AlignmentValue alignment = getAlignment();
        final int horizontalShift = getHorizontalShift();
        final int verticalShift = getVerticalShift();
        final boolean margins = areMarginsSelected();
        // Each flag argument is passed as true alongside the alignment, shift and margin values
        // read from the widgets.
        final LayoutProfile newLayoutProfile = computeLayoutProfile(oldLayoutProfile, true,
            alignment, true, horizontalShift, true, verticalShift, true, margins);

        final PrintProfile newPrintProfile = new PrintProfile(oldPrintProfile.getMediaSelectionProfile(),
            oldPrintProfile
                .getTransformationProfile(),
            oldPrintProfile.getInputOrientationProfile(),
            oldPrintProfile.getEmulationsProfile(),
            newLayoutProfile,
            oldPrintProfile.getRenderingProfile(), oldPrintProfile.getFinishingProfile(),
            oldPrintProfile
                .getStampingProfile());

        // The template gets a new print profile object in which only the layout profile differs
        // from the old one.
        template.setPrintProfile(newPrintProfile);
        settingTile.highlightAllowed = true;
    }

    @Override
    public void loadFromTemplate(final Template newSettingsModel, final boolean selectionChanged) {
        // A null template keeps the current one, so the tile is refreshed from the previous
        // template.
        if (newSettingsModel != null) {
            template = newSettingsModel;
        }
        // Tile and widget refresh is skipped while there is no position model yet.
        if (positionSettingModel != null) {
            updatePositionTile(false, selectionChanged);
            updateWidgets();
        }

    }

    @Override
    protected void updatePositionSettingsModel() {
        // The alignment value is reset before the model is reinitialized from the template's
        // profile.
        resetAlignmentValue();
        positionSettingModel.initialize(template.getPrintProfile());
    }

    @Override
    public void cancelChanges() {
        // The model is reloaded from the template's saved profile before the parent's cancel logic
        // runs, so that logic sees the stored values and not the edited ones.
        positionSettingModel.initialize(template.getPrintProfile());

        super.cancelChanges();
    }

    @Override
    protected OutputDelivery getOutputDelivery() {
        return template.getPrintProfile().getFinishingProfile().getDeliveryDestinationProfile().getOutputDelivery();
    }

}
