/*
 * Runs the main screen: a ViewPager2 of pages, an editable text field whose soft keyboard stays
 * hidden on focus, two possible toolbar layouts and a character indicator. Toolbar, menu and click
 * actions switch pages and edit the field, and searches and code-point lookups reach the pages as
 * events sent through FavoritesManager. The activity also listens to FavoritesManager only between
 * onResume and onPause, and its onEvent inserts text, updates the indicator or adds favorites.
 * Favorites are read from shared preferences in onCreate while the shared list is empty, and
 * written back as JSON in onPause when marked dirty.
 */
package com.fendalia.symboltablic

import android.content.ClipboardManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.constraintlayout.widget.Group
import androidx.emoji2.widget.EmojiTextView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.viewpager2.widget.ViewPager2
import androidx.emoji2.text.EmojiCompat
import app.emoji.BlockLookup
import app.characters.SymbolGridFragment
import com.fendalia.symboltablic.views.VSelectedEditText
import com.fendalia.symboltablic.views.dots.DotIndicator
import events.Listener
import events.Event
import app.favorites.FavoriteCodePoint
import app.favorites.FavoriteLink
import app.favorites.FavoriteSequence
import app.favorites.FavoriteString
import app.favorites.FavoriteText
import app.favorites.FavoritesManager
import app.gotodialog.GotoDialogFragment
import indicator.CharacterIndicator
import app.pager.MainPagerAdapter
import resources.BlockLoader
import app.emoji.UnicodeBlocks
import app.emojicompat.AssetEmojiConfig
import app.actions.TextActions

class MainActivity :
    AppCompatActivity(),
    LoaderManager.LoaderCallbacks<app.state.UnicodeBlocks?>,
    View.OnClickListener, SymbolGridFragment.SymbolClickListener,
    Listener, VSelectedEditText.OnSelectionChangedListener {

    /**
     * Cursor-based helpers for the input field that keep surrogate pairs together.
     */
    companion object EditTextHelper {
        /**
         * Returns only the selected range when the selection is non-empty, otherwise the whole
         * text; for "abcd" a selection of 1..3 gives "bc", while a bare cursor at 2 gives "abcd".
         */
        fun getSelectedText(edit: EditText): String {
            val start = edit.selectionStart
            val end = edit.selectionEnd
            return if (start >= 0 && end >= 0 && start < end) {
                edit.text.toString().substring(start, end)
            } else edit.text.toString()
        }

        /**
         * Returns 0 when the cursor is at position 0 or selectionStart is negative, so callers get
         * 0 for "nothing before the cursor".
         */
        fun getCodePointBeforeCursor(edit: EditText): Int {
            val cursorPos = edit.selectionStart
            return if (cursorPos > 0) {
                val cs: CharSequence = edit.text
                val c = cs[cursorPos - 1]
                // When the cursor sits just after a surrogate pair, this steps back two chars so
                // codePointAt reads the whole pair rather than the lone low half.
                val n = if (c.isLowSurrogate() && cursorPos >= 2 && Character.isHighSurrogate(cs[cursorPos - 2])) 2 else 1
                // For "a" followed by U+1F600 with the cursor at 3, index 2 is a low surrogate and
                // index 1 is high, so n is 2 and codePointAt reads from index 1; for "ab" with the
                // cursor at 2, n is 1 and it returns 'b'.
                Character.codePointAt(cs, cursorPos - n)
            } else 0
        }

        /**
         * Removes one char, or a whole surrogate pair, just before selectionStart and returns
         * true; at position 0 it changes nothing and returns false. Only selectionStart is used,
         * so a selection is not deleted as a whole.
         */
        fun deleteCharBeforeCursor(edit: EditText): Boolean {
            val cursorPos = edit.selectionStart
            return if (cursorPos > 0) {
                val s = edit.text
                val c = s[cursorPos - 1]
                val n =
                    if (c.isLowSurrogate() && cursorPos - 2 >= 0 && Character.isHighSurrogate(s[cursorPos - 2])) 2 else 1
                s.delete(cursorPos - n, cursorPos)
                true
            } else false
        }
    }

    // The Java companion is reached through its static field; the nested class has the same name.
    private val pages: MainPagerAdapter.Companion = MainPagerAdapter.Companion
    /**
     * These views and the adapter are assigned in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pager: ViewPager2
    private lateinit var inputEdit: EmojiTextView
    private lateinit var outLabel: TextView
    private lateinit var pagerAdapter: MainPagerAdapter
    private lateinit var characterIndicator: CharacterIndicator
    private lateinit var editSMS: VSelectedEditText
    private var handlerId = 0
    /**
     * Gates both insertText and onTextCopied; while false, neither inserts anything.
     */
    private var insertEnabled = true

    /**
     * Empty indicator text does nothing; codePointAt reads a full surrogate pair at index 0, so
     * supplementary characters are looked up whole.
     */
    private fun onCharacterIndicatorClick() {
        val text = characterIndicator.getText()
        if (text.length > 0) {
            showCharacterResults(Character.codePointAt(text, 0))
        }
    }

    /**
     * Does nothing when no view has focus, and any failure from the input method service is
     * swallowed.
     */
    private fun hideKeyboard() {
        try {
            val view = currentFocus
            if (view != null) {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    private fun onLoaderReady() {}
    /**
     * The combining check happens before insertion, and selectionStart is read after the delete,
     * so the new text lands where the removed char was instead of one position too far.
     */
    private fun insertText(text: CharSequence) {
        if (insertEnabled) {
            try {
                val cp = getCodePointBeforeCursor(editSMS)
                // a combining character right before the cursor is replaced by the new text
                if (UnicodeBlocks.instance.combining.findRangeIndex(cp) >= 0)
                    deleteCharBeforeCursor(editSMS)
                val s = editSMS.text
                s.insert(editSMS.selectionStart, text)
            } catch (t: Throwable) {
                //ignore editor failures
            }
        }
    }

    /**
     * Only the first clip item is used; an item whose text is null is ignored. Pasting goes
     * through onTextCopied, so insertEnabled and its failure handling apply.
     */
    private fun pasteFromClipboard() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        if (clip != null && clip.itemCount > 0) {
            val text = clip.getItemAt(0).text
            if (text != null) {
                onTextCopied(text)
            }
        }
    }

    private fun openSearch() {
        showSearchResults("")
    }

    /**
     * Both bars send item clicks to onOptionsItemSelected, so toolbar items share one handler with
     * the options menu. When shortToolbarTop exists, each bar receives its own short menu;
     * otherwise only the top bar gets main_menu.
     */
    private fun setupToolbars() {
        val topBar = findViewById<ActionMenuView?>(R.id.toolbar)
        val bottomBar = findViewById<ActionMenuView?>(R.id.shortToolbarTop)
        if (topBar != null) {
            topBar.setOnMenuItemClickListener {
                onOptionsItemSelected(it)
            }
        }
        val topMenu = topBar?.menu
        if (bottomBar != null) {
            bottomBar.setOnMenuItemClickListener {
                onOptionsItemSelected(it)
            }
            val bottomMenu = bottomBar.menu
            menuInflater.inflate(R.menu.main_short_bottom_menu, topMenu)
            menuInflater.inflate(R.menu.main_short_top_menu, bottomMenu)
        } else {
            menuInflater.inflate(R.menu.main_menu, topMenu)
        }
    }

    /**
     * Switches to the third page, then opens the goto dialog prefilled with outLabel's current
     * text.
     */
    private fun goToOutput() {
        pager.setCurrentItem(pages.pageThird)
        val text = outLabel.text
        GotoDialogFragment.showGotoDialog(supportFragmentManager, text.toString())
    }

    /**
     * Needed because editSMS has showSoftInputOnFocus turned off in onCreate, so focusing the
     * field alone does not raise the keyboard.
     */
    private fun showKeyboard(text: EditText) {
        text.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    private fun initPlaceholder() {}

    override fun getHandlerId(): Int {
        // The revision is taken once and cached in handlerId. If nextRevision returns 0, it is
        // requested again on the next call.
        if (handlerId == 0)
            handlerId = FavoritesManager.nextRevision()
        return handlerId
    }

    override fun getFlags(): Int {
        return 256
    }

    /**
     * The page is selected before dispatching so the FavoriteLink reaches an already-created page;
     * onCreate keeps every page alive for this.
     */
    fun showSearchResults(text: String) {
        pager.setCurrentItem(pages.pageFirst)
        FavoritesManager.dispatch(FavoriteLink(text))
    }

    /**
     * Same order as showSearchResults, but it targets the third page and sends a
     * FavoriteCodePoint.
     */
    fun showCharacterResults(cp: Int) {
        pager.setCurrentItem(pages.pageThird)
        FavoritesManager.dispatch(FavoriteCodePoint(cp))
    }

    /**
     * The selStart and selEnd arguments are not used; selectionStart is read again from the field.
     * Up to 20 chars before the cursor are passed on: with the cursor at 5 that is 0..5, and with
     * the cursor at 30 it is 10..30. Nothing happens at position 0.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val edit = editSMS
        val selectionStart = edit.selectionStart
        if (selectionStart > 0) {
            onSymbolClick(
                edit.text.subSequence(
                    kotlin.math.max(selectionStart - 20, 0),
                    selectionStart
                ).toString()
            )
        }
    }

    /**
     * The loaded blocks are not read here; only onLoaderReady is called.
     */
    override fun onLoadFinished(loader: Loader<app.state.UnicodeBlocks?>, blocks: app.state.UnicodeBlocks?) {
        onLoaderReady()
    }

    fun updateCharacterIndicator(blockIndex: Int) {
        characterIndicator.setIndex(blockIndex)
    }

    override fun onLoaderReset(loader: Loader<app.state.UnicodeBlocks?>) {}

    /**
     * Only id 1, the id passed to initLoader in onCreate, is accepted; any other id throws.
     */
    override fun onCreateLoader(
        id: Int,
        args: Bundle?,
    ): Loader<app.state.UnicodeBlocks?> {
        if (id != 1) throw IllegalStateException("wrong loader id")
        return BlockLoader(this)
    }

    /**
     * Empty values are ignored; the block of the char at index 0 of value is shown in the
     * indicator.
     */
    override fun onSymbolClick(value: String) {
        if (value.length > 0) {
            val i = BlockLookup.blockAt(value, 0)
            updateCharacterIndicator(i)
        }
    }

    /**
     * From any page other than the third, back returns to the third page; only on the third page
     * does default back handling run.
     */
    override fun onBackPressed() {
        if (pager.getCurrentItem() != pages.pageThird) {
            pager.setCurrentItem(pages.pageThird)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Clicking inputEdit looks up the indicator's character, and clicking outLabel opens an empty
     * search; other views are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.inputEdit -> onCharacterIndicatorClick()
            R.id.outLabel -> openSearch()
            else -> {}
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Emoji views need EmojiCompat configured before they are created.
        EmojiCompat.init(AssetEmojiConfig(this))
        setContentView(R.layout.activity_main)
        // The in-memory list is filled from preferences only while it is empty; a missing entry
        // falls back to "", and any loading exception is swallowed, leaving the list as it was.
        if (FavoritesManager.favorites.isEmpty()) {
            try {
                val prefs = getSharedPreferences("favorite_preference", MODE_PRIVATE)
                val favorites = prefs.getString("favorites", "")
                FavoritesManager.loadFavorites(favorites)
            } catch (ignore: Exception) {
            }
        }
        val layout = findViewById<View>(R.id.activityLayout)
        characterIndicator = CharacterIndicator(layout)
        run {
            val editText = findViewById<VSelectedEditText>(R.id.editSMS)
            editSMS = editText
            editText.setOnSelectionChangedListener(this)
            // Tapping the field does not bring up the soft keyboard; it is shown only through the
            // item_keyboard action.
            editText.setShowSoftInputOnFocus(false)
        }
        pager = findViewById(R.id.pager)
        val indicator = findViewById<DotIndicator>(R.id.indicator)
        pagerAdapter = MainPagerAdapter(supportFragmentManager, lifecycle)
        pager.setAdapter(pagerAdapter)
        // Every page is kept, so each one is listening when an event is sent to it.
        pager.offscreenPageLimit = pagerAdapter.itemCount - 1
        pager.setCurrentItem(pages.pageThird)
        indicator.setNumberOfItems(pagerAdapter.itemCount)
        // Each page change hides the keyboard, hides the input group on the second page only, and
        // moves the dot indicator with animation.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                hideKeyboard()
                val inputGroup = findViewById<Group>(R.id.inputGroup)
                inputGroup.setVisibility(if (position == pages.pageSecond) View.GONE else View.VISIBLE)
                indicator.setCurrentPosition(position, true)
            }
        })
        inputEdit = findViewById(R.id.inputEdit)
        outLabel = findViewById(R.id.outLabel)
        inputEdit.setOnClickListener(this)
        outLabel.setOnClickListener(this)
        setupToolbars()
        initPlaceholder()
        // Id 1 must match the check in onCreateLoader.
        LoaderManager.getInstance(this).initLoader(1, null, this)
        val preferences = getSharedPreferences("table_preferences", MODE_PRIVATE)
        // The group mask comes from preferences, with the literal default used when the key is
        // unset, and is posted to UnicodeBlocks.
        val groupMask = preferences.getInt("pref_filter_groups_blocks", 0x0C76)
        UnicodeBlocks.instance.postMask(groupMask)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /**
     * Returning true for the menu key marks it handled, so default menu-key handling is skipped;
     * other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_MENU) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Handled items return true and unknown ids fall to the superclass. Home toggles pages: from
     * any page except the second it goes to the second, and from the second it goes to the third.
     * Add-to-favorite switches to the fourth page and stores the selection, or the whole text when
     * nothing is selected. The result of backspace is discarded.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_search -> openSearch()
            R.id.item_goto -> goToOutput()
            android.R.id.home -> {
                val n = pager.currentItem
                pager.setCurrentItem(if (n != pages.pageSecond) pages.pageSecond else pages.pageThird)
            }
            R.id.item_clear -> editSMS.setText("")
            R.id.item_add_to_favorite -> {
                pager.setCurrentItem(pages.pageFourth)
                FavoritesManager.addFavorite(getSelectedText(editSMS))
            }
            R.id.copy -> run {
                TextActions.copy(this, editSMS.text.toString())
                TextActions.showMessage(this, R.string.copyToClipboard)
            }
            R.id.paste -> pasteFromClipboard()
            R.id.item_backspace -> deleteCharBeforeCursor(editSMS)
            R.id.item_share -> TextActions.share(this, editSMS.text.toString())
            R.id.item_keyboard -> showKeyboard(editSMS)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The listener is removed first, so no events arrive while paused. The JSON is saved under
     * "favorites" only when dirty; apply writes in the background, and dirty is cleared afterward.
     * An exception leaves dirty set, so the next pause tries again.
     */
    override fun onPause() {
        super.onPause()
        FavoritesManager.removeListener(this)
        if (FavoritesManager.dirty) {
            try {
                val prefs = getSharedPreferences("favorite_preference", MODE_PRIVATE)
                val edit = prefs.edit()
                val str = FavoritesManager.toJson()
                edit.putString("favorites", str)
                edit.apply()
                FavoritesManager.dirty = false
            } catch (ignore: Exception) {
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Repeats the onPageSelected visibility rule for the restored page and moves the dots without
     * animation.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val indicator = findViewById<DotIndicator>(R.id.indicator)
        val i = pager.currentItem
        if (i == pages.pageSecond) {
            findViewById<Group>(R.id.inputGroup).visibility =
                View.GONE
        } else {
            findViewById<Group>(R.id.inputGroup).visibility =
                View.VISIBLE
        }
        indicator.setCurrentPosition(i, false)
    }

    /**
     * Registration here pairs with removal in onPause, so FavoritesManager events reach this
     * activity only while it is resumed.
     */
    override fun onResume() {
        super.onResume()
        FavoritesManager.addListener(this)
    }

    /**
     * FavoriteString updates the indicator. FavoriteSequence with wrap set goes through
     * insertText, which may replace a combining char before the cursor; otherwise it is a plain
     * insert through onTextCopied. FavoriteText adds the whole field text, ignoring any selection.
     * Other event types are ignored.
     */
    override fun onEvent(updater: Event) {
        when (updater) {
            is FavoriteString -> {
                val value = updater.value
                onSymbolClick(value)
            }
            is FavoriteSequence -> {
                val append = updater.wrap
                val text = updater.text
                if (append) {
                    insertText(text)
                } else {
                    onTextCopied(text)
                }
            }
            is FavoriteText -> {
                val text = editSMS.text.toString()
                FavoritesManager.addFavorite(text)
            }
        }
    }

    /**
     * Inserts at selectionStart without replacing a selection; editor exceptions are swallowed.
     */
    override fun onTextCopied(text: CharSequence) {
        if (insertEnabled) {
            try {
                val s = editSMS.text
                s.insert(editSMS.selectionStart, text)
            } catch (t: Throwable) {
                //ignore editor failures
            }
        }
    }
}
