/*
 * Pairs a job-state key with an untyped value and renders that value as text, with the key alone
 * deciding how the value is cast and formatted. Static factories are the only way to build a note,
 * and each one fixes the key to match its argument's type, so the casts in the formatting methods
 * line up with what was stored. The locale-aware variant differs only for media names and
 * otherwise uses the plain conversion.
 */
package com.syveno.common.api.util.tracking;

import com.syveno.common.api.CommonJobStateNote;
import com.syveno.common.api.CommonUnit;
import com.syveno.common.api.resources.CommonMedia;

import java.util.Locale;

public class JobStateNote
	implements CommonJobStateNote
{
	private final Key key;
	private final Object value;

	private JobStateNote (final Key key, final Object value)
	{
		this.key = key;
		this.value = value;
	}

	@Override
	public Key getKey()
	{
		return (this.key);
	}

	@Override
	public String getValueAsString()
	{
		final String valueAsString;

		// The note key tells the type of the value, which is converted to a String accordingly.

		switch (this.key)
		{
		case PercentageDone:
		{
			// The cast holds because percentageDone boxes its int argument to an Integer.
			final Integer integer = (Integer) this.value;
			valueAsString = integer.toString();
			break;
		}

		case ProcessingStep:
		case AbortedReason:
		case OnHoldReason:
		{
			// Enum values render as their constant name, not as localized text.
			final Enum <?> enumValue = (Enum <?>) this.value;
			valueAsString = enumValue.name();
			break;
		}

		case MediaName:
		{
			final CommonMedia media = (CommonMedia) this.value;
			valueAsString = media.getShortDescription();
			break;
		}

		case MediaId:
		{
			final CommonMedia media = (CommonMedia) this.value;
			valueAsString = media.getId();
			break;
		}

		default:
			// None of the factories in this class produce a key that reaches this branch. Here the
			// value's own toString is used.
			valueAsString = this.value.toString();
			break;
		}

		return (valueAsString);
	}

	/**
	 * Neither branch consults the unit argument. Only MediaName uses the locale, and every other
	 * key reuses the plain conversion.
	 */
	@Override
	public String getValueAsString (final Locale locale, final CommonUnit unit)
		throws UnsupportedOperationException
	{
		final String valueAsString;

		switch (this.key)
		{
		case MediaName:
		{
			final CommonMedia media = (CommonMedia) this.value;
			valueAsString = media.getShortDescription (locale);
			break;
		}

		default:
			valueAsString = getValueAsString();
			break;
		}

		return (valueAsString);
	}

	/**
	 * A null argument is stored as it is and makes any later string conversion of this note throw
	 * NullPointerException. The same holds for the media and processing-step factories below.
	 */
	public static final CommonJobStateNote onHoldReason (final OnHoldReason onHoldReason)
	{
		final CommonJobStateNote note = new JobStateNote (Key.OnHoldReason, onHoldReason);
		return (note);
	}

	public static final CommonJobStateNote abortedReason (final AbortedReason abortedReason)
	{
		final CommonJobStateNote note = new JobStateNote (Key.AbortedReason, abortedReason);
		return (note);
	}

	public static final CommonJobStateNote mediaName (final CommonMedia media)
	{
		final CommonJobStateNote note = new JobStateNote (Key.MediaName, media);
		return (note);
	}

	public static final CommonJobStateNote mediaId (final CommonMedia media)
	{
		final CommonJobStateNote note = new JobStateNote (Key.MediaId, media);
		return (note);
	}

	public static final CommonJobStateNote processingStep (final ProcessingStep processingStep)
	{
		final CommonJobStateNote note = new JobStateNote (Key.ProcessingStep, processingStep);
		return (note);
	}

	public static final CommonJobStateNote percentageDone (final int percentageDone)
	{
		final CommonJobStateNote note = new JobStateNote (Key.PercentageDone, percentageDone);
		return (note);
	}
}
