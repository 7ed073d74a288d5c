/*
 * Native bridge: callers set named parameters via the synchronized setParameter overloads, then
 * call detectTitleBlocks, treating a false result as failure.
 */
package com.syveno.lombok.business.legendDetection;

class TitleBlockDetection {

    public static native boolean detectTitleBlocks(Image image, TitleBlockCollection blocks);
    
    public static synchronized native boolean setParameter(String argument, String value);
    
    public static synchronized native boolean setParameter(String argument, int value);
    
    public static synchronized native boolean setParameter(String argument, double value);
    
}
