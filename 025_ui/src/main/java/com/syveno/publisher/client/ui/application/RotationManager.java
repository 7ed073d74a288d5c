/*
 * Turns a rotation choice from the UI into changes on the document model and on each selected
 * document's print profile, and reports the printer's current rotation as a translation key.
 * updateDocumentPrintIntent does its work on a new thread under a class-wide lock. It first asks
 * the contradiction handler whether editing may proceed. It then sets the layout model's output
 * orientation from the chosen intent and the first page's shape, and rebuilds each selected
 * document's profile with a new image orientation policy. rotateCounterClockwise reads the printer
 * rotation, removes an Extra180 correction, and requests the next quarter step through the same
 * path.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.layout.RotationAppliedOnPrinter;
import com.syveno.publisher.client.data.setting.definition.CorrectionMode;
import com.syveno.publisher.client.data.settings.OutputOrientation;
import com.syveno.publisher.client.data.template.ImageOrientationPolicy;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.data.template.TransformationProfile;
import com.syveno.publisher.client.ui.application.settings.contradiction.IErrorHandling;
import com.syveno.publisher.client.ui.composition.edition.tiles.DisplayItem;
import com.syveno.publisher.client.ui.composition.edition.tiles.rotation.RotationDisplayItem;
import com.syveno.publisher.client.ui.model.DocumentModel;
import com.syveno.publisher.client.ui.model.LayoutSpecModel;
import com.syveno.publisher.client.ui.model.PrintSpecModel;

/**
 * Has only static members; the lock below is its only shared state.
 */
public class RotationManager {

    /**
     * These are the translation keys returned by the two key getters, one per quarter turn;
     * ROTATE_0_KEY also labels every item that getItem builds.
     */
    private static final String ROTATE_0_KEY = "image.imageOrientation.rotate0";
    private static final String ROTATE_90_KEY = "image.imageOrientation.rotate90";
    private static final String ROTATE_270_KEY = "image.imageOrientation.rotate270";
    private static final String ROTATE_180_KEY = "image.imageOrientation.rotate180";

    /**
     * One monitor shared by all background threads started from updateDocumentPrintIntent, so
     * their model and profile updates never interleave.
     */
    private static final Object UPDATE_LOCK = new Object();

    /**
     * Updates the document model and applies a new print profile with the
     * selected rotation to every selected document.
     *
     * @param docModel
     * @param selectedItem
     */
    public static void updateDocumentPrintIntent(final DocumentModel docModel,
                    final Object selectedItem) {
        // Each call starts a new thread and does not wait for it, so callers return before the
        // model and profiles change. Two quick calls run one after the other.
        new Thread(new Runnable() {

            @Override
            public void run() {
              synchronized (UPDATE_LOCK) {
                IErrorHandling contradictionManager = SettingsEditorContext
                               .getInstance().getContradictionHandling();
                // we avoid undesired errors due to non safe settings
                if (contradictionManager
                               .handleUndefinedResourcesAtSettingEdition(true)) {
                    // Runs only when the contradiction handler returns true; otherwise neither the
                    // model nor any profile changes. The model is updated before the profiles are
                    // rebuilt.
                    updateDocumentModel(docModel, selectedItem);

                    // for all selected documents We simply create the print
                    // profile
                    for (ComposedDocument cd : docModel
                                   .getSelectedDocumentArray()) {
                        // Each selected document keeps its starred template name and gets a
                        // profile built from its own current one, so every part other than the
                        // transformation profile is carried over.
                        cd.updateDocumentSettings(cd.getStarredTemplateName(),
                                       buildNewPrintProfile(cd, selectedItem));
                    }
                }
              }
            }
        })
                       .start();
    }

    /**
     * Builds a new PrintProfile that reuses the old media selection, input orientation,
     * emulations, layout, rendering, finishing and stamping profiles, and swaps only the
     * transformation profile.
     */
    private static PrintProfile buildNewPrintProfile(ComposedDocument cd,
                    Object selectedItem) {
        // The document's current profile supplies every part that is not replaced.
        PrintProfile oldPrintProfile = cd.getPrintIntent().getPrintProfile();
        TransformationProfile oldTransformationProfile = oldPrintProfile
                       .getTransformationProfile();

        TransformationProfile newTransformationProfile = buildTransformationProfile(
                       selectedItem, oldTransformationProfile);

        PrintProfile newPrintProfile = new PrintProfile(
                       oldPrintProfile.getMediaSelectionProfile(),
                       newTransformationProfile,
                       oldPrintProfile.getInputOrientationProfile(),
                       oldPrintProfile.getEmulationsProfile(),
                       oldPrintProfile.getLayoutProfile(),
                       oldPrintProfile.getRenderingProfile(),
                       oldPrintProfile.getFinishingProfile(),
                       oldPrintProfile.getStampingProfile());

        // Mark the rotation as manually set
        newPrintProfile.getInputOrientationProfile().getInputOrientation()
                       .setRotationChangedManually(true);

        return newPrintProfile;
    }

    /**
     * Compares the item's value to each intent by identity. Anything that is not a DisplayItem, or
     * whose value matches none of the seven intents, falls back to DontCare, the same policy
     * Automatic gives. Scale factor, orientation preference and the productive flag are copied
     * from the old profile.
     */
    private static TransformationProfile buildTransformationProfile(
                    Object selectedItem,
                    TransformationProfile oldTransformationProfile) {
        ImageOrientationPolicy newImageOrientationPolicy = ImageOrientationPolicy.DontCare;
        if (selectedItem instanceof DisplayItem) {
            if (((DisplayItem) selectedItem)
                           .getValue() == RotationDisplayItem.RotationIntent.ShortEdgeFirst) {
                newImageOrientationPolicy = ImageOrientationPolicy.PrintShortEdgeFirst;
            } else if (((DisplayItem) selectedItem)
                           .getValue() == RotationDisplayItem.RotationIntent.LongEdgeFirst) {
                newImageOrientationPolicy = ImageOrientationPolicy.PrintLongEdgeFirst;
            } else if (((DisplayItem) selectedItem)
                           .getValue() == RotationDisplayItem.RotationIntent.Rotate0) {
                newImageOrientationPolicy = ImageOrientationPolicy.Rotate0;
            } else if (((DisplayItem) selectedItem)
                           .getValue() == RotationDisplayItem.RotationIntent.Rotate90) {
                newImageOrientationPolicy = ImageOrientationPolicy.Rotate90;
            } else if (((DisplayItem) selectedItem)
                           .getValue() == RotationDisplayItem.RotationIntent.Rotate180) {
                newImageOrientationPolicy = ImageOrientationPolicy.Rotate180;
            } else if (((DisplayItem) selectedItem)
                           .getValue() == RotationDisplayItem.RotationIntent.Rotate270) {
                newImageOrientationPolicy = ImageOrientationPolicy.Rotate270;
            } else if (((DisplayItem) selectedItem)
                           .getValue() == RotationDisplayItem.RotationIntent.Automatic) {
                newImageOrientationPolicy = ImageOrientationPolicy.DontCare;
            }
        }

        return TransformationProfile.exact(
                       oldTransformationProfile.getScaleFactor(),
                       newImageOrientationPolicy,
                       oldTransformationProfile.getOrientationPreference(),
                       oldTransformationProfile.isProductiveCapable());
    }

    /**
     * Sets the layout model's output orientation, in Manual mode for every intent except
     * Automatic. The item must not be null because equals is called on it; an item that matches no
     * intent leaves the model unchanged.
     */
    private static void updateDocumentModel(final DocumentModel docModel,
                    Object selectedItem) {
        final PrintSpecModel printSpectModel = docModel
                       .getPrintSpecModel();
        // The current upside-down setting is kept in every orientation built below; when no output
        // orientation exists yet, it is taken as false.
        boolean isUpSideDown = (printSpectModel.getLayoutSpecModel()
                       .getOutputOrientationValue() != null) ? printSpectModel
                       .getLayoutSpecModel().getOutputOrientationValue()
                       .isUpSideDown() : false;
        // Unwrapped so that the equals checks below compare intent constants; other objects are
        // compared as they are.
        if (selectedItem instanceof RotationDisplayItem) {
            // compare against the rotation intent wrapped by the display item
            selectedItem = ((RotationDisplayItem) selectedItem).getValue();
        }

        // The print layout is portrait when the first page is narrower than it
        // is tall
        ComposedDocument selectedDocument = docModel.getSelectedDocument();
        // Only page 0 decides the shape. A null result counts as landscape, and so does a square
        // page, since width must be strictly less than height.
        PageAttributes pageAttributes = selectedDocument.getDocumentAttributes()
                       .getPageAttributes(0);
        boolean isPrintLayoutPortrait = false;
        if (pageAttributes != null) {
            if (pageAttributes.getWidth() < pageAttributes.getHeight())
                isPrintLayoutPortrait = true;
        }

        // --------------------------------------------------------------------------
        // ShortEdgeFirst and LongEdgeFirst are put as they are
        // --------------------------------------------------------------------------
        if (selectedItem
                       .equals(RotationDisplayItem.RotationIntent.ShortEdgeFirst)) {
            printSpectModel.getLayoutSpecModel().setOutputOrientation(
                           LayoutSpecModel.OutputOrientationMode.Manual,
                           OutputOrientation.shortEdgeFirst(isUpSideDown));
        } else if (selectedItem
                       .equals(RotationDisplayItem.RotationIntent.LongEdgeFirst)) {
            printSpectModel.getLayoutSpecModel().setOutputOrientation(
                           LayoutSpecModel.OutputOrientationMode.Manual,
                           OutputOrientation.longEdgeFirst(isUpSideDown));
        }
        // --------------------------------------------------------------------------
        // Check for the portrait or landscape orientation of the printLayout
        // and compose the correct rotation for the new ShortEdgeFirst or
        // LongEdgeFirst
        // --------------------------------------------------------------------------
        else {
            // This is the Rotate0 result: the edge that matches the page shape, short edge first
            // for portrait and long edge first for landscape.
            OutputOrientation outputOrientation = isPrintLayoutPortrait
                           ? OutputOrientation
                                          .shortEdgeFirst(isUpSideDown)
                           : OutputOrientation
                                          .longEdgeFirst(isUpSideDown);
            if (selectedItem
                           .equals(RotationDisplayItem.RotationIntent.Rotate0)) {
                printSpectModel.getLayoutSpecModel().setOutputOrientation(
                               LayoutSpecModel.OutputOrientationMode.Manual,
                               outputOrientation);
            } else if (selectedItem
                           .equals(RotationDisplayItem.RotationIntent.Rotate90)) {
                // Rotate90 and Rotate270 both swap the edge, while Rotate180 gives the same
                // orientation as Rotate0. Example: a portrait page 210 wide and 297 tall gets
                // shortEdgeFirst for Rotate0 and Rotate180, and longEdgeFirst for Rotate90 and
                // Rotate270.
                outputOrientation = isPrintLayoutPortrait ? OutputOrientation
                               .longEdgeFirst(isUpSideDown)
                               : OutputOrientation
                                              .shortEdgeFirst(isUpSideDown);
                printSpectModel.getLayoutSpecModel().setOutputOrientation(
                               LayoutSpecModel.OutputOrientationMode.Manual,
                               outputOrientation);
            } else if (selectedItem
                           .equals(RotationDisplayItem.RotationIntent.Rotate180)) {
                outputOrientation = isPrintLayoutPortrait ? OutputOrientation
                               .shortEdgeFirst(isUpSideDown)
                               : OutputOrientation
                                              .longEdgeFirst(isUpSideDown);
                printSpectModel.getLayoutSpecModel().setOutputOrientation(
                               LayoutSpecModel.OutputOrientationMode.Manual,
                               outputOrientation);
            } else if (selectedItem
                           .equals(RotationDisplayItem.RotationIntent.Rotate270)) {
                outputOrientation = isPrintLayoutPortrait ? OutputOrientation
                               .longEdgeFirst(isUpSideDown)
                               : OutputOrientation
                                              .shortEdgeFirst(isUpSideDown);
                printSpectModel.getLayoutSpecModel().setOutputOrientation(
                               LayoutSpecModel.OutputOrientationMode.Manual,
                               outputOrientation);
            } /**
               * TODO check if Automatic is already set... otherwise nothing to
               * do.
               */
            else if (selectedItem
                           .equals(RotationDisplayItem.RotationIntent.Automatic)) {
                // Automatic is the only intent that puts the model in Automatic mode.
                printSpectModel.getLayoutSpecModel().setOutputOrientation(
                               LayoutSpecModel.OutputOrientationMode.Automatic,
                               OutputOrientation.automatic(isUpSideDown));
            }
        }
    }

    /**
     * Reads the rotation the printer applies to the selected document and removes an Extra180
     * correction. It then passes the intent one quarter step further on to
     * updateDocumentPrintIntent, which returns before the change is made.
     */
    public static void rotateCounterClockwise(DocumentModel documentModel) {
        ComposedDocument selectedDocument = documentModel.getSelectedDocument();

        // This is the rotation recorded on the print layout of the document's print specification,
        // not the image orientation policy in its print profile.
        RotationAppliedOnPrinter rotation = selectedDocument.getPrintSpecification()
                       .getAbleData().getPrintLayout().rotationAppliedOnPrinter;
        if (isCorrectionSet(selectedDocument)) {
            // Treats ordinal × 90 as degrees and adds 180 modulo 360: ordinal 1 gives (90 + 180) %
            // 360 = 270, ordinal 2 gives 0, and ordinal 3 gives 90.
            int rotationWithoutCorrection = ((rotation.ordinal() * 90) + 180) % 360;
            rotation = RotationAppliedOnPrinter
                           .fromAutomaticBehaviourRotation(rotationWithoutCorrection);
        }

        updateDocumentPrintIntent(documentModel, getItem(rotation));
    }

    /**
     * True when the input orientation correction mode in the selected document's print profile is
     * Extra180.
     */
    private static boolean isCorrectionSet(ComposedDocument selectedDocument) {
     return CorrectionMode.Value.Extra180 == selectedDocument.getPrintIntent().getPrintProfile().getInputOrientationProfile().getInputOrientation().getCorrectionMode().getValue();
    }

    /**
     * True only for the four fixed policies Rotate0 to Rotate270; DontCare, the edge-first
     * policies and a null model give false. Reads the model's selected document.
     */
    private static boolean isExplicitRotationApplied(DocumentModel docModel) {
     boolean result = false;
     if (docModel != null) {
        ImageOrientationPolicy imageOrientationPolicy = docModel
                               .getSelectedDocument().getPrintIntent().getPrintProfile()
                               .getTransformationProfile().getImageOrientationPolicy();

     result = (imageOrientationPolicy == ImageOrientationPolicy.Rotate0)
                               || (imageOrientationPolicy == ImageOrientationPolicy.Rotate90)
                               || (imageOrientationPolicy == ImageOrientationPolicy.Rotate180)
                               || (imageOrientationPolicy == ImageOrientationPolicy.Rotate270);
     }
     return result;
    }


    /**
     * Same test applied to one document; null gives false.
     */
    private static boolean isExplicitRotationApplied(ComposedDocument cd) {
     boolean result = false;
     if (cd != null) {
        ImageOrientationPolicy imageOrientationPolicy = cd.getPrintIntent()
                               .getPrintProfile().getTransformationProfile()
                               .getImageOrientationPolicy();

     result = (imageOrientationPolicy == ImageOrientationPolicy.Rotate0)
                               || (imageOrientationPolicy == ImageOrientationPolicy.Rotate90)
                               || (imageOrientationPolicy == ImageOrientationPolicy.Rotate180)
                               || (imageOrientationPolicy == ImageOrientationPolicy.Rotate270);
     }
     return result;
    }

    
    /**
     * Returns the key for the printer rotation after removing an Extra180 correction. It returns
     * an empty string when the model is null or a fixed Rotate policy is set.
     */
    public static String getComputedRotationAsTranslationKey(DocumentModel documentModel) {
     String rotationStringKey = "";
     if ((documentModel != null) && (!isExplicitRotationApplied(documentModel))) {
        ComposedDocument selectedDocument = documentModel.getSelectedDocument();
        RotationAppliedOnPrinter rotation = selectedDocument.getPrintSpecification()
                       .getAbleData().getPrintLayout().rotationAppliedOnPrinter;
        if (isCorrectionSet(selectedDocument)) {
         // Same adjustment as in rotateCounterClockwise, so both work with the rotation minus the
         // extra half turn.
         int rotationWithoutCorrection = ((rotation.ordinal() * 90) + 180) % 360;
         rotation = RotationAppliedOnPrinter
                               .fromAutomaticBehaviourRotation(rotationWithoutCorrection);
        }

        switch (rotation){
            case Rotate0:
             rotationStringKey = ROTATE_0_KEY;
                    break;
            case Rotate90:
             rotationStringKey = ROTATE_90_KEY;
                    break;
            case Rotate180:
             rotationStringKey = ROTATE_180_KEY;
                    break;
            case Rotate270:
             rotationStringKey = ROTATE_270_KEY;
                    break;
            // Any other rotation value leaves the empty string.
            default:
                    break;
        }
     }
     return rotationStringKey;
    }    
    
    /**
     * Same mapping for one document, but the printer rotation is used as read, with no Extra180
     * adjustment.
     */
    public static String getComputedRotationAsTranslationKey(ComposedDocument cd) {
     String rotationStringKey = "";
     if ((cd != null) && (!isExplicitRotationApplied(cd))) {
        RotationAppliedOnPrinter rotation = 
             cd.getPrintSpecification().getAbleData().getPrintLayout().rotationAppliedOnPrinter;

        switch (rotation){
            case Rotate0:
             rotationStringKey = ROTATE_0_KEY;
                    break;
            case Rotate90:
             rotationStringKey = ROTATE_90_KEY;
                    break;
            case Rotate180:
             rotationStringKey = ROTATE_180_KEY;
                    break;
            case Rotate270:
             rotationStringKey = ROTATE_270_KEY;
                    break;
            default:
                    break;
        }
     }
     return rotationStringKey;
    }
    
    
    /**
     * Maps the rotation to the next step in the cycle 0, 90, 180, 270, 0, and wraps it in an item
     * labelled ROTATE_0_KEY whatever the intent. Any other value keeps the Rotate0 default.
     * Example: with no correction, a printer rotation of Rotate90 leads rotateCounterClockwise to
     * request Rotate180.
     */
    private static RotationDisplayItem getItem(RotationAppliedOnPrinter rotation) {
        RotationDisplayItem.RotationIntent intent = RotationDisplayItem.RotationIntent.Rotate0;
        switch (rotation) {
        case Rotate0:
            intent = RotationDisplayItem.RotationIntent.Rotate90;
            break;
        case Rotate90:
            intent = RotationDisplayItem.RotationIntent.Rotate180;
            break;
        case Rotate180:
            intent = RotationDisplayItem.RotationIntent.Rotate270;
            break;
        case Rotate270:
            intent = RotationDisplayItem.RotationIntent.Rotate0;
            break;
        default:
            break;
        }
        return new RotationDisplayItem(intent, ROTATE_0_KEY);
    }
    
}
