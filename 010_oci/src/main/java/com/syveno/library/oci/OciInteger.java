/*
 * Mutable int holder, starting at zero, that the library methods fill with identifiers, handles
 * and counts returned by the native calls.
 */
package com.syveno.library.oci;

public class OciInteger {

    private int mInteger = 0;

    public int getIntValue() {
        return mInteger;
    }

    public void setIntValue(int intValue) {
        this.mInteger = intValue;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("OciInteger [mInteger=").append(mInteger).append("]");
        return builder.toString();
    }

}
