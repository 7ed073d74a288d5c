/*
 * Models a document as an ordered list of artworks with its own print specification and copy
 * count. Like Delivery, it offers index-based edits, plus artworkList, a live view forwarding to
 * them, and toArtworkSet for a duplicate-free copy.
 */
package com.syveno.lombok.business.jim;

import com.syveno.lombok.business.settings.SettingPool;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Document implements Serializable {
	public Document() {
	}

	public void addArtwork(final Artwork element) {
		artworks.add(element);
	}

	/**
	 * Removes the first artwork whose source equals that of element.
	 */
	public void removeArtwork(final Artwork element) {
		artworks.remove(element);
	}

	public void addArtwork(final int index, final Artwork element) {
		artworks.add(index, element);
	}

	public Artwork removeArtwork(final int index) {
		return artworks.remove(index);
	}

	public int indexOf(final Artwork element) {
		return artworks.indexOf(element);
	}

	public Artwork setArtwork(final int index, final Artwork element) {
		return artworks.set(index, element);
	}

	public Artwork getArtwork(final int index) {
		return artworks.get(index);
	}

	public int getArtworkCount() {
		return artworks.size();
	}

	public List<Artwork> artworkList() {
		// Null elements in set or add raise IllegalArgumentException; reads and size come from the
		// current backing list on each call.
		return new AbstractList<Artwork>() {
			@Override
			public Artwork get(final int index) {
				return Document.this.getArtwork(index);
			}

			@Override
			public int size() {
				return Document.this.getArtworkCount();
			}

			@Override
			public Artwork set(final int index, final Artwork element) {
				if (element instanceof Artwork) {
					return Document.this.setArtwork(index, element);
				}
				throw new IllegalArgumentException();
			}

			@Override
			public void add(final int index, final Artwork element) {
				if (element instanceof Artwork) {
					Document.this.addArtwork(index, element);
				} else {
					throw new IllegalArgumentException();
				}
			}

			@Override
			public Artwork remove(final int index) {
				return Document.this.removeArtwork(index);
			}
		};
	}

	/**
	 * Duplicates are judged by Artwork.equals, that is by source; the first occurrence keeps its
	 * place, so sources A, B, A give {A, B}.
	 */
	public Set<Artwork> toArtworkSet() {
		final Set<Artwork> artworkSet = new LinkedHashSet<Artwork>();
		artworkSet.addAll(artworks);
		return artworkSet;
	}

	public void setPrintSpecification(final SettingPool printSpec) {
		this.printSpec = printSpec;
	}

	public SettingPool getPrintSpecification() {
		return printSpec;
	}

	public void setAmount(final int amount) {
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	private List<Artwork> artworks = new ArrayList<Artwork>();
	/**
	 * Each document starts with its own empty SettingPool and one copy.
	 */
	private SettingPool printSpec = new SettingPool();
	private int amount = 1;
}
