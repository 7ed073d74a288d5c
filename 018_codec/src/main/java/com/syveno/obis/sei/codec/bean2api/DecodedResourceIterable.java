/*
 * Provides a reusable Iterable over resources named by identifier. Each call to iterator makes a
 * new DecodedResourceIterator over the same ids, and that iterator looks each resource up in the
 * registry as it is reached.
 */
package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonResource;

import java.util.Iterator;

/**
 * {@link Iterable} of {@link CommonResource}.
 *
 * @param <R> type of {@link CommonResource}
 * @see CommonResource
 */
class DecodedResourceIterable<R extends CommonResource>
        implements Iterable<R> {

    DecodedResourceIterable(Class<R> resourceClass,
                            Iterable<String> resourceIds,
                            DecodedResourceRegistry resourceRegistry) {
        this.resourceClass = resourceClass;
        this.resourceIds = resourceIds;
        this.resourceRegistry = resourceRegistry;
    }

    @Override
    public Iterator<R> iterator() {
        // Lookup is lazy, so iterating twice repeats the registry lookup for each identifier.
        return new DecodedResourceIterator<R>(resourceClass, resourceIds, resourceRegistry);
    }

    private final Class<R> resourceClass;

    private final DecodedResourceRegistry resourceRegistry;

    private final Iterable<String> resourceIds;

}
