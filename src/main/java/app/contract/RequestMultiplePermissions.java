/*
 * Turns the result Intent of a multiple-permission request into a map from each permission name to
 * whether it was granted. Any non-OK result, a missing Intent, or a missing extra yields an empty
 * map.
 */
package app.contract;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class RequestMultiplePermissions extends ResultContract<String[], Map<String, Boolean>> {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, so cancelled or failed requests map to nothing.
        if (resultCode != -1) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return MapsKt.emptyMap();
        }
        Collection arrayList = new ArrayList<>(intArrayExtra.length);
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED. For example, [0, -1] becomes
        // [true, false].
        for (int i : intArrayExtra) {
            arrayList.add(Boolean.valueOf(i == 0));
        }
        // zip pairs names with results by position and stops at the shorter list. toMap keeps the
        // last entry for a repeated name.
        return MapsKt.toMap(CollectionsKt.zip(ArraysKt.asList(stringArrayExtra), arrayList));
    }
}
