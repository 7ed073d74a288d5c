package com.syveno.publisher.client.ui.application;

/**
 * Listener class for handling {@link DisplayedDocument} change events
 * of int or String properties
 *
 */

public class DisplayedDocumentChangeListener {
	
	//Class that added the listener
	private Class<?> triggeredFromClass = null;
	
	// Listener Type
	public enum Type {
		/**
		 * Of these types, only DOCUMENT_MODE and DOCUMENT_NO_OF_COPIES reach a hook through the
		 * int changed method. DOCUMENT_NAME and DOCUMENT_TOOLTIP_MESSAGE reach no hook in either
		 * changed method.
		 */
		DOCUMENT_MODE,
		DOCUMENT_STATUS,
		DOCUMENT_NO_OF_COPIES,
		DOCUMENT_NAME,
		DOCUMENT_TOOLTIP_MESSAGE,
		DOCUMENT_MEDIA_INFO,
		DOCUMENT_LAYOUT_INFO,
		DOCUMENT_IMAGE_INFO,
		DOCUMENT_FINISHING_INFO;
	}
	
	//type of change this listener is registered for
	private Type type = null;
	
	//reference to the displayed document
	private DisplayedDocument displayedDocument = null;
	
	//boolean if the listener shall listen only one time
	private boolean runOnce = false;
	
	//boolean indicating if the listener is stopped
	private boolean stopped = false;
	
	/**
	 * The constructor set the internal type used by this class as filter for
	 * signalling event
	 * @param type
	 */
	public DisplayedDocumentChangeListener(Type type) {
		super();
		//set the type
		this.type = type;
	}
	/**
	 * The constructor set the internal type used by this class as filter for
	 * the signal event and the displayed document that has registered this listener
	 * @param DocumentChangeListener.Type type
	 * @param DisplayedDocument displayedDocument
	 * @param boolean runOnce
	 */
	public DisplayedDocumentChangeListener(Type type, DisplayedDocument displayedDocument, boolean runOnce) {
		// A listener built here has no adding class, so isAddedFrom returns null.
		super();
		//set the type
		this.type = type;
		this.displayedDocument = displayedDocument;
		this.runOnce = runOnce;
	}
	
	/**
	 * The constructor set the internal type used by this class as filter for
	 * the signal event and the displayed document that has registered this listener
	 * @param triggeredFromClass
	 * @param type
	 * @param displayedDocument
	 * @param runOnce
	 */
	public DisplayedDocumentChangeListener(Class<?> triggeredFromClass, Type type, DisplayedDocument displayedDocument, boolean runOnce) {
		super();
		this.triggeredFromClass = triggeredFromClass;
		//set the type
		this.type = type;
		this.displayedDocument = displayedDocument;
		this.runOnce = runOnce;
	}
	
	/**
	 * The constructor set the internal type used by this class as filter for
	 * the signal event, the class that has registered this listener and the displayed document that
	 * has registered this listener
	 * @param triggeredFromClass
	 * @param type
	 * @param displayedDocument
	 */
	public DisplayedDocumentChangeListener(Class<DocumentsCompositionController> triggeredFromClass, Type type, DisplayedDocument displayedDocument) {
		super();
		this.triggeredFromClass = triggeredFromClass;
		//set the type
		this.type = type;
		this.displayedDocument = displayedDocument;
	}
	/**
	 * The method that will be called from {@link DisplayedDocument} after a
	 * set event has been done for INT properties
	 * @param type
	 * @param oldValue
	 * @param newValue
	 */
	public void changed(Type type, int oldValue, int newValue) {
		// Dispatch goes by the type argument, not the type field. A null type throws
		// NullPointerException from the switch.
		switch (type) {
		case DOCUMENT_MODE:
			modeChanged(oldValue, newValue);
			break;
		case DOCUMENT_NO_OF_COPIES:
			noOfCopiesChanged(oldValue, newValue);
			break;
		default:
			break;
		}
		// The hook runs first, then a run-once listener removes itself and drops its document
		// reference.
		if(runOnce) {
			displayedDocument.removeListener(this);
			displayedDocument = null;
		}
	}
	
	/**
	 * The method that will be called from {@link DisplayedDocument} after a
	 * set event has been done for String properties
	 * @param type
	 * @param oldValue
	 * @param newValue
	 */
	public void changed(Type type, String oldValue, String newValue) {
		
		// The switch runs before the run-once removal, so a run-once listener still sees the
		// change that removes it.
		switch (type) {
		case DOCUMENT_STATUS:
			statusChanged(oldValue, newValue);
			break;
		case DOCUMENT_MEDIA_INFO:
			mediaChanged(oldValue, newValue);
			break;
		case DOCUMENT_LAYOUT_INFO:
			layoutChanged(oldValue, newValue);
			break;
		case DOCUMENT_IMAGE_INFO:
			imageChanged(oldValue, newValue);
			break;
		case DOCUMENT_FINISHING_INFO:
			finishingChanged(oldValue, newValue);
			break;
		default:
			break;
		}
		if(runOnce) {
			displayedDocument.removeListener(this);
			displayedDocument = null;
		}
	}
	/**
	 * 
	 * @param oldMode
	 * @param newMode
	 */
	public void modeChanged(int oldMode, int newMode) {}
	
	public void noOfCopiesChanged(int oldDocNoOfCopies, int newDocNoOfCopies) {}
	
	public void statusChanged(String oldStatus, String newStatus) {}

	public void mediaChanged(String oldDocMedia, String newDocMedia) {}

	public void layoutChanged(String oldDocLayout, String newDocLayout) {}
	
	public void imageChanged(String oldDocImage, String newDocImage) {}
	
	public void finishingChanged(String oldDocFinishing, String newDocFinishing) {}
	
	/**
	 * Return the class that added this listener
	 * @return triggeredFromClass
	 */
	public Class<?> isAddedFrom() {
		return triggeredFromClass;
	}
	/**
	 * Return the used internal type od this listener
	 * @return type
	 */
	public Type getType() {
		return type;
	}
	
	/**
	 * Return if the listener is stopped
	 * @return stopped
	 */
	public boolean isStopped() {
		return stopped;
	}
}
