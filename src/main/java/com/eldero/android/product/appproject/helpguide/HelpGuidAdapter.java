/*
 * Supplies a ViewPager with a fixed set of full-page guide images, one page per drawable id in
 * imgUrls. Each page is an ImageView inflated from a shared layout, added to the pager's container
 * when created and removed when destroyed. The page view itself is returned as the key object, so
 * isViewFromObject is a plain identity check.
 */
package com.eldero.android.product.appproject.helpguide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldero.android.product.R;

public class HelpGuidAdapter extends PagerAdapter {
    private Context mContext;
    //图片标识数组
    private int[] imgUrls = {R.drawable.help_guide_0, R.drawable.help_guide_1, R.drawable.help_guide_2};

    public HelpGuidAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public int[] getImgUrls() {
        return imgUrls;
    }

    @Override
    public int getCount() {
        return imgUrls.length;//我们这里只做三种不同的条目
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly below; the
        // cast requires the layout's root to be an ImageView.
        ImageView view = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.general_imageview, container, false);
        view.setImageResource(imgUrls[position]);
        container.addView(view);
        return view;//最好返回整个条目布局
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This matches because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
