/*
 * Recursive file-tree helpers built on java.io.File and java.nio.file.Files. deleteDir and
 * cleanDir call each other to empty a tree from the leaves up. copyDirectory recurses through
 * subfolders and hands each plain file to copyFile. Creation reports success by checking the
 * directory afterwards, and a file that cannot be removed is logged rather than thrown.
 */
package com.syveno.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Static helpers to create, copy, clean and delete directories.
 */
public class DirectoryUtil {

	private DirectoryUtil() {
	}

	/**
	 * Creates the directory and its missing parents.
	 * 
	 * @return true when the directory exists afterwards
	 */
	public static boolean createDir(File dir) {
		// mkdirs returns false when the directory already exists, including when another thread
		// created it between the calls, so the last isDirectory turns that case into success.
		return dir.isDirectory() || dir.mkdirs() || dir.isDirectory();
	}

	/**
	 * Creates a new, uniquely named directory inside dir, whose name starts with prefix; with no
	 * dir, inside the default temporary-file directory.
	 */
	public static File createTmpDir(String prefix, File dir) throws IOException {
		if (dir == null) {
			return Files.createTempDirectory(prefix).toFile();
		}
		// The result is ignored here; if creation failed, createTempDirectory below throws
		// IOException.
		createDir(dir);
		return Files.createTempDirectory(dir.toPath(), prefix).toFile();
	}

	/**
	 * Deletes the directory with all its content.
	 * 
	 * @return true when nothing is left
	 */
	public static boolean deleteDir(File dir) {
		cleanDir(dir);
		// delete also returns false for a path that never existed, and the exists check still
		// reports that case as success.
		return dir.delete() || !dir.exists();
	}

	/**
	 * Deletes the content of the directory and keeps the directory itself.
	 */
	public static void cleanDir(File dir) {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			// isDirectory follows links, so a linked folder is deleted as a plain entry instead of
			// being emptied, and its target stays untouched.
			if (child.isDirectory() && !Files.isSymbolicLink(child.toPath())) {
				deleteDir(child);
			} else if (!child.delete()) {
				Log.logWarning(DirectoryUtil.class, "cannot delete " + child);
			}
		}
	}

	/**
	 * Deletes the directory with all its content when the virtual machine exits.
	 */
	public static void deleteOnExit(final File dir) {
		Runtime.getRuntime().addShutdownHook(new Thread(() -> deleteDir(dir)));
	}

	/**
	 * Copies the content of the source directory into the destination directory.
	 */
	public static void copyDirectory(File source, File destination) throws IOException {
		File[] children = source.listFiles();
		if (children == null) {
			throw new IOException("not a directory: " + source);
		}
		if (!createDir(destination)) {
			throw new IOException("cannot create " + destination);
		}
		for (File child : children) {
			File target = new File(destination, child.getName());
			if (child.isDirectory()) {
				copyDirectory(child, target);
			} else {
				copyFile(child, target);
			}
		}
	}

	/**
	 * Copies a file, replacing the destination file.
	 */
	public static void copyFile(File source, File destination) throws IOException {
		Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING,
				StandardCopyOption.COPY_ATTRIBUTES);
	}
}
