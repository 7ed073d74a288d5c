/*
 * Keeps a cached picture of a print server reached through OciService: its media feeders, its ink
 * feeders, the jobs it reports as running, and a list of jobs submitted from this side. The
 * constructor loads media, ink and running jobs, each over its own short-lived session. It then
 * registers an inner listener so that FeedInfo notifications reload both feeder maps and JobList
 * notifications reload the running jobs. Every load closes its session in a finally block and, on
 * OciSessionException, only logs, leaving the earlier cached values in place. Readers get arrays
 * built from these caches.
 */
package com.syveno.obis.oci.client.backend;

import com.syveno.common.api.tracking.CommonJobDescription;
import com.syveno.obis.oci.client.OciQueueJob;
import com.syveno.obis.oci.client.service.api.OciInkInformation;
import com.syveno.obis.oci.client.service.api.OciJobInformation;
import com.syveno.obis.oci.client.service.api.OciMediaInformation;
import com.syveno.obis.oci.client.service.api.OciService;
import com.syveno.obis.oci.client.service.api.OciSession;
import com.syveno.obis.oci.client.service.api.OciSessionException;
import com.syveno.obis.oci.codec.OciConverter;
import com.syveno.obis.oci.data.OciInkFeeder;
import com.syveno.obis.oci.data.OciJob;
import com.syveno.obis.oci.data.OciMediaFeeder;
import com.syveno.obis.sei.codec.bean2api.impl.JobDescriptionImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OciServerStatus
{
  private static final String COLOR_WAVE300 = "ColorWave300";
  private static final Logger log = LogManager.getLogger(OciServerStatus.class);

  /**
   * Replaced as a whole by fillJobList rather than edited, and starts empty so readers get a
   * zero-length array before the first successful load.
   */
  private OciQueueJob[] runningJobsList = new OciQueueJob[0];
  /**
   * Changed only by addSubmittedJob and removeSubmittedJob; no server load touches it.
   */
  private List<OciQueueJob> submittedJobsList = new ArrayList<>();
  /**
   * Keyed by feeder number, counting from 1 up to the feed count the server reports.
   */
  private final Map<Integer, OciMediaFeeder> mediaStatusMap = new HashMap<>();
  private final Map<Integer, OciInkFeeder> inkStatusMap = new HashMap<>();
  private final FeedInfoListener listener;

  public OciServerStatus(OciService ociService, OciConverter converter)
  {
    listener = new FeedInfoListener(ociService, converter);

    fillMediaStatus(ociService, converter);
    fillInkStatus(ociService, converter);
    // All three loads finish before the listener is added, so no notification handler can run
    // while the initial loads are in progress.
    fillJobList(ociService, converter);

    // One listener serves both notification kinds and tells them apart in ociStatusChanged.
    ociService.addBackendListener(listener, OciNotification.FeedInfo);
    ociService.addBackendListener(listener, OciNotification.JobList);
  }

  public OciMediaFeeder[] getMediaFeeder()
  {
    final List<OciMediaFeeder> list = new ArrayList<OciMediaFeeder>();
    // The result holds one entry per feeder that returned data, in the order the map's keys
    // iterate.
    for (Integer feederNb : mediaStatusMap.keySet())
    {
      final OciMediaFeeder feeder = mediaStatusMap.get(feederNb);
      list.add(feeder);
    }
    // A new array is built on each call, so callers changing it do not alter the map.
    return list.toArray(new OciMediaFeeder[list.size()]);
  }

  public OciInkFeeder[] getInkFeeder()
  {
    final List<OciInkFeeder> inkFeeders = new ArrayList<>();
    for (Integer feederNb : inkStatusMap.keySet())
    {
      final OciInkFeeder feeder = inkStatusMap.get(feederNb);
      inkFeeders.add(feeder);
    }
    return inkFeeders.toArray(new OciInkFeeder[inkFeeders.size()]);
  }

  public void addSubmittedJob(OciQueueJob queueJob)
  {
    submittedJobsList.add(queueJob);
  }

  public void removeSubmittedJob(OciQueueJob queueJob)
  {
    submittedJobsList.remove(queueJob);
  }

  public OciQueueJob[] getSubmittedJobs()
  {
    return submittedJobsList.toArray(new OciQueueJob[submittedJobsList.size()]);
  }

  public OciQueueJob[] getRunningJobsList()
  {
    // Returns the cached array itself, not a copy.
    return runningJobsList;
  }

  private void fillMediaStatus(OciService ociService, OciConverter converter)
  {
    try
    {
      final OciSession ociSession = ociService.getOciSession();
      try
      {
        final OciMediaInformation mediaInformation = ociSession.getMediaInformation();
        final int nbOfFeeders = mediaInformation.getFeedCount();
        // Feeder numbers run from 1 to nbOfFeeders inclusive; with a count of 3, feeders 1, 2 and
        // 3 are queried.
        for (int feeder = 1; feeder <= nbOfFeeders; feeder++)
        {
          final OciMediaFeeder mediaFeeder = mediaInformation.getFeederInfo(feeder, converter);
          // Feeders for which no info comes back are left out of the map instead of being stored
          // as null.
          if (mediaFeeder != null)
            mediaStatusMap.put(feeder, mediaFeeder);
        }
      }
      finally
      {
        ociSession.close();
      }
    }
    catch (OciSessionException e)
    {
      log.error("fillMediaStatus failed", e);
    }
  }

  private void fillInkStatus(OciService ociService, OciConverter converter)
  {
    try
    {
      final OciSession ociSession = ociService.getOciSession();
      try
      {
        final OciInkInformation inkInformation = ociSession.getInkInformation();
        final int nbOfFeeders = inkInformation.getFeedCount();
        final String serverModelName = ociSession.getSystemInformation().getServerModelName();
        // Ink feeder values are not collected for the ColorWave300 model
        if (!serverModelName.equals(COLOR_WAVE300))
        {
          for (int feeder = 1; feeder <= nbOfFeeders; feeder++)
          {
            final OciInkFeeder inkFeeder = inkInformation.getFeederInfo(feeder, converter);
            if (inkFeeder != null)
              inkStatusMap.put(feeder, inkFeeder);
          }
        }
      }
      finally
      {
        ociSession.close();
      }
    }
    catch (OciSessionException e)
    {
      log.error("fillInkStatus failed", e);
    }
  }

  private void fillJobList(OciService ociService, OciConverter converter)
  {
    try
    {
      final OciSession ociSession = ociService.getOciSession();
      try
      {
        final OciJobInformation jobInformation = ociSession.getOciJobInformation();
        final List<OciJob> list = jobInformation.getRunningJobs();

        final List<OciQueueJob> jobsList = new ArrayList<>();
        for (final OciJob ociJob : list)
        {
          final String jobId = Integer.toString(ociJob.getId());
          // The job time is the moment of this load, taken from the local clock, not a value read
          // from the OciJob.
          final CommonJobDescription description = new JobDescriptionImpl(jobId, ociJob.getName(), ociJob.getOwner(), Calendar.getInstance().getTime());
          final OciQueueJob job = new OciQueueJob(jobId, description, ociJob.getStatus());
          jobsList.add(job);
        }

        // Assigned only after every job is converted, so an exception partway through leaves the
        // previous array intact.
        runningJobsList = jobsList.toArray(new OciQueueJob[jobsList.size()]);
      }
      finally
      {
        ociSession.close();
      }
    }
    catch (OciSessionException e)
    {
      log.error("fillJobList failed", e);
    }
  }

  /**
   * Non-static inner class, so its refresh calls write into the enclosing instance's caches.
   */
  private class FeedInfoListener implements OciBackendListener
  {
    private final OciService ociService;
    private final OciConverter converter;

    public FeedInfoListener(OciService ociService, OciConverter converter)
    {
      this.ociService = ociService;
      this.converter = converter;
    }

    @Override
    public void ociStatusChanged(OciBackendEvent evt)
    {
      final OciNotification notification = evt.getNotification();
      // Notifications other than FeedInfo and JobList are ignored.
      if (notification == OciNotification.FeedInfo)
      {
        fillMediaStatus(ociService, converter);
        fillInkStatus(ociService, converter);
      }
      else if (notification == OciNotification.JobList)
      {
        fillJobList(ociService, converter);
      }
    }
  }
}
