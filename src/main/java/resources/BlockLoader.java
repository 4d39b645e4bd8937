/*
 * An AsyncTaskLoader that fills the shared app.emoji.UnicodeBlocks instance on a background thread
 * and returns the resulting block index.
 */
package resources;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import app.state.UnicodeBlocks;

/**
 * Loads the Unicode data off the main thread and hands on the whole index.
 */
public class BlockLoader extends AsyncTaskLoader<UnicodeBlocks> {
    public BlockLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // Forces a new load on every start, without reusing an earlier result.
        forceLoad();
    }

    @Override
    public UnicodeBlocks loadInBackground() {
        try {
            app.emoji.UnicodeBlocks.instance.load(getContext());
        } catch (Exception e) {
            // A checked failure from load is rethrown unchecked on the loader thread.
            throw new IllegalStateException(e);
        }
        // Read only after load has returned without throwing.
        return app.emoji.UnicodeBlocks.getBlockData().getValue();
    }
}
