/*
 * Shows the personal-center tab: it inflates its layout, routes taps on its rows to a
 * PersonalPresenter and hands that presenter its logo, cache-size and version views. The fragment
 * acts as the presenter's view. initListeners creates the presenter with this, and the getters
 * supply the widgets the presenter fills. Loading is lazy: isVisibleToUser and isPrepared, both
 * inherited, must be true before presenter.loadData runs.
 */
package com.rennevik.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app636389.R;
import com.rennevik.shoppingguide.presenter.fragment.PersonalPresenterImpl;
import com.rennevik.shoppingguide.presenter.fragment.contract.PersonalPresenter;
import com.rennevik.shoppingguide.ui.fragment.contract.HeaderFragmentViews;
import com.rennevik.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 首页 个人中心 标签
 */

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, HeaderFragmentViews
{

    /**
     * Set only in initListeners and null until then, so loadData and onClick depend on that call
     * having already happened.
     */
    private PersonalPresenter presenter;
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;


    /**
     * 判断是否不是 返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event)
    {
        // event is never consulted. Any key code other than KEYCODE_BACK gives true: KEYCODE_BACK
        // gives false, while KEYCODE_MENU gives true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexPersonalFragment newInstance(String tag)
    {
        IndexPersonalFragment mTabFragment = new IndexPersonalFragment();
        Bundle bundle = new Bundle();
        // The tag travels in the arguments Bundle under the key "tag". Android restores arguments
        // when it recreates a fragment, which a constructor parameter would not survive.
        bundle.putString("tag", tag);
        mTabFragment.setArguments(bundle);
        return mTabFragment;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false, so container only supplies layout parameters. The result is
        // stored in the inherited rootView field instead of being returned.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    protected void loadData()
    {
        // Both flags must hold, so a call made while the tab is hidden or before the rows have
        // listeners does nothing. The presenter must already exist once the guard passes.
        if (isVisibleToUser && isPrepared)
        {
            presenter.loadData();
        }
    }

    @Override
    protected void initViews()
    {
        // These fields are filled by ButterKnife.bind in onCreateView(...), so this must run after binding.
        // The logo and linearVersionName get no click handler.
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        // The flag is set before calling loadData so that the guard can pass immediately if the
        // tab is already visible.
        isPrepared = true;
        loadData();
    }

    @Override
    public void initListeners() {
        // Passes this as the HeaderFragmentViews the presenter drives. The getters below are how
        // the presenter reaches the logo, cache-size and version widgets.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view the base implementation returns. Every @Bind field stays null
        // until this line runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // unbind sets every @Bind field back to null. After this the getters below return null,
        // and the click listeners no longer have views to fire from.
        ButterKnife.unbind(this);
    }

    @Override
    public ImageView getLogoView()
    {
        // Returns the bound view, or null outside the window between bind and unbind.
        return imagePersonalTopLogo;
    }

    @Override
    public TextView getCacheSizeView()
    {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionNameView()
    {
        return tvPersonalVersionName;
    }

    @Override
    public LinearLayout getVersionNameLayout(){
        return linearVersionName;
    }

    @Override
    public void onClick(View v)
    {
        // Only the eleven rows that get this listener in initViews can arrive here. Their numeric
        // codes pass to the presenter unchanged: the 3000x values go to openTradePage and the
        // 2000x values go to openPage.
        switch (v.getId())
        {
            case R.id.linear_to_myorder:
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openTradePage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openTradePage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openTradePage(30004);
                break;
            case R.id.linear_personal_foot:
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_clear_cache:
                // Cache clearing, sharing and update checks pass no code and are left entirely to
                // the presenter.
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPage(20008);
                break;
            // Unreached with the current listeners, since every view registered in initViews has a
            // case. A new row needs both a listener and a case here, or its taps are silently
            // ignored.
            default:
                break;
        }

    }

}
