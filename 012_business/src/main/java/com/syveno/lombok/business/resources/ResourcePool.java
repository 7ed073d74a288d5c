/*
 * Keeps resources keyed by the unique id each reports when stored, in insertion order. It offers
 * bulk replacement, array snapshots of ids and resources, single lookup, insert and remove, and
 * iterators over the live map.
 */
package com.syveno.lombok.business.resources;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ResourcePool
  implements Serializable
{ 
  public ResourcePool()
  { resourceMap = new LinkedHashMap<String, Resource>(10); }

  /**
   * Copies the map so both pools can add and remove entries independently; the Resource objects
   * themselves are shared between them.
   */
  public ResourcePool(ResourcePool resourcePool)
  { resourceMap = new LinkedHashMap<String, Resource>(resourcePool.resourceMap); }

  /**
   * Clears first, so the pool ends up holding exactly the given resources; when two share an id,
   * the later one in the array wins.
   */
  public void setResources(Resource[] resources)
  { 
    resourceMap.clear(); 
    for (int i = 0; i < resources.length; i++)
    {
      final Resource resource = resources[i];
      final String uniqueId = resource.getUniqueId();
      resourceMap.put(uniqueId, resource); 
    }
  }
  
  public Resource[] getResources()
  { 
    final Collection<Resource> values = resourceMap.values();
    final Resource[] resources = new Resource[values.size()];
    values.toArray(resources);
    return resources; 
  }
  
  public String[] getResourceIds()
  {
    final Set<String> keys = resourceMap.keySet();
    final String[] resourceIds = new String[keys.size()];
    keys.toArray(resourceIds);
    return resourceIds; 
  }
  
  public Resource getResource(String resourceId)
  { 
    return resourceMap.get(resourceId);
  }
  
  /**
   * Returns the resource previously stored under the same id, or null if there was none.
   */
  public Resource putResource(Resource resource)
  { 
    final String resourceId = resource.getUniqueId();
    return resourceMap.put(resourceId, resource);
  }
  
  public Resource removeResource(String resourceId)
  { 
    return resourceMap.remove(resourceId);
  }
  
  /**
   * Iterates the live key set, so the iterator's remove also drops the pool entry, and changing
   * the pool during iteration may throw ConcurrentModificationException.
   */
  public Iterator<String> resourceIdIterator()
  {
    final Set<String> keys = resourceMap.keySet();
    return keys.iterator(); 
  }
  
  public Iterator<Resource> resourceIterator()
  {
    final Collection<Resource> values = resourceMap.values();
    return values.iterator(); 
  }

  private Map<String, Resource> resourceMap;
}
