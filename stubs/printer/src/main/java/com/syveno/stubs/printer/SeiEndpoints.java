/*
 * Stand-in for the print server that the SEI client (017) talks to (a server that commands printers,
 * not rebuilt; see README): the six service interfaces of 016 as JAX-WS endpoints, answering from
 * PrintServerModel. Login hands out the session id as plain text and no server key, the form the
 * client takes when the server does not encrypt; it checks no client key or signature.
 */
package com.syveno.stubs.printer;

import com.syveno.obis.sei.api.data.locales.Localization;
import com.syveno.obis.sei.api.data.locales.SupportedUnit;
import com.syveno.obis.sei.api.data.submission.Job;
import com.syveno.obis.sei.api.data.tracking.JobEventsInQueue;
import com.syveno.obis.sei.api.faults.NoSuchClientSessionFaultInfo;
import com.syveno.obis.sei.api.faults.NoSuchQueueFaultInfo;
import com.syveno.obis.sei.api.faults.NoSuchSubmissionSessionFaultInfo;
import com.syveno.obis.sei.api.faults.SupportedNoSuchClientSessionReason;
import com.syveno.obis.sei.api.faults.SupportedNoSuchQueueReason;
import com.syveno.obis.sei.api.faults.SupportedNoSuchSubmissionSessionReason;
import com.syveno.obis.sei.api.service.capabilities.GetPrintServerConfigurationRequest;
import com.syveno.obis.sei.api.service.capabilities.GetPrintServerConfigurationResponse;
import com.syveno.obis.sei.api.service.capabilities.GetQueueConfigurationRequest;
import com.syveno.obis.sei.api.service.capabilities.GetQueueConfigurationResponse;
import com.syveno.obis.sei.api.service.capabilities.PopPrintServerConfigurationUpdatesRequest;
import com.syveno.obis.sei.api.service.capabilities.PopPrintServerConfigurationUpdatesResponse;
import com.syveno.obis.sei.api.service.capabilities.PopQueueConfigurationUpdatesRequest;
import com.syveno.obis.sei.api.service.capabilities.PopQueueConfigurationUpdatesResponse;
import com.syveno.obis.sei.api.service.capabilities.PrintCapabilitiesPort;
import com.syveno.obis.sei.api.service.capabilities.StartMonitoringConfigurationsRequest;
import com.syveno.obis.sei.api.service.capabilities.StartMonitoringConfigurationsResponse;
import com.syveno.obis.sei.api.service.capabilities.StopMonitoringConfigurationsRequest;
import com.syveno.obis.sei.api.service.capabilities.StopMonitoringConfigurationsResponse;
import com.syveno.obis.sei.api.service.control.GetSupportedJobCommandsRequest;
import com.syveno.obis.sei.api.service.control.GetSupportedJobCommandsResponse;
import com.syveno.obis.sei.api.service.control.JobControlPort;
import com.syveno.obis.sei.api.service.control.ScheduleJobCommandRequest;
import com.syveno.obis.sei.api.service.control.ScheduleJobCommandResponse;
import com.syveno.obis.sei.api.service.control.SupportedJobCommand;
import com.syveno.obis.sei.api.service.login.GetClientSessionStatusRequest;
import com.syveno.obis.sei.api.service.login.GetClientSessionStatusResponse;
import com.syveno.obis.sei.api.service.login.LoginPort;
import com.syveno.obis.sei.api.service.login.LoginRequest;
import com.syveno.obis.sei.api.service.login.LoginResponse;
import com.syveno.obis.sei.api.service.login.LogoutRequest;
import com.syveno.obis.sei.api.service.login.LogoutResponse;
import com.syveno.obis.sei.api.service.statuses.GetPrintServerStatusRequest;
import com.syveno.obis.sei.api.service.statuses.GetPrintServerStatusResponse;
import com.syveno.obis.sei.api.service.statuses.GetQueueStatusRequest;
import com.syveno.obis.sei.api.service.statuses.GetQueueStatusResponse;
import com.syveno.obis.sei.api.service.statuses.PopPrintServerStatusUpdatesRequest;
import com.syveno.obis.sei.api.service.statuses.PopPrintServerStatusUpdatesResponse;
import com.syveno.obis.sei.api.service.statuses.PopQueueStatusUpdatesRequest;
import com.syveno.obis.sei.api.service.statuses.PopQueueStatusUpdatesResponse;
import com.syveno.obis.sei.api.service.statuses.StartMonitoringStatusesRequest;
import com.syveno.obis.sei.api.service.statuses.StartMonitoringStatusesResponse;
import com.syveno.obis.sei.api.service.statuses.StatusMonitoringPort;
import com.syveno.obis.sei.api.service.statuses.StopMonitoringStatusesRequest;
import com.syveno.obis.sei.api.service.statuses.StopMonitoringStatusesResponse;
import com.syveno.obis.sei.api.service.submission.CloseJobSubmissionRequest;
import com.syveno.obis.sei.api.service.submission.CloseJobSubmissionResponse;
import com.syveno.obis.sei.api.service.submission.JobSubmissionPort;
import com.syveno.obis.sei.api.service.submission.OpenJobSubmissionRequest;
import com.syveno.obis.sei.api.service.submission.OpenJobSubmissionResponse;
import com.syveno.obis.sei.api.service.submission.ReceptionFailureFault;
import com.syveno.obis.sei.api.service.submission.SupportedCloseJobControl;
import com.syveno.obis.sei.api.service.submission.TransferDocumentDataRequest;
import com.syveno.obis.sei.api.service.submission.TransferDocumentDataResponse;
import com.syveno.obis.sei.api.service.tracking.GetJobsInQueueRequest;
import com.syveno.obis.sei.api.service.tracking.GetJobsInQueueResponse;
import com.syveno.obis.sei.api.service.tracking.JobTrackingPort;
import com.syveno.obis.sei.api.service.tracking.PopJobEventsInPrintServerRequest;
import com.syveno.obis.sei.api.service.tracking.PopJobEventsInPrintServerResponse;
import com.syveno.obis.sei.api.service.tracking.PopJobEventsInQueueRequest;
import com.syveno.obis.sei.api.service.tracking.PopJobEventsInQueueResponse;
import com.syveno.obis.sei.api.service.tracking.StartMonitoringJobsRequest;
import com.syveno.obis.sei.api.service.tracking.StartMonitoringJobsResponse;
import com.syveno.obis.sei.api.service.tracking.StopMonitoringJobsRequest;
import com.syveno.obis.sei.api.service.tracking.StopMonitoringJobsResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.jws.WebService;
import javax.xml.ws.soap.MTOM;

final class SeiEndpoints {

	private static final String NAMESPACE = "http://obis.syveno.com/sei/api/service/";

	private SeiEndpoints() {
	}

	static Object[] create(PrintServerModel model) {
		return new Object[] { new Login(model), new Capabilities(model), new Submission(model), new Control(model),
				new Tracking(model), new Statuses(model) };
	}

	private static NoSuchClientSessionFaultInfo noSession() {
		NoSuchClientSessionFaultInfo info = new NoSuchClientSessionFaultInfo();
		info.setReason(SupportedNoSuchClientSessionReason.CLIENT_SESSION_NOT_FOUND.value());
		return info;
	}

	private static NoSuchQueueFaultInfo noQueue() {
		NoSuchQueueFaultInfo info = new NoSuchQueueFaultInfo();
		info.setReason(SupportedNoSuchQueueReason.QUEUE_NOT_FOUND.value());
		return info;
	}

	private static boolean unknownQueue(String queueId) {
		return !PrintServerModel.QUEUE_ID.equals(queueId);
	}

	private static Localization english() {
		Localization localization = new Localization();
		localization.setLanguage("en");
		localization.setCountry("US");
		return localization;
	}

	@WebService(endpointInterface = "com.syveno.obis.sei.api.service.login.LoginPort", targetNamespace = NAMESPACE + "login",
			serviceName = "LoginService", portName = "LoginPort")
	public static class Login implements LoginPort {
		private final PrintServerModel model;

		Login(PrintServerModel model) {
			this.model = model;
		}

		@Override
		public LoginResponse login(LoginRequest request) {
			LoginResponse response = new LoginResponse();
			response.setClientSessionId(model.login(request.getClientName() + " " + request.getClientVersion())
					.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			response.setServerVersion("1.0");
			response.setServerType(PrintServerModel.MODEL);
			response.setClientQueueId(PrintServerModel.QUEUE_ID);
			response.getSupportedLocalization().add(english());
			response.setDefaultLocalization(english());
			response.setDefaultUnit(SupportedUnit.SI.value());
			return response;
		}

		@Override
		public LogoutResponse logout(LogoutRequest request) throws com.syveno.obis.sei.api.service.login.NoSuchClientSessionFault {
			if (model.session(request.getClientSessionId()) == null) {
				throw new com.syveno.obis.sei.api.service.login.NoSuchClientSessionFault("unknown session", noSession());
			}
			model.logout(request.getClientSessionId());
			return new LogoutResponse();
		}

		@Override
		public GetClientSessionStatusResponse getClientSessionStatus(GetClientSessionStatusRequest request)
				throws com.syveno.obis.sei.api.service.login.NoSuchClientSessionFault {
			if (model.session(request.getClientSessionId()) == null) {
				throw new com.syveno.obis.sei.api.service.login.NoSuchClientSessionFault("unknown session", noSession());
			}
			GetClientSessionStatusResponse response = new GetClientSessionStatusResponse();
			// No forced logout is planned: the delay stays negative and no reason is given.
			response.setDelayBeforeLoggedOut(-1);
			return response;
		}
	}

	@WebService(endpointInterface = "com.syveno.obis.sei.api.service.capabilities.PrintCapabilitiesPort",
			targetNamespace = NAMESPACE + "capabilities", serviceName = "PrintCapabilitiesService", portName = "PrintCapabilitiesPort")
	public static class Capabilities implements PrintCapabilitiesPort {
		private final PrintServerModel model;

		Capabilities(PrintServerModel model) {
			this.model = model;
		}

		private PrintServerModel.Session check(byte[] sessionId) throws com.syveno.obis.sei.api.service.capabilities.NoSuchClientSessionFault {
			PrintServerModel.Session session = model.session(sessionId);
			if (session == null) {
				throw new com.syveno.obis.sei.api.service.capabilities.NoSuchClientSessionFault("unknown session", noSession());
			}
			return session;
		}

		@Override
		public GetQueueConfigurationResponse getQueueConfiguration(GetQueueConfigurationRequest request)
				throws com.syveno.obis.sei.api.service.capabilities.NoSuchClientSessionFault,
				com.syveno.obis.sei.api.service.capabilities.NoSuchQueueFault {
			check(request.getClientSessionId());
			if (unknownQueue(request.getQueueId())) {
				throw new com.syveno.obis.sei.api.service.capabilities.NoSuchQueueFault("unknown queue", noQueue());
			}
			GetQueueConfigurationResponse response = new GetQueueConfigurationResponse();
			response.setTopology(model.queueTopology());
			response.setMedia(model.mediaCatalogue());
			response.setCapabilities(model.capabilities());
			response.setDefaults(model.defaults());
			response.setConstraints(model.constraints());
			response.setLicenses(model.licenses());
			response.setPrintResources(model.printResources());
			return response;
		}

		@Override
		public GetPrintServerConfigurationResponse getPrintServerConfiguration(GetPrintServerConfigurationRequest request)
				throws com.syveno.obis.sei.api.service.capabilities.NoSuchClientSessionFault {
			check(request.getClientSessionId());
			GetPrintServerConfigurationResponse response = new GetPrintServerConfigurationResponse();
			response.setTopology(model.topology());
			response.setDefaultQueueId(PrintServerModel.QUEUE_ID);
			response.setMedia(model.mediaCatalogue());
			response.getCapabilities().add(model.capabilities());
			response.getDefaults().add(model.defaults());
			response.getConstraints().add(model.constraints());
			response.setLicenses(model.licenses());
			response.setPrintResources(model.printResources());
			return response;
		}

		@Override
		public StartMonitoringConfigurationsResponse startMonitoringConfigurations(StartMonitoringConfigurationsRequest request)
				throws com.syveno.obis.sei.api.service.capabilities.NoSuchClientSessionFault {
			check(request.getClientSessionId()).configurationsPending = true;
			return new StartMonitoringConfigurationsResponse();
		}

		/**
		 * The configuration never changes: the first pop after the start carries all of it, the
		 * later ones nothing.
		 */
		@Override
		public PopQueueConfigurationUpdatesResponse popQueueConfigurationUpdates(PopQueueConfigurationUpdatesRequest request)
				throws com.syveno.obis.sei.api.service.capabilities.NoSuchClientSessionFault,
				com.syveno.obis.sei.api.service.capabilities.NoSuchQueueFault {
			PrintServerModel.Session session = check(request.getClientSessionId());
			if (unknownQueue(request.getQueueId())) {
				throw new com.syveno.obis.sei.api.service.capabilities.NoSuchQueueFault("unknown queue", noQueue());
			}
			PopQueueConfigurationUpdatesResponse response = new PopQueueConfigurationUpdatesResponse();
			if (session.configurationsPending) {
				session.configurationsPending = false;
				response.setTopology(model.queueTopology());
				response.setMedia(model.mediaCatalogue());
				response.setCapabilities(model.capabilities());
				response.setDefaults(model.defaults());
				response.setConstraints(model.constraints());
				response.setLicenses(model.licenses());
				response.setPrintResources(model.printResources());
			}
			return response;
		}

		@Override
		public PopPrintServerConfigurationUpdatesResponse popPrintServerConfigurationUpdates(PopPrintServerConfigurationUpdatesRequest request)
				throws com.syveno.obis.sei.api.service.capabilities.NoSuchClientSessionFault {
			PrintServerModel.Session session = check(request.getClientSessionId());
			PopPrintServerConfigurationUpdatesResponse response = new PopPrintServerConfigurationUpdatesResponse();
			if (session.configurationsPending) {
				session.configurationsPending = false;
				response.setTopology(model.topology());
				response.setDefaultQueueId(PrintServerModel.QUEUE_ID);
				response.setMedia(model.mediaCatalogue());
				response.getCapabilities().add(model.capabilities());
				response.getDefaults().add(model.defaults());
				response.getConstraints().add(model.constraints());
				response.setLicenses(model.licenses());
				response.setPrintResources(model.printResources());
			}
			return response;
		}

		@Override
		public StopMonitoringConfigurationsResponse stopMonitoringConfigurations(StopMonitoringConfigurationsRequest request)
				throws com.syveno.obis.sei.api.service.capabilities.NoSuchClientSessionFault {
			check(request.getClientSessionId()).configurationsPending = false;
			return new StopMonitoringConfigurationsResponse();
		}
	}

	@MTOM
	@WebService(endpointInterface = "com.syveno.obis.sei.api.service.submission.JobSubmissionPort",
			targetNamespace = NAMESPACE + "submission", serviceName = "JobSubmissionService", portName = "JobSubmissionPort")
	public static class Submission implements JobSubmissionPort {
		private final PrintServerModel model;

		Submission(PrintServerModel model) {
			this.model = model;
		}

		private void check(byte[] sessionId) throws com.syveno.obis.sei.api.service.submission.NoSuchClientSessionFault {
			if (model.session(sessionId) == null) {
				throw new com.syveno.obis.sei.api.service.submission.NoSuchClientSessionFault("unknown session", noSession());
			}
		}

		private PrintServerModel.Submission submission(String id) throws com.syveno.obis.sei.api.service.submission.NoSuchSubmissionSessionFault {
			PrintServerModel.Submission submission = model.submission(id);
			if (submission == null) {
				NoSuchSubmissionSessionFaultInfo info = new NoSuchSubmissionSessionFaultInfo();
				info.setReason(SupportedNoSuchSubmissionSessionReason.SUBMISSION_SESSION_NOT_FOUND.value());
				throw new com.syveno.obis.sei.api.service.submission.NoSuchSubmissionSessionFault("unknown submission", info);
			}
			return submission;
		}

		@Override
		public OpenJobSubmissionResponse openJobSubmission(OpenJobSubmissionRequest request)
				throws com.syveno.obis.sei.api.service.submission.NoSuchClientSessionFault,
				com.syveno.obis.sei.api.service.submission.NoSuchQueueFault {
			check(request.getClientSessionId());
			if (unknownQueue(request.getQueueId())) {
				throw new com.syveno.obis.sei.api.service.submission.NoSuchQueueFault("unknown queue", noQueue());
			}
			Job job = request.getJobSpecification() == null ? null : request.getJobSpecification().getJob();
			OpenJobSubmissionResponse response = new OpenJobSubmissionResponse();
			response.setSubmissionSessionId(model.openSubmission(job == null ? "" : job.getJobName(), job == null ? "" : job.getOwnerName()));
			return response;
		}

		/**
		 * The segments are read and counted; the data is not kept, no device prints it.
		 */
		@Override
		public TransferDocumentDataResponse transferDocumentData(TransferDocumentDataRequest request)
				throws com.syveno.obis.sei.api.service.submission.NoSuchClientSessionFault,
				com.syveno.obis.sei.api.service.submission.NoSuchSubmissionSessionFault, ReceptionFailureFault {
			check(request.getClientSessionId());
			PrintServerModel.Submission submission = submission(request.getSubmissionSessionId());
			int count = 0;
			if (request.getDataSegment() != null) {
				try (InputStream in = request.getDataSegment().getInputStream()) {
					byte[] buffer = new byte[65536];
					for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
						count += read;
					}
				} catch (IOException e) {
					throw new ReceptionFailureFault(e.getMessage(), new com.syveno.obis.sei.api.faults.ReceptionFailureFaultInfo());
				}
			}
			synchronized (submission) {
				submission.documentBytes.merge(request.getDocumentId(), count, Integer::sum);
			}
			TransferDocumentDataResponse response = new TransferDocumentDataResponse();
			response.setDocumentId(request.getDocumentId());
			return response;
		}

		@Override
		public CloseJobSubmissionResponse closeJobSubmission(CloseJobSubmissionRequest request)
				throws com.syveno.obis.sei.api.service.submission.NoSuchClientSessionFault,
				com.syveno.obis.sei.api.service.submission.NoSuchSubmissionSessionFault {
			check(request.getClientSessionId());
			submission(request.getSubmissionSessionId());
			PrintServerModel.Job job = model.closeSubmission(request.getSubmissionSessionId(),
					SupportedCloseJobControl.COMMIT_JOB.value().equals(request.getCloseJobControl()));
			CloseJobSubmissionResponse response = new CloseJobSubmissionResponse();
			if (job != null) {
				response.setJobId(job.id);
				response.setQueuedJobId(job.id);
			}
			return response;
		}
	}

	@WebService(endpointInterface = "com.syveno.obis.sei.api.service.control.JobControlPort",
			targetNamespace = NAMESPACE + "control", serviceName = "JobControlService", portName = "JobControlPort")
	public static class Control implements JobControlPort {
		private final PrintServerModel model;

		Control(PrintServerModel model) {
			this.model = model;
		}

		private void check(byte[] sessionId) throws com.syveno.obis.sei.api.service.control.NoSuchClientSessionFault {
			if (model.session(sessionId) == null) {
				throw new com.syveno.obis.sei.api.service.control.NoSuchClientSessionFault("unknown session", noSession());
			}
		}

		@Override
		public GetSupportedJobCommandsResponse getSupportedJobCommands(GetSupportedJobCommandsRequest request)
				throws com.syveno.obis.sei.api.service.control.NoSuchClientSessionFault {
			check(request.getClientSessionId());
			GetSupportedJobCommandsResponse response = new GetSupportedJobCommandsResponse();
			response.getJobCommand().add(SupportedJobCommand.CANCEL_QUEUED_JOB.value());
			return response;
		}

		@Override
		public ScheduleJobCommandResponse scheduleJobCommand(ScheduleJobCommandRequest request)
				throws com.syveno.obis.sei.api.service.control.NoSuchClientSessionFault,
				com.syveno.obis.sei.api.service.control.NoSuchJobCommandFault {
			check(request.getClientSessionId());
			if (!SupportedJobCommand.CANCEL_QUEUED_JOB.value().equals(request.getJobCommand())) {
				throw new com.syveno.obis.sei.api.service.control.NoSuchJobCommandFault("unsupported command " + request.getJobCommand(),
						new com.syveno.obis.sei.api.faults.NoSuchJobCommandFaultInfo());
			}
			for (String jobId : request.getJobId()) {
				model.cancel(jobId);
			}
			return new ScheduleJobCommandResponse();
		}
	}

	@WebService(endpointInterface = "com.syveno.obis.sei.api.service.tracking.JobTrackingPort",
			targetNamespace = NAMESPACE + "tracking", serviceName = "JobTrackingService", portName = "JobTrackingPort")
	public static class Tracking implements JobTrackingPort {
		private final PrintServerModel model;

		Tracking(PrintServerModel model) {
			this.model = model;
		}

		private PrintServerModel.Session check(byte[] sessionId) throws com.syveno.obis.sei.api.service.tracking.NoSuchClientSessionFault {
			PrintServerModel.Session session = model.session(sessionId);
			if (session == null) {
				throw new com.syveno.obis.sei.api.service.tracking.NoSuchClientSessionFault("unknown session", noSession());
			}
			return session;
		}

		@Override
		public PopJobEventsInPrintServerResponse popJobEventsInPrintServer(PopJobEventsInPrintServerRequest request)
				throws com.syveno.obis.sei.api.service.tracking.NoSuchClientSessionFault {
			JobEventsInQueue events = model.popJobEvents(check(request.getClientSessionId()));
			PopJobEventsInPrintServerResponse response = new PopJobEventsInPrintServerResponse();
			if (!events.getJobEvent().isEmpty()) {
				response.getJobEventsInQueue().add(events);
			}
			return response;
		}

		@Override
		public PopJobEventsInQueueResponse popJobEventsInQueue(PopJobEventsInQueueRequest request)
				throws com.syveno.obis.sei.api.service.tracking.NoSuchClientSessionFault,
				com.syveno.obis.sei.api.service.tracking.NoSuchQueueFault {
			PrintServerModel.Session session = check(request.getClientSessionId());
			if (unknownQueue(request.getQueueId())) {
				throw new com.syveno.obis.sei.api.service.tracking.NoSuchQueueFault("unknown queue", noQueue());
			}
			PopJobEventsInQueueResponse response = new PopJobEventsInQueueResponse();
			response.setJobEventsInQueue(model.popJobEvents(session));
			return response;
		}

		@Override
		public GetJobsInQueueResponse getJobsInQueue(GetJobsInQueueRequest request)
				throws com.syveno.obis.sei.api.service.tracking.NoSuchClientSessionFault,
				com.syveno.obis.sei.api.service.tracking.NoSuchQueueFault {
			check(request.getClientSessionId());
			if (unknownQueue(request.getQueueId())) {
				throw new com.syveno.obis.sei.api.service.tracking.NoSuchQueueFault("unknown queue", noQueue());
			}
			List<PrintServerModel.Job> jobs = model.jobs();
			GetJobsInQueueResponse response = new GetJobsInQueueResponse();
			response.setJobCountInQueue(jobs.size());
			int from = Math.max(0, request.getFromIndex());
			int to = Math.min(jobs.size(), from + Math.max(0, request.getJobCount()));
			for (PrintServerModel.Job job : jobs.subList(Math.min(from, to), to)) {
				response.getJobDescription().add(PrintServerModel.description(job));
				response.getJobStatus().add(PrintServerModel.status(job));
			}
			return response;
		}

		@Override
		public StartMonitoringJobsResponse startMonitoringJobs(StartMonitoringJobsRequest request)
				throws com.syveno.obis.sei.api.service.tracking.NoSuchClientSessionFault {
			model.startMonitoringJobs(check(request.getClientSessionId()));
			return new StartMonitoringJobsResponse();
		}

		@Override
		public StopMonitoringJobsResponse stopMonitoringJobs(StopMonitoringJobsRequest request)
				throws com.syveno.obis.sei.api.service.tracking.NoSuchClientSessionFault {
			check(request.getClientSessionId()).monitorsJobs = false;
			return new StopMonitoringJobsResponse();
		}
	}

	@WebService(endpointInterface = "com.syveno.obis.sei.api.service.statuses.StatusMonitoringPort",
			targetNamespace = NAMESPACE + "statuses", serviceName = "StatusMonitoringService", portName = "StatusMonitoringPort")
	public static class Statuses implements StatusMonitoringPort {
		private final PrintServerModel model;

		Statuses(PrintServerModel model) {
			this.model = model;
		}

		private void check(byte[] sessionId) throws com.syveno.obis.sei.api.service.statuses.NoSuchClientSessionFault {
			if (model.session(sessionId) == null) {
				throw new com.syveno.obis.sei.api.service.statuses.NoSuchClientSessionFault("unknown session", noSession());
			}
		}

		private void checkQueue(String queueId) throws com.syveno.obis.sei.api.service.statuses.NoSuchQueueFault {
			if (unknownQueue(queueId)) {
				throw new com.syveno.obis.sei.api.service.statuses.NoSuchQueueFault("unknown queue", noQueue());
			}
		}

		/** Statuses change with the jobs: every pop carries the whole current status. */
		@Override
		public PopQueueStatusUpdatesResponse popQueueStatusUpdates(PopQueueStatusUpdatesRequest request)
				throws com.syveno.obis.sei.api.service.statuses.NoSuchClientSessionFault,
				com.syveno.obis.sei.api.service.statuses.NoSuchQueueFault {
			check(request.getClientSessionId());
			checkQueue(request.getQueueId());
			PopQueueStatusUpdatesResponse response = new PopQueueStatusUpdatesResponse();
			response.setQueueStatus(model.queueStatus());
			response.getPrinterStatus().add(model.printerStatus());
			response.setMediaStatus(model.mediaStatus());
			response.setLinkStatus(model.linkStatus());
			response.setPrintResources(model.printResources());
			return response;
		}

		@Override
		public GetQueueStatusResponse getQueueStatus(GetQueueStatusRequest request)
				throws com.syveno.obis.sei.api.service.statuses.NoSuchClientSessionFault,
				com.syveno.obis.sei.api.service.statuses.NoSuchQueueFault {
			check(request.getClientSessionId());
			checkQueue(request.getQueueId());
			GetQueueStatusResponse response = new GetQueueStatusResponse();
			response.setQueueStatus(model.queueStatus());
			response.getPrinterStatus().add(model.printerStatus());
			response.setMediaStatus(model.mediaStatus());
			response.setLinkStatus(model.linkStatus());
			response.setPrintResources(model.printResources());
			return response;
		}

		@Override
		public GetPrintServerStatusResponse getPrintServerStatus(GetPrintServerStatusRequest request)
				throws com.syveno.obis.sei.api.service.statuses.NoSuchClientSessionFault {
			check(request.getClientSessionId());
			GetPrintServerStatusResponse response = new GetPrintServerStatusResponse();
			response.setPrintServerStatus(model.printServerStatus());
			response.getQueueStatus().add(model.queueStatus());
			response.getPrinterStatus().add(model.printerStatus());
			response.getMediaStatus().add(model.mediaStatus());
			response.getLinkStatus().add(model.linkStatus());
			response.setPrintResources(model.printResources());
			return response;
		}

		@Override
		public StartMonitoringStatusesResponse startMonitoringStatuses(StartMonitoringStatusesRequest request)
				throws com.syveno.obis.sei.api.service.statuses.NoSuchClientSessionFault {
			check(request.getClientSessionId());
			return new StartMonitoringStatusesResponse();
		}

		@Override
		public StopMonitoringStatusesResponse stopMonitoringStatuses(StopMonitoringStatusesRequest request)
				throws com.syveno.obis.sei.api.service.statuses.NoSuchClientSessionFault {
			check(request.getClientSessionId());
			return new StopMonitoringStatusesResponse();
		}

		@Override
		public PopPrintServerStatusUpdatesResponse popPrintServerStatusUpdates(PopPrintServerStatusUpdatesRequest request)
				throws com.syveno.obis.sei.api.service.statuses.NoSuchClientSessionFault {
			check(request.getClientSessionId());
			PopPrintServerStatusUpdatesResponse response = new PopPrintServerStatusUpdatesResponse();
			response.setPrintServerStatus(model.printServerStatus());
			response.getQueueStatus().add(model.queueStatus());
			response.getPrinterStatus().add(model.printerStatus());
			response.getMediaStatus().add(model.mediaStatus());
			response.getLinkStatus().add(model.linkStatus());
			response.setPrintResources(model.printResources());
			return response;
		}
	}
}
