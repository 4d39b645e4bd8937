/*
 * Binds one UnicodeBlockRange into a list row: a translated block name, a description, a
 * character-count line and an underline colored by plane. Taps go to the click function passed to
 * DataHolder, and long presses pass the bound range to a separate handler. The count line is read
 * from the block data held in UnicodeBlocks.instance's live value, so it stays blank until that
 * value has been set.
 */
package app.symbols.holder;

import android.view.View;
import android.widget.TextView;

import com.fendalia.symboltablic.R;

import app.adapter.DataHolder;
import app.emoji.UnicodeBlocks;
import app.state.UnicodeBlockRange;
import app.unicode.ColorHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.CharsKt;

public final class BlockDetailHolder extends DataHolder<UnicodeBlockRange> implements View.OnLongClickListener {
    private final TextView text;
    private final TextView symbolText;
    private final TextView blockText;
    private final View underLine;
    private final Function1<UnicodeBlockRange, Unit> longClickHandler;

    @SuppressWarnings("unchecked")
    public BlockDetailHolder(View itemView,
        Function1<? super UnicodeBlockRange, Unit> clickListener,
        Function1<? super UnicodeBlockRange, Unit> longClickFunction
    ) {
        super(itemView, clickListener);

        // The unchecked cast only narrows the wildcard type so invoke can take a
        // UnicodeBlockRange; a function declared over a supertype accepts every range passed in
        // onLongClick.
        longClickHandler = (Function1<UnicodeBlockRange, Unit>) longClickFunction;

        View v = itemView.findViewById(R.id.text);
        text = (TextView)v;
        v = itemView.findViewById(R.id.symbolText);
        symbolText = (TextView)v;
        v = itemView.findViewById(R.id.blockText);
        blockText = (TextView)v;
        v = itemView.findViewById(R.id.underLine);
        underLine = v;

        itemView.setOnLongClickListener(this);
    }

    @Override
    public void bindData(UnicodeBlockRange data) {
        // Stored first so getData in onLongClick returns this range once the row is bound.
        super.bindData(data);
        TextView text = this.text;
        UnicodeBlocks blkObj = UnicodeBlocks.instance;
        text.setText(blkObj.translateBlock(data));
        app.state.UnicodeBlocks blkData = blkObj.getBlockDataLive().getValue();
        if (blkData != null) {
            TextView blkText = blockText;
            StringBuilder builder;
            String suffix;
            // Ranges starting at or above getEmojiFlag show only the count followed by two tabs.
            // Other ranges also show their hex bounds without zero padding, e.g. a count of 128
            // for 0x0..0x7F gives "128:\t\tU+0\t\t—\t\tU+7F".
            if (data.getStart() >= blkObj.getEmojiFlag()) {
                builder = new StringBuilder();
                builder.append(blkData.getCharacterCount(data));
                suffix = "\t\t";
            } else {
                builder = new StringBuilder();
                builder.append(blkData.getCharacterCount(data));
                builder.append(":\t\tU+");
                String startHex = Integer.toString(data.getStart(), CharsKt.checkRadix(16));
                builder.append(startHex.toUpperCase());
                builder.append("\t\t\u2014\t\tU+");
                String endHex = Integer.toString(data.getEnd(), CharsKt.checkRadix(16));
                suffix = endHex.toUpperCase();
            }
            blkText.setText(builder.append(suffix).toString());
        } else {
            // Clears text left from the recycled row's previous binding while the block data is
            // not yet loaded.
            blockText.setText("");
        }

        symbolText.setText(blkObj.describeBlock(data));
        underLine.setBackgroundColor(ColorHelper.toColor(data.getPlane()));
    }

    @Override
    public boolean onLongClick(View v) {
        UnicodeBlockRange blkRange = getData();
        if (blkRange != null) {
            longClickHandler.invoke(blkRange);
        }

        // Returns true even when nothing is bound, so the long press is consumed in either case.
        return true;
    }
}
