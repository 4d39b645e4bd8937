/*
 * A RecyclerView holder that keeps the last value bound to it and hands that value to the click
 * function when its item view is tapped. Call bindData on every bind so that a click reports the
 * row's current value.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holder of one bound value. A click on the item view hands that value to the click function.
 */
public class DataHolder<T> extends RecyclerView.ViewHolder {
    private T data;

    /**
     * The cast drops the wildcard so that invoke accepts a T. A function that takes any supertype
     * of T accepts that value too.
     */
    @SuppressWarnings("unchecked")
    public DataHolder(View itemView, Function1<? super T, Unit> clickFunction) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            // A click before anything is bound is ignored.
            if (data != null) {
                ((Function1<T, Unit>) clickFunction).invoke(data);
            }
        });
    }

    public void bindData(T data) {
        this.data = data;
    }

    public final T getData() {
        return data;
    }
}
