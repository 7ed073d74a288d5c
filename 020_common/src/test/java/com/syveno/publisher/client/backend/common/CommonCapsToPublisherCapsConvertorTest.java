/*
 * Tests that the convertor turns a print queue's capabilities and defaults into traits for each
 * publisher setting, keyed by setting class. A dynamic proxy implements the queue interface and
 * answers only capabilities, defaults and hardware constraints; any other method throws, so a test
 * fails as soon as the convertor reads more of the queue. One test follows the quality setting
 * through value mapping, default choice and display names. The other checks that every trait
 * factory registered as a service yields traits even when capabilities and defaults are empty.
 */
package com.syveno.publisher.client.backend.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.common.api.CommonPrintCapabilities;
import com.syveno.common.api.CommonPrintDefaults;
import com.syveno.common.api.CommonQueueCapabilities;
import com.syveno.common.api.util.capabilities.PrintCapabilities;
import com.syveno.common.api.util.capabilities.PrintCapability;
import com.syveno.common.api.util.capabilities.PrintConstraints;
import com.syveno.common.api.util.capabilities.PrintDefault;
import com.syveno.common.api.util.capabilities.PrintDefaults;
import com.syveno.common.settings.rendering.CommonRenderingPrintQuality;
import com.syveno.publisher.client.backend.common.capabilities.SettingTraitsFactory;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.Quality;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.ServiceLoader;

import org.junit.jupiter.api.Test;

class CommonCapsToPublisherCapsConvertorTest {

	private final CommonCapsToPublisherCapsConvertor convertor = new CommonCapsToPublisherCapsConvertor();

	/** A queue that answers only the three parts the convertor reads. */
	private static CommonQueueCapabilities queue(CommonPrintCapabilities caps, CommonPrintDefaults defaults) {
		return (CommonQueueCapabilities) Proxy.newProxyInstance(CommonQueueCapabilities.class.getClassLoader(),
				new Class<?>[] { CommonQueueCapabilities.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getPrintCapabilities": return caps;
					case "getPrintDefaults": return defaults;
					// A new constraints object on every call, so no test shares hardware
					// constraints with another.
					case "getHardwareConstraints": return new PrintConstraints();
					default: throw new UnsupportedOperationException(method.getName());
					}
				});
	}

	@Test
	void qualityIsConvertedFromTheCommonCapabilities() {
		// Three common quality values are offered; Ips6Coarse has no publisher value of its own
		// name and must come out as EnhancedUniformAreas.
		CommonPrintCapabilities caps = new PrintCapabilities(PrintCapability.constantType(CommonRenderingPrintQuality.NAME,
				CommonRenderingPrintQuality.Draft, CommonRenderingPrintQuality.High, CommonRenderingPrintQuality.Ips6Coarse));

		PublisherSettingTraits<?> quality = convertor.createSettingTraitsFromCapabilities(
				queue(caps, new PrintDefaults(PrintDefault.create(CommonRenderingPrintQuality.High))), PrinterModel.ColorWave3800)
				.get(Quality.class);
		// Supported values keep the order of the capability: Draft, High, then the mapped
		// Ips6Coarse.
		assertArrayEquals(new Quality.Value[] { Quality.Value.Draft, Quality.Value.High, Quality.Value.EnhancedUniformAreas },
				quality.getSupportedValues());
		// The queue default High is among the supported values, so it is taken as the default
		// unchanged.
		assertEquals(Quality.Value.High, quality.getDefaultValue());
		assertEquals("Quality", quality.getName());
		// The cast is needed because getValueName takes the value type that the wildcard in
		// quality hides.
		assertEquals("Enhanced uniform areas", ((PublisherSettingTraits<Quality.Value>) quality).getValueName(Quality.Value.EnhancedUniformAreas));

		// Neither the printer's default (Normal) nor the factory default (Normal) is supported: the first supported value wins
		quality = convertor.createSettingTraitsFromCapabilities(
				queue(caps, new PrintDefaults(PrintDefault.create(CommonRenderingPrintQuality.Normal))), PrinterModel.ColorWave3800)
				.get(Quality.class);
		assertEquals(Quality.Value.Draft, quality.getDefaultValue());
	}

	@Test
	void traitsAreFoundForEachRegisteredSetting() {
		// Empty capabilities and defaults: traits must still be produced for every registered
		// setting.
		CommonQueueCapabilities queue = queue(new PrintCapabilities(), new PrintDefaults());
		Map<Class<? extends PublisherSetting<?, ?, ?>>, PublisherSettingTraits<?>> traits = convertor
				.createSettingTraitsFromCapabilities(queue, PrinterModel.PlotWave750);

		int factories = 0;
		// Factories are found the same way the convertor is expected to find them, through
		// ServiceLoader, so the counts can be compared.
		for (SettingTraitsFactory<?> factory : ServiceLoader.load(SettingTraitsFactory.class)) {
			String name = factory.getClass().getSimpleName();
			// Each factory must name a publisher setting class, since that class is the key looked
			// up in the traits map.
			assertTrue(PublisherSetting.class.isAssignableFrom(factory.getSettingClass()), name);
			assertNotNull(traits.get(factory.getSettingClass()), name);
			factories++;
		}
		// Adding or removing a registered setting factory changes this count and requires updating
		// it.
		assertEquals(46, factories);
		// The map holds exactly one entry per factory, with no extra keys.
		assertEquals(factories, traits.size());
		// Group traits come from a separate call; the folder group must be present even with empty
		// capabilities.
		assertNotNull(convertor.createSettingGroupTraitsFromCapabilities(queue, PrinterModel.PlotWave750).get(FolderSettingGroup.class));
	}
}
