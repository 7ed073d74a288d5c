/*
 * Mirrors a native record holding a 32-element 16-bit name buffer, a size, an imageable-area
 * rectangle and a 32-bit attribute word, so JNA can copy it between Java and native memory.
 * getFieldOrder fixes the native layout order and the public fields hold the values. The accessors
 * only read or replace those fields, and the two marker subclasses choose pointer or value
 * passing.
 */
package com.syveno.ipf.printerdriver.jnaerated;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * JNA Structure : ADDCUSTOMPAPERW
 */
public class tagADDCUSTOMPAPERW extends Structure {
   /**
    * Inline fixed buffer of 32 shorts, 64 bytes in native memory. The native size follows this
    * array's length, which the full-value constructor holds at 32.
    */
   public short[] szName = new short[32];
   public IPFDriverBridgeBindingLibrary.SIZEL sizeFormSize;
   public IPFDriverBridgeBindingLibrary.RECTL rectImageableArea;
   public int dwAttribute;

   public short[] getSzName() {
      return szName;
   }

   public void setSzName( short[] szName ) {
      this.szName = szName;
   }

   public IPFDriverBridgeBindingLibrary.SIZEL getSizeFormSize() {
      return sizeFormSize;
   }

   public void setSizeFormSize( IPFDriverBridgeBindingLibrary.SIZEL sizeFormSize ) {
      this.sizeFormSize = sizeFormSize;
   }

   public IPFDriverBridgeBindingLibrary.RECTL getRectImageableArea() {
      return rectImageableArea;
   }

   public void setRectImageableArea( IPFDriverBridgeBindingLibrary.RECTL rectImageableArea ) {
      this.rectImageableArea = rectImageableArea;
   }

   public int getDwAttribute() {
      return dwAttribute;
   }

   public void setDwAttribute( int dwAttribute ) {
      this.dwAttribute = dwAttribute;
   }
   public tagADDCUSTOMPAPERW() {
      super();
   }
   /**
    * JNA lays the fields out in exactly this order, so each name must match a public field, and
    * the list must change with any field rename or reorder.
    */
   protected List<?> getFieldOrder() {
      return Arrays.asList("szName", "sizeFormSize", "rectImageableArea", "dwAttribute");
   }
   public tagADDCUSTOMPAPERW(short szName[], IPFDriverBridgeBindingLibrary.SIZEL sizeFormSize, IPFDriverBridgeBindingLibrary.RECTL rectImageableArea, int dwAttribute) {
      super();
      // A null array throws NullPointerException here. The caller's array itself is kept, not
      // copied.
      if (szName.length != this.szName.length) throw new IllegalArgumentException("Wrong array size !");
      this.szName = szName;
      this.sizeFormSize = sizeFormSize;
      this.rectImageableArea = rectImageableArea;
      this.dwAttribute = dwAttribute;
   }
   public tagADDCUSTOMPAPERW(Pointer peer) {
      super(peer);
   }
   public static class ByReference extends tagADDCUSTOMPAPERW implements com.sun.jna.Structure.ByReference { }
   public static class ByValue extends tagADDCUSTOMPAPERW implements com.sun.jna.Structure.ByValue { }
}
