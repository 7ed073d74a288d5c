/*
 * Describes how a page is scaled and oriented for output. It holds a scale factor stored as a
 * percentage times 1000, one of four fit policies, an image orientation policy, an orientation
 * preference and a productive-capable flag. Instances come only from the four static factories,
 * which reject a scale factor of zero or below and differ only in the fit policy they pass to the
 * private constructor. Every field is fixed after construction except the orientation policy.
 * equals and hashCode rest on the scale factor, fit policy and orientation policy, and toString
 * turns the stored values back into readable text.
 */
package com.syveno.publisher.client.data.template;

public class TransformationProfile implements Cloneable {

    /**
     * The fit policies are plain int codes; each factory stores exactly one of them, and toString
     * maps them back to words.
     */
    public static final int EXACT_FIT = 0;

    public static final int SCALE_TO_FIT = 1;

    public static final int REDUCE_TO_FIT = 2;

    public static final int CROP_TO_FIT = 3;

    /**
     * Under the times-1000 encoding, toString reads this value as 100000 / 1000 = 100, printed as
     * 100 %.
     */
    public static final int NO_SCALE = 100000;

    /**
     * The same value boxed as an Integer, for code that needs an object rather than an int.
     */
    public static final Integer NO_SCALE_VALUE = new Integer(
            TransformationProfile.NO_SCALE);

    private final int scaleFactor;

    private final int fitPolicy;

    /**
     * Not final: the only field that can change after construction, through
     * setImageOrientationPolicy.
     */
    private ImageOrientationPolicy imageOrientationPolicy;

    private final int orientationPreference;
    
    private boolean productiveCapable;

    /**
     * Create and return an instance that will scale the job with the given
     * <code>scaleFactor</code> (which is given as a scale percentage times
     * 1000).
     */
    public static TransformationProfile exact(int scaleFactor,
            ImageOrientationPolicy imageOrientationPolicy,
            int orientationPreference, boolean productiveCapable) {
        // Rejects 0 and negatives; for example, a scaleFactor of -5 throws
        // IllegalArgumentException with ILLEGAL_SCALE_FACTOR as its message. There is no upper
        // limit and no check on the other arguments, and the three factories below apply the same
        // test.
        if (scaleFactor <= 0)
            throw new IllegalArgumentException(
                    TransformationProfile.ILLEGAL_SCALE_FACTOR);
        return new TransformationProfile(scaleFactor,
                EXACT_FIT, imageOrientationPolicy, orientationPreference, productiveCapable);
    }

    /**
     * Create and return an instance with the scale-to-fit policy and the given
     * <code>scaleFactor</code> (which is given as a scale percentage times
     * 1000).
     */
    public static TransformationProfile scaleToFit(int scaleFactor,
            ImageOrientationPolicy imageOrientationPolicy,
            int orientationPreference, boolean productiveCapable) {
        if (scaleFactor <= 0)
            throw new IllegalArgumentException(
                    TransformationProfile.ILLEGAL_SCALE_FACTOR);
        return new TransformationProfile(scaleFactor,
                SCALE_TO_FIT, imageOrientationPolicy, orientationPreference, productiveCapable);
    }

    /**
     * Create and return an instance that will scale the job with the given
     * <code>scaleFactor</code> (which is given as a scale percentage times
     * 1000) so long as the page is reduced to a smaller size, but the page will
     * not be scaled up (enlarged) if it's smaller than the output media.
     * 
     */
    public static TransformationProfile reduceToFit(int scaleFactor,
            ImageOrientationPolicy imageOrientationPolicy,
            int orientationPreference, boolean productiveCapable) {
        if (scaleFactor <= 0)
            throw new IllegalArgumentException(
                    TransformationProfile.ILLEGAL_SCALE_FACTOR);
        return new TransformationProfile(scaleFactor,
                REDUCE_TO_FIT, imageOrientationPolicy, orientationPreference, productiveCapable);
    }

    /**
     * Create and return an instance with the crop-to-fit policy and the given
     * <code>scaleFactor</code> (which is given as a scale percentage times
     * 1000).
     */
    public static TransformationProfile cropToFit(int scaleFactor,
            ImageOrientationPolicy imageOrientationPolicy,
            int orientationPreference, boolean productiveCapable) {
        if (scaleFactor <= 0)
            throw new IllegalArgumentException(
                    TransformationProfile.ILLEGAL_SCALE_FACTOR);
        return new TransformationProfile(scaleFactor,
                CROP_TO_FIT, imageOrientationPolicy, orientationPreference, productiveCapable);
    }

    /**
     * Private, so every instance comes from a factory and has a scale factor above 0 and a fit
     * policy from 0 to 3.
     */
    private TransformationProfile(int scaleFactor, int fitPolicy,
            ImageOrientationPolicy imageOrientationPolicy,
            int orientationPreference, boolean productiveCapable) {
        this.scaleFactor = scaleFactor;
        this.fitPolicy = fitPolicy;
        this.imageOrientationPolicy = imageOrientationPolicy;
        this.orientationPreference = orientationPreference;
        this.productiveCapable = productiveCapable;
    }

    public int getScaleFactor() {
        return scaleFactor;
    }

    public int getFitPolicy() {
        return fitPolicy;
    }

    public ImageOrientationPolicy getImageOrientationPolicy() {
        return imageOrientationPolicy;
    }
    
    /**
     * Changing the policy changes what equals returns for this object, but not its hash code,
     * which uses the scale factor alone.
     */
    public void setImageOrientationPolicy(ImageOrientationPolicy policy){
        imageOrientationPolicy = policy;
    }

    public int getOrientationPreference() {
        return orientationPreference;
    }

    public boolean isProductiveCapable() {
        return productiveCapable;
    }

    private static String ILLEGAL_SCALE_FACTOR = "Scale factor must be > 0";

    /**
     * Object's shallow copy is enough here: every field is a primitive or the shared orientation
     * policy reference. Setting a new policy on the clone reassigns only the clone's own field, so
     * the original is untouched. The checked exception is wrapped in an Error so callers need not
     * handle it.
     */
    public TransformationProfile clone() {
        TransformationProfile clone;
        try {
            clone = (TransformationProfile) super.clone();
        } catch (CloneNotSupportedException cnse) {
            // won't happen
            throw new Error(cnse);
        }
        return clone;
    }

    public boolean equals(Object obj) {
        boolean equals;

        if (obj == this)
            equals = true;
        else if (obj instanceof TransformationProfile) {
            TransformationProfile profile = (TransformationProfile) obj;
            // Orientation policies are compared by identity, and orientationPreference and
            // productiveCapable are ignored, so two profiles that differ only in those two values
            // are equal.
            equals = profile.scaleFactor == this.scaleFactor
                    && profile.fitPolicy == this.fitPolicy
                    && profile.imageOrientationPolicy == this.imageOrientationPolicy;
        } else
            equals = false;

        return equals;
    }

    /**
     * Equal profiles always share a scale factor, so hashing on it alone keeps hashCode consistent
     * with equals; profiles that differ only in fit or orientation get the same hash.
     */
    public int hashCode() {
        return scaleFactor;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("Transformation profile: ");
        switch (fitPolicy) {
        case EXACT_FIT:
            buffer.append("exact fit");
            break;
        case SCALE_TO_FIT:
            buffer.append("scale to fit");
            break;
        case REDUCE_TO_FIT:
            buffer.append("reduce to fit");
            break;
        case CROP_TO_FIT:
            buffer.append("crop to fit");
            break;
        // Not reached by factory-built instances, whose fit policy is always one of the four codes
        // above.
        default:
        }
        buffer.append(" - ");
        buffer.append("Scale factor: ");
        // Converts the stored value back to a whole percentage: 12345 becomes 12.345f and rounds
        // to 12, and 100000 gives 100.
        float scaleFactor = this.scaleFactor;
        scaleFactor = scaleFactor / 1000;
        buffer.append(Math.round(scaleFactor));
        buffer.append(" %");
        buffer.append(" - ");
        buffer.append("Image orientation policy: ");
        // Any value not matched by these comparisons, null included, is shown as don't care.
        if (imageOrientationPolicy == ImageOrientationPolicy.PrintLongEdgeFirst)
            buffer.append("print long edge first");
        else if (imageOrientationPolicy == ImageOrientationPolicy.PrintShortEdgeFirst)
            buffer.append("print short edge first");
        else if (imageOrientationPolicy == ImageOrientationPolicy.Rotate0)
            buffer.append("rotate 0 degrees");
        else if (imageOrientationPolicy == ImageOrientationPolicy.Rotate90)
            buffer.append("rotate 90 degrees");
        else if (imageOrientationPolicy == ImageOrientationPolicy.Rotate180)
            buffer.append("rotate 180 degrees");
        else if (imageOrientationPolicy == ImageOrientationPolicy.Rotate270)
            buffer.append("rotate 270 degrees");
        else
            buffer.append("don't care");

        return buffer.toString();
    }
}
