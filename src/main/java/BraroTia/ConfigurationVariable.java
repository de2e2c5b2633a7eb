package BraroTia;

import Sct.IStream;
import Sct.OStream;
import Sct.ObjectManager;
import Sct.Streamable;

import java.io.IOException;

/**
 * The configuration variable that a scan steps through.
 */
public class ConfigurationVariable implements Streamable {

  /**
   * Constructor
   * Creates a new <code>ConfigurationVariable</code> object
   * @param NAME String The name of the variable.
   */
  public ConfigurationVariable(String NAME) {
    name = NAME;
  }


  /**
   * Returns the name of the variable.
   * @return String The name.
   */
  public String getName() {
    return name;
  }


  public String getClassName() {
    return "BraroTia.ConfigurationVariable";
  }


  /**
   * Read a <code>Streamable</code> object from the specified
   * <code>IStream</code>.
   * @param STREAM The <code>IStream</code> to read from.
   * @param MANAGER The <code>ObjectManager</code>.
   * @throws IOException If any problem occurs while reading.
   * @return ConfigurationVariable The <code>Streamable</code> that was read.
   */
  public static ConfigurationVariable read(IStream STREAM, ObjectManager MANAGER)
      throws IOException {
    return new ConfigurationVariable(STREAM.readString("Name"));
  }


  /**
   * Write this <code>Streamable</code> object to the specified
   * <code>OStream</code>.
   * @param STREAM The <code>OStream</code> to write to.
   * @param MANAGER The <code>ObjectManager</code>.
   * @throws IOException If any problem occurs while writing.
   */
  public void write(OStream STREAM, ObjectManager MANAGER) throws IOException {
    STREAM.writeString("Name", name);
  }


  private String name;
}
