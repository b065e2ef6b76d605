/*
 * Mutable account holder with a getter and setter for each field, except coin, which has only a
 * setter here. isTourist is the one member that derives its answer from three fields rather than
 * returning a stored one.
 */
package com.tormetra.android.ledu.gamesdk.entity;

/**
 * The account that the SDK holds; the login and refresh handlers fill it from the platform.
 */
public class LeduUserInfo {
    /**
     * The string fields start empty, not null, so the isEmpty calls in isTourist work on a fresh
     * instance before any setter has run.
     */
    private String uuid = "";
    private String ssid = "";
    private String userName = "";
    private String platformUserName = "";
    private String bindPhoneNum = "";
    private String showName = "";
    private String showNameType = "";
    private String realName = "";
    private String idCard = "";
    /**
     * Held as a long and 0 until a setter stores a value.
     */
    private long expireTime;
    private boolean hasMobile;
    private boolean hasRealInfo;
    private int coin;
    /**
     * Starts false, so a new instance is never a tourist until setLogin(true) is called.
     */
    private boolean login;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPlatformUserName() {
        return platformUserName;
    }

    public void setPlatformUserName(String platformUserName) {
        this.platformUserName = platformUserName;
    }

    public String getBindPhoneNum() {
        return bindPhoneNum;
    }

    public void setBindPhoneNum(String bindPhoneNum) {
        this.bindPhoneNum = bindPhoneNum;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowNameType() {
        return showNameType;
    }

    public void setShowNameType(String showNameType) {
        this.showNameType = showNameType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isHasMobile() {
        return hasMobile;
    }

    public void setHasMobile(boolean hasMobile) {
        this.hasMobile = hasMobile;
    }

    public boolean isHasRealInfo() {
        return hasRealInfo;
    }

    public void setHasRealInfo(boolean hasRealInfo) {
        this.hasRealInfo = hasRealInfo;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    /**
     * A tourist is a logged-in trial account: it has neither a user name of its own nor a bound
     * phone, the two things that registering or binding give it.
     */
    public boolean isTourist() {
        // Example: login true with platformUserName "" and bindPhoneNum "" gives true. Setting
        // either string to any non-empty value, or login to false, gives false. A null stored
        // through either string setter makes this call throw NullPointerException.
        return login && platformUserName.isEmpty() && bindPhoneNum.isEmpty();
    }
}
