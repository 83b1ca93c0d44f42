/*
 * Public fields with no accessors, set directly; they mirror MedicalRecordData, with the owner's
 * uid added.
 */
package com.sollario.jiuyihao.em.bingli.bean;

/**
 * The "record" part of myMedicalRecord/saverecord.
 */
public class RequestMedicalRecord {
    public String birthday;
    public String description;
    public String id;
    public String medicalDate;
    public String personName;
    public String recordName;
    public String reportFileUrl;
    public String reportImgUrl;
    public String sex;
    public String uid;
}
