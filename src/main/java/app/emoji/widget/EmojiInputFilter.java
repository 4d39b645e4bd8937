/*
 * Replaces incoming text with EmojiCompat's processed copy once emoji data has loaded. While
 * loading is still pending, filter leaves the text as it is and registers one callback. When
 * EmojiCompat finishes, that callback processes the whole TextView text again and restores its
 * selection, so text typed early also gets emoji spans. isLoaded is the shared gate that the key
 * listener and the input connection check before using EmojiCompat.
 */
package app.emoji.widget;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Processes text entering a TextView for emoji. Before emoji data has loaded, the text is kept
 * and the whole TextView text is processed again once loading ends.
 */
final class EmojiInputFilter implements InputFilter {
    private final TextView textView;
    /**
     * Created on the first filter call made while loading is pending, then reused for every later
     * registration.
     */
    private EmojiCompat.InitCallback initCallback;

    EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    /** True when EmojiCompat is configured and its data loaded; get() throws before init. */
    static boolean isLoaded() {
        return EmojiCompat.isConfigured()
                && EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null keeps the source as it is.
        if (this.textView.isInEditMode() || source == null || !EmojiCompat.isConfigured()) {
            return null;
        }
        // Reaching this point means isConfigured was true, so get() does not throw.
        int loadState = EmojiCompat.get().getLoadState();
        if (loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            // Only the inserted slice source[start, end) is processed. The returned text replaces
            // that slice in dest, and the rest of dest is left alone.
            CharSequence text = source.subSequence(start, end);
            return EmojiCompat.get().process(text, 0, text.length());
        }
        // A failed load matches neither branch, so filter returns null. The text stays unprocessed
        // and no callback is registered.
        if (loadState == EmojiCompat.LOAD_STATE_LOADING || loadState == EmojiCompat.LOAD_STATE_DEFAULT) {
            // The callback is made once, so registering again adds nothing.
            if (this.initCallback == null) {
                // The callback holds the view weakly, so keeping it in this field and inside
                // EmojiCompat does not pin the view.
                this.initCallback = new InitCallbackImpl(this.textView);
            }
            EmojiCompat.get().registerInitCallback(this.initCallback);
        }
        return null;
    }

    /** Puts the selection back when both bounds lie within the text. */
    static void restoreSelection(Spannable spannable, int start, int end) {
        // A text with no selection reports -1 for both bounds. That fails the check, so the view's
        // new selection is left as it is.
        int length = spannable.length();
        if (start >= 0 && end >= 0 && start <= length && end <= length) {
            Selection.setSelection(spannable, start, end);
        }
    }

    /** Holds the TextView weakly, so the registered callback does not keep it alive. */
    private static class InitCallbackImpl extends EmojiCompat.InitCallback {
        private final Reference<TextView> textViewRef;

        InitCallbackImpl(TextView textView) {
            this.textViewRef = new WeakReference<>(textView);
        }

        @Override
        public void onInitialized() {
            // Runs once loading succeeds, possibly long after the filter call that registered it.
            super.onInitialized();
            TextView textView = this.textViewRef.get();
            // The view may have been collected, or detached, while loading ran; then there is
            // nothing to update.
            if (textView == null || !textView.isAttachedToWindow()) {
                return;
            }
            CharSequence text = textView.getText();
            // The bounds are read from the old text before setText replaces it.
            int selectionStart = Selection.getSelectionStart(text);
            int selectionEnd = Selection.getSelectionEnd(text);
            // The whole text is processed, not only what was typed during loading.
            CharSequence result = EmojiCompat.get().process(text);
            textView.setText(result);
            // setText may copy the text, so the selection is restored on what the view now holds.
            if (textView.getText() instanceof Spannable) {
                restoreSelection((Spannable) textView.getText(), selectionStart, selectionEnd);
            }
        }
    }
}
