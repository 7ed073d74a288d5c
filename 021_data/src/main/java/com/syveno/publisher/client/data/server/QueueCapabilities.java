/*
 * Describes what a print queue offers: its media and fold program catalogues, capabilities
 * manager, AbleParameters, a version number, and factories for typed settings and setting groups.
 */
package com.syveno.publisher.client.data.server;

import com.syveno.lombok.business.capabilities.CapabilitiesManager;
import com.syveno.publisher.client.data.resources.AbleParameters;
import com.syveno.publisher.client.data.resources.FoldProgramCatalogue;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.setting.PublisherSetting;
import com.syveno.publisher.client.data.setting.PublisherSettingGroup;
import com.syveno.publisher.client.data.setting.PublisherSettingTraits;

public interface QueueCapabilities 
{
	public MediaCatalogue getMediaCatalogue();
	public FoldProgramCatalogue getFoldProgramCatalogue();
	public CapabilitiesManager getCapabilitiesManager();
	public AbleParameters getAbleParameters();
    
    public long getVersion();
    /**
     * The self-bounded type parameters tie a setting class S to its value type V and traits type
     * T, so passing only S's Class gives typed results.
     */
    public <V,T extends PublisherSettingTraits<V>,S extends PublisherSetting<V,T,S>> S createSetting(Class<S> type);
    public <V,T extends PublisherSettingTraits<V>,S extends PublisherSetting<V,T,S>> T getSettingTraits(Class<S> type);
    public <G extends PublisherSettingGroup<G>> G createSettingGroup(Class<G> type);
}
