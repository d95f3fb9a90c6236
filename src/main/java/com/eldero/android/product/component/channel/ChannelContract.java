package com.eldero.android.product.component.channel;

import com.eldero.android.complat.base.IView;

import java.util.List;

/**
 * View shows the channels as bottom tabs; Presenter loads them from the cache and from first.do.
 */
public class ChannelContract {

    public interface View extends IView {

        //flag 为 true 表示栏目列表已更新
        void showChannelsList(List<ChannelBean> list, boolean flag);
    }

    public interface Presenter {

        void getChannelsList();

        void requestChannelsList();
    }
}
