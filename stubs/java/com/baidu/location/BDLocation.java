/* Stand-in for the Baidu location SDK (com.baidu.location): one location result, the fix the device
 * stand-in was given or, without one, an error locType and no address. */
package com.baidu.location;

public class BDLocation {
    /** No usable basis for a fix (no location service, no permission, no network/GPS). */
    public static final int TypeCriteriaException = 62;
    /** A satellite fix. */
    public static final int TypeGpsLocation = 61;

    private int locType;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String addrStr;

    public BDLocation() {
    }

    /** The fix "province,city,district,street,streetNumber"; an empty one is "no fix". */
    BDLocation(String fix) {
        String[] parts = fix.split(",", -1);
        if (parts.length < 5) {
            locType = TypeCriteriaException;
            return;
        }
        locType = TypeGpsLocation;
        province = parts[0];
        city = parts[1];
        district = parts[2];
        street = parts[3];
        streetNumber = parts[4];
        addrStr = province + city + district + street + streetNumber;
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
