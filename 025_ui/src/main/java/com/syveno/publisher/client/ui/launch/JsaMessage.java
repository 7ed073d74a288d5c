/*
 * Serializable message passed from one running instance of the application to another through a
 * local socket. The command string names the action and is matched exactly by JsaMessageProcessor
 * against the two constants, while the optional data carries a payload such as the command-line
 * arguments of TRANSFER_PARAMS. The two factories build the two shapes, and equality covers both
 * fields.
 */
package com.syveno.publisher.client.ui.launch;

import java.io.Serializable;

/**
 * Describe all the messages exchanged from two different instances of the Job Submitter.
 *
 * This message contains a command, a string object, and associated commande data, an object.
 *
 */
public class JsaMessage implements Serializable {
    /**
     * The command to invoke the Show Main Frame command.
     */
    public static final String SHOW_MAIN_FRAME = "Show main frame";
    /**
     * The command to invoke the transfer parameter command.
     */
    public static final String TRANSFER_PARAMS = "Transfer parameters";

    /**
     * The command string.
     */
    private String command;
    /**
     * The optional command data.
     */
    private Object commandData;

    /**
     * Creates a message corresponding to the SHOW_MAIN_FRAME command.
     *
     * @return The message corresponding to this command.
     */
    public static final JsaMessage showMainFrame() {
        // A show-main-frame message carries no data.
        return new JsaMessage(SHOW_MAIN_FRAME);
    }

    /**
     * Creates a message with the given command and command data.
     *
     * @param command
     *            The command corresponding to the message the user want to send.
     * @param commandData
     *            The data send with the current message.
     * @return The message corresponding to this command.
     */
    public static final JsaMessage cliMessage(String command, Object commandData) {
        // Any command other than the two constants is logged as unknown by JsaMessageProcessor and
        // otherwise ignored.
        return new JsaMessage(command, commandData);
    }

    /**
     * Creates a new instance of Job Submitter message.
     *
     * @param command
     *            The command corresponding to the current message.
     */
    protected JsaMessage(String command) {
        this.command = command;
        // commandData is null for messages built with this constructor, which equals treats as
        // matching another null.
        this.commandData = null;
    }

    /**
     * Creates a new instance of Job Submitter message.
     *
     * @param command
     *            The command corresponding to the current message.
     * @param commandData
     *            The data corresponding to the current message.
     */
    protected JsaMessage(String command, Object commandData) {
        this.command = command;
        // The data is stored as given; it must be Serializable for ObjectOutputStream to write the
        // message, or the write fails.
        this.commandData = commandData;
    }

    /**
     * Returns the command included in this JSA message.
     *
     * @return The command string.
     */
    public String getCommand() {
        return this.command;
    }

    /**
     * Returns the command data included in this JSA message.
     *
     * @return The command data object.
     */
    public Object getCommandData() {
        return this.commandData;
    }

    /**
     * Compares the current <code>JsaMessage</code> with the given object for equality. This implementation tests the command string and command data for
     * equality.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equals;

        // Two messages are equal when their commands are equal and either both data objects are
        // null or the other message's data equals this one's.
        if (obj == this) {
            // Identical objecs
            equals = true;

        } else if (obj instanceof JsaMessage) {
            // Similar objects
            JsaMessage message = (JsaMessage) obj;

            // Compare the command string and command data
            equals = message.command.equals(this.command) && (message.commandData == null ? this.commandData == null : message.commandData.equals(this.commandData));

        } else {
            // Dissimilar objects
            equals = false;
        }

        return equals;
    }

    /**
     * Returns a hash code value for the current <code>JsaMessage</code>. This implementation bases the implementation only on the command string in order to
     * guarantee coherence with the {@link #equals( Object)} method.
     */
    @Override
    public int hashCode() {
        // Equal messages always share the command string, so hashing it alone keeps the
        // equals/hashCode contract; messages that differ only in data get the same hash.
        return this.command.hashCode();
    }
}
