/*
 * An EditText that reports every selection change to one optional listener and sends typing
 * through an emoji helper. Each constructor runs init after the super constructor has finished.
 * init builds the helper and wraps the key listener again. After that, setKeyListener and
 * onCreateInputConnection wrap through the helper, so key presses and keyboard deletes reach
 * EmojiCompat first.
 */
package com.fendalia.symboltablic.views;

import android.content.Context;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import android.widget.EditText;

import app.emoji.widget.EmojiEditTextHelper;

/**
 * An EditText that reports selection changes and processes typed text for emoji.
 */
public class VSelectedEditText extends EditText {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    /**
     * Holds one listener: setting another replaces it, and setting null stops the reports.
     */
    private OnSelectionChangedListener listener;
    /**
     * Null while the super constructor runs, because field setup and init happen only after it
     * returns.
     */
    private EmojiEditTextHelper helper;

    public VSelectedEditText(Context context) {
        super(context);
        init();
    }

    public VSelectedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VSelectedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Made once: the helper adds a text watcher and sets the editable factory.
        if (this.helper == null) {
            this.helper = new EmojiEditTextHelper(this);
            // The super constructor set the key listener unwrapped; wrap it, keeping the input type.
            int inputType = getInputType();
            setKeyListener(getKeyListener());
            // setKeyListener above replaced the input type with the new listener's own. Restoring
            // the earlier value as a raw type changes no listener.
            setRawInputType(inputType);
        }
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The listener field is still null during super construction, so selection changes made
        // then are not reported.
        super.onSelectionChanged(selStart, selEnd);
        if (this.listener != null) {
            this.listener.onSelectionChanged(selStart, selEnd);
        }
    }

    @Override
    public void setKeyListener(KeyListener keyListener) {
        // The super constructor may call this before the helper exists.
        super.setKeyListener(this.helper == null ? keyListener : this.helper.wrapKeyListener(keyListener));
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // Connections created before init go to the keyboard unwrapped.
        return this.helper == null ? inputConnection : this.helper.wrapInputConnection(inputConnection, outAttrs);
    }
}
