/*
 * Top of the job model: a named, owned job with notes, accounting settings and an
 * insertion-ordered set of deliveries, each holding documents that hold artworks. getArtworks and
 * dump both walk that tree through deliverySet, documentList and artworkList. getArtworks gathers
 * the distinct artworks, and dump logs the job name, counters and source paths when debug logging
 * is on for this job.
 */
package com.syveno.lombok.business.jim;

import com.syveno.lombok.access.DataSource;
import com.syveno.lombok.business.settings.Setting;
import com.syveno.lombok.business.types.User;
import com.syveno.util.Log;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Job implements Serializable {

	public void setOwner(final User owner) {
		this.mOwner = owner;
	}

	public User getOwner() {
		return mOwner;
	}

	public void setName(final String name) {
		this.mName = name;
	}

	public String getName() {
		return mName;
	}

	public void setNotes(final String notes) {
		this.mNotes = notes;
	}

	public String getNotes() {
		return mNotes;
	}

	public void setAccountingSettings(final Setting[] accountingSettings) {
		mAccountingSettings = accountingSettings;
	}

	/**
	 * Returns the stored array itself, so callers' edits to its elements change this job.
	 */
	public Setting[] getAccountingSettings() {
		return mAccountingSettings;
	}

	/**
	 * Delivery keeps identity equality, so adding the same instance twice has no effect, while two
	 * separate deliveries are both kept.
	 */
	public void addDelivery(final Delivery element) {
		mDeliveries.add(element);
	}

	public void removeDelivery(final Delivery element) {
		mDeliveries.remove(element);
	}

	public boolean containsDelivery(final Delivery element) {
		return mDeliveries.contains(element);
	}

	/**
	 * Keys and values are the same artwork; since Artwork equality follows its source, artworks
	 * sharing a source across documents or deliveries end in one entry, whose key is the first one
	 * met and whose value the last. A null artwork makes Hashtable.put throw NullPointerException.
	 */
	public Hashtable<Artwork, Artwork> getArtworks() {
		final Hashtable<Artwork, Artwork> artworks = new Hashtable<Artwork, Artwork>();

		final Set<Delivery> set = deliverySet();
		final Iterator<Delivery> iterator = set.iterator();
		while (iterator.hasNext()) {
			final Delivery delivery = iterator.next();

			final List<Document> list = delivery.documentList();

			final Iterator<Document> deliveryIterator = list.iterator();
			while (deliveryIterator.hasNext()) {

				final Document document = deliveryIterator.next();
				final Iterator<Artwork> documentIterator = document.artworkList().iterator();
				while (documentIterator.hasNext()) {
					final Artwork artwork = documentIterator.next();
					artworks.put(artwork, artwork);
				}
			}
		}
		return artworks;
	}

	public int getDeliveryCount() {
		return mDeliveries.size();
	}

	public Set<Delivery> deliverySet() {
		// Live view: size and iteration come straight from mDeliveries, so removal through its
		// iterator deletes deliveries; add rejects null with IllegalArgumentException.
		return new AbstractSet<Delivery>() {
			@Override
			public int size() {
				return Job.this.getDeliveryCount();
			}

			@Override
			public Iterator<Delivery> iterator() {
				return Job.this.mDeliveries.iterator();
			}

			@Override
			public boolean add(final Delivery element) {
				if (element instanceof Delivery) {
					return Job.this.mDeliveries.add(element);
				}
				throw new IllegalArgumentException();
			}
		};
	}

	public void dump() {
		final Set<Delivery> set = deliverySet();
		final Iterator<Delivery> iterator = set.iterator();
		// Debug mode is read once and holds for the whole walk; i and j advance only when logging,
		// and j restarts at zero for each delivery.
		final boolean isDebugMode = Log.isDebugMode(this);
		if (isDebugMode) {
			Log.logDebug(this, "Job Name : " + getName());
		}
		int i = 0;
		while (iterator.hasNext()) {
			final Delivery delivery = iterator.next();

			if (isDebugMode) {
				Log.logDebug(this, "delivery" + i++);
			}
			final List<Document> list = delivery.documentList();

			final Iterator<Document> deliveryIterator = list.iterator();
			int j = 0;
			while (deliveryIterator.hasNext()) {

				final Document document = deliveryIterator.next();

				if (isDebugMode) {
					Log.logDebug(this, "document" + j++);
				}
				final Iterator<Artwork> documentIterator = document.artworkList().iterator();
				while (documentIterator.hasNext()) {
					final Artwork artwork = documentIterator.next();

					final DataSource source = artwork.getSource();

					if (isDebugMode) {
						Log.logDebug(this, "source path: " + source.getCanonicalPath());
					}

				}
			}
		}
	}

	private String mName = "";
	private Set<Delivery> mDeliveries = new LinkedHashSet<Delivery>();
	private User mOwner = null;
	private String mNotes = "";
	private Setting[] mAccountingSettings = new Setting[0];

	private static final long serialVersionUID = 1L;
}
