/*
 * Static byte helpers for key files: loadBytes reads everything a URL's stream gives into memory,
 * and saveBytes overwrites a file with a given array. Both close their stream in a finally block,
 * so a failing read or write still releases it and the IOException reaches the caller.
 */
package com.syveno.obis.security;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Reads and writes the key files as plain sequences of bytes.
 * 
 * decodePassword is a stand-in: the scrambled key-store password is not unscrambled in this
 * build, so it always refuses, and loading the client keys fails as it does when the key files
 * are absent.
 */
final class ObisSecurityUtilities {

    /**
     * Private, so the class is only a holder of static methods and is never instantiated.
     */
    private ObisSecurityUtilities() {
    }

    /**
     * Reads all the bytes behind the URL.
     */
    static byte[] loadBytes(URL url) throws IOException {
        InputStream in = url.openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // read returns -1 only at end of stream; each partial count is copied exactly, so the
            // 4096-byte buffer limits the chunk size, not the total size.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
        finally {
            in.close();
        }
    }

    /**
     * Writes the bytes to the file, replacing its content.
     */
    static void saveBytes(byte[] bytes, File file) throws IOException {
        // FileOutputStream truncates an existing file and creates a missing one, but throws if the
        // parent directory is missing.
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        }
        finally {
            out.close();
        }
    }

    /**
     * Stand-in: the scrambled password is not decoded in this build.
     */
    static char[] decodePassword(byte[] encodedPassword) throws IOException {
        throw new IOException("The key-store password cannot be unscrambled in this build");
    }
}
