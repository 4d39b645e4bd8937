/*
 * Represents one named code point with its general category; since it is neither enabled nor
 * ready, UnicodeBlocks.getCharacterName shows its label alone. The companion's create turns a raw
 * character name into the matching query type. A name like "<..., First>" becomes a
 * RangeStartCharacter, "<..., Last>" becomes a RangeEndCharacter, and anything else becomes a
 * SingleCharacter. Each label is padded by one space on each side. findCategory looks up a
 * category by its short code in a map that is built lazily on first use and shared by all callers.
 */
package app.state;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.text.CharCategory;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SingleCharacter implements StateQuery {
    private final int codePoint;
    private final String name;
    private final CharCategory category;
    public static final Companion Companion;
    /**
     * Built on first access from NameToCategoryFactory; Kotlin's default lazy mode is
     * synchronized, so concurrent first calls still build it once.
     */
    private static final Lazy<Map<String, ? extends CharCategory>> nameToCategory;


    public SingleCharacter(int codePoint, String name, CharCategory generalCategory) {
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
        } else if (!(other instanceof SingleCharacter)) {
            return false;
        } else {
            SingleCharacter that = (SingleCharacter)other;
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
        String hexCount = Integer.toString(getCount(), CharsKt.checkRadix(16));
        Intrinsics.checkNotNullExpressionValue(hexCount, "toString(this, checkRadix(radix))");
        StringBuilder builder = new StringBuilder();
        builder.append(hexCount + "\t" + getLabel() + '\t' + this.category);
        return builder.toString();
    }


    public static final class Companion {

        private Companion(){}

        private final Map<String, CharCategory> getCategoryMap() {
            return (Map)nameToCategory.getValue();
        }

        /**
         * The prefix and suffix checks are case-sensitive, and only bracketed names are
         * uppercased; a plain name keeps its case.
         */
        public final StateQuery create(int codePoint, String name, CharCategory generalCategory) {
            StateQuery query;
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(generalCategory, "generalCategory");
            String label;
            if (StringsKt.startsWith(name, "<", false)){
                if (StringsKt.endsWith(name, ", First>", false)){
                    // Drop the leading '<' and the trailing ", First>"
                    label = StringsKt.dropLast(StringsKt.drop(name, 1), 8);
                    // Example: "<CJK Ideograph, First>" loses one leading and eight trailing
                    // characters, leaving "CJK Ideograph", which becomes " CJK IDEOGRAPH ".
                    label = label.toUpperCase();
                    Intrinsics.checkNotNullExpressionValue(label, "this as java.lang.String).toUpperCase()");
                    label = " " + label + " ";
                    query = (StateQuery)(new RangeStartCharacter(codePoint, label, generalCategory));
                } else if (StringsKt.endsWith(name, ", Last>", false)){
                    // Drop the leading '<' and the trailing ", Last>"
                    label = StringsKt.dropLast(StringsKt.drop(name, 1), 7);
                    // ", Last>" is seven characters long, so "<Hangul Syllable, Last>" becomes "
                    // HANGUL SYLLABLE ".
                    label = label.toUpperCase();
                    Intrinsics.checkNotNullExpressionValue(label, "this as java.lang.String).toUpperCase()");
                    label = " " + label + " ";
                    query = (StateQuery)(new RangeEndCharacter(codePoint, label, generalCategory));
                } else {
                    // Other bracketed names keep their brackets: "<control>" becomes " <CONTROL>
                    // ".
                    label = name.toUpperCase();
                    Intrinsics.checkNotNullExpressionValue(label, "this as java.lang.String).toUpperCase()");
                    label = " " + label + " ";
                    query = (StateQuery)(new SingleCharacter(codePoint, label, generalCategory));
                }
            } else {
                // Example: "DIGIT ZERO" becomes " DIGIT ZERO ".
                label = " " + name + " ";
                query = (StateQuery)(new SingleCharacter(codePoint, label, generalCategory));
            }
            return query;

        }

        /**
         * Looks up a category by its code, such as "Lu" for UPPERCASE_LETTER; an unknown code, or
         * a full category name, gives UNASSIGNED.
         */
        public final CharCategory findCategory(String str) {
            Intrinsics.checkNotNullParameter(str, "str");
            final Map<String, CharCategory> categoryMap = getCategoryMap();
            final CharCategory category = categoryMap.get(str);
            return category != null ? category : CharCategory.UNASSIGNED;
        }

        /**
         * The static initializer builds the single Companion through this constructor with a null
         * marker.
         */
        private Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Supplies the category map to the lazy holder; INSTANCE is the one factory the static
     * initializer passes in.
     */
    static final class NameToCategoryFactory extends Lambda<Map<String, ? extends CharCategory>> implements Function0<Map<String, ? extends CharCategory>> {
        public static final NameToCategoryFactory INSTANCE = new NameToCategoryFactory();

        NameToCategoryFactory() {
            super(0);
        }

        @Override
        public final Map<String, CharCategory> invoke() {
            CharCategory[] categories = CharCategory.values();
            // Capacity comes from MapsKt.mapCapacity for the number of categories and is never
            // below 16.
            final Map<String, CharCategory> map = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(categories.length), 16));

            // Keyed by each category's code. A later category with the same key replaces the
            // earlier one.
            for (CharCategory category : categories) {
                map.put(category.getCode(), category);
            }
            return map;
        }
    }

    static {
        Companion = new Companion(null);
        // Only the Lazy wrapper is made here; the map itself waits for the first findCategory
        // call.
        nameToCategory = LazyKt.lazy(NameToCategoryFactory.INSTANCE);
    }

}
