/*
 * Keeps a TextView's input filters and transformation method consistent with an enabled flag. When
 * enabled, an EmojiInputFilter is appended to the filters and the transformation method is wrapped
 * in EmojiTransformationMethod. When disabled, emoji filters are dropped and the original method
 * is unwrapped. The host passes filters it is about to set through filterInputs, and calls
 * updateTransformation after changing the method. updateEnabled flips the flag and reapplies both.
 */
package app.emoji.widget;

import android.os.Build;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

/**
 * Chooses a helper by API level and flag. With the flag false, work is deferred until
 * EmojiCompat.isConfigured() returns true.
 */
public final class EmojiTextViewHelper {
    private final NoOpHelper helper;

    static class NoOpHelper {
        void setEnabled(boolean z) {
        }

        void updateEnabled(boolean z) {
        }

        void updateTransformation() {
        }

        NoOpHelper() {
        }

        InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            return inputFilterArr;
        }
    }

    public EmojiTextViewHelper(TextView textView) {
        this(textView, true);
    }

    public EmojiTextViewHelper(TextView textView, boolean z) {
        Preconditions.checkNotNull(textView, "textView cannot be null");
        if (Build.VERSION.SDK_INT < 19) {
            this.helper = new NoOpHelper();
        } else {
            // A true flag gives an Api19Helper that acts at once. A false flag wraps one in
            // Api19DisabledHelper, which gates every call on EmojiCompat.isConfigured().
            this.helper = !z ? new Api19DisabledHelper(textView) : new Api19Helper(textView);
        }
    }

    public InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
        return this.helper.filterInputs(inputFilterArr);
    }

    public void updateTransformation() {
        this.helper.updateTransformation();
    }

    public void updateEnabled(boolean z) {
        this.helper.updateEnabled(z);
    }

    public void setEnabled(boolean z) {
        this.helper.setEnabled(z);
    }

    private static class Api19DisabledHelper extends NoOpHelper {
        private final Api19Helper helper;

        Api19DisabledHelper(TextView textView) {
            this.helper = new Api19Helper(textView);
        }

        private boolean shouldSkip() {
            return !EmojiCompat.isConfigured();
        }

        @Override
        InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            return shouldSkip() ? inputFilterArr : this.helper.filterInputs(inputFilterArr);
        }

        @Override
        void updateTransformation() {
            if (!shouldSkip()) {
                this.helper.updateTransformation();
            }
        }

        @Override
        void updateEnabled(boolean z) {
            // Before EmojiCompat is configured, only the flag is recorded, without touching the
            // view, so later calls use the chosen state.
            if (shouldSkip()) {
                this.helper.setEnabledFlag(z);
            } else {
                this.helper.updateEnabled(z);
            }
        }

        @Override
        void setEnabled(boolean z) {
            // Before configuration this is ignored entirely, including the flag.
            if (!shouldSkip()) {
                this.helper.setEnabled(z);
            }
        }
    }

    private static class Api19Helper extends NoOpHelper {
        /**
         * Starts enabled, so filterInputs and updateTransformation add emoji handling until
         * updateEnabled(false).
         */
        private boolean enabled = true;
        /**
         * One filter instance per helper lets addFilter recognise its own filter by identity.
         */
        private final EmojiInputFilter filter;
        private final TextView textView;

        Api19Helper(TextView textView) {
            this.textView = textView;
            this.filter = new EmojiInputFilter(textView);
        }

        @Override
        InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
            if (!this.enabled) {
                return removeEmojiFilters(inputFilterArr);
            }
            return addFilter(inputFilterArr);
        }

        @Override
        void updateTransformation() {
            this.textView.setTransformationMethod(selectTransformationMethod(this.textView.getTransformationMethod()));
        }

        @Override
        void updateEnabled(boolean z) {
            // The flag is set first, so updateTransformation and applyFilters both read the new
            // value.
            this.enabled = z;
            updateTransformation();
            applyFilters();
        }

        private void applyFilters() {
            // Reads the filters currently on the view and writes back the filtered array, which
            // either gains this helper's filter or loses every EmojiInputFilter.
            InputFilter[] filters = this.textView.getFilters();
            this.textView.setFilters(filterInputs(filters));
        }

        @Override
        void setEnabled(boolean z) {
            // Only true reapplies the transformation. false changes neither the flag nor the view.
            if (z) {
                updateTransformation();
            }
        }

        TransformationMethod selectTransformationMethod(TransformationMethod transformationMethod) {
            if (this.enabled) {
                return wrapTransformationMethod(transformationMethod);
            }
            return unwrapTransformationMethod(transformationMethod);
        }

        void setEnabledFlag(boolean z) {
            this.enabled = z;
        }

        private SparseArray<InputFilter> findEmojiFilters(InputFilter[] inputFilterArr) {
            // The map is keyed by array index, so removeEmojiFilters can test each position with
            // indexOfKey.
            SparseArray<InputFilter> sparseArray = new SparseArray<>(1);
            for (int i = 0; i < inputFilterArr.length; i++) {
                if (inputFilterArr[i] instanceof EmojiInputFilter) {
                    sparseArray.put(i, inputFilterArr[i]);
                }
            }
            return sparseArray;
        }

        private InputFilter[] removeEmojiFilters(InputFilter[] inputFilterArr) {
            SparseArray<InputFilter> findEmojiFilters = findEmojiFilters(inputFilterArr);
            // When no emoji filter is found, the original array is returned without copying.
            if (findEmojiFilters.size() == 0) {
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            // For example, [A, E, B] with an EmojiInputFilter E at index 1 gives a length of 2,
            // and the loop copies A and B.
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - findEmojiFilters.size()];
            int index = 0;
            for (int i2 = 0; i2 < length; i2++) {
                if (findEmojiFilters.indexOfKey(i2) < 0) {
                    inputFilterArr2[index] = inputFilterArr[i2];
                    index++;
                }
            }
            return inputFilterArr2;
        }

        private InputFilter[] addFilter(InputFilter[] inputFilterArr) {
            int length = inputFilterArr.length;
            for (InputFilter inputFilter : inputFilterArr) {
                // This is an identity test, so only this helper's own filter stops the append.
                // Removal, by contrast, drops every EmojiInputFilter.
                if (inputFilter == this.filter) {
                    return inputFilterArr;
                }
            }
            // For example, [A] becomes [A, filter].
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length + 1];
            System.arraycopy(inputFilterArr, 0, inputFilterArr2, 0, length);
            inputFilterArr2[length] = this.filter;
            return inputFilterArr2;
        }

        private TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return transformationMethod;
            }
            // Password transformations are left unwrapped, so masked text is never passed to emoji
            // processing.
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }
            return new EmojiTransformationMethod(transformationMethod);
        }

        private TransformationMethod unwrapTransformationMethod(TransformationMethod transformationMethod) {
            // Exactly one wrapping layer is removed. Any other method, including null, is returned
            // as is.
            if (!(transformationMethod instanceof EmojiTransformationMethod)) {
                return transformationMethod;
            }
            return ((EmojiTransformationMethod) transformationMethod).getOriginalMethod();
        }
    }
}
