/*
 * Checks that createManager, pointed at an empty temporary directory, fails with IOException
 * rather than returning a manager.
 */
package com.syveno.obis.security;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client login loads its keys first; where they are missing, loading fails with an
 * IOException, which the login turns into a refusal.
 */
public class ObisSecurityManagerTest {

    @Test
    public void missingKeysStopTheLoading(@TempDir Path keys) {
        // TempDir supplies a fresh empty directory, so no key file exists under its URL.
        assertThrows(IOException.class, () -> ObisSecurityManager.createManager(keys.toUri().toURL()));
    }

}
