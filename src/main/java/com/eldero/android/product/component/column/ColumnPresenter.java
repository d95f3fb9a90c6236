/*
 * Connects the column view to ColumnModel. The network methods fetch the channel or column list,
 * cache it in the local resource table, and then reload the view from that table rather than from
 * the response. A flag per id is kept in SPUtils under chancates_<id> or cates_<id> and sent with
 * the request. The table is rebuilt only when it has no rows for the id or the response flag
 * differs. Every subscription ends at the fragment's DESTROY event, and view calls check getView()
 * for null because results can arrive after the view detaches.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.utils.DbUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

/**
 * 栏目的控制器
 */
public class ColumnPresenter extends BasePresenter<ColumnContract.View, FragmentEvent> implements ColumnContract.Presenter {

    /**
     * ColumnModel holds no fields, so one instance serves every call.
     */
    private ColumnModel mColumnModel = new ColumnModel();

    /**
     * 获取所有栏目的数据源
     * @param channelId
     */
    @Override
    public void getAllcolInfo(String channelId,String isShow) {
        mColumnModel
                .queryChancates(channelId,isShow)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> resourceBeans) {
                        // Empty or null results never reach the view.
                        if(resourceBeans != null && resourceBeans.size() > 0){
                            // A null, empty or "1" isShow sends the list to showColumnList; any
                            // other value, such as "0", sends it to noShowColumnList.
                            if(isShow == null || "".equals(isShow) || "1".equals(isShow)){
                                if (getView() != null){
                                    getView().showColumnList(resourceBeans);
                                }
                            }
                            else {
                                if(getView() != null){
                                    getView().noShowColumnList(resourceBeans);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    /**
     * 获取所有栏目的数据源，降序排列
     * @param channelId
     */
    public void getAllcolInfoBack(String channelId,String isShow) {
        // Same routing as getAllcolInfo, but the rows arrive in descending orderid.
        mColumnModel
                .backChancates(channelId,isShow)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> resourceBeans) {
                        if(resourceBeans != null && resourceBeans.size() > 0){
                            if(isShow == null || "".equals(isShow) || "1".equals(isShow)){
                                if (getView() != null){
                                    getView().showColumnList(resourceBeans);
                                }
                            }
                            else {
                                if(getView() != null){
                                    getView().noShowColumnList(resourceBeans);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }



    /**
     * 更新数据库，更新栏目的是否显示字段
     * @param resourceBeans
     * @param isShow
     */
    @Override
    public void updateIsShow(ResourceBean resourceBeans,String isShow) {
        // The database write runs on its own thread, so this returns before the row is updated.
        mColumnModel.updateIsShow(resourceBeans,isShow);
    }

    /**
     * 更新数据库
      * @param resourceBeans
     * @param isShow
     */
    @Override
    public void updateOrderId(List<ResourceBean> resourceBeans, String isShow) {
        // The order of the passed list becomes the stored orderid sequence 0, 1, 2 and so on; the
        // passed beans are renumbered in place on a background thread.
        mColumnModel.updateOrderId(resourceBeans,isShow);
    }



    @Override
    public void getColInfo(String cateId, String parId) {
        // Unlike getAllcolInfo, this hands the list to showColumnList even when it is empty.
        mColumnModel.queryCates(cateId, parId)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> resourceBeans) {
                        if (getView() != null){
                            getView().showColumnList(resourceBeans);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    /**
     * 网络请求所有频道栏目
     * @param id
     */
    @Override
    public void requestAllcolUrl(String id,String isShow) {
        // The flag last stored for this channel, or "-1" on first load, is sent with the request
        // and later compared with the response flag.
        String oldflag = SPUtils.init().getString("chancates_" + id, "-1");
        mColumnModel
                .requestChancates()
                .addParam("channelid",id)
                .addParam("flag",oldflag)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (StringUtils.isEmpty(response)) {
                            return;
                        }
                        // Parsing stamps id as channelid on each row and marks the first
                        // SHOWCOLUMNNUM rows as shown.
                        ColumnEntity columnEntity = new ColumnParser().parseCol(response, id, true);
                        if (columnEntity == null) {
                            return;
                        }
                        String flag = columnEntity.getFlag();
                        // The current rows for this channel show whether the cache is empty.
                        List<ResourceBean> resources = DbUtils.getInstance().resource().queryBuilder()
                                .where(ResourceBeanDao.Properties.Channelid.eq(id))
                                .build()
                                .list();
                        // Rebuilds when nothing is cached or the flag changed; for example,
                        // oldflag "-1" with flag "5" rebuilds, while equal flags with rows present
                        // leave both the table and the view untouched. A rebuild replaces rows
                        // with freshly parsed ones, so any isShow or orderid saved through
                        // updateIsShow or updateOrderId is lost.
                        if(resources == null || (resources.size() == 0) || (flag != null && !flag.equals(oldflag))){
                            //更新sp中的聚合接口头
                            SPUtils.init().put("chancates_" + id,flag);
                            //删除数据库中的旧数据
                            DbUtils.getInstance().resource()
                                    .queryBuilder()
                                    .where(ResourceBeanDao.Properties.Channelid.eq(id))
                                    .buildDelete()
                                    .executeDeleteWithoutDetachingEntities();
                            //重新插入数据
                            if (columnEntity.getResource()!=null){
                                // The delete runs before the insert so the channel's rows are
                                // replaced rather than duplicated; the view is refreshed only on
                                // this path.
                                DbUtils.getInstance().resource().insertInTx(columnEntity.getResource());
                            }
                            //刷新界面
                            getAllcolInfo(id,isShow);
                        }

                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {

                    }
                });
    }

    /**
     * 网络请求栏目
     * @param id
     */
    @Override
    public void requestColUrl(String id) {
        // Same caching scheme as requestAllcolUrl, keyed by cates_<id>, with the stored flag
        // passed as the request's flag parameter.
        String oldflag = SPUtils.init().getString("cates_" + id, "-1");
        mColumnModel
                .requestCates(id, oldflag)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (StringUtils.isEmpty(response)) {
                            return;
                        }
                        // Rows are stamped with cateid equal to id and all start hidden.
                        ColumnEntity columnEntity = new ColumnParser().parseCol(response, id, false);
                        if (columnEntity == null) {
                            return;
                        }
                        String flag = columnEntity.getFlag();
                        List<ResourceBean> resources = DbUtils.getInstance().resource().queryBuilder()
                                .where(ResourceBeanDao.Properties.Cateid.eq(id))
                                .build()
                                .list();

                        // Same rebuild rule as the channel path: no cached rows for this cateid,
                        // or a flag that differs from oldflag.
                        if(resources == null || (resources.size() == 0) || (flag != null && !flag.equals(oldflag))){
                            //更新sp中的聚合接口头
                            SPUtils.init().put("cates_" + id,flag);
                            //删除数据库中的旧数据
                            DbUtils.getInstance().resource()
                                    .queryBuilder()
                                    .where(ResourceBeanDao.Properties.Cateid.eq(id))
                                    .buildDelete()
                                    .executeDeleteWithoutDetachingEntities();
                            //重新插入数据
                            if (columnEntity.getResource()!=null){
                                DbUtils.getInstance().resource().insertInTx(columnEntity.getResource());
                            }
                        }
                        // Unlike the channel path, the view is reloaded after every non-empty
                        // parsed response, changed or not; the query matches rows whose cateid and
                        // parid both equal id.
                        getColInfo(id,id);
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {

                    }
                });
    }

    @Override
    public void requestCardColUrl(String cardId, String flag, String next_name) {

    }

    @Override
    public void getFatherColInfo(String pscateid) {

    }
}
