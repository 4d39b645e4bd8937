/*
 * Result contract for a plain activity launch. It wraps the result code and data Intent into an
 * ActivityResult without interpreting either.
 */
package app.contract;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class StartActivityForResult extends ResultContract<Intent, ActivityResult> {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // The result code is kept as given, and a null Intent passes through as null.
        return new ActivityResult(resultCode, intent);
    }
}
