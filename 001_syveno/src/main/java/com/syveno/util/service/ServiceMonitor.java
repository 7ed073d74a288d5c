/*
 * Checks a service's process on a Timer thread and calls restart() when it is not alive. The first
 * check that finds the process alive cancels further checks.
 */
package com.syveno.util.service;

import com.syveno.util.Log;

import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

public class ServiceMonitor {
	private Timer timer;
	private Logger log;

	public ServiceMonitor(ExternalService service, long period) {
		log = Log.Trace;
		timer = new Timer();
		// Delay and period are both the given value, so nothing runs immediately.
		timer.schedule(new CustomTimerTask(service), period, period);
	}

	public void stopTimer() {
		timer.cancel();
	}

	private class CustomTimerTask extends TimerTask {
		ExternalService service;

		public CustomTimerTask(ExternalService service) {
			this.service = service;
		}

		@Override
		public void run() {
			log.info("Process monitor: " + service.getClass().getCanonicalName() + " alive: " + service.isAlive());
			if(!service.isAlive()) {
				service.restart();
			} else {
				cancel();
			}
		}
	}

}
