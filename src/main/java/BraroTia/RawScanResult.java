/*
 * Holds one scan's raw counts as a 2D histogram of channel against scan point, and converts
 * between that histogram and several stream encodings. On reading, the superclass first restores
 * header, points and configuration, then readData picks a decoder from the Type short. Each
 * decoder sizes a fresh histogram through setHistSize from the scan points, fills heights with
 * square-root errors, and leaves it in scanData. Writing always emits the ROOTHIST layout, which
 * splits the channels into two padded per-link arrays and carries the type first read as
 * OriginalType.
 */
package BraroTia;

import Sct.IStream;
import Sct.OStream;
import Sct.ObjectManager;

import hep.aida.IHistogram2D;
import hep.aida.ref.histogram.FixedAxis;
import hep.aida.ref.histogram.Histogram2D;

import java.io.IOException;
import java.io.StreamCorruptedException;

/**
 * ScanResult that contains raw data.
 */
public class RawScanResult extends ScanResult {

  /**
   * Constructor
   * Creates a new <code>RawScanResult</code> object
   * @param HEADER ResultHeader
   * @param MODULECONFIG ModuleConfiguration
   * @param POINTS ScanPoints
   * @param DATA IHistogram2D
   */
  public RawScanResult(ResultHeader HEADER, ModuleConfiguration MODULECONFIG,
    ScanPoints POINTS, IHistogram2D DATA) {
    super(HEADER, MODULECONFIG, POINTS);

    scanData = DATA;
  }


  public String getClassName(){
    return "BraroTia.RawScanResult";
  }


  public String getUniqueID(){
    // Prefixes the header ID with the class name, so run 12, scan 3, module M1 gives
    // "RawScanResult.12.3.M1"; it must stay equal to the static form below, which builds the same
    // string from a header alone.
    return "RawScanResult."+header.getUniqueID();
  }


  public static String getUniqueID(ResultHeader HEADER){
    return "RawScanResult."+HEADER.getUniqueID();
  }


  public IHistogram2D getData(){
    return scanData;
  }


  /**
   * Read a <code>Streamable</code> object from the specified
   * <code>IStream</code>.
   *
   * @param STREAM The <code>IStream</code> to read from.
   * @param MANAGER The <code>ObjectManager</code>.
   * @throws IOException If any problem occurs while reading.
   * @return RawScanResult The <code>Streamable</code> that was read.
   */
  public static RawScanResult read(IStream STREAM, ObjectManager MANAGER)
      throws IOException{

    return new RawScanResult(STREAM, MANAGER);
  }


  /**
   * The base fields go first and the data after, the same order the stream constructor reads them
   * back.
   */
  public void write(OStream STREAM, ObjectManager MANAGER) throws IOException{
    super.write(STREAM, MANAGER);

    ScanPoints points = getPoints();
    int nChannels = scanData.xAxis().bins();
    int nPoints = points.getNPoints();
    // The size of one link array, points padded by two and per-link channels padded by two: 1536
    // channels and 10 points give (768 + 2) * (10 + 2) = 9240, the figure readRootData divides
    // back apart.
    int size = (nChannels / 2 + 2) * (nPoints + 2);
    STREAM.writeInt("Size", size, false);
    STREAM.writeShort("Type", ROOTHIST, false);
    STREAM.writeShort("Width", WIDTH_64BIT, false);
    STREAM.writeShort("OriginalType", originalType, false);

    // New arrays start at zero, so the padding slots at the start and end of each row, and the
    // first and last rows, are written as zeros.
    double[] link0Data = new double[size];
    double[] link1Data = new double[size];
    int channelsPerLink = nChannels / 2;

    for (int channel = 0; channel < channelsPerLink; channel++) {
      for (int point = 0; point < nPoints; point++) {
        // Rows are scan points, each channelsPerLink + 2 wide, offset by one for padding; with 768
        // channels per link, channel 5 at point 0 lands at 770 * 1 + 6 = 776.
        link0Data[(channelsPerLink + 2) * (point + 1) + channel + 1] =
            scanData.binHeight(channel, point);
      }
    }

    for (int channel = 0; channel < channelsPerLink; channel++) {
      for (int point = 0; point < nPoints; point++) {
        // Link 1 takes the upper half of the histogram's channels, shifted down by channelsPerLink
        // so it fills the same layout as link 0.
        link1Data[(channelsPerLink + 2) * (point + 1) + channel + 1] =
            scanData.binHeight(channel + channelsPerLink, point);
      }
    }

    STREAM.writeDoubleArray("Link0Data", link0Data);
    STREAM.writeDoubleArray("Link1Data", link1Data);
  }


  private RawScanResult(IStream STREAM, ObjectManager MANAGER) throws IOException{
    super(STREAM, MANAGER);

    // The data can only be decoded after the superclass constructor has read the scan points,
    // since the histogram's y axis and point count come from them.
    readData(STREAM);
  }


  private void readData(IStream STREAM) throws IOException{
    int size = STREAM.readInt("Size");
    short type = STREAM.readShort("Type");
    short width = STREAM.readShort("Width");

    // Recorded before dispatch; for ROOTHIST input readRootData replaces it with the OriginalType
    // field, so a re-written result keeps the format it first came from.
    originalType = type;

    switch (type) {
    case ROOTHIST:
      readRootData(STREAM, size, width);
      break;
    case RAWHIST:
      readRawData(STREAM, size, width);
      break;
    case SLICE:
      readSliceData(STREAM, size, width);
      break;
    default:
      throw new StreamCorruptedException("Unsupported raw data type: " + type);
    }
  }


  Histogram2D setHistSize(int NCHANNELS) {
    // Bins are centred on whole channel numbers: 1536 channels give edges from -0.5 to 1535.5, one
    // bin per channel. The y axis comes from ScanPoints.getAxis, which throws
    // IllegalStateException for fewer than two points.
    FixedAxis xAxis = new FixedAxis(NCHANNELS, -0.5, NCHANNELS - 0.5);
    Histogram2D hist = new Histogram2D(getUniqueID(), getUniqueID(),
                                       xAxis, getPoints().getAxis());
    scanData = hist;
    return hist;
  }


  private int getWidthMultiplier(short WIDTH) {
    // The width expressed in 16-bit units; any unknown width gives 0, which readRawData rejects
    // before dividing.
    switch (WIDTH) {
    case WIDTH_16BIT:
      return 1;
    case WIDTH_32BIT:
      return 2;
    case WIDTH_64BIT:
      return 4;
    default:
      return 0;
    }
  }


  private void readRawData(IStream STREAM, int dataSize, short WIDTH) throws IOException{
    int nPoints = getPoints().getNPoints();
    int multiplier = getWidthMultiplier(WIDTH);

    // Rejects a zero divisor and any size that does not split evenly into whole channels per
    // point.
    if ( (multiplier * nPoints == 0) || (dataSize % (multiplier * nPoints) != 0)) {
      throw new StreamCorruptedException("Data size  = " + dataSize +
                                         " but trying to divide by " +
                                         multiplier * nPoints);
    }

    // With 16-bit data, 10 points and a size of 15360, this gives 15360 / (1 * 10) = 1536
    // channels.
    int nChannels = dataSize / (multiplier * nPoints);
    Histogram2D hist = setHistSize(nChannels);
    // The histogram axis always ascends, so a descending scan is read back to front: with 5
    // points, histogram point 0 takes raw row 4.
    boolean ascending = getPoints().ascending();

    switch (WIDTH) {
    case WIDTH_16BIT: {
      short[] rawData16 = STREAM.readShortArray("16BitSliceData");

      if (rawData16.length != dataSize) {
        throw new StreamCorruptedException("Incorrect data size.  Got: " +
                                           rawData16.length +
                                           " but header says: " + dataSize);
      }

      // Each dimension has two extra slots because the arrays include the below- and above-range
      // bins at index 0 and N + 1; real bins fill 1 to N and the extra slots stay zero.
      double[][] heights = new double[nChannels + 2][nPoints + 2];
      double[][] errors = new double[nChannels + 2][nPoints + 2];

      for (int channel = 0; channel < nChannels; channel++) {
        for (int point = 0; point < nPoints; point++) {
          int rawPoint = 0;
          if (ascending) {
            rawPoint = point;
          }
          else {
            rawPoint = nPoints - point - 1;
          }
          heights[channel + 1][point + 1] =
              rawData16[rawPoint * nChannels + channel];

          // Each error is the square root of its count.
          errors[channel + 1][point + 1] =
              Math.sqrt(heights[channel + 1][point + 1]);
        }
      }

      hist.setContents(heights, errors, null, null, null, null, null);
      break;
    }

    case WIDTH_32BIT: {
      int[] rawData32 = STREAM.readIntArray("32BitSliceData");

      if (rawData32.length != dataSize) {
        throw new StreamCorruptedException("Incorrect data size.  Got: " +
                                           rawData32.length +
                                           " but header says: " + dataSize);
      }

      double[][] heights = new double[nChannels + 2][nPoints + 2];
      double[][] errors = new double[nChannels + 2][nPoints + 2];

      for (int channel = 0; channel < nChannels; channel++) {
        for (int point = 0; point < nPoints; point++) {
          int rawPoint = 0;
          if (ascending) {
            rawPoint = point;
          }
          else {
            rawPoint = nPoints - point - 1;
          }
          heights[channel + 1][point + 1] =
              rawData32[rawPoint * nChannels + channel];

          errors[channel + 1][point + 1] =
              Math.sqrt(heights[channel + 1][point + 1]);
        }
      }

      hist.setContents(heights, errors, null, null, null, null, null);
      break;
    }
    }
  }


  private void readSliceData(IStream STREAM, int SIZE, short WIDTH) throws IOException{
    int nPoints = getPoints().getNPoints();
    // Each scan point holds a fixed block of 2048 raw values whatever the channel count, so 10
    // points need 20480; the histogram is always 1536 channels.
    long EXPECTED_SIZE = 2048 * nPoints;
    Histogram2D hist = setHistSize(1536);

    if (SIZE != EXPECTED_SIZE) {
      throw new StreamCorruptedException("Incorrect data size. Have a size of: " +
                                         SIZE + " but have " + nPoints +
                                         "scan points which implies a size of: " +
                                         EXPECTED_SIZE);
    }

    boolean ascending = getPoints().ascending();

    switch (WIDTH) {
    case WIDTH_16BIT: {
      short[] rawData16 = STREAM.readShortArray("16BitSliceData");

      if (rawData16.length != EXPECTED_SIZE) {
        throw new StreamCorruptedException("Incorrect data size.  Got: " +
                                           rawData16.length +
                                           " but expected: " +
                                           EXPECTED_SIZE);
      }

      double[][] heights = new double[1536 + 2][nPoints + 2];
      double[][] errors = new double[1536 + 2][nPoints + 2];

      // Each scan point holds 2048 raw values: link 0 starts at 0, link 1 at 1024
      for (int point = 0; point < nPoints; point++) {
        for (int channel = 0; channel < 1536 / 2; channel++) {
          int rawPoint = 0;
          if (ascending) {
            rawPoint = point;
          }
          else {
            rawPoint = nPoints - point - 1;
          }
          heights[channel + 1][point + 1] =
              rawData16[rawPoint * 2048 + channel];

          errors[channel + 1][point + 1] =
              Math.sqrt(heights[channel + 1][point + 1]);

          // Link 1's channel c sits at offset 1024 + c in the raw block and goes to histogram
          // channel 768 + c; for c = 0 that is raw index row * 2048 + 1024 into array row 769.
          heights[channel + 768 + 1][point + 1] =
              rawData16[rawPoint * 2048 + channel + 1024];

          errors[channel + 768 + 1][point + 1] =
              Math.sqrt(heights[channel + 768 + 1][point + 1]);
        }
      }

      hist.setContents(heights, errors, null, null, null, null, null);
      break;
    }

    case WIDTH_32BIT: {
      int[] rawData32 = STREAM.readIntArray("32BitSliceData");

      if (rawData32.length != EXPECTED_SIZE) {
        throw new StreamCorruptedException("Incorrect data size.  Got: " +
                                           rawData32.length +
                                           " but expected: " +
                                           EXPECTED_SIZE);
      }

      double[][] heights = new double[1536 + 2][nPoints + 2];
      double[][] errors = new double[1536 + 2][nPoints + 2];

      for (int point = 0; point < nPoints; point++) {
        for (int channel = 0; channel < 1536 / 2; channel++) {
          int rawPoint = 0;
          if (ascending) {
            rawPoint = point;
          }
          else {
            rawPoint = nPoints - point - 1;
          }
          heights[channel + 1][point + 1] =
              rawData32[rawPoint * 2048 + channel];

          errors[channel + 1][point + 1] =
              Math.sqrt(heights[channel + 1][point + 1]);

          heights[channel + 768 + 1][point + 1] =
              rawData32[rawPoint * 2048 + channel + 1024];

          errors[channel + 768 + 1][point + 1] =
              Math.sqrt(heights[channel + 768 + 1][point + 1]);
        }
      }

      hist.setContents(heights, errors, null, null, null, null, null);
      break;
    }
    }
  }


  private void readRootData(IStream STREAM, int dataSize, short WIDTH) throws IOException{
    // ROOTHIST streams carry one more short after Width, in the order write produces.
    originalType = STREAM.readShort("OriginalType");

    int nPoints = getPoints().getNPoints();
    int nPaddedPoints = nPoints + 2;
    // nPaddedPoints is the number of points plus two padding points, and the size must divide by
    // it exactly.
    if (nPaddedPoints == 0 || dataSize % nPaddedPoints != 0) {
      throw new StreamCorruptedException("Cannot divide data of size " +
                                         dataSize +
                                         " into " + nPaddedPoints + " bins!");
    }
    // Inverts the size formula used by write: 9240 / 12 = 770, minus the 2 padding channels gives
    // 768 per link, times 2 gives 1536.
    int nChannels = (dataSize / nPaddedPoints - 2) * 2;
    Histogram2D hist = setHistSize(nChannels);

    double[] link0 = STREAM.readDoubleArray("Link0Data");
    double[] link1 = STREAM.readDoubleArray("Link1Data");

    // Both links must match each other and the length that size implies, otherwise the index
    // arithmetic below would run off the arrays.
    if ( (link0.length != link1.length) ||
        (link0.length != (nChannels / 2 + 2) * (nPoints + 2))) {
      throw new StreamCorruptedException("Data arrays are not correct length. " +
                                         " Expected: " +
                                         (nChannels / 2 + 2) * (nPoints + 2) +
                                         " Link0Data length: " + link0.length +
                                         " Link1Data length: " + link1.length);
    }

    double[][] heights = new double[nChannels + 2][nPoints + 2];
    double[][] errors = new double[nChannels + 2][nPoints + 2];

    for (int channel = 0; channel < nChannels; channel++) {
      for (int point = 0; point < nPoints; point++) {
        // Channels below the midpoint read link 0 and the rest read link 1 at channel modulo half:
        // with 1536 channels, channel 800 reads link 1 column 33. Point order is not reversed
        // here, because write already stores points in histogram order.
        heights[channel + 1][point + 1] = channel < nChannels / 2 ?
            link0[ (point + 1) * (nChannels / 2 + 2) + channel + 1] :
            link1[ (point + 1) * (nChannels / 2 + 2) + (channel % (nChannels / 2)) + 1];
        errors[channel + 1][point + 1] =
            Math.sqrt(heights[channel + 1][point + 1]);
      }
    }

    hist.setContents(heights, errors, null, null, null, null, null);
  }


  private IHistogram2D scanData;
  private short originalType; //we copy out the original type of data read in

  /**
   * Format codes for the Type field; readData decodes SLICE, ROOTHIST and RAWHIST and rejects the
   * rest.
   */
  private final static short SLICE = 0x2;
  private final static short SCURVE = 0x4;
  private final static short SLICE_COMPRESSED = 0x6;
  private final static short SCURVE_COMPRESSED = 0x8;
  private final static short FIT = 0xa;
  private final static short HITS_PER_EVENT = 0xc;
  private final static short ROOTHIST = 0xe;
  private final static short RAWHIST = 0x10;

  /**
   * Sample widths in bits; write always declares 64-bit because it emits double arrays.
   */
  private final static short WIDTH_64BIT = 64;
  private final static short WIDTH_32BIT = 32;
  private final static short WIDTH_16BIT = 16;
}
