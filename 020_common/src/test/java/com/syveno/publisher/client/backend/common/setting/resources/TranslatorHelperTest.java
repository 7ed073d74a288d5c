/*
 * Runs the translator helper's main with the arguments translator.fold, translator.fold and an
 * output base path inside a temporary directory. It then checks that a language with a country,
 * zh_TW, gets its own properties file, named from the base path plus _zh_TW, holding the
 * translated fold program label.
 */
package com.syveno.publisher.client.backend.common.setting.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TranslatorHelperTest {

	@TempDir
	File tmp;

	@Test
	void aLanguageWithACountryGetsItsOwnBundle() throws Exception {
		TranslatorHelper.main(new String[] { "translator.fold", "translator.fold", new File(tmp, "fold").getPath() });
		Properties output = new Properties();
		try (InputStream in = new FileInputStream(new File(tmp, "fold_zh_TW.properties"))) {
			output.load(in);
		}
		assertEquals("Fold program (zh_TW)", output.getProperty("text.extendedFold.foldProgram.label"));
	}
}
