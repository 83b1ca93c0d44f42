/*
 * Holds one hospital phone entry whose display text is built once in the constructor from the
 * number and type. There are no setters, so displayPhone cannot drift out of step with the other
 * fields after construction.
 */
package com.sollario.jiuyihao.beans;

public class HospitalPhone {
    private String hospitalName;   // 医院名称
    private String phoneType;      // 电话类型(如：挂号、咨询、急救)
    private String phoneNumber;    // 电话号码
    private String displayPhone;    // 展示文本

    // 构造函数
    public HospitalPhone(String hospitalName, String phoneType, String phoneNumber) {
        this.hospitalName = hospitalName;
        this.phoneType = phoneType;
        this.phoneNumber = phoneNumber;

        this.displayPhone=buildDisplayStr(phoneNumber,phoneType);
    }

    // 工具方法：构建展示文本
    private String buildDisplayStr(String phone, String type) {
        // A null or blank type gives the number alone; otherwise the type follows in brackets. For
        // example, "12345" with "A" gives "12345(A)", and "12345" with "  " gives "12345". A null
        // phone with a non-blank type is concatenated as the text "null", giving "null(A)".
        return (type == null || type.trim().isEmpty())
                ? phone
                :  phone+ "(" + type + ")"   ;
    }

    // Getter 方法
    public String getHospitalName() { return hospitalName; }
    public String getPhoneType() { return phoneType; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getDisplayPhone() { return displayPhone; }

    // 重写 toString 方法
    @Override
    public String toString() {
        return "{" +
                "医院='" + hospitalName + '\'' +
                ", 电话类型='" + phoneType + '\'' +
                ", 号码='" + phoneNumber + '\'' +
                ", 展示文本='" + displayPhone + '\'' +
                '}';
    }

}
