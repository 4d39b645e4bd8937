package app.characters;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.events.Event;
import app.events.EventHandler;
import app.favorites.FavoritesManager;
import app.runtime.Checks;

public class BaseFragment extends Fragment implements EventHandler {
    private int cachedId;

    @Override // app.events.EventHandler
    public int getHandlerId() {
        // The id is assigned on first use and then fixed. Because 0 means unassigned, a revision
        // value of 0 would be fetched again on the next call.
        if (this.cachedId == 0) {
            this.cachedId = FavoritesManager.nextRevision();
        }
        return this.cachedId;
    }

    @Override // app.events.EventHandler
    public int getWindowFlags() {
        return 512;
    }

    @Override // app.events.EventHandler
    public void onEvent(Event ev) {
    }

    @Override // androidx.fragment.app.Fragment
    public void z0() {
        // Undoes the listener registration made in onViewCreated.
        FavoritesManager.removeListener(this);
        super.z0();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Checks.checkParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Registration happens after super, and after subclasses have built their views, since
        // they call this last.
        FavoritesManager.addListener(this);
    }
}
