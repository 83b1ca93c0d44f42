/*
 * Holds one medical check's details: an int id, a name, many descriptive text fields, and lists of
 * related symptoms and diseases. It implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so it can appear in a multi-type list adapter.
 * getItemType reports the fixed type 1 for every instance. Every other member is a stored field
 * with a plain getter and setter, and nothing is validated or defaulted.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 *功能描述 : 检查数据实体类
 */
public class CheckDetailBean implements MultiItemEntity {

    /**
     * A primitive int, so it reads 0 until set rather than null.
     */
    private int checkId;
    private String checkName;
    private String briefIntroduction;
    private String specialityClassification;//检查分类
    /**
     * Like sex and emptyStomach, this is free text; no code here turns it into a boolean or enum.
     */
    private String checkClassification;//是否影像检查
    private String sex;
    private String emptyStomach;
    private String priceIndication;//价格范围
    private String analysis;//检查结果分析
    /**
     * normalValue and analysis are separate strings, and nothing here compares a result against
     * the normal value.
     */
    private String normalValue;
    private String clinicalSignificance;//临床意义
    private String process;//检查过程
    private String unsuitability;//不适应症人群
    private String adverseReaction;//不良反应
    private String cautions;//注意事项
    /**
     * Both related lists stay null until a setter runs, and the getters return the same list
     * object that was stored.
     */
    private List<SymptomRelatedBean> symptomRelated;//相关症状
    private List<DiseaseRelatedBean> diseaseRelated;//相关疾病


    public int getCheckId() {
        return checkId;
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public String getSpecialityClassification() {
        return specialityClassification;
    }

    public void setSpecialityClassification(String specialityClassification) {
        this.specialityClassification = specialityClassification;
    }

    public String getCheckClassification() {
        return checkClassification;
    }

    public void setCheckClassification(String checkClassification) {
        this.checkClassification = checkClassification;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmptyStomach() {
        return emptyStomach;
    }

    public void setEmptyStomach(String emptyStomach) {
        this.emptyStomach = emptyStomach;
    }

    public String getPriceIndication() {
        return priceIndication;
    }

    public void setPriceIndication(String priceIndication) {
        this.priceIndication = priceIndication;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getNormalValue() {
        return normalValue;
    }

    public void setNormalValue(String normalValue) {
        this.normalValue = normalValue;
    }

    public String getClinicalSignificance() {
        return clinicalSignificance;
    }

    public void setClinicalSignificance(String clinicalSignificance) {
        this.clinicalSignificance = clinicalSignificance;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getUnsuitability() {
        return unsuitability;
    }

    public void setUnsuitability(String unsuitability) {
        this.unsuitability = unsuitability;
    }

    public String getAdverseReaction() {
        return adverseReaction;
    }

    public void setAdverseReaction(String adverseReaction) {
        this.adverseReaction = adverseReaction;
    }

    public String getCautions() {
        return cautions;
    }

    public void setCautions(String cautions) {
        this.cautions = cautions;
    }

    public List<SymptomRelatedBean> getSymptomRelated() {
        return symptomRelated;
    }

    public void setSymptomRelated(List<SymptomRelatedBean> symptomRelated) {
        this.symptomRelated = symptomRelated;
    }

    public List<DiseaseRelatedBean> getDiseaseRelated() {
        return diseaseRelated;
    }

    public void setDiseaseRelated(List<DiseaseRelatedBean> diseaseRelated) {
        this.diseaseRelated = diseaseRelated;
    }

    /**
     * Returns the constant 1 regardless of content, so a multi-type adapter maps every
     * CheckDetailBean to the layout registered for type 1. Another bean type in the same adapter
     * needs a different value to get its own layout.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
