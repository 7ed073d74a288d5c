/*
 * Watches the folder named by the first argument, printing the files the hot folder service
 * reports as newly inserted, then after five minutes closes the hot folder and ends the process.
 */
package com.syveno.util.hotfolder;

import java.io.File;
import java.util.Observable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HotFolderTester {
	
	public static void main(String[] args) {

		final File folder = new File(args[0]);

		try {
			hotFolder = HotFolderFactory.openHotFolder(folder);
			hotFolder.addHotFolderObserver(new MyObserver());

			ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
			executorService.schedule(new Runnable(){
				@Override
				public void run() {
					try {
						hotFolder.close();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
					// close only detaches this folder, while the service's and this tester's
					// executor threads keep running, so an explicit exit is needed to stop the
					// JVM.
					System.exit(0);
				}}, 5 , TimeUnit.MINUTES);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private static class MyObserver implements HotFolderObserver {

		/* (non-Javadoc)
		 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
		 */
		@Override
		public void update(Observable observable, Object arg) {
			System.out.println("Update hot folder");
			// The cast holds because update is only called by the ObservableHotFolder this
			// observer was registered on.
			ObservableHotFolder hotFolder = (ObservableHotFolder) observable;
			for (File file : hotFolder.listInsertedFiles()) {
				System.out.println("new file: " + file);
			}
		}		
	}

	/**
	 * Hot folder under monitoring.
	 */
	private static HotFolder hotFolder;
		
}
