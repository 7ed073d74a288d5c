package com.syveno.util.stream;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Vector;

public class FileHelper {
	
	/**
	 * Replaces a given string pattern with another in a file
	 * 
	 * @param file the file to process
	 * @param stringToReplace the string pattern to replace
	 * @param newString the new string
	 * @return the number of replacements that have been performed in this file
	 * @throws IOException 
	 */
	static public int replaceString(File file, String stringToReplace, String newString) throws IOException {
		// Works line by line, so a match never spans a line break. Matches are found left to right
		// without overlap, so replacing "aa" in "aaa" counts 1.
		int nbReplacedString = 0;
		// FileReader and FileWriter use the platform default charset.
		BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
		Vector<String> readLines = new Vector<String>();
		
		for (;;) {
			String readLine = bufferedReader.readLine();
			if (readLine == null) {
				break;
			}
			
			StringBuffer str = new StringBuffer(256);
			for (int i = 0; i < readLine.length(); i++) {
				if (readLine.regionMatches(i, stringToReplace, 0, stringToReplace.length())) {
					str.append(newString);
					// Jumps past the match; the loop's increment supplies the last step. A match
					// of length 3 at index 5 resumes at index 8.
					i = i + stringToReplace.length() - 1;
					nbReplacedString++;
				} else {
					str.append(readLine.charAt(i));
				}
			}
			
			readLines.addElement(str.toString());
		}
		
		bufferedReader.close();
		
		// The whole file was read into memory first, because FileWriter truncates the file on
		// opening.
		BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
		
		for (int numLine = 0; numLine < readLines.size(); numLine++) {
			bufferedWriter.write(readLines.elementAt(numLine));
			// Line endings become the platform separator, and the last line always gets one.
			bufferedWriter.newLine();
		}
		bufferedWriter.close();
		
		return nbReplacedString;
	}

	/**
	 * Copies a file to another destination
	 * 
	 * @param sourceFile the source file to copy
	 * @param destinationFile the destination
	 * @param fast true if the destination file is considered up-to-date if it exists and has the same length
	 * @exception FileNotFoundException
	 * @exception IOException
	 */
	static public void copyFile(File sourceFile, File destinationFile, boolean fast) throws FileNotFoundException, IOException {
		if (fast) {
			if (!destinationFile.exists() || sourceFile.length() != destinationFile.length()) {
				internalCopyFile(sourceFile, destinationFile);
			}
		} else {
			internalCopyFile(sourceFile, destinationFile);
		}
	}
	
	/**
	 * Copies a hierarchy of files
	 * 
	 * @param sourceFile the source file to copy
	 * @param destinationFile the destination
	 * @param fast true if the destination file is considered up-to-date if it exists and has the same length
	 * @throws IOException
	 */
	static public void copyFileHierarchy(File sourceFile, File destinationFile, boolean fast) throws IOException {
		// Destination directories are created as needed. Each entry is copied under the same name,
		// recursively.
		if (sourceFile.isDirectory()) {
			if (!destinationFile.exists()) {
				destinationFile.mkdirs();
			}
			String [] files = sourceFile.list();
			for (int i = 0; i < files.length; i++) {
				File currentSourceFile = new File(sourceFile.getPath(), files[i]);
				File currentDestinationFile = new File(destinationFile.getPath(), files[i]);
				copyFileHierarchy(currentSourceFile, currentDestinationFile, fast);
			}
		} else {
			copyFile(sourceFile, destinationFile, fast);
		}
	} 
	
	/**
	 * Generic copy method
	 * 
	 * @param sourceFile
	 * @param destinationFile
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	static private void internalCopyFile(File sourceFile, File destinationFile) throws FileNotFoundException, IOException {
		// A destination that is the source file itself is left as is.
		if (sourceFile.getCanonicalFile().equals(destinationFile.getCanonicalFile())) {
			// datafile is considered as up-to-date
			// nothing to be done
		} else {
			FileInputStream fis = new FileInputStream(sourceFile);
			// FileOutputStream truncates the destination, so no bytes of a longer old file remain.
			FileOutputStream fos = new FileOutputStream(destinationFile);
			
			try	{
				FileChannel src = fis.getChannel();
				FileChannel target = fos.getChannel();
				
				target.transferFrom(src, 0, sourceFile.length());
			} // end try
			finally	{
				// Output is closed before input.
				if (fos != null) {
					fos.close();
				}
				if (fis != null) {
					fis.close();
				}
			} // end finally
		} // end else
	} // end internalCopyFile
	
} // end FileHelper
