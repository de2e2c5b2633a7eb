/*
 * Checks that a class name that cannot be loaded makes readObject throw IOException before any
 * byte is read.
 */
package Sct;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class ObjectManagerTest {

  @Test(expected = IOException.class)
  public void unknownClassName() throws Exception {
    new ObjectManager().readObject(new IStream(new ByteArrayInputStream(new byte[8])),
                                   "Object", "BraroTia.NoSuchClass");
  }
}
