/*
 * Connects the centered-or-off position toggle to a template: loadFromTemplate reads the
 * template's default alignment into the toggle and caption, and saveSettings writes the toggle
 * back as a new print profile.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.position;

import com.syveno.publisher.client.data.settings.ImageAlignment;
import com.syveno.publisher.client.data.template.Template;

/**
 * Position setting action with a toggle for template.
 */
public class TemplatePositionToggleSettingsAction extends PositionToggleSettingsAction {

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
    public TemplatePositionToggleSettingsAction(final String printerId, final Template template) {
        super(printerId);
        this.template = template;
    }

    @Override
    public void loadFromTemplate(final Template newModel, boolean selectionChanged) {
        if (newModel != null) {
            template = newModel;
        }
        // The toggle is set from the template's stored default alignment, and only CenterOfImage
        // turns it on.
        final ImageAlignment alignment = template.getPrintProfile().getLayoutProfile().getAlignmentProfile()
            .getDefaultAlignmentValue();
        updateTogglePosition(alignment);
        updateTileCaption(getTranslatedMessage(), selectionChanged);
    }

    @Override
    protected void saveSettings() {
        template.setPrintProfile(buildNewPrintProfile(template.getPrintProfile()));
    }



    @Override
    protected ImageAlignment applyRotation() {
        // Null makes the icon fall back to top-left when the toggle is off.
        return null;
    }



}
