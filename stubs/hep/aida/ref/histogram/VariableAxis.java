/*
 * Stand-in: the histogram reference classes are served by no registry here.
 * This one hands on to Colt's axis of the same name.
 */
package hep.aida.ref.histogram;

/**
 * An axis of bins whose edges are given.
 */
public class VariableAxis extends hep.aida.ref.VariableAxis {

  /**
   * Constructor
   * Creates a new <code>VariableAxis</code> object
   * @param EDGES double[] The bin edges, in ascending order.
   */
  public VariableAxis(double[] EDGES) {
    super(EDGES);
  }
}
