/*
 * Maps block ranges to their BlockData and totals their sizes, header slots included, in
 * characterCount. The Builder collects entries in insertion order, and build copies them into a
 * new map.
 */
package app.state;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BlockMap {
    /**
     * Keys compare by identity, since UnicodeBlockRange defines no equals or hashCode.
     */
    private final Map<UnicodeBlockRange, BlockData> map;
    private final int characterCount;

    public BlockMap(Map<UnicodeBlockRange, BlockData> dataMap) {
        Intrinsics.checkNotNullParameter(dataMap, "dataMap");
        this.map = dataMap;

        int count = 0;
        Iterator<BlockData> iterator = dataMap.values().iterator();
        while(iterator.hasNext()){
            count += iterator.next().getSize();
        }
        characterCount = count;
    }

    public final BlockData get(UnicodeBlockRange key) {
        Intrinsics.checkNotNullParameter(key, "key");
        BlockData data = map.get(key);
        // A block missing from the map yields the shared empty BlockData, never null.
        return data != null ? data : BlockData.Companion.getEmpty();
    }

    public static final class Builder {

        private final Map<UnicodeBlockRange, BlockData> map;

        public Builder() {
            this.map = (Map)(new LinkedHashMap());
        }

        public final Builder put(UnicodeBlockRange key, BlockData value) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            map.put(key, value);
            return this;
        }

        public final BlockMap build() {
            // The copy keeps the built map unchanged by later puts on this Builder.
            return new BlockMap(MapsKt.toMap(map));
        }
    }
}
