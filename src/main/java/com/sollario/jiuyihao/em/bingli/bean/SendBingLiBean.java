/*
 * Carries a shared medical record inside a chat message. The sender fills in the fields and toJson
 * writes them with Gson. Gson's default output leaves out null fields, so an unset allowUidList is
 * missing from the text rather than empty.
 */
package com.sollario.jiuyihao.em.bingli.bean;

import com.google.gson.Gson;
import java.util.List;

/**
 * A medical record shared into a chat: the record id and name, its owner, and the uids allowed to
 * view it. Sent as the JSON text of a custom message.
 */
public class SendBingLiBean {
    /**
     * Null until it is set.
     */
    private List<String> allowUidList;
    private String id;
    private String medicalName;
    private String uid;

    public List<String> getAllowUidList() {
        return allowUidList;
    }

    public void setAllowUidList(List<String> allowUidList) {
        this.allowUidList = allowUidList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedicalName() {
        return medicalName;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String toJson() {
        // A new Gson is made on each call; the field names become the JSON keys: allowUidList, id,
        // medicalName and uid.
        return new Gson().toJson(this);
    }
}
