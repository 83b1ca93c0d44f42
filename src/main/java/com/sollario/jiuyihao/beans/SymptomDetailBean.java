/*
 * Holds a symptom's detail: name, introduction, cause, diagnosis, check info, diet and prevention
 * text, plus lists of related checks and diseases. getItemType returns 1 for every instance, so a
 * multi-type adapter shows the whole object with the layout registered for 1.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class SymptomDetailBean implements MultiItemEntity {
    private String briefIntroduction;
    private String cause;
    private String checkInfo;
    /**
     * CheckRelatedBean and DiseaseRelatedBean are not declared in this class. Both lists are null
     * until set. briefIntroduction and diseaseRelated are the only fields with setters, and the
     * rest are read-only here.
     */
    private List<CheckRelatedBean> checkRelated;
    private String diagnosis;
    private String diet;
    private List<DiseaseRelatedBean> diseaseRelated;
    private String prophylaxis;
    private String symptomName;

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public String getCause() {
        return cause;
    }

    public String getCheckInfo() {
        return checkInfo;
    }

    public List<CheckRelatedBean> getCheckRelated() {
        return checkRelated;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getDiet() {
        return diet;
    }

    public List<DiseaseRelatedBean> getDiseaseRelated() {
        return diseaseRelated;
    }

    public void setDiseaseRelated(List<DiseaseRelatedBean> diseaseRelated) {
        this.diseaseRelated = diseaseRelated;
    }

    public String getProphylaxis() {
        return prophylaxis;
    }

    public String getSymptomName() {
        return symptomName;
    }

    /**
     * SymtomDetailAdapter.DISEASE_JJ: the brief-introduction block at the top.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
