package com.syveno.publisher.client.ui.application;

/**
 * The class extends the super class DisplayedDocumentChangeListener, override
 * the change document status and listen when there is a change in that status
 * Check when a document has been assigned an error or warning status and
 * updates the counters stored in the WarningsAndErrorsHandler object
 */
public class DocumentModeListener extends DisplayedDocumentChangeListener {

	/**
	 * The HAS TO ADD STATUS indicates that a document has been assigned
	 * warning or error status when configuring a document
	 */
	private static final int HAS_TO_ADD_STATUS = 1;
	/**
	 * The HAS TO REMOVE STATUS indicates that a document no longer has
	 * warning or error status when configuring a document
	 */
	private static final int HAS_TO_REMOVE_STATUS = -1;
	/**
	 * object reference that counts the number of documents in error and
	 * warning
	 */
	private WarningsAndErrorsHandler warningsAndErrorsHandler;

	/**
	 * The class has a unique constructor that call itself the super class
	 * constructor
	 * 
	 * @param doc
	 *            the displayed document whose mode is listened to
	 * @param warningsAndErrorsHandler
	 */
	public DocumentModeListener(DisplayedDocument doc,
			WarningsAndErrorsHandler warningsAndErrorsHandler) {
		// The three-argument constructor leaves runOnce false, so this listener stays registered
		// for every mode change of the document.
		super(
				DocumentsCompositionController.class, // set the triggered class witch listen the custom listener
				DisplayedDocumentChangeListener.Type.DOCUMENT_MODE, // set the type of custom document change listener
				doc);
		this.warningsAndErrorsHandler = warningsAndErrorsHandler;
	}

	/**
	 * Override the super class changed method that listen when a document
	 * status mode want change
	 */
	@Override
	public void modeChanged(int oldValue, int newValue) {
		// The arguments are converted in swapped order to match the new-then-old parameter order
		// below.
		updateNrOfDocsInWarningOrError(getDocumentMode(newValue), getDocumentMode(oldValue));
	}

	/**
	 * Compute the warning and errors documents counter by reading the
	 * document status
	 * 
	 * @param newStatus is the new status defined by the user
	 * @param oldStatus is the old status associated to the document
	 */
	private void updateNrOfDocsInWarningOrError(DocumentMode newStatus, DocumentMode oldStatus) {
		// NORMAL and INFO count as neither warning nor error. A switch between them, or to the
		// same mode, changes no counter.
		if (oldStatus == newStatus) {
			return;
		}
		if (newStatus == DocumentMode.WARNING_MODE && (oldStatus == DocumentMode.NORMAL_MODE || oldStatus == DocumentMode.INFO_MODE)) {
			computeWarnings(HAS_TO_ADD_STATUS);
		} else if (newStatus == DocumentMode.WARNING_MODE && oldStatus == DocumentMode.ERROR_MODE) {
			// Moving from error to warning shifts one document between counters, for example 2
			// warnings and 3 errors become 3 and 2.
			computeWarnings(HAS_TO_ADD_STATUS);
			computeErrors(HAS_TO_REMOVE_STATUS);
		} else if ((newStatus == DocumentMode.NORMAL_MODE || newStatus == DocumentMode.INFO_MODE) && oldStatus == DocumentMode.WARNING_MODE) {
			computeWarnings(HAS_TO_REMOVE_STATUS);
		} else if ((newStatus == DocumentMode.NORMAL_MODE || newStatus == DocumentMode.INFO_MODE) && oldStatus == DocumentMode.ERROR_MODE) {
			computeErrors(HAS_TO_REMOVE_STATUS);
		} else if (newStatus == DocumentMode.ERROR_MODE && oldStatus == DocumentMode.WARNING_MODE) {
			computeWarnings(HAS_TO_REMOVE_STATUS);
			computeErrors(HAS_TO_ADD_STATUS);
		} else if (newStatus == DocumentMode.ERROR_MODE && (oldStatus == DocumentMode.NORMAL_MODE || oldStatus == DocumentMode.INFO_MODE)) {
			computeErrors(HAS_TO_ADD_STATUS);
		}
	}

	/**
	 * Update the total of documents in warning
	 * 
	 * @param action incrementing if is 1 or decrementing if is -1
	 */
	private void computeWarnings(int action) {
		// action is +1 or -1, so with 4 warnings HAS_TO_REMOVE_STATUS leaves 3.
		int warnings = warningsAndErrorsHandler.getNumberOfWarnings().get() + action;
		if (warningsAndErrorsHandler.getNumberOfWarnings().get() != warnings) {
			warningsAndErrorsHandler.getNumberOfWarnings().set(warnings);
		}
	}

	/**
	 * Update the total of documents in error
	 * 
	 * @param action incrementing if is 1 or decrementing if is -1
	 */
	private void computeErrors(int action) {
		int errors = warningsAndErrorsHandler.getNumberOfErrors().get() + action;
		if (warningsAndErrorsHandler.getNumberOfErrors().get() != errors) {
			warningsAndErrorsHandler.getNumberOfErrors().set(errors);
		}
	}
	
	/**
	 * Return the status
	 * @param value the mode value associated to the document
	 * @return the status mode
	 */
	private DocumentMode getDocumentMode(int value) {
		DocumentMode mode;
		switch (value) {
		case DisplayedDocument.NORMAL_MODE:
			mode = DocumentMode.NORMAL_MODE;
			break;
		case DisplayedDocument.ERROR_MODE:
			mode = DocumentMode.ERROR_MODE;
			break;
		case DisplayedDocument.WARNING_MODE:
			mode = DocumentMode.WARNING_MODE;
			break;
		case DisplayedDocument.INFO_MODE:
			mode = DocumentMode.INFO_MODE;
			break;
		// Any value outside 0 to 3 is treated as NORMAL_MODE, so it never changes a counter.
		default:
			mode = DocumentMode.NORMAL_MODE;
		}
		return mode;
	}
}
