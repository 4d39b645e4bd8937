/*
 * Attaches emoji processing to an EditText. The constructor picks a helper by API level. Below 19
 * it uses a NoOpHelper whose methods do nothing or return their input. From 19 up it uses an
 * Api19Helper, which immediately adds an EmojiTextWatcher and sets EmojiEditableFactory on the
 * view. The count and limit setters store values for the getters and forward them to the watcher.
 * The host wraps its key listener and input connection through the two wrap methods.
 */
package app.emoji.widget;

import android.os.Build;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.core.util.Preconditions;

public final class EmojiEditTextHelper {
    /**
     * The constructor sets this to Integer.MAX_VALUE, which in effect means no limit until
     * setMaxEmojiCount is called.
     */
    private int maxEmojiCount;
    private int emojiCount = 0;
    private final NoOpHelper helper;

    static class NoOpHelper {
        void setEmojiCount(int count) {
        }

        void setEnabled(boolean z) {
        }

        void setMaxEmojiCount(int max) {
        }

        NoOpHelper() {
        }

        InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
            return inputConnection;
        }

        KeyListener wrapKeyListener(KeyListener keyListener) {
            return keyListener;
        }
    }

    private static class Api19Helper extends NoOpHelper {
        private final EditText editText;
        private final EmojiTextWatcher textWatcher;

        /**
         * Construction has side effects on the EditText. Each new instance adds one more text
         * watcher. The flag becomes the watcher's alwaysProcess setting.
         */
        Api19Helper(EditText editText, boolean z) {
            this.editText = editText;
            EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(editText, z);
            this.textWatcher = emojiTextWatcher;
            editText.addTextChangedListener(emojiTextWatcher);
            editText.setEditableFactory(EmojiEditableFactory.getInstance());
        }

        @Override
        KeyListener wrapKeyListener(KeyListener keyListener) {
            // A listener that is already an EmojiKeyListener is returned unchanged, so repeated
            // wrapping does not nest.
            if (keyListener instanceof EmojiKeyListener) {
                return keyListener;
            }
            // A null listener stays null. A NumberKeyListener is also passed through without
            // wrapping.
            if (keyListener == null) {
                return null;
            }
            if (keyListener instanceof NumberKeyListener) {
                return keyListener;
            }
            return new EmojiKeyListener(keyListener);
        }

        @Override
        InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
            // As with key listeners, an existing EmojiInputConnection is not wrapped a second
            // time.
            if (inputConnection instanceof EmojiInputConnection) {
                return inputConnection;
            }
            return new EmojiInputConnection(this.editText, inputConnection, editorInfo);
        }

        @Override
        void setEmojiCount(int count) {
            this.textWatcher.setEmojiCount(count);
        }

        @Override
        void setMaxEmojiCount(int max) {
            this.textWatcher.setMaxEmojiCount(max);
        }

        @Override
        void setEnabled(boolean z) {
            this.textWatcher.setEnabled(z);
        }
    }

    public EmojiEditTextHelper(EditText editText) {
        this(editText, true);
    }

    public EmojiEditTextHelper(EditText editText, boolean z) {
        this.maxEmojiCount = Integer.MAX_VALUE;
        Preconditions.checkNotNull(editText, "editText cannot be null");
        if (Build.VERSION.SDK_INT < 19) {
            this.helper = new NoOpHelper();
        } else {
            this.helper = new Api19Helper(editText, z);
        }
    }

    public void setEmojiCount(int count) {
        this.emojiCount = count;
        this.helper.setEmojiCount(count);
    }

    public int getEmojiCount() {
        return this.emojiCount;
    }

    public void setMaxEmojiCount(int max) {
        // Zero is accepted. A negative value throws IllegalArgumentException before any state
        // changes.
        Preconditions.checkArgumentNonnegative(max, "maxEmojiCount should be greater than 0");
        this.maxEmojiCount = max;
        this.helper.setMaxEmojiCount(max);
    }

    public int getMaxEmojiCount() {
        return this.maxEmojiCount;
    }

    public void setEnabled(boolean z) {
        // On the pre-19 helper this call has no effect.
        this.helper.setEnabled(z);
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return this.helper.wrapKeyListener(keyListener);
    }

    public InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        // A null connection short-circuits here, so the helpers never receive null.
        if (inputConnection == null) {
            return null;
        }
        return this.helper.wrapInputConnection(inputConnection, editorInfo);
    }
}
