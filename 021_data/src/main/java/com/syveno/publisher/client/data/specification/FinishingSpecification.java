/*
 * Exposes a queue's finishing options: copy count and its range, fold capability, output delivery,
 * top folded packet and a group of fold settings, backed by a transient FinishingSettings object
 * that reads and writes a SettingPool. Simple fields are imported from the settings on
 * construction and in loadSettings, and the setters for copy count, delivery and top packet export
 * at once. Fold settings live only in the folder group and are pushed into the settings inside
 * saveSettings, just before the settings write to the pool; saveOptions skips that export step.
 * Cloning gives the copy its own settings, delivery, top packet and folder group.
 */
package com.syveno.publisher.client.data.specification;

import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.PublisherUnsupportedSettingException;
import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.FoldLegendPosition;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldMode;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLengthOption;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidthOption;
import com.syveno.publisher.client.data.setting.definition.FoldProgramName;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.TopFoldedPacket;
import com.syveno.publisher.client.data.settings.Finishing;
import com.syveno.publisher.client.data.settings.FinishingOption;
import com.syveno.publisher.client.data.settings.proxima.FinishingSettings;

public class FinishingSpecification  implements Cloneable{
	
	private NumericValueRange copyCountRange;
	/**
	 * Set only by the constructors.
	 */
	private boolean isFoldCapable;
	private int copyCount;
	private OutputDelivery outputDelivery;
	private TopFoldedPacket topFoldedPacket;
	
	/**
	 * Final and built once from the queue capabilities; loadSettings changes the settings inside
	 * it, never the group itself.
	 */
	private final FolderSettingGroup folderSettingGroup;
	
	/**
	 * Transient, so default serialization leaves it out; every import and export goes through it.
	 */
	private transient FinishingSettings finishingSettings;
	
	/**
	 * The settings and the setting templates used by the constructor both come from the same queue
	 * capabilities.
	 */
	public static final FinishingSpecification createSpecification(SubmissionQueue submissionQueue){
		QueueCapabilities queueCapabilities= submissionQueue.getQueueCapabilities();
		FinishingSettings finishingSettings=FinishingSettings.createFinishingSettings(queueCapabilities);
		return new FinishingSpecification(finishingSettings,queueCapabilities);		
		
	}
	

	@Override
	public FinishingSpecification clone() {
		return new FinishingSpecification(this);
	}

	protected FinishingSpecification(FinishingSettings finishingSettings,QueueCapabilities queueCapabilities) {
		this.finishingSettings=finishingSettings;
		// Create default outputDelivery and top_folded_packet only to set their proper type.
		OutputDelivery defaultOD=queueCapabilities.createSetting(OutputDelivery.class);
		TopFoldedPacket defaultTFP=queueCapabilities.createSetting(TopFoldedPacket.class);

		copyCountRange=finishingSettings.importCopyCountRange();
		isFoldCapable=finishingSettings.importFoldCapable();
		copyCount=finishingSettings.importCopyCount();
		// createNewValue on each template yields a setting of the queue's type that carries the
		// imported value.
		outputDelivery=defaultOD.createNewValue(finishingSettings.importOutputDelivery());
		topFoldedPacket=defaultTFP.createNewValue(finishingSettings.importTopFoldedPacket());
		// The group starts with whatever the capabilities create; imported fold values enter it
		// only through loadSettings.
		folderSettingGroup=queueCapabilities.createSettingGroup(FolderSettingGroup.class);
	}

	protected FinishingSpecification(FinishingSpecification finishingSpecification) {
		// The copy gets its own settings through createCopy, its own delivery and top packet
		// clones with null kept as null, and a cloned folder group.
		finishingSettings=FinishingSettings.createCopy(finishingSpecification.finishingSettings);

		copyCountRange=finishingSpecification.copyCountRange;
		isFoldCapable=finishingSpecification.isFoldCapable;
		copyCount=finishingSpecification.copyCount;
		outputDelivery=finishingSpecification.outputDelivery==null?null:finishingSpecification.outputDelivery.clone();
		topFoldedPacket=finishingSpecification.topFoldedPacket==null?null:finishingSpecification.topFoldedPacket.clone();

		folderSettingGroup=finishingSpecification.folderSettingGroup.clone();
	}


	
	public NumericValueRange getCopyCountRange() {
		return copyCountRange;
	}

	/**
	 * Protected, so only this package and subclasses read or write the count; the setter exports
	 * straight away.
	 */
	protected int getCopyCount() {
		return copyCount;
	}

	protected void setCopyCount(int copyCount) {
		this.copyCount=copyCount;
		finishingSettings.exportCopyCount(copyCount);
	}
	
	public boolean isFoldCapable() {
		return isFoldCapable;
	}
	
	/**
	 * A null delivery counts as not folded.
	 */
	public boolean isFoldedDelivery() {
		return outputDelivery!=null && outputDelivery.equals(OutputDelivery.Value.FoldedDelivery);
	}

	/**
	 * A null is stored but not exported, so the settings keep their last delivery and a later
	 * saveSettings writes that one.
	 */
	public void setOutputDelivery(OutputDelivery outputDelivery) {
		this.outputDelivery=outputDelivery;
		if (outputDelivery!=null) 
			finishingSettings.exportOutputDelivery(outputDelivery);
	}

	public OutputDelivery getOutputDelivery() {
		return outputDelivery;
	}

	public void setTopFoldedPacket(TopFoldedPacket tfp) {
		topFoldedPacket=tfp;
		if (tfp!=null)
			finishingSettings.exportTopFoldedPacket(tfp);
	}
	
	public TopFoldedPacket getTopFoldedPacket() {
		return topFoldedPacket;
	}
	public FolderSettingGroup getFolderSettingGroup() {
		return folderSettingGroup;
	}
	
	/**
	 * Each fold getter looks up its setting in the folder group by class, and loadSettings writes
	 * new values back through the group.
	 */
	public FoldMode getFoldMode() {
		return folderSettingGroup.getSetting(FoldMode.class);
	}
	
	public FoldType getFoldType() {
		return folderSettingGroup.getSetting(FoldType.class);
	}
	
	public FoldMethod getFoldMethod() {
		return folderSettingGroup.getSetting(FoldMethod.class);
	}
	
	public FoldDelivery getFoldDelivery() {
		return folderSettingGroup.getSetting(FoldDelivery.class);
	}
	
	public BindingStrip getBindingStrip() {
		return folderSettingGroup.getSetting(BindingStrip.class);
	}
	public BindingStripOption getBindingStripOption() {
		return folderSettingGroup.getSetting(BindingStripOption.class);
	}
	
	/**
	 * Returns the FoldOrientation setting under this name; load and save use the same getter.
	 */
	public FoldOrientation getFoldPortrait() {
		return folderSettingGroup.getSetting(FoldOrientation.class);
	}
	
	public FoldPacketWidth getFoldPacketWidth() {
		return folderSettingGroup.getSetting(FoldPacketWidth.class);
	}
	
	public FoldPacketWidthOption getFoldPacketWidthOption() {
		return folderSettingGroup.getSetting(FoldPacketWidthOption.class);
	}
	
	public FoldPacketLength getFoldPacketLength() {
		return folderSettingGroup.getSetting(FoldPacketLength.class);
	}
	
	public FoldPacketLengthOption getFoldPacketLengthOption() {
		return folderSettingGroup.getSetting(FoldPacketLengthOption.class);
	}
	
	public FoldLegendPosition getFoldLegendPosition() {
		return folderSettingGroup.getSetting(FoldLegendPosition.class);
	}
	
	public FoldProgramName getFoldProgramName() {
		return folderSettingGroup.getSetting(FoldProgramName.class);
	}
	
	
	/**
	 * The copy count range, the copy count, the delivery, the top folded packet and the fold
	 * settings that saveSettings exports are re-imported, so a later save writes the loaded values
	 * back. The fold capability keeps its current value.
	 */
	public void loadSettings(SettingPool source){
		finishingSettings.loadSettings(source);
		
		copyCountRange=finishingSettings.importCopyCountRange();
		copyCount=finishingSettings.importCopyCount();
		// A null delivery or top packet stays null, because the current value serves as the
		// template for the reloaded one.
		outputDelivery=outputDelivery==null?null:outputDelivery.createNewValue(finishingSettings.importOutputDelivery());
		topFoldedPacket=topFoldedPacket==null?null:topFoldedPacket.createNewValue(finishingSettings.importTopFoldedPacket());
		
		// The fold type is read back as exportFoldType writes it; None stands for Automatic.
		int finishingMode=finishingSettings.importFinishing().getFinishingMode();
		int optionMode=finishingSettings.importFinishingOption().getFinishingOptionMode();
		// Example: mode FIRST_FOLD gives FirstFold whatever the option; mode FULL_FOLD gives
		// FoldAndReinforce with option REINFORCE, FoldAndPunch with PUNCHED_BINDING_EDGE and
		// FullFold with any other option; any mode other than these two gives Automatic.
		FoldType.Value foldType=finishingMode==Finishing.FINISHING_MODE_FIRST_FOLD?FoldType.Value.FirstFold
				:finishingMode!=Finishing.FINISHING_MODE_FULL_FOLD?FoldType.Value.Automatic
				:optionMode==FinishingOption.FINISHING_OPTION_MODE_REINFORCE?FoldType.Value.FoldAndReinforce
				:optionMode==FinishingOption.FINISHING_OPTION_MODE_PUNCHED_BINDING_EDGE?FoldType.Value.FoldAndPunch
				:FoldType.Value.FullFold;
		try {
			// Each new value is built from the group's own current setting and put back into the
			// group; FoldMode, FoldLegendPosition and FoldProgramName are not re-imported and keep
			// their present values.
			folderSettingGroup.setSetting(getFoldType().createNewValue(foldType));
			folderSettingGroup.setSetting(getFoldMethod().createNewValue(finishingSettings.importFoldMethod()));
			folderSettingGroup.setSetting(getFoldDelivery().createNewValue(finishingSettings.importFoldDelivery()));
			folderSettingGroup.setSetting(getFoldPortrait().createNewValue(finishingSettings.importFoldPortrait()));
			folderSettingGroup.setSetting(getBindingStrip().createNewValue(finishingSettings.importBindingStrip()));
			folderSettingGroup.setSetting(getBindingStripOption().createNewValue(finishingSettings.importBindingStripOption()));
			folderSettingGroup.setSetting(getFoldPacketWidth().createNewValue(finishingSettings.importFoldPacketWidth()));
			folderSettingGroup.setSetting(getFoldPacketWidthOption().createNewValue(finishingSettings.importFoldPacketWidthOption()));
			folderSettingGroup.setSetting(getFoldPacketLength().createNewValue(finishingSettings.importFoldPacketLength()));
			folderSettingGroup.setSetting(getFoldPacketLengthOption().createNewValue(finishingSettings.importFoldPacketLengthOption()));
		} catch (PublisherUnsupportedSettingException e) {
			// Not thrown: each setting comes from the group itself.
		}
	}
	
	public void saveSettings(SettingPool target){
		// Fold settings are exported from the folder group into the settings first, because only
		// the settings write to the pool; saving before exporting would write the previous fold
		// values. FoldMode, FoldLegendPosition and FoldProgramName are not exported, while copy
		// count, delivery and top packet reached the settings through their setters.
		finishingSettings.exportFoldType(getFoldType());
		finishingSettings.exportFoldMethod(getFoldMethod());
		finishingSettings.exportFoldDelivery(getFoldDelivery());
		finishingSettings.exportFoldPortrait(getFoldPortrait());
		finishingSettings.exportBindingStrip(getBindingStrip());
		finishingSettings.exportBindingStripOption(getBindingStripOption());
		finishingSettings.exportFoldPacketWidth(getFoldPacketWidth());
		finishingSettings.exportFoldPacketWidthOption(getFoldPacketWidthOption());
		finishingSettings.exportFoldPacketLength(getFoldPacketLength());
		finishingSettings.exportFoldPacketLengthOption(getFoldPacketLengthOption());
		System.out.println("ATTENTION: saveSettings has an uncomplete implementation");
		finishingSettings.saveSettings(target);		
	}
	
	/**
	 * Delegates only; no fold setting is exported first.
	 */
	public void saveOptions(SettingPool target){
		finishingSettings.saveOptions(target);
	}	
	
}
