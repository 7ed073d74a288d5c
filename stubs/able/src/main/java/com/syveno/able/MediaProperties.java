/*
 * Stand-in for the auto-behaviour layout engine API (ABLE), which is outside code that no registry
 * serves: written from its callers in 021, 022 and 025 (see README).
 */
package com.syveno.able;

public class MediaProperties {

	public int color;
	public int type;
	public int weight;

	public MediaProperties(int color, int type, int weight) {
		this.color = color;
		this.type = type;
		this.weight = weight;
	}
}
