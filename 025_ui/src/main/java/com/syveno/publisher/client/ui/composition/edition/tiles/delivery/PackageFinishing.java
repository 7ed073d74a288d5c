/*
 * Pairs a package finishing choice with its translated label, which toString returns for display.
 * FinishingDataConverter derives it from the binding strip option and the FoldAndReinforce fold
 * type.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.delivery;

import com.syveno.publisher.client.ui.resources.TranslationUtilities;

public class PackageFinishing {

	/**
	 * @return the value
	 */
	public Value getValue() {
		return value;
	}

	enum Value { None, Binding, BindingWithReinforcement };

	private String translation;
	private Value value;

	/**
	 * @param value the package finishing value
	 */
	public PackageFinishing(Value value) {
		// The label is looked up once, at construction. A null value throws NullPointerException
		// at the switch.
		this.value = value;
		switch(value) {
		case None:
			translation = TranslationUtilities.getString("FinishingFoldOptionNoneChoice");
			break;
		case Binding:
			translation = TranslationUtilities.getString("extendedFold.packageFinishing.binding");
			break;
		case BindingWithReinforcement:
			translation = TranslationUtilities.getString("extendedFold.packageFinishing.bindingReinforcement");
			break;
		}
	}
	
	@Override
	public String toString() {
		return this.translation;
	}
}
