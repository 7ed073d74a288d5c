/*
 * Turns a print request plus printer, notes and layout choices into a BannerSpecification that a
 * banner generator can render. Both buildFrom overloads take the company logo and name from the
 * factory's public defaults: the longer one only where the caller passed null, the shorter one
 * always, and the shorter one also fixes the paper size to A4. The private implementation does all
 * derivation once in its constructor. It walks the job's composition queue to build the
 * per-document list and the total page count, and picks the column count from the orientation.
 * Each getter then returns a stored final field.
 */
package com.syveno.publisher.client.services.banner;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.PrintRequest;

import javafx.embed.swing.SwingFXUtils;

import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BannerSpecificationBuilder {

    /**
     * Build a banner specification from an existing PrintRequest and optional company information.
     *
     * @param printRequest a non-null print request.
     * @param hostName the destination printer's host (network) name.
     * @param printerModel the destination printer's model name.
     * @param notes optional notes for the printer.
     * @param orientation the orientation for the banner page, portrait or landscape.
     * @param companyLogo an image of the company logo. Leave null to use default company icon.
     * @param companyName a string with the company name. Leave null to use the default company name.
     * @return the banner specification.
     */
    public static BannerSpecification buildFrom(PrintRequest printRequest,
                                               String hostName,
                                               String printerModel,
                                               String notes,
                                               BannerPageOrientation orientation,
                                               BufferedImage companyLogo,
                                               String companyName,
                                               BannerPageSize bannerPageSize,
                                               Map<String, String> translations) {
        // A null logo becomes a conversion of the factory's default FX image; passing null as the
        // target makes SwingFXUtils allocate a new BufferedImage on every call.
        if (companyLogo == null) {
            companyLogo = SwingFXUtils.fromFXImage(BannerGeneratorFactory.DEFAULT_COMPANY_LOGO, null);
        }
        // Only null falls back to the default name; an empty string passed by the caller is kept
        // as given.
        if (companyName == null) {
            companyName = BannerGeneratorFactory.DEFAULT_COMPANY_NAME;
        }
        return new PublisherBannerSpecification(printRequest,
                                                hostName,
                                                printerModel,
                                                notes,
                                                orientation,
                                                companyLogo,
                                                companyName,
                                                bannerPageSize,
                                                translations);

    }

    /**
     * Unlike the longer overload, nothing here can be supplied by the caller: logo, name and page
     * size are always the defaults, with no null checks involved.
     */
    public static BannerSpecification buildFrom(PrintRequest printRequest,
                                               String hostName,
                                               String printerModel,
                                               String notes,
                                               BannerPageOrientation orientation,
                                               Map<String, String> translations) {
        BufferedImage companyIcon = SwingFXUtils.fromFXImage(BannerGeneratorFactory.DEFAULT_COMPANY_LOGO, null);
        String companyName = BannerGeneratorFactory.DEFAULT_COMPANY_NAME;
        BannerPageSize bannerPageSize = BannerPageSize.A4;

        return new PublisherBannerSpecification(printRequest, hostName, printerModel, notes, orientation, companyIcon, companyName, bannerPageSize, translations);

    }

    /**
     * Holds values derived from a print request and is built only through the buildFrom methods.
     * Its document list is a LinkedList returned by reference from getDocumentList, so every
     * caller shares that one instance.
     */
    private static class PublisherBannerSpecification implements BannerSpecification {

        private final String companyName;
        private final List<BannerDocumentInfo> documentList;
        private final int documentColumns;
        private final String hostName;
        private final BufferedImage companyLogo;
        private final String jobName;
        private final String jobOwner;
        private final String notes;
        private final BannerPageOrientation orientation;
        private final String printerModel;
        private final int totalPageCount;
        private final BannerPageSize bannerPageSize;
        private final Map<String, String> translations;

        PublisherBannerSpecification(PrintRequest printRequest,
                                    String hostName,
                                    String printerModel,
                                    String notes,
                                    BannerPageOrientation orientation,
                                    BufferedImage companyIcon,
                                    String companyName,
                                    BannerPageSize bannerPageSize,
                                    Map<String, String> translations) {
            // Falls back to a fresh 100x100 ARGB image when no icon arrives, without going back to
            // the factory default.
            if (companyIcon == null) {
                companyIcon = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
            }
            // printRequest and its job are dereferenced without checks, so both must be non-null.
            ComposedJob job = printRequest.getJob();
            this.documentList = new LinkedList<>();
            int totalPages = 0;
            // Adds one entry per queued document, in queue order. A document without a print
            // specification is listed with one copy but adds nothing to the total page count.
            for (ComposedDocument cd : job.getCompositionQueue().documentList()) {
                int docCopies;
                if (cd.getPrintSpecification() != null) {
                    docCopies = cd.getPrintSpecification().getCopyCount();
                    // The total counts physical pages across copies. For example, a 5-page
                    // document at 3 copies plus a 2-page one at 1 copy gives 3*5 + 1*2 = 17.
                    totalPages += (cd.getPrintSpecification().getCopyCount() * cd.getDocumentAttributes().getPageCount());
                } else {
                    docCopies = 1;
                }
                this.documentList.add(new BannerDocumentInfo(cd.getName(), docCopies));
            }
            this.bannerPageSize = bannerPageSize;
            this.companyLogo = companyIcon;
            this.companyName = companyName;
            // Landscape gets four document columns and portrait two. A null orientation throws
            // NullPointerException here, because a switch on an enum dereferences its value.
            switch (orientation) {

                case Landscape:
                    this.documentColumns = 4;
                    break;
                case Portrait:
                    this.documentColumns = 2;
                    break;
                // Needed so the final documentColumns is definitely assigned: the compiler does
                // not treat a switch statement over both constants as exhaustive.
                default:
                    this.documentColumns = 2;
                    break;
            }
            this.hostName = hostName;
            this.printerModel = printerModel;
            // The job name comes from the composed job, but the owner comes from the request
            // itself.
            this.jobName = job.getJobName();
            this.jobOwner = printRequest.getJobOwnerName();
            this.notes = notes;
            this.orientation = orientation;
            // Computed once at construction, so later changes to the job's queue show up in
            // neither the list nor the total.
            this.totalPageCount = totalPages;
            this.translations = translations;
        }

        /**
         * Getters do no work: each returns the value fixed by the constructor.
         */
        @Override
        public BannerPageSize getBannerPageSize() {
            return bannerPageSize;
        }

        @Override
        public BufferedImage getCompanyLogo() {
            return companyLogo;
        }

        @Override
        public String getCompanyName() {
            return companyName;
        }

        @Override
        public int getDocumentColumns() {
            return documentColumns;
        }

        @Override
        public List<BannerDocumentInfo> getDocumentList() {
            return documentList;
        }

        @Override
        public String getJobName() {
            return jobName;
        }

        @Override
        public String getJobOwner() {
            return jobOwner;
        }

        @Override
        public String getNotes() {
            return notes;
        }

        @Override
        public BannerPageOrientation getOrientation() {
            return orientation;

        }

        @Override
        public String getPrinterHostName() {
            return hostName;
        }

        @Override
        public int getTotalPageCount() {
            return totalPageCount;
        }

        @Override
        public String getPrinterModel() {
            return printerModel;
        }
        
        /**
         * The map is stored and returned by reference with no null check, so a null passed to
         * buildFrom comes back as null.
         */
        @Override
        public Map<String, String> getTranslations(){
            return translations;
        }
    }
}
