/*
 * TextWatcher that runs EmojiCompat on text newly inserted into an EditText. When loading has
 * finished, onTextChanged processes only the inserted range. In the loading or default state, it
 * registers one shared init callback. When EmojiCompat finishes, that callback processes the whole
 * text through processEditText. setEnabled removes any pending callback and, when re-enabled,
 * reprocesses the full text.
 */
package app.emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class EmojiTextWatcher implements TextWatcher {
    private final boolean alwaysProcess;
    private final EditText editText;
    private boolean enabled;
    /**
     * Built lazily by getProcessor and reused, so every registration and unregistration uses this
     * one object.
     */
    private EmojiCompat.InitCallback processor;
    private int maxEmojiCount = Integer.MAX_VALUE;
    private int emojiCount = 0;

    private static class WeakEditTextCallback extends EmojiCompat.InitCallback {
        /**
         * The weak reference keeps a pending callback from holding the view. get() may return
         * null, which processEditText rejects.
         */
        private final Reference<EditText> editTextRef;

        WeakEditTextCallback(EditText editText) {
            this.editTextRef = new WeakReference(editText);
        }

        @Override // EmojiCompat.InitCallback
        public void onInitialized() {
            super.onInitialized();
            // Passes load state 1, the same value onTextChanged treats as loaded, so the whole
            // text is processed.
            EmojiTextWatcher.processEditText(this.editTextRef.get(), 1);
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int i2, int i3) {
    }

    EmojiTextWatcher(EditText editText, boolean z) {
        this.editText = editText;
        this.alwaysProcess = z;
        this.enabled = true;
    }

    public void setEnabled(boolean z) {
        // Setting the current value again does nothing.
        if (this.enabled != z) {
            if (this.processor != null) {
                EmojiCompat.get().unregisterInitCallback(this.processor);
            }
            this.enabled = z;
            if (z && EmojiCompat.isConfigured()) {
                processEditText(this.editText, EmojiCompat.get().getLoadState());
            }
        }
    }

    void setEmojiCount(int count) {
        this.emojiCount = count;
    }

    void setMaxEmojiCount(int max) {
        this.maxEmojiCount = max;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int i2, int i3) {
        // Runs only when the change inserts at least as many characters as it removed, so pure
        // deletions are skipped. Typing 2 characters at index 5 processes 5..7. Nothing runs
        // before EmojiCompat is configured, since get() would throw.
        if (!this.editText.isInEditMode() && !shouldSkip() && EmojiCompat.isConfigured() && i2 <= i3 && (charSequence instanceof Spannable)) {
            int loadState = EmojiCompat.get().getLoadState();
            // State 1 processes the inserted range and returns. States 0 and 3 fall through to
            // register the callback. Any other state returns without action.
            if (loadState != 0) {
                if (loadState != 1) {
                    if (loadState != 3) {
                        return;
                    }
                } else {
                    // The limit and the current count are passed to EmojiCompat.process along with
                    // the inserted range.
                    EmojiCompat.get().process((Spannable) charSequence, start, start + i3, this.maxEmojiCount, this.emojiCount);
                    return;
                }
            }
            // Registration repeats on each qualifying change, but always with the same callback
            // object from getProcessor.
            EmojiCompat.get().registerInitCallback(getProcessor());
        }
    }

    private boolean shouldSkip() {
        // Disabled always skips. alwaysProcess bypasses the isConfigured() check.
        return !this.enabled || (!this.alwaysProcess && !EmojiCompat.isConfigured());
    }

    static void processEditText(EditText editText, int loadState) {
        // Only a loaded state, a live reference and a view attached to a window lead to
        // processing.
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editableText = editText.getEditableText();
            // The selection bounds are captured before process() and handed to restoreSelection
            // afterwards.
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            EmojiCompat.get().process(editableText);
            EmojiInputFilter.restoreSelection(editableText, selectionStart, selectionEnd);
        }
    }

    private EmojiCompat.InitCallback getProcessor() {
        if (this.processor == null) {
            this.processor = new WeakEditTextCallback(this.editText);
        }
        return this.processor;
    }
}
