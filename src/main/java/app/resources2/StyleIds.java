/*
 * Holds four style resource ids as int compile-time constants that callers inline.
 */
package app.resources2;

public final class StyleIds {
   public static final int STYLE_7F120004 = 2131886084;
   public static final int STYLE_7F120209 = 2131886601;
   public static final int STYLE_7F120215 = 2131886613;
   public static final int STYLE_7F120216 = 2131886614;
}
