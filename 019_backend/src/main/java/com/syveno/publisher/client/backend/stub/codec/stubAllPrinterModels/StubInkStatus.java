/*
 * Wraps each InkType from the stub queue status in an InkStatus, keeping list order. The wrappers
 * hold the InkType itself and read its name, color and level on each call, so later changes to it
 * show through. The ink type is always CrystalPoint.
 */
package com.syveno.publisher.client.backend.stub.codec.stubAllPrinterModels;

import com.syveno.publisher.client.backend.stub.codec.stub_queue_status.ColorType;
import com.syveno.publisher.client.backend.stub.codec.stub_queue_status.InkType;
import com.syveno.publisher.client.data.feedback.Colorant;
import com.syveno.publisher.client.data.feedback.Ink;
import com.syveno.publisher.client.data.feedback.InkColor;
import com.syveno.publisher.client.data.feedback.InkStatus;

import java.util.ArrayList;
import java.util.List;

public class StubInkStatus {

	public static InkStatus[] getInkStatus(List<InkType> inks) {

		List<InkStatus> inkesStatus = new ArrayList<InkStatus>();

		for (InkType inkConfig : inks) {
			inkesStatus.add(buildInkStatus(inkConfig));
		}
		return inkesStatus.toArray(new InkStatus[inkesStatus.size()]);
	}

	/**
	 * getInk builds a new Ink on every call, and getColor a new InkColor, so two calls never
	 * return the same object.
	 */
	private static final InkStatus buildInkStatus(final InkType inkStatus) {
		return new InkStatus() {

			@Override
			public Ink getInk() {
				return new Ink() {

					@Override
					public String getName() {
						return inkStatus.getName();
					}

					@Override
					public InkColor getColor() {
						return new InkColor() {

							@Override
							public int getRed() {
								return inkStatus.getColor().getRed();
							}

							@Override
							public int getGreen() {
								return inkStatus.getColor().getGreen();
							}

							@Override
							public int getBlue() {
								return inkStatus.getColor().getBlue();
							}

							@Override
							public int getAlpha() {
								return inkStatus.getColor().getAlpha();
							}
						};
					}

					@Override
					public String getId() {
						// Color IDs match exactly and case-sensitively: e.g. "Cyan" gives
						// "marker-supply-cyan", while "cyan" or any unknown ID falls back to the
						// black supply. A null ID throws NullPointerException from the string
						// switch.
						ColorType color = inkStatus.getColor();
						switch (color.getID()) {
						case "Magenta":
							return "marker-supply-magenta";
						case "Cyan":
							return "marker-supply-cyan";
						case "Yellow":
							return "marker-supply-yellow";
						case "Black":
							return "marker-supply-black";
						default:
							return "marker-supply-black";

						}

					}

					@Override
					public com.syveno.publisher.client.data.feedback.InkType getType() {
						return com.syveno.publisher.client.data.feedback.InkType.CrystalPoint;
					}

					@Override
					public Colorant getColorant() {
						// Uses the same matching as getId, with Black as the fallback for unknown
						// IDs.
						ColorType color = inkStatus.getColor();
						switch (color.getID()) {
						case "Magenta":
							return Colorant.Magenta;
						case "Cyan":
							return Colorant.Cyan;
						case "Yellow":
							return Colorant.Yellow;
						default:
							return Colorant.Black;
						}
					}

				};
			}

			@Override
			public int getLevel() {
				return inkStatus.getLevel();
			}
		};

	}
}
