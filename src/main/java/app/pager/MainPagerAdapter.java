/*
 * Supplies the top-level pages of a ViewPager2 and creates a new fragment for each page position
 * on demand. createFragment maps position constants to fragment factories and throws for any other
 * value. The Companion exposes four of those constants so other code can refer to pages by
 * position.
 */
package app.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.characters.BlocksFragment;
import app.characters.CharacterFragment;
import app.characters.CharacterFragment2;
import app.characters.CharacterFragment3;
import app.characters.FindCharacterFragment;
import app.characters.SymbolGridFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MainPagerAdapter extends FragmentStateAdapter {
    public static final Companion Companion = new Companion();
    private static final int PAGE_FIRST = 0;
    private static final int PAGE_SECOND = 1;
    private static final int PAGE_THIRD = 2;
    private static final int PAGE_FOURTH = 3;
    private static final int PAGE_FIFTH = 4;
    private static final int PAGE_SIXTH = 5;

    public MainPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        // A Java constructor must call super first, so the null checks come after it.
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
    }

    @Override
    public int getItemCount() {
        // Five pages, so the pager asks for positions 0 to 4: FindCharacterFragment,
        // BlocksFragment, CharacterFragment, CharacterFragment2 and CharacterFragment3, in that
        // order.
        return 5;
    }

    @NonNull
    @Override
    public Fragment createFragment(int i) {
        Fragment fragment;
        if (i == PAGE_THIRD) {
            fragment = CharacterFragment.Companion.create();
        } else if (i == PAGE_FOURTH) {
            fragment = CharacterFragment2.newInstance();
            Intrinsics.checkNotNullExpressionValue(fragment, "newInstance()");
        } else if (i == PAGE_SECOND) {
            fragment = BlocksFragment.Companion.create();
        } else if (i == PAGE_FIFTH) {
            fragment = CharacterFragment3.Companion.newInstance();
        } else if (i == PAGE_SIXTH) {
            fragment = SymbolGridFragment.newInstance("", "");
            Intrinsics.checkNotNullExpressionValue(fragment, "newInstance(\"\", \"\")");
        } else if (i == PAGE_FIRST) {
            fragment = FindCharacterFragment.Companion.create();
        } else {
            // Any position without a page constant throws; the exception is a checked type but
            // leaves through sneakyThrow without a throws clause.
            throw sneakyThrow(new Exception("undefined fragment page"));
        }
        return fragment;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // original Throwable is thrown unchanged. The return type exists only so callers can write
        // throw and satisfy flow analysis.
        throw (T) thrown;
    }

    /**
     * Exposes the positions of the first four pages so callers outside the adapter can use them.
     */
    public static final class Companion {
        private Companion() {
        }

        public final int getPageSecond() {
            return MainPagerAdapter.PAGE_SECOND;
        }

        public final int getPageFourth() {
            return MainPagerAdapter.PAGE_FOURTH;
        }

        public final int getPageThird() {
            return MainPagerAdapter.PAGE_THIRD;
        }

        public final int getPageFirst() {
            return MainPagerAdapter.PAGE_FIRST;
        }
    }
}
