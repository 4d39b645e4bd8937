/*
 * Reads UTF-8 raw resources of semicolon-separated text into lists of blocks, single characters,
 * emoji groups, code-point ranges and a name table. Each loader opens the resource by id and skips
 * empty lines and lines starting with '#'. It splits the rest on ';' into a reused five-slot array
 * and keeps a line only when its field count fits the format. Numbers are parsed as hex. An
 * IOException ends reading quietly with the results so far, while a parse error closes the reader
 * and reaches the caller. The loaders share no state and can be called in any order.
 */
package app.emoji;

import android.content.Context;
import android.util.SparseArray;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import app.state.BlockData;
import app.state.StateQuery;
import app.state.CodeRange;
import app.state.CodeRangeList;
import app.state.Emoji;
import app.state.SingleCharacter;
import app.state.UnicodeBlockRange;

public final class EmojiDataLoader {
   public static final EmojiDataLoader INSTANCE = new EmojiDataLoader();

   private EmojiDataLoader() {
   }

   /**
    * Kotlin default-argument bridge: bit 4 of mask marks resultList as omitted, and then a fresh
    * ArrayList is used in its place.
    */
   public static CodeRangeList loadCharacterRanges$default(EmojiDataLoader loader, Context context, int resId, List resultList, int mask, Object marker) throws IllegalAccessException, InvocationTargetException {
      return loader.loadCharacterRanges(context, resId, (mask & 4) != 0 ? new ArrayList<>() : resultList);
   }

   /**
    * Appends one block per "first..last; name; hex" line to resultList and returns that same list.
    * Only lines with exactly three fields and a non-empty first bound count; "0000..007F; Basic
    * Latin; 1" gives 0 to 127. Spaces around each field are trimmed.
    */
   public final List<UnicodeBlockRange> loadBlocks(Context context, int resId, List<UnicodeBlockRange> resultList) throws IllegalAccessException, InvocationTargetException {
      try {
         // openRawResource throws Resources.NotFoundException for an unknown id, which is not an
         // IOException and so reaches the caller.
         BufferedReader reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(context.getResources().openRawResource(resId), 8048), StandardCharsets.UTF_8));
         try {
            String line = reader.readLine();
            // The array is reused across lines and never cleared, so slots past the current count
            // can hold text from an earlier line; only the count checks below keep those stale
            // values out.
            String[] fields = new String[5];

            for (int k = 0; k < 5; ++k) {
               fields[k] = "";
            }

            for (; line != null; line = reader.readLine()) {
               if (line.length() == 0 || line.charAt(0) == '#') {
                  continue;
               }

               // split the line on ';' into at most five fields
               int sep = StringsKt.indexOf(line, ';', 0, false);
               int count;
               if (sep != -1) {
                  int start = 0;
                  count = 0;
                  // Example: "a;b;c" stores a and b in this loop, then the tail c after it, for a
                  // count of 3. A trailing ';' adds an empty last field, and any text after a
                  // fifth ';' is dropped.
                  do {
                     fields[count] = line.substring(start, sep);
                     start = sep + 1;
                     sep = StringsKt.indexOf(line, ';', start, false);
                     ++count;
                  } while (sep != -1 && count < 5);

                  if (count < 5) {
                     fields[count] = line.substring(start, line.length());
                     ++count;
                  }
               } else {
                  fields[0] = line;
                  count = 1;
               }

               // Any other count skips the line, so a block line with a fourth field is ignored.
               if (count == 3) {
                  fields[0] = StringsKt.trim(fields[0]).toString();
                  fields[1] = StringsKt.trim(fields[1]).toString();
                  int dots = StringsKt.indexOf(fields[0], "..", 0, false);
                  if (dots > 0) {
                     int first = Integer.parseInt(StringsKt.take(fields[0], dots), CharsKt.checkRadix(16));
                     String range = fields[0];
                     dots += 2;
                     int last = Integer.parseInt(StringsKt.drop(range, dots), CharsKt.checkRadix(16));
                     // The third field is trimmed here and parsed as hex, while the name in
                     // fields[1] keeps its inner spaces. A non-hex value throws
                     // NumberFormatException, which the Throwable handler rethrows after closing.
                     resultList.add(new UnicodeBlockRange(first, last, fields[1], Integer.parseInt(StringsKt.trim(fields[2]).toString(), CharsKt.checkRadix(16))));
                  }
               }
            }
         } catch (Throwable t) {
            // Closes the reader with t kept as the primary exception, then rethrows; the outer
            // handler catches only IOException.
            CloseableKt.closeFinally(reader, t);
            throw t;
         }

         CloseableKt.closeFinally(reader, null);
      } catch (IOException e) {
         // an I/O error ends reading; the list keeps what was read so far
      }

      return resultList;
   }

   /**
    * Appends one character per line of three or more fields, built from the code point, name and
    * category, and returns resultList.
    */
   public final List<StateQuery> loadEmojiCharacters(Context context, int resId, List<StateQuery> resultList) throws IllegalAccessException, InvocationTargetException {
      try {
         BufferedReader reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(context.getResources().openRawResource(resId), 8048), StandardCharsets.UTF_8));
         try {
            String line = reader.readLine();
            String[] fields = new String[5];

            for (int k = 0; k < 5; ++k) {
               fields[k] = "";
            }

            for (; line != null; line = reader.readLine()) {
               if (line.length() == 0 || line.charAt(0) == '#') {
                  continue;
               }

               // split the line on ';' into at most five fields
               int sep = StringsKt.indexOf(line, ';', 0, false);
               int count;
               if (sep != -1) {
                  int start = 0;
                  count = 0;
                  do {
                     fields[count] = line.substring(start, sep);
                     start = sep + 1;
                     sep = StringsKt.indexOf(line, ';', start, false);
                     ++count;
                  } while (sep != -1 && count < 5);

                  if (count < 5) {
                     fields[count] = line.substring(start, line.length());
                     ++count;
                  }
               } else {
                  fields[0] = line;
                  count = 1;
               }

               // Unlike the block loader, a fourth and fifth field are accepted and ignored.
               // Nothing is trimmed, so a space around the hex code point makes parseInt throw,
               // and the category text reaches findCategory as written.
               if (count >= 3) {
                  SingleCharacter.Companion companion = SingleCharacter.Companion;
                  resultList.add(companion.create(Integer.parseInt(fields[0], CharsKt.checkRadix(16)), fields[1], companion.findCategory(fields[2])));
               }
            }
         } catch (Throwable t) {
            CloseableKt.closeFinally(reader, t);
            throw t;
         }

         CloseableKt.closeFinally(reader, null);
      } catch (IOException e) {
         // an I/O error ends reading; the list keeps what was read so far
      }

      return resultList;
   }

   /**
    * Reads an emoji list in which each "0; name" line starts a new named group. Every emoji is
    * added to emojiItems, and each finished group is added to groups as a BlockData. An emoji's
    * index is firstIndex plus its position in the group. Each group's index range is padded up to
    * a multiple of 16, so the next group starts on a 16 boundary. firstIndex advances only
    * locally; the method returns emojiItems.
    */
   public final List<Emoji> loadEmojiGroups(Context context, int resId, List<Emoji> emojiItems, List<BlockData> groups, int firstIndex) throws IllegalAccessException, InvocationTargetException {
      try {
         List<Emoji> groupItems = new ArrayList<>(500);
         BufferedReader reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(context.getResources().openRawResource(resId), 8048), StandardCharsets.UTF_8));
         int groupCount;
         String groupName;
         try {
            String line = reader.readLine();
            String[] fields = new String[5];

            for (int k = 0; k < 5; ++k) {
               fields[k] = "";
            }

            // Emojis before the first "0" line collect under an empty group name.
            groupName = "";
            groupCount = 0;

            while (line != null) {
               if (line.length() != 0 && line.charAt(0) != '#') {
                  // split the line on ';' into at most five fields
                  int start = 0;
                  int sep = StringsKt.indexOf(line, ';', 0, false);
                  int count;
                  if (sep != -1) {
                     count = 0;
                     do {
                        fields[count] = line.substring(start, sep);
                        start = sep + 1;
                        sep = StringsKt.indexOf(line, ';', start, false);
                        ++count;
                     } while (sep != -1 && count < 5);

                     if (count < 5) {
                        fields[count] = line.substring(start, line.length());
                        ++count;
                     }
                  } else {
                     fields[0] = line;
                     count = 1;
                  }

                  // Only three-field lines count: the code or codes, a name, and a third text that
                  // sequences keep and ranges drop.
                  if (count == 3) {
                     fields[0] = StringsKt.trim(fields[0]).toString();
                     fields[1] = StringsKt.trim(fields[1]).toString();
                     fields[2] = StringsKt.trim(fields[2]).toString();
                     // Splitting on single spaces turns a double space into an empty token, which
                     // parseInt then rejects on a sequence line.
                     String[] codes = StringsKt.split(fields[0], new char[]{' '}, false, 0).toArray(new String[0]);
                     int dots;
                     boolean isSequence;
                     // A lone token with ".." after its first character is a range. Anything else,
                     // including the "0" marker, is first treated as a sequence.
                     if (codes.length == 1 && (dots = StringsKt.indexOf(codes[0], "..", 0, false)) > 0) {
                        // a "first..last" range adds one emoji per code point
                        int first = Integer.parseInt(StringsKt.take(codes[0], dots), CharsKt.checkRadix(16));
                        String range = codes[0];
                        dots += 2;
                        int last = Integer.parseInt(StringsKt.drop(range, dots), CharsKt.checkRadix(16));
                        // first == last is checked before the increment, so the loop ends even
                        // when last is Integer.MAX_VALUE. When first > last the range adds
                        // nothing, and each range emoji gets "" as its third value.
                        if (first <= last) {
                           while (true) {
                              Emoji emoji = new Emoji(new int[]{first}, fields[1], "", firstIndex + groupCount);
                              emojiItems.add(emoji);
                              groupItems.add(emoji);
                              ++groupCount;
                              if (first == last) {
                                 break;
                              }

                              ++first;
                           }
                        }

                        isSequence = false;
                     } else {
                        isSequence = true;
                     }

                     // a "0" line closes the current group and names the next one
                     if (Intrinsics.areEqual(fields[0], "0")) {
                        // A "0" line with no open emojis only renames the group, so no empty
                        // BlockData is made; two "0" lines in a row keep just the second name.
                        if (groupCount > 0) {
                           // end is one past the last index used in this group.
                           int end = firstIndex + groupCount;
                           // Example: firstIndex 0 and groupCount 20 give end 20, so (35 / 16) *
                           // 16 - 1 = 31. The next group then starts at 32.
                           int blockEnd = (end + 15) / 16 * 16 - 1;
                           // The block spans the padded range, while its CodeRange covers only the
                           // filled indices; in the example, the block runs 0 to 31 and the
                           // CodeRange 0 to 19.
                           groups.add(new BlockData(new UnicodeBlockRange(firstIndex, blockEnd, groupName, 5), groupItems, CollectionsKt.listOf(new CodeRange(firstIndex, end - 1))));
                           groupItems = new ArrayList<>();
                           firstIndex = blockEnd + 1;
                        }

                        groupName = fields[1];
                        // Clearing isSequence keeps the "0" marker line itself out of the emoji
                        // lists.
                        isSequence = false;
                        groupCount = 0;
                     }

                     if (isSequence) {
                        // Each space-separated hex token becomes one code point, so "41 42" gives
                        // the array {0x41, 0x42}.
                        List<Integer> codePointList = new ArrayList<>(codes.length);

                        for (String code : codes) {
                           codePointList.add(Integer.parseInt(code, CharsKt.checkRadix(16)));
                        }

                        int[] codePoints = CollectionsKt.toIntArray(codePointList);
                        Emoji emoji = new Emoji(codePoints, fields[1], fields[2], firstIndex + groupCount);
                        emojiItems.add(emoji);
                        groupItems.add(emoji);
                        ++groupCount;
                     }
                  }
               }

               line = reader.readLine();
            }
         } catch (Throwable t) {
            CloseableKt.closeFinally(reader, t);
            throw t;
         }

         CloseableKt.closeFinally(reader, null);
         // The last group has no closing "0" line, so it is added here with the same padding. An
         // IOException jumps past this step, which leaves the open group out of groups while its
         // emojis stay in emojiItems.
         if (groupCount > 0) {
            int end = firstIndex + groupCount;
            int blockEnd = (end + 15) / 16 * 16 - 1;
            groups.add(new BlockData(new UnicodeBlockRange(firstIndex, blockEnd, groupName, 5), groupItems, CollectionsKt.listOf(new CodeRange(firstIndex, end - 1))));
         }
      } catch (IOException e) {
         // an I/O error ends reading; the lists keep what was read so far
      }

      return emojiItems;
   }

   /**
    * Turns each single-field line, either "first-last" or one hex code point, into a CodeRange.
    * Each range is appended to resultList, and that list is wrapped in a new CodeRangeList.
    */
   public final CodeRangeList loadCharacterRanges(Context context, int resId, List<CodeRange> resultList) throws IllegalAccessException, InvocationTargetException {
      try {
         BufferedReader reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(context.getResources().openRawResource(resId), 8048), StandardCharsets.UTF_8));
         try {
            String line = reader.readLine();
            String[] fields = new String[5];

            for (int k = 0; k < 5; ++k) {
               fields[k] = "";
            }

            for (; line != null; line = reader.readLine()) {
               if (line.length() == 0 || line.charAt(0) == '#') {
                  continue;
               }

               // split the line on ';' into at most five fields
               int sep = StringsKt.indexOf(line, ';', 0, false);
               int count;
               if (sep != -1) {
                  int start = 0;
                  count = 0;
                  do {
                     fields[count] = line.substring(start, sep);
                     start = sep + 1;
                     sep = StringsKt.indexOf(line, ';', start, false);
                     ++count;
                  } while (sep != -1 && count < 5);

                  if (count < 5) {
                     fields[count] = line.substring(start, line.length());
                     ++count;
                  }
               } else {
                  fields[0] = line;
                  count = 1;
               }

               // Any line containing ';' has two or more fields and is skipped.
               if (count == 1) {
                  String text = StringsKt.trim(fields[0]).toString();
                  int dash = StringsKt.indexOf(text, "-", 0, false);
                  CodeRange range;
                  // dash > 0 requires a first bound. "0041-005A" gives CodeRange(0x41, 0x5A), and
                  // a lone "00A9" gives a one-point range of 0xA9.
                  if (dash > 0) {
                     int first = Integer.parseInt(StringsKt.take(text, dash), CharsKt.checkRadix(16));
                     ++dash;
                     int last = Integer.parseInt(StringsKt.drop(text, dash), CharsKt.checkRadix(16));
                     range = new CodeRange(first, last);
                  } else {
                     int codePoint = Integer.parseInt(text, CharsKt.checkRadix(16));
                     range = new CodeRange(codePoint, codePoint);
                  }

                  resultList.add(range);
               }
            }
         } catch (Throwable t) {
            CloseableKt.closeFinally(reader, t);
            throw t;
         }

         CloseableKt.closeFinally(reader, null);
      } catch (IOException e) {
         // an I/O error ends reading; the list keeps what was read so far
      }

      return new CodeRangeList(resultList);
   }

   /**
    * Builds a table from each hex code point to the name on its two-field line.
    */
   public final SparseArray<String> loadEmojiNames(Context context, int resId) throws IllegalAccessException, InvocationTargetException {
      SparseArray<String> names = new SparseArray<>(320);

      try {
         BufferedReader reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(context.getResources().openRawResource(resId), 8048), StandardCharsets.UTF_8));
         try {
            String line = reader.readLine();
            String[] fields = new String[5];

            for (int k = 0; k < 5; ++k) {
               fields[k] = "";
            }

            for (; line != null; line = reader.readLine()) {
               if (line.length() == 0 || line.charAt(0) == '#') {
                  continue;
               }

               // split the line on ';' into at most five fields
               int sep = StringsKt.indexOf(line, ';', 0, false);
               int count;
               if (sep != -1) {
                  int start = 0;
                  count = 0;
                  do {
                     fields[count] = line.substring(start, sep);
                     start = sep + 1;
                     sep = StringsKt.indexOf(line, ';', start, false);
                     ++count;
                  } while (sep != -1 && count < 5);

                  if (count < 5) {
                     fields[count] = line.substring(start, line.length());
                     ++count;
                  }
               } else {
                  fields[0] = line;
                  count = 1;
               }

               // The key is trimmed before parsing, but the name is kept as written, including any
               // space after ';'. SparseArray.put replaces an existing key, so a repeated code
               // point keeps the last name read.
               if (count == 2) {
                  fields[0] = StringsKt.trim(fields[0]).toString();
                  names.put(Integer.parseInt(fields[0], CharsKt.checkRadix(16)), fields[1]);
               }
            }
         } catch (Throwable t) {
            CloseableKt.closeFinally(reader, t);
            throw t;
         }

         CloseableKt.closeFinally(reader, null);
      } catch (IOException e) {
         // an I/O error ends reading; the array keeps what was read so far
      }

      return names;
   }
}
