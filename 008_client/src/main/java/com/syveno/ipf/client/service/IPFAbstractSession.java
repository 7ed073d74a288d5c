/*
 * Translates the printer's numeric and string identifiers into the common media, job and
 * printer-descriptor model. Size lookups go through two enums, one keyed by numeric ids and one by
 * TX string ids, that pair each id with a CommonRollSize or with null. A width with no standard
 * match becomes a custom roll size, cached in two static maps shared by every caller in the JVM,
 * so createCustomMediaSize must run before fromCustomMediaSizesById can find that id. Job status,
 * reason and completion codes are mapped by switch statements with fixed fallbacks. Model-number
 * strings select one of several static arrays of supported roll sizes, with the 800-series array
 * as the default. getPrinterDescriptor copies names into native wide-character buffers through
 * JNA, and the two getMatching methods build backchannel items from common sizes, returning null
 * when the media series is rejected.
 */
package com.syveno.ipf.client.service;

import com.syveno.common.api.resources.CommonRollSize;
import com.syveno.common.api.resources.CommonSheetSize;
import com.syveno.common.api.standards.CommonStandardRollSize;
import com.syveno.ipf.client.IPFPrinterDescriptor;
import com.syveno.ipf.client.backchannel.codec.impl.RollSizeImpl;
import com.syveno.ipf.client.backchannel.codec.impl.SheetSizeImpl;
import com.syveno.ipf.client.backchannel.codec.media_size.MediaSerieType;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSheetSizeItem;
import com.syveno.ipf.client.backchannel.codec.media_size.RollSizeItem;
import com.syveno.ipf.client.data.job.JobStatus;
import com.syveno.ipf.client.data.job.JobStatusReason;
import com.syveno.ipf.printerdriver.jnaerated.PrinterDescriptor;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Contains final utility methods used by different iPF session
 * implementations.
 */
public class IPFAbstractSession {

    /**
     * Constants for iPF media abstraction.
     */
    private static final String TX_2000 = "TX-2000";
    private static final String TX_3000 = "TX-3000";
    private static final String TX_4000 = "TX-4000";
    private static final String TX_5200 = "TX-5200";
    private static final String TX_5300 = "TX-5300";
    private static final String TX_5400 = "TX-5400";
    private static final String TX_2100 = "TX-2100";
    private static final String TX_3100 = "TX-3100";
    private static final String TX_4100 = "TX-4100";
    private static final String TX_2200 = "TX-2200";
    private static final String TX_3200 = "TX-3200";
    private static final String TX_4200 = "TX-4200";
    private static final String TX_5210 = "TX-5210";
    private static final String TX_5310 = "TX-5310";
    private static final String TX_5410 = "TX-5410";
    private static final String TX_5220 = "TX-5220";
    private static final String TX_5320 = "TX-5320";
    private static final String TX_5420 = "TX-5420";
    private static final String TZ_30000 = "TZ-30000";
    private static final String TZ_5300 = "TZ-5300";
    private static final String TZ_32000 = "TZ-32000";
    private static final String TZ_5320 = "TZ-5320";
    /**
     * Prefixes for the ids of rolls and sheets built by createCustomMediaSize; the width in whole
     * millimetres is appended, so a 420 mm width yields custom_roll_420 and custom_size_420.
     */
    private static final String CUSTOM_ROLL = "custom_roll_";
    private static final String CUSTOM_SIZE = "custom_size_";
    /**
     * Pieces of the display names built by createCustomMediaSize, such as 420x593 mm for the sheet
     * and 420 mm for the roll; Other is the media series given to every custom sheet and roll.
     */
    private static final String X = "x";
    private static final String MM = " mm";
    private static final String MEDIA_SERIES_OTHER = "Other";

    /**
     * Multiplier from the width reported by the printer to common size units, applied by
     * fromCommonRollSizeWidth and createCustomMediaSize.
     */
    private static final int IVEC_TO_COMMON_FACTOR = 10;
    /**
     * Divisor from common size units to the whole millimetres used in custom ids and names.
     */
    private static final int COMMON_TO_MM_FACTOR = 1000;

    /**
     * Stores list of custom sheets.
     */
    private static final HashMap<String, CommonSheetSize> customSheetSizes = new HashMap<String, CommonSheetSize>();

    /**
     * Stores list of custom rolls.
     */
    private static final HashMap<String, CommonRollSize> customRollSizes = new HashMap<String, CommonRollSize>();

    /**
     * Compute the common media media ID starting from iPF media IDs.
     *
     * @param cpcaTypeId on-device media type ID.
     * @param cpcaTypeExId off-device virtual media type ID.
     * @return Common media ID.
     */
    public static String computeMediaId(int cpcaTypeId, int cpcaTypeExId) {
        // Joins both codes with underscores, so computeMediaId(3, 0) gives iPF_3_0; the
        // one-argument overload puts out exactly one underscore, so the two forms never produce
        // the same string.
        return "iPF_" + cpcaTypeId + "_" + cpcaTypeExId;
    }

    /**
     * Get Common Media Sizes from iPF Size and iPF TX Size ID.
     *
     * @param iPFSizeId Canon input tray size value.
     * @return matching Common Size
     */
    public static CommonRollSize fromiPFSize(int iPFSizeId) {
        // Resolves through MappediPFMediaSize.fromId, so an unlisted id and a listed id with no
        // common counterpart, such as 37 for ISO_B4, both yield null rather than throwing.
        return MappediPFMediaSize.fromId(iPFSizeId).getRollSize();
    }

    /**
     * String counterpart of fromiPFSize: it returns null for an unknown id or for an entry such as
     * na_legal_8.5x14in whose roll size is null, and a null id throws NullPointerException inside
     * fromId.
     */
    public static CommonRollSize fromiPFTXSize(String iPFSizeId) {
        return MappediPFTXMediaSize.fromId(iPFSizeId).getRollSize();
    }

    /**
     * The width is compared exactly and without the factor of 10 used by fromCommonRollSizeWidth;
     * the first declared entry with that roll width wins, and null comes back when none matches.
     */
    public static CommonRollSize fromiPFTXSizeWidth(long rollWidth) {
        return MappediPFTXMediaSize.fromMediaSizeWidth(rollWidth).getRollSize();
    }

    /**
     * Scales the printer width by 10 before asking the standard table, so a reported width of
     * 42000 is looked up as 420000.
     */
    public static CommonRollSize fromCommonRollSizeWidth(long rollWidth) {
        return CommonStandardRollSize.lookupStandardSizeByWidth(rollWidth * IVEC_TO_COMMON_FACTOR);
    }

    /**
     * Reads only the static cache filled by createCustomMediaSize, so any id, for example
     * custom_roll_420, gives null until a roll of that width has been created in this JVM.
     */
    public static CommonRollSize fromCustomMediaSizesById(String id) {
        return customRollSizes.get(id);
    }

    /**
     * Returns the cached custom roll size for the given width, creating it
     * (together with a portrait sheet of ratio sqrt(2)) when not yet known.
     *
     * @param rollWidth roll width as reported by the printer.
     * @return matching custom roll size.
     */
    public static CommonRollSize createCustomMediaSize(long rollWidth) {
        // Worked example: a reported width of 42000 gives 420000 common units, a sheet length of
        // 593969 (420000 times 1.41421...), a width of 420 mm and a height of 593 mm.
        long commonRollWidth = rollWidth * IVEC_TO_COMMON_FACTOR;
        // The sheet length is the width times the square root of two, truncated to an int, which
        // gives the side ratio of the ISO A series.
        int mediaStandardLength = (int) (commonRollWidth * Math.sqrt(2.0));
        // Integer division to millimetres drops the remainder, so 420999 common units still give
        // 420.
        int rollWidthInMM = (int) commonRollWidth / COMMON_TO_MM_FACTOR;
        int rollHeightInMM = mediaStandardLength / COMMON_TO_MM_FACTOR;
        // The cache key holds only whole millimetres, so widths of 42000 and 42050 both become
        // custom_roll_420; the second call returns the roll built by the first, whose width stays
        // 420000.
        String rollId = CUSTOM_ROLL + rollWidthInMM;
        CommonRollSize customRollSize = customRollSizes.get(rollId);
        // A roll is built only on the first request for its key; later calls return the same
        // object, so all callers share one instance per millimetre width.
        if (customRollSize == null) {
            String sheetId = CUSTOM_SIZE + rollWidthInMM;
            CommonSheetSize customSheetSize = customSheetSizes.get(sheetId);
            // The sheet cache is checked on its own, and an existing sheet under the same
            // millimetre key is reused instead of replaced.
            if (customSheetSize == null) {
                String customSheetName = rollWidthInMM + X + rollHeightInMM + MM;
                // The sheet takes the roll width and the derived length, both in common units,
                // with the same text as long and short description.
                customSheetSize = new SheetSizeImpl(sheetId, customSheetName, customSheetName, (int) commonRollWidth,
                        mediaStandardLength, MEDIA_SERIES_OTHER);
                customSheetSizes.put(customSheetSize.getId(), customSheetSize);
            }
            String rollName = rollWidthInMM + MM;
            // The roll holds the new sheet in a one-element set and an empty set for the other
            // orientation, using the same text for both descriptions.
            customRollSize = new RollSizeImpl(rollId, rollName, rollName, (int) commonRollWidth, MEDIA_SERIES_OTHER,
                    Collections.singleton(customSheetSize), Collections.emptySet());
            // Stored under the roll's own id, the key later read by fromCustomMediaSizesById.
            customRollSizes.put(customRollSize.getId(), customRollSize);
        }
        return customRollSize;
    }

    /**
     * Returns the media localization code matching the language of the
     * default locale. Falls back to English.
     *
     * @return media localization code.
     */
    public static int getPreferredMediaLang() {
        // Reads the JVM default locale on every call, so the result follows any change to that
        // default while the program runs.
        Locale locale = Locale.getDefault();
        int mediaL10N;
        // Three-letter ISO 639-2 codes are compared after lowercasing; both spellings are accepted
        // for German, French and Chinese, so ger and deu give the same value.
        switch (locale.getISO3Language().toLowerCase()) {
            case "ger":
            case "deu":
                mediaL10N = 7;
                break;
            case "eng":
                mediaL10N = 9;
                break;
            case "spa":
                mediaL10N = 10;
                break;
            case "fra":
            case "fre":
                mediaL10N = 12;
                break;
            case "ita":
                mediaL10N = 16;
                break;
            case "kor":
                mediaL10N = 18;
                break;
            case "jpn":
                mediaL10N = 17;
                break;
            case "por":
                mediaL10N = 22;
                break;
            case "rus":
                mediaL10N = 25;
                break;
            case "chi":
            case "zho":
                mediaL10N = 4;
                break;
            // Any other language, and a locale without a language, gets the same value as English.
            default:
                mediaL10N = 9;
                break;
        }
        return mediaL10N;
    }

    /**
     * Enumeration that maps iPF TX media sizes to CommonRollSize objects.
     */
    public enum MappediPFTXMediaSize {

        /**
         * Fallback returned by fromId and fromMediaSizeWidth when nothing matches; its null roll
         * size makes the public lookups return null.
         */
        MediaSizeUnknown("", null),
        ISO_A4("iso_a4_210x297mm", CommonStandardRollSize.IsoA4),
        ISO_A3("iso_a3_297x420mm", CommonStandardRollSize.IsoA3),
        ISO_A3plus("custom_canon_329x483mm", CommonStandardRollSize.IsoA3Plus),
        ISO_A2("iso_a2_420x594mm", CommonStandardRollSize.IsoA2),
        /**
         * Several entries share one roll size: this one and ANSI_C map to AnsiC, MediaSize10x15
         * and MediaSize10x12 to sp10, MediaSize20x24 and Poster20x30 to sp20. fromMediaSizeWidth
         * therefore returns whichever is declared first, so declaration order matters.
         */
        ISO_A2plus("custom_canon_17x24in", CommonStandardRollSize.AnsiC),
        ISO_A1("iso_a1_594x841mm", CommonStandardRollSize.IsoA1),
        ISO_A0("iso_a0_841x1189mm", CommonStandardRollSize.IsoA0),
        /**
         * Entries with a null roll size have no common equivalent; fromId still finds them, but
         * fromiPFTXSize then returns null, and fromMediaSizeWidth skips them.
         */
        ISO_B4("iso_b4_250x353mm", null),
        ISO_B3("iso_b3_353x500mm", CommonStandardRollSize.IsoB3),
        ISO_B2("iso_b2_500x707mm", CommonStandardRollSize.IsoB2),
        ISO_B1("iso_b1_707x1000mm", CommonStandardRollSize.IsoB1),
        ISO_B0("iso_b0_1000x1414mm", CommonStandardRollSize.IsoB0),
        JIS_B4("jis_b4_257x364mm", CommonStandardRollSize.JIS_B4),
        JIS_B3("jis_b3_364x515mm", null),
        JIS_B2("jis_b2_515x728mm", CommonStandardRollSize.JIS_B2),
        JIS_B1("jis_b1_728x1030mm", CommonStandardRollSize.JIS_B1),
        JIS_B0("jis_b0_1030x1456mm", CommonStandardRollSize.JIS_B0),
        Legal8dot5x14("na_legal_8.5x14in", null),
        Letter8dot5x11("na_letter_8.5x11in", null),
        Ledger11x17("na_ledger_11x17in", null),
        ANSI_Bsuper("na_super-b_13x19in", CommonStandardRollSize.AnsiB),
        ANSI_C("na_c_17x22in", CommonStandardRollSize.AnsiC),
        ANSI_D("na_d_22x34in", CommonStandardRollSize.AnsiD),
        ANSI_F("na_f_28x40in", null),
        ANSI_E("na_e_34x44in", CommonStandardRollSize.AnsiE),
        ARCH_A("na_arch-a_9x12in", CommonStandardRollSize.ArchA),
        ARCH_B("na_arch-b_12x18in", CommonStandardRollSize.ArchB),
        ARCH_C("na_arch-c_18x24in", CommonStandardRollSize.ArchC),
        ARCH_D("na_arch-d_24x36in", CommonStandardRollSize.ArchD),
        ARCH_E3("custom_canon_27x39in", null),
        ARCH_E2("custom_canon_26x38in", null),
        ARCH_E1("na_wide-format_30x42in", CommonStandardRollSize.ArchE1),
        ARCH_E("na_arch-e_36x48in", CommonStandardRollSize.ArchE),
        DIN_C4("iso_c4_229x324mm", null),
        DIN_C3("iso_c3_324x458mm", null),
        DIN_C2("iso_c2_458x648mm", null),
        DIN_C1("iso_c1_648x917mm", null),
        DIN_C0("iso_c0_917x1297mm", null),
        US_Photo("custom_canon_16x20in", CommonStandardRollSize.sp16),
        MediaSize8x10("custom_canon_203x254mm", CommonStandardRollSize.sp8),
        MediaSize10x15("na_10x15_10x15in", CommonStandardRollSize.sp10),
        MediaSize10x12("custom_canon_254x304mm", CommonStandardRollSize.sp10),
        MediaSize12x16("custom_canon_12x16in", CommonStandardRollSize.sp12),
        MediaSize14x17("custom_canon_355x431mm", CommonStandardRollSize.sp14),
        MediaSize18x22("custom_canon_18x22in", null),
        MediaSize20x24("custom_canon_20x24in", CommonStandardRollSize.sp20),
        MediaSize13x22("custom_canon_13x22in", null),
        Poster300x900("custom_canon_300x900mm", CommonStandardRollSize.sp300x900),
        Poster44x62("custom_canon_44x62in", CommonStandardRollSize.sp44),
        Poster42x60("custom_canon_42x60in", CommonStandardRollSize.ArchF1),
        Poster30x40("custom_canon_30x40in", null),
        Poster20x30("custom_canon_20x30in", CommonStandardRollSize.sp20),
        MediaSize600mm("60000 x 0", CommonStandardRollSize.sp600),
        MediaSize800mm("80000 x 0", CommonStandardRollSize.sp800);
        private final String sizeId;
        private final CommonRollSize rollSize;

        /**
         * Private constructor of the synthetic enum.
         *
         * @param sizeId iPF TX media size ID.
         * @param rollSize matching Common Roll Size object.
         */
        MappediPFTXMediaSize(String sizeId, CommonRollSize rollSize) {
            this.sizeId = sizeId;
            this.rollSize = rollSize;
        }

        /**
         * Getter for the iPF size id.
         *
         * @return iPF size id.
         */
        public String getSizeId() {
            return sizeId;
        }

        /**
         * Getter for the common roll size.
         *
         * @return common roll size.
         */
        public CommonRollSize getRollSize() {
            return rollSize;
        }

        /**
         * Get the pre-configured media size from printer id. Return unknown if
         * size id not found.
         *
         * @param mediaSizeId iPF TX media size ID.
         * @return pre-configured matching media size constant.
         */
        public static MappediPFTXMediaSize fromId(String mediaSizeId) {
            // Starts from the fallback so that an id missing from the table yields
            // MediaSizeUnknown; the scan is linear over values() and stops at the first equal id.
            MappediPFTXMediaSize mediaSize = MediaSizeUnknown;
            for (MappediPFTXMediaSize ms : values()) {
                // Calls equals on the argument, so a null mediaSizeId throws NullPointerException
                // instead of returning the fallback; matching is exact and case-sensitive.
                if (mediaSizeId.equals(ms.getSizeId())) {
                    mediaSize = ms;
                    break;
                }
            }
            return mediaSize;
        }

        /**
         * Find the first media size constant whose roll size has the given
         * width. In case nothing matches MediaSizeUnknown is returned.
         *
         * @param width Roll width to find out Media Size enum constant.
         * @return MediaSize Enum constant or MediaSizeUnknown if there is no
         * match.
         */
        public static MappediPFTXMediaSize fromMediaSizeWidth(long width) {
            for (MappediPFTXMediaSize size : values()) {
                // The null check is needed because MediaSizeUnknown and many other entries carry
                // no roll size; without it the scan would throw on the very first constant.
                if (size.getRollSize() != null && width == size.getRollSize().getRollWidth()) {
                    return size;
                }
            }
            return MappediPFTXMediaSize.MediaSizeUnknown;
        }
    }

    /**
     * Enumeration that maps iPF media sizes to CommonRollSize objects.
     */
    public enum MappediPFMediaSize {

        /**
         * Id 0 belongs to the fallback itself, so fromId(0) and an unlisted id such as 3 both
         * return MediaSizeUnknown.
         */
        MediaSizeUnknown(0, null),
        ISO_A4(2, CommonStandardRollSize.IsoA4),
        ISO_A3(1, CommonStandardRollSize.IsoA3),
        ISO_A3plus(71, null),
        ISO_A2(32, CommonStandardRollSize.IsoA2),
        /**
         * Ids are not in numeric order, and several entries share a roll size (ISO_A2plus and
         * ANSI_C to AnsiC; MediaSize10x8, MediaSize10x12 and MediaSize10x15 to sp10), so this enum
         * offers only the lookup from id to size.
         */
        ISO_A2plus(135, CommonStandardRollSize.AnsiC),
        ISO_A1(31, CommonStandardRollSize.IsoA1),
        ISO_A0(30, CommonStandardRollSize.IsoA0),
        ISO_B4(37, null),
        ISO_B3(36, CommonStandardRollSize.IsoB3),
        ISO_B2(35, CommonStandardRollSize.IsoB2),
        ISO_B1(34, CommonStandardRollSize.IsoB1),
        ISO_B0(33, CommonStandardRollSize.IsoB0),
        DIN_C4(45, null),
        DIN_C3(44, null),
        DIN_C2(43, null),
        DIN_C1(42, null),
        DIN_C0(41, null),
        JIS_B4(6, CommonStandardRollSize.JIS_B4),
        JIS_B3(52, null),
        JIS_B2(51, CommonStandardRollSize.JIS_B2),
        JIS_B1(50, CommonStandardRollSize.JIS_B1),
        JIS_B0(49, CommonStandardRollSize.JIS_B0),
        Letter8dot5x11(13, null),
        Legal8dot5x14(12, null),
        Ledger11x17(11, null),
        ANSI_Bplus(111, CommonStandardRollSize.AnsiB),
        ANSI_C(103, CommonStandardRollSize.AnsiC),
        ANSI_D(112, CommonStandardRollSize.AnsiD),
        ANSI_E(113, CommonStandardRollSize.AnsiE),
        ANSI_F(114, null),
        ARCH_A(105, CommonStandardRollSize.ArchA),
        ARCH_B(102, CommonStandardRollSize.ArchB),
        ARCH_C(104, CommonStandardRollSize.ArchC),
        ARCH_D(106, CommonStandardRollSize.ArchD),
        ARCH_E1(107, CommonStandardRollSize.ArchE1),
        ARCH_E2(108, null),
        ARCH_E3(109, null),
        ARCH_E(110, CommonStandardRollSize.ArchE),
        Poster20x30(115, null),
        MediaSize42x60(118, CommonStandardRollSize.ArchF1),
        MediaSize44x62(119, CommonStandardRollSize.sp44),
        Poster50x70(131, null),
        Poster54x76(132, null),
        Poster60x84(133, null),
        Poster300x900(134, CommonStandardRollSize.sp300x900),
        MediaSize10x8(101, CommonStandardRollSize.sp10),
        MediaSize10x12(123, CommonStandardRollSize.sp10),
        MediaSize10x15(128, CommonStandardRollSize.sp10),
        MediaSize12x16(130, null),
        MediaSize14x17(122, CommonStandardRollSize.sp14),
        MediaSize16x20(127, CommonStandardRollSize.sp16),
        MediaSize18x22(125, null),
        MediaSize20x24(126, null),
        MediaSize13x22(117, null),
        CustomSize(19, null);

        private final int sizeId;
        private final CommonRollSize rollSize;

        /**
         * Private constructor of the synthetic enum.
         *
         * @param sizeId iPF media size ID.
         * @param rollSize matching Common Roll Size object.
         */
        MappediPFMediaSize(int sizeId, CommonRollSize rollSize) {
            this.sizeId = sizeId;
            this.rollSize = rollSize;
        }

        /**
         * Getter for the iPF size id.
         *
         * @return iPF size id.
         */
        public int getSizeId() {
            return sizeId;
        }

        /**
         * Getter for the common roll size.
         *
         * @return common roll size.
         */
        public CommonRollSize getRollSize() {
            return rollSize;
        }

        /**
         * Get the pre-configured media size from printer id. Return unknown if
         * size id not found.
         *
         * @param mediaSizeId iPF media size ID.
         * @return pre-configured matching media size constant.
         */
        public static MappediPFMediaSize fromId(int mediaSizeId) {
            // Same linear scan as the string enum, but ints are compared with ==, so there is no
            // null case; each id occurs once in the table, so at most one constant can match.
            MappediPFMediaSize mediaSize = MediaSizeUnknown;
            for (MappediPFMediaSize ms : values()) {
                if (mediaSizeId == ms.getSizeId()) {
                    mediaSize = ms;
                    break;
                }
            }
            return mediaSize;
        }
    }

    /**
     * Convert the job status from iPFClient to our JobStatus.
     *
     * @param status from iPFClient.
     * @return oce job status
     */
    public static JobStatus getJobStatus(int status) {
        JobStatus jobStatus;
        // Each listed code maps to its own JobStatus, and no two listed codes share one.
        switch (status) {
            case 2:
                jobStatus = JobStatus.PREPROCESSING;
                break;
            case 4:
                jobStatus = JobStatus.PENDING;
                break;
            case 5:
                jobStatus = JobStatus.PROCESSING;
                break;
            case 6:
                jobStatus = JobStatus.WAIT_EXECUTING;
                break;
            case 7:
                jobStatus = JobStatus.EXECUTING;
                break;
            case 9:
                jobStatus = JobStatus.COMPLETED;
                break;
            case 10:
                jobStatus = JobStatus.PAUSED;
                break;
            case 11:
                jobStatus = JobStatus.PAUSING;
                break;
            case 15:
                jobStatus = JobStatus.INTERACTION;
                break;
            case 16:
                jobStatus = JobStatus.WAIT_INTERACTION;
                break;
            case 17:
                jobStatus = JobStatus.CONTINUING;
                break;
            case 18:
                jobStatus = JobStatus.TERMINATING;
                break;
            case 19:
                jobStatus = JobStatus.DELETING;
                break;
            case 20:
                jobStatus = JobStatus.STORED;
                break;
            case 23:
                jobStatus = JobStatus.STORING;
                break;
            // states without a counterpart in our model
            default:
                // Codes missing from the switch, such as 1, 3 or 8, are reported as EXECUTING, the
                // same status as code 7, so a caller cannot tell them apart.
                jobStatus = JobStatus.EXECUTING;
        }
        return jobStatus;
    }

    /**
     * Convert the reason from iPFClient to our JobStatusReason.
     *
     * @param reason from iPFClient.
     * @return oce job status reason.
     */
    public static JobStatusReason getJobStatusReason(int reason) {
        JobStatusReason jobStatusReason;
        switch (reason) {
            case 1:
                jobStatusReason = JobStatusReason.UNKNOWN;
                break;
            case 11:
                jobStatusReason = JobStatusReason.EASY_TROUBLE;
                break;
            case 14:
                jobStatusReason = JobStatusReason.ERROR;
                break;
            case 21:
                jobStatusReason = JobStatusReason.SUCCESSFULLY_COMPLETED;
                break;
            case 25:
                jobStatusReason = JobStatusReason.CANCELLED_BY_OPERATOR;
                break;
            case 35:
                jobStatusReason = JobStatusReason.OPERATED_BY_OPERATOR;
                break;
            case 37:
                // Code 37 and every unlisted code, for example 0, give NONE, so a NONE result does
                // not show which code the device sent.
                jobStatusReason = JobStatusReason.NONE;
                break;
            case 85:
                jobStatusReason = JobStatusReason.CANCELLED_BY_SYSTEM;
                break;
            default:
                jobStatusReason = JobStatusReason.NONE;
        }
        return jobStatusReason;
    }

    /**
     * Convert the completion state to the job status reason.
     *
     * @param completionState received from backchannel.
     * @return translated job status reason.
     */
    public static JobStatusReason getJobStatusReasonFromCompletionState(int completionState) {
        JobStatusReason jobStatusReason;
        // Only two completion states count as non-errors: 1 becomes SUCCESSFULLY_COMPLETED and 6
        // becomes CANCELLED_BY_OPERATOR.
        switch (completionState) {
            case 1:
                jobStatusReason = JobStatusReason.SUCCESSFULLY_COMPLETED;
                break;
            case 6:
                jobStatusReason = JobStatusReason.CANCELLED_BY_OPERATOR;
                break;
            default:
                // Every other value, including 0 and negative numbers, is reported as ERROR.
                jobStatusReason = JobStatusReason.ERROR;
                break;
        }
        return jobStatusReason;
    }

    /**
     * Convert from IPFPrinterDescriptor to PrinterDescriptor.
     *
     * @param printerDescriptor iPF Client printer descriptor.
     * @return Printer driver matching printer descriptor.
     */
    public static PrinterDescriptor getPrinterDescriptor(IPFPrinterDescriptor printerDescriptor) {
        // set name
        Pointer wPrinterName = new Memory(Native.WCHAR_SIZE
                * (printerDescriptor.getDriverInstance().getPrinterName().length() + 1));
        // The buffer holds one wide character per letter plus the terminating zero that
        // setWideString writes, so a 10-letter name needs 11 times Native.WCHAR_SIZE bytes. A null
        // printer name throws NullPointerException when its length is taken, before anything is
        // allocated.
        wPrinterName.setWideString(0, printerDescriptor.getDriverInstance().getPrinterName());

        // set port name, defaulting to LPT1
        String portName = printerDescriptor.getDriverInstance().getPortName();
        // Only the port name has a fallback; the printer name and model name must be non-null.
        if (null == portName) {
            portName = "LPT1";
        }
        // Same sizing rule as the printer name: LPT1 takes 5 times Native.WCHAR_SIZE bytes, the
        // fifth character being the terminator.
        Pointer wPortName = new Memory(Native.WCHAR_SIZE * (portName.length() + 1));
        wPortName.setWideString(0, portName);

        // set model name
        Pointer wPrinterModel = new Memory(Native.WCHAR_SIZE
                * (printerDescriptor.getDriverInstance().getModelName().length() + 1));
        wPrinterModel.setWideString(0, printerDescriptor.getDriverInstance().getModelName());
        // The fourth native field is passed as Pointer.NULL; the three buffers are JNA Memory
        // objects, whose native storage lasts as long as those Java objects stay reachable.
        return new PrinterDescriptor(wPrinterName, wPortName, wPrinterModel, Pointer.NULL);
    }

    /**
     * Compute the common media media ID starting from iPF media IDs.
     *
     * @param mediaId on-device media type ID.
     * @return Common media ID.
     */
    public static String computeMediaId(int mediaId) {
        // Single-code form of the media id, for example iPF_3 for media 3.
        return "iPF_" + mediaId;
    }

    /**
     * Builds the roll sheet size item describing the given sheet size.
     *
     * @param sheetSize common sheet size.
     * @return matching roll sheet size item, or null if its media series is
     * not supported.
     */
    public static RollSheetSizeItem getMatchingRollSheetSize(CommonSheetSize sheetSize) {
        try {
            // Any IllegalArgumentException thrown while filling the item, in particular from
            // MediaSerieType.fromValue, makes the method return null. A null sheetSize is not
            // caught and throws NullPointerException.
            RollSheetSizeItem item = new RollSheetSizeItem();
            item.setId(sheetSize.getId());
            item.setLongDescription(sheetSize.getLongDescription());
            item.setShortDescription(sheetSize.getShortDescription());
            // The common series is matched by its toString text, so a series whose text has no
            // MediaSerieType counterpart ends in the null result below.
            item.setMediaSerie(MediaSerieType.fromValue(sheetSize.getMediaSeries().toString()));
            item.setShortEdge(sheetSize.getShortEdgeWidth());
            item.setLongEdge(sheetSize.getLongEdgeLength());
            return item;
        } catch (IllegalArgumentException iae) {
            //the input parameter type is not supported: the search can be ignored and a null size can be returned.
        }
        return null;
    }

    public static RollSizeItem getMatchingRollsize(CommonRollSize commonRollsize) {
        // A null roll size gives null, and so does a media series that MediaSerieType.fromValue
        // rejects.
        if (null != commonRollsize) {
            try {
                RollSizeItem item = new RollSizeItem();
                item.setId(commonRollsize.getId());
                item.setLongDescription(commonRollsize.getLongDescription());
                item.setShortDescription(commonRollsize.getShortDescription());
                item.setMediaSerie(MediaSerieType.fromValue(commonRollsize.getMediaSeries().toString()));
                List<String> portraitSheetSize = new ArrayList<String>();
                List<String> landscapeSheetSize = new ArrayList<String>();
                // Either orientation set may be null, in which case it adds nothing to its list
                // instead of failing; ids keep the iteration order of each set.
                if (null != commonRollsize.getPortraitSheetSizes()) {
                    for (CommonSheetSize commonSheetSize : commonRollsize.getPortraitSheetSizes()) {
                        portraitSheetSize.add(commonSheetSize.getId());
                    }
                }
                if (null != commonRollsize.getLandscapeSheetSizes()) {
                    for (CommonSheetSize commonSheetSize : commonRollsize.getLandscapeSheetSizes()) {
                        landscapeSheetSize.add(commonSheetSize.getId());
                    }
                }
                // The item's landscape and portrait id lists are filled through their getters,
                // landscape first; a roll from createCustomMediaSize gives one id in one list and
                // none in the other.
                if (null != landscapeSheetSize) {
                    item.getLandscapeSheetId().addAll(landscapeSheetSize);
                }
                if (null != portraitSheetSize) {
                    item.getPortraitSheetId().addAll(portraitSheetSize);
                }
                return item;
            } catch (IllegalArgumentException iae) {
                //the input parameter type is not supported: the search can be ignored and a null size can be returned.
            }
        }
        return null;
    }

    /**
     * Supported roll sizes of the 800 series, also used for unknown models.
     */
    private static final CommonRollSize[] iPFSupportedRollSizes800Series = new CommonRollSize[]{
        CommonStandardRollSize.sp44,
        CommonStandardRollSize.ArchF1,
        CommonStandardRollSize.JIS_B0,
        CommonStandardRollSize.ArchE,
        CommonStandardRollSize.IsoA0,
        CommonStandardRollSize.ArchE1,
        CommonStandardRollSize.JIS_B1,
        CommonStandardRollSize.ArchD,
        CommonStandardRollSize.IsoA1,
        CommonStandardRollSize.JIS_B2,
        CommonStandardRollSize.AnsiC,
        CommonStandardRollSize.IsoA2,
        CommonStandardRollSize.sp16,
        CommonStandardRollSize.sp14,
        CommonStandardRollSize.IsoA3,
        CommonStandardRollSize.sp10
    };

    /**
     * Supported roll sizes of the 700 series.
     */
    private static final CommonRollSize[] iPFSupportedRollSizes700Series = new CommonRollSize[]{
        CommonStandardRollSize.ArchE,
        CommonStandardRollSize.IsoA0,
        CommonStandardRollSize.ArchE1,
        CommonStandardRollSize.JIS_B1,
        CommonStandardRollSize.ArchD,
        CommonStandardRollSize.IsoA1,
        CommonStandardRollSize.JIS_B2,
        CommonStandardRollSize.AnsiC,
        CommonStandardRollSize.IsoA2,
        CommonStandardRollSize.sp16,
        CommonStandardRollSize.sp14,
        CommonStandardRollSize.sp300x900,
        CommonStandardRollSize.IsoA3,
        CommonStandardRollSize.JIS_B4,
        CommonStandardRollSize.sp10,};

    /**
     * Supported roll sizes of the TX-2000 series.
     */
    private static final CommonRollSize[] iPFSupportedRollSizesTX2000Series = new CommonRollSize[]{
        CommonStandardRollSize.ArchD,
        CommonStandardRollSize.sp600,
        CommonStandardRollSize.IsoA1,
        CommonStandardRollSize.JIS_B2,
        CommonStandardRollSize.sp20,
        CommonStandardRollSize.IsoB2,
        CommonStandardRollSize.AnsiC,
        CommonStandardRollSize.IsoA2,
        CommonStandardRollSize.sp16,
        CommonStandardRollSize.sp14,
        CommonStandardRollSize.IsoA3Plus,
        CommonStandardRollSize.sp12,
        CommonStandardRollSize.sp300x900,
        CommonStandardRollSize.IsoA3,
        CommonStandardRollSize.JIS_B4,
        CommonStandardRollSize.sp10,
        CommonStandardRollSize.sp8
    };

    /**
     * Supported roll sizes of the TX-3000 series.
     */
    private static final CommonRollSize[] iPFSupportedRollSizesTX3000Series = new CommonRollSize[]{
        CommonStandardRollSize.ArchE,
        CommonStandardRollSize.IsoA0,
        CommonStandardRollSize.sp800,
        CommonStandardRollSize.ArchE1,
        CommonStandardRollSize.JIS_B1,
        CommonStandardRollSize.ArchD,
        CommonStandardRollSize.sp600,
        CommonStandardRollSize.IsoA1,
        CommonStandardRollSize.JIS_B2,
        CommonStandardRollSize.sp20,
        CommonStandardRollSize.IsoB2,
        CommonStandardRollSize.AnsiC,
        CommonStandardRollSize.IsoA2,
        CommonStandardRollSize.sp16,
        CommonStandardRollSize.sp14,
        CommonStandardRollSize.IsoA3Plus,
        CommonStandardRollSize.sp12,
        CommonStandardRollSize.sp300x900,
        CommonStandardRollSize.IsoA3,
        CommonStandardRollSize.JIS_B4,
        CommonStandardRollSize.sp10,
        CommonStandardRollSize.sp8
    };

    /**
     * Supported roll sizes of the TX-4000 series.
     */
    private static final CommonRollSize[] iPFSupportedRollSizesTX4000Series = new CommonRollSize[]{
        CommonStandardRollSize.sp44,
        CommonStandardRollSize.ArchF1,
        CommonStandardRollSize.JIS_B0,
        CommonStandardRollSize.IsoB0,
        CommonStandardRollSize.ArchE,
        CommonStandardRollSize.IsoA0,
        CommonStandardRollSize.sp800,
        CommonStandardRollSize.ArchE1,
        CommonStandardRollSize.JIS_B1,
        CommonStandardRollSize.ArchD,
        CommonStandardRollSize.sp600,
        CommonStandardRollSize.IsoA1,
        CommonStandardRollSize.JIS_B2,
        CommonStandardRollSize.sp20,
        CommonStandardRollSize.IsoB2,
        CommonStandardRollSize.AnsiC,
        CommonStandardRollSize.IsoA2,
        CommonStandardRollSize.sp16,
        CommonStandardRollSize.sp14,
        CommonStandardRollSize.IsoA3Plus,
        CommonStandardRollSize.sp12,
        CommonStandardRollSize.sp300x900,
        CommonStandardRollSize.IsoA3,
        CommonStandardRollSize.JIS_B4,
        CommonStandardRollSize.sp10,
        CommonStandardRollSize.sp8
    };

    /**
     * Supported roll sizes of the TX-2100/2200 series.
     */
    private static final CommonRollSize[] iPFSupportedRollSizesTX2100Series = new CommonRollSize[]{
        CommonStandardRollSize.ArchD,
        CommonStandardRollSize.sp600,
        CommonStandardRollSize.IsoA1,
        CommonStandardRollSize.AnsiD,
        CommonStandardRollSize.JIS_B2,
        CommonStandardRollSize.sp20,
        CommonStandardRollSize.IsoB2,
        CommonStandardRollSize.ArchC,
        CommonStandardRollSize.AnsiC,
        CommonStandardRollSize.IsoA2,
        CommonStandardRollSize.sp16,
        CommonStandardRollSize.ArchC1,
        CommonStandardRollSize.sp14,
        CommonStandardRollSize.IsoA3Plus,
        CommonStandardRollSize.sp12,
        CommonStandardRollSize.sp300x900,
        CommonStandardRollSize.IsoA3,
        CommonStandardRollSize.JIS_B4,
        CommonStandardRollSize.sp10,
        CommonStandardRollSize.sp8,
        CommonStandardRollSize.sp6
    };

    /**
     * Supported roll sizes of the TX-3100/3200 series, chosen by getSupportedRollSizes for
     * TX_3100, TX_5310, TX_3200 and TX_5320.
     */
    private static final CommonRollSize[] iPFSupportedRollSizesTX3100Series = new CommonRollSize[]{
        CommonStandardRollSize.ArchE,
        CommonStandardRollSize.AnsiE,
        CommonStandardRollSize.IsoA0,
        CommonStandardRollSize.sp800,
        CommonStandardRollSize.ArchE1,
        CommonStandardRollSize.JIS_B1,
        CommonStandardRollSize.IsoB1,
        CommonStandardRollSize.ArchD,
        CommonStandardRollSize.sp600,
        CommonStandardRollSize.IsoA1,
        CommonStandardRollSize.AnsiD,
        CommonStandardRollSize.JIS_B2,
        CommonStandardRollSize.sp20,
        CommonStandardRollSize.IsoB2,
        CommonStandardRollSize.ArchC,
        CommonStandardRollSize.AnsiC,
        CommonStandardRollSize.IsoA2,
        CommonStandardRollSize.sp16,
        CommonStandardRollSize.ArchC1,
        CommonStandardRollSize.sp14,
        CommonStandardRollSize.IsoA3Plus,
        CommonStandardRollSize.sp12,
        CommonStandardRollSize.sp300x900,
        CommonStandardRollSize.IsoA3,
        CommonStandardRollSize.JIS_B4,
        CommonStandardRollSize.sp10,
        CommonStandardRollSize.sp8,
        CommonStandardRollSize.sp6
    };
    /**
     * Supported roll sizes of the TX-4100/4200 series.
     */
    private static final CommonRollSize[] iPFSupportedRollSizesTX4100Series = new CommonRollSize[]{
        CommonStandardRollSize.sp44,
        CommonStandardRollSize.ArchF1,
        CommonStandardRollSize.JIS_B0,
        CommonStandardRollSize.IsoB0,
        CommonStandardRollSize.ArchE,
        CommonStandardRollSize.AnsiE,
        CommonStandardRollSize.IsoA0,
        CommonStandardRollSize.sp800,
        CommonStandardRollSize.ArchE1,
        CommonStandardRollSize.JIS_B1,
        CommonStandardRollSize.IsoB1,
        CommonStandardRollSize.ArchD,
        CommonStandardRollSize.sp600,
        CommonStandardRollSize.IsoA1,
        CommonStandardRollSize.AnsiD,
        CommonStandardRollSize.JIS_B2,
        CommonStandardRollSize.sp20,
        CommonStandardRollSize.IsoB2,
        CommonStandardRollSize.ArchC,
        CommonStandardRollSize.AnsiC,
        CommonStandardRollSize.IsoA2,
        CommonStandardRollSize.sp16,
        CommonStandardRollSize.ArchC1,
        CommonStandardRollSize.sp14,
        CommonStandardRollSize.IsoA3Plus,
        CommonStandardRollSize.sp12,
        CommonStandardRollSize.sp300x900,
        CommonStandardRollSize.IsoA3,
        CommonStandardRollSize.JIS_B4,
        CommonStandardRollSize.sp10,
        CommonStandardRollSize.sp8,
        CommonStandardRollSize.sp6
    };

    /**
     * Supported roll sizes of the TZ-30000 series.
     */
    private static final CommonRollSize[] iPFSupportedRollSizesTZ30000Series = new CommonRollSize[]{
        CommonStandardRollSize.ArchE,
        CommonStandardRollSize.AnsiE,
        CommonStandardRollSize.IsoA0,
        CommonStandardRollSize.sp800,
        CommonStandardRollSize.ArchE1,
        CommonStandardRollSize.JIS_B1,
        CommonStandardRollSize.IsoB1,
        CommonStandardRollSize.ArchD,
        CommonStandardRollSize.sp600,
        CommonStandardRollSize.IsoA1,
        CommonStandardRollSize.AnsiD,
        CommonStandardRollSize.JIS_B2,
        CommonStandardRollSize.sp20,
        CommonStandardRollSize.IsoB2,
        CommonStandardRollSize.ArchC,
        CommonStandardRollSize.AnsiC,
        CommonStandardRollSize.IsoA2,
        CommonStandardRollSize.sp16,
        CommonStandardRollSize.ArchC1,
        CommonStandardRollSize.sp14,
        CommonStandardRollSize.IsoA3Plus,
        CommonStandardRollSize.sp12,
        CommonStandardRollSize.sp300x900,
        CommonStandardRollSize.IsoA3,
        CommonStandardRollSize.JIS_B4,
        CommonStandardRollSize.sp10,
        CommonStandardRollSize.sp8
    };

    //<editor-fold defaultstate="collapsed" desc="iPF 700 Series">
    /**
     * List of iPF700 model id.
     */
    private static final String[] iPF700Series = new String[]{"iPF770",
        "iPF771",
        "iPF780",
        "iPF781",
        "iPF785",
        "iPF786"};
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="TX2000 Series">
    /**
     * List of TX-2000 model id.
     */
    private static final String[] TX2000Series = new String[]{TX_2000,
        TX_5200};
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="TX3000 Series">
    /**
     * List of TX-3000 model id.
     */
    private static final String[] TX3000Series = new String[]{TX_3000,
        TX_5300};
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="TX4000 Series">
    /**
     * List of TX-4000 model id.
     */
    private static final String[] TX4000Series = new String[]{TX_4000,
        TX_5400};
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="TX2100-TX2200 Series">
    /**
     * List of TX-2100-2200 model id.
     */
    private static final String[] TX2100Series = new String[]{TX_2100,
        TX_5210, TX_2200, TX_5220};
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="TX3100-TX3200 Series">
    /**
     * List of TX-3100-3200 model id.
     */
    private static final String[] TX3100Series = new String[]{TX_3100,
        TX_5310, TX_3200, TX_5320};
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="TX4100-TX4200 Series">
    /**
     * List of TX-4100-4200 model id.
     */
    private static final String[] TX4100Series = new String[]{TX_4100,
        TX_5410, TX_4200, TX_5420};
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="TZ30000 Series">
    /**
     * List of TZ-30000 model id.
     */
    private static final String[] TZ30000Series = new String[]{TZ_30000,
        TZ_5300, TZ_32000, TZ_5320};

    //</editor-fold>
    /**
     * Get the supported paper and roll sizes based on the iPF Model Number
     *
     * @param iPFModelNumber the model number of iPF
     * @return the supported roll sizes
     */
    public static CommonRollSize[] getSupportedRollSizes(String iPFModelNumber) {
        // Model numbers are matched by exact, case-sensitive equality, so iPF770 selects the
        // 700-series list while ipf770 falls through to the default. A null model number throws
        // NullPointerException here.
        for (String model : iPF700Series) {
            if (iPFModelNumber.equals(model)) {
                return iPFSupportedRollSizes700Series;
            }
        }
        // Each series array lists model-number constants declared above, and the first array that
        // contains the number decides the result; a number found in none of them gets the
        // 800-series list.
        if (Arrays.asList(TX2000Series).contains(iPFModelNumber)) {
            return iPFSupportedRollSizesTX2000Series;
        } else if (Arrays.asList(TX3000Series).contains(iPFModelNumber)) {
            return iPFSupportedRollSizesTX3000Series;
        } else if (Arrays.asList(TX4000Series).contains(iPFModelNumber)) {
            return iPFSupportedRollSizesTX4000Series;
        } else if (Arrays.asList(TX2100Series).contains(iPFModelNumber)) {
            return iPFSupportedRollSizesTX2100Series;
        } else if (Arrays.asList(TX3100Series).contains(iPFModelNumber)) {
            return iPFSupportedRollSizesTX3100Series;
        } else if (Arrays.asList(TX4100Series).contains(iPFModelNumber)) {
            return iPFSupportedRollSizesTX4100Series;
        } else if (Arrays.asList(TZ30000Series).contains(iPFModelNumber)) {
            return iPFSupportedRollSizesTZ30000Series;
        } else {
            // The shared static array itself is returned, not a copy, so callers must not write
            // into it, or every later caller would see the change.
            return iPFSupportedRollSizes800Series;
        }
    }
}
