/*
 * Holds one section of a disease detail page, a title and content, with optional lists of related
 * symptoms, checks and diseases. The multi-item adapter reads getItemType, which picks between two
 * values by whether any of the three lists is present, so the constructor used and the lists
 * passed to it decide the layout.
 */
package com.sollario.jiuyihao.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 疾病相为详情Bean
 */

public class DiseaseContentBean implements MultiItemEntity {
    private int id;
    private String title;
    private String content;
    private List<SymptomRelatedBean> symptomRelatedBeansList;
    private List<CheckRelatedBean> checkRelatedBeanList;
    private List<DiseaseRelatedBean> diseaseRelatedBeanList;

    public DiseaseContentBean(int id,String title,String content,List<SymptomRelatedBean> symptomRelatedBeansList){
        this.id = id;
        this.title = title;
        this.content = content;
        this.symptomRelatedBeansList = symptomRelatedBeansList;
    }
    /**
     * Delegates to the four-argument constructor first, then sets the check list; the disease list
     * stays null.
     */
    public DiseaseContentBean(int id,String title,String content,List<SymptomRelatedBean> symptomRelatedBeansList,List<CheckRelatedBean> checkRelatedBeanList){
        this(id,title,content,symptomRelatedBeansList);
        this.checkRelatedBeanList = checkRelatedBeanList;
    }
    /**
     * Also delegates to the four-argument form rather than the five-argument one, so the check
     * list is assigned here directly.
     */
    public DiseaseContentBean(int id,String title,String content,List<SymptomRelatedBean> symptomRelatedBeansList,List<CheckRelatedBean> checkRelatedBeanList,List<DiseaseRelatedBean> diseaseRelatedBeanList){
        this(id,title,content,symptomRelatedBeansList);
        this.checkRelatedBeanList = checkRelatedBeanList;
        this.diseaseRelatedBeanList = diseaseRelatedBeanList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<SymptomRelatedBean> getSymptomRelatedBeansList() {
        return symptomRelatedBeansList;
    }

    public void setSymptomRelatedBeansList(List<SymptomRelatedBean> symptomRelatedBeansList) {
        this.symptomRelatedBeansList = symptomRelatedBeansList;
    }

    public List<CheckRelatedBean> getCheckRelatedBeanList() {
        return checkRelatedBeanList;
    }

    public void setCheckRelatedBeanList(List<CheckRelatedBean> checkRelatedBeanList) {
        this.checkRelatedBeanList = checkRelatedBeanList;
    }

    /**
     * Returns diseaseRelatedBeanList, the list set by the six-argument constructor or by
     * setDiseaseDetailBeanList.
     */
    public List<DiseaseRelatedBean> getDiseaseDetailBeanList() {
        return diseaseRelatedBeanList;
    }

    public void setDiseaseDetailBeanList(List<DiseaseRelatedBean> diseaseRelatedBeanList) {
        this.diseaseRelatedBeanList = diseaseRelatedBeanList;
    }

    /**
     * Returns 2 only when all three lists are null, else 3. A list that is present but empty still
     * counts: new DiseaseContentBean(1, t, c, emptyList) gives 3, while passing null gives 2.
     */
    @Override
    public int getItemType() {
        if (symptomRelatedBeansList == null && checkRelatedBeanList == null && diseaseRelatedBeanList == null){
            return 2;
        }else{
            return 3;
        }
    }
}
