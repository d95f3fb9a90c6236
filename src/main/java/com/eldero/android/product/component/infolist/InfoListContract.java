package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.base.IView;

import java.util.List;

/**
 * MVP contract of the paged info lists (list, banner list, staggered pictures).
 */
public class InfoListContract {

    public interface View extends IView {
        /** The cached rows of the list, before the network answers. */
        void showLocalList(List<InfoBean> infoList);

        /** The first page from the network; replaces the list. */
        void showRefreshList(List<InfoBean> infoList);

        /** The next page; appended to the list. */
        void showMoreInfoList(List<InfoBean> infoList);

        /** The cached banner rows, with each one's picture and title. */
        void showLocalBanner(List<InfoBean> bannerList, List<String> imgPaths, List<String> titleList);

        void showBannerList(List<InfoBean> bannerList, List<String> imgPaths, List<String> titleList);

        void showRefreshError();

        void showMoreError();

        /** A short note over the list, e.g. how many rows the refresh brought. */
        void showTopMessage(String message);
    }

    public interface Presenter {
        /**
         * Reads the cache (mark "c") of resourceId, at most count rows; isBanner sends them to
         * showLocalBanner instead of showLocalList. An empty cache shows nothing.
         */
        void queryInfoList(String resourceId, int count, boolean isBanner);

        /** The first page from infolist.do, stored as the new cache of resourceId. */
        void requestRefresh(String resourceId, int count, boolean isBanner);

        /** The page after the row whose topId, orderId and time are given; type 2 asks for more. */
        void requestMore(String resourceId, String topId, String orderId, String time, int type, int count);
    }
}
