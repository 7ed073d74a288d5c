/*
 * Represents one entry of the media source list: either a named entry, such as automatic or manual
 * feed, or a physical roll or tray feeder with its index, media names and load state. Both
 * constructors derive the icon key once through buildIconName and setIconName. toString gives the
 * text the list shows, which MediaSourceListContentManager also matches against the tile caption.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.mediasource;

import com.syveno.publisher.client.data.feedback.FeederState;
import com.syveno.publisher.client.data.feedback.FeederType;
import com.syveno.publisher.client.ui.application.settings.MediaHelper;
import com.syveno.publisher.client.ui.composition.edition.tiles.DisplayItem;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import javafx.scene.image.ImageView;

public class MediaSourceDisplayItem extends DisplayItem {

    private static final String SPECIAL_SUFFIX = ".special";
    private static final String EMPTY_SUFFIX = ".empty";

    private static final String EMPTY_LOADED_MEDIA_MATCH = "mediasource.roll.empty";
    private static final String LOADED_MEDIA_ROLL = "mediasource.roll";
    private static final String AUTOMATIC_MEDIA = "mediasource.automatic";
    private static final String TRAY_ALMOST_EMPTY_ICON = "mediasource.sheetfeeder.empty";
    private static final String TRAY_FULL_ICON = "mediasource.sheetfeeder";
    private static final String MANUAL_FEED_ICON = "mediasource.manualfeed";
    private static final String AUTOMATIC_MEDIA_SOURCE_ID = TranslationUtilities.getString("HorizontalAlignmentAutomatic");
    private static final String MANUAL_FEED_ID = TranslationUtilities.getString("ManualFeederRadioLabel");

    /**
     * Starts as the automatic icon; an item built from a text that is neither the automatic nor
     * the manual-feed label, and so has no feeder type, keeps this default.
     */
    private String iconName = AUTOMATIC_MEDIA;

    private FeederType type;

    private FeederState state;

    private String mediaTypeName;

    private String mediaSizeName;
    private String mediaSource;

    private int index;

    /**
     * When false, setIconName appends ".special" to every icon key it builds.
     */
    private boolean isNormalHandling = true;

    public MediaSourceDisplayItem(int index, String mediaTypeName, String mediaSizeName,
            FeederType type, FeederState state, boolean isNormalHandling) {
        this.mediaTypeName = mediaTypeName;
        this.mediaSizeName = mediaSizeName;
        this.type = type;
        this.state = state;
        this.index = index;
        this.isNormalHandling = isNormalHandling;
        buildIconName();
    }

    public MediaSourceDisplayItem(String mediaSource) {
        this.mediaSource = mediaSource;
        buildIconName();
    }

    @Override
    public String toString() {
        // Named entries show their label; feeder entries show the feeder text built from type,
        // index and media names.
        if (this.mediaSource != null) {
            return this.mediaSource;
        } else {
            return MediaHelper.getTextForFeeder(this.type, this.index, this.mediaTypeName, this.mediaSizeName);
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

    @Override
    public Object getValue() {
        return null;
    }

    private void buildIconName() {
        // Named labels are checked first; feeder icons depend only on the type and on whether the
        // state is Loaded, with any other state counting as empty.
        if (this.mediaSource != null && this.mediaSource.equals(AUTOMATIC_MEDIA_SOURCE_ID)) {
            setIconName(AUTOMATIC_MEDIA);
        } else if (this.mediaSource != null && this.mediaSource.equals(MANUAL_FEED_ID)) {
            setIconName(MANUAL_FEED_ICON);
        } else {
            if (this.type == FeederType.RollFeeder) {
                if (this.state == FeederState.Loaded) {
                    setIconName(LOADED_MEDIA_ROLL);
                } else {
                    setIconName(EMPTY_LOADED_MEDIA_MATCH);
                }
            } else if (this.type == FeederType.LandscapeSheetFeeder || this.type == FeederType.PortraitSheetFeeder) {
                if (this.state == FeederState.Loaded) {
                    setIconName(TRAY_FULL_ICON);
                } else {
                    setIconName(TRAY_ALMOST_EMPTY_ICON);
                }
            }
        }
    }

    private void setIconName(String newIconName) {

        // Loaded feeders get the index appended and empty ones an extra ".empty"; e.g. tray 3 not
        // loaded gives "mediasource.sheetfeeder3.empty", or
        // "mediasource.sheetfeeder3.empty.special" when isNormalHandling is false.
        switch (newIconName) {
        case LOADED_MEDIA_ROLL:
            this.iconName = newIconName + this.index;
            break;

        case EMPTY_LOADED_MEDIA_MATCH:
            // Applied unless the current key is exactly "mediasource.roll"; a new item starts with
            // the automatic key, so roll 2 when not loaded becomes "mediasource.roll2.empty".
            if (!iconName.equals(LOADED_MEDIA_ROLL)) {
                this.iconName = LOADED_MEDIA_ROLL + this.index + EMPTY_SUFFIX;
            }
            break;

        case TRAY_FULL_ICON:
            this.iconName = newIconName + this.index;
            break;

        case TRAY_ALMOST_EMPTY_ICON:
            this.iconName = TRAY_FULL_ICON + this.index + EMPTY_SUFFIX;
            break;

        default:
            this.iconName = newIconName;
        }

        if (!this.isNormalHandling) {
            this.iconName = this.iconName + SPECIAL_SUFFIX;
        }

    }

    /**
     * @return the iconName
     */
    public String getIconName() {
        return iconName;
    }

    /**
     * @return the type
     */
    public FeederType getType() {
        return type;
    }

    /**
     * @return the mediaTypeName
     */
    public String getMediaTypeName() {
        return mediaTypeName;
    }

    /**
     * @return the mediaSizeName
     */
    public String getMediaSizeName() {
        return mediaSizeName;
    }

    /**
     * @return the index
     */
    public int getIndex() {
        return index;
    }

}
