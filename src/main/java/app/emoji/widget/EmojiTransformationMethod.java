/*
 * Wraps another TransformationMethod, which may be null. Focus changes and the transformation
 * itself are delegated to it, and EmojiCompat.process then runs on the transformed text.
 * EmojiTextViewHelper installs this wrapper and removes it through getOriginalMethod.
 */
package app.emoji.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

class EmojiTransformationMethod implements TransformationMethod {
    private final TransformationMethod original;

    EmojiTransformationMethod(TransformationMethod transformationMethod) {
        this.original = transformationMethod;
    }

    public TransformationMethod getOriginalMethod() {
        return this.original;
    }

    @Override // android.text.method.TransformationMethod
    public void onFocusChanged(View view, CharSequence charSequence, boolean z, int direction, Rect rect) {
        TransformationMethod transformationMethod = this.original;
        // A null wrapped method means focus changes are simply dropped.
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, z, direction, rect);
        }
    }

    @Override // android.text.method.TransformationMethod
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        // In layout preview the text is returned untouched, and even the wrapped method is
        // skipped.
        if (view.isInEditMode()) {
            return charSequence;
        }
        if (this.original != null) {
            // The wrapped method runs first, so emoji processing sees its output, not the raw
            // text.
            charSequence = this.original.getTransformation(charSequence, view);
        }
        // A null result, an unconfigured EmojiCompat, or any load state other than 1, is
        // returned without emoji processing.
        return (charSequence == null || !EmojiInputFilter.isLoaded()) ? charSequence : EmojiCompat.get().process(charSequence);
    }
}
