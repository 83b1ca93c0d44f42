/*
 * Describes one list entry with an int id, a name and an int merchanRes, plus optional address,
 * city code, hospital id, phone text and lon/lat coordinates. Three constructors fill different
 * amounts of it, and any field a constructor skips stays null until a setter fills it. There is no
 * no-argument constructor.
 */
package com.sollario.jiuyihao.beans;

public class MerchantItemBean {

    private   int id;
    private String merchanName;
    private int merchanRes;

    /**
     * lon and lat are Strings, so they must be parsed before any distance or map use. They are
     * null on objects built by the seven-argument or three-argument constructors unless set later.
     */
    private String lon;
    private String lat;

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }


    // 初始化构造函数
    public MerchantItemBean(int id, String merchanName, int merchanRes, String address, String cityCode, String hospitalId, String phoneNumberText, String lon,String lat) {
        // The nine-argument form is the only constructor that sets every field.
        this.id = id;
        this.merchanName = merchanName;
        this.merchanRes = merchanRes;
        this.address = address;
        this.cityCode = cityCode;
        this.hospitalId = hospitalId;
        this.phoneNumberText = phoneNumberText;
        this.lon=lon;
        this.lat=lat;
    }

    /**
     * These fields are declared after the first constructor. They have no initializers, so where
     * they sit in the class makes no difference to what the constructors set.
     */
    private String address;//医院地址
    private String cityCode;
    private String hospitalId;
    private String phoneNumberText;

    /**
     * Sets every field except lon and lat, which stay null.
     */
    public MerchantItemBean(int id, String merchanName, int merchanRes, String address, String cityCode, String hospitalId, String phoneNumberText) {
        this.id = id;
        this.merchanName = merchanName;
        this.merchanRes = merchanRes;
        this.address = address;
        this.cityCode = cityCode;
        this.hospitalId = hospitalId;
        this.phoneNumberText = phoneNumberText;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getPhoneNumberText() {
        return phoneNumberText;
    }

    public void setPhoneNumberText(String phoneNumberText) {
        this.phoneNumberText = phoneNumberText;
    }

    /**
     * Sets only id, merchanName and merchanRes. address, cityCode, hospitalId, phoneNumberText,
     * lon and lat all stay null.
     */
    public MerchantItemBean(int id,  String merchanName,int merchanRes) {
        this.id = id;
        this.merchanName = merchanName;
        this.merchanRes=merchanRes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMerchanName() {
        return merchanName;
    }

    public void setMerchanName(String merchanName) {
        this.merchanName = merchanName;
    }

    public int getMerchanRes() {
        return merchanRes;
    }

    public void setMerchanRes(int merchanRes) {
        this.merchanRes = merchanRes;
    }
}
