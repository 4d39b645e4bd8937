/*
 * Shows the combining characters from UnicodeBlocks in a RecyclerView and reports each tap through
 * FavoritesManager. onCreate fetches the view model, onCreateView inflates the layout, and
 * onViewCreated builds the adapter, wires its tap callback and attaches it through
 * CharacterListBinding. While resumed, the fragment is registered as a FavoritesManager listener,
 * and a FavoriteCodePoint event scrolls the list to that code point. adapter and binding exist
 * only from onViewCreated on, so the scroll path depends on the view having been created.
 */
package app.characters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CharacterListBinding;
import app.emoji.UnicodeBlocks;
import events.Event;
import events.Listener;
import app.favorites.FavoriteCodePoint;
import app.favorites.FavoriteIcon;
import app.favorites.FavoriteSequence;
import app.favorites.FavoriteString;
import app.favorites.FavoritesManager;
import app.pager.ItemListAdapter;
import app.viewmodel.CharacterViewModel;

import com.fendalia.symboltablic.MainActivity;
import com.fendalia.symboltablic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * getHandlerId, getFlags and onEvent are this fragment's side of the Listener contract that
 * FavoritesManager calls into.
 */
public final class CharacterFragment3 extends Fragment implements Listener {

    /**
     * Zero means no id has been assigned yet; getHandlerId fills it on first use.
     */
    private int themeId;

    public CharacterFragment3() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final CharacterFragment3 newInstance() {
            return new CharacterFragment3();
        }
    }

    /**
     * Static holder whose newInstance returns a fresh fragment with no arguments, called as
     * CharacterFragment3.Companion.newInstance().
     */
    public static final Companion Companion = new Companion();

    @Override
    public int getHandlerId() {
        // The id is taken lazily from FavoritesManager.nextRevision and then kept, so one fragment
        // reports the same id on every call; if nextRevision returned 0, the field would stay
        // unset and the next call would ask again.
        if (themeId == 0) themeId = FavoritesManager.nextRevision();
        return themeId;
    }

    @Override
    public int getFlags() {
        return 512;
    }

    private ItemListAdapter adapter;
    private CharacterListBinding binding;

    private CharacterViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the model to this fragment, so repeated calls return
        // the same instance.
        viewModel = new ViewModelProvider(this).get(CharacterViewModel.class);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.charahter_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The tap callback is a Kotlin Function1; ItemListAdapter hands invoke the tapped code
        // point boxed as a Number, and invoke unboxes it for select.
        adapter = new ItemListAdapter(R.layout.item_charahter, new Function1() {

            public final void select(int codePoint) {
                // Nothing is dispatched unless getActivity() is a MainActivity.
                if (getActivity() instanceof MainActivity) {
                    String s = UnicodeBlocks.instance.characterOf(codePoint);
                    // The character is sent, not its name: first as a FavoriteString, then
                    // as a FavoriteSequence.
                    FavoritesManager.dispatch(new FavoriteString(s));
                    FavoritesManager.dispatch(new FavoriteSequence(s, true));
                }
            }

            @Override
            public Object invoke(Object value) {
                this.select(((Number)value).intValue());
                // Function1.invoke must return an Object, and Unit.INSTANCE is the value a Kotlin
                // function returning Unit yields.
                return Unit.INSTANCE;
            }
        });
        // The list holds only the combining set from UnicodeBlocks, loaded again each time a view
        // is created.
        adapter.setItems(UnicodeBlocks.instance.getCombining());


        binding = new CharacterListBinding(view);

        final RecyclerView recyclerView = binding.getRecyclerView();

        recyclerView.setAdapter(this.adapter);
        // Runs after setAdapter, so the adapter is already attached when setUp runs.
        binding.setUp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void scrollToCharacter(int codePoint) {
        // A negative position means the adapter has no row for that code point, and the list stays
        // where it is; a position of 3 scrolls to the fourth row.
        int itemPosition = adapter.getItemPosition(codePoint);
        if (itemPosition >= 0) {
            binding.getRecyclerView().scrollToPosition(itemPosition);
        }
    }

    @Override
    public void onEvent(Event ev) {
        // Only FavoriteCodePoint events act here, and their code point drives scrollToCharacter.
        if (ev instanceof FavoriteCodePoint)
            scrollToCharacter(((FavoriteCodePoint) ev).codePoint);
        else if (ev instanceof FavoriteIcon) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the addListener in onResume. Keep the two paired so that each registration has exactly
        // one removal.
        FavoritesManager.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because registration happens in onResume, which follows onViewCreated, events only
        // arrive once adapter and binding are set.
        FavoritesManager.addListener(this);
    }
}
