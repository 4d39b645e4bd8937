/*
 * Attaches a lazily created ViewDisposables list to views through a tag, and disposes those lists
 * across a whole view tree or a group's direct children. It also records a detach flag under a
 * second tag. Both tag keys are copied from ViewTagIds when the class loads.
 */
package app.viewtags;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;
import androidx.core.view.ViewKt;

import java.util.Iterator;

public final class ViewTagsKt {
    private static final int holderTagKey;

    private static final int detachTagKey;

    public static final void disposeTree(View $this$disposeTree) {
        // getAllViews yields the view itself and all its descendants, so every level is disposed;
        // disposeChildren covers direct children only.
        Iterator it = ViewKt.getAllViews($this$disposeTree).iterator();
        while (it.hasNext()) {
            View childView = (View) it.next();
            ViewDisposables holder = tagHolderOf(childView);
            holder.dispose();  // disposes all the holder objects
        }
    }

    public static final void disposeChildren(ViewGroup $this$disposeChildren) {
        Iterator it = ViewGroupKt.getChildren($this$disposeChildren).iterator();
        while (it.hasNext()) {
            View childView = (View) it.next();
            ViewDisposables holder = tagHolderOf(childView);
            holder.dispose();  // disposes all the holder objects
        }
    }

    private static final ViewDisposables tagHolderOf(View $this$tagHolderOf) {
        // Disposing through this creates and stores an empty list on views that had none, so each
        // visited view ends up tagged.
        ViewDisposables tag = (ViewDisposables) $this$tagHolderOf.getTag(holderTagKey);
        if (tag == null) {
            tag = new ViewDisposables();
            $this$tagHolderOf.setTag(holderTagKey, tag);  // remember the list of Disposable objects
        }
        return tag;
    }

    public static final void setDetachFlag(View $this$setDetachFlag, boolean isDetach) {
        $this$setDetachFlag.setTag(detachTagKey, Boolean.valueOf(isDetach));
    }

    static {
        holderTagKey = ViewTagIds.holderTagId;
        detachTagKey = ViewTagIds.detachTagId;
    }
}
