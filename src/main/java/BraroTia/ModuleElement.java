package BraroTia;

import Sct.IStream;
import Sct.OStream;
import Sct.ObjectManager;
import Sct.Streamable;

import java.io.IOException;

/**
 * Contains information regarding a range of channels within the module.  This
 * may be a single strip or a link on a single side of the module.
 */
public class ModuleElement implements Streamable {

  /**
   * Constructor
   * Creates a new <code>ModuleElement</code> object
   * @param FIRST int The first channel contained in this element.
   * @param LAST int The last channel contained in this element.
   * @throws IllegalArgumentException If channel numbers are invalid
   * (i.e. greater than the number of channels in a module minus one or if
   * FIRST is greater than LAST).
   */
  public ModuleElement(int FIRST, int LAST) throws IllegalArgumentException {
    // Only LAST is bounded above, at 1535. FIRST must not exceed LAST, and a single channel has
    // FIRST == LAST.
    if (LAST < 1536 && LAST >= FIRST) {
      first = FIRST;
      last = LAST;
    }
    else {
      throw new IllegalArgumentException(
          "Unable to create ModuleElement with parameters first: " + FIRST +
          " last: " + LAST);
    }
  }


  /**
   * Creates a <code>ModuleElement</code> corresponding to the given ABCD Chip.
   * @param CHIP int The Chip ABCD number.
   * @return ModuleElement The ModuleElement object.
   */
  public static ModuleElement chip(int CHIP) {
    // Chips are 128 channels wide, so CHIP 3 gives 384..511. CHIP 12 or above runs past 1535 and
    // the constructor throws.
    return new ModuleElement(CHIP * 128, (CHIP + 1) * 128 - 1);
  }


  /**
   * Creates a <code>ModuleElement</code> corresponding to the given
   * Front-End module channel number (0 - 1535).
   * @param CHANNEL int The front-end channel number.
   * @return ModuleElement The ModuleElement object.
   */
  public static ModuleElement channel(int CHANNEL) {
    // CHANNEL 1536 or above throws from the constructor.
    return new ModuleElement(CHANNEL, CHANNEL);
  }


  /**
   * Creates a <code>ModuleElement</code> corresponding to the given LINK.
   * @param LINK int The link number.
   * @return ModuleElement The ModuleElement object.
   */
  public static ModuleElement link(int LINK) {
    // Links are 768 channels wide: LINK 0 gives 0..767 and LINK 1 gives 768..1535. Any higher LINK
    // throws.
    return new ModuleElement(LINK * 768, (LINK + 1) * 768 - 1);
  }


  /**
   * Creates a <code>ModuleElement</code> corresponding to the entire module
   * front-end, all 1536 channels.
   * @return ModuleElement The ModuleElement object.
   */
  public static ModuleElement module() {
    return new ModuleElement(0, 1536 - 1);
  }


  /**
   * Returns the number of the first channel contained in this element.
   * @return int First channel number
   */
  public int getFirst() {
    return first;
  }


  /**
   * Returns the number of the last channel contained in this element.
   * @return int Last channel number
   */
  public int getLast() {
    return last;
  }


  /**
   * Returns the number of channels (strips) contained by this element.
   * @return int Number of channels contained.
   */
  public int getNChannels() {
    // Both bounds are inclusive, so 0..127 holds 128 channels.
    return (last - first + 1);
  }


  /**
   * Returns true if this element is a single channel.
   * @return boolean <code>true</code> if this element is a single channel;
   * <code>false</code> otherwise.
   */
  public boolean isChannel() {
    return getNChannels() == 1;
  }


  /**
   * Returns true if this element is a Chip.
   * @return boolean <code>true</code> if this element is a chip;
   * <code>false</code> otherwise.
   */
  public boolean isChip() {
    // Alignment matters: 64..191 holds 128 channels but is not a chip.
    return (getFirst() % 128 == 0 && getNChannels() == 128);
  }


  /**
   * Returns true if this element is a Link.
   * @return boolean <code>true</code> if this element is a link;
   * <code>false</code> otherwise.
   */
  public boolean isLink() {
    return (getFirst() % 768 == 0 && getNChannels() == 768);
  }


  /**
   * Returns true if this element is an entire module.
   * @return boolean <code>true</code> if this element is a module;
   * <code>false</code> otherwise.
   */
  public boolean isModule() {
    // Since LAST never exceeds 1535, this is true only for 0..1535.
    return (getFirst() % 1536 == 0 && getNChannels() == 1536);
  }


  /**
   * Determines if this element is equivalent to another ModuleElement.
   * @param OBJECT Object object to compare to
   * @return boolean <code>true</code> if equivalent; <code>false</code>
   * otherwise.
   */
  public boolean equals(Object OBJECT) {
    if (OBJECT instanceof ModuleElement) {
      ModuleElement element = (ModuleElement)OBJECT;
      // Equality compares only the two bounds.
      return (getFirst() == element.getFirst() && getLast() ==
              element.getLast());
    }
    return false;
  }


  /**
   * Returns a hash code that agrees with <code>equals</code>.
   * @return int hash code of the two bounds
   */
  public int hashCode() {
    return getFirst() * 1536 + getLast();
  }


  /**
   * Determines if this element is a superset of the given element
   * @param ELEMENT ModuleElement
   * @return boolean
   */
  public boolean superset(ModuleElement ELEMENT) {
      // Bounds are inclusive, so an element is both a superset and a subset of an equal element.
      return ( (getFirst() <= ELEMENT.getFirst()) &&
              (getLast() >= ELEMENT.getLast()) );
  }


  /**
   * Determines if this element is a subset of the given element
   * @param ELEMENT ModuleElement
   * @return boolean
   */
  public boolean subset(ModuleElement ELEMENT) {
      return ( (getFirst() >= ELEMENT.getFirst()) &&
              (getLast() <= ELEMENT.getLast()) );
  }


  /**
   * Determines if this element overlaps with the given element
   * @param ELEMENT ModuleElement
   * @return boolean
   */
  public boolean overlaps(ModuleElement ELEMENT) {
      return ( (getFirst() <= ELEMENT.getLast()) &&
              (getLast() >= ELEMENT.getFirst()) );
  }


  public String getClassName(){
    return "BraroTia.ModuleElement";
  }


  /**
   * Read a <code>Streamable</code> object from the specified
   * <code>IStream</code>.
   * @param STREAM The <code>IStream</code> to read from.
   * @param MANAGER The <code>ObjectManager</code>.
   * @throws IOException If any problem occurs while reading.
   * @return ModuleElement The <code>Streamable</code> that was read.
   */
  public static ModuleElement read(IStream STREAM, ObjectManager MANAGER)
      throws IOException{
    int FIRST = STREAM.readInt("FirstChannel");
    int LAST = STREAM.readInt("LastChannel");

    // Values read go through the constructor, so out-of-range channels in the stream raise
    // IllegalArgumentException rather than IOException.
    return new ModuleElement(FIRST, LAST);
  }


  /**
   * Write this <code>Streamable</code> object to the specified
   * <code>OStream</code>.
   * @param STREAM The <code>OStream</code> to write to.
   * @param MANAGER The <code>ObjectManager</code>.
   * @throws IOException If any problem occurs while writing.
   */
  public void write(OStream STREAM, ObjectManager MANAGER) throws IOException{
    // Field order must match read(): FirstChannel, then LastChannel.
    STREAM.writeInt("FirstChannel", first, false);
    STREAM.writeInt("LastChannel", last, false);
  }


  private int first;
  private int last;
}
