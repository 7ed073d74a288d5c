package com.syveno.publisher.client.ui.application.settings.contradiction;

import com.syveno.publisher.client.ui.application.SettingsTileController;
import com.syveno.publisher.client.ui.application.composition.model.api.IJobCompositionModel;

/**
 * The Class TemplateEditorErrorHandling.
 */
public class TemplateEditorErrorHandling extends ErrorHandling {

    /**
     * Instantiates a new a template editor error handling.
     *
     * @param uiController the UI controller
     * @param jobCompositionModel the job composition model
     */
    public TemplateEditorErrorHandling(SettingsTileController uiController, IJobCompositionModel jobCompositionModel) {
        // This adds no behaviour of its own, and all handling comes from ErrorHandling with the
        // given controller and model.
        super(uiController, jobCompositionModel);
    }

}
