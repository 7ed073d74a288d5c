package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheetSize;

/**
 * Describes the operations required to obtain already-decoded media-related elements from some object.
 * 
 *
 */
interface DecodedMediaElements {

	/**
	 * Looks up and returns the media type identified by an OBIS SEI media type ID string.
	 * 
	 * @param mediaTypeId an OBIS SEI media type ID string
	 * @return the media type associated with the string or null, if not found
	 */
	public CommonMediaType lookupMediaType(String mediaTypeId);
	
	/**
	 * Looks up and returns the sheet size identified by an OBIS SEI sheet size ID string.
	 * 
	 * @param sheetSizeId an OBIS SEI sheet size ID string
	 * @return the sheet size associated with the string or null, if not found
	 */
	public CommonSheetSize lookupSheetSize(String sheetSizeId);
	
	/**
	 * Looks up and returns the roll size identified by an OBIS SEI roll size ID string.
	 * 
	 * @param rollSizeId an OBIS SEI roll size ID string
	 * @return the roll size associated with the string or null, if not found
	 */
	public CommonRollSize lookupRollSize(String rollSizeId);
}
