/*
 * Shows symbols in a GridView through TextOptionAdapter and turns each tap into two
 * FavoritesManager dispatches: a FavoriteString, then a FavoriteSequence. onCreate reads the
 * optional bundle arguments and builds the SymbolClickListener. onCreateView inflates the layout,
 * creates the adapter and installs the item-click handler that calls that listener. While resumed,
 * the fragment listens on FavoritesManager, and a FavoriteCodePoint event moves the grid selection
 * to that code point. symbolAdapter and symbolGrid are set in onCreateView, so scrollToSymbol
 * needs the view to exist.
 */
package app.characters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.fendalia.symboltablic.R;

import events.Event;
import events.Listener;
import app.favorites.FavoriteCodePoint;
import app.favorites.FavoriteSequence;
import app.favorites.FavoriteString;
import app.favorites.FavoritesManager;
import app.pager.TextOptionAdapter;

public class SymbolGridFragment extends Fragment implements Listener {

    /**
     * Built in onCreate, which runs before onCreateView installs the click handler, so taps find
     * it set; the handler still checks it for null.
     */
    private SymbolClickListener listener;
    TextOptionAdapter symbolAdapter;

    GridView symbolGrid;

    /**
     * Zero means unassigned; getHandlerId fills it lazily from FavoritesManager.nextRevision and
     * keeps that value afterwards.
     */
    private int themeId = 0;
    @Override
    public int getHandlerId() {
        if (themeId == 0) themeId = FavoritesManager.nextRevision();
        return themeId;
    }

    @Override
    public int getFlags() {
        return 512;
    }

    @Override
    public void onEvent(Event ev) {
        if (ev instanceof FavoriteCodePoint)
            scrollToSymbol(((FavoriteCodePoint) ev).codePoint);
    }

    /**
     * Tap callbacks: onSymbolClick receives the tapped text, and onTextCopied receives the same
     * text as a CharSequence; the grid's click handler calls both, in that order.
     */
    public interface SymbolClickListener {
        void onSymbolClick(String symbol);
        void onTextCopied(CharSequence symbol);
    }

    /**
     * Bundle keys shared by newInstance and onCreate. Both must change together.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the arguments bundle in onCreate; both stay null when the fragment is built with
     * the no-argument constructor or when newInstance was given null values.
     */
    private String firstArg;
    private String secondArg;

    public SymbolGridFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SymbolGridFragment.
     */
    public static SymbolGridFragment newInstance(String param1, String param2) {
        // The arguments go into a Bundle rather than fields, because the framework recreates
        // fragments through the empty constructor and restores only what is in the arguments.
        SymbolGridFragment fragment = new SymbolGridFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the addListener in onResume. Keep the two paired so that each registration has exactly
        // one removal.
        FavoritesManager.removeListener(this);
    }


    public void scrollToSymbol(int codePoint) {
        // getOptionValue's result is used as a grid position; a negative value means no match and
        // leaves the selection unchanged, while 5 selects the sixth cell.
        int itemPosition = symbolAdapter.getOptionValue(codePoint);
        if (itemPosition >= 0) {
            symbolGrid.setSelection(itemPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FavoritesManager.addListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when no bundle was set, as with the plain constructor, so both
        // fields then keep null.
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }

        listener = new SymbolClickListener() {
            @Override
            public void onSymbolClick(String symbol) {
                // A tap reaches FavoritesManager as this FavoriteString first, then as the
                // FavoriteSequence sent from onTextCopied.
                FavoritesManager.dispatch(new FavoriteString(symbol));
            }

            @Override
            public void onTextCopied(CharSequence symbol) {
                FavoritesManager.dispatch(new FavoriteSequence(symbol));
            }

        };


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_symbol_grid, container, false);
        symbolGrid = (GridView) view.findViewById(R.id.symbolList);

        // The adapter is built with the activity as context and item_symbol_list as its item
        // layout; scrollToSymbol reads it, and registering in onResume, after onCreateView,
        // ensures it exists before any FavoriteCodePoint arrives.
        symbolAdapter = new TextOptionAdapter(getActivity(), R.layout.item_symbol_list);
        symbolGrid.setAdapter(symbolAdapter);
        symbolGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rejects positions outside the adapter, such as -1 or getCount(), before getItem
                // is called.
                if (i < 0 || i >= symbolAdapter.getCount())
                    return;
                String symbol = symbolAdapter.getItem(i);

                if (listener != null) {
                    listener.onSymbolClick(symbol);
                    listener.onTextCopied(symbol);
                }
            }
        });

        return view;
    }

}
