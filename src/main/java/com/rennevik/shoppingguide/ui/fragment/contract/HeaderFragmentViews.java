package com.rennevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a header screen: the cache size and version name texts, the version name's layout, a
 * logo and the host activity.
 */
public interface HeaderFragmentViews {
    TextView getCacheSizeView();

    TextView getVersionNameView();

    LinearLayout getVersionNameLayout();

    ImageView getLogoView();

    Activity getHostActivity();

}
