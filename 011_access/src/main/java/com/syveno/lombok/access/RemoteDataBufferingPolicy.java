/*
 * A two-valued choice given to openInputFile that selects whether remote data is buffered.
 */
package com.syveno.lombok.access;

/**
 * Tells whether the data of a remote source is copied to a local buffer before it is read.
 */
public enum RemoteDataBufferingPolicy {
	RemoteDataIsBuffered,
	RemoteDataIsNotBuffered
}
