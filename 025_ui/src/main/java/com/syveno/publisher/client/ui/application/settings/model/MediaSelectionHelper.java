package com.syveno.publisher.client.ui.application.settings.model;

import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.lombok.business.resources.Roll;
import com.syveno.lombok.business.resources.RollCutSheet;
import com.syveno.lombok.business.resources.RollSize;
import com.syveno.publisher.client.data.resources.ManualCutSheet;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.TrayCutSheet;
import com.syveno.publisher.client.data.settings.MediaSelection;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.StatusManager;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.settings.MediaOrientation;
import com.syveno.publisher.client.ui.application.settings.MediaSelectionLocalization;
import com.syveno.publisher.client.ui.application.settings.MediaSizeItem;
import com.syveno.publisher.client.ui.application.settings.MediaSource;
import com.syveno.publisher.client.ui.application.settings.MediaTypeItem;
import com.syveno.publisher.client.ui.application.settings.PublisherMediaSizeItem;
import com.syveno.publisher.client.ui.application.settings.PublisherMediaTypeItem;
import com.syveno.publisher.client.ui.model.MediaSpecModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

///////////////////////////////////////////////////////////////////////////////
/**
 * <code>MediaSelectionHelper</code> is a class that allows to retrieve all possible values
 * and combinations for media type and media size options for a given printer, given its
 * server media catalogue as well as its current loaded and empty media catalogues.
 */
public class MediaSelectionHelper
{
    /**
     * Returns the automatic sheet size.
     * 
     * @return the automatic sheet size
     */
    public MediaSizeItem getAutoSheetSize() {
        return sheetCutToStandardSize;
    }
    
    public MediaSpecModel getMediaSpecModel() {
    	return mediaSpecModel;
    }

    public RollCutSheet getRollCutSheet(CutSheetSize sheetSize, boolean shortEdgeFirst) {
        // Short edge first maps to feed orientation 0 and anything else to 1. The first roll sheet
        // with an equal size and that orientation is returned, or null when there is none.
        int feedOrientation = shortEdgeFirst? 0 : 1;
        for (RollCutSheet rcs : sheetsInRolls) {
            if (rcs.getCutSheetSize().equals(sheetSize) &&
                rcs.getFeedOrientation() == feedOrientation) {
                return rcs;
            }
        }
        return null;
    } 

    /**
     * Returns an iterable on all possible media types on this printer.
     * 
     * <p>
     * Never returns <code>null</code> but returns an empty list if the printer server media
     * catalogue is empty.
     * 
     * @return the list of all possible media types.
     */
    public Iterable<MediaTypeItem> getMediaTypes() {
        // Iteration order follows the identity map and is not stable from one helper to another.
        // The view is read-only.
        return this.mediaSizesForMediaType.keySet();
    }

    /**
     * @return an ArrayList of all possible media types.
     */
    public List<MediaTypeItem> getMediaTypesAsList() {
        // This returns a mutable copy; changes to it do not affect the helper.
        List<MediaTypeItem> mediaTypes = new ArrayList<MediaTypeItem>();
        for (MediaTypeItem mediaTypeItem : this.mediaSizesForMediaType.keySet()) {
            mediaTypes.add(mediaTypeItem);
        }
        return mediaTypes;
    }

    /**
     * Sets the current selected media type.
     * 
     * @param mediaType the new selected media type
     * @throws IllegalArgumentException if <code>mediaType</code> is not part of the possible
     * media type values returned by the <code>getMediaTypes()</code> method.
     */
    public void setSelectedMediaType(MediaTypeItem mediaType) {
        // null is allowed and clears the selection. The check uses the identity map, so mediaType
        // must be an instance this helper produced. The cast holds because every media type item
        // this class creates is a PublisherMediaTypeItem.
        if (mediaType != null && !this.mediaSizesForMediaType.containsKey(mediaType)) {
            throw new IllegalArgumentException("Media type not supported: " + mediaType.getName());
        }
        this.selectedMediaType = (PublisherMediaTypeItem)mediaType;
    }

    /**
     * Gets the current selected media type.
     * 
     * @return the current selected media type or <code>null</code> if nothing is selected.
     */
    public MediaTypeItem getSelectedMediaType() {
        return this.selectedMediaType;
    }

    /**
     * Returns an iterable on all possible roll sizes on this printer.
     * 
     * <p>
     * Never returns <code>null</code> but returns an empty list if the printer server media
     * catalogue does not include any rolls.
     * 
     * @return the list of all possible roll sizes.
     */
    public Iterable<MediaSizeItem> getRollSizes() {
        return this.mediaTypesForRollSize.keySet();
    }

    /**
     * Returns an iterable on all possible cut sheet sizes on this printer.
     * 
     * <p>
     * Never returns <code>null</code> but returns an empty list if the printer server media
     * catalogue does not include any cut sheets.
     * 
     * @return the list of all possible cut sheet sizes.
     */
    public Iterable<MediaSizeItem> getSheetSizes() {
        return this.mediaTypesForSheetSize.keySet();
    }

    /**
     * Gets the list of cut sheets defined in assigned rolls.
     * 
     * @return the list of cut sheets available in assigned rolls.
     */
    public Iterable<MediaSizeItem> getSheetSizeInRolls() {
        // These are read-only views and include the automatic sheet item whenever any roll sheet
        // was assigned.
        return this.mediaSizeFromRolls;
    }

    /**
     * Gets the list of cut sheets defined in assigned trays.
     * 
     * @return the list of cut sheets available in assigned trays.
     */
    public Iterable<MediaSizeItem> getSheetSizeInTrays() {
        return this.mediaSizeFromTrays;
    }

    /**
     * Gets the list of cut sheets defined in the manual feeder.
     * 
     * @return the list of cut sheets available in manual feeder.
     */
    public Iterable<MediaSizeItem> getSheetSizeInManualFeeder() {
        return this.mediaSizeFromManualFeeder;
    }

    /**
     * Sets the current selected media size.
     * 
     * @param mediaSize the new selected media size
     * @throws IllegalArgumentException if <code>mediaSize</code> is not part of the possible
     * media type values returned by the <code>getRollSizes()</code> or <code>getSheetSizes()</code> methods.
     */
    public void setSelectedMediaSize(MediaSizeItem mediaSize) {
        // null clears the selection. A size is accepted when it is a key in either the roll map or
        // the sheet map, compared by reference.
        if (mediaSize != null
                && !this.mediaTypesForRollSize.containsKey(mediaSize)
                && !this.mediaTypesForSheetSize.containsKey(mediaSize)) {
            throw new IllegalArgumentException("Media size not supported: " + mediaSize.getName());
        }
        this.selectedMediaSize = (PublisherMediaSizeItem)mediaSize;
    }

    /**
     * Gets the current selected media size.
     * 
     * @return the current selected media size or <code>null</code> if nothing is selected.
     */
    public MediaSizeItem getSelectedMediaSize() {
        return this.selectedMediaSize;
    }

    /**
     * Gets the <code>MediaSizeItem</code> describing <code>rollSize</code>.
     * 
     * @param rollSize the roll size to represent as a <code>MediaSizeItem</code>
     * @param automaticSelection if automatic selection is allowed
     * 
     * @return the <code>MediaSizeItem</code> describing <code>rollSize</code>, the automatic roll size if
     * <code>rollSize</code> is <code>null</code> and automatic selection is allowed, or <code>null</code> otherwise.
     */
    public MediaSizeItem toMediaRollSizeItem(RollSize rollSize, boolean automaticSelection) {
        // Without a roll size, the automatic roll item is returned only when automatic selection
        // is allowed. A non-null size is looked up by id, and an item is created and cached on
        // first use.
        if (rollSize == null) {
            if (automaticSelection) {
              return this.rollCutToDrawingSize;
            }
            return null;
        }
        return this.dispatchContext.getMediaSizeItem(rollSize);
    }

    /**
     * Gets the <code>MediaSizeItem</code> describing a cut sheet taken in a roll.
     * 
     * @param cutSheetSize the sheet size of the new item
     * @param rollSize the roll size for the new item
     * @param shortEdgeFirst the orientation for the new item
     * @param automaticSelection if automatic selection is allowed
     * 
     * @return the <code>MediaSizeItem</code> describing the sheet, the automatic sheet size if
     * <code>rollSize</code> or <code>cutSheetSize</code> is <code>null</code> and automatic selection is allowed,
     * or <code>null</code> otherwise.
     */
    public MediaSizeItem toMediaSheetSizeItem(
        CutSheetSize cutSheetSize,
        RollSize rollSize,
        boolean shortEdgeFirst,
        boolean automaticSelection) {
        // A roll sheet needs both sizes; if either is missing, the automatic sheet item or null is
        // returned. The display name joins the two friendly names, so "A" and "B" give "A / B".
        if (rollSize != null && cutSheetSize != null) {
            String standardSizeName = this.dispatchContext.getStandardSizeName(cutSheetSize, rollSize);
            // An item created here is added to the id cache but is not a key in the assigned maps.
            return this.dispatchContext.getMediaSizeItem(cutSheetSize,
                                                         true,
                                                         false,
                                                         shortEdgeFirst,
                                                         standardSizeName);
        } else if (automaticSelection) {
            return this.sheetCutToStandardSize;
        }
        return null;
    }

    /**
     * Gets the <code>MediaSizeItem</code> describing a cut sheet taken in a tray or the manual feeder.
     * 
     * @param cutSheetSize the sheet size of the new item
     * @param isTray true if tray, false if manual cut feeder
     * @param shortEdgeFirst the orientation for the new item
     * @param automaticSelection if automatic selection is allowed
     * 
     * @return the <code>MediaSizeItem</code> describing the sheet, the automatic sheet size if
     * <code>cutSheetSize</code> is <code>null</code> and automatic selection is allowed, or <code>null</code> otherwise.
     */
    public MediaSizeItem toMediaSheetSizeItem(
        CutSheetSize cutSheetSize,
        boolean isTray,
        boolean shortEdgeFirst,
        boolean automaticSelection) {
        // For trays and the manual feeder the display name is the sheet's friendly name alone;
        // orientation only enters the id.
        if (cutSheetSize != null) {
            String standardSizeName = this.dispatchContext.getStandardSizeName(cutSheetSize, shortEdgeFirst);
            return this.dispatchContext.getMediaSizeItem(cutSheetSize,
                                                         false,
                                                         isTray,
                                                         shortEdgeFirst,
                                                         standardSizeName);
        } else if (automaticSelection) {
            return this.sheetCutToStandardSize;
        }
        return null;
    }

    /**
     * Gets the <code>MediaTypeItem</code> describing <code>mediaType</code>.
     * 
     * @param mediaType the media type to represent as a <code>MediaTypeItem</code>
     * 
     * @return the <code>MediaTypeItem</code> describing <code>mediaType</code> or <code>null</code>
     * if <code>mediaType</code> is <code>null</code>.
     */
    public MediaTypeItem toMediaTypeItem(MediaType mediaType) {
        if (mediaType != null) {
            // This returns null for a media type whose id was in none of the catalogues.
            return this.mediaTypeItems.get(mediaType.getUniqueId());
        }
        return null;
    }

    /**
     * Gets the list of loaded roll sizes for a given media type.
     * 
     * @param mediaTypeItem the media type item
     * 
     * @return an iterable on the loaded roll sizes for the given <code>mediaType</code>.
     */
    public Iterable<MediaSizeItem> getLoadedRollSizesForMediaType(MediaTypeItem mediaTypeItem) {
        // Sets are created only on first insertion, so a missing key means no loaded roll for that
        // type, and an empty set is returned instead of null. The wrapper keeps callers from
        // changing the internal set.
        Set<MediaSizeItem> loadedRollSizes = this.loadedRollSizesForMediaType.get(mediaTypeItem);
        if (loadedRollSizes != null) {
            loadedRollSizes = Collections.unmodifiableSet(loadedRollSizes);
        } else {
            loadedRollSizes = Collections.emptySet();
        }
        return loadedRollSizes;
    }

    /**
     * Gets the list of empty roll sizes for a given media type.
     * 
     * @param mediaTypeItem the media type item
     * 
     * @return an iterable on the empty roll sizes for the given <code>mediaType</code>.
     */
    public Iterable<MediaSizeItem> getEmptyRollSizesForMediaType(MediaTypeItem mediaTypeItem) {
        // A missing key means no empty roll was read for that type, so an empty set is returned.
        Set<MediaSizeItem> emptyRollSizes = this.emptyRollSizesForMediaType.get(mediaTypeItem);
        if (emptyRollSizes != null) {
            emptyRollSizes = Collections.unmodifiableSet(emptyRollSizes);
        } else {
            emptyRollSizes = Collections.emptySet();
        }
        return emptyRollSizes;
    }

    /**
     * Gets the list of loaded cut sheet sizes for a given media type.
     * 
     * @param mediaTypeItem the media type item
     * 
     * @return an iterable on the loaded cut sheet sizes for the given <code>mediaType</code>.
     */
    public Iterable<MediaSizeItem> getLoadedSheetSizesForMediaType(MediaTypeItem mediaTypeItem) {
        Set<MediaSizeItem> loadedSheetSizes = this.loadedSheetSizesForMediaType.get(mediaTypeItem);
        if (loadedSheetSizes != null) {
            loadedSheetSizes = Collections.unmodifiableSet(loadedSheetSizes);
        } else {
            loadedSheetSizes = Collections.emptySet();
        }
        return loadedSheetSizes;
    }

    /**
     * Gets the list of empty cut sheet sizes for a given media type.
     * 
     * @param mediaTypeItem the media type item
     * 
     * @return an iterable on the empty cut sheet sizes for the given <code>mediaType</code>.
     */
    public Iterable<MediaSizeItem> getEmptySheetSizesForMediaType(MediaTypeItem mediaTypeItem) {
        Set<MediaSizeItem> emptySheetSizes = this.emptySheetSizesForMediaType.get(mediaTypeItem);
        if (emptySheetSizes != null) {
            emptySheetSizes = Collections.unmodifiableSet(emptySheetSizes);
        } else {
            emptySheetSizes = Collections.emptySet();
        }
        return emptySheetSizes;
    }

    /**
     * Gets the list of loaded media types for a given roll size.
     * 
     * @param rollSizeItem the roll size item
     * 
     * @return an iterable on all loaded media types for the given <code>rollSize</code>.
     */
    public Iterable<MediaTypeItem> getLoadedMediaTypesForRollSize(MediaSizeItem rollSizeItem) {
        Set<MediaTypeItem> loadedMediaTypes = this.loadedMediaTypesForRollSize.get(rollSizeItem);
        if (loadedMediaTypes != null) {
            loadedMediaTypes = Collections.unmodifiableSet(loadedMediaTypes);
        } else {
            loadedMediaTypes = Collections.emptySet();
        }
        return loadedMediaTypes;
    }

    /**
     * Gets the list of empty media types for a given roll size.
     * 
     * @param rollSizeItem the roll size item
     * 
     * @return an iterable on all empty media types for the given <code>rollSize</code>.
     */
    public Iterable<MediaTypeItem> getEmptyMediaTypesForRollSize(MediaSizeItem rollSizeItem) {
        Set<MediaTypeItem> emptyMediaTypes = this.emptyMediaTypesForRollSize.get(rollSizeItem);
        if (emptyMediaTypes != null) {
            emptyMediaTypes = Collections.unmodifiableSet(emptyMediaTypes);
        } else {
            emptyMediaTypes = Collections.emptySet();
        }
        return emptyMediaTypes;
    }

    /**
     * Gets the list of loaded media types for a given sheet size.
     * 
     * @param sheetSizeItem the sheet size item
     * 
     * @return an iterable on all loaded media types for the given <code>sheetSize</code>.
     */
    public Iterable<MediaTypeItem> getLoadedMediaTypesForSheetSize(MediaSizeItem sheetSizeItem) {
        Set<MediaTypeItem> loadedMediaTypes = this.loadedMediaTypesForSheetSize
                .get(sheetSizeItem);
        if (loadedMediaTypes != null) {
            loadedMediaTypes = Collections.unmodifiableSet(loadedMediaTypes);
        } else {
            loadedMediaTypes = Collections.emptySet();
        }
        return loadedMediaTypes;
    }

    /**
     * Gets the list of empty media types for a given sheet size.
     * 
     * @param sheetSizeItem the sheet size item
     * 
     * @return an iterable on all empty media types for the given <code>sheetSize</code>.
     */
    public Iterable<MediaTypeItem> getEmptyMediaTypesForSheetSize(MediaSizeItem sheetSizeItem) {
        Set<MediaTypeItem> emptyMediaTypes = this.emptyMediaTypesForSheetSize.get(sheetSizeItem);
        if (emptyMediaTypes != null) {
            emptyMediaTypes = Collections.unmodifiableSet(emptyMediaTypes);
        } else {
            emptyMediaTypes = Collections.emptySet();
        }
        return emptyMediaTypes;
    }
    
    /**
     * Gets the list of loaded media types for 'cut to drawing size'.
     * 
     * @return an iterable on all loaded media types for the automatic roll size.
     */
    public Iterable<MediaTypeItem> getLoadedMediaTypesCutToDrawingSize() {
        // The automatic roll item is a key here only if at least one loaded roll cut sheet was
        // read.
        Set<MediaTypeItem> loadedMediaTypes = this.loadedMediaTypesForRollSize.get(rollCutToDrawingSize);
        if (loadedMediaTypes != null) {
            loadedMediaTypes = Collections.unmodifiableSet(loadedMediaTypes);
        } else {
            loadedMediaTypes = Collections.emptySet();
        }
        return loadedMediaTypes;
    }
    
    /**
     * Gets the list of empty media types for 'cut to drawing size'.
     * 
     * @return an iterable on all empty media types for the given <code>automatic roll size</code>.
     */
    public Iterable<MediaTypeItem> getEmptyMediaTypesCutToDrawingSize() {
        Set<MediaTypeItem> emptyMediaTypes = this.emptyMediaTypesForRollSize.get(rollCutToDrawingSize);
        if (emptyMediaTypes != null) {
            emptyMediaTypes = Collections.unmodifiableSet(emptyMediaTypes);
        } else {
            emptyMediaTypes = Collections.emptySet();
        }
        return emptyMediaTypes;
    }
    
    /**
     * Gets the list of loaded media types for 'cut to standard size'.
     * 
     * @return an iterable on all loaded media types for the automatic sheet size.
     */
    public Iterable<MediaTypeItem> getLoadedMediaTypesCutToStandardSize() {
        // The automatic sheet item is a key here only if at least one loaded roll or tray sheet
        // was read.
        Set<MediaTypeItem> loadedMediaTypes = this.loadedMediaTypesForSheetSize.get(sheetCutToStandardSize);
        if (loadedMediaTypes != null) {
            loadedMediaTypes = Collections.unmodifiableSet(loadedMediaTypes);
        } else {
            loadedMediaTypes = Collections.emptySet();
        }
        return loadedMediaTypes;
    }
    
    /**
     * Gets the list of empty media types for 'cut to standard size'.
     * 
     * @return an iterable on all empty media types for the given <code>automatic sheet size</code>.
     */
    public Iterable<MediaTypeItem> getEmptyMediaTypesCutToStandardSize() {
        Set<MediaTypeItem> emptyMediaTypes = this.emptyMediaTypesForSheetSize.get(sheetCutToStandardSize);
        if (emptyMediaTypes != null) {
            emptyMediaTypes = Collections.unmodifiableSet(emptyMediaTypes);
        } else {
            emptyMediaTypes = Collections.emptySet();
        }
        return emptyMediaTypes;
    }
    
    /**
     * Returns <code>true</code> if <code>mediaType</code> media type is loaded.
     * 
     * @param mediaTypeItem the media type
     * 
     * @return <code>true</code> if <code>mediaType</code> is loaded; <code>false</code> otherwise.
     */
    public boolean isMediaTypeLoaded(MediaTypeItem mediaTypeItem) {
        // A key exists only once at least one entry was added, so the presence of the key alone
        // means loaded.
        return this.loadedRollSizesForMediaType.containsKey(mediaTypeItem) || this.loadedSheetSizesForMediaType.containsKey(mediaTypeItem);
    }

    /**
     * Returns <code>true</code> if <code>mediaType</code> media type is empty.
     * 
     * @param mediaTypeItem the media type
     * 
     * @return <code>true</code> if <code>mediaType</code> is empty; <code>false</code> otherwise.
     */
    public boolean isMediaTypeEmpty(MediaTypeItem mediaTypeItem) {
        return this.emptyRollSizesForMediaType.containsKey(mediaTypeItem) || this.emptySheetSizesForMediaType.containsKey(mediaTypeItem);
    }

    /**
     * Returns <code>true</code> if <code>rollSize</code> roll size is loaded.
     * 
     * @param rollSizeItem the roll size
     * 
     * @return <code>true</code> if <code>rollSize</code> is loaded; <code>false</code> otherwise.
     */
    public boolean isRollSizeLoaded(MediaSizeItem rollSizeItem) {
        return this.loadedMediaTypesForRollSize.containsKey(rollSizeItem);
    }

    /**
     * Returns <code>true</code> if <code>rollSize</code> roll size is empty.
     * 
     * @param rollSizeItem the roll size
     * 
     * @return <code>true</code> if <code>rollSize</code> is empty; <code>false</code> otherwise.
     */
    public boolean isRollSizeEmpty(MediaSizeItem rollSizeItem) {
        return this.emptyMediaTypesForRollSize.containsKey(rollSizeItem);
    }
    
    /**
     * Returns <code>true</code> if <code>sheetSize</code> sheet size is loaded.
     * 
     * @param sheetSizeItem the sheet size
     * 
     * @return <code>true</code> if <code>sheetSize</code> is loaded; <code>false</code> otherwise.
     */
    public boolean isSheetSizeLoaded(MediaSizeItem sheetSizeItem) {
        return this.loadedMediaTypesForSheetSize.containsKey(sheetSizeItem);
    }

    /**
     * Returns <code>true</code> if <code>sheetSize</code> sheet size is empty.
     * 
     * @param sheetSizeItem the sheet size
     * 
     * @return <code>true</code> if <code>sheetSize</code> is empty; <code>false</code> otherwise.
     */
    public boolean isSheetSizeEmpty(MediaSizeItem sheetSizeItem) {
        return this.emptyMediaTypesForSheetSize.containsKey(sheetSizeItem);
    }
    
    /**
     * Returns <code>true</code> if <code>rollSize</code> is loaded for media type <code>mediaType</code>.
     * 
     * @param rollSizeItem the roll size
     * @param mediaTypeItem the media type
     * 
     * @return <code>true</code> if <code>rollSize</code> is loaded for <code>mediaType</code>; <code>false</code> otherwise.
     */
    public boolean isRollSizeLoadedForMediaType(MediaSizeItem rollSizeItem, MediaTypeItem mediaTypeItem) {
        boolean loaded = false;
        Set<MediaSizeItem> loadedRollSizes = this.loadedRollSizesForMediaType.get(mediaTypeItem);
        if (loadedRollSizes != null) {
            loaded = loadedRollSizes.contains(rollSizeItem);
        }
        return loaded;
    }
    
    /**
     * Returns <code>true</code> if <code>rollSize</code> is empty for media type <code>mediaType</code>.
     * 
     * @param rollSizeItem the roll size
     * @param mediaTypeItem the media type
     * 
     * @return <code>true</code> if <code>rollSize</code> is empty for <code>mediaType</code>; <code>false</code> otherwise.
     */
    public boolean isRollSizeEmptyForMediaType(MediaSizeItem rollSizeItem, MediaTypeItem mediaTypeItem) {
        boolean empty = false;
        Set<MediaSizeItem> emptyRollSizes = this.emptyRollSizesForMediaType.get(mediaTypeItem);
        if (emptyRollSizes != null) {
            empty = emptyRollSizes.contains(rollSizeItem);
        }
        return empty;
    }
    
    /**
     * Returns <code>true</code> if <code>sheetSize</code> sheet size is loaded for media type <code>mediaType</code>.
     * 
     * @param sheetSizeItem the sheet size
     * @param mediaTypeItem the media type
     * 
     * @return <code>true</code> if <code>sheetSize</code> is loaded for <code>mediaType</code>; <code>false</code> otherwise.
     */
    public boolean isSheetSizeLoadedForMediaType(MediaSizeItem sheetSizeItem, MediaTypeItem mediaTypeItem) {
        boolean loaded = false;
        Set<MediaSizeItem> loadedSheetSizes = this.loadedSheetSizesForMediaType.get(mediaTypeItem);
        if (loadedSheetSizes != null) {
            loaded = loadedSheetSizes.contains(sheetSizeItem);
        }
        return loaded;
    }
    
    /**
     * Returns <code>true</code> if <code>sheetSize</code> sheet size is empty for media type <code>mediaType</code>.
     * 
     * @param sheetSizeItem the sheet size
     * @param mediaTypeItem the media type
     * 
     * @return <code>true</code> if <code>sheetSize</code> is empty for <code>mediaType</code>; <code>false</code> otherwise.
     */
    public boolean isSheetSizeEmptyForMediaType(MediaSizeItem sheetSizeItem, MediaTypeItem mediaTypeItem) {
        boolean empty = false;
        Set<MediaSizeItem> emptySheetSizes = this.emptySheetSizesForMediaType.get(mediaTypeItem);
        if (emptySheetSizes != null) {
            empty = emptySheetSizes.contains(sheetSizeItem);
        }
        return empty;
    }
    
    /**
     * Returns <code>true</code> if <code>automatic</code> roll size is loaded for media type <code>mediaType</code>.
     * 
     * @param mediaTypeItem the media type
     * 
     * @return <code>true</code> if <code>automatic roll size</code> is loaded for <code>mediaType</code>; <code>false</code> otherwise.
     */
    public boolean isRollCutToDrawingSizeLoadedForMediaType(MediaTypeItem mediaTypeItem) {
        // Any loaded roll size for the type counts as the automatic roll being loaded for it.
        return this.loadedRollSizesForMediaType.containsKey(mediaTypeItem);
    }
    
    /**
     * Returns <code>true</code> if <code>automatic</code> roll size is empty for media type <code>mediaType</code>.
     * 
     * @param mediaTypeItem the media type
     * 
     * @return <code>true</code> if <code>automatic roll size</code> is empty for <code>mediaType</code>; <code>false</code> otherwise.
     */
    public boolean isRollCutToDrawingSizeEmptyForMediaType(MediaTypeItem mediaTypeItem) {
        return this.emptyRollSizesForMediaType.containsKey(mediaTypeItem);
    }
    
    /**
     * Returns <code>true</code> if <code>automatic</code> cut sheet size is loaded for media type <code>mediaType</code>.
     * 
     * @param mediaTypeItem the media type
     * 
     * @return <code>true</code> if <code>automatic sheet size</code> is loaded for <code>mediaType</code>; <code>false</code> otherwise.
     */
    public boolean isSheetCutToStandardSizeLoadedForMediaType(MediaTypeItem mediaTypeItem) {
        // Any loaded sheet size for the type counts as the automatic sheet being loaded for it.
        return this.loadedSheetSizesForMediaType.containsKey(mediaTypeItem);
    }
    
    /**
     * Returns <code>true</code> if <code>automatic</code> cut sheet size is empty for media type <code>mediaType</code>.
     * 
     * @param mediaTypeItem the media type
     * 
     * @return <code>true</code> if <code>automatic sheet size</code> is empty for <code>mediaType</code>; <code>false</code> otherwise.
     */
    public boolean isSheetCutToStandardSizeEmptyForMediaType(MediaTypeItem mediaTypeItem) {
        return this.emptySheetSizesForMediaType.containsKey(mediaTypeItem);
    }
    
    /**
     * Sets the current media selection for the current media catalogue.
     * 
     * @param mediaSelection the current media selection
     * @param isAutoMedia if the automatic media size may be selected
     */
    public void setMediaSelection(MediaSelection mediaSelection, boolean isAutoMedia) {
        // The media type is applied first, independently of whichever size branch follows.
        if ( mediaSelection == null ) {
            setMediaType(null);
        }
        else {
            MediaType mediaType = mediaSelection.getMediaType();
            setMediaType(mediaType);
        }
        
        // The size branches are tested in this order and the first flag that holds wins. A
        // selection matching none of them falls through to cut to standard size.
        if ( mediaSelection == null ) {
            setSelectedMediaSize(null);
            setSelectedMediaType(null);
        }
        else if (mediaSelection.isRollCutToDrawingSize()) {
            RollSize rollSize = mediaSelection.getRollSize();
            setRollSize(rollSize);
        }
        else if (mediaSelection.isSheetCutInRoll()) {
            RollCutSheet sheetInRoll = mediaSelection.getSheetInRoll();
            CutSheetSize sheetSize = sheetInRoll.getCutSheetSize();
            boolean isRoll = true;
            boolean isTray = false;
            boolean isShortEdgeFirst = sheetInRoll.isShortEdgeFirst();
            setSheetSize(sheetSize, isRoll, isTray, isShortEdgeFirst);
        }
        else if (mediaSelection.isSheetTakenInTray()) {
            TrayCutSheet sheetInTray = mediaSelection.getSheetInTray();
            CutSheetSize sheetSize = sheetInTray.getCutSheetSize();
            boolean isRoll = false;
            boolean isTray = true;
            boolean isShortEdgeFirst = sheetInTray.isShortEdgeFirst();
            setSheetSize(sheetSize, isRoll, isTray, isShortEdgeFirst);
        }
        else if (mediaSelection.isSheetTakenInManualFeeder()) {
            ManualCutSheet sheetInManualFeeder = mediaSelection.getSheetInManualFeeder();
            CutSheetSize sheetSize = sheetInManualFeeder.getCutSheetSize();
            boolean isRoll = false;
            boolean isTray = false;
            boolean isShortEdgeFirst = sheetInManualFeeder.isShortEdgeFirst();
            setSheetSize(sheetSize, isRoll, isTray, isShortEdgeFirst);
        }
        else if (mediaSelection.isCutToDrawingSize()) {
            // When automatic media is not allowed, the automatic choices clear the size instead of
            // selecting an automatic item.
            if (isAutoMedia) {
              setSelectedMediaSize(this.rollCutToDrawingSize);
            } else {
              setSelectedMediaSize(null);
            }
        }
        else { // default is cut to standard size
            if (isAutoMedia) {
              setSelectedMediaSize(this.sheetCutToStandardSize);
            } else {
              setSelectedMediaSize(null);
            }
        }
    }

    /**
     * Sets the current media type for the current media catalogue.
     * 
     * @param mediaType the current media type
     */
    public void setMediaType(MediaType mediaType) {
        if ( mediaType != null ) {
            String mediaTypeId = mediaType.getUniqueId();
            MediaTypeItem mediaTypeItem = this.mediaTypeItems.get(mediaTypeId);
            // An unknown id gives a null item, which clears the selection instead of throwing.
            setSelectedMediaType(mediaTypeItem);
        }
        else {
            setSelectedMediaType(null);
        }
    }    

    /**
     * Gets the current media type for the current media catalogue.
     * 
     * @return the current media type.
     */
    public MediaType getMediaType() {
        return this.selectedMediaType != null ? this.selectedMediaType.getMediaType() : null;
    }    

    /**
     * Sets the current roll size for the current media catalogue.
     * 
     * @param rollSize the current roll size
     */
    public void setRollSize(RollSize rollSize) {
        if ( rollSize != null ) {
            String rollSizeId = rollSize.getUniqueId();
            // A roll size whose id is unknown also clears the size selection instead of throwing.
            MediaSizeItem rollSizeItem = this.mediaSizeItems.get(rollSizeId);
            setSelectedMediaSize(rollSizeItem);
        }
        else {
            setSelectedMediaSize(null);
        }
    }

    /**
     * Gets the current roll size.
     * 
     * @return the current roll size or <code>null</code> if nothing or an automatic size is selected.
     */
    public RollSize getRollSize() {
        RollSize rollSize = null;
        if ( this.selectedMediaSize != null ) {
            MediaSource mediaSource = this.selectedMediaSize.getSource();
            // An automatic selection has no concrete roll, so it gives null just as no selection
            // does.
            if ( mediaSource != MediaSource.Automatic ) {
                rollSize = this.selectedMediaSize.getRollSize();
            }
            else {
                rollSize = null;
            }
        }
        return rollSize;
    }
    
    /**
     * Sets the current sheet size for the current media catalogue.
     * 
     * @param sheetSize the current sheet size
     */
    public void setSheetSize(CutSheetSize sheetSize, boolean isRoll, boolean isTray, boolean isShortEdgeFirst) {
        if ( sheetSize != null ) {
            // The id must be built with the same feed and orientation flags used when the
            // catalogue was read. Otherwise the lookup misses and the selection is cleared.
            String sheetSizeId = buildSheetSizeId(sheetSize, isRoll, isTray, isShortEdgeFirst);
            MediaSizeItem sheetSizeItem = this.mediaSizeItems.get(sheetSizeId);
            setSelectedMediaSize(sheetSizeItem);
        }
        else {
            setSelectedMediaSize(null);
        }
    }    
    
    /**
     * Gets the current sheet size.
     * 
     * @return the current sheet size or <code>null</code> if nothing or an automatic size is selected.
     */
    public CutSheetSize getSheetSize() {
        CutSheetSize sheetSize = null;
        if ( this.selectedMediaSize != null ) {
            MediaSource mediaSource = this.selectedMediaSize.getSource();
            // An automatic selection has no concrete sheet, so it gives null just as no selection
            // does.
            if ( mediaSource != MediaSource.Automatic ) {
                sheetSize = this.selectedMediaSize.getSheetSize();
            }
            else {
                sheetSize = null;
            }
        }
        return sheetSize;
    }
    
    /**
     * Sets the automatic media size selection to cut to drawing size or cut to standard size.
     *  
     * @param cutToDrawingSize <code>true</code> if cut to drawing size should be selected; <code>false</code>
     * if cut to standard size should be selected.
     */
    public void setAutomaticMediaSizeSelection(boolean cutToDrawingSize) {
        if (cutToDrawingSize) {
            // This throws IllegalArgumentException when the chosen automatic item is not a key in
            // either size map, which happens when the catalogue gave no media of that kind. With
            // the no-argument constructor both maps are empty, so it always throws there.
            setSelectedMediaSize(this.rollCutToDrawingSize);
        } else {
            setSelectedMediaSize(this.sheetCutToStandardSize);
        }
    }
    
    /**
     * Gets the current media selection.
     * 
     * @return the current media selection.
     */
    public MediaSelection getMediaSelection() {
        return getMediaSelection(null);
    }    

    /**
     * Gets the current media selection with default take in from the given mediaSelection
     * 
     * @param aMediaSelection The default take in used to chose roll, tray or cut sheet
     * @return the current media selection.
     */
    public MediaSelection getMediaSelection(MediaSelection aMediaSelection) {
        MediaSelection mediaSelection = null;
        
        // If both are unset, the given default is returned unchanged and may be null. If only the
        // type is unset, the type comes from the default, so a null default gives null. If only
        // the size is unset, the default supplies the feed kind. If both are set, the default is
        // ignored.
        if ( this.selectedMediaType == null && this.selectedMediaSize == null ){
          mediaSelection = aMediaSelection;
        }
        else if (this.selectedMediaType == null ) {
          mediaSelection = getMediaSelection(this.selectedMediaSize, aMediaSelection);
        }
        else if (this.selectedMediaSize == null ) {
            mediaSelection = getMediaSelection(this.selectedMediaType, aMediaSelection);
        }
        else { // default case
            mediaSelection = getMediaSelection(this.selectedMediaType, this.selectedMediaSize);
        }
        
        return mediaSelection;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    //
    // PROTECTED
    //
    ///////////////////////////////////////////////////////////////////////////
    
    protected MediaSizeItem createAutomaticRollSizeItem() {
        // This is called from the constructors, so an override runs before a subclass's own fields
        // are set.
        boolean cutToDrawingSize = true;
        String name = MediaSelectionLocalization.getAutomaticRollSizeName();
        return new PublisherMediaSizeItem(cutToDrawingSize, name, this);
      
    }

    protected MediaSizeItem createAutomaticSheetSizeItem() {
        boolean cutToDrawingSize = false;
        String name = MediaSelectionLocalization.getAutomaticSheetSizeName();
        return new PublisherMediaSizeItem(cutToDrawingSize, name, this);
    }

    /**
     * Constructor.
     */
    public MediaSelectionHelper() {
        // With this constructor every map and set is empty, so any non-null media type or size
        // passed to the setters is rejected.
        this.rolls = Collections.emptySet();
        this.sheetsInRolls = Collections.emptySet();
        this.sheetsInTrays = Collections.emptySet();
        this.sheetsInManualFeeder = Collections.emptySet();
        
        this.mediaSizeFromRolls = Collections.emptySet();
        this.mediaSizeFromTrays = Collections.emptySet();
        this.mediaSizeFromManualFeeder = Collections.emptySet();

        this.selectedMediaType = null;
        this.selectedMediaSize = null;

        this.mediaTypeItems = Collections.emptyMap();
        this.mediaSizeItems = Collections.emptyMap();

        this.mediaSizesForMediaType = Collections.emptyMap();
        this.loadedRollSizesForMediaType = Collections.emptyMap();
        this.loadedSheetSizesForMediaType = Collections.emptyMap();

        this.emptyRollSizesForMediaType = Collections.emptyMap();
        this.emptySheetSizesForMediaType = Collections.emptyMap();

        this.mediaTypesForRollSize = Collections.emptyMap();
        this.mediaTypesForSheetSize = Collections.emptyMap();

        this.loadedMediaTypesForRollSize = Collections.emptyMap();
        this.loadedMediaTypesForSheetSize = Collections.emptyMap();

        this.emptyMediaTypesForRollSize = Collections.emptyMap();
        this.emptyMediaTypesForSheetSize = Collections.emptyMap();

        // These automatic items are not keys in any map here, so the per-item queries for them
        // return empty results.
        this.rollCutToDrawingSize = createAutomaticRollSizeItem();
        this.sheetCutToStandardSize = createAutomaticSheetSizeItem();
        
        this.mediaSpecModel = null;
    }

    /**
     * Constructor.
     * 
     * @param mediaSpecModel the media specification giving the initial selection.
     * @param printerId the identifier of the printer to use.
     */
    public MediaSelectionHelper(MediaSpecModel mediaSpecModel, String printerId) {
        // The context is built first because every later handle call, and the to...Item lookups
        // after construction, share its automatic items and id caches.
        this.dispatchContext = new DispatchContext();
        
        ContextManager ctxt = PublisherContextManager.getInstance(printerId);
        StatusManager sm = ctxt.getStatusManager();
        MediaCatalogue assignedMedias = ctxt.getServerConfiguration().getServerMediaCatalogue();
        MediaCatalogue loadedMedias = sm.getLoadedMediaCatalogue();
        MediaCatalogue emptyMedias = sm.getEmptyMediaCatalogue();
        
        // The assigned catalogue must be read first. It is the only pass that fills
        // mediaSizesForMediaType, mediaTypesForRollSize and mediaTypesForSheetSize, which the
        // selection setters check against. The loaded and empty passes reuse items by id, so a
        // medium present in all three catalogues maps to one item everywhere.
        this.dispatchContext.handleSheetsInRolls(assignedMedias);
        this.dispatchContext.handleSheetsInTrays(assignedMedias);
        this.dispatchContext.handleSheetsInManualFeeder(assignedMedias);
        
        // A type or size that appears only in the loaded or empty catalogue still gets an item
        // here. It has no entry in the assigned maps, so setSelectedMediaType and
        // setSelectedMediaSize reject it.
        this.dispatchContext.handleSheetsInLoadedRolls(loadedMedias);
        this.dispatchContext.handleSheetsInLoadedTrays(loadedMedias);
        
        this.dispatchContext.handleSheetsInEmptyRolls(emptyMedias);
        this.dispatchContext.handleSheetsInEmptyTrays(emptyMedias);

        // The helper keeps read-only views of the context's collections, not copies. Items the
        // context creates later, for example through toMediaSheetSizeItem, therefore also appear
        // in mediaSizeItems.
        this.rolls = Collections.unmodifiableSet(this.dispatchContext.rolls);
        this.sheetsInRolls = Collections.unmodifiableSet(this.dispatchContext.sheetsInRolls);
        this.sheetsInTrays = Collections.unmodifiableSet(this.dispatchContext.sheetsInTrays);
        this.sheetsInManualFeeder = Collections.unmodifiableSet(this.dispatchContext.sheetsInManualCutSheets);
        
        this.mediaSizeFromRolls = Collections.unmodifiableSet(this.dispatchContext.mediaSizeFromRolls);
        this.mediaSizeFromTrays = Collections.unmodifiableSet(this.dispatchContext.mediaSizeFromTrays);
        this.mediaSizeFromManualFeeder = Collections.unmodifiableSet(this.dispatchContext.mediaSizeFromManualFeeder);
        
        this.mediaTypeItems = Collections.unmodifiableMap(this.dispatchContext.mediaTypeItems);
        this.mediaSizeItems = Collections.unmodifiableMap(this.dispatchContext.mediaSizeItems);

        this.mediaSizesForMediaType = Collections.unmodifiableMap(this.dispatchContext.mediaSizesForMediaType);
        this.loadedRollSizesForMediaType = Collections.unmodifiableMap(this.dispatchContext.loadedRollSizesForMediaType);
        this.loadedSheetSizesForMediaType = Collections.unmodifiableMap(this.dispatchContext.loadedSheetSizesForMediaType);

        this.emptyRollSizesForMediaType = Collections.unmodifiableMap(this.dispatchContext.emptyRollSizesForMediaType);
        this.emptySheetSizesForMediaType = Collections.unmodifiableMap(this.dispatchContext.emptySheetSizesForMediaType);

        this.mediaTypesForRollSize = Collections.unmodifiableMap(this.dispatchContext.mediaTypesForRollSize);
        this.mediaTypesForSheetSize = Collections.unmodifiableMap(this.dispatchContext.mediaTypesForSheetSize);

        this.loadedMediaTypesForRollSize = Collections.unmodifiableMap(this.dispatchContext.loadedMediaTypesForRollSize);
        this.loadedMediaTypesForSheetSize = Collections.unmodifiableMap(this.dispatchContext.loadedMediaTypesForSheetSize);

        this.emptyMediaTypesForRollSize = Collections.unmodifiableMap(this.dispatchContext.emptyMediaTypesForRollSize);
        this.emptyMediaTypesForSheetSize = Collections.unmodifiableMap(this.dispatchContext.emptyMediaTypesForSheetSize);
        
        // The helper must use the automatic items held by the dispatch context, because those
        // exact instances are the keys in the identity maps. A pair made by createAutomatic* for a
        // fresh helper would never be found there.
        this.rollCutToDrawingSize = this.dispatchContext.rollCutToDrawingSize;
        this.sheetCutToStandardSize = this.dispatchContext.sheetCutToStandardSize;
        
        this.mediaSpecModel = mediaSpecModel;
        
      
        // The selection fields are set directly here, without the checks in the setters, so an
        // item absent from the assigned maps can still become the initial selection. An unknown
        // media type id gives null, and mediaSpecModel must not be null.
        this.selectedMediaType = (PublisherMediaTypeItem)toMediaTypeItem(mediaSpecModel.getMediaType());
      
        // When no size is defined, or none of the branches match, selectedMediaSize keeps its null
        // default.
        if ( mediaSpecModel.isMediaSizeDefined() ) {
            if ( mediaSpecModel.isRollSelection() && mediaSpecModel.isCutToDrawingSize() ) {
                this.selectedMediaSize = (PublisherMediaSizeItem)toMediaRollSizeItem(mediaSpecModel.getRollSize(), mediaSpecModel.isAutomaticSelection());
            }
            else if ( mediaSpecModel.isRollSelection() && mediaSpecModel.isCutToStandardSize() ) {
                this.selectedMediaSize = (PublisherMediaSizeItem)toMediaSheetSizeItem(mediaSpecModel.getCutSheetSize(), mediaSpecModel.getRollSize(), mediaSpecModel.isShortEdgeFirst(),
                                                                mediaSpecModel.isAutomaticSelection());
            }
            else if ( mediaSpecModel.isTraySelection() ) {
                this.selectedMediaSize = (PublisherMediaSizeItem)toMediaSheetSizeItem(mediaSpecModel.getCutSheetSize(), true, mediaSpecModel.isShortEdgeFirst(), 
                                                                mediaSpecModel.isAutomaticSelection());
            }
            else if ( mediaSpecModel.isManualFeedSelection() ) {
                this.selectedMediaSize = (PublisherMediaSizeItem)toMediaSheetSizeItem(mediaSpecModel.getCutSheetSize(), false, mediaSpecModel.isShortEdgeFirst(), 
                                                                mediaSpecModel.isAutomaticSelection());
            }
        }
        
    }
    
    /**
     * This returns null without a default, since the media type must come from it.
     */
    private final MediaSelection getMediaSelection(PublisherMediaSizeItem mediaSizeItem, MediaSelection aMediaSelection) {
      MediaSelection mediaSelection = null;
      if ( aMediaSelection != null ) {
        MediaType mediaType = aMediaSelection.getMediaType();
        mediaSelection = getMediaSelection(mediaType, mediaSizeItem);
      }
      return mediaSelection;
    }
    
    private final MediaSelection getMediaSelection(PublisherMediaTypeItem mediaTypeItem, MediaSelection aMediaSelection) {
      MediaSelection mediaSelection = null;
      
      if ( aMediaSelection != null) {
        MediaType mediaType = mediaTypeItem.getMediaType();
        
        // The feed kind, sheet size and orientation come from the default selection and are
        // combined with this helper's media type. Each lookup returns the first matching assigned
        // entry, or null.
        if ( aMediaSelection.isRollCutToDrawingSize() ) {
            RollSize rollSize = aMediaSelection.getRollSize();
            Roll roll = getRoll(mediaType, rollSize);
            mediaSelection = MediaSelection.rollCutToDrawingSize(roll, -1);
        }
        else if ( aMediaSelection.isSheetCutInRoll() ) {
            CutSheetSize sheetSize = aMediaSelection.getSheetSize();
            boolean isShortEdgeFirst = aMediaSelection.isSheetOrientedShortEdgeFirst();
            RollCutSheet sheetInRoll = getSheetInRoll(mediaType, sheetSize, isShortEdgeFirst);
            mediaSelection = MediaSelection.sheetCutToStandardSize(sheetInRoll, -1);
        }
        else if ( aMediaSelection.isSheetTakenInTray() ) {
            CutSheetSize sheetSize = aMediaSelection.getSheetSize();
            boolean isShortEdgeFirst = aMediaSelection.isSheetOrientedShortEdgeFirst();
            TrayCutSheet sheetInTray = getSheetInTray(mediaType, sheetSize, isShortEdgeFirst);
            mediaSelection = MediaSelection.sheetCutToStandardSize(sheetInTray, -1);
        }
        else if ( aMediaSelection.isSheetTakenInManualFeeder() ) {
            CutSheetSize sheetSize = aMediaSelection.getSheetSize();
            boolean isShortEdgeFirst = aMediaSelection.isSheetOrientedShortEdgeFirst();
            ManualCutSheet manualCutSheet = getSheetInManualFeeder(mediaType, sheetSize, isShortEdgeFirst);
            mediaSelection = MediaSelection.sheetCutToStandardSize(manualCutSheet);
        } else if ( aMediaSelection.isCutToDrawingSize() ) {
            mediaSelection = MediaSelection.autoRollCutToDrawingSize(mediaType);
        } else {
            mediaSelection = MediaSelection.autoSheetCutToStandardSize(mediaType);
        }
       
      }
      
      return mediaSelection;
    }
    
    private final MediaSelection getMediaSelection(PublisherMediaTypeItem mediaTypeItem, PublisherMediaSizeItem mediaSizeItem){
      MediaType mediaType = mediaTypeItem.getMediaType();
      return getMediaSelection(mediaType, mediaSizeItem);
    }
    
    private final MediaSelection getMediaSelection(MediaType mediaType, PublisherMediaSizeItem mediaSizeItem) {
      
      MediaSelection mediaSelection = null;
      MediaOrientation mediaOrientation = mediaSizeItem.getOrientation();
      MediaSource mediaSource = mediaSizeItem.getSource();
      // Automatic items fall to the default branch, where isCutToDrawingSize chooses between the
      // two automatic selections. Only the roll branch returns null when no roll matches.
      switch (mediaOrientation) {
        case RollCutToDrawingSize:
              RollSize rollSize = mediaSizeItem.getRollSize();
              Roll roll = getRoll(mediaType, rollSize);
              mediaSelection = roll == null ? null : MediaSelection.rollCutToDrawingSize(roll, -1);
              break;
    
        case SheetPrintedShortEdgeFirst:
        case SheetPrintedLongEdgeFirst:
              CutSheetSize sheetSize = mediaSizeItem.getSheetSize();
              boolean isShortEdgeFirst = mediaOrientation == MediaOrientation.SheetPrintedShortEdgeFirst; 
              // Any source other than Manual or Roll is treated as a tray.
              if ( mediaSource == MediaSource.Manual ) {
                  ManualCutSheet manualCutSheet = getSheetInManualFeeder(mediaType, sheetSize, isShortEdgeFirst);
                  mediaSelection = MediaSelection.sheetCutToStandardSize(manualCutSheet);
              }
              else if ( mediaSource == MediaSource.Roll ){
                  RollCutSheet sheetInRoll = getSheetInRoll(mediaType, sheetSize, isShortEdgeFirst);
                  mediaSelection = MediaSelection.sheetCutToStandardSize(sheetInRoll, -1);
              }
              else  { // tray 
                  TrayCutSheet sheetInTray = getSheetInTray(mediaType, sheetSize, isShortEdgeFirst);
                  mediaSelection = MediaSelection.sheetCutToStandardSize(sheetInTray, -1);
              }
              break;
    
        default: {
          boolean cutToDrawingSize = mediaSizeItem.isCutToDrawingSize();
          if (cutToDrawingSize) {
            mediaSelection = MediaSelection.autoRollCutToDrawingSize(mediaType);
          } else {
            mediaSelection = MediaSelection.autoSheetCutToStandardSize(mediaType);
          }
          break;
        }
      }
      return mediaSelection;
    }
    
    private final Roll getRoll(MediaType mediaType, RollSize rollSize) {
      Roll roll = null;
      // This is a linear search over the assigned rolls. It returns the first roll whose media
      // type and roll size are both equal to the arguments.
      for (Roll availableRoll : this.rolls) {
          if ( availableRoll.getMediaType().equals(mediaType) && availableRoll.getRollSize().equals(rollSize) ) {
            roll = availableRoll;
            break;
          }
      }
      return roll;
    }
    
    /**
     * This returns the first assigned roll sheet whose media type, size and orientation all match,
     * or null.
     */
    private final RollCutSheet getSheetInRoll(MediaType mediaType, CutSheetSize sheetSize, boolean isShortEdgeFirst) {
      RollCutSheet sheetInRoll = null;
      for (RollCutSheet availableSheetInRoll : this.sheetsInRolls) {
          if ( availableSheetInRoll.getMediaType().equals(mediaType) && availableSheetInRoll.getCutSheetSize().equals(sheetSize) && availableSheetInRoll.isShortEdgeFirst() == isShortEdgeFirst ) {
            sheetInRoll = availableSheetInRoll;
            break;
          }
      }
      return sheetInRoll;
    }
    
    private final TrayCutSheet getSheetInTray(MediaType mediaType, CutSheetSize sheetSize, boolean isShortEdgeFirst) {
      TrayCutSheet sheetInTray = null;
      for (TrayCutSheet availableSheetInTray : this.sheetsInTrays) {
          if ( availableSheetInTray.getMediaType().equals(mediaType) && availableSheetInTray.getCutSheetSize().equals(sheetSize) && availableSheetInTray.isShortEdgeFirst() == isShortEdgeFirst ) {
            sheetInTray = availableSheetInTray;
            break;
          }
      }
      return sheetInTray;
    }
    
    private final ManualCutSheet getSheetInManualFeeder(MediaType mediaType, CutSheetSize sheetSize, boolean isShortEdgeFirst) {
      ManualCutSheet manualCutSheet = null;
      for (ManualCutSheet availableSheet : this.sheetsInManualFeeder) {
          if ( availableSheet.getMediaType().equals(mediaType) && availableSheet.getCutSheetSize().equals(sheetSize) && availableSheet.isShortEdgeFirst() == isShortEdgeFirst ) {
            manualCutSheet = availableSheet;
            break;
          }
      }
      return manualCutSheet;
    }
    
    private static final String buildSheetSizeId(CutSheetSize sheetSize, boolean isRoll, boolean isTray, boolean isShortEdgeFirst) {
      // The id joins the sheet's unique id, a feed letter (R roll, T tray, M manual) and an
      // orientation letter (P short edge first, L otherwise). For a sheet whose unique id is "S",
      // fed from a tray long edge first, the id is "STL". One sheet size can therefore give up to
      // six distinct items.
      return sheetSize.getUniqueId() + (isRoll ? ROLL : (isTray ? TRAY : MANUAL)) + (isShortEdgeFirst ? PORTRAIT : LANDSCAPE);
    }
    
    /**
     * Class data.
     */
    private final transient MediaSizeItem rollCutToDrawingSize;
    private final transient MediaSizeItem sheetCutToStandardSize;
    
    private final Set<Roll> rolls;
    private final Set<RollCutSheet> sheetsInRolls;
    private final Set<TrayCutSheet> sheetsInTrays;
    private final Set<ManualCutSheet> sheetsInManualFeeder;
    
    private final Set<MediaSizeItem> mediaSizeFromRolls;
    private final Set<MediaSizeItem> mediaSizeFromTrays;
    private final Set<MediaSizeItem> mediaSizeFromManualFeeder;

    /**
     * The two selection fields are the helper's mutable state, changed by the setters and read by
     * getMediaSelection.
     */
    private PublisherMediaTypeItem selectedMediaType;
    private PublisherMediaSizeItem selectedMediaSize;
    
    private final Map<String, MediaTypeItem> mediaTypeItems;
    private final Map<String, MediaSizeItem> mediaSizeItems;
    private final Map<MediaTypeItem, Set<MediaSizeItem>> mediaSizesForMediaType;
    private final Map<MediaTypeItem, Set<MediaSizeItem>> loadedRollSizesForMediaType;
    private final Map<MediaTypeItem, Set<MediaSizeItem>> loadedSheetSizesForMediaType;
    private final Map<MediaTypeItem, Set<MediaSizeItem>> emptyRollSizesForMediaType;
    private final Map<MediaTypeItem, Set<MediaSizeItem>> emptySheetSizesForMediaType;
    
    private final Map<MediaSizeItem, Set<MediaTypeItem>> mediaTypesForRollSize;
    private final Map<MediaSizeItem, Set<MediaTypeItem>> mediaTypesForSheetSize;
    private final Map<MediaSizeItem, Set<MediaTypeItem>> loadedMediaTypesForRollSize;
    private final Map<MediaSizeItem, Set<MediaTypeItem>> loadedMediaTypesForSheetSize;
    private final Map<MediaSizeItem, Set<MediaTypeItem>> emptyMediaTypesForRollSize;
    private final Map<MediaSizeItem, Set<MediaTypeItem>> emptyMediaTypesForSheetSize;

    private DispatchContext dispatchContext;
    
    private final MediaSpecModel mediaSpecModel;
    
    /**
     * Contains data for building the same <code>MediaSelectionHelper</code>
     */
    private final class DispatchContext {
        
        public final MediaSizeItem rollCutToDrawingSize;
        public final MediaSizeItem sheetCutToStandardSize;
        
        /**
         * Each context builds its own automatic items. The outer helper adopts them so that both
         * use the same keys.
         */
        public DispatchContext() {
            this.rollCutToDrawingSize = createAutomaticRollSizeItem();
            this.sheetCutToStandardSize = createAutomaticSheetSizeItem();
            
            this.rolls = new HashSet<Roll>();
            this.sheetsInRolls = new HashSet<RollCutSheet>();
            this.sheetsInTrays = new HashSet<TrayCutSheet>();
            this.sheetsInManualCutSheets = new HashSet<ManualCutSheet>();
            
            this.mediaSizeFromRolls = new HashSet<MediaSizeItem>();
            this.mediaSizeFromTrays = new HashSet<MediaSizeItem>();
            this.mediaSizeFromManualFeeder = new HashSet<MediaSizeItem>();
            
            this.mediaTypeItems = new HashMap<String, MediaTypeItem>();
            this.mediaSizeItems = new HashMap<String, MediaSizeItem>();

            // These maps compare keys by reference, not by equals. That works only because each
            // item is created once per unique id through the getMediaTypeItem and getMediaSizeItem
            // caches, so every pass reuses the same instance. A caller that looks up with an equal
            // but separately built item finds no match.
            this.mediaSizesForMediaType = new IdentityHashMap<MediaTypeItem, Set<MediaSizeItem>>();
            this.loadedRollSizesForMediaType = new IdentityHashMap<MediaTypeItem, Set<MediaSizeItem>>();
            this.loadedSheetSizesForMediaType = new IdentityHashMap<MediaTypeItem, Set<MediaSizeItem>>();

            this.emptyRollSizesForMediaType = new IdentityHashMap<MediaTypeItem, Set<MediaSizeItem>>();
            this.emptySheetSizesForMediaType = new IdentityHashMap<MediaTypeItem, Set<MediaSizeItem>>();

            this.mediaTypesForRollSize = new IdentityHashMap<MediaSizeItem, Set<MediaTypeItem>>();
            this.mediaTypesForSheetSize = new IdentityHashMap<MediaSizeItem, Set<MediaTypeItem>>();

            this.loadedMediaTypesForRollSize = new IdentityHashMap<MediaSizeItem, Set<MediaTypeItem>>();
            this.loadedMediaTypesForSheetSize = new IdentityHashMap<MediaSizeItem, Set<MediaTypeItem>>();

            this.emptyMediaTypesForRollSize = new IdentityHashMap<MediaSizeItem, Set<MediaTypeItem>>();
            this.emptyMediaTypesForSheetSize = new IdentityHashMap<MediaSizeItem, Set<MediaTypeItem>>();
            
            // The automatic items are registered under fixed ids so that lookups through
            // mediaSizeItems return these same instances.
            this.mediaSizeItems.put(AUTOMATIC_ROLL_SIZE_ID, this.rollCutToDrawingSize);
            this.mediaSizeItems.put(AUTOMATIC_SHEET_SIZE_ID, this.sheetCutToStandardSize);
        }
        
        ///////////////////////////////////////////////////////////////////////
        //
        // PUBLIC METHODS
        //
        ///////////////////////////////////////////////////////////////////////

        
        public void handleSheetsInRolls(MediaCatalogue mediaCatalog) {

            RollCutSheet[] rollCutSheets = mediaCatalog.getRollCutSheets();
            
            // These are assigned rolls (loaded or not)

            for (RollCutSheet rollCutSheet : rollCutSheets) {
                // The media type item is shared by all passes through the id cache.
                MediaType mediaType = rollCutSheet.getMediaType();
                MediaTypeItem mediaTypeItem = getMediaTypeItem(mediaType);
    
                RollSize rollSize = rollCutSheet.getRollSize();
                MediaSizeItem rollSizeItem = getMediaSizeItem(rollSize);
    
                CutSheetSize sheetSize = rollCutSheet.getCutSheetSize();
                boolean isRoll = true;
                boolean isTray = false;
                boolean isShortEdgeFirst = rollCutSheet.isShortEdgeFirst();
                // For a roll, the display name includes the roll size, so one sheet size on
                // different rolls shares an id but keeps the name from whichever roll created it
                // first.
                String standardSizeName = getStandardSizeName(sheetSize, rollSize);
    
                MediaSizeItem sheetSizeItem = getMediaSizeItem(sheetSize, isRoll, isTray, isShortEdgeFirst, standardSizeName);
    
                Set<MediaTypeItem> mediaTypeItemSet = getMediaTypesForRollSize(rollSizeItem);
                mediaTypeItemSet.add(mediaTypeItem);
                
                mediaTypeItemSet = getMediaTypesForSheetSize(sheetSizeItem);
                mediaTypeItemSet.add(mediaTypeItem);

                this.mediaSizeFromRolls.add(sheetSizeItem);
                // The automatic sheet item is added among the roll sheet sizes for every roll cut
                // sheet, and the set keeps a single copy. The tray and manual lists never receive
                // it.
                this.mediaSizeFromRolls.add(sheetCutToStandardSize);

                Set<MediaSizeItem> mediaSizeItemSet = getMediaSizesForMediaType(mediaTypeItem);
                mediaSizeItemSet.add(rollSizeItem);
                mediaSizeItemSet.add(sheetSizeItem);

                // Every roll media type is also registered under both automatic items. Those items
                // become valid selections only once at least one roll cut sheet is assigned.
                mediaTypeItemSet = getMediaTypesForRollSize(this.rollCutToDrawingSize);
                mediaTypeItemSet.add(mediaTypeItem);
                
                mediaTypeItemSet = getMediaTypesForSheetSize(this.sheetCutToStandardSize);
                mediaTypeItemSet.add(mediaTypeItem);

                // The HashSet collapses duplicates by Roll equals, so several cut sheets on one
                // roll give one entry.
                Roll roll = rollCutSheet.getRoll();
                this.rolls.add(roll);

                this.sheetsInRolls.add(rollCutSheet);
            }
        }
        
        public void handleSheetsInTrays(MediaCatalogue mediaCatalog) {

            TrayCutSheet[] trayCutSheets = mediaCatalog.getTrayCutSheets();
            // These are assigned trays (loaded or not)

            for (TrayCutSheet trayCutSheet : trayCutSheets) {
                MediaType mediaType = trayCutSheet.getMediaType();
                MediaTypeItem mediaTypeItem = getMediaTypeItem(mediaType);
    
                CutSheetSize sheetSize = trayCutSheet.getCutSheetSize();
                boolean isRoll = false;
                boolean isTray = true;
                boolean isShortEdgeFirst = trayCutSheet.isShortEdgeFirst();
                String standardSizeName = getStandardSizeName(sheetSize, isShortEdgeFirst);
    
                MediaSizeItem sheetSizeItem = getMediaSizeItem(sheetSize, isRoll, isTray, isShortEdgeFirst, standardSizeName);
    
                // Only tray sheet items are listed here; the automatic sheet item is registered
                // under the sheet map below instead.
                this.mediaSizeFromTrays.add(sheetSizeItem);

                Set<MediaTypeItem> mediaTypeItemSet = getMediaTypesForSheetSize(sheetSizeItem);
                mediaTypeItemSet.add(mediaTypeItem);
                
                Set<MediaSizeItem> mediaSizeItemSet = getMediaSizesForMediaType(mediaTypeItem);
                mediaSizeItemSet.add(sheetSizeItem);

                mediaTypeItemSet = getMediaTypesForSheetSize(this.sheetCutToStandardSize);
                mediaTypeItemSet.add(mediaTypeItem);


                this.sheetsInTrays.add(trayCutSheet);
            }
        }
        
        public void handleSheetsInManualFeeder(MediaCatalogue mediaCatalog) {

            ManualCutSheet[] manualCutSheets = mediaCatalog.getManualCutSheets();
            // These are manual cut sheets (loaded or not)

            for (ManualCutSheet manualCutSheet : manualCutSheets) {
                MediaType mediaType = manualCutSheet.getMediaType();
                MediaTypeItem mediaTypeItem = getMediaTypeItem(mediaType);
    
                CutSheetSize sheetSize = manualCutSheet.getCutSheetSize();
                boolean isRoll = false;
                boolean isTray = false;
                boolean isShortEdgeFirst = manualCutSheet.isShortEdgeFirst();
                String standardSizeName = getStandardSizeName(sheetSize, isShortEdgeFirst);
    
                MediaSizeItem sheetSizeItem = getMediaSizeItem(sheetSize, isRoll, isTray, isShortEdgeFirst, standardSizeName);
    
                this.mediaSizeFromManualFeeder.add(sheetSizeItem);

                Set<MediaTypeItem> mediaTypeItemSet = getMediaTypesForSheetSize(sheetSizeItem);
                mediaTypeItemSet.add(mediaTypeItem);
                
                Set<MediaSizeItem> mediaSizeItemSet = getMediaSizesForMediaType(mediaTypeItem);
                mediaSizeItemSet.add(sheetSizeItem);

                mediaTypeItemSet = getMediaTypesForSheetSize(this.sheetCutToStandardSize);
                mediaTypeItemSet.add(mediaTypeItem);

                this.sheetsInManualCutSheets.add(manualCutSheet);
            }
        }
        
        /**
         * This pass fills only the empty maps. Sets and keys appear only for media actually listed
         * in the empty catalogue.
         */
        public void handleSheetsInEmptyRolls(MediaCatalogue mediaCatalog) {

            RollCutSheet[] rollCutSheets = mediaCatalog.getRollCutSheets();

            for (RollCutSheet rollCutSheet : rollCutSheets) {
                MediaType mediaType = rollCutSheet.getMediaType();
                MediaTypeItem mediaTypeItem = getMediaTypeItem(mediaType);
    
                RollSize rollSize = rollCutSheet.getRollSize();
                MediaSizeItem rollSizeItem = getMediaSizeItem(rollSize);
    
                CutSheetSize sheetSize = rollCutSheet.getCutSheetSize();
                boolean isRoll = true;
                boolean isTray = false;
                boolean isShortEdgeFirst = rollCutSheet.isShortEdgeFirst();
                String standardSizeName = getStandardSizeName(sheetSize, rollSize);
    
                MediaSizeItem sheetSizeItem = getMediaSizeItem(sheetSize, isRoll, isTray, isShortEdgeFirst, standardSizeName);

                Set<MediaTypeItem> mediaTypeItemSet = getEmptyMediaTypesForRollSize(rollSizeItem);
                mediaTypeItemSet.add(mediaTypeItem);
                
                mediaTypeItemSet = getEmptyMediaTypesForSheetSize(sheetSizeItem);
                mediaTypeItemSet.add(mediaTypeItem);

                Set<MediaSizeItem> rollSizeItemSet = getEmptyRollSizesForMediaType(mediaTypeItem);
                rollSizeItemSet.add(rollSizeItem);
 
                Set<MediaSizeItem> sheetSizeItemSet = getEmptySheetSizesForMediaType(mediaTypeItem);
                sheetSizeItemSet.add(sheetSizeItem);

                mediaTypeItemSet = getEmptyMediaTypesForRollSize(this.rollCutToDrawingSize);
                mediaTypeItemSet.add(mediaTypeItem);
                
                mediaTypeItemSet = getEmptyMediaTypesForSheetSize(this.sheetCutToStandardSize);
                mediaTypeItemSet.add(mediaTypeItem);
            }
        }
        
        /**
         * This pass fills only the loaded maps. The assigned maps that the setters validate
         * against are left as the first passes made them.
         */
        public void handleSheetsInLoadedRolls(MediaCatalogue mediaCatalog) {

            RollCutSheet[] rollCutSheets = mediaCatalog.getRollCutSheets();

            for (RollCutSheet rollCutSheet : rollCutSheets) {
                MediaType mediaType = rollCutSheet.getMediaType();
                MediaTypeItem mediaTypeItem = getMediaTypeItem(mediaType);
    
                RollSize rollSize = rollCutSheet.getRollSize();
                MediaSizeItem rollSizeItem = getMediaSizeItem(rollSize);
    
                CutSheetSize sheetSize = rollCutSheet.getCutSheetSize();
                boolean isRoll = true;
                boolean isTray = false;
                boolean isShortEdgeFirst = rollCutSheet.isShortEdgeFirst();
                String standardSizeName = getStandardSizeName(sheetSize, rollSize);
    
                MediaSizeItem sheetSizeItem = getMediaSizeItem(sheetSize, isRoll, isTray, isShortEdgeFirst, standardSizeName);

                Set<MediaTypeItem> mediaTypeItemSet = getLoadedMediaTypesForRollSize(rollSizeItem);
                mediaTypeItemSet.add(mediaTypeItem);
                
                mediaTypeItemSet = getLoadedMediaTypesForSheetSize(sheetSizeItem);
                mediaTypeItemSet.add(mediaTypeItem);

                Set<MediaSizeItem> rollSizeItemSet = getLoadedRollSizesForMediaType(mediaTypeItem);
                rollSizeItemSet.add(rollSizeItem);
 
                Set<MediaSizeItem> sheetSizeItemSet = getLoadedSheetSizesForMediaType(mediaTypeItem);
                sheetSizeItemSet.add(sheetSizeItem);

                mediaTypeItemSet = getLoadedMediaTypesForRollSize(this.rollCutToDrawingSize);
                mediaTypeItemSet.add(mediaTypeItem);
                
                mediaTypeItemSet = getLoadedMediaTypesForSheetSize(this.sheetCutToStandardSize);
                mediaTypeItemSet.add(mediaTypeItem);
            }
        }
        
        public void handleSheetsInEmptyTrays(MediaCatalogue mediaCatalog) {

            TrayCutSheet[] trayCutSheets = mediaCatalog.getTrayCutSheets();

            for (TrayCutSheet trayCutSheet : trayCutSheets) {
                MediaType mediaType = trayCutSheet.getMediaType();
                MediaTypeItem mediaTypeItem = getMediaTypeItem(mediaType);
    
                CutSheetSize sheetSize = trayCutSheet.getCutSheetSize();
                boolean isRoll = false;
                boolean isTray = true;
                boolean isShortEdgeFirst = trayCutSheet.isShortEdgeFirst();
                String standardSizeName = getStandardSizeName(sheetSize, isShortEdgeFirst);
    
                MediaSizeItem sheetSizeItem = getMediaSizeItem(sheetSize, isRoll, isTray, isShortEdgeFirst, standardSizeName);

                Set<MediaTypeItem> mediaTypeItemSet = getEmptyMediaTypesForSheetSize(sheetSizeItem);
                mediaTypeItemSet.add(mediaTypeItem);
                
                Set<MediaSizeItem> sheetSizeItemSet = getEmptySheetSizesForMediaType(mediaTypeItem);
                sheetSizeItemSet.add(sheetSizeItem);

                mediaTypeItemSet = getEmptyMediaTypesForSheetSize(this.sheetCutToStandardSize);
                mediaTypeItemSet.add(mediaTypeItem);
            }
        }
        
        public void handleSheetsInLoadedTrays(MediaCatalogue mediaCatalog) {

            TrayCutSheet[] trayCutSheets = mediaCatalog.getTrayCutSheets();

            for (TrayCutSheet trayCutSheet : trayCutSheets) {
                MediaType mediaType = trayCutSheet.getMediaType();
                MediaTypeItem mediaTypeItem = getMediaTypeItem(mediaType);
    
                CutSheetSize sheetSize = trayCutSheet.getCutSheetSize();
                boolean isRoll = false;
                boolean isTray = true;
                boolean isShortEdgeFirst = trayCutSheet.isShortEdgeFirst();
                String standardSizeName = getStandardSizeName(sheetSize, isShortEdgeFirst);
    
                MediaSizeItem sheetSizeItem = getMediaSizeItem(sheetSize, isRoll, isTray, isShortEdgeFirst, standardSizeName);

                Set<MediaTypeItem> mediaTypeItemSet = getLoadedMediaTypesForRollSize(sheetSizeItem);
                mediaTypeItemSet.add(mediaTypeItem);
                
                Set<MediaSizeItem> sheetSizeItemSet = getLoadedSheetSizesForMediaType(mediaTypeItem);
                sheetSizeItemSet.add(sheetSizeItem);

                mediaTypeItemSet = getLoadedMediaTypesForSheetSize(sheetSizeItem);
                mediaTypeItemSet.add(mediaTypeItem);

                mediaTypeItemSet = getLoadedMediaTypesForSheetSize(this.sheetCutToStandardSize);
                mediaTypeItemSet.add(mediaTypeItem);
            }
        }
        
        ///////////////////////////////////////////////////////////////////////
        //
        // PRIVATE METHODS
        //
        ///////////////////////////////////////////////////////////////////////

        private final String getStandardSizeName(CutSheetSize sheetSize, RollSize rollSize) {
            return sheetSize.getFriendlyName() + " / " + rollSize.getFriendlyName();
        }
        
        private final String getStandardSizeName(CutSheetSize sheetSize, boolean shortEdgeFirst) {
            return sheetSize.getFriendlyName();
        }
        
        /**
         * Each unique id gets one item, cached for all later passes. The item's owner is the
         * enclosing helper.
         */
        private final MediaTypeItem getMediaTypeItem(MediaType mediaType) {
            String mediaTypeId = mediaType.getUniqueId();
            MediaTypeItem mediaTypeItem = this.mediaTypeItems.get(mediaTypeId);
            if ( mediaTypeItem == null ) {
                mediaTypeItem = new PublisherMediaTypeItem(mediaType, MediaSelectionHelper.this);
                this.mediaTypeItems.put(mediaTypeId, mediaTypeItem);
            }
            return mediaTypeItem;
        }
        
        /**
         * Roll size items are cached by the roll size's own unique id, with no suffix.
         */
        private final MediaSizeItem getMediaSizeItem(RollSize rollSize) {
            String rollSizeId = rollSize.getUniqueId();
            MediaSizeItem rollSizeItem = this.mediaSizeItems.get(rollSizeId);
            if ( rollSizeItem == null ) {
                rollSizeItem = new PublisherMediaSizeItem(rollSize, MediaSelectionHelper.this);
                this.mediaSizeItems.put(rollSizeId, rollSizeItem);
            }
            return rollSizeItem;
        }
        
        /**
         * Sheet items are cached by the composite id, so the same sheet in a different feed or
         * orientation gets its own item.
         */
        private final MediaSizeItem getMediaSizeItem(CutSheetSize sheetSize, boolean isRoll, boolean isTray, boolean isShortEdgeFirst, String standardSizeName) {
            String sheetSizeId = buildSheetSizeId(sheetSize, isRoll, isTray, isShortEdgeFirst);
            MediaSizeItem sheetSizeItem = this.mediaSizeItems.get(sheetSizeId);
            if ( sheetSizeItem == null ) {
                sheetSizeItem = new PublisherMediaSizeItem(sheetSize, isRoll, isTray, isShortEdgeFirst, standardSizeName, MediaSelectionHelper.this);
                this.mediaSizeItems.put(sheetSizeId, sheetSizeItem);
            }
            return sheetSizeItem;
        }
        
        /**
         * The set is created lazily, so in later queries a missing key means there are no entries.
         */
        private final Set<MediaTypeItem> getMediaTypesForRollSize(MediaSizeItem rollSizeItem) {
            Set<MediaTypeItem> mediaTypeItemSet = this.mediaTypesForRollSize.get(rollSizeItem);
            if ( mediaTypeItemSet == null ) {
                mediaTypeItemSet = new HashSet<MediaTypeItem>();
                this.mediaTypesForRollSize.put(rollSizeItem, mediaTypeItemSet);
            }
            return mediaTypeItemSet;
        }
        
        private final Set<MediaTypeItem> getMediaTypesForSheetSize(MediaSizeItem sheetSizeItem) {
            Set<MediaTypeItem> mediaTypeItemSet = this.mediaTypesForSheetSize.get(sheetSizeItem);
            if ( mediaTypeItemSet == null ) {
                mediaTypeItemSet = new HashSet<MediaTypeItem>();
                this.mediaTypesForSheetSize.put(sheetSizeItem, mediaTypeItemSet);
            }
            return mediaTypeItemSet;
        }
        
        private final Set<MediaSizeItem> getMediaSizesForMediaType(MediaTypeItem mediaTypeItem){
            Set<MediaSizeItem> mediaSizeItemSet = this.mediaSizesForMediaType.get(mediaTypeItem);
            if ( mediaSizeItemSet == null ) {
                mediaSizeItemSet = new HashSet<MediaSizeItem>();
                this.mediaSizesForMediaType.put(mediaTypeItem, mediaSizeItemSet);
            }
            return mediaSizeItemSet;
        }

        private final Set<MediaTypeItem> getLoadedMediaTypesForRollSize(MediaSizeItem rollSizeItem){
            Set<MediaTypeItem> mediaTypeItemSet = this.loadedMediaTypesForRollSize.get(rollSizeItem);
            if ( mediaTypeItemSet == null ) {
                mediaTypeItemSet = new HashSet<MediaTypeItem>();
                this.loadedMediaTypesForRollSize.put(rollSizeItem, mediaTypeItemSet);
            }
            return mediaTypeItemSet;
        }
        
        private final Set<MediaTypeItem> getLoadedMediaTypesForSheetSize(MediaSizeItem sheetSizeItem){
            Set<MediaTypeItem> mediaTypeItemSet = this.loadedMediaTypesForSheetSize.get(sheetSizeItem);
            if ( mediaTypeItemSet == null ) {
                mediaTypeItemSet = new HashSet<MediaTypeItem>();
                this.loadedMediaTypesForSheetSize.put(sheetSizeItem, mediaTypeItemSet);
            }
            return mediaTypeItemSet;
        }

        private final Set<MediaTypeItem> getEmptyMediaTypesForRollSize(MediaSizeItem rollSizeItem){
            Set<MediaTypeItem> mediaTypeItemSet = this.emptyMediaTypesForRollSize.get(rollSizeItem);
            if ( mediaTypeItemSet == null ) {
                mediaTypeItemSet = new HashSet<MediaTypeItem>();
                this.emptyMediaTypesForRollSize.put(rollSizeItem, mediaTypeItemSet);
            }
            return mediaTypeItemSet;
        }
        
        private final Set<MediaTypeItem> getEmptyMediaTypesForSheetSize(MediaSizeItem sheetSizeItem){
            Set<MediaTypeItem> mediaTypeItemSet = this.emptyMediaTypesForSheetSize.get(sheetSizeItem);
            if ( mediaTypeItemSet == null ) {
                mediaTypeItemSet = new HashSet<MediaTypeItem>();
                this.emptyMediaTypesForSheetSize.put(sheetSizeItem, mediaTypeItemSet);
            }
            return mediaTypeItemSet;
        }
        
        private final Set<MediaSizeItem> getLoadedRollSizesForMediaType(MediaTypeItem mediaTypeItem){
            Set<MediaSizeItem> rollSizeItemSet = this.loadedRollSizesForMediaType.get(mediaTypeItem);
            if ( rollSizeItemSet == null ) {
                rollSizeItemSet = new HashSet<MediaSizeItem>();
                this.loadedRollSizesForMediaType.put(mediaTypeItem, rollSizeItemSet);
            }
            return rollSizeItemSet;
        }
        
        private final Set<MediaSizeItem> getLoadedSheetSizesForMediaType(MediaTypeItem mediaTypeItem){
            Set<MediaSizeItem> sheetSizeItemSet = this.loadedSheetSizesForMediaType.get(mediaTypeItem);
            if ( sheetSizeItemSet == null ) {
                sheetSizeItemSet = new HashSet<MediaSizeItem>();
                this.loadedSheetSizesForMediaType.put(mediaTypeItem, sheetSizeItemSet);
            }
            return sheetSizeItemSet;
        }

        private final Set<MediaSizeItem> getEmptyRollSizesForMediaType(MediaTypeItem mediaTypeItem){
            Set<MediaSizeItem> rollSizeItemSet = this.emptyRollSizesForMediaType.get(mediaTypeItem);
            if ( rollSizeItemSet == null ) {
                rollSizeItemSet = new HashSet<MediaSizeItem>();
                this.emptyRollSizesForMediaType.put(mediaTypeItem, rollSizeItemSet);
            }
            return rollSizeItemSet;
        }
        
        private final Set<MediaSizeItem> getEmptySheetSizesForMediaType(MediaTypeItem mediaTypeItem){
            Set<MediaSizeItem> sheetSizeItemSet = this.emptySheetSizesForMediaType.get(mediaTypeItem);
            if ( sheetSizeItemSet == null ) {
                sheetSizeItemSet = new HashSet<MediaSizeItem>();
                this.emptySheetSizesForMediaType.put(mediaTypeItem, sheetSizeItemSet);
            }
            return sheetSizeItemSet;
        }
        

        
        /**
         * Class data.
         */
          public final Set<Roll> rolls;
          public final Set<RollCutSheet> sheetsInRolls;
          public final Set<TrayCutSheet> sheetsInTrays;
          public final Set<ManualCutSheet> sheetsInManualCutSheets;
          public final Set<MediaSizeItem> mediaSizeFromRolls;
          public final Set<MediaSizeItem> mediaSizeFromTrays;
          public final Set<MediaSizeItem> mediaSizeFromManualFeeder;
          public final Map<String, MediaTypeItem> mediaTypeItems;
          public final Map<String, MediaSizeItem> mediaSizeItems;
          public final Map<MediaTypeItem, Set<MediaSizeItem>> mediaSizesForMediaType;
          public final Map<MediaTypeItem, Set<MediaSizeItem>> loadedRollSizesForMediaType;
          public final Map<MediaTypeItem, Set<MediaSizeItem>> loadedSheetSizesForMediaType;
          public final Map<MediaTypeItem, Set<MediaSizeItem>> emptyRollSizesForMediaType;
          public final Map<MediaTypeItem, Set<MediaSizeItem>> emptySheetSizesForMediaType;
          public final Map<MediaSizeItem, Set<MediaTypeItem>> mediaTypesForRollSize;
          public final Map<MediaSizeItem, Set<MediaTypeItem>> mediaTypesForSheetSize;
          public final Map<MediaSizeItem, Set<MediaTypeItem>> loadedMediaTypesForRollSize;
          public final Map<MediaSizeItem, Set<MediaTypeItem>> loadedMediaTypesForSheetSize;
          public final Map<MediaSizeItem, Set<MediaTypeItem>> emptyMediaTypesForRollSize;
          public final Map<MediaSizeItem, Set<MediaTypeItem>> emptyMediaTypesForSheetSize;
    }

    /**
     * These are the suffix letters for sheet ids. Lookups by id only hit when they are built with
     * the same letters that were used while reading the catalogue.
     */
    private static final String ROLL = "R";
    private static final String TRAY = "T";
    private static final String MANUAL = "M";

    private static final String PORTRAIT = "P";
    private static final String LANDSCAPE = "L";    
    
    private static final String AUTOMATIC_ROLL_SIZE_ID = "AutoRollSizeId";
    private static final String AUTOMATIC_SHEET_SIZE_ID = "AutoSheetSizeId";

}
