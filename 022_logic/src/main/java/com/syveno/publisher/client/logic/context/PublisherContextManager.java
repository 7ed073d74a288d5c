package com.syveno.publisher.client.logic.context;

import com.syveno.lombok.business.types.User;
import com.syveno.publisher.client.backend.api.BackendFactory;
import com.syveno.publisher.client.backend.api.BackendInterface;
import com.syveno.publisher.client.backend.api.QueueInterface;
import com.syveno.publisher.client.backend.api.ServerInterface;
import com.syveno.publisher.client.data.preferences.UserEmulationPreferences;
import com.syveno.publisher.client.data.preferences.UserPreferences;
import com.syveno.publisher.client.data.preferences.UserPrinterPreferences;
import com.syveno.publisher.client.data.preferences.UserQueuePreferences;
import com.syveno.publisher.client.data.server.AutomaticQueueSelectionRules;
import com.syveno.publisher.client.data.server.HardwareConstraints;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.QueueDescription;
import com.syveno.publisher.client.data.server.ServerCapabilities;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.ServerInformation;
import com.syveno.publisher.client.data.server.SplitRules;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.server.UserSplitRules;
import com.syveno.publisher.client.logic.able.AutoBehaviorManagerFactory;
import com.syveno.publisher.client.logic.accounting.AccountingManagerFactory;
import com.syveno.publisher.client.logic.api.AccountingManager;
import com.syveno.publisher.client.logic.api.AssignmentManager;
import com.syveno.publisher.client.logic.api.AutoBehaviorManager;
import com.syveno.publisher.client.logic.api.CliManager;
import com.syveno.publisher.client.logic.api.ConnectionManager;
import com.syveno.publisher.client.logic.api.ContextManager;
import com.syveno.publisher.client.logic.api.ExtensionManager;
import com.syveno.publisher.client.logic.api.FeatureListManager;
import com.syveno.publisher.client.logic.api.HotFolderManager;
import com.syveno.publisher.client.logic.api.ImageManager;
import com.syveno.publisher.client.logic.api.JobCompositionManager;
import com.syveno.publisher.client.logic.api.LicenseManager;
import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.api.PersistenceManager;
import com.syveno.publisher.client.logic.api.PrintManager;
import com.syveno.publisher.client.logic.api.ProfileManager;
import com.syveno.publisher.client.logic.api.SettingManager;
import com.syveno.publisher.client.logic.api.SpecificationManager;
import com.syveno.publisher.client.logic.api.StatusManager;
import com.syveno.publisher.client.logic.api.StatusMonitor;
import com.syveno.publisher.client.logic.api.TemplateManager;
import com.syveno.publisher.client.logic.backend.BackendManager;
import com.syveno.publisher.client.logic.backend.BackendManagerFactory;
import com.syveno.publisher.client.logic.cli.CliManagerFactory;
import com.syveno.publisher.client.logic.composition.AssignmentManagerFactory;
import com.syveno.publisher.client.logic.composition.JobCompositionManagerFactory;
import com.syveno.publisher.client.logic.extension.ExtensionManagerFactory;
import com.syveno.publisher.client.logic.features.FeatureListManagerFactory;
import com.syveno.publisher.client.logic.hotfolder.HotFolderManagerFactory;
import com.syveno.publisher.client.logic.image.ImageManagerFactory;
import com.syveno.publisher.client.logic.licensing.LicenseManagerFactory;
import com.syveno.publisher.client.logic.login.LoginManagerFactory;
import com.syveno.publisher.client.logic.login.PublisherConnectionManager;
import com.syveno.publisher.client.logic.persistence.PersistenceManagerFactory;
import com.syveno.publisher.client.logic.print.PrintManagerFactory;
import com.syveno.publisher.client.logic.profile.ProfileManagerFactory;
import com.syveno.publisher.client.logic.setting.SettingManagerFactory;
import com.syveno.publisher.client.logic.specification.SpecificationFactory;
import com.syveno.publisher.client.logic.status.PrintersStatusesMonitor;
import com.syveno.publisher.client.logic.status.StatusManagerFactory;
import com.syveno.publisher.client.logic.template.TemplateManagerFactory;
import com.syveno.publisher.client.logic.util.HostNameResolveUtilities;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Client application logic context manager. Instances of this class own the 
 * instances of the main services. <br>
 * It is possible to ask for a ContextManager corresponding to a printer name. 
 * Each instance corresponds to a printer connection.
 **/
public final class PublisherContextManager implements ContextManager {

	/**
	 * Insertion order matters: the "first" context returned by getInstance() is the oldest entry
	 * still present.
	 */
	private static Map<String, ContextManager> instances = new LinkedHashMap<String, ContextManager>();
	private static UserPreferences m_userPreferences = null;
	/** The context the user preferences are loaded through, kept to save them back there. */
	private static ContextManager m_userPreferencesContext = null;

	private String printerId;
	private String printerDisplayName;

	private final BackendManagerHandler backendManagerHandler;
	private final ServerPropertyChangeListener serverListener;

	private final BackendManager m_backendManager;
	private final LoginManager m_loginManager;
	private final FeatureListManager m_featureListManager;
	private final PersistenceManager m_persistenceManager;
	private SpecificationManager m_specificationManager;
	private AutoBehaviorManager m_autoBehaviorManager;
	private AccountingManager m_accountingManager;
	private CliManager m_cliManager;
	private LicenseManager m_licenseManager;
	private StatusManager m_statusManager;
	private SettingManager m_settingManager;
	private ProfileManager m_profileManager;
	private TemplateManager m_templateManager;
	private HotFolderManager m_hotFolderManager;
	private PrintManager m_printManager;
	private ExtensionManager m_extensionManager;
	private ImageManager m_imageManager;
	private JobCompositionManager m_jobCompositionManager;
	private AssignmentManager m_assignmentManager;

	private PublisherContext m_publisherContext;
	private PrintersStatusesMonitor statusMonitor;

	private ServerInformation m_serverInformation;
	/**
	 * One static event source shared by all contexts. Its source is the class object, not an
	 * instance, so listeners tell printers apart only by property name.
	 */
	private final static PropertyChangeSupport changeSupport = new PropertyChangeSupport(PublisherContextManager.class);
	
	private static final String EXTENSION_ERROR = "ExtensionManagerError";
	private final static ConnectionManager connectionManager =  new PublisherConnectionManager();


	/*
	 * Main constructor
	 * 
	 * @param printerName Name of the printer to be used.
	 */
	private PublisherContextManager(String printerName) {

		//  The printer name might be only an empty string
		printerId = printerName;

		backendManagerHandler = new BackendManagerHandler();
		serverListener = new ServerPropertyChangeListener();

		BackendFactory backendFactory = BackendFactory.getInstance();
		BackendInterface backendInterface = backendFactory.createBackend();

		BackendManagerFactory backendManagerFactory = new BackendManagerFactory();
		m_backendManager = backendManagerFactory.create(backendInterface);

		LoginManagerFactory loginManagerFactory = new LoginManagerFactory();
		m_loginManager = loginManagerFactory.create(m_backendManager);

		FeatureListManagerFactory featureListManagerFactory = new FeatureListManagerFactory();
		m_featureListManager = featureListManagerFactory.create();
		
		PersistenceManagerFactory persistenceManagerFactory = new PersistenceManagerFactory();
		m_persistenceManager = persistenceManagerFactory.create(m_backendManager);

		m_publisherContext = null;
		m_serverInformation = null;

		m_accountingManager = null;
		m_licenseManager = null;
		m_statusManager = null;

		m_specificationManager = null;
		m_autoBehaviorManager = null;
		
		m_hotFolderManager = null;

		m_settingManager = null;
		m_profileManager = null;
		m_templateManager = null;
		
		m_cliManager = null;
		
		m_printManager = null;
		m_extensionManager = null;

		m_imageManager = null;
		m_jobCompositionManager = null;
		m_assignmentManager = null;

		// A session that is already active is set up directly here. Later login and logout changes
		// arrive through the handler registered on the next line.
		if (m_backendManager.isLoggedIn()) {
			onLogin();
		}
		
		this.m_backendManager.addPropertyChangeListener(this.backendManagerHandler);

	}


	/*
	 * Secondary constructor
	 * 
	 * @param printerName Name of the printer to be used.
	 * @param backendManager Backend manager
	 * @param loginManager Login manager
	 */
	private PublisherContextManager(String printerName, BackendManager backendManager, LoginManager loginManager) {

		//  The printer name might be only an empty string
		printerId = printerName;

		backendManagerHandler = new BackendManagerHandler();
		serverListener = new ServerPropertyChangeListener();

		// Shares the caller's backend and login managers instead of creating a new backend, so
		// several contexts may observe the same backend manager.
		m_backendManager = backendManager;
		m_loginManager = loginManager;
		FeatureListManagerFactory featureListManagerFactory = new FeatureListManagerFactory();
		m_featureListManager = featureListManagerFactory.create();

		PersistenceManagerFactory persistenceManagerFactory = new PersistenceManagerFactory();
		m_persistenceManager = persistenceManagerFactory.create(m_backendManager);

		m_publisherContext = null;
		m_serverInformation = null;

		m_accountingManager = null;
		m_licenseManager = null;
		m_statusManager = null;

		m_specificationManager = null;
		m_autoBehaviorManager = null;
		
		m_hotFolderManager = null;

		m_settingManager = null;
		m_profileManager = null;
		m_templateManager = null;
		
		m_cliManager = null;
		
		m_printManager = null;
		m_extensionManager = null;

		m_imageManager = null;
		m_jobCompositionManager = null;
		m_assignmentManager = null;

		if (m_backendManager.isLoggedIn()) {
			onLogin();
		}
		this.m_backendManager.addPropertyChangeListener(this.backendManagerHandler);
	}

	/**
	 * Method to return the Auto-Behavior Manager.
	 * 
	 * @return Reference to a instance of the AutoBehaviorManager class
	 */
	@Override
	public AutoBehaviorManager getAutoBehaviorManager() {
		return m_autoBehaviorManager;
	}
	
	/**
	 * Method to return the Printer Driver name.
	 * 
	 * @return Printer driver name
	 */
	@Override
	public String getPrinterDriverName() {
		// Requires a server interface from the backend manager.
		return m_backendManager.getServerInterface().getUsedDriverName();
	}

	/**
	 * Method to return the Accounting Manager.
	 * 
	 * @return Reference to a instance of the AccountingManager class
	 */
	@Override
	public AccountingManager getAccountingManager() {
		return m_accountingManager;
	}
	
	/**
	 * Method to return the CLI Manager.
	 * 
	 * @return Reference to a instance of the CliManager class
	 */
	public CliManager getCliManager() {
		return m_cliManager;
	}

	/**
	 * Method to return the License Manager.
	 * 
	 * @return Reference to a instance of the LicenseManager class
	 */
	@Override
	public LicenseManager getLicenseManager() {
		return m_licenseManager;
	}

	/**
	 * Method to return the Login Manager.
	 * 
	 * @return Reference to a instance of the LoginManager class
	 */
	@Override
	public LoginManager getLoginManager() {
		return m_loginManager;
	}

	/**
	 * Method to return the Persistence Manager.
	 * 
	 * @return Reference to a instance of the PersistenceManager class
	 */
	@Override
	public PersistenceManager getPersistenceManager() {
		return m_persistenceManager;
	}

	/**
	 * Method to return the Status Manager.
	 * 
	 * @return Reference to a instance of the StatusManager class
	 */
	@Override
	public StatusManager getStatusManager() {
		return m_statusManager;
	}
	
	/**
	 * Method to return the Template Manager.
	 * 
	 * @return Reference to a instance of the TemplateManager class
	 */
	@Override
	public TemplateManager getTemplateManager() {
		return m_templateManager;
	}
	
	/**
	 * Method to return the Feature list Manager.
	 * 
	 * @return Reference to a instance of the FeatureListManager class
	 */
	@Override
	public FeatureListManager getFeatureListManager(){
		return m_featureListManager;
	}

	/**
	 * Method to return the Publisher context.
	 * 
	 * @return Reference to a instance of the PublisherContext class
	 */
	@Override
	public PublisherContext getPublisherContext() {
		return m_publisherContext;
	}

	/**
	 * Method to return the Setting Manager.
	 * 
	 * @return Reference to a instance of the SettingManager class
	 */
	@Override
	public SettingManager getSettingManager() {
		return m_settingManager;
	}
	
	/**
	 * Method to return the Profile Manager.
	 * 
	 * @return Reference to a instance of the ProfileManager class
	 */
	@Override
	public ProfileManager getProfileManager() {
		return m_profileManager;
	}

	/**
	 * Method to return the Specification Manager.
	 * 
	 * @return Reference to a instance of the SpecificationManager class
	 */
	@Override
	public SpecificationManager getSpecificationManager() {
		// Returns a new SpecificationFactory on every call, not the instance stored at login.
		return new SpecificationFactory();
	}

	/**
	 * Method to return the HotFolder Manager.
	 * 
	 * @return Reference to a instance of the HotFolderManager class
	 */
	@Override
	public HotFolderManager getHotFolderManager() {
		return m_hotFolderManager;
	}	
	
	/**
	 * Method to return the Print Manager.
	 * 
	 * @return Reference to a instance of the PrintManager class
	 */
	@Override
	public PrintManager getPrintManager() {
		return m_printManager;
	}
	
	/**
	 * Method to return the Extension Manager.
	 * 
	 * @return Reference to a instance of the ExtensionManager class
	 */
	public ExtensionManager getExtensionManager() {
		return m_extensionManager;
	}

	/**
	 * Method to return the Image Manager. Created lazily on first use.
	 * 
	 * @return Reference to a instance of the ImageManager class
	 */
	@Override
	public ImageManager getImageManager() {
		// Double-checked creation: only the first caller builds the manager, and other callers
		// wait on this instance's lock.
		if (m_imageManager == null) {
			synchronized (this) {
				if (m_imageManager == null) {
					ImageManagerFactory imageManagerFactory = new ImageManagerFactory();					
					m_imageManager = imageManagerFactory.create();					
				}
			}
		}
		return m_imageManager;
	}

	/**
	 * Method to return the Job Composition Manager.
	 * 
	 * @return Reference to a instance of the JobCompositionManager class
	 */
	@Override
	public JobCompositionManager getJobCompositionManager() {
		return this.m_jobCompositionManager;
	}

	/**
	 * Method to return the Assignment Manager.
	 * 
	 * @return Reference to a instance of the AssignmentManager class
	 */
	@Override
	public AssignmentManager getAssignmentManager() {
		return this.m_assignmentManager;
	}
	
	/**
	 * Method to return the Server Configuration
	 * 
	 * @return reference to a ServerConfiguration object
	 */
	@Override
	public ServerConfiguration getServerConfiguration() {
		// Precondition: logged in; m_publisherContext is null before login and after logout. The
		// same applies to the other methods that read it.
		return m_publisherContext.getServerConfiguration();
	}
	
	/**
	 * Retrieves the default queue Id
	 * 
	 * @return default Queue Id
	 */
	@Override
	public String getDefaultQueueId(){
		
		SplitRules splitRules = m_publisherContext.getUserSplitRules();
		SubmissionQueue defaultQueue = splitRules.getDefaultQueue();
		return defaultQueue.getName();
	}
	
	/**
	 * Checks whether the server configuration has more than one queue
	 * 
	 * @return true if more than one queue is configured, otherwise false
	 */
	public boolean hasMultiQueue() {
		ServerConfiguration serverConfiguration = m_publisherContext.getServerConfiguration();
		
		String[] queueIds = serverConfiguration.getQueueNames();
		// True only for two or more queue names; zero or one gives false.
		return queueIds.length > 1;
	}
	
	/**
	 * Retrieves a list of queue Ids
	 * 
	 * @return the list of queue Ids
	 */
	public String[] getQueueIds() {
		ServerConfiguration serverConfiguration = m_publisherContext.getServerConfiguration();
		return serverConfiguration.getQueueNames();
	}

	/**
	 * Retrieves a queue Id corresponding to the friendly name given in input
	 * 
	 * @param queueFriendlyName queue friendly name
	 * 
	 * @return the associated queue Id
	 */
	public String lookupQueueIdWithFriendlyName(String queueFriendlyName){
		String queueId = null;
		
		ServerConfiguration serverConfiguration = m_publisherContext.getServerConfiguration();
		SubmissionQueue[] queueList = serverConfiguration.getSubmissionQueues();
		for(SubmissionQueue queue: queueList) {
			String friendlyName = queue.getFriendlyName();
			// The match is exact and case-sensitive. The first queue whose friendly name matches
			// wins, and null is returned when none matches.
			if(friendlyName.equals(queueFriendlyName)) {
				queueId = queue.getName();
				break;
			}
		}
		
		return queueId;
	}

	/**
	 * Method to return the User Split Rules
	 * 
	 * @return reference to a UserSplitRules object
	 */
	@Override
	public UserSplitRules getUserSplitRules() {
		return m_publisherContext.getUserSplitRules();
	}

	/**
	 * Retrieves the static instance of the UserPreferences
	 * 
	 * @return The current instance of the UserPreferences 
	 */
	public static UserPreferences getUserPreferences() {
		//  Provide default "local" user preferences.
		if (m_userPreferences == null) {
			// Loaded once and cached for the whole process. If no context exists yet, this call
			// creates the empty-string placeholder context.
			m_userPreferencesContext = PublisherContextManager.getInstance();
			m_userPreferences = m_userPreferencesContext.getPersistenceManager().loadLocalUserPreferences();
		}
		return m_userPreferences;
	}

	/**
	 * Retrieves the context the user preferences are read from, which stays the same when later
	 * printer contexts replace the placeholder
	 * 
	 * @return The context whose persistence holds the user preferences
	 */
	public static ContextManager getUserPreferencesContext() {
		getUserPreferences();
		return m_userPreferencesContext;
	}

	/**
	 * Retrieves the User printer preferences
	 * 
	 * @return Reference to a UserPrinterPreferences object
	 */
	@Override
	public UserPrinterPreferences getUserPrinterPreferences() {

		UserPrinterPreferences printerPreferences;
		// Before login there is no context, so preferences come from persistence, keyed by printer
		// id and the display name, which is still null before the first login.
		if (m_publisherContext == null) {
			printerPreferences = m_persistenceManager.
					loadUserPrinterPreferences(printerId, printerDisplayName);
		}
		else {
			printerPreferences = m_publisherContext.getPrinterPreferences();			
		}
		return printerPreferences;
	}

	/**
	 * Retrieves the User emulation preferences
	 * 
	 * @return Reference to a UserEmulationPreferences object
	 */
	public UserEmulationPreferences getUserEmulationPreferences() {

		return m_publisherContext.getUserEmulationPreferences();
	}
	
	/**
	 * Retrieves the User queue preferences
	 * 
	 * @param queueId queue Id
	 * 
	 * @return Reference to a UserQueuePreferences object
	 */
	@Override
	public UserQueuePreferences getUserQueuePreferences(String queueId) {

		return m_publisherContext.getUserQueuePreferences(queueId);
	}

	/**
	 * Retrieves Server Information
	 * 
	 * @return Reference to a ServerInformation object
	 */
	@Override
	public ServerInformation getServerInformation() {
		return m_serverInformation;
	}

	/**
	 * Retrieves Local User Preferences
	 * 
	 * @return Reference to a UserPreferences object
	 */
	public UserPreferences getLocalUserPreferences() {

		UserPreferences localUserPreferences;
		synchronized (PublisherContextManager.class) {
			// Reads from persistence on every call, unlike the cached getUserPreferences(), while
			// holding the same class lock used for the instance map.
			localUserPreferences = m_persistenceManager.loadLocalUserPreferences();
		}
		return localUserPreferences;
	}

	/**
	 * Handles successful login.
	 * Builds the server configuration from the server interface and creates 
	 * the managers for the connected printer.
	 */
	private void onLogin() {

		ServerInterface serverInterface = m_backendManager.getServerInterface();

		m_serverInformation = serverInterface.getServerInformation();
		
		ServerConfiguration serverConfiguration = getServerConfiguration(serverInterface);
		// Must be set before createPublisherContext, because the persistence lookup of printer
		// preferences uses the display name. Until the first login it stays null.
		printerDisplayName = HostNameResolveUtilities.getDisplayedDeviceHostName(m_loginManager.getDeviceAddress());
		User user = m_backendManager.getUser();

		createPublisherContext(user, serverConfiguration);

		AccountingManagerFactory accountingManagerFactory = new AccountingManagerFactory();		
		m_accountingManager = accountingManagerFactory.create(m_backendManager);
		
		LicenseManagerFactory licenseManagerFactory = new LicenseManagerFactory();		
		m_licenseManager = licenseManagerFactory.create(m_backendManager);
		
		StatusManagerFactory statusManagerFactory = new	StatusManagerFactory();		
		m_statusManager = statusManagerFactory.create(m_backendManager);

		SpecificationFactory factory = new SpecificationFactory();
		m_specificationManager = (SpecificationManager) factory;
		
		// The specification manager must exist before this step, because the auto-behavior manager
		// is built from it and from the status manager.
		AutoBehaviorManagerFactory ableFactory = new AutoBehaviorManagerFactory(this.printerId);
		m_autoBehaviorManager = ableFactory.create(m_statusManager, m_specificationManager);
		
		HotFolderManagerFactory hotFolderManagerFactory =  new HotFolderManagerFactory();
		m_hotFolderManager = hotFolderManagerFactory.create(m_featureListManager);
		
		SettingManagerFactory settingManagerFactory = new SettingManagerFactory(this.printerId);		
		m_settingManager = settingManagerFactory.create(serverConfiguration);

		// Order of creation follows dependencies: setting manager, then profile manager, then
		// template manager.
		ProfileManagerFactory profileManagerFactory = new ProfileManagerFactory();		
		m_profileManager = profileManagerFactory.create(m_settingManager, this.printerId);
		
		TemplateManagerFactory templateManagerFactory = new TemplateManagerFactory();		
		m_templateManager = templateManagerFactory.create(m_settingManager, m_profileManager, 
				m_persistenceManager, m_featureListManager, serverConfiguration);
		
		CliManagerFactory cliManagerFactory = new CliManagerFactory();		
		m_cliManager = cliManagerFactory.create();
		
		PrintManagerFactory printManagerFactory = new PrintManagerFactory();		
		m_printManager = printManagerFactory.create(m_backendManager, this);
		
		// The assignment manager comes before the job composition manager, which in turn comes
		// before the extension manager, each being passed to the next.
		AssignmentManagerFactory assignmentManagerFactory =  new AssignmentManagerFactory(this.printerId);
		m_assignmentManager = assignmentManagerFactory.create();

		JobCompositionManagerFactory jobCompositionManagerFactory = new JobCompositionManagerFactory();		
		m_jobCompositionManager = jobCompositionManagerFactory.create(m_assignmentManager, 
				this.printerId);
		
		ExtensionManagerFactory extensionManagerFactory = new ExtensionManagerFactory();		
		m_extensionManager = extensionManagerFactory.create(m_jobCompositionManager, this.printerId);
		
		if ( m_extensionManager.isInError() ) {
			// PropertyChangeSupport delivers an event whose old and new values are both null, so
			// this fires even though no value changes.
			changeSupport.firePropertyChange(EXTENSION_ERROR, null, null);
		}
		
		// Registered only after every manager exists, because a server change rebuilds managers
		// and calls into the auto-behavior manager. onLogout removes it again.
		serverInterface.addPropertyChangeListener(this.serverListener);
		
		statusMonitor = new PrintersStatusesMonitor(this.m_loginManager, this.printerId);

	}

	/**
	 * Recreates elements due to configuration changes.
	 * 
	 * @param serverConfiguration	Server configuration
	 */
	public void reCreateFromConfiguration(ServerConfiguration serverConfiguration) {
		
		TemplateManagerFactory templateManagerFactory = new TemplateManagerFactory();
		
		SettingManagerFactory settingManagerFactory = new SettingManagerFactory(this.getPrinterId());
		m_settingManager = settingManagerFactory.create(serverConfiguration);

		// The template manager receives the setting manager just built from this configuration,
		// so swapping these two steps changes which one the templates see.
		m_templateManager = templateManagerFactory.create(m_settingManager, m_profileManager, 
				m_persistenceManager, m_featureListManager, serverConfiguration);			
		
		// Precondition: a login has happened and no logout since, otherwise this field is null.
		this.m_autoBehaviorManager.updateServerConfiguration(serverConfiguration);
		
		// The printer id is appended to the property name because changeSupport is shared by every
		// context, e.g. the class name followed by "printerA". The values true and false differ,
		// so the event is always delivered.
		changeSupport.firePropertyChange(TemplateManagerFactory.class.getName() + this.getPrinterId(), true, false);
		
	}

	/**
	 * Handles logout
	 */
	private void onLogout() {
		
		// The monitor is stopped but the field is kept, so getStatusMonitor() still returns the
		// stopped monitor after logout.
		if ( statusMonitor != null ) statusMonitor.stopMonitoring();
		
		ServerInterface serverInterface = m_backendManager.getServerInterface();
		if ( serverInterface != null ) {
			serverInterface.removePropertyChangeListener(this.serverListener);
		}

		// Everything built in onLogin is cleared except the specification manager, the status
		// monitor and the display name. Getters return null until the next login.
		m_publisherContext = null;
		m_serverInformation = null;

		m_accountingManager = null;
		m_licenseManager = null;
		m_statusManager = null;
		m_autoBehaviorManager = null;
		m_hotFolderManager = null;
		m_settingManager = null;
		m_profileManager = null;
		m_templateManager = null;
		m_cliManager = null;
		m_printManager = null;
		m_extensionManager = null;
		// Clearing this lets getImageManager() build a fresh image manager on its next call.
		m_imageManager = null;
		m_assignmentManager = null;
		m_jobCompositionManager = null;
		
	}

	/**
	 * Extract configuration parameters from a server interface object.
	 * Parameters are stored as a server configuration object.
	 * 
	 * @param serverInterface	Interface to server to be configured.
	 * @return the server configuration
	 */
	private ServerConfiguration getServerConfiguration(ServerInterface serverInterface) {

		ServerCapabilities serverCapabilities = serverInterface.getCapabilities();

		Iterable<QueueInterface> queueInterfaces = serverInterface.getQueues();

		//  Extract automatic queue selection rules
		AutomaticQueueSelectionRules aqsRules = serverInterface.getAutomaticQueueSelectionRules();

		//  Handle submission queues
		List<SubmissionQueue> submissionQueueList = new LinkedList<SubmissionQueue>();

		// Queues keep the order in which the server lists them. With no queues, an empty array is
		// passed on.
		for (QueueInterface queueInterface: queueInterfaces) {

			String queueId = queueInterface.getQueueId();
			QueueDescription queueDescription = queueInterface.getDescription();
			HardwareConstraints hardwareConstraints = queueInterface.getHardwareConstraints();
			QueueCapabilities queueCapabilities = queueInterface.getCapabilities();

			SubmissionQueue queue = new SubmissionQueue(queueId, queueDescription, hardwareConstraints, queueCapabilities);

			submissionQueueList.add(queue);
		}

		SubmissionQueue[] submissionQueues = submissionQueueList.toArray(new SubmissionQueue[0]);

		return new ServerConfiguration(serverCapabilities, submissionQueues, aqsRules);

	}

	/**
	 * Creates a publisher context object from user information.
	 * 
	 * @param user	User object
	 * @param serverConfiguration	server configuration
	 */
	private void createPublisherContext(User user, ServerConfiguration serverConfiguration) {
		UserPrinterPreferences printerPreferences;
		// On a configuration refresh the current context already exists, so its printer
		// preferences are carried over instead of reloaded from persistence.
		if (m_publisherContext != null) {
			printerPreferences = m_publisherContext.getPrinterPreferences();
		} else {
			printerPreferences = m_persistenceManager.loadUserPrinterPreferences(printerId, printerDisplayName);
		}
		// Passes the static field directly, not getUserPreferences(). It is null here until
		// getUserPreferences() has been called once in this process.
		m_publisherContext = new PublisherContext(user, m_userPreferences,
				printerPreferences, serverConfiguration, printerId);
	}

	/** (non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.ContextManager#isConnectedToPlcPrinter()
	 */
	@Override
	public boolean isConnectedToPlcPrinter() {
		// Before login or after logout, the answer is false instead of an exception.
		if ( m_serverInformation == null ) {
			return false;
		}
		final String printerIdLowerCase = m_serverInformation.getPrinterId().
				toLowerCase();
		// The match ignores case, so a printer id such as "XY-PLC-2" matches.
		return printerIdLowerCase.contains("plc");
	} 

	/** (non-Javadoc)
	 * @see com.syveno.publisher.client.logic.api.ContextManager#isConnectedToIPFPrinter()
	 */
	@Override
	public boolean isConnectedToIPFPrinter() {
		// The match is case-sensitive and uses only the default queue's friendly name. This
		// requires a login, like getServerConfiguration().
		return getServerConfiguration().getDefaultSubmissionQueue().
				getFriendlyName().contains("iPF");
	}

	@Override
	public boolean isPrinterShinyIpf() {
		return getServerConfiguration().isShinyIpf();
	}

	/**
	 * Retrieves the printer Id of this context.
	 * 
	 * @return printer Id
	 */
	public String getPrinterId() {
		return this.printerId;
	}

	public String getPrinterDisplayName() {
		return printerDisplayName;
	}

	/**
	 * Handle back end changes
	 *
	 */
	private class BackendManagerHandler implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Every event from the backend manager is read as a login state, so the new value must
			// be a non-null Boolean. True runs onLogin; anything else runs onLogout.
			Boolean isLoggedIn = (Boolean) evt.getNewValue();
			if( isLoggedIn.equals(Boolean.TRUE) ) {
				PublisherContextManager.this.onLogin();
			} else {
				PublisherContextManager.this.onLogout();
			}
		}
	}

	/**
	 * Handle server configuration changes
	 *
	 */
	private class ServerPropertyChangeListener implements PropertyChangeListener {
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Runs on any server property change, whatever its name. Queues are re-read, dependent
			// managers are rebuilt, and then the context is rebuilt while keeping the existing
			// printer preferences.
			ServerInterface serverInterface = PublisherContextManager.this.m_backendManager.getServerInterface();
			User user = PublisherContextManager.this.m_backendManager.getUser();

			ServerConfiguration serverConfiguration = getServerConfiguration(serverInterface);
			
			PublisherContextManager.this.reCreateFromConfiguration(serverConfiguration);

			createPublisherContext(user, serverConfiguration);
		}
	}
	
	/**
	 * Registers a listener for context manager change events.
	 * 
	 * @param listener listener to add
	 */
	public static void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}
	
	/**
	 * Unregisters a listener for context manager change events.
	 * 
	 * @param listener listener to remove
	 */
	public static void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * Retrieves an instance related to the first printer of a list 
	 * in the map or create it if the map is empty
	 * 
	 * @return Instance first printer
	 */
	public static ContextManager getInstance() {

		ContextManager instance = null;

		synchronized(PublisherContextManager.class) {	
			// Only when no context exists is a placeholder created, under the empty-string key.
			// getInstance(String) removes it the first time a named printer is requested.
			if(instances.isEmpty()) {				
				instance = new PublisherContextManager("");
				instances.put("", instance);					
			} 

			// Returns the oldest entry because the map keeps insertion order. This read happens
			// under the class lock used by the other methods that change the map.
			return instances.entrySet().iterator().next().getValue();
		}
	}


	/**
	 * Retrieves an instance related to the printer given in input
	 * 
	 * @param printer printer
	 * 
	 * @return Instance of the related printer
	 */
	public static synchronized ContextManager getInstance(String printer) {
		// A null name always gets the oldest context. An empty name gets it too once any context
		// exists. An empty name on an empty map falls through and creates the placeholder.
		if(printer == null || (printer.isEmpty() && !instances.isEmpty()) ) {
			return instances.entrySet().iterator().next().getValue();
		}
		
		ContextManager instance = null;

		synchronized(PublisherContextManager.class) {	
			// The placeholder is dropped before a named context is added, so it never sits beside
			// named contexts. The dropped instance keeps its backend listener.
			if(instances.containsKey("")) {
				instances.remove("");
			}
			if(instances.get(printer) == null) {				
				instance = new PublisherContextManager(printer);					
				instances.put(printer, instance);
			} else {
				instance = instances.get(printer);
			}
		}

		return instance;
	}

	/**
	 * Remove an instance related to the printer given in input
	 * 
	 * @param printer printer name
	 * 
	 * @return Instance of the related printer
	 */
	public static ContextManager removeInstance(String printer) {
		// Null and empty names are ignored, so the placeholder context can only be dropped by
		// getInstance(String).
		if(printer == null || printer.isEmpty()) {
			return null;
		}
		
		ContextManager instance = null;

		synchronized(PublisherContextManager.class) {	

			if(instances.get(printer) == null) {				
				instance = null;					
			} else {
				instance = instances.remove(printer);
			}
		}

		return instance;
	}

	/**
	 * Retrieves the list of printer names known to the connection manager.
	 * 
	 * @return List of printer names
	 */
	public static List<String> getLoggedInPrinterNames() {
		
		List<String> printerList;
		synchronized(PublisherContextManager.class) {
			
			// The class lock is held while the connection manager is queried.
			printerList = connectionManager.getPrinterList();
		}
		return printerList;
	}


	/*
	 * Retrieves the shared connection manager.
	 */
	public static ConnectionManager getConnectionManager() {
		return connectionManager;
	}
	
	/**
	 * Create instance of the Context Manager
	 * @param loginManager
	 * @param backendManager
	 * @param printerName
	 */
	public static  void createInstance(LoginManager loginManager, BackendManager backendManager, String   printerName) {
		ContextManager instance = null;
		synchronized(PublisherContextManager.class) {	
			instance = new PublisherContextManager(printerName, backendManager, loginManager);
			// Replaces any context already stored under this name. Unlike getInstance(String),
			// this does not remove the empty-string placeholder, and the replaced instance stays
			// registered on its backend manager.
			instances.put(printerName, instance);
		}
	}


	/*
	 * Retrieves the printer status monitor of this context.
	 */
	public StatusMonitor getStatusMonitor() {
		return this.statusMonitor;
	}
	
	public static boolean hasInstance(String printerName){
		// Reads the map without a lock. The empty-string placeholder counts as an instance.
		return instances.containsKey(printerName);
	}
		
}
