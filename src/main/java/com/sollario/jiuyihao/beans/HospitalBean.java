/*
 * Holds one hospital search hit: address, city, hospital id and name, a join id, logo URL, serial
 * number and two flag strings. Every value is a string held exactly as given. clinicSearchFlag and
 * multiChannelFlag are not turned into booleans, so callers must compare their text.
 */
package com.sollario.jiuyihao.beans;

public class HospitalBean {
    private String address;
    /**
     * cityName and clinicSearchFlag have only getters, so they can be read but not changed through
     * this class.
     */
    private String cityName;
    private String clinicSearchFlag;
    private String hospitalId;
    private String hospitalName;
    private String joinId;
    private String logoUrl;
    private String multiChannelFlag;
    /**
     * The serial number is a string, so comparing two of them is textual: "10" sorts before "9".
     */
    private String serialNo;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public String getClinicSearchFlag() {
        return clinicSearchFlag;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getJoinId() {
        return joinId;
    }

    public void setJoinId(String joinId) {
        this.joinId = joinId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getMultiChannelFlag() {
        return multiChannelFlag;
    }

    public void setMultiChannelFlag(String multiChannelFlag) {
        this.multiChannelFlag = multiChannelFlag;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

}
