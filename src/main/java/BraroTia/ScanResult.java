package BraroTia;

import Sct.IStream;
import Sct.OStream;
import Sct.ObjectManager;
import Sct.Serializable;

import java.io.IOException;

/**
 * Base class for the results of a scan: a header, the module configuration
 * and the scan points.
 */
public abstract class ScanResult implements Serializable {


  /**
   * Constructor
   * Creates a new <code>ScanResult</code> object
   * @param HEADER ResultHeader
   * @param MODULECONFIG ModuleConfiguration
   * @param POINTS ScanPoints
   */
  public ScanResult(ResultHeader HEADER, ModuleConfiguration MODULECONFIG, ScanPoints POINTS) {
    // References are stored as given, so these objects are shared with the caller.
    header = HEADER;
    moduleConfig = MODULECONFIG;
    points = POINTS;
  }


  /**
   * Copy constructor; the header and configuration are shared with RESULT,
   * the scan points are copied.
   * @param RESULT ScanResult
   */
  public ScanResult(ScanResult RESULT) {
    header = RESULT.header;
    moduleConfig = RESULT.moduleConfig;
    points = new ScanPoints(RESULT.points);
  }


  /**
   * Returns the header for this instance.
   * @return ResultHeader The header
   */
  public ResultHeader getHeader(){
    return header;
  }


  /**
   * Returns the configuration for this instance.
   * @return ModuleConfiguration The configuration
   */
  public ModuleConfiguration getConfiguration(){
    return moduleConfig;
  }


  /**
   * Returns the scan points for this instance.
   * @return ScanPoints THe scan points
   */
  public ScanPoints getPoints(){
    return points;
  }


  /**
   * Helper function to be called from subclasses.
   * @param STREAM IStream
   * @param MANAGER ObjectManager
   * @throws IOException
   */
  protected void _read(IStream STREAM, ObjectManager MANAGER) throws IOException{
    // The read order must match write(): Header, ScanPoints, Configuration.
    header = (ResultHeader)MANAGER.readObject(STREAM, "Header",
        "BraroTia.ResultHeader");
    points = (ScanPoints)MANAGER.readObject(STREAM, "ScanPoints",
        "BraroTia.ScanPoints");
    moduleConfig = (ModuleConfiguration)MANAGER.readObject(STREAM,
        "Configuration", "BraroTia.ModuleConfiguration");
  }


  /**
   * Write this <code>Streamable</code> object to the specified
   * <code>OStream</code>.
   * @param STREAM The <code>OStream</code> to write to.
   * @param MANAGER The <code>ObjectManager</code>.
   * @throws IOException If any problem occurs while writing.
   */
  public void write(OStream STREAM, ObjectManager MANAGER) throws IOException{
    // Subclasses call this first and append their own data after it.
    MANAGER.writeObject(STREAM, "Header", header, false);
    MANAGER.writeObject(STREAM, "ScanPoints", points, false);
    MANAGER.writeObject(STREAM, "Configuration", moduleConfig, false);
  }


  protected ScanResult(IStream STREAM, ObjectManager MANAGER)
    throws IOException{
    // Subclasses read their own data after this returns, once the header and points are set.
    _read(STREAM, MANAGER);
  }


  protected ResultHeader header;
  protected ModuleConfiguration moduleConfig;
  protected ScanPoints points;
}
