package com.syveno.publisher.client.ui.model;

import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.setting.PublisherSettingTraitsChangeListener;
import com.syveno.publisher.client.data.setting.definition.BindingStrip;
import com.syveno.publisher.client.data.setting.definition.BindingStripOption;
import com.syveno.publisher.client.data.setting.definition.FoldDelivery;
import com.syveno.publisher.client.data.setting.definition.FoldMethod;
import com.syveno.publisher.client.data.setting.definition.FoldMode;
import com.syveno.publisher.client.data.setting.definition.FoldOrientation;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLength;
import com.syveno.publisher.client.data.setting.definition.FoldPacketLengthOption;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidth;
import com.syveno.publisher.client.data.setting.definition.FoldPacketWidthOption;
import com.syveno.publisher.client.data.setting.definition.FoldType;
import com.syveno.publisher.client.data.setting.definition.FolderSettingGroup;
import com.syveno.publisher.client.data.setting.definition.OutputDelivery;
import com.syveno.publisher.client.data.setting.definition.TopFoldedPacket;

/**
 * Each finishing setting is exposed as a separate getter and setter. The width, length and binding
 * strip values and their *Option counterparts are set independently; nothing in this contract ties
 * one to the other. Leading and trailing edge use Integer rather than int, so null is a possible
 * value both when setting and when reading. Their bounds are described by the matching range
 * getters. Traits listeners are added and removed through the paired methods.
 */
public interface FinishingSpecModel extends GenericModel {

	/**
	 * Adds a publisher setting traits change listener to the model.
	 *
	 * @param listener the listener to add
	 */
	void addTraitsChangeListener(PublisherSettingTraitsChangeListener listener);

	/**
	 * Removes a publisher setting traits change listener from the model.
	 *
	 * @param listener the event listener to remove
	 */
	void removeTraitsChangeListener(PublisherSettingTraitsChangeListener listener);

	/**
	 * Sets the leading edge value
	 *
	 * @param value the leading edge
	 */
	void setLeadingEdge(Integer value);

	/**
	 * Returns the leading edge value
	 *
	 * @return the leading edge value
	 */
	Integer getLeadingEdge();

	/**
	 * Sets the trailing edge value
	 *
	 * @param value the trailing edge
	 */
	void setTrailingEdge(Integer value);

	/**
	 * Returns the trailing edge value
	 *
	 * @return the trailing edge value
	 */
	Integer getTrailingEdge();

	/**
	 * Sets the output delivery
	 *
	 * @param delivery the output delivery
	 */
	void setOutputDelivery(OutputDelivery delivery);

	/**
	 * Returns the list of supported output delivery option
	 *
	 * @return an array of output delivery option
	 */
	OutputDelivery[] getSupportedOutputDeliveries();

	/**
	 * Returns the output delivery option
	 *
	 * @return the output delivery option
	 */
	OutputDelivery getOutputDelivery();

	/**
	 * Sets the top folded packet
	 *
	 * @param packet the top folded packet
	 */
	void setTopFoldedPacket(TopFoldedPacket packet);

	/**
	 * Returns the top folded packet
	 *
	 * @return the top folded packet
	 */
	TopFoldedPacket getTopFoldedPacket();

	/**
	 * Returns the range for leading edge
	 *
	 * @return the range
	 */
	NumericValueRange getLeadingEdgeRange();

	/**
	 * Returns the range for trailing edge
	 *
	 * @return the range
	 */
	NumericValueRange getTrailingEdgeRange();

	/**
	 * Returns the fold delivery
	 *
	 * @return the fold delivery
	 */
	FoldDelivery getFoldDelivery();

	/**
	 * Sets the fold delivery
	 *
	 * @param delivery the fold delivery
	 */
	void setFoldDelivery(FoldDelivery delivery);

	/**
	 * Returns the fold method
	 *
	 * @return the fold method
	 */
	FoldMethod getFoldMethod();

	/**
	 * Sets the fold method
	 *
	 * @param method the fold method
	 */
	void setFoldMethod(FoldMethod method);

	/**
	 * Returns the fold type
	 *
	 * @return the fold type
	 */
	FoldType getFoldType();

	/**
	 * Sets the fold type
	 *
	 * @param type the fold type
	 */
	void setFoldType(FoldType type);

	/**
	 * Returns the fold orientation
	 *
	 * @return the fold orientation
	 */
	FoldOrientation getFoldOrientation();

	/**
	 * Sets the fold orientation
	 *
	 * @param orientation the fold orientation
	 */
	void setFoldOrientation(FoldOrientation orientation);

	/**
	 * Returns the fold packet width
	 *
	 * @return the fold packet width
	 */
	FoldPacketWidth getFoldPacketWidth();

	/**
	 * Sets the fold packet width
	 *
	 * @param width the fold packet width
	 */
	void setFoldPacketWidth(FoldPacketWidth width);

	/**
	 * Returns the fold packet length
	 *
	 * @return the fold packet length
	 */
	FoldPacketLength getFoldPacketLength();

	/**
	 * Sets the fold packet length
	 *
	 * @param length the fold packet length
	 */
	void setFoldPacketLength(FoldPacketLength length);

	/**
	 * Returns the binding strip
	 *
	 * @return the binding strip
	 */
	BindingStrip getBindingStrip();

	/**
	 * Sets the binding strip
	 *
	 * @param strip the binding strip
	 */
	void setBindingStrip(BindingStrip strip);

	/**
	 * Returns the fold packet width option
	 *
	 * @return the fold packet width option
	 */
	FoldPacketWidthOption getFoldPacketWidthOption();

	/**
	 * Sets the fold packet width option
	 *
	 * @param option the fold packet width option
	 */
	void setFoldPacketWidthOption(FoldPacketWidthOption option);

	/**
	 * Returns the fold packet length option.
	 *
	 * @return the fold packet length option
	 */
	FoldPacketLengthOption getFoldPacketLengthOption();

	/**
	 * Sets the fold packet length option
	 *
	 * @param option the fold packet length option
	 */
	void setFoldPacketLengthOption(FoldPacketLengthOption option);

	/**
	 * Returns the binding strip option
	 *
	 * @return the binding strip option
	 */
	BindingStripOption getBindingStripOption();

	/**
	 * Sets the binding strip option
	 *
	 * @param option the binding strip option
	 */
	void setBindingStripOption(BindingStripOption option);

	/**
	 * Returns the folder setting group.
	 *
	 * @return the folder setting group
	 */
	FolderSettingGroup getFolderSettingGroup();

	/**
	 * Sets the folder setting group
	 *
	 * @param folderSettingGroup the folder setting group
	 */
	void setFolderSettingGroup(FolderSettingGroup folderSettingGroup);

	/**
	 * Returns true when configured device is fold capable.
	 *
	 * @return true if fold capable
	 */
	boolean isFoldCapable();

	/**
	 * Returns fold mode.
	 *
	 * @return the fold mode
	 */
	FoldMode getFoldMode();

	/**
	 * Returns the FoldProgramCatalogue.
	 *
	 * @return the FoldProgramCatalogue
	 */
	FoldProgramCatalogue getFoldProgramCatalogue();

}
