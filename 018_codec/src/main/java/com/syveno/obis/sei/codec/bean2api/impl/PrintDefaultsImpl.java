package com.syveno.obis.sei.codec.bean2api.impl;

import com.syveno.common.api.CommonPrintDefault;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.api.util.collections.AbstractCommonDataMap;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of CommonPrintDefaults.
 */
public class PrintDefaultsImpl extends AbstractCommonDataMap<String, CommonPrintDefault> implements CommonPrintDefaults {

	/**
	 * Build a PrintDefaultsImpl from a list of CommonPrintDefault.
	 * 
	 * @param printDefaults List of print defaults
	 * @return Data map
	 */
	public static PrintDefaultsImpl buildFromList(List<CommonPrintDefault> printDefaults) {
		// Each default is keyed by its name, in list order. A duplicate name replaces the earlier
		// value and keeps its position.
		Map<String, CommonPrintDefault> printDefaultMap = new LinkedHashMap<String, CommonPrintDefault>() ;
		for (CommonPrintDefault printDefault: printDefaults) {
			printDefaultMap.put(printDefault.getName(), printDefault) ;
		}
		return new PrintDefaultsImpl(printDefaultMap) ;
	}

	/**
	 * Create a PrintDefaultsImpl by copy.
	 * 
	 * @param printDefaults To copy
	 */
	public PrintDefaultsImpl(Map<String, CommonPrintDefault> printDefaults) {
		super(printDefaults, Construction.ByCopy) ;
	}

	/**
	 * @inheritDoc
	 */
	@Override
	protected PrintDefaultImpl[] createEmptyArray() {
		// The array's element type is PrintDefaultImpl, narrower than CommonPrintDefault. Storing
		// another implementation into it would raise ArrayStoreException.
		return new PrintDefaultImpl[0] ;
	}

}
