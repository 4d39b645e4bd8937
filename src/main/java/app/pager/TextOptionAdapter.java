/*
 * Feeds the text options of an OptionList to an AdapterView, one TextView per row. getItem returns
 * the option text for a position and getOptionValue returns the matching value, so callers read a
 * selection's text and value by the same position.
 */
package app.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.OptionList;

public class TextOptionAdapter extends BaseAdapter {
    OptionList dataSource;
    private final LayoutInflater inflater;
    private int count = 0;
    private int layoutRes;


    public TextOptionAdapter(Context context, int layoutRes) {
        this.layoutRes = layoutRes;
        inflater = LayoutInflater.from(context);
        dataSource = new OptionList(true);
        // The count is read once here, so later changes to dataSource do not change getCount.
        count = dataSource.size();
    }

    private View createView(@NonNull ViewGroup viewGroup) {
        return inflater.inflate(layoutRes, viewGroup, false);
    }

    public int getOptionValue(int i) {
        return dataSource.getValue(i);
    }

    @Override
    public String getItem(int i) {
        return dataSource.getOption(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public View getView(int position, View view, @NonNull ViewGroup viewGroup) {
        // Reuses a recycled view when one is given; the layout's root must be a TextView because
        // of the cast below.
        if (view == null) {
            view = createView(viewGroup);
        }
        ((TextView) view).setText(getItem(position));
        return view;
    }
}
