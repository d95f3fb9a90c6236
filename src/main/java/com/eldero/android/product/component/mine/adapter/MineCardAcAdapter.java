/*
 * BaseAdapter that renders each MineCardEntity as a card row: two rounded images loaded with
 * Glide, department and name text, a dot-prefixed action line and a linked/unlinked label. getView
 * reuses rows through a ViewHolder kept in the view tag, so the view lookups and the height
 * calculation run only when a row is first inflated. The list passed to the constructor is kept by
 * reference, so the caller's later changes show once the adapter is notified.
 */
package com.eldero.android.product.component.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.MineCardEntity;

import java.util.ArrayList;
import java.util.List;

public class MineCardAcAdapter extends BaseAdapter{
    /**
     * Used both as the inflater context and as the Glide request scope.
     */
    private Activity activity;
    /**
     * The constructor replaces this with the caller's list; passing null would make getCount
     * throw.
     */
    private List<MineCardEntity> cardList = new ArrayList<>();

    public MineCardAcAdapter(Activity activity, List<MineCardEntity> cardList) {
        this.activity = activity;
        this.cardList = cardList;
    }

    @Override
    public int getCount() {
        return cardList.size();
    }

    @Override
    public Object getItem(int position) {
        return cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        View view;

        // The entity is read before the inflate-or-reuse branch, so new and recycled rows are
        // bound the same way.
        MineCardEntity mineCardEntity = cardList.get(position);
        if (convertView == null) {
            mHolder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.mine_card_ac_item, parent, false);
            mHolder.img_card_bg = view.findViewById(R.id.img_card_bg);
            mHolder.img_card_ic = view.findViewById(R.id.img_card_ic);
            mHolder.txt_card_dept = view.findViewById(R.id.txt_card_dept);
            mHolder.txt_card_name = view.findViewById(R.id.txt_card_name);
            mHolder.txt_card_acts = view.findViewById(R.id.txt_card_acts);
            mHolder.txt_card_isrele = view.findViewById(R.id.txt_card_isrele);
            //计算card的高度
            int card_height = ScreenUtils.getScreenWidth() / 3;
            view.getLayoutParams().height = card_height;
            // The holder is stored in the tag so the else branch can recover it without new
            // lookups.
            view.setTag(mHolder);
        } else {
            view = convertView;
            mHolder = (ViewHolder) view.getTag();
        }

        //设置card_bg图片
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
                .error(R.drawable.general_default_imagebg2_1)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // If StringUtils.isSpace reports the URL as blank, the local resource id is loaded
        // instead. Both paths share the rounded-corner transform, the error drawable and the 400
        // ms cross-fade.
        if (StringUtils.isSpace(mineCardEntity.getCardBgImgUrl())) {
            Glide.with(activity)
                    .load(mineCardEntity.getCardBgImgId())
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade(400))
                    .into(mHolder.img_card_bg);
        } else {
            Glide.with(activity)
                    .load(mineCardEntity.getCardBgImgUrl())
                    .apply(options)
                    .transition(new DrawableTransitionOptions().crossFade(400))
                    .into(mHolder.img_card_bg);
        }
        //设置card_ic图片
        RequestOptions options1 = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
                .error(R.drawable.lightapp_placeholder_icon)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // The icon uses the same URL-or-resource choice but a different error drawable.
        if (StringUtils.isSpace(mineCardEntity.getCardImgUrl())) {
            Glide.with(activity)
                    .load(mineCardEntity.getCardImgId())
                    .apply(options1)
                    .transition(new DrawableTransitionOptions().crossFade(400))
                    .into(mHolder.img_card_ic);
        } else {
            Glide.with(activity)
                    .load(mineCardEntity.getCardImgUrl())
                    .apply(options1)
                    .transition(new DrawableTransitionOptions().crossFade(400))
                    .into(mHolder.img_card_ic);
        }
        //设置card_dept文字
        mHolder.txt_card_dept.setText(mineCardEntity.getCardDeptName());
        //设置card_name文字
        mHolder.txt_card_name.setText(mineCardEntity.getCardName());
        //设置card_acts文字
        String cardStr ="";
        String[] cardActs = mineCardEntity.getCardActs();
        // Each act adds "." + act + three spaces, so {"A","B"} gives ".A   .B   ", which trim()
        // turns into ".A   .B". A null array would throw here.
        for (String cardAct : cardActs) {
            cardStr = cardStr + "." + cardAct + "   ";
        }
        mHolder.txt_card_acts.setText(cardStr.trim());
        // The label depends only on isRele().
        if (mineCardEntity.isRele()) {
            mHolder.txt_card_isrele.setText("已关联");
        } else {
            mHolder.txt_card_isrele.setText("未关联");
        }
        return view;
    }

    /**
     * Caches one row's view references between getView calls.
     */
    private class ViewHolder {
        private ImageView img_card_bg, img_card_ic;
        private TextView txt_card_dept, txt_card_name, txt_card_acts, txt_card_isrele;
    }
}
