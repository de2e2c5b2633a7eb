/*
 * Builds a three-point scan with a four-channel histogram and writes it as a RawScanResult to the
 * file named by the first argument. It then reads that file back through ObjectManager's
 * reflective read of the named class and prints the result's ID and each point's channel heights.
 */
import BraroTia.ConfigurationVariable;
import BraroTia.ModuleConfiguration;
import BraroTia.RawScanResult;
import BraroTia.ResultHeader;
import BraroTia.ScanPoints;

import Sct.IStream;
import Sct.OStream;
import Sct.ObjectManager;

import hep.aida.IHistogram2D;
import hep.aida.ref.histogram.FixedAxis;
import hep.aida.ref.histogram.Histogram2D;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a small raw scan result to the file named on the command line,
 * reads it back and prints what came back.
 */
public class ScanFile {

  public static void main(String[] ARGS) throws Exception {
    ScanPoints points = new ScanPoints(new float[] {28, 28.5f, 29},
                                       new int[] {100, 100, 100}, new int[3]);
    // Four unit-wide bins from -0.5 to 3.5 put each channel number 0..3 at the centre of its own
    // bin, and the y axis gives each scan point its own bin.
    Histogram2D counts = new Histogram2D("counts", "counts",
                                         new FixedAxis(4, -0.5, 3.5), points.getAxis());
    for (int channel = 0; channel < 4; channel++) {
      for (int point = 0; point < points.getNPoints(); point++) {
        // The weight falls by 40 per point and rises by one per channel, so point 0 gives 90..93
        // and point 2 gives 10..13.
        counts.fill(channel, points.getPoint(point), 90 - 40 * point + channel);
      }
    }
    ResultHeader header = new ResultHeader(12, 3, "module", new ConfigurationVariable("Threshold"),
                                           "10:00", "10:05");
    ObjectManager manager = new ObjectManager();
    // Closing the file before reading it back leaves every written byte in it. An empty ARGS fails
    // here with ArrayIndexOutOfBoundsException.
    try (OutputStream file = new FileOutputStream(ARGS[0])) {
      manager.writeObject(new OStream(file), "Result",
                          new RawScanResult(header, new ModuleConfiguration(), points, counts), false);
    }

    RawScanResult result;
    try (InputStream file = new FileInputStream(ARGS[0])) {
      result = (RawScanResult) manager.readObject(new IStream(file), "Result",
                                                  "BraroTia.RawScanResult");
    }
    System.out.println(result.getUniqueID());
    IHistogram2D data = result.getData();
    for (int point = 0; point < result.getPoints().getNPoints(); point++) {
      System.out.print("point " + result.getPoints().getPoint(point) + ":");
      for (int channel = 0; channel < data.xAxis().bins(); channel++) {
        // binHeight takes bin indices, and because these points ascend, bin i is point i.
        System.out.print(" " + data.binHeight(channel, point));
      }
      System.out.println();
    }
  }
}
