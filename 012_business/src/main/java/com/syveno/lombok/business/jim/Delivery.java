/*
 * Holds one delivery of a job: an ordered list of documents plus print options (copy count,
 * collate flag, destination, name, directory name). Documents can be changed by index or by
 * element directly, or through documentList, a live List view whose operations forward to these
 * methods, so either route changes the same backing list.
 */
package com.syveno.lombok.business.jim;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class Delivery implements Serializable {

	public void addDocument(final Document element) {
		documents.add(element);
	}

	/**
	 * Removes only the first entry equal to element; Document keeps Object identity equality, so a
	 * different but similar document is not removed.
	 */
	public void removeDocument(final Document element) {
		documents.remove(element);
	}

	public void addDocument(final int index, final Document element) {
		documents.add(index, element);
	}

	public Document removeDocument(final int index) {
		return documents.remove(index);
	}

	public int indexOf(final Document element) {
		return documents.indexOf(element);
	}

	public Document setDocument(final int index, final Document element) {
		return documents.set(index, element);
	}

	public Document getDocument(final int index) {
		return documents.get(index);
	}

	public int getDocumentCount() {
		return documents.size();
	}

	/**
	 * set and add reject null with IllegalArgumentException, since instanceof is false for null;
	 * removal by element or through an iterator ends in remove(int), so it also reaches the
	 * backing list.
	 */
	public List<Document> documentList() {
		return new AbstractList<Document>() {
			@Override
			public Document get(final int index) {
				return Delivery.this.getDocument(index);
			}

			@Override
			public int size() {
				return Delivery.this.getDocumentCount();
			}

			@Override
			public Document set(final int index, final Document element) {
				if (element instanceof Document) {
					return Delivery.this.setDocument(index, element);
				}
				throw new IllegalArgumentException();
			}

			@Override
			public void add(final int index, final Document element) {
				if (element instanceof Document) {
					Delivery.this.addDocument(index, element);
				} else {
					throw new IllegalArgumentException();
				}
			}

			@Override
			public Document remove(final int index) {
				return Delivery.this.removeDocument(index);
			}
		};
	}

	public void setAmount(final int amount) {
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	public void setCollate(final boolean collate) {
		this.collate = collate;
	}

	public boolean getCollate() {
		return collate;
	}

	public void setDestination(final Destination destination) {
		this.destination = destination;
	}

	public void setName(final String name) {
		this.deliveryName = name;
	}

	public Destination getDestination() {
		return destination;
	}

	public String getName() {
		return deliveryName;
	}

	public void setDirectoryName(final String directoryName) {
		this.directoryName = directoryName;
	}

	public String getDirectoryName() {
		return directoryName;
	}

	/**
	 * The capacity of 100 only presizes the array; the list starts empty.
	 */
	private List<Document> documents = new ArrayList<Document>(100);
	/**
	 * Defaults are one copy, collated; destination and directory name stay null until set.
	 */
	private int amount = 1;
	private boolean collate = true;
	private Destination destination = null;
	private String deliveryName;
	private String directoryName = null;
}
