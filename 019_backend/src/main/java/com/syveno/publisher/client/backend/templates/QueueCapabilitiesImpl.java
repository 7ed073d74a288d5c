/*
 * Holds one queue's capabilities: its media and fold program catalogues, a capabilities manager,
 * able parameters and a version number. It also builds setting and setting group objects from
 * traits maps keyed by class. Instances come only from the static createCapabilities, because the
 * constructor is private. createSetting finds traits through getSettingTraits and hands them to a
 * SettingFactory owned by the instance. Creation failures come back as null rather than as
 * exceptions.
 */
package com.syveno.publisher.client.backend.templates;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.publisher.client.data.resources.AbleParameters;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingException;
import com.syveno.publisher.client.data.setting.PublisherSettingGroup;
import com.syveno.publisher.client.data.setting.PublisherSettingGroupTraits;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;
import com.syveno.publisher.client.data.setting.definition.SettingFactory;

import java.util.Map;

public class QueueCapabilitiesImpl implements QueueCapabilities {
	private final MediaCatalogue mediaCatalogue;
	private final FoldProgramCatalogue foldProgramCatalogue;
	private final CapabilitiesManager capabilitiesManager;
	private final AbleParameters ableParameters;
	private final long queueVersion;
	/**
	 * Traits per setting class. The map is kept by reference as passed in, so later changes the
	 * caller makes to it show up in lookups.
	 */
	private final Map<Class<? extends PublisherSetting<?,?,?>>, PublisherSettingTraits<?>> settingTraitsMap;
	private final Map<Class<? extends PublisherSettingGroup<?>>, PublisherSettingGroupTraits> settingGroupTraitsMap;
	private final SettingFactory settingFactory;
	
	/**
	 * Builds the able parameters from AbleParameters.getDefaultInstance() plus the productive
	 * printing flag. The caller therefore never supplies them directly.
	 */
	public static final QueueCapabilitiesImpl createCapabilities(MediaCatalogue mediaCatalogue,
																 FoldProgramCatalogue foldProgramCatalogue,
				                                                 CapabilitiesManager capabilitiesManager,
				                                                 Map<Class<? extends PublisherSetting<?,?,?>>, PublisherSettingTraits<?>> settingTraitsMap,
				                                                 Map<Class<? extends PublisherSettingGroup<?>>, PublisherSettingGroupTraits> settingGroupTraitsMap,
	                                                             long queueVersion, boolean supportsProductivePrinting) {
		AbleParameters defaultAbleParameters = AbleParameters.getDefaultInstance();
		// This mutates the object returned by getDefaultInstance before it is stored in the new
		// instance.
		defaultAbleParameters.setProductivePrintingSupported(supportsProductivePrinting);
		return new QueueCapabilitiesImpl(mediaCatalogue, foldProgramCatalogue, capabilitiesManager, 
				                                                            settingTraitsMap, settingGroupTraitsMap, defaultAbleParameters, queueVersion);
	}

	private QueueCapabilitiesImpl(MediaCatalogue mediaCatalogue,
							      FoldProgramCatalogue foldProgramCatalogue,
								  CapabilitiesManager capabilitiesManager,
								  Map<Class<? extends PublisherSetting<?, ?, ?>>, PublisherSettingTraits<?>> settingTraitsMap,
								  Map<Class<? extends PublisherSettingGroup<?>>, PublisherSettingGroupTraits> settingGroupTraitsMap,
								  AbleParameters ableParameters, long queueVersion) {
		super();
		this.mediaCatalogue = mediaCatalogue;
		this.capabilitiesManager = capabilitiesManager;
		this.ableParameters = ableParameters;
		this.queueVersion = queueVersion;
		this.settingTraitsMap = settingTraitsMap;
		this.settingGroupTraitsMap = settingGroupTraitsMap;
		// Each instance gets its own factory, which both create methods use.
		this.settingFactory = new SettingFactory();
		this.foldProgramCatalogue = foldProgramCatalogue;
	}

	@Override
	public MediaCatalogue getMediaCatalogue() {
		return mediaCatalogue;
	}

	@Override
	public FoldProgramCatalogue getFoldProgramCatalogue() {
		return foldProgramCatalogue;
	}

	public CapabilitiesManager getCapabilitiesManager() {
		return capabilitiesManager;
	}

	public AbleParameters getAbleParameters() {
		return ableParameters;
	}

	public long getVersion() {
		return queueVersion;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> S createSetting(Class<S> settingClass) {
		// Traits are null when the class has no entry, and that null is still passed to the
		// factory.
		T traits = this.<V, T, S> getSettingTraits(settingClass);
		S newSetting = null;
		try {
			// If the factory throws PublisherSettingException, the exception is dropped and
			// newSetting stays null. Callers must check for null.
			newSetting = settingFactory.createSetting(settingClass, traits);
		} catch (PublisherSettingException e) {
		}
		return newSetting;
	}

	@SuppressWarnings("unchecked")
	public <G extends PublisherSettingGroup<G>> G createSettingGroup(Class<G> groupClass) {
		G group = null;
		try {
			// A group class missing from the map yields null without calling the factory. A
			// factory exception also yields null.
			PublisherSettingGroupTraits traits = settingGroupTraitsMap.get(groupClass);
			if (traits != null) {
				group = settingFactory.createSettingGroup(groupClass, traits);
			}
		} catch(PublisherSettingException e) {
			group = null;
		}
		return group;
	}

	@SuppressWarnings("unchecked")
	public <V, T extends PublisherSettingTraits<V>, S extends PublisherSetting<V, T, S>> T getSettingTraits(Class<S> settingClass) {
		
		T traits = null;
		
		// Checking containsKey first means an absent class gives null. A key mapped to null also
		// gives null.
		if (settingTraitsMap.containsKey(settingClass)) {
			// Because of erasure this cast is not checked at runtime. Traits of the wrong type
			// fail with ClassCastException only where the caller uses T.
			traits = (T) settingTraitsMap.get(settingClass);
		}
		return traits;
	}	
}
