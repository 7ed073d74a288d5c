/*
 * Measures heap growth in debug mode. A single timer thread requests a garbage collection every
 * ten seconds and skips the first ten ticks. After that, it records the change in used heap since
 * the previous tick into a ring buffer and logs the average change scaled to one hour. The static
 * monitor field holds the one instance, created by the first call to maybeStartMonitor when debug
 * logging is on for this class; later calls do nothing. sample and printSamples run only on the
 * timer thread.
 */
package com.syveno.util;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Periodically samples memory consumption in debug mode and logs the estimated leak per hour.
 */
public class MemoryMonitor
{
	/**
	 * Next slot to overwrite in samples; it wraps back to 0 after MAX_SAMPLES entries.
	 */
	private int               sampleIndex;
	/**
	 * Number of valid entries, capped at MAX_SAMPLES. Once the buffer is full every slot is valid,
	 * so summing the first sampleCount slots always covers exactly the recorded deltas.
	 */
	private int               sampleCount;
	private long []           samples;
	/**
	 * Used heap in bytes at the previous sample; Long.MAX_VALUE means none yet, so the first call
	 * to sample only sets this baseline.
	 */
	private long              mark;
	private Timer             timer;

	private static final int  MAX_SAMPLES         = 1000;
	private static final int  SAMPLE_PERIOD       = 10000; // milliseconds
	private static final int  FIRST_IGNORED_SAMPLES = 10;
	private static MemoryMonitor monitor;

	public final static void maybeStartMonitor()
	{
		if (monitor == null)
		{
			boolean isDebugMode = Log.isDebugMode(MemoryMonitor.class);
			if (isDebugMode)
			{
				monitor = new MemoryMonitor();
				monitor.scheduleAtFixedRate();
			}
		}
	}

	protected MemoryMonitor()
	{
		super();
		sampleIndex = 0;
		sampleCount = 0;
		samples     = new long[MAX_SAMPLES];
		mark        = Long.MAX_VALUE;
		timer       = new Timer();
		Arrays.fill(samples, 0);
	}

	private void scheduleAtFixedRate()
	{
		MonitorTask monitorTask = new MonitorTask();
		timer.scheduleAtFixedRate(monitorTask, SAMPLE_PERIOD, SAMPLE_PERIOD);
		Log.logDebug(this, "***** Memory monitor started *****");
	}
	
	/**
	 * Records the change in consumed memory since the previous sample.
	 */
	private void sample()
	{
		Runtime runtime = Runtime.getRuntime();
		long totalMemory = runtime.totalMemory();
		long freeMemory  = runtime.freeMemory();
		long consumedMemory = totalMemory - freeMemory;
		if (mark != Long.MAX_VALUE)
		{
			// A positive delta means used heap grew since the previous tick; a negative one means
			// it shrank, and both count toward the average.
			long sample = consumedMemory - mark;
			samples[sampleIndex] = sample;
			sampleIndex = sampleIndex + 1;
			if (sampleIndex == MAX_SAMPLES)
			{
				sampleIndex = 0;
			}
			if (sampleCount != MAX_SAMPLES)
			{
				sampleCount = sampleCount + 1;
			}
		}
		mark = consumedMemory;
	}

	private void printSamples()
	{
		if (sampleCount != 0)
		{
			long sampleSum = 0;
			for (int i = 0; i < sampleCount; i++)
			{
				sampleSum = sampleSum + samples[i];
			}
			double sampleAverage = ((double) sampleSum / (double) sampleCount);
			// Each sample spans SAMPLE_PERIOD, so the hourly figure is average * 360; an average
			// of 2048 bytes per tick gives 204.8 bytes per second and 737280 bytes per hour.
			double leakPerSecond = (sampleAverage * 1000.0 / (double) SAMPLE_PERIOD); 
			double leakPerHour   = 3600 * leakPerSecond; 
			Log.logDebug(this, "***** Leak per hour: " + leakPerHour + " (valid samples: " + sampleCount + ") *****");
		}
	}
	
	private class MonitorTask extends TimerTask 
	{
		private int ignoredSamples = 0;
		MonitorTask()
		{
		}
		
		public void run()
		{
			Runtime runtime = Runtime.getRuntime();
			// Collecting before every tick, skipped ones included, makes used heap reflect live
			// objects rather than garbage awaiting collection.
			runtime.gc();
			// Ticks 1 to 10 only count up. Tick 11 sets the baseline in sample and logs nothing,
			// so the first figure appears on tick 12, about two minutes after start.
			if (ignoredSamples != FIRST_IGNORED_SAMPLES)
			{
				ignoredSamples = ignoredSamples + 1;
			}
			else
			{
				sample();
				printSamples();
			}
		}
	}
}
