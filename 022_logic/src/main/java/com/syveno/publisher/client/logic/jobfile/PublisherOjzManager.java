/*
 * Decodes and encodes job archives, picking the decoder by which zip entries the archive holds.
 * With neither "version.properties" nor "/JobTicket/JobTicket.xml" it is read by ZipDecoder. With
 * only JobTicket.xml it is loaded by a JobLoadTask, wrapped in Ojz10DecoderContext. With
 * version.properties it goes through OjzDecoder, which also fills printer-model flags in the
 * LoadJobContext. The printerName field is overwritten by encode and by the decode paths other
 * than JobLoadTask, so it holds whatever the last such call set.
 */
package com.syveno.publisher.client.logic.jobfile;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.jobfile.LoadJobContext;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.logic.api.OjzManager;
import com.syveno.publisher.client.logic.api.ojz.OjzDecoderContext;
import com.syveno.publisher.client.logic.api.ojz.OjzManagerException;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.logic.jobfile.ojz.OjzDecoder;
import com.syveno.publisher.client.logic.jobfile.ojz.OjzEncoder;
import com.syveno.publisher.client.logic.jobfile.ojz.OjzException;
import com.syveno.publisher.client.logic.jobfile.ojz.ZipDecoder;
import com.syveno.util.task.IProgressionListener;
import com.syveno.util.zip.ZipExtractor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * OJZ manager implementation for decoding and encoding job files.
 *
 */
public class PublisherOjzManager implements OjzManager {
    private String printerName;

	/**
	 * Each helper check opens the zip again on its own, and a file that cannot be opened as a zip
	 * surfaces as OjzManagerException before any decoder runs.
	 */
	public OjzDecoderContext decode(LoadJobContext loadContext, File jobfile) throws OjzManagerException {
		assert jobfile != null;

    	OjzDecoderContext context;
    	// Example: an archive holding only /JobTicket/JobTicket.xml gives hasSettingsDefinition
    	// true and isOldVersion true, so it takes the JobLoadTask branch.
    	if (hasSettingsDefinition(jobfile)) {
    		if (isOldVersion(jobfile)) {
        		// old job files are loaded by a job load task
        		JobLoadTask jobLoadTask = new JobLoadTask(loadContext);
    
    			// The task is kept alongside its job so the context can later report the task's
    			// broken references.
    			context = new Ojz10DecoderContext(jobLoadTask.getLoadedJob(), jobLoadTask);
    		} else {
        		// newer job files are decoded by the OJZ decoder
    			PublisherContext publisherContext = loadContext.context;
    			// Stored in the field. The plain-zip path below also takes the printer name
    			// from the current context.
    			printerName = publisherContext.getPrinterName();
    			OjzDecoder decoder = new OjzDecoder(jobfile, printerName);
    			context = decoder;
    			try {
					ComposedJob job = decoder.unMarshalOjz();
					// A null job is turned into an exception, so callers never receive a decoder
					// context without a job from this branch.
					if (job == null) {
						throw new OjzManagerException("Severe error during the OJZ file decoding");
					}
				    // The printer model is checked by substring, so an annotation that merely
				    // contains the job's model name counts as the same printer.
				    String printerModelName = PublisherContextManager.getInstance(printerName).getServerConfiguration().getDefaultSubmissionQueue().getDescription().getQueueFriendlyAnnotation();
					loadContext.samePrinterModel = (printerModelName.contains(decoder.getPrinterModel()));
					loadContext.jobPrinterModel = (decoder.getPrinterModel());
					loadContext.atLeastOPS3 = decoder.isAtleastOPS3();
				} catch (OjzException e) {
					throw new OjzManagerException(e);
				}
    		}
    	} else {
    		// job files without a settings definition are decoded as plain zip files
			printerName = loadContext.context.getPrinterName();
			ZipDecoder decoder = new ZipDecoder(jobfile, printerName);
			context = decoder;
			try {
				// Any exception from the plain-zip decoder, checked or not, is wrapped so callers
				// only handle OjzManagerException.
				decoder.decode();
			} catch (Exception e) {
				throw new OjzManagerException(e);
			}
    	}
		return context;
    }
    
	/**
	 * Marshalling must succeed before saving. A false from either step throws. Only an
	 * interruption yields a false return, so false means cancelled, not failed.
	 */
	public boolean encode(ComposedJob composedJob, File jobfile, boolean incorporateDocuments, IProgressionListener progressListener) throws OjzManagerException {
    	assert composedJob != null;
		assert jobfile != null;
		printerName = composedJob.getPrinterName();
		boolean result = true;
		try {
			OjzEncoder ojzEncoder = new OjzEncoder(jobfile, incorporateDocuments, printerName);
			if (!ojzEncoder.marshallOjz(composedJob)) {
				throw new OjzManagerException("A severe error has occured during the marshalling operation");
			}
			if(!ojzEncoder.saveOJZ(progressListener)){
				throw new OjzManagerException("A severe error has occured during the encoding operation");
			}
		} catch (InterruptedException e) {
			result = false;
		}
		return result;
	}
    
    /**
     * Reports the size the archive would take once extracted. The zip is closed in the finally
     * block even if the size computation throws.
     */
    public long getTotalSize(File jobfile) throws OjzManagerException {
	    assert jobfile != null;
	    
	    long count = 0;
	    try {
	        ZipFile zipFile = new ZipFile(jobfile);
	        try {
	            count = ZipExtractor.sizeAfterExtraction(zipFile);
	        } finally {
	            zipFile.close();
	        }
	    } catch (IOException e) {
	    	throw new OjzManagerException(e);
	    }
	    return count;
    }
   
    /**
     * Check whether or not the OJZ file uses the old layout, i.e. has no
     * version.properties entry.
     * @param jobfile the file to check
     * @return true if the OJZ uses the old pattern
     * @throws OjzManagerException
     */
    private boolean isOldVersion(File jobfile) throws OjzManagerException {
        // The entry name is matched exactly. Its absence alone marks the layout as old, regardless
        // of what else the archive contains.
        assert jobfile != null;

        boolean result;
        try {
            ZipFile zipFile = new ZipFile(jobfile);
            try {
                ZipEntry zipEntry = zipFile.getEntry("version.properties"); //$NON-NLS-1$
                if(zipEntry == null){
                    result = true;
                } else {
                    result = false;
                }
            } finally {
                zipFile.close();
            }
        } catch (IOException ioe) {
            throw new OjzManagerException(ioe);
        }
        return result;
    }

    private boolean hasSettingsDefinition(File jobFile) throws OjzManagerException {
    	assert jobFile != null;
    	
        boolean hasSettings;
        try {
        	ZipFile zipFile = new ZipFile(jobFile);
            try {
                ZipEntry oldVersion = zipFile.getEntry("version.properties");
                // The entry is looked up with its leading slash, so it must be stored under
                // exactly that name to count.
                ZipEntry newVersion = zipFile.getEntry("/JobTicket/JobTicket.xml");
                
                hasSettings = oldVersion != null || newVersion != null;
            } finally {
            	zipFile.close();
            }
        } catch (IOException ioe) {
            throw new OjzManagerException(ioe);
        }
        
        return hasSettings;
    }

    /**
     * Adapts the result of a JobLoadTask to the decoder-context interface, so old archives can be
     * handled like those decoded by OjzDecoder.
     */
    private static class Ojz10DecoderContext implements OjzDecoderContext {
		private final ComposedJob job;
		private final JobLoadTask jobLoadTask;

		Ojz10DecoderContext(ComposedJob job, JobLoadTask jobLoadTask) {
			this.job = job;
			this.jobLoadTask = jobLoadTask;
		}

		/**
		 * Keys are fresh random UUIDs on every call, so repeated calls give different keys, and
		 * duplicate names still get separate entries.
		 */
		public Map<UUID, String> getBrokenLinkMap() {
			Map<UUID, String> map = new HashMap<UUID, String>();
			for (String name : jobLoadTask.getBrokenReferences()) {
				map.put(UUID.randomUUID(), name);
			}
        	return map;
		}

		/**
		 * Old archives report no per-document errors, so a new empty map is returned each time.
		 */
		public Map<UUID, List<List<String>>> getDocumentErrorMap() {
			return new HashMap<UUID, List<List<String>>>();
		}

		@Override
		public Map<UUID, String> getDocumentNameMap() {
			Map<UUID, String> map = new HashMap<UUID, String>();
			// As with broken links, each document name gets a newly generated UUID key that does
			// not match across calls.
			for (ComposedDocument doc : job.getCompositionQueue().documentList()) {
				map.put(UUID.randomUUID(), doc.getName());
			}
			return map;
		}

		public ComposedJob getJob() {
			return job;
		}

		public boolean hasNoSettings() {
			// we assume that an old OJZ file has always settings!
			return false;
		}

		@Override
		public boolean originalSettingsDiscarded() {
			// we assume that settings are never discarded
			return false;
		}
	}
}
