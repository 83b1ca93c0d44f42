/*
 * Splits a semicolon-separated phone string into HospitalPhone entries. Each entry carries the
 * trimmed hospital name and an optional description taken from before the first colon.
 */
package com.sollario.jiuyihao.util;

import com.sollario.jiuyihao.beans.HospitalPhone;

import java.util.ArrayList;
import java.util.List;

public class PhoneParseUtil {
    public static List<HospitalPhone> parseHospitalPhone(String hospitalName, String phoneStr) {
        List<HospitalPhone> phoneList = new ArrayList<>();
        // A null name becomes empty rather than failing.
        String cleanHospitalName = hospitalName == null ? "" : hospitalName.trim();
        if (phoneStr == null || phoneStr.trim().isEmpty()) {
            return phoneList;
        }

        String[] entries = phoneStr.split(";");
        for (String entry : entries) {
            String trimmedEntry = entry.trim();
            if (trimmedEntry.isEmpty()) {
                continue;
            }

            String description = "";
            String phone = "";
            // A limit of 2 keeps any later colons inside the number. For example, "Front desk:
            // 123; 456" yields ("Front desk", "123") and ("", "456"). Entries with nothing after
            // the colon are dropped.
            String[] parts = trimmedEntry.split(":", 2);
            if (parts.length == 1) {
                phone = parts[0].trim();
            } else {
                description = parts[0].trim();
                phone = parts[1].trim();
            }

            if (!phone.isEmpty()) {
                phoneList.add(new HospitalPhone(cleanHospitalName, description, phone));
            }
        }

        return phoneList;
    }
}
