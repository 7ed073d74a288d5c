/*
 * Builds the TC4 built-in print profile from an XML template catalog bundled as a class-path
 * resource, unmarshalled with JAXB and decoded with a TemplateCodec. A missing resource is treated
 * as an empty catalog. Each listed template is decoded in turn, so the last one supplies the
 * profile. With no templates or a JAXBException, null is returned.
 */
package com.syveno.publisher.client.logic.template;

import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.api.ProfileManager;
import com.syveno.publisher.client.logic.api.SettingManager;
import com.syveno.publisher.persistency.template.PersistentTemplate;
import com.syveno.publisher.persistency.template.PersistentTemplateCatalog;
import com.syveno.util.Log;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class TC4DefaultTemplate implements DefaultTemplate
{
    private static final String TC4_DEFAULT_TEMPLATE = "tc4-default-template.xml";


    @Override
    public PrintProfile createPrintProfile(SettingManager settingManager, ProfileManager profileManager, ServerConfiguration configuration)
    {
        TemplateImpl ti = null;
        try
        {
            // The relative resource name resolves against this class's package; the result is null
            // when the resource is absent.
            InputStream xmlData = getClass().getResourceAsStream(TC4_DEFAULT_TEMPLATE);
            PersistentTemplateCatalog catalog;
            if (xmlData != null)
            {

                JAXBContext context = JAXBContext.newInstance(PersistentTemplateCatalog.class);
                Unmarshaller unmarshaller = context.createUnmarshaller();
                catalog = (PersistentTemplateCatalog) unmarshaller.unmarshal(xmlData);
            }
            else
            {
                catalog = new PersistentTemplateCatalog();
            }
            TemplateCodec codec = new TemplateCodec(settingManager, profileManager, configuration);
            // Each decode overwrites ti, so with three entries the third one's profile is
            // returned.
            for (PersistentTemplate pt : catalog.getTemplateList())
            {
                ti = codec.decode(pt);
                ti.getPrintProfile();
            }
        }
        catch (JAXBException e)
        {
            // Unmarshalling happens before any decoding, so after a JAXBException ti is still null
            // and null is returned.
            Log.logError(TC4DefaultTemplate.class.getName(), "loadUserTemplateCatalog", e);
        }

        // PublisherTemplateManager passes this result straight into the built-in template, which
        // then holds a null profile.
        if (ti == null)
        {
            return null;
        }
        return ti.getPrintProfile();
    }
}
