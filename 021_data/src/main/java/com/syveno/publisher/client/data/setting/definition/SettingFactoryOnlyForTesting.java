/*
 * Builds, for tests, one traits object per setting class and creates settings from them. The
 * constructor fills traitsMap once: most entries come from createDiscreteTraits, which builds
 * discrete traits by reflection from an array of enum values, while the integer, text and
 * legend-position entries are constructed directly. createSetting looks up the class's traits with
 * getSettingTraits and hands them to SettingFactory, which reads the traits' default value and
 * calls the setting's first declared constructor. Traits that fail to build are stored as null,
 * and settings whose reflective construction fails come back as null.
 */
package com.syveno.publisher.client.data.setting.definition;

import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.setting.PublisherDiscreteSettingTraits;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingException;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;
import com.syveno.publisher.client.data.setting.traits.BasicAccountingOptionTraits;
import com.syveno.publisher.client.data.setting.traits.BindingStripOptionTraits;
import com.syveno.publisher.client.data.setting.traits.BindingStripTraits;
import com.syveno.publisher.client.data.setting.traits.CadOrientationModeTraits;
import com.syveno.publisher.client.data.setting.traits.CorrectionModeTraits;
import com.syveno.publisher.client.data.setting.traits.CutMethodTraits;
import com.syveno.publisher.client.data.setting.traits.CutSheetOrientationTraits;
import com.syveno.publisher.client.data.setting.traits.DeviceEmulationModeTraits;
import com.syveno.publisher.client.data.setting.traits.DocBoxModeTraits;
import com.syveno.publisher.client.data.setting.traits.DocBoxTraits;
import com.syveno.publisher.client.data.setting.traits.FoldDeliveryTraits;
import com.syveno.publisher.client.data.setting.traits.FoldLegendPositionTraits;
import com.syveno.publisher.client.data.setting.traits.FoldMethodTraits;
import com.syveno.publisher.client.data.setting.traits.FoldModeTraits;
import com.syveno.publisher.client.data.setting.traits.FoldOrientationTraits;
import com.syveno.publisher.client.data.setting.traits.FoldPacketLengthOptionTraits;
import com.syveno.publisher.client.data.setting.traits.FoldPacketLengthRangeTraits;
import com.syveno.publisher.client.data.setting.traits.FoldPacketWidthOptionTraits;
import com.syveno.publisher.client.data.setting.traits.FoldPacketWidthTraits;
import com.syveno.publisher.client.data.setting.traits.FoldProgramNameTraits;
import com.syveno.publisher.client.data.setting.traits.FoldTypeTraits;
import com.syveno.publisher.client.data.setting.traits.IPFTXAccountingOptionTraits;
import com.syveno.publisher.client.data.setting.traits.ImageOrientationTraits;
import com.syveno.publisher.client.data.setting.traits.LegendPositionModeTraits;
import com.syveno.publisher.client.data.setting.traits.LegendPositionTraits;
import com.syveno.publisher.client.data.setting.traits.MirrorModeTraits;
import com.syveno.publisher.client.data.setting.traits.OutputDeliveryTraits;
import com.syveno.publisher.client.data.setting.traits.PrintContentTraits;
import com.syveno.publisher.client.data.setting.traits.QualityTraits;
import com.syveno.publisher.client.data.setting.traits.RenderingModeTraits;
import com.syveno.publisher.client.data.setting.traits.RenderingPrintTargetTraits;
import com.syveno.publisher.client.data.setting.traits.ReverseOrderTraits;
import com.syveno.publisher.client.data.setting.traits.StampFontColorComponentTraits;
import com.syveno.publisher.client.data.setting.traits.StampFontSizeTraits;
import com.syveno.publisher.client.data.setting.traits.StampFontStyleTraits;
import com.syveno.publisher.client.data.setting.traits.StampFontTraits;
import com.syveno.publisher.client.data.setting.traits.StampKeywordTraits;
import com.syveno.publisher.client.data.setting.traits.StampModeTraits;
import com.syveno.publisher.client.data.setting.traits.StampPositionTraits;
import com.syveno.publisher.client.data.setting.traits.StampRotationAngleTraits;
import com.syveno.publisher.client.data.setting.traits.TonerSavingTraits;
import com.syveno.publisher.client.data.setting.traits.TopFoldedPacketTraits;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Factory for creating Publisher settings and their traits for tests.
 * Only purpose of this class is testing convenience.
 */
public class SettingFactoryOnlyForTesting {

	/**
	 * Delegate that does the reflective construction; it has no fields, so this one instance
	 * serves every call.
	 */
	private final SettingFactory settingFactory = new SettingFactory();
	/**
	 * Keyed by setting class; the same traits object is passed to every setting this factory
	 * creates for that class.
	 */
	private final Map<Class<? extends PublisherSetting<?,?,?>>, PublisherSettingTraits<?>> traitsMap = new HashMap<>();
	
	public SettingFactoryOnlyForTesting() {
		
		// Most discrete settings get every enum constant; createDiscreteTraits puts values[0]
		// first, so Quality's traits start from Draft.
		traitsMap.put(Quality.class, createDiscreteTraits(Quality.Value.values(), QualityTraits.class));
		traitsMap.put(RenderingMode.class, createDiscreteTraits(RenderingMode.Value.values(), RenderingModeTraits.class));
		// Restricted to Default alone, so its names map and values array each hold one entry.
		traitsMap.put(RenderingPrintTarget.class, createDiscreteTraits(new RenderingPrintTarget.Value[]{RenderingPrintTarget.Value.Default}, RenderingPrintTargetTraits.class));
		traitsMap.put(PrintContent.class, createDiscreteTraits(PrintContent.Value.values(), PrintContentTraits.class));
		traitsMap.put(TopFoldedPacket.class, createDiscreteTraits(TopFoldedPacket.Value.values(), TopFoldedPacketTraits.class));
		traitsMap.put(OutputDelivery.class, createDiscreteTraits(OutputDelivery.Value.values(), OutputDeliveryTraits.class));
		traitsMap.put(CadOrientationMode.class, createDiscreteTraits(CadOrientationMode.Value.values(), CadOrientationModeTraits.class));
		traitsMap.put(LegendPosition.class, createDiscreteTraits(LegendPosition.Value.values(), LegendPositionTraits.class));
		traitsMap.put(LegendPositionMode.class, createDiscreteTraits(LegendPositionMode.Value.values(), LegendPositionModeTraits.class));
		traitsMap.put(ImageOrientation.class, createDiscreteTraits(ImageOrientation.Value.values(), ImageOrientationTraits.class));
		traitsMap.put(MirrorMode.class, createDiscreteTraits(MirrorMode.Value.values(), MirrorModeTraits.class));
		traitsMap.put(CutMethod.class, createDiscreteTraits(CutMethod.Value.values(), CutMethodTraits.class));
		traitsMap.put(CutSheetOrientation.class, createDiscreteTraits(CutSheetOrientation.Value.values(), CutSheetOrientationTraits.class));
		// FoldType and FoldMode likewise get one-element arrays, FullFold and NonIntegrated.
		traitsMap.put(FoldType.class, createDiscreteTraits(new FoldType.Value[]{FoldType.Value.FullFold}, FoldTypeTraits.class));
		traitsMap.put(FoldMode.class, createDiscreteTraits(new FoldMode.Value[]{FoldMode.Value.NonIntegrated}, FoldModeTraits.class));
		traitsMap.put(FoldOrientation.class, createDiscreteTraits(FoldOrientation.Value.values(), FoldOrientationTraits.class));
		traitsMap.put(FoldDelivery.class, createDiscreteTraits(FoldDelivery.Value.values(), FoldDeliveryTraits.class));
		traitsMap.put(FoldMethod.class, createDiscreteTraits(FoldMethod.Value.values(), FoldMethodTraits.class));
		// Range traits are built directly: name first, then a two-element Integer array, then a
		// single value; here 276 mm and 310 mm bracket 297 mm, each passed through
		// SettingUnits.mmToUnit.
		traitsMap.put(FoldPacketLength.class, new FoldPacketLengthRangeTraits("Packet length", new Integer[]{SettingUnits.mmToUnit(276.0F), SettingUnits.mmToUnit(310.0F)}, SettingUnits.mmToUnit(297.0F)));
		// Same layout for fold width: 186 and 230 mm around 210 mm.
		traitsMap.put(FoldPacketWidth.class, new FoldPacketWidthTraits("Fold width", new Integer[]{SettingUnits.mmToUnit(186.0F), SettingUnits.mmToUnit(230.0F)}, SettingUnits.mmToUnit(210.0F)));
		// The single value, 15 mm, equals the first array element.
		traitsMap.put(BindingStrip.class, new BindingStripTraits("Binding strip", new Integer[]{SettingUnits.mmToUnit(15.0F), SettingUnits.mmToUnit(30.0F)}, SettingUnits.mmToUnit(15.0F)));
		// An empty CharSequence array, with StubFoldProgramName as the last argument.
		traitsMap.put(FoldProgramName.class, new FoldProgramNameTraits("FoldProgramName", new CharSequence[]{}, "StubFoldProgramName"));
		// Built by hand instead of through createDiscreteTraits: TopRight comes first, and the
		// names map, filled by an anonymous HashMap initializer, labels only TopRight although the
		// values array holds every constant.
		traitsMap.put(FoldLegendPosition.class, new FoldLegendPositionTraits(FoldLegendPosition.Value.TopRight, new HashMap<FoldLegendPosition.Value, String>() { {put(FoldLegendPosition.Value.TopRight, "TopRight");} }, FoldLegendPosition.Value.values(), FoldLegendPosition.class.getSimpleName()));
		traitsMap.put(StampMode.class, createDiscreteTraits(StampMode.Value.values(), StampModeTraits.class));
		traitsMap.put(StampFont.class, createDiscreteTraits(StampFont.Value.values(), StampFontTraits.class));
		traitsMap.put(StampFontStyle.class, createDiscreteTraits(StampFontStyle.Value.values(), StampFontStyleTraits.class));
		// These integer traits reverse the fold layout: value first (14), then the array {5, 864},
		// then the class's simple name.
		traitsMap.put(StampFontSize.class, new StampFontSizeTraits(14, new Integer[]{5, 864}, StampFontSize.class.getSimpleName()));
		// Rotation: 0 with the array {0, 360}.
		traitsMap.put(StampRotationAngle.class, new StampRotationAngleTraits(0, new Integer[]{0, 360}, StampRotationAngle.class.getSimpleName()));
		traitsMap.put(StampPosition.class, createDiscreteTraits(StampPosition.Value.values(), StampPositionTraits.class));
		// One color component: 0 with {0, 255}, matching the 0-255 range in
		// StampFontColorComponent's Javadoc.
		traitsMap.put(StampFontColorComponent.class, new StampFontColorComponentTraits(0, new Integer[]{0, 255}, StampFontColorComponent.class.getSimpleName()));
		traitsMap.put(CorrectionMode.class, createDiscreteTraits(CorrectionMode.Value.values(), CorrectionModeTraits.class));
		traitsMap.put(DocBox.class, createDiscreteTraits(DocBox.Value.values(), DocBoxTraits.class));
		traitsMap.put(DocBoxMode.class, createDiscreteTraits(DocBoxMode.Value.values(), DocBoxModeTraits.class));
		traitsMap.put(FoldPacketWidthOption.class, createDiscreteTraits(FoldPacketWidthOption.Value.values(), FoldPacketWidthOptionTraits.class));
		traitsMap.put(FoldPacketLengthOption.class, createDiscreteTraits(FoldPacketLengthOption.Value.values(), FoldPacketLengthOptionTraits.class));
		traitsMap.put(BindingStripOption.class, createDiscreteTraits(BindingStripOption.Value.values(), BindingStripOptionTraits.class));		
		traitsMap.put(StampKeyword.class, createDiscreteTraits(StampKeyword.Value.values(), StampKeywordTraits.class));
		traitsMap.put(TonerSaving.class, createDiscreteTraits(TonerSaving.Value.values(), TonerSavingTraits.class));
		traitsMap.put(DeviceEmulationMode.class, createDiscreteTraits(DeviceEmulationMode.Value.values(), DeviceEmulationModeTraits.class));
		traitsMap.put(ReverseOrder.class,  createDiscreteTraits(ReverseOrder.Value.values(), ReverseOrderTraits.class));
		traitsMap.put(BasicAccountingOption.class, createDiscreteTraits(BasicAccountingOption.Value.values(), BasicAccountingOptionTraits.class));
		traitsMap.put(IPFTXAccountingOption.class, createDiscreteTraits(IPFTXAccountingOption.Value.values(), IPFTXAccountingOptionTraits.class));
	}
	
	/**
	 * Create new instance of a setting using the default traits provided by this class.
	 * @param settingClass type of the requested setting
	 * @return new instance of the requested setting, or null if it cannot be created
	 */
	@SuppressWarnings("unchecked")
	public <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> S createSetting(Class<S> settingClass) {
		// For a class not in traitsMap, or one whose traits failed to build, traits is null and
		// SettingFactory's call to getDefaultValue throws NullPointerException, which the catch
		// below does not handle.
		T traits = getSettingTraits(settingClass);
		S newSetting = null;
		try {
			 // SettingFactory invokes the setting's first declared constructor with (default
			 // value, traits) and wraps reflection failures in PublisherSettingException.
			 newSetting = settingFactory.createSetting(settingClass, traits);
		} catch (PublisherSettingException e) {
			// don't care here
		}
		// Null when construction threw PublisherSettingException, since newSetting then keeps its
		// initial value.
		return newSetting;
	}
	
	/**
	 * Unchecked cast: because of erasure a mismatched T is not detected here but surfaces as
	 * ClassCastException where the caller uses the result; unregistered classes yield null.
	 */
	@SuppressWarnings("unchecked")
	public <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> T getSettingTraits(Class<S> settingClass) {
		T traits = null;
		if (traitsMap.containsKey(settingClass))  {
			traits = (T) traitsMap.get(settingClass);
		}
		return traits;
	}
	
	/**
	 * Builds discrete traits by reflection, relying on the traits class's first public constructor
	 * taking (first value, value-to-name map, all values, simple class name).
	 */
	@SuppressWarnings("unchecked")
	private <V, T extends PublisherDiscreteSettingTraits<V, T>> T createDiscreteTraits(V[] values, Class<T> traitsClazz) {
		// Each value is labelled by its toString; Quality.Value.Draft maps to "Draft".
		Map<V, String> names = new HashMap<V, String>();
		for (V v : values) {
			names.put(v, v.toString());
		}
		// getConstructors returns public constructors only, in no particular order, so index 0
		// picks the intended one only when the traits class has a single public constructor.
		Constructor<?>[] constructors = traitsClazz.getConstructors();
		T traits;
		try {
			// An empty values array or a class with no public constructor throws
			// ArrayIndexOutOfBoundsException here, inside the try, so it is caught like any
			// reflection failure.
			traits = (T) constructors[0].newInstance(values[0], names, values, traitsClazz.getSimpleName());
		} catch (Exception e) {
			// The stack trace is printed and null is returned and stored in traitsMap, so a later
			// createSetting for that class ends in NullPointerException.
			traits = null;
			e.printStackTrace();
		}
		return traits;
	}
	
}
