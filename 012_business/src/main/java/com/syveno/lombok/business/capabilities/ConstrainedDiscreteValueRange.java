package com.syveno.lombok.business.capabilities;

import com.syveno.lombok.business.settings.DiscreteValue;
import com.syveno.lombok.business.settings.SettingValue;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * An immutable body of discrete setting values of the same type, to which
 * "constraints" are imposed, according to other setting values.
 * 
 * <p> The specificity of this kind of Constrained setting range lies within the
 * fact that a default value as well as different constraints can be associated with
 * that kind of range.
 */
public class ConstrainedDiscreteValueRange extends DiscreteValueRange implements ConstrainedSettingRange {
    
    /**
     * Create a new constrained range, composed entirely of Discrete setting
     * values of the same type ("values"), to which "constraints" are imposed,
     * according to the values of other lombok settings.
     *
     * @param values        An array of values to add to the range.
     * @param defaultValue  The default value;
     * @param constraints   An array of value constraints that could be applied
     *                      (or not, depending on other lombok settings) on the
     *                      values of this range.
     */
    public ConstrainedDiscreteValueRange(String[] values, String defaultValue, SettingConstraint[] constraints) {
        super(values);
        
        this.defaultValue = defaultValue;
        
        // Constraints are keyed by setting key, so a later constraint on the same key replaces an
        // earlier one. A range holds at most one constraint per impacter.
        this.constraints = new HashMap<String, SettingConstraint>(constraints.length);
        
        for (int i = 0; i < constraints.length; i++) {
            SettingConstraint constraint = constraints[i];
            
            this.constraints.put(constraint.getSettingKey(), constraint);
        }
    }
    
    /**
     * Returns a copy of all the constraints contained by this constrained
     * discrete value range.
     * 
     * @return An array of "constraints".
     */
    public SettingConstraint[] getConstraints() {
        // Returns a new array in HashMap order, not input order. The order changes only where an
        // acceptance check stops, not its result.
        Collection<SettingConstraint> c = constraints.values();
        
        SettingConstraint[] constraintArray = new SettingConstraint[c.size()];
        
        c.toArray(constraintArray);
        
        return (constraintArray);
    }
    
    /**
     * Returns the default value of this constrained range.
     * 
     * @return The default value.
     */
    public String getDefaultValue() {
        return (defaultValue);
    }
    
    //-- SettingRange interface methods --//
    
    /**
     * Returns the default discrete setting value for the constrained
     * discrete range.
     * 
     * @return A default discrete setting value;
     */
    public SettingValue getDefaultSettingValue() {
        // A new DiscreteValue is built on every call.
        SettingValue settingValue = new DiscreteValue(defaultValue);
        
        return (settingValue);
    }
        
    /**
     * Compares the specified object with this constrained discrete value
     * range for equality.
     * 
     * @return true if and only if the specified object is also a constrained
     *         discrete value range and has the same values, "constraints" and
     *         default value as that of this constrained discrete value range.
     *         More formally, two constrained discrete value ranges, r1 and r2,
     *         represent the same mathematical range if r1.equals(r2).
     */
    public boolean equals(Object obj) {
        boolean bEquals;
        
        if (obj == this) {
            bEquals = true;
        } else if (obj instanceof ConstrainedDiscreteValueRange) {
            ConstrainedDiscreteValueRange otherRange = (ConstrainedDiscreteValueRange)obj;
            
            // A null default value throws NullPointerException here.
            bEquals =   super.equals(otherRange) &&
                        constraints.equals(otherRange.constraints) &&
                        defaultValue.equals(otherRange.defaultValue);
        } else {
            bEquals = false;
        }
        
        return (bEquals);
    }
    
    /**
     * Get the hash code value for this constrained discrete value range.
     *
     * This is required to allow a ConstrainedSettingRange object to be stored
     * in hash-based sets; the capabilities manager keeps the allowed ranges of
     * each setting in sets.
     */
    public int hashCode() {
        // Uses only the inherited values, so equal ranges hash alike. Ranges differing only in
        // constraints or default share a hash, but both are kept in the manager's sets because
        // equals tells them apart.
        return (super.hashCode());
    }
    
    /**
     * Get a printable representation (for debugging purposes) for this constrained
     * discrete value range.
     * 
     * @return String containing item values, default value and "constraints" of
     *         this constrained  discrete value range.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        
        buffer.append(getClass().getName());
        buffer.append("[");
        buffer.append(super.toString());
        buffer.append("; ");
        buffer.append("defaultValue = " + defaultValue);
        buffer.append("; ");
        buffer.append("constraints = " + constraints);
        buffer.append("]");
        
        return (buffer.toString());
    }
    
    /** The constraints that could be applied (or not, depending on other lombok
     *  flags) on the values of this range.
     *
     * @see SettingConstraint
     */
    private Map<String, SettingConstraint> constraints;
    
    /** The default value of the constrained discrete range.
     */
    private String defaultValue;
}
