/*
 * Free-text setting traits: the setting is always supported and any value is accepted.
 * supportedValues is only handed back to callers and plays no part in validation.
 */
package com.syveno.publisher.client.data.setting;

public abstract class PublisherStringSettingTraits<V extends CharSequence, T extends PublisherStringSettingTraits<V, T>>
	implements PublisherSettingTraits<V> {
	private final V defaultValue;

  private final String settingName;

  private final V[] supportedValues;
  
	protected PublisherStringSettingTraits(V defaultValue, V[] supportedValues, String settingName) {
	  this.defaultValue = defaultValue;
	  this.supportedValues = supportedValues;
	  this.settingName = settingName;
	}

	public boolean isSettingSupported() {
		return true;
	}

	public boolean isValueSupported(V value) {
		// Even null passes here, though PublisherSetting.isValueSupported rejects null before
		// reaching this.
		return true;
	}

	public boolean isDiscrete() {
		// Reports non-discrete, so callers do not treat supportedValues as the complete list of
		// allowed values.
		return false;
	}

	public V[] getSupportedValues() {
		return supportedValues;
	}

	public V getDefaultValue() {
		return defaultValue;
	}
	
	public String getName() {
		return settingName;
	}

	public String getValueName(V value) {
		// The display name is the text itself.
		return value.toString();
	}
}
