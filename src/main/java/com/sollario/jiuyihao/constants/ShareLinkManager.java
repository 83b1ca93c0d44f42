/*
 * Builds share links by joining a Const prefix, the given id and Const.APP_ID; for example,
 * ShareVideoLink("42") gives SHARE_VIDEO + "42" + "&appId=jyh". The id is inserted without URL
 * encoding, and a null id becomes the text null.
 */
package com.sollario.jiuyihao.constants;

public class ShareLinkManager {

    /**
     *
     * @param id  视频ID
     * @return  返回视频链接地址
     */
    public static String ShareVideoLink(String id){
        return Const.SHARE_VIDEO+id+Const.APP_ID;
    }



    public static String ShareDvisitLink(String doctorId){
        return Const.SHARE_DOCTOR_VISIT+doctorId+Const.APP_ID;
    }

    public static String ShareDdctorLink(String doctorId){
        return Const.SHARE_DOCTOR_DD+doctorId+Const.APP_ID;
    }

    public static String ShareHospitalHomeLink(String hospitalId){
        return Const.SHARE_HOSPITAL_HOME+hospitalId+Const.APP_ID;
    }

    public static String ShareclinicLink(String clinicId){
        return Const.SHARE_CLINIC+clinicId+Const.APP_ID;
    }

}
