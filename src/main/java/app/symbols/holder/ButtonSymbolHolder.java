/*
 * Grid cell showing one code point with an optional text label under it. A long press copies the
 * character to the clipboard and shows a message, while taps go to the click function given to
 * DataHolder. Callers bind through bindWithLabel, passing the underline color and label
 * explicitly.
 */
package app.symbols.holder;

import android.view.View;
import android.widget.TextView;

import androidx.emoji2.widget.EmojiTextView;

import com.fendalia.symboltablic.R;

import app.adapter.DataHolder;
import app.emoji.UnicodeBlocks;
import app.actions.TextActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonSymbolHolder extends DataHolder<Integer> implements View.OnLongClickListener {
    private final EmojiTextView symbolView;
    private final TextView btnLabel;
    private final View underLine;

    public ButtonSymbolHolder(View itemView, Function1<? super Integer, Unit> clickListener) {
        super(itemView, clickListener);

        View v = itemView.findViewById(R.id.symbol);
        symbolView = (EmojiTextView)v;
        v = itemView.findViewById(R.id.btnLabel);
        btnLabel = (TextView)v;
        v = itemView.findViewById(R.id.underLine);
        underLine = v;

        itemView.setOnLongClickListener(this);
    }

    public final void bindWithLabel(int value, int color, String btnName) {
        // Stored first so the long-press copy and the click function see this value.
        super.bindData(value);
        UnicodeBlocks blkObj = UnicodeBlocks.instance;
        symbolView.setText(blkObj.characterOf(value));
        underLine.setBackgroundColor(color);
        // An empty name hides the label; btnName must not
        // be null.
        btnLabel.setVisibility(btnName.length() == 0 ? View.GONE : View.VISIBLE);
        btnLabel.setText(btnName);
    }

    @Override
    public boolean onLongClick(View v) {
        Integer value = getData();
        // With nothing bound, the copy falls back to code point 0.
        TextActions.copy(itemView.getContext(), UnicodeBlocks.instance.characterOf(value != null ? value.intValue() : 0));
        TextActions.showMessage(itemView.getContext(), R.string.copyToClipboard);
        // Returning true marks the long press as handled.
        return true;
    }
}
