/*
 * Checks ModuleElement's channel ranges for a 1536-channel module made of 128-channel chips and
 * two 768-channel links. It also checks equality, containment, overlap, the refusal of bad ranges
 * and a stream round trip.
 */
package BraroTia;

import static org.junit.Assert.*;

import org.junit.Test;

public class ModuleElementTest {

  @Test
  public void rangesOfChipsChannelsLinksAndModule() {
    // Chip 3 spans 3 * 128 = 384 to 384 + 127 = 511.
    ModuleElement chip = ModuleElement.chip(3);
    assertEquals(384, chip.getFirst());
    assertEquals(511, chip.getLast());
    assertTrue(chip.isChip());
    assertFalse(chip.isLink());

    ModuleElement channel = ModuleElement.channel(1535);
    assertTrue(channel.isChannel());
    assertEquals(1, channel.getNChannels());

    // Link 1 spans the upper half of the module, 768..1535.
    ModuleElement link = ModuleElement.link(1);
    assertEquals(768, link.getFirst());
    assertEquals(1535, link.getLast());
    assertTrue(link.isLink());
    assertFalse(link.isModule());

    assertTrue(ModuleElement.module().isModule());
    assertEquals(1536, ModuleElement.module().getNChannels());
    // 128 channels off the chip boundary are not a chip.
    assertFalse(new ModuleElement(64, 191).isChip());
  }


  @Test
  public void equalsSupersetAndSubset() {
    ModuleElement chip = ModuleElement.chip(2);
    assertEquals(new ModuleElement(256, 383), chip);
    assertFalse(chip.equals(ModuleElement.chip(1)));
    assertFalse(chip.equals("chip"));
    assertTrue(ModuleElement.module().superset(chip));
    assertFalse(chip.superset(ModuleElement.module()));
    // Chip 2 (256..383) lies inside link 0 (0..767) but not inside link 1, and an element counts
    // as both superset and subset of itself.
    assertTrue(chip.subset(ModuleElement.link(0)));
    assertFalse(chip.subset(ModuleElement.link(1)));
    assertTrue(chip.superset(chip) && chip.subset(chip));
  }


  @Test
  public void overlapsWhenAChannelIsShared() {
    ModuleElement chip = ModuleElement.chip(2);
    assertTrue(ModuleElement.module().overlaps(chip));
    assertTrue(chip.overlaps(ModuleElement.module()));
    // Channel 383 is chip 2's last, so one shared channel is enough to overlap. Chip 3 begins at
    // 384 and shares nothing, whichever side asks.
    assertTrue(chip.overlaps(new ModuleElement(383, 400)));
    assertFalse(chip.overlaps(ModuleElement.chip(3)));
    assertFalse(ModuleElement.chip(3).overlaps(chip));
  }


  @Test
  public void refusesInvalidChannels() {
    // A last channel of 1536 is one past the module's end, and 10..9 has its first channel after
    // its last.
    int[][] invalid = {{0, 1536}, {10, 9}};
    for (int i = 0; i < invalid.length; i++) {
      try {
        new ModuleElement(invalid[i][0], invalid[i][1]);
        fail("accepted " + invalid[i][0] + ".." + invalid[i][1]);
      }
      catch (IllegalArgumentException e) {
      }
    }
  }


  @Test
  public void writtenAndReadBack() throws Exception {
    assertEquals(ModuleElement.chip(5), Streams.roundTrip(ModuleElement.chip(5)));
  }
}
