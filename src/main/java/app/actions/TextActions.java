/*
 * Static helpers that act on one string through Android system services. copy puts it on the
 * clipboard, showMessage shows a short toast from a string resource, and share opens a send
 * chooser. None of them keeps state, so they can be called in any order.
 */
package app.actions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Clipboard, toast and share helpers for a piece of text.
 */
public final class TextActions {
    private TextActions() {
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, and it takes the place of whatever the primary clip held before.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void showMessage(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    // Offers the text to other apps through a chooser.
    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser has no title, so the system decides what the picker shows.
        context.startActivity(Intent.createChooser(intent, null));
    }
}
