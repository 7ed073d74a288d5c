/*
 * Pairs a queue assignation with a print profile and notifies registered listeners through its own
 * PropertyChangeSupport when either one is replaced. Copies made with createCopy share the same
 * two objects but start with an empty listener list.
 */
package com.syveno.publisher.client.data.composition;

import com.syveno.publisher.client.data.template.PrintProfile;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class PrintIntent {
    public static final String PRINT_PROFILE = "printProfile";
    public static final String QUEUE_ASSIGNATION = "queueAssignation";

    private QueueAssignation queueAssignation;
    private PrintProfile printProfile;
    /**
     * Marked transient, so it is left out of Java serialization; every constructor creates a new
     * one bound to this instance.
     */
    private transient PropertyChangeSupport changeSupport;

    public static final PrintIntent createIntent(QueueAssignation queueAssignation, PrintProfile printProfile) {
        return new PrintIntent(queueAssignation, printProfile);
    }

    public static final PrintIntent createCopy(PrintIntent printIntent) {
        return new PrintIntent(printIntent);
    }

    private PrintIntent(QueueAssignation queueAssignation, PrintProfile printProfile) {
        this.queueAssignation = queueAssignation;
        this.printProfile = printProfile;
        this.changeSupport = new PropertyChangeSupport(this);
    }

    /**
     * The copy shares the profile and assignation objects but gets fresh change support, so
     * listeners on the source are not carried over.
     */
    private PrintIntent(PrintIntent pi) {
        this.queueAssignation = pi.queueAssignation;
        this.printProfile = pi.printProfile;
        this.changeSupport = new PropertyChangeSupport(this);
    }

    public void setPrintProfile(PrintProfile printProfile) {
        PrintProfile oldPrintProfile = this.printProfile;
        this.printProfile = printProfile;
        // PropertyChangeSupport sends no event when the old and new values are equal, for example
        // when the same profile is set again.
        changeSupport.firePropertyChange("printProfile", oldPrintProfile, printProfile);
    }

    /**
     * With shouldInformListeners false the profile is replaced silently, and listeners keep seeing
     * the old value until some later event.
     */
    public void setPrintProfile(PrintProfile printProfile, boolean shouldInformListeners) {
        PrintProfile oldPrintProfile = this.printProfile;
        this.printProfile = printProfile;
        if (shouldInformListeners == true) {
            changeSupport.firePropertyChange("printProfile", oldPrintProfile, printProfile);
        }
    }

    public PrintProfile getPrintProfile() {
        return printProfile;
    }

    public void setQueueAssignation(QueueAssignation queueAssignation) {
        QueueAssignation oldQueueAssignation = this.queueAssignation;
        this.queueAssignation = queueAssignation;
        changeSupport.firePropertyChange("queueAssignation", oldQueueAssignation, queueAssignation);
    }

    public QueueAssignation getQueueAssignation() {
        return queueAssignation;
    }

    /**
     * @return true if color printing is preferred
     */

    public boolean getColorPrintingPreferred() {
        // Delegates to the queue assignation, so one must have been set before this is called.
        return queueAssignation.getColorPrintingPreferred();
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }
}
