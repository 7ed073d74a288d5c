package com.syveno.lombok.business.resources;

import java.io.Serializable;

/**
 * This interface defines the root of all resource attributes classes.
 * A Resource Attributes interface uniquely defines a class of Resource Instance.
 * <p/>
 * Attention: classes implementing this interface must be immutable for all system of immutable resources to work.
 * Implementation of the hashCode and equals methods is also necessary.
 * Finally, because classes implementing this interface define complex objects, a method returning a clone of the object
 * is highly recommended.
 */
public interface ResourceAttributes extends Serializable {
}
