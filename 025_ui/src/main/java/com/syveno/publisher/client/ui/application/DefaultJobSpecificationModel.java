/*
 * Wraps a ComposedJob's job specification in a mutable model for the job settings UI. The
 * constructor copies each setting out of the job's JobSpecification into a field, and builds the
 * document list model from the job's composition queue and its single submission queue. Each
 * setter keeps the old value, stores the new one and fires a property change named after the
 * JobSpecModel class, so listeners cannot tell which setting changed from the property name. The
 * doc box queries are worked out on each call from the supported values of the current DocBox's
 * traits, while the fixed-inbox flag is worked out once at construction.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.lombok.business.capabilities.NumericValueRange;
import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.CompositionQueue;
import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.server.SubmissionQueue;
import com.syveno.publisher.client.data.setting.definition.BasicAccountingOption;
import com.syveno.publisher.client.data.setting.definition.DocBox;
import com.syveno.publisher.client.data.setting.definition.DocBoxMode;
import com.syveno.publisher.client.data.setting.definition.IPFTXAccountingOption;
import com.syveno.publisher.client.data.setting.definition.ReverseOrder;
import com.syveno.publisher.client.data.setting.traits.DocBoxTraits;
import com.syveno.publisher.client.data.settings.BannerSettings;
import com.syveno.publisher.client.data.specification.JobSpecification;
import com.syveno.publisher.client.ui.model.GenericModelHelper;

import java.util.ArrayList;
import java.util.List;

public class DefaultJobSpecificationModel extends GenericModelHelper implements JobSpecModel
{

    // --- Document name
    private String jobName;
    /**
     * Current inbox name; the constructor also uses its first value to seed inboxNames.
     */
    private String inBoxName;

    // --- Doc box specific settings
    private DocBox docBox;
    private DocBoxMode docBoxMode;

    /**
     * Computed once from docBoxMode in the constructor; there is no setter for docBoxMode, so it
     * never changes afterwards.
     */
    private boolean isInboxFixedName;
    // --- Collate setting management
    private boolean collate;

    // --- Current number of sets setting management
    private int nbOfSets;

    // --- Banners print settings
    private BannerSettings bannerSettings;
    /**
     * Bounds taken from the specification's copy count range and reported by the min/max getters;
     * setNumberOfSets does not check values against them.
     */
    private final NumericValueRange rangeNumberOfSets;

    // --- Reverse order setting management
    private ReverseOrder reverseOrder;

    // --- Accounting management
    private final BasicAccountingOption accountingOption;
    private boolean enableBasicAccounting;
    private String accountId;
    private String userId;
    
    /**
     * Only isIPFTXAccountingOptionPresent reads this option; the enabled flag and the text fields
     * below are edited separately through their setters.
     */
    private IPFTXAccountingOption iPFTXAccountingOption;
    private boolean iPFTXAccountingEnabled;
    private String iPFTXAccountId;
    private String iPFTXDepartment;
    private String iPFTXProjectNumber;
   
    
    /**
     * The list object is created once in the constructor and kept; setInboxNames refills it in
     * place, so a reference obtained from getInboxNames sees later updates.
     */
    private List<String> inboxNames;

    // --- Document list of the job to submit
    private final DefaultDocumentListModel documentListModel;

    /**
     * Requires a non-null job that has exactly one queue name; both checks are asserts, so they
     * only apply when assertions are enabled.
     */
    public DefaultJobSpecificationModel(ComposedJob job)
    {
        super();

        assert (job != null);

        String[] queueNames = job.getQueueNames();

        // With assertions disabled and no queue names, the next line throws
        // ArrayIndexOutOfBoundsException instead.
        assert (queueNames.length == 1);

        SubmissionQueue submissionQueue = job.getSubmissionQueue(queueNames[0]);

        CompositionQueue compositionQueue = job.getCompositionQueue();
        documentListModel = new DefaultDocumentListModel(compositionQueue, submissionQueue);

        jobName = job.getJobName();
        inBoxName = job.getInboxName();

        inboxNames = new ArrayList<String>();

        // The list starts with the job's inbox name as its only entry, even if that name is null.
        inboxNames.add(inBoxName);

        JobSpecification jobSpecification = job.getJobSpecification();

        // Collate specific initialization
        collate = jobSpecification.getCollate();

        // Current number of sets specific initialization
        nbOfSets = jobSpecification.getCopyCount();
        rangeNumberOfSets = jobSpecification.getCopyCountRange();

        // Banners print specific initialization
        bannerSettings = jobSpecification.getBannerSettings();

        // Doc-box specific initialization
        docBox = jobSpecification.getDocBox();
        docBoxMode = jobSpecification.getDocBoxMode();

        // Check if the inbox name is fixed
        isInboxFixedName = docBoxMode.equals(DocBoxMode.Value.InBoxFixedName)
                || docBoxMode.equals(DocBoxMode.Value.WaitingRoom);

        // Reverse order management
        reverseOrder = jobSpecification.getReverseOrder();

        // Accounting management
        accountingOption = jobSpecification.getBasicAccountingOption();

        enableBasicAccounting = jobSpecification.isBasicAccountingEnabled();

        accountId = jobSpecification.getAccountId();

        userId = jobSpecification.getUserId();
        
    // IPFTX
        iPFTXAccountingOption = jobSpecification.getIPFTXAccountingOption();

        iPFTXAccountingEnabled = jobSpecification.isIPFTXAccountingEnabled();

        iPFTXAccountId = jobSpecification.getIPFTXAccountId();

        iPFTXDepartment = jobSpecification.getIPFTXDepartment();

        iPFTXProjectNumber = jobSpecification.getIPFTXProjectNumber();

        
    }

    @Override
    public boolean isCollate()
    {
        return collate;
    }

    @Override
    public void setCollate(boolean collate)
    {
        boolean oldCollate = this.collate;

        this.collate = collate;
        // Old and new values are passed so a listener can compare them, but every setter here uses
        // the same property name.
        firePropertyChange(JobSpecModel.class.getName(), oldCollate, collate);
    }

    @Override
    public int getNumberOfSets()
    {
        return nbOfSets;
    }

    @Override
    public void setNumberOfSets(int nbOfSets)
    {
        int oldNbOfSets = this.nbOfSets;

        this.nbOfSets = nbOfSets;
        // The value is stored as given, even if it lies outside the min/max range.
        firePropertyChange(JobSpecModel.class.getName(), oldNbOfSets, nbOfSets);
    }

    @Override
    public int getMaxNumberOfSets()
    {
        return rangeNumberOfSets.getMax();
    }

    @Override
    public int getMinNumberOfSets()
    {
        return rangeNumberOfSets.getMin();
    }

    @Override
    public BannerSettings getBannerSettings()
    {
        return bannerSettings;
    }

    @Override
    public void setBannerSettings(BannerSettings bannerSettings)
    {
        BannerSettings oldBannerSettings = this.bannerSettings;

        this.bannerSettings = bannerSettings;

        firePropertyChange(JobSpecModel.class.getName(), oldBannerSettings, bannerSettings);

    }

    @Override
    public DocumentListModel getDocumentListModel()
    {
        return documentListModel;
    }

    @Override
    public String getInBoxName()
    {
        return inBoxName;
    }

    @Override
    public String getJobName()
    {
        return jobName;
    }

    @Override
    public boolean isValidInBoxName()
    {
        // Null and the empty string are invalid; a name made only of spaces counts as valid.
        return (inBoxName != null) && (inBoxName.isEmpty() == false);
    }

    @Override
    public boolean isValidJobName()
    {
        return (jobName != null) && (jobName.isEmpty() == false);
    }

    @Override
    public void setInBoxName(String inBoxName)
    {
        String oldInBoxName = this.inBoxName;

        this.inBoxName = inBoxName;

        firePropertyChange(JobSpecModel.class.getName(), oldInBoxName, inBoxName);
    }

    @Override
    public void setJobName(String jobName)
    {
        String oldJobName = this.jobName;

        this.jobName = jobName;

        firePropertyChange(JobSpecModel.class.getName(), oldJobName, jobName);
    }

    @Override
    public DocBox getDocBox()
    {
        return docBox;
    }

    @Override
    public DocBoxMode getDocBoxMode()
    {
        return docBoxMode;
    }

    @Override
    public boolean isInboxFixedName()
    {
        return isInboxFixedName;
    }

    @Override
    public void setDocBox(DocBox docBox)
    {
        assert (docBox != null);

        this.docBox = docBox;
        // Fires fixed true/false values instead of the old and new DocBox, so the event carries no
        // doc box data and listeners must call getDocBox to read it.
        firePropertyChange(JobSpecModel.class.getName(), true, false);
    }

    @Override
    public boolean isPrintAndStoreOnly()
    {
        boolean printAndStoreOnly = false;
        
        // A missing or undefined doc box means the job is not print-and-store only.
        if ((docBox == null) || docBox.isUndefinedValue())
        {
            printAndStoreOnly=false;
        }
        else
        {
            DocBoxTraits docBoxTraits = docBox.getSettingTraits();
            DocBox.Value[] supportedValues = docBoxTraits
                    .getSupportedValues();

            // True only when PrintAndStore is the one and only supported value; for example,
            // supported values [Print, PrintAndStore] give false because the length is 2.
            printAndStoreOnly = (supportedValues.length == 1) && (supportedValues[0] == DocBox.Value.PrintAndStore);
        }

        return printAndStoreOnly;
    }

    @Override
    public boolean isPrintOnly()
    {
        // Unlike the store and print-and-store checks, a missing or undefined doc box counts as
        // print only here.
        boolean printOnly = true;
        if ((docBox == null) || docBox.isUndefinedValue())
        {
            printOnly = true;
        }
        else
        {
            DocBoxTraits docBoxTraits = docBox.getSettingTraits();
            DocBox.Value[] supportedValues = docBoxTraits
                    .getSupportedValues();

            // For example, supported values [Print] give true, while [Print, Store] give false.
            printOnly = (supportedValues.length == 1) && (supportedValues[0] == DocBox.Value.Print);
        }

        return printOnly;
    }

    @Override
    public boolean isStoreOnly()
    {
        boolean storeOnly = false;
        if ((docBox == null) || docBox.isUndefinedValue())
        {
            storeOnly = false;
        }
        else
        {
            DocBoxTraits docBoxTraits = docBox.getSettingTraits();
            DocBox.Value[] supportedValues = docBoxTraits
                    .getSupportedValues();

            // True only when Store is the sole supported value; an empty supported array gives
            // false.
            storeOnly = (supportedValues.length == 1) && (supportedValues[0] == DocBox.Value.Store);
        }

        return storeOnly;
    }

    // --- Reverse order management

    @Override
    public ReverseOrder getReverseOrder()
    {
        return reverseOrder;
    }

    @Override
    public void setReverseOrder(ReverseOrder reverseOrder)
    {
        ReverseOrder oldReverseOrder = this.reverseOrder;

        this.reverseOrder = reverseOrder;
        firePropertyChange(JobSpecModel.class.getName(), oldReverseOrder, reverseOrder);
    }

    // --- Accounting management
    @Override
    public boolean isBasicAccountingOptionPresent()
    {
        // The option is final and set from the specification at construction; the assert only
        // checks for null when assertions are enabled.
        assert (accountingOption != null);

        return accountingOption.equals(BasicAccountingOption.Value.Present);
    }

    @Override
    public boolean isBasicAccountingEnabled()
    {
        return enableBasicAccounting;
    }

    @Override
    public void setBasicAccountingEnabled(boolean enableBasicAccounting)
    {
        boolean oldEnableBasicAccounting = this.enableBasicAccounting;

        this.enableBasicAccounting = enableBasicAccounting;

        firePropertyChange(JobSpecModel.class.getName(), oldEnableBasicAccounting, enableBasicAccounting);
    }

    @Override
    public String getAccountId()
    {
        return accountId;
    }

    @Override
    public String getUserId()
    {
        return userId;
    }

    @Override
    public void setAccountId(String accountId)
    {
        String oldAccountId = this.accountId;

        this.accountId = accountId;

        firePropertyChange(JobSpecModel.class.getName(), oldAccountId, accountId);
    }

    @Override
    public void setUserId(String userId)
    {
        String oldUserId = this.userId;

        this.userId = userId;

        firePropertyChange(JobSpecModel.class.getName(), oldUserId, userId);
    }

    @Override
    public ICommonSettingsModel.SettingsType getSettingsType()
    {
        // This model reports no settings type, so callers get null.
        return null;
    }

    @Override
    public List<String> getInboxNames()
    {
        return inboxNames;
    }

    @Override
    public void setInboxNames(List<String> inboxNames)
    {
        // Clearing first means that passing the list returned by getInboxNames leaves it empty,
        // and passing null throws from addAll after the old names are already gone.
        this.inboxNames.clear();

        this.inboxNames.addAll(inboxNames);
    }

    // --------------------------------------
    /*
     * IPFTX
     */
    @Override
    public boolean isIPFTXAccountingOptionPresent()
    {
        assert (iPFTXAccountingOption != null);

        // Both Present and Enabled count as present, so the option shows whenever the
        // specification either offers it or has it switched on.
        return iPFTXAccountingOption.equals(IPFTXAccountingOption.Value.Present)
                || iPFTXAccountingOption.equals(IPFTXAccountingOption.Value.Enabled);

    }

    @Override
    public boolean isIPFTXAccountingEnabled()
    {
        return iPFTXAccountingEnabled;
    }

    @Override
    public void setIPFTXAccountingEnabled(boolean iPFTXAccountingEnabled)
    {
        boolean oldIPFTXAccountingEnabled = this.iPFTXAccountingEnabled;

        this.iPFTXAccountingEnabled = iPFTXAccountingEnabled;

        firePropertyChange(JobSpecModel.class.getName(), oldIPFTXAccountingEnabled, iPFTXAccountingEnabled);
    }

    @Override
    public String getIPFTXAccountId()
    {
        return iPFTXAccountId;
    }

    @Override
    public void setIPFTXAccountId(String iPFTXAccountId)
    {
        String oldiPFTXAccountId = this.iPFTXAccountId;

        this.iPFTXAccountId = iPFTXAccountId;

        firePropertyChange(JobSpecModel.class.getName(), oldiPFTXAccountId, iPFTXAccountId);

    }

    @Override
    public String getIPFTXDepartment()
    {
        return iPFTXDepartment;
    }

    @Override
    public void setIPFTXDepartment(String iPFTXDepartment)
    {
        String oldIPFTXDepartment = this.iPFTXDepartment;

        this.iPFTXDepartment = iPFTXDepartment;

        firePropertyChange(JobSpecModel.class.getName(), oldIPFTXDepartment, iPFTXDepartment);

    }

    @Override
    public String getIPFTXProjectNumber()
    {
        return iPFTXProjectNumber;
    }

    @Override
    public void setIPFTXProjectNumber(String iPFTXProjectNumber)
    {
        String oldiPFTXProjectNumber = this.iPFTXProjectNumber;

        this.iPFTXProjectNumber = iPFTXProjectNumber;

        firePropertyChange(JobSpecModel.class.getName(), oldiPFTXProjectNumber, iPFTXProjectNumber);

    }

}
