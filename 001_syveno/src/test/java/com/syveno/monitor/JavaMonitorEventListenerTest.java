/*
 * Fires one action event at the listener and checks the entry it writes to the log file.
 */
package com.syveno.monitor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JavaMonitorEventListenerTest {

	@TempDir
	File tmp;

	@Test
	void anActionIsLoggedWithTodaysDate() throws Exception {
		File log = new File(tmp, "using_1.log");
		new JavaMonitorEventListener(log.getPath(), "user", 1).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "OK"));
		LocalDate today = LocalDate.now();
		// Fields are not zero-padded: day 5 of month 3 gives 5-3-, then the year and a slash.
		String date = today.getDayOfMonth() + "-" + today.getMonthValue() + "-" + today.getYear() + "/";
		// The entry must start with a newline, then the user name, the number 1 and the date; the
		// file content is the failure message.
		assertTrue(Files.readString(log.toPath()).startsWith("\nuser,1," + date), Files.readString(log.toPath()));
	}
}
