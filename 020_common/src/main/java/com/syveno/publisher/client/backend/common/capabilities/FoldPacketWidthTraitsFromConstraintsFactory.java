package com.syveno.publisher.client.backend.common.capabilities;

import com.syveno.common.api.CommonHardwareConstraint;
import com.syveno.common.api.CommonHardwareConstraints;
import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.backend.common.PrinterModel;
import com.syveno.publisher.client.backend.common.setting.resources.SettingsTranslator;
import com.syveno.publisher.client.data.setting.traits.FoldPacketWidthTraits;

/**
 * Specialized Traits Factory for the {@link com.syveno.publisher.client.data.setting.definition.FoldPacketWidth } that
 * reads min and max values from constraints to setup the traits, keeping the default value within that range.
 */
public class FoldPacketWidthTraitsFromConstraintsFactory extends FoldPacketWidthTraitsFactory {

	/**
	 * Constraint keys looked up in the hardware constraints. The constructor asserts both are
	 * non-null.
	 */
	private final String minValueConstraintName;
	private final String maxValueConstraintName;

	/**
	 * Constructor. Sets up the right constraint names.
	 * @param minValueConstraintName
	 *         the constraint name that should be used to read the min value.
	 * @param maxValueConstraintName
	 *         the constraint name that should be used to read the max value.
	 */
	FoldPacketWidthTraitsFromConstraintsFactory(final String minValueConstraintName, final String maxValueConstraintName) {
		this.minValueConstraintName = minValueConstraintName;
		this.maxValueConstraintName = maxValueConstraintName;
		assert minValueConstraintName != null;
		assert maxValueConstraintName != null;
	}

	@Override
	public FoldPacketWidthTraits createTraits(final CommonPrintCapabilities printCapabilities,
	                                          final CommonPrintDefaults printDefaults,
	                                          final CommonHardwareConstraints printConstraints,
	                                          final SettingsTranslator settingsTranslator,
	                                          final PrinterModel model) {

		// The base traits give the starting min, max and default. Each constraint that is present
		// replaces one bound.
		final FoldPacketWidthTraits currentTraits =
				super.createTraits(printCapabilities, printDefaults, printConstraints, settingsTranslator, model);

		Integer defValue = 0;

		final CommonHardwareConstraint minPacketWidthConstraint =
				printConstraints.lookupElementByKey(minValueConstraintName);
		final CommonHardwareConstraint maxPacketWidthConstraint =
				printConstraints.lookupElementByKey(maxValueConstraintName);

		final Integer[] supportedRange;

		// If neither constraint exists, the range is empty and the default is 0, even when the
		// base traits had a range.
		if ((minPacketWidthConstraint != null) || (maxPacketWidthConstraint != null)) {

			int min = currentTraits.getMinimumValue();
			int max = currentTraits.getMaximumValue();
			defValue = currentTraits.getDefaultValue();

			if (minPacketWidthConstraint != null) {
				final String minWidthAsString = minPacketWidthConstraint.getValue();
				// Integer division truncates to whole millimetres before conversion. For example
				// "297500" becomes 297 mm, where the base class would keep 297.5.
				min = Integer.parseInt(minWidthAsString) / 1000;
				min = SettingUnits.mmToUnit(min); // JDF is in microns

				// do not allow the default value to be smaller then the min
				if (defValue < min) {
					defValue = min;
				}
			}
			if (maxPacketWidthConstraint != null) {
				final String maxWidthAsString = maxPacketWidthConstraint.getValue();
				max = Integer.parseInt(maxWidthAsString) / 1000;
				max = SettingUnits.mmToUnit(max); // JDF is in microns

				// do not allow the default value to be bigger then the max
				if (defValue > max) {
					defValue = max;
				}
			}

			assert (max >= min);

			supportedRange = new Integer[]{min, max};

		} else {
			supportedRange = new Integer[0];
		}

		return new FoldPacketWidthTraits(
						settingsTranslator.getTranslation("foldPacketWidth.name"), supportedRange, defValue);
	}
}
