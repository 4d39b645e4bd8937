/*
 * Pairs a required, non-null name with a code point; both are fixed at construction and only read
 * back through the getters.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

public final class NamedCodePoint {
    private final int codePoint;
    private final String name;

    public NamedCodePoint(String name, int codePoint) {
        Intrinsics.checkNotNullParameter(name, "name");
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
