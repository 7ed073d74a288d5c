package com.syveno.lombok.access;

/**
 * This class implements an handle for a file buffering. It is only used by
 * the class InputFileManager.
 */
class InputFileHandle {

	/**
	 * Constructor.
	 */
	InputFileHandle(InputFileTransferThread thread) {
		this.thread = thread;
		this.source = thread.getSource();
		this.buffer = thread.getBuffer();
		// The count starts at zero; openBuffer increments it right after creating the handle.
		this.refCount = 0;
	}

	/**
	 * Constructor.
	 */
	InputFileHandle(InputFileSource source, InputFileBuffer buffer) {
		// This is used for a buffer reused from the cache. Having no thread makes the manager
		// treat buffering as finished and successful.
		this.thread = null;
		this.source = source;
		this.buffer = buffer;
		this.refCount = 0;
	}

	/**
	 * Returns the buffer transfer thread for this handle.
	 */
	InputFileTransferThread getTransferThread() {
		return thread;
	}

	/**
	 * Returns the input file source associated to this handle.
	 */
	InputFileSource getSource() {
		return source;
	}

	/**
	 * Returns the buffer associated to this handle.
	 */
	InputFileBuffer getBuffer() {
		return buffer;
	}

	/**
	 * Increments the reference count associated with this handle.
	 */
	int incRefCount() {
		refCount ++;
		return refCount;
	}

	/**
	 * Decrements the reference count associated with this handle.
	 */
	int decRefCount() {
		refCount --;
		return refCount;
	}

	//--------------

	/**
	 * The current buffering thread associated with this handle, or null,
	 * if no buffering thread has been created.
	 */
	private InputFileTransferThread thread;

	/**
	 * The input file source associated with this handle.
	 */
	private InputFileSource source;

	/**
	 * The input file buffer associated with this handle.
	 */
	private InputFileBuffer buffer;

	/**
	 * The reference count associated with this handle. If the
	 * count is equal to zero, no one is using this file buffer.
	 */
	private int refCount;
}
