/*
 * Builds the print ticket for a banner document: a fixed list of common print settings derived
 * from the banner settings and from the job's first composed document. createPrintSettings runs
 * once in the constructor; it adds fixed values for copies, emulation, media selection, cut and
 * rendering, and maps orientation, media type and alignment from the banner settings. Fold and
 * output bin settings depend on the first document's output delivery and on the submission queue's
 * hardware constraints; with no document the banner is unfolded and goes to external output. The
 * resulting list is wrapped as PrintSettingImpl objects and copied into a PrintSettingsImpl.
 */
package com.syveno.publisher.client.backend.common.banner;

import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.api.submission.CommonDocument;
import com.syveno.common.api.submission.CommonDocumentTicket;
import com.syveno.common.api.submission.CommonPrintSetting;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.common.settings.drawing.CommonDrawingOrientation;
import com.syveno.common.settings.emulation.CommonEmulation;
import com.syveno.common.settings.finishing.CommonFinishingFoldMethod;
import com.syveno.common.settings.finishing.CommonFinishingOutputBin;
import com.syveno.common.settings.job.CommonJobDocCopies;
import com.syveno.common.settings.layout.CommonLayoutAlignment;
import com.syveno.common.settings.layout.CommonLayoutFitPolicy;
import com.syveno.common.settings.layout.CommonLayoutScaleFactor;
import com.syveno.common.settings.media.CommonMediaCutMethod;
import com.syveno.common.settings.media.CommonMediaFeedOrientation;
import com.syveno.common.settings.media.CommonMediaSelection;
import com.syveno.common.settings.media.CommonMediaSizeSelectionPolicy;
import com.syveno.common.settings.media.CommonMediaType;
import com.syveno.common.settings.rendering.CommonRenderingColorMode;
import com.syveno.common.settings.rendering.CommonRenderingPrintQuality;
import com.syveno.common.settings.rendering.CommonRenderingPrintTarget;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.backend.common.DocumentTicketImpl;
import com.syveno.publisher.client.backend.common.PrintSettingImpl;
import com.syveno.publisher.client.backend.common.PrintSettingsImpl;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.settings.BannerSettings;
import com.syveno.publisher.client.data.specification.PrintSpecification;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

public class BannerTicketImpl implements CommonDocumentTicket {
    
    /**
     * The print settings are computed once here; later changes to the print request are not
     * reflected in getPrintSettings().
     */
    public BannerTicketImpl(BannerDocumentImpl bannerDoc, PrintRequest printRequest) {
        
        document = bannerDoc;
        
        printSettings = createPrintSettings(printRequest);
    }
    
    /**
     * Returns false when the job has no documents or the banner has no media type; otherwise true
     * only if the banner media type appears in the first document's foldable media type list.
     */
    private boolean isFoldableBanner(PrintRequest printRequest) {
        
        ComposedJob job = printRequest.getJob();
        ComposedDocument firstDoc = getFirstDocument(job);
        MediaType bannerMediaType = job.getJobSpecification().getBannerSettings().getMediaType();
        boolean foldable;
        if(firstDoc != null && bannerMediaType != null) {
            SubmissionQueue submissionQueue =  firstDoc.getPrintSpecification().getSubmissionQueue();
            HardwareConstraints hwConstraints = submissionQueue.getHardwareConstraints();
            List<MediaType> foldableMediaTypeList = hwConstraints.getFoldableMediaTypeList();
            foldable = foldableMediaTypeList.contains(bannerMediaType);
        } else {
            foldable = false;
        }
        return foldable;
    }
    
    /**
     * Returns null for an empty composition queue; callers must check for that. The assert only
     * takes effect when assertions are enabled.
     */
    private ComposedDocument getFirstDocument(ComposedJob job) {
        assert job != null;
        ComposedDocument firstDoc = null;
        if(job.getCompositionQueue().getDocumentCount() > 0) {
            firstDoc = job.getCompositionQueue().getDocument(0);
        }
        return firstDoc;
    }
    
    /**
     * Defaults to ExternalOutput and switches only if the first document's delivery allows it for
     * the banner media type, so a null media type or an empty job keeps the default.
     */
    private CommonFinishingOutputBin calculateOutputBin(PrintRequest pr) {
        
        CommonFinishingOutputBin ofob = CommonFinishingOutputBin.ExternalOutput;
        ComposedJob job = pr.getJob();
        ComposedDocument firstDoc = getFirstDocument(job);
        MediaType bannerMediaType = job.getJobSpecification().getBannerSettings().getMediaType();
        
        if (firstDoc != null) {
            OutputDelivery od = firstDoc.getPrintSpecification().getFinishingSpecification().getOutputDelivery();
            FoldDelivery foldDelivery = firstDoc.getPrintSpecification().getFinishingSpecification().getFoldDelivery();
            SubmissionQueue sq = firstDoc.getPrintSpecification().getSubmissionQueue();
            HardwareConstraints hc = sq.getHardwareConstraints();
            
            // The integrated receiving tray is chosen only if the banner media type is not in the
            // hardware constraints' unTDTAble list; otherwise the default stays.
            if (od.equals(OutputDelivery.Value.IntegratedReceivingTray)) {
                List<MediaType> unTDTAbleMediaTypeList = hc.getUnTDTAbleMediaTypeList();
                if (!unTDTAbleMediaTypeList.contains(bannerMediaType)) {
                    ofob = CommonFinishingOutputBin.IntegratedReceivingTray;
                }
            }
            else if (od.equals(OutputDelivery.Value.FoldedDelivery) && foldDelivery.isValueSupported()) {
                // For folded delivery, the fold delivery value must be supported and the banner
                // media type foldable; the bin then comes from the shared outputFoldTable keyed by
                // that fold value.
                List<MediaType> foldableMediaTypeIDs = hc.getFoldableMediaTypeList();
                if (foldableMediaTypeIDs.contains(bannerMediaType)) {
                    ofob = DocumentTicketImpl.outputFoldTable.get(foldDelivery.getValue());
                }
            }
        }
        
        return ofob;
    }
    
    /**
     * Settings are collected in a fixed order: copies, emulation, orientation, media, layout and
     * rendering values, then a fold method and an output bin.
     */
    private CommonPrintSettings createPrintSettings(PrintRequest printRequest) {
        
        BannerSettings bs = printRequest.getJobSpecification().getBannerSettings();
        
        List<CommonSetting<?, ?>> commonSettings = new LinkedList<>();
        
        CommonJobDocCopies commonCopies = CommonJobDocCopies.numberOfCopies(1);
        
        commonSettings.add(commonCopies);
        
        CommonEmulation commonEmulation = CommonEmulation.TIFF;
        
        commonSettings.add(commonEmulation);
        
        CommonDrawingOrientation commonOrientation;
        
        // A landscape banner is printed as in the file; any other orientation is rotated 90
        // degrees clockwise.
        if (bs.getOrientation() == BannerSettings.Orientation.Landscape) {
            
            commonOrientation = CommonDrawingOrientation.AsInFile;
        }
        else {
            commonOrientation = CommonDrawingOrientation.Rotate90Clockwise;
        }
        
        commonSettings.add(commonOrientation);
        
        // The media type comes from the banner settings' unique id; the same settings are read
        // through printRequest.getJobSpecification() here rather than through the job.
        CommonMediaType commonMediaType = CommonMediaType.fromIdentifier(bs.getMediaType().getUniqueId());
        commonSettings.add(commonMediaType);
        
        CommonMediaSelection commonMediaSelection = CommonMediaSelection.Automatic;
        
        commonSettings.add(commonMediaSelection);
        
        CommonMediaSizeSelectionPolicy commonMediaSizeSelectionPolicy = CommonMediaSizeSelectionPolicy.NextLarger;
        
        commonSettings.add(commonMediaSizeSelectionPolicy);
        
        CommonMediaFeedOrientation commonFeedOrientation = CommonMediaFeedOrientation.ForceLongEdgeFirst;
        
        commonSettings.add(commonFeedOrientation);
        
        CommonMediaCutMethod commonMediaCutMethod = CommonMediaCutMethod.CutToImageSize;
        
        commonSettings.add(commonMediaCutMethod);
        
        CommonLayoutScaleFactor commonLayoutScaleFactor = CommonLayoutScaleFactor.scale(100000);
        commonSettings.add(commonLayoutScaleFactor);
        
        CommonLayoutFitPolicy commonLayoutFitPolicy = CommonLayoutFitPolicy.CropToFit;
        
        commonSettings.add(commonLayoutFitPolicy);
        
        // Center is preset, so an alignment value not covered by a case still yields a centered
        // banner.
        CommonLayoutAlignment commonLayoutAlignment = CommonLayoutAlignment.Center;
        
        switch (bs.getAlignment()) {
        case Left:
            commonLayoutAlignment = CommonLayoutAlignment.LeftOfMedia;
            break;
        case Right:
            commonLayoutAlignment = CommonLayoutAlignment.RightOfMedia;
            break;
        case Center:
            commonLayoutAlignment = CommonLayoutAlignment.Center;
            break;
        default:
            break;
        }
        
        commonSettings.add(commonLayoutAlignment);
        
        CommonRenderingColorMode commonColorMode = CommonRenderingColorMode.Color;
        
        commonSettings.add(commonColorMode);
        
        CommonRenderingPrintTarget commonPrintTarget = CommonRenderingPrintTarget.Default;
        
        commonSettings.add(commonPrintTarget);
        
        CommonRenderingPrintQuality commonQuality = CommonRenderingPrintQuality.Normal;
        
        commonSettings.add(commonQuality);
        
        ComposedJob job = printRequest.getJob();
        
        ComposedDocument firstDoc = getFirstDocument(job);
        
        // Fold and bin settings need the first document's print specification; the else branch
        // supplies fixed values so that exactly one fold method and one output bin are added
        // either way.
        if (firstDoc != null) {
            
            PrintSpecification printSpecification = firstDoc.getPrintSpecification();
            OutputDelivery outputDelivery = printSpecification.getFinishingSpecification().getOutputDelivery();
            
            // Fold settings are copied from the first document only when it asks for folded
            // delivery and the banner media is foldable; otherwise the banner is explicitly marked
            // as unfolded.
            if (outputDelivery.equals(OutputDelivery.Value.FoldedDelivery) && isFoldableBanner(printRequest)) {
                
                DocumentTicketImpl.collectCommonFoldSettings(firstDoc.getPrintSpecification(), commonSettings);
            }
            else {
                
                commonSettings.add(CommonFinishingFoldMethod.None);
            }
            
            CommonFinishingOutputBin commonFinishingOutputBin = calculateOutputBin(printRequest);
            
            commonSettings.add(commonFinishingOutputBin);
        }
        else {
            
            commonSettings.add(CommonFinishingFoldMethod.None);
            
            commonSettings.add(CommonFinishingOutputBin.ExternalOutput);
        }
        
        // A LinkedHashSet keeps the order collected above and drops any setting equal to one
        // already added.
        Collection<CommonPrintSetting> printSettingCollection = new LinkedHashSet<>();
        
        for (CommonSetting<?, ?> commonSetting : commonSettings) {
            
            PrintSettingImpl printSetting = PrintSettingImpl.createPrintSetting(commonSetting);
            
            printSettingCollection.add(printSetting);
        }
        
        // The settings are copied into a new PrintSettingsImpl, and this method returns the
        // resulting object.
        PrintSettingsImpl bannerPrintSettings = PrintSettingsImpl.copyPrintSettings(printSettingCollection);
        
        return bannerPrintSettings;
    }
    
    @Override
    public CommonDocument getDocument() {
        
        return document;
    }
    
    @Override
    public CommonPrintSettings getPrintSettings() {
        
        return printSettings;
    }
    
    private BannerDocumentImpl document;
    
    private CommonPrintSettings printSettings;
}
