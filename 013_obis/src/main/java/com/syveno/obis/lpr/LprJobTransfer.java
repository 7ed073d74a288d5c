package com.syveno.obis.lpr;

import com.syveno.common.api.JobCanceledException;
import com.syveno.obis.ojt.codec.OceJobTicket;
import com.syveno.obis.ojt.codec.OjtInputBlock;
import com.syveno.obis.ojt.codec.OjtSerializer;

import java.io.IOException;
import java.net.InetAddress;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The <code>LprJobTransfer</code> class is used in Obis to start a job and to transfer the documents referenced in the OJT.
 * This class uses the LPR protocol to transfer the job.
 *
 */
public class LprJobTransfer {
	
	// The document transfer state transition:
	//                                                --> JobTransferAborted (end)
	//                                                |
	// JobTransferNotInitiated --> JobTransferInitiated <---  --> JobTransferTerminated (end)
	//                                          |      |   |
	//                                    DocTransferInitiated (repeated for each document)


	private final InetAddress remoteAddress; // The host address, null for local submission
	private final String jobName; // The job name, usually the OJT-ID
	private final String ownerName; // The owner name, the user name
	private final String targetQueueName;
	private final OceJobTicket ojt;
	private final LprPrintToFileContext printToFileContext;
	
	private TraceableLprClient lprClient; // The lpr client, deals with the actual protocol
	/**
	 * Read once from the OJT at construction, and documentCount is its length, so documents are
	 * addressed by index 0 to documentCount - 1.
	 */
	private transient OjtInputBlock[] inputBlocks; // The list of input blocks, used as table of contents
	private int documentIndex; // The index of the current document.
	
	private transient int documentCount; // The total number of documents
	
	/**
	 * Starts at JobTransferNotInitiated. openJob moves it to JobTransferInitiated, and only
	 * JobTransferTerminated or JobTransferAborted end it.
	 */
	private State state;
	
	/**
	 * Open an LPR job, for a local submission.
	 */
	public static final LprJobTransfer openJob(
			String jobName, String ownerName, String targetQueueName, OceJobTicket ojt, 
			LprPrintToFileContext printToFileContext) 
			throws IOException {
		LprJobTransfer lprJobTransfer = null;
		
		try {
			// The session is opened and the begin marker and ticket are sent before the object is
			// returned, so a returned transfer is always in JobTransferInitiated.
			lprJobTransfer = new LprJobTransfer(
					null, jobName, ownerName, targetQueueName, ojt, printToFileContext);
			
			lprJobTransfer.openJob();
		}
		catch (IOException ex) {
			String msg = "An IO error has occurred while opening an LPR stream - " + ex.getMessage();
			logger.error(msg);
			throw ex;
		}
		
		if (logger.isDebugEnabled()) {
			String msg = "Job opened: " + jobName + " - local job submission";
			logger.debug(msg);
		}
		
		return lprJobTransfer;
	}
	
	/**
	 * Open an LPR job from a remote host.
	 */
	public static final LprJobTransfer openJob(
			InetAddress remoteAddress, String jobName, String ownerName, String targetQueueName, 
			OceJobTicket ojt, LprPrintToFileContext printToFileContext) 
			throws IOException {
		LprJobTransfer lprJobTransfer = null;
		
		try {
			lprJobTransfer = new LprJobTransfer(
					remoteAddress, jobName, ownerName, targetQueueName, ojt, printToFileContext);
			
			lprJobTransfer.openJob();
		}
		catch (IOException ex) {
			String msg = "An IO error has occurred while opening an LPR stream - " + ex.getMessage();
			logger.error(msg);
			throw ex;
		}
		
		if (logger.isDebugEnabled()) {
			// Runs only with debug enabled. getHostName may do a reverse name lookup here.
			String msg = "Job opened: " + jobName + " from remote host: " + remoteAddress.getHostName();
			logger.debug(msg);
		}
		
		return lprJobTransfer;
	}

	/**
	 * Constructor.
	 */
	private LprJobTransfer(
			InetAddress remoteAddress, 
			String jobName, String ownerName, String targetQueueName, 
			OceJobTicket ojt, LprPrintToFileContext printToFileContext) {
		this.remoteAddress      = remoteAddress;
		this.jobName            = jobName;
		this.ownerName          = ownerName;
		this.targetQueueName    = targetQueueName;
		this.ojt                = ojt;
		this.printToFileContext = printToFileContext;
		
		this.lprClient     = null;
		// With a zero-length block array, documentIndex and documentCount are both 0, so commitJob
		// succeeds without any segment being sent.
		this.inputBlocks   = ojt.getInputBlocks();
		this.documentIndex = 0;
		this.documentCount = this.inputBlocks.length;		
		this.state         = State.JobTransferNotInitiated;
	}
	
	/**
	 * Get the name of the job.
	 */
	public String getJobName() {
		return this.jobName;
	}
	
	/**
	 * Get the owner name.
	 */
	public String getOwnerName() {
		return this.ownerName;
	}
	
	/**
	 * Get the target queue name.
	 */
	public String getTargetQueueName() {
		return this.targetQueueName;
	}
	
	/**
	 * Get the index of the current document.
	 */
	public int getDocumentIndex() {
		return this.documentIndex;
	}

	/**
	 * Get the total number of documents.
	 */
	public int getDocumentCount() {
		return this.documentCount;
	}
	
	/**
	 * Transfer a segment of the document at index <code>documentIndex</code>.
	 * A <code>dataLength</code> of -1 ends the current document.<br>
	 * Transfer the documents in order.
	 */
	public int transferDocumentSegment(byte[] data, int dataLength) throws IOException, JobCanceledException, 
			IllegalStateException {
		
		try {
			// Checked before anything is sent, so a -1 after the last document has ended also
			// throws.
			if (documentIndex >= this.documentCount) {
				String msg = "Illegal attempt to transfer more documents than expected";
				logger.error(msg);
				throw new IllegalStateException(msg);
			}

			// The OceJobData marker goes out before the first data. If that first call already has
			// -1, the document is sent empty.
			if (state == State.JobTransferInitiated) { // First segment of the document
				initiateDocumentTransfer();
				state = State.DocTransferInitiated;
			}

			if (state == State.DocTransferInitiated) {

				// Any length other than -1, including 0, is passed on as data.
				if (dataLength != -1) { // Between the first and last segments of the document
					lprClient.sendJobData(data, dataLength);
				} else { // Last segment of the document
					terminateDocumentTransfer();
					state = State.JobTransferInitiated;
					// The returned index is that of the next document. It equals documentCount
					// once the last one has ended.
					++documentIndex;
				}
			}

			// After abortJob neither branch above runs, so no data is sent and the caller gets
			// JobCanceledException.
			if (state == State.JobTransferAborted) {
				String msg = "The job transfer has been aborted";
				logger.error(msg);
				throw new JobCanceledException(msg);
			}

		} catch (IOException ex) {
			String msg = "An IO error has occurred while transferring the document data - " + ex.getMessage();
			logger.error(msg);
			throw ex;
		}
			
		return this.documentIndex;
	}
	
	/**
	 * Never throws. An IO failure while aborting is only logged, and the state still becomes
	 * JobTransferAborted.
	 */
	public void abortJob() {

		if (state == State.JobTransferInitiated || state == State.DocTransferInitiated) {
			try {
				this.closeLpr(CloseLprJobAction.AbortJob);
				
			} catch (IOException ex) {
				String msg = "Failed to abort the job: " + jobName + " - " + ex.getMessage();
				logger.error(msg);
				
			} finally {
				state = State.JobTransferAborted;
			}
			
			if (logger.isDebugEnabled()) {
				String msg = "Job aborted: " + jobName;
				logger.debug(msg);
			}
			
		} else if (state == State.JobTransferNotInitiated) {
			// No data has been sent in this state, so only the state changes.
			state = State.JobTransferAborted;
			if (logger.isDebugEnabled()) {
				String msg = "Job aborted: " + jobName;
				logger.debug(msg);
			}
		} else if (state == State.JobTransferTerminated) {
			String msg = "Cannot abort job - job already committed";
			logger.warn(msg);
			
		} else { // (state == JobTransferAborted)
			String msg = "Cannot abort job - job already aborted";
			logger.warn(msg);
		}
	}

	/**
	 * Commit the transferred job to Obis, return a job identifier.
	 */
	public String commitJob() throws IOException, IllegalStateException {
		String lprJobNumber;
		
		try {
			if (state != State.JobTransferInitiated) {
				
				if (state == State.DocTransferInitiated) {
					String msg = "Cannot commit job - a document has not been transferred entirely";
					logger.error(msg);
					throw new IllegalStateException(msg);
				
				} else if (state == State.JobTransferNotInitiated) {
					String msg = "Cannot commit job - no document has been transferred";
					logger.error(msg);
					throw new IllegalStateException(msg);
					
				} else if (state == State.JobTransferAborted) {
					String msg = "Cannot commit job - job already aborted";
					logger.error(msg);
					throw new IllegalStateException(msg);
					
				} else { // (state == JobTransferTerminated)
					String msg = "Cannot commit job - job already committed";
					logger.error(msg);
					throw new IllegalStateException(msg);
				}			
			}
			
			// Every document must have been ended with -1. For example, with 3 input blocks
			// documentIndex must be 3.
			boolean lastDocumentTransferred = (this.documentIndex == this.documentCount);
			
			if (!lastDocumentTransferred) {
				String msg = "Cannot commit job - one or more documents are missing";
				logger.error(msg);
				throw new IllegalStateException(msg);
			}	
			
			// The end marker must go out before closeLpr, which clears lprClient.
			this.terminateJobTransfer();
			
			// Set before closing, so if closeLpr throws the job still counts as committed and
			// abortJob only warns.
			state = State.JobTransferTerminated;
			
			// The number is 0 when the print-to-file mode is None, otherwise the per-host counter
			// from TraceableLprClient.
			int jobNumber = this.closeLpr(CloseLprJobAction.CommitJob);
			
			lprJobNumber = String.valueOf(jobNumber);
			
			if (logger.isDebugEnabled()) {
				String msg = "Job committed: " + jobName + ", LPR job number = " + lprJobNumber;
				logger.debug(msg);
			}
			
		} catch (IOException ex) {
			String msg = "An IO error has occured when committing the job - " + ex.getMessage();
			logger.error(msg);
			throw ex;
		}
		
		return lprJobNumber;
	}
	
	/**
	 * Create the job and send Ocejobbegin Marker and OJT.
	 */
	private final void openJob() throws IOException {
		// The session must exist before any marker, since every send goes through lprClient.
		this.openLpr();
		try {
			this.initiateJobTransfer();
		} catch (IOException ex) {
			try {
				this.closeLpr(CloseLprJobAction.AbortJob);
			} catch (IOException closeEx) {
				ex.addSuppressed(closeEx);
			}
			throw ex;
		}
		state = State.JobTransferInitiated;
	}

	/**
	 * Send Ocejobbegin Marker and OJT to Obis.
	 */
	private final void initiateJobTransfer() throws IOException {
		// The marker is sent as ASCII plus a newline, then the ticket in UTF-16LE with a BOM.
		this.sendOjtControl(ojt.getOceJobBeginMarker() + "\n");
		this.sendTicket();
	}
	
	/**
	 * Send OceJobEnd Marker to Obis.
	 */
	private final void terminateJobTransfer() throws IOException {
		this.sendOjtControl(ojt.getOceJobEndMarker() + "\n");
	}
	
	/**
	 * Send OceJobData marker to start a document data capture.
	 */
	private final void initiateDocumentTransfer() throws IOException {
		this.sendOjtControl(ojt.getOceJobDataMarker() + "\n");
		
		if (logger.isDebugEnabled()) {
			// documentIndex is below documentCount here because transferDocumentSegment checks it
			// first.
			OjtInputBlock inputBlock      = inputBlocks[this.documentIndex];
			String        inputBlockName = inputBlock.getName();
			logger.debug("Starting the transfer of the document referenced in the input block " + inputBlockName);
		}
	}
	
	/**
	 * Send a new line to close the document data capture.
	 */
	private final void terminateDocumentTransfer() throws IOException {
		if (logger.isDebugEnabled()) {
			// Runs before documentIndex is incremented, so this names the document being ended.
			OjtInputBlock inputBlock      = inputBlocks[this.documentIndex];
			String        inputBlockName = inputBlock.getName();
			logger.debug("Done transferring the document referenced in the input block " + inputBlockName);
		}
		
		this.sendOjtControl("\n");
	}
	
	/**
	 * Create a LPR transfer session with the Obis server.
	 */
	private final void openLpr() throws IOException {
		if (this.remoteAddress == null) { // Local case
			lprClient = TraceableLprClient.openLocalStreamSession(
					this.targetQueueName, this.jobName, this.ownerName, this.printToFileContext);
		} else { // Remote case
			String remoteHostName = this.remoteAddress.getHostName();
			lprClient = TraceableLprClient.openRemoteStreamSession(
					remoteHostName, this.targetQueueName, this.jobName, this.ownerName, 
					this.printToFileContext);
		}
		
		if (logger.isDebugEnabled()) {
			String msg = "Opened an LPR connection for the job: " + jobName + ", ownerName = " + ownerName;
			logger.debug(msg);
		}
	}
	
	/**
	 * Close an LPR transfer session with the Obis server, either committing or aborting the job.
	 */
	private final int closeLpr(CloseLprJobAction jobAction) throws IOException {
		int lprJobNumber;

		// lprClient is cleared in finally, on success and on failure alike.
		try {
			switch (jobAction) {
			case AbortJob:
				lprJobNumber = lprClient.abortSession();
				break;
			// CommitJob.
			default:
				lprJobNumber = lprClient.closeStreamSession();
				break;
			}

		} catch (IOException io) {
			String causingMessage = io.getMessage();
			String message = "IO error in LPR: " + causingMessage;
			logger.error(message, io);
			// Only the message is carried on. The cause is logged just above.
			throw new IOException(message);
		} finally {
			lprClient = null;
		}
		
		return lprJobNumber;
	}
	
	/**
	 * Write the OJT of the job to the LPR output stream, in Unicode.
	 */
	private final void sendTicket() throws IOException {
		OjtSerializer serializer = new OjtSerializer();
		String        ojtAsString = serializer.serialize(ojt);
		
		this.sendOjtData(ojtAsString);
	}
	
	/**
	 * Send some control characters to Obis.
	 */
	private final void sendOjtControl(String ojtControl) throws IOException {
		if (logger.isDebugEnabled()) {
			this.logOjt(ojtControl);
		}
		
		// Markers are ASCII text, one byte per character.
		byte[] ojtControlBytes = ojtControl.getBytes(US_ASCII);
		
		lprClient.sendOjtData(ojtControlBytes, ojtControlBytes.length);
	}
	
	/**
	 * Send the OJT data (as a string) in unicode (UTF-16LE). 
	 */
	private final void sendOjtData(String ojtData) throws IOException {
		if (logger.isDebugEnabled()) {
			this.logOjt(ojtData);
		}
		
		// UTF-16 is a unicode serialization scheme where each character is encoded in two bytes.
		// BOMs are used to indicate big-endian or little-endian switch.
		byte[] bomBytes = String.valueOf(BOM).getBytes(UTF_16_LE);
		
		// U+FEFF in UTF-16LE is the two bytes FF FE. The UTF-16LE charset writes no BOM itself, so
		// it is sent once, ahead of the ticket.
		lprClient.sendOjtData(bomBytes, bomBytes.length);
		
		// OJT data
		byte[] ojtDataBytes = ojtData.getBytes(UTF_16_LE);
		
		// For example, a ticket of 10 characters from the Basic Multilingual Plane gives 20 bytes.
		lprClient.sendOjtData(ojtDataBytes, ojtDataBytes.length);	
	}
	
	/**
	 * Log an OJT fragment to the trace.
	 */
	private final void logOjt(String ojt) {
		// Empty lines are not logged, so a marker like "X\n" logs only "X".
		String[] singlelineStrings = ojt.split(NEXT_LINE);
		
		for (String singlelineString : singlelineStrings) {
			if (singlelineString.length() != 0) {
				logger.debug(singlelineString);
			}
		}
	}

	private enum State {

		JobTransferNotInitiated,
		JobTransferInitiated,
		DocTransferInitiated,
		JobTransferTerminated,
		JobTransferAborted	
	};
	
	private enum CloseLprJobAction {
		CommitJob,
		AbortJob
	}

	private static final char   BOM       = '\ufeff'; // Byte order mark
	/**
	 * Both names are standard charsets that every Java runtime supports, so getBytes does not fail
	 * on them.
	 */
	private static final String UTF_16_LE = "UTF-16LE";
	private static final String US_ASCII  = "US-ASCII";
	private static final String NEXT_LINE = "\n";
	
	private static final Logger logger = LogManager.getLogger(LprJobTransfer.class);
	
} // class LprJobTransfer
