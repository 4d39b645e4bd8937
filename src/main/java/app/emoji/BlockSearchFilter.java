/*
 * Adapts character search to the Android Filter contract. performFiltering runs searchCharacters
 * on the Filter's worker thread, and publishResults hands the list to the publisher function on
 * the UI thread.
 */
package app.emoji;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import android.widget.Filter;

import app.state.StateQuery;

import java.util.List;

public final class BlockSearchFilter extends Filter {

    /**
     * Receives each published result list, never null, because publishResults substitutes an empty
     * list.
     */
    private final Function1<List<? extends StateQuery>,Unit> publisher;
    public BlockSearchFilter(Function1<? super List<? extends StateQuery>,Unit>publish){
        this.publisher=(Function1<List<? extends StateQuery>, Unit>) (Function1) publish;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence input) {
        // A null constraint is searched as the empty string, which searchCharacters answers with
        // an empty list.
        List<StateQuery> result = UnicodeBlocks.instance.searchCharacters(input==null?"":input.toString());
        Filter.FilterResults results = new Filter.FilterResults();
        results.count = result.size();
        results.values=result;
        return results;

    }

    @Override
    protected void publishResults(CharSequence input, Filter.FilterResults results)
    {
        // Anything in results.values that is not a List is replaced by CollectionsKt.emptyList() before publishing.
        List<StateQuery> resultsStates = (List<StateQuery>)(results==null?null:results.values instanceof List<?>?(List<StateQuery> )results.values:null);
        publisher.invoke(resultsStates==null? CollectionsKt.emptyList(): resultsStates);
    }
}
