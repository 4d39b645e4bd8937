/*
 * Checks how the shared UnicodeBlocks mask switches groups of blocks and flags on and off.
 * setSingleMask(n) leaves only bit n set, toggleMaskBit flips one bit, and setMaskBit sets or
 * clears one bit. A zero mask still shows the groups below 16. Both tests use the one shared
 * instance, so each begins by setting the whole mask.
 */
package app.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.state.NamedCodePoint;
import app.state.UnicodeBlockRange;

@RunWith(RobolectricTestRunner.class)
public class MaskRulesTest {
    private final UnicodeBlocks blocks = UnicodeBlocks.instance;
    private final UnicodeBlockRange latin = new UnicodeBlockRange(0, 0x7F, "Basic Latin", 1);
    private final UnicodeBlockRange high = new UnicodeBlockRange(0x200000, 0x20000F, "High", 16);

    // The class posts its first value; a post left pending would hold back every later one.
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aZeroMaskShowsTheLowSixteenGroupsButSetsNoFlag() {
        blocks.setSingleMask(1);
        // Bit 1 was the only bit set, so flipping it leaves 0.
        blocks.toggleMaskBit(1);
        assertEquals(0, blocks.getMaskValue());
        assertTrue(blocks.isBlockVisible(latin));
        assertFalse(blocks.isBlockVisible(high));
        assertFalse(blocks.isFlagSet(new NamedCodePoint("A", 1)));
    }

    @Test
    public void toggleSingleAndSetBitChangeOnlyWhatTheySay() {
        blocks.setSingleMask(4);
        blocks.toggleMaskBit(1);
        // setSingleMask(4) gives 0x10, and toggling bit 1 adds 0x2, giving 0x12.
        assertEquals(0x12, blocks.getMaskValue());
        // With bit 1 now set, isFlagSet reports true for the same NamedCodePoint that read false
        // under a zero mask.
        assertTrue(blocks.isFlagSet(new NamedCodePoint("A", 1)));
        assertFalse(blocks.isBlockVisible(new UnicodeBlockRange(0x4E00, 0x9FFF, "CJK", 8)));
        blocks.setMaskBit(8, true);
        blocks.setMaskBit(4, true);
        // Bit 8 adds 0x100, and setting bit 4, which is already on, changes nothing.
        assertEquals(0x112, blocks.getMaskValue());
        blocks.setMaskBit(1, false);
        assertEquals(0x110, blocks.getMaskValue());
    }
}
