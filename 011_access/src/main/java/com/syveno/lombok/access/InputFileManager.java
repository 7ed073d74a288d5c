package com.syveno.lombok.access;

import com.syveno.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

/**
 * This class manages all the file buffers that are used to access any data
 * sources. This includes real file buffers as well as wrapper fake file buffers.
 * It takes advantage of all possible optimization to limit the length of
 * time necessary to buffer data from a remote source to a local file.
 */
class InputFileManager {

	/**
	 * Returns the current instance of the input file manager.
	 */
	final static InputFileManager getManager() {
		// The first call creates the manager and schedules the monitor every 10000 ms, with the
		// first run after 10 s.
		if (manager == null) {
			manager = new InputFileManager();
			int monitorPeriod = DEFAULT_MONITOR_PERIOD;
			Timer timer = new Timer(true);
			MonitorTask monitorTask = new MonitorTask(manager);
			timer.schedule(monitorTask, monitorPeriod, monitorPeriod);
			logger.info("Input file manager started");
		}
		return manager;
	}

	/**
	 * Constructor.
	 */
	private InputFileManager() {
	}

	/**
	 * Opens a buffer for the given data source.
	 */
	InputFileBuffer openBuffer(InputFileSource source) throws IOException {
		InputFileBuffer buffer;
		synchronized (this) {
			// Handles are keyed by InputFileSource equality, so equal sources share one buffer and
			// one transfer.
			InputFileHandle handle = activeHandles.get(source);
			if (handle == null) {
				handle = openHandle(source);
				activeHandles.put(source, handle);
			}
			buffer = handle.getBuffer();
			// Every open adds a reference, which must be balanced by one closeBuffer call.
			handle.incRefCount();
			logger.info("Opened a buffer: " + buffer + " for the source: " + source);
		}
		return buffer;
	}

	/**
	 * Closes the buffer for the given data source.
	 */
	void closeBuffer(InputFileSource source) {
		synchronized (this) {
			InputFileHandle handle = activeHandles.get(source);
			// Closing a source that has no active handle does nothing.
			if (handle != null) {
				InputFileBuffer buffer = handle.getBuffer();
				int refCount = handle.decRefCount();
				// On the last close, a completely transferred buffer is kept in the cache. A
				// partial or failed one is marked dirty and left for the monitor to delete.
				if (refCount == 0) {
					activeHandles.remove(source);
					boolean shallCacheBuffer = closeHandle(handle);
					if (shallCacheBuffer) {
						cachedBuffers.put(source, buffer);
					} else {
						dirtyBuffers.add(buffer);
					}
				}
				logger.info("Closed a buffer: " + buffer + " for the source: " + source);
			}
		}
	}

	/**
	 * Tells whether the buffering operation on the given source is transfering data.
	 */
	boolean isBuffering(InputFileSource source) {
		boolean isBuffering;
		synchronized (this) {
			InputFileTransferThread thread = getTransferThread(source);
			// No active handle, or a handle built from a cached buffer, means no transfer is in
			// progress.
			isBuffering = thread == null? false: thread.isBuffering();
		}
		return isBuffering;
	}

	/**
	 * Tells when buffering on the given source was successful.
	 */
	boolean isBufferingSuccessful(InputFileSource source) {
		boolean isSuccessful;
		synchronized (this) {
			InputFileTransferThread thread = getTransferThread(source);
			// With no transfer thread the buffer is either a finished cached copy or absent, so it
			// counts as successful.
			isSuccessful = thread == null? true: thread.isTransferSuccessful();
		}
		return isSuccessful;
	}

	/**
	 * Returns the input/output exception that may have occurred while buffering
	 * on the given source, or null if buffering is currently OK or if it was
	 * stopped successfully.
	 */
	IOException getTransferException(InputFileSource source) {
		IOException transferException;
		synchronized (this) {
			InputFileTransferThread thread = getTransferThread(source);
			transferException = thread == null? null: thread.getTransferException();
		}
		return transferException;
	}

	//--------------

	/**
	 * Opens a new buffer according to the given source and a possible
	 * previously cached buffer and file buffer.
	 */
	private final InputFileHandle
	openHandle(InputFileSource source) throws IOException {
		// Removing the buffer from the cache keeps it from being both cached and active. This also
		// stops the monitor from deleting it while it is in use.
		InputFileBuffer buffer = cachedBuffers.remove(source);
		InputFileHandle handle;
		if (buffer == null) {
			// A cache miss creates a new temporary file and starts copying into it right away.
			buffer = InputFileBuffer.newBuffer();
			InputFileTransferThread thread =
				InputFileTransferThread.startTransfer(source, buffer);
			handle = new InputFileHandle(thread);
		} else {
			handle = new InputFileHandle(source, buffer);
		}
		return handle;
	}

	/**
	 * Closes the given handle and returns true if the associated input file
	 * buffer should be cached, or false if it should be deleted as soon as
	 * possible.
	 */
	private final boolean closeHandle(InputFileHandle handle) {
		boolean shallCacheBuffer;
		InputFileTransferThread thread = handle.getTransferThread();
		if (thread != null) {
			boolean isBuffering = thread.isBuffering();
			// Closing while the transfer is still running stops it. The incomplete file is never
			// cached.
			if (isBuffering) {
				thread.stopBuffering();
				shallCacheBuffer = false;
			} else {
				shallCacheBuffer = thread.isTransferSuccessful();
			}
		} else {
			shallCacheBuffer = true;
		}
		return shallCacheBuffer;
	}

	private final InputFileTransferThread getTransferThread(InputFileSource source) {
		InputFileHandle handle = activeHandles.get(source);
		return (handle == null)? null: handle.getTransferThread();
	}

	//--------------

	/**
	 * Is called periodically to maintain the cache by deleting the oldest
	 * buffers that are no longer in use, and deleting the buffers that
	 * cannot be cached.
	 */
	private final void onMonitor() {
		// This runs under the manager lock (see MonitorTask), so opens and closes cannot change
		// the maps while files are deleted.
		int retainCount = DEFAULT_RETAIN_COUNT;
		deleteDirtyBuffers();
		retainRecentBuffers(retainCount);
	}

	/**
	 * Deletes the local buffer files that are marked as dirty.
	 */
	private final void deleteDirtyBuffers() {
		Iterator<InputFileBuffer> iterator = dirtyBuffers.iterator();
		while (iterator.hasNext()) {
			InputFileBuffer buffer = iterator.next();
			String canonicalPath = buffer.getCanonicalPath();
			File bufferFile = new File(canonicalPath);
			// A file that no longer exists counts as deleted. A failed delete keeps the buffer in
			// the set to retry on the next tick.
			boolean deleteSuccessful = bufferFile.exists()? bufferFile.delete(): true;
			if (deleteSuccessful) {
				iterator.remove();
				logger.info("Deleted a buffer: " + buffer + " marked as dirty");
			}
		}
	}

	/**
	 * Retains only the given number of most recent buffers in the cache,
	 * and deletes the other ones.
	 */
	private void retainRecentBuffers(int retainCount) {
		InputFileSource[] keys;
		// Sorting happens only when over the limit. For example, 13 cached buffers with a retain
		// count of 10 delete the 3 oldest.
		if (cachedBuffers.size() > retainCount) {
			Set<InputFileSource> keySet = cachedBuffers.keySet();
			keys = keySet.toArray(new InputFileSource[keySet.size()]);
			Comparator<InputFileSource> comparator = new OlderToNewerComparator(cachedBuffers);
			Arrays.sort(keys, comparator);
		} else {
			keys = new InputFileSource[0];
		}
		// A failed delete keeps its entry, and the loop moves on to the next oldest until the
		// cache is back under the limit or the keys run out.
		for (int i = 0; i < keys.length && cachedBuffers.size() > retainCount; i++) {
			InputFileSource key = keys[i];
			InputFileBuffer buffer = cachedBuffers.get(key);
			String canonicalPath = buffer.getCanonicalPath();
			File bufferFile = new File(canonicalPath);
			boolean deleteSuccessful = bufferFile.exists()? bufferFile.delete(): true;
			if (deleteSuccessful) {
				cachedBuffers.remove(key);
				logger.info("Deleted a cached buffer: " + buffer + " to make room in the cache");
			}
		}
	}

	//--------------

	/**
	 * The task executed as soon as the monitor timer expires.
	 */
	private final static class MonitorTask extends TimerTask {
		MonitorTask(InputFileManager manager) {
			this.manager = manager;
		}
		public void run() {
			// Locking on the manager serializes maintenance with openBuffer/closeBuffer, which
			// synchronize on the same object.
			synchronized (manager) {
				manager.onMonitor();
			}
		}
		private InputFileManager manager;
	}

	/**
	 * The comparator that can order the input file buffers by ascending
	 * last modified time (older to newer).
	 */
	private final static class OlderToNewerComparator implements Comparator<InputFileSource> {
		OlderToNewerComparator(Map<InputFileSource, InputFileBuffer> cache) {
			this.cache = cache;
		}
		/**
		 * Times are read from disk on every comparison. A missing file reports 0 and therefore
		 * sorts as oldest.
		 */
		public int compare(InputFileSource first, InputFileSource second) {
			InputFileBuffer buffer1 = cache.get(first);
			String canonicalPath1 = buffer1.getCanonicalPath();
			File file1 = new File(canonicalPath1);
			long lastModified1 = file1.lastModified();
			InputFileBuffer buffer2 = cache.get(second);
			String canonicalPath2 = buffer2.getCanonicalPath();
			File file2 = new File(canonicalPath2);
			long lastModified2 = file2.lastModified();
			int compare;
			if (lastModified1 > lastModified2) {
				compare = 1;
			} else if (lastModified1 < lastModified2) {
				compare = -1;
			} else {
				compare = 0;
			}
			return compare;
		}
		private Map<InputFileSource, InputFileBuffer> cache;
	}

	//--------------

	/**
	 * The static input file manager.
	 */
	private static InputFileManager manager = null;

	/**
	 * The map of all current input file handles, which are associated
	 * with the opened file buffers, which in turn are used by processes
	 * to access original data sources.
	 */
	private Map<InputFileSource, InputFileHandle> activeHandles;

	/**
	 * The map of all cached buffers, with pointers to original data sources.
	 * A cached buffer exists when its local copy will not be deleted due to
	 * some process of the same Java virtual machine, in order to save time
	 * and bandwidth as much as possible.
	 */
	private Map<InputFileSource, InputFileBuffer> cachedBuffers;

	/**
	 * The set of dirty file buffers, i.e. files that should be deleted
	 * rather than cached.
	 */
	private Set<InputFileBuffer> dirtyBuffers;

	/**
	 * The time period in milliseconds between two executions of the onMonitor method.
	 */
	private static final int DEFAULT_MONITOR_PERIOD = 10000;

	/**
	 * The number of recently accessed files that are maintained in the local cache.
	 */
	private static final int DEFAULT_RETAIN_COUNT = 10;

	/**
	 * The logger for this class.
	 */
	private static final Logger logger = Log.Trace;

	{
		activeHandles = new HashMap<InputFileSource, InputFileHandle>(10);
		cachedBuffers = new HashMap<InputFileSource, InputFileBuffer>(10);
		dirtyBuffers = new HashSet<InputFileBuffer>(10);
	}
}
