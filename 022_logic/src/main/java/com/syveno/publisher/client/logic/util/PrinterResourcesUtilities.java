package com.syveno.publisher.client.logic.util;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.template.MediaSizeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionPolicy;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.status.FeederHelper;

public class PrinterResourcesUtilities {

  /**
   * True as soon as any document's profile has an undefined resource. The media source is checked
   * only when requested.
   */
  public static boolean hasUndefinedResources(ComposedJob job, boolean shouldCheckMediaSource) {
    MediaCatalogue mediaCatalogue = PublisherContextManager.getInstance(job.getPrinterName()).getServerConfiguration().getServerMediaCatalogue();
    for (final ComposedDocument document : job.getComposedDocuments()) {
      if (hasUndefinedResources(document.getPrintIntent().getPrintProfile(), shouldCheckMediaSource, mediaCatalogue, job.getPrinterName())) {
        return true;
      }
    }
    return false;
  }

  private static boolean hasUndefinedResources(PrintProfile printProfile, boolean shouldCheckMediaSource, MediaCatalogue mediaCatalogue, String printerName) {
    // Evaluation stops at the first undefined resource, so the feeder check runs only when
    // delivery, size and type are all defined.
    return hasUndefinedDelivery(printProfile)
            || hasUndefinedMediaSize(printProfile, mediaCatalogue)
            || hasUndefinedMediaType(printProfile, mediaCatalogue)
            || (shouldCheckMediaSource && hasUndefinedMediaSource(printProfile, printerName));
  }

  private static boolean hasUndefinedMediaSize(PrintProfile printProfile, MediaCatalogue mediaCatalogue) {
    // A null profile counts as defined in every check.
    if (printProfile == null) {
      return false;
    }

    // For the media size : it can be a valid one or Automatic withe an erroneous invalid media size name
    if (printProfile.getMediaSelectionProfile().getMediaSizeSelectionProfile().getMediaSizeSelectionPolicy() != MediaSizeSelectionPolicy.Automatic) {
      // For a specific media size : the media size name must be valid and present in the server catalogue  
      RollSize rollSize = printProfile.getMediaSelectionProfile().getMediaSizeSelectionProfile().getRollSize();
      CutSheetSize cutSheetSize = printProfile.getMediaSelectionProfile().getMediaSizeSelectionProfile().getSheetSize();
      String invalidMediaSizeName = printProfile.getMediaSizeSelectionProfile().getInvalidMediaSizeName();
      // If both roll and cut size are null and cannot be  recreate by mediaCatalogue.lookupMediaSize(invalidMediaSizeName) then it means the media size is undefined
      if ((rollSize == null && cutSheetSize == null && mediaCatalogue.lookupMediaSize(invalidMediaSizeName) == null)
              // If the media size is a roll size and cannot be found in the catalogue then it means the media size is undefined
              || (rollSize != null && !mediaCatalogue.containsMediaSize(rollSize))) {
        return true;
      }
    }

    return false;
  }

  private static boolean hasUndefinedMediaSource(PrintProfile printProfile, String printerName) {
    if (printProfile == null) {
      return false;
    }
    // For the media source : it can be a valid one with a specific feeder now unloaded or a not provide option
    MediaSourceSelectionProfile mediaSourceSelectionProfile = printProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile();
    // These two policies pick media at print time, so they are never flagged.
    if (mediaSourceSelectionProfile.getPolicy() == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.AllAvailableMedia || mediaSourceSelectionProfile.getPolicy() == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.LoadedMediaOnly) {
      // No control in that case 
      return false;
    }

    // Explicit roll and tray selections are undefined when FeederHelper rejects the feeder at the
    // stored source index. Any other policy is accepted.
    switch (mediaSourceSelectionProfile.getPolicy()) {
      case ExplicitRoll: {
        Roll roll = mediaSourceSelectionProfile.getRoll();
        int sourceIndex = mediaSourceSelectionProfile.getSourceIndex();
        return !FeederHelper.isRollFeederValid(roll, sourceIndex, printerName);
      }
      case ExplicitTray: {
        TrayCutSheet trayCutSheet = mediaSourceSelectionProfile.getTrayCutSheet();
        return !FeederHelper.isTrayFeederValid(trayCutSheet, mediaSourceSelectionProfile.getSourceIndex(), printerName);
      }
      default:
        return false;
    }
  }

  private static boolean hasUndefinedDelivery(PrintProfile printProfile) {
    if (printProfile == null) {
      return false;
    }
    // An erroneous delivery destination or erroneous finishing options both make the delivery
    // undefined.
    boolean erroneous = printProfile.getFinishingProfile().getDeliveryDestinationProfile().isErroneous()
            || printProfile.getFinishingProfile().getFinishingOptionsProfile().isErroneous();
    if (erroneous) {
      return true;
    }
    return false;
  }

  private static boolean hasUndefinedMediaType(PrintProfile printProfile, MediaCatalogue mediaCatalogue) {
    if (printProfile == null) {
      return false;
    }
    // For the media type : it can be a valid one or Any with a specific value undefined in the server catalogue  
    if (printProfile.getMediaSelectionProfile().getMediaTypeSelectionProfile().getSelectionPolicy() != MediaTypeSelectionPolicy.AnyMediaType) {
      // For a specific media type : the specific name must be valid and present in the server catalogue  
      MediaType mediaType = printProfile.getMediaSelectionProfile().getMediaTypeSelectionProfile().getMediaType();
      String invalidMediaTypeId = printProfile.getMediaSelectionProfile().getMediaTypeSelectionProfile().getInvalidMediaTypeId();
      // If media type is null and cannot be recreated by mediaCatalogue.lookupMediaType(invalidMediaTypeId) then it means the media type is undefined
      if ((mediaType == null && mediaCatalogue.lookupMediaType(invalidMediaTypeId) == null)
              // If the media type cannot be found in the catalogue then it means the media type is undefined
              || (mediaType != null && !mediaCatalogue.containsMediaType(mediaType))) {
        return true;
      }
    }
    return false;
  }
}
