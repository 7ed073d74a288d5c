/*
 * Mutable holder that pairs a media size cut policy with minimum and maximum values for the
 * leading and trailing edges; the constructor sets all five and setters can change each one.
 */
package com.syveno.publisher.client.logic.service.model.layout;

import com.syveno.publisher.client.data.template.MediaSizeCutPolicy;

public class CutTileItem {
    /**
     * The fields have package-private access, so classes in this package can read and write them
     * directly without the accessors.
     */
    MediaSizeCutPolicy cutPolicy;
    float minLeadingEdge;
    float maxLeadingEdge;
    float minTrailingEdge;
    float maxTrailingEdge;
	
	/**
	 * Stores the values exactly as given, with no check that each minimum is at most its maximum
	 * or that the cut policy is non-null.
	 */
	public CutTileItem( MediaSizeCutPolicy cutPolicy, float minLeadingEdge, float maxLeadingEdge, float minTrailingEdge, float maxTrailingEdge ) {
		this.cutPolicy=cutPolicy;
		this.minLeadingEdge = minLeadingEdge;
		this.maxLeadingEdge = maxLeadingEdge;
		this.minTrailingEdge = minTrailingEdge;
		this.maxTrailingEdge = maxTrailingEdge;
	}

	public MediaSizeCutPolicy getCutPolicy() {
		return cutPolicy;
	}

	public void setCutPolicy(MediaSizeCutPolicy cutPolicy) {
		this.cutPolicy = cutPolicy;
	}

	public float getMinLeadingEdge() {
		return minLeadingEdge;
	}

	public void setMinLeadingEdge(float minLeadingEdge) {
		this.minLeadingEdge = minLeadingEdge;
	}

	public float getMaxLeadingEdge() {
		return maxLeadingEdge;
	}

	public void setMaxLeadingEdge(float maxLeadingEdge) {
		this.maxLeadingEdge = maxLeadingEdge;
	}

	public float getMinTrailingEdge() {
		return minTrailingEdge;
	}

	public void setMinTrailingEdge(float minTrailingEdge) {
		this.minTrailingEdge = minTrailingEdge;
	}

	public float getMaxTrailingEdge() {
		return maxTrailingEdge;
	}

	public void setMaxTrailingEdge(float maxTrailingEdge) {
		this.maxTrailingEdge = maxTrailingEdge;
	}
	

}
