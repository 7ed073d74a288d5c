/*
 * Wraps a set of remote PDF operations (split and load, autocrop, PNG to PDF, custom crop, revert
 * crop, page count, protection check, context cleanup) as static methods. Each method sends one
 * HTTP request to the host and port that DatalogicsUtils provides. Every method calls
 * DatalogicsUtils.checkServiceStatus, builds an HttpRequest from an operation name and query
 * parameters, sends it through HttpUtils and reads the body only when the status is 200. Any other
 * status, or an IOException, ends in a default return value (null, -1 or false), and only the
 * IOException is logged, so callers must test for those values. initSplitAndLoad, splitAndLoadPage
 * and cleanupDatalogicsContext all send the caller's uuid, and the class keeps no state between
 * calls.
 */
package com.syveno.publisher.client.data.composition;

import com.syveno.apdfl.DatalogicsUtils;
import com.syveno.util.Log;
import com.syveno.util.http.HttpRequest;
import com.syveno.util.http.HttpResponse;
import com.syveno.util.http.HttpUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.logging.Logger;

/**
 * Holds no instance state: apart from the logger, every field is a string constant.
 */
public class PDFFileHandlerRESTClient {
    
    private static final Logger log = Log.Trace;

    /**
     * Operation names, passed as the third HttpRequest constructor argument to pick the remote
     * action.
     */
    private static final String INIT_SPLIT_AND_LOAD = "initSplitAndLoad";
    private static final String SPLIT_AND_LOAD_PAGE = "splitAndLoadPage";
    private static final String CLEANUP_CONTEXT = "cleanupContext";
    private static final String AUTOCROP = "autocrop";
    private static final String PNG_TO_PDF = "pngtopdf";
    private static final String CUSTOM_CROP = "customCrop";
    private static final String REVERT_CROP = "revertCrop";
    private static final String GET_NUMBER_OF_PAGES = "getNumberOfPages";
    private static final String IS_PROTECTED = "isProtected";
    /**
     * Query parameter keys. Each value is added under one of these through addQueryParams, so
     * changing a string changes what the remote side receives.
     */
    private static final String DOCUMENT_PATH = "documentPath";
    private static final String MAX_PRINTABLE_WIDHT = "maxPrintableWidth";
    private static final String IS_FORCE_MULTIPAGEONEFILE = "forceMultipagePdfToOneFile";
    private static final String IS_IPF = "isIPF";
    private static final String UUID = "uuid";
    private static final String PAGE_SUFFIX = "pageSuffix";
    private static final String SUBDIR_PATH = "subDirPath";
    private static final String INDEX = "index";
    private static final String OUTFILE = "outfile";
    private static final String URY = "ury";
    private static final String URX = "urx";
    private static final String LLY = "lly";
    private static final String LLX = "llx";
    private static final String IS_CROPPED = "isCropped";
    private static final String MOVED_LEFT = "movedLeft";
    private static final String MOVED_UP = "movedUp";
    private static final String MOVED_RIGHT = "movedRight";
    private static final String MOVED_DOWN = "movedDown";
    private static final String PATH = "path";
    private static final String HAS_CROPBOX = "hasCropBox";
    private static final String SHOULD_CROP = "shouldCrop";
    
    /**
     * Sends the document path, the maximum printable width, both flags and the uuid, and decodes a
     * 200 body into a SplitResult. It returns null on any other status or on an IOException, and
     * it sets no request method, unlike splitAndLoadPage.
     */
    public static SplitResult initSplitAndLoad(String documentPath, double maxPrintableWith, boolean forceMultipagePdfToOneFile, boolean isIPF, String uuid) {
        // Runs outside the try block, so only IOExceptions raised while building, sending or
        // reading the request are caught and logged.
        DatalogicsUtils.checkServiceStatus();
        HttpResponse httpResponse = null;
        SplitResult splitResultOut = null;
        try {
            HttpRequest httpRequest = new HttpRequest(DatalogicsUtils.URL, DatalogicsUtils.getPort(), INIT_SPLIT_AND_LOAD);
            httpRequest.addQueryParams(DOCUMENT_PATH, documentPath);
            httpRequest.addQueryParams(MAX_PRINTABLE_WIDHT, maxPrintableWith);
            httpRequest.addQueryParams(IS_FORCE_MULTIPAGEONEFILE, forceMultipagePdfToOneFile);
            httpRequest.addQueryParams(IS_IPF, isIPF);
            httpRequest.addQueryParams(UUID, uuid);
            httpResponse = HttpUtils.sendRequest(httpRequest);
            // Only 200 counts as success: any other status, including other 2xx codes, leaves the
            // result null and logs nothing.
            if (httpResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                splitResultOut = (SplitResult) httpResponse.readValue(SplitResult.class);
            }
        } catch (IOException exception) {
            // Logs only the exception message, with no stack trace, and then falls through to
            // return null.
            log.warning("Error occurred in initSplitAndLoad for file " + documentPath + ": " + exception.getMessage());
        }
        return splitResultOut;
    }
    
    /**
     * Requests one page of a split, sending i under the key index. The log message treats i as
     * zero-based, so i = 0 is reported as page 1. It returns null on a non-200 status or an
     * IOException.
     */
    public static SplitResult.Page splitAndLoadPage(String pageSuffix, String subDirPath, int i, int numberOfPages, String uuid, boolean shouldCrop) {
        DatalogicsUtils.checkServiceStatus();
        SplitResult.Page pageOut = null;
        HttpResponse httpResponse = null;
        try {

            HttpRequest httpRequest = new HttpRequest(DatalogicsUtils.URL, DatalogicsUtils.getPort(), SPLIT_AND_LOAD_PAGE);
            httpRequest.addQueryParams(PAGE_SUFFIX, pageSuffix);
            httpRequest.addQueryParams(SUBDIR_PATH, subDirPath);
            httpRequest.addQueryParams(INDEX, i);
            httpRequest.addQueryParams("numberOfPages", numberOfPages);
            httpRequest.addQueryParams(UUID, uuid);
            httpRequest.addQueryParams(SHOULD_CROP, shouldCrop);
            // GET is set explicitly here and in customCrop, isProtected and getNumberOfPages. The
            // other methods keep whatever method HttpRequest uses by default.
            httpRequest.setRequestMethod("GET");
            httpResponse = HttpUtils.sendRequest(httpRequest);
            if (httpResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                pageOut = (SplitResult.Page) httpResponse.readValue(SplitResult.Page.class);
            }
        } catch (IOException exception) {
            log.warning("Error occurred in splitAndLoadPage for the page " + (i + 1) + " : " + exception.getMessage());
        }
        return pageOut;
    }
    
    /**
     * Sends the source path and output file and returns the integer read from a 200 response. -1
     * stands for both a non-200 status and an IOException, so the caller cannot tell those two
     * apart, nor from a service that itself answers -1.
     */
    public static int autoCropPdf(String documentPath, String outfile) {
        DatalogicsUtils.checkServiceStatus();
        int autoCropOut = -1;
        HttpResponse httpResponse = null;
        try {

            HttpRequest httpRequest = new HttpRequest(DatalogicsUtils.URL, DatalogicsUtils.getPort(), AUTOCROP);
            httpRequest.addQueryParams(DOCUMENT_PATH, documentPath);
            httpRequest.addQueryParams(OUTFILE, outfile);
            httpResponse = HttpUtils.sendRequest(httpRequest);
            if (httpResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                autoCropOut = httpResponse.getInt();
            }
        } catch (IOException exception) {
            log.warning("Error occurred in autoCropPDF for " + documentPath + ": " + exception.getMessage());
        }
        return autoCropOut;
    }
    
    /**
     * Same shape as autoCropPdf but with the pngtopdf operation: it returns the integer from a 200
     * response, or -1 otherwise.
     */
    public static int convertPNGToPDF(String documentPath, String outfile) {
        DatalogicsUtils.checkServiceStatus();
        int convertPNGToPDFOut = -1;
        HttpResponse httpResponse = null;
        try {

            HttpRequest httpRequest = new HttpRequest(DatalogicsUtils.URL, DatalogicsUtils.getPort(), PNG_TO_PDF);
            httpRequest.addQueryParams(DOCUMENT_PATH, documentPath);
            httpRequest.addQueryParams(OUTFILE, outfile);
            httpResponse = HttpUtils.sendRequest(httpRequest);
            if (httpResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                convertPNGToPDFOut = httpResponse.getInt();
            }
        } catch (IOException exception) {
            log.warning("Error occurred in convertPNGToPDF for " + documentPath + ": " + exception.getMessage());
        }
        return convertPNGToPDFOut;
    }
    
    /**
     * Sends the four move offsets, the isCropped flag and the box values llx, lly, urx and ury as
     * separate query parameters, and decodes a 200 body into a CropResult. It returns null
     * otherwise.
     */
    public static PdfFileHandler.CropResult customCrop(String path, String outfile, double movedDown, double movedRight, double movedUp, double movedLeft, boolean isCropped, double llx, double lly, double urx, double ury) {
        DatalogicsUtils.checkServiceStatus();
        PdfFileHandler.CropResult cropResultOut = null;
        HttpResponse httpResponse = null;
        try {
            HttpRequest httpRequest = new HttpRequest(DatalogicsUtils.URL, DatalogicsUtils.getPort(), CUSTOM_CROP);
            httpRequest.addQueryParams(PATH, path);
            httpRequest.addQueryParams(OUTFILE, outfile);
            // The arguments run down, right, up, left, which differs from the box order. Swapping
            // two doubles at a call site still compiles and silently sends the wrong values under
            // these keys.
            httpRequest.addQueryParams(MOVED_DOWN, movedDown);
            httpRequest.addQueryParams(MOVED_RIGHT, movedRight);
            httpRequest.addQueryParams(MOVED_UP, movedUp);
            httpRequest.addQueryParams(MOVED_LEFT, movedLeft);
            httpRequest.addQueryParams(IS_CROPPED, isCropped);
            httpRequest.addQueryParams(LLX, llx);
            httpRequest.addQueryParams(LLY, lly);
            httpRequest.addQueryParams(URX, urx);
            httpRequest.addQueryParams(URY, ury);
            httpRequest.setRequestMethod("GET");
            httpResponse = HttpUtils.sendRequest(httpRequest);
            if (httpResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                cropResultOut = (PdfFileHandler.CropResult) httpResponse.readValue(PdfFileHandler.CropResult.class);
            }
        } catch (IOException exception) {
            log.warning("Erorr occurred in customCrop for " + path + ": " + exception.getMessage());
        }
        return cropResultOut;
    }
    
    /**
     * Sends the uuid and discards the response, so a non-200 status goes unnoticed. Only an
     * IOException is logged.
     */
    public static void cleanupDatalogicsContext(String uuid) {
        DatalogicsUtils.checkServiceStatus();
        try {
            HttpRequest httpRequest = new HttpRequest(DatalogicsUtils.URL, DatalogicsUtils.getPort(), CLEANUP_CONTEXT);
            httpRequest.addQueryParams(UUID, uuid);
            HttpUtils.sendRequest(httpRequest);
        } catch (IOException exception) {
            log.warning("Error occurred in cleanudDatalogicsContext: " + exception.getMessage());
        }
    }

    /**
     * Returns the boolean from a 200 response. false is also returned on a non-200 status or an
     * IOException, so a failed check reads the same as an unprotected document.
     */
    public static boolean isProtected(String documentPath) {
        DatalogicsUtils.checkServiceStatus();
        HttpResponse httpResponse = null;
        boolean isProtectedOut = false; 
        try {
            HttpRequest httpRequest = new HttpRequest(DatalogicsUtils.URL, DatalogicsUtils.getPort(), IS_PROTECTED);
            httpRequest.addQueryParams(DOCUMENT_PATH, documentPath);
            httpRequest.setRequestMethod("GET");
            httpResponse = HttpUtils.sendRequest(httpRequest);
            if (httpResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                isProtectedOut = httpResponse.getBoolean();
            }
        } catch (IOException exception) {
            log.warning("Error occurred in isProtected for file " + documentPath + ": " + exception.getMessage());
        }
        return isProtectedOut;
    }
    
    /**
     * Sends the input and output paths, the box values, isCropped and hasCropBox. It returns the
     * integer from a 200 response, or -1 on another status or an IOException.
     */
    public static int revertCrop(String documentPath, String outfile, double llx, double lly, double urx, double ury, boolean isCropped, boolean hasCropBox) {
        DatalogicsUtils.checkServiceStatus();
        HttpResponse httpResponse = null;
        int revertCropOut = -1;
         
        try {
            HttpRequest httpRequest = new HttpRequest(DatalogicsUtils.URL, DatalogicsUtils.getPort(), REVERT_CROP);
            httpRequest.addQueryParams(DOCUMENT_PATH, documentPath);
            httpRequest.addQueryParams(OUTFILE, outfile);
            httpRequest.addQueryParams(LLX, llx);
            httpRequest.addQueryParams(LLY, lly);
            httpRequest.addQueryParams(URX, urx);
            httpRequest.addQueryParams(URY, ury);
            httpRequest.addQueryParams(IS_CROPPED, isCropped);
            httpRequest.addQueryParams(HAS_CROPBOX, hasCropBox);
            httpResponse = HttpUtils.sendRequest(httpRequest);
            if (httpResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                revertCropOut = httpResponse.getInt();
            }
        } catch (IOException exception) {
            log.warning("Error occurred in reverseCrop for file " + documentPath + ": " + exception.getMessage());
        }
        return revertCropOut;
    }
    
    /**
     * Returns the page count from a 200 response, or -1 on another status or an IOException. Check
     * for a negative value before using it as a count, for example as numberOfPages for
     * splitAndLoadPage.
     */
    public static int getNumberOfPages(String documentPath) {
        DatalogicsUtils.checkServiceStatus();
        HttpResponse httpResponse = null;
        int numberOfPagesOut = -1;
        try {
            HttpRequest httpRequest = new HttpRequest(DatalogicsUtils.URL, DatalogicsUtils.getPort(), GET_NUMBER_OF_PAGES);
            httpRequest.addQueryParams(DOCUMENT_PATH, documentPath);
            httpRequest.setRequestMethod("GET");
            httpResponse = HttpUtils.sendRequest(httpRequest);
            if (httpResponse.getResponseCode() == HttpURLConnection.HTTP_OK) {
                numberOfPagesOut = httpResponse.getInt();
            }
        } catch (IOException exception) {
            log.warning("Error occurred in getNumberOfPages for file " + documentPath + ": " + exception.getMessage());
        }
        return numberOfPagesOut;
    }
}
