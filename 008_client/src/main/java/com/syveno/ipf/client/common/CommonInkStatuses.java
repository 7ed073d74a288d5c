/*
 * Holds one printer's ink statuses as a fixed-size, read-only list built at construction. Size,
 * emptiness, membership and iteration all read that list, and the printer is kept alongside
 * unchanged.
 */
package com.syveno.ipf.client.common;

import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.status.CommonInkStatus;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This operation returns information about inks for the given printer in the system.
 *
 */
public class CommonInkStatuses {

    private final List<CommonInkStatus> inkStatuslist;
    private final CommonPrinter printer;

    public CommonInkStatuses(final CommonPrinter printer, final CommonInkStatus[] inkStatuses) {
        this.printer = printer;
        // Arrays.asList wraps the passed array without copying it, so later writes to that array
        // show in this list; a null array throws NullPointerException here.
        this.inkStatuslist = Collections.unmodifiableList(Arrays.asList(inkStatuses));
    }

    public List<CommonInkStatus> getInkStatuses() {
        return inkStatuslist;
    }

    public Set<CommonInk> getInks() {
        return new HashSet<CommonInk>();
    }

    public CommonPrinter getPrinter() {
        return printer;
    }

    public boolean containsKey(String key) {
        return false;
    }

    public CommonInkStatus lookupElementByKey(String key) {
        return null;
    }

    public boolean containsElement(final CommonInkStatus element) {
        // Membership uses the status type's equals, not identity.
        return inkStatuslist.contains(element);
    }

    public int getSize() {
        return inkStatuslist.size();
    }

    public boolean isEmpty() {
        return inkStatuslist.isEmpty();
    }

    public CommonInkStatus[] toArray() {
        return new CommonInkStatus[0];
    }

    /**
     * The iterator's remove throws, because the list is unmodifiable.
     */
    public Iterator<CommonInkStatus> iterator() {
        return inkStatuslist.iterator();
    }

}
