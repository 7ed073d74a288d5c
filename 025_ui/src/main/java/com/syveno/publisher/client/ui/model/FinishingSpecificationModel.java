/*
 * Holds the finishing and folding choices for one output and tells property listeners about each
 * change. Fold, binding-strip and packet settings are read from and written to a private copy of a
 * FolderSettingGroup, so setFolderSettingGroup must run before any of those accessors. Edge
 * values, edge ranges, output delivery, the top folded packet and the fold program catalogue live
 * in plain fields. Every notifying setter fires under the single property name of
 * FinishingSpecModel's class name, so listeners learn only that something changed and must read
 * the model back for details.
 */
package com.syveno.publisher.client.ui.model;

import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.setting.PublisherSettingException;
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
import com.syveno.util.Log;

import java.util.logging.Logger;

public class FinishingSpecificationModel extends GenericModelHelper implements FinishingSpecModel
{
	/**
	 * Null until set, and no code here checks it against leadingEdgeRange.
	 */
	private Integer leadingEdge;

	private Integer trailingEdge;

	/**
	 * Stays null after construction until the package-private setLeadingEdgeRange assigns it.
	 */
	private NumericValueRange leadingEdgeRange;

	private NumericValueRange trailingEdgeRange;

	private OutputDelivery outputDelivery;

	/**
	 * Never null after construction unless setSupportedOutputDeliveries is given null, a case the
	 * getter hides.
	 */
	private OutputDelivery[] supportedOutputDeliveries;

	/**
	 * Null until setFolderSettingGroup runs, and every fold, binding-strip and packet accessor
	 * dereferences it, so calling one of them earlier throws NullPointerException.
	 */
	private FolderSettingGroup folderSettingGroup;

	private TopFoldedPacket topFoldedPacket;

	/**
	 * Supplied from outside through setFoldProgramCatalogue and null until then.
	 */
	private FoldProgramCatalogue foldProgramCatalogue;

	public FinishingSpecificationModel()
	{
		leadingEdge = null;
		trailingEdge = null;
		outputDelivery = null;
		// Starts as an empty array rather than null, and the getter hands back this exact array.
		supportedOutputDeliveries = new OutputDelivery[0];
		topFoldedPacket = null;
		folderSettingGroup = null;
		foldProgramCatalogue = null;
	}

	@Override
	public FoldPacketWidthOption getFoldPacketWidthOption()
	{
		return folderSettingGroup.getSetting(FoldPacketWidthOption.class);
	}

	@Override
	public void setFoldPacketWidthOption(FoldPacketWidthOption foldPacketWidthOption)
	{
		// The old value is read before setSetting so the event carries the real previous setting.
		// If setSetting throws PublisherSettingException, the exception is only passed to
		// logger.throwing, no event is fired and the caller gets no error.
		try
		{
			FoldPacketWidthOption oldValue = getFoldPacketWidthOption();
			folderSettingGroup.setSetting(foldPacketWidthOption);
			firePropertyChange(FinishingSpecModel.class.getName(), oldValue, foldPacketWidthOption);
		}
		catch (PublisherSettingException e)
		{
			logger.throwing(getClass().getName(), "setFoldPacketWidthOption", e);
		}
	}

	@Override
	public FoldPacketLengthOption getFoldPacketLengthOption()
	{
		return folderSettingGroup.getSetting(FoldPacketLengthOption.class);
	}

	@Override
	public void setFoldPacketLengthOption(FoldPacketLengthOption foldPacketLengthOption)
	{
		try
		{
			FoldPacketLengthOption oldValue = getFoldPacketLengthOption();
			folderSettingGroup.setSetting(foldPacketLengthOption);
			firePropertyChange(FinishingSpecModel.class.getName(), oldValue, foldPacketLengthOption);
		}
		catch (PublisherSettingException e)
		{
			logger.throwing(getClass().getName(), "setFoldPacketLengthOption", e);
		}
	}

	@Override
	public BindingStripOption getBindingStripOption()
	{
		return folderSettingGroup.getSetting(BindingStripOption.class);
	}

	@Override
	public void setBindingStripOption(BindingStripOption bindingStripOption)
	{
		try
		{
			BindingStripOption oldValue = getBindingStripOption();
			folderSettingGroup.setSetting(bindingStripOption);
			firePropertyChange(FinishingSpecModel.class.getName(), oldValue, bindingStripOption);
		}
		catch (PublisherSettingException e)
		{
			logger.throwing(getClass().getName(), "setBindingStripOption", e);
		}
	}

	@Override
	public Integer getTrailingEdge()
	{
		return trailingEdge;
	}

	@Override
	public Integer getLeadingEdge()
	{
		return leadingEdge;
	}

	@Override
	public void setLeadingEdge(Integer leadingEdge)
	{
		// PropertyChangeSupport drops the event when old and new are equal and non-null. Setting
		// 12 when the edge is already 12 notifies nobody, while going from null to null still
		// fires.
		Integer oldValue = this.leadingEdge;
		this.leadingEdge = leadingEdge;
		firePropertyChange(FinishingSpecModel.class.getName(),
		                   oldValue,
		                   leadingEdge);
	}

	@Override
	public OutputDelivery getOutputDelivery()
	{
		return outputDelivery;
	}

	@Override
	public void setOutputDelivery(OutputDelivery outputDelivery)
	{
		OutputDelivery oldValue = this.outputDelivery;
		this.outputDelivery = outputDelivery;
		firePropertyChange(FinishingSpecModel.class.getName(),
		                   oldValue,
		                   outputDelivery);
	}

	/**
	 * Not part of FinishingSpecModel and fires no event. The array is stored by reference, so
	 * later edits to the caller's array show through the getter.
	 */
	public void setSupportedOutputDeliveries(OutputDelivery[] supported)
	{
		this.supportedOutputDeliveries = supported;
	}

	@Override
	public OutputDelivery[] getSupportedOutputDeliveries()
	{
		// A null array stored through setSupportedOutputDeliveries comes back as a fresh empty
		// array, so callers never receive null.
		if (supportedOutputDeliveries != null)
		{
			return supportedOutputDeliveries;
		}

		return new OutputDelivery[0];
	}

	@Override
	public void setTrailingEdge(Integer trailingEdge)
	{
		Integer oldValue = this.trailingEdge;
		this.trailingEdge = trailingEdge;
		firePropertyChange(FinishingSpecModel.class.getName(),
		                   oldValue,
		                   trailingEdge);
	}

	@Override
	public TopFoldedPacket getTopFoldedPacket()
	{
		return topFoldedPacket;
	}

	@Override
	public void setTopFoldedPacket(TopFoldedPacket topPacket)
	{
		TopFoldedPacket oldValue = this.topFoldedPacket;
		this.topFoldedPacket = topPacket;
		firePropertyChange(FinishingSpecModel.class.getName(),
		                   oldValue,
		                   topPacket);
	}

	@Override
	public NumericValueRange getLeadingEdgeRange()
	{
		return leadingEdgeRange;
	}

	@Override
	public NumericValueRange getTrailingEdgeRange()
	{
		return trailingEdgeRange;
	}

	/**
	 * Package-private and silent: changing a range fires no property change, and the current
	 * leadingEdge is not re-checked against the new range.
	 */
	void setLeadingEdgeRange(NumericValueRange range)
	{
		leadingEdgeRange = range;
	}

	void setTrailingEdgeRange(NumericValueRange range)
	{
		trailingEdgeRange = range;
	}

	@Override
	public BindingStrip getBindingStrip()
	{
		return folderSettingGroup.getSetting(BindingStrip.class);
	}

	@Override
	public FoldDelivery getFoldDelivery()
	{
		return folderSettingGroup.getSetting(FoldDelivery.class);
	}

	@Override
	public FoldMethod getFoldMethod()
	{
		return folderSettingGroup.getSetting(FoldMethod.class);
	}

	@Override
	public FoldPacketLength getFoldPacketLength()
	{
		return folderSettingGroup.getSetting(FoldPacketLength.class);
	}

	@Override
	public FoldPacketWidth getFoldPacketWidth()
	{
		return folderSettingGroup.getSetting(FoldPacketWidth.class);
	}

	@Override
	public FoldOrientation getFoldOrientation()
	{
		return folderSettingGroup.getSetting(FoldOrientation.class);
	}

	@Override
	public FoldType getFoldType()
	{
		return folderSettingGroup.getSetting(FoldType.class);
	}

	@Override
	public void setBindingStrip(BindingStrip bindingStrip)
	{
		try
		{
			BindingStrip oldValue = getBindingStrip();
			folderSettingGroup.setSetting(bindingStrip);
			firePropertyChange(FinishingSpecModel.class.getName(), oldValue, bindingStrip);
		}
		catch (PublisherSettingException e)
		{
			logger.throwing(getClass().getName(), "", e);
		}
	}

	@Override
	public void setFoldDelivery(FoldDelivery foldDelivery)
	{
		try
		{
			FoldDelivery oldValue = getFoldDelivery();
			folderSettingGroup.setSetting(foldDelivery);
			firePropertyChange(FinishingSpecModel.class.getName(), oldValue, foldDelivery);
		}
		catch (PublisherSettingException e)
		{
			logger.throwing(getClass().getName(), "setFoldDelivery", e);
		}
	}

	@Override
	public void setFoldMethod(FoldMethod foldMethod)
	{
		try
		{
			FoldMethod oldValue = getFoldMethod();
			folderSettingGroup.setSetting(foldMethod);
			firePropertyChange(FinishingSpecModel.class.getName(), oldValue, foldMethod);
		}
		catch (PublisherSettingException e)
		{
			logger.throwing(getClass().getName(), "setFoldMethod", e);
		}
	}

	@Override
	public void setFoldPacketLength(FoldPacketLength foldPacketLength)
	{
		try
		{
			FoldPacketLength oldValue = getFoldPacketLength();
			folderSettingGroup.setSetting(foldPacketLength);
			firePropertyChange(FinishingSpecModel.class.getName(), oldValue, foldPacketLength);
		}
		catch (PublisherSettingException e)
		{
			logger.throwing(getClass().getName(), "setFoldPacketLength", e);
		}
	}

	@Override
	public void setFoldPacketWidth(FoldPacketWidth foldPacketWidth)
	{
		try
		{
			FoldPacketWidth oldValue = getFoldPacketWidth();
			folderSettingGroup.setSetting(foldPacketWidth);
			firePropertyChange(FinishingSpecModel.class.getName(), oldValue, foldPacketWidth);
		}
		catch (PublisherSettingException e)
		{
			logger.throwing(getClass().getName(), "setFoldPacketWidth", e);
		}
	}

	@Override
	public void setFoldOrientation(FoldOrientation foldOrientation)
	{
		try
		{
			FoldOrientation oldValue = getFoldOrientation();
			folderSettingGroup.setSetting(foldOrientation);
			firePropertyChange(FinishingSpecModel.class.getName(), oldValue, foldOrientation);
		}
		catch (PublisherSettingException e)
		{
			logger.throwing(getClass().getName(), "setFoldOrientation", e);
		}
	}

	@Override
	public void setFoldType(FoldType foldType)
	{
		try
		{
			FoldType oldValue = getFoldType();
			folderSettingGroup.setSetting(foldType);
			firePropertyChange(FinishingSpecModel.class.getName(), oldValue, foldType);
		}
		catch (PublisherSettingException e)
		{
			logger.throwing(getClass().getName(), "setFoldType", e);
		}
	}

	@Override
	public FolderSettingGroup getFolderSettingGroup()
	{
		return folderSettingGroup;
	}

	@Override
	public void setFolderSettingGroup(FolderSettingGroup settingGroup)
	{
		// The assert runs only when assertions are enabled. Otherwise a null group fails at
		// clone() with NullPointerException before any state changes.
		assert settingGroup != null;
		FolderSettingGroup oldGroup = folderSettingGroup;
		// The model keeps the result of clone(), not the caller's object, so later changes to the
		// group must go through this model's setters. The event below still reports the argument,
		// not the stored clone, as the new value.
		folderSettingGroup = settingGroup.clone();
		firePropertyChange(FinishingSpecModel.class.getName(), oldGroup, settingGroup);
	}

	/**
	 * Stores the catalogue without firing an event.
	 */
	public void setFoldProgramCatalogue(FoldProgramCatalogue catalogue)
	{
		foldProgramCatalogue = catalogue;
	}

	@Override
	public boolean isFoldCapable()
	{
		// True only when an output delivery is set and it supports FoldedDelivery. A null
		// outputDelivery gives false rather than an exception.
		return outputDelivery != null && outputDelivery.isValueSupported(OutputDelivery.Value.FoldedDelivery);
	}

	@Override
	public FoldMode getFoldMode()
	{
		return folderSettingGroup.getSetting(FoldMode.class);
	}

	@Override
	public FoldProgramCatalogue getFoldProgramCatalogue()
	{
		return foldProgramCatalogue;
	}

	@Override
	public void addTraitsChangeListener(PublisherSettingTraitsChangeListener listener)
	{
		// Listeners attach to the group held at call time. When setFolderSettingGroup later swaps
		// in a new clone, they stay registered on the old group. Calls made before any group is
		// set are ignored without notice.
		if (folderSettingGroup != null)
		{
			folderSettingGroup.addTraitsChangeListener(listener);
		}
	}

	@Override
	public void removeTraitsChangeListener(PublisherSettingTraitsChangeListener listener)
	{
		if (folderSettingGroup != null)
		{
			folderSettingGroup.removeTraitsChangeListener(listener);
		}
	}

	/**
	 * Trace logger used by the group-backed setters to record a PublisherSettingException instead
	 * of passing it on.
	 */
	private static final Logger logger = Log.Trace;
}
