package com.syveno.obis.sei.client;

import com.syveno.common.api.resources.CommonFinisherType;
import com.syveno.obis.sei.api.data.resources.Finisher;
import com.syveno.obis.sei.api.data.resources.PrintResources;
import com.syveno.obis.sei.api.data.resources.Resource;
import com.syveno.obis.sei.api.data.statuses.LinkStatus;
import com.syveno.obis.sei.api.service.statuses.PopPrintServerStatusUpdatesResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class StatusResponsePatcher patches a {@link PopPrintServerStatusUpdatesResponse response
 * object} by adding finisher resources for finisher IDs that are referenced by link statuses
 * but have no corresponding resource in the print resources.
 * 
 */
class StatusResponsePatcher {

	/**
	 * Mutates the response in place. Resources are appended to the response's own resource list.
	 */
	static final void patchResponse(final PopPrintServerStatusUpdatesResponse response) {
		final List<LinkStatus> linkStatusList = response.getLinkStatus();
		final PrintResources printResources = response.getPrintResources();
		patchFinisherResources(printResources, linkStatusList);
	}
	
	private static final void patchFinisherResources(
			final PrintResources printResources,
			final List<LinkStatus> linkStatusList) {
		
		// Collect resource objects into a map object whose keys are resource IDs.
		final List<Resource> resourceList = printResources.getResource();
		// With duplicate resource ids the later one wins in the map. Only the presence of the id
		// is used.
		final Map<String, Resource> resourceMap = new HashMap<>();
		for (final Resource resource : resourceList) {
			final String resourceId = resource.getResourceId();
			resourceMap.put(resourceId, resource);
		}
		
		// Add resources for finisher IDs that do not have corresponding resources.
		for (final LinkStatus linkStatus : linkStatusList) {
			final List<String> linkedFinisherIdList = linkStatus.getLinkedFinisherId();
			patchFinisherResources(resourceList, resourceMap, linkedFinisherIdList);
			
			final List<String> unlinkedFinisherIdList = linkStatus.getUnlinkedFinisherId();
			patchFinisherResources(resourceList, resourceMap, unlinkedFinisherIdList);
		}
	}

	private static final void patchFinisherResources(
			final List<Resource> resourceList,
			final Map<String, Resource> resourceMap,
			final List<String> finisherIdList) {
		
		// An id repeated across links, or listed as both linked and unlinked, gets only one
		// resource, because the map is updated as each resource is added.
		for (final String finisherId : finisherIdList) {
			final boolean resourceExists = resourceMap.containsKey(finisherId);
			if (!resourceExists) {
				// There is no corresponding finisher resource for this finisher ID.
				// Create a finisher resource, add it to the resource list, and register it
				// into the resource map.
				final Finisher finisher = createFinisher(finisherId);
				resourceList.add(finisher);
				resourceMap.put(finisherId, finisher);
			}
		}
	}

	/**
	 * Builds a placeholder finisher typed as a folder, with fixed model and firmware and an empty
	 * location, for an id the server sent no resource for.
	 */
	private static final Finisher createFinisher(final String finisherId) {
		
		// Create a finisher.
		final Finisher finisher = new Finisher();
		final String description = "ESTE folder"; // Use a common description.
		finisher.setResourceId(finisherId);
		finisher.setShortDescription(description);
		finisher.setLongDescription(description);
		finisher.setType(CommonFinisherType.Folder.name());
		finisher.setModel("ESTE");
		finisher.setFirmware("1.0.0.0"); // Dummy value.
		finisher.setLocation(""); // Dummy value.
		
		return finisher;
	}
	
	/**
	 * Instantiates a new status response patcher.
	 */
	private StatusResponsePatcher() {
		// Deny the construction of an instance.
	}
}
