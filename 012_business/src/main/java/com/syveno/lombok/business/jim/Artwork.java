/*
 * Wraps a DataSource as an artwork whose identity is that source: equals and hashCode both
 * delegate to it, so two artworks built on equal sources act as one key, as Job.getArtworks relies
 * on.
 */
package com.syveno.lombok.business.jim;

import com.syveno.lombok.access.DataSource;

import java.io.Serializable;

public class Artwork implements Serializable {

	public Artwork(DataSource source) {
		this.source = source;
	}

	public DataSource getSource() {
		return source;
	}

	@Override
	public boolean equals(Object object) {
		boolean equals = object instanceof Artwork;
		if (object == this) {

			equals = true;

		} else if(object instanceof Artwork) {

			Artwork artwork = (Artwork) object;
			equals = artwork.source.equals(source);

		} else {

			equals = false;

		}

		return equals;
	}

	@Override
	public int hashCode() {
		return source.hashCode();
	}

	private DataSource source;

}
