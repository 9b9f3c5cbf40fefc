/*
 * Holds what every list item shares: the context, the list config, the bound content, and views
 * found by name through Injection. holder stays null until a subclass sets it, and the injected
 * fields stay null until Injection runs on it, so initView and initCornerViews must be called
 * after both. corner_layout is private to this class, so only Injection.init2, which walks the
 * superclasses, fills it; Injection.init on a subclass would leave it null. setData stores the
 * content that getTitle and getCover read.
 */
package com.alsavo.baseui.container;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.commons.bean.DDContent;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;

/**
 * A list item; subclasses inflate the holder and style it from the list config.
 */
public abstract class DDComponentBase {

    public View holder;

    protected Context mContext;

    protected DDListConfig mListConfig;

    private DDContent mContent;

    @InjectByName
    protected View indexpic_layout;

    @InjectByName
    protected ImageView iv_indexpic;

    /** The layer over the picture that holds its corner views, such as the play icon. */
    @InjectByName
    private View corner_layout;

    public DDComponentBase(Context context, DDModule module, DDListConfig listConfig) {
        // The module parameter is not kept; only the context and the list config are stored.
        mContext = context;
        mListConfig = listConfig;
    }

    protected abstract void initViewStyle();

    /** Applies the list's margins and item paddings to the holder. */
    protected void initView() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and paddings are given for a 320 px screen, so on a 480 px screen a marginLeft
        // of 10 becomes 15 px.
        params.leftMargin = DDScreenUtils.to320(mListConfig.marginLeft);
        params.rightMargin = DDScreenUtils.to320(mListConfig.marginRight);
        holder.setLayoutParams(params);
        // Only the left and right padding change; top and bottom keep the values from the inflated
        // layout.
        holder.setPadding(DDScreenUtils.to320(mListConfig.itemPaddingLeft), holder.getPaddingTop(),
                DDScreenUtils.to320(mListConfig.itemPaddingRight), holder.getPaddingBottom());
    }

    /** The screen width, as the list has one column. */
    protected int getWidth() {
        return DDScreenUtils.WIDTH;
    }

    /** Sizes the corner layer to the picture, top px down; in the picture's frame, width is not needed. */
    protected void initCornerViews(int picWidth, int picHeight, int width, int top) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(picWidth, picHeight);
        params.topMargin = top;
        corner_layout.setLayoutParams(params);
    }

    public void setData(int position, Object data) {
        // Any object other than a DDContent throws ClassCastException here; position is not used
        // by this method.
        mContent = (DDContent) data;
    }

    protected String getTitle() {
        // Before setData runs, mContent is null and both getters throw.
        return mContent.title;
    }

    protected DDImage getCover() {
        return mContent.cover;
    }
}
