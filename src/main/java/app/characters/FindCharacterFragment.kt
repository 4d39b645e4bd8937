/*
 * Searches characters by text, sending each edit of the search box through BlockSearchFilter,
 * whose results replace the CharKeyAdapter's items. Text after a dot is looked up as a key code in
 * the adapter, and a match selects that character directly and clears the box. A FavoriteLink
 * event rewrites the box, which runs the same text watcher. Selecting a character dispatches
 * FavoriteString and FavoriteSequence when the host is MainActivity. Every lateinit field is set
 * in onViewCreated, so onEvent must not arrive before the view exists.
 */
package app.characters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.binding.CharacterListBinding
import app.emoji.BlockSearchFilter
import app.emoji.UnicodeBlocks
import events.Event
import app.favorites.FavoriteLink
import app.favorites.FavoriteSequence
import app.favorites.FavoriteString
import app.favorites.FavoritesManager
import app.pager.CharKeyAdapter
import app.viewmodel.SearchViewModel
import com.fendalia.symboltablic.MainActivity
import com.fendalia.symboltablic.R

class FindCharacterFragment : BaseFragment() {

    companion object {
        fun create() = FindCharacterFragment()
    }

    private lateinit var viewModel: SearchViewModel
    private lateinit var searchEdit: EditText
    private lateinit var adapter: CharKeyAdapter
    private lateinit var filter: BlockSearchFilter

    override fun getFlags() = 2048

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
    }

    override fun onEvent(event: Event) {
        when (event) {
            is FavoriteLink -> {
                // Clearing and then appending each fires onTextChanged, so the filter first runs
                // on empty text and then on the label.
                searchEdit.setText("")
                searchEdit.append(event.label)
            }
        }
    }


    fun onCharacterSelected(cp: Int) {
        if (activity is MainActivity) {
            val character = UnicodeBlocks.instance.characterOf(cp)
            FavoritesManager.dispatch(FavoriteString(character))
            FavoritesManager.dispatch(FavoriteSequence(character))
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.find_character_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        searchEdit = view.findViewById(R.id.searchEdit)

        val binding = CharacterListBinding(view)
        val spanCount = binding.spanCount()
        adapter = CharKeyAdapter(
            R.layout.item_find_charahter,
            spanCount,
            {  charIndex -> onCharacterSelected(charIndex)}
        )

        // The filter delivers its matches straight into the adapter through this callback.
        filter = BlockSearchFilter { adapter.setItems(it) }
        // The list starts empty until the user types something.
        adapter.setItems(emptyList())

        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter

        binding.setUp()




        searchEdit.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Worked case: for "abc.xy", dotIndex is 3 and code is ".xy", which keeps the dot. If
            // the adapter knows that code, the character is chosen and the box is cleared.
            // Otherwise "abc" is filtered. For "abc." only "abc" is filtered, and ".xy" with no
            // match filters empty text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var searchText = s.toString()


                // A known key code after the dot selects the character directly;
                // otherwise only the text before the dot is filtered
                val dotIndex = searchText.indexOf('.')
                if (dotIndex >= 0) {
                    val dot = searchText.take(dotIndex)
                    if (dotIndex < searchText.length-1) {
                        val code = searchText.substring(dotIndex)
                        val codepoint = adapter.getKeyCode(code)
                        // Only a positive value counts as a match; zero or a negative result falls
                        // back to the text before the dot.
                        if (codepoint > 0) {
                            onCharacterSelected(codepoint)
                            // Clearing the box calls onTextChanged again with empty text before
                            // this call goes on to filter "".
                            searchEdit.text.clear()
                            searchText = ""
                        } else {
                            searchText = dot
                        }
                    } else {
                        searchText = dot
                    }
                }

                filter.filter(searchText)
            }
        })
        searchEdit.setOnEditorActionListener(object : android.widget.TextView.OnEditorActionListener {
            override fun onEditorAction(v: android.widget.TextView?, actionId: Int, event: android.view.KeyEvent?): Boolean {
                // Only the search action hides the keyboard. The listener returns true for every
                // action, so the editor's default handling never runs.
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                    val imm = requireActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
                    imm.hideSoftInputFromWindow(searchEdit.windowToken, 0)
                }
                return true
            }
        })


        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
