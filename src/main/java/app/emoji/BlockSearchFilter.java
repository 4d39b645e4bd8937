package app.emoji;

import android.widget.Filter;

import app.state.StateQuery;

import e2.o_2;

import f2.h_2;

import java.util.List;

import p2.l_2;

public final class BlockSearchFilter extends Filter {

    private final l_2<List<? extends StateQuery>,o_2> publisher;
    public BlockSearchFilter(l_2<? super List<? extends StateQuery>,o_2>publish){
        // The raw cast narrows the wildcard type; publisher is only ever handed List<StateQuery>
        // values.
        this.publisher=(l_2<List<? extends StateQuery>, o_2>) (l_2) publish;
    }

    /**
     * Android runs this off the main thread. A null constraint is searched as the empty string.
     */
    @Override
    protected Filter.FilterResults performFiltering(CharSequence input) {
        List<StateQuery> result = UnicodeBlocks.instance.searchCharacters(input==null?"":input.toString());
        Filter.FilterResults results = new Filter.FilterResults();
        results.count = result.size();
        results.values=result;
        return results;

    }

    @Override
    protected void publishResults(CharSequence input, Filter.FilterResults results)
    {
        // Anything in results.values that is not a List is replaced by h_2.e() before publishing.
        List<StateQuery> resultsStates = (List<StateQuery>)(results==null?null:results.values instanceof List<?>?(List<StateQuery> )results.values:null);
        publisher.f(resultsStates==null? h_2.e(): resultsStates);
    }
}
