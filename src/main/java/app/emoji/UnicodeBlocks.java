/*
 * Holds the app-wide Unicode block, emoji and character state in static fields and LiveData, and
 * answers queries against it. load reads the raw resources once and posts successive
 * app.state.UnicodeBlocks snapshots into blockData, while the mask LiveData selects block groups
 * by bit. Two mediators recompute derived views whenever either source changes: blockDataLive
 * holds the snapshot filtered by group, and blockListLive holds the sorted list of visible blocks.
 * The lookup and search methods read whatever load has stored so far, and they fall back to
 * Companion.getInstance() while blockData holds no value.
 */
package app.emoji;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.state.BlockData;
import app.state.BlockMap;
import app.state.CodeRangeList;
import app.state.Emoji;
import app.state.NamedCodePoint;
import app.state.StateQuery;
import app.state.UnicodeBlockRange;

import com.fendalia.symboltablic.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UnicodeBlocks {
    /**
     * Sole instance; the constructor is private, and every instance method works on the static
     * state below.
     */
    public static final UnicodeBlocks instance=new UnicodeBlocks();
    /**
     * Set before any loading work, so a second load call returns at once, even if the first one
     * threw part way.
     */
    private static boolean loaded=false;
    /**
     * Filled by load and scanned by findBlock in list order, which decides ties between equally
     * good matches.
     */
    private static final List<Emoji> emojiSequences = new ArrayList<>();
    /**
     * Replaced twice during load, first by all blocks and then by the non-empty ones; filterBlocks
     * walks whichever list is current.
     */
    private static List<UnicodeBlockRange> blocks=new ArrayList<>();
    private static MutableLiveData<app.state.UnicodeBlocks> blockData=new MutableLiveData<>();
    private static CodeRangeList combining=new CodeRangeList(new ArrayList<>());
    /**
     * Search source for charactersInSection. It stays empty until load's final step, so a search
     * made earlier finds nothing.
     */
    private static List<? extends StateQuery> characters = new ArrayList<>();
    /**
     * Bit n selects block group n. A null value reads as 0, and filtering treats 0 as all groups 0
     * to 15.
     */
    private static final MutableLiveData<Integer> mask = new MutableLiveData<>();

    /**
     * isFlagSet uses each entry's code point number as a bit index into the mask: the entry
     * holding 4 tests bit value 16.
     */
    private static final List<NamedCodePoint>flags=CollectionsKt.listOf(new NamedCodePoint[]{
            new NamedCodePoint("A",1),
            new NamedCodePoint("\u25c7",2),
            new NamedCodePoint("\u222e",4),
            new NamedCodePoint("\ud83d\ude00",5),
            new NamedCodePoint("\ud83c\udc04",6),
            new NamedCodePoint("\u4e08",8),
            new NamedCodePoint("\u0f61",10),
            new NamedCodePoint("\u0df4",11)
    });

    private static final int emojiFlag= 2097152;
    private static int emojiZwjFlag= 2101248;

    /**
     * Keyed by block start; it stays empty until load replaces it, so translateBlock returns plain
     * block names until then.
     */
    private static SparseArray<String> translations=new SparseArray<>();

    private final static MediatorLiveData<app.state.UnicodeBlocks> blockDataLive=new MediatorLiveData<>();

    /**
     * The sorted visible block list, rebuilt by filterBlocks whenever blockData or mask changes.
     */
    private static MediatorLiveData<List<UnicodeBlockRange>>blockListLive=new MediatorLiveData<>();

    static {
        // MediatorLiveData observes its sources only while it has active observers, so neither
        // derived view updates until something observes it.
        blockDataLive.addSource(blockData,new ObserverAdapter(ApplyBlockFilter.INSTANCE));
        blockDataLive.addSource(mask,new ObserverAdapter(MaskUpdater.INSTANCE));
        blockListLive.addSource(blockData,new ObserverAdapter(ApplyMask.INSTANCE));
        blockListLive.addSource(mask,new ObserverAdapter(SetMaskHandler.INSTANCE));
        // blockData starts at the index's Companion.getInstance(), the same fallback used wherever
        // its value is null.
        blockData.postValue(app.state.UnicodeBlocks.Companion.getInstance());
    }


    private UnicodeBlocks(){
    }
    public final CodeRangeList getCombining(){
        return combining;
    }

    public final List<NamedCodePoint> getSymbolFlags(){
        return flags;
    }
    public final int getEmojiFlag(){
        return emojiFlag;
    }
    public static final MutableLiveData<app.state.UnicodeBlocks> getBlockData(){
        return blockData;
    }
    public static final MutableLiveData<Integer> getMask(){
        return mask;
    }
    public final MediatorLiveData<app.state.UnicodeBlocks> getBlockDataLive(){
        return blockDataLive;
    }
    public final LiveData<Integer> getMaskLive(){
        return mask;
    }
    public final MediatorLiveData<List<UnicodeBlockRange>> getBlockListLive(){
        return blockListLive;
    }
    /**
     * Writes only when the bit actually changes, so observers are not notified needlessly. With
     * mask 0b0110, setMaskBit(1, true) writes nothing, and setMaskBit(0, true) writes 0b0111.
     */
    public final void setMaskBit(int bit,boolean value){
        int currentMask = getMaskValue();
        int bitValue = 1<<bit;
        int newMask = currentMask;

        if(value != ((bitValue & currentMask)!=0)){
            newMask = bitValue ^ currentMask;
            mask.setValue(newMask);
        }
    }

    public final int getMaskValue(){
        return  mask.getValue()==null ? 0 : mask.getValue();
    }
    /**
     * Replaces the whole mask, so bit 3 leaves only group 3 selected (value 8).
     */
    public final void setSingleMask(int bit){
        mask.setValue((1<<bit));
    }
    /**
     * Writes on every call; toggling bit 2 of 0b0101 gives 0b0001.
     */
    public final void toggleMaskBit(int bit){
        mask.setValue((1<<bit) ^
                getMaskValue()
        );
    }

    /**
     * Applies the same zero-means-all rule as filterBlocks, so a block is visible here exactly
     * when filtering keeps its group.
     */
    public final boolean isBlockVisible(UnicodeBlockRange blockRange) {
        int m=getMaskValue();
        if(m==0)m=65535;
        int maskValue = (1<<blockRange.getGroup());
        return (m & maskValue)!=0;
    }

    /**
     * Unlike the block checks, a zero mask is not widened, so every flag reads as unset until a
     * bit is written.
     */
    public final boolean isFlagSet(NamedCodePoint data) {
        int maskValue = (1<<data.getCodePoint());
        return (maskValue & getMaskValue())!=0;
    }

    /**
     * Central null fallback that every lookup below relies on before load posts its first
     * snapshot.
     */
    private final app.state.UnicodeBlocks currentBlockData(){
        return  blockData.getValue()==null?app.state.UnicodeBlocks.Companion.getInstance():blockData.getValue();
    }

    /**
     * Uses postValue so callers off the main thread can change the mask. The setters above use
     * setValue, which LiveData only allows on the main thread.
     */
    public final void postMask(int bitMask){
        mask.postValue(bitMask);
    }


    /**
     * SparseArray.get returns the block name whenever no translation is stored for the block's
     * start.
     */
    public final String translateBlock(UnicodeBlockRange block){
        return   translations.get(block.getStart(),block.getName());
    }

    /**
     * Shows the block through its first code point's character string, taken from the current
     * snapshot's block data.
     */
    public final String describeBlock(UnicodeBlockRange blockRange) {
        app.state.UnicodeBlocks data = currentBlockData();
        int cp = data.getBlockData(blockRange).getFirstCodePoint();
        return data.getCharacterString(cp);
    }

    public final String nameOf(int codepont){
        return  currentBlockData().getCharacterName(codepont);
    }

    public final String hexCodeOf(int codePoint) {
        return currentBlockData().getHexCode(codePoint);
    }

    /**
     * Static entry point that lets the mask and blockData handlers run the private filterBlocks.
     */
    public static final void refilterBlocks(UnicodeBlocks unicodeBlocks, int value) {
        unicodeBlocks.filterBlocks(value);
    }

    /**
     * A mask of 0b101 keeps groups 0 and 2, and 0 keeps groups 0 to 15. Blocks are read from the
     * static blocks list, not from the snapshot.
     */
    private final void filterBlocks(int value) {
        if (0 == value) {
            value = 65535;
        }
        app.state.UnicodeBlocks data = currentBlockData();
        // When the snapshot reports isEnabled, blocks with no characters stay in the list;
        // otherwise only blocks with a positive character count are shown.
        boolean filterEmpty = data.isEnabled();
        List<UnicodeBlockRange> groupBlocks = new ArrayList<>();
        for (UnicodeBlockRange block : blocks) {
            if (((1 << block.getGroup()) & value) != 0) {
                groupBlocks.add(block);
            }
        }
        List<UnicodeBlockRange> shownBlocks = new ArrayList<>();
        for (UnicodeBlockRange block : groupBlocks) {
            if (filterEmpty || data.getCharacterCount(block) > 0) {
                shownBlocks.add(block);
            }
        }
        // setValue here requires the main thread, where the mediator sources deliver their
        // changes.
        blockListLive.setValue(CollectionsKt.sortedWith(shownBlocks, new BlockComparator<>()));
    }

    // Characters lying in the blocks whose lower-case name equals the section; all characters for no section
    @SuppressLint("DefaultLocale")
    private final List<StateQuery> charactersInSection(String section) {
        List list;
        // An empty section returns the whole characters list itself, not a copy.
        if (!section.equals("")) {
            List<UnicodeBlockRange> sectionBlocks = new ArrayList<>();
            // Both sides are lower case: the caller lower-cases and trims the section, and each
            // block name is lower-cased here, so "Arrows" matches the section "arrows". An unknown
            // section matches no block and yields an empty list.
            for (UnicodeBlockRange block : currentBlockData().getBlocks()) {
                if (block.getName().toLowerCase().equals(section)) {
                    sectionBlocks.add(block);
                }
            }
            list = new ArrayList<>();
            for (StateQuery character : characters) {
                boolean inSection = false;
                for (UnicodeBlockRange block : sectionBlocks) {
                    // Inclusive on both ends, so a character at a block's start or end counts as
                    // inside it.
                    if (block.getStart() <= character.getCount() && character.getCount() <= block.getEnd()) {
                        inSection = true;
                        break;
                    }
                }
                if (inSection) {
                    list.add(character);
                }
            }
        } else {
            list = characters;
        }
        return list;
    }

    /**
     * Splits "section:term" at the first colon. "arrows: left" searches the arrows section for
     * "left", and "left" searches all characters. Label matches come first, then hex code matches;
     * if both are empty, a plain substring match is used.
     */
    @SuppressLint({"DefaultLocale"})
    public final List<StateQuery > searchCharacters(String search) {
        List<StateQuery> filtered;
        String searchTerm;
        String searchSection;
        int indexOfColon = StringsKt.indexOf(search, ":", 0, false);
        if (indexOfColon >= 0) {
            String section = StringsKt.take(search, indexOfColon).toLowerCase();
            searchSection = StringsKt.trim(section).toString();
            searchTerm = StringsKt.trim(StringsKt.drop(search, indexOfColon + 1)).toString();
        } else {
            searchTerm = StringsKt.trim(search).toString();
            searchSection = "";
        }

        List<StateQuery> orderedCharacters = charactersInSection(searchSection);
        // Padding with spaces means the term must sit between spaces in the label. " LEFT "
        // matches a label containing " LEFT ARROW " but not one containing "LEFTWARDS".
        String searchUpper = " " + searchTerm.toUpperCase() + " ";
        int number = -1;

        try {
            // The term is parsed as hex, so "41" gives 65. A failed parse leaves -1, and the
            // number > 0 check below also skips a parsed 0.
            number = Integer.parseInt(searchTerm, CharsKt.checkRadix(16));
        } catch (Exception ignored) {
        }

        // An empty term with no section returns an empty list rather than every character.
        if (searchTerm.length() == 0) {
            // a bare section prefix lists that whole section
            filtered = searchSection.length() > 0 ? orderedCharacters : CollectionsKt.emptyList();
        } else {
            List<StateQuery> labelMatch = new ArrayList<StateQuery>();
            Iterator<StateQuery> labelIterator = orderedCharacters.iterator();

            while(labelIterator.hasNext()) {
                StateQuery character = labelIterator.next();
                if (StringsKt.contains(character.getLabel(), searchUpper, false))
                    labelMatch.add(character);
            }

            List<StateQuery> numberMatch;
            if (number > 0) {
                List<StateQuery> codePoints = new ArrayList<StateQuery>();
                Iterator<StateQuery> codeIterator = orderedCharacters.iterator();

                while(codeIterator.hasNext()) {
                    StateQuery character = codeIterator.next();
                    if (character.isSupported(number))
                        codePoints.add(character);
                }

                numberMatch = codePoints;
            } else {
                numberMatch = CollectionsKt.emptyList();
            }

            // plus does not remove duplicates, so a character matching both by label and by number
            // appears twice.
            List initial = CollectionsKt.plus(labelMatch, numberMatch);
            // The substring fallback without the padding runs only when neither stricter match
            // found anything, so "LEFT" can then match "LEFTWARDS".
            if (initial.isEmpty()) {
                String searchContains = searchTerm.toUpperCase();
                initial = new ArrayList<>();
                Iterator<StateQuery> containsIterator = orderedCharacters.iterator();

                while(containsIterator.hasNext()) {
                    StateQuery character = containsIterator.next();
                    if (StringsKt.contains(character.getLabel(), searchContains, false))
                        initial.add(character);
                }
            }

            filtered = initial;
        }

        return filtered;
    }

    /**
     * The argument goes straight to getBlockDataForCodePoint on the current snapshot.
     */
    public final BlockData getBlockDetail(int blockIndex){
        return  currentBlockData().getBlockDataForCodePoint(blockIndex);
    }

    /**
     * Loading happens in stages, each posting a richer snapshot: block ranges first, then emoji
     * sequences, then all characters. postValue hands values to the main thread, so observers may
     * see only the latest of posts that arrive close together.
     */
    public final void  load(Context context) throws IllegalAccessException, InvocationTargetException {
        if(!loaded){
            loaded=true;
            long x = System.currentTimeMillis();

            System.out.println(x);
            List<StateQuery> characters = new ArrayList<>();
            List<BlockData> blc = new ArrayList<>();
            List<UnicodeBlockRange>orderedBlocks =new ArrayList<>();
            // Fills orderedBlocks in resource order; emoji blocks are appended to the same list
            // further down.
            EmojiDataLoader.INSTANCE.loadBlocks(context, R.raw.blocks, orderedBlocks);

            // These symbol ranges are used twice: mapped onto blocks here, and later used to
            // filter the searchable characters.
            CodeRangeList cl = EmojiDataLoader.loadCharacterRanges$default(EmojiDataLoader.INSTANCE, context, R.raw.symbols, null, 4, null);
            System.out.println("ranges time " + (System.currentTimeMillis() - x));
            BlockMap.Builder bmp = EmojiBlockMapper.INSTANCE.mapRangesToBlocks(orderedBlocks, cl);
            blocks= new ArrayList<>(orderedBlocks);
            // This is the first of three app.state.UnicodeBlocks values and holds blocks and ranges only. Emoji
            // sequences follow, then all characters.
            blockData.postValue(new app.state.UnicodeBlocks(blocks, CollectionsKt.emptyList(),CollectionsKt.emptyList(),bmp.build()));
            System.out.println("groups time " + (System.currentTimeMillis() - x));
            List emojis = emojiSequences;
            // Both sequence files add to emojiSequences and blc, tagged with different flag values
            // passed through to the loader.
            EmojiDataLoader.INSTANCE.loadEmojiGroups(context, R.raw.emojisequences, emojis, blc, emojiFlag);
            EmojiDataLoader.INSTANCE.loadEmojiGroups(context, R.raw.emojizwjsequences, emojis, blc, emojiZwjFlag);
            translations = EmojiDataLoader.INSTANCE.loadEmojiNames(context, R.raw.block_translate);

            // Each emoji block is both appended to the block order and registered in the map
            // builder, so lookups by block find its data.
            for (final BlockData data : blc) {
                orderedBlocks.add(data.getBlockRange());
                bmp.put(data.getBlockRange(), data);
            }
            // Blocks of size 0 are dropped from both the static list and the posted snapshot.
            List<UnicodeBlockRange> nonEmptyBlocks = new ArrayList<>();
            for (UnicodeBlockRange blk : orderedBlocks) {
                if (blk.getSize() > 0) {
                    nonEmptyBlocks.add(blk);
                }
            }
            blocks=nonEmptyBlocks;
            BlockMap map = bmp.build();
            blockData.postValue(new app.state.UnicodeBlocks( nonEmptyBlocks,CollectionsKt.emptyList(),emojis,map));
            combining = EmojiDataLoader.loadCharacterRanges$default(EmojiDataLoader.INSTANCE, context, R.raw.combining, null, 4, null);

            System.out.println("seq time " + (System.currentTimeMillis() - x));
            // Adds the character data to the local list; the emoji sequences are appended to it
            // next.
            EmojiDataLoader.INSTANCE.loadEmojiCharacters(context, R.raw.unicodedata, characters);
            long xx = System.currentTimeMillis();
            System.out.println("load time " + (xx - x));
            characters.addAll(emojis);
            // searchCharacters reads this filtered list, while the snapshot posted next receives
            // the local list.
            UnicodeBlocks.characters = EmojiBlockMapper.INSTANCE.filterCharacters(characters, cl);
            blockData.postValue(new app.state.UnicodeBlocks(nonEmptyBlocks, characters,emojis,map));
            System.out.println("full time " +(System.currentTimeMillis() - xx)+" - "+ (System.currentTimeMillis() - x));
        }
    }

    // Picks the emoji sequence with the smallest match error, else falls back to the code points themselves
    public final int findBlock(int[]res){
        // Starting at 100 means a match error of 100 or more is never chosen.
        int templateError=100;
        int found=-1;
        int sz=emojiSequences.size();

        for(int i=0;i<sz;i++){
            Emoji em = emojiSequences.get(i);
            int err = em.indexOfSequence(res);
            // The strict comparison keeps the earliest sequence on ties. With errors 3, -1 and 1,
            // index 2 wins; the negative one is skipped.
            if (err >= 0 && templateError>err){
                templateError=err;
                found=i;
            }
        }

        // When nothing matched, found is still -1 and the code points themselves go to ArraysKt.last.
        return found<0?ArraysKt.last(res):emojiSequences.get(found).getCount();
    }

    /**
     * Returns the current snapshot's string for the code point, so it uses the fallback instance
     * until load posts.
     */
    public final String characterOf(int codePoint) {
        return  currentBlockData().getCharacterString(codePoint);
    }
}
