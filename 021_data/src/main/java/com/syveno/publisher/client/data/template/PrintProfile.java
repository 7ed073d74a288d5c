/*
 * Bundles eight sub-profiles describing a print job and decides whether the combination can be
 * printed. isErroneous combines the media and finishing error flags with a conflict check between
 * an automatic output delivery and the media type's TDT flag. getModifiedPrintProfile merges a new
 * profile over an original, falling back to the original's media type or media size when the new
 * one leaves them unset. The static checks tie the transformation's fit policy and scale factor to
 * the media size selection and matching policies. clone deep-copies each sub-profile through its
 * own clone.
 */
package com.syveno.publisher.client.data.template;

import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.traits.OutputDeliveryTraits;

public class PrintProfile implements Cloneable {
    /**
     * References are stored as given, without copies or null checks. clone, equals and isErroneous
     * call methods on them, so a null sub-profile only fails later with a NullPointerException in
     * those calls.
     */
    public PrintProfile(MediaSelectionProfile mediaProfile, TransformationProfile transformationProfile,
        InputOrientationProfile inputOrientationProfile, EmulationsProfile emulationsProfile,
        LayoutProfile layoutProfile, RenderingProfile renderingProfile, FinishingProfile finishingProfile,
        StampingProfile stampingProfile) {
        this.mediaSelectionProfile = mediaProfile;
        this.transformationProfile = transformationProfile;
        this.inputOrientationProfile = inputOrientationProfile;
        this.emulationsProfile = emulationsProfile;
        this.layoutProfile = layoutProfile;
        this.renderingProfile = renderingProfile;
        this.finishingProfile = finishingProfile;
        this.stampingProfile = stampingProfile;
    }

    /**
     * Unlike the public constructor, this one gives the copy the clone of each sub-profile rather
     * than the original's references. Every sub-profile must be non-null here.
     */
    private PrintProfile(PrintProfile originalPrintProfile) {
        this.mediaSelectionProfile = originalPrintProfile.getMediaSelectionProfile().clone();
        this.transformationProfile = originalPrintProfile.getTransformationProfile().clone();
        this.inputOrientationProfile = originalPrintProfile.getInputOrientationProfile().clone();
        this.emulationsProfile = originalPrintProfile.getEmulationsProfile().clone();
        this.layoutProfile = originalPrintProfile.getLayoutProfile().clone();
        this.renderingProfile = originalPrintProfile.getRenderingProfile().clone();
        this.finishingProfile = originalPrintProfile.getFinishingProfile().clone();
        this.stampingProfile = originalPrintProfile.getStampingProfile().clone();
    }

    @Override
    public PrintProfile clone() {
        return new PrintProfile(this);
    }

    /**
     * Tells whether the current settings cannot be printed.
     *
     * It detects if the current media or finishing settings are erroneous as
     * well as some conflicts in features.
     * <p>
     * 
     * @return <code>true</code> if the settings are erroneous or conflicting,
     *         <code>false</code> otherwise.
     */
    public boolean isErroneous() {
        // Evaluation short-circuits: hasConflicts runs only when neither the media nor the
        // finishing profile is erroneous.
        return (this.mediaSelectionProfile.isErroneous() || this.finishingProfile.isErroneous()) || 
        	this.hasConflicts();
    }

    public MediaTypeSelectionProfile getMediaTypeSelectionProfile() {
        return this.mediaSelectionProfile
            .getMediaTypeSelectionProfile();
    }

    public EmulationsProfile getEmulationsProfile() {
        return emulationsProfile;
    }

    public LayoutProfile getLayoutProfile() {
        return layoutProfile;
    }

    public RenderingProfile getRenderingProfile() {
        return renderingProfile;
    }

    public FinishingProfile getFinishingProfile() {
        return finishingProfile;
    }

    public StampingProfile getStampingProfile() {
        return stampingProfile;
    }

    public InputOrientationProfile getInputOrientationProfile() {
        return inputOrientationProfile;
    }

    public MediaSizeSelectionProfile getMediaSizeSelectionProfile() {
        return this.mediaSelectionProfile
            .getMediaSizeSelectionProfile();
    }

    public MediaSelectionProfile getMediaSelectionProfile() {
        return mediaSelectionProfile;
    }

    public TransformationProfile getTransformationProfile() {
        return transformationProfile;
    }

    /**
     * The media type comes from the new profile unless its MediaType is null. The size comes from
     * the new profile unless both its sheet and roll sizes are null. The media source and all
     * other sub-profiles always come from the new profile and are shared by reference, not cloned.
     * For example, a new profile with a null type and a sheet size gets the original's type with
     * the new sheet size. An invalid media type profile also has a null MediaType, so an erroneous
     * new choice is replaced by the original's.
     */
    public static PrintProfile getModifiedPrintProfile(PrintProfile originalPrintProfile,
        PrintProfile newPrintProfile) {
        final MediaTypeSelectionProfile newMediaTypeSelectionProfile = newPrintProfile
            .getMediaTypeSelectionProfile();
        final MediaTypeSelectionProfile originalMediaTypeSelectionProfile = originalPrintProfile
            .getMediaTypeSelectionProfile();

        MediaTypeSelectionProfile mediaTypeSelectionProfile = newMediaTypeSelectionProfile;
        if (newMediaTypeSelectionProfile.getMediaType() == null) {
            mediaTypeSelectionProfile = originalMediaTypeSelectionProfile;
        }

        final MediaSizeSelectionProfile originalMediaSizeSelectionProfile = originalPrintProfile
            .getMediaSizeSelectionProfile();
        final MediaSizeSelectionProfile newMediaSizeSelectionProfile = newPrintProfile
            .getMediaSizeSelectionProfile();

        MediaSizeSelectionProfile mediaSizeSelectionProfile = newMediaSizeSelectionProfile;
        if (newMediaSizeSelectionProfile.getSheetSize() == null
            && newMediaSizeSelectionProfile.getRollSize() == null) {
            mediaSizeSelectionProfile = originalMediaSizeSelectionProfile;
        }

        // The media source selection is never taken from the original, even when the new one is
        // empty.
        final MediaSelectionProfile mediaSelectionProfile = MediaSelectionProfile.createProfile(
            mediaTypeSelectionProfile, mediaSizeSelectionProfile,
            newPrintProfile.getMediaSelectionProfile().getMediaSourceSelectionProfile());
        return new PrintProfile(mediaSelectionProfile,
            newPrintProfile.getTransformationProfile(), newPrintProfile
                .getInputOrientationProfile(), newPrintProfile.getEmulationsProfile(),
            newPrintProfile.getLayoutProfile(), newPrintProfile.getRenderingProfile(),
            newPrintProfile.getFinishingProfile(), newPrintProfile.getStampingProfile());
    }

    /**
     * Returns the class-wide lower bound that checkProfiles enforces on the scale factor.
     */
    public int getMinScaleValue() {
        return PrintProfile.MIN_SCALE_VALUE;
    }

    public int getMaxScaleValue() {
        return PrintProfile.MAX_SCALE_VALUE;
    }

    public boolean mustFitPolicyBeExact() {
        return PrintProfile.mustFitPolicyBeExact(mediaSelectionProfile);
    }

    public boolean canFitPolicyBeExact() {
        return PrintProfile.canFitPolicyBeExact(mediaSelectionProfile);
    }

    /**
     * Throws IllegalArgumentException on the first rule broken. A fit policy of 0 is treated as
     * exact fit. It is required when mustFitPolicyBeExact holds and refused when
     * canFitPolicyBeExact does not. Because the two answers are always equal, 0 is accepted
     * exactly when the media size rule demands it. For example, Automatic with Exact matching
     * rejects fit policy 1, while Manual-style selections reject 0. The scale factor must then lie
     * between 5000 and 1000000 inclusive, so 4999 throws.
     */
    public static void checkProfiles(MediaSelectionProfile mediaProfile, TransformationProfile transformationProfile) {
        final int fitPolicy = transformationProfile.getFitPolicy();
        final int scaleFactor = transformationProfile.getScaleFactor();

        if (PrintProfile.mustFitPolicyBeExact(mediaProfile) && fitPolicy != 0) {
            throw new IllegalArgumentException("Fit policy must be exact fit");
        } else if (!PrintProfile.canFitPolicyBeExact(mediaProfile) && fitPolicy == 0) {
            throw new IllegalArgumentException("Fit policy cannot be exact fit");
        }

        if (scaleFactor < MIN_SCALE_VALUE || scaleFactor > MAX_SCALE_VALUE) {
            throw new IllegalArgumentException("Scale factor out of range: " + scaleFactor);
        }
    }
    
    /**
     * A conflict is reported only when an output delivery with a value is present, that value is
     * Automatic, and its traits' default is IntegratedReceivingTray. In that case the media type's
     * TDT flag decides the result; every other combination gives no conflict.
     */
    private boolean hasConflicts() {
    	boolean result = false;  // By default, no conflict.
    	
    	final FinishingProfile.DeliveryDestinationProfile destinationProfile = 
    		finishingProfile.getDeliveryDestinationProfile();

    	// Need to check for conflicts between Output Delivery and media type.
        
    	final OutputDelivery delivery = destinationProfile.getOutputDelivery();
    	if (delivery != null && delivery.getValue() != null) {
    		if (delivery.getValue() == OutputDelivery.Value.Automatic) {
    			final OutputDeliveryTraits traits = delivery.getSettingTraits();
    			if (traits.getDefaultValue() == OutputDelivery.Value.IntegratedReceivingTray) {
    				// Check media type value.
    				result = isMediaTypeNotCompliantWithTDT();
    			}
    		}
    	}
    	return result;
    }

	/**
	 * An erroneous media selection yields false here, leaving the error to be reported by
	 * isErroneous's own media check rather than by an exception.
	 */
	private boolean isMediaTypeNotCompliantWithTDT() {
		boolean result = false;
		
	    // In case of internal error, just consider no conflict and don't throw an exception.
		if (!this.mediaSelectionProfile.isErroneous()) {
            final MediaTypeSelectionProfile mediaTypeSelectionProfile = this.mediaSelectionProfile
                    .getMediaTypeSelectionProfile();
            result = !mediaTypeSelectionProfile.isCompliantWithTDT();
		}
		
		return result;
	}

    /**
     * All eight sub-profiles must be equal, each compared with its own equals on this profile's
     * field. Any other type, including null, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals;
        if (obj == this) {
            equals = true;
        } else {
            if (obj instanceof PrintProfile) {
                PrintProfile printProfile = (PrintProfile) obj;
                equals = (printProfile.mediaSelectionProfile.equals(mediaSelectionProfile)
                    && printProfile.transformationProfile.equals(transformationProfile)
                    && printProfile.layoutProfile.equals(layoutProfile)
                    && printProfile.emulationsProfile.equals(emulationsProfile)
                    && printProfile.finishingProfile.equals(finishingProfile)
                    && printProfile.inputOrientationProfile.equals(inputOrientationProfile)
                    && printProfile.renderingProfile.equals(renderingProfile) && printProfile.stampingProfile
                    .equals(stampingProfile));
            } else {
                equals = false;
            }
        }
        return equals;
    }

    /**
     * Hashing only the media selection stays consistent with equals, because equal profiles have
     * equal media selections. Profiles that differ only in, say, finishing share a hash code.
     */
    @Override
    public int hashCode() {
        // Only what is a simple value for the printProfile, for
        // more sophisticate something has to be implemented.
        return mediaSelectionProfile.hashCode();
    }

    @Override
    public String toString() {
        // Only the media selection and transformation sub-profiles appear in the text; the others
        // are left out.
        StringBuffer buffer = new StringBuffer();
        buffer.append("Print profile - ");
        buffer.append(this.mediaSelectionProfile);
        buffer.append(" - ");
        buffer.append(this.transformationProfile);
        return buffer.toString();
    }

    /**
     * True when the size selection is Automatic or RequestedRollSize and the matching is Exact or
     * NextLarger. For example, Automatic with NextLarger gives true, while Automatic with any
     * other matching policy gives false.
     */
    public static final boolean mustFitPolicyBeExact(MediaSelectionProfile mediaSelectionProfile) {
        MediaSizeSelectionProfile mediaSizeSelectionProfile = mediaSelectionProfile.getMediaSizeSelectionProfile();
        MediaSizeSelectionPolicy selectionPolicy = mediaSizeSelectionProfile.getMediaSizeSelectionPolicy();
        MediaSizeMatchingPolicy matchingPolicy = mediaSizeSelectionProfile.getMediaSizeMatchingPolicy();

        return (selectionPolicy == MediaSizeSelectionPolicy.Automatic ||
                selectionPolicy == MediaSizeSelectionPolicy.RequestedRollSize) &&
                (matchingPolicy == MediaSizeMatchingPolicy.Exact ||
                matchingPolicy == MediaSizeMatchingPolicy.NextLarger);
    }

    /**
     * Delegates to mustFitPolicyBeExact, so both methods return the same answer for every media
     * profile.
     */
    public static final boolean canFitPolicyBeExact(MediaSelectionProfile mediaProfile) {
        return mustFitPolicyBeExact(mediaProfile);
    }

    private final MediaSelectionProfile mediaSelectionProfile;
    private final TransformationProfile transformationProfile;
    private final EmulationsProfile emulationsProfile;
    private final LayoutProfile layoutProfile;
    private final RenderingProfile renderingProfile;
    private final FinishingProfile finishingProfile;
    private final StampingProfile stampingProfile;
    private final InputOrientationProfile inputOrientationProfile;
    /**
     * The scale bounds are static and shared by all instances; checkProfiles and the scale getters
     * read them.
     */
    private static int MIN_SCALE_VALUE = 5000;
    private static int MAX_SCALE_VALUE = 1000000;

}
