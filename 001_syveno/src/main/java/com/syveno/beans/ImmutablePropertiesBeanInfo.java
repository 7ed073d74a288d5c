/*
 * Base bean info that makes XMLEncoder rebuild a bean by passing the values of the named
 * properties to a constructor, in the given order, instead of using setters. Subclasses supply
 * their class and those property names.
 */
package com.syveno.beans;

import java.beans.BeanDescriptor;
import java.beans.DefaultPersistenceDelegate;
import java.beans.PersistenceDelegate;
import java.beans.SimpleBeanInfo;

public class ImmutablePropertiesBeanInfo extends SimpleBeanInfo
{

  protected BeanDescriptor beanDescriptor;

  protected ImmutablePropertiesBeanInfo(Class<?> beanClass, String[] propertyNames)
  {
    super();
    beanDescriptor = new BeanDescriptor(beanClass);
    PersistenceDelegate persistenceDelegate = new DefaultPersistenceDelegate(propertyNames);
    beanDescriptor.setValue("persistenceDelegate", persistenceDelegate);
  }

  @Override
  public BeanDescriptor getBeanDescriptor()
  {
    return beanDescriptor;
  }
}
