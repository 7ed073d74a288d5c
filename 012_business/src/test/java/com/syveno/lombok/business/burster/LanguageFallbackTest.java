package com.syveno.lombok.business.burster;

import com.syveno.lombok.business.settings.SettingPool;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

class LanguageFallbackTest {

	@Test
	void fileExtensionDecidesAnUnrecognisedLanguage() {
		DataAnalysisResult result = new DataAnalysisResult();
		result.forceDetectedLanguage(new FileExtension().analyse("Plan.v2.PDF"));
		assertEquals(BursterPokerLanguage.LA_PDF, result.getRecognizedLanguage());

		result = new DataAnalysisResult();
		result.forceDetectedLanguage(new FileExtension().analyse("notes.doc"));
		assertEquals(BursterPokerLanguage.LA_UNK, result.getRecognizedLanguage());
	}

	@Test
	void ticketKeysBecomeSettings() {
		Map<String, Object> ticket = new HashMap<>();
		ticket.put("general.Quality", "DRAFT");
		ticket.put("general.Copies", 3);
		ticket.put("general.PrinterColorMode", "NO_SUCH_MODE");
		ticket.put("unknown.Key", "x");
		SettingPool pool = new SettingPool();
		SettingConverter.doConvert(ticket, pool);
		assertEquals("ID_QualityMode_Draft", pool.getDiscreteValue("ID_QualityMode", ""));
		assertEquals(3, pool.getNumericValue("ID_DocCopies", 0));
		assertEquals(2, pool.keySet().size());
	}
}
