/*
 * Answers license questions for the publisher and postscript products by asking the backend's
 * server interface. While no server interface is available, it falls back to a not-activated DEMO
 * license or to "not valid". refreshLicenses accepts pending license changes, but only while the
 * backend reports a login. The component license catalog is read separately, from an XML class
 * path resource through JAXB. It is handed out as a PublisherComponentLicenseCatalog, whose reader
 * method later opens each agreement's referenced text.
 */
package com.syveno.publisher.client.logic.licensing;

import com.syveno.publisher.client.backend.api.LicenseInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.data.license.ComponentLicenseAgreement;
import com.syveno.publisher.client.data.license.ComponentLicenseCatalog;
import com.syveno.publisher.client.data.license.LicenseType;
import com.syveno.publisher.client.data.license.ProductLicenseInformation;
import com.syveno.publisher.client.logic.api.LicenseManager;
import com.syveno.publisher.client.logic.backend.BackendManager;
import com.syveno.publisher.license_catalog.LicenseCatalog;
import com.syveno.publisher.license_catalog.LicenseDescriptor;
import com.syveno.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

class PublisherLicenseManager implements LicenseManager
    {
    /**
     * Each query reads the server interface afresh from this manager, and nothing is cached here.
     */
    private final BackendManager backendManager;
    
    PublisherLicenseManager (BackendManager backendManager)
        {
        this.backendManager = backendManager;
        }
    
    @Override
    public ProductLicenseInformation getPublisherLicense()
        {
        ProductLicenseInformation licenseInformation;
        ServerInterface serverInterface = backendManager.getServerInterface();
        // A null server interface means there is no connection, so the license is reported as an
        // unactivated DEMO license rather than failing.
        if (serverInterface != null)
            {
            LicenseInterface licenseInterface = serverInterface.getPublisherLicense();
            licenseInformation = licenseInterface.getLicenseInformation();
            }
        else
            {
            licenseInformation = ProductLicenseInformation.licenseNotActivated (LicenseType.DEMO);
            }
        
        return licenseInformation;
        }

    @Override
    public ProductLicenseInformation getPostscriptLicense()
        {
        ProductLicenseInformation licenseInformation;
        ServerInterface serverInterface = backendManager.getServerInterface();
        if (serverInterface != null)
            {
            LicenseInterface licenseInterface = serverInterface.getPostscriptLicense();
            licenseInformation = licenseInterface.getLicenseInformation();
            }
        else
            {
            licenseInformation = ProductLicenseInformation.licenseNotActivated (LicenseType.DEMO);
            }
        
        return licenseInformation;
        }

    @Override
    public void refreshLicenses()
        {
        boolean isLoggedIn = backendManager.isLoggedIn();
        // Does nothing unless the backend reports a login. Each product's pending license change
        // is accepted only when the server flags one, the publisher license first and then the
        // postscript license.
        if (isLoggedIn)
            {
            ServerInterface serverInterface = backendManager.getServerInterface();
            LicenseInterface publisherLicenseInterface = serverInterface.getPublisherLicense();
            boolean hasPublisherLicenseChanged = publisherLicenseInterface.getLicenseInformationChanged();
            if (hasPublisherLicenseChanged)
                publisherLicenseInterface.acceptChanges();
            
            LicenseInterface postscriptLicenseInterface = serverInterface.getPostscriptLicense();
            boolean hasPostscriptLicenseChanged = postscriptLicenseInterface.getLicenseInformationChanged();
            if (hasPostscriptLicenseChanged)
                postscriptLicenseInterface.acceptChanges();
            }
        }
    
    @Override
    public boolean isPublisherLicenseValid()
    {
        // Defaults to false, so without a server interface the license counts as invalid, whereas
        // getPublisherLicense reports a DEMO license in that case.
        boolean valid = false;
        ServerInterface serverInterface = backendManager.getServerInterface();
        if ( serverInterface != null)
        {
            LicenseInterface licenseInterface = serverInterface.getPublisherLicense();
            ProductLicenseInformation licenseInformation = licenseInterface.getLicenseInformation();
            valid = licenseInformation.isLicenseValid();
        }
        return valid;
    }
    
    @Override
    public boolean isPostscriptLicenseValid()
        {
        boolean valid = false;
        ServerInterface serverInterface = backendManager.getServerInterface();
        if (serverInterface != null)
        {
            LicenseInterface licenseInterface = serverInterface.getPostscriptLicense();
            ProductLicenseInformation licenseInformation = licenseInterface.getLicenseInformation();
            valid = licenseInformation.isLicenseValid();
        }
        return valid;
    }
    
    @Override
    public ComponentLicenseCatalog getComponentLicensesCatalog()
        {
        ComponentLicenseCatalog catalog;
      
        try
            {
            // A new JAXB context is built on every call and the result is not cached, so each call
            // re-reads and re-parses the resource.
            JAXBContext context = JAXBContext.newInstance (LicenseCatalog.class);
            Unmarshaller unmarshaller = context.createUnmarshaller();
        
            // Looked up on the class path under DEFAULT_COMPONENT_LICENSES_CATALOG; a missing
            // resource gives null and leads to the empty-catalog branch with a warning.
            InputStream is = getClass().getClassLoader().getResourceAsStream (DEFAULT_COMPONENT_LICENSES_CATALOG);
            if (is != null)
                {
                try
                    {
                    LicenseCatalog licenseCatalog = (LicenseCatalog)unmarshaller.unmarshal (is);
                    List<ComponentLicenseAgreement> list = new ArrayList<ComponentLicenseAgreement>();
                    // Each descriptor becomes one agreement, in document order. Its content
                    // reference is kept as a class path location for
                    // PublisherComponentLicenseCatalog.getLicenseAgreementReader.
                    for (LicenseDescriptor descriptor : licenseCatalog.getLicenseDescriptor())
                        {
                        ComponentLicenseAgreement licenseAgreement = new ComponentLicenseAgreement (descriptor.getTitle(), descriptor.getIcon(), descriptor.getSummary(), descriptor.getContentReference());
                        list.add (licenseAgreement);
                        }
                    catalog = new PublisherComponentLicenseCatalog (list);
                    }
                finally
                    {
                    // Closing in finally releases the stream even when unmarshalling throws. An
                    // IOException from close lands in the catch below and replaces an already
                    // built catalog with an empty one.
                    is.close();
                    }
                }
            else
                {
                logger.warning("The component licence agreements list file can not find");
                catalog = new PublisherComponentLicenseCatalog();
                }
            }
        catch (IOException e)
            {
            // Read and parse failures are not passed on: the caller always receives a catalog,
            // empty in the error case, and the exception is only logged.
            catalog = new PublisherComponentLicenseCatalog();
            logger.throwing (getClass().getName(), "getComponentLicensesCatalog", e);
            }
        catch (JAXBException e)
            {
            catalog = new PublisherComponentLicenseCatalog();
            logger.throwing (getClass().getName(), "getComponentLicensesCatalog", e);
            }
        
        return catalog;
        }
    
    private final static Logger logger = Log.Trace;
    
    /**
     * This is a class path resource name, resolved through this class's class loader, not a file
     * system path.
     */
    private static final String DEFAULT_COMPONENT_LICENSES_CATALOG = "com/syveno/publisher/licenses/licenses.xml";
    }
