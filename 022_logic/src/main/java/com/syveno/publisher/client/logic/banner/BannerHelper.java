/*
 * Fills a job's banner settings before printing. It reads the company details and page size from
 * the printer's banner preferences, and the host name from the server information. It takes the
 * printer model from the first submission queue and picks the banner media size from the loaded
 * media catalogue. Media choice comes first from the loaded catalogue and falls back to the
 * assigned catalogue.
 */
package com.syveno.publisher.client.logic.banner;

import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.preferences.BannerPreferences;
import com.syveno.publisher.client.data.properties.UserLocalPersistence;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.server.ServerInformation;
import com.syveno.publisher.client.data.settings.BannerSettings;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.util.Log;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

public class BannerHelper {

    /**
     * Mutates the BannerSettings held by the print request in place; printerName selects the
     * context manager for every lookup here.
     */
    public final static void commitBannerDataToPrintRequest(PrintRequest printRequest, String printerName) {
        // The banner settings of the job to fill in
        BannerSettings bs =  printRequest.getJob().getJobSpecification().getBannerSettings();

        // Gather needed data from the publisher context
        ContextManager cm = PublisherContextManager.getInstance(printerName);
        BannerPreferences bp = cm.getUserPrinterPreferences().getBannerPreferences();
        ServerInformation si = cm.getServerInformation();

        // Without server information, host and model both stay "demo" and the queue list is not
        // read.
        String serverHost = "demo";
        String printerModel = "demo";
        if (si != null) {
            serverHost = si.getServerHostName();
            // A job with no submission queues keeps the "demo" model even when connected.
            if (printRequest.getJob().getSubmissionQueues().length != 0) {
                printerModel = printRequest.getJob().getSubmissionQueues()[0].getFriendlyName(); // No model exists!
            }
        }

        // Page size from the banner preferences
        BannerSettings.PageSize pageSize = null;
        // Any preference other than Letter, including null, maps to A4.
        if (bp.getBannerPageSize() == BannerPreferences.PageSize.Letter) {
            pageSize = BannerSettings.PageSize.Letter;
        }
        else {
            pageSize = BannerSettings.PageSize.A4;
        }

        // Landscape sheets of the loaded catalogue with the banner media type
        MediaCatalogue catalog = PublisherContextManager.getInstance(printerName).getStatusManager().getLoadedMediaCatalogue();

        // Only landscape sheets whose media type equals the type already set on the banner
        // settings are kept; a null banner media type would fail here.
        OrientedCutSheet[] landscapeSheets = catalog.getLandscapeCutSheets(MediaCatalogue.ALL_ORIENTED_CUT_SHEETS);
        List<OrientedCutSheet> sheetsWithCorrectMedia = new LinkedList<OrientedCutSheet>();
        for (OrientedCutSheet sheet : landscapeSheets) {
            if (sheet.getMediaType().equals(bs.getMediaType())) {
                sheetsWithCorrectMedia.add(sheet);
            }
        }

        // Pick the sheet with the smallest feed width
        OrientedCutSheet smallestSheet = null;

        // Picks the narrowest feed width, e.g. widths 297 and 210 give the 210 sheet; on a tie the
        // first sheet found wins because the comparison is strict.
        for (OrientedCutSheet sheet : sheetsWithCorrectMedia) {
            if (smallestSheet == null) {
                smallestSheet = sheet;
            } else if (sheet.getFeedWidth() < smallestSheet.getFeedWidth()) {
                smallestSheet = sheet;
            }
        }

        MediaSize mediaSize = null;

        // No landscape sheet of the banner's media type is loaded, so the size and type come from
        // the assigned catalogue instead.
        if (smallestSheet == null) {
            logger.warning("No media size detected for chosen banner media type, falling back to system valid values");

            MediaCatalogue assignedCat = PublisherContextManager.getInstance(printerName).getStatusManager().getAssignedMediaCatalogue();
            OrientedCutSheet[] allLandscapeSheets = assignedCat.getLandscapeCutSheets(MediaCatalogue.ALL_ORIENTED_CUT_SHEETS);

            // The loop keeps only the last sheet's size, so mediaSize is that last size, or null
            // if the assigned catalogue has no landscape sheets.
            for (OrientedCutSheet ocs : allLandscapeSheets) {
                mediaSize = ocs.getMediaSize();
            }
            // With no size found, the banner media type is left as it was.
            if (mediaSize != null) {
                for (MediaType mt : assignedCat.getMediaTypes(mediaSize)) {
                    // Only affecting the last type
                    bs.setMediaType(mt);
                }
            }
        }
        else {
            mediaSize = smallestSheet.getMediaSize();
        }

        // The preferences keep the name of the logo's copy in the user data folder.
        if (bp.getCompanyLogoFilename() != null)
            bs.setCompanyLogoPath(new File(UserLocalPersistence.getLocalPersistence().getDirectory(),
                    bp.getCompanyLogoFilename()).getPath());
        else
            bs.setCompanyLogoPath(null);
        bs.setCompanyName(bp.getCompanyName());
        bs.setHostName(serverHost);
        bs.setPrinterModel(printerModel);
        bs.setPageSize(pageSize);

        // May store null when both catalogues offer no landscape sheet.
        bs.setMediaSize(mediaSize);

        // Logged at finest level only; a null type or size is reported here and not treated as an
        // error.
        if (bs.getMediaType() == null || bs.getMediaSize() == null) {
            logger.finest("Banner media settings are set to NULL - media catalogue is empty!");
        }
        else {
            logger.finest("Banner media settings: media type = " +  bs.getMediaType().getFriendlyName() + "; media size = " + bs.getMediaSize().getFriendlyName());
        }
    }
    /**
     * Shared trace logger; a static field declared after the method is still initialised before
     * the method can run.
     */
    private static final Logger logger = Log.Trace;
}
