/*
 * Room type converter that stores a List<MstEntity> as JSON in one text column and reads it back.
 */
package com.sollario.jiuyihao.em.common.db.converter;

import androidx.room.TypeConverter;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollario.jiuyihao.em.common.db.entity.MstEntity;

import java.lang.reflect.Type;
import java.util.List;

public class BaseInfoConerter {


    @TypeConverter
    public List<MstEntity> stringToObj(String s) {
        // The TypeToken keeps the generic element type, so Gson builds MstEntity objects, and a
        // null string gives null.
        Type listType = new TypeToken<List<MstEntity>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(s, listType);
    }

    @TypeConverter
    public String objectToString(List<MstEntity> mstEntityList) {
        return GsonUtils.toJson(mstEntityList);
    }

}
