/*
 * Notification kinds the back-channel poll visits in this declaration order.
 */
package com.syveno.ipf.client.backchannel;

public enum IPFNotification {
	FeedInfo,
	JobList,
	MediaInfo,
	InkInfo
}
