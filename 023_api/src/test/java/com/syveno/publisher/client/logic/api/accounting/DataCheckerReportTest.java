package com.syveno.publisher.client.logic.api.accounting;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DataCheckerReportTest {

	@Test
	void aReportNamesTheInvalidFieldsOfTheLastCheckOnly() {
		// the report is a shared constant: the accounting checker clears and refills it on each
		// check, and the accounting dialog marks the fields it names
		DataCheckerReport report = DataCheckerReport.InvalidAttributes;
		report.clear();
		report.addInvalidAttributes(Arrays.asList("Project", "Department"));
		report.addInvalidAttributes("_USR");
		assertArrayEquals(new String[] { "Project", "Department", "_USR" }, report.getInvalidAttributeIds());

		report.clear();
		report.addInvalidAttributes(Arrays.asList("Project"));
		assertArrayEquals(new String[] { "Project" }, report.getInvalidAttributeIds());
		report.clear();
		assertArrayEquals(new String[0], report.getInvalidAttributeIds());
	}
}
