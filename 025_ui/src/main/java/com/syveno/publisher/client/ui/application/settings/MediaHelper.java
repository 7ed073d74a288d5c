/*
 * Static helpers that turn a user's media source choice into a new MediaSelectionProfile, bring
 * the rendering profile's print target and quality into line with a media type and printer model,
 * build feeder labels, check a source against the server media catalogue, and swap additional edge
 * profiles when switching between roll and sheet sources. Per-printer data comes from
 * PublisherContextManager.getInstance(printerId). The only shared state is the set of translated
 * label constants, which are resolved once at class load. Several methods cast the selected item
 * to MediaSourceDisplayItem, so callers must pass one unless it is an automatic or manual-feed
 * label.
 */
package com.syveno.publisher.client.ui.application.settings;

import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.publisher.client.data.feedback.FeederType;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.Quality;
import com.syveno.publisher.client.data.setting.definition.RenderingPrintTarget;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.MediaSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;
import com.syveno.publisher.client.data.template.MediaSizeMatchingPolicy;
import com.syveno.publisher.client.data.template.MediaSizeSelectionProfile;
import com.syveno.publisher.client.data.template.MediaSourceSelectionProfile;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.RenderingProfile;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.mediasource.MediaSourceDisplayItem;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

public class MediaHelper {

  /**
   * Package-visible because these labels are also used elsewhere; getTextForFeeder compares them
   * case-insensitively against size names.
   */
  static final String PORTRAIT = TranslationUtilities.getString("image.imageOrientation.portraitChoice");
  static final String LANDSCAPE = TranslationUtilities.getString("image.imageOrientation.landscapeChoice");

  /**
   * These are compared with selectedItem.toString(), so the item's text must equal the translated
   * string exactly to be treated as automatic or manual feed.
   */
  private static final String AUTOMATIC_MEDIA_SOURCE = TranslationUtilities.getString("HorizontalAlignmentAutomatic");
  private static final String MANUAL_FEED_ID = TranslationUtilities.getString("ManualFeederRadioLabel");

  /**
   * Prefixes for feeder labels: ROLL_ID is used for roll feeders and TRAY_ID for every other
   * feeder type.
   */
  private static final String ROLL_ID = TranslationUtilities.getString("CutSheetSourceRoll");
  private static final String TRAY_ID = TranslationUtilities.getString("CutSheetSourceTray");
  private static final String SPACE_SEPARATOR = " ";
  private static final String LINE_SEPARATOR = " - ";


  /**
   * Builds the new profile in three ways. The automatic label gives an automatic source, the
   * manual-feed label gives manual feed, and any other item is read as a MediaSourceDisplayItem
   * whose feeder type picks an explicit roll or tray. Type and size profiles start from the old
   * profile and are replaced only where a branch sets them.
   */
  public static MediaSelectionProfile buildMediaSelectionProfileFromMediaSource(Object selectedItem, MediaSelectionProfile oldMediaSelectionProfile, MediaCatalogue mediaCatalogue, String printerId) {
    MediaSourceSelectionProfile mediaSourceSelectionProfile = null;
    MediaTypeSelectionProfile mediaTypeSelectionProfile = oldMediaSelectionProfile.getMediaTypeSelectionProfile();
    MediaSizeSelectionProfile mediaSizeSelectionProfile = oldMediaSelectionProfile.getMediaSizeSelectionProfile();
    MediaSourceSelectionProfile.MediaSourceSelectionPolicy oldMediaSourceSelectionPolicy = oldMediaSelectionProfile.getMediaSourceSelectionProfile().getPolicy();

    if (selectedItem.toString().equals(AUTOMATIC_MEDIA_SOURCE)) {

      // When leaving a non-automatic policy, the size profile is reset to automatic
      // NextLargerThenNextSmaller matching and any media type is allowed. The old size profile's
      // previous cut policy is kept.
      if (oldMediaSourceSelectionPolicy != MediaSourceSelectionProfile.MediaSourceSelectionPolicy.AllAvailableMedia && oldMediaSourceSelectionPolicy != MediaSourceSelectionProfile.MediaSourceSelectionPolicy.LoadedMediaOnly) {
        mediaSourceSelectionProfile = MediaSourceSelectionProfile.loadedMediaOnly();
        mediaSizeSelectionProfile = MediaSizeSelectionProfile.automaticMediaSizeSelection(MediaSizeMatchingPolicy.NextLargerThenNextSmaller, mediaSizeSelectionProfile.getPreviousCutPolicy());
        mediaTypeSelectionProfile = MediaTypeSelectionProfile.anyMediaType();
      } else {
        // When the old policy is already automatic, that policy is kept and the type and size
        // profiles carry over unchanged. For example, AllAvailableMedia stays AllAvailableMedia
        // and is not narrowed to LoadedMediaOnly.
        mediaSourceSelectionProfile = (oldMediaSourceSelectionPolicy == MediaSourceSelectionProfile.MediaSourceSelectionPolicy.AllAvailableMedia)
                ? MediaSourceSelectionProfile.allAvailableMedia()
                : MediaSourceSelectionProfile.loadedMediaOnly();
      }

    } else if (selectedItem.toString().equals(MANUAL_FEED_ID)) {
      mediaSourceSelectionProfile = MediaSourceSelectionProfile.manualFeed();

      // The first switch into manual feed resets size and type to automatic. The previous cut
      // policy is derived from the old source, and CutToStandardSize is set as the new cut policy.
      if (oldMediaSourceSelectionPolicy != MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed) {
        MediaSizeCutPolicy previousCutPolicy = computePreviousCutPolicy(oldMediaSourceSelectionPolicy, mediaSizeSelectionProfile);
        mediaSizeSelectionProfile = MediaSizeSelectionProfile.automaticMediaSizeSelection(MediaSizeMatchingPolicy.NextLargerThenNextSmaller, previousCutPolicy, MediaSizeCutPolicy.CutToStandardSize);

        mediaTypeSelectionProfile = MediaTypeSelectionProfile.anyMediaType();
      } else {
        // When manual feed is selected again, the old size profile and the carried-over type
        // profile are kept.
        mediaSizeSelectionProfile = oldMediaSelectionProfile.getMediaSizeSelectionProfile();
      }
    } else {
      MediaSourceDisplayItem selectedMediaSource = (MediaSourceDisplayItem) selectedItem;

      switch (selectedMediaSource.getType()) {
        case RollFeeder: {
          // The roll is looked up by the item's type and size names. The media type becomes
          // required, with the isMediaTypeCompliantWithTdt result attached. The roll size is
          // requested with the old previous cut policy kept.
          Roll roll = mediaCatalogue.lookupRollByNames(selectedMediaSource.getMediaTypeName(), selectedMediaSource.getMediaSizeName());

          mediaSourceSelectionProfile = MediaSourceSelectionProfile.explicitRoll(roll, selectedMediaSource.getIndex());
          mediaTypeSelectionProfile = MediaTypeSelectionProfile.requiredMediaType(roll.getMediaType(), isMediaTypeCompliantWithTdt(roll.getMediaType().getUniqueId(), printerId));
          mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedRollSize(roll.getRollSize(), MediaSizeMatchingPolicy.NextLargerThenNextSmaller, mediaSizeSelectionProfile.getPreviousCutPolicy());
          break;
        }
        case LandscapeSheetFeeder: {
          // The catalogue is searched with false first and then true, so a cut sheet found under
          // either flag is used. The portrait branch tries the flags in the reverse order.
          TrayCutSheet trayCutSheet = mediaCatalogue.lookupTrayCutSheetByNames(selectedMediaSource.getMediaTypeName(), selectedMediaSource.getMediaSizeName(), false);
          if (trayCutSheet == null) {
            trayCutSheet = mediaCatalogue.lookupTrayCutSheetByNames(selectedMediaSource.getMediaTypeName(), selectedMediaSource.getMediaSizeName(), true);
          }

          mediaSourceSelectionProfile = MediaSourceSelectionProfile.explicitTray(trayCutSheet, selectedMediaSource.getIndex());
          mediaTypeSelectionProfile = MediaTypeSelectionProfile.
                  requiredMediaType(trayCutSheet.getMediaType(), isMediaTypeCompliantWithTdt(trayCutSheet.getMediaType().getUniqueId(), printerId));

          // This is computed before mediaSizeSelectionProfile is reassigned, because it must read
          // the old size profile.
          MediaSizeCutPolicy previousCutPolicy = computePreviousCutPolicy(oldMediaSourceSelectionPolicy, mediaSizeSelectionProfile);
          mediaSizeSelectionProfile = MediaSizeSelectionProfile.
                  requestedSheetSize(trayCutSheet.getCutSheetSize(), previousCutPolicy, MediaSizeCutPolicy.CutToStandardSize);
          break;
        }
        case PortraitSheetFeeder: {
          TrayCutSheet trayCutSheet = mediaCatalogue.lookupTrayCutSheetByNames(selectedMediaSource.getMediaTypeName(), selectedMediaSource.getMediaSizeName(), true);
          if (trayCutSheet == null) {
            trayCutSheet = mediaCatalogue.lookupTrayCutSheetByNames(selectedMediaSource.getMediaTypeName(), selectedMediaSource.getMediaSizeName(), false);
          }

          mediaSourceSelectionProfile = MediaSourceSelectionProfile.explicitTray(trayCutSheet, selectedMediaSource.getIndex());
          mediaTypeSelectionProfile = MediaTypeSelectionProfile.
                  requiredMediaType(trayCutSheet.getMediaType(), isMediaTypeCompliantWithTdt(trayCutSheet.getMediaType().getUniqueId(), printerId));

          MediaSizeCutPolicy previousCutPolicy = computePreviousCutPolicy(oldMediaSourceSelectionPolicy, mediaSizeSelectionProfile);
          mediaSizeSelectionProfile = MediaSizeSelectionProfile.requestedSheetSize(trayCutSheet.getCutSheetSize(), previousCutPolicy, MediaSizeCutPolicy.CutToStandardSize);
          break;
        }
        // For any other feeder type the source profile stays null and the old type and size
        // profiles are passed on unchanged.
        default:
          break;
      }
    }

    return MediaSelectionProfile.createProfile(mediaTypeSelectionProfile, mediaSizeSelectionProfile, mediaSourceSelectionProfile);
  }

  // Sheet sources keep the roll cut policy as "previous"; otherwise the current cut policy becomes the previous one.
  private static MediaSizeCutPolicy computePreviousCutPolicy(MediaSourceSelectionProfile.MediaSourceSelectionPolicy oldMediaSourceSelectionPolicy,
                                                             MediaSizeSelectionProfile oldMediaSizeSelectionProfile) {
    // Example: leaving ExplicitRoll with cut policy P returns P. Leaving ExplicitTray or
    // ManualFeed returns the old profile's previous cut policy, so repeated sheet-to-sheet
    // switches keep the policy that was saved from the roll.
    return (MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ExplicitTray != oldMediaSourceSelectionPolicy && MediaSourceSelectionProfile.MediaSourceSelectionPolicy.ManualFeed != oldMediaSourceSelectionPolicy)
            ? oldMediaSizeSelectionProfile.getMediaSizeCutPolicy()
            : oldMediaSizeSelectionProfile.getPreviousCutPolicy();
  }


  /**
   * Returns false only when mediaTypeId equals the unique id of an entry in the first submission
   * queue's un-TDT-able media type list. An empty list gives true. The loop stops at the first
   * match.
   */
  public static boolean isMediaTypeCompliantWithTdt(String mediaTypeId, String printerId) {
    ContextManager ctxt = PublisherContextManager.getInstance(printerId);

    boolean isNotTdtable = false;
    HardwareConstraints hardwareConstraints = getDefaultHardwareConstraints(ctxt.getServerConfiguration());

    for (MediaType mediaType : hardwareConstraints.getUnTDTAbleMediaTypeList()) {
      if (mediaType.getUniqueId().equals(mediaTypeId)) {
        isNotTdtable = true;
        break;
      }
    }
    return !isNotTdtable;
  }

  /**
   * Takes the hardware constraints of the first submission queue only. For queues [q0, q1] it
   * returns q0's constraints. A null or empty queue array gives null.
   */
  public static HardwareConstraints getDefaultHardwareConstraints(ServerConfiguration serverConfiguration) {
    SubmissionQueue[] queues = serverConfiguration.getSubmissionQueues();

    HardwareConstraints hardwareConstraints;
    if (queues == null || queues.length == 0) {
      hardwareConstraints = null;
    } else {
      hardwareConstraints = queues[0].getHardwareConstraints();
    }
    return hardwareConstraints;
  }

  public static RenderingProfile buildRenderingProfile(MediaType mediaType, final PrintProfile oldPrintProfile, String printerModel) {
    // If the print target has a single supported value, the old rendering profile object itself is
    // returned unchanged.
    RenderingProfile newRenderingProfile = oldPrintProfile.getRenderingProfile();

    if (dependsOnPrintTarget(oldPrintProfile)) {
      // The profile is cloned so that the adjustments below work on the clone's color and print
      // mode profiles and leave the old print profile's rendering profile unchanged.
      newRenderingProfile = oldPrintProfile.getRenderingProfile().clone();
      RenderingPrintTarget printTarget = newRenderingProfile.getColorModeProfile().getRenderingPrintTarget();

      // A print target the media type and printer model don't support falls back to Default before
      // quality is checked.
      if (!RenderingPrintTarget.isSupported(mediaType, printTarget.getValue(), printerModel)) {
        final RenderingProfile.ColorModeProfile newColorModeProfile = newRenderingProfile.getColorModeProfile();

        printTarget = printTarget.createNewValue(RenderingPrintTarget.Value.Default);

        newColorModeProfile.setRenderingPrintTarget(printTarget);
        newRenderingProfile.setColorModeProfile(newColorModeProfile);
      }

      RenderingProfile.PrintModeProfile newPrintModeProfile = newRenderingProfile.getPrintModeProfile();
      Quality quality = newPrintModeProfile.getPrintQuality();

      // Quality is checked against the target, which may have just been reset. The current quality
      // is kept if supported; otherwise Normal is used when supported, and NormalMinus in every
      // remaining case.
      if (!RenderingPrintTarget.isSupported(mediaType, printTarget.getValue(), quality.getValue(), printerModel)) {

        if (RenderingPrintTarget.isSupported(mediaType, printTarget.getValue(), Quality.Value.Normal, printerModel)) {
          newPrintModeProfile.setPrintQuality(quality.createNewValue(Quality.Value.Normal));
        } else {
          newPrintModeProfile.setPrintQuality(quality.createNewValue(Quality.Value.NormalMinus));
        }
        newRenderingProfile.setPrintModeProfile(newPrintModeProfile);
      }
    }

    return newRenderingProfile;
  }

  public static boolean dependsOnPrintTarget(PrintProfile printProfile) {
    // True only with two or more supported values; one or zero gives false.
    return printProfile.getRenderingProfile().getColorModeProfile().getRenderingPrintTarget().getSettingTraits().getSupportedValues().length > 1;
  }


  /**
   * Builds a feeder label. Example: RollFeeder, 2, "Bond", "A0" gives ROLL_ID + " 2 - A0 Bond".
   * Sheet feeders get the translated orientation appended to the size unless the size already
   * contains it, ignoring case. An empty size gets no suffix, so the label ends in " -  " followed
   * by the media type.
   */
  public static String getTextForFeeder(FeederType feederType, int feederNumber, String mediaType, String mediaSize) {

    String orientedMediaSize = mediaSize;
    if (!mediaSize.isEmpty()) {
      if (feederType.equals(FeederType.PortraitSheetFeeder) && !mediaSize.toLowerCase().contains(PORTRAIT.toLowerCase())) {
        orientedMediaSize = mediaSize + SPACE_SEPARATOR + PORTRAIT;
      }
      else if (feederType.equals(FeederType.LandscapeSheetFeeder) && !mediaSize.toLowerCase().contains(LANDSCAPE.toLowerCase())) {
        orientedMediaSize = mediaSize + SPACE_SEPARATOR + LANDSCAPE;
      }
    }

    return (feederType == FeederType.RollFeeder ? ROLL_ID : TRAY_ID) + SPACE_SEPARATOR + feederNumber + LINE_SEPARATOR + orientedMediaSize + SPACE_SEPARATOR + mediaType;
  }

  /**
   * True unless the catalogue has no matching roll for a roll feeder, or no cut sheet under either
   * flag for a sheet feeder. Any other feeder type is always valid.
   */
  public static boolean isMediaSourceValid(Object selectedItem, String printerId) {

    MediaSourceDisplayItem selectedMediaSource = (MediaSourceDisplayItem) selectedItem;
    MediaCatalogue mediaCatalogue = PublisherContextManager.getInstance(printerId).getServerConfiguration().getServerMediaCatalogue();
    boolean isValid = true;

    if (selectedMediaSource.getType() == FeederType.RollFeeder) {
      Roll roll = mediaCatalogue.lookupRollByNames(selectedMediaSource.getMediaTypeName(), selectedMediaSource.getMediaSizeName());
      if (roll == null) {
        isValid = false;
      }
    } else if (selectedMediaSource.getType() == FeederType.LandscapeSheetFeeder
            || selectedMediaSource.getType() == FeederType.PortraitSheetFeeder) {
      TrayCutSheet trayCutSheet;
      // Same false-then-true lookup order as the landscape branch of
      // buildMediaSelectionProfileFromMediaSource.
      trayCutSheet = mediaCatalogue.lookupTrayCutSheetByNames(selectedMediaSource.getMediaTypeName(), selectedMediaSource.getMediaSizeName(), false);
      if (trayCutSheet == null) {
        trayCutSheet = mediaCatalogue.lookupTrayCutSheetByNames(selectedMediaSource.getMediaTypeName(), selectedMediaSource.getMediaSizeName(), true);
      }

      if (trayCutSheet == null) {
        isValid = false;
      }
    }
    return isValid;
  }

  /**
   * Swaps the current and saved additional edge profiles when the source moves between roll-like
   * policies (ExplicitRoll, LoadedMediaOnly, AllAvailableMedia) and sheet-like ones (ManualFeed,
   * ExplicitTray). The old print profile's finishing profile is changed in place and returned.
   * Switches within the same group change nothing.
   */
  public static FinishingProfile resetStrips(PrintProfile oldPrintProfile, MediaSourceSelectionProfile.MediaSourceSelectionPolicy newMediaSourcePolicy) {
    FinishingProfile finishingProfile = oldPrintProfile.getFinishingProfile();

    // Nothing to swap when neither the current nor the saved edges are set
    if (finishingProfile.getAddtionalEdgesProfile().getLeadingEdge() == 0
            && finishingProfile.getAddtionalEdgesProfile().getTrailingEdge() == 0
            && finishingProfile.getPreviousAddtionalEdgesProfile().getLeadingEdge() == 0
            && finishingProfile.getPreviousAddtionalEdgesProfile().getTrailingEdge() == 0) {
      return finishingProfile;
    }

    MediaSourceSelectionProfile.MediaSourceSelectionPolicy oldMediaSourcePolicy = oldPrintProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile().getPolicy();

    switch (oldMediaSourcePolicy) {
      case ExplicitRoll:
      case LoadedMediaOnly:
      case AllAvailableMedia:
        return resetStripWhenSwitchingFromRoll(finishingProfile, newMediaSourcePolicy);
      case ManualFeed:
      case ExplicitTray:
        return resetStripsWhenSwitchingFromSheet(finishingProfile, newMediaSourcePolicy);
      default:
        break;
    }
    return finishingProfile;
  }

  private static FinishingProfile resetStripWhenSwitchingFromRoll(FinishingProfile finishingProfile, MediaSourceSelectionProfile.MediaSourceSelectionPolicy newMediaSourcePolicy) {
    switch (newMediaSourcePolicy) {
      case ExplicitRoll:
      case LoadedMediaOnly:
      case AllAvailableMedia:
        return finishingProfile;
      case ManualFeed:
      case ExplicitTray:
        // The current edges are saved before being replaced by a new empty profile. Reversing the
        // order would save the empty profile and lose the user's edges.
        finishingProfile.setPreviousAdditionalEdgesProfile(finishingProfile.getAddtionalEdgesProfile());
        finishingProfile.setAdditionalEdgesProfile(new FinishingProfile.AdditionalEdgesProfile());
        return finishingProfile;
      default:
        break;
    }
    return finishingProfile;
  }

  private static FinishingProfile resetStripsWhenSwitchingFromSheet(FinishingProfile finishingProfile, MediaSourceSelectionProfile.MediaSourceSelectionPolicy newMediaSourcePolicy) {
    switch (newMediaSourcePolicy) {
      case ExplicitRoll:
      case LoadedMediaOnly:
      case AllAvailableMedia:
        // Restores the edges saved on the way to a sheet source and clears the saved copy, so a
        // roll→tray→roll round trip gives the original edges back.
        finishingProfile.setAdditionalEdgesProfile(finishingProfile.getPreviousAddtionalEdgesProfile());
        finishingProfile.setPreviousAdditionalEdgesProfile(new FinishingProfile.AdditionalEdgesProfile());
        return finishingProfile;
      case ExplicitTray:
      case ManualFeed:
        return finishingProfile;
      default:
        break;
    }
    return finishingProfile;
  }

}
