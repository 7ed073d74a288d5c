/*
 * Unmarshals the QueueStatus root into two groups: feeders, split into roll and tray lists, and
 * inks. Each group is a nested class filled through field access. Either group is null when its
 * element is missing, while the lists inside are created empty on first access, so callers check
 * the group, not the list.
 */
package com.syveno.publisher.client.backend.stub.codec.stub_queue_status;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of DemoQueueStatus.xml: the feeders and inks of one demo printer model.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "QueueStatus")
public class QueueStatus {

    /**
     * Null when the element is missing; the list getters below can only be reached after that
     * check.
     */
    protected FeederStatus feederStatus;
    protected InkesStatus inkesStatus;

    public FeederStatus getFeederStatus() {
        return feederStatus;
    }

    public InkesStatus getInkesStatus() {
        return inkesStatus;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class FeederStatus {

        /**
         * Rolls and trays are kept in separate lists, each in XML order, so any single feeder
         * sequence built from them must choose how to join the two.
         */
        protected List<RollType> roll;
        protected List<CutSheetType> tray;

        public List<RollType> getRoll() {
            if (roll == null) {
                roll = new ArrayList<RollType>();
            }
            return this.roll;
        }

        public List<CutSheetType> getTray() {
            if (tray == null) {
                tray = new ArrayList<CutSheetType>();
            }
            return this.tray;
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class InkesStatus {

        /**
         * An empty list means no ink elements were given under InkesStatus.
         */
        protected List<InkType> ink;

        public List<InkType> getInk() {
            if (ink == null) {
                ink = new ArrayList<InkType>();
            }
            return this.ink;
        }

    }

}
