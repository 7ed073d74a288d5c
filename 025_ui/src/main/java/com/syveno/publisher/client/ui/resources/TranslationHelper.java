/*
 * Merges translated UI strings from a zip of XML exports into the Java properties files of the
 * publisher UI. main unpacks the zip into a temporary folder beside it. For each XML path in
 * translationXmlFiles it parses the PTXT elements into an ordered id-to-text map, reads the
 * matching properties file as lines, and replaces or appends entries whose value changed. It then
 * rewrites the file with characters outside printable ASCII written as escapes. The static
 * extractionDir is the shared state: main must set it before unzipping and parsing, since both
 * resolve paths against it.
 */
package com.syveno.publisher.client.ui.resources;

import com.syveno.util.DirectoryUtil;
import com.syveno.util.zip.ZipExtractor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * All members are static and the class runs as a command-line tool through main.
 */
public class TranslationHelper {

	private static final String TEXT_COLOR_MANAGEMENT_CMYK_INPUT_DATA = "text.colorManagement.CMYK.inputData";
	private static final String UTF_8 = "UTF-8";
	private static final String TRANSLATIONS = "translations";
	private static final String TEXT_MEDIA_SIZE_DESCRIPTION_SHORT = "text.media.size.description.short";
	private static final String TEXT_MEDIA_SIZE_DESCRIPTION_LONG = "text.media.size.description.long";
	private static final String HASHTAG = "#";
	private static final String TEXT = "text";
	private static final String ID = "ID";
	private static final String PTXT = "PTXT";
	
	private static final String ROOT_DIR = System.getProperty("user.dir");
	/**
	 * Resolved against the working directory, so the tool must be started from the folder that
	 * contains PublisherCore; main turns the backslashes into the platform separator before use.
	 */
	private static final String PUBLISHER_UI_TRANSLATIONS_DIR = ROOT_DIR + "\\PublisherCore\\publisher-ui\\src\\main\\resources\\com\\syveno\\publisher\\client\\ui\\resources\\files\\core";	
	private static final String lineSeparator = System.getProperty("line.separator");	

	/**
	 * Lookup table for toHex: index 10 gives 'A', so nibble values 0 to 15 map to uppercase hex
	 * digits.
	 */
	private static final char[] hexDigit = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
	/**
	 * Set once by main to a fresh temporary folder; unzipTranslationsFile extracts into it and
	 * extractNewTranslations reads the XML files from it.
	 */
	private static File extractionDir;

	/**
	 * Keys are backslash-separated paths inside the zip, values are properties file names inside
	 * PUBLISHER_UI_TRANSLATIONS_DIR. Being a HashMap, languages are processed in no fixed order.
	 */
	private static Map<String, String> translationXmlFiles = new HashMap<String, String>();

	static {
		// build map of mapping between translations in zip archive and the translation file to merge them in
		translationXmlFiles.put("cs-CZ\\publishertext_request_en-gb_cs-CZ.xml", "PublisherText_cs.properties");
		translationXmlFiles.put("da-DK\\publishertext_request_en-gb_da-DK.xml", "PublisherText_da.properties");
		translationXmlFiles.put("da-DK\\publishertext_request_en-gb_da-DK.xml", "PublisherText_da.properties");
		translationXmlFiles.put("de-DE\\publishertext_request_en-gb_de-DE.xml", "PublisherText_de.properties");
		translationXmlFiles.put("en-GB\\publishertext_request_en-gb_en-GB.xml", "PublisherText_en_GB.properties");
		translationXmlFiles.put("en-US\\publishertext_request_en-gb_en-US.xml", "PublisherText_en_US.properties");
		translationXmlFiles.put("es-ES\\publishertext_request_en-gb_es-ES.xml", "PublisherText_es.properties");
		translationXmlFiles.put("fi-FI\\publishertext_request_en-gb_fi-FI.xml", "PublisherText_fi.properties");
		translationXmlFiles.put("fr-FR\\publishertext_request_en-gb_fr-FR.xml", "PublisherText_fr.properties");
		translationXmlFiles.put("hu-HU\\publishertext_request_en-gb_hu-HU.xml", "PublisherText_hu.properties");
		translationXmlFiles.put("it-IT\\publishertext_request_en-gb_it-IT.xml", "PublisherText_it.properties");
		translationXmlFiles.put("ja-JP\\publishertext_request_en-gb_ja-JP.xml", "PublisherText_ja.properties");
		translationXmlFiles.put("ko-KR\\publishertext_request_en-gb_ko-KR.xml", "PublisherText_ko.properties");
		translationXmlFiles.put("nl-NL\\publishertext_request_en-gb_nl-NL.xml", "PublisherText_nl.properties");
		translationXmlFiles.put("no-NO\\publishertext_request_en-gb_no-NO.xml", "PublisherText_no.properties");
		translationXmlFiles.put("pl-PL\\publishertext_request_en-gb_pl-PL.xml", "PublisherText_pl.properties");
		translationXmlFiles.put("pt-PT\\publishertext_request_en-gb_pt-PT.xml", "PublisherText_pt.properties");
		translationXmlFiles.put("ru-RU\\publishertext_request_en-gb_ru-RU.xml", "PublisherText_ru.properties");
		translationXmlFiles.put("sv-SE\\publishertext_request_en-gb_sv-SE.xml", "PublisherText_sv.properties");
		translationXmlFiles.put("zh-CN\\publishertext_request_en-gb_zh-CN.xml", "PublisherText_zh_CN.properties");
		translationXmlFiles.put("zh-TW\\publishertext_request_en-gb_zh-TW.xml", "PublisherText_zh_TW.properties");			
	}

	public static void main(String[] args) throws ParserConfigurationException {

		// Exactly one argument, the zip path, is accepted; anything else prints the usage text and
		// returns without touching any file.
		if (args.length != 1) {
			System.err.println("App should be run with only one parameter: the path of the zip containing the translations");
			return;
		}

		try {
			File translationsFile = new File(args[0]);
			
			extractionDir = DirectoryUtil.createTmpDir(TRANSLATIONS, translationsFile.getParentFile());
			unzipTranslationsFile(translationsFile);

			// loop over each translation file in the archive and merge it with existing translation in the "target" file 
			for (String translationXMLFileName : translationXmlFiles.keySet()) {

				System.out.println("Processing " + translationXMLFileName);				
				// Errors are caught per language, so a missing or malformed XML file skips only
				// that language and the loop goes on with the next one.
				try {
					// extract new translations from the XML file
					Map<String, String> translations = extractNewTranslations(translationXMLFileName);
					// read the existing OPS translation file in based on the MAP of Translations
					String translationFileName = (PUBLISHER_UI_TRANSLATIONS_DIR + "\\" + translationXmlFiles.get(translationXMLFileName)).replace('\\', File.separatorChar);
					List<String> opsTranslationFileLines = readExistingOPSTranslationFile(translationFileName);
					// Replace new strings in translations strings
					buildNewTranslationStrings(translations, opsTranslationFileLines);

					// write back the updated translation file
					writeToFile(translationFileName, opsTranslationFileLines);
					
				} catch (ParserConfigurationException pce) {
					System.out.println(pce.getMessage());
				} catch (SAXException se) {
					System.out.println(se.getMessage());
				} catch (IOException ioe) {
					System.err.println(ioe.getMessage());
				}
			}			
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// Printed even when creating the folder or unzipping failed and no language was processed.
		System.out.println("Finished processing translation files!");		
	}

	/**
	 * Merges in place: for each new key it finds the first line whose text before '=' matches the
	 * key, ignoring case and surrounding spaces, then replaces that line or appends a new one at
	 * the end. Appended lines follow the XML order because getElements returns a LinkedHashMap.
	 */
	private static void buildNewTranslationStrings(Map<String, String> translations, List<String> opsTranslationFileLines) {

		for (String key : translations.keySet()) {
			int existingIndex = -1;	
			String translationValue = translations.get(key);
			for (int index = 0; index < opsTranslationFileLines.size() ; index++) {
				String translationLine = opsTranslationFileLines.get(index);
				String[] split = translationLine.split("=");
				if (split[0].trim().equalsIgnoreCase(key)) {
					existingIndex = index;
					break;
				}
			}
			
			// No need to process further if translation exists but value is identical
			if (existingIndex > -1) {
				// Only the trimmed text between the first '=' and any second '=' is taken as the
				// existing value.
				String[] existingParts = opsTranslationFileLines.get(existingIndex).split("=");
				// a line without a value after '=' has an empty existing value
				String existingValue = existingParts.length > 1 ? existingParts[1].trim() : "";
				// Both sides are escaped before comparing because the file holds escapes while the
				// XML holds real characters: an existing value written as the escape for é
				// (backslash, u, 00E9) equals a new value é, so the line is left as it is.
				if (handleUnsuportedChars(existingValue).equals(handleUnsuportedChars(translationValue))) {
					continue;
				}
			}
			
			// Stored unescaped here; escaping happens only when writeToFile writes the line.
			String newEntry = key + " = " + translationValue;			
			if  (existingIndex > -1) {
				opsTranslationFileLines.set(existingIndex, newEntry);
			}
			else {
				opsTranslationFileLines.add(newEntry);
			}
		}
	}

	private static List<String> readExistingOPSTranslationFile(String translationFileName) throws FileNotFoundException {

		List<String> opsTranslationFileLines = new ArrayList<String>();
		// Any read error, including a missing file, is printed and the lines read so far are
		// returned, so a missing file gives an empty list and every new translation is appended.
		try {
			// Read as ISO-8859-1, the encoding Java properties files use, so escape sequences and
			// Latin-1 bytes come through unchanged.
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(translationFileName), StandardCharsets.ISO_8859_1));
			String line = reader.readLine();

			while (line != null) {
				opsTranslationFileLines.add(line);			
				line = reader.readLine();				
			}
			
			reader.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return opsTranslationFileLines;
	}

	private static Map<String, String> extractNewTranslations(String translationXMLFileName) throws ParserConfigurationException, FileNotFoundException, IOException,
			UnsupportedEncodingException, SAXException {

		Map<String, String> translations;
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// External DTDs and external entities are switched off, so the parser does not fetch
		// outside content while reading the file.
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		DocumentBuilder db = dbf.newDocumentBuilder();
		// Map keys use backslashes; they are converted to the platform separator and resolved
		// under extractionDir.
		File translationXmlFile = new File(extractionDir, translationXMLFileName.replace('\\', File.separatorChar));
		InputStream inputStream = new FileInputStream(translationXmlFile.getCanonicalPath());
		Reader reader = new InputStreamReader(inputStream, UTF_8);

		InputSource is = new InputSource(reader);
		is.setEncoding(UTF_8);
		Document dom = db.parse(is);
		Element doc = dom.getDocumentElement();
		translations = getElements(doc);
		
		return translations;
	}

	/**
	 * Escapes a string the way properties files store it: CR, LF and printable ASCII 32 to 126 are
	 * kept, and every other char becomes a backslash, 'u' and four uppercase hex digits. For
	 * example é (0x00E9) gives the nibbles 0, 0, E, 9. Work is per UTF-16 unit, so a character
	 * outside the BMP becomes two escapes.
	 */
	private static String handleUnsuportedChars(String value) {
		int len = value.length();
		int bufLen = len * 2;
		// len * 2 overflows to a negative number for strings longer than about a billion chars, so
		// the capacity is then capped.
		if (bufLen < 0) {
			bufLen = Integer.MAX_VALUE;
		}

		StringBuffer outBuffer = new StringBuffer(bufLen);

		for (int x = 0; x < len; x++) {
			char aChar = value.charAt(x);

			// Kept so the line separator that writeToFile appends stays a real line break.
			if ((aChar == '\n') || (aChar == '\r')) {
				outBuffer.append(aChar);
				continue;
			}

			// printable ASCII is kept as is, everything else becomes a unicode escape
			if ((aChar > 31) && (aChar < 127)) {
				outBuffer.append(aChar);
				continue;
			}

			outBuffer.append('\\');
			outBuffer.append('u');
			
			outBuffer.append(toHex((aChar >> 12) & 0xF));
			outBuffer.append(toHex((aChar >> 8) & 0xF));
			outBuffer.append(toHex((aChar >> 4) & 0xF));
			outBuffer.append(toHex(aChar & 0xF));
		}

		return outBuffer.toString();
	}

	/**
	 * Rewrites the whole file from the merged lines, each passed through handleUnsuportedChars
	 * together with its separator. The output is therefore plain ASCII even though the writer uses
	 * ISO-8859-1, and Latin-1 characters read from the old file are escaped on the way out.
	 */
	private static void writeToFile(String translationFileName, List<String> opsTranslationFileLines) throws FileNotFoundException,
			IOException {
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(translationFileName), StandardCharsets.ISO_8859_1));
		
		for (String opsTranslationLine : opsTranslationFileLines) {
			// write to file
			writer.write(handleUnsuportedChars(opsTranslationLine + lineSeparator));
		}

		writer.close();
	}

	/**
	 * Must run after main sets extractionDir. The zip is closed even if extraction fails, and the
	 * extraction folder is passed to DirectoryUtil.deleteOnExit in either case.
	 */
	private static void unzipTranslationsFile(File translationsFile) throws ZipException, IOException, InterruptedException {
		ZipFile zipFile = new ZipFile(translationsFile);
		try {
			ZipExtractor.extractAll(zipFile, extractionDir);
		}
		finally {
			zipFile.close();
		    DirectoryUtil.deleteOnExit(extractionDir);
		}	
	}

	/**
	 * Collects PTXT elements anywhere under the root into id-to-text pairs, in document order. If
	 * the first PTXT element has no child nodes at all, nothing is read and the map comes back
	 * empty.
	 */
	private static Map<String, String> getElements(Element doc) {

		Map<String, String> values = new LinkedHashMap<String, String>();

		NodeList nl = doc.getElementsByTagName(PTXT);
		if (nl.getLength() > 0) {
			if (nl.item(0).hasChildNodes()) {
				for (int counter = 0; counter < nl.getLength(); counter++) {
					Node item = nl.item(counter);
					String id = item.getAttributes().getNamedItem(ID).getNodeValue();
					String value = "";
					NodeList children = item.getChildNodes();
					if (children.getLength() > 0) {
						for (int innerCounter = 0; innerCounter < children.getLength(); innerCounter++) {

							Node child = children.item(innerCounter);
							// A text child adds its own value. Any other child adds the value of
							// its first child, if it has one.
							if (child.getNodeValue() != null && !child.getNodeValue().isEmpty()) {
								value += child.getNodeValue();
							}
							else
							{
								Node innerChild = children.item(innerCounter).getFirstChild();
								if (innerChild != null && innerChild.getNodeValue() != null && !innerChild.getNodeValue().isEmpty()) {
									value += innerChild.getNodeValue();
								}			
							}
						}
					}
					// Keeps ids that are empty or that, after trimming, start with '#' or 'text',
					// minus those starting with one of the three excluded prefixes, which are
					// checked without trimming. Example: 'text.menu.open' is kept, while
					// 'label.ok' and 'text.media.size.description.short.a4' are dropped. A
					// repeated id overwrites the earlier value but keeps its first position.
					if ((id.isEmpty() || id.trim().startsWith(HASHTAG) || id.trim().startsWith(TEXT)) && !id.startsWith(TEXT_MEDIA_SIZE_DESCRIPTION_LONG) && !id.startsWith(TEXT_MEDIA_SIZE_DESCRIPTION_SHORT) && !id.startsWith(TEXT_COLOR_MANAGEMENT_CMYK_INPUT_DATA)) {
						values.put(id, value);
					}
				}
			}
		}

		return values;
	}

	/**
	 * Convert a nibble to a hex character and return the hex character
	 *
	 * @param nibble - the nibble to convert
	 */
	private static char toHex(int nibble) {
		// The mask keeps the index in 0 to 15 even if a caller passes a wider value.
		return hexDigit[(nibble & 0xF)];
	}
}
