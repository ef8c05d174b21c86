/*
 * BaseModel subclass holding WeChat user fields such as openid, nickname, sex, location and
 * headimgurl.
 */
package unnamed;

public class WechatUserInfo extends BaseModel {

  public String openid;
  public String nickname;
  public String unionid;
  public int sex;
  public String city;
  public String province;
  public String country;
  public String headimgurl;

}
