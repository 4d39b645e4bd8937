/*
 * Wraps a KeyListener for emoji editing. Only onKeyDown behaves differently: it asks EmojiCompat
 * to delete a whole emoji span first and passes the key on when EmojiCompat does not handle it.
 * Input type, key up, other keys and meta state go straight to the wrapped listener. The wrapper
 * keeps no state of its own.
 */
package app.emoji.widget;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wraps a KeyListener. Once emoji data has loaded, DEL and FORWARD_DEL remove a whole emoji span;
 * every other key goes to the wrapped listener.
 */
final class EmojiKeyListener implements KeyListener {
    /**
     * The view's listener from before wrapping; everything except emoji deletion comes from it.
     */
    private final KeyListener keyListener;

    EmojiKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public int getInputType() {
        // The input type is reported unchanged, so wrapping does not alter the keyboard the view
        // requests.
        return this.keyListener.getInputType();
    }

    /**
     * When EmojiCompat deletes a span, the wrapped listener never sees the key down.
     */
    @Override
    public boolean onKeyDown(View view, Editable content, int keyCode, KeyEvent event) {
        // handleOnKeyDown returns false for other keys and when no emoji span touches the cursor.
        return (EmojiInputFilter.isLoaded() && EmojiCompat.handleOnKeyDown(content, keyCode, event))
                || this.keyListener.onKeyDown(view, content, keyCode, event);
    }

    @Override
    public boolean onKeyUp(View view, Editable content, int keyCode, KeyEvent event) {
        return this.keyListener.onKeyUp(view, content, keyCode, event);
    }

    @Override
    public boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return this.keyListener.onKeyOther(view, content, event);
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
        this.keyListener.clearMetaKeyState(view, content, states);
    }
}
