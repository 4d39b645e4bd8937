/*
 * Per-view list of Disposable objects that ViewTagsKt stores in a view tag and disposes on
 * request.
 */
package app.viewtags;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

final class ViewDisposables {
    private final ArrayList<Disposable> disposables = new ArrayList<Disposable>();

    public ViewDisposables() {
    }

    // disposes in reverse order of registration
    public final void dispose() {
        // getLastIndex is -1 for an empty list, so the loop then runs zero times. The list is not
        // cleared, so a second call disposes the same objects again.
        for (int i = CollectionsKt.getLastIndex(disposables);  -1 < i;  i--) {
            Disposable curr = (Disposable) disposables.get(i);
            curr.dispose();
        }
    }
}
