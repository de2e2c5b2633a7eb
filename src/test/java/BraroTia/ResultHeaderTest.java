/*
 * Checks that ResultHeader's ID is run.scan.module and that RawScanResult prefixes its class name
 * to it. Also checks that equality ignores the variable and the times, and that streaming keeps
 * every field.
 */
package BraroTia;

import static org.junit.Assert.*;

import org.junit.Test;

public class ResultHeaderTest {

  private static ResultHeader header(int RUN, int SCAN, String MODULE, String START) {
    return new ResultHeader(RUN, SCAN, MODULE, new ConfigurationVariable("Threshold"),
                            START, "10:05");
  }


  @Test
  public void uniqueID() {
    ResultHeader header = header(12, 3, "m", "10:00");
    assertEquals("12.3.m", header.getUniqueID());
    assertEquals("RawScanResult.12.3.m", RawScanResult.getUniqueID(header));
  }


  @Test
  public void equalsOnRunScanAndModuleOnly() {
    ResultHeader header = header(12, 3, "m", "10:00");
    // A null variable and other times still compare equal, because only run 12, scan 3 and module
    // "m" count.
    assertEquals(header, new ResultHeader(12, 3, "m", null, "11:00", "12:00"));
    assertFalse(header.equals(header(13, 3, "m", "10:00")));
    assertFalse(header.equals(header(12, 4, "m", "10:00")));
    assertFalse(header.equals(header(12, 3, "n", "10:00")));
    assertFalse(header.equals("12.3.m"));
  }


  @Test
  public void writtenAndReadBack() throws Exception {
    // The round trip writes through ObjectManager and reads back by class name, which also
    // restores the nested variable's name.
    ResultHeader read = (ResultHeader) Streams.roundTrip(header(12, 3, "m", "10:00"));
    assertEquals(12, read.getRunNumber());
    assertEquals(3, read.getScanNumber());
    assertEquals("m", read.getModuleName());
    assertEquals("10:00", read.getStartTimeString());
    assertEquals("10:05", read.getEndTimeString());
    assertEquals("Threshold", read.getVariable().getName());
  }
}
