/*
 * Chooses which Fragment to show for a navigation channel or a classified resource.
 * getFromIndexFrame checks the channel name and type first, builds column, business and home
 * fragments itself, and passes resource-type channels to getByResourceType. getfromClassify feeds
 * a ResourceBean into that same method. getByResourceType picks by coltype, then by inventType for
 * column lists or by commontype for info lists, and returns a bare Fragment when no case matches.
 * Nothing is cached, so every call builds a new instance.
 */
package com.eldero.android.product.component;

import android.support.v4.app.Fragment;

import com.eldero.android.jssdklib.intent.WebviewFragment;
import com.eldero.android.product.appproject.tljzwfw.business.TljBusinessInfoListFragment;
import com.eldero.android.product.appproject.tljzwfw.home.HomePageFragment;
import com.eldero.android.product.appproject.tljzwfw.mine.TljMineFragment;
import com.eldero.android.product.appproject.tljzwfw.news.TljInfoListNewFragment;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnLevelFragment;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.columnwithinfo.CardInfoListFragment;
import com.eldero.android.product.component.columnwithinfo.ColumnInfoListFragment;
import com.eldero.android.product.component.home.HomeFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.component.singleinfo.SingleInfoFragment;

/**
 * 创建fragment
 */

public class FragmentFactory {

    /**
     * Builds the tab fragment for one navigation entry. The channel's type must be non-null,
     * because a switch on a null String throws NullPointerException. A non-empty issearch must be
     * a decimal integer or parseInt throws NumberFormatException, and a missing or empty one
     * counts as 0.
     */
    public static Fragment getFromIndexFrame(ChannelBean channelBean){
        // This stays a bare Fragment only for a column channel whose channeltype is neither "1"
        // nor "2".
        Fragment fragment = new Fragment();
        int resourcetype = -1;
        String type = channelBean.getType();//导航栏: 栏目 0;资源 1;业务 2;首页 3;

        // The name check runs before the type check. A channel named "首页" gets HomePageFragment
        // even when its type is "3", which would otherwise give HomeFragment.
        if (channelBean.getName() != null && "首页".equals(channelBean.getName())){
            return HomePageFragment.newInstance(channelBean.getId());
        }

        int issearch = 0;
        if (channelBean.getIssearch() != null && !"".equals(channelBean.getIssearch())) {
            issearch = Integer.parseInt(channelBean.getIssearch());
        }

        // Maps the type string to an int. Any value other than "0" to "3" leaves -1, which falls
        // to the default branch below.
        switch (type) {
            case "0":
                resourcetype = 0;
                break;
            case "1":
                resourcetype = 1;
                break;
            case "2":
                resourcetype = 2;
                break;
            case "3":
                resourcetype = 3;
                break;
        }
        switch (resourcetype){
            case 0://栏目
                String channeltype = channelBean.getChanneltype();// 栏目类型:一级 1; 二级或三级 2;
                if ("1".equals(channeltype)) {
                    fragment = ColumnScrollFragment.newInstance(channelBean.getId(),true);
                } else if ("2".equals(channeltype)) {
                    fragment = ColumnLevelFragment.newInstance(channelBean.getId());
                }
                break;
            case 1://1:资源形式
                // Resource channels pass iszsdt as true, while getfromClassify passes false to the
                // same method.
                fragment = getByResourceType(channelBean.getId(),channelBean.getName(),
                        channelBean.getColtype(),channelBean.getCommontype(),issearch,
                        channelBean.getBannerid(),channelBean.getInventtype(),
                        channelBean.getLightappurl(),true);
                break;
            case 2://2:"业务"
                fragment = new TljMineFragment();
                break;
            case 3://3:"首页"
                fragment = HomeFragment.newInstance(channelBean.getId());
                break;
            // An unknown type, such as "7", gets the same fragment as type "2".
            default:
                fragment = new TljMineFragment();
                break;
        }

        return fragment;
    }

    // coltype 1:栏目列表 2:信息列表 3:轻应用网页
    public static Fragment getByResourceType(String id,String name,String coltype,String commontype,
                                             int issearch,String bannerId,String inventType,String
                                                     lightappurl,boolean iszsdt) {


        // Returned unchanged when coltype is not "1", "2" or "3", or when a column list has an
        // unknown inventType.
        Fragment fragment = new Fragment();

        // These name checks run before coltype is read, so a resource named "业务" or "新闻" ignores
        // all other arguments. The "新闻" case also drops issearch and iszsdt and passes 0 and false
        // instead.
        if ("业务".equals(name)){
            return new TljBusinessInfoListFragment();
        }

        if ("新闻".equals(name)) {
            fragment = TljInfoListNewFragment.newInstance(id, commontype,0,false);
            return fragment;
        }

        int type = -1;
        // coltype must be non-null here. The values "1", "2" and "3" become 0, 1 and 2, and
        // anything else leaves -1 so no case below runs.
        switch (coltype) {
            case "1":
                type = 0;
                break;
            case "2":
                type = 1;
                break;
            case "3":
                type = 2;
                break;
        }

        switch (type) {
            case 0://栏目列表
                // type is reused for the inventType code. inventType must be non-null on this
                // path.
                switch (inventType){
                    case "1":
                        type = 0;
                        break;
                    case "2":
                        type = 1;
                        break;
                    case "3":
                        type = 2;
                        break;
                    default:
                        type = -1;
                        break;
                }

                switch (type) {
                    case 0:
                        fragment = ColumnMultiFragment.newInstance(id);
                        break;
                    case 1:
                        fragment = ColumnInfoListFragment.newInstance(id, iszsdt);
                        break;
                    case 2:
                        fragment = CardInfoListFragment.newInstance(id);
                        break;
                }
                break;
            case 1:
                // commontype must be non-null on this path. Any value other than "2", "3" or "4"
                // falls back to InfoListNewFragment with commontype passed through. For example,
                // commontype "5" gives InfoListNewFragment.newInstance(id, "5", issearch, iszsdt).
                switch (commontype) {
                    case "2":
                        type = 0;
                        break;
                    case "3":
                        type = 1;
                        break;
                    case "4":
                        type = 2;
                        break;
                    default:
                        type = -1;
                        break;
                }

                switch (type) {
                    case 0:
                        fragment = InfoListBannerNewFragment.newInstance(id,bannerId,issearch,iszsdt);
                        break;
                    case 1:
                        fragment = SingleInfoFragment.newInstance(id);
                        break;
                    case 2:
                        fragment = InfoListStaggeredFragment.newInstance(id, issearch);
                        break;
                    default:
                        fragment = InfoListNewFragment.newInstance(id, commontype, issearch,iszsdt);
                        break;
                }
                break;
            case 2:
                // Light-app columns open lightappurl in a web view, and id and name are not passed
                // on.
                fragment = WebviewFragment.newInstance(lightappurl, "", "", "1");
                break;

        }
        return fragment;
    }

    /**
     * Builds the fragment for a classified resource and passes iszsdt as false.
     */
    public static Fragment getfromClassify(ResourceBean mResourcesBean) {
        return getByResourceType(mResourcesBean.getResourceId(),mResourcesBean.getResourceName(),mResourcesBean.getResourceType(),mResourcesBean.getCommonType(),mResourcesBean.getIssearch(),mResourcesBean.getBannerid(),mResourcesBean.getInventtype(),mResourcesBean.getLightappurl(),false);
    }


}
