/*
 * Starts the app and checks that EmojiCompat is configured and that its load ends in the failed
 * state. It then checks that the emoji key listener, input connection, input filter and
 * transformation method still pass text through unchanged. The editor field is driven through its
 * input connection and a delete key press. The text view is driven through setText and its own
 * filter chain.
 */
package app.emoji.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.widget.EmojiTextView;

import com.fendalia.symboltablic.AppRule;
import com.fendalia.symboltablic.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiWidgetsTest {
    private final AppRule app = new AppRule();

    @After
    public void tearDown() {
        app.finish();
    }

    @Test
    public void theAppConfiguresEmojiCompatWhoseFailedLoadLeavesTextAsItIs() {
        app.start();
        assertTrue(EmojiCompat.isConfigured());
        // The load state is reached asynchronously, so the looper is pumped until it reads failed.
        AppRule.await(() -> EmojiCompat.get().getLoadState() == EmojiCompat.LOAD_STATE_FAILED);
        assertEquals(EmojiCompat.LOAD_STATE_FAILED, EmojiCompat.get().getLoadState());

        EditText field = app.activity.findViewById(R.id.editSMS);
        assertTrue(field.getKeyListener() instanceof EmojiKeyListener);
        InputConnection connection = field.onCreateInputConnection(new EditorInfo());
        assertTrue(connection instanceof EmojiInputConnection);
        connection.commitText("a\u263a\ud83d\ude00", 1);
        AppRule.idle();
        assertEquals("a\u263a\ud83d\ude00", field.getText().toString());
        // The emoji is two chars but one code point, so this removes both and leaves a and U+263A.
        // The delete key press then removes U+263A.
        connection.deleteSurroundingTextInCodePoints(1, 0);
        field.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("a", field.getText().toString());

        EmojiTextView view = app.activity.findViewById(R.id.inputEdit);
        view.setText("b\ud83d\ude00");
        AppRule.idle();
        assertEquals("b\ud83d\ude00", view.getText().toString());
        InputFilter[] filters = view.getFilters();
        // If the emoji filter is not the last filter, the failure message prints the whole filter
        // array.
        assertTrue(Arrays.toString(filters), filters[filters.length - 1] instanceof EmojiInputFilter);
        assertTrue(view.getTransformationMethod() instanceof EmojiTransformationMethod);
        assertEquals("b\ud83d\ude00", view.getTransformationMethod().getTransformation(view.getText(), view).toString());
    }
}
