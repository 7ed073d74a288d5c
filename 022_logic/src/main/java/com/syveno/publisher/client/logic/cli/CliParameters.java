/*
 * Holds the parsed command line as a map from option token to value and exposes typed getters over
 * it. File arguments repeated under LIST_OF_FILES are joined with ';', and every other option
 * keeps its latest value. Each getter returns "" when its option is absent, so callers test length
 * rather than null.
 */
package com.syveno.publisher.client.logic.cli;

import java.util.HashMap;

public class CliParameters {

    /**
     * Keys are option tokens with the separator, such as "/queue", or the bare LIST_OF_FILES key.
     */
    private HashMap<String, String> parameters;

    public CliParameters() {
        parameters = new HashMap<String, String>();
    }

    /**
     * Only file arguments accumulate: adding "a.pdf" then "b.pdf" stores "a.pdf;b.pdf". A repeated
     * "/queue" replaces the earlier value.
     */
    public void addParameter(String option, String parameter) {
        if (option.equals(CliOptions.LIST_OF_FILES)
                && parameters.containsKey(CliOptions.LIST_OF_FILES)) {
            StringBuilder builder = new StringBuilder(parameters.get(option));
            builder.append(";");
            builder.append(parameter);
            parameters.put(option, builder.toString());
        }
        else {
            parameters.put(option, parameter);
        }
    }

    /**
     * Empties the map, so afterwards every getter returns "" and isHelpCommand is false.
     */
    public void clearParameters() {
        parameters.clear();
    }

    /**
     * True whenever the help key is present, whatever its value; the parser also stores it for
     * command lines it rejects.
     */
    public boolean isHelpCommand() {
        return (parameters.containsKey(CliOptions.OPTION_SEPARATOR + CliOptions.HELP_OPTION));
    }

    /**
     * Returns the stored value, or "" when absent; a null value stored explicitly would come back
     * as null.
     */
    public String getOpenJobValue() {
        String result = "";
        String option = CliOptions.OPTION_SEPARATOR + CliOptions.OPEN_JOB_OPTION;

        if (parameters.containsKey(option)) {
            result = parameters.get(option);
        }
        return result;
    }

    public String getTemplate() {
        String result = "";
        String option = CliOptions.OPTION_SEPARATOR + CliOptions.TEMPLATE_OPTION;

        if (parameters.containsKey(option)) {
            result = parameters.get(option);
        }
        return result;
    }

    /**
     * Returns the option token "/queue_bw" itself, not its stored value, so a non-empty result
     * simply means the flag was given.
     */
    public String getQueueBW() {
        String result = "";
        String option = CliOptions.OPTION_SEPARATOR + CliOptions.QUEUE_BW_OPTION;

        if (parameters.containsKey(option)) {
            result = option;
        }
        return result;
    }

    /**
     * Like getQueueBW: returns "/queue_auto" when the flag is present, otherwise "".
     */
    public String getQueueAuto() {
        String result = "";
        String option = CliOptions.OPTION_SEPARATOR + CliOptions.QUEUE_AUTO_OPTION;

        if (parameters.containsKey(option)) {
            result = option;
        }
        return result;
    }

    /**
     * Returns the queue value given after /queue, which may be a friendly name or an id.
     */
    public String getQueue() {
        String result = "";
        String option = CliOptions.OPTION_SEPARATOR + CliOptions.QUEUE_OPTION;

        if (parameters.containsKey(option)) {
            result = parameters.get(option);
        }
        return result;
    }

    public String getList() {
        String result = "";
        String option = CliOptions.OPTION_SEPARATOR + CliOptions.LIST_OPTION;

        if (parameters.containsKey(option)) {
            result = parameters.get(option);
        }
        return result;
    }

    /**
     * Returns the ';'-joined file arguments, e.g. "a.pdf;b.pdf", which callers split on ';'.
     */
    public String getListOfFiles() {
        String result = "";
        String option = CliOptions.LIST_OF_FILES;

        if (parameters.containsKey(option)) {
            result = parameters.get(option);
        }
        return result;
    }

    public String getJobName() {
        String result = "";
        String option = CliOptions.OPTION_SEPARATOR + CliOptions.NAME_OPTION;

        if (parameters.containsKey(option)) {
            result = parameters.get(option);
        }
        return result;
    }

    public String getEncoding() {
        String result = "";
        String option = CliOptions.OPTION_SEPARATOR + CliOptions.ENCODING_OPTION;

        if (parameters.containsKey(option)) {
            result = parameters.get(option);
        }
        return result;
    }
}
