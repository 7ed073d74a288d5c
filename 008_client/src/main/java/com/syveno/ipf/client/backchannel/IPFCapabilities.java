/*
 * Builds and keeps up to date the print-server capabilities of one printer. It merges media types
 * read from the driver bridge library with any types reported by the printer, and extends the
 * printer's media size catalog with custom roll sizes found in its feeders. The constructor runs
 * fillCapabilities once with firstRun set, then registers a listener that reruns it on each
 * MediaInfo back-channel notification. Each run rebuilds the type list and the size catalog and
 * compares them field by field with the stored ones. Only when something differs does it re-encode
 * the capabilities through IPFCodec. The lookup methods and getters read whatever the latest run
 * stored.
 */
package com.syveno.ipf.client.backchannel;

import com.syveno.common.api.CommonPrintServerCapabilities;
import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.ipf.client.IPFPrinterDescriptor;
import com.syveno.ipf.client.backchannel.codec.impl.RollSizeImpl;
import com.syveno.ipf.client.backchannel.codec.impl.SheetSizeImpl;
import com.syveno.ipf.client.backchannel.codec.media_size.ManualFeedSheetSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.ManualFeedSheetSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaSizeCatalog;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSheetSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSheetSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_size.TraySheetSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.TraySheetSizeListType;
import com.syveno.ipf.client.backchannel.codec.media_type.IPFMediaDescription;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaType;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.media_feeder.FeederType;
import com.syveno.ipf.client.data.media_feeder.MediaFeeder;
import com.syveno.ipf.client.data.media_feeder.MediaFeederList;
import com.syveno.ipf.client.data.printer_info.PrinterInfo;
import com.syveno.ipf.client.data.quality.IPFCustomMediaType;
import com.syveno.ipf.client.service.IPFAbstractSession;
import com.syveno.ipf.client.service.api.IPFService;
import com.syveno.ipf.client.service.api.IPFSession;
import com.syveno.ipf.client.service.api.IPFSessionException;
import com.syveno.ipf.printerdriver.IPFDriverBridgeLibraryProxy;
import com.syveno.ipf.printerdriver.jnaerated.MediaInformation;
import com.syveno.ipf.printerdriver.jnaerated.MediaInfos;
import com.syveno.ipf.printerdriver.jnaerated.PrinterDescriptor;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class IPFCapabilities 
{
  /**
   * System property that turns on the XML dump written by dumpMediaInformations; only a value
   * Boolean.valueOf reads as true, such as "true" in any letter case, enables it.
   */
  private static final String BACKCHANNEL_DUMP_MEDIA_INFO_ENABLED_KEYNAME = "com.syveno.ipf.client.iPFBackChannelDumpMediaInfoEnabled";
  
  /**
   * Last capabilities produced by IPFCodec; fillCapabilities replaces the whole object only when
   * the media types or sizes changed, so callers may keep seeing the same instance across several
   * notifications.
   */
  protected CommonPrintServerCapabilities capabilities = null;
  protected PrinterInfo printerInformation;
  protected ServerMediaTypeList mediaTypeList;
  protected MediaSizeCatalog mediaSizeCatalog;
  /**
   * Catalog read from the printer on the first run only; every later run copies it and adds custom
   * rolls to the copy, so it stays the unchanged baseline.
   */
  protected MediaSizeCatalog initialMediaSizeCatalog;
  protected List<IPFCustomMediaType> customQuality = null;
  protected List<String> tdtMediaTypeList = null;
  protected boolean hasQ5; 
  protected boolean hasPP;
  /**
   * Static, so it is shared by every instance: each driver read overwrites it, and
   * buildMediaTypeList passes whatever value was stored last when it asks the printer for its
   * media types.
   */
  protected static int driverLanguage;

  /**
   * Native descriptor resolved once in the constructor and passed to the driver bridge on every
   * media read.
   */
  protected final PrinterDescriptor printerDescriptor;
  
  /**
   * Back-channel listener bound to the service that created this object; it refreshes the
   * capabilities through the same fillCapabilities path the constructor uses.
   */
  protected class CapabilitiesListener implements IPFBackChannelListener
  {  
    private final IPFService iPFService;

    public CapabilitiesListener(IPFService iPFService)
    {
      this.iPFService = iPFService;      
    }

    @Override
    public void iPFStatusChanged( IPFNotification notif) throws IPFSessionException
    {
      // Registration already limits delivery to MediaInfo, but this check also ignores any other
      // notification that reaches the listener. Refreshes pass firstRun as false, so the printer
      // info and baseline catalog are not read again.
      if(notif == IPFNotification.MediaInfo)
      {
        fillCapabilities(iPFService, false);
      }
    }

  };

  protected IPFBackChannelListener listener;

  /**
   * Contructor
   * @param iPFService
   *          Session connected to a printer
   * @param printerDescriptor
   *          Descriptor of the printer
   * @throws IPFSessionException
   */
  public IPFCapabilities(IPFService iPFService, IPFPrinterDescriptor printerDescriptor) throws IPFSessionException
  {
    // Must be set before fillCapabilities, because the driver media read inside it passes this
    // descriptor to the bridge library.
    this.printerDescriptor = IPFAbstractSession.getPrinterDescriptor(printerDescriptor);
    // The first fill must finish before the listener exists, since only a firstRun call sets
    // printerInformation and initialMediaSizeCatalog, which later refreshes rely on. If it throws,
    // the constructor fails and no listener is registered.
    fillCapabilities(iPFService, true);
    listener = new CapabilitiesListener(iPFService);
    iPFService.addBackChannelListener(listener, IPFNotification.MediaInfo);
    // Runs after the first fill, so the dump holds the initial type list and catalog.
    dumpMediaInformations();
  }
  
  /** 
   * Parse media informations from driver through IPFDriverBridgeLibrary
   * and build a ServerMediaTypeList from them
   */
  private ServerMediaTypeList getDriverMediaTypeList()
  {
    // Starts empty: if the driver returns no media information, the caller gets an empty list and
    // driverLanguage keeps its earlier value.
    ServerMediaTypeList mediaList = new ServerMediaTypeList();
    try
    {
      IPFDriverBridgeLibraryProxy driverBridgeProxy = LibraryProvider.getProvider().getLibraryInstance(IPFDriverBridgeLibraryProxy.class);

      MediaInfos mediaInfos = driverBridgeProxy.getDriverMediaInfos(printerDescriptor);
      if (null != mediaInfos)
      {
    	// The language is read from the same driver answer as the media and stored before the list
    	// is used, so the printer query in buildMediaTypeList asks in the driver's language.
    	driverLanguage = convertToBackChannelLanguage(mediaInfos.getLang());
    	  
        int numberOfMedia = mediaInfos.getNumberOfMedia();
        // A count of zero or less yields an empty array and skips the native toArray call, so no
        // media are added.
        MediaInformation[] mediaInfoArray = numberOfMedia > 0 ? (MediaInformation[])mediaInfos.medias.toArray( numberOfMedia ) : new MediaInformation[0];
        for (MediaInformation media : mediaInfoArray)
        {
          String mediaName = media.getName().getWideString(0);
          ServerMediaType mediaType = new ServerMediaType();
          // The id is derived from both the media type and its extended type, so two driver media
          // sharing a type but differing in the extended type get distinct ids. Printer media are
          // matched against these ids in buildMediaTypeList.
          mediaType.setId(IPFAbstractSession.computeMediaId(media.getMediaType(), media.getMediaTypeEx()));  
          mediaType.setShortDescription(mediaName);
          mediaType.setLongDescription(mediaName);
          // Every driver media is marked default and selectable. Only the default flag takes part
          // in the Equals comparison, so a change in selectability alone does not count as a media
          // change.
          mediaType.setIsDefault(true);
          mediaType.setSelectable(true);
          IPFMediaDescription mediaDescription = new IPFMediaDescription();
          mediaDescription.setName(mediaName);
          mediaDescription.setTypeId(media.getMediaType());
          mediaDescription.setTypeExId(media.getMediaTypeEx());
          mediaType.setIPFMediaDescription(mediaDescription);
          mediaList.getServerMediaType().add(mediaType);         
        }
        // The native structure is released only after all names and ids have been copied into Java
        // objects, because the loop reads it directly.
        driverBridgeProxy.releaseDriverMediaInfos(mediaInfos);
      }
      return mediaList;
    }
    catch (LibraryProviderException ex)
    {
      // A failure to get the bridge library becomes an unchecked exception. fillCapabilities does
      // not catch it, but its finally block still closes the session.
      throw new IllegalStateException("Could not initialise IPFDriverBridgeLibraryProxy!",ex);
    }
  }

  /**
   * Converts a driver language into a back channel language
   * @param lang driver language
   * @return back channel language
   */
  protected static int convertToBackChannelLanguage(int lang) {
	  // Any driver value without a case below, including zero or negative ones, keeps this
	  // default. Worked example: lang 1 returns 17, lang 7 returns 10, and lang 11 falls to the
	  // default and returns 9.
	  int language = 9;
	  switch(lang) {
	  	case 1:
	  		language = 17;
	  		break;
	  	case 2:
	  		// Driver values 2 and 3 map to the same result as the default, and later 8 and 9 share
	  		// one result, so the mapping is not reversible.
	  		language = 9;
	  		break;	
	  	case 3:
	  		language = 9;
	  		break;	
	  	case 4:
	  		language = 12;
	  		break;	
	  	case 5:
	  		language = 16;
	  		break;	  
	  	case 6:
	  		language = 7;
	  		break;
	  	case 7:
	  		language = 10;
	  		break;
	  	case 8:
	  		language = 4;
	  		break;	  
	  	case 9:
	  		language = 4;
	  		break;
	  	case 10:
	  		language = 18;
	  		break;
	  	case 16:
	  		language = 25;
	  		break;
	  	case 17:
	  		language = 22;
	  		break;
	  	default:
	  		break;
	  }
	  return language;
  }

  /**
   * Retrieve the Media information from IPFDriverBridge and from the printer
   * provided as argument if it has media feeders whose media types are not supported by the driver
   * @param iPFSession session connected to the printer
   * @param mediaFeederList media feeders of the printer
   * @return the driver media types, completed by the printer ones if needed
   */
  private ServerMediaTypeList buildMediaTypeList(IPFSession iPFSession, MediaFeederList mediaFeederList)
  {
    // first step get media types supported by the driver
    ServerMediaTypeList driverMediaTypeList = getDriverMediaTypeList();

    // second step query the printer only if it has unsupported driver rolls
    Set<String> driverMediaIds = new HashSet<String>();
    // Driver ids go into a set, so the membership tests against feeders and printer media below
    // are constant time.
    for (ServerMediaType driverMedia : driverMediaTypeList.getServerMediaType())
    {
      driverMediaIds.add(driverMedia.getId());
    }
    // checking if at least one non-manual feeder holds a media type unknown to the driver
    boolean printerMediaNeeded = false;
    // Manual feeders are ignored. Worked example: if one roll feeder holds a type whose id is not
    // among the driver ids, the printer is queried; if every roll feeder holds a known type, or
    // there are no non-manual feeders, the printer is not contacted at all.
    printerMediaNeeded = mediaFeederList.getMediaFeeder().stream()
            .filter(m -> m.getFeederType() != FeederType.MANUAL)
            .filter(m -> ! driverMediaIds.contains(m.getMediaType())).count() > 0;

    if (printerMediaNeeded)
    {
      // The printer answers in the language the driver reported, so its descriptions match the
      // driver-supplied ones.
      ServerMediaTypeList printerMediaTypeList = iPFSession.getMediaInformation().getMediaTypeList(driverLanguage);

      for (ServerMediaType printerMedia : printerMediaTypeList.getServerMediaType())
      {
        // Driver entries take precedence: a printer type whose id the driver already has is
        // skipped, and only unknown ids are appended after the driver entries. The order therefore
        // stays stable between runs for the positional comparison in Equals.
        if (! driverMediaIds.contains(printerMedia.getId()))
        {
          driverMediaTypeList.getServerMediaType().add(printerMedia);
        }
      }
    }
    return driverMediaTypeList;
  }

  /**
   * Builds the catalog for the current feeders: a deep copy of the first-run baseline plus one
   * roll size and one roll sheet size for each non-manual feeder whose size id is not in the
   * baseline. Requires initialMediaSizeCatalog to have been set by a firstRun call.
   */
  protected MediaSizeCatalog buildMediaSizeCatalog(MediaFeederList mediaFeederList)
  {
    // Works on a copy so the custom entries never reach the baseline. Otherwise they would pile up
    // across notifications, and the catalog could never compare equal to the previous one.
    MediaSizeCatalog newMediaSizeCatalog = Copy(initialMediaSizeCatalog);

    // Only baseline roll ids count as known here. A custom roll added on an earlier run is not in
    // this set, so it is rebuilt on every run for as long as its feeder still holds it.
    Set<String> rollSizeIdSet = initialMediaSizeCatalog.getRollSizeList().getRollSizeItem().stream().map(RollSizeItem::getId).collect(Collectors.toSet());
    List<MediaFeeder> customRollList = mediaFeederList.getMediaFeeder().stream()
            .filter(m -> m.getFeederType() != FeederType.MANUAL)
            .filter(m -> ! rollSizeIdSet.contains(m.getMediaSize())).collect(Collectors.toList());

    // Each qualifying feeder adds its own pair of entries, so two feeders holding the same unknown
    // size add that size twice. A feeder with a null size passes the filter but is skipped by the
    // null check.
    customRollList.forEach(m -> {
      try
      {
        String mediaSize = m.getMediaSize();
        if (null != mediaSize)
        {
          // Every "custom-" occurrence is removed, not just a leading one, and the rest must be a
          // plain integer. Any other unknown id, such as a name, throws NumberFormatException and
          // is only logged, so that feeder adds nothing.
          int mediaWidth = Integer.parseInt(mediaSize.replace("custom-", ""));
          // The sheet length is the width times the square root of two, truncated. Worked example:
          // "custom-914" gives width 914 and length (int)(914 × 1.41421…) = 1292, the id
          // "custom-914x1292" and the name "91.4 x 129.2 mm".
          int mediaStandardLength = (int) (mediaWidth * Math.sqrt(2));
          String customSheetSizeId = "custom-" + mediaWidth + "x" + mediaStandardLength;
          String customSheetSizeName = "" + (mediaWidth / 10.0) + " x " + (mediaStandardLength / 10.0) + " mm";


          // Edges are passed scaled by 100 (91400 and 129200 in the example), and the same name
          // serves as both short and long description.
          CommonSheetSize customSheetSize = new SheetSizeImpl(customSheetSizeId, customSheetSizeName, customSheetSizeName,
                  mediaWidth * 100, mediaStandardLength * 100, "Other");
          // The library size object is converted to the catalog item type, which is then added to
          // the copy.
          RollSheetSizeItem newRollSheetSizeItem = IPFAbstractSession.getMatchingRollSheetSize(customSheetSize);
          newMediaSizeCatalog.getRollSheetSizeList().getRollSheetSizeItem().add(newRollSheetSizeItem);

          // The roll id rebuilds the "custom-<width>" form, so for an id like "custom-914" it
          // equals the feeder's size id. The roll lists the custom sheet as its only portrait
          // sheet and has no landscape sheet.
          String rollId = "custom-" + mediaWidth;
          String rollName = "" + (mediaWidth / 10.0) + " mm";
          CommonRollSize rollSize = new RollSizeImpl(rollId, rollName, rollName, mediaWidth * 100,
                  "Other", Collections.singleton(customSheetSize), Collections.emptySet());
          RollSizeItem newRollSizeItem = IPFAbstractSession.getMatchingRollsize(rollSize);
          newMediaSizeCatalog.getRollSizeList().getRollSizeItem().add(newRollSizeItem);
        }
      }
      catch(NumberFormatException nfe) {
        log.error("buildMediaSizeCatalog invalid media size id: " + m.getMediaSize(), nfe);
      }

    });

    return newMediaSizeCatalog;
  }


  /**
   * Refreshes the stored media type list and size catalog from a fresh session and recomputes
   * capabilities only if either one changed. The first call must pass firstRun true, because only
   * then are printerInformation and the baseline catalog loaded; later calls reuse them.
   */
  public void fillCapabilities(IPFService iPFService, boolean firstRun) throws IPFSessionException
  {
    try
    {
      // The session is opened per call and closed in the finally block whatever happens inside, so
      // no session outlives a refresh.
      IPFSession iPFSession = iPFService.getIPFSession();
      try
      {
        if (firstRun)
        {
          printerInformation = iPFSession.getSystemInformation().getPrinterInformation();
          initialMediaSizeCatalog = iPFSession.getMediaInformation().getMediaSizeCatalog(printerInformation);
        }

        // Feeder status comes from the service, not from the session, and the same snapshot feeds
        // both the type list and the size catalog, so both reflect the same feeder state.
        MediaFeederList mediaFeederList = iPFService.getPrinterStatus().getMediaFeeder();

        ServerMediaTypeList newMediaTypeList = buildMediaTypeList(iPFSession, mediaFeederList);
        boolean mediaChanged = false;
        // On the first run the stored list is still null, and Equals returns false whenever either
        // side is null, so the first run always stores the list and builds capabilities.
        if (!Equals(newMediaTypeList, mediaTypeList))
        {
          mediaTypeList = newMediaTypeList;
          mediaChanged = true;
        }

        MediaSizeCatalog newMediaSizeCatalog = buildMediaSizeCatalog(mediaFeederList);
        if (!Equals(newMediaSizeCatalog, mediaSizeCatalog))
        {
          mediaSizeCatalog = newMediaSizeCatalog;
          mediaChanged = true;
        }

        // The codec re-encodes from the stored fields, so a change in only the types or only the
        // sizes still rebuilds everything, using the latest value of each.
        if (mediaChanged)
        {
          IPFCodec codec = new IPFCodec(printerInformation,
                  mediaTypeList,
                  mediaSizeCatalog,
                  null);
          capabilities =  codec.getServerCapabilities();
        }
      }
      finally
      {
        iPFSession.close();
      }

    }
    catch ( IPFSessionException e )
    {
      // The exception is logged and rethrown unchanged. From the listener it reaches whoever
      // delivers notifications, and from the constructor it aborts construction.
      log.error("fillCapabilities failed", e);
      throw e;
    }
  }

  /**
   * Package-private accessor; the value is null until a firstRun fill has completed.
   */
  PrinterInfo getPrinterInformation()
  {
    return printerInformation;
  }

  /**
   * Positional comparison: the same items in a different order count as different. Two null lists
   * also compare unequal, and the callers rely on this to force the first update.
   */
  private static boolean Equals(ServerMediaTypeList left, ServerMediaTypeList right)
  {
    if (null == left || null == right)
    {
      return false;
    }
    List<ServerMediaType> leftList = left.getServerMediaType();
    List<ServerMediaType> rightList = right.getServerMediaType();
    if (leftList.size() != rightList.size())
    {
      return false;
    }
    for (int index = 0; index < leftList.size(); ++index)
    {
      if (! Equals(leftList.get(index), rightList.get(index)))
      {
        return false;
      }
    }
    return true;
  }
  /**
   * Compares id, both descriptions, the default flag and the nested media description.
   * Selectability is not compared, and a null description on either side makes the types unequal.
   */
  private static boolean Equals(ServerMediaType left, ServerMediaType right)
  {
    if (null == left || null == right)
    {
      return false;
    }
    if (! left.getId().equals(right.getId()))
    {
      return false;
    }
    if (! left.getShortDescription().equals(right.getShortDescription()))
    {
      return false;
    }
    if (! left.getLongDescription().equals(right.getLongDescription()))
    {
      return false;
    }
    if (left.isIsDefault() != right.isIsDefault())
    {
      return false;
    }
    if (! Equals(left.getIPFMediaDescription(),right.getIPFMediaDescription()))
    {
      return false;
    }
    return true;
  }

  /**
   * Names are compared with equals and the type ids by value, so only media with the same name and
   * both type numbers match.
   */
  private static boolean Equals(IPFMediaDescription left, IPFMediaDescription right)
  {
    if (null == left || null == right)
    {
      return false;
    }
    if (! left.getName().equals(right.getName()))
    {
      return false;
    }
    if (left.getTypeId() != right.getTypeId())
    {
      return false;
    }
    if (left.getTypeExId() != right.getTypeExId())
    {
      return false;
    }
    return true;
  }

  /**
   * Equal only if all four lists match position by position; a null catalog or a null list on
   * either side counts as a change.
   */
  protected static boolean Equals(MediaSizeCatalog left, MediaSizeCatalog right)
  {
    if (null == left || null == right)
    {
      return false;
    }
    if (!Equals(left.getRollSheetSizeList(), right.getRollSheetSizeList()))
    {
      return false;
    }
    if (!Equals(left.getTraySheetSizeList(), right.getTraySheetSizeList()))
    {
      return false;
    }
    if (!Equals(left.getRollSizeList(), right.getRollSizeList()))
    {
      return false;
    }

    if ( !Equals(left.getManualFeedSheetSizeList(), right.getManualFeedSheetSizeList()))
    {
      return false;
    }
    return true;
  }

  private static boolean Equals(RollSizeListType left, RollSizeListType right)
  {
    if (null == left || null == right)
    {
      return false;
    }
    List<RollSizeItem> leftList = left.getRollSizeItem();
    List<RollSizeItem> rightList = right.getRollSizeItem();
    if (leftList.size() != rightList.size())
    {
      return false;
    }
    for (int index = 0; index < leftList.size(); ++index)
    {
      if (! Equals(leftList.get(index),rightList.get(index)))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * The portrait and landscape sheet id lists are compared with List.equals, which also takes
   * their order into account.
   */
  private static boolean Equals(RollSizeItem left, RollSizeItem right)
  {
    if (null == left || null == right)
    {
      return false;
    }
    if (! left.getId().equals(right.getId()))
    {
      return false;
    }
    if (! left.getShortDescription().equals(right.getShortDescription()))
    {
      return false;
    }
    if (! left.getLongDescription().equals(right.getLongDescription()))
    {
      return false;
    }
    if (! left.getMediaSerie().equals(right.getMediaSerie()))
    {
      return false;
    }
    if (! left.getPortraitSheetId().equals(right.getPortraitSheetId()))
    {
      return false;
    }
    if (! left.getLandscapeSheetId().equals(right.getLandscapeSheetId()))
    {
      return false;
    }
    return true;
  }

  private static boolean Equals(ManualFeedSheetSizeListType left, ManualFeedSheetSizeListType right)
  {
    if (null == left || null == right)
    {
      return false;
    }
    List<ManualFeedSheetSizeItem> leftList = left.getManualFeedSheetSizeItem();
    List<ManualFeedSheetSizeItem> rightList = right.getManualFeedSheetSizeItem();
    if (leftList.size() != rightList.size())
    {
      return false;
    }
    for (int index = 0; index < leftList.size(); ++index)
    {
      if (! Equals(leftList.get(index),rightList.get(index)))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Compares every field that Copy copies, including orientation and the two edges, so an edited
   * or copied item compares equal to its source.
   */
  private static boolean Equals(ManualFeedSheetSizeItem left, ManualFeedSheetSizeItem right)
  {
    if (null == left || null == right)
    {
      return false;
    }
    if (! left.getId().equals(right.getId()))
    {
      return false;
    }
    if (! left.getShortDescription().equals(right.getShortDescription()))
    {
      return false;
    }
    if (! left.getLongDescription().equals(right.getLongDescription()))
    {
      return false;
    }
    if (left.getShortEdge() != right.getShortEdge())
    {
      return false;
    }
    if (left.getLongEdge() != right.getLongEdge())
    {
      return false;
    }
    if (! left.getMediaSerie().equals(right.getMediaSerie()))
    {
      return false;
    }
    if (! left.getOrientation().equals(right.getOrientation()))
    {
      return false;
    }
    return true;
  }

  private static boolean Equals(TraySheetSizeListType left, TraySheetSizeListType right)
  {
    if (null == left || null == right)
    {
      return false;
    }
    List<TraySheetSizeItem> leftList = left.getTraySheetSizeItem();
    List<TraySheetSizeItem> rightList = right.getTraySheetSizeItem();
    if (leftList.size() != rightList.size())
    {
      return false;
    }
    for (int index = 0; index < leftList.size(); ++index)
    {
      if (! Equals(leftList.get(index),rightList.get(index)))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Same fields as the manual-feed comparison, but for tray items.
   */
  private static boolean Equals(TraySheetSizeItem left, TraySheetSizeItem right)
  {
    if (null == left || null == right)
    {
      return false;
    }
    if (! left.getId().equals(right.getId()))
    {
      return false;
    }
    if (! left.getShortDescription().equals(right.getShortDescription()))
    {
      return false;
    }
    if (! left.getLongDescription().equals(right.getLongDescription()))
    {
      return false;
    }
    if (left.getShortEdge() != right.getShortEdge())
    {
      return false;
    }
    if (left.getLongEdge() != right.getLongEdge())
    {
      return false;
    }
    if (! left.getMediaSerie().equals(right.getMediaSerie()))
    {
      return false;
    }
    if (! left.getOrientation().equals(right.getOrientation()))
    {
      return false;
    }
    return true;
  }

  private static boolean Equals(RollSheetSizeListType left, RollSheetSizeListType right)
  {
    if (null == left || null == right)
    {
      return false;
    }
    List<RollSheetSizeItem> leftList = left.getRollSheetSizeItem();
    List<RollSheetSizeItem> rightList = right.getRollSheetSizeItem();
    if (leftList.size() != rightList.size())
    {
      return false;
    }
    for (int index = 0; index < leftList.size(); ++index)
    {
      if (! Equals(leftList.get(index),rightList.get(index)))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Roll sheet items have no orientation, so Copy and this comparison both stop at the media
   * series.
   */
  private static boolean Equals(RollSheetSizeItem left, RollSheetSizeItem right)
  {
    if (null == left || null == right)
    {
      return false;
    }
    if (! left.getId().equals(right.getId()))
    {
      return false;
    }
    if (! left.getShortDescription().equals(right.getShortDescription()))
    {
      return false;
    }
    if (! left.getLongDescription().equals(right.getLongDescription()))
    {
      return false;
    }
    if (left.getShortEdge() != right.getShortEdge())
    {
      return false;
    }
    if (left.getLongEdge() != right.getLongEdge())
    {
      return false;
    }
    if (! left.getMediaSerie().equals(right.getMediaSerie()))
    {
      return false;
    }
    return true;
  }

  /**
   * Deep copy: every list and item is new, and the sheet id lists are copied element by element.
   * Adding to or editing the result leaves the source untouched. A null list in the source is not
   * handled here and would fail in the nested Copy.
   */
  protected static MediaSizeCatalog Copy (MediaSizeCatalog src)
  {
    MediaSizeCatalog target = new MediaSizeCatalog();
    target.setManualFeedSheetSizeList(Copy(src.getManualFeedSheetSizeList()));
    target.setRollSheetSizeList(Copy(src.getRollSheetSizeList()));
    target.setRollSizeList(Copy(src.getRollSizeList()));
    target.setTraySheetSizeList(Copy(src.getTraySheetSizeList()));
    return target;
  }

  private static ManualFeedSheetSizeListType Copy(ManualFeedSheetSizeListType src)
  {
    ManualFeedSheetSizeListType target = new ManualFeedSheetSizeListType();
    src.getManualFeedSheetSizeItem().forEach(item -> target.getManualFeedSheetSizeItem().add(Copy(item)));
    return target;
  }
  private static ManualFeedSheetSizeItem Copy(ManualFeedSheetSizeItem src)
  {
    ManualFeedSheetSizeItem target = new ManualFeedSheetSizeItem();
    target.setId(src.getId());
    target.setLongDescription(src.getLongDescription());
    target.setLongEdge(src.getLongEdge());
    target.setMediaSerie(src.getMediaSerie());
    target.setOrientation(src.getOrientation());
    target.setShortDescription(src.getShortDescription());
    target.setShortEdge(src.getShortEdge());
    return target;
  }
  private static RollSheetSizeListType Copy(RollSheetSizeListType src)
  {
    RollSheetSizeListType target = new RollSheetSizeListType();
    src.getRollSheetSizeItem().forEach(item -> target.getRollSheetSizeItem().add(Copy(item)));
    return target;
  }
  private static RollSheetSizeItem Copy(RollSheetSizeItem src)
  {
    RollSheetSizeItem target = new RollSheetSizeItem();
    target.setId(src.getId());
    target.setLongDescription(src.getLongDescription());
    target.setLongEdge(src.getLongEdge());
    target.setMediaSerie(src.getMediaSerie());
    target.setShortDescription(src.getShortDescription());
    target.setShortEdge(src.getShortEdge());
    return target;
  }
  private static RollSizeListType Copy(RollSizeListType src)
  {
    RollSizeListType target = new RollSizeListType();
    src.getRollSizeItem().forEach(item -> target.getRollSizeItem().add(Copy(item)));
    return target;
  }
  private static RollSizeItem Copy(RollSizeItem src)
  {
    RollSizeItem target = new RollSizeItem();
    target.setId(src.getId());
    target.setLongDescription(src.getLongDescription());
    target.setMediaSerie(src.getMediaSerie());
    target.setShortDescription(src.getShortDescription());
    // The lists returned by the target's getters are filled in place, since the item offers no
    // setter for them in this code.
    target.getPortraitSheetId().addAll(src.getPortraitSheetId());
    target.getLandscapeSheetId().addAll(src.getLandscapeSheetId());
    return target;
  }
  private static TraySheetSizeListType Copy(TraySheetSizeListType src)
  {
    TraySheetSizeListType target = new TraySheetSizeListType();
    src.getTraySheetSizeItem().forEach(item -> target.getTraySheetSizeItem().add(Copy(item)));
    return target;
  }

  private static TraySheetSizeItem Copy(TraySheetSizeItem src)
  {
    TraySheetSizeItem target = new TraySheetSizeItem();
    target.setId(src.getId());
    target.setLongDescription(src.getLongDescription());
    target.setLongEdge(src.getLongEdge());
    target.setMediaSerie(src.getMediaSerie());
    target.setOrientation(src.getOrientation());
    target.setShortDescription(src.getShortDescription());
    target.setShortEdge(src.getShortEdge());
    return target;
  }
  
    // FOR DEBUG ONLY
  private void dumpMediaInformations()
  {
    // Off by default: a missing property reads as "false", so nothing is written unless the
    // property is set explicitly.
    Boolean dump = Boolean.valueOf(System.getProperty(BACKCHANNEL_DUMP_MEDIA_INFO_ENABLED_KEYNAME, "false"));
    if (dump)
    {
      try
      {
        // Both files are written to the process's current working directory and overwritten on
        // each call, which here happens once per constructed instance.
        OutputStream os = new FileOutputStream("mediaSizeCatalog_IPF_dump.xml");
        IPFConfiguration.saveMediaSizeCatalog(mediaSizeCatalog, os);        
        
        os = new FileOutputStream("mediaType_IPF_dump.xml");
        IPFConfiguration.saveMediaTypeList(mediaTypeList, os);        
      }
      catch (FileNotFoundException ex)
      {
        // Failures are only logged, so a dump problem never stops construction.
        log.error("Cannot create dump files for media informations", ex);
      }
      catch(IOException | JAXBException ex)
      {
        log.error("Cannot write dump files for media informations", ex);      
      }
    }
  }  
  
  /**
   * Holds the value built by the latest fill that detected a media change; a refresh that finds
   * nothing different leaves it as it was.
   */
  public CommonPrintServerCapabilities getPrintServerCapabilities()
  {
    return capabilities;
  }

  /**
   * Linear scan of the current type list returning the first item with an equal id. It returns
   * null for a null id, before any list exists, or when nothing matches.
   */
  public ServerMediaType lookupMediaTypeById(String mediaTypeId)
  {
    ServerMediaType media = null;
    if ((null != mediaTypeId) && (null != mediaTypeList))
    {
      for (ServerMediaType m: mediaTypeList.getServerMediaType())
      {
        if (mediaTypeId.equals(m.getId()))
        {
          media = m;
          break;
        }
      }
    }
    return media;  
  }

  /**
   * Searches the current catalog, which includes the custom rolls added for the feeders, so
   * "custom-<width>" ids are found while a feeder holds that roll.
   */
  public RollSizeItem lookupMediaRollSizeById(String mediaSizeId)
  {
    RollSizeItem rollSize = null;
    if ((null != mediaSizeId) && (null != mediaSizeCatalog))
    {
      for (RollSizeItem rs: mediaSizeCatalog.getRollSizeList().getRollSizeItem())
      {
        if (mediaSizeId.equals(rs.getId()))
        {
          rollSize = rs;
          break;
        }
      }
    }
    return rollSize;  
  }

  /**
   * Same first-match scan over roll sheet sizes, which include the generated
   * "custom-<width>x<length>" sheets; it returns null when nothing matches.
   */
  public RollSheetSizeItem lookupMediaRollSheetSizeById(String sheetId)
  {
    RollSheetSizeItem rollSheet = null;
    if ((null != sheetId) && (null != mediaSizeCatalog))
    {
      for (RollSheetSizeItem rs: mediaSizeCatalog.getRollSheetSizeList().getRollSheetSizeItem())
      {
        if (sheetId.equals(rs.getId()))
        {
          rollSheet = rs;
          break;
        }
      }
    }
    return rollSheet;  
  }

  /**
   * Static, so every instance logs through the same logger; fillCapabilities,
   * buildMediaSizeCatalog and the dump method use it.
   */
  protected static final Logger log = LogManager.getLogger(IPFCapabilities.class);

  public boolean hasPP() {
    return this.hasPP;
  }
}
