/*
 * Reads and writes the iPF XML files with JAXB and assembles print-server capabilities from them.
 * loadPrintServerCapabilities takes the fixed server configuration from a class-relative resource,
 * uses the printer's own media types and size catalog when it has them and the packaged files
 * otherwise, has IPFConfigurationBuilder merge these with the printer information, and decodes the
 * result. The resource-based loaders log failures and return null, while the public stream-based
 * load and save methods throw to the caller. Every load and save method closes the stream it reads
 * or writes, on success or failure.
 */
package com.syveno.ipf.client.backchannel;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.obis.sei.api.service.capabilities.GetPrintServerConfigurationResponse;
import com.syveno.ipf.client.backchannel.codec.IPFConfigurationBuilder;
import com.syveno.ipf.client.backchannel.codec.PrintCapabilityDecoder;
import com.syveno.ipf.client.backchannel.codec.ResoucesData;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaSizeCatalog;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.ink.InkTankList;
import com.syveno.ipf.client.data.job.JobList;
import com.syveno.ipf.client.data.media_feeder.MediaFeederList;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;
import com.syveno.ipf.client.data.quality.IPFCustomMediaType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This is the basic class for loading the server capabilities.
 */
public class IPFConfiguration {
	
	/**
	 * Loads the Print Server capabilities
	 * 
	 * @return the CommonPrintServerCapabilities.
	 */
    public static CommonPrintServerCapabilities loadPrintServerCapabilities(
    		Class<?> klass,
    		String configurationFilename,
    		String mediaTypeFilename, String mediaSizeFilename,
    		PrinterInfo printerInformation,
    		ServerMediaTypeList printerMediaTypeList,
    		MediaSizeCatalog printerMediaSizeCatalog, 
    		List<IPFCustomMediaType> qualityInfo
    ) {
            // 1) Const configuration
            ResoucesData resoucesData = loadServerConfiguration(klass, configurationFilename);

            // 2) Variable configuration
            ServerMediaTypeList mediaTypeList = printerMediaTypeList.getServerMediaType().isEmpty() ? loadMediaTypeList(klass, mediaTypeFilename) : printerMediaTypeList;
            // The two fallbacks differ. Media types fall back when the printer's list is empty, so
            // printerMediaTypeList must not be null, while the size catalog falls back only when
            // its argument is null. Either fallback yields null if its resource is missing or
            // cannot be parsed.
            MediaSizeCatalog mediaSizeCatalog = printerMediaSizeCatalog == null ? loadMediaSizeCatalog(klass, mediaSizeFilename) : printerMediaSizeCatalog;
            
            // 3) Build the configuration
            IPFConfigurationBuilder.build(resoucesData, mediaTypeList, mediaSizeCatalog, printerInformation);
            
            // 4) Decode   	
        	GetPrintServerConfigurationResponse response = resoucesData.getResponse();
            // The response is read from resoucesData after build runs, so building must come
            // before decoding; qualityInfo goes only to the decoder.
            return PrintCapabilityDecoder.decodeServerCapabilities(response, qualityInfo);
    }


    //--------------------------------------------------------------------------
    // Utility
    //--------------------------------------------------------------------------
    /**
     * Load the iPF configuration file to fill the default ResoucesData.
     * @param klass The Class relative to which the resource name must be resolved
     * @param configurationFileme the name of the configuration file resource
     * @return The ResoucesData containing the loaded configuration, null if not loaded
     */
    protected static ResoucesData loadServerConfiguration(Class<?> klass, String configurationFileme) {
        // Any exception while opening, parsing or closing is logged and yields null, so the caller
        // gets null rather than an exception.
        ResoucesData resoucesData;
        try {
            // The name resolves relative to klass's package. For IPFCodec.class,
            // "serverConfiguration_IPF.xml" is looked up under com/syveno/ipf/client/backchannel/.
            InputStream fis = klass.getResourceAsStream(configurationFileme);
            if (fis != null) {
                logger.info("The server configuration file is " + configurationFileme);
                try {
                    // JAXB resolves a context path by package, so
                    // com.syveno.ipf.client.backchannel.codec must carry an ObjectFactory class or
                    // a jaxb.index file that covers ResoucesData.
                    JAXBContext jc = JAXBContext.newInstance("com.syveno.ipf.client.backchannel.codec");
                    Unmarshaller u = jc.createUnmarshaller();
                    // If the root element maps to another type, the cast throws
                    // ClassCastException, which the catch below turns into null.
                    resoucesData = (ResoucesData) u.unmarshal(fis);
                } finally {
                    fis.close();
                }    
            } else {
                logger.debug("Server configuration file is not present: " + configurationFileme);
                resoucesData = null;
            }
        } catch (Exception e) {
            logger.error("Can not load the server configuration file", e);
            resoucesData = null;
        }
        return resoucesData;
    }
    
    /**
     * Load the iPF media types file.
     * 
     * @param klass The Class relative to which the resource name must be resolved
     * @param mediaTypesFileme the media types filename
     * @return the ServerMediaTypeList containing all iPF media types.
     */
    protected static ServerMediaTypeList loadMediaTypeList(Class<?> klass, String mediaTypesFileme) {
        ServerMediaTypeList list;
        try {
            // The stream overload closes fis itself, so no finally is needed here; its JAXB or IO
            // errors are caught below and turn into null.
            InputStream fis = klass.getResourceAsStream(mediaTypesFileme);
            if (fis != null) {
                logger.info("The media type file is " + mediaTypesFileme);
                list = loadMediaTypeList(fis);
            } else {
                logger.debug("The media types file is not present: " + mediaTypesFileme);
                list = null;
            }
        } catch (Exception e) {
            logger.error("Can not load the media types file", e);
            list = null;
        }
        return list;
    }

    /**
     * Load the iPF media size catalog file
     * 
     * @param klass The Class relative to which the resource name must be resolved
     * @param catalogFilename the name of the file containing the media size
     *            catalog
     * @return the MediaSizeCatalog of the requested file.
     */
    protected static MediaSizeCatalog loadMediaSizeCatalog(Class<?> klass, String catalogFilename) {
        MediaSizeCatalog catalog;
        try {
            InputStream fis = klass.getResourceAsStream(catalogFilename);
            // Same pattern as the server configuration: a missing resource or any failure gives
            // null.
            if (fis != null) {
                logger.info("The media sizes file is " + catalogFilename);
                try {
                    JAXBContext jc = JAXBContext.newInstance(MediaSizeCatalog.class);
                    Unmarshaller u = jc.createUnmarshaller();
                    catalog = (MediaSizeCatalog) u.unmarshal(fis);
                } finally {
                    fis.close();
                }
            } else {
                logger.debug("The media sizes file is not present: " + catalogFilename);
                catalog = null;
            }
        } catch (Exception e) {
            logger.error("Can not load the media sizes file", e);
            catalog = null;
        }
        return catalog;
    }

    /**
     * Unlike the class-based loaders, this throws on bad input instead of returning null. It
     * closes the given stream in every case, so the caller must not read from it afterwards.
     */
    public static ServerMediaTypeList loadMediaTypeList(InputStream is) throws JAXBException, IOException {
        ServerMediaTypeList list;
        try {
            JAXBContext jc = JAXBContext.newInstance(ServerMediaTypeList.class);
            Unmarshaller u = jc.createUnmarshaller();
            list = (ServerMediaTypeList) u.unmarshal(is);
        } finally {
            is.close();
        }
        return list;
    }
    
    public static void saveMediaTypeList(ServerMediaTypeList list, OutputStream os) throws JAXBException, IOException {
        try {
            JAXBContext jc = JAXBContext.newInstance(ServerMediaTypeList.class);
            Marshaller m = jc.createMarshaller();
            // Writes indented XML. os is closed afterwards even on failure, so a stream the caller
            // still needs must not be passed in.
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.marshal(list, os);
        } finally {
            os.close();
        }
    }

    /**
     * Same contract as loadMediaTypeList(InputStream): it throws on failure and always closes is.
     */
    public static MediaSizeCatalog loadMediaSizeCatalog(InputStream is) throws JAXBException, IOException {
        MediaSizeCatalog catalog;
        try {
            JAXBContext jc = JAXBContext.newInstance(MediaSizeCatalog.class);
            Unmarshaller u = jc.createUnmarshaller();
            catalog = (MediaSizeCatalog) u.unmarshal(is);
        } finally {
            is.close();
        }
        return catalog;
    }

    public static void saveMediaSizeCatalog(MediaSizeCatalog list, OutputStream os) throws JAXBException, IOException {
        try {
            JAXBContext jc = JAXBContext.newInstance(MediaSizeCatalog.class);
            Marshaller m = jc.createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.marshal(list, os);
        } finally {
            os.close();
        }
    }
    
    /**
     * Loads the media feeder list by the same pattern; each call builds its own JAXBContext for
     * its single root type.
     */
    public static MediaFeederList loadMediaFeederList(InputStream is) throws JAXBException, IOException {
        MediaFeederList list;
        try {
            JAXBContext jc = JAXBContext.newInstance(MediaFeederList.class);
            Unmarshaller u = jc.createUnmarshaller();
            list = (MediaFeederList) u.unmarshal(is);
        } finally {
            is.close();
        }
        return list;
    }
    
    /**
     * Same pattern, for the printer information document.
     */
    public static PrinterInfo loadPrinterInfo(InputStream is) throws JAXBException, IOException {
        PrinterInfo printerInfo;
        try {
            JAXBContext jc = JAXBContext.newInstance(PrinterInfo.class);
            Unmarshaller u = jc.createUnmarshaller();
            printerInfo = (PrinterInfo) u.unmarshal(is);
        } finally {
            is.close();
        }
        return printerInfo;
    }

    /**
     * Same pattern, for the job list.
     */
    public static JobList loadJobList(InputStream is) throws JAXBException, IOException {
        JobList jobList;
        try {
            JAXBContext jc = JAXBContext.newInstance(JobList.class);
            Unmarshaller u = jc.createUnmarshaller();
            jobList = (JobList) u.unmarshal(is);
        } finally {
            is.close();
        }
        return jobList;
    }

   /**
    * Same pattern, for the ink tank list.
    */
   public static InkTankList loadInkTankList(InputStream is) throws JAXBException, IOException {
        InkTankList list;
        try {
            JAXBContext jc = JAXBContext.newInstance(InkTankList.class);
            Unmarshaller u = jc.createUnmarshaller();
            list = (InkTankList) u.unmarshal(is);
        } finally {
            is.close();
        }
        return list;
    }
    
    //--------------------------------------------------------------------------
    // Logger
    //--------------------------------------------------------------------------
    private static final Logger logger = LogManager.getLogger(IPFConfiguration.class);
}
