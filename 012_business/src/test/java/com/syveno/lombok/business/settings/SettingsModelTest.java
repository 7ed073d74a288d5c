package com.syveno.lombok.business.settings;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedRanges;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.capabilities.ConstrainedSettings;
import com.syveno.lombok.business.capabilities.Ranges;
import com.syveno.lombok.business.capabilities.SettingConstraint;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class SettingsModelTest {

	@Test
	void poolFallsBackOnMissingOrOtherTypedValues() {
		SettingPool pool = new SettingPool();
		pool.putDiscreteValue("ID_Emulation", "ID_Emulation_PDF");
		assertEquals(7, pool.getNumericValue("ID_Emulation", 7));
		assertEquals("ID_Emulation_PDF", pool.getDiscreteValue("ID_Emulation", "x"));
		assertSame(UnavailableValue.getInstance(), pool.getSettingValue("ID_Missing"));

		SettingPool copy = new SettingPool(pool);
		pool.putSettingValue("ID_Emulation", null);
		assertFalse(pool.keySet().contains("ID_Emulation"));
		assertEquals("ID_Emulation_PDF", copy.getDiscreteValue("ID_Emulation", "x"));
	}

	@Test
	void unitsConvertInchesAndMillimetres() {
		assertEquals(72000, SettingUnits.inchToUnit(1f));
		assertEquals(72000, SettingUnits.mmToUnit(25.4f));
		assertEquals(210f, SettingUnits.unitToMm(SettingUnits.mmToUnit(210f)), 0.01f);
	}

	private static CapabilitiesManager colorQualityManager() {
		SettingConstraint[] none = new SettingConstraint[0];
		Capability color = new Capability("ID_Color", new ConstrainedSettingRange[] {
				ConstrainedRanges.constrainedDiscreteValueRange(new String[] {"Color", "Mono"}, "Color", none)});
		Capability quality = new Capability("ID_Quality", new ConstrainedSettingRange[] {
				ConstrainedRanges.constrainedDiscreteValueRange(new String[] {"High", "Normal"}, "High",
						new SettingConstraint[] {SettingConstraint.requires("ID_Color", Ranges.discreteValueRange(new String[] {"Color"}))}),
				ConstrainedRanges.constrainedDiscreteValueRange(new String[] {"Normal"}, "Normal",
						new SettingConstraint[] {SettingConstraint.excludes("ID_Color", Ranges.discreteValueRange(new String[] {"Color"}))})});
		return CapabilitiesManager.getInstance(new Capability[] {quality, color});
	}

	@Test
	void settingAValueRevalidatesItsDependents() {
		ConstrainedSettings settings = new ConstrainedSettings(colorQualityManager());
		assertEquals("Color", settings.getDiscreteValue("ID_Color", ""));
		assertEquals("High", settings.getDiscreteValue("ID_Quality", ""));

		Set<String> chain = settings.setDiscreteValue("ID_Color", "Mono");
		assertEquals(Arrays.asList("ID_Color", "ID_Quality"), Arrays.asList(chain.toArray()));
		assertEquals("Normal", settings.getDiscreteValue("ID_Quality", ""));

		// A value outside the range is refused and nothing changes.
		chain = settings.setDiscreteValue("ID_Color", "Sepia");
		assertEquals(Set.of("ID_Color"), chain);
		assertEquals("Mono", settings.getDiscreteValue("ID_Color", ""));

		// A loaded value its range refuses is not taken.
		SettingPool loaded = new SettingPool();
		loaded.putDiscreteValue("ID_Quality", "High");
		settings.loadSettings(loaded);
		assertEquals("Normal", settings.getDiscreteValue("ID_Quality", ""));
	}

	@Test
	void defaultsFollowTheDependencyOrderAcrossChains() {
		// A -> X and B -> Y -> X: Y must take its default before X, which needs it.
		SettingConstraint[] none = new SettingConstraint[0];
		Capability a = new Capability("A", new ConstrainedSettingRange[] {ConstrainedRanges.constrainedDiscreteValueRange(new String[] {"a"}, "a", none)});
		Capability b = new Capability("B", new ConstrainedSettingRange[] {ConstrainedRanges.constrainedDiscreteValueRange(new String[] {"b"}, "b", none)});
		Capability y = new Capability("Y", new ConstrainedSettingRange[] {ConstrainedRanges.constrainedDiscreteValueRange(new String[] {"y"}, "y",
				new SettingConstraint[] {SettingConstraint.requires("B", Ranges.infiniteRange())})});
		Capability x = new Capability("X", new ConstrainedSettingRange[] {
				ConstrainedRanges.constrainedDiscreteValueRange(new String[] {"x1"}, "x1",
						new SettingConstraint[] {SettingConstraint.requires("A", Ranges.infiniteRange()),
								SettingConstraint.requires("Y", Ranges.discreteValueRange(new String[] {"y"}))}),
				ConstrainedRanges.constrainedDiscreteValueRange(new String[] {"x2"}, "x2", none)});
		SettingPool defaults = CapabilitiesManager.getInstance(new Capability[] {a, b, x, y}).getDefaultSettings();
		assertEquals("y", defaults.getDiscreteValue("Y", ""));
		assertEquals("x1", defaults.getDiscreteValue("X", ""));
	}

	@Test
	void cyclicConstraintsAreRefused() {
		SettingConstraint[] onB = {SettingConstraint.requires("B", Ranges.infiniteRange())};
		SettingConstraint[] onA = {SettingConstraint.requires("A", Ranges.infiniteRange())};
		Capability a = new Capability("A", new ConstrainedSettingRange[] {ConstrainedRanges.constrainedDiscreteValueRange(new String[] {"x"}, "x", onB)});
		Capability b = new Capability("B", new ConstrainedSettingRange[] {ConstrainedRanges.constrainedDiscreteValueRange(new String[] {"y"}, "y", onA)});
		assertThrows(IllegalArgumentException.class, () -> CapabilitiesManager.getInstance(new Capability[] {a, b}));

		Capability self = new Capability("C", new ConstrainedSettingRange[] {ConstrainedRanges.constrainedDiscreteValueRange(new String[] {"z"}, "z",
				new SettingConstraint[] {SettingConstraint.requires("C", Ranges.infiniteRange())})});
		assertThrows(IllegalArgumentException.class, () -> CapabilitiesManager.getInstance(new Capability[] {self}));
	}
}
