/*
 * Represents the first code point of a named range in the character list, with its uppercase
 * padded label and general category. Unlike the other query types here, it reports enabled. That
 * lets UnicodeBlocks.getCharacterName give its label, plus the hex code point, to every code point
 * between it and the next list entry.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharCategory;
import kotlin.text.CharsKt;

public final class RangeStartCharacter implements StateQuery {
    private final int codePoint;
    private final String name;
    private final CharCategory category;

    public RangeStartCharacter(int codePoint, String name, CharCategory generalCategory) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(generalCategory, "generalCategory");
        this.codePoint = codePoint;
        this.name = name;
        this.category = generalCategory;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public boolean isReady() {
        return false;
    }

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
        } else if (!(other instanceof RangeStartCharacter)) {
            return false;
        } else {
            RangeStartCharacter that = (RangeStartCharacter)other;
            // Code point, label and category must all match; hashCode mixes the same three fields
            // with factor 31.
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
        // The "<First>" marker separates the hex code point from the label in this text form.
        builder.append(hexCount + "\t<First> " + getLabel() + '\t' + this.category);
        return builder.toString();
    }
}
