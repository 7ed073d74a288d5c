package com.syveno.publisher.client.ui.application.settings;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.ui.application.settings.model.MediaSelectionHelper;

/**
 * Default implementation of the MediaSizeItem interface.
 *
 */
public class PublisherMediaSizeItem implements MediaSizeItem {

	/**
	 * A roll item sets only rollSize and a sheet item sets only sheetSize. The automatic item sets
	 * neither. The lookup methods below branch on which one is set.
	 */
	private final RollSize rollSize;
	private final CutSheetSize sheetSize;

	private final MediaSource source;
	private final MediaOrientation orientation;
	private final boolean cutToDrawingSize;
	private final String name;

	private final MediaSelectionHelper selectionHelper;

	/**
	 * Constructor, desiged for roll sheets
	 *
	 * @param rollSize        underlying roll size
	 * @param selectionHelper underlying selection helper
	 */
	public PublisherMediaSizeItem(RollSize rollSize, MediaSelectionHelper selectionHelper) {
		this.rollSize = rollSize;
		this.sheetSize = null;
		this.source = MediaSource.Roll;
		this.orientation = MediaOrientation.RollCutToDrawingSize;
		// Roll items are always cut to drawing size.
		this.cutToDrawingSize = true;
		this.name = rollSize.getFriendlyName();
		this.selectionHelper = selectionHelper;
	}

	/**
	 * Constructor, designed for fixed size sheets
	 *
	 * @param cutSheetSize    underlying sheet size
	 * @param rollAvailable   indicates if this size can be printed from roll
	 * @param trayAvailable   indicates if this size can be printed from tray
	 * @param shortEdgeFirst  indicates if short edge is first edge in base orientation
	 * @param friendlyName    friendly name
	 * @param selectionHelper underlying selection helper
	 */
	public PublisherMediaSizeItem(CutSheetSize cutSheetSize, boolean rollAvailable, boolean trayAvailable,
			boolean shortEdgeFirst, String friendlyName, MediaSelectionHelper selectionHelper) {
		this.rollSize = null;
		this.sheetSize = cutSheetSize;
		// Roll wins over tray, and tray wins over manual. For example, rollAvailable and
		// trayAvailable both true give Roll.
		this.source =  rollAvailable ? MediaSource.Roll : trayAvailable ? MediaSource.Tray : MediaSource.Manual;
		this.orientation = shortEdgeFirst ? MediaOrientation.SheetPrintedShortEdgeFirst : MediaOrientation.SheetPrintedLongEdgeFirst;

		this.cutToDrawingSize = false;
		this.name = friendlyName;
		this.selectionHelper = selectionHelper;
	}

	/**
	 * Constructor for the automatic item, with no roll or sheet size. cutToDrawingSize holds
	 * rollAvailable. It picks the cut-to-drawing-size or the cut-to-standard-size lookups in the
	 * helper.
	 */
	public PublisherMediaSizeItem(boolean rollAvailable, String friendlyName, MediaSelectionHelper selectionHelper) {
		this.rollSize = null;
		this.sheetSize = null;
		this.source =  MediaSource.Automatic;
		this.orientation = MediaOrientation.Automatic;
		this.cutToDrawingSize = rollAvailable;
		this.name = friendlyName;
		this.selectionHelper = selectionHelper;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public MediaSource getSource() {
		return this.source;
	}

	@Override
	public MediaOrientation getOrientation() {
		return this.orientation;
	}

	@Override
	public boolean isCutToDrawingSize() {
		return this.cutToDrawingSize;
	}

	@Override
	public Iterable<MediaTypeItem> getLoadedMediaTypes() {
		Iterable<MediaTypeItem> loadedMediaTypes;
		// The order matters. rollSize is checked, then sheetSize, then the flag. The flag is only
		// consulted for the automatic item, because the roll constructor also sets it true.
		if (this.rollSize != null) {
			loadedMediaTypes = this.selectionHelper.getLoadedMediaTypesForRollSize(this);
		} else if (this.sheetSize != null) {
			loadedMediaTypes = this.selectionHelper.getLoadedMediaTypesForSheetSize(this);
		} else if (this.cutToDrawingSize) {
			loadedMediaTypes = this.selectionHelper.getLoadedMediaTypesCutToDrawingSize();
		} else {
			loadedMediaTypes = this.selectionHelper.getLoadedMediaTypesCutToStandardSize();
		}

		return loadedMediaTypes;
	}

	@Override
	public boolean isLoadedForMediaType(MediaTypeItem mediaType) {

		boolean loaded;
		if (this.rollSize != null) {
			loaded = this.selectionHelper.isRollSizeLoadedForMediaType(this, mediaType);
		} else if (this.sheetSize != null) {
			loaded = this.selectionHelper.isSheetSizeLoadedForMediaType(this, mediaType);
		} else if (this.cutToDrawingSize) {
			loaded = this.selectionHelper.isRollCutToDrawingSizeLoadedForMediaType(mediaType);
		} else {
			loaded = this.selectionHelper.isSheetCutToStandardSizeLoadedForMediaType(mediaType);
		}

		return loaded;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(MediaSizeItem mediaSizeItem) {

		int result;

		// Only the same instance compares as 0.
		if (mediaSizeItem == this) {
			result = 0;
		} else {
			MediaSource anotherSource = mediaSizeItem.getSource();
			if (this.source == anotherSource) {
				// Roll, tray and manual items with the same source are ordered by name,
				// case-sensitively. Equal names between distinct items give -1. Two automatic
				// items give 1.
				switch (this.source) {
				case Roll:
				case Tray:
				case Manual:
					String anotherName = mediaSizeItem.getName();
					result = this.name.compareTo(anotherName);
					if (result == 0) {
						result = -1;
					}
					break;
				default:
					result = 1;
				}
			} else // source is different
			{
				// Against a different source, roll items always return -1. Tray items return -1 only
				// when the other item is automatic, and 1 otherwise. Manual and automatic items always return 1.
				// For example, Roll vs Automatic gives -1, and Automatic vs Roll gives 1.
				switch (this.source) {
				case Roll:
					result = -1;
					break;
				case Tray:
					result = (anotherSource == MediaSource.Automatic) ? -1 : 1;
					break;
				default:
					result = 1;
				}
			}
		}

		return result;
	}

	/**
	 * Null for sheet and automatic items. MediaSizeComparator then falls back to getSheetSize.
	 */
	public RollSize getRollSize() {
		return this.rollSize;
	}

	public CutSheetSize getSheetSize() {
		return this.sheetSize;
	}

	@Override
	public Iterable<MediaTypeItem> getEmptyMediaTypes() {
		Iterable<MediaTypeItem> emptyMediaTypes;
		if (this.rollSize != null) {
			emptyMediaTypes = this.selectionHelper.getEmptyMediaTypesForRollSize(this);
		} else if (this.sheetSize != null) {
			emptyMediaTypes = this.selectionHelper.getEmptyMediaTypesForSheetSize(this);
		} else if (this.cutToDrawingSize) {
			emptyMediaTypes = this.selectionHelper.getEmptyMediaTypesCutToDrawingSize();
		} else {
			emptyMediaTypes = this.selectionHelper.getEmptyMediaTypesCutToStandardSize();
		}

		return emptyMediaTypes;
	}

	@Override
	public boolean isEmptyForMediaType(MediaTypeItem mediaType) {

		boolean empty;
		if (this.rollSize != null) {
			empty = this.selectionHelper.isRollSizeEmptyForMediaType(this, mediaType);
		} else if (this.sheetSize != null) {
			empty = this.selectionHelper.isSheetSizeEmptyForMediaType(this, mediaType);
		} else if (this.cutToDrawingSize) {
			empty = this.selectionHelper.isRollCutToDrawingSizeEmptyForMediaType(mediaType);
		} else {
			empty = this.selectionHelper.isSheetCutToStandardSizeEmptyForMediaType(mediaType);
		}

		return empty;
	}


	@Override
	public String toString() {
		return this.getName();
	}
}
