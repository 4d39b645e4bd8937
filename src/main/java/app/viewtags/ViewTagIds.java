/*
 * Fixed integer ids that ViewTagsKt uses as keys for view tags.
 */
package app.viewtags;

public final class ViewTagIds {
    public static final int detachTagId = 2131230959;

    public static final int holderTagId = 2131231088;
}
