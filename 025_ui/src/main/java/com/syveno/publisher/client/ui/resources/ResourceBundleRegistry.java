package com.syveno.publisher.client.ui.resources;

/**
 * Names returned must be usable as ResourceBundle.getBundle base names. PublisherResources loads
 * them in array order, with later entries overriding earlier ones.
 */
public interface ResourceBundleRegistry {
    /**
     * 
     * @return The list of resource bundles (package + resource base name)
     */
    String[] getResourceBundleList();
}
