/*
 * Binds the cut-setting tile to one Template. Before the dialog opens, the settings model is
 * seeded from the template's print profile. On save, the leading and trailing edge spinner values
 * go into that profile's additional-edges finishing settings, and the cut choice is then reported
 * to the media size adapter. loadFromTemplate can swap in another template and refresh the model,
 * tile caption and icon from it.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.cut;

import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;

public class TemplateCutSettingAction extends CutSettingAction {

    private Template template;

    public TemplateCutSettingAction(String printerId, Template template, MediaSizeAdapter mediaSizeAdapter) {
        super(printerId, mediaSizeAdapter);
        this.template = template;

        // Runs only after the template field is assigned, so anything it reads from this class
        // already sees the template.
        this.initContent();
    }

    @Override
    public boolean checkBeforeOpen() {
        // The model is reloaded from the current template every time the dialog is about to open,
        // before the base class check decides the result.
        cutSettingsModel.initializeWithPrintProfile(template.getPrintProfile());

        return super.checkBeforeOpen();
    }

    @Override
    protected PrintProfile getPrintProfile() {
        return template.getPrintProfile();
    }

    @Override
    protected void saveSettings() {

        FinishingProfile.AdditionalEdgesProfile additionalEdgeProfile = template.getPrintProfile().getFinishingProfile()
                .getAddtionalEdgesProfile();
        additionalEdgeProfile.setLeadingEdge(leadingEdgeSpinner.getConvertedNumber());
        additionalEdgeProfile.setTrailingEdge(trailingEdgeSpinner.getConvertedNumber());

        // The third argument is null, so no standard size is reported here, unlike the IPF
        // variant, which passes getSelectedStandardSize().
        mediaSizeAdapter.onCutMethodSelected(template, cutSettingsModel.isCutToDrawingSize(), null);

        settingTile.highlightAllowed = true;

    }

    @Override
    public void loadFromTemplate(Template newSettingsModel, boolean selectionChanged) {
        if (newSettingsModel != null) {
            template = newSettingsModel;
        }

        // While cutSettingsModel is still null, only the template reference changes; the caption
        // and icon are left as they were.
        if (cutSettingsModel != null) {
            cutSettingsModel.initializeWithPrintProfile(template.getPrintProfile());
            this.setTileCaptionProperty(selectionChanged);
            this.setTileIconName();
        }
    }

}
