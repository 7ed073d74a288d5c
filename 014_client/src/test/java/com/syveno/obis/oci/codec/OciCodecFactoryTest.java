/*
 * Checks that OciCodecFactory picks a codec from the server model name and that an initialized
 * codec turns raw OCI feeder values into media that the capabilities and the OJT resources agree
 * on. The codec must be initialized with a configuration before its capabilities, converter or
 * media resources are used. configuration builds one from anonymous classes with fixed
 * destination, folder and toner answers. A model from an unknown family, or an empty name, gives
 * no codec.
 */
package com.syveno.obis.oci.codec;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.resources.CommonMediaType;
import com.syveno.library.oci.OciConstants;
import com.syveno.lombok.business.resources.MediaTypeAttributes;
import com.syveno.obis.oci.data.OciJobDestination;
import com.syveno.obis.oci.data.OciLanguage;
import com.syveno.obis.oci.data.OciMediaFeeder;
import com.syveno.obis.oci.data.OciTonerSavingMode;
import com.syveno.obis.ojt.codec.OjtVersion;
import com.syveno.obis.ojt.media.OjtRoll;

import org.junit.jupiter.api.Test;

class OciCodecFactoryTest {

	@Test
	void theCodecIsChosenByTheServerModel() {
		// A 7xx TDS model maps to TDS_7xx, another TDS model and the TCS and ColorWave models map
		// to legacy PLC versions, and a model from another family yields null rather than an
		// exception.
		assertEquals(OjtVersion.TDS_7xx, OciCodecFactory.createOciCodec("TDS750").getOjtVersion());
		assertEquals(OjtVersion.LEGACY_TDS_PLC, OciCodecFactory.createOciCodec("TDS860").getOjtVersion());
		assertEquals(OjtVersion.LEGACY_TCS_PLC, OciCodecFactory.createOciCodec("TCS400").getOjtVersion());
		assertEquals(OjtVersion.LEGACY_TCS_PLC, OciCodecFactory.createOciCodec("ColorWave300").getOjtVersion());
		assertNull(OciCodecFactory.createOciCodec("iPF850"));
		assertNull(OciCodecFactory.createOciCodec(""));
	}

	@Test
	void feedersResolveToTheCodecMediaAndTheirTicketRoll() {
		OciCodec codec = OciCodecFactory.createOciCodec("TDS750");
		// Initialization comes first; the languages passed decide the emulators, so TIFF, which is
		// not passed, is absent.
		codec.initialize(configuration("TDS750", OciLanguage.HPGL2, OciLanguage.PDF));
		CommonPrintServerCapabilities capabilities = codec.getServerCapabilities();
		assertNotNull(capabilities.lookupEmulatorByName("HPGL2"));
		assertNull(capabilities.lookupEmulatorByName("TIFF"));
		assertNotNull(capabilities.getHardwareConstraints().lookupElementByKey("PrinterHardwareMargins"));
		// the delivery trays the controller reports are the output bins
		assertArrayEquals(new String[] { "IntegratedReceivingTray", "HighVolumeStacker" },
				capabilities.getPrintCapabilities().lookupElementByKey("FinishingOutputBin").getValueList());

		// Arguments are feed size, media, two zeros, online status, level -1 and normal handling;
		// with online status the feeder reports loaded.
		OciMediaFeeder feeder = codec.getOciConverter().getOciRollFeeder(OciConstants.OCI_FEEDSIZE_A0,
				OciConstants.OCI_FEEDMEDIA_VELLUM, 0, 0, OciConstants.OCI_FEEDSTATUS_ONLINE, -1, OciConstants.OCI_FEEDHANDLING_NORMAL);
		assertTrue(feeder.isLoaded());
		// contains uses equals, so the feeder's roll must equal one listed in the capabilities.
		assertTrue(capabilities.getRolls().contains(feeder.getRoll()));
		// The roll id links the common roll to its OJT roll, whose media type id and width are
		// checked next.
		OjtRoll ojtRoll = codec.getOjtMediaResources().getOjtRoll(feeder.getRoll().getId());
		assertEquals("Vellum", ojtRoll.getMediaTypeId());
		assertEquals(841f, ojtRoll.getRollSize().getRollWidth());
		// The A0 roll must be the same width as the roll that holds a portrait iso-a0 sheet of the
		// same media.
		assertEquals(ojtRoll.getRollSize().getRollWidth(),
				codec.getOjtMediaResources().getOjtRollContainingPortraitSheet("Vellum", "iso-a0").getRollSize().getRollWidth());

		// A5 has no matching roll in this codec and is rejected with IllegalArgumentException
		// instead of giving a null feeder.
		assertThrows(IllegalArgumentException.class, () -> codec.getOciConverter().getOciRollFeeder(OciConstants.OCI_FEEDSIZE_A5,
				OciConstants.OCI_FEEDMEDIA_VELLUM, 0, 0, OciConstants.OCI_FEEDSTATUS_ONLINE, -1, OciConstants.OCI_FEEDHANDLING_NORMAL));
	}

	@Test
	void aCodecMadeAtALaterLoginGivesEqualMediaTypes() {
		// the backend makes a new codec at each login; the catalogue compares the media types' attributes
		assertEquals(attributes(vellum()), attributes(vellum()));
	}

	private static CommonMediaType vellum() {
		// Each call builds and initializes its own codec, so equality cannot come from shared
		// instances.
		OciCodec codec = OciCodecFactory.createOciCodec("TDS750");
		codec.initialize(configuration("TDS750", OciLanguage.HPGL2));
		return codec.getOciConverter().getOciRollFeeder(OciConstants.OCI_FEEDSIZE_A0, OciConstants.OCI_FEEDMEDIA_VELLUM, 0, 0,
				OciConstants.OCI_FEEDSTATUS_ONLINE, -1, OciConstants.OCI_FEEDHANDLING_NORMAL).getRoll().getMediaType();
	}

	private static MediaTypeAttributes attributes(final CommonMediaType mediaType) {
		// Only material, weight, thickness and colour come from the media type, so these are all
		// that the comparison checks.
		return new MediaTypeAttributes(mediaType.getMaterial(), "", mediaType.getWeight(), mediaType.getThickness(), mediaType.getColor());
	}

	/**
	 * Builds a fixed configuration that reports the model both directly and through the system
	 * information, with destination PrintQueue, toner saving NotSupported and no DWF 3D page size.
	 */
	private static OciCodecConfiguration configuration(final String model, final OciLanguage... languages) {
		return new OciCodecConfiguration() {
			public String getServerModelName() {
				return model;
			}

			public OciLanguage[] getSupportedLanguages() {
				return languages;
			}

			public OciJobDestination getJobDestination() {
				return OciJobDestination.PrintQueue;
			}

			public OciSystemInformation getSystemInformation() {
				return new OciSystemInformation() {
					public String getServerModelName() {
						return model;
					}

					public OciFolderInformation getFolderInformation() {
						// Two folders answer true and one false, matching the two output bins the
						// capabilities test expects.
						return new OciFolderInformation() {
							public boolean hasIRT() {
								return true;
							}

							public boolean hasCDT() {
								return false;
							}

							public boolean hasHVS() {
								return true;
							}
						};
					}
				};
			}

			public OciTonerSavingMode getTonerSavingMode() {
				return OciTonerSavingMode.NotSupported;
			}

			public Integer getDwf3DPageSize() {
				return null;
			}
		};
	}
}
