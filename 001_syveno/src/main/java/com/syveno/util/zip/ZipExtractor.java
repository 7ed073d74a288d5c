package com.syveno.util.zip;

import com.syveno.util.DirectoryUtil;
import com.syveno.util.task.IProgressionListener;
import com.syveno.util.task.InterruptableThread;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * An utility to read a zip byte array. 
 * 
 */
public class ZipExtractor
{
    private final static String EXISTING_EXCEPTION = "Existing directory for zip extraction is required";
    public final static String INCREMENT = "increment";
	// Bytes size of a read chunk
	private static int DATABYTES = 4096;

    // Observable notification mechanism
    private static PropertyChangeSupport changes = new PropertyChangeSupport(new ZipExtractor ());

    /**
     * Listeners are static and shared, so every extraction in the process reports to all of them.
     */
    public static void attachListener(PropertyChangeListener listener)
    {
        changes.addPropertyChangeListener (listener);
    }

	/**
	 * Create a list of entry names from a zip InputStream
	 * 
	 * @param zip InputStream from which to read
	 * @throws IOException Exception thrown if error while reading
	 */ 
    public static List<String> getNamesOfEntries(InputStream zip) throws IOException
    {
        // Reads to the end and closes the caller's stream. Names keep stream order, and duplicates
        // are kept.
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(zip));
        ZipEntry entry;
        LinkedList<String> entryNames = new LinkedList<String> ();

        while ((entry = zis.getNextEntry()) != null)
        {
            entryNames.add (entry.getName());
        }
        zis.close();
        return entryNames;
    }
    
    /**
	 * Read a given entry named by entryName from
     * inputStream and write its contents into an
     * output stream
     * 
     * @param zip InputStream from which to read
     * @param entryName String name of the entry to search
     * @param destination OutputStream where to write
     * @throws IOException Exception thrown if error while reading
	 */
    public static void readEntry(InputStream zip, String entryName, OutputStream destination) 
    throws IOException, InterruptedException
    {
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(zip));
        boolean found = false;
        try
        {
            ZipEntry entry;
            // Stops at the first entry with the exact name. Later entries with the same name are
            // not read.
            while (!found && (entry = zis.getNextEntry()) != null)
            {
                if (entry.getName().equals (entryName))
                {
                    found = true;
                    read (zis, destination);
                }
            }
        }
        finally
        {
            zis.close();
        }
        // Thrown only after the stream is closed, so the input is released in both cases.
        if(!found)
        {
            throw new IOException("Zip file does not contain: " + entryName);
        }
    }

    /**
     * Copies until end of stream and then closes os, so callers cannot write to it afterwards.
     */
    private static void read(InputStream is, OutputStream os) throws IOException, InterruptedException
    {
        byte[] databuff = new byte[DATABYTES];
        int count;
        OutputStream destination = new BufferedOutputStream(os);
        while ((count = is.read(databuff, 0, DATABYTES)) != -1)
        {
            InterruptableThread.ifInterruptedStop();
            destination.write(databuff, 0, count);
            // The old value is null, so an event fires for every chunk. The new value is that
            // chunk's byte count, not a running total.
            changes.firePropertyChange (INCREMENT, null, count);
        }
        destination.close();
    }

    // Accumulates written bytes and forwards the total to another progression
    static class IncrementalProgression implements IProgressionListener
    {
	private long mTotalWrittenBytes = 0;
	    private IProgressionListener mTotalProgression;
	
	    IncrementalProgression(IProgressionListener totalProgression)
	    {
	        this.mTotalProgression = totalProgression;
	    }
	
	    @Override
	    public void setProgression(long progression)
	    {
	        // Replaces the running total. incrementProgression adds to it instead.
	        mTotalWrittenBytes = progression;
	        mTotalProgression.setProgression(mTotalWrittenBytes);
	    }
	
	    public void incrementProgression(long byteCount)
	    {
	        mTotalWrittenBytes += byteCount;
	        mTotalProgression.setProgression (mTotalWrittenBytes);
	    }
	}

	/**
	 * Extract all entries contained in zip file to
	 * given directory
	 * @param zip A zip file
	 * @param dir Existing extraction directory
	 * @throws IOException
	 */
	public static void extractAll(ZipFile zip, File dir)
	throws IOException, InterruptedException
	{
		// Check given directory
		if(!dir.isDirectory())
		{
			throw new IOException(EXISTING_EXCEPTION);
		}
		// Iterate on entries
		Enumeration<? extends ZipEntry> entries = zip.entries();

		while(entries.hasMoreElements())
		{
			ZipEntry entry = entries.nextElement();
			File fileToExtract;
			String relativePath = entry.getName().replace('\\', '/');
			
			fileToExtract = new File(dir.getAbsolutePath()+File.separator+relativePath);
			String dirPath = dir.getCanonicalPath();
			String extractPath = fileToExtract.getCanonicalPath();
			// Canonical paths resolve '..' and links, so entry '../x' under /data gives /x and is
			// rejected. The separator is appended so /database does not pass as inside /data.
			if(!extractPath.equals(dirPath) && !extractPath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator))
			{
				throw new IOException("Zip entry is outside of the extraction directory: " + relativePath);
			}
			// If entry is a directory
			if(entry.isDirectory())
			{
				DirectoryUtil.createDir(fileToExtract);
			} else
			{
				// Else write into fileToExtract
				InputStream is = zip.getInputStream(entry);
				// Parents are created for each file entry, since directory entries need not come
				// first.
				DirectoryUtil.createDir(new File(fileToExtract.getParent()));
				read (is, new FileOutputStream (fileToExtract));
				is.close();
			}
		}
	}

	/**
	 * Sums the declared uncompressed sizes. An entry whose size is unknown reports -1 and lowers
	 * the sum.
	 */
	public static long sizeAfterExtraction(ZipFile zip)
    {
    	long size = 0;
    	
    	Enumeration<? extends ZipEntry> entries = zip.entries();
    	while(entries.hasMoreElements())
    	{
    		ZipEntry entry = entries.nextElement();
    		size += entry.getSize();
    	}
    	
    	return size;
    }

    public static int noOfEntries(ZipFile zip)
    {
		int count = 0;
		
		Enumeration<? extends ZipEntry> entries = zip.entries();
    	while(entries.hasMoreElements())
    	{
    		count++;
    		entries.nextElement();
    	} 
		return count;
	}
}
