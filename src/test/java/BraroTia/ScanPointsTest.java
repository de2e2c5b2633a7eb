/*
 * Checks how ScanPoints is built, copied, judged for order, turned into an axis and streamed. Also
 * checks that a stream whose point count disagrees with its arrays is refused.
 */
package BraroTia;

import static org.junit.Assert.*;

import Sct.OStream;

import hep.aida.IAxis;

import java.io.ByteArrayOutputStream;
import java.io.StreamCorruptedException;

import org.junit.Test;

public class ScanPointsTest {

  /**
   * Builds points with zero events and zero error events, for tests that only need the point
   * values.
   */
  static ScanPoints points(float[] POINTS) {
    return new ScanPoints(POINTS, new int[POINTS.length], new int[POINTS.length]);
  }


  @Test
  public void builtFromArraysAndByAddPoint() {
    ScanPoints points = new ScanPoints(new float[] {28, 28.5f}, new int[] {100, 200},
                                       new int[] {1, 2});
    // addPoint appends a third point together with its event and error-event counts.
    points.addPoint(29, 300, 3);
    assertEquals(3, points.getNPoints());
    assertEquals(28.5, points.getPoint(1), 0);
    assertEquals(300, points.getNEvents(2));
    assertEquals(2, points.getNErrorEvents(1));
    try {
      // Arrays of unequal length are refused on construction.
      new ScanPoints(new float[] {28, 29}, new int[2], new int[1]);
      fail("accepted arrays of unequal length");
    }
    catch (IllegalArgumentException e) {
    }
  }


  @Test
  public void copyHoldsItsOwnPoints() {
    ScanPoints original = new ScanPoints(new float[] {28, 28.5f, 29}, new int[] {1, 2, 3},
                                         new int[] {4, 5, 6});
    ScanPoints copy = new ScanPoints(original);
    assertEquals(3, copy.getNPoints());
    for (int i = 0; i < 3; i++) {
      assertEquals(original.getPoint(i), copy.getPoint(i), 0);
      assertEquals(original.getNEvents(i), copy.getNEvents(i));
      assertEquals(original.getNErrorEvents(i), copy.getNErrorEvents(i));
    }
    // Adding to the copy leaves the original at three points, so the copy does not share the
    // original's storage.
    copy.addPoint(29.5, 7, 8);
    assertEquals(3, original.getNPoints());
  }


  @Test
  public void ascendingDescendingAndDisordered() {
    assertTrue(points(new float[] {28, 28.5f, 29}).ascending());
    assertFalse(points(new float[] {29, 28.5f, 28}).ascending());
    // A single point counts as ascending.
    assertTrue(points(new float[] {29}).ascending());
    // A repeated value or a change of direction throws IllegalStateException instead of giving an
    // answer.
    float[][] disordered = {{28, 28, 29}, {28, 29, 28.5f}};
    for (int i = 0; i < disordered.length; i++) {
      try {
        points(disordered[i]).ascending();
        fail("accepted disordered points");
      }
      catch (IllegalStateException e) {
      }
    }
  }


  @Test
  public void axisEdgesLieHalfwayBetweenPoints() {
    // Inner edges sit halfway between neighbours (28.25, 28.75). The outer edges extend by half
    // the end gap: 28 - 0.25 = 27.75 and 29 + 0.25 = 29.25.
    double[] edges = {27.75, 28.25, 28.75, 29.25};
    float[][] both = {{28, 28.5f, 29}, {29, 28.5f, 28}};
    for (int i = 0; i < both.length; i++) {
      // Descending points give the same ascending edges.
      IAxis axis = points(both[i]).getAxis();
      assertEquals(3, axis.bins());
      for (int bin = 0; bin < 3; bin++) {
        assertEquals(edges[bin], axis.binLowerEdge(bin), 1e-9);
        assertEquals(edges[bin + 1], axis.binUpperEdge(bin), 1e-9);
      }
    }
    try {
      // One point leaves no gap to halve, so no axis is built.
      points(new float[] {28}).getAxis();
      fail("built an axis from one point");
    }
    catch (IllegalStateException e) {
    }
  }


  @Test
  public void writtenAndReadBack() throws Exception {
    ScanPoints read = (ScanPoints) Streams.roundTrip(
        new ScanPoints(new float[] {28, 28.5f}, new int[] {100, 200}, new int[] {1, 2}));
    assertEquals(2, read.getNPoints());
    assertEquals(28.5, read.getPoint(1), 0);
    assertEquals(200, read.getNEvents(1));
    assertEquals(1, read.getNErrorEvents(0));
  }


  @Test(expected = StreamCorruptedException.class)
  public void nPointsDisagreeingWithPointsIsCorrupt() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    OStream stream = new OStream(bytes);
    // Fields are written in ScanPoints' stream order: NPoints as a short, then the points, nEvents
    // and nErrorEvents arrays. An NPoints of 3 against two points must be refused as corrupt.
    stream.writeShort("NPoints", (short) 3, false);
    stream.writeFloatArray("Points", new float[] {28, 29});
    stream.writeIntArray("nEvents", new int[2], false);
    stream.writeIntArray("nErrorEvents", new int[2], false);
    Streams.read(bytes.toByteArray(), "BraroTia.ScanPoints");
  }
}
