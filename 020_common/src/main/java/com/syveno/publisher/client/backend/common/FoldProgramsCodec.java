/*
 * Converts the fold programs that a device's finishing units advertise into a catalogue of client
 * fold programs, each holding its own FolderSettingGroup. The constructor builds a template folder
 * setting group once, from the default queue's capabilities. decode walks every finisher and its
 * fold programs. For each program it calls decodeSettings, which clones the template and applies
 * each directive through the private setters. A program whose directives cannot be applied is
 * logged and left out, and the rest of the catalogue is still built. decodeFolderModel separately
 * classifies the first folder-type finisher by its make-and-model text.
 */
package com.syveno.publisher.client.backend.common;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.settings.finishing.CommonFoldLegendPosition;
import com.syveno.common.settings.finishing.CommonFoldMethod;
import com.syveno.common.settings.finishing.CommonFoldOperation;
import com.syveno.common.settings.finishing.CommonFoldOption;
import com.syveno.lombok.business.settings.SettingUnits;
import com.syveno.publisher.client.data.resources.FinisherDescription;
import com.syveno.publisher.client.data.resources.FoldProgram;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.server.FolderFamily;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingGroup;
import com.syveno.publisher.client.data.setting.PublisherSettingGroupTraits;
import com.syveno.publisher.client.data.setting.PublisherUnsupportedSettingException;
import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.definition.FoldLegendPosition;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.definition.FoldProgramName;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.schemas.ws.wave.data.device.Finisher;
import com.syveno.schemas.ws.wave.data.device.FinishingUnits;
import com.syveno.schemas.ws.wave.data.device.FoldProgramDirectives;
import com.syveno.schemas.ws.wave.data.job.Setting;
import com.syveno.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Map the setting to a folder settings.
 */
public class FoldProgramsCodec {

	/**
	 * Only the default queue's capabilities are read, so every program decoded later starts from
	 * the folder traits of that queue.
	 */
	public FoldProgramsCodec(CommonPrintServerCapabilities commonCapabilitiesDoc, PrinterModel printer) {
		CommonCapsToPublisherCapsConvertor convertor = new CommonCapsToPublisherCapsConvertor();
		Map<Class<? extends PublisherSettingGroup<?>>, PublisherSettingGroupTraits> folderSettingGroups = convertor
				.createSettingGroupTraitsFromCapabilities(commonCapabilitiesDoc.getQueueCapabilities(commonCapabilitiesDoc.getDefaultQueue()), printer);

		// Folder settings groups. We have one, and we know the class we are looking for.
		PublisherSettingGroupTraits traits = folderSettingGroups.get(FolderSettingGroup.class);
		// This group is only read afterwards, as the template that decodeSettings clones for each
		// fold program.
		folderSettingGroup = new FolderSettingGroup(traits);
	}

	/**
	 * Decode the fold program information of the finishing units.
	 * 
	 * @return The fold program catalog. Fold programs not supported by the client are filtered out.
	 */
	public FoldProgramCatalogue decode(FinishingUnits fus) {
		// fd is overwritten on every finisher, so the catalogue carries the description of the
		// last finisher in the list, whether or not it has fold programs; with no finishers it
		// stays null.
		FinisherDescription fd = null;
		List<FoldProgram> converted = new ArrayList<FoldProgram>();

		for (Finisher f : fus.getFinisher()) {
			com.syveno.schemas.ws.wave.data.device.FinisherDescription fdescr = f.getFinisherDescription();
			fd = new FinisherDescription(fdescr.getFinisherInfo(), fdescr.getFinisherKey(), fdescr.getFinisherLocation(), fdescr.getFinisherMakeAndModel(), fdescr.getFinisherModel(),
					fdescr.getFinisherName(), fdescr.getFinisherType(), fdescr.getFinisherVersion());

			// A finisher with no processing-supported data or no fold programs contributes only
			// its description to the result.
			if (f.getFinisherProcessingSupported() != null && f.getFinisherProcessingSupported().getFoldPrograms() != null) {
				// This finisher has fold programs
				for (com.syveno.schemas.ws.wave.data.device.FoldProgram p : f.getFinisherProcessingSupported().getFoldPrograms().getFoldProgram()) {

					String name = p.getFoldProgramName();
					FoldProgramDirectives fpd = p.getFoldProgramDirectives();

					// null means at least one directive of this program could not be decoded, so
					// the program is skipped rather than added half converted.
					FolderSettingGroup convertedProgram = decodeSettings(fpd.getSetting(), name);
					if (convertedProgram != null) {
						FoldProgram fp = new FoldProgram(name, convertedProgram);
						converted.add(fp);
						logger.finest("Fold progran added to the catalog: " + fp.toString());
					}
				}
			}
		}

		// The array keeps finisher order, then program order within each finisher, and is empty
		// when no program converted.
		FoldProgramCatalogue fpc = new FoldProgramCatalogue(converted.toArray(new FoldProgram[converted.size()]));
		fpc.setFinisherDescription(fd);
		return fpc;
	}

	/**
	 * Retrieve the folder family
	 * 
	 * @param fus
	 * @return FolderFamily.OceFolder or EsteFolder for the first folder finisher, {@code null} if there is none.
	 */
	protected static FolderFamily decodeFolderModel(FinishingUnits fus) {
		// Only the first finisher whose type is folder decides the family; later folders are never
		// looked at.
		for (Finisher f : fus.getFinisher()) {
			// Lower-casing lets types such as Folder or FOLDER match the lowercase FOLDER_TYPE
			// constant.
			if (f.getFinisherDescription().getFinisherType().toLowerCase().equals(FOLDER_TYPE)) {
				// Any folder whose make-and-model contains 974 anywhere in the text is an
				// OceFolder; every other folder, whatever its text, is an EsteFolder.
				String fmm = f.getFinisherDescription().getFinisherMakeAndModel();
				// the model number tells the folder family
				if (fmm.contains(OCE_FOLDER_MODEL)) {
					return FolderFamily.OceFolder;
				} else {
					return FolderFamily.EsteFolder;
				}
			}
		}
		// finisher not available or not folder
		return null;
	}

	/**
	 * Decode the fold program settings
	 * 
	 * @return FolderSettingGroup the converted settings. Eventually return {@code null} if conversion
	 *         fails (impossible to support that fold program).
	 */
	private FolderSettingGroup decodeSettings(List<Setting> settings, String foldProgramName) {

		// Working on a clone keeps the template unchanged between programs, and any setting not
		// named in the directives keeps the template's default value.
		FolderSettingGroup decodedFolderSettings = folderSettingGroup.clone();
		try {

			// Directives apply in list order, and names not matched below are ignored.
			// FoldOperation and FoldOption both write FoldType, so order matters:
			// FoldOperation=FanFold then FoldOption=AddReinforcementStrip ends as
			// FoldAndReinforce, while the reverse order ends as FirstFold.
			for (Setting s : settings) {

				if (s.getName().equals("FoldOperation")) {
					// valueOf throws IllegalArgumentException for an unknown constant name, and
					// parseInt throws NumberFormatException for non-numeric text; both land in the
					// catch below and reject the whole program.
					CommonFoldOperation fo = CommonFoldOperation.valueOf(s.getValue());
					setFoldType(decodedFolderSettings, fo);
				} else if (s.getName().equals("FoldMethod")) {
					CommonFoldMethod fm = CommonFoldMethod.valueOf(s.getValue());
					setFoldMethod(decodedFolderSettings, fm);
				} else if (s.getName().equals("FoldPackageWidth")) {
					Integer fpw = Integer.parseInt(s.getValue());
					setPackageWidth(decodedFolderSettings, fpw);
				} else if (s.getName().equals("FoldPackageHeight")) {
					Integer fph = Integer.parseInt(s.getValue());
					setPackageHeight(decodedFolderSettings, fph);
				} else if (s.getName().equals("FoldOption")) {
					CommonFoldOption amplifyFoldOption = CommonFoldOption.valueOf(s.getValue());
					setFoldType(decodedFolderSettings, amplifyFoldOption);
				} else if (s.getName().equals("FoldBindingStripWidth")) {
					Integer fbsw = Integer.parseInt(s.getValue());
					setBindingStrip(decodedFolderSettings, fbsw);
				} else if (s.getName().equals("FoldLegendPosition")) {
					CommonFoldLegendPosition fosp = CommonFoldLegendPosition.valueOf(s.getValue());
					setFoldLegendPosition(decodedFolderSettings, fosp);
				}
			}
			// The name is written after all directives, so even a program with an empty directive
			// list gets its name, and a failure here also rejects the program.
			setFoldProgramName(decodedFolderSettings, foldProgramName);

		} catch (Exception e) {
			// Logger.throwing records at FINER level; the null return tells decode to drop this
			// program.
			logger.throwing(getClass().getName(), "decodeSettings", e);
			return null;
		}

		return decodedFolderSettings;
	}

	/**
	 * Automatic maps to Automatic and FanFold to FirstFold. Every other operation maps to FullFold
	 * when the FoldType setting accepts it, and falls back to FirstFold when it does not.
	 */
	private void setFoldType(FolderSettingGroup group, CommonFoldOperation foldOperation) throws PublisherUnsupportedSettingException {
		@SuppressWarnings("unchecked")
		FoldType foldType = group.getSetting(FoldType.class);
		if (foldOperation == CommonFoldOperation.Automatic) {
			// createNewValue yields a new setting object; the group changes only when that object
			// is passed back through setSetting, which is why every setter repeats this pair of
			// calls.
			foldType = foldType.createNewValue(FoldType.Value.Automatic);
			group.setSetting(foldType);
		} else if (foldOperation == CommonFoldOperation.FanFold) {
			foldType = foldType.createNewValue(FoldType.Value.FirstFold);
			group.setSetting(foldType);
		} else {
			if (foldType.isValueSupported(FoldType.Value.FullFold)) {
				foldType = foldType.createNewValue(FoldType.Value.FullFold);
				group.setSetting(foldType);
			} else {
				foldType = foldType.createNewValue(FoldType.Value.FirstFold);
				group.setSetting(foldType);
			}
		}
	}

	/**
	 * Only AddReinforcementStrip changes FoldType; any other option leaves the current fold type
	 * as it was.
	 */
	private void setFoldType(FolderSettingGroup group, CommonFoldOption foldOption) throws PublisherUnsupportedSettingException {
		@SuppressWarnings("unchecked")
		FoldType foldType = group.getSetting(FoldType.class);
		if (foldOption == CommonFoldOption.AddReinforcementStrip) {
			foldType = foldType.createNewValue(FoldType.Value.FoldAndReinforce);
			group.setSetting(foldType);
		}
	}

	/**
	 * Only these three methods are mapped; any other value leaves the template's fold method in
	 * place.
	 */
	private void setFoldMethod(FolderSettingGroup group, CommonFoldMethod foldMethod) throws PublisherUnsupportedSettingException {
		@SuppressWarnings("unchecked")
		FoldMethod foldMethodSetting = group.getSetting(FoldMethod.class);
		if (foldMethod == CommonFoldMethod.BackPanelCovered) {
			foldMethodSetting = foldMethodSetting.createNewValue(FoldMethod.Value.BackPanelCovered);
			group.setSetting(foldMethodSetting);
		} else if (foldMethod == CommonFoldMethod.CompactFold) {
			foldMethodSetting = foldMethodSetting.createNewValue(FoldMethod.Value.Compact);
			group.setSetting(foldMethodSetting);
		} else if (foldMethod == CommonFoldMethod.WithBindingStrip) {
			foldMethodSetting = foldMethodSetting.createNewValue(FoldMethod.Value.WithBindingStrip);
			group.setSetting(foldMethodSetting);
		}
	}

	private void setBindingStrip(FolderSettingGroup group, int bindingStripValue) throws PublisherUnsupportedSettingException {
		// The directive is in hundredths of a millimetre and is divided as a float to keep
		// fractions: 1250 becomes 12.5 mm before mmToUnit converts it to setting units.
		float bsMm = bindingStripValue / 100f;
		int sizeInUnit = SettingUnits.mmToUnit(bsMm);
		@SuppressWarnings("unchecked")
		BindingStrip bindingStrip = group.getSetting(BindingStrip.class);
		bindingStrip = bindingStrip.createNewValue(sizeInUnit);
		group.setSetting(bindingStrip);
	}

	private void setPackageWidth(FolderSettingGroup group, int packageWidthValue) throws PublisherUnsupportedSettingException {
		// The same scaling applies here; for example, 21000 becomes 210.0 mm before conversion.
		float widthMm = packageWidthValue / 100f;
		int widthInUnit = SettingUnits.mmToUnit(widthMm);
		@SuppressWarnings("unchecked")
		FoldPacketWidth packageWidth = group.getSetting(FoldPacketWidth.class);
		packageWidth = packageWidth.createNewValue(widthInUnit);
		group.setSetting(packageWidth);
	}

	/**
	 * The package height directive is stored in the FoldPacketLength setting.
	 */
	private void setPackageHeight(FolderSettingGroup group, int packageHeightValue) throws PublisherUnsupportedSettingException {
		float heightMm = packageHeightValue / 100f;
		int heightInUnit = SettingUnits.mmToUnit(heightMm);
		@SuppressWarnings("unchecked")
		FoldPacketLength packageHeight = group.getSetting(FoldPacketLength.class);
		packageHeight = packageHeight.createNewValue(heightInUnit);
		group.setSetting(packageHeight);
	}

	/**
	 * Only the four corner values are mapped; any other legend position leaves the setting
	 * unchanged.
	 */
	private void setFoldLegendPosition(FolderSettingGroup group, CommonFoldLegendPosition foldLegendPosition)
			throws PublisherUnsupportedSettingException {
		@SuppressWarnings("unchecked")
		FoldLegendPosition foldLegendPositionSetting = group.getSetting(FoldLegendPosition.class);
		if (CommonFoldLegendPosition.TopLeft == foldLegendPosition) {
			foldLegendPositionSetting = foldLegendPositionSetting.createNewValue(FoldLegendPosition.Value.TopLeft);
			group.setSetting(foldLegendPositionSetting);
		} else if (CommonFoldLegendPosition.TopRight == foldLegendPosition) {
			foldLegendPositionSetting = foldLegendPositionSetting.createNewValue(FoldLegendPosition.Value.TopRight);
			group.setSetting(foldLegendPositionSetting);
		} else if (CommonFoldLegendPosition.BottomLeft == foldLegendPosition) {
			foldLegendPositionSetting = foldLegendPositionSetting.createNewValue(FoldLegendPosition.Value.BottomLeft);
			group.setSetting(foldLegendPositionSetting);
		} else if (CommonFoldLegendPosition.BottomRight == foldLegendPosition) {
			foldLegendPositionSetting = foldLegendPositionSetting.createNewValue(FoldLegendPosition.Value.BottomRight);
			group.setSetting(foldLegendPositionSetting);
		}
	}

	private void setFoldProgramName(FolderSettingGroup group, CharSequence foldProgramName) throws PublisherUnsupportedSettingException {
		@SuppressWarnings("unchecked")
		FoldProgramName fpns = group.getSetting(FoldProgramName.class);
		fpns = fpns.createNewValue(foldProgramName);
		group.setSetting(fpns);
	}

	/**
	 * The template shared by all decodes; it is cloned in decodeSettings and never modified in
	 * place.
	 */
	private final FolderSettingGroup folderSettingGroup;
	private static final Logger logger = Log.Trace;

	/**
	 * Matched as a substring of the finisher make-and-model in decodeFolderModel.
	 */
	private static final String OCE_FOLDER_MODEL = "974";
	/**
	 * Compared with the lower-cased finisher type, so it must stay lowercase to match anything.
	 */
	private static final String FOLDER_TYPE = "folder";
}
