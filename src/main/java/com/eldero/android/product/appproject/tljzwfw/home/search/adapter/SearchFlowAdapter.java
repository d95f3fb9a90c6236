/*
 * Supplies keyword chips to a FlowAdapter-based flow layout. Each KeyWordsBean becomes a newly
 * inflated view whose text is the keyword, and tapping that text passes the bean and its position
 * to the listener set through setOnItemClickListener. The activity is kept only to get a
 * LayoutInflater.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.library.FlowAdapter;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.home.search.bean.KeyWordsBean;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

public class SearchFlowAdapter extends FlowAdapter {
    private Activity activity;
    private MyView.OnItemClickListener onItemClickListener;
    private List<KeyWordsBean> wordList;

    public SearchFlowAdapter(Activity ac, List<KeyWordsBean> list) {
        super(list);
        activity = ac;
        wordList = list;
    }

    public void setOnItemClickListener(MyView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        if (wordList != null && wordList.size() >= 0) {
            return wordList.size();
        }
        return 0;
    }

    @Override
    public View getView(int position) {
        // A new view is inflated with no parent on every call, so no view is reused between
        // positions.
        View view = LayoutInflater.from(activity).inflate(R.layout.hlj_shouye_citychange_item, null);
        TextView textView = view.findViewById(R.id.tv_item);
        final KeyWordsBean bean = wordList.get(position);
        // The text and click handler are set only when the inflated view contains the tv_item
        // TextView.
        if (textView != null && wordList != null && wordList.size() > 0) {
            textView.setText(bean.getKeyword());
            textView.setOnClickListener((view1) -> onItemClickListener.onItemClick(bean, position));
        }
        return view;
    }
}
