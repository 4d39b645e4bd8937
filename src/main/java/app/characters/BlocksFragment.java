package app.characters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.k0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendalia.symboltablic.MainActivity;
import com.fendalia.symboltablic.R;

import app.binding.BlocksListBinding;
import app.binding.ListBinding;
import app.core.Done;
import app.emoji.UnicodeBlocks;
import app.events.Event;
import app.functions.Callback1;
import app.list.ItemListAdapter;
import app.pager.ClickableGroupAdapter;
import app.pager.SquareItemAdapter;
import app.runtime.Checks;
import app.runtime.ConstructorMarker;
import app.runtime.LambdaBase;
import app.state.NamedCodePoint;
import app.state.UnicodeBlockRange;
import app.symbols.holder.FilterHolder;
import app.viewmodel.FilterViewModel;

import java.util.List;

/**
 * Shows Unicode blocks in a grid and a horizontal row of filters. The filter mask is saved to
 * preferences after every change.
 */
public final class BlocksFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    private SquareItemAdapter adapter;
    private FilterViewModel viewModel;

    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker constructorMarker) {
            this();
        }

        public final BlocksFragment create() {
            return new BlocksFragment();
        }
    }

    @Override // app.characters.BaseFragment
    public int getWindowFlags() {
        return 512;
    }

    @Override // app.characters.BaseFragment
    public void onEvent(Event event) {
    }

    @Override
    public void z0() {
        super.z0();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Checks.checkParameter(inflater, "inflater");
        return inflater.inflate(R.layout.blocks_fragment, container, false);
    }

    @Override
    public void m0(Bundle bundle) {
        super.m0(bundle);
        this.viewModel = k0_2.a(this).a(FilterViewModel.class);
    }

    @Override // app.characters.BaseFragment
    public void onViewCreated(View view, Bundle bundle) {
        Checks.checkParameter(view, "view");
        final class OpenBlockCallback extends LambdaBase implements Callback1 {
            OpenBlockCallback() {
                super(1);
            }

            public final void handle(UnicodeBlockRange block) {
                Checks.checkParameter(block, "block");
                FragmentActivity activity = BlocksFragment.this.l();
                // Only acts when the host is MainActivity. Otherwise the tap is ignored.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).goToSymbol(block.getStart());
                }
            }

            @Override
            public Object invoke(Object block) {
                handle((UnicodeBlockRange) block);
                return Done.INSTANCE;
            }
        }
        final class SearchBlockCallback extends LambdaBase implements Callback1 {
            SearchBlockCallback() {
                super(1);
            }

            public final void handle(UnicodeBlockRange block) {
                Checks.checkParameter(block, "block");
                FragmentActivity activity = BlocksFragment.this.l();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).setSearchQuery(block.getName() + ":");
                }
            }

            @Override
            public Object invoke(Object block) {
                handle((UnicodeBlockRange) block);
                return Done.INSTANCE;
            }
        }
        // Must be set before the observers below, because onBlocksChanged reads this field.
        this.adapter = new SquareItemAdapter(R.layout.item_symbol_block, new OpenBlockCallback(), new SearchBlockCallback());
        UnicodeBlocks unicodeBlocks = UnicodeBlocks.INSTANCE;
        BlocksFragment blocksFragment = this;
        unicodeBlocks.getBlockListLive().i(X(), list -> onBlocksChanged(blocksFragment, list));
        RecyclerView filterList = (RecyclerView) view.findViewById(R.id.filterList);
        // 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        filterList.setLayoutManager(new LinearLayoutManager(v(), 0, false));
        final class ToggleFilterCallback extends LambdaBase implements Callback1 {
            ToggleFilterCallback() {
                super(1);
            }

            public final void handle(NamedCodePoint f) {
                Checks.checkParameter(f, "f");
                Context context = BlocksFragment.this.s1();
                UnicodeBlocks blocks = UnicodeBlocks.INSTANCE;
                // The message is chosen before the toggle, so a block that is filtered now shows
                // the remove text. 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context,
                        blocks.isFiltered(f) ? BlocksFragment.this.s1().getString(R.string.filter_block_remove, f.getName())
                        : BlocksFragment.this.s1().getString(R.string.filter_block_add, f.getName()), 0).show();
                blocks.toggleMaskBit(f.getCodePoint());
                // Saved right after the mask changes, so preferences always hold the latest value.
                BlocksFragment.this.saveFilterPreferences();
            }

            @Override
            public Object invoke(Object f) {
                handle((NamedCodePoint) f);
                return Done.INSTANCE;
            }
        }
        final class SetFilterCallback extends LambdaBase implements Callback1 {
            SetFilterCallback() {
                super(1);
            }

            public final void handle(NamedCodePoint f) {
                Checks.checkParameter(f, "f");
                Toast.makeText(BlocksFragment.this.s1(),
                        BlocksFragment.this.s1().getString(R.string.filter_block_set, f.getName()), 0).show();
                UnicodeBlocks.INSTANCE.setSingleMask(f.getCodePoint());
                BlocksFragment.this.saveFilterPreferences();
            }

            @Override
            public Object invoke(Object f) {
                handle((NamedCodePoint) f);
                return Done.INSTANCE;
            }
        }
        ItemListAdapter<NamedCodePoint, FilterHolder> adapter = new ClickableGroupAdapter(R.layout.item_filter_block, new ToggleFilterCallback(), new SetFilterCallback());
        filterList.setAdapter(adapter);
        adapter.setItems(unicodeBlocks.getSymbolFlags());
        // Any mask change redraws every filter item, since each item's state depends on the mask.
        unicodeBlocks.getMaskLive().i(X(), mask -> onMaskChanged(filterList, mask));
        ListBinding listBinding = new BlocksListBinding(view);
        RecyclerView list = listBinding.getRecyclerView();
        SquareItemAdapter itemListAdapter = this.adapter;
        if (itemListAdapter == null) {
            Checks.uninitialized("adapter");
            itemListAdapter = null;
        }
        list.setAdapter(itemListAdapter);
        listBinding.setUp();
        // Called last, so the FavoritesManager registration in the base class happens only after
        // both adapters exist.
        super.onViewCreated(view, bundle);
    }

    private static final void onBlocksChanged(BlocksFragment fragment, List list) {
        Checks.checkParameter(fragment, "this$0");
        // A null list is ignored and the grid keeps its current items.
        if (list != null) {
            ItemListAdapter itemListAdapter = fragment.adapter;
            if (itemListAdapter == null) {
                Checks.uninitialized("adapter");
                itemListAdapter = null;
            }
            itemListAdapter.setItems(list);
        }
    }

    private static final void onMaskChanged(RecyclerView filterList, Integer mask) {
        RecyclerView.Adapter adapter = filterList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void saveFilterPreferences() {
        Activity activity = l();
        if (activity != null) {
            // 0 is Context.MODE_PRIVATE. apply() writes in the background. Without an activity,
            // nothing is saved.
            SharedPreferences.Editor edit = activity.getSharedPreferences("table_preferences", 0).edit();
            edit.putInt("pref_filter_groups_blocks", UnicodeBlocks.INSTANCE.getMaskValue());
            edit.apply();
        }
    }
}
