/*
 * Reads classpath resources found relative to a given class, either as one string or as an open
 * stream, and copies a stream into a file. Failures are logged or ignored rather than thrown.
 * Callers therefore get an empty string, null, or a partly written file instead of an exception.
 */
package com.syveno.ipf.client.backchannel.ivec.data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourceFileReader {

    private static final Logger log = LogManager.getLogger(ResourceFileReader.class);

    /**
     * Returns "" both when the resource is missing and when reading fails. Only the read failure
     * is logged.
     */
    public static String read(final Class<?> klass, final String fileName) {
        String data = "";
        URL url = klass.getResource(fileName);
        if (url != null) {
            try {
                data = readFile(url);
            } catch(IOException e) {
                ResourceFileReader.log.error("Error while reading ivec file resource");
            }            
        }
        return data;
    }
    /**
     * Returns null when the resource is missing or cannot be opened, because the IOException is
     * ignored. The caller owns the returned stream and must close it.
     */
    public static InputStream getInputStream(final Class<?> klass, final String fileName) {     
        URL url = klass.getResource(fileName);
        InputStream fis = null;
        if (url == null) {
            return null;
        }
        try {
            fis = url.openStream();
        } catch (IOException e) {
        }
        return fis;
    }
    
    /**
     * Copies 1024-byte chunks until read returns -1. Only the output file is closed here. If the
     * file cannot be opened, the method logs the error and returns without reading the input.
     */
    public static void dumpInputStream(final InputStream inputStream, final String filePath) {        
        OutputStream outputStream = null;
        int read = 0;
        byte[] bytes = new byte[1024];
        try {
            outputStream = new FileOutputStream(new File(filePath));
        } catch (FileNotFoundException e) {
            log.error("File not found: " + filePath);
            return;
        }        
        try {
            while ((read = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, read);
            }
        } catch (IOException e) {
            log.error("Error while writing to file");
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                log.error("Error while writing to file");
            }
        }
    }
    
    /**
     * readLine drops line terminators and the lines are joined with nothing in between, so "a\nb"
     * becomes "ab". Bytes are decoded with the platform default charset.
     */
    private static String readFile(final URL url) throws IOException {
        StringBuilder bodyStringBuilder = new StringBuilder();
        InputStream is = url.openStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line;
        while ((line = reader.readLine()) != null) {
            bodyStringBuilder.append(line);
        }
        reader.close();
        return bodyStringBuilder.toString();        
    }
}
