package BraroTia;

import static org.junit.Assert.*;

import Sct.OStream;

import hep.aida.IHistogram2D;
import hep.aida.ref.histogram.FixedAxis;
import hep.aida.ref.histogram.Histogram2D;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StreamCorruptedException;

import org.junit.Test;

public class RawScanResultTest {

  /**
   * Writes what a source of raw data sends, the base-class fields, Size, Type
   * and Width, then RAW at the given width, and reads it as a RawScanResult.
   */
  private static RawScanResult readRaw(ScanPoints POINTS, int SIZE, int TYPE, int WIDTH,
                                       int[] RAW) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    OStream stream = new OStream(bytes);
    new ScanResultTest.Fields(new ModuleConfiguration(), POINTS).write(stream, Streams.MANAGER);
    stream.writeInt("Size", SIZE, false);
    stream.writeShort("Type", (short) TYPE, false);
    stream.writeShort("Width", (short) WIDTH, false);
    if (WIDTH == 16) {
      // A short array in IStream's form: its length, then its elements.
      stream.writeInt("Length", RAW.length, false);
      for (int i = 0; i < RAW.length; i++) {
        stream.writeShort("16BitSliceData", (short) RAW[i], false);
      }
    }
    else {
      stream.writeIntArray("32BitSliceData", RAW, false);
    }
    return (RawScanResult) Streams.read(bytes.toByteArray(), "BraroTia.RawScanResult");
  }


  private static int[] count(int LENGTH) {
    int[] raw = new int[LENGTH];
    for (int i = 0; i < LENGTH; i++) {
      raw[i] = i % 30000 + 1;
    }
    return raw;
  }


  @Test
  public void writtenAndReadBack() throws Exception {
    ScanPoints points = ScanPointsTest.points(new float[] {28, 28.5f, 29});
    Histogram2D data = new Histogram2D("data", "data", new FixedAxis(4, -0.5, 3.5),
                                       points.getAxis());
    for (int channel = 0; channel < 4; channel++) {
      for (int point = 0; point < 3; point++) {
        data.fill(channel, points.getPoint(point), 10 * channel + point + 1);
      }
    }
    RawScanResult read = (RawScanResult) Streams.roundTrip(
        new RawScanResult(ScanResultTest.HEADER, new ModuleConfiguration(), points, data));

    assertEquals("RawScanResult.12.3.m", read.getUniqueID());
    assertEquals(28.5, read.getPoints().getPoint(1), 0);
    assertEquals(4, read.getData().xAxis().bins());
    for (int channel = 0; channel < 4; channel++) {
      // Each channel's bin is centred on its number.
      assertEquals(channel, read.getData().xAxis().coordToIndex(channel));
      for (int point = 0; point < 3; point++) {
        assertEquals(10 * channel + point + 1, read.getData().binHeight(channel, point), 0);
      }
    }
  }


  @Test
  public void readFromRawHistAt16And32Bits() throws Exception {
    // 3 channels at 2 points. Size is the channels times the points times 1 at 16 bits and 2
    // at 32 bits; the array holds Size values and the first 6 are read, point by point.
    int[] widths = {16, 32};
    float[][] directions = {{28, 29}, {29, 28}};
    for (int w = 0; w < widths.length; w++) {
      for (int d = 0; d < directions.length; d++) {
        int size = 6 * widths[w] / 16;
        int[] raw = count(size);
        IHistogram2D data = readRaw(ScanPointsTest.points(directions[d]), size, 0x10,
                                    widths[w], raw).getData();
        assertEquals(3, data.xAxis().bins());
        for (int channel = 0; channel < 3; channel++) {
          for (int point = 0; point < 2; point++) {
            // Descending points are read from the last raw point backwards.
            int rawPoint = d == 0 ? point : 1 - point;
            assertEquals(raw[rawPoint * 3 + channel], data.binHeight(channel, point), 0);
          }
        }
      }
    }
  }


  @Test
  public void readFromSliceAt16And32Bits() throws Exception {
    int[] widths = {16, 32};
    float[][] directions = {{28, 29}, {29, 28}};
    int[] raw = count(2 * 2048);
    for (int w = 0; w < widths.length; w++) {
      for (int d = 0; d < directions.length; d++) {
        IHistogram2D data = readRaw(ScanPointsTest.points(directions[d]), raw.length, 0x2,
                                    widths[w], raw).getData();
        assertEquals(1536, data.xAxis().bins());
        for (int channel = 0; channel < 1536; channel++) {
          for (int point = 0; point < 2; point++) {
            int rawPoint = d == 0 ? point : 1 - point;
            // Link 1 starts at raw offset 1024 of each point.
            int offset = channel < 768 ? channel : channel - 768 + 1024;
            assertEquals(raw[rawPoint * 2048 + offset], data.binHeight(channel, point), 0);
          }
        }
      }
    }
  }


  @Test
  public void unsupportedTypeAndWrongSizesAreCorrupt() throws Exception {
    // Size, Type, Width and the array's length.
    int[][] corrupt = {
        {6, 0x4, 16, 6},      // SCURVE is not read
        {7, 0x10, 16, 7},     // RAWHIST size not a whole number of points
        {6, 0x10, 8, 6},      // RAWHIST width unknown
        {6, 0x10, 32, 4},     // RAWHIST array shorter than the size
        {4095, 0x2, 16, 4095} // SLICE size not 2048 a point
    };
    for (int i = 0; i < corrupt.length; i++) {
      try {
        readRaw(ScanPointsTest.points(new float[] {28, 29}), corrupt[i][0], corrupt[i][1],
                corrupt[i][2], count(corrupt[i][3]));
        fail("read corrupt case " + i);
      }
      catch (StreamCorruptedException e) {
      }
    }
  }
}
