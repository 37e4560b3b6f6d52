/* Stand-in for the Baidu location SDK (com.baidu.location): one location result. The device
 * stand-in never gets a fix, so its results carry an error locType and no address. */
package com.baidu.location;

public class BDLocation {
    /** No usable basis for a fix (no location service, no permission, no network/GPS). */
    public static final int TypeCriteriaException = 62;

    private int locType;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String addrStr;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
