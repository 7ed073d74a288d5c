/*
 * Thrown by PublisherSettingGroup.setSetting when the group has no entry for the setting's class.
 * Each constructor forwards to the matching PublisherSettingException constructor.
 */
package com.syveno.publisher.client.data.setting;

public class PublisherUnsupportedSettingException extends PublisherSettingException {
	public PublisherUnsupportedSettingException() {
		super();
	}

	public PublisherUnsupportedSettingException(String message, Throwable cause) {
		super(message, cause);
	}

	public PublisherUnsupportedSettingException(String message) {
		super(message);
	}

	public PublisherUnsupportedSettingException(Throwable cause) {
		super(cause);
	}
}
