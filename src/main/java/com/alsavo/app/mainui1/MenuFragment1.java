/*
 * Builds a bottom tab bar from the configured main modules and shows each module's fragment in a
 * content area above it. onCreateView inflates the layout once and runs initMenu, which reads the
 * spot offset and lays the tabs out split evenly or at a fixed width, left or centered. The first
 * tab is selected and its module opened during that layout. A tab click or selectTab goes through
 * switchModule and openAction, which take a cached fragment or build one, and switchFragment,
 * which shows it and hides every other cached fragment. onResume can select a tab given by the
 * "select" argument.
 */
package com.alsavo.app.mainui1;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alsavo.base.utils.DDUtil;
import com.alsavo.baseui.activity.DDBaseSimpleFragment;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.utils.Injection;
import com.alsavo.commons.config.DDColor;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;
import com.alsavo.commons.v2.config.DDComponentConfig;

import java.util.List;
import java.util.Set;

public class MenuFragment1 extends DDBaseSimpleFragment {

    /**
     * Cached fragments are hidden, not removed, so switching back keeps their state.
     */
    private ArrayMap<String, Fragment> mCacheFragments = new ArrayMap<String, Fragment>();

    @InjectByName
    private FrameLayout menu_content;

    @InjectByName
    private FrameLayout tab_fra;

    @InjectByName
    private HorizontalScrollView tab_horizontalscrollview;

    @InjectByName
    private LinearLayout tab_layout;

    @InjectByName
    private View tab_divider;

    @InjectByName
    private RelativeLayout rl_tab;

    @InjectByName
    private ImageView tab_bg;

    @InjectByName
    private View spotview;
    /**
     * Kept across onCreateView calls so the tabs and the fragments are built only once.
     */
    private View root_view;

    /**
     * Module whose fragment was last switched to; switchModule compares its id to skip reopening
     * the same module.
     */
    private DDModule mCurrentModule;

    /**
     * Same order as the tab views, so setMarginTop can look up a tab's spot flag by its position.
     */
    private List<DDModule> mTabModules;

    /**
     * Tab view currently selected; the click handler deselects it when another tab is tapped.
     */
    private View lastItem;
    /**
     * Set by openAction: true when the opened module has id "0", the more tab.
     */
    boolean isMoreTabSelected = false;
    /**
     * Derived in initMenu from the sign of the spot offset: true only when it is positive.
     */
    private boolean isIncrease = true;
    private int spotOffset = 0;
    private final static int MODE_SCROLLABLE = 0;
    private final static int MODE_FIXED = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initMenu runs before the height below is computed because it sets isIncrease and
        // spotOffset that the height depends on.
        if (root_view == null) {
            root_view = inflater.inflate(R.layout.m1_menu_layout, null);

            Injection.init(this, root_view);

            initMenu();

            DDColor dividerBg = DDConfig.menu.dividerBg;

            // With tabHeight 50 and spotOffset 10 the bar is to320(60) high; with spotOffset -10
            // isIncrease is false and it stays to320(50).
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DDScreenUtils.to320(isIncrease ? (DDUtil.parseInt(DDConfig.menu.tabHeight) + Math.abs(DDUtil.parseInt(DDConfig.menu.spotOffset)))
                            : DDUtil.parseInt(DDConfig.menu.tabHeight)));
            lp.gravity = Gravity.BOTTOM;

            tab_fra.setLayoutParams(lp);

            FrameLayout.LayoutParams divLp = (FrameLayout.LayoutParams) tab_divider.getLayoutParams();
            divLp.height = DDScreenUtils.to320(DDConfig.menu.dividerSpace);
            tab_divider.setLayoutParams(divLp);

            if (dividerBg != null) {
                tab_divider.setBackground(dividerBg.getDrawable(mContext));
            }
            tab_bg.setBackground(DDConfig.menu.bg.getDrawable(mContext));
        }
        // A view can have only one parent, so the cached root is detached from its old container
        // before being returned again.
        if (root_view.getParent() != null)
            ((ViewGroup) root_view.getParent()).removeAllViews();
        return root_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt gives 0 when the key is missing, so tab 0 is selected then; only an explicit
            // -1 skips selection.
            int select = bundle.getInt("select");
            if (select != -1) {
                selectTab(select);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void initMenu() {
        // A positive offset makes the bar taller, pushing the background and divider down by the
        // offset; zero or negative keeps the bar height.
        spotOffset = DDUtil.parseInt(DDConfig.menu.spotOffset);
        isIncrease = spotOffset > 0;
        FrameLayout.LayoutParams p_spotview = (FrameLayout.LayoutParams) spotview.getLayoutParams();
        // The spot view is as high as the offset's magnitude either way.
        p_spotview.height = DDScreenUtils.to320(Math.abs(spotOffset));
        spotview.setLayoutParams(p_spotview);

        if (isIncrease) {
            FrameLayout.LayoutParams p_tab_bg = (FrameLayout.LayoutParams) tab_bg.getLayoutParams();
            p_tab_bg.topMargin = DDScreenUtils.to320(Math.abs(spotOffset));
            tab_bg.setLayoutParams(p_tab_bg);
        }

        if (isIncrease) {
            FrameLayout.LayoutParams p_tab_divider = (FrameLayout.LayoutParams) tab_divider.getLayoutParams();
            p_tab_divider.topMargin = DDScreenUtils.to320(Math.abs(spotOffset));
            tab_divider.setLayoutParams(p_tab_divider);
        }

        // mTabModules must be set before the layout methods run, since setMarginTop reads it for
        // each tab.
        List<DDModule> items = mTabModules = DDConfig.getMainShowModuleList(DDConfig.moduleList);
        if (null != items) {
            // Split mode divides the screen width evenly; otherwise each tab takes the configured
            // fixed width and the row is aligned left or centered.
            if (DDConfig.menu.isSplit) {
                divideNotHasMore(items);
            } else {
                if (!DDConfig.menu.isCenterHorizotal) {
                    rl_tab.setGravity(Gravity.LEFT);
                    notDivideGravityLeft(items);
                } else {
                    rl_tab.setGravity(Gravity.CENTER);
                    notDivideGravityCenter(items);
                }
            }
        }
    }

    /**
     * With more than five modules, the first four tabs each take a fifth of the screen and a more
     * tab fills the fifth slot; e.g. seven modules give four tabs plus more. Otherwise the width
     * is split evenly, e.g. three modules get WIDTH/3 each.
     */
    private void divideHasMore(List<DDModule> items) {
        if (items.size() > 5) {
            for (int i = 0; i < items.size() && i < 4; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DDScreenUtils.WIDTH / 5, ViewGroup.LayoutParams.MATCH_PARENT);
                setMarginTop(params, i);
                final DDModule module = items.get(i);
                View itemView = getItemView(module);
                tab_layout.addView(itemView, params);
                if (i == 0) {
                    switchModule(module);
                    lastItem = itemView;
                    lastItem.setSelected(true);
                }
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DDScreenUtils.WIDTH / 5, ViewGroup.LayoutParams.MATCH_PARENT);
            setMarginTop(params, 4);
            View moreView = getItemView(getMoreModule());
            tab_layout.addView(moreView, params);
        } else {
            for (int i = 0; i < items.size(); i++) {
                final DDModule module = items.get(i);
                View itemView = getItemView(module);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DDScreenUtils.WIDTH / items.size(), ViewGroup.LayoutParams.MATCH_PARENT);
                setMarginTop(params, i);
                tab_layout.addView(itemView, params);
                if (i == 0) {
                    switchModule(module);
                    lastItem = itemView;
                    lastItem.setSelected(true);
                }
            }
        }

    }

    /**
     * With WIDTH 1080 and four modules each tab is 270 wide; integer division drops any remainder.
     * An empty list adds nothing and divides nothing.
     */
    private void divideNotHasMore(List<DDModule> items) {
        for (int i = 0; i < items.size(); i++) {
            final DDModule module = items.get(i);
            View itemView = getItemView(module);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DDScreenUtils.WIDTH / items.size(),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            setMarginTop(params, i);
            tab_layout.addView(itemView, params);
            // The first tab opens its module and is marked selected before any click.
            if (i == 0) {
                switchModule(module);
                lastItem = itemView;
                lastItem.setSelected(true);
            }
        }
    }

    /**
     * Same as notDivideGravityLeft; only the gravity set on rl_tab before the call differs.
     */
    private void notDivideGravityCenter(List<DDModule> items) {
        for (int i = 0; i < items.size(); i++) {
            final DDModule module = items.get(i);
            View itemView = getItemView(module);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DDScreenUtils.to320(DDConfig.menu.layoutWidth),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            setMarginTop(params, i);
            tab_layout.addView(itemView, params);
            if (i == 0) {
                switchModule(module);
                lastItem = itemView;
                lastItem.setSelected(true);
            }
        }
    }

    /**
     * Each tab gets the fixed width to320(layoutWidth), so a long list can run past the screen
     * edge.
     */
    private void notDivideGravityLeft(List<DDModule> items) {
        for (int i = 0; i < items.size(); i++) {
            final DDModule module = items.get(i);
            View itemView = getItemView(module);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DDScreenUtils.to320(DDConfig.menu.layoutWidth),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            setMarginTop(params, i);
            tab_layout.addView(itemView, params);
            if (i == 0) {
                switchModule(module);
                lastItem = itemView;
                lastItem.setSelected(true);
            }
        }

    }

    private boolean isNeedSpotLight(int position) {
        // Returns false when the tab module list is null or the position is past its end.
        return mTabModules == null || position > (mTabModules.size() - 1) ? false : mTabModules.get(position).isSpot;
    }

    /**
     * With a positive offset, spot tabs keep top 0 and the rest drop by the offset, so spot tabs
     * stand taller; e.g. offset 10 gives others to320(10). With a zero or negative offset, spot
     * tabs drop instead.
     */
    private void setMarginTop(LinearLayout.LayoutParams params, int position) {
        if (isIncrease) {
            if (isNeedSpotLight(position)) {
                params.topMargin = 0;
            } else {
                params.topMargin = DDScreenUtils.to320(Math.abs(spotOffset));
            }
        } else {
            if (isNeedSpotLight(position)) {
                params.topMargin = DDScreenUtils.to320(Math.abs(spotOffset));
            } else {
                params.topMargin = 0;
            }
        }
    }

    /**
     * Changes the config's more module in place: id "0" is what openAction recognizes, and unset
     * text size (0) or color (null) are taken from the menu's navBar.
     */
    private DDModule getMoreModule() {
        final DDModule more = DDConfig.menu.more;
        more.id = "0";
        more.uiType = "more";
        if (more.navBar.textSize == 0) {
            more.navBar.textSize = DDConfig.menu.navBar.textSize;
        }
        if (more.navBar.textColor == null) {
            more.navBar.textColor = DDConfig.menu.navBar.textColor;
        }
        return more;
    }

    private View getItemView(final DDModule module) {
        // Uses the holder view of an ItemView1 built for the module as the tab.
        View itemView = new ItemView1(mContext, module).holder;

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The module is opened first; selection only moves when a different tab is tapped.
                switchModule(module);
                if (lastItem != v) {
                    lastItem.setSelected(false);
                    v.setSelected(true);
                    lastItem = v;
                }
            }
        });
        return itemView;
    }

    private void switchModule(DDModule module) {
        // Tapping the tab of the current module does nothing; any other id opens its module.
        if (mCurrentModule == null || !TextUtils.equals(mCurrentModule.id, module.id)) {
            openAction(module);
        }
    }

    /**
     * Runs the same path as a user tap; a position at or past the child count, or an empty tab
     * row, is ignored.
     */
    public void selectTab(int position) {
        if (tab_layout != null) {
            if (tab_layout.getChildCount() == 0) {
                return;
            }
            if (position < tab_layout.getChildCount()) {
                View v = tab_layout.getChildAt(position);
                v.performClick();
            }
        }
    }

    private void openAction(DDModule module) {
        Fragment targetFragment;
        DDComponentConfig config = DDConfig.getComponentConfig(module.id);
        // Modules with a submodules_container skip the cache, so a new fragment is built each time
        // and replaces the cached one in switchFragment.
        if (config != null && config.container_type.contains("submodules_container")) {
            targetFragment = null;
        } else {
            targetFragment = mCacheFragments.get(module.id);
        }

        if (TextUtils.equals(module.id, "0")) {
            isMoreTabSelected = true;
            if (targetFragment == null) {
                targetFragment = new MoreFragment1();
                Bundle args = new Bundle();
                args.putSerializable("module", module);
                targetFragment.setArguments(args);
            }
        } else {
            isMoreTabSelected = false;
            if (targetFragment == null) {
                targetFragment = DDController.getModuleFragment(module, config);
            }
        }

        // If no fragment can be made a toast is shown and the current module stays as it was.
        if (targetFragment == null) {
            DDToast.showToast(mContext, "模块未配置");
        } else if (!targetFragment.isVisible()) {
            switchFragment(targetFragment, module.id);
            mCurrentModule = module;
        }
    }

    private void switchFragment(Fragment targetFragment, String moduleId) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        // A new fragment is added, replacing any cached one of its module; after that it is only shown or hidden.
        Fragment cached = mCacheFragments.get(moduleId);
        // A new fragment replaces any cached one for the same module; a cached one is reused as it
        // is.
        if (cached != targetFragment) {
            if (cached != null)
                ft.remove(cached);
            ft.add(R.id.menu_content, targetFragment);
            mCacheFragments.put(moduleId, targetFragment);
        }

        // Every cached fragment other than the target is hidden, not removed, so it keeps its
        // state.
        Set<String> keys = mCacheFragments.keySet();
        for (String id : keys) {
            Fragment fragment = mCacheFragments.get(id);
            if (TextUtils.equals(id, moduleId)) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        // Lets the commit go through even after the state is saved, at the cost of losing it if
        // the state is restored.
        ft.commitAllowingStateLoss();
    }
}
