/*
 * Holds a fixed list of component license agreements and opens each agreement's text from the
 * class path. The list is taken at construction as a read-only view, or is empty. The size and
 * emptiness queries read that list, and the reader method resolves an agreement's content
 * reference as a class loader resource.
 */
package com.syveno.publisher.client.logic.licensing;

import com.syveno.publisher.client.data.license.ComponentLicenseAgreement;
import com.syveno.publisher.client.data.license.ComponentLicenseCatalog;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

public class PublisherComponentLicenseCatalog implements ComponentLicenseCatalog
    {
    
    private final List<ComponentLicenseAgreement> licenseAgreements;
    
    public PublisherComponentLicenseCatalog()
        {
        licenseAgreements = Collections.emptyList();
        }
    
    public PublisherComponentLicenseCatalog (List<ComponentLicenseAgreement> licenseAgreements)
        {
        // This is a read-only view, so callers of getLicenseAgreements cannot change the list,
        // though later changes made to the passed list still show through.
        this.licenseAgreements = Collections.unmodifiableList (licenseAgreements);
        }

    @Override
    public boolean isEmpty()
        {
        return licenseAgreements.isEmpty();
        }

    @Override    
    public int getSize ()
        {
        return licenseAgreements.size();
        }

    @Override
    public List<ComponentLicenseAgreement> getLicenseAgreements()
        {
        return licenseAgreements;
        }

    @Override
    public Reader getLicenseAgreementReader (ComponentLicenseAgreement licenseAgreement)
        {
        // Returns null when the agreement has no content reference or no resource exists at that
        // path; otherwise the caller owns the returned reader and must close it.
        Reader reader = null;
        String reference = licenseAgreement.getContentReference();
        if (reference != null)
            {
            InputStream inputStream = getClass().getClassLoader().getResourceAsStream (reference);
            if (inputStream != null)
                {
                reader = new InputStreamReader (inputStream, Charset.forName ("ISO-8859-1"));
                }
            }
        
        return reader;
        }
    }
