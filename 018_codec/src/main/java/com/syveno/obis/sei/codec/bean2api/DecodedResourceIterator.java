package com.syveno.obis.sei.codec.bean2api;

import com.syveno.common.api.resources.CommonResource;

import java.util.Iterator;

/**
 * {@link Iterator} of {@link CommonResource}, looking each resource up by its identifier.
 * Removal is not supported.
 *
 * @param <R> type of {@link CommonResource}
 * @see CommonResource
 */
class DecodedResourceIterator<R extends CommonResource>
        implements Iterator<R> {

    /**
     * The identifier iterator is taken once here; lookups wait until next is called.
     */
    DecodedResourceIterator(Class<R> resourceClass,
                            Iterable<String> resourceIds,
                            DecodedResourceRegistry resourceRegistry) {
        this.resourceClass = resourceClass;
        this.resourceIdIterator = resourceIds.iterator();
        this.resourceRegistry = resourceRegistry;
    }

    @Override
    public boolean hasNext() {
        // Depends only on the identifiers, so a failed lookup does not shorten the iteration.
        return resourceIdIterator.hasNext();
    }

    @Override
    public R next() {
        String resourceId = resourceIdIterator.next();

        // Each element is looked up in the registry again on every pass; no resource is cached
        // here.
        return resourceRegistry.lookupResource(resourceClass, resourceId);
    }

    @Override
    public void remove() {
        // Removal is always refused, so the identifier source is never changed through this
        // iterator.
        throw new UnsupportedOperationException();
    }

    private final Class<R> resourceClass;

    private final DecodedResourceRegistry resourceRegistry;

    private final Iterator<String> resourceIdIterator;

}
