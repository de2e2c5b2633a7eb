package Sct;

/**
 * A <code>Streamable</code> that is known by an ID of its own.
 */
public interface Serializable extends Streamable {

  /**
   * Returns the ID that tells this object apart from others of its class.
   * @return String The unique ID.
   */
  public String getUniqueID();
}
