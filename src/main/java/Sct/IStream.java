package Sct;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads values in the binary form that <code>OStream</code> writes.  Values
 * must be read in the order they were written; the names given are the
 * callers' labels and are not stored.
 */
public class IStream {

  /**
   * Constructor
   * Creates a new <code>IStream</code> object
   * @param INPUT InputStream The stream to read from.
   */
  public IStream(InputStream INPUT) {
    input = new DataInputStream(INPUT);
  }


  /**
   * Reads an int.
   * @param NAME String The name of the field.
   * @throws IOException If any problem occurs while reading.
   * @return int The value read.
   */
  public int readInt(String NAME) throws IOException {
    return input.readInt();
  }


  /**
   * Reads a short.
   * @param NAME String The name of the field.
   * @throws IOException If any problem occurs while reading.
   * @return short The value read.
   */
  public short readShort(String NAME) throws IOException {
    return input.readShort();
  }


  /**
   * Reads a string.
   * @param NAME String The name of the field.
   * @throws IOException If any problem occurs while reading.
   * @return String The value read.
   */
  public String readString(String NAME) throws IOException {
    return input.readUTF();
  }


  /**
   * Reads an array of shorts: its length, then its elements.
   * @param NAME String The name of the field.
   * @throws IOException If any problem occurs while reading.
   * @return short[] The values read.
   */
  public short[] readShortArray(String NAME) throws IOException {
    short[] array = new short[input.readInt()];
    for (int i = 0; i < array.length; i++) {
      array[i] = input.readShort();
    }
    return array;
  }


  /**
   * Reads an array of ints: its length, then its elements.
   * @param NAME String The name of the field.
   * @throws IOException If any problem occurs while reading.
   * @return int[] The values read.
   */
  public int[] readIntArray(String NAME) throws IOException {
    int[] array = new int[input.readInt()];
    for (int i = 0; i < array.length; i++) {
      array[i] = input.readInt();
    }
    return array;
  }


  /**
   * Reads an array of floats: its length, then its elements.
   * @param NAME String The name of the field.
   * @throws IOException If any problem occurs while reading.
   * @return float[] The values read.
   */
  public float[] readFloatArray(String NAME) throws IOException {
    float[] array = new float[input.readInt()];
    for (int i = 0; i < array.length; i++) {
      array[i] = input.readFloat();
    }
    return array;
  }


  /**
   * Reads an array of doubles: its length, then its elements.
   * @param NAME String The name of the field.
   * @throws IOException If any problem occurs while reading.
   * @return double[] The values read.
   */
  public double[] readDoubleArray(String NAME) throws IOException {
    double[] array = new double[input.readInt()];
    for (int i = 0; i < array.length; i++) {
      array[i] = input.readDouble();
    }
    return array;
  }


  private DataInputStream input;
}
