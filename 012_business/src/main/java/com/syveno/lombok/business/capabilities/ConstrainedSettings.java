package com.syveno.lombok.business.capabilities;

import com.syveno.lombok.business.settings.DiscreteArrayValue;
import com.syveno.lombok.business.settings.DiscreteValue;
import com.syveno.lombok.business.settings.NumericValue;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.lombok.business.settings.SettingValue;
import com.syveno.lombok.business.settings.UnavailableValue;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Utility class for describing a set of constrained settings.
 */
public class ConstrainedSettings implements Serializable {

	// data fields -----------------------------------------------------------

	private CapabilitiesManager capabilitiesManager; // Associated capabilities manager.
	/**
	 * Holds the current values. Every range lookup below is computed against this pool, so its
	 * contents decide what is allowed.
	 */
	private SettingPool pool; // Settings collection.

	// Constructors -----------------------------------------------------------

	public ConstrainedSettings(CapabilitiesManager manager) {
		super();
		capabilitiesManager = manager;
		// Starts from the manager's default settings.
		pool = manager.getDefaultSettings();
	}

	public ConstrainedSettings(ConstrainedSettings instance) {
		super();
		capabilitiesManager = instance.capabilitiesManager;
		// Shares the capabilities manager but gives the copy its own SettingPool instance, so puts
		// on one are not made on the other's pool object.
		pool = new SettingPool(instance.pool);
	}

	// Public methods ---------------------------------------------------------

	public String[] getSettingKeys() {
		return capabilitiesManager.getSettingKeys();
	}

	public boolean hasSetting(String settingKey) {
		return capabilitiesManager.containsSettingKey(settingKey);
	}

	public SettingValue getSettingValue(String settingKey) {
		SettingValue settingValue;
		// A key unknown to the capabilities manager yields the UnavailableValue instance instead
		// of a pool lookup.
		if (capabilitiesManager.containsSettingKey(settingKey)) {
			settingValue = pool.getSettingValue(settingKey);
		} else {
			settingValue = UnavailableValue.getInstance();
		}
		return settingValue;
	}

	public NumericValue getNumericValue(String settingKey, NumericValue defaultValue) {
		// Unlike getSettingValue, this and the other typed getters read the pool directly, without
		// checking the key against the capabilities manager.
		return pool.getNumericValue(settingKey, defaultValue);
	}

	public int getNumericValue(String settingKey, int defaultValue) {
		return pool.getNumericValue(settingKey, defaultValue);
	}

	public DiscreteValue getDiscreteValue(String settingKey, DiscreteValue defaultValue) {
		return pool.getDiscreteValue(settingKey, defaultValue);
	}

	public String getDiscreteValue(String settingKey, String defaultValue) {
		return pool.getDiscreteValue(settingKey, defaultValue);
	}

	public DiscreteArrayValue getDiscreteArrayValue(String settingKey, DiscreteArrayValue defaultValue) {
		return pool.getDiscreteArrayValue(settingKey, defaultValue);
	}

	public SettingRange getSettingRange(String settingKey) {
		return capabilitiesManager.getSettingRange(settingKey, pool);
	}

	public NumericValueRange getNumericValueRange(String settingKey, NumericValueRange defaultRange) {
		SettingRange range = capabilitiesManager.getSettingRange(settingKey, pool);
		NumericValueRange numericValueRange;
		// A range of another type, or null, falls back to defaultRange.
		if (range instanceof NumericValueRange) {
			numericValueRange = (NumericValueRange) range;
		} else {
			numericValueRange = defaultRange;
		}
		return numericValueRange;
	}

	public DiscreteValueRange getDiscreteValueRange(String settingKey, DiscreteValueRange defaultRange) {
		SettingRange range = capabilitiesManager.getSettingRange(settingKey, pool);
		DiscreteValueRange discreteValueRange;
		// Same rule as above: a non-discrete range, or null, yields defaultRange.
		if (range instanceof DiscreteValueRange) {
			discreteValueRange = (DiscreteValueRange) range;
		} else {
			discreteValueRange = defaultRange;
		}
		return discreteValueRange;
	}

	/**
	 * Returns true if the specified setting is available, i.e. if capabilities allows it.
	 */
	public boolean isSettingAvailable(String settingKey) {
		return capabilitiesManager.isSettingAvailable(settingKey, pool);
	}

	public Capability getCapability(String settingKey) {
		return capabilitiesManager.getCapability(settingKey);
	}

	/**
	 * Sets the setting value for the specified key. Returns a set of settings keys that are impacted by this
	 * modification. A setting is impacted if its range was modified or if its current value was modified. This
	 * informations is interresting for deciding which GUI items must be update.
	 * @param settingKey
	 *        the key of the setting.
	 * @param settingValue
	 *        the value of the setting.
	 * @return a set of impacted settings keys.
	 */
	public Set<String> setSettingValue(String settingKey, SettingValue settingValue) {
		// The value is checked against the range computed from the current pool. If it is
		// accepted, it is stored first, and only then are dependents revalidated. Their ranges are
		// recomputed from the updated pool, so the store must come before the loop.
		SettingRange range = this.capabilitiesManager.getSettingRange(settingKey, pool);
		Set<String> chain;

		/*
		 * Case "RANGE CHECK SET"/
		 */
		if (range.containsSettingValue(settingValue)) {
			pool.putSettingValue(settingKey, settingValue);

			// Update existing settings that are required by this value.
			chain = capabilitiesManager.getDependencyChain(settingKey);
			// next() is called without hasNext, so the chain must hold at least one entry. Its
			// first entry is not revalidated.
			Iterator<String> iterator = chain.iterator();
			// Skip the first entry of the chain.
			iterator.next();
			while (iterator.hasNext()) {
				String impactedSettingKey = iterator.next();
				SettingValue oldValue = pool.getSettingValue(impactedSettingKey);
				// Dependents are handled in chain order. Each range is recomputed from the pool as
				// already changed by earlier entries.
				range = capabilitiesManager.getSettingRange(impactedSettingKey, pool);

				/*
				 * Case "EMPTY INTRODUCED"
				 */
				if (range.isEmpty()) {
					// Constraint error. remove setting.
					pool.removeSetting(impactedSettingKey);
				}
				/*
				 * Case "RANGE CHECK MODIFY"/
				 */
				else if (!range.containsSettingValue(oldValue)) {
					// Constraint error. Modify setting.
					SettingValue defaultValue = capabilitiesManager.getDefaultValue(impactedSettingKey, pool);
					// An old value outside the new range is replaced by the manager's default,
					// computed from the current pool.
					pool.putSettingValue(impactedSettingKey, defaultValue);
				} else {
					// No constraint error
				}
			}
		}
		/*
		 * Case "RANGE CHECK FAILED"/
		 */
		else {
			// On a rejected value the pool is untouched, and the returned set names only this key.
			chain = new LinkedHashSet<String>(5);
			chain.add(settingKey);
		}
		return chain;
	}

	/**
	 * Sets the numeric setting value for the specified key. Returns a set of settings keys that are impacted by this
	 * modification. This informations is interresting for deciding which GUI items must be update.
	 * @param settingKey
	 *        the key of the setting.
	 * @param settingValue
	 *        the numeric value of the setting.
	 * @return a set of impacted settings keys.
	 */
	public Set<String> setNumericValue(String settingKey, NumericValue settingValue) {
		return setSettingValue(settingKey, settingValue);
	}

	/**
	 * Sets the numeric setting value for the specified key. Returns a set of settings keys that are impacted by this
	 * modification. This informations is interresting for deciding which GUI items must be update.
	 * @param settingKey
	 *        the key of the setting.
	 * @param settingValue
	 *        the numeric value of the setting.
	 * @return a set of impacted settings keys.
	 */
	public Set<String> setNumericValue(String settingKey, int settingValue) {
		return setSettingValue(settingKey, new NumericValue(settingValue));
	}

	/**
	 * Sets the enumeration setting value for the specified key. Returns a set of settings keys that are impacted by this
	 * modification. This informations is interresting for deciding which GUI items must be update.
	 * @param settingKey
	 *        the key of the setting.
	 * @param settingValue
	 *        the enumeration value of the setting.
	 * @return a set of impacted settings keys.
	 */
	public Set<String> setDiscreteValue(String settingKey, DiscreteValue settingValue) {
		return setSettingValue(settingKey, settingValue);
	}

	/**
	 * Sets the discrete setting value for the specified key. Returns a set of settings keys that are impacted by this
	 * modification. This informations is interresting for deciding which GUI items must be update.
	 * @param settingKey
	 *        the key of the setting.
	 * @param settingValue
	 *        the enumeration value of the setting.
	 * @return a set of impacted settings keys.
	 */
	public Set<String> setDiscreteValue(String settingKey, String settingValue) {
		return setSettingValue(settingKey, new DiscreteValue(settingValue));
	}

	/**
	 * Sets the setting values for the specified keys. The values of the settings are modified depending on their
	 * validity with regard to the range constraints and settings dependencies.
	 * @param settings
	 *        the new settings values
	 */
	public Set<?> loadSettings(SettingPool settings) {
		// Verify dependencies for loaded settings.
		Set<String> settingKeySet = settings.keySet();
		// Walks the dependency chain of all loaded keys, so settings that were not loaded but
		// depend on loaded ones are revalidated too. Ranges are read from the pool while it is
		// being updated, so chain order decides what each check sees.
		Set<?> chain = capabilitiesManager.getDependencyChain(settingKeySet);
		for (Iterator<?> iterator = chain.iterator(); iterator.hasNext();) {
			String settingKey = (String) iterator.next();

			// Only check for available settings.
			if (capabilitiesManager.containsSettingKey(settingKey)) {
				SettingRange range = this.capabilitiesManager.getSettingRange(settingKey, pool);
				SettingValue oldValue = pool.getSettingValue(settingKey);

				// Case 1: settings that are NOT loaded
				if (!settingKeySet.contains(settingKey)) {
					/*
					 * Case "CONTRAINT CHECK *"
					 */
					if (range.isEmpty()) {
						// Constraint error. remove setting.
						pool.removeSetting(settingKey);
					} else if (range.containsSettingValue(oldValue)) {
						// No constraint error.
					} else {
						// Constraint error. Modify setting.
						SettingValue defaultValue = capabilitiesManager.getDefaultValue(settingKey, pool);
						pool.putSettingValue(settingKey, defaultValue);
					}
				}
				// Case 2: settings that are loaded
				else {
					// A loaded value is kept only if its range accepts it. Otherwise the current
					// value stays if it is still valid. Failing that, the setting is removed when
					// the range is empty, or else reset to the default.
					SettingValue newValue = settings.getSettingValue(settingKey);

					/*
					 * Case "RANGE CHECK SET"/
					 */
					if (range.containsSettingValue(newValue)) {
						pool.putSettingValue(settingKey, newValue);
					}
					/*
					 * Case "RANGE CHECK FAILED, OLD VALUE NOT CHANGED"/
					 */
					else if (range.containsSettingValue(oldValue)) {
						// No constraint error.
					}
					/*
					 * Case "EMPTY INTRODUCED"
					 */
					else if (range.isEmpty()) {
						// Constraint error. remove setting.
						pool.removeSetting(settingKey);
					}
					/*
					 * Case "RANGE CHECK FAILED, OLD VALUE CHANGED"/
					 */
					else {
						// Constraint error. Modify setting.
						SettingValue defaultValue = capabilitiesManager.getDefaultValue(
							settingKey, pool);
						pool.putSettingValue(settingKey, defaultValue);
					}
				}
			}
		}
		return chain;
	}

	/**
	 * Saves the settings to the specified pool.
	 */
	public void saveSettings(SettingPool target) {
		target.putSettings(this.pool);
	}

	/**
	 * Saves the settings to the specified pool.
	 */
	public void saveSettings(String[] settingKeys, SettingPool target) {
		// Copies only the settings named by settingKeys.
		SettingPool part = this.pool.getSettings(settingKeys);
		target.putSettings(part);
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Constrained settings");
		// An empty pool prints "Constrained settings - empty". Otherwise one " - (key : value)"
		// group is printed per setting.
		if (this.pool.keySet().isEmpty()) {
			buffer.append(" - ");
			buffer.append("empty");
		} else {
			for (Iterator<?> iterator = this.pool.keySet().iterator(); iterator.hasNext();) {
				String settingKey = (String) iterator.next();
				SettingValue settingValue = this.pool.getSettingValue(settingKey);
				buffer.append(" - ");
				buffer.append("(");
				buffer.append(settingKey);
				buffer.append(" : ");
				buffer.append(settingValue);
				buffer.append(")");
			}
		}
		return buffer.toString();
	}

}
