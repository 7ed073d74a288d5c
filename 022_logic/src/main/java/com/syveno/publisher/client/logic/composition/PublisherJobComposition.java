/*
 * Job composition that can lock itself to the application and admits one client name at a time.
 * The lock is set when the first files come from the application, when a ticket starts an empty
 * job, or by an outside call. It is cleared when all documents are removed.
 */
package com.syveno.publisher.client.logic.composition;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.CompositionTicket;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.JobCompositionClient;
import com.syveno.publisher.client.logic.api.print.PrintRequestException;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The job composition is the composition manager that will transform the documents addressed to this queue
 * into a job.
 * <br>Each connected user is associated with a composition queue.
 *
 */
public class PublisherJobComposition extends AbstractJobComposition{

	private boolean compositionLocked = false;

	PublisherJobComposition(final String printerName, String queueName){
		super(queueName, printerName);
	}
	
	@Override
	public void addFiles(String hotFolderName, List<File> acceptedFiles,
			final Template template,
			final JobCompositionClient.ClientType clientType, final String userName,
			final PropertyChangeListener docListener) throws PrintRequestException, IOException {
		//if first doc added comes from the application => composition is locked
		if(job.getDocNumber() == 0 && clientType == JobCompositionClient.ClientType.APPLICATION){
			lockComposition();
		}
		super.addFiles(hotFolderName, acceptedFiles, template, clientType, userName, docListener);
	}

	@Override
	public void addComposedDocument(ComposedDocument composedDocument) {
		// Does nothing without a job; otherwise it adds the document as not splittable and fires
		// NewDocToJob with the job as the old value.
		if (job != null) {
			job.getCompositionQueue().addNotSplittableDocument(composedDocument);
			changeSupport.firePropertyChange("NewDocToJob", job, composedDocument); //$NON-NLS-1$
		}
	}

	public void addTicket(final CompositionTicket compositionTicket){
		// Locks on any ticket into an empty job, whatever its client; a job must already be set.
		if(job.getDocNumber() == 0){
			lockComposition();
		}
		super.addTicket(compositionTicket);

	}

	@Override
	public void removeAllDocuments() {
		super.removeAllDocuments();
		// Clearing the clients together with unlocking lets the next client claim the composition.
		this.registeredClients.clear();
		unlockComposition();
	}

	/**
	 * When unlocked, the first client claims the composition and only that name is accepted again;
	 * once locked, every client is refused. Example: A registers and gets true, A again gets true,
	 * and B gets false.
	 */
	public boolean registerClient(JobCompositionClient client){
		if(!compositionLocked){
			if(registeredClients.isEmpty()){
				registeredClients.add(client.getName());
				return true;
			}else if(registeredClients.contains(client.getName())){
				return true;
			}
			return false;
		}else
			return false;
	}

	public void lockComposition(){
		this.compositionLocked = true;
	}

	public void unlockComposition(){
		this.compositionLocked = false;
	}

	public boolean isLocked(){
		return compositionLocked;
	}



}
