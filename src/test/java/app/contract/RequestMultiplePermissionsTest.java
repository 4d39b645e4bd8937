/*
 * Checks how RequestMultiplePermissions parses a permission result. Names map to grant flags in
 * request order. A cancelled result, or one with no grant results, gives an empty map.
 */
package app.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestMultiplePermissionsTest {
    @Test
    public void mapsEachNameToGrantedInRequestOrderOnlyForACompleteOkResult() {
        // A grant result of 0 means granted and -1 means denied, matching
        // PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
        Intent both = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[] {"b.CAMERA", "a.AUDIO"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[] {0, -1});
        ResultContract<String[], Map<String, Boolean>> contract = new RequestMultiplePermissions();
        Map<String, Boolean> map = contract.parseResult(Activity.RESULT_OK, both);
        // The names are deliberately out of alphabetical order; b.CAMERA staying first shows that
        // the map keeps request order.
        assertEquals("[b.CAMERA, a.AUDIO]", new ArrayList<>(map.keySet()).toString());
        assertEquals("[true, false]", new ArrayList<>(map.values()).toString());
        // The same complete intent still gives nothing when the result code is not RESULT_OK.
        assertTrue(contract.parseResult(Activity.RESULT_CANCELED, both).isEmpty());
        Intent namesOnly = new Intent().putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[] {"x"});
        // Names with no grant array count as an incomplete result.
        assertTrue(contract.parseResult(Activity.RESULT_OK, namesOnly).isEmpty());
    }
}
