/*
 * Keeps one named composition for a printer: the current ComposedJob, the Template applied to it,
 * and a CompositionThread that processes tickets. Files passed to addFiles become
 * CompositionTickets through CompositionTicketFactory, and the thread then works on them against
 * the job's CompositionQueue. When the job changes, the interpretation and assignment managers of
 * the printer's context are updated first, and then listeners are told through named property
 * events. Subclasses decide which clients may register, and the names of accepted clients are kept
 * in registeredClients.
 */
package com.syveno.publisher.client.logic.composition;

import com.syveno.publisher.client.data.composition.ComposedDocument;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.composition.CompositionThread;
import com.syveno.publisher.client.data.composition.CompositionTicket;
import com.syveno.publisher.client.data.template.Template;
import com.syveno.publisher.client.logic.api.AssignmentManager;
import com.syveno.publisher.client.logic.api.InterpretationManager;
import com.syveno.publisher.client.logic.api.JobComposition;
import com.syveno.publisher.client.logic.api.JobCompositionClient;
import com.syveno.publisher.client.logic.api.print.PrintRequestException;
import com.syveno.publisher.client.logic.context.PublisherContextManager;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractJobComposition implements JobComposition {
    
    protected String name;
    
    protected Template template;
    
    protected ComposedJob job;
    
    protected String printerName;
 
    protected CompositionThread compositionThread;

    protected final PropertyChangeSupport changeSupport;
    
    /**
     * Holds client names rather than client objects, and unregisterClient matches clients by name.
     */
    protected List<String> registeredClients = new LinkedList<String>();

    AbstractJobComposition(String name, String printerName) {
        this.name = name;
        this.printerName = printerName;
        this.compositionThread = new CompositionThread(printerName);
        this.changeSupport = new PropertyChangeSupport(this);
    }

    @Override
    public void setTemplate(Template template) {
        if (template != null) {
            this.template = template;
        }
        // The job's temporary template is set only when a job exists, so calling this before
        // setJob just stores the template, which setJob applies later.
        if (job != null) {
            job.setTemporaryTemplate(template);
        }
    }

    @Override
    public void setJob(ComposedJob job) {
        ComposedJob oldJob = this.job;
        this.job = job;
        // The job must be non-null, and the stored template is applied before the managers see the
        // job.
        this.job.setTemporaryTemplate(this.template);
        // Interpretation is updated before assignment, and listeners hear of the change last,
        // after both managers hold the new job.
        getInterpretationManager().newJob(this.name, oldJob, job);
        getAssignmentManager().newJob(oldJob, job);
        // PropertyChangeSupport skips the event when old and new are equal and non-null, so
        // setting the same job again notifies no listener.
        changeSupport.firePropertyChange("NewComposedJob", oldJob, job);
    }
    
    @Override
    public void setJob(ComposedJob job, boolean autoPrint) {
        ComposedJob oldJob = this.job;
        this.job = job;
        this.job.setTemporaryTemplate(this.template);
        getInterpretationManager().newJob(this.name, oldJob, job);
        getAssignmentManager().newJob(oldJob, job);
        // autoPrint only chooses the event name, NewAutoPrintComposedJob or NewComposedJob; the
        // manager updates are the same either way.
        if (autoPrint) {
            changeSupport.firePropertyChange("NewAutoPrintComposedJob", oldJob, job);
        } else {
            changeSupport.firePropertyChange("NewComposedJob", oldJob, job);
        }
    }
    
    public void directPrintRequest() {
        // A null old value makes PropertyChangeSupport fire every time, even when the same job is
        // requested twice.
        changeSupport.firePropertyChange("AutoPrintRequest", null, job);
    }
    
    @Override
    public ComposedJob newJob() {
        // The job is built from this printer's server configuration and passes through setJob, so
        // listeners see it as a NewComposedJob event.
        ComposedJob job = ComposedJobFactory.createComposedJob(this.printerName);
        this.setJob(job);
        return job;
    }

    @Override
    public void updateComposedJob(ComposedJob oldJob, ComposedJob newJob) {
        changeSupport.firePropertyChange("UpdateComposedJob", oldJob, newJob);
    }

    @Override
    public String getName() {
        return this.name;
    }

    public Template getTemplate() {
        return this.template;
    }

    @Override
    public ComposedJob getJob() {
        return this.job;
    }

    public void addFiles(List<File> files, JobCompositionClient.ClientType clientType) throws PrintRequestException, IOException {
        // Non-hot-folder shortcut: it passes an empty hot folder name, the current template, user
        // name admin and no document listener.
        addFiles("", files, template, clientType, "admin", null);
    }
    
    @Override
    public void addFiles(String hotFolderName, List<File> files, Template template, JobCompositionClient.ClientType clientType, String userName, 
    			PropertyChangeListener docListener) throws PrintRequestException, IOException {
        CompositionTicket ticket;
        // Hot-folder clients take the factory path that marks the document, attaches docListener
        // and checks the job's document limit; every other client type uses the plain path.
        boolean hotFolder = clientType == JobCompositionClient.ClientType.HOT_FOLDER_AUTO
                || clientType == JobCompositionClient.ClientType.HOT_FOLDER_MANUAL;
        for (File file : files) {
        	try {
        		if (hotFolder) {
        			ticket = CompositionTicketFactory.createCompositionTicket(hotFolderName, file, this.printerName, template, this.job.getCompositionQueue(), userName, docListener);
				} else {
					ticket = CompositionTicketFactory.createCompositionTicket(file, this.printerName, template, this.job.getCompositionQueue());
				}
    			// A null ticket from the factory is not queued.
    			if (ticket != null) {
    				this.compositionThread.addTicket(ticket);
    			}
        	} catch (PrintRequestException e) {
        		// false and true differ, so this event reaches listeners once for each file that
        		// failed.
        		changeSupport.firePropertyChange("MaxNrOfFilesExceeded", false, true);
        		PrintRequestException.tooManyDocumentsInJob();
        	}
        }
    }
    
    @Override
    public void addTicket(CompositionTicket compositionTicket) {
        if (compositionTicket != null) {
            this.compositionThread.addTicket(compositionTicket);
        }
    }

    @Override
    public void removeAllDocuments() {
        // Pending tickets are dropped from the thread and the PDF handler is stopped before the
        // job is emptied and its pending count reset.
        this.compositionThread.removePendingFiles();
        this.compositionThread.stopPdfHandler();
        this.job.removeAllDocuments();
        this.job.resetPendingNumber();
    }
    
    public void runABRequest(){
    	// Both values are null, and the event still fires because PropertyChangeSupport only skips
    	// equal non-null values; it carries no payload.
    	changeSupport.firePropertyChange("RunAbRequest", null, null);
    }
    
    public void cropDocument(ComposedDocument document){
    	// Uses this composition's own job queue, unlike revertCrop and customCropDocument, which
    	// take the queue of userName's composition.
    	CompositionQueue compositionQueue = job.getCompositionQueue();
    	compositionThread.cropDocument(document, compositionQueue);
    }
    
    public void revertCrop(String userName, ComposedDocument document){
    	// The queue comes from the composition held by userName in this printer's context, which
    	// may not be this.job.
    	ComposedJob cj = PublisherContextManager.getInstance(this.printerName).getJobCompositionManager().getJobComposition(userName).getJob();
    	CompositionQueue compositionQueue = cj.getCompositionQueue();
    	compositionThread.revertCrop(document, compositionQueue);
    }
    
    public void customCropDocument(String userName, ComposedDocument document, double movedDown, double movedRight, double movedUp, double movedLeft){
    	ComposedJob cj = PublisherContextManager.getInstance(this.printerName).getJobCompositionManager().getJobComposition(userName).getJob();
    	CompositionQueue compositionQueue = cj.getCompositionQueue();
    	compositionThread.customCropDocument(document, compositionQueue, movedDown, movedRight, movedUp, movedLeft);
    }

    @Override
    public void addPropertyListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }
    
    @Override
    public void removePropertyListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
    
    public boolean allFilesQueued(){
    	// True only when the thread has no tickets waiting; the job's own readiness is not
    	// considered.
    	return this.compositionThread.isQueueEmpty();
    }
    
    @Override
    public boolean isReadyToPrint(){
        boolean isReady = false;
        if (this.job != null) {
            // All three must hold: the job reports ready, no tickets wait in the thread and no
            // split is running. Without a job the result is false.
            isReady = this.job.isReadyToPrint() && this.compositionThread.isQueueEmpty() && !this.compositionThread.isSplitting();
        }
        return isReady;
    }

    @Override
    public abstract boolean registerClient(JobCompositionClient client);

    @Override
    public void unregisterClient(final JobCompositionClient client) {
        if (registeredClients.contains(client.getName())) {
            // The queue listener is detached only when a job exists and the client supplied one;
            // the name is removed either way.
            if (job != null && client.getCompositionQueueListener() != null) {
                this.job.getCompositionQueue().removeQueueListener(client.getCompositionQueueListener());
            }
            registeredClients.remove(client.getName());
        }
    }

    protected InterpretationManager getInterpretationManager() {
        return PublisherContextManager.getInstance(this.printerName).getJobCompositionManager().getInterpretationManager();
    }

    protected AssignmentManager getAssignmentManager() {
        return PublisherContextManager.getInstance(this.printerName).getAssignmentManager();
    }

}
