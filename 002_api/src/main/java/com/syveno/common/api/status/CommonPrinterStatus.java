package com.syveno.common.api.status;

import com.syveno.common.api.CommonData;
import com.syveno.common.api.resources.CommonInkResources;
import com.syveno.common.api.resources.CommonMediaResources;
import com.syveno.common.api.resources.CommonPrinter;

import java.util.List;

/**
 * Status of one printer, including its media, ink and feeder status.
 */
public interface CommonPrinterStatus
        extends CommonMediaResources, CommonInkResources, CommonData {

  public CommonPrinter getPrinter();

  public CommonPrinterState getState();
  
  /**
   * JobName and MediaName may appear more than once here, so they are read with getNotesByName,
   * which returns a set.
   */
  public CommonPrinterStatusNotes getNotes();

  /**
   * {@inheritDoc}
   * The subset of this printer's media that is currently fully loaded and available for use.
   * When loading a media description, availability for use implies <i>everything you need is here</i>,
   * for example the media description and, if it's a roll, the actual roll, if it's a sheet medium
   * the container which it will be picked from (a cut-sheet feeder, a bypass, a duplex unit, etc.),
   * the media necessary to undergo the requested media transform and the ink sources contained therein,
   * etc. If one of the prerequisites were not met, the medium would show up in the full media list, but 
   * not here. It would be hard, for example, to determine whether a job can be served without having 
   * availability-for-use as a prerequisite. For example, if a user wants to consume a job printed on C
   * (i.e. A1-sized portrait) and the only C-size sheets in this printer were bypassed and queued behind 
   * preceding jobs, this medium clearly is available but not available for use.
   * 
   * {@inheritDoc}
   */
  public CommonMediaResources getLoadedMediaResources();

  public List<CommonRollFeeder> getRollFeeders();

  public List<CommonSheetFeeder> getSheetFeeders();

  /**
   * Takes a CommonRollFeeder, the element type listed by getRollFeeders. The sheet form pairs with
   * getSheetFeeders in the same way.
   */
  public CommonRollFeederStatus getRollFeederStatus(CommonRollFeeder rollFeeder);

  public CommonSheetFeederStatus getSheetFeederStatus(CommonSheetFeeder sheetFeeder);

  public List<CommonInkFeeder> getInkFeeders();

  /**
   * One CommonInkStatus per ink, each with a level from 0 to 100.
   */
  public List<CommonInkStatus> getInkStatus();

}
