/*
 * Represents the last code point of a named range in the character list, with its uppercase padded
 * label and general category. It reports ready but not enabled, so UnicodeBlocks.getCharacterName
 * appends the code point's hex to its label. For the same reason it never names code points that
 * fall after it.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharCategory;
import kotlin.text.CharsKt;

public final class RangeEndCharacter implements StateQuery{
    private final int codePoint;
    private final String name;
    private final CharCategory category;

    public RangeEndCharacter(int codePoint, String name, CharCategory generalCategory) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(generalCategory, "generalCategory");
        this.codePoint = codePoint;
        this.name = name;
        this.category = generalCategory;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Matches only its own code point; the argument shadows the field, so the field is read
     * through getCount.
     */
    @Override
    public boolean isSupported(int codePoint) {
        return codePoint == getCount();
    }

    @Override
    public int getCount() {
        return codePoint;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RangeEndCharacter)) {
            return false;
        } else {
            RangeEndCharacter that = (RangeEndCharacter)other;
            if (getCount() != that.getCount()) {
                return false;
            } else if (!Intrinsics.areEqual(getLabel(), that.getLabel())) {
                return false;
            } else {
                return this.category == that.category;
            }
        }
    }

    @Override
    public int hashCode() {
        return ((getCount() * 31 + getLabel().hashCode()) * 31 + this.category.hashCode());
    }

    @Override
    public String toString() {
        final String hexCount = Integer.toString(getCount(), CharsKt.checkRadix(16));
        Intrinsics.checkNotNullExpressionValue(hexCount, "toString(this, checkRadix(radix))");
        final StringBuilder builder = new StringBuilder();
        // Prints lowercase hex, a tab, the "<Last >" marker, the label, a tab and the category.
        builder.append(hexCount + "\t<Last > " + getLabel() + '\t' + this.category);
        return builder.toString();
    }
}
