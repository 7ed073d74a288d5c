package com.syveno.lombok.business.capabilities;

import com.syveno.lombok.business.settings.SettingValue;
import com.syveno.lombok.business.settings.UnavailableValue;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * An empty range of setting values, associated with "constraints":
 * this is the case of the settings which are not always available.
 * 
 * @see EmptyRange
 */
public class ConstrainedEmptyRange extends EmptyRange implements ConstrainedSettingRange {
    
    /**
     * Create a new empty range associated with "constraints".
     *
     * @param constraints   An array of value constraints that could be applied
     *                      (or not, depending on other lombok settings) on
     *                      the empty constrained range.
     */
    public ConstrainedEmptyRange(SettingConstraint[] constraints) {
        super();
        
        // Keyed by setting key, so a later constraint on the same key replaces an earlier one.
        this.constraints = new HashMap<String, SettingConstraint>(constraints.length);
        
        for (int i = 0; i < constraints.length; i++) {
            SettingConstraint constraint = constraints[i];
            
            String settingKey = constraint.getSettingKey();
            
            this.constraints.put(settingKey, constraint);
        }
    }
    
    /**
     * Returns a copy of all the constraints contained by this constrained
     * empty range.
     * 
     * @return An array of "constraints".
     */
    public SettingConstraint[] getConstraints() {
        // A new array in HashMap order, not input order.
        Collection<SettingConstraint> c = constraints.values();
        
        SettingConstraint[] constraintArray = new SettingConstraint[c.size()];
        
        c.toArray(constraintArray);
        
        return (constraintArray);
    }
    
    //-- SettingRange interface methods --//
    
    /**
     * Gets the default setting value for the constrained empty range.
     * 
     * @return An unavailable setting value.
     */
    public SettingValue getDefaultSettingValue() {
        // Always unavailable, even when the constraints accept this range. isSettingAvailable then
        // reports the setting available, yet its default stays unavailable.
        SettingValue defaultValue = UnavailableValue.getInstance();
        
        return (defaultValue);
    }
    
    /**
     * Compares the specified object with this constrained empty range for
     * equality.
     * 
     * @return true if and only if the specified object is also a constrained
     *         empty range and has the same "constraints" as that of this
     *         constrained empty range.
     *         More formally, two constrained empty ranges, r1 and r2 represent
     *         the same mathematical range if r1.equals(r2).
     */
    public boolean equals(Object obj) {
        boolean bEquals;
        
        if (this == obj) {
            bEquals = true;
        } else if (obj instanceof ConstrainedEmptyRange) {
            ConstrainedEmptyRange empty = (ConstrainedEmptyRange)obj;
            
            bEquals =   super.equals(obj) &&
                        constraints.equals(empty.constraints);
        } else {
            bEquals = false;
        }
        
        return (bEquals);
    }
    
    /**
     * Get the hash code value for this constrained empty range.
     */
    public int hashCode() {
        // Only the constraints feed the hash, matching the part of equals this class adds. Ranges
        // with equal constraints therefore share a hash.
        return (constraints.hashCode());
    }
    
    /**
     * Get a printable representation (for debugging purposes) for this constrained
     * empty range.
     * 
     * @return String containing the "constraints" of this constrained empty range.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        
        buffer.append(getClass().getName());
        buffer.append("[");
        buffer.append(super.toString());
        buffer.append("; ");
        buffer.append("constraints = " + constraints);
        buffer.append("]");
        
        return (buffer.toString());
    }
    
    /** The constraints that could be applied (or not, depending on other lombok
     *  flags) on the values of this range,
     *
     * @see SettingConstraint
     */
    private Map<String, SettingConstraint> constraints;
}
