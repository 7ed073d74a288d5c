/*
 * Groups a media type choice, a media size choice and a media source choice into one selection.
 * The selection counts as erroneous when any of the three parts reports an error. Instances come
 * only from createProfile or clone. The type and size parts are final, while the source part can
 * be replaced. clone gets new type and size parts from their own clone methods but shares the
 * source part, whose fields stay fixed once its factory returns.
 */
package com.syveno.publisher.client.data.template;

public class MediaSelectionProfile implements Cloneable
{
    private MediaSelectionProfile (
            MediaTypeSelectionProfile mediaTypeSelectionProfile,
            MediaSizeSelectionProfile mediaSizeSelectionProfile,
            MediaSourceSelectionProfile mediaSourceSelectionProfile)
    {
        this.mediaTypeSelectionProfile = mediaTypeSelectionProfile;
        this.mediaSizeSelectionProfile = mediaSizeSelectionProfile;
        this.mediaSourceSelectionProfile = mediaSourceSelectionProfile;
    }

    /**
     * The source part is shared rather than copied because MediaSourceSelectionProfile has no
     * clone method, and its state does not change after its factory returns.
     */
    private MediaSelectionProfile (
            MediaSelectionProfile origineMediaSelectionProfile)
    {
        this.mediaTypeSelectionProfile =
                origineMediaSelectionProfile.getMediaTypeSelectionProfile ()
                        .clone ();
        this.mediaSizeSelectionProfile =
                origineMediaSelectionProfile.getMediaSizeSelectionProfile ()
                        .clone ();
        this.mediaSourceSelectionProfile =
                origineMediaSelectionProfile.getMediaSourceSelectionProfile ();
    }

    @Override
    public MediaSelectionProfile clone ()
    {
        return new MediaSelectionProfile (this);
    }

    /**
     * Checks type, then size, then source, and stops at the first part that reports an error. Each
     * part it reaches is dereferenced.
     */
    public boolean isErroneous ()
    {
        return this.mediaTypeSelectionProfile.isErroneous () ||
               this.mediaSizeSelectionProfile.isErroneous () ||
               this.mediaSourceSelectionProfile.isErroneous ();
    }

    public MediaTypeSelectionProfile getMediaTypeSelectionProfile ()
    {
        return this.mediaTypeSelectionProfile;
    }

    public MediaSizeSelectionProfile getMediaSizeSelectionProfile ()
    {
        return this.mediaSizeSelectionProfile;
    }

    public MediaSourceSelectionProfile getMediaSourceSelectionProfile ()
    {
        return this.mediaSourceSelectionProfile;
    }

    /**
     * Compares the three parts by identity, not by equals, so two selections are equal only when
     * they hold the very same part objects. A clone holds new type and size parts, so it is not
     * equal to its original.
     */
    @Override
    public boolean equals (Object obj)
    {
        boolean equals;
        if (obj == this)
        {
            equals = true;
        }
        else if (obj instanceof MediaSelectionProfile)
        {
            MediaSelectionProfile profile = (MediaSelectionProfile) obj;
            equals = ((profile.mediaTypeSelectionProfile == this.mediaTypeSelectionProfile) &&
                      (profile.mediaSizeSelectionProfile == this.mediaSizeSelectionProfile) &&
                      (profile.mediaSourceSelectionProfile == this.mediaSourceSelectionProfile));
        }
        else
        {
            equals = false;
        }
        return equals;
    }

    /**
     * Replaces the source choice in place. Because equals compares this part, the change alters
     * which selections this one equals; hashCode is not affected.
     */
    public void setMediaSourceSelectionProfile (
            MediaSourceSelectionProfile mediaSourceSelectionProfile)
    {
        this.mediaSourceSelectionProfile = mediaSourceSelectionProfile;
    }

    /**
     * Uses only the type part. This agrees with equals, because equal selections hold the same
     * type instance and so produce the same hash.
     */
    @Override
    public int hashCode ()
    {
        return this.mediaTypeSelectionProfile.hashCode ();
    }

    /**
     * Stores the three parts as given, without copying them.
     */
    public static final MediaSelectionProfile
            createProfile (
                    MediaTypeSelectionProfile mediaTypeSelectionProfile,
                    MediaSizeSelectionProfile mediaSizeSelectionProfile,
                    MediaSourceSelectionProfile mediaSourceSelectionProfile)
    {
        return new MediaSelectionProfile (mediaTypeSelectionProfile,
                        mediaSizeSelectionProfile,
                        mediaSourceSelectionProfile);
    }

    private final MediaTypeSelectionProfile mediaTypeSelectionProfile;
    private final MediaSizeSelectionProfile mediaSizeSelectionProfile;
    private MediaSourceSelectionProfile mediaSourceSelectionProfile;
}
