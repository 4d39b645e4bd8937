/*
 * One shared Editable.Factory for emoji edit texts. It adds nothing to the base factory, so
 * getInstance always returns the same base behaviour.
 */
package app.emoji.widget;

import android.text.Editable;

/**
 * The editable factory of an emoji EditText. The base factory already makes a
 * SpannableStringBuilder, which keeps emoji spans; emoji2's own SpannableBuilder is not public.
 */
final class EmojiEditableFactory extends Editable.Factory {
    private static final EmojiEditableFactory INSTANCE = new EmojiEditableFactory();

    private EmojiEditableFactory() {
    }

    public static Editable.Factory getInstance() {
        return INSTANCE;
    }
}
