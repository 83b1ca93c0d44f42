/*
 * Caches the channel lists as JSON text files under FileUtil.getCacheTextPath(). There are two
 * pairs of files, one for guest use and one for the logged-in user. Each pair holds the chosen
 * channels and the other channels. The save methods overwrite both files of a pair, and the
 * matching getters read a file back and parse it with Gson. findCategoryList works only on data
 * passed in: it picks a department from a map, then a sub-department inside it, and returns that
 * sub-department's category list.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollario.jiuyihao.beans.ChannlBean;
import com.sollario.jiuyihao.beans.MyCategoryBean;
import com.sollario.jiuyihao.util.FileUtil;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ChannelLocationMoudle {

    /**
     * The path is built once, when the class loads, so FileUtil.getCacheTextPath() must already
     * work at that point.
     */
    private static final String MY_AIRTIC= FileUtil.getCacheTextPath()+ "myacrtic.txt";
    private static final String OTHER_AIRTIC= FileUtil.getCacheTextPath()+ "otherart.txt";

    /**
     * The logged-in pair uses separate files, so saving one pair never overwrites the other.
     */
    private static final String LOGIN_MY_AIRTIC= FileUtil.getCacheTextPath()+ "logmyacrtic.txt";
    private static final String LOGIN_OTHER_AIRTIC= FileUtil.getCacheTextPath()+ "logotherart.txt";

    /**
     * One shared Gson instance serves every save and read.
     */
    static Gson gson=new Gson();



    //保存频道
    public static void saveChannel(List<ChannlBean> mychlist,List<MyCategoryBean.OtherListBean> otherChannel){
        String myJson=gson.toJson(mychlist);
        String otherJson=gson.toJson(otherChannel);
        if(!TextUtils.isEmpty(myJson)) {
            // The false flag overwrites the whole file instead of appending. The stored JSON is
            // therefore always one complete list.
            FileIOUtils.writeFileFromString(MY_AIRTIC, myJson,false);
        }
        if(!TextUtils.isEmpty(otherJson)){
            FileIOUtils.writeFileFromString(OTHER_AIRTIC, otherJson,false);
        }
    }

    public static void saveLoginChannel(List<ChannlBean> mychlist,List<MyCategoryBean.OtherListBean> otherChannel){
        String myJson=gson.toJson(mychlist);
        String otherJson=gson.toJson(otherChannel);
        if(!TextUtils.isEmpty(myJson)) {
            FileIOUtils.writeFileFromString(LOGIN_MY_AIRTIC, myJson,false);
        }
        if(!TextUtils.isEmpty(otherJson)){
            FileIOUtils.writeFileFromString(LOGIN_OTHER_AIRTIC, otherJson,false);
        }
    }


    //取回登陆用户频道
    public static List<ChannlBean> getMyLoginChannel(){

        // When the file is missing, the read yields no text, and Gson returns null for null or
        // empty input. Callers must therefore handle a null list.
        String json=FileIOUtils.readFile2String(LOGIN_MY_AIRTIC);
        // An anonymous TypeToken subclass keeps the List element type that erasure would otherwise
        // lose, so Gson builds ChannlBean objects and not plain maps.
        java.lang.reflect.Type type=new TypeToken<List<ChannlBean>>(){}.getType();
        return gson.fromJson(json,type);

    }

    public static List<MyCategoryBean.OtherListBean> getOtherLoginChannel(){
        String json=FileIOUtils.readFile2String(LOGIN_OTHER_AIRTIC);
        java.lang.reflect.Type type=new TypeToken<List<MyCategoryBean.OtherListBean>>(){}.getType();
        return gson.fromJson(json,type);
    }




    /**
     * Reads the guest file written by saveChannel, which is a different file from the one
     * getMyLoginChannel reads.
     */
    public static List<ChannlBean> getMyChannel(){

        String json=FileIOUtils.readFile2String(MY_AIRTIC);
        java.lang.reflect.Type type=new TypeToken<List<ChannlBean>>(){}.getType();
        return gson.fromJson(json,type);

    }

    public static List<MyCategoryBean.OtherListBean> getOtherChannel(){
        String json=FileIOUtils.readFile2String(OTHER_AIRTIC);
        java.lang.reflect.Type type=new TypeToken<List<MyCategoryBean.OtherListBean>>(){}.getType();
        return gson.fromJson(json,type);
    }






    /*
     * @Description 根据科室、子科室获取对应的品类信息
     * @param deptId 科室id
     * @param subDeptId 子科室id
     * @return
     */
    public static List<ChannlBean> findCategoryList(Map<Integer, MyCategoryBean.OtherListBean> deptMap,Integer deptId, Integer subDeptId) {
        List<ChannlBean> categoryList = null;
        //根据科室编码找于指定科室
        MyCategoryBean.OtherListBean myCategoryBean = deptMap.get(deptId);
        // An unknown deptId makes the method skip all further work and return null.
        if (myCategoryBean != null) {
            //根据子科室编码找到指定的子科室
            Map<Integer, MyCategoryBean.OtherListBean.SubDeptListBean> subDeptMap = myCategoryBean.getSubDeptList()
                    .stream().collect(Collectors.toMap(MyCategoryBean.OtherListBean.SubDeptListBean::getSubDeptId,
                                                                               subDeptListBean -> subDeptListBean));
            // subDeptId must match an entry of the chosen department, because the result of the
            // lookup is used directly. Collectors.toMap throws IllegalStateException if two
            // sub-departments share the same id.
            if (subDeptMap != null) {
                // 获取指定子科室下的品类信息
                categoryList = subDeptMap.get(subDeptId).getCategoryList();
            }
        }
        // Example: given a deptMap of {5 -> department with sub-department 12 holding list L}, (5,
        // 12) returns L and (7, 12) returns null.
        return categoryList;
    }


}
