package com.eldero.android.product.component.favorite.contract;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

/**
 * View: the list of locally favourited infos. Presenter: reads and changes the local favourites.
 */
public class FavoriteContract {

    public interface View extends IView {

        void showList(List<InfoBean> list);
    }

    public interface Presenter {

        void queryList();

        void collectInfo(InfoBean info);

        void cancleCollection(String id);
    }
}
