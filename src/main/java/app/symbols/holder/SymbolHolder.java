/*
 * Base grid cell for one code point, with taps going to the click function given to DataHolder.
 * Subclasses reach the symbol and underline views through the protected getters and may replace
 * bind and the long-press behavior, as PlainSymbolHolder does.
 */
package app.symbols.holder;

import android.view.View;

import androidx.emoji2.widget.EmojiTextView;

import com.fendalia.symboltablic.R;

import app.adapter.DataHolder;
import app.emoji.UnicodeBlocks;
import app.actions.TextActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Grid cell for one code point: the bound Integer is rendered with characterOf and copied on long
 * press.
 */
public class SymbolHolder extends DataHolder<Integer> implements View.OnLongClickListener {
    private final EmojiTextView symbolView;
    private final View underLine;

    public SymbolHolder(View itemView, Function1<? super Integer, Unit> clickListener) {
        super(itemView, clickListener);

        symbolView = itemView.findViewById(R.id.symbol);
        underLine = itemView.findViewById(R.id.underLine);
        itemView.setOnLongClickListener(this);
    }

    /**
     * Stores the value before rendering so getData, the click function and the long-press copy all
     * see it; the color is applied to the underline as passed.
     */
    public void bind(int value, int color) {
        super.bindData(value);
        UnicodeBlocks blkObj = UnicodeBlocks.instance;
        symbolView.setText(blkObj.characterOf(value));
        underLine.setBackgroundColor(color);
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

    /**
     * The getters are final, so subclasses can read these views but not replace them.
     */
    protected final EmojiTextView getSymbolView() {
        return symbolView;
    }

    protected final View getUnderLine() {
        return underLine;
    }
}
