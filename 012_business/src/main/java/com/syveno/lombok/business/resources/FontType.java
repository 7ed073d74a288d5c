/*
 * Value object for a font family and the four styles it supports; equality and hashing use all
 * five public fields, and clone gives a field-by-field copy.
 */
package com.syveno.lombok.business.resources;

import java.io.Serializable;

/**
 * FontType class
 * 
 * 
 */
public class FontType
        implements Cloneable, Serializable {
    public FontType(String familyName, boolean canBeRegular, boolean canBeBold,
            boolean canBeItalic, boolean canBeBoldItalic) {
        this.familyName = familyName;
        this.canBeRegular = canBeRegular;
        this.canBeBold = canBeBold;
        this.canBeItalic = canBeItalic;
        this.canBeBoldItalic = canBeBoldItalic;
    }
    
    /**
     * super.clone copies every field, including the familyName reference; because the class
     * implements Cloneable, the CloneNotSupportedException branch is not reached.
     */
    public Object clone() {
        try {
            FontType clo = (FontType) super.clone();
            deepCopy(clo);
            return clo;
        } catch (CloneNotSupportedException cnse) {
            // assert condition: cannot happen
            throw new Error(cnse);
        }
    }
    
    /**
     * perform a deep copy
     * 
     * @param clo
     *            the object to copy
     */
    private void deepCopy(FontType clo) {
        
        // The copy made by Object.clone is left as it is; no field is replaced.
        return;
    }
    
    /** Two font types are equal if their family name and all style flags match */
    public boolean equals(Object obj) {
        boolean isEqual;
        
        if (this == obj) {
            isEqual = true;
        } else {
            if (obj instanceof FontType) {
                FontType type = (FontType) obj;
                isEqual = ((familyName.equals(type.familyName))
                        && (canBeRegular == type.canBeRegular)
                        && (canBeBold == type.canBeBold)
                        && (canBeBoldItalic == type.canBeBoldItalic) && (canBeItalic == type.canBeItalic));
            } else {
                isEqual = false;
            }
        }
        return isEqual;
    }
    
    @Override
    public int hashCode() {
        // Boolean.hashCode is 1231 for true and 1237 for false, so a family with all four flags
        // true adds 4924 to the name's hash.
        return familyName.hashCode() + new Boolean(canBeRegular).hashCode()
                + new Boolean(canBeBold).hashCode()
                + new Boolean(canBeBoldItalic).hashCode()
                + new Boolean(canBeItalic).hashCode();
    }
    
    /**
     * Public and mutable: changing any of these fields after the object is stored in a hash-based
     * collection changes its hash code and equality.
     */
    public String familyName;
    
    public boolean canBeRegular;
    
    public boolean canBeBold;
    
    public boolean canBeItalic;
    
    public boolean canBeBoldItalic;
}
