package Sct;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

/**
 * Reads and writes <code>Streamable</code> objects.  An object is read back
 * by the static <code>read(IStream, ObjectManager)</code> of the class named.
 */
public class ObjectManager {

  /**
   * Reads an object of the named class from the specified
   * <code>IStream</code>.
   * @param STREAM The <code>IStream</code> to read from.
   * @param NAME String The name of the field.
   * @param CLASS_NAME String The full name of the object's class.
   * @throws IOException If the class or its read method can't be found, or
   * any problem occurs while reading.
   * @return Object The object that was read.
   */
  public Object readObject(IStream STREAM, String NAME, String CLASS_NAME)
      throws IOException {
    try {
      return Class.forName(CLASS_NAME).getMethod("read", IStream.class,
          ObjectManager.class).invoke(null, STREAM, this);
    }
    catch (InvocationTargetException e) {
      // What read() throws comes out as itself.
      if (e.getCause() instanceof IOException) {
        throw (IOException) e.getCause();
      }
      if (e.getCause() instanceof RuntimeException) {
        throw (RuntimeException) e.getCause();
      }
      throw new IOException("Unable to read " + NAME + " of class " +
                            CLASS_NAME, e.getCause());
    }
    catch (ReflectiveOperationException e) {
      throw new IOException("Unable to read " + NAME + " of class " +
                            CLASS_NAME, e);
    }
  }


  /**
   * Writes an object to the specified <code>OStream</code>.
   * @param STREAM The <code>OStream</code> to write to.
   * @param NAME String The name of the field.
   * @param OBJECT Streamable The object to write.
   * @param FLAG boolean The caller's flag; not stored.
   * @throws IOException If any problem occurs while writing.
   */
  public void writeObject(OStream STREAM, String NAME, Streamable OBJECT,
                          boolean FLAG) throws IOException {
    OBJECT.write(STREAM, this);
  }
}
