/*
 * Carries one print job together with its owner, accounting settings and accounting ticket. The
 * constructor is private, so instances come only from the static factories. createRequest wraps a
 * composed job, createSubRequest derives a job for one queue from an existing request, and
 * createCopy duplicates a request. The job name, inbox name, notes and specification are read and
 * written through the held ComposedJob, so they live there and not in the request. The owner and
 * accounting ticket are passed by reference into every derived request.
 */
package com.syveno.publisher.client.data.composition;

import com.syveno.lombok.business.settings.Setting;
import com.syveno.lombok.business.types.User;
import com.syveno.publisher.client.data.accounting.AccountingTicket;
import com.syveno.publisher.client.data.specification.JobSpecification;

public class PrintRequest
{

   private User jobOwner;

   private ComposedJob job;

   private Setting[] orderedAccountingSettings;

   private final AccountingTicket accountingTicket;

   private PrintRequest(User jobOwner, ComposedJob job, JobSpecification jobSpecification,
            Setting[] accountingSettings, AccountingTicket accountingTicket)
   {
      this.jobOwner = jobOwner;
      this.job = job;
      this.orderedAccountingSettings = accountingSettings;
      this.accountingTicket = accountingTicket;
   }

   /**
    * System property that makes getJobOwnerName return the owner's full user name when it is set
    * to true in any letter case.
    */
   public static final String LONG_USER_AUTHENTICATION_PROPERTY = "com.syveno.publisher.client.EnableLongUserAuthentication";

   public String getJobOwnerName()
   {
      String ownerName;
      // The property is read on every call, so changing it at runtime affects later calls. An
      // absent property gives null, which fails the comparison and falls back to the short name.
      // For example, "TRUE" or "true" selects getFullUserName, while "yes" selects getName.
      String LUAEnabled = System.getProperty( LONG_USER_AUTHENTICATION_PROPERTY );
      if (Boolean.TRUE.toString().equalsIgnoreCase( LUAEnabled ))
      {
         ownerName = jobOwner.getFullUserName();
      }
      else
      {
         ownerName = jobOwner.getName();
      }
      return ownerName;
   }

   public void setJobName(String jobName)
   {
      job.setJobName( jobName );
   }

   public void setInboxName(String inboxName)
   {
      job.setInboxName( inboxName );
   }

   public String getJobName()
   {
      return job.getJobName();
   }

   public String getInboxName()
   {
      return job.getInboxName();
   }

   public String getToken()
   {
      return jobOwner.getToken();
   }

   public void setJobNotes(String jobNotes)
   {
      job.setJobNotes( jobNotes );
   }

   public String getJobNotes()
   {
      return job.getJobNotes();
   }

   public void setAccountingSettings(Setting[] orderedAccountingSettings)
   {
      this.orderedAccountingSettings = orderedAccountingSettings;
   }

   public Setting[] getAccountingSettings()
   {
      return orderedAccountingSettings;
   }

   public AccountingTicket getAccountingTicket()
   {
      return accountingTicket;
   }

   public ComposedJob getJob()
   {
      return job;
   }

   public JobSpecification getJobSpecification()
   {
      return job.getJobSpecification();
   }

   public final static PrintRequest createRequest(ComposedJob composedJob, User jobOwner,
            JobSpecification jobSpecification, Setting[] accountingSettings, AccountingTicket accountingTicket)
   {
      // The job is passed through ComposedJob.createCopy before it is stored, so the request holds
      // the object that call returns and not the caller's instance.
      ComposedJob jobToPrint = ComposedJob.createCopy( composedJob );
      return new PrintRequest( jobOwner, jobToPrint, jobSpecification, accountingSettings,
               accountingTicket );
   }

   public final static PrintRequest createSubRequest(PrintRequest printRequest, String queueId)
   {
      ComposedJob subJob = ComposedJob.createSubJob( printRequest.job, queueId );

      JobSpecification jobSpecification = JobSpecification.createCopy( printRequest.getJobSpecification() );

      // The settings array instance is shared with the parent request, so writing an element
      // through either request's getAccountingSettings shows up in both. Only
      // setAccountingSettings replaces the array for one side.
      Setting[] accountingSettings = printRequest.orderedAccountingSettings;

      return new PrintRequest( printRequest.jobOwner, subJob, jobSpecification, accountingSettings,
               printRequest.accountingTicket );
   }

   public final static PrintRequest createCopy(PrintRequest printRequest)
   {

      ComposedJob job = ComposedJob.createCopy( printRequest.job );
      JobSpecification jobSpecification = JobSpecification.createCopy( printRequest.getJobSpecification() );
      // The source request's settings array must not be null here, since its length sizes the new
      // array. Each non-null setting is rebuilt from its name and value.
      Setting[] accountingSettings = new Setting[printRequest.orderedAccountingSettings.length];

      for (int i = 0; i < accountingSettings.length; ++i)
      {
         Setting setting = printRequest.orderedAccountingSettings[i];
         if (setting == null)
         {// a single missing setting drops all accounting settings from the copy
            accountingSettings = new Setting[0];
            break;
         }
         accountingSettings[i] = new Setting( setting.getName(), setting.getValue() );
      }

      PrintRequest copy = new PrintRequest( printRequest.jobOwner, job, jobSpecification, accountingSettings,
               printRequest.accountingTicket );

      // The inbox name is set from the source request after construction, so the copy reports the
      // same inbox name as the original.
      copy.setInboxName( printRequest.getInboxName() );

      return copy;
   }

   public User getJobOwner()
   {
      return jobOwner;
   }

   public void setJobOwner(User user)
   {
      this.jobOwner = user;
   }

}
