/*
 * Copies, from a composed document, the canonical path of its source and its cropped and split
 * flags into a serializable object, so that a drag-and-drop transfer can carry them; getFile
 * rebuilds a File from the stored path.
 */
package com.syveno.publisher.client.logic.composition;

import com.syveno.publisher.client.data.composition.ComposedDocument;

import java.io.File;
import java.io.Serializable;

import javafx.scene.input.DataFormat;

public class DragAndDropFileWrapper implements Serializable{

	private static final long serialVersionUID = 1L;

	/** Clipboard format of the map of canonical path to wrapper dragged out of a job. */
	public static final DataFormat FILES_FOR_DND = new DataFormat("application/x-publisher-files-for-dnd");

	private String path;
	private boolean isCropped;
	private boolean isSplitted;

	/**
	 * All three values are read once, here, so later changes to the document do not reach the
	 * wrapper.
	 */
	public DragAndDropFileWrapper(ComposedDocument composedDoc){
		this.path=composedDoc.getDocumentSource().getCanonicalPath();
		this.isCropped=composedDoc.isCroppedDocument();
		this.isSplitted=composedDoc.isPartOfMultipagePdf();
	}

	public File getFile(){
		return new File(path);
	}

	public boolean isCropped(){
		return isCropped;
	}

	public boolean isSpplitted(){
		return isSplitted;
	}
}
