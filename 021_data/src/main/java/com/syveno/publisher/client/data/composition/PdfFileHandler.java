/*
 * Prepares PDF and PNG documents for a composition queue by handing the file work to
 * PDFFileHandlerRESTClient and wrapping each output file in a new ComposedDocument built from the
 * input one. The crop, revert and custom-crop paths write into a "crop" folder beside the source
 * file. On success they copy the job ID, document UUID, parent UUID and property-change listeners
 * onto the new document. On failure they return the original with a warning key. splitAndLoad
 * opens a client context keyed by a random UUID, then either queues the whole document,
 * autocropped when the print area is the crop box, or requests and queues each page in turn. The
 * per-instance shouldStop flag is read after each client result so a running crop or split can be
 * abandoned, and isSplitting reports whether a split is in progress.
 */
package com.syveno.publisher.client.data.composition;

import com.syveno.publisher.client.data.settings.PdfParameters;
import com.syveno.util.Log;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.regex.Pattern;

public class PdfFileHandler {

    // ================
    // IMPLEMENTATION
    // ================
    // - Use PDFFileHandlerRESTClient to:
    // . check for protection / permissions
    // . split a multipage PDF and separate pages sizes when needed
    // . perform autocrop on a single page PDF having 'CropBox'
    // . convert PNG file to PDF

    // =========
    // STATUS
    // =========

    public static enum AutoCropStatus {
        /**
         * The REST client returns a plain int that is matched against ordinal(), so the order here
         * is part of the protocol: OK is 0, FAILED_INIT is 1 and FAILED_AUTOCROP is 2, and
         * reordering the constants would change which branch a code selects.
         */
        OK, FAILED_INIT, FAILED_AUTOCROP
    }

    public static enum RevertCropStatus {
        /**
         * Matched by ordinal() against the int from PDFFileHandlerRESTClient.revertCrop, so the
         * constant order (OK 0, FAILED_INIT 1, FAILED_REVERT 2) must stay as it is.
         */
        OK, FAILED_INIT, FAILED_REVERT
    }

    public enum ConvertPNGToPDFStatus {
        /**
         * Only OK (ordinal 0) is tested by convertPNGToPDF; every other code returned by the
         * client counts as a failure.
         */
        OK, FAILED
    }

    // =========
    // CHECKS
    // =========

    public boolean isProtected(ComposedDocument cd) {
        // The client receives the canonical path of the document's source file and gives the
        // answer directly.
        return PDFFileHandlerRESTClient.isProtected(cd.getDocumentSource().getCanonicalPath());
    }

    // ========
    // CROP
    // ========

    /**
     * Auto crops a composed document PDF by using the PDFFileHandlerRESTClient
     * and adds the resulting document to the composition queue.
     *
     * @param composedDocument
     * @param compositionQueue
     */
    public void autoCropPdfDocument(ComposedDocument composedDocument, CompositionQueue compositionQueue) {
        // A null result means a stop was requested, so nothing is queued; non-PDF input and failed
        // crops come back as the original document, which is then queued unchanged.
        ComposedDocument croppedDocument = autoCropPdfDocument(composedDocument);
        if (croppedDocument != null) {
            compositionQueue.addNotSplittableDocument(croppedDocument);
        }
    }

    /**
     * Auto crops a composed document PDF by using the PDFFileHandlerRESTClient.
     * Non PDF documents are returned unchanged.
     *
     * @param composedDocument
     * @return the new document, or null if stopped
     */

    public ComposedDocument autoCropPdfDocument(ComposedDocument composedDocument) {
        // The PDF test goes by file name only, ignoring case, so a non-PDF is passed through
        // without calling the client.
        if (!isPdf(composedDocument)) {
            return composedDocument;
        }
        // The output keeps the source file name inside the sibling crop folder, e.g.
        // /jobs/a/doc.pdf is cropped into /jobs/a/crop/doc.pdf.
        File subDir = createSubDir(composedDocument.getDocumentSource().getCanonicalPath());

        String fileName = composedDocument.getDocumentSource().getName();
        String outfile = subDir.getAbsolutePath() + File.separator + fileName;

        // Any code that none of the branches below matches falls through to the final return,
        // which gives back the original document without a warning.
        int result = PDFFileHandlerRESTClient.autoCropPdf(composedDocument.getDocumentSource().getCanonicalPath(), outfile);

        if (result == AutoCropStatus.FAILED_INIT.ordinal()) {
            Log.logMessage(new Object(), "Failed to initialiaze Datalogics library");
            composedDocument.setAnalysisWarningMessage("text.pdf.crop.warning");
            return composedDocument;
        } else if (result == AutoCropStatus.OK.ordinal()) {
            ComposedDocument croppedDocument = ComposedDocument.createDocument(new DocumentSource(new File(
                            outfile)),
                    composedDocument);
            // An autocrop records no crop box (null); only customCropPdfDocument stores one on the
            // new document.
            croppedDocument.setCroppedDocument(true, null);
            croppedDocument.setJobCompositionUID(composedDocument.getJobCompositionUID());
            // The cropped copy takes over the original's document UUID, so anything keyed by that
            // UUID keeps pointing at the same logical document.
            croppedDocument.setDocumentUUID(composedDocument.getDocumentUUID());
            if (composedDocument.getParentFileUUID() != null) {
                croppedDocument.setParentFileUUID(composedDocument.getParentFileUUID());
            }
            // The listeners are copied so that observers of the original also receive events fired
            // by its replacement.
            PropertyChangeListener[] listeners = composedDocument.getChangeSupport().getPropertyChangeListeners();
            for (PropertyChangeListener listener : listeners) {
                croppedDocument.addPropertyChangeListener(listener);
            }
            // The stop request is checked only after the new document is built; the flag is
            // cleared so the next call runs normally, and null tells the caller to drop the
            // result.
            if (isShouldStop()) {
                setShouldStop(false);
                return null;
            }
            return croppedDocument;
        } else if (result == AutoCropStatus.FAILED_AUTOCROP.ordinal()) {
            Log.logMessage(new Object(), "Failed to autocrop pdf document");
            // After a failed autocrop, a pending stop also yields null; otherwise the original is
            // returned marked with the crop warning key.
            if (isShouldStop()) {
                return null;
            }
            composedDocument.setAnalysisWarningMessage("text.pdf.crop.warning");
            return composedDocument;
        }
        return composedDocument;
    }

    /**
     * Asks the client to rebuild the PDF from the document's stored initial crop box and returns a
     * new document flagged as not cropped, with the same fallbacks and stop handling as
     * autoCropPdfDocument.
     */
    public ComposedDocument revertCrop(ComposedDocument composedDocument) {
        if (!isPdf(composedDocument)) {
            return composedDocument;
        }
        File subDir = createSubDir(composedDocument.getDocumentSource().getCanonicalPath());

        String fileName = composedDocument.getDocumentSource().getName();
        // A name without a backslash is used whole; otherwise the tail from the last backslash
        // onward, that backslash included, is appended, e.g. "x\doc.pdf" becomes "\doc.pdf".
        String outfile = subDir.getAbsolutePath() + File.separator + (fileName.lastIndexOf("\\") == -1 ? fileName : fileName.substring(fileName.lastIndexOf("\\"), fileName.length()));
        Rect cropbox = composedDocument.getInitialCropBox();
        // Without a stored crop box all four coordinates stay 0, and the final boolean argument
        // tells the client that no box was supplied.
        double llx = 0, lly = 0, urx = 0, ury = 0;
        if (cropbox != null) {
            llx = cropbox.getLLx();
            lly = cropbox.getLLy();
            urx = cropbox.getURx();
            ury = cropbox.getURy();
        }
        int result = PDFFileHandlerRESTClient.revertCrop(composedDocument.getDocumentSource().getCanonicalPath(), outfile, llx, lly, urx, ury, composedDocument.isCroppedDocument(), cropbox != null);

        if (result == RevertCropStatus.FAILED_INIT.ordinal()) {
            Log.logMessage(new Object(), "Failed to initialiaze Datalogics library");
            composedDocument.setAnalysisWarningMessage("text.pdf.crop.warning");
            return composedDocument;
        } else if (result == RevertCropStatus.OK.ordinal()) {
            ComposedDocument croppedDocument = ComposedDocument.createDocument(new DocumentSource(new File(
                            outfile)),
                    composedDocument);
            // The reverted document is marked as not cropped and has no crop box, so a later
            // autocrop or custom crop treats it as fresh.
            croppedDocument.setCroppedDocument(false, null);
            croppedDocument.setJobCompositionUID(composedDocument.getJobCompositionUID());
            // Parsing the UUID's string form creates a separate UUID object with the same value as
            // the original.
            croppedDocument.setDocumentUUID(UUID.fromString(composedDocument.getDocumentUUID().toString()));
            if (composedDocument.getParentFileUUID() != null) {
                croppedDocument.setParentFileUUID(composedDocument.getParentFileUUID());
            }
            PropertyChangeListener[] listeners = composedDocument.getChangeSupport().getPropertyChangeListeners();
            for (PropertyChangeListener listener : listeners) {
                croppedDocument.addPropertyChangeListener(listener);
            }
            // As in the autocrop path, a stop request discards the finished document and clears
            // the flag.
            if (isShouldStop()) {
                setShouldStop(false);
                return null;
            }
            return croppedDocument;
        } else if (result == RevertCropStatus.FAILED_REVERT.ordinal()) {
            Log.logMessage(new Object(), "Failed to revert crop pdf document");
            // A pending stop after a failed revert returns null; otherwise the original is
            // returned with the crop warning key.
            if (isShouldStop()) {
                return null;
            }
            composedDocument.setAnalysisWarningMessage("text.pdf.crop.warning");
            return composedDocument;
        }
        return composedDocument;
    }

    /**
     * Holds the status and crop box that the client reports for a custom crop; status starts as
     * OK, so a result whose status is never set counts as a success.
     */
    public static class CropResult {
        public enum Status {
            OK, FAILED_INIT, FAILED_CUSTOM_CROP
        }

        private Status status = Status.OK;

        private double llx;
        private double lly;
        private double urx;
        private double ury;

        public Status getStatus() {
            return status;
        }

        /**
         * Sets all four coordinates in one call; the single setters below change one coordinate
         * each.
         */
        public void setCropBox(double llx, double lly,
                               double urx, double ury) {
            this.llx = llx;
            this.lly = lly;
            this.urx = urx;
            this.ury = ury;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public double getLlx() {
            return llx;
        }

        public void setLlx(double llx) {
            this.llx = llx;
        }

        public double getLly() {
            return lly;
        }

        public void setLly(double lly) {
            this.lly = lly;
        }

        public double getUrx() {
            return urx;
        }

        public void setUrx(double urx) {
            this.urx = urx;
        }

        public double getUry() {
            return ury;
        }

        public void setUry(double ury) {
            this.ury = ury;
        }

    }

    /**
     * Passes the four move amounts, the document's cropped flag and its stored initial crop box
     * (zeros when there is none) to the client, then wraps the output file in a new document.
     */
    public ComposedDocument customCropPdfDocument(ComposedDocument composedDocument, double movedDown, double movedRight, double movedUp, double movedLeft) {
        if (!isPdf(composedDocument)) {
            return composedDocument;
        }
        File subDir = createSubDir(composedDocument.getDocumentSource().getCanonicalPath());

        String fileName = composedDocument.getDocumentSource().getName();
        String outfile = subDir.getAbsolutePath() + File.separator + (fileName.lastIndexOf("\\") == -1 ? fileName : fileName.substring(fileName.lastIndexOf("\\"), fileName.length()));
        Rect rect = composedDocument.getInitialCropBox();
        double llx = 0, lly = 0, urx = 0, ury = 0;

        if (rect != null) {
            llx = rect.getLLx();
            lly = rect.getLLy();
            urx = rect.getURx();
            ury = rect.getURy();
        }

        // Unlike the other crop calls, this one returns a CropResult object rather than an int
        // code, so its status is compared by enum identity instead of by ordinal.
        CropResult result = PDFFileHandlerRESTClient.customCrop(composedDocument.getDocumentSource().getCanonicalPath(),
                outfile, movedDown, movedRight, movedUp, movedLeft, composedDocument.isCroppedDocument(), llx, lly, urx, ury);

        if (result.getStatus() == CropResult.Status.FAILED_INIT) {
            Log.logMessage(new Object(), "Failed to initialiaze Datalogics library");
            composedDocument.setAnalysisWarningMessage("text.pdf.crop.warning");
            return composedDocument;
        } else if (result.getStatus() == CropResult.Status.OK) {
            ComposedDocument croppedDocument = ComposedDocument.createDocument(new DocumentSource(new File(
                            outfile)),
                    composedDocument);

            // The box reported by the client becomes the new document's initial crop box, so a
            // later revertCrop or customCropPdfDocument on that document starts from it.
            Rect initialCropBox = new Rect(result.getLlx(), result.getLly(), result.getUrx(), result.getUry());

            croppedDocument.setCroppedDocument(true, initialCropBox);
            croppedDocument.setJobCompositionUID(composedDocument.getJobCompositionUID());

            croppedDocument.setDocumentUUID(UUID.fromString(composedDocument.getDocumentUUID().toString()));
            if (composedDocument.getParentFileUUID() != null) {
                croppedDocument.setParentFileUUID(composedDocument.getParentFileUUID());
            }
            PropertyChangeListener[] listeners = composedDocument.getChangeSupport().getPropertyChangeListeners();
            for (PropertyChangeListener listener : listeners) {
                croppedDocument.addPropertyChangeListener(listener);
            }
            // Stop handling matches the other crop paths: the built document is discarded, the
            // flag is cleared and null is returned.
            if (isShouldStop()) {
                setShouldStop(false);
                return null;
            }
            return croppedDocument;

        } else if (result.getStatus() == CropResult.Status.FAILED_CUSTOM_CROP) {
            Log.logMessage(new Object(), "Failed to custom crop pdf document");
            // On a failed custom crop, a pending stop yields null and leaves the flag set;
            // otherwise the original comes back with the warning key.
            if (isShouldStop()) {
                return null;
            }
            composedDocument.setAnalysisWarningMessage("text.pdf.crop.warning");
            return composedDocument;
        }
        return composedDocument;
    }

    // ==============================
    // PDF from Png
    // ==============================

    /**
     * Returns an new converted ComposedDocument.
     * If ComposedDocument is HotFolder document , it is created in the documents
     * storage folder.
     * If ComposedDocument is from File tree , the source PNG is passed as input file
     * and the output filename will be the same but with PDF extension
     *
     * @param composedDocument input PNG
     * @return converted ComposedDocument , with extension (.pdf). Null in case
     * of conversion failure
     */
    public final ComposedDocument convertPNGToPDF(ComposedDocument composedDocument) {
        // Stays null unless the client reports OK, so null is the only failure signal callers get.
        ComposedDocument newComposedDocument = null;

        String infile = composedDocument.getDocumentSource().getCanonicalPath();
        String newPdfPath = infile;
        if (composedDocument.isHotFolderDocument()) {
            newPdfPath = getNewPdfPath(composedDocument);
        }
        // The extension is swapped whatever its case, e.g. /in/scan.PNG becomes /in/scan.pdf; a
        // file-tree document's PDF is written beside its PNG.
        String outfile = newPdfPath.replaceFirst("(?i)" + Pattern.quote(PNG_EXTENSION) + "$", PDF_EXTENSION);

        int result = PDFFileHandlerRESTClient.convertPNGToPDF(infile, outfile);

        if (result == ConvertPNGToPDFStatus.OK.ordinal()) {
            DocumentSource source = new DocumentSource(new File(
                    outfile));
            // Unlike the crop paths, this copies no IDs or listeners onto the new document; that
            // is left to createDocument.
            newComposedDocument = ComposedDocument.createDocument(source, composedDocument);
        }
        return newComposedDocument;
    }

    private String getNewPdfPath(ComposedDocument composedDocument) {
        String fileName = composedDocument.getName();

        String workingDir = System.getProperty("ops.documentsStorageFolder");
        String baseDir = workingDir + File.separator + composedDocument.getDocumentUUID();

        createDocDirectoryIfNeeded(baseDir);

        return baseDir + File.separator + fileName;
    }

    // ==============================
    // SPLIT
    // ==============================

    private static final String CONVERTED_PNGS_DIRECTORY = "ConvertedPNGS";
    /**
     * Name of the system property whose value createSubDirForConvertedPNGS uses as its base
     * folder.
     */
    private static final String OCE_PROXIMA_INPUT_FILE_PATH = "oce.proxima.inputfile.path";

    /**
     * Looked up with TEXT_PREFIX in front, i.e. as "text.CompositionViewDocumentSplitAsPageName"
     * in the bundle.
     */
    private static final String PAGE_TRANSLATION_KEY = "CompositionViewDocumentSplitAsPageName";
    private static final String RESOURCE_BUNDLE_BASE_NAME = "com.syveno.publisher.client.data.resources.PublisherResources";
    private static final String TEXT_PREFIX = "text.";
    private static final String PDF_EXTENSION = ".pdf";
    private static final String PNG_EXTENSION = ".png";

    /**
     * With TEXT_PREFIX added this gives "text.pdf.crop.warning", the same key the crop methods set
     * as a literal.
     */
    private static final String CROP_WARNING_KEY = "pdf.crop.warning";

    /**
     * The bundle is loaded once when the class is initialized; if it cannot be found,
     * ResourceBundle.getBundle throws MissingResourceException and the class fails to load.
     */
    private static final ResourceBundle resource = ResourceBundle.getBundle(RESOURCE_BUNDLE_BASE_NAME);

    /**
     * Set from outside the handler and read after each client result in the crop and split
     * methods; only the success branches clear it again.
     */
    private boolean shouldStop = false;

    /**
     * Set true once splitAndLoad has passed its early returns for deleted and non-PDF documents,
     * and set false again on its normal exit paths.
     */
    private boolean isSplitting = false;

    /**
     * Shared by every instance and advanced only inside the synchronized static getFolderNumber.
     */
    private static int folderNumber = 0;

    /**
     * Performs split and load operation by using PDFFileHandlerRESTClient.
     * Each page of a processable multipage PDF is added to the composition queue
     * as a separate document; otherwise the document itself is added (auto cropped
     * when the default print area is the crop box).
     */
    public final void splitAndLoad(ComposedDocument composedDocument, CompositionQueue compositionQueue, double maxPrintableWith,
                                   boolean forceMultipagePdfToOneFile, boolean isIPF) {
        // A document marked for deletion is checked both before and after the client calls, since
        // deletion can happen while the client is working.
        String skipMessage = "PdfFileHandler skip splitAndLoad as markedForDeletion";
        if (composedDocument.isMarkedForDeletion()) {
            Log.logMessage(new Object(), skipMessage);
            return;
        }
        String workingDir = null;

        // Non-PDF documents are queued as they are, without touching the splitting flag or calling
        // the client.
        if (!isPdf(composedDocument)) {
            compositionQueue.addNotSplittableDocument(composedDocument);
            return;
        }
        setSplitting(true);
        // When the profile's default print area is the crop box, the document or its pages are
        // autocropped as they are loaded.
        int defaultPrintArea = composedDocument.getPrintIntent().getPrintProfile().getEmulationsProfile().getPDFParameterProfile().getDefaultPrintArea();
        boolean shouldCrop = defaultPrintArea == PdfParameters.PageSize.CropBox.ordinal();
        // System.getProperty returns null for an unset property; the catch only handles
        // exceptions, such as a security manager denying access.
        try {
            workingDir = System.getProperty("ops.documentsStorageFolder");
        } catch (Exception e) {
            System.err.println("The installation pathname is not defined");
        }

        // Page files go into a folder named after the parent's document UUID inside the storage
        // folder.
        String baseDir = workingDir + File.separator + composedDocument.getDocumentUUID();

        createDocDirectoryIfNeeded(baseDir);

        // The localized page suffix is sent to the client for it to use when it names the page
        // files.
        String suffix = resource.getString(TEXT_PREFIX + PAGE_TRANSLATION_KEY);

        // This random UUID keys the client-side context for this split; every later
        // splitAndLoadPage and cleanupDatalogicsContext call must pass the same value.
        String uuid = UUID.randomUUID().toString();

        SplitResult result = PDFFileHandlerRESTClient.initSplitAndLoad(composedDocument.getDocumentSource().getCanonicalPath(),
                maxPrintableWith, forceMultipagePdfToOneFile, isIPF, uuid);

        // If the document was deleted during initialization, the client context is released before
        // leaving.
        if (composedDocument.isMarkedForDeletion()) {
            Log.logMessage(new Object(), skipMessage);
            PDFFileHandlerRESTClient.cleanupDatalogicsContext(uuid);
            return;
        }

        // For each of the three error statuses the document is queued whole with a matching
        // status, so it still appears in the queue instead of disappearing.
        if (result.getStatus() == SplitResult.Status.INIT_ERROR) {
            Log.logMessage(new Object(), "Failed to initialiaze Datalogics library");
            composedDocument.setStatus(ComposedDocument.DocumentStatus.AnalyzingError);
            compositionQueue.addNotSplittableDocument(composedDocument);
            setSplitting(false);
            return;
        } else if (result.getStatus() == SplitResult.Status.NOT_PRINTABLE) {
            Log.logMessage(new Object(), composedDocument.getName() + " is not allowed to print");
            composedDocument.setStatus(ComposedDocument.DocumentStatus.PrintingNotAllowed);
            compositionQueue.addNotSplittableDocument(composedDocument);
            setSplitting(false);
            return;
        } else if (result.getStatus() == SplitResult.Status.PAGEWIDTH_EXCEEDS_IPF_MAXWIDTH) {
            Log.logMessage(new Object(), composedDocument.getName() + " page width exceeds ipf max width");
            composedDocument.markAsProtected();
            composedDocument.setStatus(ComposedDocument.DocumentStatus.ResizeErrorDueToPermissions);
            compositionQueue.addNotSplittableDocument(composedDocument);
            setSplitting(false);
            return;
        }

        // For IPF, a PDF the client cannot process is marked protected even when it is forced into
        // one file.
        if (isIPF && !result.isProcessable()) {
            composedDocument.markAsProtected();
        }

        // The whole document is used unless splitting is allowed and the PDF is processable, e.g.
        // forced=true always stays whole, and forced=false with processable=false stays whole and
        // is marked protected.
        if ((forceMultipagePdfToOneFile == false && result.isProcessable()) == false) {
            if (forceMultipagePdfToOneFile == false && result.isProcessable() == false) {
                composedDocument.markAsProtected();
            }
            // Autocrop queues the cropped document itself, or the original if the crop failed, and
            // queues nothing if a stop was requested.
            if (defaultPrintArea == PdfParameters.PageSize.CropBox.ordinal()) {
                autoCropPdfDocument(composedDocument, compositionQueue);
            } else {
                compositionQueue.addNotSplittableDocument(composedDocument);
            }
            setSplitting(false);
            return;
        }

        // A single-page PDF takes the same whole-document path, since splitting it would only
        // reproduce it.
        if (result.getNumberOfPages() == 1) { //no need to split
            if (defaultPrintArea == PdfParameters.PageSize.CropBox.ordinal()) {
                autoCropPdfDocument(composedDocument, compositionQueue);
            } else {
                compositionQueue.addNotSplittableDocument(composedDocument);
            }
            setSplitting(false);
            return;
        }

        int numberOfPages = result.getNumberOfPages();

        // Each call passes the page index and the last index, e.g. 3 pages give (0,2), (1,2) and
        // (2,2), all on the same context uuid.
        for (int i = 0; i < numberOfPages; i++) {
            SplitResult.Page page = PDFFileHandlerRESTClient.splitAndLoadPage(suffix, baseDir, i, numberOfPages - 1, uuid, shouldCrop);
            ComposedDocument splittedDocument = null;
            // Deletion is rechecked after every page, so pages already queued stay and the rest
            // are not requested.
            if (composedDocument.isMarkedForDeletion()) {
                Log.logMessage(new Object(), skipMessage);
                PDFFileHandlerRESTClient.cleanupDatalogicsContext(uuid);
                return;
            }
            // A missing page result or an init failure skips only this page: splittedDocument
            // stays null, nothing is queued, and the loop moves on.
            if (page == null || (page != null && page.getStatus() == SplitResult.Page.PageProcessingResult.FAILED_INIT)) {
                Log.logWarning(getClass(), "Failed to split and load page number " + (i + 1) + " of " + composedDocument.getDocumentSource().getName());
            } else {
                // If autocropping the page failed, the page is still queued uncropped, with the
                // crop warning key.
                if (page.getStatus() == SplitResult.Page.PageProcessingResult.FAILED_AUTOCROP) {
                    splittedDocument = ComposedDocument.createDocument(new DocumentSource(new File(page.getPath())), composedDocument);
                    splittedDocument.setAnalysisWarningMessage(TEXT_PREFIX + CROP_WARNING_KEY);
                    // We need to know the total page number of the parent document: set num of pages
                    splittedDocument.setSplittedParts(numberOfPages);

                } else if (page.getStatus() == SplitResult.Page.PageProcessingResult.FAILED_CREATE_PDF) {
                    // For a page whose PDF could not be created, a stop request ends the split
                    // before the error document is built.
                    if (isShouldStop()) {
                        setSplitting(false);
                        PDFFileHandlerRESTClient.cleanupDatalogicsContext(uuid);
                        return;
                    }
                    // This error page is built from the parent's print intent and template name
                    // instead of from the parent document, and is marked AnalyzingError.
                    splittedDocument = ComposedDocument.createDocument(new DocumentSource(new File(page.getPath())), composedDocument.getPrintIntent(), composedDocument.getTemplateName());
                    splittedDocument.setStatus(ComposedDocument.DocumentStatus.AnalyzingError);
                    // We need to know the total page number of the parent document: set num of pages
                    splittedDocument.setSplittedParts(numberOfPages);
                } else if (page.getStatus() == SplitResult.Page.PageProcessingResult.OK) {
                    splittedDocument = ComposedDocument.createDocument(new DocumentSource(new File(page.getPath())), composedDocument);
                    // We need to know the total page number of the parent document: set num of pages
                    splittedDocument.setSplittedParts(numberOfPages);

                    // The cropped flag comes from the page result, with no crop box recorded.
                    if (page.isCropped()) {
                        splittedDocument.setCroppedDocument(true, null);
                    }

                    // A stop after a successful page clears the flag and drops this page as well
                    // as the remaining ones; pages already queued stay.
                    if (isShouldStop()) {
                        setShouldStop(false);
                        setSplitting(false);
                        PDFFileHandlerRESTClient.cleanupDatalogicsContext(uuid);
                        return;
                    }
                }
            }
            // Every page document that was built, failed or not, is tied to the parent here: it is
            // marked as part of a multipage PDF, gets the parent's job ID and the parent's UUID as
            // its parent ID, and takes over its listeners.
            if (splittedDocument != null) {
                splittedDocument.setPartOfMultipagePdf(true);
                splittedDocument.setJobCompositionUID(composedDocument.getJobCompositionUID());
                splittedDocument.setParentFileUUID(composedDocument.getDocumentUUID().toString());
                PropertyChangeListener[] listeners = composedDocument.getChangeSupport().getPropertyChangeListeners();
                for (PropertyChangeListener listener : listeners) {
                    splittedDocument.addPropertyChangeListener(listener);
                }
                // Pages are queued one by one in page order as they finish.
                compositionQueue.addNotSplittableDocument(splittedDocument);
            }
        }
        // The client context is released only after the last page has been requested.
        PDFFileHandlerRESTClient.cleanupDatalogicsContext(uuid);

        setSplitting(false);
        return;
    }

    private void createDocDirectoryIfNeeded(String baseDir) {
        try {
            // Files.createDirectories creates any missing parent folders and does not fail when
            // the folder already exists, so the IOException branch covers other failures; it is
            // logged and swallowed, and the caller goes on either way.
            Files.createDirectories(Paths.get(baseDir));
        } catch (IOException e) {
            Log.logMessage(this, "Folder already exists:" + baseDir);
        }
    }

    private final File createSubDir(String docPath) {

        // The crop folder sits beside the source, so a single-level mkdir is enough because the
        // source folder already exists.
        String baseDir = docPath.substring(0, docPath.lastIndexOf(File.separator)) + File.separator + "crop" + File.separator;
        // For /jobs/a/doc.pdf this is /jobs/a/crop/; the boolean that mkdir returns is not
        // checked.
        File baseFile = new File(baseDir);
        if (!baseFile.exists()) {
            baseFile.mkdir();
        }

        return baseFile;
    }

    private final File createSubDirForConvertedPNGS() {

        // The folder name is appended with no separator, so the property value needs a trailing
        // separator, e.g. "/in/" gives "/in/ConvertedPNGS".
        String baseDir = System.getProperty(OCE_PROXIMA_INPUT_FILE_PATH);
        File baseFile = new File(baseDir);
        if (!baseFile.exists()) {
            baseFile.mkdir();
        }
        File makeDirectory = new File(baseDir + CONVERTED_PNGS_DIRECTORY);
        if (!makeDirectory.exists()) {
            makeDirectory.mkdir();
        }
        return makeDirectory;
    }

    /**
     * @param document
     * @return document page number
     */
    public static int getNumberOfPages(ComposedDocument document) {
        // The page count comes from the client, reading the source file by its canonical path.
        return PDFFileHandlerRESTClient.getNumberOfPages(document.getDocumentSource().getCanonicalPath());
    }

    public static boolean isPdf(ComposedDocument document) {
        // The check ignores case, so "Scan.PDF" counts as a PDF, while a name with any other
        // ending does not, whatever the file contains.
        return document.getDocumentSource().getName().toLowerCase().endsWith(PDF_EXTENSION);
    }

    public static boolean isPdf(DocumentSource documentSource) {
        return documentSource.getName().toLowerCase().endsWith(PDF_EXTENSION);
    }

    public boolean isShouldStop() {
        return shouldStop;
    }

    public void setShouldStop(boolean shouldStop) {
        this.shouldStop = shouldStop;
    }

    public boolean isSplitting() {
        return isSplitting;
    }

    public void setSplitting(boolean isSplitting) {
        this.isSplitting = isSplitting;
    }

    /**
     * Returns the current value and then increments it under the class lock, so successive calls
     * across all instances get 0, 1, 2 and so on with no repeats.
     */
    private static synchronized int getFolderNumber() {
        return PdfFileHandler.folderNumber++;
    }

}
