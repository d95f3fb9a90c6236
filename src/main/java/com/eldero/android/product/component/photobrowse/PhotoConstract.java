package com.eldero.android.product.component.photobrowse;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.ArrayList;

/**
 * View: what the picture browser shows. Presenter: the picture set, favourite, comment-count and
 * picture requests it makes.
 */
public class PhotoConstract {

    public interface View extends IView {

        void showPhoto(PhotoEntity entity, ArrayList<String> picList);

        void showCollectBtn(boolean isCollection);

        void showCommentNum(String num);
    }

    public interface Presenter {

        void requestArticle(String resourceId, String infoId);

        void queryIsCollection(String infoId);

        void collectInfo(InfoBean info);

        void cancleCollection(String infoId);

        void requestNum(String infoId, String resourceId, int num);

        /** Saves the picture to the gallery folder (Pictures/jmportal). */
        void downPic(String picUrl);

        /** Keeps the picture as &lt;pictures cache&gt;/share/&lt;titleid&gt;.png for sharing. */
        void savaSharePic(String titleid, String picUrl);
    }
}
