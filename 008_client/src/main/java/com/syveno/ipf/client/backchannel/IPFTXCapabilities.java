/*
 * Builds the server capabilities of a printer from two sources: media types read from the driver
 * bridge library, and a media size catalog. The media types are kept only when their ids appear in
 * the custom media list from printer status. The catalog is read on the first run and extended
 * with the roll sizes loaded in the feeders. fillCapabilities loads printer information, the
 * initial catalog, the custom media list and the two driver flags only when firstRun is true, and
 * later calls reuse them. Each refresh rebuilds both lists, compares them with the stored ones,
 * and runs IPFCodec only when either changed; otherwise the previous capabilities stay. The driver
 * language read along with the media types is kept in a static field that getLanguage returns.
 */
package com.syveno.ipf.client.backchannel;

import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.common.api.standards.CommonStandardRollSize;
import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.ipf.client.IPFPrinterDescriptor;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaSizeCatalog;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSheetSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_type.IPFMediaInfo;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaType;
import com.syveno.ipf.client.backchannel.codec.media_type.ServerMediaTypeList;
import com.syveno.ipf.client.data.media_feeder.MediaFeeder;
import com.syveno.ipf.client.data.media_feeder.MediaFeederList;
import com.syveno.ipf.client.data.quality.IPFCustomMediaType;
import com.syveno.ipf.client.service.IPFAbstractSession;
import com.syveno.ipf.client.service.api.IPFService;
import com.syveno.ipf.client.service.api.IPFSession;
import com.syveno.ipf.client.service.api.IPFSessionException;
import com.syveno.ipf.printerdriver.IPFDriverBridgeLibraryProxy;
import com.syveno.ipf.printerdriver.jnaerated.MediaInformationTx;
import com.syveno.ipf.printerdriver.jnaerated.MediaInfosTx;
import com.syveno.ipf.printerdriver.jnaerated.PrinterDescriptor;
import com.syveno.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

/**
 * Capabilities of a TX printer, built from the driver media types that are also known as IVEC custom media types, and from
 * the media size catalog extended with the sizes loaded in the media feeders.
 *
 */
public class IPFTXCapabilities extends IPFCapabilities {
    /**
     * Lowercase marker matched as a substring of the lowercased driver media name, so an entry
     * whose name contains it in any letter case is left out of the media type list.
     */
    private static final String AUTO_USE_PRINTER_SETTINGS = "use printer settings";

    /**
     * Constructor
     *
     * @throws IPFSessionException
     */
    public IPFTXCapabilities(final IPFService iPFService, final IPFPrinterDescriptor printerDescriptor)
            throws IPFSessionException {
        super(iPFService, printerDescriptor);
    }

    /**
     * Calls driver and server to collect media ids, and fills the "capabilities" property accordingly.
     *
     * @throws IPFSessionException
     */
    @Override
    public void fillCapabilities(final IPFService iPFService, final boolean firstRun) throws IPFSessionException {
        try {
            // The session is closed in the finally block below, so it is released even when one of
            // the getters throws.
            IPFSession iPFSession = iPFService.getIPFSession();
            try {
                // Values stored here are inherited fields that later calls with firstRun false
                // reuse unchanged, so the first call for an instance must pass true.
                if (firstRun) {
                    printerInformation = iPFSession.getSystemInformation().getPrinterInformation();
                    initialMediaSizeCatalog = iPFSession.getMediaInformation().getMediaSizeCatalog(printerInformation);
                    customQuality = iPFService.getPrinterStatus().getCustomMediaInfo();
                    // The driver returns an int; only 1 becomes true, so 0, which hasQ5 and hasPP
                    // also return when the library cannot be loaded, gives false.
                    hasQ5 = (hasQ5(printerDescriptor) == 1);
                    hasPP = (hasPP(printerDescriptor) == 1);
                }
                // The feeder list is read on every call, so roll sizes that feeders load after the
                // first run reach the catalog on the next refresh.
                MediaFeederList mediaFeederList = iPFService.getPrinterStatus().getMediaFeeder();
                Set<String> ivecMediaIds = getIDsFromIvecMediaTypes(customQuality);

                // With no feeder list nothing is rebuilt and capabilities keep whatever value they
                // already had.
                if (mediaFeederList != null) {

                    // check if the media type list or the media size catalog have changed, if yes fill again the server
                    // capabilities

                    boolean mediaChanged = false;
                    ServerMediaTypeList newMediaTypeList = buildMediaTypeList(ivecMediaIds);
                    // Equals returns false when either side is null, so while no list is stored
                    // yet the new list is always taken and counts as a change.
                    if (!Equals(newMediaTypeList, mediaTypeList)) {
                        this.mediaTypeList = newMediaTypeList;
                        mediaChanged = true;
                    }

                    // The catalog is rebuilt from the initial one on every call, so it reflects
                    // only the feeders' current sizes, not sizes added on earlier refreshes.
                    MediaSizeCatalog newMediaSizeCatalog = this.buildMediaSizeCatalog(mediaFeederList);
                    if (!Equals(newMediaSizeCatalog, mediaSizeCatalog)) {
                        this.mediaSizeCatalog = newMediaSizeCatalog;
                        mediaChanged = true;
                    }

                    // The codec reads the stored fields after both updates, so it sees whichever
                    // of the two lists changed together with the unchanged one.
                    if (mediaChanged) {
                        IPFCodec codec =
                                new IPFCodec(printerInformation, mediaTypeList, mediaSizeCatalog, customQuality, hasQ5, hasPP);
                        capabilities = codec.getServerCapabilities();
                    }
                }
            } finally {
                iPFSession.close();
            }
        } catch (IPFSessionException iPFSessionException) {
            log.error("fillCapabilities failed", iPFSessionException);
            throw iPFSessionException;
        }
    }

    /**
     * Copies the initial media size catalog and adds the roll sizes of the feeders that it does not contain yet.
     */
    @Override
    protected MediaSizeCatalog buildMediaSizeCatalog(MediaFeederList mediaFeederList) {
        // Additions below go into the result of Copy, and initialMediaSizeCatalog is what the roll
        // size id set is built from.
        final MediaSizeCatalog newMediaSizeCatalog = Copy(initialMediaSizeCatalog);
        Set<String> rollSizeIdSet = getRollSizeIdSet(initialMediaSizeCatalog);

        for (MediaFeeder feeder : mediaFeederList.getMediaFeeder()) {
            // Feeders without a media size and sizes already in the initial catalog are skipped;
            // for example initial roll ids {A, B} and feeders [A, null, C] add only C. The id set
            // is not updated inside the loop, so two feeders with the same new id each add its
            // items.
            if ((feeder.getMediaSize() != null) && (!rollSizeIdSet.contains(feeder.getMediaSize()))) {
                addCustomRollSizeItemToMediaCatalog(newMediaSizeCatalog, feeder.getMediaSize());
            }
        }
        return newMediaSizeCatalog;
    }

    /**
     * Adds the roll size and its portrait and landscape sheet sizes, looked up as custom or standard size.
     *
     * @param mediaSizeCatalog
     * @param mediaSizeId
     */
    private void addCustomRollSizeItemToMediaCatalog(MediaSizeCatalog mediaSizeCatalog, final String mediaSizeId) {
        // Custom sizes are looked up first and standard sizes only as a fallback; an id found in
        // neither adds nothing to the catalog.
        CommonRollSize customCommonRoll = IPFAbstractSession.fromCustomMediaSizesById(mediaSizeId);
        if (customCommonRoll == null) {
            customCommonRoll = CommonStandardRollSize.lookupStandardSize(mediaSizeId);
        }
        if (customCommonRoll != null) {
            // Portrait and then landscape sheet sizes are appended before the roll size itself,
            // each mapped to a catalog item by getMatchingRollSheetSize.
            for (CommonSheetSize sheet : customCommonRoll.getPortraitSheetSizes()) {
                RollSheetSizeItem customRollSheetSize = IPFAbstractSession.getMatchingRollSheetSize(sheet);
                mediaSizeCatalog.getRollSheetSizeList().getRollSheetSizeItem().add(customRollSheetSize);
            }
            for (CommonSheetSize sheet : customCommonRoll.getLandscapeSheetSizes()) {
                RollSheetSizeItem customRollSheetSize = IPFAbstractSession.getMatchingRollSheetSize(sheet);
                mediaSizeCatalog.getRollSheetSizeList().getRollSheetSizeItem().add(customRollSheetSize);
            }
            RollSizeItem customRoll = IPFAbstractSession.getMatchingRollsize(customCommonRoll);
            mediaSizeCatalog.getRollSizeList().getRollSizeItem().add(customRoll);
        }
    }

    /**
     * Collects the roll size ids of the initial media size catalog.
     *
     * @param mediaSizeCatalog
     * @return
     */
    private Set<String> getRollSizeIdSet(MediaSizeCatalog mediaSizeCatalog) {
        // A HashSet gives constant-time contains checks for the feeder loop in
        // buildMediaSizeCatalog.
        final Set<String> rollSizeIdSet = new HashSet<String>();

        for (RollSizeItem rollSize : initialMediaSizeCatalog.getRollSizeList().getRollSizeItem()) {
            rollSizeIdSet.add(rollSize.getId());
        }
        return rollSizeIdSet;
    }

    /**
     * Reads the media types from the driver bridge and stores the driver language.
     *
     * @return
     */
    private ServerMediaTypeList getDriverMediaTypeList() {
        ServerMediaTypeList mediaList = new ServerMediaTypeList();
        try {
            MediaInfosTx mediaInfos = getDriverMediaInfos(printerDescriptor);
            // driverLanguage is static, so every instance shares the language from the most recent
            // driver read, which getLanguage returns.
            driverLanguage = convertToBackChannelLanguage(mediaInfos.getLang());
            mediaList = IPFTXCapabilities.getDriverMediaTypeList(mediaInfos);
        } // catch failure
        catch (LibraryProviderException ex) {
            // A library load failure becomes an unchecked IllegalStateException, so
            // fillCapabilities callers do not get it as an IPFSessionException.
            throw new IllegalStateException("Could not initialise IPFDriverBridgeLibraryProxy!", ex);
        }
        return mediaList;
    }

    /**
     * Keeps the driver media types whose ids are among the given IVEC media type ids.
     *
     * @param ivecMediaTypeIds
     * @return
     */
    protected ServerMediaTypeList buildMediaTypeList(Set<String> ivecMediaTypeIds) {
        // The driver media types are read from the library again on each call rather than cached.
        final ServerMediaTypeList driverMediaTypeList = this.getDriverMediaTypeList();
        final ServerMediaTypeList newServerMediaTypeList = new ServerMediaTypeList();
        final Set<String> driverIds = new HashSet<String>();

        // Driver order is kept and ids outside the set are dropped; driver ids [X, Y, Z] with set
        // {Z, X} give [X, Z]. Keeping the order matters because Equals compares the lists position
        // by position.
        for (ServerMediaType driverMedia : driverMediaTypeList.getServerMediaType()) {
            if (ivecMediaTypeIds.contains(driverMedia.getId())) {
                newServerMediaTypeList.getServerMediaType().add(driverMedia);
            }

        }

        return newServerMediaTypeList;
    }

    /**
     * Order-sensitive comparison: lists match only with the same size and pairwise equal elements,
     * and a null on either side, even both, counts as different.
     */
    protected static boolean Equals(final ServerMediaTypeList left, final ServerMediaTypeList right) {
        if ((left == null) || (right == null)) {
            return false;
        }

        final List<ServerMediaType> leftList = left.getServerMediaType();
        final List<ServerMediaType> rightList = right.getServerMediaType();

        if (leftList.size() != rightList.size()) {
            return false;
        }

        for (int index = 0; index < leftList.size(); index++) {
            if (!Equals(leftList.get(index), rightList.get(index))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Compares id, both descriptions, the default flag and the media info; the selectable flag is
     * not part of the comparison.
     */
    private static boolean Equals(final ServerMediaType left, final ServerMediaType right) {
        if ((left == null) || (right == null)) {
            return false;
        }

        if (!(left.getId().equals(right.getId()))) {
            return false;
        }

        if (!(left.getShortDescription().equals(right.getShortDescription()))) {
            return false;
        }

        if (!(left.getLongDescription().equals(right.getLongDescription()))) {
            return false;
        }

        if (!(left.isIsDefault() == right.isIsDefault())) {
            return false;
        }
        if (!Equals(left.getIPFMediaInfo(), right.getIPFMediaInfo())) {
            return false;
        }

        return true;
    }

    /**
     * Name is compared with equals and the media id, quality and attribute with ==; a null on
     * either side counts as different.
     */
    private static boolean Equals(final IPFMediaInfo left, final IPFMediaInfo right) {
        if ((left == null) || (right == null)) {
            return false;
        }
        if (!(left.getName().equals(right.getName()))) {
            return false;
        }
        if (!(left.getMediaId() == right.getMediaId())) {
            return false;
        }
        if (!(left.getMediaQuality() == right.getMediaQuality())) {
            return false;
        }
        if (!(left.getMediaAttribute() == right.getMediaAttribute())) {
            return false;
        }

        return true;
    }

    /**
     * The provider's exception is replaced by a new one carrying only its message.
     */
    private static MediaInfosTx getDriverMediaInfos(final PrinterDescriptor printerDescriptor) throws LibraryProviderException {
        try {
            // load lib from library provider
            IPFDriverBridgeLibraryProxy driverBridgeProxy =
                    LibraryProvider.getProvider().getLibraryInstance(IPFDriverBridgeLibraryProxy.class);
            return driverBridgeProxy.getDriverMediaInfosTx(printerDescriptor);
        } catch (LibraryProviderException ex) {
            throw new LibraryProviderException(ex.getMessage());
        }
    }

    /**
     * Returns 0 when the library cannot be loaded, which fillCapabilities turns into false.
     */
    protected static int hasQ5(final PrinterDescriptor printrDescrptor) {
        int hasQ5 = 0;
        try {
            // load lib from library provider
            final IPFDriverBridgeLibraryProxy driverBridgeProxy =
                    LibraryProvider.getProvider().getLibraryInstance(IPFDriverBridgeLibraryProxy.class);
            hasQ5 = driverBridgeProxy.getHasQ5(printrDescrptor);
        } catch (final LibraryProviderException ex) {
            Log.Trace.log(Level.SEVERE, "Could not load Drive Bridge Library.");
        }
        return hasQ5;
    }

    /**
     * Returns 0 when the library cannot be loaded, which fillCapabilities turns into false.
     */
    protected static int hasPP(final PrinterDescriptor printrDescrptor) {
        int hasPP = 0;
        try {
            // load lib from library provider
            final IPFDriverBridgeLibraryProxy driverBridgeProxy =
                    LibraryProvider.getProvider().getLibraryInstance(IPFDriverBridgeLibraryProxy.class);
            hasPP = driverBridgeProxy.getHasPP(printrDescrptor);
        } catch (final LibraryProviderException ex) {
            Log.Trace.log(Level.SEVERE, "Could not load Drive Bridge Library.");
        }
        return hasPP;
    }

    /**
     * If the library cannot be loaded the failure is only logged and the infos are not released.
     */
    private static void releaseMediaInfosTx(MediaInfosTx mediaInfosTx) {
        try {
            // load lib from library provider
            IPFDriverBridgeLibraryProxy driverBridgeProxy =
                    LibraryProvider.getProvider().getLibraryInstance(IPFDriverBridgeLibraryProxy.class);
            driverBridgeProxy.releaseDriverMediaInfosTx(mediaInfosTx);
        } catch (LibraryProviderException e) {
            Log.Trace.log(Level.SEVERE, "Could not load Drive Bridge Library.");
        }
    }

    /**
     * Returns the language stored by the last driver media read; it is only set once one of the
     * getDriverMediaTypeList methods has run.
     */
    public static int getLanguage() {
        return IPFTXCapabilities.driverLanguage;
    }

    /**
     * Static entry point for callers holding only a printer descriptor; unlike the instance
     * method, library failures reach the caller as LibraryProviderException.
     */
    public static ServerMediaTypeList getDriverMediaTypeList(PrinterDescriptor printerDescriptor) throws LibraryProviderException {

        MediaInfosTx mediaInfos = getDriverMediaInfos(printerDescriptor);
        driverLanguage = convertToBackChannelLanguage(mediaInfos.getLang());
        return IPFTXCapabilities.getDriverMediaTypeList(mediaInfos);
    }

    /**
     * Converts the driver media infos into a server media type list, skipping the "use printer settings" entry, and
     * releases the driver media infos afterwards.
     *
     * @param mediaInfos
     * @return
     */
    private static ServerMediaTypeList getDriverMediaTypeList(MediaInfosTx mediaInfos) {
            ServerMediaTypeList serverMediaTypesList = new ServerMediaTypeList();
        // if mediaInfos contain elements
        if (null != mediaInfos && mediaInfos.getNumberOfMedia() > 0) {
            int numberOfMedia = mediaInfos.getNumberOfMedia();
            // get array from mediaInfos based on numbersMedia value
            MediaInformationTx[] mediaInfoArray = (MediaInformationTx[]) mediaInfos.medias.toArray(numberOfMedia);
            for (MediaInformationTx media : mediaInfoArray) {
                // The name is read as a wide string from offset 0 and serves as short description,
                // long description and media info name.
                String mediaName = media.getName().getWideString(0L);
                //Skip Use printer settings
                if (!(mediaName.toLowerCase().contains(AUTO_USE_PRINTER_SETTINGS)) ) {


                ServerMediaType mediaType = new ServerMediaType();
                // The id combines media id and quality; buildMediaTypeList matches these computed
                // ids against the custom media ids.
                mediaType.setId(IPFAbstractSession.computeMediaId(media.getMediaId(), media.getMediaQuality()));
                mediaType.setShortDescription(mediaName);
                mediaType.setLongDescription(mediaName);
                // Every kept entry is marked as default and as selectable.
                mediaType.setIsDefault(true);
                mediaType.setSelectable(true);
                IPFMediaInfo mediaInfo = new IPFMediaInfo();
                mediaInfo.setName(mediaName);
                // The raw driver fields are copied into IPFMediaInfo, which the IPFMediaInfo
                // Equals overload compares on later refreshes.
                mediaInfo.setMediaId(media.mediaId);
                mediaInfo.setMediaQuality(media.mediaQuality);
                mediaInfo.setMediaAttribute(media.mediaAttribute);
                mediaType.setIPFMediaInfo(mediaInfo);
                serverMediaTypesList.getServerMediaType().add(mediaType);
            }
            }
            // Released only after every entry's name has been read into a String and its fields
            // copied.
            releaseMediaInfosTx(mediaInfos);
        }
        return serverMediaTypesList;
    }


/**
 * Collects the media ids of the IVEC custom media types.
 *
 * @param customMediaTypes
 * @return
 */
    protected static Set<String> getIDsFromIvecMediaTypes(final List<IPFCustomMediaType> customMediaTypes) {
        final Set<String> result = new HashSet<String>();
        // One id per custom media type; duplicate ids collapse into a single entry.
        for (IPFCustomMediaType media : customMediaTypes) {
            result.add(media.getMediaId());
        }
        return result;
    }

}
