package com.syveno.lombok.business.capabilities;

import java.io.Serializable;

/**
 * Constraint.
 */
public class SettingConstraint implements Serializable {

	// data fields ------------------------------------------------------------

	/**
	 * Setting requires constraint type.
	 */
	public static final int REQUIREMENT = 0;

	/**
	 * Setting excludes ranges constraint type.
	 */
	public static final int EXCLUSION = 1;

	/**
	 * Creates a requires constraint.
	 * @params key the key of the impacted setting
	 * @params range the range of values of the impacted setting.
	 */
	public static SettingConstraint requires(String key, SettingRange range) {
		return new SettingConstraint(REQUIREMENT, key, range);
	}

	/**
	 * Creates an excludes constraint.
	 * @params key the key of the impacted setting
	 * @params range the range of values excluded for the impacted setting
	 */
	public static SettingConstraint excludes(String key, SettingRange range) {
		return new SettingConstraint(EXCLUSION, key, range);
	}

	// -----------------------------------------------------------------------

	private int type; // Constraint type
	private String key; // Setting key
	private SettingRange range; // Range of values

	// Constructors -----------------------------------------------------------

	/**
	 * Cannot be instanciated directly.
	 */
	private SettingConstraint(int type, String key, SettingRange range) {
		// The constructor is private, so the two factories are the only way in and type is always
		// REQUIREMENT or EXCLUSION.
		super();
		this.type = type;
		this.key = key;
		this.range = range;
	}

	/**
	 * @return the type of this constraint.
	 */
	public int getConstraintType() {
		return type;
	}

	/**
	 * @return the setting key.
	 */
	public String getSettingKey() {
		return key;
	}

	/**
	 * @return the range of valid settings values.
	 */
	public SettingRange getSettingRange() {
		return range;
	}

	// -----------------------------------------------------------------------

	@Override
	public boolean equals(Object obj) {
		boolean result;
		if (this == obj) {
			result = true;
		} else if (obj instanceof SettingConstraint) {
			SettingConstraint other = (SettingConstraint) obj;
			// All three fields take part. The range is compared through its own equals, so it is
			// whatever that range type treats as equal.
			result =
				(this.type == other.type) && (this.key.equals(other.key))
					&& (this.range.equals(other.range));
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Hashing only the key stays consistent with equals, since equal constraints have equal
		// keys. Constraints that differ only in type or range share a hash code.
		return this.key.hashCode();
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.getClass().getName() + "[");
		buffer.append("Constraint: ");
		buffer.append((EXCLUSION == type) ? "Excludes" : ((REQUIREMENT == type) ? "Requires"
			: "Unknown type"));
		buffer.append(" setting: ");
		buffer.append(this.key);
		buffer.append(" in: ");
		buffer.append(this.range);
		buffer.append("]");
		return buffer.toString();
	}
}
