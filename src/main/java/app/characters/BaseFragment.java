/*
 * Registers each fragment as an events.Listener with FavoritesManager for as long as its view
 * exists, adding it in onViewCreated and removing it in onDestroyView. Subclasses override
 * getFlags and onEvent to choose and handle the events they receive.
 */
package app.characters;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import events.Event;
import events.Listener;
import app.favorites.FavoritesManager;

public class BaseFragment extends Fragment implements Listener {
    /**
     * Zero means no id has been assigned yet.
     */
    private int cachedId;

    @Override // events.Listener
    public int getHandlerId() {
        // The first call draws an id from FavoritesManager.nextRevision, and later calls return
        // that cached value.
        if (this.cachedId == 0) {
            this.cachedId = FavoritesManager.nextRevision();
        }
        return this.cachedId;
    }

    @Override // events.Listener
    public int getFlags() {
        return 512;
    }

    @Override // events.Listener
    public void onEvent(Event ev) {
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Unregistering before super.onDestroyView pairs this call with the registration made in
        // onViewCreated.
        FavoritesManager.removeListener(this);
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FavoritesManager.addListener(this);
    }
}
