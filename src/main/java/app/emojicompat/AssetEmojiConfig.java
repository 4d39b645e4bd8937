/*
 * Supplies EmojiCompat with a metadata loader that reads an emoji font from the app's assets on a
 * new thread and passes the resulting MetadataRepo, or the error, to EmojiCompat's callback.
 */
package app.emojicompat;

import android.content.Context;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

public class AssetEmojiConfig extends EmojiCompat.Config {

    public AssetEmojiConfig(Context context) {
        super(new AssetMetadataLoader(context));
    }

    private static class AssetMetadataLoader implements EmojiCompat.MetadataRepoLoader {
        private final Context appContext;

        AssetMetadataLoader(Context context) {
            // The application context is kept rather than the given one, because the loader
            // outlives this call and only needs the app's assets.
            appContext = context.getApplicationContext();
        }

        @Override
        public void load(EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
            // A null callback throws here, before any thread is started.
            Preconditions.checkNotNull(loaderCallback, "loaderCallback cannot be null");
            final MetadataLoaderTask mT = new MetadataLoaderTask (appContext, loaderCallback);
            // Each load call starts a separate thread, so calling load twice reads the font twice.
            final Thread thread = new Thread(mT);
            thread.setDaemon(false);
            thread.start();
        }
    }

    /** Task to load the emoji metadata off the UI thread. */
    private static class MetadataLoaderTask implements Runnable {
        private final EmojiCompat.MetadataRepoLoaderCallback loaderCallback;
        private final Context appContext;

        MetadataLoaderTask(Context appContext, EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
            this.appContext = appContext;
            this.loaderCallback = loaderCallback;
        }
        @Override
        public void run() {
            try {
                MetadataRepo metadata = MetadataRepo.create(appContext.getAssets(), "NotoColorEmojiCompat.ttf");
                loaderCallback.onLoaded(metadata);
            } catch (Throwable t) {
                loaderCallback.onFailed(t);
            }
        }
    }

}
