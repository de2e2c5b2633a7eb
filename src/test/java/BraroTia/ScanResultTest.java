/*
 * Checks that ScanResult's copy constructor shares the header and configuration with its source
 * but copies the points.
 */
package BraroTia;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScanResultTest {

  /**
   * The smallest ScanResult: the base-class fields alone, which its write()
   * streams as a RawScanResult's begin.
   */
  static class Fields extends ScanResult {
    Fields(ModuleConfiguration CONFIG, ScanPoints POINTS) {
      super(HEADER, CONFIG, POINTS);
    }


    Fields(ScanResult RESULT) {
      super(RESULT);
    }


    public String getClassName() {
      return "BraroTia.ScanResult";
    }


    public String getUniqueID() {
      return header.getUniqueID();
    }
  }


  @Test
  public void copySharesHeaderAndConfigurationAndCopiesPoints() {
    ModuleConfiguration config = new ModuleConfiguration();
    ScanPoints points = ScanPointsTest.points(new float[] {28, 29});
    ScanResult copy = new Fields(new Fields(config, points));
    assertSame(HEADER, copy.getHeader());
    assertSame(config, copy.getConfiguration());
    assertEquals(29, copy.getPoints().getPoint(1), 0);
    // Adding a point to the copy leaves the source's points at two.
    copy.getPoints().addPoint(30, 0, 0);
    assertEquals(2, points.getNPoints());
  }


  /**
   * Also used by RawScanResultTest, where IDs are built from run 12, scan 3 and module "m".
   */
  static final ResultHeader HEADER = new ResultHeader(
      12, 3, "m", new ConfigurationVariable("Threshold"), "10:00", "10:05");
}
