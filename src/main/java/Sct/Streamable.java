package Sct;

import java.io.IOException;

/**
 * An object that can write itself to an <code>OStream</code>.  Each
 * implementing class also has a static
 * <code>read(IStream, ObjectManager)</code> that builds it back from an
 * <code>IStream</code>.
 */
public interface Streamable {

  /**
   * Returns the full name of the class, as <code>ObjectManager</code> finds
   * it (i.e. "BraroTia.ScanPoints").
   * @return String The class name.
   */
  public String getClassName();


  /**
   * Write this <code>Streamable</code> object to the specified
   * <code>OStream</code>.
   * @param STREAM The <code>OStream</code> to write to.
   * @param MANAGER The <code>ObjectManager</code>.
   * @throws IOException If any problem occurs while writing.
   */
  public void write(OStream STREAM, ObjectManager MANAGER) throws IOException;
}
