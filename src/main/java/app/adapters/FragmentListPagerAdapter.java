/*
 * Pages through a caller-supplied list of AdFragment instances with a state-saving pager adapter.
 * The page count and each page come straight from that list, and every item is reported as
 * changed. Saved state keeps the per-fragment keys but drops the saved-states array, while
 * restoring does nothing.
 */
package app.adapters;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.ads.AdFragment;

import java.util.ArrayList;
import java.util.Objects;

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<AdFragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<AdFragment> list) {
        super(fm);
        // The list reference is stored as is, so later edits to it show up in getCount and
        // getItem.
        this.fragments = list;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public Parcelable saveState() {
        Bundle state = (Bundle) super.saveState();
        // The "states" array is replaced with null, so only the per-fragment keys carry data.
        if (state != null) {
            state.putParcelableArray("states", null);
        }
        return state;
    }

    /**
     * POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so all
     * pages are rebuilt from the list.
     */
    @Override
    public int getItemPosition(Object object) {
        // Always POSITION_NONE, whatever object is passed.
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
