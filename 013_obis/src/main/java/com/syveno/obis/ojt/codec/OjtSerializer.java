package com.syveno.obis.ojt.codec;

import com.syveno.obis.ojt.settings.OjtSetting;

/**
 * A serializer for an OceJobTicket.
 */
public class OjtSerializer {

    /**
     * A continuation break is inserted once a segment reaches 254 characters. Inside a string the
     * added closing quote makes that segment 255 characters.
     */
    private static final int MAX_CHARS_LINE = 255;

    public String serialize(OceJobTicket ojt) {

            StringBuffer builder = new StringBuffer();

            // Collect the contents of the  OCE job ticket
            OjtBlockCollector collector = new OjtBlockCollector();
            // The collector holds each block once, keyed by name. Blocks not reachable from an
            // output block are not written.
            ojt.navigateFromInputToOutput(collector);

            // Output of the BeginTicket line
            OjtVersion ojtVersion = ojt.getOjtVersion();
            String ojtVersionNumber = ojtVersion.getVersionNumber();
            String hostName = ojt.getHostName ();

            OjtInputBlock[] inputBlocks = collector.getInputBlocks();
            OjtIntermediateBlock[] intermediateBlocks =
                    collector.getIntermediateBlocks();
            OjtOutputBlock[] outputBlocks = collector.getOutputBlocks();

            // Written in a fixed order: header, host name, job settings, input blocks,
            // intermediate blocks, output blocks, EndTicket. Intermediate blocks come in the order
            // their navigation finished, so an included intermediate block is written before the
            // block that includes it.
            builder.append("BeginTicket ");
            builder.append(ojtVersionNumber);
            builder.append("\n");
            // An empty host name leaves out the HostName line.
            if ( hostName.length () > 0) {
                builder.append("    HostName ");
                builder.append(hostName);
                builder.append("\n");
            }

            // Add job-level settings
            OjtSetting[] jobSettings = ojt.getSettings();
            serializeSettings(ojtVersion, jobSettings, builder);

            // Output of the (optional) InputBlock and related BeginInput lines
            for (int i = 0; i < inputBlocks.length; i++) {
                OjtInputBlock inputBlock = inputBlocks[i];
                serializeInputBlock(ojtVersion, inputBlock, builder);
            }

            // Output of the (optional) IntermediateBloc lines and related
            // And ( OR ) MergeBlock lines
            for (int i = 0; i < intermediateBlocks.length; i++) {
                OjtIntermediateBlock intermediateBlock = intermediateBlocks[i];
                serializeIntermediateBlock(ojtVersion, intermediateBlock, builder);
            }

            // Output of the at least one OutputBlock lines and related
            for (int i = 0; i < outputBlocks.length; i++) {
                OjtOutputBlock outputBlock = outputBlocks[i];
                serializeOutputBlock(ojtVersion, outputBlock, builder);
            }

            // The EndTicket line
            builder.append("EndTicket\n");
            return builder.toString();
        }

        private void serializeInputBlock(OjtVersion ojtVersion,
                OjtInputBlock inputBlock, StringBuffer builder) {
            String name = inputBlock.getName();
            OjtSetting[] settings = inputBlock.getSettings();

            builder.append("  BeginBlock ");
            builder.append(name);
            builder.append("\n");

            // And the settings
            serializeSettings(ojtVersion, settings, builder);

            // The EndBlock line
            builder.append("  EndBlock\n");
        }

        private void serializeIntermediateBlock(OjtVersion ojtVersion,
                OjtIntermediateBlock intermediateBlock, StringBuffer builder) {
            String name = intermediateBlock.getName();

            OjtInclude include = intermediateBlock.getInclude();
            OjtMerge merge = intermediateBlock.getMerge();
            OjtSetting[] settings = intermediateBlock.getSettings();

            // Intermediate blocks use the same BeginBlock/EndBlock lines as input blocks. Only
            // output blocks use BeginOutput.
            builder.append("  BeginBlock ");
            builder.append(name);
            builder.append("\n");

            // Add the include (mandatory)
            serializeInclude(include, builder);

            // Add the merge (optional)
            serializeMerge(merge, builder);

            // Add the settings (optional)
            serializeSettings(ojtVersion, settings, builder);

            // The EndBlock line
            builder.append("  EndBlock\n");
        }

        private void serializeOutputBlock(OjtVersion ojtVersion,
                OjtOutputBlock outputBlock, StringBuffer builder) {
            String name = outputBlock.getName();

            OjtInclude include = outputBlock.getInclude();
            OjtMerge merge = outputBlock.getMerge();
            OjtSetting[] settings = outputBlock.getSettings();

            builder.append("  BeginOutput ");
            builder.append(name);
            builder.append("\n");

            // Add the include (mandatory)
            serializeInclude(include, builder);

            // Add the merge (optional)
            serializeMerge(merge, builder);

            // Add the settings (optional)
            serializeSettings(ojtVersion, settings, builder);

            // The EndOutput line
            builder.append("  EndOutput\n");
        }

        private void serializeInclude(OjtInclude include, StringBuffer builder) {
            // Every name is followed by a space, so the line ends with a trailing space. An empty
            // include writes "IncludeBlock " with no names.
            String blockNames[] = include.getIncludedBlockNames();
            builder.append("    IncludeBlock ");
            for (int i = 0; i < blockNames.length; i++) {
                String blockName = blockNames[i];
                builder.append(blockName);
                builder.append(" ");
            }
            builder.append("\n");
        }

        /**
         * A merge is accepted but adds no lines.
         */
        private void serializeMerge(OjtMerge merge, StringBuffer builder) {
            // Merge elements are not serialized
        }

        private void serializeSettings(OjtVersion ojtVersion, OjtSetting[] settings, StringBuffer builder) {
            for (int i = 0; i < settings.length; i++) {
                OjtSetting setting = settings[i];
                String command = setting.getCommand();
                // The argument lines depend on the version, so the same setting can be written
                // differently for each OjtVersion.
                String[] arguments = setting.getArgumentLines(ojtVersion);

                StringBuilder lineBuilder = new StringBuilder();
                for (String argument : arguments) {
                    // Each argument line is a command line of its own. An argument that already
                    // ends with a newline, as account information does, needs none.
                    if (lineBuilder.length() > 0 && lineBuilder.charAt(lineBuilder.length() - 1) != '\n') {
                        lineBuilder.append("\n");
                    }
                    lineBuilder.append("    ");
                    lineBuilder.append(command);
                    lineBuilder.append(" ");
                    lineBuilder.append(argument);
                }
                // Only lines longer than 255 characters are split. A line of exactly 255
                // characters is left as it is.
                if (lineBuilder.length() > MAX_CHARS_LINE) {
                    // Split the too long line into continuation lines starting with '+',
                    // closing and reopening quoted strings where needed

                    boolean inString = false;

                    // Holds the index of the most recent whitespace seen outside quotes. It is
                    // used as the break point.
                    int whiteSpaceAtIndex = -1;
                    int length = 0;
                    // Index of the first character after the latest break or argument line start.
                    int segmentStart = 0;
                    for (int i2 = 0; i2 < lineBuilder.length();) {
                        char c = lineBuilder.charAt(i2);
                        whiteSpaceAtIndex = !inString && Character.isWhitespace(c) ? i2 : whiteSpaceAtIndex;
                        i2++;
                        length++;
                        if (c == '\n' && i2 > segmentStart) {
                            // A new argument line starts a new segment
                            length = 0;
                            segmentStart = i2;
                        }

                        if (c == '"') {
                            inString = !inString;
                        }
                        if (length > MAX_CHARS_LINE-2) {
                            if (inString) {
                                // Closes the quote, breaks the line, and reopens the quote after "
                                // + ". The loop then scans these inserted characters, and their
                                // two quotes return inString to true.
                                lineBuilder.insert(i2, "\"\n      + \"");
                                segmentStart = i2 + "\"\n      + \"".length();
                            } else {
                                if (whiteSpaceAtIndex > segmentStart) {
                                    // Backs up to the last whitespace so the break falls between
                                    // words. With no whitespace seen in this segment, the break
                                    // goes at the current character.
                                    i2 = whiteSpaceAtIndex;
                                }
                                lineBuilder.insert(i2, "\n      + ");
                                segmentStart = i2 + "\n      + ".length();
                            }
                            // Counting restarts here, and the inserted continuation text counts
                            // toward the new segment's length.
                            length = 0;
                        }
                    }

                }
                // Exactly one newline ends each setting, after any splitting.
                lineBuilder.append("\n");
                builder.append(lineBuilder);
            }
        }
    }
