/*
 * Stand-in: the histogram reference classes are served by no registry here.
 * This one hands on to Colt's 2D histogram.
 */
package hep.aida.ref.histogram;

import hep.aida.IAxis;

/**
 * A two-dimensional histogram whose contents can be set bin by bin.
 */
public class Histogram2D extends hep.aida.ref.Histogram2D {

  /**
   * Constructor
   * Creates a new <code>Histogram2D</code> object
   * @param NAME String The name of the histogram; Colt keeps only the title.
   * @param TITLE String The title of the histogram.
   * @param X_AXIS IAxis The x axis.
   * @param Y_AXIS IAxis The y axis.
   */
  public Histogram2D(String NAME, String TITLE, IAxis X_AXIS, IAxis Y_AXIS) {
    super(TITLE, X_AXIS, Y_AXIS);
  }


  /**
   * Sets the height of each in-range bin.  The arrays are indexed
   * [x bin + 1][y bin + 1], with under- and overflow at 0 and bins + 1.
   * Only the heights are used; the other arrays may be null.
   * @param HEIGHTS double[][] The bin heights.
   * @param ERRORS double[][] The bin errors.
   * @param ENTRIES int[][] The bin entries.
   * @param MEAN_XS double[][] The mean x of each bin.
   * @param RMS_XS double[][] The rms x of each bin.
   * @param MEAN_YS double[][] The mean y of each bin.
   * @param RMS_YS double[][] The rms y of each bin.
   */
  public void setContents(double[][] HEIGHTS, double[][] ERRORS, int[][] ENTRIES,
                          double[][] MEAN_XS, double[][] RMS_XS,
                          double[][] MEAN_YS, double[][] RMS_YS) {
    reset();
    for (int x = 0; x < xAxis().bins(); x++) {
      for (int y = 0; y < yAxis().bins(); y++) {
        fill(xAxis().binCentre(x), yAxis().binCentre(y), HEIGHTS[x + 1][y + 1]);
      }
    }
  }
}
