package app.emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Runs emoji processing on text as it is typed into one EditText, limited by maxEmojiCount and
 * emojiCount.
 */
final class EmojiTextWatcher implements TextWatcher {
    private final boolean alwaysProcess;
    private final EditText editText;
    private boolean enabled;
    private androidx.emoji2.text.e_2.f_2 processor;
    private int maxEmojiCount = Integer.MAX_VALUE;
    private int emojiCount = 0;

    /**
     * Holds the EditText weakly, so this callback does not keep the view alive. get() may return
     * null, which processEditText accepts.
     */
    private static class WeakEditTextCallback extends androidx.emoji2.text.e_2.f_2 {
        private final Reference<EditText> editTextRef;

        WeakEditTextCallback(EditText editText) {
            this.editTextRef = new WeakReference(editText);
        }

        @Override // androidx.emoji2.text.e_2.f_2
        public void b() {
            super.b();
            // Passes 1 so that processEditText does its work.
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
        // Setting the current value again does nothing. Enabling reprocesses the existing text
        // only when loadState is 1.
        if (this.enabled != z) {
            if (this.processor != null) {
                androidx.emoji2.text.e_2.c().u(this.processor);
            }
            this.enabled = z;
            if (z) {
                processEditText(this.editText, androidx.emoji2.text.e_2.c().e());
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
        // deletions are skipped. Typing 2 characters at index 5 processes 5..7.
        if (!this.editText.isInEditMode() && !shouldSkip() && i2 <= i3 && (charSequence instanceof Spannable)) {
            int loadState = androidx.emoji2.text.e_2.c().e();
            // States 0 and 3 register the shared callback, state 1 processes at once, and any
            // other state does nothing.
            if (loadState != 0) {
                if (loadState != 1) {
                    if (loadState != 3) {
                        return;
                    }
                } else {
                    androidx.emoji2.text.e_2.c().s((Spannable) charSequence, start, start + i3, this.maxEmojiCount, this.emojiCount);
                    return;
                }
            }
            androidx.emoji2.text.e_2.c().t(getProcessor());
        }
    }

    private boolean shouldSkip() {
        // Disabled always skips. alwaysProcess bypasses the e_2.i() check.
        return !this.enabled || (!this.alwaysProcess && !androidx.emoji2.text.e_2.i());
    }

    static void processEditText(EditText editText, int loadState) {
        // A null EditText covers the case where the weak reference was cleared.
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editableText = editText.getEditableText();
            // The selection bounds are captured before p() and handed to restoreSelection
            // afterwards.
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            androidx.emoji2.text.e_2.c().p(editableText);
            EmojiInputFilter.restoreSelection(editableText, selectionStart, selectionEnd);
        }
    }

    private androidx.emoji2.text.e_2.f_2 getProcessor() {
        // The callback is created lazily and reused, so setEnabled passes the same object that was
        // registered.
        if (this.processor == null) {
            this.processor = new WeakEditTextCallback(this.editText);
        }
        return this.processor;
    }
}
