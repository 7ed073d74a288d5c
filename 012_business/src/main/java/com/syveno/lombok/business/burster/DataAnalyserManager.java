package com.syveno.lombok.business.burster;

import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.lombok.access.DataSource;
import com.syveno.util.Log;

import java.util.logging.Logger;

/**
 * Object that is a simple wrapper of BursterLibrary.
 */

public class DataAnalyserManager{
	
   private static final Logger log = Log.Trace;
   private static DataAnalyserManager sInstance = null;
   private BursterLibrary bursterLibrary;
   
   /**
	* Private constructor to prevent instantiation
    */
   private DataAnalyserManager() { //exception handler 
	   // A lookup failure is logged and rethrown unchecked. sInstance then stays null, so a later
	   // getInstance call tries again.
	   try {
		bursterLibrary = LibraryProvider.getProvider().getLibraryInstance(BursterLibrary.class);
	} catch (LibraryProviderException e) {
		log.throwing(DataAnalyserManager.class.getName(), "DataAnalyserManager", e);
		throw new RuntimeException(e);
	}
   }
   
   /**
    * Getter of the singleton
    * @return the unique instance
    */
   public static DataAnalyserManager getInstance()
   {
      // Created on the first call and reused afterwards.
      if(sInstance == null)
      {
         sInstance = new DataAnalyserManager();
      }
      return sInstance;
   }
   
   /**
	* Identify the extension of a file based on
	* its content when it is possible or otherwise
	* based on its file name extension.
	*
	*/
  public DataAnalysisResult analyse(DataSource data, String fileNameOptional)
      throws DataAnalyserException {
	  // All analyses go through the class lock, so only one call into the library runs at a time.
	  synchronized (DataAnalyserManager.class) {
		 return bursterLibrary.analyse(data, fileNameOptional);
		  
	}
  }
   
}
