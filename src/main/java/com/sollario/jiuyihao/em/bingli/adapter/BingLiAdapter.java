/*
 * Binds medical-record rows and keeps the list in step with edits made elsewhere. addData puts new
 * records first, while deleteData and updateData look a record up by id and remove or replace the
 * first match. Each date string is formatted as its row is bound. The fromMine flag, set through
 * setFrom, only toggles the send button.
 */
package com.sollario.jiuyihao.em.bingli.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sollario.jiuyihao.R;
import com.sollario.jiuyihao.em.bingli.bean.MedicalRecordData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The user's medical records: name, patient and visit date, with "查看" and "发送" buttons. Opened
 * from the personal centre (setFrom(true)) there is no chat to send to, so "发送" is hidden.
 */
public class BingLiAdapter extends BaseQuickAdapter<MedicalRecordData, BaseViewHolder> {
    /**
     * Defaults to false, so the send button is shown until setFrom(true) is called.
     */
    private boolean fromMine;

    public BingLiAdapter() {
        super(R.layout.item_bingli);
    }

    /**
     * @param fromMine true when the list is not opened from a chat
     */
    public void setFrom(boolean fromMine) {
        this.fromMine = fromMine;
        // Every row is redrawn, because the flag affects all of them.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MedicalRecordData item) {
        holder.setText(R.id.tv_bl_name, item.getRecordName());
        // A null name becomes empty text and the sex is added after two spaces only when present;
        // with no name but a sex, the text starts with those two spaces.
        String person = item.getPersonName() == null ? "" : item.getPersonName();
        if (!TextUtils.isEmpty(item.getSex())) {
            person = person + "  " + item.getSex();
        }
        holder.setText(R.id.tv_bl_person, person);
        holder.setText(R.id.tv_bl_date, formatDate(item.getMedicalDate()));
        // setGone(true) removes the button from layout; it is visible whenever fromMine is false.
        holder.setGone(R.id.tv_send, fromMine);
    }

    /**
     * Visit dates come as epoch milliseconds; anything else is shown as it is.
     */
    private static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            // A new formatter is made on each call, and the date is given in the device's default
            // time zone. A value containing any non-digit, such as a dash-separated date, fails
            // Long.parseLong and is returned unchanged.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(date)));
        } catch (NumberFormatException e) {
            return date;
        }
    }

    /**
     * A record just made goes on top.
     */
    @Override
    public void addData(@NonNull MedicalRecordData data) {
        // Overriding the library's append makes every single-record add, from any caller, insert
        // at index 0.
        addData(0, data);
    }

    public void deleteData(String id) {
        // Only the first record with this id is removed; an id not in the list changes nothing.
        // TextUtils.equals treats two nulls as equal, so a null id matches a record that has no
        // id.
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.equals(getData().get(i).getId(), id)) {
                removeAt(i);
                return;
            }
        }
    }

    /**
     * Replaces the record with the same id.
     */
    public void updateData(MedicalRecordData data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.equals(getData().get(i).getId(), data.getId())) {
                // setData replaces the record in place and refreshes that row. A record whose id
                // is not in the list is ignored, not added.
                setData(i, data);
                return;
            }
        }
    }
}
