package com.syveno.publisher.client.services.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syveno.lombok.access.FileSource;
import com.syveno.lombok.business.settings.SettingPool;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThumbnailFileCacheTest {

    @TempDir
    Path dir;

    @Test
    void entryIsFoundByItsSourceAndSettingsAndTheLeastRecentlyUsedIsEvicted() throws Exception {
        ThumbnailFileCache cache = ThumbnailFileCache.getCache();
        FileSource plot = new FileSource(Files.createFile(dir.resolve("plot.hpgl")).toFile());
        SettingPool pdf = new SettingPool();
        pdf.putDiscreteValue("ID_Emulation", "ID_Emulation_PDF");
        pdf.putDiscreteValue("ID_PdfPageSize", "ID_PdfPageSize_MediaBox");

        File first = Files.createFile(dir.resolve("first.image")).toFile();
        cache.putThumbnail(ThumbnailCacheEntry.create(plot, pdf, "printerA", false), first);
        assertEquals(first, cache.getThumbnail(ThumbnailCacheEntry.create(plot, pdf, "printerA", false)));
        assertNull(cache.getThumbnail(ThumbnailCacheEntry.create(plot, pdf, "printerB", false)));
        assertNull(cache.getThumbnail(ThumbnailCacheEntry.create(plot, new SettingPool(), "printerA", false)));

        Thread.sleep(5);
        File second = Files.createFile(dir.resolve("second.image")).toFile();
        ThumbnailCacheEntry secondEntry = ThumbnailCacheEntry.create(plot, pdf, "printerB", false);
        cache.putThumbnail(secondEntry, second);
        Thread.sleep(5);
        cache.getThumbnail(ThumbnailCacheEntry.create(plot, pdf, "printerA", false)); // used again
        Thread.sleep(5);
        for (int i = 0; i < 199; i++) {
            cache.putThumbnail(ThumbnailCacheEntry.create(plot, pdf, "other" + i, "0"), null);
        }
        assertNull(cache.getThumbnail(secondEntry));
        assertFalse(second.exists());
        assertEquals(first, cache.getThumbnail(ThumbnailCacheEntry.create(plot, pdf, "printerA", false)));
        assertTrue(first.exists());
    }
}
