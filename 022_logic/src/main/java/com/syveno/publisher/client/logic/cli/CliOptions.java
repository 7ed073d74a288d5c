/*
 * Defines the command-line option names and the lists a parser uses to recognise option tokens and
 * options that take no value.
 */
package com.syveno.publisher.client.logic.cli;

import java.util.ArrayList;
import java.util.Collection;

public class CliOptions {

    public final static String HELP_OPTION = "?";
    public final static String TEMPLATE_OPTION = "template";
    public final static String QUEUE_AUTO_OPTION = "queue_auto";
    public final static String QUEUE_BW_OPTION = "queue_bw";
    public final static String QUEUE_OPTION = "queue";
    public final static String NAME_OPTION = "name";
    public final static String OPEN_JOB_OPTION = "load_job";
    public final static String ENCODING_OPTION = "encoding";
    public final static String LIST_OPTION = "list";
    /**
     * Key under which bare file arguments are stored; it has no separator because it is never
     * typed as an option.
     */
    public final static String LIST_OF_FILES = "LIST_OF_FILES";
    /**
     * Prefixed to each name to form the token, e.g. "queue" becomes "/queue".
     */
    public final static char OPTION_SEPARATOR = '/';

    /**
     * Returns a new list on each call, holding every typed option with its separator plus the bare
     * LIST_OF_FILES key.
     */
    public static Collection<String> getOptions() {
        ArrayList<String> options = new ArrayList<String>();
        options.add(OPTION_SEPARATOR + HELP_OPTION); //help
        options.add(OPTION_SEPARATOR + TEMPLATE_OPTION);
        options.add(OPTION_SEPARATOR + QUEUE_AUTO_OPTION);
        options.add(OPTION_SEPARATOR + QUEUE_BW_OPTION);
        options.add(OPTION_SEPARATOR + QUEUE_OPTION);
        options.add(OPTION_SEPARATOR + NAME_OPTION);
        options.add(OPTION_SEPARATOR + ENCODING_OPTION); // encoding
        options.add(OPTION_SEPARATOR + LIST_OPTION);
        options.add(OPTION_SEPARATOR + OPEN_JOB_OPTION);
        options.add(LIST_OF_FILES);
        return options;
    }

    /**
     * Options in this list take no value, so a parser stores an empty value for them and does not
     * consume the next argument.
     */
    public static Collection<String> getSingleOptions() {
        ArrayList<String> singleOptions = new ArrayList<String>();
        singleOptions.add(OPTION_SEPARATOR + HELP_OPTION); //help
        singleOptions.add(OPTION_SEPARATOR + QUEUE_AUTO_OPTION);
        singleOptions.add(OPTION_SEPARATOR + QUEUE_BW_OPTION);
        return singleOptions;
    }
}
