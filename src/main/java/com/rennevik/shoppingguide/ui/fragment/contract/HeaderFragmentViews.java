package com.rennevik.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of a header screen: two text views, an image, a container layout and the host activity.
 */
public interface HeaderFragmentViews {
    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getContainerLayout();

    ImageView getImageView();

    Activity getHostActivity();

}
