/*
 * Robolectric test of SymbolGridFragment hosted in a bare activity. It checks the second grid
 * cell's text. It checks that clicking that cell dispatches a FavoriteString and then a
 * FavoriteSequence to a listener on FavoritesManager. It checks that dispatching a
 * FavoriteCodePoint moves the grid selection to that code point.
 */
package app.characters;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendalia.symboltablic.AppRule;
import com.fendalia.symboltablic.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.favorites.FavoriteCodePoint;
import app.favorites.FavoriteSequence;
import app.favorites.FavoriteString;
import app.favorites.FavoritesManager;
import events.Event;
import events.Listener;

@RunWith(RobolectricTestRunner.class)
public class SymbolGridFragmentTest {
    @Test
    public void aClickSendsTheSymbolAndACodePointMovesTheSelection() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SymbolGridFragment.newInstance("", "")).commitNow();
        AppRule.idle();
        GridView grid = activity.findViewById(R.id.symbolList);
        AppRule.layout(grid);
        List<String> seen = new ArrayList<>();
        // nextRevision supplies the handler id. The dispatcher would replace any listener already
        // registered under the same id.
        int id = FavoritesManager.nextRevision();
        Listener listener = new Listener() {
            @Override public int getHandlerId() { return id; }
            // Only events whose kind has bit 256 set reach onEvent.
            @Override public int getFlags() { return 256; }
            @Override public void onEvent(Event event) {
                // Any event that is not a FavoriteString is cast to FavoriteSequence, so an
                // unexpected event type fails the test with a ClassCastException.
                seen.add(event instanceof FavoriteString ? "string " + ((FavoriteString) event).value
                        : "sequence " + ((FavoriteSequence) event).text);
            }
        };
        FavoritesManager.addListener(listener);
        try {
            // Blocks go by name: Alphabetic presentation forms (U+FB00), then Arabic from U+0600.
            assertEquals("\u0600", ((TextView) grid.getChildAt(1)).getText().toString());
            // The click goes to position 1, the first Arabic cell.
            grid.performItemClick(grid.getChildAt(1), 1, 0);
            // Order matters: the string event must arrive before the sequence event.
            assertEquals(List.of("string \u0600", "sequence \u0600"), seen);

            FavoritesManager.dispatch(new FavoriteCodePoint(0x0605));
            AppRule.layout(grid);
            // U+0605 is five code points after U+0600, which sits at position 1, so the selection
            // lands on 1 + 5 = 6.
            assertEquals(6, grid.getSelectedItemPosition());
        } finally {
            // Removed in finally so the listener does not stay on the shared manager after the
            // test.
            FavoritesManager.removeListener(listener);
        }
    }
}
