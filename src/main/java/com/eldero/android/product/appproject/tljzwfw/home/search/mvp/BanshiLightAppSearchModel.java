/*
 * Builds the network requests and runs the local history database operations behind the combined
 * search presenter. Request methods return unexecuted GET requests; two of them are signed with a
 * timestamp and an MD5 token over the device UUID. History methods run synchronously on the
 * banshiFuwuHistory DAO from TljDbUtils, where each KeyWordsBean is grouped by its mark and
 * ordered by its time.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.mvp;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.KeyWordsBeanDao;
import com.eldero.android.product.appproject.tljzwfw.home.search.bean.KeyWordsBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljDbUtils;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;
import java.util.List;

public class BanshiLightAppSearchModel {


    /**
     *  办事查询
     * */
    public GetRequest requestMatterList(String keywords) {// 办事信息
        return HttpUtils.get("https://tasks.example/jmportal/task/getTaskListByName.do")
                .addParam("taskname", keywords);
    }

    /**
     * 搜索 轻应用目录
     * */
    public GetRequest requestLightAppsList(String keywords) {
        // Sends the keywords as the key parameter instead of taskname; the presenter reads the
        // reply as a data array of apps.
        return HttpUtils.get("https://tasks.example/jmportal/task/getTaskListByName.do")
                .addParam("key", keywords);
    }

    // 获取热门词
    public GetRequest getHotList() {
        // The size and webid values are fixed in the request string, so this method takes no
        // arguments.
        return HttpUtils.get("http://hotwords.example/jrobot/search/plugin/wordranklist.do?size=4&webid=1");
    }


    /**
     * 获取热词信息
     *
     * @param cateId 板块id
     * @return
     */
    public GetRequest getHotWorsList(String cateId) {
        // Signed like requestInfoList: one timestamp serves as uniquecode and also goes into the
        // MD5 token, so both values must come from the same Date.
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        String uniqueCode = date.getTime() + "";
        //加密
        String encryUnStr = date.getTime() + "318qwe" + uuid;
        String encryStr = EncryptUtils.encryptMD5ToString(encryUnStr);

        return HttpUtils.get("interfaces/cates.do").addParam("siteid", "1").addParam("version", "1.0.0")
                .addParam("clienttype", "3").addParam("uuid", uuid).addParam("uniquecode", uniqueCode)
                .addParam("tokenuuid", encryStr).addParam("cateid", cateId).addParam("type", "1");
    }

    /**
     * 插入历史搜索关键词
     *
     * @param keyWordsBean
     */
    public boolean insertKeyWord(KeyWordsBean keyWordsBean) {
        // Looks for an existing row with the same keyword and mark. greenDAO's unique() throws if
        // more than one row matches, and this check-before-insert keeps duplicates from being
        // created through this path.
        KeyWordsBean bean = TljDbUtils.getInstance().banshiFuwuHistory().queryBuilder().where(
                KeyWordsBeanDao.Properties.Keyword.eq(keyWordsBean.getKeyword()),
                KeyWordsBeanDao.Properties.Mark.eq(keyWordsBean.getMark()))
                .build()
                .unique();
        // A duplicate returns false without updating the row, so its time is not refreshed and it
        // keeps its old place in the history order.
        if (bean == null) {
            return TljDbUtils.getInstance().banshiFuwuHistory().insert(keyWordsBean);
        }
        return false;
    }

    /**
     * 查询历史搜索关键词
     *
     * @return
     */
    public List<KeyWordsBean> queryKeyWords(String type) {
        // Returns the history words for one mark, newest time first, or an empty list when there
        // are none.
        return TljDbUtils.getInstance().banshiFuwuHistory().queryBuilder()
                .where(KeyWordsBeanDao.Properties.Mark.eq(type))
                .orderDesc(KeyWordsBeanDao.Properties.Time)
                .build().list();
    }

    /**
     * 请求信息列表数据
     *
     * @param resourceId
     * @param keyword     关键字
     * @param pageIndex   页码
     * @return
     */
    public GetRequest requestInfoList(String keyword, String resourceId, String pageIndex) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        String uniqueCode = date.getTime() + "";
        //加密
        String encryUnStr = date.getTime() + "318qwe" + uuid;
        String encryStr = EncryptUtils.encryptMD5ToString(encryUnStr);

        return HttpUtils.get("interfaces/searchinfolist.do").addParam("siteid", "1").addParam("version", "1.0.0")
                .addParam("clienttype", "3").addParam("uuid", uuid).addParam("uniquecode", uniqueCode)
                .addParam("tokenuuid", encryStr).addParam("keyword", keyword).addParam("type", BaseConfig.SEARCH_TYPE)
                .addParam("resourceid", resourceId).addParam("num", BaseConfig.LIST_COUNT + "").addParam("page", pageIndex);
    }

    /**
     * 清空历史记录表中的数据
     */
    public boolean deleteAllKeyWords() {
        // Clears history for every mark, unlike deleteAllKeyWordsByType, which removes only the
        // rows of one mark.
        return TljDbUtils.getInstance().banshiFuwuHistory().deleteAll();
    }

    /**
     * 按类型删除历史记录表中的数据
     */
    public void deleteAllKeyWordsByType(String type) {
        // Runs a bulk delete in the database; entities already loaded stay in the DAO's identity
        // scope instead of being detached.
        TljDbUtils.getInstance().banshiFuwuHistory().queryBuilder()
                .where(KeyWordsBeanDao.Properties.Mark.eq(type))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
