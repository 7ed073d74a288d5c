package com.syveno.publisher.client.logic.api.print;

import com.syveno.publisher.client.data.composition.ComposedJob;
import com.syveno.publisher.client.data.composition.PrintRequest;
import com.syveno.publisher.client.data.feedback.PrintRequestStatus;
import com.syveno.publisher.client.data.feedback.PrintStatus;

import java.beans.PropertyChangeListener;

/**
 * Observes one PrintRequest; per-part methods take an index into the parts counted by
 * getPartCount.
 */
public interface PrintRequestMonitor {

  /**
   * @return the {@link PrintRequest} which this monitor is observing.
   */
  public PrintRequest getPrintRequest();
  public String getRequestName();
  public String getDocumentPath();

	/**
	 * Overall request status, distinct from the per-part PrintStatus values returned by
	 * getPartStatus.
	 */
	public PrintRequestStatus getRequestStatus();

  /**
   * Cancels the whole request; cancelPart cancels a single part.
   */
  public void cancelRequest();

  /**
   * @return true if the request submission process has concluded
   */
  public boolean isRequestConcluded();

  /**
   * @return true if the job submission is in progress.
   */
  public boolean isSubmiting();

  /**
   * Creates a job composition containing all the parts within the
   * {@link PrintRequest}.
   *
   * @return a {@link ComposedJob} containing all the parts of the request
   */
  public ComposedJob createJobComposition();

  /** @return the number of parts contained in the request. */
  public int getPartCount();

  /** @return the id of the queue associated to the given part. */
  public String getPartQueueId(int partIndex);

  /** @return the name of the given part. */
  public String getPartName(int partIndex);

  /** @return the state of the given part. */
  public PrintStatus getPartStatus(int partIndex);

  /**
   * Cancels the part at the given index.
   */
  public void cancelPart(int partIndex);

  /**
   * @return a {@link ComposedJob} using only the given part.
   */
  public ComposedJob createJobCompositionForPart(int partIndex);

  /**
   * @return a {@link ComposedJob} using only the given parts.
   */
  public ComposedJob createJobCompositionForParts(int[] partIndexes);

	/**
	 * Page and copy totals for the request as a whole, not per part.
	 */
	public int getNumberOfPrintedPages();

	public int getCopyCount();

	/**
	 * This method allows the request to update itself, applying the effects of
	 * its current process state computation.
	 * @return true if the state of the request is changed after the update
	 */
	public boolean update();

  /**
   * Listeners registered here receive property changes of the monitored request.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener);

  public void removePropertyChangeListener(PropertyChangeListener listener);

}
