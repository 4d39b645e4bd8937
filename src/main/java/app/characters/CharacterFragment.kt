/*
 * Shows Unicode characters in a grid, grouped by block, with each separator row spanning the full
 * width. Block data reaches the adapter through an observer on
 * UnicodeBlocks.instance.blockDataLive. Favorite events from onEvent either scroll to a code point
 * or replace the adapter's items. Tapping a character turns it into a string and sends two
 * favorite events. The adapter and binding are only assigned in onViewCreated, so selectCharacter
 * and submitData must not run before the view exists.
 */
package app.characters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import app.binding.CharacterListBinding
import app.emoji.UnicodeBlocks
import events.Event
import app.favorites.FavoriteCodePoint
import app.favorites.FavoriteIcon
import app.favorites.FavoriteSequence
import app.favorites.FavoriteString
import app.favorites.FavoritesManager
import app.pager.HeaderedListAdapter
import app.viewmodel.CharacterViewModel
import com.fendalia.symboltablic.MainActivity
import com.fendalia.symboltablic.R

class CharacterFragment : BaseFragment() {

    companion object {
        fun create() = CharacterFragment()
    }

    private lateinit var viewModel: CharacterViewModel
    private lateinit var adapter: HeaderedListAdapter
    private lateinit var binding: CharacterListBinding

    override fun getFlags() = 512

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[CharacterViewModel::class.java]
    }

    override fun onEvent(event: Event) {
        when (event) {
            is FavoriteCodePoint -> selectCharacter(event.codePoint)
            is FavoriteIcon -> submitData(event.icon)
        }
    }

    private object NoOpIntHandler : (Int) -> Unit {
        override fun invoke(value: Int) {}
    }

    /**
     * Null data is ignored, so the grid keeps showing its previous items instead of being cleared.
     */
    private fun onCharactersChanged(fragment: CharacterFragment, data: app.state.UnicodeBlocks?) {
        if (data != null) {
            fragment.adapter.setItems(data)
        }
    }

    fun submitData(data: app.state.UnicodeBlocks) {
        adapter.setItems(data)
    }


    /**
     * Reveals and scrolls to the grid cell of a code point, turning its block's filter group back
     * on first so the adapter can contain it.
     */
    fun selectCharacter(cp: Int) {
        val blockDetail = UnicodeBlocks.instance.getBlockDetail(cp)
        // Make the block of the selected character visible if it is filtered out
        if (!UnicodeBlocks.instance.isBlockVisible(blockDetail.blockRange)) {
            // Turns on the whole group bit of the block, not only that block, and the new mask is
            // saved right away so the filter survives a restart.
            UnicodeBlocks.instance.setMaskBit(blockDetail.blockRange.group, true)
            saveFilterPreference()
        }
        // A negative position means the code point is not in the adapter's items, and the grid is
        // then left where it is.
        val groupOffset = adapter.getPositionOfCodePoint(cp)

        if (groupOffset >= 0) {
            val manager = binding.recyclerView.layoutManager as? GridLayoutManager
            // The 10 is scaled by screen density to get pixels, so at density 2.0 the target row
            // stops 20 px below the top edge.
            manager?.scrollToPositionWithOffset(
                groupOffset,
                (requireActivity().resources.displayMetrics.density * 10).toInt()
            )
        }
    }

    /**
     * Stores the current block mask as one int. When the fragment is not attached to an activity,
     * nothing is written.
     */
    fun saveFilterPreference() {
        activity?.let { context ->
            val prefs = context.getSharedPreferences("table_preferences", Context.MODE_PRIVATE)
            prefs.edit {
                putInt("pref_filter_groups_blocks", UnicodeBlocks.instance.maskValue)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.charahter_fragment, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Item taps are only turned into favorites when the host is MainActivity. The second
        // callback is NoOpIntHandler, so its events are dropped.
        adapter = HeaderedListAdapter(R.layout.item_charahter,
            R.layout.item_block_separator,
            { charIndex ->

                if (activity is MainActivity) {
                    val character = UnicodeBlocks.instance.characterOf(charIndex)
                    FavoritesManager.dispatch(FavoriteString(character))
                    FavoritesManager.dispatch(FavoriteSequence(character))
                }

            }, NoOpIntHandler)

        // The observer is bound to the view lifecycle, so it stops delivering when the view is
        // destroyed and starts again with a new view.
        UnicodeBlocks.instance.blockDataLive.observe(getViewLifecycleOwner()) { data: app.state.UnicodeBlocks? ->
            onCharactersChanged(this@CharacterFragment, data)
        }

        binding = CharacterListBinding(view)

        // The span count is read before setUp, and it is reused below as the full-row width for
        // separator rows.
        val spans = binding.spanCount()
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter

        binding.setUp()

        // A non-null cast: this throws unless setUp has installed a GridLayoutManager on the
        // recycler view.
        val gridLayoutManager = binding.recyclerView.layoutManager as GridLayoutManager

        gridLayoutManager.setSpanSizeLookup(object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Section headers take the full row
                return when (adapter.getItemViewType(position)) {
                    1 -> spans
                    else -> 1
                }
            }

            // Places an item's column by its index within its section. For example, section index
            // 7 with 4 spans gives column 3. Any negative section index, such as for a separator,
            // gives column 0.
            override fun getSpanIndex(position: Int, spanCount: Int): Int {
                val sectionIndex = adapter.getSectionIndex(position)
                if (sectionIndex < 0) {
                    return 0
                }
                return sectionIndex % spanCount
            }
        })

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
