/*
 * Setting that holds an array of integer heights, parsed from and written to space separated text.
 * Instances come only from empty(), the two getSetting methods or the private constructor, and
 * none of these copy the array.
 */
package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * List of supported fold package heights, stored as space separated integers.
 */
public class CommonFoldPackageSupportedHeights implements CommonSetting<CommonFoldPackageSupportedHeights,Integer[]> {
   
   public final static String NAME = "FoldPackageSupportedHeights";

   public static CommonFoldPackageSupportedHeights empty() { return new CommonFoldPackageSupportedHeights( new Integer[0] ); }
   
   private static final String SEPARATOR = " ";
   
   private final Integer[] supportedValues;
   
   @Override
   public String getName() { return NAME; }

   @Override
   public CommonFoldPackageSupportedHeights getSetting(final Integer[] supportedValues) throws IllegalArgumentException {
      return new CommonFoldPackageSupportedHeights(supportedValues);
   }

   @Override
   public CommonFoldPackageSupportedHeights getSetting(final String newValueAsString) throws IllegalArgumentException {
      
      // A null string is rejected with IllegalArgumentException, which SettingUtilities.getSetting
      // catches so it can keep its default.
      if( newValueAsString == null ) {
         throw new IllegalArgumentException();
      }
      
      final Integer[] values;
      
      if( newValueAsString.length() > 0 ) {
         
         final String[] valuesAsString = newValueAsString.split( SEPARATOR );
         
         final List<Integer> list = new ArrayList<>();
         
         for( final String s : valuesAsString  ) {
            
            // Skips the empty tokens that doubled spaces produce, e.g. "10  20" splits to "10",
            // "", "20"; a non-numeric token makes parseInt throw NumberFormatException, which is
            // an IllegalArgumentException.
            if( s != null && ! s.isEmpty()) {
               final String valAsString = s.trim();
               list.add( Integer.parseInt( valAsString ) );
            }
         }
         
         values = list.toArray( new Integer[list.size()] );
      } else {
         values = new Integer[0];
      }
      
      return new CommonFoldPackageSupportedHeights(values);
   }

   /**
    * Returns the stored array itself, so changes a caller makes to it are seen by this setting.
    */
   @Override
   public Integer[] getValue() { return supportedValues; }

   @Override
   public String getValueAsString() {

      final String valueAsString;
      
      if( supportedValues != null && supportedValues.length > 0 ) {
         
         final StringBuilder sb = new StringBuilder();
         
         // Every value is followed by a separator, so {10, 20} gives "10 20 " with a trailing
         // space; split drops trailing empty strings, so that text parses back to {10, 20}.
         for( final Integer value : supportedValues ) {
            sb.append( value );
            sb.append( SEPARATOR );
         }
         
         valueAsString = sb.toString();
      } else {
         valueAsString = "";
      }
      
      return valueAsString;
   }

   // private
   
   private CommonFoldPackageSupportedHeights(final Integer[] supportedValues) {
      super();
      this.supportedValues = supportedValues;
   }

}
