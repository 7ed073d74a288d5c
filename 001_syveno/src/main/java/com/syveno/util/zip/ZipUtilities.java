/*
 * Compresses a file or directory tree into a zip archive and extracts archive entries to a
 * destination path, with a command-line entry point in main. zip(File, File) opens the target
 * stream and hands each source to the private recursive zip, which builds entry names from a
 * parent prefix and copies file bytes through transfer. Extraction opens a ZipFile and, for each
 * file entry, validates its name with checkEntryName, creates parent folders with createDir, then
 * writes the bytes with unzip(ZipFile, ZipEntry, String). Destination strings are joined to entry
 * names by plain concatenation, so they need a trailing separator.
 */
package com.syveno.util.zip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

// for ZIP routine
public class ZipUtilities
{
	// command modes
	public static final String CMD_ZIP = "zip";
	public static final String CMD_UNZIP = "unzip";
	/**
	 * Used by main when no arguments are given; it matches neither command, so usage is printed.
	 */
	public static final String CMD_UNKNOWN = "unkwown";

	// compress
	public static int zip(String sourceName)
	{
		// For source "/data/report" the default archive is "/data/report.zip" in the same parent
		// directory.
		File source = new File(sourceName);
		// default archive target
		File target = new File(source.getParentFile(), source.getName() + ".zip");
		return zip(source, target);
	}

	// compress
	public static int zip(String sourceName, String targetName)
	{
		File source = new File(sourceName);
		File target = new File(targetName);
		return zip(source, target);
	}

	// compress
	public static int zip(File source, File target)
	{
		try
		{
			// The target file is created before the source is inspected.
			ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(target));

			if(source.isDirectory())
			{
				// Only readable children are added, each with a null prefix, so the source
				// directory's own name never appears in entry names.
				File[] files = source.listFiles(
					new FileFilter()
					{
						@Override
						public boolean accept(File file)
						{
							return file.canRead();
						}
					});
				for(int i = 0; i < files.length; i++)
				{
					zip(null, files[i], zipOutputStream);
				}
			}
			else
			{
				zip(null, source, zipOutputStream);
			}

			zipOutputStream.close();

			// Returns 0 on success and 1 on failure.
			return 0;
		}
		catch(FileNotFoundException fnfe)
		{
			// FileNotFoundException is a subclass of IOException and is caught first, so in that
			// case the target is not deleted.
			System.out.println(fnfe.toString());
		}
		catch(IOException ioe)
		{
			System.out.println(ioe.toString());
			target.delete();
		}

		return 1;
	}

	/**
	 * args[0] is the command, args[1] the source and args[2] the optional target; missing
	 * arguments become null.
	 */
	public static void main(String[] args)
	{
		int argCount = args.length;
		String command;

		if(argCount > 0)
		{
			command = args[0];
		}
		else
		{
			command = CMD_UNKNOWN;
		}

		String source;

		if(argCount > 1)
		{
			source = args[1];
		}
		else
		{
			source = null;
		}

		String target;

		if(argCount > 2)
		{
			target = args[2];
		}
		else
		{
			target = null;
		}

		if(command.equals(CMD_ZIP))
		{
			if(source != null)
			{
				System.out.println("Zip file or directory " + source);

				if(target != null)
				{
					zip(source, target);
				}
				else
				{
					zip(source);
				}
			}
			else
				printUsage();
		}
		else if(command.equals(CMD_UNZIP))
		{
			if(source != null)
			{
				System.out.println("Unzip archive " + source);

				// A separator is appended to the target because unzip concatenates the destination
				// directly with entry names.
				try
                {
                  // Defult dir for zip
                  unzip(source, target != null ? target + File.separator : "c:\\");
                }
                catch (ZipIOException e)
                {
                }
                catch (ZipExtractException e)
                {
                }
            }
            else
                printUsage();
        }
        else
            printUsage();
    }

   public static void printUsage()
    {
        System.out.println("Usage:");
        System.out.println("ZipUtilities " + CMD_ZIP + " < file or directory> [< archive file>]");
        System.out.println("SipUtilities " + CMD_UNZIP + " < archive> [< file or directory>]");
    }

    /**
     * Directories get a "/" suffix and an empty entry, then serve as the prefix for their
     * children: directory "a" holding "b.txt" yields "a/" then "a/b.txt".
     */
    private static void zip(String relativePath, File source, ZipOutputStream outputStream)
    throws IOException
    {
        String entryName;

        if(relativePath != null)
        {
            entryName = relativePath + source.getName();
        }
        else
        {
            entryName = source.getName();
        }

        if(source.isDirectory())
        {
            entryName += "/";

            ZipEntry entry = new ZipEntry(entryName);
            outputStream.putNextEntry(entry);
            outputStream.closeEntry();

            relativePath = entryName;

            File[] files = source.listFiles(
                new FileFilter()
                {
                    @Override
                    public boolean accept(File file)
                    {
                        return file.canRead();
                    }
                });
            for(int i = 0; i < files.length; i++)
            {
                zip(relativePath, files[i], outputStream);
            }
        }
        else
        {
            FileInputStream inputStream = new FileInputStream(source);
            ZipEntry entry = new ZipEntry(entryName);
            outputStream.putNextEntry(entry);
            transfer(inputStream, outputStream);
            outputStream.closeEntry();
            inputStream.close();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, the caller
     * owns both.
     */
    public static void transfer(InputStream inputStream, OutputStream outputStream)
    throws IOException
    {
        final byte[] buffer = new byte[1024];
        int byteCount;

        while((byteCount = inputStream.read(buffer)) != -1)
        {
            outputStream.write(buffer, 0, byteCount);
        }
    }

	/**
	 * ZipException subclasses IOException, so it must be caught first to map an invalid archive to
	 * ZipExtractException rather than ZipIOException.
	 */
	public static void unzip(String zipFileName, String destination) throws ZipExtractException, ZipIOException
	{
		ZipFile zf = null;

		try
		{
			zf = new ZipFile(zipFileName);
		}
		catch(ZipException e1)
		{
			System.err.println("exception: " + e1);
			throw new ZipExtractException("Zip exception in ZipUtilities. The archive is not valid.");
		}
		catch(IOException e2)
		{
			System.err.println("exception: " + e2);
			throw new ZipIOException("ZipIOException in ZipUtilities");
		}

		Enumeration<? extends ZipEntry> list = zf.entries();

		while(list.hasMoreElements())
		{
			ZipEntry ze = list.nextElement();

			// Directory entries are skipped; folders come only from createDir on file entries, so
			// empty directories are not recreated.
			if(!ze.isDirectory())
			{
				try
				{
					// The name is checked before any folder is created, so a rejected entry leaves
					// nothing on disk.
					checkEntryName(ze.getName());
					ZipUtilities.createDir(ze.getName(), destination);
					ZipUtilities.unzip(zf, ze, destination);
				}
				catch(IOException ioex)
				{
					System.err.println("exception"+ioex);
					throw new ZipIOException("Deflating error in ZipUtilities.");
				}
			}
		}

		try
		{
			zf.close();
		}
		catch(IOException ioexCloseZip)
		{
			throw new ZipIOException("Cannot close zip file in ZipUtilities");
		}
	}

	/**
	 * Same flow as unzip, but only entries whose name equals filenameToExtract exactly are
	 * written; if none matches, nothing is written and no exception is thrown.
	 */
	public static void extractFileFromZip(String filenameToExtract, String zipPath, String outputPath) throws ZipExtractException
	{
		ZipFile zf = null;

		try
		{
			zf = new ZipFile(zipPath);
		}
		catch(ZipException e1)
		{
			System.err.println("exception: "+e1);
			throw new ZipExtractException("Zip exception in ZipUtilities. The archive is not valid.");
		}
		catch(IOException e2)
		{
			System.err.println("exception: "+e2);
			// ZipIOException extends ZipExtractException, so the declared throws clause covers it.
			throw new ZipIOException("IOException in ZipUtilities");
		}

		Enumeration<? extends ZipEntry> list = zf.entries();

		while(list.hasMoreElements())
		{
			ZipEntry ze = list.nextElement();

			if(!ze.isDirectory())
			{
				if(ze.getName().equals(filenameToExtract))
				{
					try
					{
						checkEntryName(ze.getName());
						ZipUtilities.createDir(ze.getName(), outputPath);
						ZipUtilities.unzip(zf, ze, outputPath);
					}
					catch(IOException ioex)
					{
						System.out.println("exception"+ioex);
						throw new ZipIOException("Deflating error in ZipUtilities.");
					}
				}
			}
		}

		try
		{
			zf.close();
		}
		catch(IOException ioexCloseZip)
		{
			throw new ZipIOException("Cannot close zip file in ZipUtilities");
		}
	}


	// for production of destination
	public static void createDir(String internalZipPath, String dest)
	{
		// index of / where directory begins in entry name
		int index = internalZipPath.lastIndexOf("/");

		// Only "/" is treated as a separator; with none, the entry sits directly in dest, which
		// just has to exist.
		if(index == -1)
		{
			// no dir
			File fDest = new File(dest);

			if( ! fDest.exists())
				fDest.mkdirs();

			return;
		}

		// directory part of the entry name, appended to the destination
		String dirString = dest + internalZipPath.substring(0, index);

		File dirFile = new File(dirString);
		dirFile.mkdirs();
	}

	/**
	 * Walks segments split on "/" or "\", counting depth: names add one, ".." removes one, empty
	 * and "." segments are ignored. "a/../x" passes, but "a/../../x" goes a=1, ..=0, ..=-1 and
	 * throws.
	 */
	private static void checkEntryName(String name) throws IOException
	{
		int depth = 0;
		for(String part : name.split("[/\\\\]"))
		{
			if(part.equals(".."))
			{
				if(--depth < 0)
					throw new IOException("Zip entry is outside of the destination: " + name);
			}
			else if(part.length() > 0 && !part.equals("."))
			{
				depth++;
			}
		}
	}

	public static void unzip(ZipFile zf, ZipEntry ze, String destDir) throws IOException
	{
		// Checked again here because this method is public and can be called without the loops
		// above.
		checkEntryName(ze.getName());

		InputStream istr = zf.getInputStream(ze);

		BufferedInputStream bis = new BufferedInputStream(istr);

		File file = new File(destDir+ze.getName());

		FileOutputStream fos = new FileOutputStream(file);

		// Each read is capped by the remaining declared size, so at most that many bytes are
		// written; a size of zero or less skips the loop and leaves an empty file.
		int sz = (int)ze.getSize();
		final int N = 1024;
		byte[] buf = new byte[N];
		int ln = 0;

		while((sz > 0) && ((ln = bis.read(buf, 0, Math.min(N, sz))) != -1))
		{
			fos.write(buf, 0, ln);
			sz -= ln;
		}

		bis.close();
		fos.flush();
		fos.close();
	}
}
