/*
 * Holds one document of a print composition: its detected attributes, print intent, optional print
 * specification, ticket settings and assorted flags, plus a DocumentStatus tracking its progress
 * through interpretation and assignment. Static factories build fresh documents with random or
 * given UUIDs, documents derived from another one, or copies that duplicate the intent and
 * specification. The status is derived again whenever attributes are set and whenever the print
 * specification is set or cleared, while markAsUnadapted and markAsAssignmentError accept only
 * listed source states. Changes of status, attributes, intent and specification are announced
 * through one PropertyChangeSupport whose property name is always the class name, so listeners
 * must tell events apart by the types of the old and new values.
 */
package com.syveno.publisher.client.data.composition;

import com.syveno.lombok.access.DataLayout;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.setting.definition.RenderingMode;
import com.syveno.publisher.client.data.specification.PrintSpecification;
import com.syveno.publisher.client.data.template.PrintProfile;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.UUID;

/**
 * Association between a document, its print intent and its print specification,
 * together with the status of the document.
 */
public class ComposedDocument {

    /**
     * Of these values, only NotInterpreted, InterpretationError, Interpreted, Assigned, Unadapted
     * and AssignmentError are set by this class's own logic; the remaining four can be reached
     * only through setStatus.
     */
    public static enum DocumentStatus {
        NotInterpreted,
        InterpretationError,
        Interpreted,
        AssignmentError,
        Assigned,
        Unadapted,
        AnalyzingError,
        ResizeErrorDueToPermissions,
        PrintingNotAllowed,
        MediaTypeNotCompatibleWithAnyDelivery
    }

    /**
     * Suffix that getStarredTemplateName appends to the template name at most once.
     */
    public static final String STAR_TEMPLATE_NAME = "*";

    /**
     * Every constructor builds a new support object, so a copy starts with no listeners even when
     * the source document had some.
     */
    private final PropertyChangeSupport changeSupport;
    private DocumentStatus documentStatus;
    private DocumentAttributes attributes;
    private PrintIntent printIntent;
    private PrintSpecification printSpec;
    private SettingPool ticketSettings;
    private UUID universalDocumentIdentifier;
    private boolean partOfMultipagePdf = false;
    private boolean croppedDocument = false;
    private Rect initialCropBox;
    private String analysisWarningMessage;
    private boolean isProtected;
    /**
     * Both limits stay -1 until set; the copy constructor carries them over, while a document
     * derived from another one starts again at -1.
     */
    private long maxWidth = -1;
    private long maxHeight = -1;
    private String documentTemplateName;
    //if the doc comes from hotfolder
    private boolean isHotFolderDocument;
    private String hotFolderName = "";
    /**
     * Filled from the attributes' path for fresh documents, from the original's canonical source
     * path for derived ones, and copied unchanged by createCopy.
     */
    private String originalFilePath = "";
    /**
     * Like parentFileUUID and splittedParts, this value is not carried over by any constructor, so
     * copies start with the default.
     */
    private String jobCompositionUID = null;
    private String parentFileUUID = "";


    public int getSplittedParts() {
        return splittedParts;
    }

    public void setSplittedParts(int splittedParts) {
        this.splittedParts = splittedParts;
    }

    private int splittedParts=0;

    public String getParentFileUUID() {
        return parentFileUUID;
    }

    public void setParentFileUUID(String parentFileUUID) {
        this.parentFileUUID = parentFileUUID;
    }

    public String getJobCompositionUID() {
        return jobCompositionUID;
    }

    public void setJobCompositionUID(String jobCompositionUID) {
        this.jobCompositionUID = jobCompositionUID;
    }

    /**
     * Starts from unknown attributes for the source and a new random UUID; the private constructor
     * then derives the initial status from those attributes.
     */
    public static final ComposedDocument createDocument(DocumentSource source, PrintIntent printIntent, String templateName) {
        DocumentAttributes attributes = DocumentAttributes.unknownAttributes(source);
        return new ComposedDocument(attributes, printIntent, UUID.randomUUID(), templateName);
    }

    /**
     * Builds a new document from another one: it gets a fresh UUID and status NotInterpreted, and
     * inherits copies of the original's intent and specification, its template name, hot-folder
     * data and printer name.
     */
    public static final ComposedDocument createDocument(DocumentSource source, ComposedDocument originalDocument) {
        DocumentAttributes attributes = DocumentAttributes.unknownAttributes(source);
        return new ComposedDocument(attributes, UUID.randomUUID(), originalDocument);
    }

    public static final ComposedDocument createDocument(DocumentAttributes attributes, PrintIntent printIntent, String templateName) {
        return new ComposedDocument(attributes, printIntent, UUID.randomUUID(), templateName);
    }

    /**
     * Lets the caller choose the UUID, so the new document can reuse an existing identifier.
     */
    public static final ComposedDocument createDocument(DocumentAttributes attribs, PrintIntent intent, UUID docUUID, String templateName) {
        return new ComposedDocument(attribs, intent, docUUID, templateName);
    }

    /**
     * The copy keeps the same UUID as the source, so both instances report the same identifier.
     */
    public static final ComposedDocument createCopy(ComposedDocument document) {
        return new ComposedDocument(document);
    }

    /**
     * Replaces the copied attributes with ones detected from the new source and the old
     * attributes; the copied status is kept and is not derived again.
     */
    public static final ComposedDocument createCopy(ComposedDocument document, DocumentSource documentSource) {
        DocumentAttributes documentAttributes = DocumentAttributes.detectedAttributes(documentSource, document.attributes);
        return new ComposedDocument(document, documentAttributes);
    }

    /**
     * The attributes must not be null, because they are read at once for the path and the status.
     */
    private ComposedDocument(DocumentAttributes attributes, PrintIntent printIntent, UUID docUUID, String templateName) {
        changeSupport = new PropertyChangeSupport(this);
        documentStatus = DocumentStatus.NotInterpreted;
        this.attributes = attributes;
        this.printIntent = printIntent;
        this.printSpec = null;

        this.originalFilePath = attributes.getPath();
        this.isHotFolderDocument = false;
        // Known but undecoded attributes start as Interpreted; a cancelled, failed or timed-out
        // interpretation starts as InterpretationError; every other case, including attributes
        // that are known and decoded, stays NotInterpreted.
        if (attributes.isKnown() && !attributes.isDecoded()) {
            this.documentStatus = DocumentStatus.Interpreted;
        } else if (attributes.hasInterpretationBeenCancelled() || attributes.hasInterpretationFailed() || attributes.hasInterpretationInTimeout()) {
            this.documentStatus = DocumentStatus.InterpretationError;
        } else {
            this.documentStatus = DocumentStatus.NotInterpreted;
        }
        universalDocumentIdentifier = docUUID;
        this.documentTemplateName = templateName;
    }

    /**
     * Copies intent and specification through their own createCopy methods but shares the
     * attributes reference; ticket settings, analysis warning, job composition UID, parent UUID,
     * split count, pending-change flag and deletion mark are not copied and keep their defaults.
     */
    private ComposedDocument(ComposedDocument document) {
        changeSupport = new PropertyChangeSupport(this);
        this.documentStatus = document.getDocumentStatus();
        this.attributes = document.attributes;
        this.printIntent = PrintIntent.createCopy(document.printIntent);
        this.printSpec = (document.printSpec == null) ? null : document.printSpec.createCopy();
        this.universalDocumentIdentifier = document.getDocumentUUID();
        this.partOfMultipagePdf = document.isPartOfMultipagePdf();
        this.croppedDocument = document.isCroppedDocument();
        this.isProtected = document.isProtected();
        this.maxHeight = document.getMaxHeight();
        this.maxWidth = document.getMaxWidth();
        this.documentTemplateName = document.getTemplateName();
        this.isHotFolderDocument = document.isHotFolderDocument;
        this.hotFolderName = document.hotFolderName;
        this.initialCropBox = document.getInitialCropBox();
        this.originalFilePath = document.getOriginalFilePath();
        this.printerName = document.getPrinterName();
    }

    private ComposedDocument(ComposedDocument document, DocumentAttributes documentAttributes) {
        // Runs the full copy first and then replaces only the attributes, so the status copied
        // from the source is kept as it was.
        this(document);
        this.attributes = documentAttributes;
    }

    /**
     * The status is set to NotInterpreted without checking the new attributes, unlike the
     * fresh-document constructor.
     */
    private ComposedDocument(DocumentAttributes attributes, UUID docUUID, ComposedDocument originalDocument) {
        changeSupport = new PropertyChangeSupport(this);
        this.documentStatus = DocumentStatus.NotInterpreted;
        this.attributes = attributes;
        this.printIntent = PrintIntent.createCopy(originalDocument.printIntent);
        this.printSpec = originalDocument.printSpec == null ? null : originalDocument.printSpec.createCopy();
        this.documentTemplateName = originalDocument.getTemplateName();
        this.universalDocumentIdentifier = docUUID;
        // Reads the original's document source, so the original's attributes must carry one.
        this.originalFilePath = originalDocument.getDocumentSource().getCanonicalPath();
        this.isHotFolderDocument = originalDocument.isHotFolderDocument;
        this.hotFolderName = originalDocument.getHotFolderName();
        this.printerName = originalDocument.getPrinterName();
    }

    /**
     * add a stateListener
     *
     * @param listener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    /**
     * remove a stateListener
     *
     * @param listener
     */
    void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Returns the DocumentSource of the document.
     *
     * @return
     */
    public DocumentSource getDocumentSource() {
        return attributes.getDocumentSource();
    }

    /**
     * Returns the status of the composed document.
     *
     * @return
     */
    public DocumentStatus getDocumentStatus() {
        return documentStatus;
    }

    /**
     * Sets the status of the composed document.
     *
     * @param newStatus
     */
    public void setStatus(DocumentStatus newStatus) {
        // Accepts any status with no transition check; PropertyChangeSupport sends no event when
        // the old and new values are equal.
        DocumentStatus oldStatus = this.documentStatus;
        this.documentStatus = newStatus;
        this.changeSupport.firePropertyChange(ComposedDocument.class.getName(), oldStatus, newStatus);
    }

    /**
     * Rebuilds detected attributes that keep the old source and data layout, then goes through the
     * other overload so the status is derived again and listeners are told.
     */
    public void setAttributes(String emulation, boolean containsColor, PageAttributes[] pageAttributesList) {
        DocumentAttributes oldAttributes = this.attributes;
        DocumentSource documentSource = oldAttributes.getDocumentSource();
        DataLayout dataLayout = oldAttributes.getDataLayout();
        //The legend position is kept from the old attributes
        DocumentAttributes newAttributes = DocumentAttributes.detectedAttributes(documentSource, dataLayout, emulation, containsColor, pageAttributesList, oldAttributes.getLegendPosition());
        setAttributes(newAttributes);
    }

    /**
     * Sets the new attributes to the composed document.
     *
     * @param newAttributes
     */
    public void setAttributes(DocumentAttributes newAttributes) {
        // Known attributes move NotInterpreted or InterpretationError to Interpreted and keep any
        // other status, so an Assigned document stays Assigned. Unknown attributes drop even an
        // Assigned document back to NotInterpreted or InterpretationError.
        this.attributes = newAttributes;
        DocumentStatus oldStatus = this.documentStatus;
        DocumentStatus newStatus;
        if (newAttributes.isKnown()) {
            newStatus = (oldStatus == DocumentStatus.NotInterpreted || oldStatus == DocumentStatus.InterpretationError) ? DocumentStatus.Interpreted : oldStatus;
        } else {
            // Unknown attributes: any interpretation problem leads to InterpretationError, otherwise NotInterpreted
            if (newAttributes.hasInterpretationFailed() || newAttributes.hasInterpretationBeenCancelled() || newAttributes.hasInterpretationNotBeenGranted() || newAttributes.hasInterpretationInHanging() || newAttributes.hasInterpretationInTimeout()) {
                newStatus = DocumentStatus.InterpretationError;
            } else {
                newStatus = DocumentStatus.NotInterpreted;
            }
        }
        this.documentStatus = newStatus;
        // The event carries the old and new status, not the attributes.
        this.changeSupport.firePropertyChange(ComposedDocument.class.getName(), oldStatus, newStatus);
    }

    /**
     * Returns the DocumentAttributes of the document.
     *
     * @return
     */
    public final DocumentAttributes getDocumentAttributes() {
        return attributes;
    }

    public void setPrintIntent(PrintIntent newPrintIntent) {
        // Replacing the intent leaves the status unchanged.
        PrintIntent oldIntent = this.printIntent;
        this.printIntent = newPrintIntent;
        this.changeSupport.firePropertyChange(ComposedDocument.class.getName(), oldIntent, printIntent);
    }

    /**
     * Returns the PrintIntent of the document.
     *
     * @return
     */
    public PrintIntent getPrintIntent() {
        return printIntent;
    }

    public void setPrintSpecification(PrintSpecification newPrintSpec) {
        PrintSpecification oldPrintSpec = this.printSpec;
        // Clearing the specification derives the status again: known attributes give Interpreted,
        // a failed or cancelled interpretation gives InterpretationError, and anything else,
        // including a timeout, gives NotInterpreted.
        if (newPrintSpec == null) {
            // If we remove the printSpec and the attributes are known,
            // we enter the Interpreted state.
            DocumentStatus newStatus;
            if (this.attributes.isKnown()) {
                newStatus = DocumentStatus.Interpreted;
            } else {
                // Otherwise we retry the interpretation unless it failed or was cancelled
                if (this.attributes.hasInterpretationFailed() || this.attributes.hasInterpretationBeenCancelled()) {
                    newStatus = DocumentStatus.InterpretationError;
                } else {
                    newStatus = DocumentStatus.NotInterpreted;
                }
            }
            this.documentStatus = newStatus;
            this.printSpec = newPrintSpec;
        } else {
            // Any non-null specification makes the document Assigned, whatever its earlier status
            // was.
            this.documentStatus = DocumentStatus.Assigned;
            this.printSpec = newPrintSpec;
        }
        // Only the specification change is announced; the status change that comes with it fires
        // no separate event.
        this.changeSupport.firePropertyChange(ComposedDocument.class.getName(), oldPrintSpec, newPrintSpec);
    }

    /**
     * Sets the new PrintSpecification decoded from the JobTicket.
     *
     * @param newPrintSpec
     */
    public void setDecodedPrintSpecification(PrintSpecification newPrintSpec) {
        // Regardless of the actual interpretation the documentStatus
        // is reset to NotInterpreted.
        this.documentStatus = DocumentStatus.NotInterpreted;
        // Unlike setPrintSpecification, this fires no property change, so listeners are not told
        // of the new specification or of the reset status.
        this.printSpec = newPrintSpec;
    }

    public PrintSpecification getPrintSpecification() {
        return this.printSpec;
    }

    /**
     * Returns the name of the document.
     *
     * @return the document name
     */
    public String getName() {
        return attributes.getName();
    }

    /**
     * Returns the path of the document.
     *
     * @return the document path
     */
    public String getPath() {
        return attributes.getPath();
    }

    /**
     * Gets the Universal Document Identifier for this instance of ComposedDocument
     *
     * @return a Java UUID object
     */
    public UUID getDocumentUUID() {
        return universalDocumentIdentifier;
    }

    public void setDocumentUUID(UUID universalDocumentIdentifier) {
        this.universalDocumentIdentifier = universalDocumentIdentifier;
    }

    public void setTicketSettings(SettingPool ticketSettings) {
        // Stores a new SettingPool built from the argument, and the getter builds another one, so
        // callers never hold the stored instance; null is kept as null.
        this.ticketSettings = (ticketSettings == null) ? null : new SettingPool(ticketSettings);
    }

    public SettingPool getTicketSettings() {
        return (ticketSettings == null) ? null : new SettingPool(ticketSettings);
    }

    /**
     * Only NotInterpreted, Interpreted or Assigned may become Unadapted. A document in
     * InterpretationError instead throws "Illegal attempt to mark the document as Unadapted when
     * its status is InterpretationError."
     */
    public void markAsUnadapted() {
        DocumentStatus currentStatus = documentStatus;
        DocumentStatus newStatus = DocumentStatus.Unadapted;
        switch (currentStatus) {
            case NotInterpreted:
            case Interpreted:
            case Assigned:
                setStatus(newStatus);
                break;
            default:
                throw getStatusError(currentStatus, newStatus);
        }
    }

    /**
     * Non-forced variant, which applies the state check.
     */
    public void markAsAssignmentError() {
        markAsAssignmentError(false);
    }

    /**
     * With forced set, any status becomes AssignmentError; otherwise only Interpreted, Assigned,
     * Unadapted or AssignmentError may, and marking an AssignmentError document again fires no
     * event because the value does not change.
     */
    public void markAsAssignmentError(boolean forced) {
        DocumentStatus currentStatus = documentStatus;
        DocumentStatus newStatus = DocumentStatus.AssignmentError;
        if (forced) {
            setStatus(newStatus);
        } else {
            switch (currentStatus) {
                case Interpreted:
                case Assigned:
                case Unadapted:
                case AssignmentError:
                    setStatus(newStatus);
                    break;
                default:
                    throw getStatusError(currentStatus, newStatus);
            }
        }
    }

    /**
     * Builds the exception but does not throw it; each mark method throws the result itself.
     */
    private static IllegalStateException getStatusError(DocumentStatus currentStatus, DocumentStatus targetedStatus) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Illegal attempt to mark the document as ");
        buffer.append(targetedStatus.toString());
        buffer.append(" when its status is ");
        buffer.append(currentStatus.toString());
        buffer.append(".");
        return new IllegalStateException(buffer.toString());
    }

    public boolean isPartOfMultipagePdf() {
        return partOfMultipagePdf;
    }

    public void setPartOfMultipagePdf(boolean partOfMultipagePdf) {
        this.partOfMultipagePdf = partOfMultipagePdf;
    }

    public String getAnalysisWarningMessage() {
        return analysisWarningMessage;
    }

    public void setAnalysisWarningMessage(String analysisWarningMessage) {
        this.analysisWarningMessage = analysisWarningMessage;
    }

    public boolean isCroppedDocument() {
        return croppedDocument;
    }

    /**
     * The flag and the initial crop box are always set together, and the box is also written to
     * standard output.
     */
    public void setCroppedDocument(boolean croppedDocument, Rect initialCropBox) {
        this.croppedDocument = croppedDocument;
        System.out.println("Cropbox " + initialCropBox);
        this.initialCropBox = initialCropBox;
    }

    public Rect getInitialCropBox() {
        return initialCropBox;
    }

    /**
     * One-way flag: no method clears it, and the copy constructor carries it over.
     */
    public void markAsProtected() {
        isProtected = true;
    }

    public boolean isProtected() {
        return isProtected;
    }

    /**
     * Set the maximum width
     *
     * @param maxWidth
     */
    public void setMaxWidth(long maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Return the max width
     *
     * @return
     */
    public long getMaxWidth() {
        return this.maxWidth;
    }

    /**
     * Set the maximum height
     *
     * @param maxHeight
     */
    public void setMaxHeight(long maxHeight) {
        this.maxHeight = maxHeight;
    }

    /**
     * Return the max height
     *
     * @return
     */
    public long getMaxHeight() {
        return this.maxHeight;
    }

    /**
     * Return the physical template name
     *
     * @return the template name
     */
    public String getTemplateName() {
        return this.documentTemplateName;
    }

    /**
     * Returns the physical template name with the postfix '*'
     * to indicate the document may differ from its original template.
     *
     * @return the starred template name
     */
    public String getStarredTemplateName() {
        // The template name must not be null here, since endsWith is called on it. For example
        // "A4" becomes "A4*", while "A4*" is returned unchanged.
        if (this.documentTemplateName.endsWith(STAR_TEMPLATE_NAME)) {
            return this.documentTemplateName;
        }
        return this.documentTemplateName + STAR_TEMPLATE_NAME;
    }

    /**
     * Sets the physical template name with the postfix '*'
     * to indicate the document may differ from its original template.
     */
    public void setStarredTemplateName() {
        // Calling this repeatedly is harmless, because the getter never adds a second star.
        this.documentTemplateName = getStarredTemplateName();
    }

    /**
     * Sets the physical template name
     *
     * @param newDocumentTemplateName
     */
    public void setDocumentTemplateName(String newDocumentTemplateName) {
        this.documentTemplateName = newDocumentTemplateName;
    }

    /**
     * Updates the document settings
     */
    public void updateDocumentSettings(String newDocumentTemplateName, PrintProfile newPrintProfile) {
        // Changes the profile on the current intent in place, so the intent must not be null; this
        // class fires no event of its own here.
        this.documentTemplateName = newDocumentTemplateName;
        getPrintIntent().setPrintProfile(newPrintProfile);
    }

    /**
     * Updates the document settings
     */
    public void updateDocumentSettings(String newDocumentTemplateName, PrintProfile newPrintProfile, boolean shouldInformListeners) {
        this.documentTemplateName = newDocumentTemplateName;
        // The listener flag is passed on to PrintIntent, which decides whether its own listeners
        // are told.
        getPrintIntent().setPrintProfile(newPrintProfile, shouldInformListeners);
    }


    /**
     * This is the only method that sets the hot-folder flag to true; copies and derived documents
     * inherit both the flag and the folder name.
     */
    public void markAsHotFolderDocument(String hotFolderName){
        this.hotFolderName = hotFolderName;
        this.isHotFolderDocument = true;
    }

    public boolean isHotFolderDocument(){
        return this.isHotFolderDocument;
    }

    public String getHotFolderName(){
        return this.hotFolderName;
    }

    public String getOriginalFilePath() {
        return this.originalFilePath;
    }

    public boolean isGrayscale() {
        // True only when the intent's rendering mode value is BlackAndWhite; a null link anywhere
        // in the chain throws NullPointerException.
        return this.printIntent.getPrintProfile().getRenderingProfile().getColorModeProfile().getRenderingMode().getValue().equals(RenderingMode.Value.BlackAndWhite);
    }

    /**
     * Exposes the shared support object, so other code can register listeners or fire events under
     * the same source.
     */
    public PropertyChangeSupport getChangeSupport() {
        return this.changeSupport;
    }

    @Override
    public String toString() {
        // Only the name is shown, and it is read from the current attributes.
        return "ComposedDocument{" +
                " name=" + getName() +
                " }";
    }

    /**
     * Plain flag with no event; it is not copied into copies.
     */
    private boolean isDocumentPendingSettingChange = false;
    /**
     * Unlike most later fields, both the copy constructor and the derived-document constructor
     * carry this value over.
     */
    private String printerName;

    public boolean isDocumentPendingSettingChange() {
        return isDocumentPendingSettingChange;
    }

    public void setDocumentPendingSettingChange(boolean documentPendingSettingChange) {
        isDocumentPendingSettingChange = documentPendingSettingChange;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public boolean isMarkedForDeletion() {
        return markedForDeletion;
    }

    public void setMarkedForDeletion(boolean markedForDeletion) {
        this.markedForDeletion = markedForDeletion;
    }

    /**
     * Defaults to false and is not carried into copies or derived documents.
     */
    private boolean markedForDeletion = false;
}
