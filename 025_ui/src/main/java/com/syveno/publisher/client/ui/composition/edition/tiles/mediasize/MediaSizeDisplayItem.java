package com.syveno.publisher.client.ui.composition.edition.tiles.mediasize;

import com.syveno.lombok.business.resources.MediaSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.feedback.FeederState;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.template.MediaTypeSelectionPolicy;
import com.syveno.publisher.client.data.template.MediaTypeSelectionProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.application.settings.MediaSizeItem;
import com.syveno.publisher.client.ui.application.settings.MediaSource;
import com.syveno.publisher.client.ui.application.settings.MediaTypeItem;
import com.syveno.publisher.client.ui.application.settings.model.MediaSelectionHelper;
import com.syveno.publisher.client.ui.composition.edition.tiles.DisplayItem;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.scene.image.ImageView;

/**
 * Represents a item displayed inside the media size list.
 */
public class MediaSizeDisplayItem extends DisplayItem {
	/** Indicates that the MediaSizeDisplayItem is a roll. */
	static final String ROLL = "roll";
	/**
	 * Indicates that the MediaSizeDisplayItem is sheet size that can be printed
	 * and cut on the roll.
	 */
	static final String ROLL_SHEET_SIZE = "rollSheetSize";
	/**
	 * Indicates that the MediaSizeDisplayItem is sheet size that is loaded in
	 * the printer. This sheet size can come from a tray or from a roll.
	 */
	static final String TRAY_SHEET_SIZE = "traySheetSize";
	/**
	 * Indicates that the MediaSizeDisplayItem is sheet size that is loaded in
	 * a manual feeder.
	 */
	static final String MANUAL_SHEET_SIZE = "manualSheetSize";
	/** Indicates that the a media size has been loaded */
	static final String ROLL_SIZE_LOADED = "media.size.loaded";
	static final String ROLL_SIZE_NOT_LOADED = "media.size.not.loaded";
	/**
	 * These keys are used as case labels in setIconName. That works only because they are final
	 * fields with constant initializers, so removing final breaks the switch.
	 */
	private final String NOT_LOADED_MEDIA = "media.enabledbutnotloaded";
	private final String LOADED_MEDIA = "mediasource.roll";
	private final String EMPTY_LOADED_MEDIA_NOMATCH = "mediasource.roll.empty.nomatch";
	private final String EMPTY_LOADED_MEDIA_MATCH = "mediasource.roll.empty.match";
	private final String LOADED_MEDIA_ROLL = "mediasource.rolltypeandsize";
	private final String AUTOMATIC_MEDIA = "mediasource.automatic";

	private MediaSizeItem mediaSizeItem;
	private String source;
	private MediaSelectionHelper mediaSelectionHelper;
	private MediaSize mediaSize;
	private String autoMediaSize;
	private String printerId;
	/**
	 * Starts at the lowest-priority icon, so the first candidate passed to setIconName always
	 * replaces it. Items with an Automatic source keep it.
	 */
	String iconName = NOT_LOADED_MEDIA;

	/**
	 * Creates a new instance of MediaSizeDisplayItem.
	 * @param mediaSizeItem the mediaSizeItem represented by the item displayed
	 * in the list view
	 * @param source indicates the source of the instance.
	 */
	public MediaSizeDisplayItem(MediaSizeItem mediaSizeItem, String source,
			MediaSelectionHelper mediaSelectionHelper, PrintProfile printProfile, String printerId) {
		this.mediaSizeItem = mediaSizeItem;
		this.source = source;
		this.mediaSelectionHelper = mediaSelectionHelper;
		this.printerId = printerId;
		// Each constructor sets exactly one of mediaSizeItem, mediaSize or autoMediaSize, and
		// computeIconName branches on which one is set. It must therefore run after the fields are
		// assigned.
		computeIconName(printProfile);
	}

	/**
	 * Creates a new instance of MediaSizeDisplayItem for the removable input.
	 * @param mediaSize the media size.
	 * @param source indicates the source of the instance.
	 */
	public MediaSizeDisplayItem(MediaSize mediaSize, String source, PrintProfile printProfile, String printerId) {
		this.mediaSize = mediaSize;
		this.source = source;
		this.printerId = printerId;
		// mediaSelectionHelper stays null here. computeIconName reads it only when mediaSizeItem
		// is set.
		computeIconName(printProfile);
	}


	/**
	 * Creates a new instance of MediaSizeDisplayItem for the Any Size Option.
	 * @param autoMediaSize the media size.
	 */
	public MediaSizeDisplayItem(String autoMediaSize, PrintProfile printProfile, String printerId) {
		this.autoMediaSize = autoMediaSize;
		this.printerId = printerId;
		// source stays null for these items. With mediaSize and mediaSizeItem both null, the icon
		// becomes AUTOMATIC_MEDIA.
		computeIconName(printProfile);
	}

	/**
	 * Return a human readable string representing the object.
	 */
	@Override
	public String toString() {
		// Precedence is autoMediaSize, then mediaSizeItem, then mediaSize.
		return (this.autoMediaSize==null?(mediaSizeItem==null?mediaSize.toString():mediaSizeItem.toString()):autoMediaSize);
	}

	/**
	 * Gets the source indicating where the element have been retrieved.
	 * @return the source indicating where the element have been retrieved.
	 */
	public String getSource() {
		return source;
	}

	/**
	 * Get media size item
	 * @return the mediaSizeItem
	 */
	public MediaSizeItem getMediaSizeItem() {
		return mediaSizeItem;
	}

	/**
	 * Get media size
	 * @return the mediaSize
	 */
	public MediaSize getMediaSize() {
		return mediaSize;
	}

	@Override
	public Object getValue() {
		return null;
	}

	/**
	 * Compute the icon depending on state
	 */
	final void computeIconName(PrintProfile printProfile) {

		if (this.mediaSize != null) {
			MediaTypeSelectionProfile mediaTypeSelectionProfile = printProfile.getMediaTypeSelectionProfile();
			computeIconNameDependingOnFeeders(mediaTypeSelectionProfile,
					this.mediaSize.getFriendlyName());
		} else {
			if (this.mediaSizeItem != null) {
				MediaSource mediaSource = this.mediaSizeItem.getSource();
				if (mediaSource != MediaSource.Automatic) {
					MediaTypeItem mediaTypeItem = this.mediaSelectionHelper.getSelectedMediaType();
					if (mediaTypeItem != null) {
						if (this.mediaSizeItem.isLoadedForMediaType(mediaTypeItem)) {
							setIconName(LOADED_MEDIA_ROLL);
						} else {
							MediaTypeSelectionProfile mediaTypeSelectionProfile = printProfile
									.getMediaTypeSelectionProfile();
							computeIconNameDependingOnFeeders(mediaTypeSelectionProfile,
									this.mediaSizeItem.getName());
						}
					} else {
						Iterable<MediaTypeItem> loadedMediaTypes = this.mediaSizeItem.getLoadedMediaTypes();
						// With no selected media type, any loaded type yields LOADED_MEDIA.
						setIconName(loadedMediaTypes.iterator().hasNext() ? LOADED_MEDIA : NOT_LOADED_MEDIA);
					}
				}
			} else {
				// Assigned directly, bypassing the priority rules, since only the Any Size items
				// reach this branch.
				this.iconName = AUTOMATIC_MEDIA;
			}
		}
	}

	private void computeIconNameDependingOnFeeders(MediaTypeSelectionProfile mediaTypeSelectionProfile,
			String mediaSizeName) {
		FeederStatus[] availableFeederStatusItems = PublisherContextManager.getInstance(printerId).getStatusMonitor()
				.getFeederStatuses();
		// Every feeder whose assigned size name matches, ignoring case, offers a candidate, and
		// setIconName keeps the best. For example, one empty feeder with a matching type and one
		// loaded feeder without a match give EMPTY_LOADED_MEDIA_MATCH in either order. With no
		// matching feeder the icon is unchanged.
		for (FeederStatus feederStatus : availableFeederStatusItems) {
			if (feederStatus.getAssignedMediaSizeName().equalsIgnoreCase(mediaSizeName)) {
				MediaType mediaType = mediaTypeSelectionProfile.getMediaType();
				if (feederStatus.getState() == FeederState.Loaded) {
					// A type match requires a policy other than AnyMediaType and a non-null type
					// whose friendly name equals the feeder's, case-sensitively. Sizes, by
					// contrast, are compared ignoring case.
					if (mediaTypeSelectionProfile
							.getSelectionPolicy() != MediaTypeSelectionPolicy.AnyMediaType
							&& mediaType != null && mediaType.getFriendlyName()
							.equals(feederStatus.getAssignedMediaTypeName())) {
						setIconName(LOADED_MEDIA_ROLL);
					} else {
						setIconName(LOADED_MEDIA);
					}
				} else {
					if (mediaTypeSelectionProfile
							.getSelectionPolicy() != MediaTypeSelectionPolicy.AnyMediaType
							&& mediaType != null && mediaType.getFriendlyName()
							.equals(feederStatus.getAssignedMediaTypeName())) {
						setIconName(EMPTY_LOADED_MEDIA_MATCH);
					} else {
						setIconName(EMPTY_LOADED_MEDIA_NOMATCH);
					}
				}
			}
		}
	}

	/**
	 * Sets the icon name unless an icon of higher priority is already set.
	 * @param newIconName the candidate icon name
	 */
	private void setIconName(String newIconName) {
		// Keeps the most informative icon when several candidates arrive. Priority from highest:
		// LOADED_MEDIA_ROLL, EMPTY_LOADED_MEDIA_MATCH, LOADED_MEDIA, EMPTY_LOADED_MEDIA_NOMATCH,
		// NOT_LOADED_MEDIA. Any other key, such as AUTOMATIC_MEDIA, always overwrites.
		switch (newIconName) {
		case LOADED_MEDIA_ROLL:
			iconName = newIconName;
			break;
		case EMPTY_LOADED_MEDIA_MATCH:
			if (!iconName.equals(LOADED_MEDIA_ROLL))
				iconName = newIconName;
			break;
		case LOADED_MEDIA:
			if (!iconName.equals(LOADED_MEDIA_ROLL))
				if (!iconName.equals(EMPTY_LOADED_MEDIA_MATCH))
					iconName = newIconName;
			break;
		case EMPTY_LOADED_MEDIA_NOMATCH:
			if (!iconName.equals(LOADED_MEDIA_ROLL))
				if (!iconName.equals(LOADED_MEDIA))
					if (!iconName.equals(EMPTY_LOADED_MEDIA_MATCH))
						iconName = newIconName;
			break;
		case NOT_LOADED_MEDIA:
			if (!iconName.equals(LOADED_MEDIA_ROLL))
				if (!iconName.equals(LOADED_MEDIA))
					if (!iconName.equals(EMPTY_LOADED_MEDIA_NOMATCH))
						if (!iconName.equals(EMPTY_LOADED_MEDIA_MATCH))
							iconName = newIconName;
			break;
		default:
			iconName = newIconName;
			break;
		}
	}


	@Override
	public ImageView getIcon() {
		return TranslationUtilities.getInstance().getImageView(iconName, TranslationUtilities.IconState.NORMAL);
	}

	@Override
	public ImageView getOnHoverIcon() {
		return TranslationUtilities.getInstance().getImageView(iconName, TranslationUtilities.IconState.HOVER);
	}

	/**
	 * Get the computed icon name
	 * @return iconName the computed icon name
	 */
	public String getIconName() {
		return iconName;
	}


}
