package app.adapters;

import android.os.Bundle;
import android.os.Parcelable;

import e.n.b.b0;
import e.n.b.i0;
import e.n.b.m;

import app.ads.AdFragment;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Pager adapter over a list of AdFragment; the page count is the list size.
 */
public class FragmentListPagerAdapter extends i0 {
    public ArrayList<AdFragment> fragments;

    public FragmentListPagerAdapter(b0 fm, ArrayList<AdFragment> list) {
        super(fm);
        this.fragments = list;
    }

    @Override
    public int c() {
        return this.fragments.size();
    }

    @Override
    public Parcelable i() {
        Bundle state = null;
        if (this.f_4.size() > 0) {
            state = new Bundle();
            m.h_2[] fss = new m.h_2[this.f_4.size()];
            this.f_4.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        // Each fragment for which C() is true is saved under "f" plus its index, e.g. "f2" for
        // index 2, with its k field as the value.
        for (int i = 0; i < this.g.size(); i++) {
            m f = this.g.get(i);
            if (f != null && f.C()) {
                if (state == null) {
                    state = new Bundle();
                }
                String key = "f" + i;
                b0 fragmentManager = this.c;
                Objects.requireNonNull(fragmentManager);
                // A fragment whose x is not this adapter's fragment manager stops the save with an
                // error.
                if (f.x != fragmentManager) {
                    // j0 reports the error; the throw only marks this path as not returning
                    fragmentManager.j0(new IllegalStateException("Fragment " + f + " is not currently in the FragmentManager"));
                    throw null;
                }
                state.putString(key, f.k);
            }
        }
        // The "states" array put above is replaced with null, so only the per-index keys carry
        // data.
        if (state != null) {
            state.putParcelableArray("states", null);
        }
        return state;
    }

    @Override
    public int d(Object object) {
        // Always returns -2, whatever object is passed.
        return -2;
    }

    @Override
    public void h(Parcelable state, ClassLoader loader) {

    }
}
