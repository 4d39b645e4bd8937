/*
 * Lists the favourites kept by FavoritesManager and turns clicks on them into events for
 * FavoritesManager.dispatch. The "add" button produces a FavoriteText event. A plain item click
 * produces a FavoriteSequence carrying that item's text. The delete button opens a popup menu for
 * copy, delete and share. When a FavoriteRefresh event comes back through onEvent, the adapter is
 * refilled from FavoritesManager.favorites.
 */
package app.characters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.TextActions;
import app.binding.ListBinding;
import events.Event;
import app.favorites.FavoriteRefresh;
import app.favorites.FavoriteSequence;
import app.favorites.FavoriteText;
import app.favorites.FavoritesManager;
import app.pager.FavoritesAdapter;
import app.symbols.holder.TextHolder;
import app.unicode.TextItem;

import com.fendalia.symboltablic.R;

public class CharacterFragment2 extends BaseFragment implements View.OnClickListener {
    /**
     * This field is created in onCreateView and used by onEvent. That order holds because
     * BaseFragment registers the listener only in onViewCreated, which this class does not
     * override.
     */
    FavoritesAdapter adapter;

    @Override // app.characters.BaseFragment
    public int getFlags() {
        return 1024;
    }

    public static CharacterFragment2 newInstance() {
        return new CharacterFragment2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(R.layout.charahter_fragment, viewGroup, false);
        RecyclerView findViewById = (RecyclerView) inflate.findViewById(R.id.list);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Event evt;
                final FragmentActivity fragmentActivity = CharacterFragment2.this.getActivity();
                // The branches are checked in this order: addFavoriteBtn, then any view other than
                // deleteBtn, then deleteBtn. Only the first two reach the dispatch at the end.
                int id = v.getId();
                if (id == R.id.addFavoriteBtn) {
                    evt = new FavoriteText();
                } else if (id != R.id.deleteBtn) {
                    // For an item, the text comes from a TextHolder tag when one is present,
                    // otherwise from the TextView itself. A view that has neither returns without
                    // dispatching anything.
                    Object tag = v.getTag();
                    if (!(tag instanceof TextHolder)) {
                        if (v instanceof TextView) {
                            evt = new FavoriteSequence(((TextView) v).getText().toString());
                        } else {
                            return;
                        }
                    } else {
                        evt = new FavoriteSequence(((TextHolder) tag).item.getText());
                    }
                } else {
                    Object tag2 = v.getTag();
                    // The popup is built only when the delete button carries a TextHolder tag.
                    // Without one, the click does nothing.
                    if (tag2 instanceof TextHolder) {
                        final TextItem textItem = ((TextHolder) tag2).item;
                        PopupMenu popup = new PopupMenu(fragmentActivity, v);
                        popup.inflate(R.menu.favorite_menu);
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
                            public boolean onMenuItemClick(MenuItem item) {
                                int itemId = item.getItemId();
                                if (itemId == R.id.copy) {
                                    TextActions.copy(CharacterFragment2.this.getActivity(), textItem.getText());
                                    TextActions.showMessage(CharacterFragment2.this.getActivity(), R.string.copyToClipboard);
                                } else if (itemId == R.id.item_delete) {
                                    FavoritesManager.removeFavorite(textItem);
                                } else if (itemId == R.id.item_share) {
                                    TextActions.share(CharacterFragment2.this.getActivity(), textItem.getText());
                                }
                                // Returning false reports the menu click as not consumed, even
                                // when one of the actions ran.
                                return false;
                            }
                        });
                        popup.show();
                        return;
                    }
                    return;
                }
                FavoritesManager.dispatch(evt);
            }
        };
        this.adapter = new FavoritesAdapter(inflate.getContext(), onClickListener);
        // The adapter is filled with the current favourites when the view is built. Later changes
        // arrive only through FavoriteRefresh.
        this.adapter.setItems(FavoritesManager.favorites);
        ListBinding listBinding = new ListBinding(inflate);
        listBinding.getRecyclerView().setAdapter(this.adapter);
        listBinding.setUp();
        return inflate;
    }

    @Override // app.characters.BaseFragment
    public void onEvent(Event ev) {
        if (ev instanceof FavoriteRefresh) {
            this.adapter.setItems(FavoritesManager.favorites);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Only addFavoriteBtn is handled here, and it dispatches the same FavoriteText event as
        // the inner listener. Every other id is ignored.
        if (v.getId() == R.id.addFavoriteBtn) {
            FavoritesManager.dispatch(new FavoriteText());
        }
    }
}
