/*
 * Assembles the client's view of one server from its capabilities, its submission queues and the
 * automatic queue selection rules. The constructor indexes the queues by name and merges their
 * media catalogues into a user media catalogue. It also builds admin split rules from the queues,
 * the server's cut sheet sizes and the selection rules. Most other methods read these parts or
 * delegate to the capabilities, the default queue found through the selection rules drives the iPF
 * checks, and Delta is a record of devices and resources to update.
 */
package com.syveno.publisher.client.data.server;

import com.syveno.lombok.business.capabilities.Capability;
import com.syveno.lombok.business.capabilities.ConstrainedDiscreteValueRange;
import com.syveno.lombok.business.capabilities.ConstrainedSettingRange;
import com.syveno.lombok.business.resources.CutSheetSize;
import com.syveno.lombok.business.resources.MediaType;
import com.syveno.publisher.client.data.resources.EmulationParameters;
import com.syveno.publisher.client.data.resources.MediaCatalogue;
import com.syveno.publisher.client.data.resources.PenTableCatalogue;
import com.syveno.publisher.client.data.settings.Emulation;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ServerConfiguration implements Serializable {

	private ServerCapabilities serverCapabilities;

  /**
   * Insertion-ordered map from queue name to queue, so name lists follow the catalogue order.
   */
  private Map<String, SubmissionQueue> submissionQueues;

  private MediaCatalogue userMediaCatalogue;
  private AdminSplitRules adminSplitRules;
  private AutomaticQueueSelectionRules automaticQueueSelectionRules;

  public ServerConfiguration(
      ServerCapabilities serverCapabilities,
      SubmissionQueue[] queueCatalogue,
      AutomaticQueueSelectionRules aqsRules) {

  	this.serverCapabilities = serverCapabilities;

    this.submissionQueues = new LinkedHashMap<String, SubmissionQueue>(10);
    // A later queue with the same name replaces the earlier value but keeps the earlier position;
    // queueCatalogue must be non-null.
    for (int queueIndex = 0, queueCount = queueCatalogue.length; queueIndex < queueCount; ++queueIndex) {
      SubmissionQueue queue = queueCatalogue[queueIndex];
      String queueId = queue.getName();
      submissionQueues.put(queueId, queue);
    }

    // serverCapabilities must be non-null and have a media catalogue, since its default media type
    // and cut sheet sizes are read here.
    MediaType defaultMediaType = serverCapabilities.getMediaCatalogue().getDefaultMediaType();
    Collection<SubmissionQueue> queues = submissionQueues.values();
    // Each queue's own catalogue is merged, in map order, with the server's default media type.
    userMediaCatalogue = createMediaCatalogue(queues, defaultMediaType);

    this.automaticQueueSelectionRules = aqsRules;
    CutSheetSize[] cutSheetSizes = serverCapabilities.getMediaCatalogue().getCutSheetSizes();
    // Receives the raw array, not the map, so createRules is still given queues with duplicate
    // names.
    adminSplitRules =  AdminSplitRules.createRules(queueCatalogue, cutSheetSizes, aqsRules);
    
    }

	public String[] getQueueNames() {
		
		Collection<String> queueNames = this.submissionQueues.keySet();
		String[] queueNameArray = new String[queueNames.size()];
		queueNames.toArray(queueNameArray);
		return queueNameArray;
	}

	public String[] getQueueFriendlyNames() {
		
		String[] queueNames = getQueueNames();

		String[] queueFriendlyNameArray = new String[queueNames.length];

		// Index i of the result is the friendly name of the queue at index i of getQueueNames.
		for (int i = 0; i < queueNames.length; i++) {

		  String queueName = queueNames[i];

		  SubmissionQueue queue = this.submissionQueues.get(queueName);

		  // Get the friendly name
		  String friendlyName = queue.getDescription().getQueueFriendlyName();

		  queueFriendlyNameArray[i] = friendlyName;
		}

		return queueFriendlyNameArray;
	}

	public SubmissionQueue getSubmissionQueue(String queueName) {
		return this.submissionQueues.get(queueName);
	}

  /*
  *	Returns references to SubmissionQueue objects so, DO IT
  * WITHOUT COPY.
  */
  public SubmissionQueue[] getSubmissionQueues() { 
    // A new array is built on each call, so reordering it leaves the map unchanged.
    Collection<SubmissionQueue> queues = submissionQueues.values();
    SubmissionQueue[] submissionQueueArray = new SubmissionQueue[queues.size()];
    queues.toArray(submissionQueueArray);
    return submissionQueueArray;
  }

  public SubmissionQueue getDefaultSubmissionQueue() {
    // The selection rules name the default queue by id while the map is keyed by queue name, so
    // this finds a queue only when the two match; otherwise it returns null.
    String queueName = automaticQueueSelectionRules.getDefaultQueue().getQueueId();
    return getSubmissionQueue(queueName);
  }

  public MediaCatalogue getServerMediaCatalogue() {
    return serverCapabilities.getMediaCatalogue();
  }

	/*
	*	Returns references to MediaCatalogue objects so, DO IT
	* WITHOUT COPY.
	*/
	public MediaCatalogue getUserMediaCatalogue() {
		return this.userMediaCatalogue;
	}

	public PenTableCatalogue getServerPenTableCatalogue() {
		return serverCapabilities.getPenTableCatalogue();
	}

	public AdminSplitRules getAdminSplitRules() {
		return this.adminSplitRules;
	}

  public AutomaticQueueSelectionRules getAutomaticQueueSelectionRules() {
	  return this.automaticQueueSelectionRules;
	}

	/**
	 * Interpretation timeout value that means no timeout applies.
	 */
	private static int NO_TIMEOUT_VALUE = -1;

	public int getInterpretationTimeout() {
		EmulationParameters emulationParameters = serverCapabilities.getEmulationParameters();
		return emulationParameters.getInterpretationTimeout();
	}

	public boolean useInterpretationTimeout() {
		EmulationParameters emulationParameters = serverCapabilities.getEmulationParameters();
		int interpretationTimeout = emulationParameters.getInterpretationTimeout();
		// E.g. a timeout of 30 gives true and -1 gives false; getInterpretationTimeout returns the
		// raw value in both cases.
		return interpretationTimeout != NO_TIMEOUT_VALUE; 
	}

	public EmulationParameters getAdminEmulationParameters() {
		return serverCapabilities.getEmulationParameters();
	}

	public Emulation[] getSupportedEmulations() {
		return serverCapabilities.getSupportedEmulations();
	}

	public Delta computeDifference(ServerConfiguration newServerConfiguration) {
		return new Delta();
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(getClass().getName());
		buffer.append("[");
		buffer.append("]");
		return buffer.toString();
	}

	private static MediaCatalogue createMediaCatalogue(Collection<SubmissionQueue> submissionQueues, MediaType defaultMediaType) {

		// Sized by the queue count, so an empty collection passes a zero-length array to
		// createCatalogue.
		MediaCatalogue[] mediaCatalogues = new MediaCatalogue[submissionQueues.size()];
		int index = 0;
		for (Iterator<SubmissionQueue> iterator = submissionQueues.iterator(); iterator.hasNext();) {
			SubmissionQueue submissionQueue = iterator.next();
			MediaCatalogue mediaCatalogue = submissionQueue.getMediaCatalogue();
			mediaCatalogues[index] = mediaCatalogue;
			index++;
		}

		return MediaCatalogue.createCatalogue(mediaCatalogues, defaultMediaType);
	}

	public static class Delta implements Cloneable {
		/**
		 * The three sets start empty and the flag false, so a fresh Delta is up to date.
		 */
		public Set<String> devicesToAdd = new HashSet<String>();
		public Set<String> devicesToUpdate = new HashSet<String>();
	  public Set<String> devicesToRemove = new HashSet<String>();

	  public static final String MEDIA_CHANGED = "Media changed";
	  public static final String CAPABILITIES_CHANGED = "Capabilities changed";

	  /**
	   * isUpToDate does not consult this map, so entries here alone leave a Delta up to date.
	   */
	  public Map<String, Set<String>> modifications = new HashMap<String, Set<String>>();
		public boolean systemResourcesNeedsUpdate = false;

		public boolean isUpToDate() {
  		// True only when all three sets are empty and systemResourcesNeedsUpdate is false; a
  		// single entry in any set makes it false.
  		return devicesToAdd.isEmpty() &&
  			                 devicesToUpdate.isEmpty() &&
  			                 devicesToRemove.isEmpty() &&
      					         !systemResourcesNeedsUpdate;
		} 

		@Override
		public Object clone() {
			Delta newObject = null;
			try {
				// super.clone copies the fields by reference, so the collections below are
				// replaced to unshare them.
				newObject = (Delta) super.clone();
			} catch (CloneNotSupportedException e) {
				// Should not happen, the class is Cloneable
			}

			if (devicesToAdd != null) {
				newObject.devicesToAdd = new HashSet<String>(devicesToAdd);						
			}

			if (devicesToRemove != null) {
				newObject.devicesToRemove = new HashSet<String>(devicesToRemove);						
			}

			if (devicesToUpdate != null) {
				newObject.devicesToUpdate = new HashSet<String>(devicesToUpdate);						
			}

      if (modifications != null) {
        // Only the map is copied; the Set values inside are shared, so changing one of them shows
        // in both Deltas.
        newObject.modifications = new HashMap<String, Set<String>>(modifications);          
      }    

			newObject.systemResourcesNeedsUpdate = systemResourcesNeedsUpdate;

			return newObject;
		}
	}

	public boolean isShinyIpf () {
		// && stops early, so hasPP and its capability lookup run only for iPF configurations.
		return this.isIPF() && hasPP();
	}

	public boolean isIPF () {
		SubmissionQueue defaultSubmissionQueue = this.getDefaultSubmissionQueue();

		// Case-sensitive substring match on either the printer friendly name or the queue name;
		// e.g. a default queue named "Office-iPF" qualifies. getDefaultSubmissionQueue must find a
		// queue here.
		return defaultSubmissionQueue.getPrinterFriendlyName().contains("iPF") || defaultSubmissionQueue.getName().contains("iPF");
	}

	/** True when the default queue offers more than two alignment values */
	private boolean hasPP() {

		Capability alignmentCapability = this.getDefaultSubmissionQueue().getQueueCapabilities().getCapabilitiesManager()
				.getCapability("ID_Alignment");
		ConstrainedSettingRange[] allowedRanges = alignmentCapability.getAllowedRanges();
		// Only the first allowed range is read; it must be a discrete value range or the cast
		// below throws ClassCastException.
		ConstrainedSettingRange allowedRange = allowedRanges[0];
		ConstrainedDiscreteValueRange discreteValueRange = (ConstrainedDiscreteValueRange) allowedRange;
		String []values = discreteValueRange.getValues();

		// E.g. three alignment values give true and two give false.
		return values.length > 2;
	}
}
