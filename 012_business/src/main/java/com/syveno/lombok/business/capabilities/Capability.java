package com.syveno.lombok.business.capabilities;

import com.syveno.lombok.business.settings.SettingUnits;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An object that represents the capability offered by the instructed printer
 * for a particular setting.
 * It contains the name of the setting, the set of allowed ranges of values
 * (those values have a single measure unit) and the constraints on the usage
 * of these values.
 * It also offers a number of utility functions for accessing / managing the
 * information in this class.
 * 
 * <p> Capability objects are immutable after creation.
 * 
 * @see 	SettingConstraint
 */
public class Capability implements Serializable, Cloneable {
    
    /**
     * Constructs a named capability from its allowed value ranges.
     * The new constructed capability is immutable.
     *
     * @param key      A setting key.
     * @param ranges   An array of allowed value ranges.
     */
    public Capability(String key, ConstrainedSettingRange[] ranges) {
        // Uses DISCRETE as the measure unit.
        this(key, SettingUnits.DISCRETE, ranges);
    }
    
    public Capability(String key, String settingUnit, ConstrainedSettingRange[] ranges) {
        super();
        
        this.settingKey = key;
        this.settingUnit = settingUnit;
        
        // The array is copied, so later changes to it have no effect. Duplicate ranges are dropped
        // and the first-seen order is kept, which the manager uses to pick the first accepted
        // range.
        this.allowedRanges = new LinkedHashSet<ConstrainedSettingRange>(Arrays.asList(ranges));
    }
    
    public String getSettingKey() {
        return (settingKey);
    }
    
    public String getSettingUnit() {
        return (settingUnit);
    }
    
    /**
     * Return an array containing the allowed ranges for this setting.
     * <p> The array is newly allocated after the query, so it is safe for
     * the caller to modify it.
     *
     * @return An array of allowed ranges.
     */
    public ConstrainedSettingRange[] getAllowedRanges() {
        // The order matches construction order.
        ConstrainedSettingRange[] ranges = new ConstrainedSettingRange[allowedRanges.size()];
        
        allowedRanges.toArray(ranges);
        
        return (ranges);
    }
    
    /**
     * Return the set of allowed ranges for this setting.
     * The returned set cannot be modified, and an attempt to do so would cause
     * an UnsupportedOperationException.
     * 
     * @return An unmodifiable collection of allowed ranges.
     */
    public Set<ConstrainedSettingRange> allowedRangeSet() {
        // A read-only view of the internal set, not a copy.
        return (Collections.unmodifiableSet(allowedRanges));
    }
    
    /**
     * Returns a copy of this Capability object.
     * 
     * @return A deep copy of this capability object.
     */
    public Object clone() {
        try {
            // super.clone shares allowedRanges with this object, so deepCopy must give the clone
            // its own set. The range objects themselves stay shared.
            Capability capability = (Capability)super.clone();
            
            deepCopy(capability);
            
            return (capability);
        } catch (CloneNotSupportedException cnse) {
            // Cannot happen, since this class implements Cloneable.
            throw (new Error("Software error", cnse));
        }
    }
    
    /**
     * Compares the specified object with this capability for equality.
     * Two capabilities are equal if they implement the same setting, use the
     * same value unit and refer to the same allowed ranges.
     * @param obj the reference object with which to compare.
     * @return true if capabilities are equal; false otherwise.
     */
    public boolean equals(Object obj) {
        boolean bEquals;
        
        if (obj == this) {
            bEquals = true;
        } else if (obj instanceof Capability) {
            Capability capability = (Capability)obj;
            
            // Set equality ignores order, so two equal capabilities may still make the manager
            // pick different first accepted ranges. A null key or unit throws NullPointerException
            // here.
            bEquals =   capability.settingKey.equals(settingKey) &&
                        capability.settingUnit.equals(settingUnit) &&
                        capability.allowedRanges.equals(allowedRanges);
        } else {
            bEquals = false;
        }
        
        return (bEquals);
    }
    
    /**
     * Returns the hash code value for this capability.
     */
    public int hashCode() {
        // Built from the same three fields as equals, so equal capabilities hash alike.
        int hashCode = settingKey.hashCode() + settingUnit.hashCode() + allowedRanges.hashCode();
        
        return (hashCode);
    }
    
    /**
     * Return a printable representation for this capability.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        
        buffer.append("[");
        buffer.append("SettingKey = " + settingKey);
        buffer.append(" (");
        buffer.append("SettingUnit = " + settingUnit);
        buffer.append("); ");
        buffer.append("AllowedRanges = " + allowedRanges);
        buffer.append("]");
        
        return (buffer.toString());
    }
    
    
    /**
     * A deep copy in the sense of the 'clone' method:<br>
     * new isolated reference of the 'allowedRanges' data member.
     */
    private void deepCopy(Capability capability) {
        // Strings are immutable, so sharing them is enough.
        capability.settingKey            = settingKey;
        capability.settingUnit           = settingUnit;
        
        capability.allowedRanges         = new LinkedHashSet<ConstrainedSettingRange>(allowedRanges);
    }
    
    
    /** The name of the setting implemented by this capability */
    private String settingKey;
    
    /** The measure unit of the setting value */
    private String settingUnit;
    
    /** The setting value ranges allowed by this capability */
    private Set<ConstrainedSettingRange> allowedRanges;
    
}
