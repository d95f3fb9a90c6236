/*
 * Holds one card-wallet entry and builds the six sample entries that the card screens show. An
 * entry carries the owner, the issuing unit, the card name and number, an icon and a background
 * given as a drawable id or a URL, service names, a link to open and a flag. MineCardActivity and
 * MineNewFragment both call getCardList again on each tap and index the new list by the clicked
 * position. The order of the entries built here is therefore what maps a row to its page.
 */
package com.eldero.android.product.component.mine;

import com.eldero.android.product.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡包item实体类
 */
public class MineCardEntity implements Serializable {
  /**
   * Every field starts as an empty string, zero, false or an empty array. An entity made with the
   * no-arg constructor returns no null from its getters until a setter or the full constructor
   * passes one in.
   */
  private String userId="";//登录用户id
  private String cardDeptName="";//单位名称
  private String cardName="";//卡包名称
  private String cardNum="";//卡号
  private int cardImgId=0;
  private String cardImgUrl="";
  private int cardBgImgId=0;//卡包背景
  private String cardBgImgUrl="";//卡包背景 网络地址
  /**
   * The array reference is stored and handed out as is, so whoever holds it shares the same array
   * with this entity.
   */
  private String[] cardActs={};//服务名称
  private String openUrl="";//打开的链接
  private  boolean isRele=false;


  public MineCardEntity() {

  }

  /**
   * Arguments follow field order, and the drawable ids and image URL strings for icon and
   * background are taken separately. No argument is checked, so nulls are stored as given.
   */
  public MineCardEntity(String userId, String cardDeptName, String cardName, String cardNum, int cardImgId, String cardImgUrl, int cardBgImgId, String cardBgImgUrl, String[] cardActs,String openUrl, boolean isRele) {
    this.userId = userId;
    this.cardDeptName = cardDeptName;
    this.cardName = cardName;
    this.cardNum = cardNum;
    this.cardImgId = cardImgId;
    this.cardImgUrl = cardImgUrl;
    this.cardBgImgId = cardBgImgId;
    this.cardBgImgUrl = cardBgImgUrl;
    this.cardActs = cardActs;
    this.openUrl = openUrl;
    this.isRele = isRele;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getCardDeptName() {
    return cardDeptName;
  }

  public void setCardDeptName(String cardDeptName) {
    this.cardDeptName = cardDeptName;
  }

  public String getCardName() {
    return cardName;
  }

  public void setCardName(String cardName) {
    this.cardName = cardName;
  }

  public String getCardNum() {
    return cardNum;
  }

  public void setCardNum(String cardNum) {
    this.cardNum = cardNum;
  }

  public int getCardImgId() {
    return cardImgId;
  }

  public void setCardImgId(int cardImgId) {
    this.cardImgId = cardImgId;
  }

  public String getCardImgUrl() {
    return cardImgUrl;
  }

  public void setCardImgUrl(String cardImgUrl) {
    this.cardImgUrl = cardImgUrl;
  }

  public int getCardBgImgId() {
    return cardBgImgId;
  }

  public void setCardBgImgId(int cardBgImgId) {
    this.cardBgImgId = cardBgImgId;
  }

  public String getCardBgImgUrl() {
    return cardBgImgUrl;
  }

  public void setCardBgImgUrl(String cardBgImgUrl) {
    this.cardBgImgUrl = cardBgImgUrl;
  }

  public String[] getCardActs() {
    return cardActs;
  }

  public void setCardActs(String[] cardActs) {
    this.cardActs = cardActs;
  }

  public String getOpenUrl() {
    return openUrl;
  }

  public void setOpenUrl(String openUrl) {
    this.openUrl = openUrl;
  }

  public boolean isRele() {
    return isRele;
  }

  public void setRele(boolean rele) {
    isRele = rele;
  }

  /**
   * 模拟 卡包数据
   */
  public static List<MineCardEntity> getCardList() {
    // A new list is built on every call, so a caller that changes its copy affects no other
    // caller.
    List<MineCardEntity> cardEntities = new ArrayList<>();
    cardEntities.clear();
    // Each card follows one pattern: an empty user id, the same placeholder card number, a
    // drawable pair for icon and background with empty image URLs, one or two service names, a
    // link and the flag false.
    String[] cardactsGjj={"缴存明细","公积金提取"};
    cardEntities.add(new MineCardEntity("","南京市住房公积金管理中心",
            "住房公积金","888888888888888888",
            R.drawable.card_gongjijing,"",
            R.drawable.card_gongjijing_bg,""
            ,cardactsGjj,"https://zwfw.nra.gov.cn/jmportal/resources/lightapps/apps/accumulation_money/index.html",false));

    String[] cardactsShebao={"社保查询"};
    cardEntities.add(new MineCardEntity("","南京市人力资源和社会保障局",
            "社会保障卡","888888888888888888",
            R.drawable.card_shebao,"",
            R.drawable.card_shebao_bg,""
            ,cardactsShebao,"https://zwfw.nra.gov.cn/jmportal/resources/lightapps/apps/social_security/index.html",false));

    String[] cardactsTransport={"余额查询","乘车记录"};
    cardEntities.add(new MineCardEntity("","南京市公安局",
            "交通卡","888888888888888888",
            R.drawable.card_transport,"",
            R.drawable.card_transport_bg,""
            ,cardactsTransport,"https://www.baidu.com/",false));

    String[] cardactsDriver={"交通违法缴款","自助移车"};
    cardEntities.add(new MineCardEntity("","南京市公安局",
            "驾驶证","888888888888888888",
            R.drawable.card_driver,"",
            R.drawable.card_driver_bg,""
            ,cardactsDriver,"http://isdapp.shandong.gov.cn/jmopen/webapp/html5/whgatcc/index.html",false));

    String[] cardactsPassport={"出入境预约","出入境办理进度查询"};
    cardEntities.add(new MineCardEntity("","南京市公安局",
            "护照","888888888888888888",
            R.drawable.card_passport,"",
            R.drawable.card_passport_bg,""
            ,cardactsPassport,"https://www.baidu.com/",false));

    String[] cardactsMarry={"结婚登记预约","领补婚姻证预约"};
    cardEntities.add(new MineCardEntity("","南京市民政局",
            "结婚证","888888888888888888",
            R.drawable.card_marry,"",
            R.drawable.card_marry_bg,""
            ,cardactsMarry,"https://www.baidu.com/",false));

    // The six entries come back in fixed order: housing fund, social security, transport, driving
    // licence, passport and marriage certificate.
    return cardEntities;
  }

}
