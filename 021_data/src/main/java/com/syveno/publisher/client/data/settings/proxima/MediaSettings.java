/*
 * Keeps a queue's media settings in a ConstrainedSettings and converts them to and from a
 * MediaSelection, using a media catalogue to resolve identifiers into media objects. The factory
 * methods narrow the queue's capabilities manager to the media identifiers and wrap it; the copy
 * constructor reuses the catalogue and builds a new ConstrainedSettings from the source's
 * settings. loadSettings reads the SETTINGS subset from a pool, and saveSettings first writes a
 * selection into the settings through exportMediaSelection and then stores them.
 * importMediaSelection reads the stored values back in one of three selection modes and falls back
 * to the catalogue's first media when no consistent selection can be built.
 */
package com.syveno.publisher.client.data.settings.proxima;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.ConstrainedSettings;
import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.Media;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.OrientedCutSheet;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.resources.ManualCutSheet;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.settings.MediaSelection;

/**
 * Holds the media settings through a {@link ConstrainedSettings} and keeps a reference to the
 * media catalogue. A {@link MediaSelection} can be built from the current settings
 * ({@link #importMediaSelection()}) and a media selection can be written into the settings
 * ({@link #exportMediaSelection(MediaCatalogue, MediaSelection)}).
 */
public class MediaSettings
{
	// Construction

	public static final MediaSettings createMediaSettings(QueueCapabilities queueCapabilities)
	{
		MediaCatalogue mediaCatalogue = queueCapabilities.getMediaCatalogue();
		CapabilitiesManager capabilities = queueCapabilities.getCapabilitiesManager();
		// Derives the manager from OPTIONS_AND_SETTINGS; because OPTIONS is empty, these are
		// exactly the nine SETTINGS identifiers.
		CapabilitiesManager mediaCapabilities = capabilities.deriveManager(OPTIONS_AND_SETTINGS);
		return new MediaSettings(mediaCatalogue, mediaCapabilities);
	}

	/**
	 * Same steps as createMediaSettings, except the instance is an IpfMediaSettings, which callers
	 * receive typed as a MediaSettings.
	 */
	public static MediaSettings createIpfMediaSettings(QueueCapabilities queueCapabilities)
	{
		MediaCatalogue mediaCatalogue = queueCapabilities.getMediaCatalogue();
		CapabilitiesManager capabilities = queueCapabilities.getCapabilitiesManager();
		CapabilitiesManager mediaCapabilities = capabilities.deriveManager(OPTIONS_AND_SETTINGS);
		return new IpfMediaSettings(mediaCatalogue, mediaCapabilities);
	}

	public static final MediaSettings createCopy(MediaSettings mediaSettings)
	{
		return new MediaSettings(mediaSettings);
	}

	protected MediaSettings(MediaCatalogue mediaCatalogue, CapabilitiesManager mediaCapabilities)
	{
		this.mediaCatalogue = mediaCatalogue;
		this.settings = new ConstrainedSettings(mediaCapabilities);
	}

	protected MediaSettings(MediaSettings mediaSettings)
	{
		this.mediaCatalogue = mediaSettings.mediaCatalogue;
		// The catalogue reference is shared with the source, while the settings object is a new
		// ConstrainedSettings built from the source's settings.
		this.settings = new ConstrainedSettings(mediaSettings.settings);
	}

	public MediaCatalogue getMediaCatalogue()
	{
		return mediaCatalogue;
	}

	public void loadSettings(SettingPool source)
	{
		// Narrows the pool to the SETTINGS identifiers before loading; reassigning the parameter
		// does not affect the caller's pool.
		source = source.getSettings(SETTINGS);
		settings.loadSettings(source);
	}

	public void saveSettings(SettingPool target, MediaSelection mediaSelection)
	{
		// Write the media selection into the settings before saving them
		exportMediaSelection(this.mediaCatalogue, mediaSelection);
		settings.saveSettings(SETTINGS, target);
	}

	public void saveOptions(SettingPool target)
	{
		// OPTIONS is empty, so this call passes an empty identifier list.
		settings.saveSettings(OPTIONS, target);
	}

	public MediaSelection importMediaSelection()
	{
		// Stays null until a branch builds a selection; the fallback at the end fills it. Any
		// ID_MediaSelection value other than the two requested modes, including the "Auto"
		// default, takes the automatic branch.
		MediaSelection result = null;
		// Read the settings
		final String mediaSelectionValue = settings.getDiscreteValue("ID_MediaSelection", 
				                                                     "ID_MediaSelection_Auto");
		// -1 when no source number is stored; it is passed unchanged into the roll and tray
		// selections.
		final int sourceNumber = settings.getNumericValue("ID_MediaSourceNumber", -1);
		if (mediaSelectionValue.equals("ID_MediaSelection_RequestedStandardSize"))
		{
			// We have a standard size. Which one ?
			final String mediaOrientation = settings.getDiscreteValue("ID_MediaOrientation_Policy", 
					                                                  "ID_MediaOrientationPolicy_Auto");
			final String sizeId = settings.getDiscreteValue("ID_StandardSize", "");
			final String typeId = settings.getDiscreteValue("ID_MediaType", "");
			// Only LongEdgeFirst counts as landscape, so both Auto and ShortEdgeFirst look up the
			// sheet with isShortEdgeFirst true.
			final boolean isLandscape = mediaOrientation.equals("ID_MediaOrientationPolicy_LongEdgeFirst");
			final boolean isShortEdgeFirst = !isLandscape; 
			// We have the data => find the cut sheet
			String source = settings.getDiscreteValue("ID_MediaSource", "");
			final String rollId = settings.getDiscreteValue("ID_Roll", "");
			// If the lookup returns null, or a media of none of the three sheet kinds, result
			// stays null and the fallback applies. Manual sheets take no source number.
			Media media;
			// Tray and ManualFeed get their own lookups; any other source, including Roll or an
			// empty value, is looked up as a roll cut sheet on rollId.
			if (source.equals("ID_MediaSource_Tray"))
				media = mediaCatalogue.lookupTrayCutSheet(typeId, sizeId, isShortEdgeFirst);
			else
				if (source.equals("ID_MediaSource_ManualFeed"))
					media = mediaCatalogue.lookupManualCutSheet(typeId, sizeId, isShortEdgeFirst);
				else
				{
					media = mediaCatalogue.lookupRollCutSheet(typeId, sizeId, 
																											rollId, isShortEdgeFirst);
				}
			// Build the selection
			if (media instanceof RollCutSheet)
				result = MediaSelection.sheetCutToStandardSize((RollCutSheet) media, sourceNumber);
			else if (media instanceof TrayCutSheet)
				result = MediaSelection.sheetCutToStandardSize((TrayCutSheet) media, sourceNumber);
			else if (media instanceof ManualCutSheet)
				result = MediaSelection.sheetCutToStandardSize((ManualCutSheet) media);
		}
		else if (mediaSelectionValue.equals("ID_MediaSelection_RequestedRoll"))
		{
			// reading the roll
			String rollId = settings.getDiscreteValue("ID_Roll", "");
			Roll roll = mediaCatalogue.lookupRoll(rollId);
			// An unknown roll id yields null here and leads to the fallback.
			result = (roll == null) ? null :MediaSelection.rollCutToDrawingSize(roll, sourceNumber);
		}
		else
		{
			// Reading the media type
			String typeId = settings.getDiscreteValue("ID_MediaType", "");
			MediaType mediaType = mediaCatalogue.lookupMediaType(typeId);
			// Reading the cut method
			String cutMethodValue = settings.getDiscreteValue("ID_CutMethod", 
					                                              "ID_CutMethod_ToDrawingSize");
			// Any value other than ToDrawingSize, such as ToStandardSize, selects an automatic
			// sheet cut to standard size. An unknown media type gives a null result and the
			// fallback.
			boolean cutToDrawingSize = cutMethodValue.equals("ID_CutMethod_ToDrawingSize"); 
			// Construction of the MediaSelection
			result = (mediaType == null) ? null : cutToDrawingSize ? 
					                           MediaSelection.autoRollCutToDrawingSize(mediaType) :
					                           MediaSelection.autoSheetCutToStandardSize(mediaType);
		}
		// The fallback uses the first catalogue entry with source number -1. For example, if that
		// entry is a Roll, the result is a roll cut to drawing size.
		if (result == null)
		{
			// Error: did not succeed in building a consistent selection => pick the first available
			// in the catalog
			Media[] medias = this.mediaCatalogue.getMedias();
			// An empty catalogue is treated as a fatal state instead of returning null.
			if (medias.length == 0)
				throw new Error("Software error: there is no media in the media catalogue !");
			Media media = medias[0];
			// Only Roll, RollCutSheet and TrayCutSheet are accepted here; a first entry of any
			// other kind throws.
			if (media instanceof Roll)
				result = MediaSelection.rollCutToDrawingSize((Roll) media, -1);
			else
				if (media instanceof RollCutSheet)
					result = MediaSelection.sheetCutToStandardSize((RollCutSheet) media, -1);
				else
					if (media instanceof TrayCutSheet)
						result = MediaSelection.sheetCutToStandardSize((TrayCutSheet) media, -1);
					else
						throw new Error("Software error: this media is of an unknown type: " + media);
		}
		return result;
	}

	/**
	 * Replaces the stored catalogue with the given one and writes the source number before the
	 * mode-specific values. The roll check comes first, so a selection answering true to both
	 * checks is stored as a requested roll.
	 */
	public void exportMediaSelection(MediaCatalogue mediaCatalogue, MediaSelection mediaSelection)
	{
		this.mediaCatalogue = mediaCatalogue;
		final boolean isRollCutToDrawingSize = mediaSelection.isRollCutToDrawingSize();
		final boolean isSheetCutToStandardSize = mediaSelection.isSheetCutToStandardSize();
		settings.setNumericValue("ID_MediaSourceNumber", mediaSelection.getSourceNumber());
		// First, is this a requested roll ?
		if (isRollCutToDrawingSize)
		{
			// We have a requested roll
			settings.setDiscreteValue("ID_MediaSource", "ID_MediaSource_Roll");
			settings.setDiscreteValue("ID_MediaSelection", "ID_MediaSelection_RequestedRoll");
			settings.setDiscreteValue("ID_MediaSizeSelectionPolicy", "ID_MediaSizeSelectionPolicy_NextLargerNextSmaller");
			settings.setDiscreteValue("ID_MediaOrientation_Policy", "ID_MediaOrientationPolicy_Auto");
			// Look up the roll matching the type and size of the selection
			MediaType type = mediaSelection.getMediaType();
			RollSize size = mediaSelection.getRollSize();
			// The roll is found by type and size id, whereas importMediaSelection looks it up by
			// the stored ID_Roll alone.
			Roll roll = mediaCatalogue.lookupRoll(type.getUniqueId(), size.getUniqueId());
			// When no roll matches, the source, selection, size policy and orientation are already
			// written, but ID_Roll and ID_CutMethod keep their previous values.
			if (roll == null)
				return; // No matching roll in the catalogue
			settings.setDiscreteValue("ID_Roll", roll.getUniqueId());
			settings.setDiscreteValue("ID_CutMethod", "ID_CutMethod_ToDrawingSize");
		}
		else
			if (isSheetCutToStandardSize)
			{
				OrientedCutSheet sheet = mediaSelection.getSheetCutToStandardSize();
				boolean isLongEdgeFirst = sheet.isLongEdgeFirst();
				// We want a standard size
				settings.setDiscreteValue("ID_MediaSelection", "ID_MediaSelection_RequestedStandardSize");
				// The manual feeder is checked before the tray. In the remaining case the sheet
				// must be a RollCutSheet, or the cast below throws.
				if (mediaSelection.isSheetTakenInManualFeeder())
					settings.setDiscreteValue("ID_MediaSource", "ID_MediaSource_ManualFeed");
				else
					if (mediaSelection.isSheetTakenInTray())
						settings.setDiscreteValue("ID_MediaSource", "ID_MediaSource_Tray");
					else
					{
						// Otherwise it is a roll cut sheet
						settings.setDiscreteValue("ID_MediaSource", "ID_MediaSource_Roll");
						settings.setDiscreteValue("ID_Roll", ((RollCutSheet) sheet).getRollId());
					}
				settings.setDiscreteValue("ID_MediaSizeSelectionPolicy", "ID_MediaSizeSelectionPolicy_Exact");
				// Stores the orientation explicitly so that importMediaSelection looks the sheet
				// up again with the same edge first (LongEdgeFirst maps to isShortEdgeFirst false
				// there).
				if (isLongEdgeFirst)
					settings.setDiscreteValue("ID_MediaOrientation_Policy", "ID_MediaOrientationPolicy_LongEdgeFirst");
				else
					settings.setDiscreteValue("ID_MediaOrientation_Policy", "ID_MediaOrientationPolicy_ShortEdgeFirst");
				CutSheetSize sheetSize = sheet.getCutSheetSize();
				String sizeId = sheetSize.getUniqueId();
				MediaType mediaType = mediaSelection.getMediaType();
				String typeId = mediaType.getUniqueId();
				settings.setDiscreteValue("ID_StandardSize", sizeId);
				settings.setDiscreteValue("ID_MediaType", typeId);
				settings.setDiscreteValue("ID_CutMethod", "ID_CutMethod_ToStandardSize");
		}
		else
		{
			// this is an automatic choice
			boolean isMediaCutToDrawingSize = mediaSelection.isCutToDrawingSize();
			// no requested sizes
			settings.setDiscreteValue("ID_MediaSelection", "ID_MediaSelection_Auto");
			// In automatic mode, ID_MediaSource, ID_Roll and ID_StandardSize keep earlier values;
			// the import's automatic branch reads only ID_MediaType and ID_CutMethod.
			settings.setDiscreteValue("ID_MediaSizeSelectionPolicy", "ID_MediaSizeSelectionPolicy_NextLargerNextSmaller");
			settings.setDiscreteValue("ID_MediaOrientation_Policy", "ID_MediaOrientationPolicy_Auto");
			String cutMethodValue = isMediaCutToDrawingSize ? "ID_CutMethod_ToDrawingSize"
					                                            : "ID_CutMethod_ToStandardSize";
			settings.setDiscreteValue("ID_CutMethod", cutMethodValue);
			MediaType mediaType = mediaSelection.getMediaType();
			String typeId = mediaType.getUniqueId();
			settings.setDiscreteValue("ID_MediaType", typeId);
		}
	}

	// Fields :
	protected MediaCatalogue mediaCatalogue;
	/**
	 * Owned by this instance. Load, save, import and export all read and write the values through
	 * it.
	 */
	protected ConstrainedSettings settings;

	// Constants :
	private static final String[] OPTIONS = 
	{
	};
	/**
	 * These identifiers define what loadSettings and saveSettings cover. They are also the keys
	 * that importMediaSelection and exportMediaSelection use.
	 */
	private static final String[] SETTINGS =
	{
			"ID_MediaSelection", 
			"ID_MediaSource",
			"ID_MediaSourceNumber",
			"ID_MediaSizeSelectionPolicy",
			"ID_MediaOrientation_Policy",
			"ID_StandardSize",
			"ID_MediaType",
			"ID_Roll",
			"ID_CutMethod",
	};
	/**
	 * Sized 0 + 9 = 9. The static block below fills it, and must follow OPTIONS and SETTINGS so
	 * that both are already initialised.
	 */
	private static final String[] OPTIONS_AND_SETTINGS = new String[OPTIONS.length + SETTINGS.length];
	static
	{
		System.arraycopy(OPTIONS, 0, OPTIONS_AND_SETTINGS, 0, OPTIONS.length);
		// Places the settings after the options, so the nine SETTINGS identifiers occupy indexes 0
		// to 8.
		System.arraycopy(SETTINGS, 0, OPTIONS_AND_SETTINGS, OPTIONS.length, SETTINGS.length);
	}
}
