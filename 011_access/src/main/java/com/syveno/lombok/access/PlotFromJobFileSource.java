/*
 * A data source whose reads, length and canonical path all come from an extracted file on disk,
 * while name, shown path and time stamp are only stored and reported. Canonical path, readability
 * and input-file opening are delegated to a FileSource built around the extracted file on each
 * call. As a result, this source opens files the same way a plain FileSource for that file would.
 */
package com.syveno.lombok.access;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A plot stored in a job file. Its data, and its canonical path, are those of the file extracted
 * from the job file, while its name and shown path tell where it comes from.
 */
public class PlotFromJobFileSource implements DataSource {

	/**
	 * @param name the short name of the plot
	 * @param shownPath the path of the plot as it is shown, in the job file
	 * @param extractedPath the path of the file that holds the plot data
	 * @param timeStamp the information telling this version of the plot from others
	 */
	public PlotFromJobFileSource(String name, String shownPath, String extractedPath, String timeStamp) {
		this.name = name;
		this.shownPath = shownPath;
		this.extractedFile = new File(extractedPath);
		this.timeStamp = timeStamp;
	}

	public String getName() {
		return name;
	}

	public String getCanonicalPath() {
		// A new FileSource is built on each call, so nothing about the extracted file is cached
		// here.
		return new FileSource(extractedFile).getCanonicalPath();
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public long getLength() {
		// File.length returns 0 when the extracted file is missing, so a vanished file reports an
		// empty length rather than failing here.
		return extractedFile.length();
	}

	public boolean canRead() {
		return new FileSource(extractedFile).canRead();
	}

	public InputStream openInputStream() throws IOException {
		return new FileInputStream(extractedFile);
	}

	/**
	 * Both openInputFile overloads hand the policy or layout through unchanged to the FileSource.
	 */
	public InputFile openInputFile(RemoteDataBufferingPolicy policy) throws IOException {
		return new FileSource(extractedFile).openInputFile(policy);
	}

	public InputFile openInputFile(DataLayout layout) throws IOException {
		return new FileSource(extractedFile).openInputFile(layout);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PlotFromJobFileSource))
			return false;
		PlotFromJobFileSource other = (PlotFromJobFileSource)obj;
		// Two sources are equal only when both the shown path and the extracted file match. Name
		// and time stamp are not compared.
		return shownPath.equals(other.shownPath) && extractedFile.equals(other.extractedFile);
	}

	@Override
	public int hashCode() {
		// Hashes only the shown path. Since equality requires equal shown paths, equal objects
		// always hash alike.
		return shownPath.hashCode();
	}

	@Override
	public String toString() {
		return "PlotFromJobFileSource(shownPath: " + shownPath + ", file: " + extractedFile + ")";
	}

	private final String name;
	private final String shownPath;
	private final File extractedFile;
	private final String timeStamp;
}
