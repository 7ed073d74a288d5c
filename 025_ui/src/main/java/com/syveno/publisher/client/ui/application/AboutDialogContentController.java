package com.syveno.publisher.client.ui.application;

import com.syveno.publisher.client.data.server.ServerInformation;
import com.syveno.publisher.client.logic.context.PublisherContextManager;
import com.syveno.publisher.client.ui.resources.ApplicationPersonalization;
import com.syveno.publisher.client.ui.resources.TranslationUtilities;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

/**
 * The Class of <b>AboutDialogContentController</b>.
 */
public class AboutDialogContentController {
	
	/** The Constant PRINTERS_ORDER_SECOND. */
	private static final String PRINTERS_ORDER_SECOND = "2";
	
	/** The Constant PRINTERS_ORDER_FIRST. */
	private static final String PRINTERS_ORDER_FIRST = "1";
	
	/** The Constant NULL_STRING. */
	private static final String NULL_STRING = "";
	
	/** The Constant TWO_VALUE. */
	private static final int TWO_VALUE = 2;
	
	/** The Constant ONE_VALUE. */
	private static final int ONE_VALUE = 1;
	
	/** The Constant ZERO_VALUE. */
	private static final int ZERO_VALUE = 0;
	
	/** The Constant APOSTROPHE_STRING. */
	private static final String APOSTROPHE_STRING = "'";
	
	/** The Constant QUOTE_STRING. */
	private static final String QUOTE_STRING = "\"";
	
	/** The Constant HREF_KEYWORD. */
	private static final String HREF_KEYWORD = "href";
	
	/** The Constant SPLIT_CONDITION_FOR_HTML_HREF_CONVENTION. */
	private static final String SPLIT_CONDITION_FOR_HTML_HREF_CONVENTION = "<a |a>";

	/** The Constant LINK_TEXT_STYLECLASS. */
	private static final String LINK_TEXT_STYLECLASS = "aboutLinks";
	
	/** The Constant ABOUT_DIALOG_CONTENT_FXML. */
	private static final String ABOUT_DIALOG_CONTENT_FXML = "AboutDialogContent.fxml";
	
	/** The Constant COPYRIGHT_MESSAGE. */
	private static final String COPYRIGHT_MESSAGE = TranslationUtilities.getInstance().toString("aboutDialog.copyright", 
			new String[] { TranslationUtilities.getInstance().toString("splashScreen.copyright.message", String.valueOf(Calendar.getInstance().get(Calendar.YEAR))), String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) }).replaceAll("<br/>", "\n");

	/** The Constant DESCRIPTION_SUPPORT. */
	private static final String DESCRIPTION_SUPPORT = TranslationUtilities.getInstance().toString("about.support.description.support");
	
	/** The Constant DESCRIPTION_DOWNLOADS. */
	private static final String DESCRIPTION_DOWNLOADS = TranslationUtilities.getInstance().toString("about.support.description.downloads");
	
	/** The Constant PRINTER_VERSION_LABEL_TITLE. */
	private static final String PRINTER_VERSION_LABEL_TITLE = TranslationUtilities.getInstance().toString("aboutDialog.printerVersion.label");
	
	/** The Constant PRINTER_HOSTNAME_LABEL_TITLE. */
	private static final String PRINTER_HOSTNAME_LABEL_TITLE = TranslationUtilities.getInstance().toString("aboutDialog.printerHostName.label");
	
	/** The Constant CLIENT_VERSION_VALUE. */
	private static final String CLIENT_VERSION_VALUE = ApplicationPersonalization.getVersion();
	
	/** The Constant WINDOWS_USER_VALUE. */
	private static final String WINDOWS_USER_VALUE = PublisherContextManager.getInstance().getLoginManager().getUser().getName();
	
	/** The Constant CLIENT_VERSION_LABEL_TITLE. */
	private static final String CLIENT_VERSION_LABEL_TITLE = TranslationUtilities.getInstance().toString("aboutDialog.clientVersion.label", ApplicationPersonalization.getApplicationName());
	
	/** The Constant WINDOWS_USER_LABEL_TITLE. */
	private static final String WINDOWS_USER_LABEL_TITLE = TranslationUtilities.getInstance().toString("aboutDialog.windowsUser.label");
	
	/** The Constant SUPPORT. */
	private static final String SUPPORT = TranslationUtilities.getInstance().toString("about.support.label");
	
	/** The Constant INFORMATION. */
	private static final String INFORMATION = TranslationUtilities.getInstance().toString("queues.information");
	
	/** The Constant HTML_A_TAG_PATTERN. */
	private static final String HTML_A_TAG_PATTERN = "(?i)<a([^>]+)>(.+?)</a>";
	
	/** The Constant HTML_A_HREF_TAG_PATTERN. */
	private static final String HTML_A_HREF_TAG_PATTERN = "\\s*(?i)href\\s*=\\s*(\"([^\"]*\")|'[^']*'|([^'\">\\s]+))";
	
	/** The Constant PRINTER_HOST_NAME_INDEX. */
	private static final int PRINTER_HOST_NAME_INDEX = 0;
	
	/** The Constant PRINTER_VERSION_INDEX. */
	private static final int PRINTER_VERSION_INDEX = 1;
	
	/** The Constant HOST_NAME_INDEX. */
	private static final int HOST_NAME_INDEX = 2;
	
	/** The Constant VERSION_INDEX. */
	private static final int VERSION_INDEX = 3;
	
	/** The information. */
	@FXML
	private Label information;
	
	/** The windows user. */
	@FXML
	private Label windowsUser;
	
	/** The client version. */
	@FXML
	private Label clientVersion;
	
		/** The printer host name. */
		@FXML
		private Label printerHostName;
		
		/** The printer version. */
		@FXML
		private Label printerVersion;

		/** The second printer host name. */
		@FXML
		private Label secondPrinterHostName;
		

		/** The second printer version. */
		@FXML
		private Label secondPrinterVersion;
		
	/** The user. */
	@FXML
	private Label user;
	
	/** The c version. */
	@FXML
	private Label cVersion;

	/** The first printer order. */
	@FXML
	private Label firstPrinterOrder;
	
	/** The host name. */
	@FXML
	private Label hostName;

	/** The p version. */
	@FXML
	private Label pVersion;
	
	/** The second printer order. */
	@FXML
	private Label secondPrinterOrder;
	
	/** The second P version. */
	@FXML
	private Label secondPVersion;
	
	/** The second host name. */
	@FXML
	private Label secondHostName;
	
	/** The support title. */
	@FXML
	private Label support;
	
	/** The copyright. */
	@FXML
	private Label copyright;
	
	/** The support and copyright informations container. */
	@FXML
	private VBox supportAndCopyrightInformations;
	
	/** The informations container. */
	@FXML
	private VBox infoContainer;

	/** The second version container. */
	@FXML
	private HBox secondVersionContainer;

	/** The second host name container. */
	@FXML
	private HBox secondHostNameContainer;
	
	/** The second printer name. */
	private String secondPrinterName;
	
	/** The value that indicates if second printer is logged in. */
	private SimpleBooleanProperty secondPrinterShown;
	
	/**
	 * Instantiates a new about dialog content controller.
	 *
	 * @param parentContainer container that will be parent.
	 */
	public AboutDialogContentController(Pane parentContainer) {
		// Loading must run first: the @FXML fields are only filled in by loader.load(), and the
		// steps after it use them. If loading throws an IOException, the trace is printed, the
		// text steps are skipped and the constructor returns normally.
		try {
			loadFXML(parentContainer);
			setInformationsAndSupportText();
			generateSupportAndDownloadsInformation();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Load fxml.
	 *
	 * @param parentContainer the parent container
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private void loadFXML(Pane parentContainer) throws IOException{
		FXMLLoader loader = new FXMLLoader();
		// The FXML fields and handlers are injected into this instance rather than into a new
		// controller created by the loader.
		loader.setController(this);
		// The FXML name is resolved relative to this class's package on the classpath.
		loader.setLocation(this.getClass().getResource(ABOUT_DIALOG_CONTENT_FXML));

		AnchorPane dialogContentRoot = loader.load();
		// The loaded root is appended as the last child of the given parent.
		parentContainer.getChildren().add(dialogContentRoot);
	}
	
	/**
	 * Generate support and downloads information.
	 */
	private void generateSupportAndDownloadsInformation() {
		// Each call appends its own TextFlow to the container, so downloads appear above support.
		generateSupportText(DESCRIPTION_DOWNLOADS);
		generateSupportText(DESCRIPTION_SUPPORT);
	}
	
	/**
	 * Sets informations and support text.
	 */
	private void setInformationsAndSupportText() {
		// This must run before setSecondPrinterName, which reads secondPrinterShown created here.
		removeUnusedLabel();

		setSecondPrinterName();
		firstPrinterOrder.setText(PRINTERS_ORDER_FIRST);
		information.setText(INFORMATION);
		windowsUser.setText(WINDOWS_USER_LABEL_TITLE);
		clientVersion.setText(CLIENT_VERSION_LABEL_TITLE);
		user.setText(WINDOWS_USER_VALUE);
		cVersion.setText(CLIENT_VERSION_VALUE);
		support.setText(SUPPORT);
		copyright.setText(COPYRIGHT_MESSAGE);
		
		addServerInformationIfAvailable();
	}
	
	/**
	 * Removes the unused label.
	 */
	private void removeUnusedLabel() {
		// This is evaluated once, while the dialog is being built. A printer logging in or out
		// later does not change what is shown.
		secondPrinterShown = new SimpleBooleanProperty(PublisherContextManager.getLoggedInPrinterNames().size() >= TWO_VALUE);
		
		// Binding managed as well as visible means the hidden second-printer rows also take no
		// layout space.
		this.secondPrinterOrder.visibleProperty().bind(secondPrinterShown);
		this.secondPrinterOrder.managedProperty().bind(secondPrinterShown);
		
		this.secondVersionContainer.visibleProperty().bind(secondPrinterShown);
		this.secondVersionContainer.managedProperty().bind(secondPrinterShown);
		
		this.secondHostNameContainer.visibleProperty().bind(secondPrinterShown);
		this.secondHostNameContainer.managedProperty().bind(secondPrinterShown);
	}
	
	/**
	 * Sets the second printer name.
	 */
	private void setSecondPrinterName() {

		if (secondPrinterShown.getValue()) {
			// Index 1 is the second logged-in printer. The check above guarantees the list holds
			// at least two names.
			secondPrinterName = PublisherContextManager.getLoggedInPrinterNames().get(ONE_VALUE);
			secondPrinterOrder.setText(PRINTERS_ORDER_SECOND);
		}
	}
	
	/**
	 * Adds the server information if available.
	 */
	private void addServerInformationIfAvailable() {
		// When this is null, no printer rows are filled, not even the second one.
		ServerInformation serverInformation = PublisherContextManager.getInstance().getServerInformation();
		
		if (serverInformation != null) {
			setTextToLabel(serverInformation, printerHostName, printerVersion, hostName, pVersion);
			
			// This is only non-null when at least two printers are logged in.
			if (secondPrinterName != null) {
				ServerInformation secondServerInformation = PublisherContextManager.getInstance(secondPrinterName)
						.getServerInformation();
				if (secondServerInformation != null) {
					setTextToLabel(secondServerInformation, secondPrinterHostName, secondPrinterVersion, secondHostName,
							secondPVersion);
				}
			}
		}
	}

	/**
	 * Sets the text to label.
	 *
	 * @param servInfo the serv info
	 * @param labelsToFill the labels to fill
	 */
	private void setTextToLabel(ServerInformation servInfo, Label... labelsToFill) {
		// Labels are expected in the order host title, version title, host value, version value.
		// Passing fewer than four throws ArrayIndexOutOfBoundsException.
		labelsToFill[PRINTER_HOST_NAME_INDEX].setText(PRINTER_HOSTNAME_LABEL_TITLE);
		labelsToFill[PRINTER_VERSION_INDEX].setText(PRINTER_VERSION_LABEL_TITLE);
		labelsToFill[HOST_NAME_INDEX].setText(servInfo.getServerHostName());
		labelsToFill[VERSION_INDEX].setText(servInfo.getServerVersion());
	}
	
	/**
	 * Generate text flow content which holds text and links if they exist.
	 *
	 * @param informationContainer is container that is used to generated the content
	 * @param textFlowContent is text flow content
	 */
	private void generateTextFlowContent(TextFlow informationContainer,  String... textFlowContent) {
		for (String content : textFlowContent) {
			Text text = new Text(content);
			informationContainer.getChildren().add(text);
		}
	}
	
	/**
	 * Generate links.
	 *
	 * @param informationContainer is container that is used to generated the content
	 * @param showText is string that will be shown
	 * @param url is string that holds the url
	 * @param placeInTextFlow is integer that indicates where in the text flow the text and its hyperlink should be put
	 */
	private void generateLinks(TextFlow informationContainer, String showText, String url, int placeInTextFlow) {
		Text linkText = new Text(showText);
		linkText.getStyleClass().add(LINK_TEXT_STYLECLASS);
		linkText.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent e) {
				// Each handler keeps the url of its own link.
				openOceWebpage(url);
			}
		});
		// The position must not exceed the current child count, or add throws
		// IndexOutOfBoundsException.
		informationContainer.getChildren().add(placeInTextFlow, linkText);
	}

	/**
	 * Generate support text which holds text and links if they exist.
	 *
	 * @param originalSupportString is string that hast to be formatted
	 */
	private void generateSupportText(String originalSupportString) {
		TextFlow informationContainer = new TextFlow();
		proccessSupportString(originalSupportString, informationContainer);
		supportAndCopyrightInformations.getChildren().add(informationContainer);
	}
	
	/**
	 * Proccess support string.
	 *
	 * @param originalSupportString support string that hast to be split into text and string part
	 * @param informationContainer is container that is used to generated the content
	 */
	private void proccessSupportString(String originalSupportString, TextFlow informationContainer) {
		Pattern supportPattern = Pattern.compile(SPLIT_CONDITION_FOR_HTML_HREF_CONVENTION);
		// This splits on "<a " and "a>". For example, "Visit <a href='x'>site</a> now" becomes
		// "Visit ", "href='x'>site</" and " now".
		String[] items = supportPattern.split(originalSupportString);
		for (int i = ZERO_VALUE; i < items.length; i++) {
			// Any piece containing "href" is treated as a link, and its raw text is never shown.
			// In the example, piece 1 goes to the link branch, so the link lands at position 1,
			// right after "Visit ".
			if (!items[i].contains(HREF_KEYWORD)) {
				generateTextFlowContent(informationContainer, items[i]);
			} else {
				// Only this piece is parsed, with its tag delimiters restored; the piece's
				// index only fixes the insert position.
				proccessUrlString("<a " + items[i] + "a>", informationContainer, i);
			}
		}
	}
	
	/**
	 * Proccess url string, which gets every url that is found in string and its text.
	 *
	 * @param originalSupportString string in which search will be held.
	 * @param informationContainer is container that is used to generated the content
	 * @param linkIndexInString index in string of link, so its position in TextFlow can be set up
	 */
	private void proccessUrlString(String originalSupportString, TextFlow informationContainer, int linkIndexInString) {
		Pattern tagPattern = Pattern.compile(HTML_A_TAG_PATTERN);
		Matcher matcherTag = tagPattern.matcher(originalSupportString);
		while (matcherTag.find()) {
			// Group 1 holds the attributes between "<a" and ">", for example " href='x'". Group 2
			// holds the visible text, which the reluctant match ends at the first "</a>".
			String href = matcherTag.group(ONE_VALUE);
			String linkText = matcherTag.group(TWO_VALUE);
			Pattern linkPattern = Pattern.compile(HTML_A_HREF_TAG_PATTERN);
			Matcher matcherLink = linkPattern.matcher(href);
			while (matcherLink.find()) {
				// For quoted values, group 1 still contains the quotes, for example "'x'". The
				// next line strips them, giving x.
				String link = matcherLink.group(ONE_VALUE);
				link = removeSpecialChar(link, QUOTE_STRING, APOSTROPHE_STRING);
				generateLinks(informationContainer, linkText, link, linkIndexInString);
			}
		}
	}
	
	/**
	 * Removes the special char from string.
	 *
	 * @param originalString string from which chars are removed
	 * @param specialChar chars which should be removed from string
	 * @return string without specialChars
	 */
	private String removeSpecialChar(String originalString, String... specialChar) {
		for (String charToRemove : specialChar) {
			// replaceAll takes a regex, but a quote or an apostrophe has no special meaning there,
			// so every occurrence is removed, including any inside the url.
			originalString = originalString.replaceAll(charToRemove, NULL_STRING);
		}
		return originalString;
	}

	/**
	 * Opens the given url in the default browser.
	 *
	 * @param url from which the content will be opened
	 */
	private void openOceWebpage(String url) {
		try {
			// A malformed url ends in a printed URISyntaxException, and no browser opens.
			java.awt.Desktop.getDesktop().browse(new URI(url));
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (URISyntaxException e1) {
			e1.printStackTrace();
		}
	}
}
