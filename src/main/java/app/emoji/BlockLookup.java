package app.emoji;

import kotlin.collections.ArraysKt;

public class BlockLookup {
    // Reads up to 8 code points backwards from the end of the text, not before textPos, and looks up their block
    public static int blockAt( String text, int textPos){
        int cp = 0;

        try {
            int[] buffer = new int[8];
            int size = text.length();
            int position=0;

            int codePoint=0;
            int min=Math.max(textPos,0);
            // Scans backwards from the last char, e.g. "ab" with textPos 0 reads 'b' then 'a'.
            int i = size - 1;
            while (i >= min&&position<8){
                char ch = text.charAt(i);
                i--;
                // A low surrogate preceded by a high one becomes one code point and consumes both
                // chars. A lone one is kept as it is.
                if(Character.isLowSurrogate(ch)){
                    if(i<size&&i>=0){
                        char ch1 = text.charAt(i);
                        if(Character.isHighSurrogate(ch1)){
                            codePoint=Character.toCodePoint(ch1,ch);
                            i--;

                        }else{

                            codePoint = ch;
                        }
                    }else{
                        codePoint=ch;
                    }

                }else{
                    codePoint=ch;
                }
                buffer[position++]= codePoint;
            }
            // Empty text, or textPos at or past the end, gives 0 without a lookup.
            if(position==0){
                return 0;
            }

            int[] parts = new int[position];
            System.arraycopy(buffer,0,parts,0,position);
            ArraysKt.reverse(parts);
            cp = UnicodeBlocks.instance.findBlock(parts);

        }catch (Exception e){
            // any failure yields no block
        }

        return cp;
    }
}
