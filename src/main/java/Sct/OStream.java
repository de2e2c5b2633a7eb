package Sct;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes values in a plain binary form that <code>IStream</code> reads back
 * in the same order.  The names and flags given are the callers' labels and
 * are not stored.
 */
public class OStream {

  /**
   * Constructor
   * Creates a new <code>OStream</code> object
   * @param OUTPUT OutputStream The stream to write to.
   */
  public OStream(OutputStream OUTPUT) {
    output = new DataOutputStream(OUTPUT);
  }


  /**
   * Writes an int.
   * @param NAME String The name of the field.
   * @param VALUE int The value.
   * @param FLAG boolean The caller's flag; not stored.
   * @throws IOException If any problem occurs while writing.
   */
  public void writeInt(String NAME, int VALUE, boolean FLAG) throws IOException {
    output.writeInt(VALUE);
  }


  /**
   * Writes a short.
   * @param NAME String The name of the field.
   * @param VALUE short The value.
   * @param FLAG boolean The caller's flag; not stored.
   * @throws IOException If any problem occurs while writing.
   */
  public void writeShort(String NAME, short VALUE, boolean FLAG) throws IOException {
    output.writeShort(VALUE);
  }


  /**
   * Writes a string.
   * @param NAME String The name of the field.
   * @param VALUE String The value.
   * @throws IOException If any problem occurs while writing.
   */
  public void writeString(String NAME, String VALUE) throws IOException {
    output.writeUTF(VALUE);
  }


  /**
   * Writes an array of ints: its length, then its elements.
   * @param NAME String The name of the field.
   * @param VALUES int[] The values.
   * @param FLAG boolean The caller's flag; not stored.
   * @throws IOException If any problem occurs while writing.
   */
  public void writeIntArray(String NAME, int[] VALUES, boolean FLAG) throws IOException {
    output.writeInt(VALUES.length);
    for (int i = 0; i < VALUES.length; i++) {
      output.writeInt(VALUES[i]);
    }
  }


  /**
   * Writes an array of floats: its length, then its elements.
   * @param NAME String The name of the field.
   * @param VALUES float[] The values.
   * @throws IOException If any problem occurs while writing.
   */
  public void writeFloatArray(String NAME, float[] VALUES) throws IOException {
    output.writeInt(VALUES.length);
    for (int i = 0; i < VALUES.length; i++) {
      output.writeFloat(VALUES[i]);
    }
  }


  /**
   * Writes an array of doubles: its length, then its elements.
   * @param NAME String The name of the field.
   * @param VALUES double[] The values.
   * @throws IOException If any problem occurs while writing.
   */
  public void writeDoubleArray(String NAME, double[] VALUES) throws IOException {
    output.writeInt(VALUES.length);
    for (int i = 0; i < VALUES.length; i++) {
      output.writeDouble(VALUES[i]);
    }
  }


  private DataOutputStream output;
}
