/*
 * Shows the Unicode block list together with a horizontal bar of block-group filters.
 * onViewCreated wires both lists: a SquareItemAdapter whose items come from the
 * UnicodeBlocks.getBlockListLive observer, and a ClickableGroupAdapter over getSymbolFlags whose
 * rows are redrawn whenever the mask LiveData changes. The filter callbacks change the shared mask
 * in UnicodeBlocks and then persist it to SharedPreferences. The block callbacks hand navigation
 * to MainActivity. super.onViewCreated runs last, so the BaseFragment listener registration
 * happens only after both lists are wired.
 */
package app.characters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendalia.symboltablic.MainActivity;
import com.fendalia.symboltablic.R;

import app.binding.ListBinding;
import app.emoji.UnicodeBlocks;
import events.Event;
import app.list.ItemListAdapter;
import app.pager.ClickableGroupAdapter;
import app.pager.SquareItemAdapter;
import app.state.NamedCodePoint;
import app.state.UnicodeBlockRange;
import app.symbols.holder.FilterHolder;
import app.viewmodel.FilterViewModel;

import java.util.List;

public final class BlocksFragment extends BaseFragment {
    /**
     * create() is the factory for new instances. It takes no arguments and sets no state.
     */
    public static final Companion Companion = new Companion(null);
    private SquareItemAdapter adapter;
    private FilterViewModel viewModel;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final BlocksFragment create() {
            return new BlocksFragment();
        }
    }

    @Override // app.characters.BaseFragment
    public int getFlags() {
        return 512;
    }

    @Override // app.characters.BaseFragment
    public void onEvent(Event event) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.blocks_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ViewModelProvider(this) scopes the FilterViewModel to this fragment, so the same
        // instance survives configuration changes.
        this.viewModel = new ViewModelProvider(this).get(FilterViewModel.class);
    }

    @Override // app.characters.BaseFragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each callback extends Lambda with arity 1 so the adapters can accept it as a Kotlin
        // Function1. invoke casts its argument and returns Unit.
        final class OpenBlockCallback extends Lambda implements Function1 {
            OpenBlockCallback() {
                super(1);
            }

            public final void handle(UnicodeBlockRange block) {
                Intrinsics.checkNotNullParameter(block, "block");
                FragmentActivity activity = BlocksFragment.this.getActivity();
                // Navigation happens only when the host is MainActivity. A null activity, as after
                // detaching, or any other host ignores the click.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showCharacterResults(block.getStart());
                }
            }

            @Override
            public Object invoke(Object block) {
                handle((UnicodeBlockRange) block);
                return Unit.INSTANCE;
            }
        }
        final class SearchBlockCallback extends Lambda implements Function1 {
            SearchBlockCallback() {
                super(1);
            }

            public final void handle(UnicodeBlockRange block) {
                Intrinsics.checkNotNullParameter(block, "block");
                // This callback builds a search query from the block name plus a colon, so a block
                // named "Arrows" searches for "Arrows:".
                FragmentActivity activity = BlocksFragment.this.getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showSearchResults(block.getName() + ":");
                }
            }

            @Override
            public Object invoke(Object block) {
                handle((UnicodeBlockRange) block);
                return Unit.INSTANCE;
            }
        }
        // The adapter is assigned before the block-list observer is attached, because LiveData may
        // deliver its current value at once and onBlocksChanged reads this field.
        this.adapter = new SquareItemAdapter(R.layout.item_symbol_block, new OpenBlockCallback(), new SearchBlockCallback());
        UnicodeBlocks unicodeBlocks = UnicodeBlocks.instance;
        BlocksFragment blocksFragment = this;
        // The observer is bound to the view lifecycle, so it stops delivering once the view is
        // destroyed and is attached again on the next onViewCreated.
        unicodeBlocks.getBlockListLive().observe(getViewLifecycleOwner(), list -> onBlocksChanged(blocksFragment, list));
        RecyclerView filterList = (RecyclerView) view.findViewById(R.id.filterList);
        filterList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        final class ToggleFilterCallback extends Lambda implements Function1 {
            ToggleFilterCallback() {
                super(1);
            }

            public final void handle(NamedCodePoint f) {
                Intrinsics.checkNotNullParameter(f, "f");
                Context context = BlocksFragment.this.requireContext();
                UnicodeBlocks blocks = UnicodeBlocks.instance;
                // The message is chosen before toggling, so isFlagSet reports the state before the
                // click: a flag that is set shows the "remove" text. A duration of 0 is
                // Toast.LENGTH_SHORT.
                Toast.makeText(context,
                        blocks.isFlagSet(f) ? BlocksFragment.this.requireContext().getString(R.string.filter_block_remove, f.getName())
                        : BlocksFragment.this.requireContext().getString(R.string.filter_block_add, f.getName()), 0).show();
                // The mask is saved after the toggle, so the persisted value already includes this
                // change.
                blocks.toggleMaskBit(f.getCodePoint());
                BlocksFragment.this.saveFilterPreferences();
            }

            @Override
            public Object invoke(Object f) {
                handle((NamedCodePoint) f);
                return Unit.INSTANCE;
            }
        }
        final class SetFilterCallback extends Lambda implements Function1 {
            SetFilterCallback() {
                super(1);
            }

            public final void handle(NamedCodePoint f) {
                Intrinsics.checkNotNullParameter(f, "f");
                Toast.makeText(BlocksFragment.this.requireContext(),
                        BlocksFragment.this.requireContext().getString(R.string.filter_block_set, f.getName()), 0).show();
                // The code point goes to setSingleMask instead of being toggled. The resulting
                // mask is then persisted the same way as in the toggle path.
                UnicodeBlocks.instance.setSingleMask(f.getCodePoint());
                BlocksFragment.this.saveFilterPreferences();
            }

            @Override
            public Object invoke(Object f) {
                handle((NamedCodePoint) f);
                return Unit.INSTANCE;
            }
        }
        ItemListAdapter<NamedCodePoint, FilterHolder> adapter = new ClickableGroupAdapter(R.layout.item_filter_block, new ToggleFilterCallback(), new SetFilterCallback());
        filterList.setAdapter(adapter);
        // The filter items are set once. Mask changes only trigger a redraw through the observer
        // below and never replace these items.
        adapter.setItems(unicodeBlocks.getSymbolFlags());
        unicodeBlocks.getMaskLive().observe(getViewLifecycleOwner(), mask -> onMaskChanged(filterList, mask));
        ListBinding listBinding = new ListBinding(view);
        RecyclerView list = listBinding.getRecyclerView();
        SquareItemAdapter itemListAdapter = this.adapter;
        // This is a lateinit-style guard. The field was assigned earlier in this method, so the
        // throw branch does not run here.
        if (itemListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            itemListAdapter = null;
        }
        list.setAdapter(itemListAdapter);
        listBinding.setUp();
        super.onViewCreated(view, bundle);
    }

    private static final void onBlocksChanged(BlocksFragment fragment, List list) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null list is ignored, and the adapter keeps the items it already had.
        if (list != null) {
            ItemListAdapter itemListAdapter = fragment.adapter;
            if (itemListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                itemListAdapter = null;
            }
            itemListAdapter.setItems(list);
        }
    }

    private static final void onMaskChanged(RecyclerView filterList, Integer mask) {
        // The mask value itself is unused. Every filter row is rebound through
        // notifyDataSetChanged so it can reflect the new mask.
        RecyclerView.Adapter adapter = filterList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void saveFilterPreferences() {
        // Saving does nothing while the fragment is detached. Mode 0 is MODE_PRIVATE, and apply()
        // writes asynchronously.
        Activity activity = getActivity();
        if (activity != null) {
            SharedPreferences.Editor edit = activity.getSharedPreferences("table_preferences", 0).edit();
            edit.putInt("pref_filter_groups_blocks", UnicodeBlocks.instance.getMaskValue());
            edit.apply();
        }
    }
}
