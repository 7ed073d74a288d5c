package com.syveno.util.zip;

import com.syveno.util.task.IProgressionListener;
import com.syveno.util.task.InterruptableThread;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * An utility to add successive entries to a zip
 * output stream.
 * 
 */
public class ZipCreator
{
	// Bytes size of a written chunk
	private static final int DATABYTES = 4096;

	// Zip Output stream
	private ZipOutputStream mZOS;
	
	// To check if stream has already been closed
	private boolean mClosed;

	// Total written bytes
	private long mWrittenBytes = 0;

	// Total expected file size
	private long totalFileSize;
	
	// Progression
	private IProgressionListener mProgression = null;

	/**
	 * With this constructor totalFileSize stays 0, so progression is never reported.
	 */
	public ZipCreator(OutputStream os, int compression, IProgressionListener progression)
	{
		// Output is buffered, so bytes reach os only as the buffer fills or on close.
		mZOS = new ZipOutputStream(new BufferedOutputStream(os));
		mZOS.setLevel(compression);
		mProgression = progression;
		mClosed = false;
	}

	public ZipCreator(OutputStream os, int compression, IProgressionListener progression, long totalFileSize)
	{
		mZOS = new ZipOutputStream(new BufferedOutputStream(os));
		mZOS.setLevel(compression);
		mProgression = progression;
		mClosed = false;
		this.totalFileSize = totalFileSize;
	}

	/**
	 * Add an input stream as a zip entry to zip output stream.
	 * 
	 * @param entryName
	 *            String entry name
	 * @param entry
	 *            InputStream to add
	 * @throws IOException
	 *             in case of error
	 */
    public void addEntry(String entryName, InputStream entry) throws IOException, InterruptedException
    {
    	if(mClosed)
    	{
    		throw new IOException("Zip file is closed. No entry can be added.");
    	}

    	// Write new entry
        mZOS.putNextEntry(new ZipEntry(entryName)); 
        byte[] data = new byte[DATABYTES];
        int bytesToWrite;
        InputStream is = new BufferedInputStream(entry);
       
        try
        {
            while ((bytesToWrite = is.read(data, 0, DATABYTES)) != -1)
            {
                // Checked before each chunk is written. If the thread must stop, the finally block
                // still closes the input and the entry.
                InterruptableThread.ifInterruptedStop();

                // Write bytes in zip
                mZOS.write(data, 0, bytesToWrite);

                mWrittenBytes += bytesToWrite;
                // Percentage can only be computed when the total size is known
                if (mProgression != null && totalFileSize / 100 > 0)
                {
                    // Example: with totalFileSize 10000 and 4096 bytes written, 4096 / (10000 /
                    // 100) gives 40.
                    mProgression.setProgression (mWrittenBytes / (totalFileSize / 100));
                }
            }
        }
       
        catch (IOException ioe)
        {
           throw ioe;
        }
        finally
        {
            // Closing the buffered wrapper also closes the caller's stream.
            is.close();
        	mZOS.closeEntry();
        }
    }

	public void close() throws IOException
	{
		// Writes the zip directory and closes the underlying output stream as well.
		mZOS.close();
	}
}
