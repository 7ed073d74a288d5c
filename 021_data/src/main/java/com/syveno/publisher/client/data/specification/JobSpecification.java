package com.syveno.publisher.client.data.specification;

import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.lombok.business.settings.SettingPool;
import com.syveno.publisher.client.data.server.PublisherContext;
import com.syveno.publisher.client.data.server.QueueCapabilities;
import com.syveno.publisher.client.data.server.ServerConfiguration;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.BasicAccountingOption;
import com.syveno.publisher.client.data.setting.definition.DocBox;
import com.syveno.publisher.client.data.setting.definition.DocBoxMode;
import com.syveno.publisher.client.data.setting.definition.IPFTXAccountingOption;
import com.syveno.publisher.client.data.setting.definition.ReverseOrder;
import com.syveno.publisher.client.data.settings.BannerMode;
import com.syveno.publisher.client.data.settings.BannerSettings;
import com.syveno.publisher.client.data.settings.proxima.JobSettings;

import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * Specification of job settings: copies, collation, banners, basic accounting, iPF TX accounting, job password.
 *
 */
public class JobSpecification
    {
    /**
     * Specification property name.
     * 
     * Change this property for any change in the spec modifications.
     */
    public static final String SPECIFICATION_CONTENT = "SpecificationContent";

    /**
     * Key under which the copy count is identified; the value itself is kept in jobSettings
     * through setCopyCount and getCopyCount.
     */
    public static final String JOB_COPIES = "ID_JobCopies";

    /** Collate option for basic job tickets */
    public static final String JOB_COLLATE = "ID_JobCollate";
    public static final String JOB_COLLATE_ON = "ID_JobCollate_SortBySet";
    public static final String JOB_COLLATE_OFF = "ID_JobCollate_SortByDoc";

    /** job settings per queue */
    private Map<String, JobSettings> queueToJobSettings;

    /* A temporary job settings used to save result in preferences */
    private transient JobSettings jobSettings;

    /**
     * selected banner mode for the submission
     */
    private boolean bannerPrinted;
    /**
     * <code>true</code> if sort banner mode is by job, <br/>
     * <code>false</code> otherwise.
     */
    private boolean bannerSortedByJob;
    /**
     * Replaced as a whole by setBannerSettings; the copy constructor clones it rather than sharing
     * it.
     */
    private BannerSettings bannerSettings;

    /** UI doc box settings */
    private DocBox docBox;
    private DocBoxMode docBoxMode;

    /** UI reverse order setting */
    private ReverseOrder reverseOrder;

    /** UI basic accounting setting */
    private BasicAccountingOption basicAccountingOption;
    /**
     * The accounting and password fields below live only on this object; saveSettings and
     * loadSettings go through jobSettings alone and do not read or write them.
     */
    private boolean enableBasicAccounting;
    private String accountId;
    private String userId;

    private IPFTXAccountingOption iPFTXAccountingOption;
    private boolean enableIPFTXAccounting;
    private String iPFTXAccountId;
    private String iPFTXDepartment;
    private String iPFTXProjectNumber;

    /**
     * Read from jobSettings when the object is built and again in the copy constructor, so a value
     * given to setJobPasswordCapability is not carried into a copy.
     */
    private String jobPasswordCapability;
    private String jobPassword;
    private boolean enableJobPassword;

    /**
     * Change support to notify internal changes to its observers.
     * 
     * @see #SPECIFICATION_CONTENT event name.
     */
    private transient PropertyChangeSupport changeSupport;

    /**
     * Creates a job specification for the submission queues available on the server.
     * 
     * @param context
     *            the publisher data context.
     * @return the newly create job spec.
     */
    public final static JobSpecification createSpecification(PublisherContext context)
        {
        ServerConfiguration configuration = context.getServerConfiguration();
        SubmissionQueue[] submissionQueues = configuration.getSubmissionQueues();

        JobSpecification jobSpec = createSpecification(submissionQueues);
        return (jobSpec);
        }

    /**
     * Creates a job specification for the specified submission queues.
     * 
     * @param submissionQueues
     *            the queues to be considered for spec definition.
     * @return the newly create job spec.
     */
    public final static JobSpecification createSpecification(SubmissionQueue[] submissionQueues)
        {
        JobSpecification jobSpecification = new JobSpecification(submissionQueues);
        return (jobSpecification);
        }

    /**
     * Clone the reference job specification.
     * 
     * @param jobSpecification
     *            the specification to copy.
     * @return the newly create copied job spec.
     */
    public final static JobSpecification createCopy(JobSpecification jobSpecification)
        {
        JobSpecification copy = new JobSpecification(jobSpecification);
        return (copy);
        }

    /**
     * Creates a job specification for the specified submission queues.
     * 
     * @param submissionQueues
     *            the queues to be considered for spec definition.
     */
    protected JobSpecification(SubmissionQueue[] submissionQueues)
        {
        // One JobSettings per queue name; a name seen twice keeps only the settings of its last
        // queue.
        queueToJobSettings = new HashMap<>(10);

        // Banner mode None is exported after the queues are read, to the settings finally in use;
        // with at least one queue these are that queue's settings, and with an empty array these
        // system settings stay in use.
        jobSettings = JobSettings.createSystemJobSettings();
        JobSettings queueJobSettings = jobSettings;

        /* Create the job settings of each queue */

        for (int i = 0; i < submissionQueues.length; i++)
            {
            SubmissionQueue submissionQueue = submissionQueues[i];

            String queueName = submissionQueue.getName();

            QueueCapabilities queueCapabilities = submissionQueue.getQueueCapabilities();

            // A separate object from the one assigned to jobSettings further down: banner changes
            // go to these map entries, while copies and collation go to jobSettings.
            queueJobSettings = JobSettings.createJobSettings(queueCapabilities);

            queueToJobSettings.put(queueName, queueJobSettings);

            bannerPrinted = false;
            }

        /* Get the banner sort option , we must apply it to the misc job spec */
        bannerSortedByJob = retrieveSortBannerOption(queueToJobSettings);

        bannerSettings = new BannerSettings();

        /* Only a single submission queue is expected */
        assert submissionQueues.length == 1;
        for (SubmissionQueue submissionQueue : submissionQueues)
            {
            QueueCapabilities queueCapabilities = submissionQueue.getQueueCapabilities();

            docBox = queueCapabilities.createSetting(DocBox.class);
            docBoxMode = queueCapabilities.createSetting(DocBoxMode.class);
            reverseOrder = queueCapabilities.createSetting(ReverseOrder.class);
            basicAccountingOption = queueCapabilities.createSetting(BasicAccountingOption.class);
            iPFTXAccountingOption = queueCapabilities.createSetting(IPFTXAccountingOption.class);
            jobSettings = JobSettings.createJobSettings(queueCapabilities);
            }
        jobSettings.exportBannerMode("ID_BannerMode_None");

        enableBasicAccounting = false;
        accountId = null;
        userId = null;
        enableIPFTXAccounting = false;
        iPFTXAccountId = null;
        iPFTXDepartment = null;
        iPFTXProjectNumber = null;
        // Taken after the loop, so it comes from the last queue's settings, or from the system
        // settings if there are no queues.
        jobPasswordCapability = jobSettings.getJobPasswordCapability();

        // Created last; being transient, it has no listeners after deserialization and would be
        // null there.
        changeSupport = new PropertyChangeSupport(this);
        }

    /**
     * Clone the reference job specification.
     * 
     * @param jobSpecification
     *            the specification to copy.
     */
    protected JobSpecification(JobSpecification jobSpecification)
        {
        // The map and its JobSettings values are copied, so setBannerPrinted on either object
        // changes only its own queue banner modes.
        queueToJobSettings = new HashMap<>(jobSpecification.queueToJobSettings.size());
        for (Map.Entry<String, JobSettings> entry : jobSpecification.queueToJobSettings.entrySet())
            {
            queueToJobSettings.put(entry.getKey(), JobSettings.createCopy(entry.getValue()));
            }

        // Like the map values, the working settings are copied, so copy count and collation stay
        // independent.
        jobSettings = JobSettings.createCopy(jobSpecification.jobSettings);

        bannerPrinted = jobSpecification.bannerPrinted;
        bannerSortedByJob = jobSpecification.bannerSortedByJob;

        // Listeners of the source are not carried over.
        changeSupport = new PropertyChangeSupport(this);

        // The source must hold non-null banner settings.
        bannerSettings = jobSpecification.getBannerSettings().clone();

        // These setting objects are shared by reference with the source.
        docBox = jobSpecification.docBox;
        docBoxMode = jobSpecification.docBoxMode;
        reverseOrder = jobSpecification.reverseOrder;
        basicAccountingOption = jobSpecification.basicAccountingOption;
        enableBasicAccounting = jobSpecification.enableBasicAccounting;
        accountId = jobSpecification.accountId;
        userId = jobSpecification.userId;
        iPFTXAccountingOption = jobSpecification.iPFTXAccountingOption;
        enableIPFTXAccounting = jobSpecification.enableIPFTXAccounting;
        iPFTXAccountId = jobSpecification.iPFTXAccountId;
        iPFTXDepartment = jobSpecification.iPFTXDepartment;
        iPFTXProjectNumber = jobSpecification.iPFTXProjectNumber;
        // Re-read from the copied settings rather than taken from the source field.
        jobPasswordCapability = jobSettings.getJobPasswordCapability();
        enableJobPassword = jobSpecification.isEnableJobPassword();
        jobPassword = jobSpecification.jobPassword;
        }

    /**
     * @return the min/max copy count range authorized for the current queue.
     */
    public NumericValueRange getCopyCountRange()
        {
        return jobSettings.importCopyCountRange();
        }

    public BannerSettings getBannerSettings()
        {
        return bannerSettings;
        }

    public void setBannerSettings(BannerSettings bs)
        {
        bannerSettings = bs;
        }

    public void setCopyCount(int copyCount)
        {
        // Not checked here against getCopyCountRange.
        jobSettings.exportCopyCount(copyCount);
        }

    public int getCopyCount()
        {
        return jobSettings.importCopyCount();
        }

    public void setCollate(boolean collateCopies)
        {
        jobSettings.exportCollateCopies(collateCopies);
        }

    public boolean getCollate()
        {
        return jobSettings.importCollateCopies();
        }

    /**
     * Retrieve the banner sort option specified for reference queue.
     * 
     * @param queueToJobSettings
     * @return <code>true</code> if sort option is by job.<br/>
     *         <code>false</code> otherwise.
     */
    protected final static boolean retrieveSortBannerOption(Map<String, JobSettings> queueToJobSettings)
        {
        // Returns true (by job) when the map is empty or no queue is in by-set mode; stops at the
        // first queue found by set, so HashMap order does not change the result.
        boolean bannerSortedBySet = false;

        Iterator<String> queueNames = queueToJobSettings.keySet().iterator();
        while (queueNames.hasNext() && bannerSortedBySet == false)
            {
            String queueName = queueNames.next();
            JobSettings jobSettings = queueToJobSettings.get(queueName);
            BannerMode[] bannerModeRange = jobSettings.importAvailableBannerModeRange();
            for (int i = 0; i < bannerModeRange.length && bannerSortedBySet == false; i++)
                {
                // Each pass compares the same current mode, so a queue counts only when its
                // available range is non-empty.
                bannerSortedBySet = jobSettings.importBannerMode().equals("ID_BannerMode_BySet");
                }
            }

        /* We return inverse option, true is for sort by job */
        return (!bannerSortedBySet);
        }

    /**
     * saves current job settings in external config.
     * 
     * @param target
     *            persistent storage for job options.
     */
    public void saveSettings(SettingPool target)
        {
        jobSettings.saveSettings(target);
        }

    /**
     * Load a SettingPool and update PropertyChangeSupport.
     * 
     * @param settings
     *            the setting pool to load.
     */
    public void loadSettings(SettingPool settings)
        {
        jobSettings.loadSettings(settings);

        /* Always notify observers that the content was reloaded */
        changeSupport.firePropertyChange(SPECIFICATION_CONTENT, false, true);
        }

    /**
     * Check if banner option is user defined for the current job settings.
     * 
     * @param queueName
     *            the reference queue name to check.
     * @return <code>true</code> if the banner option is user defined <br/>
     *         <code>false</code> otherwise. <br/>
     *         notes : we return <code>false<code> if only one option is available.
     */
    public boolean isBannerUserDefined(String queueName)
        {
        // queueName must be a key of the map, as from getQueueNames; an unknown name gives a null
        // settings object.
        boolean userDefined = false;

        JobSettings jobSettings = queueToJobSettings.get(queueName);
        BannerMode[] bannerModeRange = jobSettings.importAvailableBannerModeRange();

        // Needs a choice and at least one mode 0; modes [0, 2] give true, [1, 2] or a single [0]
        // give false.
        if (bannerModeRange.length > 1)
            {
            /* We must check that no banner option is mandatory */
            for (int i = 0; i < bannerModeRange.length && userDefined == false; i++)
                {
                int bannerMode = bannerModeRange[i].getBannerMode();
                userDefined = bannerMode == 0;
                }
            }
        return userDefined;
        }

    /**
     * Check if banner option is enforced for the current job settings.
     * 
     * @param queueName
     *            the reference queue name to check.
     * @return <code>true</code> if the banner option is enforced <br/>
     *         <code>false</code> otherwise. <br/>
     */
    public boolean isBannerMandatory(String queueName)
        {
        JobSettings jobSettings = queueToJobSettings.get(queueName);
        BannerMode[] bannerModeRange = jobSettings.importAvailableBannerModeRange();

        boolean mandatory;
        // True only when every available mode is non-zero; [1, 2] gives true, [0, 1] and an empty
        // range give false.
        if (bannerModeRange.length > 0)
            {
            /* We must check that no banner option is mandatory */
            mandatory = true;
            for (int i = 0; i < bannerModeRange.length && mandatory == true; i++)
                {
                int bannerMode = bannerModeRange[i].getBannerMode();
                mandatory = bannerMode != 0;
                }
            }
        else
            mandatory = false;

        return mandatory;
        }

    /**
     * Check if banner none option is enforced for the current job settings.
     * 
     * @param queueName
     *            the reference queue name to check.
     * @return <code>true</code> is the banner setting is none (no choice available).<br/>
     *         <code>false</code> otherwise. <br/>
     */
    public boolean isBannerNever(String queueName)
        {
        boolean never = false;

        JobSettings jobSettings = queueToJobSettings.get(queueName);
        BannerMode[] bannerModeRange = jobSettings.importAvailableBannerModeRange();

        /* none value is indicated by no available options */
        if (bannerModeRange.length == 0)
            {
            /* none value */
            never = true;
            }
        else if (bannerModeRange.length == 1)
            {
            /* check banner option */
            never = jobSettings.importBannerMode().equals("ID_BannerMode_None");
            }

        return never;
        }

    /**
     * Check if banner should be printed for the current job settings.
     * 
     * @param queueName
     *            the reference queue name to check.
     * @return <code>true</code> if the banner mode of the queue is not none <br/>
     *         <code>false</code> otherwise. <br/>
     */
    public boolean isBannerPrinted(String queueName)
        {
        JobSettings jobSettings = queueToJobSettings.get(queueName);
        String bannerMode = jobSettings.importBannerMode();
        // Any mode but None, by-job, by-set or otherwise, counts as printed.
        return !bannerMode.equals("ID_BannerMode_None");
        }

    /**
     * @return <code>true</code> if sort banner mode is by job, <br/>
     *         <code>false</code> otherwise.
     */
    public boolean isBannerSortedByJob()
        {
        return bannerSortedByJob;
        }

    /**
     * This setter enable/disable the reference job banner.
     * <ul>
     * <li><code>printed</code> == <code>true</code> means banner mode by job or by set, following the sort option ;</li>
     * <li><code>printed</code> == <code>false</code> means banner mode none.</li>
     * </ul>
     * The mode is applied only to the queues where the banner option is user defined.
     * 
     * @param printed
     *            <code>true</code> if a banner is expected.
     */
    public void setBannerPrinted(boolean printed)
        {
        // Recorded even when no queue below is user defined.
        bannerPrinted = printed;

        String bannerMode;
        if (printed)
            {
            /* We enable the banner by job, but the mode is the sort option */
            bannerMode = bannerSortedByJob ? "ID_BannerMode_ByJob" : "ID_BannerMode_BySet";
            }
        else
            {
            /* In this case we do not allow banners */
            bannerMode = "ID_BannerMode_None";
            }

        /* save modifications in temporary doc settings */
        this.jobSettings.exportBannerMode(bannerMode);

        /* Apply the modification to all the queue settings but not for mandatory ones */
        Iterator<String> queueNames = queueToJobSettings.keySet().iterator();
        while (queueNames.hasNext())
            {
            String queueName = queueNames.next();
            // Queues with a single mode or with only non-zero modes keep their current banner
            // mode.
            if (isBannerUserDefined(queueName))
                {
                // Local variable; the field was updated above.
                JobSettings jobSettings = queueToJobSettings.get(queueName);
                jobSettings.exportBannerMode(bannerMode);
                }
            }
        }

    /**
     * @return <code>true</code> if banner is logically printed.<br/>
     *         <code>false</code> otherwise.
     */
    public boolean isBannerPrinted()
        {
        return bannerPrinted;
        }

    public String[] getQueueNames()
        {
        // Order follows the HashMap and is not stable.
        String[] queueNames = new String[queueToJobSettings.size()];
        return (queueToJobSettings.keySet().toArray(queueNames));
        }

    public void setDocBox(DocBox docBox)
        {
        this.docBox = docBox;
        }

    public DocBox getDocBox()
        {
        return docBox;
        }

    public void setDocBoxMode(DocBoxMode docBoxMode)
        {
        this.docBoxMode = docBoxMode;
        }

    public DocBoxMode getDocBoxMode()
        {
        return docBoxMode;
        }

    public ReverseOrder getReverseOrder()
        {
        return reverseOrder;
        }

    public void setReverseOrder(ReverseOrder reverseOrder)
        {
        this.reverseOrder = reverseOrder;
        }

    public BasicAccountingOption getBasicAccountingOption()
        {
        // The assert holds only when assertions are enabled; with no queues this field is null.
        assert (basicAccountingOption != null);
        return basicAccountingOption;
        }

    public boolean isBasicAccountingPresent()
        {
        assert (basicAccountingOption != null);
        // Only Present counts here, while iPF TX accounting also accepts Enabled.
        return basicAccountingOption.equals(BasicAccountingOption.Value.Present);
        }

    public boolean isBasicAccountingEnabled()
        {
        return enableBasicAccounting;
        }

    public void setEnableBasicAccounting(boolean enableBasicAccounting)
        {
        this.enableBasicAccounting = enableBasicAccounting;
        }

    public String getAccountId()
        {
        return accountId;
        }

    public void setAccountId(String accountId)
        {
        this.accountId = accountId;
        }

    public String getUserId()
        {
        return userId;
        }

    public void setUserId(String userId)
        {
        this.userId = userId;
        }

    public IPFTXAccountingOption getIPFTXAccountingOption()
        {
        assert (iPFTXAccountingOption != null);
        return iPFTXAccountingOption;
        }

    public boolean isIPFTXAccountingOptionPresent()
        {
        assert (iPFTXAccountingOption != null);
        // Present or Enabled means the queue offers the option; the user's choice is kept
        // separately in enableIPFTXAccounting.
        return iPFTXAccountingOption.equals(IPFTXAccountingOption.Value.Present) || iPFTXAccountingOption.equals(IPFTXAccountingOption.Value.Enabled);
        }

    public boolean isIPFTXAccountingEnabled()
        {
        return enableIPFTXAccounting;
        }

    public void setIPFTXAccountingEnabled(boolean isEnabled)
        {
        enableIPFTXAccounting = isEnabled;
        }

    public String getIPFTXAccountId()
        {
        return iPFTXAccountId;
        }

    public void setIPFTXAccountId(String accountId)
        {
        this.iPFTXAccountId = accountId;
        }

    public String getIPFTXDepartment()
        {
        return iPFTXDepartment;
        }

    public void setIPFTXDepartment(String department)
        {
        this.iPFTXDepartment = department;
        }

    public String getIPFTXProjectNumber()
        {
        return iPFTXProjectNumber;
        }

    public void setIPFTXProjectNumber(String projectNumber)
        {
        this.iPFTXProjectNumber = projectNumber;
        }

    public String getJobPasswordCapability()
        {
        return jobPasswordCapability;
        }

    public void setJobPasswordCapability(String jobPasswordCapability)
        {
        this.jobPasswordCapability = jobPasswordCapability;
        }

    public String getJobPassword()
        {
        return jobPassword;
        }

    public void setJobPassword(String jobPassword)
        {
        this.jobPassword = jobPassword;
        }

    public boolean isEnableJobPassword()
        {
        return enableJobPassword;
        }

    public void setEnableJobPassword(boolean enableJobPassword)
        {
        this.enableJobPassword = enableJobPassword;
        }
    }
