/*
 * Looks up short or long resource descriptions in one resource bundle and caches each result per
 * locale. The resource type supplies the key prefix. The description type picks both the prefix
 * variant and which of two caches is used. Lookups fall back from the requested locale to the JVM
 * default locale, and then to the caller's default text. All cache access for one description type
 * is serialized by locking that type's cache.
 */
package com.syveno.common.api.util.localization;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StandardDescriptions
{
	private StandardDescriptions()
	{
	}

	public static enum ResourceType
	{
		/**
		 * SheetSize and RollSize share a prefix, so the same resource id gives the same key and
		 * the same cached entry for both.
		 */
		SheetSize ("text.media.size.description."),
		RollSize ("text.media.size.description."),
		ColorProfile ("text.color.profile.description."),
		Ink ("text.ink.description.");

		private final String shortDescriptionPrefix;
		private final String longDescriptionPrefix;

		/**
		 * For Ink the two prefixes become text.ink.description.short. and
		 * text.ink.description.long.
		 */
		ResourceType (final String prefix)
		{
			this.shortDescriptionPrefix = prefix + "short.";
			this.longDescriptionPrefix = prefix + "long.";
		}

		public String getPrefix (final DescriptionType descriptionType)
		{
			final String prefix = (descriptionType == DescriptionType.Short)
				? this.shortDescriptionPrefix
				: this.longDescriptionPrefix;
			return (prefix);
		}
	}

	public static enum DescriptionType
	{
		Short,
		Long
	}

	public static final String getDescription (final ResourceType resourceType, final String resourceId, final DescriptionType descriptionType,
		final Locale locale, final String defaultDescription)
	{
		final Map <Locale, Map <String, String>> descriptionCache =
			(descriptionType == DescriptionType.Short)
				? shortDescriptionCache
				: longDescriptionCache;

		// Builds the key in the resource bundle
		final String prefix = resourceType.getPrefix (descriptionType);
		// For SheetSize, Long and id A4, the key is text.media.size.description.long.A4.
		final String descriptionKey = prefix + resourceId;

		String description;

		// Holding the lock across the bundle load stops two threads from filling the same entry at
		// once. It also makes concurrent lookups of the same description type wait for each other.
		synchronized (descriptionCache)
		{
			Map <String, String> cache = descriptionCache.get (locale);

			if (cache == null)
			{
				cache = new HashMap <String, String> ();
				descriptionCache.put (locale, cache);
			}

			description = cache.get (descriptionKey);

			if (description != null)
				return (description);

			// Not cached yet: retrieve the resource associated with the key

			try
			{
				final ResourceBundle resourceBundle = ResourceBundle.getBundle (RESOURCE_BUNDLE_NAME, locale);
				description = resourceBundle.getString (descriptionKey);
			}
			catch (final MissingResourceException missingResourceInSpecifiedLocale)
			{
				String msg = missingResourceInSpecifiedLocale.getMessage();
				logger.warn (msg);

				final Locale defaultLocale = Locale.getDefault();

				// The retry is skipped when the requested locale already is the default, because
				// ResourceBundle.getBundle without a locale searches that same default locale.
				if (locale.equals (defaultLocale) == false)
				{
					try
					{
						final ResourceBundle resourceBundle = ResourceBundle.getBundle (RESOURCE_BUNDLE_NAME);
						description = resourceBundle.getString (descriptionKey);
					}
					catch (final MissingResourceException missingResourceInDefaultLocale)
					{
						msg = missingResourceInDefaultLocale.getMessage();
						logger.warn (msg);

						description = defaultDescription;
					}
				}
				else
				{
					description = defaultDescription;
				}
			}

			// Fallback text is cached too, so a later call for the same key and locale gets the
			// first caller's default text regardless of its own. A cached null is read back as a
			// miss, so the lookup is repeated next time.
			cache.put (descriptionKey, description);
		}

		return (description);
	}

	/**
	 * Keyed by locale, each inner map holds bundle key to description. Entries are never removed.
	 */
	private static final Map <Locale, Map <String, String>> shortDescriptionCache = new HashMap <> ();
	private static final Map <Locale, Map <String, String>> longDescriptionCache = new HashMap <> ();

	private static final String RESOURCE_BUNDLE_NAME = "com.syveno.common.api.util.localization.CommonTranslation";

	private static final Logger logger = LogManager.getLogger (StandardDescriptions.class);
}
