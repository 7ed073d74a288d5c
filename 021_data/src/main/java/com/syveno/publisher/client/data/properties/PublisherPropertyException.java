/*
 * Checked exception for system property lookups. The PublisherProperty constructor builds its
 * message from the property's key, while the other constructors pass their message and cause
 * straight to Exception.
 */
package com.syveno.publisher.client.data.properties;

public class PublisherPropertyException extends Exception {

    public PublisherPropertyException(PublisherProperty property) {
        super(property.getKey() + "is not defined");
    }

    public PublisherPropertyException(String message) {
        super(message);
    }

    public PublisherPropertyException(Throwable cause) {
        super(cause);
    }

    public PublisherPropertyException(String message, Throwable cause) {
        super(message, cause);
    }

}
