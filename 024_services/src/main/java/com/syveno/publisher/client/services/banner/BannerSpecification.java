package com.syveno.publisher.client.services.banner;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;

public interface BannerSpecification {

    public BufferedImage getCompanyLogo();

    public String getCompanyName();

    public String getNotes();

    public BannerPageOrientation getOrientation();

    public String getPrinterHostName();

    public String getPrinterModel();

    /**
     * Gets a list of the documents as name and copy count.
     *
     * @return a list of documents in the queue.
     */
    public List<BannerDocumentInfo> getDocumentList();

    /**
     * Only documents with a print specification count, each as copies times pages. Documents
     * without one add nothing.
     */
    public int getTotalPageCount();

    /**
     * Four for Landscape, two otherwise.
     */
    public int getDocumentColumns();

    public String getJobName();

    public String getJobOwner();

    public BannerPageSize getBannerPageSize();

    public Map<String, String> getTranslations();
}
