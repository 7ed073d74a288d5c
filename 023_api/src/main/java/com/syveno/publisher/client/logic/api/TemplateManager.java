package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.Template;

public interface TemplateManager {

    /**
     * Resource key in dotted form, not a display name; keep it apart from BUILT_IN_TEMPLATE_NAME
     * below.
     */
    public static final String FACTORY_DEFAULT_TEMPLATE_NAME_ID = "templateManagement.value.factoryDefaultTemplateName";
    /**
     * Fixed name of the built-in template, distinct from the resource key above.
     */
    public static final String BUILT_IN_TEMPLATE_NAME = "@DEFAULT_NAME_KEY@";

    /**
     * Limit of 100 templates, declared once here so every implementation and caller uses the same
     * value.
     */
    public static final int MAX_TEMPLATES_ALLOWED = 100;

    void load();

    Template getBuiltInTemplate();

    void createNewTemplate(String newTemplateName, PrintProfile newTemplateProfile, boolean becomeDefault);

    /**
     * Template names and template ids are not interchangeable. Renaming, getUserTemplate,
     * removeUserTemplate, the change methods and setAsDefault take names, while
     * getUserTemplateByID takes an id.
     */
    void renameUserTemplate(String oldTemplateName, String newTemplateName);

    void changeUserTemplateAndPreserveInvalidMedia(String templateName, PrintProfile newTemplateProfile);

    void changeUserTemplate(String templateName, PrintProfile newTemplateProfile);

    PrintProfile createDefaultprofile();

    Template getUserTemplate(String templateName);

    Template getUserTemplateByID(String templateId);

    void storeTemporaryAsUserTemplate(Template currentTemplate);

    void setAsDefault(String templateName);

    Template[] getUserTemplateList();

    void removeUserTemplate(String templateName);

    void store();

    Template getDefaultTemplate();

    boolean alreadyExists(String newTemplateName);

    boolean isTempTemplateSettingInvalid(PrintProfile printProfile);

    boolean hasErroneousTemplate();

    boolean isInvalidName(String name);

    /**
     * Gets the current template.
     *
     * @return the current template
     */
    Template getCurrentTemplate();


    /**
     * Sets current template.
     *
     * @param template the template to set.
     */
    void setCurrentTemplate(Template template);

    /**
     * Creates an unnamed {@link Template} user template based on an existing PrintProfile object found in a job file.
     *
     * @param printProfile The existing PrintProfile found in the job file.
     * @return a Template instance containing the PrintProfile.
     */
    Template createUserTemplate(PrintProfile printProfile);

}
