package BraroTia;

import Sct.IStream;
import Sct.OStream;
import Sct.ObjectManager;
import Sct.Streamable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Writes objects through ObjectManager and OStream into bytes, and reads
 * them back through IStream, as a user of the library does.
 */
class Streams {

  static byte[] write(Streamable OBJECT) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    MANAGER.writeObject(new OStream(bytes), "Object", OBJECT, false);
    return bytes.toByteArray();
  }


  static Object read(byte[] BYTES, String CLASS_NAME) throws IOException {
    return MANAGER.readObject(new IStream(new ByteArrayInputStream(BYTES)),
                              "Object", CLASS_NAME);
  }


  static Object roundTrip(Streamable OBJECT) throws IOException {
    return read(write(OBJECT), OBJECT.getClassName());
  }


  static final ObjectManager MANAGER = new ObjectManager();
}
