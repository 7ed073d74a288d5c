package com.syveno.lombok.business.burster;

import com.syveno.generic.library.api.Library;
import com.syveno.lombok.access.DataSource;

/**
 * BursterLibrary is the library interface of the burster.
 * 
 */
public interface BursterLibrary extends Library {
	/**
	 * Analyse the given stream.
     * A file name can be optionally used for the language detection in case of unrecognized data
	 * 
     * @param data
     * @param fileName
	 * @return result
	 * 
	 */
    public DataAnalysisResult analyse(DataSource data, String fileName);
	
    /**
     * Free library resources.
     */
    public void dispose();
}
