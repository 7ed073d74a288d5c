/*
 * Builds the file name filters that a printer supports by default. A static table pairs each
 * emulation with a fixed Filter that has a translated name and extension patterns. For a given
 * printer, the constructor keeps only the table entries whose emulation appears in that printer's
 * server configuration and passes them to FileFilters, which keys them by id. getFilters hands out
 * copies, so the shared table entries are never changed through a caller.
 */
package com.syveno.publisher.client.ui.application.preferences.settingscontent.model;

import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.settings.Emulation;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.util.ArrayList;
import java.util.List;

public class DefaultFileFilters extends FileFilters {

	// List of factory filters.
	private static final EmulationFilter[] FACTORY_EMULATION_FILTERS;
	static {
		TranslationUtilities resources = TranslationUtilities.getInstance();

		// Ids are handed out from 0 in table order, so the twelve entries get ids 0 to 11; each
		// Filter constructor also raises Filter.LAST_ID, which ends at 11.
		int id = 0;
		// HPGL2 appears twice: once under its emulation name and once under the HP-RTL resource
		// name with only *.rtl, so a printer that supports HPGL2 gets both filters.
		FACTORY_EMULATION_FILTERS = new EmulationFilter[] {
			new EmulationFilter(
				Emulation.CALCOMP,
				new Filter(id++, TranslationUtilities.formatEmulation(Emulation.CALCOMP.getSettingValue()), new String[] { "*.cc", "*.cpp", "*.906", "*.907", "*.951", "*.crf", "*.pci" })
			),
	
			new EmulationFilter(
				Emulation.CALS,
				new Filter(id++, TranslationUtilities.formatEmulation(Emulation.CALS.getSettingValue()), new String[] { "*.cal", "*.cls" })
			),

			new EmulationFilter(
				Emulation.HPGL,
				new Filter(id++, TranslationUtilities.formatEmulation(Emulation.HPGL.getSettingValue()), new String[] { "*.hp", "*.hpg", "*.hgl", "*.hpgl" })
			),

			new EmulationFilter(
				Emulation.HPGL2,
				new Filter(id++, TranslationUtilities.formatEmulation(Emulation.HPGL2.getSettingValue()), new String[] { "*.hp2", "*.plt", "*.prn" })
			),

			new EmulationFilter(
				Emulation.PS,
				new Filter(id++, TranslationUtilities.formatEmulation(Emulation.PS.getSettingValue()), new String[] { "*.ps", "*.ps2", "*.eps" })
			),

			new EmulationFilter(
				Emulation.HPGL2,
				new Filter(id++, resources.toString("GenericResource.HP-RTL"), new String[] { "*.rtl" })
			),

			new EmulationFilter(
				Emulation.TIFF,
				new Filter(id++, TranslationUtilities.formatEmulation(Emulation.TIFF.getSettingValue()), new String[] { "*.tif" })
			),

			new EmulationFilter(
				Emulation.NIRS,
				new Filter(id++, TranslationUtilities.formatEmulation(Emulation.NIRS.getSettingValue()), new String[] { "*.nir", "*.nif" })
			),
			
			new EmulationFilter(
				Emulation.PDF,
				new Filter(id++, TranslationUtilities.formatEmulation(Emulation.PDF.getSettingValue()), new String[] { "*.pdf" })
			),
			
			new EmulationFilter(
				Emulation.DWF,
				new Filter(id++, TranslationUtilities.formatEmulation(Emulation.DWF.getSettingValue()), new String[] { "*.dwf" })
			),
			
			new EmulationFilter(
				Emulation.JPEG,
				new Filter(id++, TranslationUtilities.formatEmulation(Emulation.JPEG.getSettingValue()), new String[] { "*.jpg", "*.jpeg" })
			),
			
			new EmulationFilter(
				Emulation.C4,
				new Filter(id++, TranslationUtilities.formatEmulation(Emulation.C4.getSettingValue()), new String[] { "*.c4" })
			)

		};

		// Store id of last default filter.
		LAST_DEFAULT_ID = id;
	}

	/**
	 * Returns a copy of current default filters.
	 * @return
	 * 	A copy of the filters.
	 */
	@Override
	public Filter[] getFilters() {
		// The superclass map holds the same Filter objects as the static table, so each one is
		// cloned; Filter.clone copies the name and the extensions array, which keeps edits away
		// from the factory filters.
		Filter[] filters = super.getFilters();
		int nFilters = filters.length;
		Filter[] clonedFilters = new Filter[nFilters];
		for (int i = 0; i < nFilters; ++i) {
			clonedFilters[i] = (Filter)filters[i].clone();
		}

		return clonedFilters;
	}
	

	/**
	 * Set in the static block to the final counter value, 12, which is one past the highest
	 * default id, 11.
	 */
	public static final int LAST_DEFAULT_ID;

	/**
	 * Constructor.
	 * The list of filters includes only default filters.
	 */
	public DefaultFileFilters(String printerName) {
		// Needs a context for printerName from PublisherContextManager, whose server configuration
		// decides which emulations appear.
		super(getFiltersFromContext(printerName));
	}

	/**
	 * Retrieves list of default filters supported by current printer.
	 */
	private static Filter[] getFiltersFromContext(String printerName) {
		List<Filter> list = new ArrayList<Filter>();

		// Get list of supported emulations from server configuration of current printer.
		ServerConfiguration configuration = PublisherContextManager.getInstance(printerName).getServerConfiguration();
		// Follows the order of the supported emulations and skips emulations that have no table
		// entry; an empty list gives an empty array. If an emulation is listed twice, its filter
		// is added twice, but FileFilters keys filters by id, so only one copy is kept.
		for (Emulation emulation : configuration.getSupportedEmulations()) {
			// Search emulation in list of default file name filters.
			for (EmulationFilter description: FACTORY_EMULATION_FILTERS) {
				if (description.emulation.equals(emulation)) {
					// Insert filter.
					list.add(description.filter);
				}
			}
		}

		return list.toArray(new Filter[list.size()]);
	}


	// Internal class used to associate an emulation with a file name filter.
	private static class EmulationFilter {
		/**
		 * Pairs an emulation with its filter; one emulation may have several pairs, as HPGL2 does.
		 */
		public final Emulation emulation;
		public final Filter filter;

		public EmulationFilter(Emulation emulation, Filter filter) {
			this.emulation = emulation;
			this.filter = filter;
		}
	}
}
