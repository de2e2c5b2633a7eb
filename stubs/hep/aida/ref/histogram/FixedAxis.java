/*
 * Stand-in: the histogram reference classes are served by no registry here.
 * This one hands on to Colt's axis of the same name.
 */
package hep.aida.ref.histogram;

/**
 * An axis of bins of equal width.
 */
public class FixedAxis extends hep.aida.ref.FixedAxis {

  /**
   * Constructor
   * Creates a new <code>FixedAxis</code> object
   * @param BINS int The number of bins.
   * @param MIN double The lower edge of the axis.
   * @param MAX double The upper edge of the axis.
   */
  public FixedAxis(int BINS, double MIN, double MAX) {
    super(BINS, MIN, MAX);
  }
}
