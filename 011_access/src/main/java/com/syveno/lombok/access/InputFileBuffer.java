package com.syveno.lombok.access;

import java.io.File;
import java.io.IOException;

/**
 * This class implements a local file that may be used to buffer a remote
 * volume. It is used by an instance of the class InputFile as an abstraction
 * of the volume being accessed.
 */
class InputFileBuffer {

	/**
	 * Wraps the given file into an input file buffer, that is without creating
	 * and filling a real buffer file.
	 */
	final static InputFileBuffer wrapFile(File file) throws IOException {
		// This may throw IOException when the canonical path cannot be resolved.
		String canonicalPath = file.getCanonicalPath();
		return new InputFileBuffer(canonicalPath);
	}

	/**
	 * Returns a new instance of an input file buffer.
	 */
	final static InputFileBuffer newBuffer() throws IOException {
		File tmpDir = getTmpDir();
		// createTempFile gives each buffer a unique name in the cache directory. deleteOnExit
		// removes any buffer the manager has not deleted, but only at normal JVM exit.
		File tmpFile = File.createTempFile(TMP_FILE_PREFIX, TMP_FILE_SUFFIX, tmpDir);
		tmpFile.deleteOnExit();
		String canonicalPath = tmpFile.getCanonicalPath();
		return new InputFileBuffer(canonicalPath);
	}

	//--------------

	/**
	 * Constructor.
	 */
	private InputFileBuffer(String canonicalPath) {
		this.canonicalPath = canonicalPath;
	}

	/**
	 * Returns the absolute and canonical path name of this file buffer.
	 */
	String getCanonicalPath() {
		return canonicalPath;
	}

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("InputFileBuffer(");
		buffer.append("canonicalPath: ");
		buffer.append(canonicalPath);
		buffer.append(")");
		return buffer.toString();
	}

	//--------------

	/**
	 * The canonical path to the buffer file.
	 */
	private String canonicalPath;

	/**
	 * The directory holding the buffer files, resolved on first use.
	 */
	private static File TMP_DIR = null;

	/**
	 * The key (or the property) that holds the path to the oce.proxima.inputfile
	 * directory in which to store the input files.
	 */
	private final static String INPUTFILEBUFFER_DIR_KEY =
		"oce.proxima.inputfile.path";

	/**
	 * The key (or the property) that holds the path to the java.io.tmpdir
	 * directory under which the input files are stored by default.
	 */
	private final static String TMP_DIR_KEY = "java.io.tmpdir";

	/**
	 * Returns the tmp director used to store input file buffers (cache).
	 */
	private static final File getTmpDir() {
		// The directory is resolved only once, so later changes to the system properties are
		// ignored.
		if (TMP_DIR == null) {
			synchronized (InputFileBuffer.class) {
				if (TMP_DIR == null) {
					String tmpDirPath = System.getProperty(INPUTFILEBUFFER_DIR_KEY);
					File tmpDir;
					// The property oce.proxima.inputfile.path is used as given. Otherwise the
					// buffers go to <java.io.tmpdir>/.oce3/InputFileCache, or
					// ./.oce3/InputFileCache when java.io.tmpdir is unset.
					if (tmpDirPath == null) {
						tmpDirPath = System.getProperty(TMP_DIR_KEY, ".");
						tmpDir = new File(tmpDirPath);
						tmpDir = new File(tmpDir, TMP_DIR_NAME);
					} else {
						tmpDir = new File(tmpDirPath);
					}
					// The mkdirs() result is ignored; if the directory cannot be created,
					// createTempFile fails with IOException instead.
					if (!tmpDir.exists())
						tmpDir.mkdirs();
					TMP_DIR = tmpDir;
				}
			}
		}
		return TMP_DIR;
	}

	private final static String TMP_DIR_NAME =
		".oce3" + File.separator + "InputFileCache";

	private final static String TMP_FILE_PREFIX = "InputFileBuffer";
	private final static String TMP_FILE_SUFFIX = ".tmp";
}
