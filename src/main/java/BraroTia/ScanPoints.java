package BraroTia;

import Sct.IStream;
import Sct.OStream;
import Sct.ObjectManager;
import Sct.Streamable;

import hep.aida.IAxis;
import hep.aida.ref.histogram.VariableAxis;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

/**
 * Holds the points at which a particular scan has data.
 */
public class ScanPoints implements Streamable {


  /**
   * Constructor
   * Creates a new <code>ScanPoints</code> object
   * @param POINTS float[] The scan points (i.e. 28, 28.5, 29, ...)
   * @param N_EVENTS int[] The number of events at each scan point
   * @param N_ERROR_EVENTS int[] The number of events in error at each scan
   * point.
   * @throws IllegalArgumentException If the given arrays are not of equal
   * length
   */
  public ScanPoints(float[] POINTS, int[] N_EVENTS, int[] N_ERROR_EVENTS)
      throws IllegalArgumentException {
    // The arrays must be of equal length. Float points are widened to double as they are added.
    init(POINTS, N_EVENTS, N_ERROR_EVENTS);
  }


  public ScanPoints(ScanPoints ORIGINAL) {
    for (int i = 0; i < ORIGINAL.points.size(); i++) {
      addPoint(ORIGINAL.getPoint(i), ORIGINAL.getNEvents(i), ORIGINAL.getNErrorEvents(i));
    }
  }


  /**
   * Returns the number of points in this instance.
   * @return int The number of points.
   */
  public int getNPoints() {
    return points.size();
  }


  /**
   * Returns the scan point at the given 0-based index.
   * @param INDEX int
   * @return double The scan point value.
   */
  public double getPoint(int INDEX) {
    // INDEX is 0-based, and an out-of-range index throws from the list.
    return ((ScanPoint) points.get(INDEX)).point;
  }


  /**
   * Returns the number of contributing events at the given 0-based index.
   * @param INDEX int
   * @return int The number of contributing events.
   */
  public int getNEvents(int INDEX) {
    return ((ScanPoint) points.get(INDEX)).nEvents;
  }


  /**
   * Returns the number of erroneous event at the given 0-based index.
   * @param INDEX int
   * @return int The number of erroneous event.
   */
  public int getNErrorEvents(int INDEX) {
    return ((ScanPoint) points.get(INDEX)).nErrorEvents;
  }


  /**
   * Updates this instance by adding the given scan point at the end of array.
   * Points should be added in a consistent direction, otherwise
   * <code>ascending()</code> and <code>getAxis()</code> will throw.
   * @param POINT double The scan point.
   * @param N_EVENTS int The number of contributing events.
   * @param N_ERROR_EVENTS int The number of erroneous events.
   */
  public void addPoint(double POINT, int N_EVENTS, int N_ERROR_EVENTS) {
    // No ordering check is made here; ascending() and getAxis() check it later.
    points.add(new ScanPoint(POINT, N_EVENTS, N_ERROR_EVENTS));
  }


  /**
   * Returns whether the points are in ascending order; fewer than two points
   * count as ascending.
   * @throws IllegalStateException If the points are neither strictly
   * ascending nor strictly descending.
   * @return boolean
   */
  public boolean ascending() {
    // Zero or one point counts as ascending.
    if (getNPoints() < 2) {
      return true;
    }
    boolean hasIncrease = false;
    boolean hasDecrease = false;
    double last = getPoint(0);
    for (int i = 1; i < getNPoints(); i++) {
      double current = getPoint(i);
      if (current < last) {
        hasDecrease = true;
      }
      if (current > last) {
        hasIncrease = true;
      }
      // Any repeated neighbour, or a change of direction, throws.
      if (current == last || (hasIncrease && hasDecrease)) {
        throw new IllegalStateException(
          "ScanPoints not in ascending or descending order, or has repeated points");
      }
      last = current;
    }
    // With two or more valid points, false means strictly descending.
    return hasIncrease;
  }


  /**
   * Builds an ascending variable-width axis whose bin edges lie halfway
   * between neighbouring points.
   * @return IAxis
   */
  public IAxis getAxis() {
    if (getNPoints() < 2) {
      throw new IllegalStateException("Must have at least 2 points");
    }
    // There is one more edge than there are points. Edges sit halfway between neighbouring points,
    // and the outer edges lie half a step beyond the end points: 28, 28.5, 29 give 27.75, 28.25,
    // 28.75, 29.25.
    double bins[] = new double[getNPoints() + 1];
    if (ascending()) {
      bins[0] = 1.5 * getPoint(0) - 0.5 * getPoint(1);
      for (int i = 1; i < getNPoints(); i++) {
        bins[i] = 0.5 * (getPoint(i - 1) + getPoint(i));
      }
      bins[getNPoints()] = 1.5 * getPoint(getNPoints() - 1) -
          0.5 * getPoint(getNPoints() - 2);
    }
    else {
      // Descending points are walked from the end, so the axis is ascending either way. For
      // example, 29, 28.5, 28 give the same edges as above.
      bins[0] = 1.5 * getPoint(getNPoints() - 1) - 0.5 * getPoint(getNPoints() - 2);
      for (int i = 1; i < getNPoints(); i++) {
        bins[i] = 0.5 * (getPoint(getNPoints() - i - 1) +
                         getPoint(getNPoints() - i));
      }
      bins[getNPoints()] = 1.5 * getPoint(0) - 0.5 * getPoint(1);
    }
    return new VariableAxis(bins);
  }


  public String getClassName() {
    return "BraroTia.ScanPoints";
  }


  /**
   * Read a <code>Streamable</code> object from the specified
   * <code>IStream</code>.
   * @param STREAM The <code>IStream</code> to read from.
   * @param MANAGER The <code>ObjectManager</code>.
   * @throws IOException If any problem occurs while reading.
   * @return ScanPoints The <code>Streamable</code> that was read.
   */
  public static ScanPoints read(IStream STREAM, ObjectManager MANAGER)
      throws IOException {

    // The count is a short, and write() casts getNPoints() to short, so more than 32767 points do
    // not round-trip.
    short nPoints = STREAM.readShort("NPoints");
    float[] points = STREAM.readFloatArray("Points");
    int[] nEvents = STREAM.readIntArray("nEvents");
    int[] nErrorEvents = STREAM.readIntArray("nErrorEvents");

    // Only the points array is checked against NPoints; the constructor compares the other two
    // lengths with it.
    if (nPoints != points.length) {
      throw new StreamCorruptedException(
          "Arrays read in were not expected length\nExpected: " +
          nPoints +
          " Got: " + points.length);
    }

    try {
      return new ScanPoints(points, nEvents, nErrorEvents);
    }
    catch (IllegalArgumentException e) {
      // The constructor's length error becomes a stream error.
      throw new StreamCorruptedException("Arrays read in were different lengths");
    }
  }


  /**
   * Write this <code>Streamable</code> object to the specified
   * <code>OStream</code>.
   * @param STREAM The <code>OStream</code> to write to.
   * @param MANAGER The <code>ObjectManager</code>.
   * @throws IOException If any problem occurs while writing.
   */
  public void write(OStream STREAM, ObjectManager MANAGER) throws IOException {
    short nPoints = (short) getNPoints();
    STREAM.writeShort("NPoints", nPoints, false);

    float[] points = new float[nPoints];
    int[] nEvents = new int[nPoints];
    int[] nErrorEvents = new int[nPoints];

    for (int i = 0; i < nPoints; i++) {
      // Points are narrowed to float, so values that need double precision change on a round trip.
      points[i] = (float) getPoint(i);
      nEvents[i] = getNEvents(i);
      nErrorEvents[i] = getNErrorEvents(i);
    }
    STREAM.writeFloatArray("Points", points);
    STREAM.writeIntArray("nEvents", nEvents, false);
    STREAM.writeIntArray("nErrorEvents", nErrorEvents, false);
  }


  private void init(float[] POINTS, int[] N_EVENTS, int[] N_ERROR_EVENTS)
      throws IllegalArgumentException {
    if (POINTS.length != N_EVENTS.length ||
        POINTS.length != N_ERROR_EVENTS.length) {
      throw new IllegalArgumentException("Arrays must be the same length!!");
    }

    for (int i = 0; i < POINTS.length; i++) {
      addPoint(POINTS[i], N_EVENTS[i], N_ERROR_EVENTS[i]);
    }
  }


  private class ScanPoint {
    public ScanPoint(double POINT, int N_EVENTS, int N_ERROR_EVENTS) {
      point = POINT;
      nEvents = N_EVENTS;
      nErrorEvents = N_ERROR_EVENTS;
    }


    public double point;
    public int nEvents;
    public int nErrorEvents;
  }


  private ArrayList points = new ArrayList();
}
