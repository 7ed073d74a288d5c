package com.syveno.publisher.client.logic.api;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.jobfile.LoadJobContext;
import com.syveno.publisher.client.logic.api.ojz.OjzDecoderContext;
import com.syveno.publisher.client.logic.api.ojz.OjzManagerException;
import com.syveno.util.task.IProgressionListener;

import java.io.File;

/**
 * All three operations report failure through the checked OjzManagerException. encode also returns
 * a boolean that callers need to check.
 */
public interface OjzManager {

	/**
	 * @param ojzFile
	 * @throws OjzManagerException
	 */
	long getTotalSize(File ojzFile) throws OjzManagerException;

	/**
	 * @param aLoadJobContext
	 * @param ojzFile
	 * @throws OjzManagerException
	 */
	OjzDecoderContext decode(LoadJobContext aLoadJobContext,
							 File ojzFile) throws OjzManagerException;

	/**
	 * @param composedJob
	 * @param ojzFile
	 * @param incorporateDocuments
	 * @param progressionListener
	 * @throws OjzManagerException
	 */
	boolean encode(final ComposedJob composedJob,
				   File ojzFile,
				   boolean incorporateDocuments,
				   IProgressionListener progressionListener) throws OjzManagerException;
}
