package com.syveno.util.stream;

import com.syveno.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Derived class of InputStream in order to allow to 
 * begin at a given offset and to read only a certain amount of chars
 */
public class FilteredInputStream extends InputStream {
	
	/**
	 * -1 for the begin offset is treated as 0, and -1 for the end offset means no limit. Offsets
	 * are positions in the wrapped stream, covering begin up to but excluding end.
	 */
	private int mBeginOffset = -1;
	private int mEndOffset = -1;
	private int mCurrentOffset = 0;
	private InputStream mInputStream = null;
	
	/**
	 * 
	 * @param inputStream Stream to read from
	 * @param beginOffset Offset from where to read data
	 * @param endOffset Offset until where to read data
	 * @throws IOException
	 */
	public FilteredInputStream(InputStream inputStream, int beginOffset, int endOffset) throws IOException {
		super();

		mBeginOffset = beginOffset;
		mEndOffset = endOffset;
		if (mBeginOffset == -1) {
			mBeginOffset = 0;
		}
		mInputStream = inputStream;
	}

	public int read() throws IOException {
		// The skip to the begin offset happens lazily, on the first read, while nothing has been
		// read yet.
		if (mCurrentOffset == 0 && mBeginOffset > 0) {
			mInputStream.skip(mBeginOffset);
			mCurrentOffset += mBeginOffset;
		}
		
		// compare with real offset in this case
		if (mEndOffset != -1 && mCurrentOffset >= mEndOffset) {
			return -1;
		}

		mCurrentOffset++;
		return mInputStream.read();
	} // end read

	public int read(byte[] buf) throws IOException {
		if (mCurrentOffset == 0) {
			mInputStream.skip(mBeginOffset);
			mCurrentOffset += mBeginOffset;	
		}

		// compare with real offset in this case
		if (mEndOffset != -1 && mCurrentOffset >= mEndOffset) {
			return -1;
		}
		
		int readLength = -1;
		
		// The request is capped at the bytes left before the end offset. With begin 100, end 150
		// and a 1024-byte buffer, the first read asks for 50 bytes.
		if (mEndOffset > 0) {
			readLength = mInputStream.read(buf, 0, Math.min(mEndOffset - mCurrentOffset, buf.length));
		} else {
			readLength = mInputStream.read(buf);
		}
		
		mCurrentOffset += readLength;
		
		return readLength;
	} // end read
	
	public int read(byte[] buf, int off, int len) throws IOException {
		if (mCurrentOffset == 0) {
			mInputStream.skip(mBeginOffset);
			mCurrentOffset += mBeginOffset;
		}

		// compare with real offset in this case
		if (mEndOffset != -1 && mCurrentOffset >= mEndOffset) {
			return -1;
		}
		
		int readLength = -1;
		
		// Same cap as read(byte[]), applied to len.
		if (mEndOffset > 0) {
			readLength = mInputStream.read(buf, off, Math.min(mEndOffset - mCurrentOffset, len));
		} else {
			readLength = mInputStream.read(buf, off, len);
		}
		
		mCurrentOffset += readLength;
		
		return readLength;
	} // end read

	public int available() throws IOException {
		// compute the end offset: If not set, the position reached plus what the stream has left.
		int fileEndOffset = mCurrentOffset + mInputStream.available();
		if (mEndOffset > -1) {
			fileEndOffset = mEndOffset;
		}
		
		// compute the remaining length: the current offset already includes the begin offset once reading started
		int fileLength = fileEndOffset;
		fileLength -= (mCurrentOffset == 0) ? mBeginOffset : mCurrentOffset;
		
		if (fileLength < 0){
			Log.logWarning(this, "FilterInputStream.available() is lower than 0! Will return 0");
			fileLength = 0;
		}
		
		return fileLength;
	} // end available
} // end FilteredInputStream
