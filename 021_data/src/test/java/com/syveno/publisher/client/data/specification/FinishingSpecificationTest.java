/*
 * Checks that a finishing specification saves back the fold method and delivery values it loaded.
 * A dynamic proxy implements the queue capabilities interface: it answers getCapabilitiesManager
 * with a manager holding just delivery and fold method, createSetting with the testing factory,
 * and every other call with one folder setting group. Loading a pool that picks the second value
 * of each and then saving into an empty pool must keep the fold method, and the delivery id must
 * become the copy delivery tray value.
 */
package com.syveno.publisher.client.data.specification;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedRanges;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.capabilities.SettingConstraint;
import com.syveno.lombok.business.settings.DiscreteValue;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingConstraint;
import com.syveno.publisher.client.data.setting.PublisherSettingGroupTraits;
import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLengthOption;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidthOption;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.SettingFactoryOnlyForTesting;
import com.syveno.publisher.client.data.settings.proxima.FinishingSettings;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

class FinishingSpecificationTest {

	/**
	 * Builds a capability with one unconstrained discrete range whose default is the first value;
	 * at least one value is needed, or values[0] throws.
	 */
	private static Capability capability(String key, String... values) {
		return new Capability(key, new ConstrainedSettingRange[] {
				ConstrainedRanges.constrainedDiscreteValueRange(values, values[0], new SettingConstraint[0]) });
	}

	/**
	 * The suppressions cover the raw Class cast the proxy uses to call the generic createSetting.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Test
	void loadedFoldAndDeliverySettingsAreSavedBack() {
		// a queue with a folder, its fold settings made as the demo printers make them
		SettingFactoryOnlyForTesting factory = new SettingFactoryOnlyForTesting();
		// Two values each, default the first; the loaded pool picks the second, so the result
		// cannot come from the defaults alone.
		CapabilitiesManager capabilities = CapabilitiesManager.getInstance(new Capability[] {
				capability("ID_Delivery", "ID_Delivery_IRT", "ID_Delivery_CDT"),
				capability("ID_FoldMethod", "ID_FoldMethodDIN", "ID_FoldMethodAFNOR") });
		// Ten fold settings from the testing factory, with no constraints between them.
		FolderSettingGroup folder = new FolderSettingGroup(new PublisherSettingGroupTraits(new PublisherSetting[] {
				factory.createSetting(FoldType.class), factory.createSetting(FoldMethod.class), factory.createSetting(FoldDelivery.class),
				factory.createSetting(FoldOrientation.class), factory.createSetting(BindingStrip.class),
				factory.createSetting(BindingStripOption.class), factory.createSetting(FoldPacketWidth.class),
				factory.createSetting(FoldPacketWidthOption.class), factory.createSetting(FoldPacketLength.class),
				factory.createSetting(FoldPacketLengthOption.class) }, new PublisherSettingConstraint[0]));
		// The proxy matches by method name only, so a call to any other method with an
		// incompatible return type would fail with a ClassCastException when it gets the folder
		// group.
		QueueCapabilities queue = (QueueCapabilities) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { QueueCapabilities.class }, (proxy, method, args) -> method.getName().equals("getCapabilitiesManager")
						? capabilities : method.getName().equals("createSetting") ? factory.createSetting((Class) args[0]) : folder);
		FinishingSpecification specification = new FinishingSpecification(FinishingSettings.createFinishingSettings(queue), queue);

		SettingPool loaded = new SettingPool();
		loaded.putSettingValue("ID_Delivery", new DiscreteValue("ID_Delivery_CDT"));
		loaded.putSettingValue("ID_FoldMethod", new DiscreteValue("ID_FoldMethodAFNOR"));
		// Load comes before save, and the saved pool starts empty, so its content comes only from
		// the specification.
		specification.loadSettings(loaded);
		SettingPool saved = new SettingPool();
		specification.saveSettings(saved);

		assertEquals(OutputDelivery.Value.CopyDeliveryTray, specification.getOutputDelivery().getValue());
		assertEquals("ID_FoldMethodAFNOR", saved.getDiscreteValue("ID_FoldMethod", ""));
	}
}
