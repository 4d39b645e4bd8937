/*
 * Matches code-point ranges to Unicode blocks and filters characters by those ranges. Both methods
 * walk two ascending sequences side by side, with one iterator over each, so every input is passed
 * once. The mapper holds no state, and INSTANCE is its single shared object.
 */
package app.emoji;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.state.BlockData;
import app.state.BlockMap;
import app.state.StateQuery;
import app.state.CodeRange;
import app.state.CodeRangeList;
import app.state.UnicodeBlockRange;

public final class EmojiBlockMapper {
   public static final EmojiBlockMapper INSTANCE = new EmojiBlockMapper();

   private EmojiBlockMapper() {
   }

   /**
    * Walks the blocks in order, while one iterator over characterRanges advances only when a range
    * is taken. A range that does not overlap the current block therefore stays current and is
    * tested against the next block. Every block gets an entry, possibly with an empty range list.
    * The exception is an empty characterRanges, where the builder is returned with no entries.
    */
   public final BlockMap.Builder mapRangesToBlocks(List<UnicodeBlockRange> blocks, CodeRangeList characterRanges) {
      BlockMap.Builder builder = new BlockMap.Builder();
      Iterator<CodeRange> iterator = characterRanges.getRanges().iterator();
      if (iterator.hasNext()) {
         CodeRange range = iterator.next();

         for (UnicodeBlockRange block : blocks) {
            List<CodeRange> blockRanges = new ArrayList<>();

            // collect the consecutive ranges that fall into this block
            while (block.overlaps(range)) {
               blockRanges.add(range);
               if (iterator.hasNext()) {
                  range = iterator.next();
                  continue;
               }

               // With no ranges left, (-1,-1) ends the loop, since no block overlaps it.
               range = new CodeRange(-1, -1);
            }

            // The emoji list given to each block is always empty; only the collected ranges are
            // attached.
            builder.put(block, new BlockData(block, CollectionsKt.emptyList(), blockRanges));
         }
      }

      return builder;
   }

   /**
    * Keeps the characters whose getCount() lies in a range, moving through both lists once. The
    * range advances at most once per character. With ranges 10-20 and 30-40, count 15 is kept, 25
    * moves to 30-40 and is dropped as below 30, and 35 is kept. With no ranges, the result is an
    * empty list.
    */
   public final List<StateQuery> filterCharacters(List<? extends StateQuery> characterList, CodeRangeList ranges) {
      Iterator<CodeRange> rangeIterator = ranges.getRanges().iterator();
      if (rangeIterator.hasNext()) {
         CodeRange range = rangeIterator.next();
         List<StateQuery> filtered = new ArrayList<>();
         Iterator<? extends StateQuery> characterIterator = characterList.iterator();

         while (characterIterator.hasNext()) {
            StateQuery character = characterIterator.next();
            boolean inRange = true;
            if (character.getCount() >= range.getStart()) {
               // past the current range: move on to the next one once
               if (character.getCount() > range.getEnd()) {
                  if (rangeIterator.hasNext()) {
                     range = rangeIterator.next();
                     if (character.getCount() < range.getStart() || character.getCount() > range.getEnd()) {
                        inRange = false;
                     }
                  } else {
                     inRange = false;
                  }
               }
            } else {
               inRange = false;
            }

            if (inRange) {
               filtered.add(character);
            }
         }

         return filtered;
      }

      return new ArrayList<>();
   }
}
