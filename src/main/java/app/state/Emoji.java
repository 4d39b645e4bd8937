/*
 * Holds one emoji's code point sequence, name, id and display label. getCount returns the id, the
 * key UnicodeBlocks sorts and searches emoji by. isEnabled and isReady are both false, so
 * getCharacterName shows the label with no hex suffix.
 */
package app.state;

public class Emoji implements StateQuery {

    private final int id;
    private final String name;
    private final String displayName;
    public final int[] codePoints;

    public Emoji(int[] sequence, String name, String displayName, int id) {
        this.codePoints = sequence;
        this.name = name.trim();
        this.id = id;
        // Text from '#' on is dropped, and the rest is trimmed, uppercased and padded: "grinning
        // face # smile" becomes " GRINNING FACE ".
        int index = displayName.indexOf('#');
        String display = (index >= 0) ? displayName.substring(0, index) : displayName;
        this.displayName =  " " + display.trim().toUpperCase() + " ";
    }

    @Override
    public String getLabel() {
        return displayName;
    }

    @Override
    public boolean isSupported(int codePoint) {
        for (int code : codePoints){
            if (code == codePoint){
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return id;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Checks whether this emoji's code points end the given sequence. It returns -1 if the
     * sequence is shorter, -2 on a mismatch, and otherwise the start index, so [a, b, c] checked
     * against [b, c] gives 1.
     */
    public int indexOfSequence(int[] sequence){
        if (sequence.length < codePoints.length){
            return -1;
        }
        int startIndex = sequence.length - codePoints.length;
        for (int index = 0; index < codePoints.length; index++){
            if (sequence[startIndex + index] != codePoints[index]){
                return -2;
            }
        }
        return startIndex;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHexCode(){
        StringBuilder code = new StringBuilder();
        code.append("U+");
        if (codePoints.length > 0){
            // Only the first code point is padded to four digits: [0x23, 0xfe0f] gives "U+0023,
            // fe0f".
            code.append(String.format("%04x", codePoints[0]));
            for (int i = 1; i < codePoints.length; i++){
                code.append(", ");
                code.append(Integer.toHexString(codePoints[i]));
            }
        }
        return code.toString();
    }

    public String getString(){
        // Holds up to 16 UTF-16 units. Each supplementary code point takes two, and a longer
        // sequence makes Character.toChars throw.
        char[] chars = new char[16];
        int count = 0;
        for (int codePoint : codePoints){
            count += Character.toChars(codePoint, chars, count);
        }
        return String.copyValueOf(chars, 0, count);
    }

    @Override
    public String toString(){
        return getHexCode() + " " + getDisplayName() + " " + name;
    }
}
