/*
 * Groups the finishing choices for a job: folder options backed by a FolderSettingGroup, an output
 * delivery setting, and two pairs of leading and trailing edge values. The folder options and the
 * delivery wrapper each report whether their current values are unsupported, and the outer profile
 * combines those two answers in isErroneous and isEmpty. Fold settings enter through typed
 * setters, which pass each value to the setting group and either turn setting exceptions into an
 * error flag or drop them. clone() builds a copy that duplicates the edge values and clones the
 * setting group and the output delivery.
 */
package com.syveno.publisher.client.data.template;

import com.syveno.publisher.client.data.setting.PublisherSettingException;
import com.syveno.publisher.client.data.setting.PublisherUnsupportedSettingException;
import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.FoldLegendPosition;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLengthOption;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidthOption;
import com.syveno.publisher.client.data.setting.definition.FoldProgramName;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;

public class FinishingProfile implements Cloneable {
	
	// ------------------------------------------------------------------------
	// sub-data structures

	// Folder options
	// ---------------------------------------------------------------------------
	public static class FinishingOptionsProfile implements Cloneable {
		
		/**
		 * The public constructor keeps the caller's group itself, so it stays shared with the
		 * caller. Only the copy constructor clones it.
		 */
		private final FolderSettingGroup folderSettingGroup;
		/**
		 * Sticky error flag: setFoldType only ever raises it, and only setErroneous can clear it.
		 * Values applied through the other setters never change it.
		 */
		private boolean isNotSupported;
		
		public FinishingOptionsProfile(FolderSettingGroup folderSettingGroup) {
			this.folderSettingGroup = folderSettingGroup;
			isNotSupported = false;
		}
		
		private FinishingOptionsProfile(FinishingOptionsProfile originalFinishingOptionsProfile) {
			this.folderSettingGroup = originalFinishingOptionsProfile.getFolderSettingGroup().clone();
			this.isNotSupported = originalFinishingOptionsProfile.isErroneous();
		}
		
		@Override
		public FinishingOptionsProfile clone() {
			return new FinishingOptionsProfile(this);
		}
		
		public boolean isErroneous() {
			return isNotSupported;
		}

		public final FolderSettingGroup getFolderSettingGroup() { return folderSettingGroup; }

		public void setErroneous(boolean isErroneous) {
			this.isNotSupported = isErroneous;
		}

		/**
		 * Each getter looks up the setting of the given class in the group. What comes back when
		 * that setting is absent depends on FolderSettingGroup.
		 */
		public FoldType getFoldType() {
			return folderSettingGroup.getSetting(FoldType.class);
		}

		public void setFoldType(FoldType foldType) {
			try {
				folderSettingGroup.setSetting(foldType);
				// ORs into the existing flag, so one unsupported fold type keeps the profile
				// erroneous even after a supported one is set later. If setSetting throws, this
				// line is skipped and the catch sets the flag instead.
				isNotSupported = isNotSupported || !foldType.isValueSupported(foldType.getValue());
			} catch (PublisherSettingException e) {
				isNotSupported = true;
			}
		}

		public FoldProgramName getFoldProgramName() {
			return folderSettingGroup.getSetting(FoldProgramName.class);
		}

		public void setFoldProgramName(FoldProgramName foldProgramName) {
			// Only PublisherUnsupportedSettingException is caught here. It is dropped without
			// touching the error flag, so a rejected program name is not reported by isErroneous.
			try {
				folderSettingGroup.setSetting(foldProgramName);
			} catch (PublisherUnsupportedSettingException e) {
			}
		}

		public void setExtendedFoldOptions(FoldPacketWidthOption foldPacketWidthOption,
			FoldPacketWidth foldPacketWidth,
			FoldPacketLengthOption foldPacketLengthOption,
			FoldPacketLength foldPacketLength,
			FoldOrientation foldOrientation,
			FoldMethod foldMethod,
			FoldDelivery foldDelivery,
			BindingStripOption bindingStripOption,
			BindingStrip bindingStrip) {
			// Settings are applied in this fixed order, and the first exception ends the try
			// block. Settings before the failing one are already stored, settings after it are
			// left unchanged, and the error flag is not raised. For example, if foldOrientation is
			// rejected, both packet width settings and both packet length settings are stored, but
			// the method, delivery and binding strip settings are not.
			try {
				folderSettingGroup.setSetting(foldPacketWidthOption);
				folderSettingGroup.setSetting(foldPacketWidth);
				folderSettingGroup.setSetting(foldPacketLengthOption);
				folderSettingGroup.setSetting(foldPacketLength);
				folderSettingGroup.setSetting(foldOrientation);
				folderSettingGroup.setSetting(foldMethod);
				folderSettingGroup.setSetting(foldDelivery);
				folderSettingGroup.setSetting(bindingStripOption);
				folderSettingGroup.setSetting(bindingStrip);
			} catch (PublisherSettingException e) {
			}
		}

		public FoldPacketWidth getFoldPacketWidth() {
			return folderSettingGroup.getSetting(FoldPacketWidth.class);
		}

		public FoldPacketLength getFoldPacketLength() {
			return folderSettingGroup.getSetting(FoldPacketLength.class);
		}

		public FoldOrientation getFoldOrientation() {
			return folderSettingGroup.getSetting(FoldOrientation.class);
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

		public FoldPacketWidthOption getFoldPacketWidthOption() {
			return folderSettingGroup.getSetting(FoldPacketWidthOption.class);
		}

		public FoldPacketLengthOption getFoldPacketLengthOption() {
			return folderSettingGroup.getSetting(FoldPacketLengthOption.class);
		}

		public BindingStripOption getBindingStripOption() {
			return folderSettingGroup.getSetting(BindingStripOption.class);
		}

		public FoldLegendPosition getFoldLegendPosition() {
			return folderSettingGroup.getSetting(FoldLegendPosition.class);
		}
	}
	
	// ---------------------------------------------------------------------------
	// Delivery Destination
	// ---------------------------------------------------------------------------
	public static class DeliveryDestinationProfile implements Cloneable {
		
		private OutputDelivery outputDelivery;
		
		public DeliveryDestinationProfile(OutputDelivery defaultOutputDelivery) {
			// Clones the default so that this profile does not hold the caller's object.
			this.outputDelivery = defaultOutputDelivery.clone();
		}
		
		private DeliveryDestinationProfile(DeliveryDestinationProfile originalDeliveryDestinationProfile) {
			outputDelivery = originalDeliveryDestinationProfile.getOutputDelivery().clone();
		}
		
		@Override
		public DeliveryDestinationProfile clone() {
			return new DeliveryDestinationProfile(this);
		}
		
		/**
		 * Computed on each call from the current value, unlike the folder options, which keep a
		 * stored flag.
		 */
		public boolean isErroneous() {
			return !this.outputDelivery.isValueSupported(this.outputDelivery.getValue());
		}
		
		public OutputDelivery getOutputDelivery() {
			return outputDelivery;
		}
		
		public void setOutputDelivery(OutputDelivery outputDelivery) {
			// Stores a value built by createNewValue from the argument's value, not the argument
			// itself.
			this.outputDelivery = outputDelivery.createNewValue(outputDelivery.getValue());
		}
	}
	
	/**
	 * Not Cloneable and has no copy constructor, so FinishingProfile's copy constructor copies its
	 * two ints one by one. Both ints start at 0.
	 */
	public static class AdditionalEdgesProfile {
		
		private int		leadingEdge;
		private int		trailingEdge;

		public int getLeadingEdge() {
			return leadingEdge;
		}

		public void setLeadingEdge(int leadingEdge) {
			this.leadingEdge = leadingEdge;
		}

		public int getTrailingEdge() {
			return trailingEdge;
		}

		public void setTrailingEdge(int trailingEdge) {
			this.trailingEdge = trailingEdge;
		}
	}

	// ------------------------------------------------------------------------
	// members
	
	private AdditionalEdgesProfile addtionalEdges;
	/**
	 * A second, separately held pair of edges. The copy constructor duplicates it the same way as
	 * the current pair, and nothing in this class links the two.
	 */
	private AdditionalEdgesProfile previousAdditionalEdges;
	private FinishingOptionsProfile finishingOptionsProfile;
	private DeliveryDestinationProfile deliveryDestinationProfile;
	
	// ------------------------------------------------------------------------
	// methods
	
	public FinishingProfile(OutputDelivery defaultOutputDelivery, FolderSettingGroup folderSettingGroup) {
		addtionalEdges = new AdditionalEdgesProfile();
		previousAdditionalEdges = new AdditionalEdgesProfile();
		deliveryDestinationProfile = new DeliveryDestinationProfile(defaultOutputDelivery);
		finishingOptionsProfile = new FinishingOptionsProfile(folderSettingGroup);
	}
	
	private FinishingProfile(FinishingProfile originalFinishingProfile) {
		addtionalEdges = new AdditionalEdgesProfile();
		addtionalEdges.setLeadingEdge(originalFinishingProfile.getAddtionalEdgesProfile().getLeadingEdge());
		addtionalEdges.setTrailingEdge(originalFinishingProfile.getAddtionalEdgesProfile().getTrailingEdge());
		
		previousAdditionalEdges = new AdditionalEdgesProfile();
		previousAdditionalEdges.setLeadingEdge(originalFinishingProfile.getPreviousAddtionalEdgesProfile().getLeadingEdge());
		previousAdditionalEdges.setTrailingEdge(originalFinishingProfile.getPreviousAddtionalEdgesProfile().getTrailingEdge());
		
		// The argument is already a clone, and passing it to the private copy constructor clones
		// its delivery again. The result therefore shares nothing with the source. The folder
		// options line works the same way with the setting group.
		deliveryDestinationProfile = new DeliveryDestinationProfile(originalFinishingProfile.getDeliveryDestinationProfile().clone());
		finishingOptionsProfile = new FinishingOptionsProfile(originalFinishingProfile.getFinishingOptionsProfile().clone());
	}
	
	@Override
	public FinishingProfile clone() {
		return new FinishingProfile(this);
	}

	public boolean isErroneous() {
		// True when either part reports an unsupported value.
		return finishingOptionsProfile.isErroneous() || deliveryDestinationProfile.isErroneous();
	}
	
	/**
	 * True only when both parts report an unsupported value at once, so whenever it is true,
	 * isErroneous is true as well.
	 */
	public boolean isEmpty() {
		return finishingOptionsProfile.isErroneous() && deliveryDestinationProfile.isErroneous();
	}

	public DeliveryDestinationProfile getDeliveryDestinationProfile() {
		return deliveryDestinationProfile;
	}

	public void setDeliveryDestinationProfile(DeliveryDestinationProfile deliveryDestinationProfile) {
		this.deliveryDestinationProfile = deliveryDestinationProfile;
	}
	
	public FinishingOptionsProfile getFinishingOptionsProfile() {
		return finishingOptionsProfile;
	}

	public void setFinishingOptionsProfile(FinishingOptionsProfile finishingOptionsProfile) {
		this.finishingOptionsProfile = finishingOptionsProfile;
	}
	
	public AdditionalEdgesProfile getAddtionalEdgesProfile() {
		return addtionalEdges;
	}
	
	public AdditionalEdgesProfile getPreviousAddtionalEdgesProfile() {
		return previousAdditionalEdges;
	}
	
	/**
	 * These setters store the passed object itself. Because the copy constructor calls both edge
	 * getters, setting either pair to null makes clone() fail.
	 */
	public void setAdditionalEdgesProfile(AdditionalEdgesProfile addtionalEdges) {
		this.addtionalEdges = addtionalEdges;
	}
	
	public void setPreviousAdditionalEdgesProfile(AdditionalEdgesProfile addtionalEdges) {
		this.previousAdditionalEdges = addtionalEdges;
	}
}
