/*
 * Declares the job-level settings a composition carries: job and inbox names with validity checks,
 * storage mode flags, document box, number of sets with bounds, collate, banner, reverse order,
 * and two accounting variants. It extends ICommonSettingsModel, so a job spec can go wherever a
 * common settings model is expected; JobSettingsController passes it to the production column to
 * refresh its tiles.
 */
package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.composition.ICommonSettingsModel;
import com.syveno.publisher.client.data.setting.definition.DocBox;
import com.syveno.publisher.client.data.setting.definition.DocBoxMode;
import com.syveno.publisher.client.data.setting.definition.ReverseOrder;
import com.syveno.publisher.client.data.settings.BannerSettings;
import com.syveno.publisher.client.ui.model.GenericModel;

import java.util.List;

public interface JobSpecModel extends GenericModel, ICommonSettingsModel
{
    /**
     * Returns the name of the job.
     */
    String getJobName();

    /**
     * Sets the name of the job.
     */
    void setJobName(String jobName);

    /**
     * Checks if the job name is valid.
     */
    boolean isValidJobName();

    /**
     * Returns the name of the inbox.
     */
    String getInBoxName();

    /**
     * Sets the name of the inbox.
     */
    void setInBoxName(String inBoxName);

    /**
     * Checks if the inbox name is valid.
     */
    boolean isValidInBoxName();

    /**
     * Storage mode queries: print only, store only, or print and store.
     */
    boolean isPrintOnly();

    boolean isStoreOnly();

    boolean isPrintAndStoreOnly();

    DocBoxMode getDocBoxMode();

    boolean isInboxFixedName();

    DocBox getDocBox();

    void setDocBox(DocBox docBox);

    void setNumberOfSets(int numberOfSets);

    int getNumberOfSets();

    /**
     * Lower bound for setNumberOfSets; getMaxNumberOfSets gives the upper one.
     */
    int getMinNumberOfSets();

    int getMaxNumberOfSets();

    void setCollate(boolean collate);

    boolean isCollate();

    void setBannerSettings(BannerSettings bannerSettings);

    BannerSettings getBannerSettings();

    ReverseOrder getReverseOrder();

    void setReverseOrder(ReverseOrder reverseOrder);

    /**
     * "Present" reports whether the basic accounting option exists; "Enabled" reports whether it
     * is switched on.
     */
    boolean isBasicAccountingOptionPresent();

    boolean isBasicAccountingEnabled();

    void setBasicAccountingEnabled(boolean enabled);

    String getAccountId();

    void setAccountId(String accountId);

    String getUserId();

    void setUserId(String userId);
    
    /**
     * IPFTX accounting follows the same present/enabled split, with account, department and
     * project fields.
     */
    boolean isIPFTXAccountingOptionPresent();
    
    boolean isIPFTXAccountingEnabled();

    void setIPFTXAccountingEnabled(boolean enabled);
    
    String getIPFTXAccountId();
    void setIPFTXAccountId(String ipftxAccountId);
    
    String getIPFTXDepartment();
    void setIPFTXDepartment(String department);
    
    String getIPFTXProjectNumber();
    void setIPFTXProjectNumber(String projectNumber);
    
    DocumentListModel getDocumentListModel();

    /**
     * Inbox names that can be chosen alongside getInBoxName.
     */
    void setInboxNames( List<String> inboxNames);
    List<String> getInboxNames();
}
