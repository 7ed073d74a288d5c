package com.syveno.publisher.client.logic.cli;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandLineParser {

    /**
     * A command line the pattern rejects comes back as a help request, so it yields Help rather
     * than Error.
     */
    public CliParsingResult check(String[] args) {
        CliParsingResult parsingResult;

        CliParameters cliParameters = parse(args);

        if (cliParameters == null) {
            parsingResult = CliParsingResult.Error;
        }
        else if (cliParameters.isHelpCommand()) {
            parsingResult = CliParsingResult.Help;
        }
        else {
            parsingResult = CliParsingResult.Ok;
        }

        return parsingResult;
    }

    public CliParameters parse(String[] args) {
        CliParameters cliParameters = new CliParameters();
        ArrayList<String> possibleOptions = new ArrayList<String>(CliOptions.getOptions());
        ArrayList<String> singleOptions = new ArrayList<String>(CliOptions.getSingleOptions());

        StringBuffer sb = new StringBuffer();
        String tmp = null;
        String cmdLine = null;
        String regex = null;

        // Arguments that are not options are quoted so the pattern can tell values from options:
        // [/name, Job 1] becomes /name "Job 1", and [/tmp/a.pdf] becomes "/tmp/a.pdf".
        for (int i = 0; i < args.length; ++i) {
            tmp = args[i];
            if (!possibleOptions.contains(tmp)) {
                sb.append("\"" + tmp + "\"");
            }
            else {
                sb.append(tmp);
            }
            sb.append(' ');
        }
        cmdLine = sb.toString();
        cmdLine = cmdLine.trim();

        // The accepted order is an optional /template, one queue option and /name, followed by
        // quoted file names, one ';'-joined name, or /list with optional /encoding. Alternatively
        // /load_job or /? stands alone. Values may not contain '"'; only documents, /list and
        // /load_job paths may contain '/'.
        regex = "((/template \"[^\"/]+\")?[\\s]*((/queue_auto)|(/queue_bw)|(/queue \"[^\"/]+\"))?[\\s]*(/name \"[^\"/]+\")?[\\s]*)?[\\s]*(((\"[^\"]+\"[\\s+])*(\"[^\"]+\"))|(\"(([^\"]+);)*([^\"]+)\")|((/encoding \"[^\"/]+\")?[\\s]*(/list \"([^\"]+)\")))|(/load_job \"([^\"]+)\")|(/\\?)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(cmdLine);

        if (matcher.find()) {
            String command = matcher.group();
            // The match must cover the whole line; anything left over turns the call into a help
            // request.
            if (command.length() != cmdLine.length()) {
                String help = CliOptions.OPTION_SEPARATOR + CliOptions.HELP_OPTION;
                cliParameters.addParameter(help, help);
            }
            else {
                String parameter = null;
                // Values are read from the raw arguments, so they keep their spaces but not the
                // added quotes.
                for (int i = 0; i < args.length; ++i) {
                    parameter = args[i];
                    if (possibleOptions.contains(parameter)) {
                        if (singleOptions.contains(parameter)) {
                            cliParameters.addParameter(parameter, "");
                        }
                        else {
                            cliParameters.addParameter(parameter, args[i+1]);
                            ++i;
                        }
                    }
                    else {
                        cliParameters.addParameter(CliOptions.LIST_OF_FILES, parameter);
                    }
                }
            }
        }
        else {
            String help = CliOptions.OPTION_SEPARATOR + CliOptions.HELP_OPTION;
            cliParameters.addParameter(help, help);
        }
        return cliParameters;
    }
}
