/*
 * Holds the three carriers' service term names in simplified Chinese, traditional Chinese and
 * English, in the same carrier order in each array, plus one generic term label per language in
 * that language order.
 */
package app.oauth.core;

public class ServiceTerms {
  public static final String[] simplifiedTerms =
      new String[] {"中国移动认证服务条款", "中国电信天翼账号服务条款", "中国联通认证服务协议"};
  public static final String[] traditionalTerms =
      new String[] {"中國移動認證服務條款", "中國電信天翼賬號服務條款", "中國聯通認證服務協議"};
  public static final String[] englishTerms =
      new String[] {"China Mobile Authentication Service Term", "China Telecom Esurfing Account Service Terms",
        "China Unicom Certification Service Agreement"};
  public static final String[] termLabels = new String[] {"服务条款", "服務條款", "Service Term"};
}
