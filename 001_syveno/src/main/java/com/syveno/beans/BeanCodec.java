/*
 * Writes JavaBeans as XML with XMLEncoder and reads them back with XMLDecoder, against three
 * stores: an in-memory byte array, a file, and a value under a key in a Preferences node. All
 * variants use the same format, so bytes from any encode can be read by any decode. Every encoder
 * and decoder gets a listener that silently drops the errors it recovers from. Each decode returns
 * the caller's default bean when reading throws a RuntimeException. Only the Preferences encode
 * handles its own failures; the file variants pass IOException to the caller.
 */
package com.syveno.beans;

import com.syveno.util.Log;

import java.beans.ExceptionListener;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.prefs.Preferences;

public class BeanCodec
{

  private static final int BUFFER_SIZE = 16 * 1024;

  /**
   * Closing the encoder in the finally block flushes the buffered stream into byteArrayOs. That is
   * why toByteArray is called only after close; reading earlier could miss output still held in
   * the 16 KB buffer.
   */
  public final static byte[] encode(Object bean)
  {
    ByteArrayOutputStream byteArrayOs = new ByteArrayOutputStream();

    OutputStream out = new BufferedOutputStream(byteArrayOs, BUFFER_SIZE);
    XMLEncoder encoder = new XMLEncoder(out);
    ExceptionHandler exceptionHandler = new ExceptionHandler();
    encoder.setExceptionListener(exceptionHandler);

    try
    {
      encoder.writeObject(bean);
    }
    finally
    {
      encoder.close();
    }
    return byteArrayOs.toByteArray();
  }

  /**
   * Returns the first object stored in data. When readObject throws a RuntimeException, as it does
   * when the input holds no object, the result is defaultBean instead.
   */
  public final static Object decode(byte[] data, Object defaultBean)
  {
    Object bean;
    InputStream in = new ByteArrayInputStream(data);
    in = new BufferedInputStream(in, BUFFER_SIZE);
    XMLDecoder decoder = new XMLDecoder(in);
    ExceptionHandler exceptionHandler = new ExceptionHandler();
    decoder.setExceptionListener(exceptionHandler);
    try
    {
      bean = decoder.readObject();
    }
    catch (RuntimeException runtime)
    {
      // no data for this node in the input stream.
      bean = defaultBean;
    }
    finally
    {
      decoder.close();
    }
    return bean;
  }

  /**
   * FileOutputStream creates or truncates the file. An IOException from opening it propagates
   * before any encoder exists.
   */
  public final static void encode(Object bean, File file) throws IOException
  {
    OutputStream out = new FileOutputStream(file);
    out = new BufferedOutputStream(out, BUFFER_SIZE);
    XMLEncoder encoder = new XMLEncoder(out);
    ExceptionHandler exceptionHandler = new ExceptionHandler();
    encoder.setExceptionListener(exceptionHandler);

    try
    {
      encoder.writeObject(bean);
    }
    finally
    {
      encoder.close();
    }
  }

  /**
   * A missing or unreadable file raises IOException from the FileInputStream, and that is not
   * turned into defaultBean. Only a RuntimeException thrown while reading is.
   */
  public final static Object decode(File file, Object defaultBean) throws IOException
  {
    Object bean;
    InputStream in = new FileInputStream(file);
    in = new BufferedInputStream(in, BUFFER_SIZE);
    XMLDecoder decoder = new XMLDecoder(in);
    ExceptionHandler exceptionHandler = new ExceptionHandler();
    decoder.setExceptionListener(exceptionHandler);
    try
    {
      bean = decoder.readObject();
    }
    catch (RuntimeException runtime)
    {
      // no data for this node in the input stream.
      bean = defaultBean;
    }
    finally
    {
      decoder.close();
    }
    return bean;
  }

  /**
   * Failures of either step are logged at FINE and not rethrown, so the caller gets no signal.
   * When writeObject fails, the bytes produced before the failure are still put into the node.
   */
  public final static void encode(Object bean, Preferences propertyNode, String propertyName)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream(BUFFER_SIZE);
    XMLEncoder encoder = new XMLEncoder(out);
    ExceptionHandler exceptionHandler = new ExceptionHandler();
    encoder.setExceptionListener(exceptionHandler);

    try
    {
      encoder.writeObject(bean);
    }
    catch (Throwable t)
    {
      Log.Trace.log(Level.FINE, "can not encode the data for the preference node: " + t.getMessage());
    }
    finally
    {
      encoder.close();
    }
    byte[] byteArray = out.toByteArray();
    try
    {
      propertyNode.putByteArray(propertyName, byteArray);
    }
    catch (Throwable t)
    {
      Log.Trace.log(Level.FINE, "can not save data in preference node: " + t.getMessage());
    }
  }

  public final static Object decode(Preferences propertyNode, String propertyName, Object defaultBean)
  {
    Object bean;
    // A missing key yields the shared empty array. readObject then has nothing to read and throws,
    // so the method returns defaultBean.
    byte[] byteArray = propertyNode.getByteArray(propertyName, EMPTY_BYTE_ARRAY);
    ByteArrayInputStream in = new ByteArrayInputStream(byteArray);
    XMLDecoder decoder = new XMLDecoder(in);
    ExceptionHandler exceptionHandler = new ExceptionHandler();
    decoder.setExceptionListener(exceptionHandler);
    try
    {
      bean = decoder.readObject();
    }
    catch (RuntimeException runtime)
    {
      // no data for this node in the input stream.
      bean = defaultBean;
    }
    finally
    {
      decoder.close();
    }
    return bean;
  }

  /**
   * Replaces the default listener, which prints to the console. A property that cannot be written
   * or read is skipped without any report.
   */
  private static class ExceptionHandler implements ExceptionListener
  {
    @Override
    public void exceptionThrown(Exception exception)
    {
    }
  }

  /**
   * Fallback value for the Preferences decode; it is never written to.
   */
  private final static byte[] EMPTY_BYTE_ARRAY = new byte[0];

}
