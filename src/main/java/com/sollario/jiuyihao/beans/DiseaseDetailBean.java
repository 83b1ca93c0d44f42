/*
 * Holds the full text of one disease entry section by section (introductions, cause, symptom,
 * diagnosis, therapy, diet, nursing and more), plus lists of related checks and related symptoms.
 * It implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library, whose multi-type
 * adapters call getItemType to choose a row layout. Because getItemType always returns 1, every
 * instance takes the same layout whatever its contents.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class DiseaseDetailBean implements MultiItemEntity {
    /**
     * briefIntroBasic and briefIntroduction are separate fields; only briefIntroduction can be
     * replaced through a setter.
     */
    private String briefIntroBasic;
    private String briefIntroduction;
    private String cause;
    private String checkInfo;
    private List<CheckRelatedBean> checkRelated;
    private String className;
    private String complications;
    private String diagnosis;
    private String diet;
    /**
     * An int, so a missing id reads as 0; DiseaseRelatedBean keeps its diseaseId as a String, so
     * matching the two needs a conversion.
     */
    private int diseaseId;
    private String diseaseName;
    private String nursing;
    private String prophylaxis;
    private String subclassName;
    private String symptom;
    /**
     * symptomRelated is the only list with a setter; checkRelated can only be read.
     */
    private List<SymptomRelatedBean> symptomRelated;
    private String therapy;

    public String getBriefIntroBasic() {
        return briefIntroBasic;
    }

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

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getComplications() {
        return complications;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getDiet() {
        return diet;
    }

    public int getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getNursing() {
        return nursing;
    }

    public String getProphylaxis() {
        return prophylaxis;
    }

    public String getSubclassName() {
        return subclassName;
    }

    public String getSymptom() {
        return symptom;
    }

    public List<SymptomRelatedBean> getSymptomRelated() {
        return symptomRelated;
    }

    public void setSymptomRelated(List<SymptomRelatedBean> symptomRelated) {
        this.symptomRelated = symptomRelated;
    }

    public String getTherapy() {
        return therapy;
    }

    /**
     * DiseaseDetailAdapter.DISEASE_JJ: the brief-introduction block at the top.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
