/*
 * Converts between a printer's print profile and the data edited in the finishing tile, in both
 * directions. convertToAdditionalData reads the fold settings and their supported ranges from the
 * finishing options profile. It splits the combined fold types FoldAndPunch and FoldAndReinforce
 * into a separate punch flag and a package finishing choice, and nulls every field that the
 * differences map marks as mixed. convertToPrintProfile goes the other way: it takes each edited
 * value when it is non-null and otherwise keeps the old one, folds punch and reinforcement back
 * into the fold type, applies consistency corrections, and builds a new PrintProfile. Both methods
 * overwrite the shared savedPrintProfile field, and convertToPrintProfile then reads its other
 * sub-profiles from that field.
 */
package com.syveno.publisher.client.ui.composition.edition.tiles.delivery;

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
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.template.FinishingProfile;
import com.syveno.publisher.client.data.template.PrintProfile;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.composition.edition.tiles.AdditionalContextData;
import com.syveno.publisher.client.ui.composition.edition.tiles.AdditionalDataConverter;

import java.util.ArrayList;
import java.util.Map;

public class FinishingDataConverter implements AdditionalDataConverter {

	/**
	 * Keys checked in the differences map given to convertToAdditionalData. Only containsKey is
	 * used, so the map values are never read; each key that is present makes the matching tile
	 * field null, which marks it as mixed.
	 */
	private static final String LIST_DELIVERY_EXTRA_PACKAGESIZELENGTH = "list.delivery.extra.packagesizelength";

	private static final String LIST_DELIVERY_EXTRA_PACKAGESIZEWIDTH = "list.delivery.extra.packagesizewidth";

	private static final String LIST_DELIVERY_EXTRA_CHANGEPACKAGESIZE = "list.delivery.extra.changepackagesize";

	private static final String LIST_DELIVERY_EXTRA_FORCEPORTRAIT = "list.delivery.extra.forceportrait";

	private static final String LIST_DELIVERY_EXTRA_PACKAGEFINISHING = "list.delivery.extra.packagefinishing";

	private static final String LIST_DELIVERY_EXTRA_FOLDDELIVERY = "list.delivery.extra.folddelivery";

	private static final String LIST_DELIVERY_EXTRA_FOLDMETHOD = "list.delivery.extra.foldmethod";

	private static final String LIST_DELIVERY_EXTRA_FOLDTYPE = "list.delivery.extra.foldtype";

	private static final String LIST_DELIVERY_EXTRA_BINDING_STRIP = "list.delivery.extra.bindingstrip";

	private static final String LIST_DELIVERY_EXTRA_PUNCH = "list.delivery.extra.punch";

	/**
	 * Profile of the most recent conversion. It is overwritten on every call to either conversion
	 * method; in convertToAdditionalData it may be the built-in template instead of the argument.
	 */
	private PrintProfile savedPrintProfile;
	
	/**
	 * @param data the additional data
	 * @param oldPrintProfile the old print profile 
	 * @return the print profile corrected
	 */
	@Override
	public PrintProfile convertToPrintProfile(AdditionalContextData data, PrintProfile oldPrintProfile) {
		savedPrintProfile = oldPrintProfile;
		// The caller must pass the FinishingAdditionalData built by this converter; any other type
		// fails here with a ClassCastException.
		FinishingAdditionalData finishingData = (FinishingAdditionalData) data;
		FinishingProfile oldFinishingProfile = savedPrintProfile.getFinishingProfile();
		// Edits go onto clones, so the old profile stays unchanged and keeps supplying the
		// fallback values read below.
		FinishingProfile newFinishingProfile = savedPrintProfile.getFinishingProfile().clone();
		// set the correct output delivery type
		FinishingProfile.DeliveryDestinationProfile oldDeliveryDestinationProfile = oldFinishingProfile.getDeliveryDestinationProfile();
		FinishingProfile.DeliveryDestinationProfile newDeliveryDestinationProfile = newFinishingProfile.getDeliveryDestinationProfile();
		// The output delivery is always set to FoldedDelivery, whatever it was before.
		newDeliveryDestinationProfile.setOutputDelivery(
				oldDeliveryDestinationProfile.getOutputDelivery()
				.createNewValue(OutputDelivery.Value.FoldedDelivery));
		//build finishingOptionProfile
		FinishingProfile.FinishingOptionsProfile oldFinishingOptionsProfile = oldFinishingProfile.getFinishingOptionsProfile();
		FinishingProfile.FinishingOptionsProfile newFinishingOptionsProfile = oldFinishingOptionsProfile.clone();
		FoldType foldTypeFromModel = finishingData.getFoldType();
		// Every model field follows the same rule: null means not set or mixed, so the old
		// profile's value is kept.
		FoldType foldTypeApplyed = foldTypeFromModel != null ? foldTypeFromModel : oldFinishingOptionsProfile.getFoldType();
		FoldMethod foldMethodFromModel = finishingData.getFoldMethod();
		FoldMethod foldMethodApplyed = foldMethodFromModel != null ? foldMethodFromModel : oldFinishingOptionsProfile.getFoldMethod();
		FoldDelivery foldDeliveryFromModel = finishingData.getFoldDelivery();
		FoldDelivery foldDeliveryApplyed = foldDeliveryFromModel != null ? foldDeliveryFromModel : oldFinishingOptionsProfile.getFoldDelivery();
		PackageFinishing packageFinishingFromModel = finishingData.getPackageFinishing();
		// The tile shows FoldAndReinforce as FullFold. When no package finishing is given, a
		// FullFold coming back is restored to the stored FoldAndReinforce. For example, old
		// FoldAndReinforce plus model FullFold gives FoldAndReinforce again.
		if (packageFinishingFromModel == null) {
			if (FoldType.Value.FullFold == foldTypeApplyed.getValue() &&
					FoldType.Value.FoldAndReinforce == oldFinishingOptionsProfile.getFoldType().getValue()) {
				foldTypeApplyed = oldFinishingOptionsProfile.getFoldType();
			}
		} else if (packageFinishingFromModel.getValue() == PackageFinishing.Value.BindingWithReinforcement) {
			if (foldTypeApplyed.getValue() == FoldType.Value.FullFold) {
				foldTypeApplyed = 
						foldTypeApplyed.createNewValue(FoldType.Value.FoldAndReinforce);
			}
		}
		// Tri-state flag: true selects Portrait, false selects Automatic, and null keeps the old
		// orientation.
		Boolean foldOrientationFromModel = finishingData.isForcePortraitFold();
		FoldOrientation foldOrientationApplyed = oldFinishingOptionsProfile.getFoldOrientation();
		if (foldOrientationFromModel != null) {
			if (foldOrientationFromModel.booleanValue()) {
				foldOrientationApplyed = foldOrientationApplyed.createNewValue(FoldOrientation.Value.Portrait);
			} else {
				foldOrientationApplyed = foldOrientationApplyed.createNewValue(FoldOrientation.Value.Automatic);
			}
		}
		// A single flag switches the width option and the length option together, to Present or to
		// None.
		Boolean foldPacketSizeOptionFromModel = finishingData.isChangeFolderPacketSizeEnabled();
		FoldPacketWidthOption foldPacketWidthOptionApplyed = oldFinishingOptionsProfile.getFoldPacketWidthOption();
		FoldPacketLengthOption foldPacketLengthOptionApplyed = oldFinishingOptionsProfile.getFoldPacketLengthOption();
		if (foldPacketSizeOptionFromModel != null) {
			if (foldPacketSizeOptionFromModel.booleanValue()) {
				foldPacketWidthOptionApplyed = oldFinishingOptionsProfile.getFoldPacketWidthOption().createNewValue(FoldPacketWidthOption.Value.Present);
				foldPacketLengthOptionApplyed = oldFinishingOptionsProfile.getFoldPacketLengthOption().createNewValue(FoldPacketLengthOption.Value.Present);
			} else {
				foldPacketWidthOptionApplyed = oldFinishingOptionsProfile.getFoldPacketWidthOption().createNewValue(FoldPacketWidthOption.Value.None);
				foldPacketLengthOptionApplyed = oldFinishingOptionsProfile.getFoldPacketLengthOption().createNewValue(FoldPacketLengthOption.Value.None);
			}
		}
		// Binding and BindingWithReinforcement both mean a binding strip is present, and None
		// removes it. Without a package finishing, the old strip option stays.
		BindingStripOption bindingStripOptionApplyed = oldFinishingOptionsProfile.getBindingStripOption();
		if (packageFinishingFromModel != null) {
			if (packageFinishingFromModel.getValue() == PackageFinishing.Value.Binding ||
					packageFinishingFromModel.getValue() == PackageFinishing.Value.BindingWithReinforcement) {
				bindingStripOptionApplyed = bindingStripOptionApplyed.createNewValue(BindingStripOption.Value.Present);
			} else {
				bindingStripOptionApplyed = bindingStripOptionApplyed.createNewValue(BindingStripOption.Value.None);
			}
		}
		// Punch handling has to come after the binding strip option, because it reads
		// bindingStripApplyed. A null flag restores a stored FoldAndPunch that the tile showed as
		// FullFold. A true flag adds punch only to FullFold with a strip that is not None. If
		// reinforcement already turned the fold type into FoldAndReinforce above, punch is not
		// applied.
		Boolean isPunchEnabled = finishingData.isPunchEnabled();
		if (isPunchEnabled == null) {
			if (FoldType.Value.FullFold == foldTypeApplyed.getValue() &&
					FoldType.Value.FoldAndPunch == oldFinishingOptionsProfile.getFoldType().getValue()) {
				foldTypeApplyed = oldFinishingOptionsProfile.getFoldType();
			}
		} else if (isPunchEnabled) {
			if (FoldType.Value.FullFold == foldTypeApplyed.getValue() &&
					bindingStripOptionApplyed.getValue() != BindingStripOption.Value.None) {
				foldTypeApplyed = foldTypeApplyed.createNewValue(FoldType.Value.FoldAndPunch);
			}
		}
		// Binding strip and packet sizes replace the old values only when the model carries a
		// number.
		BindingStrip bindingStripApplyed = oldFinishingOptionsProfile.getBindingStrip();
		Integer bindingStripFromModel = finishingData.getBindingStripValue();
		if (bindingStripFromModel != null) {
			bindingStripApplyed = bindingStripApplyed.createNewValue(bindingStripFromModel);
		}
		Integer foldPacketWidthFromModel = finishingData.getPacketSizeWidth();
		FoldPacketWidth foldPacketWidthApplyed = oldFinishingOptionsProfile.getFoldPacketWidth();
		if (foldPacketWidthFromModel != null) {
			foldPacketWidthApplyed = foldPacketWidthApplyed.createNewValue(finishingData.getPacketSizeWidth());
		}
		Integer foldPacketLengthFromModel = finishingData.getPacketSizeLength();
		FoldPacketLength foldPacketLengthApplyed = oldFinishingOptionsProfile.getFoldPacketLength();
		if (foldPacketLengthFromModel != null) {
			foldPacketLengthApplyed = foldPacketLengthApplyed.createNewValue(foldPacketLengthFromModel);
		}
		// Correction param fold delivery
		if (foldTypeApplyed.getValue() == FoldType.Value.FirstFold) {
			foldDeliveryApplyed = foldDeliveryApplyed.createNewValue(FoldDelivery.Value.FirstFold);
		}
		// Ericsson and AFNOR fold methods cannot keep reinforcement, so FoldAndReinforce falls
		// back to FullFold.
		if ((foldMethodApplyed.getValue() == FoldMethod.Value.Ericsson || 
				foldMethodApplyed.getValue() == FoldMethod.Value.AFNOR) &&
				foldTypeApplyed.getValue() == FoldType.Value.FoldAndReinforce) {
			foldTypeApplyed = foldTypeApplyed.createNewValue(FoldType.Value.FullFold);
		}
		// Stacker delivery cannot keep punch, so FoldAndPunch falls back to FullFold. For example,
		// Stacker with FoldAndPunch is stored as FullFold.
		if (foldDeliveryApplyed.getValue() == FoldDelivery.Value.Stacker &&
				foldTypeApplyed.getValue() == FoldType.Value.FoldAndPunch) {
			foldTypeApplyed = foldTypeApplyed.createNewValue(FoldType.Value.FullFold);
		}
		newFinishingOptionsProfile.setFoldType(foldTypeApplyed);
		newFinishingOptionsProfile.setExtendedFoldOptions(
				foldPacketWidthOptionApplyed,
				foldPacketWidthApplyed,
				foldPacketLengthOptionApplyed,
				foldPacketLengthApplyed,
				foldOrientationApplyed,
				foldMethodApplyed,
				foldDeliveryApplyed,
				bindingStripOptionApplyed,
				bindingStripApplyed);
		// Marking the result as not erroneous lets a later convertToAdditionalData read this
		// profile instead of switching to the built-in template.
		newFinishingOptionsProfile.setErroneous(false);
		newFinishingProfile.setDeliveryDestinationProfile(newDeliveryDestinationProfile);
		newFinishingProfile.setFinishingOptionsProfile(newFinishingOptionsProfile);
		// Only the finishing profile is new; the other seven sub-profiles are passed through from
		// savedPrintProfile.
		return new PrintProfile(
				savedPrintProfile.getMediaSelectionProfile(),
				savedPrintProfile.getTransformationProfile(),
				savedPrintProfile.getInputOrientationProfile(),
				savedPrintProfile.getEmulationsProfile(),
				savedPrintProfile.getLayoutProfile(),
				savedPrintProfile.getRenderingProfile(),
				newFinishingProfile,
				savedPrintProfile.getStampingProfile());
	}
	
	/**
	 * @param printProfile the print profile
	 * @param printerName the printer name
	 * @return the additional data
	 */
	@Override
	public AdditionalContextData convertToAdditionalData(PrintProfile printProfile, String printerName) {
		// A null map means there are no mixed values, so every field is filled.
		return convertToAdditionalData(printProfile, null, printerName);
	}
	/**
	 * @param printProfile the print profile
	 * @param differentValuesMap different values map
	 * @param printerName the printer name
	 * @return the additional data
	 */
	@Override
	public AdditionalContextData convertToAdditionalData(
			PrintProfile printProfile, Map<String, String> differentValuesMap, String printerName) {
		boolean thereAreMixedValues = differentValuesMap != null;
		// An erroneous finishing profile is replaced by the printer's built-in template profile.
		// Everything below reads from savedPrintProfile, so the tile then shows the template's
		// values.
		if (printProfile.getFinishingProfile().getFinishingOptionsProfile().isErroneous()) {
			savedPrintProfile = PublisherContextManager.getInstance(printerName).getTemplateManager().
			getBuiltInTemplate().getPrintProfile();
		} else {
			savedPrintProfile = printProfile;
		}
		FinishingProfile finishingProfile = savedPrintProfile.getFinishingProfile();
		FinishingProfile.FinishingOptionsProfile finishingOptionsProfile = 
				finishingProfile.getFinishingOptionsProfile();
		// Enum values become Booleans here. For example, an Automatic orientation gives false, and
		// a packet width option of None gives false.
		Boolean isForcePortraitFold = 
				finishingOptionsProfile.getFoldOrientation().getValue() == FoldOrientation.Value.Portrait; 
		Boolean isChangeFolderPacketSizeEnabled = 
				finishingOptionsProfile.getFoldPacketWidthOption().getValue() == FoldPacketWidthOption.Value.Present;
		// This holds the stored fold type; the value shown to the user comes from
		// getFoldTypeToDisplay further down.
		FoldType persistedFoldType = finishingOptionsProfile.getFoldType();
		FoldType.Value[] supportedFoldTypes = persistedFoldType.getSettingTraits().getSupportedValues();
		FoldMethod foldMethod = finishingOptionsProfile.getFoldMethod();
		FoldMethod.Value[] supportedFoldMethods = foldMethod.getSettingTraits().getSupportedValues();
		FoldDelivery foldDelivery = finishingOptionsProfile.getFoldDelivery();
		FoldDelivery.Value[] supportedFoldDeliveries = foldDelivery.getSettingTraits().getSupportedValues();
		// Package finishing is derived from the profile. A present binding strip gives Binding, or
		// BindingWithReinforcement if the fold type is FoldAndReinforce; otherwise it is None.
		PackageFinishing packageFinishing = new PackageFinishing(PackageFinishing.Value.None);
		if (finishingOptionsProfile.getBindingStripOption().getValue() == BindingStripOption.Value.Present) {
			packageFinishing = new PackageFinishing(PackageFinishing.Value.Binding);
			if (persistedFoldType.getValue() == FoldType.Value.FoldAndReinforce) {
				packageFinishing = new PackageFinishing(PackageFinishing.Value.BindingWithReinforcement);
			}
		}
		// None and Binding are always offered. BindingWithReinforcement is added only when
		// FoldAndReinforce is a supported fold type.
		ArrayList<PackageFinishing> supportedPackageFinishingToAdditionalData = new ArrayList<PackageFinishing>();
		supportedPackageFinishingToAdditionalData.add(new PackageFinishing(PackageFinishing.Value.None));
		supportedPackageFinishingToAdditionalData.add(new PackageFinishing(PackageFinishing.Value.Binding));
		Boolean isPunchAvailable = false;
		Boolean isPunchEnabled = false;
		Boolean isReinforcementAvailable = false;
		ArrayList<FoldType> supportedFoldTypesToAdditionalData = new ArrayList<FoldType>();
		// Combined fold types never reach the fold type list. FoldAndPunch only sets the punch
		// flag, and FoldAndReinforce sets the reinforcement flag and adds a package option. For
		// example, supported values [FullFold, FoldAndPunch, FoldAndReinforce] give the fold type
		// list [FullFold] and turn both flags on.
		for (int index = 0; index < supportedFoldTypes.length; ++index) {
			if (supportedFoldTypes[index] == FoldType.Value.FoldAndPunch) {
				isPunchAvailable = true;
			} else if (supportedFoldTypes[index] == FoldType.Value.FoldAndReinforce) {
				isReinforcementAvailable = true;
				supportedPackageFinishingToAdditionalData.add(new PackageFinishing(PackageFinishing.Value.BindingWithReinforcement));
			} else {
				FoldType ft = persistedFoldType.createNewValue(supportedFoldTypes[index]);
				supportedFoldTypesToAdditionalData.add(ft);
			}
		}
		// Punch shows as enabled only when the stored fold type is FoldAndPunch; in every other
		// case it stays false.
		if (persistedFoldType.getValue() == FoldType.Value.FoldAndPunch) {
			isPunchEnabled = true;
		}
		ArrayList<FoldMethod> supportedFoldMethodsToAdditionalData = new ArrayList<FoldMethod>();
		for (int index = 0; index < supportedFoldMethods.length; ++index) {
			// Each supported raw value is wrapped through createNewValue on the current setting,
			// so the list holds setting objects and not bare enum values.
			FoldMethod fm = foldMethod.createNewValue(supportedFoldMethods[index]);
			supportedFoldMethodsToAdditionalData.add(fm);
		}
		ArrayList<FoldDelivery> supportedFoldDeliveriesToAdditionalData = new ArrayList<FoldDelivery>();
		for (int index = 0; index < supportedFoldDeliveries.length; ++index) {
			FoldDelivery fd = foldDelivery.createNewValue(supportedFoldDeliveries[index]);
			supportedFoldDeliveriesToAdditionalData.add(fd);
		}
		// The binding strip range comes from the setting traits' minimum and maximum.
		Integer bindingStripMinValue = finishingOptionsProfile.getBindingStrip().getSettingTraits().getMinimumValue();
		Integer bindingStripMaxValue = finishingOptionsProfile.getBindingStrip().getSettingTraits().getMaximumValue();
		Integer bindingStripValue = finishingOptionsProfile.getBindingStrip().getValue();
		// The supported values are read as a two-element array holding the minimum at index 0 and
		// the maximum at index 1. An array shorter than two elements throws
		// ArrayIndexOutOfBoundsException.
		Integer[] foldPacketWidthSupportedValues = finishingOptionsProfile.getFoldPacketWidth().getSettingTraits().getSupportedValues();
		Integer foldPacketWidthMinValue = foldPacketWidthSupportedValues[0];
		Integer foldPacketWidthMaxValue = foldPacketWidthSupportedValues[1];
		Integer foldPacketWidthValue =  finishingOptionsProfile.getFoldPacketWidth().getValue();
		// This uses the same min/max layout as width, read through the generic traits.
		Integer[] foldPacketLengthSupportedValues = finishingOptionsProfile.getFoldPacketLength().getSettingTraits().getSupportedValues();
		Integer foldPacketLengthMinValue = foldPacketLengthSupportedValues[0];
		Integer foldPacketLengthMaxValue = foldPacketLengthSupportedValues[1];
		Integer foldPacketLengthValue =  finishingOptionsProfile.getFoldPacketLength().getValue();
		// Only current values are nulled for mixed keys. Supported lists, min/max bounds and the
		// punch and reinforcement availability flags stay filled, so the controls stay usable.
		if (thereAreMixedValues) {
			if (differentValuesMap.containsKey(LIST_DELIVERY_EXTRA_FOLDTYPE)) {
				persistedFoldType = null;
			}
			if (differentValuesMap.containsKey(LIST_DELIVERY_EXTRA_FORCEPORTRAIT)) {
				isForcePortraitFold = null;
			}
			if (differentValuesMap.containsKey(LIST_DELIVERY_EXTRA_CHANGEPACKAGESIZE)) {
				isChangeFolderPacketSizeEnabled = null;
			}
			if (differentValuesMap.containsKey(LIST_DELIVERY_EXTRA_FOLDMETHOD)) {
				foldMethod = null;
			}
			if (differentValuesMap.containsKey(LIST_DELIVERY_EXTRA_FOLDDELIVERY)) {
				foldDelivery = null;
			}
			if (differentValuesMap.containsKey(LIST_DELIVERY_EXTRA_PACKAGEFINISHING)) {
				packageFinishing = null;
			}
			if (differentValuesMap.containsKey(LIST_DELIVERY_EXTRA_PUNCH)) {
				isPunchEnabled = null;
			}
			if (differentValuesMap.containsKey(LIST_DELIVERY_EXTRA_BINDING_STRIP)) {
				bindingStripValue = null;
			}
			if (differentValuesMap.containsKey(LIST_DELIVERY_EXTRA_PACKAGESIZEWIDTH)) {
				foldPacketWidthValue = null;
			}
			if (differentValuesMap.containsKey(LIST_DELIVERY_EXTRA_PACKAGESIZELENGTH)) {
				foldPacketLengthValue = null;
			}
		}
		FinishingAdditionalData finishingAdditionalData = new FinishingAdditionalData();
		// FoldAndPunch and FoldAndReinforce are shown as FullFold, because punch and reinforcement
		// have their own controls.
		FoldType displayFoldType = getFoldTypeToDisplay(persistedFoldType);
		finishingAdditionalData.setFoldType(displayFoldType);
		finishingAdditionalData.setFoldMethod(foldMethod);
		finishingAdditionalData.setFoldDelivery(foldDelivery);
		finishingAdditionalData.setPackageFinishing(packageFinishing);
		finishingAdditionalData.setForcePortraitFold(isForcePortraitFold);
		finishingAdditionalData.setChangeFolderPacketSizeEnabled(isChangeFolderPacketSizeEnabled);
		finishingAdditionalData.setSupportedFoldTypes(supportedFoldTypesToAdditionalData);
		finishingAdditionalData.setSupportedFoldMethods(supportedFoldMethodsToAdditionalData);
		finishingAdditionalData.setSupportedFoldDeliveries(supportedFoldDeliveriesToAdditionalData);
		finishingAdditionalData.setSupportedPackageFinishing(supportedPackageFinishingToAdditionalData);
		finishingAdditionalData.setPunchAvailable(isPunchAvailable);
		finishingAdditionalData.setPunchEnabled(isPunchEnabled);
		finishingAdditionalData.setReinforcementAvailable(isReinforcementAvailable);
		finishingAdditionalData.setBindingStripValue(bindingStripValue);
		finishingAdditionalData.setBindingStripMinValue(bindingStripMinValue);
		finishingAdditionalData.setBindingStripMaxValue(bindingStripMaxValue);
		finishingAdditionalData.setPacketSizeWidth(foldPacketWidthValue);
		finishingAdditionalData.setPacketSizeWidthMinValue(foldPacketWidthMinValue);
		finishingAdditionalData.setPacketSizeWidthMaxValue(foldPacketWidthMaxValue);
		finishingAdditionalData.setPacketSizeLength(foldPacketLengthValue);
		finishingAdditionalData.setPacketSizeLengthMinValue(foldPacketLengthMinValue);
		finishingAdditionalData.setPacketSizeLengthMaxValue(foldPacketLengthMaxValue);
		return finishingAdditionalData;
	}

	/**
	 * Returns null for a mixed fold type. Otherwise it maps the two combined types to FullFold and
	 * returns every other type unchanged. convertToPrintProfile rebuilds the combined type from
	 * the punch flag and the package finishing.
	 */
	private FoldType getFoldTypeToDisplay(FoldType persistedFoldType) {
		if (persistedFoldType == null) {
			return null;
		}
		switch (persistedFoldType.getValue()) {
		case FoldAndPunch:
		case FoldAndReinforce:
			return persistedFoldType.createNewValue(FoldType.Value.FullFold);
		default:
			return persistedFoldType;
		}
	}

	
	
}
