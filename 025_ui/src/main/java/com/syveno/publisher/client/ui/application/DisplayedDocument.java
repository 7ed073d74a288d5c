/*
 * Connects one ComposedDocument to JavaFX properties (name, media, status, tooltip, mode, copy
 * count, interpretation flag) and to its own list of DisplayedDocumentChangeListener objects. Most
 * setters go through private helpers that apply the change at once when called on the FX
 * application thread and otherwise post it with Platform.runLater, then notify listeners. A string
 * change reaches only the listeners registered for the matching type, while an integer change
 * reaches every listener. Access to the listener list goes through small synchronized helpers, and
 * the clear and get methods filter it by type, by the class that added a listener, or by both.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.ui.application.jobHierarchy.JobDocumentNoOfCopiesGraphic;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.Iterator;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;

public class DisplayedDocument 
{
	private static final String EMPTY_TEXT = "";
	private static final String DOCUMENT_NOT_INTERPRETED = "CompositionViewDocumentNotInterpreted";
	/**
	 * Looked up through TranslationUtilities once, when the class is initialised, so a later
	 * change of language does not update these strings.
	 */
	public static final String ANY_SIZE = TranslationUtilities.getString("settings.selectMediaSize.anySize");
	public static final String ANY_LOADED_SIZE = TranslationUtilities.getString("settings.selectMediaSize.anyLoadedSize");
	/**
	 * Values stored in the mode property through setMode.
	 */
	public static final int NORMAL_MODE = 0;
	public static final int ERROR_MODE = 1;
	public static final int WARNING_MODE = 2;
	public static final int INFO_MODE = 3;
	
	private String warningMessage = EMPTY_TEXT;
	
	private final SimpleIntegerProperty mode = new SimpleIntegerProperty(NORMAL_MODE);	
	/**
	 * Holds a translation key rather than display text until setStatus replaces it.
	 */
	private final SimpleStringProperty status = new SimpleStringProperty(DOCUMENT_NOT_INTERPRETED);
	private final SimpleStringProperty name = new SimpleStringProperty(EMPTY_TEXT);
	private final SimpleStringProperty tooltipMessage = new SimpleStringProperty(EMPTY_TEXT);
	private final SimpleStringProperty media = new SimpleStringProperty(EMPTY_TEXT);
	private final SimpleStringProperty displayedDocumentStatus = new SimpleStringProperty("OK");
	
	private final SimpleBooleanProperty documentPassedInterpretation = new SimpleBooleanProperty(false);
	private final SimpleIntegerProperty copiesInformation = new SimpleIntegerProperty(1);
	private final JobDocumentNoOfCopiesGraphic noOfCopiesCellGraphic = null;
	
	private final ObservableList<DisplayInfo> infoToDisplayList = FXCollections.observableArrayList();
	
	/**
	 * Each entry carries a type and the class it was added from; both are used by the filtering
	 * clear and get methods.
	 */
	private ArrayList<DisplayedDocumentChangeListener> listeners = new ArrayList<DisplayedDocumentChangeListener>();
	private ComposedDocument doc = null;
	
	public DisplayedDocument(ComposedDocument doc)
	{
		super();
		this.doc = doc;
		// doc must be non-null here; off the FX thread the name is set later on that thread, so
		// the name property can still be empty right after construction.
		this.setName(doc.getName());
	}
	
	public void setMedia(String media)	{ setStringProperty(DisplayedDocumentChangeListener.Type.DOCUMENT_MEDIA_INFO, this.media, media);	}
	public SimpleStringProperty getMedia()	{	return this.media;	}
	
	public SimpleStringProperty getName()	{	return this.name;	}
	public void setName(String name)	{ setStringProperty(DisplayedDocumentChangeListener.Type.DOCUMENT_NAME, this.name, name);	}
	
	public SimpleBooleanProperty didDocumentPassedInterpretation()	{	return this.documentPassedInterpretation;	}
	public void setDocumentPassedInterpretation(boolean value)	{ setBooleanProperty(this.documentPassedInterpretation, value); }
	public SimpleStringProperty getTooltipMessage() 	{ return this.tooltipMessage;	}
	public void setTooltipMessage(String docStatus)	{ 
																boolean skipThreadCheck = true;
																// Skipping the thread check updates the tooltip at
																// once on the calling thread, even when that is not
																// the FX application thread.
																setStringProperty(DisplayedDocumentChangeListener.Type.DOCUMENT_TOOLTIP_MESSAGE, tooltipMessage, docStatus, skipThreadCheck);
																	}
	public ComposedDocument getDoc() {	return this.doc;	}
	public void setDoc(ComposedDocument doc) {	this.doc = doc;	}
	public SimpleStringProperty getDisplayedDocumentStatus() {	return this.displayedDocumentStatus;	}
	public void setMode(int newMode)	{	setIntegeProperty(DisplayedDocumentChangeListener.Type.DOCUMENT_MODE, this.mode, newMode);	}
	public SimpleIntegerProperty getMode()	{	return this.mode;	}
	
	
	public void setStatus(String newStatus)	{
															if (!Platform.isFxApplicationThread())
															{
																// Re-posts the whole call so that the comparison
																// below reads the status on the FX thread; the
																// re-posted call then passes the thread check and
																// proceeds.
																Platform.runLater(() -> setStatus(newStatus));
																return;
															}
															// An unchanged status neither sets the property nor
															// notifies listeners; a null newStatus counts as a
															// change.
															if (this.status.get().equals(newStatus) == false) 
															{	
																setStringProperty(DisplayedDocumentChangeListener.Type.DOCUMENT_STATUS, this.status, newStatus);
															}
																	}
																
	public SimpleStringProperty getStatus()	{	return this.status;	}
	
	public void setNumberOfCopies(int copies)	{	
													setIntegeProperty(DisplayedDocumentChangeListener.Type.DOCUMENT_NO_OF_COPIES, this.copiesInformation, copies);
													if ((doc != null) && (doc.getPrintSpecification() != null))
													{
														// The print specification is updated at once on the
														// calling thread, while the copies property may only
														// change later on the FX thread.
														doc.getPrintSpecification().setCopyCount(copies); 
													}
													
												}
	public SimpleIntegerProperty getNumberOfCopies()	{	return this.copiesInformation;	}
	public String getWarningMessage()	{	return warningMessage;	}
	
	public void setInfoToDisplayList(ObservableList<DisplayInfo> infoList)
	{
		// The existing observable list is refilled instead of replaced, so views bound to it stay
		// attached; passing this same list would clear it before the copy and leave it empty.
		this.infoToDisplayList.clear();
		Iterator<DisplayInfo>iter = infoList.iterator();
		while(iter.hasNext())
		{
			this.infoToDisplayList.add(iter.next());
		}
	}
	
	public ObservableList<DisplayInfo> getInfoToDisplayList()
	{
		return this.infoToDisplayList;
	}
	
	public Node getNoOfCopiesGraphic()
	{
		return this.noOfCopiesCellGraphic;
	}
	
	@Override
	public String toString()
	{
		// Uses the wrapped document's name rather than the name property, and fails if setDoc was
		// given null.
		return getDoc().getName();
	}
	
	private void setStringProperty(DisplayedDocumentChangeListener.Type type, SimpleStringProperty key, String value)
	{
		boolean skipThreadCheck = false;
		setStringProperty(type, key, value, skipThreadCheck);
	}
	
	private void setStringProperty(final DisplayedDocumentChangeListener.Type type, final SimpleStringProperty key, final String value, boolean skipThreadCheck)
	{
		if (!skipThreadCheck && !Platform.isFxApplicationThread())
		{
			// When deferred, the old value is read when the task runs, not at call time, so
			// listeners see the value just before this update is applied.
			Platform.runLater(() -> {
				String oldValue = key.get();
				key.setValue(value);
				notifyAllListeners(type, oldValue, value);
			});
		}
		else
		{
			String oldValue = key.get();
			key.setValue(value);
			notifyAllListeners(type, oldValue, value);
		}
	}
	
	/**
	 * Integer changes are passed to every listener, whatever its type.
	 */
	private void setIntegeProperty(final DisplayedDocumentChangeListener.Type type, final SimpleIntegerProperty key, final int value)
	{
		if (Platform.isFxApplicationThread())
		{
			int oldValue = key.get();
			key.set(value);
			notifyAllListeners(type, oldValue, value);
		}
		else
		{
			Platform.runLater(() -> {
				int oldValue = key.get();
				key.set(value);
				notifyAllListeners(type, oldValue, value);
			});
		}
	}
	
	/**
	 * Boolean changes notify no listener; only bound observers of the property see them.
	 */
	private void setBooleanProperty(final SimpleBooleanProperty key, boolean value)
	{
		if (Platform.isFxApplicationThread())
		{
			key.set(value);
		}
		else
		{
			Platform.runLater(() -> key.set(value));
		}
	}
	
	/**
	 * Runs while holding this object's lock, so a listener callback that blocks will hold up other
	 * callers of the synchronized listener methods.
	 */
	private synchronized void notifyAllListeners(DisplayedDocumentChangeListener.Type type, int oldValue, int newValue)
	{
		for(int index=0; index<this.getNumberOfListeners();index++)
		{
			this.getListenerAtIndex(index).changed(type, oldValue, newValue);
		}
	}
	
	private synchronized void notifyAllListeners(DisplayedDocumentChangeListener.Type type, String oldValue, String newValue)
	{
		for(int index=0; index<this.getNumberOfListeners();index++)
		{
			if(this.getListenerAtIndex(index).getType().equals(type))
			{
				this.getListenerAtIndex(index).changed(type, oldValue, newValue);
			}
		}
	}
	
	/**
	 * Returns on the first listener whose type matches.
	 */
	public boolean isThereAListenerFor(DisplayedDocumentChangeListener.Type type)
	{
		for(int index=0; index<this.getNumberOfListeners();index++)
		{
			if(this.getListenerAtIndex(index).getType().equals(type))
			{
				return true;
			}
		}	
		return false;
	}
	
	public void addListener(DisplayedDocumentChangeListener listener)
	{
		this.addNewListener(listener);
	}
	
	public void removeListener(DisplayedDocumentChangeListener listener)
	{
		this.removeAListener(listener);
	}
	
	public void clearListeners()
	{
		this.removeAllListeners();
	}
	
	/**
	 * The index is moved back after each removal so the element shifted into that slot is checked
	 * too; for example, with [A(X), B(X), C], clearing X removes A at 0, steps back, then removes
	 * B at 0.
	 */
	public void clearListeners(DisplayedDocumentChangeListener.Type type)
	{
		for(int index=0; index<this.getNumberOfListeners();index++)
		{
			if(this.getListenerAtIndex(index).getType().equals(type))
			{
				this.removeListenerAtIndex(index);
				index--;
			}
		}		
	}
	
	public void clearListeners(Class<?> triggeredFrom)
	{
		for(int index=0; index<this.getNumberOfListeners();index++)
		{
			if(this.getListenerAtIndex(index).isAddedFrom().equals(triggeredFrom))
			{
				this.removeListenerAtIndex(index);
				index--;
			}
		}		
	}
	
	public void clearListeners(Class<?> triggeredFrom, DisplayedDocumentChangeListener.Type type)
	{
		for(int index=0; index<this.getNumberOfListeners();index++)
		{
			if(this.getListenerAtIndex(index).isAddedFrom().equals(triggeredFrom) && 
					this.getListenerAtIndex(index).getType().equals(type))
			{
				this.removeListenerAtIndex(index);
				index--;
			}
		}		
	}
	
	/**
	 * Returns the internal list itself rather than a copy, so changes made through it change this
	 * document's listeners.
	 */
	public synchronized ArrayList<DisplayedDocumentChangeListener> getAllListeners()
	{
		return this.listeners;
	}
	
	/**
	 * Builds a new list, so changes to the result do not affect the registered listeners.
	 */
	public ArrayList<DisplayedDocumentChangeListener> getAllListeners(DisplayedDocumentChangeListener.Type type)
	{
		ArrayList<DisplayedDocumentChangeListener> list = new ArrayList<DisplayedDocumentChangeListener>();
		for(int index=0; index<this.getNumberOfListeners();index++)
		{
			if(this.getListenerAtIndex(index).getType().equals(type))
			{
				list.add(this.getListenerAtIndex(index));
			}
		}		
		return list;
	}
	
	public ArrayList<DisplayedDocumentChangeListener> getAllListeners(Class<?> triggeredFrom)
	{
		ArrayList<DisplayedDocumentChangeListener> list = new ArrayList<DisplayedDocumentChangeListener>();
		for(int index=0; index<this.getNumberOfListeners();index++)
		{
			if(this.getListenerAtIndex(index).isAddedFrom().equals(triggeredFrom))
			{
				list.add(this.getListenerAtIndex(index));
			}
		}		
		return list;
	}
	
	public ArrayList<DisplayedDocumentChangeListener> getAllListeners(Class<?> triggeredFrom, DisplayedDocumentChangeListener.Type type)
	{
		ArrayList<DisplayedDocumentChangeListener> list = new ArrayList<DisplayedDocumentChangeListener>();
		for(int index=0; index<this.getNumberOfListeners();index++)
		{
			if(this.getListenerAtIndex(index).isAddedFrom().equals(triggeredFrom) && 
					this.getListenerAtIndex(index).getType().equals(type))
			{
				list.add(this.getListenerAtIndex(index));
			}
		}		
		return list;
	}
	
	/**
	 * Each helper holds the lock only for its own call; the public loops above do not keep the
	 * lock between iterations.
	 */
	private synchronized int getNumberOfListeners()
	{
		return this.listeners.size();
	}
	
	private synchronized DisplayedDocumentChangeListener getListenerAtIndex(int index)
	{
		return this.listeners.get(index);
	}
	
	private synchronized void addNewListener(DisplayedDocumentChangeListener listener)
	{
		this.listeners.add(listener);
	}
	
	private synchronized void removeAListener(DisplayedDocumentChangeListener listener)
	{
		this.listeners.remove(listener);
	}
	
	private synchronized void removeListenerAtIndex(int index)
	{
		this.listeners.remove(index);
	}
	
	private synchronized  void removeAllListeners()
	{
		this.listeners.clear();
	}
}
