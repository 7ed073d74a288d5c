/*
 * Static factories for licensing data: commercial and notForResale build private License values,
 * and licenses wraps them in an unmodifiable CommonLicensingInformation set. The constructor is
 * private, so callers go through these factories.
 */
package com.syveno.common.api.license;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public class CommonLicenseBuilder
{
	public static final CommonLicense commercial(CommonLicenseName licenseName, boolean activated)
	{
		// Passing true gives Activated and false gives NotActivated; NotForResale comes from
		// notForResale instead.
		CommonLicenseState state = activated ? CommonLicenseState.Activated : CommonLicenseState.NotActivated;
		return new License(licenseName, state);
	}

	public static final CommonLicense notForResale(CommonLicenseName licenseName)
	{
		return new License(licenseName, CommonLicenseState.NotForResale);
	}

	public static final CommonLicensingInformation licenses()
	{
		return new LicensingInformation();
	}

	public static final CommonLicensingInformation licenses(Iterable<CommonLicense> licenses)
	{
		return new LicensingInformation(licenses);
	}

	private CommonLicenseBuilder() {}

	private static final class LicensingInformation
				implements CommonLicensingInformation
	{
		private final Set<CommonLicense> licenses;

		private LicensingInformation()
		{
			// Shared immutable empty set, so calling add on getLicenses() throws
			// UnsupportedOperationException.
			this.licenses = Collections.emptySet();
		}

		LicensingInformation(Iterable<CommonLicense> licenses)
		{
			// Copies into a LinkedHashSet, so first-appearance order is kept and later changes to
			// the source do not show. Duplicates collapse by equals, which License does not
			// override, so only a repeated instance is dropped. A null argument throws
			// NullPointerException in the loop.
			Set<CommonLicense> licenseSet = new LinkedHashSet<>();
			for (CommonLicense license : licenses) {
				licenseSet.add(license);
			}
			this.licenses = Collections.unmodifiableSet(licenseSet);
		}

		@Override
		public Set<CommonLicense> getLicenses()
		{
			return this.licenses;
		}
	}

	private static final class License
				implements CommonLicense
	{
		private final CommonLicenseName name;

		private final CommonLicenseState state;

		private final Date expirationDate;

		private License(CommonLicenseName name, CommonLicenseState state)
		{
			this.name = name;
			this.state = state;
			// No factory sets an expiration date, so every License built here reports null.
			this.expirationDate = null;
		}

		@Override
		public CommonLicenseName getName()
		{
			return this.name;
		}

		@Override
		public CommonLicenseState getState()
		{
			return this.state;
		}

		@Override
		public Date getExpirationDate()
		{
			return this.expirationDate;
		}
	}
}
