/*
 * Loads the native back-channel library through JNA and exposes its calls as a Library the generic
 * framework can create and dispose. The constructor adds the given directory to JNA's search path
 * and binds the interface. After that, every method passes its arguments unchanged to that binding
 * and returns the native int status as is. Two nested enums map integer media type and media size
 * ids to named constants and back.
 */
package com.syveno.ipf.backchannel;

import com.syveno.generic.library.api.DisposableLibrary;
import com.syveno.ipf.backchannel.jnaerated.IPAddress;
import com.syveno.ipf.backchannel.jnaerated.InkTankRemain;
import com.syveno.ipf.backchannel.jnaerated.Job;
import com.syveno.ipf.backchannel.jnaerated.MediaInformation;
import com.syveno.ipf.backchannel.jnaerated.PaperAmount;
import com.syveno.ipf.backchannel.jnaerated.PrinterConnectionInfo;
import com.syveno.ipf.backchannel.jnaerated.PrinterInformation;
import com.syveno.ipf.backchannel.jnaerated.PrinterStateAndReason;
import com.syveno.ipf.backchannel.jnaerated.RollInfo;
import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Platform;
import com.sun.jna.ptr.IntByReference;

import java.nio.IntBuffer;
import java.util.logging.Logger;

public class IPFBackChannelLibraryProxy implements IPFBackChannelLibrary,
		DisposableLibrary {

	/**
	 * Holds 0; the forwarding methods never compare their results against it, so any check is left
	 * to callers.
	 */
	public static final int ReturnOk = 0;

	/**
	 * Each constant carries a fixed integer id; the ids are not in declaration order, so lookups
	 * scan the values rather than index by ordinal.
	 */
	public enum iPFMediaType {
		MediaTypeUnknown(1), MediaTypePlainPaper(3), MediaTypePasteBoard1(8), MediaTypeCoatedPaper(
				36), MediaTypeHeavyCoatedPaper(37), MediaTypeGlossyPaper(39), MediaTypeSemiGlossyPaper(
				38), MediaTypeGlossyFilm(13), MediaTypeBPF(40), MediaTypeMatteFilm(
				44), MediaTypeCloth(45), MediaTypeArtPaper(52), MediaTypeTransparency(
				4), MediaTypePostCard(25), MediaTypeSpecialPaper1(14), MediaTypeSpecialPaper2(
				27), MediaTypeSpecialPaper3(28), MediaTypeSpecialPaper4(29), MediaTypeSpecialPaper5(
				41);

		private final int mediaTypeId;

		iPFMediaType(final int mediaTypeId) {
			this.mediaTypeId = mediaTypeId;
		}

		public int getMediaTypeId() {
			return mediaTypeId;
		}

		/**
		 * Scans every constant in turn; an id with no match, such as 2, falls back to
		 * MediaTypeUnknown, while 36 yields MediaTypeCoatedPaper.
		 */
		public static iPFMediaType fromId(final int mediaTypeId) {
			iPFMediaType mediaType = MediaTypeUnknown;
			for (final iPFMediaType mt : iPFMediaType.values()) {
				if (mediaTypeId == mt.getMediaTypeId()) {
					mediaType = mt;
					break;
				}
			}

			return mediaType;
		}
	}

	/**
	 * Uses the same id-to-constant scheme as the media types, with MediaSizeUnknown holding id 0
	 * and CustomSize holding 19.
	 */
	public enum iPFMediaSize {
		// @formatter:off
		MediaSizeUnknown(0), ISO_A4(2), ISO_A3(1), ISO_A3plus(71), ISO_A2(32), ISO_A2plus(
				135), ISO_A1(31), ISO_A0(30), ISO_B4(37), ISO_B3(36), ISO_B2(
				35), ISO_B1(34), ISO_B0(33), DIN_C4(45), DIN_C3(44), DIN_C2(43), DIN_C1(
				42), DIN_C0(41), JIS_B4(6), JIS_B3(52), JIS_B2(51), JIS_B1(50), JIS_B0(
				49), Letter8dot5x11(13), Legal8dot5x14(12), Ledger11x17(11), ANSI_Bplus(
				111), ANSI_C(103), ANSI_D(112), ANSI_E(113), ANSI_F(114), ARCH_A(
				105), ARCH_B(102), ARCH_C(104), ARCH_D(106), ARCH_E1(107), ARCH_E2(
				108), ARCH_E3(109), ARCH_E(110), Poster20x30(115), Poster30x40(
				116), MediaSize42x60(118), MediaSize44x62(119), Poster50x70(
				131), Poster54x76(132), Poster60x84(133), Poster300x900(134), MediaSize10x8(
				101), MediaSize10x12(123), MediaSize10x15(128), MediaSize12x16(
				130), MediaSize14x17(122), MediaSize16x20(127), MediaSize18x22(
				125), MediaSize20x24(126), MediaSize13x22(117), CustomSize(19);
		// @formatter:on

		private final int sizeId;

		iPFMediaSize(final int sizeId) {
			this.sizeId = sizeId;
		}

		public int getSizeId() {
			return sizeId;
		}

		/**
		 * Unmatched ids return MediaSizeUnknown, so fromId(2) gives ISO_A4 but fromId(999) gives
		 * MediaSizeUnknown; it never returns null.
		 */
		public static iPFMediaSize fromId(final int mediaSizeId) {
			iPFMediaSize mediaSize = MediaSizeUnknown;
			for (final iPFMediaSize ms : iPFMediaSize.values()) {
				if (mediaSizeId == ms.getSizeId()) {
					mediaSize = ms;
					break;
				}
			}

			return mediaSize;
		}
	}

	/**
	 * Base name that JNA resolves to the platform file name when loading, and also the key under
	 * which the extra search path is registered.
	 */
	public static final String IPFBACKCHANNEL_NATIVELIBBASENAME = "iPFBCLib";

	private static final Logger LOGGER = Logger
			.getLogger(IPFBackChannelLibraryProxy.class.getName());

	/**
	 * Assigned once by the constructor; every interface method delegates to it.
	 */
	private IPFBackChannelLibrary jnaBinder;

	/**
	 * Only Windows is supported; on any other platform the constructor logs and throws, which the
	 * factory turns into a null instance.
	 */
	public IPFBackChannelLibraryProxy(final String currentDir,
			final String libraryDir) throws IPFBackChannelException {
		final boolean isOnWindows = Platform.isWindows();
		if (isOnWindows) {
			// The search path must be registered before loadLibrary so that JNA also looks in
			// libraryDir; with a null directory, only JNA's default locations are searched.
			if (libraryDir != null) {
				NativeLibrary.addSearchPath(IPFBACKCHANNEL_NATIVELIBBASENAME, libraryDir);
			}
			// A missing or incompatible library surfaces from JNA as an UnsatisfiedLinkError
			// rather than IPFBackChannelException, so it passes through the factory's catch.
			jnaBinder = (IPFBackChannelLibrary) Native.loadLibrary(IPFBACKCHANNEL_NATIVELIBBASENAME,
					IPFBackChannelLibrary.class);
		} else {
			LOGGER.severe("Cannot load iPF BackChannel lib : unsupported platform");
			throw new IPFBackChannelException(
					"Cannot load iPF BackChannel lib : unsupported platform");
		}
	}

	public void dispose() {

	}

	/**
	 * The ByValue address is copied into the native call, while the output structure goes by
	 * reference as JNA does for plain Structure parameters; the return is the raw status.
	 */
	@Override
	public int Connect(final IPAddress.ByValue ipAddress,
			final PrinterConnectionInfo ThePrintInfoOut) {
		return jnaBinder.Connect(ipAddress, ThePrintInfoOut);
	}

	@Override
	public void CloseConnection() {
		jnaBinder.CloseConnection();
	}

	@Override
	public int GetPrinterStateAndReason(
			final PrinterStateAndReason printerStateAndReason) {
		return jnaBinder.GetPrinterStateAndReason(printerStateAndReason);
	}

	/**
	 * The IntByReference and IntBuffer overloads here and below reach the same native entry; JNA
	 * maps both to an int pointer, so either form can receive the count.
	 */
	@Override
	public int GetRollInfo(final RollInfo rollInfoOut,
			final IntByReference traycountOut) {
		return jnaBinder.GetRollInfo(rollInfoOut, traycountOut);
	}

	@Override
	public int GetRollInfo(final RollInfo rollInfoOut,
			final IntBuffer traycountOut) {
		return jnaBinder.GetRollInfo(rollInfoOut, traycountOut);
	}

	@Override
	public int GetPaperAmount(final PaperAmount paperAmount,
			final IntByReference roll) {
		return jnaBinder.GetPaperAmount(paperAmount, roll);
	}

	@Override
	public int GetPaperAmount(final PaperAmount paperAmount,
			final IntBuffer roll) {
		return jnaBinder.GetPaperAmount(paperAmount, roll);
	}

	@Override
	public int GetTankAmount(final InkTankRemain inkTankRemain,
			final IntByReference tankCount) {
		return jnaBinder.GetTankAmount(inkTankRemain, tankCount);
	}

	@Override
	public int GetTankAmount(final InkTankRemain inkTankRemain,
			final IntBuffer tankCount) {
		return jnaBinder.GetTankAmount(inkTankRemain, tankCount);
	}

	@Override
	public int GetJobList(final Job jobList, final IntByReference jobCount) {
		return jnaBinder.GetJobList(jobList, jobCount);
	}

	@Override
	public int GetJobList(final Job jobList, final IntBuffer jobCount) {
		return jnaBinder.GetJobList(jobList, jobCount);
	}

	@Override
	public int GetJobLog(final Job jobLog, final IntByReference jobCount) {
		return jnaBinder.GetJobLog(jobLog, jobCount);
	}

	@Override
	public int GetJobLog(final Job jobLog, final IntBuffer jobCount) {
		return jnaBinder.GetJobLog(jobLog, jobCount);
	}

	@Override
	public int SetPrinterOnline() {
		return jnaBinder.SetPrinterOnline();
	}

	@Override
	public int SetPrinterOffline() {
		return jnaBinder.SetPrinterOffline();
	}

	@Override
	public int ControlJobCancel(final int jobHandle) {
		return jnaBinder.ControlJobCancel(jobHandle);
	}

	@Override
	public int GetPrinterInformations(
			final PrinterInformation printerinformation) {
		return jnaBinder.GetPrinterInformations(printerinformation);
	}

	@Override
	public int GetMediaInformations(final int lang,
			final MediaInformation mediaInfosOut,
			final IntByReference mediaCountOut) {
		return jnaBinder.GetMediaInformations(lang, mediaInfosOut,
				mediaCountOut);
	}

	@Override
	public int GetMediaInformations(final int lang,
			final MediaInformation mediaInfosOut, final IntBuffer mediaCountOut) {
		return jnaBinder.GetMediaInformations(lang, mediaInfosOut,
				mediaCountOut);
	}

	/**
	 * Hands the structure back to the native library; the proxy keeps no record of what
	 * GetMediaInformations returned.
	 */
	@Override
	public void freeMediaInformations(MediaInformation mediaInfos) {
		jnaBinder.freeMediaInformations(mediaInfos);
	}
}
