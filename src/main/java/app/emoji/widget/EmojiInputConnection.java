/*
 * Wraps the input connection that an emoji EditText gives to the keyboard. The constructor marks
 * the EditorInfo with EmojiCompat's metadata. Both delete methods first let EmojiCompat remove a
 * whole emoji span from the view's editable text. When EmojiCompat declines, or data has not
 * loaded, they fall back to the wrapped connection.
 */
package app.emoji.widget;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

/**
 * Lets the keyboard's delete calls remove a whole emoji span once emoji data has loaded.
 */
final class EmojiInputConnection extends InputConnectionWrapper {
    private final EditText editText;

    EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // Passing false makes the wrapper non-mutable, so its target cannot be replaced later with
        // setTarget.
        super(inputConnection, false);
        this.editText = editText;
        // Tells the keyboard which emoji metadata version the text supports.
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().updateEditorInfo(editorInfo);
        }
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // The final false measures both lengths in chars; the code point variant below passes
        // true. Because the checks short-circuit, EmojiCompat is consulted only after loading, and
        // super runs only when EmojiCompat handled nothing.
        return (EmojiInputFilter.isLoaded() && EmojiCompat.handleDeleteSurroundingText(this,
                this.editText.getEditableText(), beforeLength, afterLength, false))
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // Same as the char version, except that beforeLength and afterLength count code points.
        return (EmojiInputFilter.isLoaded() && EmojiCompat.handleDeleteSurroundingText(this,
                this.editText.getEditableText(), beforeLength, afterLength, true))
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
