/*
 * Binds a NamedCodePoint as a filter row: its name is shown, and the underline drawable shows
 * whether UnicodeBlocks.instance reports its flag as set. Taps go to the click function in
 * DataHolder, and long presses pass the bound item to a separate handler. Because the indicator is
 * only set in bindData, a flag change appears once the row is bound again.
 */
package app.symbols.holder;

import android.view.View;
import android.widget.TextView;

import com.fendalia.symboltablic.R;

import app.adapter.DataHolder;
import app.emoji.UnicodeBlocks;
import app.state.NamedCodePoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FilterHolder extends DataHolder<NamedCodePoint> implements View.OnLongClickListener {
    private final TextView text;
    private final View underLine;
    private final Function1<NamedCodePoint, Unit> longClickHandler;

    @SuppressWarnings("unchecked")
    public FilterHolder(View itemView,
        Function1<? super NamedCodePoint, Unit> clickFunction,
        Function1<? super NamedCodePoint, Unit> longClickFunction) {
        super(itemView, clickFunction);

        // The unchecked cast only narrows the wildcard so invoke can accept a NamedCodePoint.
        longClickHandler = (Function1<NamedCodePoint, Unit>) longClickFunction;

        View v = itemView.findViewById(R.id.symbolText);
        text = (TextView)v;
        v = itemView.findViewById(R.id.underLine);
        underLine = v;

        itemView.setOnLongClickListener(this);
    }

    @Override
    public void bindData(NamedCodePoint data) {
        super.bindData(data);

        text.setText(data.getName());

        // Both branches set a drawable, so a recycled row never keeps the previous item's
        // indicator.
        int bgResId;
        if (UnicodeBlocks.instance.isFlagSet(data)) {
            bgResId = R.drawable.filter_indicator_enable;
        } else {
            bgResId = R.drawable.filter_indicator_disable;
        }
        underLine.setBackgroundResource(bgResId);
    }

    @Override
    public boolean onLongClick(View v) {
        NamedCodePoint data = getData();

        if (data != null) {
            longClickHandler.invoke(data);
        }

        // Consumes the long press even when nothing is bound.
        return true;
    }
}
