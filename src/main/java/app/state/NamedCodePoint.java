package app.state;

import q2.i_2;

/**
 * Pairs a name with a code point. The code point is stored as given.
 */
public final class NamedCodePoint {
    private final int codePoint;
    private final String name;

    public NamedCodePoint(String name, int codePoint) {
        i_2.e(name, "name");
        this.name = name;
        this.codePoint = codePoint;
    }

    public final int getCodePoint() {
        return codePoint;
    }

    public final String getName() {
        return name;
    }
}
