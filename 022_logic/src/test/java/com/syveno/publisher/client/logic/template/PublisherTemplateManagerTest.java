/*
 * Checks that a user template catalog larger than the template limit loses nothing when the
 * manager stores it after a change. A dynamic proxy over the real persistence manager serves a
 * prepared catalog for loading and records each catalog passed for storing. It forwards every
 * other call. The test removes one template and inspects the last stored catalog.
 */
package com.syveno.publisher.client.logic.template;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.publisher.client.logic.DemoPrinter;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.PersistenceManager;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.persistency.template.PersistentTemplate;
import com.syveno.publisher.persistency.template.PersistentTemplateCatalog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class PublisherTemplateManagerTest {

    @Test
    void templatesBeyondTheLoadedHundredOutliveTheNextStore() throws Exception {
        ContextManager context = DemoPrinter.login();
        TemplateCodec codec = new TemplateCodec(context.getSettingManager(), context.getProfileManager(), context.getServerConfiguration());
        // the user's template file holds one template more than the program offers
        PersistentTemplateCatalog file = new PersistentTemplateCatalog();
        // The loop bound is inclusive, so with a limit of N the file holds Plan 0 to Plan N, which
        // is N + 1 templates.
        for (int i = 0; i <= TemplateManager.MAX_TEMPLATES_ALLOWED; i++) {
            file.getTemplateList().add(codec.encode(new TemplateImpl("Plan " + i, false, context.getTemplateManager().createDefaultprofile())));
        }
        PersistenceManager real = context.getPersistenceManager();
        List<PersistentTemplateCatalog> stored = new ArrayList<>();
        PersistenceManager persistence = (PersistenceManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { PersistenceManager.class }, (proxy, method, args) -> {
                    if (method.getName().equals("loadUserTemplateCatalog")) {
                        return file;
                    }
                    if (method.getName().equals("storeUserTemplateCatalog")) {
                        stored.add((PersistentTemplateCatalog) args[0]);
                        // The store method is void, so null is returned and nothing reaches the
                        // real persistence.
                        return null;
                    }
                    return method.invoke(real, args);
                });
        TemplateManager templates = new TemplateManagerFactory().create(context.getSettingManager(), context.getProfileManager(),
                persistence, context.getFeatureListManager(), context.getServerConfiguration());

        // Removing Plan 0 triggers a store: N + 1 are loaded and one is removed, so N remain, and
        // the last is Plan N, the one beyond the limit.
        templates.removeUserTemplate("Plan 0");
        // Fails with an index error if the removal stored nothing.
        List<PersistentTemplate> written = stored.get(stored.size() - 1).getTemplateList();
        assertEquals(TemplateManager.MAX_TEMPLATES_ALLOWED, written.size());
        assertEquals("Plan " + TemplateManager.MAX_TEMPLATES_ALLOWED, written.get(written.size() - 1).getName());
    }
}
