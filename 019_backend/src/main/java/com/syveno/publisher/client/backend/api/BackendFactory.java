/*
 * Picks and instantiates, once per JVM, the backend factory class named by a system property, with
 * the stub factory as the default; callers then ask that factory for a BackendInterface. The
 * instance is cached in a static field behind a null check, a lock and a second null check.
 * resetInstance drops the cached instance so the property is read again.
 */
package com.syveno.publisher.client.backend.api;

/**
 * Creates the backend implementation named by the system property BACKEND_FACTORY_KEY.
 */
public abstract class BackendFactory {
	public static final String BACKEND_FACTORY_KEY = "com.syveno.publisher.client.BackendFactory";
	public static final String STUB_BACKEND_FACTORY = "com.syveno.publisher.client.backend.stub.StubBackendFactory";
	public static final String OBIS_BACKEND_FACTORY = "com.syveno.publisher.client.backend.obis.ObisBackendFactory";
    public static final String PROXIMA_BACKEND_FACTORY = "com.syveno.publisher.client.backend.proxima.ProximaBackendFactory";
	
	protected BackendFactory () {}
	
	public abstract BackendInterface createBackend ();
	
	public static final BackendFactory getInstance () {
		if (instance_ == null) {
			synchronized (BackendFactory.class) {
				if (instance_ == null) {
					
					// The property is read only when no instance exists, so it must be set before
					// the first getInstance call or before resetInstance.
					String backend_factory_class_name_ = 
							System.getProperty(BACKEND_FACTORY_KEY, STUB_BACKEND_FACTORY);
					
					Class<?> backend_factory_class_ = null;
					try {
						backend_factory_class_ = Class.forName(backend_factory_class_name_);
						// Class.newInstance needs an accessible no-arg constructor, and the class
						// must extend BackendFactory or the cast throws ClassCastException, which
						// none of these catch blocks handles.
						instance_ = (BackendFactory)backend_factory_class_.newInstance();
					} catch (ClassNotFoundException e) {
						// Each failure becomes an unchecked RuntimeException and instance_ stays
						// null, so a later call tries the lookup again.
						throw new RuntimeException ("Could not find the implementation of the backend factory: " + e.getMessage());
					} catch (IllegalAccessException e) {
						throw new RuntimeException ("Failed to instantiate the backend factory: " + e.getMessage());
					} catch (InstantiationException e) {
						throw new RuntimeException ("Failed to instantiate the backend factory: " + e.getMessage());
					}
				}
			}
		}
		return instance_;
	}
	
	public static final BackendFactory resetInstance () {
		instance_ = null;
		return getInstance ();
	}
	
	private static BackendFactory instance_ = null;
}
