/*
 * Holds one template editing session for a printer. startEditTemplateSession works on a clone of a
 * stored user template, and startNewTemplateSession on a fresh template built from a default
 * profile. saveTemplate writes the result back through that printer's TemplateManager, and
 * closeSession drops the listeners and state.
 */
package com.syveno.publisher.client.ui.templatecreator;

import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;

public class TemplateEditorModel implements ITemplateEditorModel {
    private String printerName = "";
    private String templateName = null;
    private Template template;

    /**
     * Compared by reference in saveTemplate, so only a different profile object, such as one set
     * by updatePrintProfile, counts as a change.
     */
    private PrintProfile initialPrintProfile;

    public TemplateEditorModel() {
    }

    /**
     * Edits go to a clone, so the stored template is untouched until saved. If the name is
     * unknown, template and name become null and null is returned.
     */
    public String startEditTemplateSession(final String templateName, final String printerName) {
        this.printerName = printerName;
        if (templateExists(printerName, templateName)) {
            template = PublisherContextManager.getInstance(printerName).getTemplateManager().getUserTemplate(templateName).clone();
            initialPrintProfile = template.getPrintProfile();
            this.templateName = templateName;
        } else {
            template = null;
            this.templateName = null;
        }
        return this.templateName;
    }

    public void startNewTemplateSession(final String printerName) {
        this.printerName = printerName;
        final PrintProfile printProfile = getTemplateManager(printerName).createDefaultprofile();
        template = getTemplateManager(printerName).createUserTemplate(printProfile);
    }

    public PrintProfile getPrintProfile() {
        return template.getPrintProfile();
    }

    @Override
    public Template getTemplate() {
        return template;
    }

    public boolean hasTemplate() {
        return (template != null);
    }

    /**
     * For an existing original, the template is renamed first. The profile is then replaced and
     * the job composition model notified with the starred name if the profile changed, or with the
     * plain new name if only the name changed. Otherwise the template is created as new.
     */
    public void saveTemplate(final String newTemplateName) {
        if (templateName != null && templateExists(printerName, templateName)) {
            if (!newTemplateName.equals(templateName)) {
                getTemplateManager(printerName).renameUserTemplate(templateName, newTemplateName);
            }
            if (template.getPrintProfile() != initialPrintProfile) {
                getTemplateManager(printerName).changeUserTemplateAndPreserveInvalidMedia(newTemplateName, template.getPrintProfile());
                template.setName(newTemplateName);
                updateSelectedTemplateName(template.getStarredName());
            } else if (!newTemplateName.equals(templateName)) {
                updateSelectedTemplateName(newTemplateName);
            }
        } else {
            template.setName(newTemplateName);
            getTemplateManager(printerName).createNewTemplate(newTemplateName, template.getPrintProfile(), true);
        }
    }

    private void updateSelectedTemplateName(String newTemplateName) {
        SettingsEditorContext.getInstance().getJobCompositionModel().notifyTemplateNameChanged(templateName, newTemplateName);
    }

    public void updatePrintProfile(final PrintProfile newPrintProfile) {
        template.setPrintProfile(newPrintProfile);
    }

    /**
     * Requires an active session, since template is dereferenced here.
     */
    public void closeSession() {
        printerName = "";
        template.removeAllListeners();
        template = null;
        templateName = null;
    }

    public boolean isValidName(final String templateName) {
        return (!getTemplateManager(printerName).isInvalidName(templateName));
    }

    private static boolean templateExists(final String printerName, final String templateName) {
        return (PublisherContextManager.getInstance(printerName).getTemplateManager().alreadyExists(templateName));
    }

    private static TemplateManager getTemplateManager(final String printerName) {
        return PublisherContextManager.getInstance(printerName).getTemplateManager();
    }

    @Override
    public String getPrinterName() {
        return printerName;
    }
}
