package com.syveno.ipf.client.backchannel.ivec;

import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.backchannel.ivec.chmp.ChmpSocket;
import com.syveno.ipf.client.backchannel.ivec.data.IvecResponse;
import com.syveno.ipf.client.backchannel.ivec.data.IvecSequence;
import com.syveno.ipf.client.backchannel.ivec.data.IvecSequenceBuilder;
import com.syveno.ipf.client.backchannel.ivec.jaxb.startResourceResponse.Cmd;
import com.syveno.ipf.client.data.IPFPrinterStatusSnapshot;
import com.syveno.ipf.client.data.ink.InkTankList;
import com.syveno.ipf.client.data.job.Job;
import com.syveno.ipf.client.data.media_feeder.MediaFeederList;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;
import com.syveno.ipf.client.data.quality.IPFCustomMediaType;
import com.syveno.ipf.client.data.tdtMedia.TDTMediaAndCustomMedia;
import com.syveno.ipf.client.service.api.IPFSessionException;
import com.syveno.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 * This class represents a communication session with the printer
 *
 */
public class IvecSession {

	/**
	 * The status the printer returns while the requested data is not yet available.
	 */
	private static final int HTTP_NO_CONTENT = 204;
	private static final int HTTP_OK = 200;
	/**
	 * The status text the printer reports for a successful command.
	 */
	private static final String OK="OK";

	private static final Logger log = LogManager.getLogger(IvecSession.class);
	
	private InetAddress hostAddress;
	
	private ChmpSocket _socket;
	
	public IvecSession(InetAddress address){
		
		hostAddress = address;
	}
	
	/**
	 * Request to start a resource on the printer, keeping the socket open
	 * 
	 * @return	The jobId used to track the request, or an empty string if it could not be started
	 */
	public String getStartResourceSequence(){

		IvecSequence sequence = IvecSequenceBuilder.getStartResourceSequence(hostAddress);
		// The id stays empty when the response is not ready, the status is not OK, or an
		// IOException is logged and swallowed.
		String jobId = "";
		
		try{
			IvecResponse response = runAndKeepOpen(sequence);		

			response.validateXML();
			
			if (response.isReady()){	
				Cmd cmd = IvecPrinterStatusDecoder.unmarshallStartResourceResponse(response);
				String status = cmd.getContents()
									   .getParamSet()
									   .getResponse();
				if (status.equals(OK))
					jobId = cmd.getContents()
					 		   .getParamSet()
					 		   .getJobID();
			}
		}
		catch(IOException e){
			log.error("Unable to retrieve print capabilities: " + e.getMessage());			
		}
		return jobId;
	}

	/**
	 * Get custom media type information for each of the values in the list
	 * 
	 * @param customTypes	The list of internal custom media names
	 * @param language		The internal id representing the language
	 * 
	 * @return	The list of IPFCustomMediaType item
	 * 
	 * @throws IPFSessionException
	 * @throws IOException
	 */
	public List<IPFCustomMediaType> getCustomMediaTypes(List<String> customTypes,
														int language, 
														ServerMediaTypeList serverMediaTypeList) 
  throws IPFSessionException, 
  	  	  IOException {

		List<IPFCustomMediaType> customMediaInfo = new ArrayList<IPFCustomMediaType>();

		try {
			
			// The job id and every request below share one connection, because runAndKeepOpen
			// never closes the socket. The order is start resource, then name and quality per
			// type, then end resource.
			String jobId = getStartResourceSequence();
			// for each code retrieve corresponding media type name and quality info
			for (String customType : customTypes) {
				// get media name
				IvecSequence sequence = IvecSequenceBuilder.getMediaTypeInfo(hostAddress, jobId, customType);

				IvecResponse response = runAndKeepOpen(sequence);	

				IvecResponse secondResponse = readHMNAcquisitionResponse(response);				
				
				if (secondResponse.isReady()){	
					
					// decode media type name
					String name = IvecPrinterStatusDecoder.decodeCustomMediaName(secondResponse, 
																				  customType, 
																				  language,
																				  serverMediaTypeList);

					if (name != null){
						
						// get media quality info
						IPFCustomMediaType customMediaType = getQualityInfo(hostAddress, jobId, name, customType);
						customMediaInfo.add(customMediaType);

					}
				}
			}
			//send request to gracefully terminate resource
			sendEndResourceRequest(jobId);
		}
		catch(IOException e){
			// Every IOException in the loop is turned into an IPFSessionException, and the list
			// gathered so far is dropped.
			log.error("Unable to retrieve media type name " + e.getMessage());
			throw new IPFSessionException("Unable to retrieve custom media type name");						
		}
		finally {
			// Runs on success and on failure, so the connection opened by the first runAndKeepOpen
			// is released.
			closeSocket();
		}
		return customMediaInfo;
	}

	/**
	 * Get custom media quality information for the specified name
	 * 
	 * @param address	The host address
	 * @param jobId		The jobId for which this session is created
	 * @param driverId	The driver id 
	 * @param customType	The  internal custom type id
	 * 
	 * @return	The IPFCustomMediaType containing all the information available
	 * about the custom media type
	 * 
	 * @throws IOException
	 */
	private IPFCustomMediaType getQualityInfo(InetAddress address,
										 String jobId, 
										 String driverId, 
										 String customType)
 throws IOException {

	IvecSequence sequence = IvecSequenceBuilder.getQualityInfo(address, jobId, customType);
	
	// The quality request runs on the connection left open by the caller and reuses its job id.
	IvecResponse  response = runAndKeepOpen(sequence);
	
	IvecResponse hmiResponse = readHMIAcquisitionResponse(response);		
	
	if (hmiResponse.isReady()){	
		return IvecPrinterStatusDecoder.getCustomMediaQualityInfo(hmiResponse, driverId);		
    }
	
	// Returned when the receive-data status or the medium response is not ready.
	return null;
	}

	/**
	 * 
	 * @param response	The IvecResponse holding the medium response and the receive data response
	 * 
	 * @return The medium response
	 * @throws IOException
	 */
	public static IvecResponse readHMIAcquisitionResponse(IvecResponse response) 
		throws IOException{

		// This empty response is returned unless the receive-data status is OK; callers test
		// isReady on the result before decoding.
		IvecResponse _response = new IvecResponse();

		com.syveno.ipf.client.backchannel.ivec.jaxb.receiveDataResponse.Cmd receiveDataResponse = IvecPrinterStatusDecoder.unmarshallReceiveDataResponse(response.getReceiveDataResponse());

		if (receiveDataResponse.getContents()
							   .getParamSet()
							   .getResponse()
							   .equals(OK)){
			
			_response = response.getMediumResponse();
		}
		
		return _response;
	}


	/**
	 * 
	 * @param response	The IvecResponse holding the media name response and the receive data response
	 * 
	 * @return The media name response
	 * @throws IOException
	 */
	public static IvecResponse readHMNAcquisitionResponse(IvecResponse response) 
		throws IOException{

		// As in readHMIAcquisitionResponse, the media name part is returned only when the
		// receive-data status is OK.
		IvecResponse _response = new IvecResponse();

		
		com.syveno.ipf.client.backchannel.ivec.jaxb.receiveDataResponse.Cmd receiveDataResponse = IvecPrinterStatusDecoder.unmarshallReceiveDataResponse(response.getReceiveDataResponse());

		if (receiveDataResponse.getContents()
							   .getParamSet()
							   .getResponse()
							   .equals(OK)){
			
			_response = response.getMediaNameResponse();
		}
		
		return _response;
	}

	/**
	 * Sends a request to gracefully terminate a resource
	 * 
	 * @param jobId	The ivec job id
	 * 
	 * @return	True if the ivec executed correctly the request
	 * @throws IOException
	 */
	private boolean sendEndResourceRequest(String jobId) 
		throws IOException {

		boolean askForQuality = false;
		IvecSequence sequence = IvecSequenceBuilder.getEndResourceSequence(hostAddress, jobId);

		IvecResponse response = runAndKeepOpen(sequence);	

		response.validateXML();
		
		// Returns true only when the response is ready and its status equals OK.
		if (response.isReady()){	
			
			com.syveno.ipf.client.backchannel.ivec.jaxb.endResourceResponse.Cmd cmd = IvecPrinterStatusDecoder.unmarshallEndResourceResponse(response);
			
			String status = cmd.getContents()
							   .getParamSet()
							   .getResponse();

			if (status.equals(OK)){
				
				askForQuality = true;
			}
		}
		
		return askForQuality;
	}

	/**
	 * Retrieves the quality information for the custom paper types of the printer
	 * @throws IPFSessionException 
	 * @throws IOException 
	 */
	public List<IPFCustomMediaType> getQualityForCustomMedia(ServerMediaTypeList serverMediaTypeList, int language) 
	throws IPFSessionException, 
	IOException {

	// Both exchanges below open their own connections; the paper types list comes from the print
	// capabilities.
	List<String> paperTypes = getCustomPaperTypes();
	if (paperTypes == null) {
		throw new IPFSessionException("Unable to retrieve custom paper types");
	}
	
	return getCustomMediaTypes(paperTypes, 
																	  language, 
																	  serverMediaTypeList);
	}
	
	/**
	 * Retrieves the TDT media and the custom media information of the printer
	 * 
	 * @throws IPFSessionException
	 * @throws IOException
	 */
	public TDTMediaAndCustomMedia getTDTandCustomMediaInfo(ServerMediaTypeList serverMediaTypeList, int language) 
	throws IPFSessionException, 
	IOException {

		TDTMediaAndCustomMedia mediaInfo = getTDTMediaAndCustomMedia();
		if (mediaInfo == null) {
			throw new IPFSessionException("Unable to retrieve TDT and custom media information");
		}

		// The names passed here are internal codes, which getCustomMediaTypes resolves into
		// display names for the given language.
		mediaInfo.setCustomMedias(getCustomMediaTypes(mediaInfo.getCustomMediaTypesNames(), // it receives internal code
										 			  language, 
										 			  serverMediaTypeList));

		// The TDT ids are replaced in place by their driver ids.
		mediaInfo.setTDTMediaIDs(IvecPrinterStatusDecoder.getTDTMediaTypeDriverIds(mediaInfo.getTDTMediaIDs()));
		
		return mediaInfo;
	}

	/**
	 * Method retrieves the printer status by connecting to the printer and by retrieving all the information
	 * associated with the status [InkTankInfo, FeederInfo]. </br>
	 * 
	 * @return An IPFSnapshot instance containing inkTank and Media feeder status data
	 * @throws IPFSessionException 
	 * 
	 */
	public IPFPrinterStatusSnapshot getPrinterStatus(ServerMediaTypeList serverMediaTypeList, int language) throws IPFSessionException {

		MediaFeederList mediaFeederList = null;
		InkTankList inkTankList = null;
		
		IvecSequence sequence = IvecSequenceBuilder.getPrinterStatusSequence(hostAddress);
		
		try {
			IvecResponse response = run(sequence);

			// When the response is not ready, the snapshot is built with both lists null.
			if (response.isReady()){	
				 com.syveno.ipf.client.backchannel.ivec.jaxb.printerStatus.Cmd cmd = IvecPrinterStatusDecoder.unmarshallPrinterStatusRespose(response);
				 inkTankList = IvecPrinterStatusDecoder.decodeInkStatus(cmd);
				 mediaFeederList = IvecPrinterStatusDecoder.decodeFeederStatus(cmd, serverMediaTypeList, hostAddress, language);
			 }
		} 
		catch (IOException e) {
			String msg = "Unable to retrieve print capabilities";
			log.error(msg + ": " + e.getMessage());
			
			// The failure is written both to the log4j logger and to the trace log before being
			// rethrown.
			Log.Trace.log(Level.SEVERE, msg + ": " + e.getMessage());
			throw new IPFSessionException(msg);
		}
		
		return new IPFPrinterStatusSnapshot(inkTankList, mediaFeederList);

	}

	/**
	 * Retrieves the ids of the jobs currently running on the printer
	 * 
	 * @throws IPFSessionException
	 */
	public List<String> getRunningJobsList() throws IPFSessionException {
		
		Log.Trace.log(Level.INFO, "Start get running jobs list from ivec");

		List<String> runningJobsList = null;
		
		IvecSequence sequence = IvecSequenceBuilder.getJobIdList(hostAddress);
		
		try {
			IvecResponse response = run(sequence);
			 // The list stays null when the response is not ready.
			 if (response.isReady()){	
				 runningJobsList = IvecJobHistoryDecoder.decodeRunningJobsList(response);
			 }	
		}
		catch (IOException e){
			Log.Trace.log(Level.SEVERE, "Unable to retrieve job history running jobs list: " + e.getMessage());
			throw new IPFSessionException("Unable to retrieve ivec job information");		
		}
		Log.Trace.log(Level.INFO, "End getting running jobs list from ivec");

		return runningJobsList;
	}
	
	/**
	 * Retrieves the status information of the given job
	 * 
	 * @param jobId
	 * @throws IPFSessionException
	 */
	public Job getJobInformation(String jobId) throws IPFSessionException{
		
		Log.Trace.log(Level.INFO, "Start getting ivec job info for " + jobId);
		
		Job job = null;		

		IvecSequence sequence = IvecSequenceBuilder.getJobStatus(hostAddress, jobId);
		
		try {
			IvecResponse response = run(sequence);

			 // The job stays null when the response is not ready.
			 if (response.isReady()){	
				 job = IvecJobHistoryDecoder.decodeJobInfoFromIvec(response);
			 }	
		}
		catch (IOException e){
			Log.Trace.log(Level.SEVERE, "Unable to retrieve job information from ivec: " + e.getMessage());		
			throw new IPFSessionException("Unable to retrieve ivec jobs information");		
		}
		 
		Log.Trace.log(Level.INFO, "End getting ivec info for job " + jobId);
		   
		return job;
	}

	/**
	 * Retrieves the completion information of the given job
	 * 
	 * @param runningJob
	 * @throws IPFSessionException
	 */
	public Job getConcludedJobInformation(Job runningJob) throws IPFSessionException{
		
		Log.Trace.log(Level.INFO, "Start getting concluded job info for" + runningJob.getId());

		Job concluededJob = null;		

		IvecSequence sequence = IvecSequenceBuilder.getJobCompletionStatus(hostAddress, runningJob.getId());
		
		try {
			
			IvecResponse response = run(sequence);
			
			 // The concluded job is decoded using the running job, and stays null when the
			 // response is not ready.
			 if (response.isReady()){	
				 concluededJob = IvecJobHistoryDecoder.decodeCompletedJobInfoFromIvec(response, 
																					 runningJob);
			 }	
		}
		catch (IOException e){
			Log.Trace.log(Level.SEVERE, "Unable to retrieve job information from ivec: " + e.getMessage());		
			throw new IPFSessionException("Unable to retrieve concluded jobs information");		
		}
		 
		Log.Trace.log(Level.INFO, "End getting concluded job information for " + runningJob.getId());

		return concluededJob;
	}
	
	/**
	 * Runs a sequence of HTTP requests/response through a CHMP socket.
	 * After all requests are sent the socket is closed and the method
	 * returns the validated response.
	 * 
	 * @param sequence	IvecSequence holding the requests to send
	 * @return the ivec response of the printer
	 * @throws IOException
	 */
	private synchronized IvecResponse run(IvecSequence sequence) 
	throws IOException {
		
		IvecResponse response = new IvecResponse();
		
		 if (sequence.isValid()) {
			 try {
				 openSocket();
				 handleHttpRequestsAndValidateResponse(sequence, response);
			 }
			 finally{ 
				 closeSocket();
			 }
		 }
		return response;
	}
	
	/**
	 * Handle an http sequence but keep the socket open. 
	 * This method is used to send consecutive requests
	 * over the same chmp connection
	 * 
	 * @param sequence	IvecSequence containing the single http requests
	 * @param response	IvecResponse used to hold the response
	 * @throws IOException
	 */
	private void handleHttpRequests(IvecSequence sequence, 
									IvecResponse response) 
		throws IOException {
		
		// Index 0 is sent once and must answer 200; any other code throws. Index 1 is then sent
		// and may be re-sent while the printer answers 204, so a sequence must hold at least two
		// requests.
		_socket.sendRequest(sequence.getHttpRequests()[0]);
		int postResponseCode = response.getPostResponseCode(_socket.getInputStream());

		if (postResponseCode == HTTP_OK) // OK
		{
			_socket.sendRequest(sequence.getHttpRequests()[1]);		

			int getResponseCode = response.getGetResponseCode(_socket.getInputStream());
			
			if (getResponseCode == HTTP_OK)
			{
				return;
			}
			
			//the response is not available yet
			//poll it again, at most 10 times
			for (int i=0; i<10; i++){
			
				if (getResponseCode == HTTP_NO_CONTENT) // No Content => wait and ask again
				{
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					_socket.sendRequest(sequence.getHttpRequests()[1]);
					getResponseCode = response.getGetResponseCode(_socket.getInputStream());
				}
				else if (getResponseCode == HTTP_OK)
				{
					return;
				}
				else
				{
					throw new IOException("Could not read from stream");
				}
			
			}
		}
		else
		{
			throw new IOException("Could not read from stream");
		}
		
	}

	/**
	 * Process a sequence and validate the xml response
	 * Should be used only on final sequence operation
	 * 
	 * @param sequence The ivec sequence to be sent to the printer
	 * 
	 * @throws IOException
	 */
	private void handleHttpRequestsAndValidateResponse(IvecSequence sequence, IvecResponse response) throws IOException {
		
		handleHttpRequests(sequence, response);
		response.validateXML();
				
	}

	/**
	 * Handle a sequence without closing the socket at the end
	 * 
	 * 
	 * @param sequence	The ivec sequence to be sent
	 * @return	The ivec response containing the raw data and methods to 
	 * manage the data
	 * @throws IOException
	 */
	private synchronized IvecResponse runAndKeepOpen(IvecSequence sequence) throws IOException {

		IvecResponse response = new IvecResponse();
		
		if (sequence.isValid()) {
			openSocket(); 
			handleHttpRequests(sequence, response); 
		}

		return response;
	}
	
	/**
	 * If socket is null or closed opens a new socket
	 * 
	 * @throws UnknownHostException
	 * @throws IOException
	 */
	private synchronized void openSocket() 
	throws UnknownHostException, 
		   IOException {

		// A socket is created only when none exists or the last one was closed, which lets
		// consecutive runAndKeepOpen calls share one connection.
		if (_socket == null || _socket.isClosed()) {
			_socket = new ChmpSocket(hostAddress); // Connect	
			_socket.open();
		}
	}
	
	/**
	 * Close the current open socket
	 * 
	 * @throws IOException
	 */
	private synchronized void closeSocket() 
	throws IOException {
		
		if (_socket != null && !_socket.isClosed()) {
			_socket.close();
			// Clearing the field makes the next openSocket create a new ChmpSocket instead of
			// reopening this one.
			_socket = null;
		}
	}
	/**
	 * Retrieves information about the printer
	 * 
	 * @return	The printer information
	 * 
	 * @throws IPFSessionException
	 */
	public PrinterInfo getPrinterInformation() throws IPFSessionException {
		
		PrinterInfo printerInfo = null;
		
		IvecSequence sequence = IvecSequenceBuilder.getDeviceStatusSequence(hostAddress);
		
		try {
			IvecResponse response = run(sequence);	
			
			// The printer info stays null when the response is not ready.
			if (response.isReady()){				
				printerInfo = IvecPrinterStatusDecoder.decodePrinterInformation(response);						
			} 
		}
		catch (IOException e){
			log.error("Unable to retrieve printer information: " + e.getMessage());		
			throw new IPFSessionException("Unable to retrieve printer information");		
		}
		 
		return printerInfo;
	}

	/**
	 * Retrieves the custom paper types from the capabilities of the printer
	 */
	public List<String> getCustomPaperTypes(){

	IvecSequence sequence = IvecSequenceBuilder.getPrintCapabilitiesSequence(hostAddress);

	// The list stays null when the response is not ready or an IOException is logged and
	// swallowed.
	List<String> paperTypes = null;
	
	try {
		IvecResponse response = run(sequence);
		
		if (response.isReady()){				
			paperTypes = IvecPrinterStatusDecoder.getCustomPaper(response);						
		} 
	}
	catch(IOException e){
		log.error("Unable to retrieve print capabilities: " + e.getMessage());

	}

	return paperTypes;
	}

	/**
	 * Retrieves the TDT media and custom media from the capabilities of the printer
	 */
	public TDTMediaAndCustomMedia getTDTMediaAndCustomMedia(){

		IvecSequence sequence = IvecSequenceBuilder.getPrintCapabilitiesSequence(hostAddress);

		// The media info stays null when the response is not ready or an IOException is logged and
		// swallowed.
		TDTMediaAndCustomMedia mediaInfo = null;

		try {
			IvecResponse response = run(sequence);
	
			if (response.isReady()){				
				mediaInfo = IvecPrinterStatusDecoder.getTDTMediaAndCustomMedia(response);								
			} 
		}
		catch(IOException e){
			log.error("Unable to retrieve print capabilities: " + e.getMessage());
		}
	
		return mediaInfo;
	}
}
