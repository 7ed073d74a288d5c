/*
 * Bounded first-in first-out queue of JsaMessages, holding at most ten, shared between the thread
 * that receives messages and the one that consumes them. pushMessage and popMessage lock the list,
 * retry in waits of at most 100 ms until there is room or a message, or until their timeout runs
 * out, and call notifyAll after each success to wake the other side. A negative timeout waits
 * indefinitely, zero never waits, and a positive value is a limit in milliseconds.
 */
package com.syveno.publisher.client.ui.launch;

import java.util.LinkedList;

/**
 * Manages a bounded stack of JsaMessage instances.
 *
 */
class MessageStack {
    /**
     * The message stack.
     */
    private LinkedList<JsaMessage> stack;
    /**
     * The message count threshold.
     */
    private int maxMsgCount;

    /**
     * The delay used by the wait operation before rechecking the pushing or popping operation.
     */
    private static final int WAIT_DELAY = 100;
    /**
     * The default maximum stack size
     */
    private static final int MAX_MSG_COUNT = 10;

    /**
     * Creates e new instance of the Message Stack object.
     */
    public MessageStack() {
        this.stack = new LinkedList<JsaMessage>();
        // Capacity of 10; a push when ten messages are queued waits or fails, depending on the
        // timeout.
        this.maxMsgCount = MAX_MSG_COUNT;
    }

    /**
     * Pushes the given message into the stack. If the stack is full, wait for a message to be popped out. If a positive, non zero timeout value is given,
     * then wait for no more than this duration.
     *
     * @param message
     *            The message to push in the stack.
     * @param timeout
     *            The maximum waiting time if the stack is full. If this value is negative, then wait indefinitely. If this value is zero, do not wait.
     * @return True if the message has be pushed successfully and false if the stack is full and no room was made within the given time limit.
     * @exception InterruptedException
     *                Thrown if the waiting thread has been canceled.
     */
    public boolean pushMessage(JsaMessage message, long timeout) throws InterruptedException {
        // The start time is only needed for a positive timeout.
        long startTime = (timeout > 0 ? System.currentTimeMillis() : 0);
        boolean pushed;

        synchronized (this.stack) {
            // Insert the message into the stack and wait if the stack is full
            pushed = maybePushMessage(message);

            while (!pushed && shallWait(startTime, timeout)) {
                // The bounded wait rechecks the state at least every 100 ms even without a notify,
                // and the timeout is only checked between waits: with timeout 250, checks at about
                // 100 and 200 ms wait again and the one at about 300 ms gives up.
                stack.wait(WAIT_DELAY);
                pushed = maybePushMessage(message);
            }

            if (pushed) {
                // Signals other waiting threads that the stack has a new
                // message
                stack.notifyAll();
            }
        }

        return pushed;
    }

    /**
     * Pops the first message available on stack and return it. If the stack is empty, wait the specified time for a message to be available. If a positive,
     * non zero timeout value is given, then wait for no more than this duration.
     *
     * @param timeout
     *            The maximum waiting time if the stack is empty. If this value is negative, then wait indefinitely. If this value is zero, do not wait.
     * @return The first message available on service immediately or within the given time limit. Null otherwise.
     * @exception InterruptedException
     *                Thrown if the waiting thread has been canceled.
     */
    public JsaMessage popMessage(long timeout) throws InterruptedException {
        // Same timing rules as pushMessage.
        long startTime = (timeout > 0 ? System.currentTimeMillis() : 0);
        JsaMessage message;

        synchronized (this.stack) {
            message = maybePopMessage();
            while (message == null && shallWait(startTime, timeout)) {
                // Released by the notifyAll of a successful push, or after at most 100 ms.
                this.stack.wait(WAIT_DELAY);
                message = maybePopMessage();
            }

            // Wakes threads blocked in pushMessage waiting for room.
            if (message != null) {
                // Signals other waiting threads that there is room for a new
                // message in the stack
                this.stack.notifyAll();
            }
        }

        return message;
    }

    /**
     * Pushes the given message into the stack if there is an empty slot in the stack to do so.
     *
     * @param message
     *            The message to push in the stack.
     * @return True if the message has be pushed successfully and false if the stack is full.
     */
    private boolean maybePushMessage(JsaMessage message) {
        int msgCount = this.stack.size();
        boolean pushed;

        // msgCount can never exceed maxMsgCount, since this check is the only place messages are
        // added.
        if (msgCount < this.maxMsgCount) {
            // The stack is not full push it in
            this.stack.add(message);
            pushed = true;

        } else {
            // The stack is full cannot push the message for the moment
            pushed = false;
        }

        return pushed;
    }

    /**
     * Pops the first message available on stack if any.
     *
     * @return The first message available on the stack. Null otherwise.
     */
    private JsaMessage maybePopMessage() {
        int msgCount = this.stack.size();
        JsaMessage message;

        // Removing index 0 returns the oldest message, since pushes append at the end.
        if (msgCount > 0) {
            // There is at least one message available. Pop it from the
            // stack
            message = this.stack.remove(0);

        } else {
            // The stack is empty. No message is available.
            message = null;
        }

        return message;
    }

    /**
     * Determines if the caller method shall wait for another period.
     *
     * @param startTime
     *            The time measured by the caller method when starting the action.
     * @param timeout
     *            The timeout length defined by the caller.
     * @return true if the caller shall wait and false if not.
     */
    private final static boolean shallWait(long startTime, long timeout) {
        boolean shallWait;

        // Negative means no time limit, so the caller keeps waiting until it succeeds or is
        // interrupted.
        if (timeout < 0) {
            // Infinite waiting period
            shallWait = true;

        } else if (timeout == 0) {
            // No waiting at all
            shallWait = false;

        } else {
            // Check if the timeout has expired
            long currentTime = System.currentTimeMillis();
            long elapsedTime = currentTime - startTime;

            // Example: start at 1000 and timeout 250 give true until the clock reaches 1250.
            shallWait = (elapsedTime < timeout);
        }

        return shallWait;
    }
}
