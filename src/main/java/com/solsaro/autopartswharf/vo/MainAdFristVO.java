/*
 * Plain holder for sixteen named values: fifteen strings or numbers and one untyped AreaName. Each
 * private field has a getter and a setter that read or write it directly, with no checks or
 * conversion and no logic shared between members. Callers fill an instance through the setters and
 * read back exactly what was stored.
 */
package com.solsaro.autopartswharf.vo;

public class MainAdFristVO {

    /**
     * Field names keep their capitalised spelling. A mapper that binds by field name, as Gson does
     * by default, would match keys spelled exactly this way, so renaming a field changes the key
     * it binds to.
     */
    private String AndroidAppYyb;
    private String AreaCode;
    /**
     * AreaName is typed Object, unlike AreaCode, so it can hold a value of any runtime type as
     * well as null. Callers must check its type before treating it as text.
     */
    private Object AreaName;
    private String EnquiryWebUrl;
    private String LsToken;
    private String MchCode;
    private String MchName;
    /**
     * MessageShowDuration is a primitive int, so an unset value reads as 0 rather than null, and a
     * reader cannot tell a missing value from an explicit zero.
     */
    private int MessageShowDuration;
    private String MiniProgramDomain;
    private String TIMAppId;
    private String TimUserHeaderUrl;
    private String TimUserId;
    private String TimUserNickName;
    private String TimUserPhone;
    /**
     * UserId is a primitive long that defaults to 0 when never set. Its 64-bit range holds
     * identifiers above 2147483647 without overflow.
     */
    private long UserId;
    private String UserName;

    public String getAndroidAppYyb() {
        return AndroidAppYyb;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public Object getAreaName() {
        return AreaName;
    }

    public String getEnquiryWebUrl() {
        return EnquiryWebUrl;
    }

    public String getLsToken() {
        return LsToken;
    }

    public String getMchCode() {
        return MchCode;
    }

    public String getMchName() {
        return MchName;
    }

    public int getMessageShowDuration() {
        return MessageShowDuration;
    }

    public String getMiniProgramDomain() {
        return MiniProgramDomain;
    }

    public String getTIMAppId() {
        return TIMAppId;
    }

    public String getTimUserHeaderUrl() {
        return TimUserHeaderUrl;
    }

    public String getTimUserId() {
        return TimUserId;
    }

    public String getTimUserNickName() {
        return TimUserNickName;
    }

    public String getTimUserPhone() {
        return TimUserPhone;
    }

    public long getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * Each setter stores its argument as given, null included, and each getter returns that same
     * reference. A later set simply overwrites the earlier value.
     */
    public void setAndroidAppYyb(String AndroidAppYyb) {
        this.AndroidAppYyb = AndroidAppYyb;
    }

    public void setAreaCode(String AreaCode) {
        this.AreaCode = AreaCode;
    }

    public void setAreaName(Object AreaName) {
        this.AreaName = AreaName;
    }

    public void setEnquiryWebUrl(String EnquiryWebUrl) {
        this.EnquiryWebUrl = EnquiryWebUrl;
    }

    public void setLsToken(String LsToken) {
        this.LsToken = LsToken;
    }

    public void setMchCode(String MchCode) {
        this.MchCode = MchCode;
    }

    public void setMchName(String MchName) {
        this.MchName = MchName;
    }

    public void setMessageShowDuration(int MessageShowDuration) {
        this.MessageShowDuration = MessageShowDuration;
    }

    public void setMiniProgramDomain(String MiniProgramDomain) {
        this.MiniProgramDomain = MiniProgramDomain;
    }

    public void setTIMAppId(String TIMAppId) {
        this.TIMAppId = TIMAppId;
    }

    public void setTimUserHeaderUrl(String TimUserHeaderUrl) {
        this.TimUserHeaderUrl = TimUserHeaderUrl;
    }

    public void setTimUserId(String TimUserId) {
        this.TimUserId = TimUserId;
    }

    public void setTimUserNickName(String TimUserNickName) {
        this.TimUserNickName = TimUserNickName;
    }

    public void setTimUserPhone(String TimUserPhone) {
        this.TimUserPhone = TimUserPhone;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
