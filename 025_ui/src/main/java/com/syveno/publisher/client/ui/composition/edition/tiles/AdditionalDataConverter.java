/*
 * Converts both ways between a print profile and additional-context data. Toward a profile it
 * takes a profile to copy, and toward data a printer name and optionally a map of differing
 * values.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles;

import com.syveno.publisher.client.data.template.PrintProfile;

import java.util.Map;

public interface AdditionalDataConverter {
	public PrintProfile convertToPrintProfile(AdditionalContextData data, PrintProfile printProfileToCopy);
	public AdditionalContextData convertToAdditionalData(PrintProfile printProfile, String printerName);
	public AdditionalContextData convertToAdditionalData(PrintProfile printProfile, Map<String, String> differentValuesMap, String printerName);

}
