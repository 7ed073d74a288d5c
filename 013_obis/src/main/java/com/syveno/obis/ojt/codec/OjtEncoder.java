/*
 * Turns a generic job ticket of print settings into an OJT job ticket whose content depends on the
 * OJT protocol version given at construction. encode builds one numbered input block and one
 * output block per document. It fills them through the emulation, document, image, media, layout,
 * rendering, finishing and stamping encoders in that order, then adds job-level name, user,
 * workflow, account, copy and accounting settings; encodeOjtAccounting builds a separate ticket
 * carrying only accounting data. Every encoder reads values through getSetting with a default,
 * maps them onto OJT setting constants and puts them into a block, throwing OjtSettingException or
 * OjtResourceException for values or media it cannot map. A class-wide table, loaded once from
 * properties resources, lets a media type identifier be replaced by version-specific attributes.
 */
package com.syveno.obis.ojt.codec;

import com.syveno.common.api.CommonAccountingDataEncoding;
import com.syveno.common.api.CommonAccountingSubmissionMethod;
import com.syveno.common.api.CommonAccountingTicket;
import com.syveno.common.api.settings.CommonSetting;
import com.syveno.common.api.settings.CommonSettings;
import com.syveno.common.api.settings.CommonSettingsBuilder;
import com.syveno.common.api.submission.CommonAccountingSetting;
import com.syveno.common.api.submission.CommonDocument;
import com.syveno.common.api.submission.CommonDocumentTicket;
import com.syveno.common.api.submission.CommonJob;
import com.syveno.common.api.submission.CommonJobTicket;
import com.syveno.common.api.submission.CommonPrintSettings;
import com.syveno.common.settings.SettingUtilities;
import com.syveno.common.settings.drawing.CommonDrawingAdditionalMargins;
import com.syveno.common.settings.drawing.CommonDrawingExtraOrientation;
import com.syveno.common.settings.drawing.CommonDrawingOrientation;
import com.syveno.common.settings.emulation.CommonEmulation;
import com.syveno.common.settings.emulation.CommonEmulationChecksum;
import com.syveno.common.settings.emulation.CommonEmulationOverlappingColorPolicy;
import com.syveno.common.settings.emulation.CommonEmulationPrintArea;
import com.syveno.common.settings.emulation.CommonEmulationPrinterModel;
import com.syveno.common.settings.emulation.CommonEmulationResolution;
import com.syveno.common.settings.emulation.CommonEmulationSelectPen0;
import com.syveno.common.settings.emulation.CommonEmulationStepSize;
import com.syveno.common.settings.finishing.CommonFinishingExFoldOrientation;
import com.syveno.common.settings.finishing.CommonFinishingFoldMethod;
import com.syveno.common.settings.finishing.CommonFinishingLeadingEdgeLength;
import com.syveno.common.settings.finishing.CommonFinishingOutputBin;
import com.syveno.common.settings.finishing.CommonFinishingTrailingEdgeLength;
import com.syveno.common.settings.finishing.CommonFoldBindingStripWidth;
import com.syveno.common.settings.finishing.CommonFoldMethod;
import com.syveno.common.settings.finishing.CommonFoldOperation;
import com.syveno.common.settings.finishing.CommonFoldOption;
import com.syveno.common.settings.finishing.CommonFoldPackageHeight;
import com.syveno.common.settings.finishing.CommonFoldPackageWidth;
import com.syveno.common.settings.job.CommonAccountId;
import com.syveno.common.settings.job.CommonJobCollate;
import com.syveno.common.settings.job.CommonJobCopies;
import com.syveno.common.settings.job.CommonJobDocCopies;
import com.syveno.common.settings.job.CommonJobWorkflow;
import com.syveno.common.settings.job.CommonUserId;
import com.syveno.common.settings.layout.CommonLayoutAlignment;
import com.syveno.common.settings.layout.CommonLayoutAutomaticOrientation;
import com.syveno.common.settings.layout.CommonLayoutExtraOrientation;
import com.syveno.common.settings.layout.CommonLayoutFitPolicy;
import com.syveno.common.settings.layout.CommonLayoutHorizontalShift;
import com.syveno.common.settings.layout.CommonLayoutMirroring;
import com.syveno.common.settings.layout.CommonLayoutOrientation;
import com.syveno.common.settings.layout.CommonLayoutScaleFactor;
import com.syveno.common.settings.layout.CommonLayoutVerticalShift;
import com.syveno.common.settings.media.CommonMediaCustomCutLength;
import com.syveno.common.settings.media.CommonMediaCutMethod;
import com.syveno.common.settings.media.CommonMediaFeedOrientation;
import com.syveno.common.settings.media.CommonMediaRoll;
import com.syveno.common.settings.media.CommonMediaRollFeederNumber;
import com.syveno.common.settings.media.CommonMediaRollSize;
import com.syveno.common.settings.media.CommonMediaSelection;
import com.syveno.common.settings.media.CommonMediaSheet;
import com.syveno.common.settings.media.CommonMediaSheetFeederNumber;
import com.syveno.common.settings.media.CommonMediaSheetSize;
import com.syveno.common.settings.media.CommonMediaSizeSelectionPolicy;
import com.syveno.common.settings.media.CommonMediaType;
import com.syveno.common.settings.media.CommonMediaTypeSelectionPolicy;
import com.syveno.common.settings.rendering.CommonRenderingColorIntent;
import com.syveno.common.settings.rendering.CommonRenderingColorMode;
import com.syveno.common.settings.rendering.CommonRenderingColorProfileSelection;
import com.syveno.common.settings.rendering.CommonRenderingColorSimulation;
import com.syveno.common.settings.rendering.CommonRenderingColorSpaceCMYK;
import com.syveno.common.settings.rendering.CommonRenderingColorSpaceRGB;
import com.syveno.common.settings.rendering.CommonRenderingDeviceEmulationMode;
import com.syveno.common.settings.rendering.CommonRenderingOptimization;
import com.syveno.common.settings.rendering.CommonRenderingPenSetSelection;
import com.syveno.common.settings.rendering.CommonRenderingPredefinedColorProfile;
import com.syveno.common.settings.rendering.CommonRenderingPrintQuality;
import com.syveno.common.settings.rendering.CommonRenderingTonerSaving;
import com.syveno.common.settings.stamp.CommonStampFontColor;
import com.syveno.common.settings.stamp.CommonStampFontName;
import com.syveno.common.settings.stamp.CommonStampFontSize;
import com.syveno.common.settings.stamp.CommonStampFontStyle;
import com.syveno.common.settings.stamp.CommonStampHorizontalShift;
import com.syveno.common.settings.stamp.CommonStampOrientationAngle;
import com.syveno.common.settings.stamp.CommonStampPosition;
import com.syveno.common.settings.stamp.CommonStampText;
import com.syveno.common.settings.stamp.CommonStampVerticalShift;
import com.syveno.obis.ojt.media.OjtMediaResources;
import com.syveno.obis.ojt.media.OjtRoll;
import com.syveno.obis.ojt.media.OjtRollSize;
import com.syveno.obis.ojt.media.OjtSheet;
import com.syveno.obis.ojt.media.OjtSheetSize;
import com.syveno.obis.ojt.settings.OjtAccountId;
import com.syveno.obis.ojt.settings.OjtAccountInformation;
import com.syveno.obis.ojt.settings.OjtAddStrip;
import com.syveno.obis.ojt.settings.OjtAdjustRotate;
import com.syveno.obis.ojt.settings.OjtAdjustShift;
import com.syveno.obis.ojt.settings.OjtAdjustZoom;
import com.syveno.obis.ojt.settings.OjtCalcomp;
import com.syveno.obis.ojt.settings.OjtChecksum;
import com.syveno.obis.ojt.settings.OjtColorMode;
import com.syveno.obis.ojt.settings.OjtColorMode.CmykProfile;
import com.syveno.obis.ojt.settings.OjtColorMode.RgbProfile;
import com.syveno.obis.ojt.settings.OjtColorRenderingIntent;
import com.syveno.obis.ojt.settings.OjtColorSimulation;
import com.syveno.obis.ojt.settings.OjtContentType;
import com.syveno.obis.ojt.settings.OjtCopies;
import com.syveno.obis.ojt.settings.OjtCutMethod;
import com.syveno.obis.ojt.settings.OjtDeviceEmulation;
import com.syveno.obis.ojt.settings.OjtEmulation;
import com.syveno.obis.ojt.settings.OjtExtendedFold;
import com.syveno.obis.ojt.settings.OjtFold;
import com.syveno.obis.ojt.settings.OjtFoldBindingEdge;
import com.syveno.obis.ojt.settings.OjtFoldMethod;
import com.syveno.obis.ojt.settings.OjtFoldOrientation;
import com.syveno.obis.ojt.settings.OjtFoldPacketSize;
import com.syveno.obis.ojt.settings.OjtFoldType;
import com.syveno.obis.ojt.settings.OjtHpgl;
import com.syveno.obis.ojt.settings.OjtHpgl2;
import com.syveno.obis.ojt.settings.OjtIncludedMargins;
import com.syveno.obis.ojt.settings.OjtJobCollate;
import com.syveno.obis.ojt.settings.OjtJobCopies;
import com.syveno.obis.ojt.settings.OjtJobName;
import com.syveno.obis.ojt.settings.OjtJobStore;
import com.syveno.obis.ojt.settings.OjtJobType;
import com.syveno.obis.ojt.settings.OjtLeadingEdge;
import com.syveno.obis.ojt.settings.OjtMediaDeposit;
import com.syveno.obis.ojt.settings.OjtMediaFeed;
import com.syveno.obis.ojt.settings.OjtMediaSize;
import com.syveno.obis.ojt.settings.OjtMediaSource;
import com.syveno.obis.ojt.settings.OjtMediaType;
import com.syveno.obis.ojt.settings.OjtMergeColor;
import com.syveno.obis.ojt.settings.OjtMirror;
import com.syveno.obis.ojt.settings.OjtOrigName;
import com.syveno.obis.ojt.settings.OjtPens;
import com.syveno.obis.ojt.settings.OjtPlotterType;
import com.syveno.obis.ojt.settings.OjtPunch;
import com.syveno.obis.ojt.settings.OjtQuality;
import com.syveno.obis.ojt.settings.OjtQualityCorrection;
import com.syveno.obis.ojt.settings.OjtReinforce;
import com.syveno.obis.ojt.settings.OjtResolution;
import com.syveno.obis.ojt.settings.OjtRotate;
import com.syveno.obis.ojt.settings.OjtSegment;
import com.syveno.obis.ojt.settings.OjtSize;
import com.syveno.obis.ojt.settings.OjtSp0EndOfPlot;
import com.syveno.obis.ojt.settings.OjtStamp;
import com.syveno.obis.ojt.settings.OjtStampFontColor;
import com.syveno.obis.ojt.settings.OjtStampFontName;
import com.syveno.obis.ojt.settings.OjtStampFontSize;
import com.syveno.obis.ojt.settings.OjtStampFontStyle;
import com.syveno.obis.ojt.settings.OjtStampPosition;
import com.syveno.obis.ojt.settings.OjtStampRotate;
import com.syveno.obis.ojt.settings.OjtStampShift;
import com.syveno.obis.ojt.settings.OjtStampText;
import com.syveno.obis.ojt.settings.OjtStepSize;
import com.syveno.obis.ojt.settings.OjtSubSetting;
import com.syveno.obis.ojt.settings.OjtTonerSaving;
import com.syveno.obis.ojt.settings.OjtTrailingEdge;
import com.syveno.obis.ojt.settings.OjtType;
import com.syveno.obis.ojt.settings.OjtUserId;
import com.syveno.obis.ojt.settings.OjtUserName;
import com.syveno.obis.ojt.settings.OjtXmlAccountingInfo;
import com.syveno.obis.ojt.settings.OjtZoom;
import com.syveno.obis.printer.model.ObisStandardColorProfile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <code>OjtEncoder</code> class encodes print control settings into OJT
 * settings represented as various {@link AbstractOjtSetting} instances. The OJT
 * encoding class heavily depends on particular versions of OJT protocols, which
 * is determined by {@link OjtVersion}.
 */
public class OjtEncoder {
	
	/**
	 * System property read on every HPGL/2 encoding by shouldAddOjtSizeSetting; when it is absent
	 * it counts as "true". Only a value other than "true" (compared ignoring case) can suppress
	 * the size setting, and then only for the inked-area print area. It is protected, so a
	 * subclass overriding shouldAddOjtSizeSetting can read the same key.
	 */
	protected static final String ENCODE_SIZE_PROPERTY_KEY = "com.syveno.obis.oci.ojt.encodeSize";
	
  /**
   * Protocol version deciding which optional settings are written: job type, accounting, included
   * margins, color mode, quality, content type, feeder preference, auto rotate and extended fold.
   * It also decides whether cut methods are left out because the media size is a width/length
   * pattern, and which media type substitute table applies.
   */
  private final OjtVersion ojtVersion;
  /**
   * Resolves roll, sheet, manual feeder and tray identifiers to OjtRoll and OjtSheet objects. Most
   * media encoders turn a null result into an OjtResourceException, but the roll feeder path
   * writes nothing and throws nothing.
   */
  private final OjtMediaResources mediaResources;
  /**
   * Printer hardware margin in millimetres, used in two places: the included margins setting
   * subtracts from it, and stamping rounds it to whole millimetres and adds it to stamp shifts at
   * the image edges.
   */
  private final float printerHardwareMarginsMillimeters;
  
  /**
   * <code>OjtEncoder</code> encodes print control settings into OJT settings
   * that are appropriate for a given OJT protocol <code>version</code>.
   * 
   * @param ojtVersion - a specific OJT protocol version determining
   *            appropriateness of OJT setting encodings.
   * @param mediaResources - a collection of IDs for predefined and defined
   *            media (see {@link OjtRoll}, {@link OjtSheet}).
   * @param printerHardwareMarginsMillimeters - the hardware margins in millimeters
   */
  public OjtEncoder(OjtVersion ojtVersion, OjtMediaResources mediaResources, float printerHardwareMarginsMillimeters) {
    // The three values are stored as given without checks and are read only by the encoding
    // methods below.
    this.ojtVersion = ojtVersion;
    this.mediaResources = mediaResources;
    this.printerHardwareMarginsMillimeters = printerHardwareMarginsMillimeters;
  }


  /**
   * <code>encode</code> method creates {@link OceJobTicket} object based
	 * on the passed in {@link CommonJobTicket} argument.
   * 
   * @param jobTicket - a non-<code>null</code> {@link CommonJobTicket} object
   *            representing a print job ready for encoding. It includes
   *            document tickets representing print settings associated with
   *            each document in the print job, and document/job settings.
   * @return a non-<code>null</code> {@link OceJobTicket} object created
	 *         based on the passed in {@link CommonJobTicket} argument.
   * @throws OjtResourceException if the printer controller does not support any 
	 *         of the media resources requested in the job ticket.
   * @throws OjtSettingException if any of the job settings
	 *         in the print settings are not supported.
   */
  public OceJobTicket encode(CommonJobTicket jobTicket) throws OjtResourceException, OjtSettingException {
    // The ticket receives the same version this encoder was built with, so its blocks and settings
    // are produced under the same version checks used throughout this class.
    OceJobTicket ojt = new OceJobTicket(ojtVersion);
    
    // Documents are encoded in list order, and that order fixes the block numbers: the first
    // document becomes input1/output1, the second input2/output2. An empty list yields a ticket
    // with job settings but no output blocks.
    List<CommonDocumentTicket> documentTickets = jobTicket.getDocumentTickets();
    CommonJob job = jobTicket.getJob(); 

    int documentCount = documentTickets.size();
    // Read once before the loop; the answer is the same for every document because the version
    // field never changes.
    boolean origNameSupported = ojtVersion.isOrigNameSupported();

    for (int i = 0; i < documentCount; i++) {
      CommonDocumentTicket documentTicket = documentTickets.get(i);
      
      // document name and settings
      CommonDocument document = documentTicket.getDocument();
      String documentName = document.getName();
      CommonPrintSettings documentSettings = documentTicket.getPrintSettings();

      // define input block
      int blockIndex = (i + 1);
      // Block names are the constant prefix plus the one-based index: i = 2 gives "input3" and
      // "output3". The segment index written below carries the same number, so the name and
      // segment index of a block agree.
      OjtInputBlock inputBlock = new OjtInputBlock(INPUT_BLOCK_NAME + blockIndex);
      // Segment type and index are put before any emulation, image or rendering setting, so they
      // come first in every document's input block.
      inputBlock.putSetting(OjtType.segment());
      inputBlock.putSetting(OjtSegment.index(blockIndex));
      if ( origNameSupported ) {
        // add original name setting
        OjtOrigName ojtOrigName = OjtOrigName.originalFileName(documentName);
        // Written only for versions that support it, with the document's name passed on unchanged.
        inputBlock.putSetting(ojtOrigName);
      }
      // Each output block is tied to exactly one input block, its own document's, through this
      // one-element array.
      OjtInputBlock[] inputBlocks = { inputBlock };

      // define output block
      OjtOutputBlock outputBlock = new OjtOutputBlock(OUTPUT_BLOCK_NAME + blockIndex, inputBlocks);
      
      // emulation-specific settings
      encodeEmulationSettings(documentSettings, inputBlock);
      
      // document-specific settings
      encodeDocSettings(documentSettings, outputBlock);
      
      // encode standard image settings
      encodeImageSettings(documentSettings, inputBlock, outputBlock);
            
      // encode media settings
      encodeMediaSettings(documentSettings, outputBlock);

      // encode layout settings
      encodeLayoutSettings(documentSettings, outputBlock);

      // encode rendering settings
      encodeRenderingSettings(documentSettings, inputBlock, outputBlock);

      // encode finishing settings
      encodeFinishingSettings(documentSettings, outputBlock);
      
      // encode stamping settings
      encodeStampingSettings(documentSettings, outputBlock);
      
      // add a newly created output block to the job ticket
      ojt.putOutputBlock(outputBlock);
    }

    // encode job settings
    // job name
    String jobName = job.getName();
    // Job-level settings are put only after all output blocks have been added. Job name and user
    // name are written for every version, unlike the workflow and account settings below.
    OjtJobName ojtJobName = OjtJobName.name(jobName);
    ojt.putSetting(ojtJobName);
    
    String ownerName = job.getOwnerName();
    OjtUserName ojtUserName = OjtUserName.fromName(ownerName);
    ojt.putSetting(ojtUserName);
    
    // Job settings come from the job ticket itself, separate from each document ticket's settings,
    // so a value set only on a document does not affect these job-level lookups.
    CommonPrintSettings jobSettings = jobTicket.getPrintSettings();

    // The workflow is read only when the version supports job types. Print is the default, so a
    // ticket without a workflow setting becomes an automatic job.
    if ( ojtVersion.isJobTypeSupported() ) {
      CommonJobWorkflow obisJobWorkflow = CommonJobWorkflow.Print;
      obisJobWorkflow = getSetting(jobSettings, obisJobWorkflow);
      
      // a Store workflow becomes an interactive job, any other workflow an automatic one
      OjtJobType ojtJobType = (obisJobWorkflow == CommonJobWorkflow.Store) ? OjtJobType.interactive : OjtJobType.automatic;
      ojt.putSetting(ojtJobType);
      
      // The store inbox is written whenever job types are supported, for automatic jobs as well as
      // interactive ones, using the ticket's storage name as is.
      String storageName = jobTicket.getStorageName();
      OjtJobStore ojtJobStore = OjtJobStore.inbox(storageName);
      ojt.putSetting(ojtJobStore);
    }
    
    // Account and user IDs default to a null value so that their absence can be detected. Each is
    // written only if the ticket carries a non-null value; an empty string still passes this
    // check.
    if ( ojtVersion.isBasicAccountingSupported() ) {
      // encode account ID if present
      CommonAccountId accountId = CommonAccountId.create(null);
      accountId = getSetting(jobSettings, accountId);
      if ( accountId.getValue() != null ) {
        OjtAccountId ojtAccountId = OjtAccountId.create(accountId.getValue());
        ojt.putSetting(ojtAccountId);
      }
    
      // encode user ID if present
      CommonUserId userId = CommonUserId.create(null);
      userId = getSetting(jobSettings, userId);
      if ( userId.getValue() != null ) {
        OjtUserId ojtUserId = OjtUserId.create(userId.getValue());
        ojt.putSetting(ojtUserId);
      }
    }
    
    // encode other job settings
    encodeJobSettings(jobSettings, ojt);

    // Accounting data is added last. It goes into this ticket only when there is no accounting
    // ticket or its data belongs in the same file; the separate-file case is carried by
    // encodeOjtAccounting instead.
    encodeAccountingSettings(jobTicket, ojt);

    return ojt;
  }

  /**
   * Builds a second, accounting-only ticket for the separate-file case: the accounting
   * information, an interactive job type, a possibly prefixed and shortened job name, and one
   * ASCII input block and output block with no print settings. If the accounting ticket is absent
   * or not a separate file, the result has no accounting setting at all. Unlike encode, it writes
   * no user name, copies or per-document blocks.
   */
  public OceJobTicket encodeOjtAccounting(CommonJobTicket jobTicket) throws OjtResourceException, OjtSettingException 
  {
    // OceJobTicketAccounting is created in place of OceJobTicket, but it is handled and returned
    // through the OceJobTicket type like the main ticket.
    OceJobTicket ojt = new OceJobTicketAccounting(ojtVersion);

    encodeAccountingSettingsInSeparateFile(jobTicket, ojt);

    ojt.putSetting(OjtJobType.interactive);

    String jobName = getJobNameWithPrefix(jobTicket);
    OjtJobName ojtJobName = OjtJobName.name(jobName);
    ojt.putSetting(ojtJobName);
    
    // Block names and segment index are fixed at 1 because this ticket never has more than one
    // block pair.
    int index = 1;
    OjtInputBlock inputBlock = new OjtInputBlock("input" + index);
    inputBlock.putSetting(OjtType.segment());
    inputBlock.putSetting(OjtSegment.index(1));
    // The emulation is fixed to ASCII regardless of any emulation setting in the job or its
    // documents.
    inputBlock.putSetting(OjtEmulation.ASCII);
    OjtInputBlock[] inputBlocks = { inputBlock };

    // define output block
    OjtOutputBlock outputBlock = new OjtOutputBlock("output" + index, inputBlocks);
    
    ojt.putOutputBlock(outputBlock);
    
    return ojt;
  }

  /**
   * Returns the job name, prefixed and truncated only when an accounting ticket exists and its
   * submission method asks for a separate file; otherwise it returns the plain job name.
   */
  private String getJobNameWithPrefix(CommonJobTicket jobTicket)
  {
    CommonJob job = jobTicket.getJob(); 
    String jobName = job.getName();

    CommonAccountingTicket accountingTicket = jobTicket.getAccountingTicket();
    if ( accountingTicket != null )
    {
      CommonAccountingSubmissionMethod method = accountingTicket.getCommonAccountingSubmissionMethod();
      if ( null != method && method.isSeparateFile() )
      {
        // The prefix is added first and the result is cut afterwards, so a long prefix uses up the
        // name's room: prefix "ACC_", name "plan" and maximum 6 give "ACC_plan" and then "ACC_pl".
        jobName = (method.getPrefixJobName() + jobName);
        // Math.min keeps substring within bounds when the prefixed name is already shorter than
        // the maximum, e.g. "ACC_plan" with maximum 20 stays whole.
        int endIndex = Math.min(jobName.length(), method.getMaxJobNameLength());
        jobName = jobName.substring(0, endIndex);
      }  
    }

    return jobName;
  }

  /*
   * Encodes the accounting settings of the job as a single OJT account
   * information setting if there is no accounting ticket or the accounting
   * data goes into the same file. Settings with empty values are skipped.
   */
  private final void encodeAccountingSettings(CommonJobTicket jobTicket, OceJobTicket ojt)
	throws OjtSettingException, OjtResourceException {
    
    CommonAccountingTicket accTicket = jobTicket.getAccountingTicket();
    // A null accounting ticket counts as same-file, so a job with accounting settings but no
    // accounting ticket still gets them in the main ticket.
    if (accTicket == null || accTicket.isInSameFile()) {
      CommonAccountingSetting[] accountingSettings = jobTicket.getAccountingSettingList();
    
      int accountingSettingCount = accountingSettings.length;
      // The length test is on the raw array, before null and empty values are filtered out.
      // Settings whose values are all null or empty therefore still produce an account information
      // setting built from an empty table.
      if ( accountingSettingCount > 0 ) {
	// HashMap keeps no order, and a repeated setting name keeps only the last non-empty value
	// seen.
	Map<String, String> keyValueTable = new HashMap<String, String>(accountingSettingCount);
      
	for (CommonAccountingSetting accountingSetting : accountingSettings) {
	  String key = accountingSetting.getName();
	  String value = accountingSetting.getValue();
	
	  if ((value != null) && !value.isEmpty()) {
	    keyValueTable.put(key, value);
	  }
	}

	OjtAccountInformation ojtAccountInformation = OjtAccountInformation.fromKeyValueTable(
	    keyValueTable);
	ojt.putSetting(ojtAccountInformation);
      }
    }
  }

  private final void encodeAccountingSettingsInSeparateFile(CommonJobTicket jobTicket, OceJobTicket ojt)
    throws OjtSettingException, OjtResourceException 
  {    
    CommonAccountingTicket accTicket = jobTicket.getAccountingTicket();
    // Mirrors encodeAccountingSettings with the opposite condition: only an accounting ticket
    // marked as a separate file produces data here. The two methods thus split the accounting
    // settings between the main ticket and the accounting ticket.
    if ((accTicket != null) && accTicket.isInSeparateFile()) {
      CommonAccountingSetting[] accountingSettings = jobTicket.getAccountingSettingList();
    
      int accountingSettingCount = accountingSettings.length;
      // As in encodeAccountingSettings, settings that all have empty values still lead to a
      // setting with an empty table, because the count is taken before filtering.
      if ( accountingSettingCount > 0 ) {
	Map<String, String> keyValueTable = new HashMap<String, String>(accountingSettingCount);
      
	for (CommonAccountingSetting accountingSetting : accountingSettings) {
	  String key = accountingSetting.getName();
	  String value = accountingSetting.getValue();
	
	  if ((value != null) && !value.isEmpty()) {
	    keyValueTable.put(key, value);
	  }
	}

    // The accounting ticket must supply a data encoding here, because its XPath is read directly
    // on the next line.
    CommonAccountingDataEncoding encoding = accTicket.getCommonAccountingDataEncoding();

    // an XPath in the data encoding selects the XML form of the accounting information
    if ( null != encoding.getXPath() && !encoding.getXPath().isEmpty()  ) {
        // The XML form carries the field name, XPath and maximum data length from the encoding
        // together with the filtered key/value table; the plain form below uses only the table.
        OjtXmlAccountingInfo ojtAccountInformation  = new OjtXmlAccountingInfo(encoding.getFieldName(), encoding.getXPath(), encoding.getMaxDatalength(), keyValueTable);
        ojt.putSetting(ojtAccountInformation);

    } else {
        OjtAccountInformation ojtAccountInformation = OjtAccountInformation.fromKeyValueTable(
                keyValueTable);
        ojt.putSetting(ojtAccountInformation);
    }

      }
    }
  }

  /**
   * Job copies are written for every version and default to one copy. A collate setting follows
   * only when copyCount is greater than 1; for 0 or 1 copy it is omitted.
   */
  private final void encodeJobSettings(CommonPrintSettings jobSettings, OceJobTicket ojt)
    throws OjtSettingException, OjtResourceException {

    // check the number of job copies
    CommonJobCopies obisJobCopies = CommonJobCopies.numberOfCopies(1);
    obisJobCopies = getSetting(jobSettings, obisJobCopies);
    int copyCount = obisJobCopies.getValue();

    OjtJobCopies ojtJobCopies = OjtJobCopies.numberOfCopies(copyCount);
    ojt.putSetting(ojtJobCopies);

    if (copyCount > 1) {
      // retrieve job collate setting
      CommonJobCollate obisJobCollate = CommonJobCollate.SortBySet;
      // SortBySet is the default, so three copies with no collate setting give collate on; every
      // value other than SortBySet gives off.
      obisJobCollate = getSetting(jobSettings, obisJobCollate);

      OjtJobCollate ojtJobCollate = (obisJobCollate == CommonJobCollate.SortBySet) ? OjtJobCollate.on : OjtJobCollate.off;
      ojt.putSetting(ojtJobCollate);
    }
  }


  /*
   * Encode the number of output copies for a document.
   */
  private final void encodeDocSettings(CommonPrintSettings docSettings, OjtOutputBlock outputBlock)
    throws OjtSettingException, OjtResourceException 
  {
    // Document copies default to 1 and go into every output block, while job copies sit on the
    // ticket itself. The count is passed on without any range check.
    CommonJobDocCopies obisDocCopies = CommonJobDocCopies.numberOfCopies(1);
    obisDocCopies = getSetting(docSettings, obisDocCopies);
    int copyCount = obisDocCopies.getValue();

    OjtCopies ojtDocCopies = OjtCopies.numberOfCopies(copyCount);
    outputBlock.putSetting(ojtDocCopies);
  }

  /**
   * Writes exactly one emulation setting into the input block and then that emulation's own
   * settings; of all the emulations, only Calcomp, HPGL and HPGL/2 add any. Automatic is the
   * default and adds nothing beyond the emulation constant.
   */
  private final void encodeEmulationSettings(CommonPrintSettings emulationSettings, OjtInputBlock inputBlock)
    throws OjtSettingException, OjtResourceException 
  {
    CommonEmulation emulation = getSetting(emulationSettings, CommonEmulation.Automatic);

    switch (emulation) {
      case CALCOMP:
      {
        OjtEmulation ojtEmulation = OjtEmulation.Calcomp;
        inputBlock.putSetting(ojtEmulation);
        
        encodeCalcompSettings(emulationSettings, inputBlock);
        break;
      }    
      case HPGL:
      {
        OjtEmulation ojtEmulation = OjtEmulation.HPGL;
        inputBlock.putSetting(ojtEmulation);
        
        encodeHpglSettings(emulationSettings, inputBlock);
        break;
      }
      case HPGL2:
      {
        OjtEmulation ojtEmulation = OjtEmulation.HPGL2;
        inputBlock.putSetting(ojtEmulation);
        
        encodeHpgl2Settings(emulationSettings, inputBlock);
        break;
      }
      case TIFF:
      {
        OjtEmulation ojtEmulation = OjtEmulation.TIFF;
        inputBlock.putSetting(ojtEmulation);
        
        encodeTiffSettings(emulationSettings, inputBlock);
        break;
      }
      case PS:
      {
        OjtEmulation ojtEmulation = OjtEmulation.PostScript;
        inputBlock.putSetting(ojtEmulation);
        
        encodePsSettings(emulationSettings, inputBlock);
        break;
      }
      case PDF:
      {
        OjtEmulation ojtEmulation = OjtEmulation.PDF;
        inputBlock.putSetting(ojtEmulation);
        
        encodePdfSettings(emulationSettings, inputBlock);
        break;
      }
      case JPEG:
      {
        OjtEmulation ojtEmulation = OjtEmulation.JPEG;
        inputBlock.putSetting(ojtEmulation);
        
        encodeJpegSettings(emulationSettings, inputBlock);
        break;
      }
      case CALS:
      {
        OjtEmulation ojtEmulation = OjtEmulation.CALS;
        inputBlock.putSetting(ojtEmulation);
        
        encodeCalsSettings(emulationSettings, inputBlock);
        break;
      }
      case NIRS:
      {
        OjtEmulation ojtEmulation = OjtEmulation.NIRS;
        inputBlock.putSetting(ojtEmulation);
        
        encodeNirsSettings(emulationSettings, inputBlock);
        break;
      }
      case C4:
      {
        OjtEmulation ojtEmulation = OjtEmulation.C4;
        inputBlock.putSetting(ojtEmulation);
        
        encodeC4Settings(emulationSettings, inputBlock);
        break;
      }
      case ASCII:
      {
        OjtEmulation ojtEmulation = OjtEmulation.ASCII;
        inputBlock.putSetting(ojtEmulation);
        
        encodeAsciiSettings(emulationSettings, inputBlock);
        break;
      }
      case DWF:
      {
        // DWF writes its own emulation constant but reuses the ASCII settings encoder, which adds
        // nothing.
        OjtEmulation ojtEmulation = OjtEmulation.DWF;
        inputBlock.putSetting(ojtEmulation);
        
        encodeAsciiSettings(emulationSettings, inputBlock);
        break;
      }
      case Automatic:
      {
        OjtEmulation ojtEmulation = OjtEmulation.auto;
        inputBlock.putSetting(ojtEmulation);
        break;
      }
      
      // Reached for an emulation value not listed above. At that point the input block already
      // holds its segment settings, but no emulation has been put.
      default:
      {
        String msg = "Unsupported emulation value: " + emulation;
        throw new OjtSettingException(msg);
      }
    }
  }

  /**
   * Packs step size, color merging and checksum into a single Calcomp setting. Each part has its
   * own default: step size 2032, overwrite colors and checksum DEFAULT.
   */
  private final void encodeCalcompSettings(CommonPrintSettings calcompSettings, OjtInputBlock inputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // step size
    CommonEmulationStepSize calcompStepSize = getSetting(calcompSettings, CommonEmulationStepSize.StepSize2032);    
    // Every listed step size maps to the OJT constant with the same number; any other value falls
    // back to 2032, the same as the default.
    OjtStepSize ojtStepSize = 
          (calcompStepSize == CommonEmulationStepSize.StepSize100)  ? OjtStepSize._100  
        : (calcompStepSize == CommonEmulationStepSize.StepSize200)  ? OjtStepSize._200  
        : (calcompStepSize == CommonEmulationStepSize.StepSize300)  ? OjtStepSize._300  
        : (calcompStepSize == CommonEmulationStepSize.StepSize360)  ? OjtStepSize._360  
        : (calcompStepSize == CommonEmulationStepSize.StepSize400)  ? OjtStepSize._400  
        : (calcompStepSize == CommonEmulationStepSize.StepSize500)  ? OjtStepSize._500  
        : (calcompStepSize == CommonEmulationStepSize.StepSize508)  ? OjtStepSize._508  
        : (calcompStepSize == CommonEmulationStepSize.StepSize800)  ? OjtStepSize._800  
        : (calcompStepSize == CommonEmulationStepSize.StepSize1016) ? OjtStepSize._1016 
        : (calcompStepSize == CommonEmulationStepSize.StepSize1200) ? OjtStepSize._1200 
        : (calcompStepSize == CommonEmulationStepSize.StepSize1600) ? OjtStepSize._1600 
        : (calcompStepSize == CommonEmulationStepSize.StepSize2032) ? OjtStepSize._2032 
        : (calcompStepSize == CommonEmulationStepSize.StepSize4064) ? OjtStepSize._4064 
        :                                                             OjtStepSize._2032 
        ;
    
    // merge colors    
    CommonEmulationOverlappingColorPolicy colorOverlap = getSetting(calcompSettings, CommonEmulationOverlappingColorPolicy.OverwriteColor);    
    // Only MergeColor turns merging on; OverwriteColor, the default, and every other policy give
    // off.
    OjtMergeColor ojtMergeMode = (colorOverlap == CommonEmulationOverlappingColorPolicy.MergeColor) ? OjtMergeColor.on : OjtMergeColor.off;
    
    // checksum
    CommonEmulationChecksum calcompChecksum = getSetting(calcompSettings, CommonEmulationChecksum.DEFAULT);    
    // Only Present turns the checksum on; DEFAULT and every other value give off.
    OjtChecksum ojtChecksum = (calcompChecksum == CommonEmulationChecksum.Present) ? OjtChecksum.on: OjtChecksum.off;
    
    OjtCalcomp ojtCalcomp = OjtCalcomp.fromParameters(ojtMergeMode, ojtStepSize, ojtChecksum);

    inputBlock.putSetting(ojtCalcomp);
  }

  private final void encodeHpglSettings(CommonPrintSettings hpglSettings, OjtInputBlock inputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // select pen 0 policy
    CommonEmulationSelectPen0 sp0 = getSetting(hpglSettings, CommonEmulationSelectPen0.IsPenSelection);
    // HPGL defaults to treating pen 0 as a pen selection, so end-of-plot is off unless the ticket
    // asks for it. Compare encodeHpglSettings with encodeHpgl2Settings, whose default is end of
    // page.
    OjtSp0EndOfPlot ojtSp0 = (sp0 == CommonEmulationSelectPen0.IsEndOfPage) ? OjtSp0EndOfPlot.on : OjtSp0EndOfPlot.off;
    
    // color overlap policy
    CommonEmulationOverlappingColorPolicy colorOverlap = getSetting(hpglSettings, CommonEmulationOverlappingColorPolicy.OverwriteColor);    
    OjtMergeColor ojtMergeMode = (colorOverlap == CommonEmulationOverlappingColorPolicy.MergeColor) ? OjtMergeColor.on : OjtMergeColor.off;
    
    // Both parts go into one HPGL setting; unlike HPGL/2, no plotter type, size or resolution is
    // written for plain HPGL.
    OjtHpgl ojtHpgl = OjtHpgl.fromParameters(ojtSp0, ojtMergeMode);

    inputBlock.putSetting(ojtHpgl);
  }

  private final void encodeHpgl2Settings(CommonPrintSettings hpgl2Settings, OjtInputBlock inputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // select pen 0 policy
    CommonEmulationSelectPen0 sp0 = getSetting(hpgl2Settings, CommonEmulationSelectPen0.IsEndOfPage);
    // With the IsEndOfPage default, HPGL/2 turns end-of-plot on unless the ticket explicitly asks
    // for pen selection.
    OjtSp0EndOfPlot ojtSp0 = (sp0 == CommonEmulationSelectPen0.IsEndOfPage) ? OjtSp0EndOfPlot.on : OjtSp0EndOfPlot.off;

    // color overlap policy
    CommonEmulationOverlappingColorPolicy colorOverlap = getSetting(hpgl2Settings, CommonEmulationOverlappingColorPolicy.OverwriteColor);
    OjtMergeColor ojtMergeMode = (colorOverlap == CommonEmulationOverlappingColorPolicy.MergeColor) ? OjtMergeColor.on : OjtMergeColor.off;
    
    // plotter type
    CommonEmulationPrinterModel printerModel = getSetting(hpgl2Settings, CommonEmulationPrinterModel.HPDJ750C);
    // HPDJ105X maps to the DesignJet plotter type and HPDJ650C to its own constant. HPDJ750C, the
    // default, and any other model give HPDJ750C.
    OjtPlotterType ojtPlotterType = (printerModel == CommonEmulationPrinterModel.HPDJ105X) ? OjtPlotterType.DesignJet 
        : (printerModel == CommonEmulationPrinterModel.HPDJ650C) ? OjtPlotterType.HPDJ650C 
        : OjtPlotterType.HPDJ750C ;
    
    // The HPGL/2 setting is put before size and resolution, so it is present even when those two
    // are left out.
    OjtHpgl2 ojtHpgl2 = OjtHpgl2.fromParameters(ojtSp0, ojtMergeMode, ojtPlotterType);
    inputBlock.putSetting(ojtHpgl2);

    // print area
    CommonEmulationPrintArea printArea = getSetting(hpgl2Settings, CommonEmulationPrintArea.PageSize);
    // With the property unset, PageSize gives size auto and InkedArea gives boundingbox. With the
    // property set to "false", PageSize still gives auto but InkedArea writes no size setting.
    if (shouldAddOjtSizeSetting(printArea)) {
        OjtSize ojtSize = (printArea == CommonEmulationPrintArea.InkedArea) ? OjtSize.boundingbox : OjtSize.auto ;
        inputBlock.putSetting(ojtSize);
    }

    // resolution
    CommonEmulationResolution resolution = CommonEmulationResolution.AUTOMATIC;
    resolution = getSetting(hpgl2Settings, resolution);
    // Automatic is recognised by comparing numeric values, not the constants themselves, so any
    // resolution carrying the same number as AUTOMATIC is also left out. Other resolutions are
    // written as their number.
    boolean isAutomatic = (resolution.getValue() == CommonEmulationResolution.AUTOMATIC.getValue());
    if (!isAutomatic) {
      int resolutionValue = resolution.getValue();
      OjtResolution ojtResolution = OjtResolution.resolution(resolutionValue);
      inputBlock.putSetting(ojtResolution);
    }
  }

  /**
   * Returns true unless the property holds something other than "true" and the print area is
   * InkedArea; any print area other than InkedArea gets a size setting whatever the property says.
   * The property is read on each call, so a change at run time takes effect on the next document
   * encoded.
   */
  protected boolean shouldAddOjtSizeSetting(CommonEmulationPrintArea printArea) {
	    final String TRUE = "true";
	    String encodeSizePropertyValue = System.getProperty(ENCODE_SIZE_PROPERTY_KEY, TRUE);
	    return (encodeSizePropertyValue.equalsIgnoreCase(TRUE) || 
	    	   (printArea != CommonEmulationPrintArea.InkedArea));
	 
  }

  /**
   * Called right after the TIFF emulation constant is put and adds nothing to the input block. The
   * PS, PDF, JPEG, CALS, NIRS, C4 and ASCII hooks below follow the same pattern.
   */
  private final void encodeTiffSettings(CommonPrintSettings tiffSettings, OjtInputBlock inputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // no TIFF-specific settings are encoded
  }

  private final void encodePsSettings(CommonPrintSettings psSettings, OjtInputBlock inputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // no PS-specific settings are encoded
  }

  private final void encodePdfSettings(CommonPrintSettings pdfSettings, OjtInputBlock inputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // no PDF-specific settings are encoded
  }

  private final void encodeJpegSettings(CommonPrintSettings jpegSettings, OjtInputBlock inputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // no JPEG-specific settings are encoded
  }

  private final void encodeCalsSettings(CommonPrintSettings calsSettings, OjtInputBlock inputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // no CALS-specific settings are encoded
  }

  private final void encodeNirsSettings(CommonPrintSettings nirsSettings, OjtInputBlock inputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // no NIRS-specific settings are encoded
  }
  
  private final void encodeC4Settings(CommonPrintSettings c4Settings, OjtInputBlock inputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // no C4-specific settings are encoded
  }
  
  /**
   * Shared by the ASCII and DWF cases of encodeEmulationSettings, so anything added here reaches
   * both emulations.
   */
  private final void encodeAsciiSettings(CommonPrintSettings asciiSettings, OjtInputBlock inputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // no ASCII-specific settings are encoded
  }

  /**
   * Writes included margins only for versions that support them: the hardware margin minus the
   * additional drawing margins, never below zero. Hardware 5 mm with additional margins of 3000 µm
   * gives 5 − 3 = 2 mm; 7000 µm would give −2 mm, which is raised to 0. The output block parameter
   * is not written to.
   */
  private final void encodeImageSettings(CommonPrintSettings imageSettings, OjtInputBlock inputBlock,
          OjtOutputBlock outputBlock) throws OjtSettingException, OjtResourceException {
      if (ojtVersion.isIncludedMarginsSupported()) {
          int additionalMarginsMicron;
          CommonDrawingAdditionalMargins additionalMargins = CommonDrawingAdditionalMargins.additionalMargins(0);
          additionalMargins = getSetting(imageSettings, additionalMargins);
          additionalMarginsMicron = additionalMargins.getValue();
          // Additional margins arrive in micrometres and are divided by 1000.0f, so fractions are
          // kept: 1500 µm becomes 1.5 mm.
          float additionalMarginsMillimeters = additionalMarginsMicron / 1000.0f;
          float includedMarginsMillimeters = printerHardwareMarginsMillimeters - additionalMarginsMillimeters;
          includedMarginsMillimeters = Math.max(0, includedMarginsMillimeters);
          inputBlock.putSetting(OjtIncludedMargins.includedMargins(includedMarginsMillimeters));
      }
  }

  private final void encodeMediaSettings(CommonPrintSettings mediaSettings, OjtOutputBlock outputBlock)
    throws OjtSettingException, OjtResourceException {
    // check media selection
    CommonMediaSelection mediaSelection = getSetting(mediaSettings, CommonMediaSelection.RequestedDeviceDefault);
    
    switch (mediaSelection) {
      case RequestedDeviceDefault: {
        // device default media setting should be used, which is accomplished by omitting media settings
        break;
      }

      case RequestedRoll: {
        encodeRequestedRoll(mediaSettings, outputBlock);
        break;
      }

      case RequestedRollSize: {
        encodeRequestedRollSize(mediaSettings, outputBlock);
        break;
      }

      case RequestedSheet: {
        encodeRequestedSheet(mediaSettings, outputBlock);
        break;
      }
      
      case RequestedSheetSize: {
        encodeRequestedSheetSize(mediaSettings, outputBlock);
        break;
      }

      case RequestedManualSheetSize: {
        encodeRequestedManualSheetSize(mediaSettings, outputBlock);
        break;
      }
      
      case Automatic: {
        encodeAutomaticMediaSize(mediaSettings, outputBlock);
        break;
      }
      
      case RequestedRollFeederNumber: {
        encodeRequestedRollFeeder(mediaSettings, outputBlock);
        break;
      }
      
      case RequestedSheetFeederNumber: {
        encodeRequestedSheetFeeder(mediaSettings, outputBlock);
        break;
      }
      
      default: {
        String msg = "Unsupported media selection: " + mediaSelection;
        throw new OjtSettingException(msg);
      }
    }    
  }
  
  private final void encodeRequestedRollFeeder(CommonPrintSettings mediaSettings, OjtOutputBlock outputBlock)
    throws OjtSettingException, OjtResourceException {
	  
    //encode roll type Id
    CommonMediaType mediaRollType = CommonMediaType.fromIdentifier("");
    // Media type and roll size both default to the empty string, and the empty pair is still
    // passed to the roll lookup.
    mediaRollType = getSetting(mediaSettings, mediaRollType);
    String mediaRollTypeId = mediaRollType.getValue();
    
    //encode roll size Id
    CommonMediaRollSize mediaRollSize = CommonMediaRollSize.fromIdentifier("");
    mediaRollSize = getSetting(mediaSettings, mediaRollSize);
    String mediaRollSizeId = mediaRollSize.getValue();
    
    // an unknown roll leaves the media settings unencoded
    OjtRoll ojtRoll = mediaResources.getOjtRoll(mediaRollTypeId, mediaRollSizeId);
    if ( ojtRoll != null ) {
      encodeSheetCutInRoll( ojtRoll, mediaSettings, outputBlock, false );
    }
    
  }
  
  private final void encodeRequestedSheetFeeder(CommonPrintSettings mediaSettings, OjtOutputBlock outputBlock)
    throws OjtSettingException, OjtResourceException {
    // tray feeder number setting
    CommonMediaSheetFeederNumber trayFeederNumber = getSetting(mediaSettings, CommonMediaSheetFeederNumber.feederNumber(-1));
    // Only a tray source is written: no media type, size or feed. The feeder number defaults to -1
    // and is passed on unchanged; unlike the roll path, -1 is not turned into automatic selection
    // here.
    outputBlock.putSetting(OjtMediaSource.selectTrayNumber(trayFeederNumber.getValue()));
  }

  /**
   * Resolves the roll from a single roll identifier. The roll itself supplies the media type, so
   * the ticket's media type setting is not read on this path.
   */
  private final void encodeRequestedRoll(CommonPrintSettings mediaSettings, OjtOutputBlock outputBlock)
    throws OjtSettingException, OjtResourceException {
    // roll media Id setting
    CommonMediaRoll roll = CommonMediaRoll.fromIdentifier("");
    roll = getSetting(mediaSettings, roll);
    String rollId = roll.getValue();

    // resolve rollId in terms of its media type and size
    OjtRoll ojtRoll = mediaResources.getOjtRoll(rollId);
    if ( ojtRoll != null ) {
      String mediaTypeId = ojtRoll.getMediaTypeId();
      
      // encode media type 
      OjtMediaType ojtMediaType = encodeMediaType(mediaTypeId);
      outputBlock.putSetting(ojtMediaType);

      // encode roll feeder settings, and sheet cut-related settings
      encodeSheetCutInRoll( ojtRoll, mediaSettings, outputBlock, true );
    } else {
      // An empty identifier, the default, is also looked up and ends here when no roll has that
      // ID; nothing has been put into the block by this method before the throw.
      String msg = "No such roll exists: rollId = " + rollId;
      throw new OjtResourceException(msg);
    }
  }
  
  // choose a roll by the requested roll size type id and size id
  private final void encodeRequestedRollSize(CommonPrintSettings mediaSettings, OjtOutputBlock outputBlock)
    throws OjtSettingException, OjtResourceException {
    // media type setting
    CommonMediaType mediaType = getSetting(mediaSettings, CommonMediaType.fromIdentifier(""));
    // Unlike encodeRequestedRoll, the media type comes from the ticket here. It is written before
    // the roll lookup, so it is already in the block when the lookup fails.
    String mediaTypeId = mediaType.getValue();
    
    OjtMediaType ojtMediaType = encodeMediaType(mediaTypeId);
    outputBlock.putSetting(ojtMediaType);
    
    // roll size
    CommonMediaRollSize obisRollSize = CommonMediaRollSize.fromIdentifier("");
    obisRollSize = getSetting(mediaSettings, obisRollSize);
    String rollSizeId = obisRollSize.getValue();

    // resolve a roll by the mediaTypeId and the rollSizeId
    OjtRoll ojtRoll = mediaResources.getOjtRoll(mediaTypeId, rollSizeId);
    // True is passed on, so the roll's size is written as media size in addition to the feeder,
    // cut and feed settings.
    if ( ojtRoll != null ) {
      encodeSheetCutInRoll( ojtRoll, mediaSettings, outputBlock, true );
    } else {
      String msg = "No such roll exists - mediaType: " + mediaTypeId + ", rollSize: " + rollSizeId;
      throw new OjtResourceException(msg);
    }
  }


  /*
   * This method generates the following set of OJT settings:
	 * - feeder settings (roll number or automatic selection);
	 * - sheet cut settings for the roll (media size and cut method);
	 * - an exact media feed.
   */
  private final void encodeSheetCutInRoll(OjtRoll ojtRoll, CommonPrintSettings mediaSettings,
    OjtOutputBlock outputBlock, boolean encodeMediaSize) 
  	throws OjtSettingException, OjtResourceException {

    // roll feeder number setting
    CommonMediaRollFeederNumber rollFeederNumber = getSetting(mediaSettings,
        CommonMediaRollFeederNumber.feederNumber(-1));
    // -1 is the default and means no feeder was requested; any other number, including 0, selects
    // that roll directly.
    if (rollFeederNumber.getValue() != -1) {
      OjtMediaSource ojtMediaSource = OjtMediaSource.selectRollNumber(
          rollFeederNumber.getValue());
      outputBlock.putSetting(ojtMediaSource);
    } else {
      OjtMediaSource ojtMediaSource;
      // Versions with feeder preference are asked to prefer rolls over trays; other versions get
      // plain automatic media selection.
      if (ojtVersion.isFeederPreferenceSupported()) {
        ojtMediaSource = OjtMediaSource.automaticRollFirstSelection();
      } else {
        ojtMediaSource = OjtMediaSource.automaticMediaSelection();
      }
      outputBlock.putSetting(ojtMediaSource);
    }

    ////
    // retrieve sheet media cut related settings
    ////
    // media cut method
    CommonMediaCutMethod mediaCutMethod = getSetting(mediaSettings, CommonMediaCutMethod.CutToCustomSize);
    
    // CutToCustomSize is the default, so a roll request without a cut method needs a positive
    // custom cut length or it fails in encodeSheetCutToCustomSize. A value none of the three cases
    // handles writes no size and no cut, but the exact feed below is still written.
    switch (mediaCutMethod) {
      case CutToImageSize : {
        encodeSheetCutToImageSize(ojtRoll, mediaSettings, outputBlock, encodeMediaSize);
        break;
      }
      
      case CutToStandardSize : {
        encodeSheetCutToStandardSize(ojtRoll, mediaSettings, outputBlock, encodeMediaSize);
        break;
      }
      
      case CutToCustomSize : {
        encodeSheetCutToCustomSize(ojtRoll, mediaSettings, outputBlock, encodeMediaSize);
        break;
      }
    }
  
    // media feed setting
    // for roll media, just uses exact media size always
    OjtMediaFeed ojtMediaFeed = OjtMediaFeed.exact;
    outputBlock.putSetting(ojtMediaFeed);
  }

  /*
   * Encodes the roll size as media size (if requested) and, unless the OJT
   * version encodes the media size as a width/length pattern, a cut to image
   * size method.
   */
  private final void encodeSheetCutToImageSize(OjtRoll ojtRoll, CommonPrintSettings mediaSettings,
    OjtOutputBlock outputBlock, boolean encodeMediaSize) throws OjtSettingException, OjtResourceException {
	  
    // The roll size is written only when the caller asks for it; the roll feeder path passes
    // false.
    if (encodeMediaSize) {
      OjtRollSize ojtRollSize = ojtRoll.getRollSize();
      OjtMediaSize ojtMediaSize = OjtMediaSize.rollSize(ojtRollSize);
      outputBlock.putSetting(ojtMediaSize);
    }
    // Versions using a width/length pattern get no cut method; the media size, if requested, is
    // still written.
    if (!ojtVersion.isMediaSizePatternWidthLength()) {
      OjtCutMethod ojtCutMethod = OjtCutMethod.cutToImageSize();
      outputBlock.putSetting(ojtCutMethod);
    }
  }

  /*
   * Encodes the portrait or landscape size of the roll, depending on the feed
   * orientation, as media size (if requested) and, unless the OJT version
   * encodes the media size as a width/length pattern, a custom cut at the
   * matching sheet edge length.
   */
  private final void encodeSheetCutToStandardSize(OjtRoll ojtRoll, CommonPrintSettings mediaSettings,
    OjtOutputBlock outputBlock, boolean encodeMediaSize) throws OjtSettingException, OjtResourceException {

    OjtRollSize ojtRollSize = ojtRoll.getRollSize();

    // Long edge first is the default. For a sheet with edges 297 and 420 mm, short edge first
    // writes the portrait size and cuts at 420, while long edge first writes the landscape size
    // and cuts at 297.
    CommonMediaFeedOrientation feedOrientation = CommonMediaFeedOrientation.ForceLongEdgeFirst;
    feedOrientation = getSetting(mediaSettings, feedOrientation);
    
    OjtCutMethod ojtCutMethod;
    OjtMediaSize ojtMediaSize;

    switch (feedOrientation) {
      case ForceShortEdgeFirst : {
        ojtMediaSize = OjtMediaSize.portraitSize(ojtRollSize);
        
        OjtSheetSize ojtPortraitSheetSize = ojtRollSize.getPortraitSheetSize();
        float portraitCutLength = ojtPortraitSheetSize.getLongEdge();
        ojtCutMethod = OjtCutMethod.cutToCustomSize(portraitCutLength);
        break;
      }
      case ForceLongEdgeFirst : {
        ojtMediaSize = OjtMediaSize.landscapeSize(ojtRollSize);
        
        OjtSheetSize ojtLandscapeSheetSize = ojtRollSize.getLandscapeSheetSize();
        float landscapeCutLength = ojtLandscapeSheetSize.getShortEdge();
        ojtCutMethod = OjtCutMethod.cutToCustomSize(landscapeCutLength);
        break;
      }
      // Reached only for orientation values other than the two forced ones; this method has
      // written nothing to the block at that point.
      default : {
        String msg = "The media feed orientation is not correct: " + feedOrientation;
        throw new OjtSettingException(msg);
      }
    }
    
    // Size and cut are chosen together in the switch, so when both are written they come from the
    // same orientation.
    if (encodeMediaSize) {
      outputBlock.putSetting(ojtMediaSize);
    }
    if (!ojtVersion.isMediaSizePatternWidthLength()) {
      outputBlock.putSetting(ojtCutMethod);
    }
  }

  /*
   * Cuts sheets from the roll at the requested custom cut length.
   * 
   * The roll size with the cut length is encoded as media size (if requested),
   * and, unless the OJT version encodes the media size as a width/length
   * pattern, a separate custom cut method is encoded as well.
   */
  private final void encodeSheetCutToCustomSize(OjtRoll ojtRoll, CommonPrintSettings mediaSettings,
		OjtOutputBlock outputBlock, boolean encodeMediaSize) throws OjtSettingException, OjtResourceException {
	int cutLengthInMicron = 0;
    // media custom cut length setting
    CommonMediaCustomCutLength mediaCutLength = CommonMediaCustomCutLength.length(cutLengthInMicron);
    mediaCutLength = getSetting(mediaSettings, mediaCutLength);
    cutLengthInMicron = mediaCutLength.getValue();

    // The default of 0 doubles as "not set": zero or a negative length throws, so a custom cut
    // needs an explicit positive length. For example 841000 µm becomes 841.0 mm, used both as the
    // roll size length, if requested, and as the cut length.
    if (cutLengthInMicron > 0) {
      // convert length from micrometer to millimeter
      float cutLengthInMm = (cutLengthInMicron / 1000.0f);

      if (encodeMediaSize) {
        OjtRollSize ojtRollSize = ojtRoll.getRollSize();
        OjtMediaSize ojtMediaSize = OjtMediaSize.rollSize(ojtRollSize, cutLengthInMm);
        outputBlock.putSetting(ojtMediaSize);
      }

      if (!ojtVersion.isMediaSizePatternWidthLength()) {
        OjtCutMethod ojtCutMethod = OjtCutMethod.cutToCustomSize(cutLengthInMm);
        outputBlock.putSetting(ojtCutMethod);
      }
    } else {
      String msg = "Missing MediaCustomCutLength setting";
      throw new OjtSettingException(msg);
    }
  }

  // choose a sheet by the requested sheet id
  private final void encodeRequestedSheet(CommonPrintSettings mediaSettings, OjtOutputBlock outputBlock)
    throws OjtSettingException, OjtResourceException {
    // Sheet requests always use automatic media selection, and this source is written before the
    // sheet is looked up, so it is already in the block if the lookup fails.
    OjtMediaSource ojtMediaSource = OjtMediaSource.automaticMediaSelection();
    outputBlock.putSetting(ojtMediaSource);
    
    // requested sheet Id
    CommonMediaSheet sheet = CommonMediaSheet.fromIdentifier("");
    sheet = getSetting(mediaSettings, sheet);
    String sheetId = sheet.getValue();

    // resolve the sheet size and the mediaTypeId from the sheet Id
    OjtSheet ojtSheet = mediaResources.getOjtSheet(sheetId); 
    // The sheet supplies its own media type; the ticket's media type setting is not read on this
    // path.
    if ( ojtSheet != null ) {
      // determine mediaType based on sheetId
      String mediaTypeId = ojtSheet.getMediaTypeId();
      
      // encode media type
      OjtMediaType ojtMediaType = encodeMediaType(mediaTypeId);
      outputBlock.putSetting(ojtMediaType);
      
      OjtSheetSize ojtSheetSize = ojtSheet.getSheetSize();

      // media feed orientation setting
      CommonMediaFeedOrientation feedOrientation = CommonMediaFeedOrientation.ForceLongEdgeFirst;
      feedOrientation = getSetting(mediaSettings, feedOrientation);
      
      // Same rule as for rolls: short edge first gives the portrait size cut at the long edge,
      // long edge first the landscape size cut at the short edge. Versions using a width/length
      // pattern get only the size.
      switch (feedOrientation) {
        case ForceShortEdgeFirst : {
          OjtMediaSize ojtPortraitMediaSize = OjtMediaSize.portraitSize(ojtSheetSize);
          outputBlock.putSetting(ojtPortraitMediaSize);
          
          if (!ojtVersion.isMediaSizePatternWidthLength()) {
            float portraitCutLength = ojtSheetSize.getLongEdge();
            OjtCutMethod ojtCutMethod = OjtCutMethod.cutToCustomSize(portraitCutLength);
            outputBlock.putSetting(ojtCutMethod);
          }
          break;
        }

        case ForceLongEdgeFirst : {
            OjtMediaSize ojtLandscapeMediaSize = OjtMediaSize.landscapeSize(ojtSheetSize);
            outputBlock.putSetting(ojtLandscapeMediaSize);
            
            if (!ojtVersion.isMediaSizePatternWidthLength()) {
              float landscapeCutLength = ojtSheetSize.getShortEdge();
              OjtCutMethod ojtCutMethod = OjtCutMethod.cutToCustomSize(landscapeCutLength);
              outputBlock.putSetting(ojtCutMethod);
            }
            break;
          }

        default: {
          String msg = "Incorrect media feed orientation: " + feedOrientation;
          throw new OjtSettingException(msg);
        }
      }

      // media feed setting
      // for sheet media, just uses exact media size always
      OjtMediaFeed ojtMediaFeed = OjtMediaFeed.exact;
      // The exact feed is written only after a valid orientation; an orientation error throws
      // before it.
      outputBlock.putSetting(ojtMediaFeed);

    } else {
      // An unknown or empty sheet ID throws after the media source has already been put into the
      // block.
      String msg = "No such sheet exists: sheetId = " + sheetId;
      throw new OjtResourceException( msg );
    }
  }

  // requesting for a manual feeder sheet
  private final void encodeRequestedManualSheetSize(CommonPrintSettings mediaSettings, OjtOutputBlock outputBlock)
                throws OjtSettingException, OjtResourceException {
    // requested media Id, which is considered as media type Id
    CommonMediaType mediaType = getSetting(mediaSettings, CommonMediaType.fromIdentifier(""));
    String mediaTypeId = mediaType.getValue();

    // Explicit is the default policy. With any other policy the media type is still resolved but
    // not written.
    CommonMediaTypeSelectionPolicy commonMediaTypeSelectionPolicy = CommonMediaTypeSelectionPolicy.Explicit;
    commonMediaTypeSelectionPolicy = getSetting(mediaSettings, commonMediaTypeSelectionPolicy);
    
    // encodeMediaType runs for every policy, so the substitute lookup takes place even when its
    // result is thrown away.
    OjtMediaType ojtMediaType = encodeMediaType(mediaTypeId);
    
    // put into output block only if Explicit media type is set
    if (commonMediaTypeSelectionPolicy == CommonMediaTypeSelectionPolicy.Explicit) {
      outputBlock.putSetting(ojtMediaType);
    }
    
    // requested sheet size Id
    CommonMediaSheetSize obisSheetSize = CommonMediaSheetSize.fromIdentifier("");
    obisSheetSize = getSetting(mediaSettings, obisSheetSize);
    String sheetSizeId = obisSheetSize.getValue();
    
    // configuring OjtMediaSource to manualMediaSelection, as we request a sheet from a manual feeder
    OjtMediaSource ojtMediaSource = OjtMediaSource.manualMediaSelection();
    // Manual selection is written unconditionally, before the orientation is checked and before
    // the sheet is looked up.
    outputBlock.putSetting(ojtMediaSource);

    // media feed orientation setting
    CommonMediaFeedOrientation feedOrientation = CommonMediaFeedOrientation.ForceLongEdgeFirst;
    feedOrientation = getSetting(mediaSettings, feedOrientation);
    
    switch (feedOrientation) {
      case ForceShortEdgeFirst : {
    	encodeRequestedPortraitManualSheetSize(mediaTypeId, sheetSizeId, mediaSettings, outputBlock);  
        break;
      }
      case ForceLongEdgeFirst : {
    	encodeRequestedLandscapeManualSheetSize(mediaTypeId, sheetSizeId, mediaSettings, outputBlock);
        break;
      }
      default: {
        String msg = "Incorrect media feed orientation: " + feedOrientation;
        throw new OjtSettingException(msg);
      }
    }
  }

  /**
   * Looks up a manual-feed sheet in portrait form. The media size and, unless the version uses a
   * width/length pattern, a cut at the long edge are written. The manual path writes no media feed
   * setting, unlike the roll and sheet paths.
   */
  private final void encodeRequestedPortraitManualSheetSize(String mediaTypeId, String sheetSizeId,
		  CommonPrintSettings mediaSettings, OjtOutputBlock outputBlock) 
				  throws OjtSettingException, OjtResourceException {
    // Lookup the manual feeder sheet for the requested media type Id and the sheet size Id
    OjtSheet ojtSheet = mediaResources.getOjtPortraitSheetFromManualFeed(mediaTypeId, sheetSizeId);
    if ( ojtSheet != null ) {
      OjtSheetSize ojtSheetSize = ojtSheet.getSheetSize();
      
      OjtMediaSize ojtMediaSize = OjtMediaSize.portraitSize(ojtSheetSize);
      outputBlock.putSetting(ojtMediaSize);
      
      if ( !ojtVersion.isMediaSizePatternWidthLength() ) {
        float portraitCutLength = ojtSheetSize.getLongEdge();
        OjtCutMethod ojtCutMethod = OjtCutMethod.cutToCustomSize(portraitCutLength);
        outputBlock.putSetting(ojtCutMethod);
      }
    } else {
      String msg = "No such manual feeder sheet exists: mediaType = " + mediaTypeId + ", sheetSize = " + sheetSizeId;
      throw new OjtResourceException( msg );
    }
  }
  
  /**
   * Landscape counterpart of encodeRequestedPortraitManualSheetSize: it writes the landscape size,
   * cuts at the short edge, and throws the same exception when the type and size pair is unknown.
   */
  private final void encodeRequestedLandscapeManualSheetSize(String mediaTypeId, String sheetSizeId,
          CommonPrintSettings mediaSettings, OjtOutputBlock outputBlock) 
	throws OjtSettingException, OjtResourceException {
	  
	OjtSheet ojtSheet = mediaResources.getOjtLandscapeSheetFromManualFeed(mediaTypeId, sheetSizeId);
	if ( ojtSheet != null ) {
	  OjtSheetSize ojtSheetSize = ojtSheet.getSheetSize();
	  
	  OjtMediaSize ojtMediaSize = OjtMediaSize.landscapeSize(ojtSheetSize);
	  outputBlock.putSetting(ojtMediaSize);
	  
	  if ( !ojtVersion.isMediaSizePatternWidthLength() ) {
	    float landscapeCutLength = ojtSheetSize.getShortEdge();
	    OjtCutMethod ojtCutMethod = OjtCutMethod.cutToCustomSize(landscapeCutLength);
	    outputBlock.putSetting(ojtCutMethod);
	  }
	} else {
	  String msg = "No such manual feeder sheet exists: mediaType = " + mediaTypeId + ", sheetSize = " + sheetSizeId;
	  throw new OjtResourceException(msg);
	}
  }
  
  /**
   * Writes the ticket's media type, then a source, size and cut taken from a roll or tray by
   * encodePortraitSheetSize or encodeLandscapeSheetSize, and finally an exact feed. The feed is
   * written only if the chosen helper did not throw.
   */
  private final void encodeRequestedSheetSize(CommonPrintSettings mediaSettings, OjtOutputBlock outputBlock)
    throws OjtSettingException, OjtResourceException {
    
    // requested media Id, which is considered as media type Id
    CommonMediaType mediaType = getSetting(mediaSettings, CommonMediaType.fromIdentifier(""));
    // Media type and sheet size default to empty identifiers. The empty pair is still looked up
    // and leads to an OjtResourceException if no roll or tray matches.
    String mediaTypeId = mediaType.getValue();
    
    OjtMediaType ojtMediaType = encodeMediaType(mediaTypeId);
    outputBlock.putSetting(ojtMediaType);

    // requested sheet size Id
    CommonMediaSheetSize obisSheetSize = CommonMediaSheetSize.fromIdentifier("");
    obisSheetSize = getSetting(mediaSettings, obisSheetSize);
    String sheetSizeId = obisSheetSize.getValue();
    
    // media feed orientation setting
    CommonMediaFeedOrientation feedOrientation = CommonMediaFeedOrientation.ForceLongEdgeFirst;
    feedOrientation = getSetting(mediaSettings, feedOrientation);
    
    // the sheet is looked up in the rolls first, then in the trays
    switch (feedOrientation) {
      case ForceShortEdgeFirst : {
    	encodePortraitSheetSize(mediaTypeId, sheetSizeId, outputBlock);  
        break;
      }
      case ForceLongEdgeFirst : {
    	encodeLandscapeSheetSize(mediaTypeId, sheetSizeId, outputBlock);
        break;
      }
      default: {
        String msg = "Incorrect media feed orientation: " + feedOrientation;
        throw new OjtSettingException(msg);
      }
    }

    // media feed setting
    // for sheet media, just uses exact media size always
    OjtMediaFeed ojtMediaFeed = OjtMediaFeed.exact;
    outputBlock.putSetting(ojtMediaFeed);

  }
  
  // auto media selection
  private final void encodeAutomaticMediaSize(CommonPrintSettings mediaSettings, OjtOutputBlock outputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // feeder preference setting
    OjtMediaSource ojtMediaSource;
    // Same feeder preference choice as for rolls: roll-first where the version supports it, plain
    // automatic selection otherwise.
    if (ojtVersion.isFeederPreferenceSupported()) {
      ojtMediaSource = OjtMediaSource.automaticRollFirstSelection();
    } else {
      ojtMediaSource = OjtMediaSource.automaticMediaSelection();
    }
    outputBlock.putSetting(ojtMediaSource);

    // media type setting
    CommonMediaType mediaType = getSetting(mediaSettings, CommonMediaType.fromIdentifier(""));
    String mediaTypeId = mediaType.getValue();

    // The media type is written here even when the ticket gave none and the identifier is empty.
    OjtMediaType ojtMediaType = encodeMediaType(mediaTypeId);
    outputBlock.putSetting(ojtMediaType);

    // media size selection policy setting
    CommonMediaSizeSelectionPolicy obisSizeSelectionPolicy = CommonMediaSizeSelectionPolicy.NextLargerThenNextSmaller;
    obisSizeSelectionPolicy = getSetting(mediaSettings, obisSizeSelectionPolicy);

    // media cut setting
    CommonMediaCutMethod obisCutMethod = CommonMediaCutMethod.CutToImageSize;
    // The cut method defaults to CutToImageSize here, unlike encodeSheetCutInRoll, where the
    // default is CutToCustomSize. A custom cut is not accepted for automatic selection and throws
    // below.
    obisCutMethod = getSetting(mediaSettings, obisCutMethod);
    
    OjtMediaSize ojtMediaSize;
    OjtCutMethod ojtCutMethod;
    
    // CutToImageSize pairs the automatic roll size with a cut to image size, and CutToStandardSize
    // pairs the automatic standard size with a standard cut, so the size and the cut are always
    // chosen from the same case.
    switch (obisCutMethod) {
      case CutToImageSize : {
        ojtMediaSize = OjtMediaSize.automaticRollSize();
        ojtCutMethod = OjtCutMethod.cutToImageSize();
        break;
      }
      case CutToStandardSize : {
        ojtMediaSize = OjtMediaSize.automaticStandardSize();
        ojtCutMethod = OjtCutMethod.cutToStandardSize();
        break;
      }
      default: {
        throw new OjtSettingException("Invalid cut method: " + obisCutMethod);
      }
    }
                  
    OjtMediaFeed ojtMediaFeed;
    
    // Exact asks for the exact size, and both NextLarger variants ask for a larger size.
    // NextLargerThenNextSmaller is the default, so a ticket without a policy gets larger.
    switch ( obisSizeSelectionPolicy ) {
      case Exact: {
        ojtMediaFeed = OjtMediaFeed.exact;
        break;
      }
      
      // NextLarger is handled the same way as NextLargerThenNextSmaller  
      case NextLarger: 
      case NextLargerThenNextSmaller: {
        ojtMediaFeed = OjtMediaFeed.larger;
        break;
      }

      default: {
        throw new OjtSettingException("Invalid media size selection policy: " + obisSizeSelectionPolicy);
      }
    }
    
    // generate output settings ...
    outputBlock.putSetting(ojtMediaSize);
    // Size and feed are written for every version; only the cut method depends on the width/length
    // pattern flag.
    outputBlock.putSetting(ojtMediaFeed);
    
    if ( !ojtVersion.isMediaSizePatternWidthLength()) {
      outputBlock.putSetting(ojtCutMethod);
    }
  }

  /*
   * Chooses a portrait sheet with the specified media type and size
   * identifiers from two sources of media:
   * 
   * 1. rolls: if a roll contains the portrait sheet, the roll's portrait size
   *    is encoded with automatic (roll first) media selection;
   * 
   * 2. trays: otherwise the portrait sheet is looked up in the trays with
   *    tray first selection; if no such sheet exists, an exception is raised.
   */
  private final void encodePortraitSheetSize(String mediaTypeId, String sheetSizeId,
      OjtOutputBlock outputBlock) throws OjtSettingException, OjtResourceException {

    // first check if we can find the portrait sheet as a roll media
    OjtRoll ojtRoll = mediaResources.getOjtRollContainingPortraitSheet(mediaTypeId, sheetSizeId);
    // The roll lookup comes first, so a sheet size available both on a roll and in a tray is
    // encoded from the roll.
    if ( ojtRoll != null ) {
      // we'll use automatic roll selection
      OjtMediaSource ojtMediaSource;
      if ( ojtVersion.isFeederPreferenceSupported() ) {
        // selecting between rolls and trays, and using rolls first, if it is available
        ojtMediaSource = OjtMediaSource.automaticRollFirstSelection();
      } else {
        // selecting between rolls and trays with some unspecified criteria
        ojtMediaSource = OjtMediaSource.automaticMediaSelection();
      }
      outputBlock.putSetting(ojtMediaSource);
      
      OjtRollSize ojtRollSize = ojtRoll.getRollSize(); 
      OjtMediaSize ojtMediaSize = OjtMediaSize.portraitSize(ojtRollSize);
      outputBlock.putSetting(ojtMediaSize);
      
      if ( !ojtVersion.isMediaSizePatternWidthLength() ) {
        // The cut length is the long edge of the roll's portrait sheet, e.g. 420 for a 297 by 420
        // mm sheet.
        OjtSheetSize ojtSheetSize = ojtRollSize.getPortraitSheetSize();
        float portraitCutLength = ojtSheetSize.getLongEdge();
        OjtCutMethod ojtCutMethod = OjtCutMethod.cutToCustomSize(portraitCutLength);
        outputBlock.putSetting(ojtCutMethod);
      }      
    } else {
      // second check if we find a media sheet in the trays of the printer
      OjtMediaSource ojtMediaSource = OjtMediaSource.automaticTrayFirstSelection();
      outputBlock.putSetting(ojtMediaSource);
      
      OjtSheet ojtSheet = mediaResources.getOjtPortraitSheetFromTray(mediaTypeId, sheetSizeId);
      if ( ojtSheet != null ) {
        OjtSheetSize ojtSheetSize = ojtSheet.getSheetSize();
        OjtMediaSize ojtMediaSize = OjtMediaSize.portraitSize(ojtSheetSize);
        outputBlock.putSetting(ojtMediaSize);
        
        if ( !ojtVersion.isMediaSizePatternWidthLength() ) {
          float portraitCutLength = ojtSheetSize.getLongEdge();
          OjtCutMethod ojtCutMethod = OjtCutMethod.cutToCustomSize(portraitCutLength);
          outputBlock.putSetting(ojtCutMethod);
        }
      } else {
        String msg = "No such portrait sheet exists: mediaType = " + mediaTypeId + ", sheetSize = " + sheetSizeId;
        throw new OjtResourceException( msg );
      }
    }
  }
  

  /*
   * Chooses a landscape sheet with the specified media type and size
   * identifiers from two sources of media:
   * 
   * 1. rolls: if a roll contains the landscape sheet, the roll's landscape size
   *    is encoded with automatic (roll first) media selection;
   * 
   * 2. trays: otherwise the landscape sheet is looked up in the trays with
   *    tray first selection; if no such sheet exists, an exception is raised.
   */
  private final void encodeLandscapeSheetSize(String mediaTypeId, String sheetSizeId,
      OjtOutputBlock outputBlock) throws OjtSettingException, OjtResourceException {
    // Same two-step search as encodePortraitSheetSize, rolls before trays, but with landscape
    // sizes and cuts at the short edge.
    OjtRoll ojtRoll = mediaResources.getOjtRollContainingLandscapeSheet(mediaTypeId, sheetSizeId);
    if ( ojtRoll != null ) {
      // roll media selection (see comments in the encodePortraitSheetSize method for details)
      OjtMediaSource ojtMediaSource;
      if ( ojtVersion.isFeederPreferenceSupported() ) {
        ojtMediaSource = OjtMediaSource.automaticRollFirstSelection();
      } else {
        ojtMediaSource = OjtMediaSource.automaticMediaSelection();
      }
      outputBlock.putSetting(ojtMediaSource);
      
      OjtRollSize ojtRollSize = ojtRoll.getRollSize(); 
      OjtMediaSize ojtMediaSize = OjtMediaSize.landscapeSize(ojtRollSize);
      outputBlock.putSetting(ojtMediaSize);

      if ( !ojtVersion.isMediaSizePatternWidthLength() ) {
        OjtSheetSize ojtSheetSize = ojtRollSize.getLandscapeSheetSize();
        // For a 297 by 420 mm sheet, the landscape cut length is the short edge, 297.
        float landscapeCutLength = ojtSheetSize.getShortEdge();
        OjtCutMethod ojtCutMethod = OjtCutMethod.cutToCustomSize(landscapeCutLength);
        outputBlock.putSetting(ojtCutMethod);
      }      
    } else {
      // check if we find a sheet in the trays of the printer
      OjtMediaSource ojtMediaSource = OjtMediaSource.automaticTrayFirstSelection();
      outputBlock.putSetting(ojtMediaSource);
      
      OjtSheet ojtSheet = mediaResources.getOjtLandscapeSheetFromTray(mediaTypeId, sheetSizeId);
      if ( ojtSheet != null ) {
        OjtSheetSize ojtSheetSize = ojtSheet.getSheetSize();
        OjtMediaSize ojtMediaSize = OjtMediaSize.landscapeSize(ojtSheetSize);
        outputBlock.putSetting(ojtMediaSize);
        
        if ( !ojtVersion.isMediaSizePatternWidthLength() ) {
          float landscapeCutLength = ojtSheetSize.getShortEdge();
          OjtCutMethod ojtCutMethod = OjtCutMethod.cutToCustomSize(landscapeCutLength);
          outputBlock.putSetting(ojtCutMethod);
        }
      } else {
        String msg = "No such landscape sheet exists: mediaType = " + mediaTypeId + ", sheetSize = " + sheetSizeId;
        throw new OjtResourceException( msg );
      }
    }
  }

  // ******************************************** //
  // Layout category
  // ******************************************** //
  
  private final void encodeLayoutSettings(CommonPrintSettings printSettings, OjtOutputBlock outputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // ZOOM
    CommonLayoutScaleFactor scaleFactor = CommonLayoutScaleFactor.scale(100000);
    // Scale is held in thousandths of a percent: the default 100000 gives 100.0 % and 50000 gives
    // 50.0 %. The zoom is computed even when the fit policy then discards it.
    scaleFactor = getSetting(printSettings, scaleFactor);
    int scaleFactorAsInt = scaleFactor.getValue();
    float percentage = scaleFactorAsInt/1000.0f;
    OjtZoom ojtZoom = OjtZoom.percentage(percentage);

    // ADJUST ZOOM
    CommonLayoutFitPolicy fitPolicy = CommonLayoutFitPolicy.CropToFit;
    fitPolicy = getSetting(printSettings, fitPolicy);

    OjtAdjustZoom ojtAdjustZoom;
    // ScaleToFit maps to tofit, ReduceToFit to noclip and any other policy to off. Only CropToFit,
    // the default, writes the zoom percentage instead.
    ojtAdjustZoom = (fitPolicy == CommonLayoutFitPolicy.ScaleToFit) ? OjtAdjustZoom.tofit
        : (fitPolicy == CommonLayoutFitPolicy.ReduceToFit) ? OjtAdjustZoom.noclip
        : OjtAdjustZoom.off ;

    // either ZOOM or ADJUST_ZOOM is set, never both
    if (fitPolicy == CommonLayoutFitPolicy.CropToFit) {
      outputBlock.putSetting(ojtZoom);
    } else {
      outputBlock.putSetting(ojtAdjustZoom);
    }

    // ROTATE / ADJUST ROTATE
    CommonLayoutOrientation layoutOrientation = CommonLayoutOrientation.Automatic;
    layoutOrientation = getSetting(printSettings, layoutOrientation);

    // Automatic, the default, chooses the rotation through adjust rotate. Any other layout
    // orientation is resolved to a fixed angle by encodeExplicitOrientation.
    if (layoutOrientation == CommonLayoutOrientation.Automatic) {
      encodeAutomaticOrientation(printSettings, outputBlock);
    } else {
      encodeExplicitOrientation(printSettings, outputBlock);
    }

    // MIRROR
    CommonLayoutMirroring layoutMirroring = CommonLayoutMirroring.None;
    layoutMirroring = getSetting(printSettings, layoutMirroring);
    // Only HorizontalFlip turns mirroring on. A mirror setting is written for every document, off
    // by default.
    OjtMirror ojtMirror = (layoutMirroring == CommonLayoutMirroring.HorizontalFlip) ? OjtMirror.on : OjtMirror.off;
    outputBlock.putSetting(ojtMirror);

    // ADJUST SHIFT:
    CommonLayoutAlignment layoutAlignment = CommonLayoutAlignment.Center;
    // Alignment defaults to Center here but to Automatic in encodeAutomaticOrientation, so a
    // ticket without an alignment is centred and can still qualify for automatic rotation.
    layoutAlignment = getSetting(printSettings, layoutAlignment);

    // horizontal shift, converted from micrometer to millimeter
    CommonLayoutHorizontalShift layoutHorizontalShift = CommonLayoutHorizontalShift.shift(0);
    layoutHorizontalShift = getSetting(printSettings, layoutHorizontalShift);
    
    // Micrometres become millimetres with fractions kept: 2500 µm becomes 2.5 mm, and negative
    // values keep their sign.
    float horizontalShiftValue = layoutHorizontalShift.getValue()/(float)1000;

    // the vertical shift is not applied to sheets cut to image size
    float verticalShiftValue = 0;
    // A roll cut to image size gets vertical shift 0 whatever the ticket says, while its
    // horizontal shift is kept.
    boolean mediaCutToImageSize = isMediaCutToImageSize(printSettings);
    if (!mediaCutToImageSize) {
      CommonLayoutVerticalShift layoutVerticalShift = CommonLayoutVerticalShift.shift(0);
      layoutVerticalShift = getSetting(printSettings, layoutVerticalShift);
      verticalShiftValue = layoutVerticalShift.getValue() / (float) 1000;
    }
    
    // defining an adjust shift value based on layout alignment;
    // any other alignment is encoded as center
    OjtAdjustShift ojtAdjustShift = 
        (layoutAlignment == CommonLayoutAlignment.TopLeftOfMedia)      ? OjtAdjustShift.align(OjtAdjustShift.Alignment.upperleft,  horizontalShiftValue, verticalShiftValue )
      : (layoutAlignment == CommonLayoutAlignment.TopOfMedia)          ? OjtAdjustShift.align(OjtAdjustShift.Alignment.top,        horizontalShiftValue, verticalShiftValue )
      : (layoutAlignment == CommonLayoutAlignment.TopRightOfMedia)     ? OjtAdjustShift.align(OjtAdjustShift.Alignment.upperright, horizontalShiftValue, verticalShiftValue )
      : (layoutAlignment == CommonLayoutAlignment.LeftOfMedia)         ? OjtAdjustShift.align(OjtAdjustShift.Alignment.left,       horizontalShiftValue, verticalShiftValue )
      : (layoutAlignment == CommonLayoutAlignment.Center)              ? OjtAdjustShift.align(OjtAdjustShift.Alignment.center,     horizontalShiftValue, verticalShiftValue )
      : (layoutAlignment == CommonLayoutAlignment.RightOfMedia)        ? OjtAdjustShift.align(OjtAdjustShift.Alignment.right,      horizontalShiftValue, verticalShiftValue )
      : (layoutAlignment == CommonLayoutAlignment.BottomLeftOfMedia)   ? OjtAdjustShift.align(OjtAdjustShift.Alignment.lowerleft,  horizontalShiftValue, verticalShiftValue )
      : (layoutAlignment == CommonLayoutAlignment.BottomOfMedia)       ? OjtAdjustShift.align(OjtAdjustShift.Alignment.bottom,     horizontalShiftValue, verticalShiftValue )
      : (layoutAlignment == CommonLayoutAlignment.BottomRightOfMedia)  ? OjtAdjustShift.align(OjtAdjustShift.Alignment.lowerright, horizontalShiftValue, verticalShiftValue )
      :                                                                  OjtAdjustShift.align(OjtAdjustShift.Alignment.center,     horizontalShiftValue, verticalShiftValue )
      ;
    // Adjust shift is written for every document, even when both shifts are zero.
    outputBlock.putSetting(ojtAdjustShift);
  }

  /**
   * Decides whether the sheet length follows the image: true only for roll-type selections (a
   * specific roll, a roll size, a roll feeder, or Automatic) combined with CutToImageSize. Both
   * lookups here default differently from encodeMediaSettings, selection to Automatic and cut
   * method to CutToImageSize, so a ticket with neither setting counts as cut to image size.
   */
  private final boolean isMediaCutToImageSize(CommonPrintSettings printSettings)
  {
    CommonMediaSelection mediaSelection = CommonMediaSelection.Automatic;
    mediaSelection = getSetting(printSettings, mediaSelection);

    CommonMediaCutMethod mediaCutMethod = CommonMediaCutMethod.CutToImageSize;
    mediaCutMethod = getSetting(printSettings, mediaCutMethod);

    boolean cutToImageSize;
    switch (mediaSelection) {
      case RequestedRoll:
      case RequestedRollSize:
      case Automatic:
      case RequestedRollFeederNumber:
      {
        cutToImageSize = (CommonMediaCutMethod.CutToImageSize == mediaCutMethod);
        break;
      }
      case RequestedSheet:
      case RequestedSheetSize:
      case RequestedSheetFeederNumber:
        cutToImageSize = false;
        break;
      // Covers RequestedDeviceDefault and RequestedManualSheetSize, which count as not cut to
      // image size.
      default:
        cutToImageSize = false;
    }
    return cutToImageSize;
  }

  /*
   * This method encodes an automatic orientation layoutAutomaticOrientation,
   * and its extra orientation layoutExtraOrientation.
   * 
   * 1. For the portrait or landscape orientation, an explicit rotation is
   *    encoded and the adjust rotate is switched off.
   * 
   * 2. For the automatic orientation, automatic adjust rotate is encoded if
   *    the OJT version supports it, the document is folded, the alignment is
   *    automatic and no layout shift is set; otherwise a media saving adjust
   *    rotate is encoded.
   */
  private final void encodeAutomaticOrientation(CommonPrintSettings printSettings,
      OjtOutputBlock outputBlock) throws OjtSettingException, OjtResourceException {

    CommonLayoutAutomaticOrientation layoutAutomaticOrientation = CommonLayoutAutomaticOrientation.Automatic;
    layoutAutomaticOrientation = getSetting(printSettings, layoutAutomaticOrientation);

    CommonLayoutExtraOrientation layoutExtraOrientation = CommonLayoutExtraOrientation.None;
    layoutExtraOrientation = getSetting(printSettings, layoutExtraOrientation);

    // Only UpSideDown adds the extra 180 degrees; every other extra orientation is treated as
    // none.
    boolean upsideDown = (layoutExtraOrientation == CommonLayoutExtraOrientation.UpSideDown);

    switch (layoutAutomaticOrientation) {
      case ShortEdgeOfImageOnLeadingEdge: {
        OjtRotate ojtRotate = upsideDown ? OjtRotate.PortraitExtra180 : OjtRotate.Portrait;
        outputBlock.putSetting(ojtRotate);
        
        OjtAdjustRotate ojtAdjustRotate = OjtAdjustRotate.Off;
        outputBlock.putSetting(ojtAdjustRotate);
        
        break;
      }
      
      case LongEdgeOfImageOnLeadingEdge: {
        OjtRotate ojtRotate = upsideDown ? OjtRotate.LandscapeExtra180 : OjtRotate.Landscape;
        outputBlock.putSetting(ojtRotate);
 
        OjtAdjustRotate ojtAdjustRotate = OjtAdjustRotate.Off;
        outputBlock.putSetting(ojtAdjustRotate);
 
        break;
      }
      
      case Automatic: {
        // Starts from version support and then narrows, so all four conditions must hold. A folded
        // document with automatic alignment but a horizontal shift of 1000 µm gets media saving
        // instead of automatic rotation.
        boolean autoRotateEnabled = ojtVersion.isAutoRotateSupported();

        if ( autoRotateEnabled ) {
          // With the defaults None and Automatic, a ticket without these settings fails only the
          // fold test, so unfolded documents never get automatic adjust rotate.
          CommonFinishingFoldMethod foldMethod = CommonFinishingFoldMethod.None;
          foldMethod = getSetting(printSettings, foldMethod);
          
          CommonLayoutAlignment alignment = CommonLayoutAlignment.Automatic;
          alignment = getSetting(printSettings, alignment);
          
          CommonLayoutHorizontalShift horizontalShift = CommonLayoutHorizontalShift.shift(0);
          horizontalShift = getSetting(printSettings, horizontalShift);

          CommonLayoutVerticalShift verticalShift = CommonLayoutVerticalShift.shift(0);
          verticalShift = getSetting(printSettings, verticalShift);

          autoRotateEnabled = 
              (foldMethod != CommonFinishingFoldMethod.None) 
                && (alignment == CommonLayoutAlignment.Automatic)
                && (horizontalShift.getValue() == 0) 
                && (verticalShift.getValue() == 0);
        }

        if ( autoRotateEnabled ) {
          OjtAdjustRotate ojtAdjustRotate = OjtAdjustRotate.Automatic;
          outputBlock.putSetting(ojtAdjustRotate);
        } else {
          // The upside-down flag still applies to media saving rotation, but automatic adjust
          // rotate does not use it.
          OjtAdjustRotate ojtAdjustRotate = (upsideDown) ? OjtAdjustRotate.MediaSavingExtra180 : OjtAdjustRotate.MediaSaving;
          outputBlock.putSetting(ojtAdjustRotate);
        }

        break;
      }
      
      // Logged and thrown for automatic orientation values other than the three handled above.
      default: {
        String msg = "Unsupported layout automatic orientation: " + layoutAutomaticOrientation;
        logger.error(msg);
        throw new OjtSettingException(msg);
      }
    }
  }

  /*
   * This method generates an explicit orientation setting for a given
   * combination of
   * 1. drawing orientation and extra drawing orientation;
   * 2. layout orientation and extra layout orientation.
   * 
   * The extra drawing orientation is not read from the print settings and is
   * always taken as None.
   */
  private final void encodeExplicitOrientation(CommonPrintSettings printSettings, OjtOutputBlock outputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // ******************************** //
    // DRAWING ORIENTATION SETTINGS
    // ******************************** //

    // drawing orientation setting
    CommonDrawingOrientation drawingOrientation = CommonDrawingOrientation.AsInFile;
    drawingOrientation = getSetting(printSettings, drawingOrientation);
    
    // Angles are counter-clockwise, so a clockwise 90° drawing rotation counts as 270 and a
    // counter-clockwise one as 90. Values not listed give ANGLE_NOT_SUPPORTED and throw below.
    int drawingOrientationAngle = (drawingOrientation == CommonDrawingOrientation.Rotate90Clockwise) ? ANGLE_270_COUNTER_CLOCKWISE
        : (drawingOrientation == CommonDrawingOrientation.Rotate90CounterClockwise) ? ANGLE_90_COUNTER_CLOCKWISE
        : (drawingOrientation == CommonDrawingOrientation.Rotate180) ? ANGLE_180_COUNTER_CLOCKWISE
        : (drawingOrientation == CommonDrawingOrientation.AsInFile) ? ANGLE_0_COUNTER_CLOCKWISE
        : ANGLE_NOT_SUPPORTED;

    if (drawingOrientationAngle == ANGLE_NOT_SUPPORTED) {
      String msg = "Unsupported drawing orientation: " + drawingOrientation;
      logger.error(msg);
      throw new OjtSettingException(msg);
    }

    // drawing extra orientation setting
    CommonDrawingExtraOrientation drawingExtraOrientation = CommonDrawingExtraOrientation.None;
    int drawingExtraOrientationAngle = (drawingExtraOrientation == CommonDrawingExtraOrientation.UpSideDown) 
        ? ANGLE_180_COUNTER_CLOCKWISE 
        : ANGLE_0_COUNTER_CLOCKWISE;
    
    // ******************************** //
    // LAYOUT ORIENTATION SETTINGS
    // ******************************** //
    
    // layout orientation setting
    CommonLayoutOrientation layoutOrientation = CommonLayoutOrientation.TopOfImageOnTopOfMedia;
    layoutOrientation = getSetting(printSettings, layoutOrientation);
        
    // Left of media maps to 90, bottom to 180, right to 270 and top to 0. Any other non-Automatic
    // layout orientation logs and throws below.
    int layoutOrientationAngle = (layoutOrientation == CommonLayoutOrientation.TopOfImageOnLeftOfMedia) ? ANGLE_90_COUNTER_CLOCKWISE 
        : (layoutOrientation == CommonLayoutOrientation.TopOfImageOnBottomOfMedia) ? ANGLE_180_COUNTER_CLOCKWISE
        : (layoutOrientation == CommonLayoutOrientation.TopOfImageOnRightOfMedia) ? ANGLE_270_COUNTER_CLOCKWISE
        : (layoutOrientation == CommonLayoutOrientation.TopOfImageOnTopOfMedia) ? ANGLE_0_COUNTER_CLOCKWISE
        : ANGLE_NOT_SUPPORTED;
        
    if ( layoutOrientationAngle == ANGLE_NOT_SUPPORTED ) {
      String msg = "Unsupported layout orientation: " + layoutOrientation;
      logger.error(msg);
      throw new OjtSettingException(msg);
    }
    
    // layout extra orientation setting
    CommonLayoutExtraOrientation layoutExtraOrientation = CommonLayoutExtraOrientation.None;
    layoutExtraOrientation = getSetting(printSettings, layoutExtraOrientation);
    // As in encodeAutomaticOrientation, only UpSideDown adds 180; every other extra orientation
    // adds nothing.
    int layoutExtraOrientationAngle = (layoutExtraOrientation == CommonLayoutExtraOrientation.UpSideDown) ? ANGLE_180_COUNTER_CLOCKWISE 
        : ANGLE_0_COUNTER_CLOCKWISE;
    
    // calculating overall orientation angle
    int orientationAngle = drawingOrientationAngle + drawingExtraOrientationAngle + layoutOrientationAngle + layoutExtraOrientationAngle;
    // The sum is at most 270 + 0 + 270 + 180 = 720, and repeated subtraction brings it into 0 to
    // 359. Rotate90Clockwise (270) with TopOfImageOnLeftOfMedia (90) and UpSideDown (180) gives
    // 540, reduced to 180, so Rotate180 is written.
    while (orientationAngle >= ANGLE_360_COUNTER_CLOCKWISE) {
      orientationAngle -= ANGLE_360_COUNTER_CLOCKWISE;
    }

    // encoding explicit rotation settings
    OjtRotate ojtRotate = 
        (orientationAngle == ANGLE_90_COUNTER_CLOCKWISE)  ? OjtRotate.Rotate90 
        : (orientationAngle == ANGLE_180_COUNTER_CLOCKWISE) ? OjtRotate.Rotate180 
        : (orientationAngle == ANGLE_270_COUNTER_CLOCKWISE) ? OjtRotate.Rotate270 
        : OjtRotate.Rotate0 
        ;
        
    // Every angle is a multiple of 90, so after reduction only 0, 90, 180 and 270 can occur, and
    // the Rotate0 fallback covers exactly the 0 case.
    outputBlock.putSetting(ojtRotate);
    
    // adjust rotate
    OjtAdjustRotate ojtAdjustRotate = OjtAdjustRotate.Off;
    // Written as Off after every explicit rotation, as in the portrait and landscape cases of
    // encodeAutomaticOrientation.
    outputBlock.putSetting(ojtAdjustRotate);
  }

  // ******************************************** //
  // Rendering category
  // ******************************************** //

  private final void encodeRenderingSettings(CommonPrintSettings renderingSettings, OjtInputBlock inputBlock, OjtOutputBlock outputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // COLOR MODE/PROFILE
    if ( ojtVersion.isColorModeSupported()) {
      // Grayscale is the default and writes monochrome, while Color dispatches on the profile
      // selection, which defaults to the device profile. A color mode other than these two writes
      // no color setting.
      CommonRenderingColorMode obisColorMode = CommonRenderingColorMode.Grayscale;
      obisColorMode = getSetting(renderingSettings, obisColorMode);
      
      switch (obisColorMode) {
        case Grayscale : {
          OjtColorMode ojtColorMode = OjtColorMode.monochrome();
          outputBlock.putSetting(ojtColorMode);
          break;
        }
        
        case Color : {
          CommonRenderingColorProfileSelection obisColorProfile = CommonRenderingColorProfileSelection.DeviceDefaultProfile;
          obisColorProfile = getSetting(renderingSettings, obisColorProfile);
          
          switch (obisColorProfile) {
            case None : {                
              encodeColorManagementNone(renderingSettings, inputBlock, outputBlock);
              break;
            }
            
            case DeviceDefaultProfile : {                
              encodeColorManagementDeviceDefault(renderingSettings, inputBlock, outputBlock);
              break;
            }    

            case CustomProfile : {
              encodeColorManagementCustom(renderingSettings, inputBlock, outputBlock);
              break;
            }          

            case PredefinedProfile : {
              encodeColorManagementPredefined(renderingSettings, inputBlock, outputBlock);
              break;
            }
            
            default: {
              String errorMsg = "Unsupported color profile selection: " + obisColorProfile;
              throw new OjtSettingException(errorMsg);                  
            }
          }
          break;
        }
      }
    }

    // QUALITY
    if ( ojtVersion.isQualitySupported() ) {
      // Draft, Normal and Automatic map directly; any other quality becomes enhanced.
      CommonRenderingPrintQuality obisPrintQuality = CommonRenderingPrintQuality.Automatic;
      obisPrintQuality = getSetting(renderingSettings, obisPrintQuality);
  
      OjtQuality ojtQuality = 
          (obisPrintQuality == CommonRenderingPrintQuality.Draft)           ? OjtQuality.draft
        : (obisPrintQuality == CommonRenderingPrintQuality.Normal)          ? OjtQuality.normal
        : (obisPrintQuality == CommonRenderingPrintQuality.Automatic)       ? OjtQuality.auto
        : OjtQuality.enhanced;
  
      outputBlock.putSetting(ojtQuality);
    }

    // CONTENT TYPE / OPTIMIZATION
    if ( ojtVersion.isContentTypeSupported() ) {
      CommonRenderingOptimization obisOptimization = CommonRenderingOptimization.DeviceDefaultOptimization;
      // DeviceDefaultOptimization is the default, so a ticket without an optimization setting
      // writes no content type.
      obisOptimization = getSetting(renderingSettings, obisOptimization);
  
      // any other optimization, including the device default, encodes no content type
      OjtContentType ojtContentType;
      ojtContentType = (obisOptimization == CommonRenderingOptimization.Automatic)               ? OjtContentType.auto
                     : (obisOptimization == CommonRenderingOptimization.BestForLinesAndTexts)    ? OjtContentType.linestext
                     : (obisOptimization == CommonRenderingOptimization.BestForAreasAndLines)    ? OjtContentType.areaslines
                     : (obisOptimization == CommonRenderingOptimization.BestForPhotos)           ? OjtContentType.photo
                     : (obisOptimization == CommonRenderingOptimization.BestForPosters)          ? OjtContentType.poster
                     : (obisOptimization == CommonRenderingOptimization.BestForMixedContent)     ? OjtContentType.standard
                     : null;

      if (ojtContentType != null) {
          outputBlock.putSetting(ojtContentType);
      }
    }

    // DEVICE EMULATION
    CommonRenderingDeviceEmulationMode obisDeviceEmulation = CommonRenderingDeviceEmulationMode.None;
    obisDeviceEmulation = getSetting(renderingSettings, obisDeviceEmulation);
    
    // Inside this branch the mode is Enabled, so the device emulation sub setting is always
    // created with true, and a quality correction holding only that sub setting is written.
    if (obisDeviceEmulation == CommonRenderingDeviceEmulationMode.Enabled) {
      
      // Create list to get all settings
      List<OjtSubSetting> subSettings = new ArrayList<OjtSubSetting>();
      
      OjtDeviceEmulation deviceEmulation = 
          OjtDeviceEmulation.create(obisDeviceEmulation == CommonRenderingDeviceEmulationMode.Enabled);
      
      subSettings.add(deviceEmulation);
      
      OjtQualityCorrection qualityCorrection = 
              OjtQualityCorrection.create(subSettings.toArray(new OjtSubSetting[subSettings.size()]));

      outputBlock.putSetting(qualityCorrection);
    }

    // TONER SAVING
    CommonRenderingTonerSaving obisTonerSaving = CommonRenderingTonerSaving.NotSupported;
    obisTonerSaving = getSetting(renderingSettings, obisTonerSaving);
    
    // Toner saving is written for any value other than NotSupported, the default: Enabled gives
    // true and every other value false.
    if (obisTonerSaving != CommonRenderingTonerSaving.NotSupported) {
      
      // Create list to get all settings
      List<OjtSubSetting> subSettings = new ArrayList<OjtSubSetting>();
      
      OjtTonerSaving tonerSaving = 
          OjtTonerSaving.create(obisTonerSaving == CommonRenderingTonerSaving.Enabled);

      subSettings.add(tonerSaving);
      
      OjtQualityCorrection qualityCorrection = 
              OjtQualityCorrection.create(subSettings.toArray(new OjtSubSetting[subSettings.size()]));

      // Device emulation and toner saving each put their own quality correction into the same
      // output block, one after the other, instead of one combined setting with two sub settings.
      outputBlock.putSetting(qualityCorrection);
    }        
        
    CommonRenderingPenSetSelection obisPenSetSelection = CommonRenderingPenSetSelection.DocumentPenSet;
    obisPenSetSelection = getSetting(renderingSettings, obisPenSetSelection);

    // Pens go to the input block, not the output block. The device default pen set maps to on, and
    // the document's own pen set, the default, maps to off.
    switch (obisPenSetSelection) {
      case DeviceDefaultPenSet: {
        OjtPens ojtPens = OjtPens.on;
        inputBlock.putSetting(ojtPens);
        break;
      }
      
      case DocumentPenSet: {
        OjtPens ojtPens = OjtPens.off;
        inputBlock.putSetting(ojtPens);
        break;
      }
      
      default: {
        String errorMsg = "Unsupported pen policy: " + obisPenSetSelection;
        throw new OjtSettingException(errorMsg);          
      }
    }
  }

  /**
   * Writes none for both the RGB and CMYK profiles and no color simulation. No rendering intent is
   * written on this path, unlike the custom and predefined profiles.
   */
  private final void encodeColorManagementNone(CommonPrintSettings renderingSettings, OjtInputBlock inputBlock, OjtOutputBlock outputBlock) {
    // generating OjtColorMode none setting
    OjtColorMode ojtColorMode = OjtColorMode.advanced(OjtColorMode.RgbProfile.none, OjtColorMode.CmykProfile.none);
    outputBlock.putSetting(ojtColorMode);
        
    OjtColorSimulation ojtColorSimulation = OjtColorSimulation.none;
    outputBlock.putSetting(ojtColorSimulation);
  }
  
  /**
   * The device default profile writes only the plain color mode, with no rendering intent or
   * simulation.
   */
  private final void encodeColorManagementDeviceDefault(CommonPrintSettings renderingSettings, OjtInputBlock inputBlock, OjtOutputBlock outputBlock) {
    // generating OjtColorMode "color" setting
    OjtColorMode ojtColorMode = OjtColorMode.color();
    outputBlock.putSetting(ojtColorMode);
  }
  
  /**
   * Copies the four color management values from the print settings, each with its default, into a
   * CommonSettings, so the same encodeColorManagement used for predefined profiles can read them.
   */
  private final void encodeColorManagementCustom(CommonPrintSettings renderingPrintSettings, OjtInputBlock inputBlock, OjtOutputBlock outputBlock) {
    
    CommonSettings renderingSettings = CommonSettingsBuilder.settings(
           getSetting(renderingPrintSettings, CommonRenderingColorSpaceRGB.DeviceRGB),
           getSetting(renderingPrintSettings, CommonRenderingColorSpaceCMYK.DeviceCMYK),
           getSetting(renderingPrintSettings, CommonRenderingColorIntent.Perceptual),
           getSetting(renderingPrintSettings, CommonRenderingColorSimulation.None));
    
    encodeColorManagement(renderingSettings, inputBlock, outputBlock);
  }
  
  private final void encodeColorManagementPredefined(CommonPrintSettings renderingSettings, OjtInputBlock inputBlock, OjtOutputBlock outputBlock)
      throws OjtResourceException {
    CommonRenderingPredefinedColorProfile obisPredefinedColorProfile = CommonRenderingPredefinedColorProfile.fromIdentifier("");
    // The profile identifier defaults to empty, and an unknown or empty one throws before any
    // color setting is written.
    obisPredefinedColorProfile = getSetting(renderingSettings, obisPredefinedColorProfile);    
    
    String colorProfileId = obisPredefinedColorProfile.getValue();
    // lookup ID in standard color profile
    ObisStandardColorProfile colorProfile = 
        ObisStandardColorProfile.lookupStandardColorProfile(colorProfileId);
    
    if (colorProfile == null) {
      String errorMsg = "Unable to get CommonStandartColorProfile with this colorProfileId : "
          + colorProfileId;
      throw new OjtResourceException(errorMsg);
    }    
    // The predefined profile supplies its own settings, so the ticket's own RGB, CMYK, intent and
    // simulation values play no part here.
    CommonSettings predefinedPrintSettings = colorProfile.getSettings();

    encodeColorManagement(predefinedPrintSettings, inputBlock, outputBlock);
  }

  /**
   * Writes three settings in order: the advanced color mode built from the RGB and CMYK spaces,
   * the rendering intent, and the color simulation. Each value falls back to a default when the
   * settings lack it: device RGB, device CMYK, perceptual and no simulation.
   */
  private final void encodeColorManagement(CommonSettings renderingSettings, OjtInputBlock inputBlock, OjtOutputBlock outputBlock) {
    CommonRenderingColorSpaceRGB obisRgbColorSpace = CommonRenderingColorSpaceRGB.DeviceRGB;
    obisRgbColorSpace = renderingSettings.getSetting(CommonRenderingColorSpaceRGB.class, obisRgbColorSpace);
    
    // sRGB, Adobe RGB and device RGB map directly; any other RGB space gives none.
    RgbProfile rgbprofile = (obisRgbColorSpace == CommonRenderingColorSpaceRGB.SRGB)       ? RgbProfile.sRGB
        : (obisRgbColorSpace == CommonRenderingColorSpaceRGB.AdobeRGB)   ? RgbProfile.AdobeRGB
        : (obisRgbColorSpace == CommonRenderingColorSpaceRGB.DeviceRGB)  ? RgbProfile.deviceRGB
        : RgbProfile.none;

    CommonRenderingColorSpaceCMYK obisCmykColorSpace = CommonRenderingColorSpaceCMYK.DeviceCMYK;
    obisCmykColorSpace = renderingSettings.getSetting(CommonRenderingColorSpaceCMYK.class, obisCmykColorSpace);

    // Swop maps to the US web coated profile; CMYK spaces not listed give none, as for RGB.
    CmykProfile cmykprofile = (obisCmykColorSpace == CommonRenderingColorSpaceCMYK.DeviceCMYK)            ? CmykProfile.deviceCMYK
        : (obisCmykColorSpace == CommonRenderingColorSpaceCMYK.EuroscaleCoated)      ? CmykProfile.EuroscaleCoated
        : (obisCmykColorSpace == CommonRenderingColorSpaceCMYK.EuroscaleUncoated)    ? CmykProfile.EuroscaleUncoated
        : (obisCmykColorSpace == CommonRenderingColorSpaceCMYK.Swop)                 ? CmykProfile.USWebCoated
        : (obisCmykColorSpace == CommonRenderingColorSpaceCMYK.USWebUncoated)        ? CmykProfile.USWebUncoated
        : CmykProfile.none;
    
    OjtColorMode ojtColorMode = OjtColorMode.advanced(rgbprofile, cmykprofile);
    outputBlock.putSetting(ojtColorMode);

    CommonRenderingColorIntent obisColorIntent = CommonRenderingColorIntent.Perceptual;
    obisColorIntent = renderingSettings.getSetting(CommonRenderingColorIntent.class, obisColorIntent);
    // Absolute colorimetric, perceptual and saturation map directly; every other intent becomes
    // relative colorimetric.
    OjtColorRenderingIntent ojtColorRenderingIntent = 
        (obisColorIntent == CommonRenderingColorIntent.AbsoluteColorimetric) ? OjtColorRenderingIntent.abscolorimetric
        : (obisColorIntent == CommonRenderingColorIntent.Perceptual)           ? OjtColorRenderingIntent.perceptual
    : (obisColorIntent == CommonRenderingColorIntent.Saturation)           ? OjtColorRenderingIntent.saturation
    : OjtColorRenderingIntent.relcolorimetric;
    
    outputBlock.putSetting(ojtColorRenderingIntent);

    CommonRenderingColorSimulation obisColorSimulation = CommonRenderingColorSimulation.None;
    obisColorSimulation = renderingSettings.getSetting(CommonRenderingColorSimulation.class, obisColorSimulation);
    // Simulation1 and TCS400 map directly; None and any other value give none.
    OjtColorSimulation ojtColorSimulation = (obisColorSimulation == CommonRenderingColorSimulation.Simulation1) ? OjtColorSimulation.simulation1
      : (obisColorSimulation == CommonRenderingColorSimulation.TCS400)     ? OjtColorSimulation.TCS400
      : OjtColorSimulation.none;
    
    outputBlock.putSetting(ojtColorSimulation);
  }

  // ******************************************** //
  // Finishing category conversions
  // ******************************************** //

  private final void encodeFinishingSettings(CommonPrintSettings finishingSettings, OjtOutputBlock outputBlock) 
    throws OjtSettingException, OjtResourceException 
  {
    // Add strip setting group:
    // encode leading-edge setting
    CommonFinishingLeadingEdgeLength obisLeadingEdge = CommonFinishingLeadingEdgeLength.length(0);
    obisLeadingEdge = getSetting(finishingSettings, obisLeadingEdge);
    // Lengths arrive in micrometres, and dividing by 1000 as a float gives millimetres, e.g. 12500
    // µm becomes 12.5 mm.
    float leadingEdgeLengthMillimeter = obisLeadingEdge.getValue()/(float)1000;
    OjtLeadingEdge ojtLeadingEdge = OjtLeadingEdge.length(leadingEdgeLengthMillimeter);

    // encode trailing-edge setting
    CommonFinishingTrailingEdgeLength obisTrailingEdge = CommonFinishingTrailingEdgeLength.length(0);
    obisTrailingEdge = getSetting(finishingSettings, obisTrailingEdge);
    float trailingEdgeLengthMillimeter = obisTrailingEdge.getValue()/(float)1000;
    OjtTrailingEdge ojtTrailingEdge = OjtTrailingEdge.length(trailingEdgeLengthMillimeter);

    // generate OutputBlock setting for strip related settings
    OjtAddStrip ojtAddStrip = OjtAddStrip.fromParameters(ojtLeadingEdge, ojtTrailingEdge);
    // Leading and trailing strips go into one add strip setting, written for every document even
    // when both lengths are 0.
    outputBlock.putSetting(ojtAddStrip);

    // MEDIA DEPOSIT / OUTPUT BIN
    CommonFinishingOutputBin obisOutputBin = CommonFinishingOutputBin.IntegratedReceivingTray;
    // The integrated receiving tray is the default and maps to stacker1; the upper belt maps to
    // belt2 and the lower belt to belt1.
    obisOutputBin = getSetting(finishingSettings, obisOutputBin);
        
    OjtMediaDeposit ojtMediaDeposit;
    switch ( obisOutputBin ) {
      case AnyBelt: {
        ojtMediaDeposit = OjtMediaDeposit.belt;
        break;
      }
      case UpperBelt: {
        ojtMediaDeposit = OjtMediaDeposit.belt2;
        break;
      }
      
      case LowerBelt: {
        ojtMediaDeposit = OjtMediaDeposit.belt1;
        break;
      }

      case IntegratedReceivingTray: {
        ojtMediaDeposit = OjtMediaDeposit.stacker1;
        break;
      }
      
      case Stacker: {
        ojtMediaDeposit = OjtMediaDeposit.stacker;
        break;
      }
      
      default: {
        // mapped to stacker2
        ojtMediaDeposit = OjtMediaDeposit.stacker2;
      }
    }

    // generate setting for media deposit
    outputBlock.putSetting(ojtMediaDeposit);

    // FOLD
    CommonFinishingFoldMethod obisFinishingFoldMethod = CommonFinishingFoldMethod.None;
    // Any fold method except None folds. Whether the fold carries details depends on the version;
    // versions without extended fold get only fold on.
    obisFinishingFoldMethod = getSetting(finishingSettings, obisFinishingFoldMethod);
    
    if(obisFinishingFoldMethod != CommonFinishingFoldMethod.None) {

      if (ojtVersion.isExtendedFold()) {
        // Finishing with fold setting
        // Create list to get all settings
        List<OjtSubSetting> subSettings = new ArrayList<OjtSubSetting>();
        
        // FOLD / METHOD
        CommonFoldMethod foldStandard = CommonFoldMethod.Din;
        foldStandard = getSetting(finishingSettings,foldStandard);
        
        // DIN is the default and, like every method other than AFNOR and Ericsson, maps to
        // standard.
        OjtFoldMethod ojtFoldMethod = 
            (foldStandard == CommonFoldMethod.Afnor)       ?   OjtFoldMethod.afnor
            : (foldStandard == CommonFoldMethod.Ericsson)    ?   OjtFoldMethod.ericsson     
            : OjtFoldMethod.standard;

        // Add fold method setting
        subSettings.add(ojtFoldMethod);

        
        // FOLD / ORIENTATION
        CommonFinishingExFoldOrientation foldOrientation = CommonFinishingExFoldOrientation.Automatic;
        foldOrientation = getSetting(finishingSettings, foldOrientation);
        
        // Only Portrait maps to portrait; Automatic, the default, and any other orientation give
        // auto.
        OjtFoldOrientation ojtFoldOrientation = 
            (foldOrientation == CommonFinishingExFoldOrientation.Portrait)     ?   OjtFoldOrientation.portrait
            : OjtFoldOrientation.auto;

        // Add Fold orientation
        subSettings.add(ojtFoldOrientation);
        
        // FOLD OPTIONS
        CommonFoldOption foldOption = CommonFoldOption.None;        
        foldOption = getSetting(finishingSettings, foldOption);

        CommonFoldBindingStripWidth bindingStrip = CommonFoldBindingStripWidth.create(0);
        bindingStrip = getSetting(finishingSettings, bindingStrip);
        
        // The binding strip width is an Integer in micrometres, and zero means no binding edge.
        // The division truncates, so 20500 µm gives 20 mm.
        if(!bindingStrip.getValue().equals(0)) { 

        OjtFoldBindingEdge ojtFoldBindingEdge = OjtFoldBindingEdge.create(bindingStrip.getValue()/1000);
        subSettings.add(ojtFoldBindingEdge);
        }
        
        // Reinforce and punch are written as separate settings on the output block, not as fold
        // sub settings. Both are written for every extended fold, and at most one of them is on.
        OjtReinforce ojtReinforce;
        OjtPunch ojtPunch;
        switch ( foldOption ) {
          case AddReinforcementStrip: {
            ojtReinforce = OjtReinforce.on;
            ojtPunch = OjtPunch.off;
            break;
          }
          case FoldedPunchedBinding: {
            ojtReinforce = OjtReinforce.off;
            ojtPunch = OjtPunch.on;
            break;
          }
          default: {
            ojtReinforce = OjtReinforce.off;
            ojtPunch = OjtPunch.off;
          }
        }
        
        // generate setting for Reinforce and Punch
        outputBlock.putSetting(ojtReinforce);
        outputBlock.putSetting(ojtPunch);
        
        CommonFoldPackageWidth foldedPacketWidth = CommonFoldPackageWidth.create(0);
        foldedPacketWidth = getSetting(finishingSettings, foldedPacketWidth);
        
        CommonFoldPackageHeight foldedPacketLength = CommonFoldPackageHeight.create(0);
        foldedPacketLength = getSetting(finishingSettings, foldedPacketLength);

        // packet size with both width and length set
        if(!foldedPacketWidth.getValue().equals(0) && !foldedPacketLength.getValue().equals(0)) {
        // Both sizes are micrometres divided with truncation, so 210000 by 297500 gives 210 by 297
        // mm. A length given without a width writes no packet size.
        OjtFoldPacketSize ojtFoldPacketSize = OjtFoldPacketSize.create(foldedPacketWidth.getValue()/1000,foldedPacketLength.getValue()/1000);
        subSettings.add(ojtFoldPacketSize);
        }
        // packet size with only the width set, the length is encoded as 0
        else if (!foldedPacketWidth.getValue().equals(0)) {
            OjtFoldPacketSize ojtFoldPacketSize = OjtFoldPacketSize.create(foldedPacketWidth.getValue()/1000,0);
            subSettings.add(ojtFoldPacketSize);
        }
        
        
        OjtFoldType ojtFoldType;
        // Specified fold settings choose the fold type from the fold operation, CrossFold by
        // default: FanFold gives first, anything else second. The other fold methods give first
        // only for PartialFold.
        if (obisFinishingFoldMethod == CommonFinishingFoldMethod.SpecifiedFoldSettings) {
          CommonFoldOperation obisFoldOperation = CommonFoldOperation.CrossFold;
          obisFoldOperation = getSetting(finishingSettings, obisFoldOperation);
          ojtFoldType = 
              (obisFoldOperation == CommonFoldOperation.FanFold)      ? OjtFoldType.first
              : OjtFoldType.second;
        } else {
          ojtFoldType = (obisFinishingFoldMethod == CommonFinishingFoldMethod.PartialFold) ? OjtFoldType.first
                                                                   : OjtFoldType.second;
        }

        // Add Fold type
        subSettings.add(ojtFoldType);
        
        // The sub settings end up in this order: method, orientation, optional binding edge,
        // optional packet size, and fold type.
        OjtExtendedFold ojtFold = OjtExtendedFold.create(subSettings.toArray(new OjtSubSetting[subSettings.size()]));

        outputBlock.putSetting(ojtFold);

        
      } else {
        // Versions without extended fold get only fold on, so method, orientation, reinforce,
        // punch and packet settings are not written.
        OjtFold ojtFold = OjtFold.on;
        outputBlock.putSetting(ojtFold);
      }
    } else {
      // An explicit off is written when no fold is requested, for every version.
      OjtFold ojtFold = OjtFold.off;
      outputBlock.putSetting(ojtFold);
    }
  }

  private final void encodeStampingSettings(CommonPrintSettings stampingSettings, OjtOutputBlock outputBlock) throws OjtSettingException, OjtResourceException {
      
      // Rounded once to whole millimetres because the stamp shifts are ints: 4.6 mm gives 5 and
      // 4.4 mm gives 4.
      int margins = Math.round(printerHardwareMarginsMillimeters);
      
      // Create list to get all settings
      List<OjtSubSetting> subSettings = new ArrayList<OjtSubSetting>();

      CommonStampText obisStampText = CommonStampText.create(null);
      obisStampText = getSetting(stampingSettings, obisStampText);
      
      //No need to encode further if there is no text
      if(obisStampText.getValue() != null) {
      OjtStampText ojtStampText = OjtStampText.create(obisStampText.getValue());
      subSettings.add(ojtStampText);

      CommonStampFontName obisStampFont = CommonStampFontName.Arial_WGL;
      obisStampFont = getSetting(stampingSettings, obisStampFont);
      
      OjtStampFontName ojtStampFontName;
      // Each listed font maps to its own OJT font. Arial_WGL, the default, and any other font map
      // to Arial.
      switch (obisStampFont) {
      case Gulim:
          ojtStampFontName = OjtStampFontName.Gulim;
          break;
      case Hangul_Round_Gothic_Medium:
          ojtStampFontName = OjtStampFontName.HangulRoundGothic;
          break;
      case Heisei_Kaku_Gothic:
          ojtStampFontName = OjtStampFontName.HeiseiKakuGothic;
          break;
      case MsGothic:
          ojtStampFontName = OjtStampFontName.MsGothic;
          break;
      case SimSun:
          ojtStampFontName = OjtStampFontName.SimSun;
          break;
      case Sung_Light_GB_18030:
          ojtStampFontName = OjtStampFontName.SungLight;
          break;
      default:
          ojtStampFontName = OjtStampFontName.Arial;
      }
        
      subSettings.add(ojtStampFontName);

      CommonStampFontStyle obisStampFontStyle = CommonStampFontStyle.Regular;
      obisStampFontStyle = getSetting(stampingSettings, obisStampFontStyle);
      
      OjtStampFontStyle ojtStampFontStyle;
      // Bold, BoldItalic and Italic map directly; Regular, the default, and anything else give
      // Regular.
      switch (obisStampFontStyle) {
      case Bold:
          ojtStampFontStyle = OjtStampFontStyle.Bold;
          break;
      case BoldItalic:
          ojtStampFontStyle = OjtStampFontStyle.BoldItalic;
          break;
      case Italic:
          ojtStampFontStyle = OjtStampFontStyle.Italic;
          break;
          
      default:
          ojtStampFontStyle = OjtStampFontStyle.Regular;
      }
       
      subSettings.add(ojtStampFontStyle);

      
      CommonStampFontSize obisStampFontSize = CommonStampFontSize.create(14);
      obisStampFontSize = getSetting(stampingSettings, obisStampFontSize);
      
      // Font size defaults to 14 and is passed on unchanged.
      OjtStampFontSize ojtStampFontSize = OjtStampFontSize.create(obisStampFontSize.getValue());
      
      subSettings.add(ojtStampFontSize);
      
      
      
      CommonStampFontColor obisStampFontColor = CommonStampFontColor.create(0,0,0,255);
      obisStampFontColor = getSetting(stampingSettings, obisStampFontColor);
      
      // Only red, green and blue are passed on; the fourth value of the color, 255 in the default
      // black, is dropped.
      OjtStampFontColor ojtStampFontColor = OjtStampFontColor.create(obisStampFontColor.getRed(),obisStampFontColor.getGreen(),obisStampFontColor.getBlue());
      
      subSettings.add(ojtStampFontColor);
      
      
      CommonStampHorizontalShift obisStampHorizontalAlignment = CommonStampHorizontalShift.create(0);
      obisStampHorizontalAlignment = getSetting(stampingSettings, obisStampHorizontalAlignment);
      
      // Integer division truncates toward zero, so 2500 µm gives 2 mm and −1500 µm gives −1 mm.
      int horizontalShiftInMM = obisStampHorizontalAlignment.getValue()/1000;
     
      CommonStampVerticalShift obisStampVerticalAlignment = CommonStampVerticalShift.create(0);
      obisStampVerticalAlignment = getSetting(stampingSettings, obisStampVerticalAlignment);
      
      int verticalShiftInMM = obisStampVerticalAlignment.getValue()/1000;
      
      CommonStampPosition obisStampPosition = CommonStampPosition.CenterOfImage;
      obisStampPosition = getSetting(stampingSettings, obisStampPosition);
      
      // the shift is moved inwards by the hardware margins at the edges of the image
      OjtStampPosition ojtStampPosition;
      // Positions at an edge move the stamp inwards by the rounded margin: left and top add it,
      // right and bottom subtract it. TopRightOfImage with a margin of 5 mm and shifts (10, 0)
      // gives (5, 5). Center, the default, and the middle position on an axis leave that axis's
      // shift alone.
      switch (obisStampPosition) {
      case TopLeftOfImage:
          ojtStampPosition = OjtStampPosition.TopLeft;
          horizontalShiftInMM += margins; // LEFT
          verticalShiftInMM += margins; // TOP    
          break;
      case TopOfImage:
          ojtStampPosition = OjtStampPosition.Top;
          verticalShiftInMM += margins; // TOP
          break;
      case TopRightOfImage:
          ojtStampPosition = OjtStampPosition.TopRight;
          horizontalShiftInMM += -margins; // RIGHT
          verticalShiftInMM += margins; // TOP
          break;
      case LeftOfImage:
          ojtStampPosition = OjtStampPosition.Left;
          horizontalShiftInMM += margins; // LEFT
          break;
      case RightOfImage:
          ojtStampPosition = OjtStampPosition.Right;
          horizontalShiftInMM += -margins; //RIGHT
          break;
      case BottomLeftOfImage:
          ojtStampPosition = OjtStampPosition.BottomLeft;
          horizontalShiftInMM += margins; // LEFT
          verticalShiftInMM += -margins; //BOTTOM
          break;
      case BottomOfImage:
          ojtStampPosition = OjtStampPosition.Bottom;
          verticalShiftInMM += -margins; //BOTTOM
          break;
      case BottomRightOfImage:
          ojtStampPosition = OjtStampPosition.BottomRight;
          horizontalShiftInMM += -margins; //RIGHT
          verticalShiftInMM += -margins; //BOTTOM
          break;
      default:
          ojtStampPosition = OjtStampPosition.Center;
      }
      
      subSettings.add(ojtStampPosition);
      // Position and shift are added as consecutive sub settings after text, font name, style,
      // size and color; the rotation follows last.
      OjtStampShift ojtStampShift = OjtStampShift.create(horizontalShiftInMM,verticalShiftInMM);
      subSettings.add(ojtStampShift);
      
      CommonStampOrientationAngle obisStampRotationAngle = CommonStampOrientationAngle.create(0);
      obisStampRotationAngle = getSetting(stampingSettings, obisStampRotationAngle);
      
      // The rotation angle defaults to 0 and is passed on as given, without being reduced to a
      // range.
      OjtStampRotate ojtStampRotate = OjtStampRotate.create(obisStampRotationAngle.getValue());
      subSettings.add(ojtStampRotate);
      
      OjtStamp ojtStamp = OjtStamp.create(subSettings.toArray(new OjtSubSetting[subSettings.size()]));
      
      // The stamp is put only inside the text check, so every stamp sub setting depends on a
      // non-null text.
      outputBlock.putSetting(ojtStamp); }
      
  }
    
  /**
   * A media type that has a substitute for this version is written from its attribute string;
   * otherwise it is written by its identifier, including an empty one.
   */
  private final OjtMediaType encodeMediaType(String mediaTypeId) {
    String mediaTypeAttributes = lookupMediaTypeAttributes(mediaTypeId);

    OjtMediaType ojtMediaType;
    if ( mediaTypeAttributes == null ) {
      ojtMediaType = OjtMediaType.byIdentifier(mediaTypeId);
    } else {
      ojtMediaType = OjtMediaType.byAttributes(mediaTypeAttributes);
    }

    return ojtMediaType;
  }

  /*
   * Looks up the substitute attributes of a media type for the current OJT
   * version, or null if there are none.
   */
  private final String lookupMediaTypeAttributes(String mediaTypeId) {
    // Returns null both when the version has no substitute table and when the table lacks the
    // identifier; encodeMediaType treats the two cases alike.
    String attributes = null;
    Properties properties = mediaTypeSubstitutesTable.get(ojtVersion);
    if (properties != null) {
      attributes = properties.getProperty(mediaTypeId);
    }
    return attributes;
  }
  
  /**
   * Fixes the type arguments for SettingUtilities. S is inferred from the default passed, so the
   * default's type chooses which setting is read, and the result has that same type. It is static
   * and uses no encoder state.
   */
  private final static <S extends CommonSetting<S, V>, V> S getSetting(CommonPrintSettings printSettings, S defaultSetting) {
    return SettingUtilities.<S,V> getSetting(printSettings, defaultSetting);
  }
  
  /**
   * Angles in degrees counter-clockwise, used only by encodeExplicitOrientation. The value -1
   * cannot come from any valid mapping and marks an unsupported orientation.
   */
  private static final int ANGLE_0_COUNTER_CLOCKWISE = 0;
  private static final int ANGLE_90_COUNTER_CLOCKWISE = 90;
  private static final int ANGLE_180_COUNTER_CLOCKWISE = 180;
  private static final int ANGLE_270_COUNTER_CLOCKWISE = 270;
  private static final int ANGLE_360_COUNTER_CLOCKWISE = 360;
  private static final int ANGLE_NOT_SUPPORTED = -1;

  /**
   * Reads the top-level resource once per class load. Each OJT version whose enum name appears
   * there as a key names another properties resource holding that version's substitutes; versions
   * without a key get no entry. An absent top-level resource gives an empty table, and an
   * IOException is logged and leaves whatever entries were already added.
   */
  private final static Map<OjtVersion, Properties> loadMediaTypeSubstitutesTable() {
    Map<OjtVersion, Properties> table = new EnumMap<>(OjtVersion.class);
    
    try {
      // The resource name constant is declared further down but is a compile-time constant, so its
      // value is already available during static initialisation.
      InputStream in = OjtEncoder.class.getResourceAsStream(MEDIA_TYPE_SUBSTITUTES_PROPERTIES_FILE);

      if(in != null) {
        try {
          Properties properties = new Properties();
          properties.load(in);
          OjtVersion[] ojtVersions = OjtVersion.values();
          
          for (OjtVersion ojtVersion : ojtVersions) {
            String propertyName = ojtVersion.name();
            String propertyValue = properties.getProperty(propertyName);
            
            if ( propertyValue != null ) {
              Properties substitutes = loadMediaTypeSubstitutes(propertyValue);
              table.put(ojtVersion, substitutes);
            }
          }
        } finally {
          // Closed in finally, so the stream is released whether the load succeeds or throws.
          in.close();
        }
      }
    } catch (IOException io) {
      String msg = "Failed to load the media type substitutes table - " + io.getMessage();
      logger.warn(msg);
    }
    return table;
  }

  /**
   * Loads one version's substitutes into a fresh Properties. On IOException the warning is logged
   * and whatever was loaded so far, possibly nothing, is returned.
   */
  private final static Properties loadMediaTypeSubstitutes(String substitutesPropertiesFile) {
    Properties substitutes = new Properties();

    try {
      InputStream in = OjtEncoder.class.getResourceAsStream(substitutesPropertiesFile);

      try {
        substitutes.load(in);
      } finally {
        in.close();
      }
    } catch (IOException io) {
      String msg = "Failed to load the media type substitutes of " + substitutesPropertiesFile  + " - " + io.getMessage();
      logger.warn(msg);
    }
    return substitutes;
  }

  /**
   * Set before the table below, whose loader logs its failures through it.
   */
  private final static Logger logger = LogManager.getLogger(OjtEncoder.class);

  /**
   * Built once when the class initialises and only read afterwards, through
   * lookupMediaTypeAttributes, by every encoder instance.
   */
  private static final Map<OjtVersion, Properties> mediaTypeSubstitutesTable = loadMediaTypeSubstitutesTable();
  /**
   * A relative resource name, so getResourceAsStream resolves it against the package of
   * OjtEncoder.
   */
  private static final String MEDIA_TYPE_SUBSTITUTES_PROPERTIES_FILE = "mediaTypeSubstitutes.properties";

  /**
   * Prefixes combined with the one-based document index in encode; encodeOjtAccounting writes the
   * same names as literals.
   */
  private static final String INPUT_BLOCK_NAME = "input";
  private static final String OUTPUT_BLOCK_NAME = "output";
}
