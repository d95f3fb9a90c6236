/*
 * Builds the personal page as one RecyclerView whose rows come from several sub-adapters chained
 * in a vlayout DelegateAdapter. In order, these are the user header, the fund, social security and
 * tax entries, the favourites, messages, feedback and help row, the card row, and a four-column
 * grid of favourite light apps. initView wires the adapters, while initData installs the click
 * handlers and RxBus subscriptions and asks MinePresenter for the user. The presenter answers
 * through setUserInfo, showCount, showCollectionList and showAvatar. mUserInfoEntity, set only in
 * setUserInfo, decides whether a tap opens a page or goes to login, and avatar changes run from
 * camera or album through onActivityResult to uploadHeadpic.
 */
package com.eldero.android.product.component.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.SettingActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.favorite.activity.FavoriteAppActivity;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppAdapter;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.mine.adapter.MineCardAdapter;
import com.eldero.android.product.component.mine.adapter.MineCollectTopAdapter;
import com.eldero.android.product.component.mine.adapter.MineProvidentAdapter;
import com.eldero.android.product.component.mine.adapter.MineSingleLayoutAdapter;
import com.eldero.android.product.component.mine.adapter.MineUserAdapter;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.RxBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的 fragment
 */
public class MineNewFragment extends BaseFragment<MinePresenter> implements MineContract.View{

  @BindView(R.id.mine_rv)
  RecyclerView mineRv;
  private MineUserAdapter mineUserAdapter;
  private MineProvidentAdapter mineProvidentAdapter;
  private MineSingleLayoutAdapter mineSingleLayoutAdapter;
  private MineCardAdapter mineCardAdapter;//卡包模板

  private MineCollectTopAdapter collectTopAdapter;
  private DelegateAdapter delegateAdapter;

  private LightAppAdapter lightAppAdapter;
  /**
   * Path of the pending camera photo, kept as a field because takingPicture sets it before the
   * camera opens and onActivityResult reads the photo back from it.
   */
  private String fileName;
  /**
   * Null means no logged-in user; the header, avatar, fund, social security and tax handlers check
   * it before acting.
   */
  private UserInfoBean mUserInfoEntity = null;

  @Override
  protected int getContentViewId(){
    return R.layout.mine_fragment;
  }

  @Override
  protected void initView(){
    VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
    mineRv.setLayoutManager(virtualLayoutManager);
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    // View type 0 may keep up to 20 recycled holders, in a pool owned by this list alone.
    viewPool.setMaxRecycledViews(0, 20);
    mineRv.setRecycledViewPool(viewPool);
    delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
    mineRv.setAdapter(delegateAdapter);

    // Adapters are added in display order, and showCollectionList relies on the first four (user,
    // provident, shortcuts, cards) sitting before the light-app grid when it inserts the
    // favourites header at index 4.
    mineUserAdapter = new MineUserAdapter();//头部用户个人信息条目
    delegateAdapter.addAdapter(mineUserAdapter);

    mineProvidentAdapter = new MineProvidentAdapter();//条目 公积金、社保、个税
    delegateAdapter.addAdapter(mineProvidentAdapter);

    mineSingleLayoutAdapter = new MineSingleLayoutAdapter();//条目 收藏、消息、反馈、帮助
    delegateAdapter.addAdapter(mineSingleLayoutAdapter);

    mineCardAdapter=new MineCardAdapter();//卡包模板条目
    delegateAdapter.addAdapter(mineCardAdapter);
    mineCardAdapter.setmListener(new MineCardAdapter.OnBannerClickListener() {
      @Override
      public void OnBannerClick(int position) {
        // The position indexes a newly built card list, so it matches only while the adapter got
        // its entries in that same order, as it does from initData.
        MineCardEntity cardEntity = MineCardEntity.getCardList().get(position);
        AppWebviewActivity.intentActivity(getActivity(),cardEntity.getOpenUrl(),cardEntity.getCardName(),"","");
      }

      @Override
      public void OnShowMore() {
        //卡包 更多点击事件
        startActivity(new Intent(getActivity(), MineCardActivity.class));
      }
    });

    // The favourites header is created here but not added; showCollectionList adds or removes it
    // depending on whether there are favourites.
    collectTopAdapter = new MineCollectTopAdapter();//条目 我的收藏
    // Four columns; with auto-expand off, a short last row keeps the column width instead of
    // stretching its items.
    GridLayoutHelper lightHelper = new GridLayoutHelper(4);
    lightHelper.setAutoExpand(false);
    lightHelper.setBgColor(Color.WHITE);
    lightAppAdapter = new LightAppAdapter(lightHelper, "2");//轻应用

    delegateAdapter.addAdapter(lightAppAdapter);
  }

  @SuppressLint("CheckResult")
  @Override
  protected void initData(){
    // The answer comes back through setUserInfo, which fills the header and starts the count and
    // favourites requests.
    presenter.queryUserInfo();
    mineCardAdapter.notifyRefresh(MineCardEntity.getCardList());//刷新卡包条目列表
    mineUserAdapter.setOnClickListener(new MineUserAdapter.OnClickListener() {//我的头部用户信息点击事件
      @Override
      public void onLogin(){
        // A header tap leads to login only when no user is set; for a logged-in user it does
        // nothing.
        if(mUserInfoEntity == null){//未登录
          intentLogin();//跳转登录页面
        }
      }

      @Override
      public void onModifyAvatar(){
        if(mUserInfoEntity == null){//未登录
          intentLogin();//跳转登录页面
        }else{//已登录
          //打开bottomsheetDialog
          JmBottomSheetDialog dialog = new JmBottomSheetDialog.Builder(getActivity())
                  .addItems(new String[]{"拍照", "从相册中获取"}).setItemClickListener((item, i) -> {
                    // Item 0 is the camera and item 1 the album; both ask for runtime permissions
                    // first.
                    if(i == 0){
                      takingPicture();
                    }else if(i == 1){
                      chooseAlbum();
                    }
                  }).create();
          dialog.show();
        }
      }

      @Override
      public void onSetting(){//设置
        startActivity(new Intent(getActivity(), SettingActivity.class));
      }
    });

    //我的收藏 全部 点击事件
    collectTopAdapter.setOnMoreClickListener(() -> {
      FavoriteAppActivity.intentActivity(getActivity(), mUserInfoEntity.getLoginid());
    });

    //我的 收藏、消息、反馈、帮助
    mineSingleLayoutAdapter.setOnItemClickListener(new MineSingleLayoutAdapter.OnItemClickListener(){
      @Override
      public void onCollection(){//收藏
        startActivity(new Intent(getActivity(), FavoriteActivity.class));
      }

      @Override
      public void onMessage(){//消息
        startActivity(new Intent(getActivity(), MessageActivity.class));
      }

      @Override
      public void onFeedback(){//意见反馈
        startActivity(new Intent(getActivity(), OpinionActivity.class));

      }

      @Override
      public void onHelp(){//帮助
        HelpGuideActivity.intent(getActivity());
      }

    });

    //条目 公积金、社保、个税

    mineProvidentAdapter.setOnItemClickListener(new MineProvidentAdapter.OnItemClickListener() {
      @Override
      public void onProvident() {
        // The fund, social security and tax entries share one rule: open the service page in
        // WebviewActivity when logged in, otherwise go to login.
        if(mUserInfoEntity!=null){
          WebviewActivity.intentActivity(getActivity(),"https://zwfw.nra.gov.cn/jmportal/resources/lightapps/apps/accumulation_money/index.html",
                  "","","");
        }else{
          intentLogin();//跳转登录页面
        }
      }

      @Override
      public void onSocialSecurity() {
        //社保查询
        if(mUserInfoEntity!=null){
          WebviewActivity.intentActivity(getActivity(),"https://zwfw.nra.gov.cn/jmportal/resources/lightapps/apps/social_security/index.html",
                  "","","");
        }else{
          intentLogin();//跳转登录页面
        }
      }

      @Override
      public void onTax() {
        //个税查询
        if(mUserInfoEntity!=null) {

          WebviewActivity.intentActivity(getActivity(), "https://zwfw.nra.gov.cn/jmportal/resources/lightapps/apps/income_tax/index.html",
                  "", "", "");
        }else{
          intentLogin();//跳转登录页面
        }
      }

    });


    //收藏变化后刷新收藏列表
    RxBus.getInstace().toObservable("collect")
            .compose(bindToLifecycle())
            .subscribe(rxEventMsg -> {
              // Each subscription goes through bindToLifecycle, which disposes it at the lifecycle
              // event opposite to the one it was made in. A "collect" event refetches favourites
              // only when a user is logged in.
              if(mUserInfoEntity != null){
                presenter.requestCollectionList(mUserInfoEntity.getLoginid());
              }
            });
    //登录
    RxBus.getInstace().toObservable("login")
            .compose(bindToLifecycle())
            .subscribe(msg -> {
              // Login and logout both rerun queryUserInfo, so setUserInfo switches the page
              // between its two states.
              presenter.queryUserInfo();
            });
    //退出
    RxBus.getInstace().toObservable("loginout")
            .compose(bindToLifecycle())
            .subscribe(msg -> {
              presenter.queryUserInfo();
            });
  }


  @Override
  public void setPresenter(){
    presenter = new MinePresenter();
  }

  @Override
  public void showEmptyView(){

  }

  @Override
  public void toastMessage(String message){
    ToastUtils.showShort(message);
  }

  @Override
  public void setUserInfo(UserInfoBean info){
    // Both branches keep the page consistent. Logged out clears name and avatar, hides the counts
    // and empties favourites; logged in shows name and avatar, enables the counts and requests
    // them and the favourites list.
    mUserInfoEntity = info;
    if(mUserInfoEntity == null){
      mineUserAdapter.refresh("", "");
      mineProvidentAdapter.refreshCount(false);
      showCollectionList(new ArrayList<>());
    }else{
      mineUserAdapter.refresh(info.getName(), info.getHeadurl());
      mineProvidentAdapter.refreshCount(true);
      presenter.requestCount();

      presenter.requestCollectionList(mUserInfoEntity.getLoginid());
    }
  }

  @Override
  public void showAvatar(String url){
    // Only the avatar URL changes; the name is read again from the current user.
    mineUserAdapter.refresh(mUserInfoEntity.getName(), url);
  }

  @Override
  public void showCollectionList(List<LightAppBean> beans){
    if(beans != null && beans.size() > 0){
      // Removing first keeps the header from being added twice on a refresh, and index 4 places it
      // after the card row and before the grid.
      delegateAdapter.removeAdapter(collectTopAdapter);
      delegateAdapter.addAdapter(4, collectTopAdapter);

      // At most eight favourites are shown, two full rows of the four-column grid; with 12 beans,
      // entries 0 to 7 are kept.
      if(beans.size() > 8){
        beans = beans.subList(0, 8);
      }
    }else{
      delegateAdapter.removeAdapter(collectTopAdapter);
    }
    // A null or empty list still reaches the grid, and the click listener is set again on each
    // call.
    lightAppAdapter.notifyRefresh(beans);
    lightAppAdapter.setOnItemClickListener((bean, position) -> {
      // A tapped favourite opens in AppWebviewActivity with the bean's URL, app name and app id.
      AppWebviewActivity.intentActivity(getActivity(), bean.getUrl(), bean.getAppname(), "", "", bean.getAppid(), bean.getAppname(), "true");
    });
  }

  @Override
  public void showCount(String providentCount, String socialSecurityCount, String taxCount){
    mineProvidentAdapter.refreshCount(providentCount, socialSecurityCount, taxCount);
  }

  private void intentLogin(){
    // Unset defaults to "1". "1" is phone login, "2" common, "3" social and "4" group; each opens
    // this version's login screen, which has person and legal-person login.
    String loginType = SPUtils.init().getString("login_type", "1");
    Intent loginIntent = new Intent();
    if("2".equals(loginType)){
      loginIntent.setClass(getActivity(), TljMineLoginActivity.class);
    }else if("1".equals(loginType)){
      loginIntent.setClass(getActivity(), TljMineLoginActivity.class);
    }else if("3".equals(loginType)){
      loginIntent.setClass(getActivity(), TljMineLoginActivity.class);
    }else if("4".equals(loginType)){
      loginIntent.setClass(getActivity(), TljMineLoginActivity.class);
    }
    startActivity(loginIntent);
  }

  @SuppressLint("CheckResult")
  private void takingPicture(){
    RxPermissions rxPermissions = new RxPermissions(getActivity());
    // Camera and storage permissions are asked for together, and the result subscription ends when
    // the fragment is destroyed.
    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(granted -> {
              if(granted){
                // 获取拍摄的图片路径
                File cacheFile = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES);
                // Without a cache directory, the request does nothing and shows no message.
                if(cacheFile == null){
                  return;
                }

                // The file name is the current time in milliseconds plus .jpg, so each photo gets
                // its own file in the pictures cache directory.
                fileName = cacheFile.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                Intent cameraIntent = IntentUtils.getCameraIntent(new File(fileName));
                startActivityForResult(cameraIntent, BaseConfig.OPEN_CAMERA_RQ);
              }else{
                ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
              }
            });
  }

  @SuppressLint("CheckResult")
  private void chooseAlbum(){
    RxPermissions rxPermissions = new RxPermissions(getActivity());
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(granted -> {
              if(granted){
                // Album picking needs only storage permission and asks the gallery for an image
                // from external storage.
                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(albumIntent, BaseConfig.OPEN_PHOTO_RQ);
              }else{
                ToastUtils.showShort("您已拒绝权限，无法使用选择相册组件");
              }
            });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data){
    super.onActivityResult(requestCode, resultCode, data);
    // Any failure while handling the result, such as a null data intent, is printed and toasted.
    try{
      // Only OK results are handled; a cancelled pick or photo is ignored.
      if(resultCode == Activity.RESULT_OK && requestCode == BaseConfig.OPEN_PHOTO_RQ){
        // 获取选中图片的路径
        Uri uri = data.getData();
        if(uri != null){
          // The picked content URI is turned into a file, and the upload runs only if that file
          // exists.
          File file = FileUtils.getFileFromUri(getActivity(), uri);
          if(file.exists()){
            presenter.uploadHeadpic(mUserInfoEntity.getLoginid(), file);
          }
        }
      }else if(resultCode == Activity.RESULT_OK && requestCode == BaseConfig.OPEN_CAMERA_RQ){
        // The photo is read back from the path stored in fileName before the camera was opened.
        File file = new File(fileName);
        if(file.exists()){
          presenter.uploadHeadpic(mUserInfoEntity.getLoginid(), file);
        }
      }
    }catch(Exception e){
      e.printStackTrace();
      ToastUtils.showShort("上传失败");
    }
  }

}
