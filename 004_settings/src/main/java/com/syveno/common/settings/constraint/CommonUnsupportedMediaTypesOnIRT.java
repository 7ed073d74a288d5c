package com.syveno.common.settings.constraint;

import com.syveno.common.api.settings.CommonResourceListSetting;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Instances come only from none(), some() or the identifier-array override, because the
 * constructor is private.
 */
public class CommonUnsupportedMediaTypesOnIRT extends CommonResourceListSetting<CommonUnsupportedMediaTypesOnIRT> {

	public static final String NAME = "UnsupportedMediaTypesOnIRT";

	/**
	 * Instantiate a {@code CommonUnsupportedMediaTypesOnIRT} that declares no unsupported media types on IRT.
	 * 
	 * @return the {@code CommonUnsupportedMediaTypesOnIRT} placing no constraint.
	 */
	public static final CommonUnsupportedMediaTypesOnIRT none() {

		// An empty list declares no media type unsupported, so this setting places no constraint.
		Collection<String> mediaTypeIds = Collections.emptyList();

		return new CommonUnsupportedMediaTypesOnIRT(mediaTypeIds);
	}

	/**
	 * Instantiate a {@code CommonUnsupportedMediaTypesOnIRT} that declares specific unsupported media types on IRT.
	 * 
	 * @param mediaTypeIds the identifiers of the unsupported media types.
	 * @return the {@code CommonUnsupportedMediaTypesOnIRT} declaring the given media types as unsupported.
	 */
	public static final CommonUnsupportedMediaTypesOnIRT some(Collection<String> mediaTypeIds) {

		return new CommonUnsupportedMediaTypesOnIRT(mediaTypeIds);
	}

	private CommonUnsupportedMediaTypesOnIRT(Collection<String> mediaTypeIds) {
		super(mediaTypeIds);
	}

	public String getName() {
		return NAME;
	}

	@Override
	protected CommonUnsupportedMediaTypesOnIRT getSettingForResourceIdentifierList(
			String[] resourceIdentifierList) {
		
		// Arrays.asList wraps the array without copying it, so the list has a fixed size, and a
		// null array throws NullPointerException.
		return new CommonUnsupportedMediaTypesOnIRT(Arrays.asList(resourceIdentifierList));
	}
}
