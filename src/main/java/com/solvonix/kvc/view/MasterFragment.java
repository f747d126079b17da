/*
 * Looks up a drawable by resource name in the app's own package, for fragments built on this
 * class.
 */
package com.solvonix.kvc.view;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public class MasterFragment extends Fragment {

    /** The app's drawable of the given resource name. */
    public Drawable getDrawable(String name) {
        // An unknown name gives id 0, for which ContextCompat.getDrawable throws
        // Resources.NotFoundException.
        int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        return ContextCompat.getDrawable(getContext(), id);
    }
}
