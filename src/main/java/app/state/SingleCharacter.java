package app.state;

import f2.x_2;
import q2.i_2;
import u2.b_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain named code point. It is neither enabled nor ready, so getCharacterName shows its label
 * alone, and later code points with no entry do not inherit it.
 */
public final class SingleCharacter implements StateQuery {
    private final int codePoint;
    private final String name;
    private final u2.a_2 category;
    public static final Companion Companion;
    /**
     * Category lookup keyed by name, produced by NameToCategoryFactory.
     */
    private static final e2.d_2<Map<String, u2.a_2>> nameToCategory;


    public SingleCharacter(int codePoint, String name, u2.a_2 generalCategory) {
        i_2.e(name, "name");
        i_2.e(generalCategory, "generalCategory");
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
            } else if (!i_2.a(getLabel(), that.getLabel())) {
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
        String hexCount = Integer.toString(getCount(), b_2.a(16));
        i_2.d(hexCount, "toString(this, checkRadix(radix))");
        StringBuilder builder = new StringBuilder();
        builder.append(hexCount + "\t" + getLabel() + '\t' + this.category);
        return builder.toString();
    }


    public static final class Companion {

        private Companion(){}

        private final Map<String, u2.a_2> getCategoryMap() {
            return (Map)nameToCategory.getValue();
        }

        /**
         * Names in angle brackets are uppercased. "<X, First>" and "<X, Last>" become range start
         * and end entries. Other bracketed names keep their brackets, e.g. "<control>" becomes "
         * <CONTROL> ". Unbracketed names keep their case. Every label is padded with one space on
         * each side.
         */
        public final StateQuery create(int codePoint, String name, u2.a_2 generalCategory) {
            StateQuery query;
            i_2.e(name, "name");
            i_2.e(generalCategory, "generalCategory");
            String label;
            if (u2.f_2.g(name, "<", false, 2, null)){
                if (u2.f_2.b(name, ", First>", false, 2,null)){
                    // Drop the leading '<' and the trailing ", First>"
                    label = u2.f_2.G(u2.f_2.F(name, 1), 8);
                    label = label.toUpperCase();
                    i_2.d(label, "this as java.lang.String).toUpperCase()");
                    label = " " + label + " ";
                    query = (StateQuery)(new RangeStartCharacter(codePoint, label, generalCategory));
                } else if (u2.f_2.b(name, ", Last>", false, 2,null)){
                    // Drop the leading '<' and the trailing ", Last>"
                    label = u2.f_2.G(u2.f_2.F(name, 1), 7);
                    label = label.toUpperCase();
                    i_2.d(label, "this as java.lang.String).toUpperCase()");
                    label = " " + label + " ";
                    query = (StateQuery)(new RangeEndCharacter(codePoint, label, generalCategory));
                } else {
                    label = name.toUpperCase();
                    i_2.d(label, "this as java.lang.String).toUpperCase()");
                    label = " " + label + " ";
                    query = (StateQuery)(new SingleCharacter(codePoint, label, generalCategory));
                }
            } else {
                label = " " + name + " ";
                query = (StateQuery)(new SingleCharacter(codePoint, label, generalCategory));
            }
            return query;

        }

        /**
         * Names with no match give UNASSIGNED, never null.
         */
        public final u2.a_2 findCategory(String str) {
            i_2.e(str, "str");
            final Map<String, u2.a_2> categoryMap = getCategoryMap();
            final u2.a_2 category = categoryMap.get(str);
            return category != null ? category : u2.a_2.UNASSIGNED;
        }

        private Companion(q2.f_2 constructorMarker) {
            this();
        }
    }

    static final class NameToCategoryFactory extends q2.j_2<Map<String, ? extends u2.a_2>> implements p2.a_2<Map<String, ? extends u2.a_2>> {
        public static final NameToCategoryFactory INSTANCE = new NameToCategoryFactory();

        NameToCategoryFactory() {
            super(0);
        }

        @Override
        public final Map<String, u2.a_2> a() {
            u2.a_2[] aValues = u2.a_2.values();
            final Map<String, u2.a_2> map = new LinkedHashMap<>(r2.d_2.a(x_2.a(aValues.length), 16));

            // Keyed by each category's b() value. A later category with the same key replaces the
            // earlier one.
            for (u2.a_2 category : aValues) {
                map.put(category.b(), category);
            }
            return map;
        }
    }

    static {
        Companion = new Companion(null);
        nameToCategory = e2.e_2.a(NameToCategoryFactory.INSTANCE);
    }

}
