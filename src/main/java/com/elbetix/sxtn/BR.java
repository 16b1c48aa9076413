/*
 * Gives each bindable property name a fixed integer id, which data binding uses to say which
 * property of a bound object changed and which layout variable to set. The constants carry no
 * behaviour, are listed in name order with uppercase first, and each value is distinct. The
 * property names match fields and view models used across the app, such as the address fields
 * edited in AddressEditActivity.
 */
package com.elbetix.sxtn;

public class BR {
  /**
   * Id 0 is the data binding library's "every property changed" value, so a change reported with
   * it refreshes all bound expressions of that object.
   */
  public static final int _all = 0;

  /**
   * Refer to these ids by name, such as BR.isDefault, rather than by number; code needs only that
   * they differ.
   */
  public static final int AddressModelVM = 1;

  public static final int activationCode = 2;

  public static final int averageScore = 3;

  public static final int boughtCount = 4;

  public static final int cityId = 5;

  public static final int cityName = 6;

  public static final int code = 7;

  public static final int commentCount = 8;

  public static final int contactName = 9;

  public static final int contactNumber = 10;

  public static final int count = 11;

  public static final int countVM = 12;

  public static final int courseId = 13;

  public static final int courseVM = 14;

  public static final int description = 15;

  public static final int detailedAddress = 16;

  public static final int districtId = 17;

  public static final int districtName = 18;

  public static final int diySign = 19;

  public static final int favoriteCount = 20;

  public static final int gender = 21;

  public static final int goodsContentVM = 22;

  public static final int id = 23;

  public static final int informationCommentVM = 24;

  public static final int introduce = 25;

  public static final int isBought = 26;

  public static final int isCharge = 27;

  public static final int isDefault = 28;

  public static final int isFavor = 29;

  public static final int isNeedEva = 30;

  public static final int isScan = 31;

  public static final int listItemVM = 32;

  public static final int loginName = 33;

  public static final int loginVm = 34;

  public static final int mobile = 35;

  public static final int name = 36;

  public static final int nickName = 37;

  public static final int password = 38;

  public static final int personInfoVM = 39;

  public static final int portrait = 40;

  public static final int price = 41;

  public static final int provinceId = 42;

  public static final int provinceName = 43;

  public static final int registerVm = 44;

  public static final int scanModel = 45;

  public static final int scoreFiveRatio = 46;

  public static final int scoreFourRatio = 47;

  public static final int scoreOneRatio = 48;

  public static final int scoreThreeRatio = 49;

  public static final int scoreTwoRatio = 50;

  public static final int sourseUrl = 51;

  public static final int title = 52;

  public static final int type = 53;

  public static final int userVM = 54;
}
