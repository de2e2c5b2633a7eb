package BraroTia;

import Sct.IStream;
import Sct.OStream;
import Sct.ObjectManager;
import Sct.Serializable;

import java.io.IOException;

/**
 * This is the little bit of information that is shared by all ScanResult
 * objects: run number, scan number, module name, scan variable and the
 * start and end times of the scan.
 */
public class ResultHeader implements Serializable {

  /**
   * Constructor
   * Creates a new <code>ResultHeader</code> object
   * @param RUN_NUMBER int
   * @param SCAN_NUMBER int
   * @param MODULE_NAME String
   * @param VARIABLE ConfigurationVariable
   * @param START_TIME String
   * @param END_TIME String
   */
  public ResultHeader(int RUN_NUMBER, int SCAN_NUMBER, String MODULE_NAME,
                      ConfigurationVariable VARIABLE, String START_TIME, String END_TIME) {
    // The start and end times are kept as the strings given; nothing here parses them.
    scanNumber = SCAN_NUMBER;
    runNumber = RUN_NUMBER;
    moduleName = MODULE_NAME;
    variable = VARIABLE;
    startTime = START_TIME;
    endTime = END_TIME;
  }


  public String getClassName(){
    return "BraroTia.ResultHeader";
  }


  public String getUniqueID(){
    return getUniqueID(runNumber, scanNumber, moduleName);
  }


  public static String getUniqueID(int RUN, int SCAN, String MODULE){
    // For example, run 12, scan 3 and module name m give "12.3.m".
    return RUN+"."+SCAN+"."+MODULE;
  }


  public long getScanNumber(){
    // The value is widened from the stored int.
    return scanNumber;
  }


  public long getRunNumber(){
    return runNumber;
  }


  public String getModuleName(){
    return moduleName;
  }


  public ConfigurationVariable getVariable(){
    return variable;
  }


  /**
   * Returns the start time of the scan as a String.
   * @return String
   */
  public String getStartTimeString(){
    return startTime;
  }


  /**
   * Returns the end time of the scan as a String.
   * @return String
   */
  public String getEndTimeString(){
    return endTime;
  }


  public boolean equals(Object OBJECT){
    if(!(OBJECT instanceof ResultHeader)){
      return false;
    }
    ResultHeader header = (ResultHeader)OBJECT;
    // Equality matches the fields of the unique ID, so times and the scan variable are ignored.
    // This header's moduleName must be non-null, or this throws NullPointerException.
    if( (scanNumber == header.scanNumber) &&
        (runNumber == header.runNumber) &&
        (moduleName.equals(header.moduleName))) {
      return true;
    }
    return false;
  }


  /**
   * Read a <code>Streamable</code> object from the specified
   * <code>IStream</code>.
   * @param STREAM The <code>IStream</code> to read from.
   * @param MANAGER The <code>ObjectManager</code>.
   * @throws IOException If any problem occurs while reading.
   * @return ResultHeader The <code>Streamable</code> that was read.
   */
  public static ResultHeader read(IStream STREAM, ObjectManager MANAGER)
      throws IOException {

    // Fields must be read in the order write() emits them: run, scan, module name, start time, end
    // time, then the scan variable object.
    int runNumber = STREAM.readInt("RunNumber");
    int scanNumber = STREAM.readInt("ScanNumber");
    String name = STREAM.readString("ModuleName");
    String startTime = STREAM.readString("StartTime");
    String endTime = STREAM.readString("EndTime");
    ConfigurationVariable variable =
        (ConfigurationVariable)MANAGER.readObject(STREAM, "ScanVariable",
        "BraroTia.ConfigurationVariable");

    return new ResultHeader(runNumber, scanNumber, name, variable,
                            startTime, endTime);
  }


  /**
   * Write this <code>Streamable</code> object to the specified
   * <code>OStream</code>.
   * @param STREAM The <code>OStream</code> to write to.
   * @param MANAGER The <code>ObjectManager</code>.
   * @throws IOException If any problem occurs while writing.
   */
  public void write(OStream STREAM, ObjectManager MANAGER) throws IOException {

    STREAM.writeInt("RunNumber", runNumber, false);
    STREAM.writeInt("ScanNumber", scanNumber, false);
    STREAM.writeString("ModuleName", moduleName);
    STREAM.writeString("StartTime", startTime);
    STREAM.writeString("EndTime", endTime);
    MANAGER.writeObject(STREAM, "ScanVariable", variable, false);
  }


  private int scanNumber;
  private int runNumber;
  private String moduleName;
  private ConfigurationVariable variable;
  private String startTime;
  private String endTime;
}
