/*
 * Serves ViewPager2 pages from a list of fragments given by the caller: page n is the fragment at
 * index n, and the page count is the list size, so the list must not be null.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FragmentPageAdapter extends FragmentStateAdapter {
    private List fragments;

    public FragmentPageAdapter(FragmentActivity fragmentActivity, List fragments) {
        super(fragmentActivity);
        new ArrayList();
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return (Fragment) this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}
