/*
 * Lets a settings model report which of two setting kinds it holds.
 */
package com.syveno.publisher.client.data.composition;

public interface ICommonSettingsModel {

    public enum SettingsType {
        TEMPLATE, DOCUMENT_SELECTION
    }

    SettingsType getSettingsType();
}
