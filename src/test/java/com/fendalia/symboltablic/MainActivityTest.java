/*
 * Starts the activity and checks that the pager holds five pages and opens on position 2, whose
 * fragment is a CharacterFragment. The controller is opened in a try block, which closes it when
 * the test ends.
 */
package com.fendalia.symboltablic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.characters.CharacterFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheCharactersPage() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Runs the tasks posted during setup so the pager and its current fragment exist
            // before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            MainActivity activity = controller.get();
            ViewPager2 pager = activity.findViewById(R.id.pager);
            assertEquals(5, pager.getAdapter().getItemCount());
            assertEquals(2, pager.getCurrentItem());
            // FragmentStateAdapter tags each page's fragment "f" and its id.
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f2") instanceof CharacterFragment);
        }
    }
}
