package BraroTia;

import Sct.IStream;
import Sct.OStream;
import Sct.ObjectManager;
import Sct.Streamable;

import java.io.IOException;

/**
 * The configuration of the module during a scan.  Nothing in this package
 * reads a setting of it, so it holds none and streams nothing.
 */
public class ModuleConfiguration implements Streamable {

  /**
   * Constructor
   * Creates a new <code>ModuleConfiguration</code> object
   */
  public ModuleConfiguration() {
  }


  public String getClassName() {
    return "BraroTia.ModuleConfiguration";
  }


  /**
   * Read a <code>Streamable</code> object from the specified
   * <code>IStream</code>.
   * @param STREAM The <code>IStream</code> to read from.
   * @param MANAGER The <code>ObjectManager</code>.
   * @throws IOException If any problem occurs while reading.
   * @return ModuleConfiguration The <code>Streamable</code> that was read.
   */
  public static ModuleConfiguration read(IStream STREAM, ObjectManager MANAGER)
      throws IOException {
    return new ModuleConfiguration();
  }


  /**
   * Write this <code>Streamable</code> object to the specified
   * <code>OStream</code>.
   * @param STREAM The <code>OStream</code> to write to.
   * @param MANAGER The <code>ObjectManager</code>.
   * @throws IOException If any problem occurs while writing.
   */
  public void write(OStream STREAM, ObjectManager MANAGER) throws IOException {
  }
}
