/*
 * Holds one media type choice together with the policy that applies to it, and is built only
 * through static factories that pick among private constructors. Valid profiles carry a MediaType
 * plus a TDT flag. Invalid ones carry only an id and a name and leave mediaType null, and
 * isErroneous reports that case. The anyMediaType default has no media type, no invalid id and a
 * TDT flag of true. clone goes through a copy constructor that clones the MediaType when there is
 * one.
 */
package com.syveno.publisher.client.data.template;

import com.syveno.lombok.business.resources.MediaType;

public class MediaTypeSelectionProfile implements Cloneable {

    /**
     * Default state: AnyMediaType policy, no media type and no invalid id, so isErroneous is false
     * and isCompliantWithTDT is true.
     */
    private MediaTypeSelectionProfile() {
        selectionPolicy = MediaTypeSelectionPolicy.AnyMediaType;
        mediaType = null;
        this.invalidMediaTypeName = null;
        this.invalidMediaTypeId = null;
        this.isTdtAble = true;
    }

    private MediaTypeSelectionProfile(MediaTypeSelectionPolicy policy, MediaType mediaType, boolean isTdtAble) {
        this.selectionPolicy = policy;
        this.mediaType = mediaType;
        this.invalidMediaTypeName = null;
        this.invalidMediaTypeId = null;
        this.isTdtAble = isTdtAble;
    }

    /**
     * Invalid-reference form: mediaType stays null and the TDT flag is fixed at true, so these
     * profiles never report a TDT conflict through isCompliantWithTDT.
     */
    private MediaTypeSelectionProfile(MediaTypeSelectionPolicy policy, String mediaTypeId, String mediaTypeName) {
        this.selectionPolicy = policy;
        this.mediaType = null;
        this.invalidMediaTypeName = mediaTypeName;
        this.invalidMediaTypeId = mediaTypeId;
        this.isTdtAble = true;
    }

    /**
     * Policy and the two strings are shared with the original. The MediaType is copied through its
     * own clone only when non-null, because calling clone on null would throw.
     */
    private MediaTypeSelectionProfile(MediaTypeSelectionProfile originalMediaTypeSelectionProfile) {
        this.selectionPolicy = originalMediaTypeSelectionProfile.getSelectionPolicy();
        this.mediaType = originalMediaTypeSelectionProfile.getMediaType() == null ? null : originalMediaTypeSelectionProfile.getMediaType().clone();
        this.invalidMediaTypeName = originalMediaTypeSelectionProfile.invalidMediaTypeName;
        this.invalidMediaTypeId = originalMediaTypeSelectionProfile.invalidMediaTypeId;
        this.isTdtAble = originalMediaTypeSelectionProfile.isTdtAble;
    }

    @Override
    public MediaTypeSelectionProfile clone() {
        return new MediaTypeSelectionProfile(this);
    }

    public String getInvalidMediaTypeName() {
        return invalidMediaTypeName;
    }

    public String getInvalidMediaTypeId() {
        return invalidMediaTypeId;
    }

    /**
     * Only the invalid id is checked, not the name. The id is final, so a profile stays erroneous
     * even if setMediaType later assigns a valid type.
     */
    public boolean isErroneous() {
        return this.invalidMediaTypeId != null;
    }

	/**
	 * PrintProfile negates this flag to detect a conflict with an integrated receiving tray
	 * delivery.
	 */
	public boolean isCompliantWithTDT() {
		return isTdtAble;
	}

    public MediaTypeSelectionPolicy getSelectionPolicy() {
        return selectionPolicy;
    }

    public void setSelectionPolicy(MediaTypeSelectionPolicy selectionPolicy) {
        this.selectionPolicy = selectionPolicy;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * The assert runs only when assertions are enabled; otherwise a null type passes through and
     * yields a valid-looking profile with a null mediaType.
     */
    public static final MediaTypeSelectionProfile requiredMediaType(MediaType requiredMediaType, boolean isTdtAble) {
        assert (requiredMediaType != null);
        return new MediaTypeSelectionProfile(
            MediaTypeSelectionPolicy.RequiredMediaType, requiredMediaType, isTdtAble);
    }
    
    /**
     * Both id and name are asserted non-null, since isErroneous relies on the id being non-null.
     */
    public static final MediaTypeSelectionProfile requiredInvalidMediaType(String mediaTypeId, String mediaTypeName) {
        assert (mediaTypeId != null);
        assert (mediaTypeName != null);
        return new MediaTypeSelectionProfile(
            MediaTypeSelectionPolicy.RequiredMediaType, mediaTypeId, mediaTypeName);
    }

    public static final MediaTypeSelectionProfile preferredMediaType(MediaType preferredMediaType, 
            boolean isTdtAble) {
        assert (preferredMediaType != null);
        return new MediaTypeSelectionProfile(
            MediaTypeSelectionPolicy.PreferredMediaType, preferredMediaType, isTdtAble);
    }

    public static final MediaTypeSelectionProfile preferredInvalidMediaType(String mediaTypeId, String mediaTypeName) {
        assert (mediaTypeId != null);
        assert (mediaTypeName != null);
        return new MediaTypeSelectionProfile(
            MediaTypeSelectionPolicy.PreferredMediaType, mediaTypeId, mediaTypeName);
    }

    /**
     * Each call returns a new mutable instance, so callers may change its policy or type without
     * affecting other profiles.
     */
    public static final MediaTypeSelectionProfile anyMediaType() {
        return new MediaTypeSelectionProfile();
    }

    /**
     * Only selectionPolicy and mediaType can change after construction; the invalid id, name and
     * TDT flag are final.
     */
    private MediaTypeSelectionPolicy selectionPolicy;
    private MediaType mediaType;
    private final String invalidMediaTypeName;
    private final String invalidMediaTypeId;
    private final boolean isTdtAble;
}
