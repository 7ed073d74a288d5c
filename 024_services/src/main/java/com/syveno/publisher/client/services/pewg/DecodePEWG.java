/*
 * Converts a PEWG job file within a single constructor call. First, a text header is read line by
 * line to find the length of the binary job data and the name and size of each document carried
 * inside the file. The file is then reopened as a byte stream, the header is skipped, and binary
 * trees are parsed until the job data ends, with pos tracking the byte offset by hand. Strings in
 * the trees are numbered: getIndex decides whether the next string is new or refers to a
 * dictionary entry, and getStringValue then reads it or looks it up, so the two are always called
 * as a pair. Finally the trees are written as XML, and the bytes after the job data are copied out
 * as the incorporated documents.
 */
package com.syveno.publisher.client.services.pewg;

import com.syveno.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DecodePEWG {
	
	/**
	 *  Inner class representing a file included in the job file.
	 */
	private class DataFile {
		
		/**
		 * Byte count of the document within the stream, and its name as given in the header,
		 * decoded when the header writes it as Unicode escapes.
		 */
		public int size;
		public String fileName;
		
		
	}
	/**
	 * Highest string index seen so far; the next new string must carry index + 1.
	 */
	private int index = 0;
	// used for reading
	private int pos;
	/**
	 * Top-level trees in file order; getRootTree returns the second one.
	 */
	private List<DataTree> trees = new LinkedList<>();
	/**
	 * Maps a string index to its text. It is filled as new strings are read, so later references
	 * can reuse them.
	 */
	private Map<Integer,String> dictionary = new HashMap<>();
	/**
	 * Set by getIndex when the index read is not the expected next one, telling getStringValue to
	 * look up dictionaryEntry instead of reading bytes.
	 */
	private boolean dictionaryMode = false;
	private int dictionaryEntry = 0;
	/**
	 * True when the header does not start with XML. The whole file is then job data and no
	 * documents are embedded.
	 */
	private boolean documentsByLink = false;
	// holds information about the files included in the job
	private List<DataFile> includedFileList = new LinkedList<>();
	private final File outputXML;
	private final File fileOutputDir;
	/**
	 * Upper bound for the leaf and branch counts of one tree; it does not limit how deeply
	 * branches nest.
	 */
	private static final int MAX_DEPTH = 1000;
	
	
	/**
	 * Converts a PEWG input file to XML form and writes output to an output file of the user's choice.
	 * @param inFile			The PEWG input file.
	 * @param xmlOutFile		The requested XML output file.
	 * @param outputDirectory			Directory for output files (every incorporated file gets stored there)
	 * @throws Exception
	 */
	public DecodePEWG(File inFile, File xmlOutFile, File outputDirectory) throws Exception {
		outputXML = xmlOutFile;
		fileOutputDir = outputDirectory;
		String line;
		BufferedReader reader;
		int jobDataLength = 0;
		int xmlHeaderLength = 0;
		
		// This first pass reads the header as text only to measure its size and to collect the job
		// length and document entries.
		reader = new BufferedReader(new FileReader(inFile));
		boolean stopAscii = false;
		// read into the task data
		while (stopAscii == false) {
			// The raw line keeps its terminator, so the summed lengths equal the header's size.
			// This counts each header character as one byte, which holds for single-byte header
			// text.
			String rawLine = readRawLine(reader);
			// trim whitespaces
			line = rawLine.trim();
			// does the line not start with an XML tag?
			if (!line.isEmpty() && !line.substring(0, 1).equals("<")) {
				// then the documents are linked and the whole file is job data
				stopAscii = true;
				// A first non-blank line that does not begin with a tag means the file has no XML
				// header, so the job data spans the whole file.
				documentsByLink = true;
				jobDataLength = (int) inFile.length();
			}
			// Once linked documents are detected, the header length is forced to 0 so binary
			// reading starts at the first byte. Otherwise, the CDATA opener on the next check ends
			// the header; its own line is already counted, so binary data begins right after it.
			if (!documentsByLink)
				xmlHeaderLength += rawLine.length();
			else xmlHeaderLength = 0;
			
			// the terminator... no need to read further
			if (line.equals("<![CDATA[")) stopAscii = true;
			
			// The 8 characters of the opening tag are cut off, then everything from the next tag
			// on. For example, <length>1234</length> yields 1234. This assumes the tag starts the
			// trimmed line.
			if (line.indexOf("<length>") != -1) {
				// get job data length
				line = line.substring(8);
				line = line.substring(0, line.indexOf("<"));
				jobDataLength = Integer.parseInt(line);
			}
			// look for information about included files
			if (line.indexOf("<DOC_") != -1) {
				// A document block is expected to span the next three lines: one skipped line,
				// then its length, then its file name, each added to the header length.
				line = (rawLine = readRawLine(reader)).trim();
				
				DataFile dataFile = new DataFile();
				xmlHeaderLength += rawLine.length();
				
				line = (rawLine = readRawLine(reader)).trim();
				xmlHeaderLength += rawLine.length();
				line = line.substring(8);
				line = line.substring(0, line.indexOf("</length>"));
				dataFile.size = Integer.parseInt(line);
				line = (rawLine = readRawLine(reader)).trim();
				xmlHeaderLength += rawLine.length();
				// The 10 characters of the opening fileName tag are removed in the same way as for
				// the length.
				line = line.substring(10);
				line = line.substring(0, line.indexOf("</fileName>"));
				// A name made only of six-character Unicode escapes is decoded; any other name is
				// kept as written.
				if (line.substring(0, 2).equals("\\u") && line.length() % 6 == 0)
					dataFile.fileName = DecodePEWG.decodeUnicode(line);
				else dataFile.fileName = line;
				
				includedFileList.add(dataFile);
			}
		}
		reader.close();
		// open input stream for stored file(s)
		InputStream is = new FileInputStream(inFile);
		// The file is reopened as bytes because the reader has decoded and buffered ahead, so its
		// position no longer matches the byte offset.
		BufferedInputStream bis = new BufferedInputStream(is);
		
		// read XML data (discard)
		this.pos = xmlHeaderLength;
		// Reading the header into a throw-away buffer skips it, which keeps the stream in line
		// with pos.
		byte[] dump = new byte[xmlHeaderLength];
		bis.read(dump);
		while (this.pos < jobDataLength + xmlHeaderLength) readTree(bis,true);
		
		// logging stuff...
		for (DataFile file : includedFileList) {
			Log.logMessage(this, "Incorporated file: " + file.fileName + " (" + file.size + " bytes long)");
		}
		// index now holds the highest new-string index that was read.
		Log.logMessage(this, "Highest encountered dictionary id = " + index);
		// A null XML file skips the XML output, but the documents are still extracted.
		if (xmlOutFile != null) {
			try {
				this.writeXML(xmlOutFile);
			} catch (IOException e) {
				Log.logError(this, "I/O Error occured while writing generating XML output file", e);
			}
		}
		try {
			// The stream now sits at the end of the job data, where the incorporated documents
			// follow one another in header order. An I/O error ends extraction of all remaining
			// documents and is only logged.
			writeIncorporatedFiles(outputDirectory, bis);
		} catch (IOException e) {
			Log.logError(this, "I/O Error occured while writing incorporated files of PEWG job", e);
		}
		bis.close();
	}
	
	/**
	 * Writes files incorporated in the PEWG job to the specified directory.
	 * 
	 * @param outputDir			The directory to store files to.
	 * @param bis				The <code>BufferedInputStream</code> reading from the PEWG file, currently at the position of the first incoporated file
	 * @throws IOException
	 */
	private void writeIncorporatedFiles(File outputDir, BufferedInputStream bis) throws IOException {
		if (!outputDir.exists()) outputDir.mkdirs();
		for (DataFile file : includedFileList) {
			// Each name is resolved inside the output directory. A name that leaves it throws,
			// which also skips all following documents.
			File outFile = resolveInside(outputDir, file.fileName);
			FileOutputStream fos = new FileOutputStream(outFile);
			int bytesToRead = file.size;
			// Copies exactly size bytes, in 4096-byte chunks and then the remainder: for 10000
			// bytes that is two full chunks and then 1808. A size of 0 writes an empty file.
			while (bytesToRead > 4096) {
				byte[] buffer = new byte[4096];
				bis.read(buffer);
				fos.write(buffer);
				bytesToRead -= 4096;
			}
			byte[] buffer = new byte[bytesToRead];
			bis.read(buffer);
			fos.write(buffer);
			fos.close();
		}
	}
	
	/**
	 * Resolves a file name against a directory, requiring the result to lie within that directory.
	 * 
	 * @param dir			The base directory.
	 * @param name			The file name to resolve.
	 * @return The resolved file.
	 * @throws IOException if the name does not resolve to a location within the directory
	 */
	private static File resolveInside(File dir, String name) throws IOException {
		// Both paths are canonicalised, so dot-dot segments and symbolic links are resolved before
		// the containment check. A name that resolves to the directory itself is rejected as well;
		// for example, ../x resolves outside and throws.
		File base = dir.getCanonicalFile();
		File target = new File(dir, name).getCanonicalFile();
		if (target.equals(base) || !target.toPath().startsWith(base.toPath()))
			throw new IOException("Incorporated file name leaves the output directory: " + name);
		return target;
	}
	
	/**
	 * Writes XML-converted data to a file.
	 * @param fileName The given output file where the XML representation will be stored
	 * @throws IOException I/O Exception occurring during writing to output
	 */
	private void writeXML(File fileName) throws IOException {
		FileOutputStream fos = new FileOutputStream(fileName);
		// The output of each tree's toString is written inside a pewg-job root element, in the
		// order the trees were read.
		fos.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>".getBytes());
		fos.write("<pewg-job>".getBytes());
		for (DataTree tree : trees) {
			fos.write(tree.toString().getBytes());
		}
		fos.write("</pewg-job>".getBytes());
		fos.close();
	}
	
	/**
	 * Reads a data tree starting at the position of the handed over 
	 * <code>BufferedInputStream</code>.
	 * 
	 * @param bis			The <code>BufferedInputStream</code> handling the file input.
	 * @param rootTree		Specifies whether the tree to read from is the root tree. If set to <code>true</code>, the tree will be treated as the "primary" one.
	 * @return The {@link DataTree} containing the requested tree.
	 * @throws PEWGDataException 
	 */
	private DataTree readTree(BufferedInputStream bis, boolean rootTree) throws PEWGDataException {
		// The layout read is: tree name; a 4-byte leaf count; a key and value per leaf; a 4-byte
		// branch count; then, per branch, a name followed by a nested tree in the same layout.
		// Every name, key and value is an index-and-string pair.
		DataTree tree = new DataTree();
		
		// A root tree is registered before its contents are read, so top-level trees stay in file
		// order.
		if (rootTree)
			// put the data tree at the top of the granularity hierarchy
			trees.add(tree);
		
		getIndex(bis);
		tree.name = getStringValue(bis);
		int leafCount = readIntDWORD(bis);
		// Counts are 4-byte big-endian values, so pos - 4 in the message points at the count's own
		// offset.
		pos += 4;
		// A count that is negative or above 1000 is treated as corrupted data instead of being
		// allocated.
		if (leafCount < 0 || leafCount > MAX_DEPTH)
			throw new PEWGDataException("Corrupted data found at position " + (pos - 4) + " (tried to allocate " + leafCount + " data leaves)");
		tree.leaves = new DataLeaf[leafCount];
		for (int l = 0; l < leafCount; l++) {
			tree.leaves[l] = new DataLeaf();
			getIndex(bis);
			tree.leaves[l].key = getStringValue(bis);
			getIndex(bis);
			tree.leaves[l].value = getStringValue(bis);
		}
		int branchCount = readIntDWORD(bis);
		pos += 4;
		if (branchCount < 0 || branchCount > MAX_DEPTH)
			throw new PEWGDataException("Corrupted data found at position " + (pos - 4) + " (tried to allocate " + branchCount + " data branches)");
		tree.branches = new DataBranch[branchCount];
		for (int b = 0; b < branchCount; b++) {
			tree.branches[b] = new DataBranch();
			getIndex(bis);
			tree.branches[b].name = getStringValue(bis);
			// The recursive call reads the subtree directly after the branch name, so nesting
			// depth follows the data.
			tree.branches[b].subTree = readTree(bis,false);
		}
		return tree;
	}
	
	/**
	 * Method for obtaining either a <code>String</code> value from the stream or from the dictionary, depending on the type of the value.
	 * 
	 * @param bis			The <code>BufferedInputStream</code> handling the file input.
	 * @return The <code>String</code> retrieved from the stream.
	 */
	private String getStringValue(BufferedInputStream bis) {
		// A new string is a 2-byte big-endian length followed by that many bytes, stored under the
		// index that getIndex just accepted. A reference consumes no further bytes and returns the
		// earlier string, or null if that index was never stored.
		if (!dictionaryMode) {
			int length = readIntWORD(bis);
			this.pos += 2;
			String out = readString(bis, length);
			this.pos += length;
			dictionary.put(index, out);
			return out;
		}
		else {
			return dictionary.get(dictionaryEntry);
		}
	}
	
	/**
	 * Reads or assigns an index for a value, depending on parsing state. It can either be an index to identify the value or a relation to a previously encountered value.
	 * 
	 * @param bis			The <code>BufferedInputStream</code> handling the file input.
	 * @return The integer index of the current value.
	 */
	private int getIndex(BufferedInputStream bis) {
		// The width of the index field grows with the count: one byte while the expected index is
		// at most 255, two bytes up to 65535. For example, after index 254 the next index is read
		// as one byte, after 255 as two.
		int expectedIndex = index + 1;
		int readIndex = 0;
		if (expectedIndex <= 0xFF) {
			try {
				readIndex = bis.read();
				this.pos += 1;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (expectedIndex <= 0xFFFF) {
			readIndex = readIntWORD(bis);
			this.pos += 2;
		} else 
			Log.logWarning(this, "FATAL ERROR while processing PEWG job: index overflow (index > 0xFFFF)");
		// A read index equal to the expected one announces a new string. Any other value refers
		// back to a dictionary entry and leaves index unchanged.
		if (readIndex == expectedIndex) {
			index = readIndex;
			dictionaryMode = false;
			return index;
		} else {
			dictionaryMode = true; 
			dictionaryEntry = readIndex;
			return readIndex;
		}
	}
	
	/**
	 * Gets the XML representation of the data in the PEWG file after conversion.
	 * @return A <code>File</code> instance of the output file.
	 */
	public File getOutputXML() {
		return outputXML;
	}
	
	/**
	 * Provides a list of the documents incorporated in the PEWG file.
	 * @return A <code>List</code> containing the paths of the documents in the output directory.
	 */
	public List<String> getDocumentList() {
		List<String> docList = new LinkedList<>();
		for (DataFile file : includedFileList) {
			try {
				// Paths are built from the output directory and the header name. If the directory
				// cannot be canonicalised, the bare name is returned instead.
				docList.add(fileOutputDir.getCanonicalPath() + File.separator + file.fileName);
			} catch (IOException e) {
				docList.add(file.fileName);
			}
		}
		return docList;
	}
	
	/**
	 * Quick check whether documents are incorporated in the PEWG file or sent by link.
	 * @return <code>true</code> if Documents are stored in the PEWG file, <code>false</code> if there are only links.
	 */
	public boolean areDocumentsIncorporated() {
		return !documentsByLink;
	}
	
	/**
	 * Gets the root data tree of the PEWG file, which contains all settings stored in it.
	 * @return A {@link DataTree} instance to data.
	 */
	public DataTree getRootTree() {
		// The second top-level tree is taken as the settings tree. With fewer than two trees, null
		// is returned after a warning.
		if (trees.size() < 2) {
			Log.logWarning(this, "No root tree detected: no settings are stored!");
			return null;
		}
		else return trees.get(1);
	}
	
	/**
	 * Helper method for <code>BufferedInputStream</code> handling, returns the next <code>int</code> stored in the stream.
	 * 
	 * @param bis			The <code>BufferedInputStream</code> pointing at the desired position in the stream.
	 * @return The <code>int</code> value located at the desired position in the stream.
	 */
	private static int readIntWORD(BufferedInputStream bis) {
		try {
			// get two bytes
			int first = bis.read();
			int second = bis.read();
			
			// The two bytes are read big-endian by joining their two-digit hex forms and decoding
			// the result: bytes 0x01 and 0x2C give 0x012C, which is 300.
			String hexRep = "0x" + hexify(first) + hexify(second);
			return Integer.decode(hexRep);
		} catch (IOException e) {
			Log.logError(DecodePEWG.class, "PEWG conversion - binary operation failed", e);
		}
		return 0;
	}
	
	/**
	 * Helper method for <code>BufferedInputStream</code> handling, returns the next <code>int</code> stored in the stream (in DWORD format).
	 * 
	 * @param bis			The <code>BufferedInputStream</code> pointing at the desired position in the stream.
	 * @return The <code>int</code> value located at the desired position in the stream.
	 */
	private static int readIntDWORD(BufferedInputStream bis) {
		try {
			int first = bis.read();
			int second = bis.read();
			int third = bis.read();
			int fourth = bis.read();
			
			// Joins four bytes the same way, most significant first.
			String hexRep = "0x" + hexify(first) + hexify(second) + hexify(third) + hexify(fourth);
			return Integer.decode(hexRep);
		} catch (IOException e) {
			Log.logError(DecodePEWG.class, "PEWG conversion - binary operation failed", e);
		}
		return 0;
	}
	
	/**
	 * Helper method for reading from the <code>BufferedInputStream</code>. It retrieves the next <code>String</code> from the file stream and interprets binary data.
	 * 
	 * @param bis			The <code>BufferedInputStream</code> handling the input.
	 * @param length		The length of the desired <code>String</code>.
	 * @return The <code>String</code> instance of the desired value.
	 */
	private static String readString(BufferedInputStream bis, int length) {
		String out = "";
		try {
			for (int i = 0; i < length; i++) {
				// Each byte becomes one char with the same numeric value, so length counts bytes
				// and characters alike.
				out += (new Character((char) bis.read()));
			}
		} catch (IOException e) {	 
			Log.logError(DecodePEWG.class, "PEWG conversion - binary operation failed", e);
		}
		return out;
	}
	
	/**
	 * Converts an <code>int</code> to a <code>String</code> which contains the integer's hex representation.
	 * 
	 * @param value			The <code>int</code> value to be converted.
	 * @return A <code>String</code> representation referring to the given value, in hex.
	 */
	private static String hexify(int value) {
		String hex = Integer.toHexString(value);
		// Pads a one-digit result to two digits, so 10 gives a and then 0a, and joined bytes keep
		// their place value.
		if (hex.length() != 2) 
			hex = "0" + hex;
		return hex;
	}
	
	/**
	 * Reads one line from the reader, keeping its line terminator.
	 * @param reader		The <code>BufferedReader</code> to read from.
	 * @return The line including its terminator, or <code>null</code> at end of stream.
	 * @throws IOException
	 */
	private static String readRawLine(BufferedReader reader) throws IOException {
		StringBuilder sb = new StringBuilder();
		int c;
		// Accepts LF, CR and CRLF endings. After a CR, one character is peeked with mark and reset
		// and is kept only when it is LF.
		while ((c = reader.read()) != -1) {
			sb.append((char) c);
			if (c == '\n') break;
			if (c == '\r') {
				reader.mark(1);
				int next = reader.read();
				if (next == '\n') sb.append('\n');
				else if (next != -1) reader.reset();
				break;
			}
		}
		// Returns null only when the stream ended before any character. A last line without a
		// terminator is still returned.
		return (c == -1 && sb.length() == 0) ? null : sb.toString();
	}
	
	/**
	 * Helper method for interpreting Unicode code samples in Strings.
	 * @param escString		<code>String</code> containing Unicode characters
	 * @return The readable <code>String</code> 
	 */
	private static String decodeUnicode(String escString) {
		if (escString.substring(0, 2).equals("\\u") && escString.length() % 6 == 0) {
			String out = "";
			// Splitting on the escape marker leaves an empty first piece, which is skipped. Every
			// other piece is four hex digits turned into one char, so escapes for 0041 and 0042
			// give AB.
			String[] numbers = escString.split("\\\\u");
			for (String number : numbers) {
				if (!number.equals("")) out += (char) Integer.parseInt(number, 16);
			}
			return out;
		}
		else return escString;
	}
	
}
