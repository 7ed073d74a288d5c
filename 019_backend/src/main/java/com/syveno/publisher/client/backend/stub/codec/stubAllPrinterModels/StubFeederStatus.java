/*
 * Turns the roll and cut-sheet entries of the stub queue status into FeederStatus objects, naming
 * each by looking up its media type and size in the media catalogue. Rolls come first in the
 * returned array, then trays, each in list order. An entry whose lookup throws is left out without
 * a trace, so the array may be shorter than the two inputs combined.
 */
package com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels;

import com.syveno.publisher.client.backend.stub.codec.stub_queue_status.CutSheetType;
import com.syveno.publisher.client.backend.stub.codec.stub_queue_status.RollType;
import com.syveno.publisher.client.data.feedback.FeederState;
import com.syveno.publisher.client.data.feedback.FeederStatus;
import com.syveno.publisher.client.data.feedback.FeederType;
import com.syveno.publisher.client.data.resources.MediaCatalogue;

import java.util.ArrayList;
import java.util.List;

public class StubFeederStatus {

	public static FeederStatus[] getStubFeedersStatus(List<RollType> rolls, List<CutSheetType> trays, MediaCatalogue mediasCatalogue) {

		List<FeederStatus> feedersStatus = new ArrayList<FeederStatus>();

		for (RollType roll : rolls) {
			try {
				String mediaTypeName = mediasCatalogue.lookupMediaType(roll.getMediaTypeID()).getFriendlyName();
				String mediaSizeName = mediasCatalogue.lookupMediaSize(roll.getMediaSizeID()).getFriendlyName();
				// The feeder name is the type, a space, then the size, e.g. type "Bond" and size
				// "A0" give "Bond A0".
				String rollName = mediaTypeName + " " + mediaSizeName;
				feedersStatus.add(buildFeederStatus(rollName, mediaTypeName, mediaSizeName, roll.isIsLoaded(), FeederType.RollFeeder));
			} catch (Exception e) {
			}
		}
		for (CutSheetType tray : trays) {
			try {
				String mediaTypeName = mediasCatalogue.lookupMediaType(tray.getMediaTypeID()).getFriendlyName();
				String mediaSizeName = mediasCatalogue.lookupMediaSize(tray.getMediaSizeID()).getFriendlyName();
				String trayName = mediaTypeName + " " + mediaSizeName;
				// Trays report a portrait or landscape sheet feeder from their orientation flag,
				// while rolls are always RollFeeder.
				feedersStatus.add(buildFeederStatus(trayName, mediaTypeName, mediaSizeName, tray.isIsLoaded(),
						tray.isIsPortrait() ? FeederType.PortraitSheetFeeder : FeederType.LandscapeSheetFeeder));
			} catch (Exception e) {
			}
		}

		return feedersStatus.toArray(new FeederStatus[feedersStatus.size()]);
	}

	/**
	 * Returns a fixed snapshot: the level is always 50 with media level reported as unsupported,
	 * every feeder is selectable and normal handling, and the long type name repeats the type
	 * name.
	 */
	private static final FeederStatus buildFeederStatus(final String rollName, final String rollMediaTypeName, final String rollMediaSizeName, final boolean isLoaded,
			final FeederType type) {
		return new FeederStatus() {
			@Override
			public String getAssignedMediaName() {
				return rollName;
			}

			@Override
			public String getAssignedMediaSizeName() {
				return rollMediaSizeName;
			}

			@Override
			public String getAssignedMediaTypeName() {
				return rollMediaTypeName;
			}

			@Override
			public int getLevel() {
				return 50;
			}

			@Override
			public FeederState getState() {
				// Only the isLoaded flag picks the state, so an unloaded entry is Unassigned.
				return true == isLoaded ? FeederState.Loaded : FeederState.Unassigned;
			}

			@Override
			public FeederType getType() {
				return type;
			}

			@Override
			public String getMediaTypeLongName() {
				return rollMediaTypeName;
			}

			@Override
			public boolean isSelectable() {
				return true;
			}

			@Override
			public boolean isNormalHandling() {
				return true;
			}

			@Override
			public boolean isMediaLevelSupported() {
				return false;
			}

		};
	}
}
