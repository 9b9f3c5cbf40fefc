/*
 * Renders a list item made of a title and a cover picture stretched across the item width. The
 * constructor calls initViewStyle, which inflates a layout picked by the list config style and
 * then sizes the picture area from the view width and configured margins, paddings and
 * width-height scale. setData binds the title and loads the cover at the picture size set there,
 * so initViewStyle must run before it.
 */
package com.alsavo.app.listui11;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.Transformation;
import com.alsavo.base.image.DDImageLoader;
import com.alsavo.baseui.container.DDComponentBase;
import com.alsavo.baseui.context.DDUIApplication;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.utils.Injection;
import com.alsavo.baseui.widget.DDTextView;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;

public class ItemView11 extends DDComponentBase {
    @InjectByName
    private ImageView ic_play;

    @InjectByName
    private DDTextView tv_title;

    /**
     * Indexed by the list config style; entry 0 is also the fallback.
     */
    private int[] layoutIds = new int[] {
            R.layout.item_11_1,
            R.layout.item_11_2 };

    private int picWidth;

    private int picHeight;

    public ItemView11(Context context, DDModule module, DDListConfig listConfig) {
        super(context, module, listConfig);
        initViewStyle();
    }

    @Override
    protected void initViewStyle() {
        // Inflation and injection happen only once; later calls reuse the holder and only redo the
        // sizing below.
        if (holder == null) {
            int layoutID = layoutIds[0];
            // Style 1 picks item_11_2; a style of 2 or -1 is out of range and keeps item_11_1.
            if (mListConfig.getStyle() >= 0 && mListConfig.getStyle() < layoutIds.length) {
                layoutID = layoutIds[mListConfig.getStyle()];
            }
            holder = DDUIApplication.getView(mContext, layoutID);
            Injection.init2(this, holder);
        }

        initView();
        tv_title.init(mListConfig.title);
        // If the converted margins are 10 each and paddings 5 each, a width of 320 leaves 290 for
        // the picture.
        picWidth = getWidth() - DDScreenUtils.to320(mListConfig.marginLeft) - DDScreenUtils.to320(mListConfig.marginRight)
                - DDScreenUtils.to320(mListConfig.itemPaddingLeft) - DDScreenUtils.to320(mListConfig.itemPaddingRight);
        // With no indexPic config the height is 0; a whScale of 0.5 on width 290 gives 145, with
        // any fraction cut off by the cast.
        picHeight = mListConfig.indexPic == null ? 0 : (int) (picWidth * mListConfig.indexPic.whScale);
        LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams)indexpic_layout.getLayoutParams();
        picParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        picParams.height = picHeight;
        picParams.gravity = Gravity.CENTER;
        indexpic_layout.setLayoutParams(picParams);
        // Only the margins are taken off this width, not the item paddings.
        initCornerViews(picWidth, picHeight, getWidth() 
        		- DDScreenUtils.to320(mListConfig.marginLeft)
                - DDScreenUtils.to320(mListConfig.marginRight), 0);
    }

    @Override
    public void setData(int position, Object data) {
        super.setData(position, data);
        tv_title.setValue(getTitle());
        DDImage image = getCover();
        Transformation<Bitmap> transform = DDImageLoader.getCornerTransform(
                mContext,
                mListConfig.indexPic == null ? 0 : DDScreenUtils
                        .to320(mListConfig.indexPic.leftTopRadius));
        // Without a cover an empty URL is passed; otherwise the URL is requested for the computed
        // picture size.
        DDImageLoader.loadImage(mContext, image == null ? "" : image.getImageUrl(picWidth, picHeight), iv_indexpic, transform);
    }
}
