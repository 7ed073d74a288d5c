/*
 * Checked base exception for setting errors; each constructor passes its message and cause
 * straight to Exception.
 */
package com.syveno.publisher.client.data.setting;

public class PublisherSettingException extends Exception {
  public PublisherSettingException() {
  }

  public PublisherSettingException(String message) {
    super(message);
  }

  public PublisherSettingException(String message, Throwable cause) {
    super(message, cause);
  }

  public PublisherSettingException(Throwable cause) {
    super(cause);
  }
}
