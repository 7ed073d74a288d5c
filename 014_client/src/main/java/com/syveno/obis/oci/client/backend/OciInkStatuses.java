/*
 * Wraps a printer and the list of ink statuses for it, and answers size, membership and iteration
 * queries straight from that list. The list is held as given, not copied.
 */
package com.syveno.obis.oci.client.backend;

import com.syveno.common.api.resources.CommonInk;
import com.syveno.common.api.resources.CommonPrinter;
import com.syveno.common.api.status.CommonInkStatus;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class OciInkStatuses {
    private final List<CommonInkStatus> inkStatuslist;
    private final CommonPrinter printer;
    public OciInkStatuses(final CommonPrinter printer, final List<CommonInkStatus> inkStatuslist) {
        this.printer = printer;
        this.inkStatuslist = inkStatuslist;
    }

    // Custom methods
    public Set<CommonInk> getInks() {
        // LinkedHashSet keeps inks in list order and drops duplicates as judged by
        // CommonInk.equals. For example, statuses for inks A, B, A give the set {A, B}.
        Set<CommonInk> inks = new LinkedHashSet<>();
        for (CommonInkStatus inkStatus : this.inkStatuslist) {
            inks.add(inkStatus.getInk());
        }
        return inks;
    }
    public CommonPrinter getPrinter() {
        return this.printer;
    }

    // Lookup by key is not supported
    public boolean containsKey(String key) {
        return false;
    }
    public CommonInkStatus lookupElementByKey(String key) {
        return null;
    }

    public boolean containsElement(CommonInkStatus element) {
        return this.inkStatuslist.contains(element);
    }
    public int getSize() {
        return this.inkStatuslist.size();
    }
    public boolean isEmpty() {
        return this.inkStatuslist.isEmpty();
    }
    public CommonInkStatus[] toArray() {
        // Passing a zero-length array lets toArray allocate one of the exact size; each call
        // returns a new array.
        return this.inkStatuslist.toArray(new CommonInkStatus[0]);
    }

    public Iterator<CommonInkStatus> iterator() {
        return this.inkStatuslist.iterator();
    }


}
