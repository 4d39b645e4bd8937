package app.emoji;

import app.state.UnicodeBlockRange;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/**
 * Orders blocks by translated display name, falling back to the block's own name; compareValues
 * places a null name before any non-null one.
 */
public final class BlockComparator<T> implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        UnicodeBlockRange leftBlock = (UnicodeBlockRange) left;
        UnicodeBlocks instance = UnicodeBlocks.instance;
        return ComparisonsKt.compareValues(instance.translateBlock(leftBlock), instance.translateBlock((UnicodeBlockRange) right));
    }
}
