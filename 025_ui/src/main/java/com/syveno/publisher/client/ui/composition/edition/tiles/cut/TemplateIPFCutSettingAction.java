/*
 * Template-backed variant of the IPF cut tile. The print profile and the cutting model both come
 * from the held template. On save, the drawing-size flag and the selected standard size are
 * forwarded to the media size adapter.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.cut;

import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasize.MediaSizeAdapter;

public class TemplateIPFCutSettingAction extends IPFCutSettingAction {

    private Template template;
    
    public TemplateIPFCutSettingAction(String printerId, Template template, MediaSizeAdapter mediaSizeAdapter) {
        super(printerId, mediaSizeAdapter);
        this.template = template;
    }

    @Override
    protected void saveSettings() {
        
        mediaSizeAdapter.onCutMethodSelected(template,
                isCutToDrawingSize(),
                getSelectedStandardSize());

        settingTile.highlightAllowed = true;
    }

    @Override
    public void loadFromTemplate(Template newTemplate, boolean selectionChanged) {
        // A null argument keeps the previous template, but the tile is still refreshed from it.
        if(newTemplate != null)
            template = newTemplate;
        
        this.updateCutTile(false, selectionChanged);
    }

    @Override
    protected PrintProfile getPrintProfile() {
        return template.getPrintProfile();
    }

    @Override
    protected void updateCuttingModel() {        
        // The cutting model is rebuilt from whichever template is currently held, so it follows
        // any swap made in loadFromTemplate.
        settingsModel.update(template);
    }
}
