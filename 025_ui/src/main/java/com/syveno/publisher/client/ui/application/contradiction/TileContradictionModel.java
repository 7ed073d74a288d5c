/*
 * Keeps an ordered list of tile contradictions and tells listeners through property-change events
 * when one is added or when the list is cleared. The first contradiction in the list drives
 * solving, and it also supplies the message, tile and dialog type that callers get back.
 * areMultipleContradictionsPresent decides whether a combined warning applies. It compares the
 * contradiction count with the number of selected documents, and through
 * areContradictionsDifferent and sameValueInDocs it checks whether all contradictions share one
 * class and whether the selected documents share the media values that class depends on. Callers
 * must add at least one contradiction before using the first-element accessors.
 */
package com.syveno.publisher.client.ui.application.contradiction;

import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.ui.application.SettingsEditorContext;
import com.syveno.publisher.client.ui.application.contradiction.type.FoldAndMediaSizeAndTypeContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.FoldAndMediaSizeContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.FoldAndMediaTypeContradiction;
import com.syveno.publisher.client.ui.application.contradiction.type.TileContradiction;
import com.syveno.publisher.client.ui.application.model.AbstractObservableModel;
import com.syveno.publisher.client.ui.composition.edition.tiles.SettingTile;
import com.syveno.publisher.client.ui.composition.edition.tiles.WarningDialog;
import com.syveno.publisher.client.ui.model.DocumentModel;

import java.util.ArrayList;
import java.util.List;

public class TileContradictionModel extends AbstractObservableModel
{
	/**
	 * Event name fired by addWarning, with the added contradiction as the new value.
	 */
	public static final String TILE_CONTRADICTIONS_ADDED = "TileContradictionsAdded";
	/**
	 * Event name fired by clear, with null as both the old and the new value.
	 */
	public static final String TILE_CONTRADICTIONS_CLEARED = "TileContradictionsCleared";

	/**
	 * Insertion order matters, because index 0 is the contradiction that is solved and displayed.
	 */
	private final List<TileContradiction> contradictions = new ArrayList<>();

	public TileContradictionModel()
	{
		super();
	}

	public void addWarning(TileContradiction contradiction)
	{
		contradictions.add(contradiction);
		// An old value of null means PropertyChangeSupport never treats this as an unchanged
		// value, so every addition reaches listeners.
		changeSupport.firePropertyChange(TILE_CONTRADICTIONS_ADDED, null, contradiction);
	}

	public void solveContradiction()
	{	
		// Only the first contradiction is solved, and an empty list throws
		// IndexOutOfBoundsException.
		contradictions.get(0).solveContradiction();
	}

	public void clear()
	{
		// Each tile's warning flag is reset before the list is emptied; clearing first would leave
		// the tiles marked.
		for(TileContradiction c : contradictions)
		{
			c.clearTileWarning();
		}
		contradictions.clear();
		// Both values are null, yet PropertyChangeSupport still fires, because it suppresses only
		// equal non-null values.
		changeSupport.firePropertyChange(TILE_CONTRADICTIONS_CLEARED, null, null);
	}

	public List<TileContradiction> getContradictions()
	{
		// Returns the live list, so changes made by a caller alter the model without firing any
		// event.
		return contradictions;
	}

	public boolean areMultipleContradictionsPresent()
	{
		int numberOfContradictions = contradictions.size();
		// An empty list is never a multiple case.
		if(numberOfContradictions > 0)
		{
			DocumentModel documentModel = SettingsEditorContext.getInstance().getDocumentModel();
			
			if (documentModel == null)
			{
				// Without a document model there is no selection to compare against, so no
				// combined warning is reported.
				return false;
			}
			
			int numberOfSelectedDocuments = documentModel.getSelectedDocumentArray().length;
			// The && is evaluated before ?:, so areContradictionsDifferent runs only when there
			// are at least two contradictions.
			boolean multipleAndDifferent = numberOfContradictions > 1 && areContradictionsDifferent() ? true : false;
			boolean isMultipleSelection = numberOfSelectedDocuments > 1 ? true : false;
			// True when some selected documents have no matching contradiction, judged purely by
			// the counts.
			boolean areSelectedDocsWithoutConradiction = numberOfContradictions != numberOfSelectedDocuments ? true : false;
			
			// For example, 1 contradiction with 3 selected documents gives true through the second
			// term. 2 contradictions of the same class over 2 documents with equal media values
			// give false.
			return  multipleAndDifferent || (isMultipleSelection && areSelectedDocsWithoutConradiction) ? true : false;
			
		}
		
		return false;
	}

	public SettingTile getContradictionTile()
	{
		// Casts the first warned tile of the first contradiction, so it depends on that list being
		// non-empty.
		return (SettingTile) contradictions.get(0).getTilesInWarning().get(0);
	}

	public String getWarningMessage()
	{
		return contradictions.get(0).getWarningMessage();
	}

	public WarningDialog.WarningType getWarningType()
	{
		return contradictions.get(0).getType();
	}

	public String getMultipleWarningMessage(boolean connectedToiPF)
	{
		return contradictions.get(0).getMultipleWarningMessage(connectedToiPF);
	}

	/*
	 * Checks whether any two contradictions are of different type
	 * Checks whether the two contradictions of same type have different mediaSize dependent options
	 */
	private boolean areContradictionsDifferent()
	{
		// isInstance also counts subclasses of the first contradiction's class as the same type.
		Class<? extends TileContradiction> firstContradictionType = contradictions.get(0).getClass();
		int sameInstanceFound = 0;
		for(TileContradiction contradiction : contradictions) 
		{
			if(firstContradictionType.isInstance(contradiction)) {
				sameInstanceFound++;
			}
			
		}
		
		
		// Differences are reported when some contradiction is not of the first one's type, or when
		// the documents' media values differ.
		return sameInstanceFound != contradictions.size() || !sameValueInDocs() ? true : false;

	}

	/**
	 * Checks whether the contradictions of same type also have the same value in each document, depending on the contradiction type
	 * FoldAndMediaType - checks mediaType
	 * FoldAndMediaSize - checks mediaSize
	 * FoldAndMediaSizeAndType - checks mediaSize and mediaType
	 * 
	 * @return true if all documents have the same value for the contradiction type, false otherwise
	 */
	private boolean sameValueInDocs()
	{
		
		// Uses exact class equality, unlike the isInstance test in areContradictionsDifferent.
		Class<? extends TileContradiction> firstContradictionType = contradictions.get(0).getClass();
		
		if(firstContradictionType == FoldAndMediaTypeContradiction.class) 
		{
			DocumentModel documentModel = SettingsEditorContext.getInstance().getDocumentModel();
			// The selected document's media type is the reference value that the array entries
			// from index 1 onward are compared against.
			MediaType mediaType = documentModel.getSelectedDocument().getPrintSpecification().getMediaSpecification().getMediaSelection().getMediaType();
			
			for(int i = 1; i < documentModel.getSelectedDocumentArray().length; i++)
			{
				if(mediaType != documentModel.getSelectedDocumentArray()[i].getPrintSpecification().getMediaSpecification().getMediaSelection().getMediaType())
					return false;
			}
		}
		else if(firstContradictionType == FoldAndMediaSizeContradiction.class)
		{
			DocumentModel documentModel = SettingsEditorContext.getInstance().getDocumentModel();
			// Media size is read with the same true argument on both sides of the comparison.
			MediaSize mediaSize = documentModel.getSelectedDocument().getPrintSpecification().getMediaSpecification().getMediaSelection().getMediaSize(true);
			
			for(int i = 1; i < documentModel.getSelectedDocumentArray().length; i++)
			{
				if(mediaSize != documentModel.getSelectedDocumentArray()[i].getPrintSpecification().getMediaSpecification().getMediaSelection().getMediaSize(true))
					return false;
			}
		}
		else if(firstContradictionType == FoldAndMediaSizeAndTypeContradiction.class)
		{
			DocumentModel documentModel = SettingsEditorContext.getInstance().getDocumentModel();
			// This type depends on both values, so a mismatch in either one stops the check.
			MediaSize mediaSize = documentModel.getSelectedDocument().getPrintSpecification().getMediaSpecification().getMediaSelection().getMediaSize(true);
			MediaType mediaType = documentModel.getSelectedDocument().getPrintSpecification().getMediaSpecification().getMediaSelection().getMediaType();
			
			for(int i = 1; i < documentModel.getSelectedDocumentArray().length; i++)
			{
				if(mediaSize != documentModel.getSelectedDocumentArray()[i].getPrintSpecification().getMediaSpecification().getMediaSelection().getMediaSize(true) ||
					mediaType != documentModel.getSelectedDocumentArray()[i].getPrintSpecification().getMediaSpecification().getMediaSelection().getMediaType())
					return false;
			}
		}
		
		// Also reached for any other contradiction class, and when fewer than two documents are
		// selected.
		return true;
	}
}
