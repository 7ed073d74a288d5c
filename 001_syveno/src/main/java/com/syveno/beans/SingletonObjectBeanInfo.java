/*
 * Base bean info that makes XMLEncoder write a bean as a call to a static factory method on its
 * class, so decoding gets the instance from that factory instead of constructing a new object. The
 * descriptor carries a SingletonPersistenceDelegate under the persistenceDelegate key, which the
 * encoder looks up for the class.
 */
package com.syveno.beans;

import java.beans.BeanDescriptor;
import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.beans.SimpleBeanInfo;

public class SingletonObjectBeanInfo extends SimpleBeanInfo
{
  protected BeanDescriptor beanDescriptor;
  
  protected String factoryMethodName;

  protected SingletonObjectBeanInfo(Class<?> singletonClass, String factoryMethodName)
  {
    super();
    beanDescriptor = new BeanDescriptor(singletonClass);
    this.factoryMethodName = factoryMethodName;
    PersistenceDelegate persistenceDelegate = new SingletonPersistenceDelegate(singletonClass, factoryMethodName);
    beanDescriptor.setValue("persistenceDelegate", persistenceDelegate);
  }

  @Override
  public BeanDescriptor getBeanDescriptor()
  {
    return beanDescriptor;
  }
  
  /**
   * One empty argument array is shared by every delegate, so the factory method must take no
   * parameters.
   */
  private static final Object[] FACTORY_ARGUMENTS = new Object[] {};
  
  private static class SingletonPersistenceDelegate extends PersistenceDelegate
  {
    private Class<?> singletonClass;
    private String factoryMethodName;
    
    SingletonPersistenceDelegate(Class<?> singletonClass, String factoryMethodName)
    {
      super();
      this.singletonClass = singletonClass;
      this.factoryMethodName = factoryMethodName;
    }
    
    @Override
    protected Expression instantiate(Object oldInstance, Encoder out)
    {
      // The target is the Class object itself, so the recorded expression is the static call
      // singletonClass.factoryMethodName() with no arguments, tied to oldInstance as its value.
      return new Expression(oldInstance, singletonClass, factoryMethodName, FACTORY_ARGUMENTS);
    }
  }   
}
