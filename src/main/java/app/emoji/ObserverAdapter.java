package app.emoji;

import androidx.lifecycle.u_2;

import e2.c_2;

import p2.l_2;

import q2.g_2;
import q2.i_2;

/**
 * Forwards each observed value to the wrapped function.
 */
final class ObserverAdapter implements u_2, g_2 {
    private final l_2 function;

    ObserverAdapter( l_2 function) {
        super();
        this.function = function;
    }

    public final c_2 a() {
        return this.function;
    }

    public final void b(Object value) {
        this.function.f(value);
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around one function count as
     * equal.
     */
    public boolean equals(Object other) {
        return other instanceof u_2 && other instanceof g_2 ? i_2.a(this.a(), ((g_2)other).a()) : false;
    }

    public int hashCode() {
        return this.a().hashCode();
    }
}
