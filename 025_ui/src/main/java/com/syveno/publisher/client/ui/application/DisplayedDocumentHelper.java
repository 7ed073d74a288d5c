/*
 * Turns the state of one composed print document into what a document row shows: a status key, a
 * display mode, a tooltip, a media name, a copy count and a list of warning and information
 * entries. The synchronized public entry point stores the document in the row at the given index.
 * Then update fills a set of static fields from the document status, its print specification
 * status and its attributes, and apply copies those fields into the row and resets them. Every
 * step reads and writes the same static fields, so update must run before apply, and one refresh
 * must finish before the next begins. isMultiPageDifferentSizes stands apart and reads only the
 * document it is given.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.DocumentAttributes;
import com.syveno.publisher.client.data.composition.DocumentSource;
import com.syveno.publisher.client.data.composition.PageAttributes;
import com.syveno.publisher.client.data.setting.definition.LegendPosition;
import com.syveno.publisher.client.data.setting.definition.LegendPositionMode;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.settings.InputOrientation;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.specification.SpecificationStatus;
import com.syveno.publisher.client.logic.composition.DocumentScaleHelper;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.settings.MediaSelectionLocalization;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

@SuppressWarnings({"squid:S1191", "squid:S1068"})
public class DisplayedDocumentHelper {

    private static final String INFO_CROPPED_DOCUMENT_ID = "info.cropped.document";
    private static final String JOB_NAME_TOOLTIP_TEMPLATE_ID = "jobName.tooltip.template";

    // Shared constants: EMPTY_TEXT is the reset value of every text field, and ONE_PAGE is the
    // page count above which a document counts as multipage.
    private static final String EMPTY_TEXT = "";
    private static final int ONE_PAGE = 1;
    private static final String GENERIC_RESOURCE_UNKNOWN = "GenericResource.Unknown";

    // Translation keys for the labels in the tooltip built by getTooltipText.
    private static String TOOLTIP_DOCUMENT_NAME = "CompositionViewTooltipDocumentName";
    private static String TOOLTIP_NUMBER_OF_PAGES = "document.attributes.page_count";
    private static String TOOLTIP_EMULATION = "CompositionViewTooltipEmulation";



    // Keys for document status captions; updateDocStatus both appends their translation to the
    // tooltip and stores the untranslated key as the row's status.
    private static final String DOCUMENT_NOT_INTERPRETED = "CompositionViewDocumentNotInterpreted";
    private static final String DOCUMENT_INTERPRETED = "CompositionViewDocumentInterpreted";
    private static final String DOCUMENT_INTERPRETATION_ERROR = "CompositionViewDocumentInterpretationError";
    private static final String DOCUMENT_NAME_TO_LONG = "jobComposition.error.fileNameTooLong";
    private static final String DOCUMENT_NO_POSTSCRIPT_LICENSE_ERROR = "CompositionViewDocumentNoPostscriptLicenseError";
    private static final String DOCUMENT_ASSIGNMENT_ERROR = "CompositionViewDocumentAssignmentError";
    private static final String NO_PERMISSIONS_ERROR = "CompositionViewDocumentPermissionsError";
    private static final String DOCUMENT_PRINTING_NOT_ALLOWED = "CompositionViewDocumentPermissionsError.printingNotAllowed";
    private static final String DOCUMENT_ANALYZE_ERROR = "tracking.WKF_reason.error.analyzingDoc";
    private static final String DOCUMENT_UNADAPTED = "CompositionViewDocumentUnadapted";
    private static final String DOCUMENT_UNKNOWN_STATUS = "CompositionViewDocumentUnknownStatus";
    private static final String DOCUMENT_INTERPRETATION_TIMEOUT = "CompositionViewDocumentInterpretationTimeOut";
    private static final String DOCUMENT_ASSIGNED = "DocumentAssigned";

    // Keys used by getTooltipText for the computed legend line, by updateDocStatus for the media
    // and delivery error, and for the hot folder line.
    private static final String COMPUTED_LEGEND = "imageOrientation.legendPosition.computedLegend";
    private static final String MEDIA_INCOMPATIBLE_WITH_DELIVERY = "settings.contradiction.mediaCannotGoToOutput";
    private static final String HOT_FOLDER_ID = "preferences.submeniu.hotfolder";

    // Factor between a coefficient and a percentage; getDisplayValue multiplies by it twice and
    // divides once, which keeps two decimal places.
    private static final float COEFFICIENT_TO_PERCENTAGE = 100;

    // Translated once, when the class is loaded, so they keep the language that was active at that
    // time.
    public static final String ANY_SIZE = TranslationUtilities.getString("settings.selectMediaSize.anySize");
    public static final String ANY_LOADED_SIZE = TranslationUtilities.getString("settings.selectMediaSize.anyLoadedSize");


    //types of mode
    public static final int NORMAL_MODE = 0;
    // Mode values handed to DisplayedDocument; an error mode set from the document status is never
    // replaced by the specification pass.
    public static final int ERROR_MODE = 1;
    public static final int WARNING_MODE = 2;
    public static final int INFO_MODE = 3;

    // Keys for specification status entries handled in updatePrintSpecificationStatus; warning
    // keys also produce entries in the message list, while error keys only reach the tooltip or
    // showMessage.
    private static final String MEDIA_SIZE_NOT_FOLDABLE = "foldConstraint.message.mediaSizeCannotFold";
    private static final String MEDIA_TYPE_NOT_FOLDABLE = "foldConstraint.message.mediaTypeCannotFold";
    private static final String MEDIA_SOURCE_IS_EMPTY = "warning.mediaSourceEmpty";
    private static final String LEGEND_NOT_ON_TOP = "foldConstraint.message.legendNotOnTop";
    private static final String ATTENTION_REQUIRED = "foldConstraint.message.documentAttention";
    private static final String MEDIA_OUPUT_NO_TDT = "mediaConstraint.no-dtd";
    private static final String LEGEND_DETECTION_WARNING_MESSAGE = "warning.message.legendDetectionFailed";
    private static final String CLIPPING_WARNING = "warning.clip";
    private static final String MEDIA_TYPE_NOT_LOADED_WARNING = "warning.mediaTypeNotLoaded";
    private static final String MEDIA_SIZE_NOT_LOADED_WARNING = "warning.mediaSizeNotLoaded";
    private static final String MEDIA_NOT_LOADED_WARNING = "warning.mediaNotLoaded";
    private static final String SCALE_HAS_EXCEEDED_RANGE = "warning.ScaleExceededRange";

    // Error keys for fold, binding strip, punching and additional strip conflicts; the scale key
    // carries a {0} placeholder that setTranslatedCaption fills with the maximum scale.
    private static final String SCALE_FACTOR_TO_BIG = "CompositionViewDocumentPermissionsError.autoOfRangeScale.singleSelection";
    private static final String FOLD_TYPE_DISALLOWS_BINDING_STRIP = "extendedFold.error.message.reinforcementAndBindingStripNotCompatible";
    private static final String FOLD_TYPE_IMPOSES_FOLD_METHOD_DIN = "extendedFold.error.message.reinforcementOnlyWithDINFoldMethod";
    private static final String FOLD_TYPE_IMPOSES_FOLD_METHOD_BACK_PANEL_COVERED = "extendedFold.error.message.reinforcementOnlyWithBackPanelCoveredFoldMethod";
    private static final String FOLD_TYPE_PUNCH_IMPOSES_FOLD_METHOD = "extendedFold.error.message.punchingNotCompatibleWithEricsson";
    private static final String FOLD_TYPE_PUNCH_IMPOSES_FOLD_DELIVERY = "extendedFold.error.message.punchingNotCompatibleWithStacker";
    private static final String ADDITIONAL_STRIPS_WITH_ROLLS_ONLY = "additionalStrip.error.message.additionalStripWithRollSourceOnly";

    private static final String FOLD_PACKAGE_WIDTH_EXCEEDED = "extended_fold.error.message.max_fold_package_width";

    // Information keys for multipage, split and page size messages added after the status entries.
    private static final String INFO_ONLY_FIRST_PAGE = "settings.info.onlyfirst";
    private static final String INFO_ONLY_SAME_SETTINGS_AS_FIRST_PAGE = "settings.info.sameSettingsAsFirstPage";
    private static final String LOADED_AS_A_SINGLE_FILE = "warning.DocumentCouldNotBeSplit";
    private static final String SCALE_FIRST_PAGE_SMALLER = "warning.scale.multipage.first.page.smaller";
    // Working state for one document: update fills it, apply copies it into the row, and
    // resetFields restores these starting values.
    private static String showMessage = EMPTY_TEXT;
    private static String warningMessage = EMPTY_TEXT;
    private static SimpleIntegerProperty mode = new SimpleIntegerProperty(NORMAL_MODE);
    // Holds a translation key, not translated text; setStatus writes it only when the key changes.
    private static SimpleStringProperty status = new SimpleStringProperty(DOCUMENT_NOT_INTERPRETED);
    private static SimpleStringProperty tooltipMessage = new SimpleStringProperty(EMPTY_TEXT);
    private static SimpleStringProperty media = new SimpleStringProperty(EMPTY_TEXT);
    private static SimpleBooleanProperty documentPassedInterpretation = new SimpleBooleanProperty(false);
    private static ObservableList<DisplayInfo> infoToDisplayList = FXCollections.observableArrayList();
    private static SimpleIntegerProperty noOfCopies = new SimpleIntegerProperty(1);
    private static String docName;
    // Collects non-error captions before setTranslatedCaption appends them to the tooltip; it
    // starts as null, and resetFields sets it to empty text.
    private static String legendWarnings;

    // Refreshes the row at index for composedDocument. It stores the document in the row when the
    // index is in range, computes every display value, then copies those values into the row. With
    // an index outside the list, update still runs but apply skips the row, so resetFields is not
    // called and the computed values remain until the next call.
    public static synchronized void updateDisplayedDocument(ComposedDocument composedDocument,
                                                            ObservableList<DisplayedDocument> documentsToDisplay, JobSpecModel jobSpecModel, int index, String printerName) {
        // Accepts only 0 to size minus one, so -1 or an index past the end changes no row.
        if (index > -1 && index < documentsToDisplay.size()) {
            DisplayedDocument displayedDocument = documentsToDisplay.get(index);
            displayedDocument.setDoc(composedDocument);
        }
        // Must precede apply, because apply only reads the static fields that update has filled.
        update(composedDocument, jobSpecModel, printerName);
        apply(composedDocument, documentsToDisplay, jobSpecModel, index);
    }

    // Sets the name first and then the tooltip, so the status captions from updateDocStatus and
    // updatePrintSpecificationStatus are appended below the tooltip text. The copy count, media
    // name and message list come only from a present print specification. Without one, the list is
    // emptied, and copies and media keep their current values, which are 1 and empty text after a
    // reset.
    private static void update(ComposedDocument composedDocument, JobSpecModel jobSpecModel, String printerName) {
        // Looked up per printer name; the flag only changes the multipage information text added
        // in updatePrintSpecificationStatus.
        boolean isIPF = PublisherContextManager.getInstance(printerName).isConnectedToIPFPrinter();
        setName(composedDocument.getName());
        updateTooltip(composedDocument);
        updateDocStatus(composedDocument);
        if (composedDocument.getPrintSpecification() != null) {
            // Runs after updateDocStatus, so an error mode set from the document status survives;
            // the specification pass only picks a mode when the mode is not already an error.
            updatePrintSpecificationStatus(composedDocument, isIPF);
            noOfCopies.set(composedDocument.getPrintSpecification().getCopyCount());
            media.set(getMediaSizeName(composedDocument));
        } else {
            // Both branches empty the list, so a document without a print specification shows no
            // warning or information entries, whatever its status.
            if (composedDocument.getDocumentStatus() != ComposedDocument.DocumentStatus.InterpretationError) {
                infoToDisplayList.clear();
            } else {
                infoToDisplayList.clear();
            }
        }
    }

    // Called only after update has checked that the print specification is not null; it returns
    // the friendly name of the media size obtained with the argument true.
    private static String getMediaSizeName(ComposedDocument composedDocument) {
        return composedDocument.getPrintSpecification().getMediaSpecification().getMediaSelection().getMediaSize(true).getFriendlyName();
    }

    private static void setName(String name) {
        docName = name;
    }

    /**
     * Update the tooltip text for the current document
     *
     * @param composedDocument
     */

    private static void updateTooltip(ComposedDocument composedDocument) {
        // Replaces the tooltip instead of appending to it, so each update starts from fresh
        // tooltip text, and later captions are added as lines below it.
        setTooltipMessage(getTooltipText(composedDocument));
    }

    /**
     * Update the document status (not interpretated...)
     *
     * @param composedDocument
     */
    private static void updateDocStatus(ComposedDocument composedDocument) {

        // Each case appends a caption to the tooltip, stores the status key and sets the mode.
        // Every case except NotInterpreted marks the document as past interpretation.
        // NotInterpreted, Interpreted, Unadapted and Assigned use normal mode, and all other
        // cases, including unknown values, use error mode.
        ComposedDocument.DocumentStatus status = composedDocument.getDocumentStatus();
        switch (status) {
            case NotInterpreted:
                setTranslatedCaption(composedDocument, DOCUMENT_NOT_INTERPRETED);
                setStatus(DOCUMENT_NOT_INTERPRETED);
                setMode(NORMAL_MODE);
                break;
            case Interpreted:
                setTranslatedCaption(composedDocument, DOCUMENT_INTERPRETED);
                setStatus(DOCUMENT_INTERPRETED);
                setMode(NORMAL_MODE);
                setDocumentPassedInterpretation();
                break;
            case Unadapted:
                setTranslatedCaption(composedDocument, DOCUMENT_UNADAPTED);
                setStatus(DOCUMENT_UNADAPTED);
                setMode(NORMAL_MODE);
                setDocumentPassedInterpretation();
                break;
            case Assigned:
                // Assigned adds no tooltip caption. It reads the media name into showMessage and
                // dereferences the print specification, so an assigned document needs one.
                final PrintSpecification printSpec = composedDocument.getPrintSpecification();
                final MediaSelection mediaSelection = printSpec.getMediaSpecification().getMediaSelection();
                showMessage = MediaSelectionLocalization.getMediaName(mediaSelection);
                setStatus(DOCUMENT_ASSIGNED);
                setMode(NORMAL_MODE);
                setDocumentPassedInterpretation();
                break;
            case InterpretationError:
                // The reason code from the document attributes picks a more specific caption for
                // codes 4, 5 and 6, named by the local constants; any other code falls back to the
                // generic interpretation error.
                final int reason = composedDocument.getDocumentAttributes().getAttributesUnknownReason();
                final int ERROR_NOT_ENOUGH_POSTSCRIPT_LICENSES = 4;
                final int ERROR_INTERPRETATION_TIMED_OUT = 5;
                final int ERROR_INCORRECT_FILE_NAME = 6;
                if (reason == ERROR_NOT_ENOUGH_POSTSCRIPT_LICENSES) {
                    setTranslatedCaption(composedDocument, DOCUMENT_NO_POSTSCRIPT_LICENSE_ERROR);
                    setStatus(DOCUMENT_NO_POSTSCRIPT_LICENSE_ERROR);
                } else if (reason == ERROR_INTERPRETATION_TIMED_OUT) {
                    setTranslatedCaption(composedDocument, DOCUMENT_INTERPRETATION_TIMEOUT);
                    setStatus(DOCUMENT_INTERPRETATION_TIMEOUT);
                } else if (reason == ERROR_INCORRECT_FILE_NAME) {
                    setTranslatedCaption(composedDocument, DOCUMENT_NAME_TO_LONG);
                    setStatus(DOCUMENT_NAME_TO_LONG);
                } else {
                    setTranslatedCaption(composedDocument, DOCUMENT_INTERPRETATION_ERROR);
                    setStatus(DOCUMENT_INTERPRETATION_ERROR);
                }
                // Set after the caption, so the caption itself went through setTranslatedCaption
                // with the earlier mode; later captions in the specification pass use the error
                // path.
                setMode(ERROR_MODE);
                setDocumentPassedInterpretation();
                break;
            case AnalyzingError:
                setTranslatedCaption(composedDocument, DOCUMENT_ANALYZE_ERROR);
                setStatus(DOCUMENT_ANALYZE_ERROR);
                setMode(ERROR_MODE);
                setDocumentPassedInterpretation();
                break;
            // Changes the status and mode but appends no tooltip caption.
            case AssignmentError:
                setStatus(DOCUMENT_ASSIGNMENT_ERROR);
                setMode(ERROR_MODE);
                setDocumentPassedInterpretation();
                break;
            case ResizeErrorDueToPermissions:
                setTranslatedCaption(composedDocument, NO_PERMISSIONS_ERROR);
                setStatus(NO_PERMISSIONS_ERROR);
                setMode(ERROR_MODE);
                setDocumentPassedInterpretation();
                break;
            case PrintingNotAllowed:
                setTranslatedCaption(composedDocument, DOCUMENT_PRINTING_NOT_ALLOWED);
                setStatus(DOCUMENT_PRINTING_NOT_ALLOWED);
                setMode(ERROR_MODE);
                setDocumentPassedInterpretation();
                break;
            case MediaTypeNotCompatibleWithAnyDelivery:
                setTranslatedCaption(composedDocument, MEDIA_INCOMPATIBLE_WITH_DELIVERY);
                setStatus(MEDIA_INCOMPATIBLE_WITH_DELIVERY);
                setMode(ERROR_MODE);
                setDocumentPassedInterpretation();
                break;
            // Any status without its own case is shown as unknown and treated as an error.
            default:
                setTranslatedCaption(composedDocument, DOCUMENT_UNKNOWN_STATUS);
                setStatus(DOCUMENT_UNKNOWN_STATUS);
                setMode(ERROR_MODE);
                setDocumentPassedInterpretation();
                break;
        }
    }


    // Rebuilds the message list from the specification status entries. It then adds information
    // entries for multipage, cropped and size-differing documents, and the analysis warning.
    // Finally it picks the mode. Error entries only add tooltip captions or set showMessage;
    // warning entries also add a Warning entry, and the two scale range entries add an Information
    // entry.
    private static void updatePrintSpecificationStatus(ComposedDocument composedDocument, boolean isIPF) {
        infoToDisplayList.clear();

        final SpecificationStatus ss = composedDocument.getPrintSpecification().getSpecificationStatus();

        // Copied into a list so it can be walked by index from last to first; captions and entries
        // therefore appear in the reverse order of the status entries.
        final ArrayList<SpecificationStatus.StatusType> statusArray = new ArrayList<>();

        //  add all statuses coming from current print specification
        for (SpecificationStatus.StatusType st : ss.getStatus()) {
            statusArray.add(st);
        }
        for (int index = statusArray.size() - 1; index >= 0; index--) {
            // Cleared before each entry, so setTranslatedCaption appends only this entry's caption
            // as a new tooltip line, without repeating captions from earlier entries.
            legendWarnings = EMPTY_TEXT;
            switch (statusArray.get(index)) {

                case ErrorAdditionalStripsImposesRollSource:
                    setTranslatedCaption(composedDocument, ADDITIONAL_STRIPS_WITH_ROLLS_ONLY);
                    break;

                case ErrorOutputTDT:
                    // Builds its text straight into showMessage and leaves the tooltip unchanged.
                    showMessage = TranslationUtilities.getString(MEDIA_OUPUT_NO_TDT);
                    //  truncate the text to first line since it is lengthy
                    int brStart = showMessage.indexOf("<br>");
                    // When the text has no <br> marker, the whole translation is kept.
                    if (brStart >= 0) {
                        showMessage = showMessage.substring(0, brStart);
                    }
                    break;

                case ErrorFoldMediaType:
                    setTranslatedCaption(composedDocument, MEDIA_TYPE_NOT_FOLDABLE);
                    break;

                case ErrorFoldMediaSize:
                    setTranslatedCaption(composedDocument, MEDIA_SIZE_NOT_FOLDABLE);
                    break;

                case ErrorFoldTypeDisallowsBindingStrip:
                    setTranslatedCaption(composedDocument, FOLD_TYPE_DISALLOWS_BINDING_STRIP);
                    break;

                case ErrorFoldTypeImposesFoldMethodDIN:
                    setTranslatedCaption(composedDocument, FOLD_TYPE_IMPOSES_FOLD_METHOD_DIN);
                    break;

                case ErrorFoldTypeImposesFoldMethodBackPanelCovered:
                    setTranslatedCaption(composedDocument, FOLD_TYPE_IMPOSES_FOLD_METHOD_BACK_PANEL_COVERED);
                    break;

                case ErrorFoldTypePunchingImposesFoldDelivery:
                    setTranslatedCaption(composedDocument, FOLD_TYPE_PUNCH_IMPOSES_FOLD_DELIVERY);
                    break;

                case ErrorFoldTypePunchingImposesFoldMethod:
                    setTranslatedCaption(composedDocument, FOLD_TYPE_PUNCH_IMPOSES_FOLD_METHOD);
                    break;

                case ErrorUndefined:
                    // Undefined errors and undefined warnings share the same generic attention
                    // key.
                    setTranslatedCaption(composedDocument, ATTENTION_REQUIRED);
                    break;

                case WarningLegendNotOnTop:
                    // The returned caption is kept as a Warning entry too, so it appears both in
                    // the tooltip and in the message list.
                    warningMessage = setTranslatedCaption(composedDocument, LEGEND_NOT_ON_TOP);
                    infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Warning, warningMessage));
                    break;

                case WarningLegendDetectionFailed:
                    warningMessage = setTranslatedCaption(composedDocument, LEGEND_DETECTION_WARNING_MESSAGE);
                    infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Warning, warningMessage));
                    break;

                case WarningClip:
                    warningMessage = setTranslatedCaption(composedDocument, CLIPPING_WARNING);
                    infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Warning, warningMessage));
                    break;

                case WarningMediaTypeNotLoaded:
                    warningMessage = setTranslatedCaption(composedDocument, MEDIA_TYPE_NOT_LOADED_WARNING);
                    infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Warning, warningMessage));
                    break;

                case WarningMediaSizeNotLoaded:
                    warningMessage = setTranslatedCaption(composedDocument, MEDIA_SIZE_NOT_LOADED_WARNING);
                    infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Warning, warningMessage));
                    break;

                case WarningMediaNotLoaded:
                    warningMessage = setTranslatedCaption(composedDocument, MEDIA_NOT_LOADED_WARNING);
                    infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Warning, warningMessage));
                    break;

                case WarningUndefined:
                    warningMessage = setTranslatedCaption(composedDocument, ATTENTION_REQUIRED);
                    infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Warning, warningMessage));
                    break;

                case WarningScaleOutOfMaxRange:
                    // The range maximum is turned into percentage text by getDisplayValue and
                    // passed as the message argument; the minimum case below uses the same key,
                    // and both are listed as Information rather than Warning.
                    final int maxRange = composedDocument.getPrintSpecification().getLayoutSpecification().getCustomScaleRange().getMax();
                    warningMessage = TranslationUtilities.getInstance().toString(SCALE_HAS_EXCEEDED_RANGE, new String[]{getDisplayValue(maxRange)});
                    infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Information, warningMessage));
                    break;

                case WarningScaleOutOfMinRange:
                    final int minRange = composedDocument.getPrintSpecification().getLayoutSpecification().getCustomScaleRange().getMin();
                    warningMessage = TranslationUtilities.getInstance().toString(SCALE_HAS_EXCEEDED_RANGE, new String[]{getDisplayValue(minRange)});
                    infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Information, warningMessage));
                    break;

                case WarningScaleFactorTooBig:
                    // setTranslatedCaption puts the maximum scale from DocumentScaleHelper into
                    // this key's {0} placeholder.
                    warningMessage = setTranslatedCaption(composedDocument, SCALE_FACTOR_TO_BIG);
                    infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Warning, warningMessage));
                    break;

                case WarningFileIsProtectedAndMultipage:
                    warningMessage = setTranslatedCaption(composedDocument, LOADED_AS_A_SINGLE_FILE);
                    infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Warning, warningMessage));
                    break;

                case WarningEmptyMediaSource:
                    warningMessage = setTranslatedCaption(composedDocument, MEDIA_SOURCE_IS_EMPTY);
                    infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Warning, warningMessage));
                    break;

                case ErrorFoldPackageWidth:
                    // The hardware maximum is formatted as a metric value and becomes the only
                    // message argument; like the other error entries, it adds nothing to the list.
                    final int maxValue = ss.getHardwareConstraints().getMaxCumulatedFoldPackageWidth();
                    final String maxValueAsString = TranslationUtilities.formatMetricValue(maxValue);
                    showMessage = TranslationUtilities.getString(FOLD_PACKAGE_WIDTH_EXCEEDED, new Object[]{maxValueAsString});
                    break;

                // Status entries without a case here add nothing.
                default:
                    break;
            }
        }

        // Multipage documents get one information entry; when isIPF is true, a second translated
        // sentence is appended after a space.
        if (composedDocument.getDocumentAttributes().getPageCount() > ONE_PAGE) {

            String infoMessage = TranslationUtilities.getString(INFO_ONLY_FIRST_PAGE);

            if (isIPF) {
                infoMessage = infoMessage + " " + TranslationUtilities.getString(INFO_ONLY_SAME_SETTINGS_AS_FIRST_PAGE);
            }
            infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Information, infoMessage));
        }

        if (composedDocument.isCroppedDocument()) {
            final String infoMessage = TranslationUtilities.getString(INFO_CROPPED_DOCUMENT_ID);
            infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Information, infoMessage));
        }

        // A null or empty analysis warning adds no entry.
        if (composedDocument.getAnalysisWarningMessage() != null && !composedDocument.getAnalysisWarningMessage().isEmpty()) {
            infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Warning, composedDocument.getAnalysisWarningMessage()));
        }

        PageAttributes[] pageAttributesArray = composedDocument.getDocumentAttributes().getPageAttributesArray();
        // Only documents with more than one page are compared, and only when the default scale
        // mode is 4.
        if (pageAttributesArray.length > 1) {
            // default scale mode 4: warn when a later page is larger than the first one
            if (composedDocument.getPrintIntent().getPrintProfile().getLayoutProfile().getScaleProfile().getDefaultScaleMode()
                    == 4) {
                // The first page is the reference. One Information entry is added at the first
                // page that is taller or wider than it; for example, a first page of height 100
                // and width 200 followed by a page of height 120 and width 150 adds it because of
                // the height.
                PageAttributes firstPageAttributes = pageAttributesArray[0];
                for (PageAttributes pageAttributes : pageAttributesArray) {
                    if (pageAttributes.getHeight() > firstPageAttributes.getHeight() ||
                            pageAttributes.getWidth() > firstPageAttributes.getWidth()) {
                        infoToDisplayList.add(new DisplayInfo(DisplayInfo.Type.Information, TranslationUtilities.getString(SCALE_FIRST_PAGE_SMALLER)));
                        break;
                    }
                }
            }
        }

        // An error mode from updateDocStatus is kept. Otherwise errors win over warnings, and
        // warnings over information. If none applies, the mode is normal and the list is emptied.
        if (mode.get() != ERROR_MODE) {
            if (ss.hasError()) {
                setMode(ERROR_MODE);
            } else if (ss.hasWarning() || composedDocument.getAnalysisWarningMessage() != null) {
                setMode(WARNING_MODE);
            } else if (composedDocument.getDocumentAttributes().getPageCount() > ONE_PAGE
                    || composedDocument.isCroppedDocument() || ss.hasInfo()) {
                setMode(INFO_MODE);
            } else {
                setMode(NORMAL_MODE);
                infoToDisplayList.clear();
            }
        }
    }

    // Returns true as soon as any page's height or width differs from the first page; zero or one
    // page returns false. Unlike the check in updatePrintSpecificationStatus, a smaller page also
    // counts.
    public static boolean isMultiPageDifferentSizes(ComposedDocument selectedDocument) {
        final PageAttributes[] pageAttributesArray = selectedDocument.getDocumentAttributes().getPageAttributesArray();
        if (pageAttributesArray.length > 1) {
            long height = pageAttributesArray[0].getHeight();
            long width = pageAttributesArray[0].getWidth();
            for (PageAttributes pageAttributes : pageAttributesArray) {
                if (height != pageAttributes.getHeight() ||
                        width != pageAttributes.getWidth()) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Apply the collected information to the DisplayedDocument at the given index.
     *
     * @param composedDocument
     */

    private static void apply(final ComposedDocument composedDocument, ObservableList<DisplayedDocument> documentsToDisplay, JobSpecModel jobSpecModel, int index) {
        // Does nothing for an out-of-range index, which leaves the static fields as update set
        // them.
        if ((index > -1) && (index < documentsToDisplay.size())) {

            DisplayedDocument dd = documentsToDisplay.get(index);
            dd.setName(docName);
            // The row's document is taken from the job model at the same index, replacing the one
            // stored in updateDisplayedDocument.
            dd.setDoc(jobSpecModel.getDocumentListModel().getDocument(index));
            dd.setMedia(media.get());
            dd.setTooltipMessage(tooltipMessage.get());
            dd.setMode(mode.get());
            dd.setStatus(status.get());
            dd.setNumberOfCopies(noOfCopies.get());
            if (documentPassedInterpretation.get()) {
                dd.setDocumentPassedInterpretation(true);
            } else {
                dd.setDocumentPassedInterpretation(false);
            }
            dd.setInfoToDisplayList(infoToDisplayList);
            // Reset after copying, so the next call starts from normal mode, the not-interpreted
            // status and an empty list. The mode matters because setTranslatedCaption reads it
            // before updateDocStatus sets the new one.
            resetFields();
        }
    }

    // Restores the declared starting values, except that docName and legendWarnings become empty
    // text instead of their initial null.
    private static void resetFields() {
        media.set(EMPTY_TEXT);
        showMessage = EMPTY_TEXT;
        warningMessage = EMPTY_TEXT;
        mode.set(NORMAL_MODE);
        status.set(DOCUMENT_NOT_INTERPRETED);
        tooltipMessage.set(EMPTY_TEXT);
        documentPassedInterpretation.set(false);
        infoToDisplayList.clear();
        noOfCopies.set(1);
        docName = EMPTY_TEXT;
        legendWarnings = EMPTY_TEXT;
    }

    // Builds a multi-line tooltip: the full path, the emulation when formatEmulation gives a
    // value, the legend position with an optional computed legend line, the page count, the
    // template line, and the hot folder name for hot folder documents. The document source,
    // attributes, print intent and input orientation profile are dereferenced without checks, so
    // they must be present.
    private static String getTooltipText(ComposedDocument document) {
        String tooltipDocumentName = TranslationUtilities.getString(TOOLTIP_DOCUMENT_NAME);
        final String tooltipEmulation = TranslationUtilities.getString(TOOLTIP_EMULATION);
        final String tooltipLegend = TranslationUtilities.getString("imageOrientation.label.legendPosition");
        final DocumentSource documentSource = document.getDocumentSource();
        final String documentFullName = documentSource.getCanonicalPath();
        final DocumentAttributes documentAttributes = document.getDocumentAttributes();
        final String emulation = documentAttributes.getEmulation();


        // Get 'Computed Legend Position' (if exist) and 'Legend Position' (user defined Cad standard/legend position)
        boolean ofa = false;
        // ofa is true when the profile's input orientation uses automatic legend mode; it matters
        // only in the CadStandard and None branches, together with fold.
        final InputOrientation io = document.getPrintIntent().getPrintProfile().getInputOrientationProfile().getInputOrientation();
        if (io.getLegendPositionMode().getValue() == LegendPositionMode.Value.Automatic) {
            ofa = true;
        }
        boolean fold = false;
        // fold is true only for a folded output delivery; it stays false when there is no print
        // specification or no delivery.
        if (document.getPrintSpecification() != null && document.getPrintSpecification().getFinishingSpecification().getOutputDelivery() != null)
            fold = document.getPrintSpecification().getFinishingSpecification().getOutputDelivery().equals(OutputDelivery.Value.FoldedDelivery);

        // Starts as the unknown text and stays so when the specification, image specification or
        // input orientation is missing.
        String legendInDoc = TranslationUtilities.getInstance().toString(GENERIC_RESOURCE_UNKNOWN);
        String computedLegendInDoc = EMPTY_TEXT;
        boolean showComputedLegend = false;

        if (document.getPrintSpecification() != null && document.getPrintSpecification().getImageSpecification() != null
                && document.getPrintSpecification().getImageSpecification().getInputOrientation() != null) {

            LegendPositionMode legendMode = null;
            if (document.getPrintSpecification().getImageSpecification().getInputOrientation().getLegendPositionMode() != null) {
                legendMode = document.getPrintSpecification().getImageSpecification().getInputOrientation().getLegendPositionMode();
            }
            LegendPosition legendpos = null;
            if (document.getPrintSpecification().getImageSpecification().getInputOrientation().getLegendPosition() != null) {
                legendpos = document.getPrintSpecification().getImageSpecification().getInputOrientation().getLegendPosition();
            }
            if (legendMode == null) {
                legendInDoc = TranslationUtilities.getInstance().toString(GENERIC_RESOURCE_UNKNOWN);
            } else {
                // Automatic and None show a fixed text, and Manual maps the legend position
                // through LegendPositionConverter. CadStandard also turns on the computed legend
                // line, filled from the CAD orientation mode.
                switch (legendMode.getValue()) {
                    case Automatic:
                        //OFA
                        legendInDoc = TranslationUtilities.getInstance().toString("ofa.title");
                        break;
                    case CadStandard:
                        //CADStandard
                        showComputedLegend = true;
                        // When ofa and fold are both true, the break skips the CAD orientation
                        // lookup, so the computed legend line is shown with an empty position.
                        if (ofa && fold) {
                            legendInDoc = TranslationUtilities.getInstance().toString("image.imageOrientation.matchCadChoice");
                            break;
                        }
                        legendInDoc = TranslationUtilities.getInstance().toString("image.imageOrientation.matchCadChoice");
                        // Standard and Afnor give bottom right and Ericsson gives top left; any
                        // other mode leaves the computed legend empty.
                        switch (document.getPrintSpecification().getImageSpecification().getInputOrientation().getCadOrientationMode().getValue()) {
                            case Standard:
                                computedLegendInDoc = TranslationUtilities.getString("imageOrientation.value.bottomRight");
                                break;
                            case Ericsson:
                                computedLegendInDoc = TranslationUtilities.getString("imageOrientation.value.topLeft");
                                break;
                            case Afnor:
                                computedLegendInDoc = TranslationUtilities.getString("imageOrientation.value.bottomRight");
                                break;
                            default:
                                break;
                        }
                        break;
                    case Manual:
                        // A value missing from the converter map gives null, and a null
                        // legendInDoc removes the whole legend line from the tooltip.
                        legendInDoc = LegendPositionConverter.getStringValue(legendpos.getValue());
                        break;
                    case None:
                        //None
                        if (ofa && fold) {
                            legendInDoc = TranslationUtilities.getInstance().toString("ofa.nolegend");
                            break;
                        }
                        legendInDoc = TranslationUtilities.getInstance().toString("ofa.nolegend");
                        break;
                    default:
                        break;
                }
            }
        }
        // The page count is the length of the page attributes array only for Assigned documents;
        // any other status shows the translated unknown text.
        final String tooltipNbPages = TranslationUtilities.getString(TOOLTIP_NUMBER_OF_PAGES) + ": " + ((document.getDocumentStatus() == ComposedDocument.DocumentStatus.Assigned) ? documentAttributes.getPageAttributesArray().length : TranslationUtilities.getString(GENERIC_RESOURCE_UNKNOWN));
        // Starts with a line break so it forms its own line under the legend; it is appended only
        // when showComputedLegend is set.
        final String computedLegend = "\n" + TranslationUtilities.getString(COMPUTED_LEGEND) + " " + computedLegendInDoc;
        String templateName = EMPTY_TEXT;
        if (document.getTemplateName() != null) {
            // A name containing the default marker is shown as the translated factory default name
            // plus the rest of the name. The cut drops as many leading characters as the marker
            // has, so it yields the suffix when the marker starts the name; for example, the
            // marker followed by " 2" shows the translated name followed by " 2".
            if (document.getTemplateName().contains("@DEFAULT_NAME_KEY@")) {
                final String templateSufix = document.getTemplateName().substring("@DEFAULT_NAME_KEY@".length(), document.getTemplateName().length());
                templateName = TranslationUtilities.getString("templateManagement.value.factoryDefaultTemplateName") + templateSufix;
            } else {
                templateName = document.getTemplateName();
            }
        }

        // The emulation line is left out when formatEmulation returns null, and the legend line
        // when legendInDoc is null; the template line always comes last, before the optional hot
        // folder line.
        String info =
                tooltipDocumentName + ": " + documentFullName + "\n"
                        + (TranslationUtilities.formatEmulation(emulation) != null ? tooltipEmulation + ": " + TranslationUtilities.formatEmulation(emulation) + "\n" : "")
                        + ((legendInDoc != null) ? tooltipLegend + ": " + legendInDoc + (showComputedLegend ? computedLegend : "") + "\n" : "")
                        + tooltipNbPages + "\n"
                        + TranslationUtilities.getString(JOB_NAME_TOOLTIP_TEMPLATE_ID, new String[]{templateName});

        String hotFolderText = TranslationUtilities.getString(HOT_FOLDER_ID);
        if (document.isHotFolderDocument()) {
            info += "\n" + hotFolderText + ": " + document.getHotFolderName();
        }

        return info;
    }

    /**
     * Translate the given identifier and append it to the tooltip message.
     *
     * @param currentComposedDocument the composed document
     * @param translationIdentifier   the localization key
     * @return the translated caption
     */
    private static String setTranslatedCaption(final ComposedDocument currentComposedDocument, final String translationIdentifier) {

        // Returns the translation for the key and, for most keys, appends it to the tooltip as a
        // new line. The analyze error drops its " {0}" placeholder and is appended whatever the
        // mode. The printing-not-allowed key is returned without changing the tooltip.
        String translatedCaption;
        // The current tooltip plus a line break, so each caption starts on its own line.
        String buffer = getTooltipMessage().getValue() + "\n";

        if (translationIdentifier.equals(DOCUMENT_ANALYZE_ERROR)) {
            translatedCaption = TranslationUtilities.getString(DOCUMENT_ANALYZE_ERROR).replace(" {0}", EMPTY_TEXT);
            // When the buffer contains the letters null anywhere, for example "null\n" from a
            // property holding null, only the caption is kept.
            setTooltipMessage((buffer.contains("null") ? EMPTY_TEXT : buffer) + translatedCaption);
            return translatedCaption;
        } else if (translationIdentifier.equalsIgnoreCase(DOCUMENT_PRINTING_NOT_ALLOWED)) {
            translatedCaption = TranslationUtilities.getString(DOCUMENT_PRINTING_NOT_ALLOWED);
            return translatedCaption;
        } else if (translationIdentifier.equals(SCALE_FACTOR_TO_BIG)) {
            int maxValue = DocumentScaleHelper.getMaximumScale(currentComposedDocument);
            // The maximum scale is formatted by getDisplayValue and replaces every {0} in the
            // text.
            translatedCaption = TranslationUtilities.getString(SCALE_FACTOR_TO_BIG).replace("{0}", getDisplayValue(maxValue));
        } else {
            translatedCaption = TranslationUtilities.getString(translationIdentifier);
        }

        // In error mode the caption is appended directly. Otherwise it is first added to
        // legendWarnings and the accumulated text is appended; updatePrintSpecificationStatus
        // keeps that to one caption by clearing legendWarnings before each entry.
        if (getMode().get() == ERROR_MODE) {
            setTooltipMessage((buffer.contains("null") ? EMPTY_TEXT : buffer) + translatedCaption);
        } else {
            legendWarnings = (legendWarnings == null ? EMPTY_TEXT : legendWarnings) + translatedCaption;
            buffer = (buffer.contains("null") ? EMPTY_TEXT : buffer) + legendWarnings;
            setTooltipMessage(buffer);
        }
        return translatedCaption;
    }


    /**
     * @param docStatus the tooltip text to set
     */
    private static void setTooltipMessage(final String docStatus) {
        tooltipMessage.set(docStatus);
    }

    /**
     * Helper class to map a LegendPosition value to the corresponding gui String
     *
     */
    private static class LegendPositionConverter {

        /**
         * Returns the translated text for the position, or null for a value without an entry.
         */
        static String getStringValue(final LegendPosition.Value value) {
            return mapValues.get(value);
        }

        /**
         * Filled once by the static block, with translations in the language active when the class
         * loads.
         */
        private static final Map<LegendPosition.Value, String> mapValues = new HashMap<>();

        private static final String LEGEND_POS_TOP_LEFT = "imageOrientation.value.topLeft";
        private static final String LEGEND_POS_TOP_RIGHT = "imageOrientation.value.topRight";
        private static final String LEGEND_POS_BOTTOM_LEFT = "imageOrientation.value.bottomLeft";
        private static final String LEGEND_POS_BOTTOM_RIGHT = "imageOrientation.value.bottomRight";

        static {
            mapValues.put(LegendPosition.Value.TopLeft, TranslationUtilities.getString(LEGEND_POS_TOP_LEFT));
            mapValues.put(LegendPosition.Value.TopRight, TranslationUtilities.getString(LEGEND_POS_TOP_RIGHT));
            mapValues.put(LegendPosition.Value.BottomLeft, TranslationUtilities.getString(LEGEND_POS_BOTTOM_LEFT));
            mapValues.put(LegendPosition.Value.BottomRight, TranslationUtilities.getString(LEGEND_POS_BOTTOM_RIGHT));
        }
    }


    // Turns a stored scale unit into percentage text with at most two decimals and never below 1,
    // using the locale's decimal separator. The coefficient is multiplied by 10000, rounded, and
    // divided by 100: a coefficient of 0.5 gives 5000, then 50, shown as "50", and 0.0075 gives
    // 75, then 0.75, which is raised to "1".
    private static String getDisplayValue(final float customScale) {
        Float scaleValue = SettingUnits.unitToCoefficient(customScale);
        scaleValue = scaleValue * COEFFICIENT_TO_PERCENTAGE * COEFFICIENT_TO_PERCENTAGE;
        scaleValue = (float) Math.round(scaleValue);
        scaleValue = scaleValue / COEFFICIENT_TO_PERCENTAGE;
        scaleValue = Math.max(1, scaleValue);
        return new DecimalFormat("##.##").format(scaleValue);
    }


    /**
     * @return the toolTipMessage
     */
    private static SimpleStringProperty getTooltipMessage() {
        return tooltipMessage;
    }

    /**
     * @return the mode
     */
    private static SimpleIntegerProperty getMode() {
        return mode;
    }

    /**
     * @param newStatus the status to set
     */
    private static void setStatus(final String newStatus) {
        if (!status.get().equals(newStatus)) {
            /**
             * set value only if the new Status is different than the old one
             */
            status.set(newStatus);
        }
    }

    /**
     * @param newMode the mode to set
     */
    private static void setMode(final int newMode) {
        mode.set(newMode);
    }

    /**
     * method used when the document passed the waiting state (no "analyzing" or "not interpreted state")
     */
    private static void setDocumentPassedInterpretation() {
        // Once set, it stays true until resetFields; no step of an update sets it back to false.
        documentPassedInterpretation.set(true);
    }

}
