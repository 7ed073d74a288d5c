/*
 * Generates a banner page image file for a print request and exposes it as a CommonDocument. The
 * constructor only fixes the document id and output file; generateFile reads the job's banner
 * settings, builds a banner specification, writes the page to that file and records a data layout
 * covering the whole file. getDataLayout therefore returns null until generateFile has run, and
 * getFileSize reflects whatever is on disk at the time of the call.
 */
package com.syveno.publisher.client.backend.common.banner;

import com.syveno.common.api.submission.CommonDocument;
import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.access.DataWindow;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.settings.BannerSettings;
import com.syveno.publisher.client.services.banner.BannerGenerator;
import com.syveno.publisher.client.services.banner.BannerGeneratorFactory;
import com.syveno.publisher.client.services.banner.BannerPageOrientation;
import com.syveno.publisher.client.services.banner.BannerPageSize;
import com.syveno.publisher.client.services.banner.BannerSpecification;
import com.syveno.publisher.client.services.banner.BannerSpecificationBuilder;
import com.syveno.util.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

public class BannerDocumentImpl implements CommonDocument {
    
    public BannerDocumentImpl(UUID documentID, final File bannerOutputFile) {
        
        bannerOutFile = bannerOutputFile;
        
        docUUID = documentID;
    }
    
    /**
     * Must be called before getDataLayout is used; it overwrites the output file and replaces any
     * earlier layout.
     */
    public void generateFile(PrintRequest printRequest) {
        
        BannerSettings bs = printRequest.getJob().getJobSpecification().getBannerSettings();
        
        BufferedImage companyLogo = null;
        
        // The logo is loaded only for a non-null, non-empty path; in any other case the banner is
        // built with a null logo.
        if (bs.getCompanyLogoPath() != null) {
            
            try {
                if (!bs.getCompanyLogoPath().isEmpty())
                    companyLogo = readBufferedImg(bs.getCompanyLogoPath());
            }
            catch (IOException e) {
                
                logger.info("Cannot load image: " + bs.getCompanyLogoPath());
            }
        }
        
        // Only Landscape and Letter are mapped explicitly; any other orientation falls back to
        // Portrait and any other page size to A4.
        BannerPageOrientation orientation = BannerPageOrientation.Portrait;
        if (bs.getOrientation() == BannerSettings.Orientation.Landscape) {
            orientation = BannerPageOrientation.Landscape;
        }
        
        BannerPageSize pageSize = BannerPageSize.A4;
        if (bs.getPageSize() == BannerSettings.PageSize.Letter) {
            pageSize = BannerPageSize.Letter;
        }
        
        // Translations stay null when the banner settings carry no layout resources, and null is
        // passed on to the specification builder as is.
        Map<String, String> translations = null;
        if (bs.getLayoutResources() != null) {
            translations = bs.getLayoutResources().getTranslations();
        }
        
        BannerSpecification bannerSpecification = BannerSpecificationBuilder.buildFrom(printRequest, bs.getHostName(),
                bs.getPrinterModel(), bs.getNotes(), orientation, companyLogo, bs.getCompanyName(), pageSize,
                translations);
        
        BannerGenerator bg = BannerGeneratorFactory.createBannerPage(BannerGeneratorFactory.BannerPageType.Default,
                bannerSpecification);
        
        bg.generatePage(bannerOutFile);
        
        // A single window starting at offset 0 whose length is the size of the file just written,
        // so the layout covers the whole file.
        DataWindow dataWindow = new DataWindow(0L, bannerOutFile.length());
        dataLayout = new DataLayout(new DataWindow[] { dataWindow });
    }
    
    /**
     * Read failures are printed here rather than thrown, so a caller gets null back; ImageIO.read
     * also returns null when no registered reader accepts the file.
     */
    public static BufferedImage readBufferedImg(String filePath) throws IOException {
        BufferedImage img = null;
        try {
            img = ImageIO.read(new File(filePath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return img;
    }
    
    public DataLayout getDataLayout() {
        
        return dataLayout;
    }
    
    @Override
    public String getId() {
        
        // Return the string form of the stored UUID
        return docUUID.toString();
    }
    
    @Override
    public String getName() {
        
        return "banner.tif";
    }
    
    @Override
    public String getNotes() {
        
        return "";
    }
    
    @Override
    public URI getUri() {
        
        return bannerOutFile.toURI();
    }
    
    public File getFile() {
        
        return bannerOutFile;
    }
    
    public UUID getUUID() {
        
        return docUUID;
    }
    
    /**
     * Returns 0 when no output file was given; otherwise File.length(), which is also 0 if the
     * file does not exist yet.
     */
    public long getFileSize() {
        
        if (bannerOutFile != null)
            return bannerOutFile.length();
        
        return 0;
    }
    
    private final UUID docUUID;
    
    private final File bannerOutFile;
    
    private DataLayout dataLayout;
    
    private static final Logger logger = Log.Trace;
}
