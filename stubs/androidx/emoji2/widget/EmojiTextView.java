// Stand-in for androidx.emoji2.widget.EmojiTextView from emoji2-views, which the registry does not
// serve. Its emoji work is done by app.emoji.widget.EmojiTextViewHelper.
package androidx.emoji2.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import app.emoji.widget.EmojiTextViewHelper;

/**
 * A TextView that shows emoji through EmojiCompat.
 */
public class EmojiTextView extends TextView {
    private EmojiTextViewHelper helper;

    public EmojiTextView(Context context) {
        super(context);
        getHelper().updateTransformation();
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHelper().updateTransformation();
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHelper().updateTransformation();
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(getHelper().filterInputs(filters));
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        // All caps replaces the transformation method, so it is wrapped again.
        getHelper().setEnabled(allCaps);
    }

    private EmojiTextViewHelper getHelper() {
        // The super constructor calls setFilters and setAllCaps before fields are assigned.
        if (this.helper == null) {
            this.helper = new EmojiTextViewHelper(this);
        }
        return this.helper;
    }
}
