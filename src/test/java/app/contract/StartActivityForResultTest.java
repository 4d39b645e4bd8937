/*
 * Checks that StartActivityForResult wraps the result code and intent unchanged in an
 * ActivityResult.
 */
package app.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityForResultTest {
    @Test
    public void passesCodeAndIntentThrough() {
        Intent data = new Intent("x");
        ActivityResult result = new StartActivityForResult().parseResult(7, data);
        assertEquals(7, result.getResultCode());
        // assertSame requires the very same Intent object, not an equal copy.
        assertSame(data, result.getData());
    }
}
