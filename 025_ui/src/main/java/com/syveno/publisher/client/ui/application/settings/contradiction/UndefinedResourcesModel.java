package com.syveno.publisher.client.ui.application.settings.contradiction;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.ui.application.contradiction.type.ContradictionType;
import com.syveno.publisher.client.ui.application.model.AbstractObservableModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the documents and templates that have contradictions; the linked maps keep them in
 * insertion order.
 */
@SuppressWarnings("LineLength")
public class UndefinedResourcesModel extends AbstractObservableModel {

	/** Document-Contradictions map */
	private Map<ComposedDocument, List<ContradictionType>> contradictionsPerDocument = new LinkedHashMap<>();

	private List<Integer> documentIndexList = new ArrayList<>();

	/** List of contradictions on template */
	private Map<Template, List<ContradictionType>> templateContradictions = new LinkedHashMap<>();

	/** Notification */
	public static final String UNDEFINED_RESOURCE_CONTRADICTIONS_ADDED = "UndefinedResourceContradictionsAdded";
	public static final String UNDEFINED_RESOURCE_CONTRADICTIONS_CLEARED = "UndefinedResourceContradictionsCleared";

	private String lastActionTag = "";

	/**
	 * add document to list of contradictions.
	 * 
	 * @param composedJob
	 *            the job containing the document
	 * @param composedDocument
	 *            the document with contradictions
	 * @param types
	 *            List of contradictions
	 */
	public void addDocumentContradiction(ComposedJob composedJob, ComposedDocument composedDocument,
			List<ContradictionType> types) {
		// Replaces any earlier list for the same document; a null document is stored but adds no
		// index.
		contradictionsPerDocument.put(composedDocument, types);
		if (composedDocument != null){
			fillDocumentIndexList(composedJob);
		}
		// The old value is null, so listeners are notified on every call.
		changeSupport.firePropertyChange(UNDEFINED_RESOURCE_CONTRADICTIONS_ADDED, null, types);
	}

	/**
	 * Counts documents with contradictions only; template contradictions are not included.
	 */
	public int getNumberOfContradictions() {

		return contradictionsPerDocument.size();
	}

	private void fillDocumentIndexList(ComposedJob composedJob){
		List<ComposedDocument> docList = composedJob.getCompositionQueue().documentList();
		documentIndexList.clear();
		for (ComposedDocument doc : contradictionsPerDocument.keySet()){
			// indexOf gives -1 for a document that is not in the composition queue.
			documentIndexList.add(docList.indexOf(doc));
		}
	}

	public int[] getDocumentIndexes(){
		int[] indexes = new int[documentIndexList.size()];
		int counter = 0;
		for (Integer i : documentIndexList) {
			indexes[counter++] = i;
		}
		return indexes;
	}
	/**
	 * returns list of document with contradictions.
	 * @return documentsWithContradictions
	 */
	public Set<ComposedDocument> getDocumentsWithContradictions() {
		// Returns the map's live key view, so changes made through it change this model.
		return contradictionsPerDocument.keySet();
	}

	/**
	 * returns list of contradiction to the document.
	 * @param doc the document
	 * @return List of contradictions
	 */
	public List<ContradictionType> getContradictionsOnDocument(ComposedDocument doc) {
		return contradictionsPerDocument.get(doc);
	}

	public String getLastActionTag() {
		return lastActionTag;
	}

	public void setLastActionTag(String lastActionTag) {
		this.lastActionTag = lastActionTag;
	}

	/**
	 * clear all contradictions.
	 */
	public void clear() {
		// All three collections are reset together and a single cleared event is fired afterwards.
		contradictionsPerDocument.clear();
		templateContradictions.clear();
		documentIndexList.clear();
		changeSupport.firePropertyChange(UNDEFINED_RESOURCE_CONTRADICTIONS_CLEARED, null, null);
	}

	/**
	 * return if there is any contradictions.
	 * @return true, if neither documents nor templates have contradictions
	 */
	public boolean isEmpty() {
		return contradictionsPerDocument.isEmpty() && templateContradictions.isEmpty();
	}

	/**
	 * check if any document exists with contradictions
	 * 
	 * @return true, if any document has contradictions
	 */
	public boolean hasErrorsOnDocuments() {
		return !contradictionsPerDocument.isEmpty();
	}

	public boolean hasErrorsInTemplate() {
		return !templateContradictions.isEmpty();
	}

	/**
	 * Add template to list of contradiction
	 * @param template the Template
	 * @param contradictions the list of contradictions
	 */
	public void addTemplateContradiction(Template template, List<ContradictionType> contradictions) {
		templateContradictions.put(template, contradictions);
		changeSupport.firePropertyChange(UNDEFINED_RESOURCE_CONTRADICTIONS_ADDED, null, contradictions);
	}

	public List<ContradictionType> getTemplateContradictions(Template template) {
		return templateContradictions.get(template);
	}

	public List<ContradictionType> getTemplateContradictions() {
		return templateContradictions.get(getTemplateInContradiction());
	}

	public boolean hasContradictionsOnTemplate(Template template) {
		return templateContradictions.containsKey(template);
	}

	public Template getTemplateInContradiction() {
		Template template = null;
		if (!templateContradictions.isEmpty()) {
			// Because the map keeps insertion order, this returns the template added first.
			template = templateContradictions.keySet().iterator().next();
		}
		return template;
	}

}
