package com.syveno.publisher.client.ui.application.settings.model;

import com.syveno.lombok.business.resources.Media;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * Generics-based model for media lists.
 * It's sorted itself according to the <code>Comparator</code> provided in the constructor.
 *
 * @param <T> The Class of the Media object stored in the model.
 */
public class MediaComboBoxModel<T extends Media> extends DefaultComboBoxModel {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("unchecked")
	public MediaComboBoxModel(T[] mediaIdentifiers, Comparator<T> sorter) {

		// Sorts the caller's array in place, so the caller's array keeps the new order. Items are
		// added afterwards, so the combo box lists them in sorter order.
		Arrays.sort(mediaIdentifiers, sorter);

		for (T val : mediaIdentifiers) {

			addElement(val);
		}
	}

	public MediaComboBoxModel(Vector<T> vector, Comparator<T> sorter) {

		// Sorts the caller's vector in place before adding, as the array constructor does.
		Collections.sort(vector, sorter);

		for (T val : vector) {

			addElement(val);
		}

	}

	public MediaComboBoxModel() {
		super();
	}
}
