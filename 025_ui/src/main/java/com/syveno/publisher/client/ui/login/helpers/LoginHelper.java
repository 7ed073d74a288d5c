package com.syveno.publisher.client.ui.login.helpers;

import com.syveno.generic.connexion.printer_discovery.api.PrinterDescriptor;
import com.syveno.generic.connexion.printer_discovery.spi.IpPrinterDescriptor;
import com.syveno.publisher.client.ui.application.printerinfopane.PrinterInfoController;
import com.syveno.publisher.client.ui.login.model.printersview.DeviceItem;

import java.io.InputStream;

import javafx.scene.image.Image;

public class LoginHelper {

	/**
	 * @param one printer to be compared
	 * @param two printer to be compared
	 * @return true, if this is the same printer
	 */
	public static boolean isSamePrinter(final PrinterDescriptor one, final PrinterDescriptor two) {
		boolean result = false;
		if (one != null && two != null) {
			String oneHostname = one.getHostName();
			String oneIp = null;
			String twoHostname = two.getHostName();
			String twoIp = null;
			if (one instanceof IpPrinterDescriptor) {
				oneIp = one.getHostName();
			} else {
				oneIp = one.getInetAdress().getHostAddress();
			}

			if (two instanceof IpPrinterDescriptor) {
				twoIp = two.getHostName();
			} else {
				twoIp = two.getInetAdress().getHostAddress();
			}

			// Either field matching, ignoring case, is enough. A null argument always gives false.
			if (oneHostname.equalsIgnoreCase(twoHostname) ||
					oneIp.equalsIgnoreCase(twoIp)) {
				result = true;
			}

		}
		return result;
	}

	/**
	 * Checks if the first parameter is the same printer as the second one
	 *
	 * @param one DeviceItem to be compared
	 * @param two DeviceItem to be compared
	 * @return true, if these are the same printers
	 */
	public static boolean isSamePrinter(final DeviceItem one, final DeviceItem two) {
		boolean result = false;
		if (one != null && two != null) {
			String oneHostName = one.getHostname();
			String twoHostName = two.getHostname();
			// Only hostnames are compared, ignoring case. IP and model play no part.
			if (oneHostName.equalsIgnoreCase(twoHostName)) {
				result = true;
			}

		}
		return result;
	}

	/**
	 * Get the image for a printer
	 *
	 * @param printerName printerName to get icon
	 * @return a new Image for a printer model
	 */
	public static Image getImage(final String printerName) {
		// The resource name is absolute, naming the images folder above PrinterInfoController's package. A model with no
		// icon gives the name ".png", so null is returned and callers must handle a null image.
		final InputStream imageStream = PrinterInfoController.class
				.getResourceAsStream("/com/syveno/publisher/client/ui/application/images/Printers/" + getPrinterIconName(printerName) + ".png");
		if (imageStream != null) {
			return new Image(imageStream);
		} else {
			return null;
		}
	}

	/**
	 * Get the printer name for a printer model
	 *
	 * @param printerModel printer model
	 * @return printer icon name for a printer model
	 */
	public static String getPrinterIconName(String printerModel) {
		// Whitespace is stripped so display names match the ids below. "Océ PlotWave 340" becomes
		// "OcéPlotWave340" and then yields "pw300@2x". printerModel must not be null.
		String printerClass = "";
		printerModel = printerModel.replaceAll("\\s+","");
		// Checks run in order and the first id contained in the name wins, so "Océ ColorWave 600
		// PP" gives "cw600@2x".
		if (printerModel.contains("ColorWave600")) {
			printerClass = "CW600@2X";
		} else if (printerModel.contains("ColorWave650PP")) {
			printerClass = "CW650PP@2X";
		} else if (printerModel.contains("ColorWave650")) {
			printerClass = "CW650@2X";
		} else if (printerModel.contains("PlotWave900")) {
			printerClass = "PW900@2X";
		} else if (printerModel.contains("ColorWave300")) {
			printerClass = "CW300@2X";
		} else if (printerModel.contains("PlotWave300")) {
			printerClass = "PW300@2X";
		} else if (printerModel.contains("PlotWave340")) {
			printerClass = "PW300@2X";
		} else if (printerModel.contains("PlotWave345")){
			printerClass = "PW345@2X";
		} else if (printerModel.contains("PlotWave350")) {
			printerClass = "PW350@2X";
		} else if (printerModel.contains("PlotWave360")) {
			printerClass = "PW360@2X";
		} else if (printerModel.contains("PlotWave365")) {
			printerClass = "PW365@2X";
		} else if (printerModel.contains("PlotWave450")) {
			printerClass = "PW450@2X";
		} else if (printerModel.contains("PlotWave500")) {
			printerClass = "PW500@2X";
		} else if (printerModel.contains("PlotWave550")) {
			printerClass = "PW550@2X";
		} else if (printerModel.contains("PlotWave750")) {
			printerClass = "TDS750@2X";
		} else if (printerModel.contains("TDS750")) {
			printerClass = "TDS750@2X";
		} else if (printerModel.contains("TDS860")) {
			printerClass = "TDS860@2X";
		} else if (printerModel.contains("ColorWave500")) {
			printerClass = "CW500@2X";
		} else if (printerModel.contains("ColorWave550")) {
			printerClass = "CW550@2X";
		} else if (printerModel.contains("ColorWave700")) {
			printerClass = "CW700@2X";
		} else if (printerModel.contains("ColorWave900")) {
			printerClass = "CW900@2X";
		} else if (printerModel.contains("ColorWave910") || printerModel.contains("ColorWave810")) {
			printerClass = "CW910@2X";
		} else if (printerModel.contains("iPF850")) {
			printerClass = "IPF850@2X";
		} else if (printerModel.contains("iPF840")) {
			printerClass = "IPF840@2X";
		} else if (printerModel.contains("iPF830")) {
			printerClass = "IPF830@2X";
		} else if (printerModel.contains("iPF851")) {
			printerClass = "IPF850@2X";
		} else if (printerModel.contains("iPF841")) {
			printerClass = "IPF840@2X";
		} else if (printerModel.contains("iPF831")) {
			printerClass = "IPF830@2X";
		}
		// Lower-cased to match the icon file names. No match returns an empty string.
		return printerClass.toLowerCase();
	}

}
