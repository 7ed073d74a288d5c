/*
 * Client that drives an external poker service over HTTP on localhost. Each public method builds a
 * URL from SERVER_URL, an endpoint name and UTF-8 encoded query parameters, sends it as GET or
 * POST through sendRequest, and reads its result from the HttpResponse. Status 400 bodies are
 * turned back into thrown Java exceptions by handlePokerException, and other non-200 codes or
 * connection errors raise InternalPokerException. init is the only call that retries, bounded by a
 * 30-second timer and by the service still running. restartService restarts the process and
 * reinitializes the imaging library.
 */
package com.syveno.lombok.business.interpreter;

import com.syveno.generic.library.api.LibraryProvider;
import com.syveno.generic.library.api.LibraryProviderException;
import com.syveno.generic.poker.jni.InternalPokerException;
import com.syveno.util.http.HttpResponse;
import com.syveno.util.service.ExternalService;
import com.syveno.util.service.PokerService;
import com.syveno.util.service.ServiceManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

public class PokerRESTClient extends RESTClient {
    /**
     * Query parameter keys sent to the service; addQueryParameter pairs each with a URL-encoded
     * value.
     */
    private static final String THUMBNAIL_SIZE = "thumbnailSize";
    private static final String THUMBNAIL_QUALITY = "thumbnailQuality";
    private static final String OUTPUT_FILENAME = "outputFilename";
    private static final String GAMMA_CORRECTION = "gammaCorrection";
    private static final String COLOR = "color";
    private static final String EXCEPTION_TYPE = "exceptionType";
    private static final String MESSAGE = "message";
    private static final String XRESOLUTION = "xresolution";
    private static final String YRESOLUTION = "yresolution";
    private static final String PAGE3D_MODEL = "page3DModel";
    private static final String HEIGHT = "height";
    private static final String WIDTH = "width";
    private static final String NB_OF_COPIES = "nbOfCopies";
    private static final String COLOR_MODE = "colorMode";
    private static final String PAGE_NUMBER = "pageNumber";
    private static final String DEFAULT_PAGE_LENGTH = "defaultPageLength";
    private static final String DEFAULT_PAGE_WIDTH = "defaultPageWidth";
    private static final String Y_RESOLUTION_IN_DPI = "yResolutionInDpi";
    private static final String X_RESOLUTION_IN_DPI = "xResolutionInDpi";
    private static final String INPUT_FILENAME = "inputFilename";
    private static final String MEMORY_SIZE = "memorySize";
    private static final String FILENAME = "filename";
    private static final String PARAMETER_KEY = "key";
    private static final String PARAMETER_VALUE = "value";
    private static final String PARAMETER_NAME = "name";
    /**
     * Endpoint path segments appended to SERVER_URL, so for example the init call targets
     * SERVER_URL followed by init and then the query string.
     */
    private static final String GET_PROGRESS_STATUS_MAPPING = "getProgressStatus";
    private static final String SET_ABORT_FLAG_MAPPING = "setAbortFlag";
    private static final String NOTIFY_INPUT_FILE_COMPLETE_MAPPING = "notifyInputFileComplete";
    private static final String SET_STRING_PARAMETER_MAPPING = "setStringParameter";
    private static final String SET_BOOLEAN_PARAMETER_MAPPING = "setBooleanParameter";
    private static final String SET_LONG_PARAMETER_MAPPING = "setLongParameter";
    private static final String SET_INT_PARAMETER_MAPPING = "setIntParameter";
    private static final String LOAD_PEN_PATTERN_FILENAME_MAPPING = "loadPenPatternFilename";
    private static final String RASTERIZE_FOR_THUMBNAIL_MAPPING = "rasterizeForThumbnail";
    private static final String INTERPRET_FOR_THUMBNAIL_MAPPING = "interpretForThumbnail";
    private static final String GET_PAGE_INFORMATION_MAPPING = "getPageInformation";
    private static final String IS_COMPLETETLY_ANALYZED_MAPPING = "isCompletetlyAnalyzed";
    private static final String ANALYZE_UNTIL_PAGE_MAPPING = "analyzeUntilPage";
    private static final String RECOGNIZE_FORMAT_MAPPING = "recognizeFormat";
    private static final String CLOSE_ANALYZE_SESSION_MAPPING = "closeAnalyzeSession";
    private static final String OPEN_ANALYZE_SESSION_MAPPING = "openAnalyzeSession";
    private static final String IS_SESSION_OPENED_MAPPING = "isSessionOpened";
    private static final String INIT_MAPPING = "init";
    private static final String CLOSE_SESSION_MAPPING = "closeSession";
    private static final String OPEN_SESSION_MAPPING = "openSession";
    private static final String INIT_ANALYZER_MAPPING = "initAnalyzer";
    private static final String DESTROY_MAPPING = "destroy";

    private static final String WORKING_DIRECTORY_PATHNAME = "workingDirectoryPathname";
    private static final String WORKING_DIRECTORY_SIZE_STR = "workingDirectorySize";
    private static final String ACTIVATED_INTERPRETERS_STR = "activatedInterpreters";
    private static final String PRODUCT_NAME = "productName";
    private static final String SHARED_DIRECTORY_PATHNAME = "sharedDirectoryPathname";
    /**
     * QUERY_START opens the query string after an endpoint and QUERY_SEPARATOR goes between
     * key=value pairs; callers append the separator after every parameter except the last.
     */
    private static final String QUERY_START = "?";
    private static final String QUERY_SEPARATOR = "&";

    /**
     * Milliseconds, as passed to Timer.schedule, so init keeps retrying for up to 30 seconds.
     */
    private static final int INIT_REQUEST_TIMEOUT = 30000;
    /**
     * Written by the init timer's background thread and read by the retry loop on the calling
     * thread.
     */
    private static boolean timerElapsed = false;

    /**
     * Looks up the service registered under the PokerService class name, which fixes the port used
     * in SERVER_URL.
     */
    public PokerRESTClient() {
        super(PokerService.class.getCanonicalName());
    }

    /**
     * Appends key=encodedValue to url, encoding with UTF-8 so spaces become + and reserved
     * characters become percent escapes; for example key inputFilename and value a b.pdf yield
     * inputFilename=a+b.pdf. The caller supplies the leading ? or & itself. If encoding fails, the
     * warning is logged and an empty string is returned in place of the whole url.
     */
    private String addQueryParameter(String url, String queryKey, String queryValue) {
        String newURL = "";

        try {
            newURL = url + queryKey + "=" + URLEncoder.encode(queryValue, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            log.warning("Error while encoding query parameter. Url " + url + "\n error message: " + e.getLocalizedMessage());
        }
        return newURL;
    }

    /**
     * Asks the service whether it needs a restart and, if so, restarts it and reinitializes the
     * imaging library through restartService.
     */
    public void checkServiceStatus() {
        if (service.shouldRestart()) {
            restartService();
        }
    }

    /**
     * Opens a connection to addr with the given method and accepts only 200 and 400. A 400 body
     * goes to handlePokerException, which may throw; if it does not, the 400 response is returned
     * like a success. Any other code throws InternalPokerException. Null comes back only for an
     * init request whose connection failed with an IOException; every other request either returns
     * a response or throws.
     */
    private HttpResponse sendRequest(String addr, String requestType) throws IllegalArgumentException, InternalPokerException {

        log.info("Sending request " + addr);
        HttpURLConnection connection = null;
        HttpResponse response = null;
        try {
            URL url = new URL(addr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(requestType);

            // getResponseCode sends the request and waits for the reply, so connection failures
            // surface here as IOException.
            int responseCode = connection.getResponseCode();

            if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_BAD_REQUEST) {
                log.warning("Error code returned by poker service " + responseCode);
                throw new InternalPokerException("Connection to the server failed, restarting poker process");
            } else {
                // The response is built before the 400 check so the error body can be read for the
                // exception type and message.
                response = new HttpResponse(connection);
                if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    handlePokerException(response);
                }
            }
        } catch (IOException e) {
            log.warning("Error while sending request " + e.getMessage());
            // Connection errors during init return null so that init can retry
            if (!addr.contains("init" + QUERY_START)) {
                throw new InternalPokerException("Connection to poker service failed, restarting service");
            }
        }
        return response;
    }

    /**
     * Restarts the external process through ServiceManager, then calls initInstance on the
     * ImagingServices library instance; a LibraryProviderException while getting that instance is
     * logged and not rethrown.
     */
    public void restartService(){
        ServiceManager.getInstance().restartService(PokerService.class.getCanonicalName());
        try {
            ImagingServices imagingServices = (ImagingServices) LibraryProvider.getProvider().getLibraryInstance(ImagingLibrary.class);
            imagingServices.initInstance();
        } catch (LibraryProviderException e) {
            log.warning("Error while restarting ImagingLibrary" + e.getMessage());
        }
    }

    /**
     * Reads the message and exceptionType fields of a 400 body and rethrows the matching Java
     * exception with the server's message. Only the InternalPokerException and
     * IllegalArgumentException names are recognized; for any other name nothing is thrown and
     * sendRequest returns the response.
     */
    private void handlePokerException(HttpResponse response) throws InternalPokerException, IllegalArgumentException {
        String message = response.getString(MESSAGE);
        String exceptionType = response.getString(EXCEPTION_TYPE);

        if (exceptionType.equals(InternalPokerException.class.getCanonicalName())) {
            throw new InternalPokerException(message);
        } else if (exceptionType.equals(IllegalArgumentException.class.getCanonicalName())) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Sends all six parameters in one POST, for example
     * memorySize=512&workingDirectoryPathname=...&sharedDirectoryPathname=.... It returns normally
     * once any response arrives and throws InternalPokerException if none arrived before the retry
     * loop stopped.
     */
    public void init(long memorySize, String workingDirectoryPathname, long workingDirectorySize, int activatedInterpreters, String productName, String sharedDirectoryPathname) throws IllegalArgumentException, InternalPokerException {
        String addr = SERVER_URL + INIT_MAPPING + QUERY_START;

        addr = addQueryParameter(addr, MEMORY_SIZE, String.valueOf(memorySize)) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, WORKING_DIRECTORY_PATHNAME, workingDirectoryPathname) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, WORKING_DIRECTORY_SIZE_STR, String.valueOf(workingDirectorySize)) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, ACTIVATED_INTERPRETERS_STR, String.valueOf(activatedInterpreters)) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, PRODUCT_NAME, productName) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, SHARED_DIRECTORY_PATHNAME, sharedDirectoryPathname);

        // Timer runs the task on its own thread after INIT_REQUEST_TIMEOUT milliseconds; the
        // cancel call below stops it if init finishes first.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timerElapsed = true;
            }
        }, INIT_REQUEST_TIMEOUT);
        // Retry until the service answers, stops running or the timeout elapses
        HttpResponse response = sendRequest(addr, "POST");
        // Retries start immediately with no pause between attempts; the loop also ends as soon as
        // the service status is no longer RUNNING.
        while (response == null && service.getStatus() == ExternalService.Status.RUNNING && !timerElapsed) {
            response = sendRequest(addr, "POST");
        }
        // Cancelling the timer and clearing the flag, whether init succeeded or not, lets the next
        // init start with a full timeout window. This matters because timerElapsed is static and
        // shared by all instances.
        timer.cancel();
        timerElapsed = false;
        if (response != null) {
            return;
        } else {
            throw new InternalPokerException("Failed to initialize poker service");
        }
    }

    /**
     * Asks the service to shut down; InternalPokerException and IllegalArgumentException are
     * logged rather than rethrown.
     */
    public void destroy() {
        String addr = SERVER_URL + DESTROY_MAPPING;
        try {
            sendRequest(addr, "POST");
        } catch (IllegalArgumentException | InternalPokerException e) {
            log.warning("Error while closing poker " + e.getMessage());
        }
    }

    /**
     * Sends memorySize as the only query parameter; the response is ignored and errors arrive as
     * exceptions.
     */
    public void initAnalyzer(long memorySize) throws InternalPokerException, IllegalArgumentException {
        String addr = SERVER_URL + INIT_ANALYZER_MAPPING + QUERY_START;

        addr = addQueryParameter(addr, MEMORY_SIZE, String.valueOf(memorySize));

        sendRequest(addr, "POST");
    }

    /**
     * The input filename is URL-encoded, so a path with spaces or & still travels as one
     * parameter.
     */
    public void openSession(String inputFilename) throws InternalPokerException, IllegalArgumentException {
        String addr = SERVER_URL + OPEN_SESSION_MAPPING + QUERY_START;

        addr = addQueryParameter(addr, INPUT_FILENAME, inputFilename);
        sendRequest(addr, "POST");
    }

    /**
     * Returns true whenever the request completes; a failure surfaces as an exception instead of
     * false.
     */
    public boolean closeSession() throws InternalPokerException {
        String addr = SERVER_URL + CLOSE_SESSION_MAPPING;
        sendRequest(addr, "POST");
        return true;
    }

    /**
     * sendRequest does not return null here, since only init requests get null, so the body can be
     * read directly as a boolean.
     */
    public boolean isSessionOpened() throws InternalPokerException {
        String addr = SERVER_URL + IS_SESSION_OPENED_MAPPING;
        HttpResponse response = sendRequest(addr, "GET");
        return response.getBoolean();
    }

    public void openAnalyzeSession(int xResolutionInDpi, int yResolutionInDpi, long defaultPageWidth, long defaultPageLength) throws InternalPokerException, IllegalArgumentException {
        String addr = SERVER_URL + OPEN_ANALYZE_SESSION_MAPPING + QUERY_START;

        addr = addQueryParameter(addr, X_RESOLUTION_IN_DPI, String.valueOf(xResolutionInDpi)) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, Y_RESOLUTION_IN_DPI, String.valueOf(yResolutionInDpi)) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, DEFAULT_PAGE_WIDTH, String.valueOf(defaultPageWidth)) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, DEFAULT_PAGE_LENGTH, String.valueOf(defaultPageLength));
        sendRequest(addr, "POST");
    }

    public void closeAnalyzeSession() throws InternalPokerException {
        String addr = SERVER_URL + CLOSE_ANALYZE_SESSION_MAPPING;
        sendRequest(addr, "POST");
    }

    /**
     * Returns the integer body of the service's reply as is.
     */
    public int recognizeFormat() throws InternalPokerException {
        String addr = SERVER_URL + RECOGNIZE_FORMAT_MAPPING;
        HttpResponse response = sendRequest(addr, "GET");
        return response.getInt();
    }

    /**
     * The page number goes as a GET query parameter and the integer reply is returned unchanged.
     */
    public int analyzeUntilPage(int pageNumber) throws InternalPokerException, IllegalArgumentException {
        String addr = SERVER_URL + ANALYZE_UNTIL_PAGE_MAPPING + QUERY_START;
        addr = addQueryParameter(addr, PAGE_NUMBER, String.valueOf(pageNumber));
        HttpResponse response = sendRequest(addr, "GET");
        return response.getInt();
    }

    public boolean isCompletelyAnalyzed() throws InternalPokerException {
        String addr = SERVER_URL + IS_COMPLETETLY_ANALYZED_MAPPING;
        HttpResponse response = sendRequest(addr, "GET");
        return response.getBoolean();
    }

    /**
     * Copies each field of the reply into a new PageInformation. colorMode is read as an ordinal
     * into PageInformation.ColorMode.values(), so ordinal 1 maps to the second constant. The
     * resolutions arrive as floats and are rounded to the nearest int, for example 299.6 becomes
     * 300 and 299.4 becomes 299.
     */
    public PageInformation getPageInformation(int pageNumber) throws InternalPokerException, IllegalArgumentException {
        String addr = SERVER_URL + GET_PAGE_INFORMATION_MAPPING + QUERY_START;
        addr = addQueryParameter(addr, PAGE_NUMBER, String.valueOf(pageNumber));
        HttpResponse response = sendRequest(addr, "GET");

        PageInformation page = new PageInformation();
        page.setColorMode(response.getEnumOrdinalValue(COLOR_MODE, PageInformation.ColorMode.values()));
        page.setNbOfCopies(response.getInt(NB_OF_COPIES));
        page.setWidth(response.getInt(WIDTH));
        page.setHeight(response.getInt(HEIGHT));
        page.setPage3DModel(response.getBoolean(PAGE3D_MODEL));
        page.setYResolution(Math.round(response.getFloat(YRESOLUTION)));
        page.setXResolution(Math.round(response.getFloat(XRESOLUTION)));

        return page;
    }

    /**
     * color is sent as the text true or false, and the integer reply is returned unchanged.
     */
    public int interpretForThumbnail(boolean color, int gammaCorrection) throws InternalPokerException, IllegalArgumentException {
        String addr = SERVER_URL + INTERPRET_FOR_THUMBNAIL_MAPPING + QUERY_START;
        addr = addQueryParameter(addr, COLOR, String.valueOf(color)) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, GAMMA_CORRECTION, String.valueOf(gammaCorrection));
        HttpResponse response = sendRequest(addr, "GET");
        return response.getInt();
    }

    /**
     * Sends four parameters in one POST; the output filename is encoded like any other value.
     */
    public void rasterizeForThumbnail(int pageNumber, String outputFilename, int thumbnailQuality, int thumbnailSize) throws InternalPokerException, IllegalArgumentException {
        String addr = SERVER_URL + RASTERIZE_FOR_THUMBNAIL_MAPPING + QUERY_START;
        addr = addQueryParameter(addr, PAGE_NUMBER, String.valueOf(pageNumber)) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, OUTPUT_FILENAME, outputFilename) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, THUMBNAIL_QUALITY, String.valueOf(thumbnailQuality)) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, THUMBNAIL_SIZE, String.valueOf(thumbnailSize));
        sendRequest(addr, "POST");
    }

    public void loadPenPatternFilename(String filename) throws InternalPokerException, IllegalArgumentException {
        String addr = SERVER_URL + LOAD_PEN_PATTERN_FILENAME_MAPPING + QUERY_START;
        addr = addQueryParameter(addr, FILENAME, filename);
        sendRequest(addr, "POST");
    }

    /**
     * This overload sends the parameter name under the query key key, while the long, boolean and
     * String overloads send it under name.
     */
    public void setParameter(String key, int value) throws InternalPokerException, IllegalArgumentException {
        String addr = SERVER_URL + SET_INT_PARAMETER_MAPPING + QUERY_START;
        addr = addQueryParameter(addr, PARAMETER_KEY, key) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, PARAMETER_VALUE, String.valueOf(value));
        sendRequest(addr, "POST");
    }

    public void setParameter(String name, long value) throws InternalPokerException, IllegalArgumentException {
        String addr = SERVER_URL + SET_LONG_PARAMETER_MAPPING + QUERY_START;
        addr = addQueryParameter(addr, PARAMETER_NAME, name) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, PARAMETER_VALUE, String.valueOf(value));
        sendRequest(addr, "POST");
    }

    public void setParameter(String name, boolean value) throws InternalPokerException, IllegalArgumentException {
        String addr = SERVER_URL + SET_BOOLEAN_PARAMETER_MAPPING + QUERY_START;
        addr = addQueryParameter(addr, PARAMETER_NAME, name) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, PARAMETER_VALUE, String.valueOf(value));
        sendRequest(addr, "POST");
    }

    /**
     * Both name and value are URL-encoded, so a value containing & or = stays one parameter.
     */
    public void setParameter(String name, String value) throws InternalPokerException, IllegalArgumentException {
        String addr = SERVER_URL + SET_STRING_PARAMETER_MAPPING + QUERY_START;
        addr = addQueryParameter(addr, PARAMETER_NAME, name) + QUERY_SEPARATOR;
        addr = addQueryParameter(addr, PARAMETER_VALUE, value);
        sendRequest(addr, "POST");
    }

    public void notifyInputFileComplete() throws InternalPokerException {
        String addr = SERVER_URL + NOTIFY_INPUT_FILE_COMPLETE_MAPPING;
        sendRequest(addr, "POST");
    }

    public void setAbortFlag() throws InternalPokerException {
        String addr = SERVER_URL + SET_ABORT_FLAG_MAPPING;
        sendRequest(addr, "POST");
    }

    /**
     * Errors from sendRequest are logged and reported as 0, so a caller polling progress is not
     * interrupted by a failed request.
     */
    public int getProgressStatus() {
        String addr = SERVER_URL + GET_PROGRESS_STATUS_MAPPING;
        HttpResponse response = null;
        try {
            response = sendRequest(addr, "GET");
        } catch (IllegalArgumentException | InternalPokerException e) {
            log.warning("Erroring while getting progress status " + e.getMessage());
        }
        // response stays null here only when sendRequest threw and the exception was caught above.
        if (response == null) {
            return 0;
        }
        return response.getInt();
    }
}
