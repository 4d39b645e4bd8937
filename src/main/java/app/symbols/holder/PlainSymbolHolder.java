/*
 * SymbolHolder variant whose bound value is a block index, not a code point: it shows the
 * translated name of that block with the given underline color and ignores long presses.
 */
package app.symbols.holder;

import android.view.View;

import app.emoji.UnicodeBlocks;
import app.state.UnicodeBlockRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlainSymbolHolder extends SymbolHolder {
    public PlainSymbolHolder(View itemView, Function1<? super Integer, Unit> clickListener) {
        super(itemView, clickListener);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true still marks the press as handled.
        return true;
    } // long press does not copy the symbol here

    @Override
    public void bind(int position, int viewColor) {
        // The index becomes the holder's data, so the click function receives the block index.
        super.bindData(position);

        UnicodeBlocks blkObj = UnicodeBlocks.instance;
        // getBlockDetail maps the index to the block whose range is translated into the label.
        UnicodeBlockRange range = blkObj.getBlockDetail(position).getBlockRange();
        getSymbolView().setText(blkObj.translateBlock(range));

        getUnderLine().setBackgroundColor(viewColor);
    }
}
