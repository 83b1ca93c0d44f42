// Stand-in for the app's REST backend: visit booking (paid and free orders, refunds), the Ping++
// charge routes, visitors, group-VIP and private-chat orders. An order only becomes paid through
// markPaid, which stands for the payment provider's confirmation.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Http.USER;
import static stubserver.Http.PUBLIC;
import static stubserver.Http.fail;

final class OrderRoutes {
    static final int MAX_VISITORS = 5, MAX_FREE_PER_DAY = 2;
    static final long PAY_WINDOW_MS = 30 * 60_000;
    static final String UNPAID = "unpaid", PAID = "paid", BOOKED = "booked", REFUNDING = "refunding", REFUNDED = "refunded", CLOSED = "closed";

    private final Store st;
    private final Views v;

    OrderRoutes(Http api, Store st, Views v) {
        this.st = st;
        this.v = v;

        // ---- visit booking ----
        api.get("ddorder/appoint", USER, r -> {
            JsonObject d = doctor(r.need("doctorId"));
            JsonObject[] ps = slot(d, r.need("visitId"));
            JsonObject slot = ps[1], point = ps[0];
            String day = r.p("visitTime", "");
            if (left(d, slot, day) <= 0) throw fail(5001);
            boolean vip = v.isVip(r.uid, J.s(d, "doctorId"));
            JsonObject o = J.pick(slot, "visitTimeText timeBucketName visitType priceDescription");
            o.addProperty("doctorId", J.i(d, "doctorId", 0));
            o.addProperty("visitId", J.i(slot, "id", 0));
            o.addProperty("hospitalId", J.i(slot, "hospitalId", J.i(point, "hospitalId", 0)));
            o.addProperty("doctorName", J.s(d, "doctorName"));
            o.addProperty("visitTime", day);
            o.addProperty("weekId", J.i(slot, "weekId", 0));
            o.addProperty("timeBucketId", J.i(slot, "timeBucketId", 0));
            o.addProperty("pointName", J.s(point, "pointName"));
            o.addProperty("payFlag", J.s(point, "payFlag"));
            o.addProperty("cooperatedFlag", J.s(point, "cooperatedFlag"));
            o.addProperty("ghPrice", J.d(slot, "ghPrice", 0));
            o.addProperty("ghOriPrice", J.d(slot, "ghOriPrice", 0));
            o.addProperty("requireCard", "1");
            o.addProperty("joinDcId", J.s(d, "joinDcId"));
            JsonObject h = v.hospital(J.s(slot, "hospitalId"));
            o.addProperty("visitNotice", J.s(h, "visitNotice", J.s(st.config, "visitNotice", "")));
            JsonObject person = r.p("visitPersonId") != null ? visitor(r.uid, r.p("visitPersonId")) : first(visitors(r.uid));
            if (person != null) {
                o.addProperty("visitPersonId", J.s(person, "id"));
                o.addProperty("visitName", J.s(person, "personName"));
                o.addProperty("visitIdNo", J.s(person, "visitIdNo"));
                o.addProperty("visitPhoneNumber", J.s(person, "phoneNumber"));
            }
            v.vipFields(o, r.uid, d);
            if (!vip) o.remove("vipEndDate");
            return o;
        });
        api.post("ddorder/order", USER, r -> createBooking(r, false));
        api.post("ddorder/orderNotPay", USER, r -> createBooking(r, true));
        api.get("ddorder/payCharge", USER, r -> {
            JsonObject o = own("orders", "orderNo", r.need("orderNo"), r.uid);
            checkPayable(o);
            return charge(J.s(o, "orderNo"), J.d(o, "amount", 0), J.s(o, "subject"));
        });
        api.get("ddorder/clientPayResult", USER, r -> {
            JsonObject o = own("orders", "orderNo", r.need("orderNo"), r.uid);
            if (!PAID.equals(status(o))) throw fail(3002, "订单未支付");
            return true;
        });
        api.get("ddorder/refund", USER, r -> {
            JsonObject o = own("orders", "orderNo", r.need("orderNo"), r.uid);
            String s = status(o);
            if (UNPAID.equals(s)) throw fail(5005);
            if (REFUNDING.equals(s)) throw fail(5006);
            if (REFUNDED.equals(s)) throw fail(5007);
            if (CLOSED.equals(s)) throw fail(5008);
            o.addProperty("status", BOOKED.equals(s) ? CLOSED : REFUNDING);
            return null;
        });
        api.get("myOrder/", USER, r -> {
            List<JsonObject> mine = st.where("orders", "uid", r.uid);
            mine.sort(Comparator.comparingLong((JsonObject o) -> -J.l(o, "createMs", 0)));
            JsonArray list = new JsonArray();
            for (JsonObject o : mine) list.add(ddOrder(o));
            // Hospitals whose registration channels the user opened (report/multichannel), newest first.
            JsonArray hos = new JsonArray();
            List<String> seen = new ArrayList<>();
            List<JsonObject> reports = st.where("reports", "uid", r.uid);
            for (int i = reports.size() - 1; i >= 0; i--) {
                JsonObject h = hospitalOfChannel(J.s(reports.get(i), "channelId"));
                if (h == null || seen.contains(J.s(h, "hospitalId"))) continue;
                seen.add(J.s(h, "hospitalId"));
                hos.add(J.o("order", seen.size(), "ddGhDisable", J.i(h, "ddGhDisable", 0), "hospitalId", J.s(h, "hospitalId"),
                        "hospitalLogoUrl", J.s(h, "logoUrl"), "hospitalName", J.s(h, "hospitalName")));
            }
            return J.o("channelHospitalList", hos, "ddOrderList", list);
        });
        api.get("myOrder/ddOrder", USER, r -> ddOrder(own("orders", "orderNo", r.need("orderNo"), r.uid)));

        // ---- visitors ----
        api.get("myVisitPerson/", USER, r -> {
            // Newest first: after "保存并使用" the app hands on the first visitor of this list.
            JsonArray out = new JsonArray();
            List<JsonObject> mine = visitors(r.uid);
            for (int i = mine.size() - 1; i >= 0; i--) out.add(visitorBean(mine.get(i)));
            return out;
        });
        api.post("myVisitPerson", USER, r -> {
            if (visitors(r.uid).size() >= MAX_VISITORS) throw fail(5200);
            JsonObject p = J.o("id", st.newId(), "uid", r.uid, "personName", r.need("personName"),
                    "phoneNumber", r.p("phoneNumber", ""), "visitIdNo", r.p("visitIdNo", ""));
            st.t("visitors").add(p);
            return visitorBean(p);
        });
        api.put("myVisitPerson", USER, r -> {
            JsonObject p = visitor(r.uid, r.need("id"));
            for (String k : new String[]{"personName", "phoneNumber", "visitIdNo"}) if (r.p(k) != null) p.addProperty(k, r.p(k));
            return visitorBean(p);
        });
        api.delete("myVisitPerson", USER, r -> {
            st.t("visitors").remove(visitor(r.uid, r.need("id")));
            return null;
        });

        // ---- group VIP ----
        api.get("dcvippay/groupinfo", PUBLIC, r -> {
            JsonObject d = doctor(r.need("doctorId"));
            JsonObject g = r.p("gid") != null ? st.need("groups", "gid", r.p("gid"), "群") : null;
            if (g == null && r.p("gid") == null) {
                for (JsonObject x : st.where("groups", "doctorId", J.s(d, "doctorId"))) if (g == null || (J.b(g, "free") && !J.b(x, "free"))) g = x;
            }
            JsonObject o = J.pick(d, "deptName doctorId doctorName hospitalName title");
            o.addProperty("doctorUid", J.s(d, "uid"));
            if (g != null) {
                o.addProperty("gid", J.s(g, "gid"));
                o.addProperty("gname", J.s(g, "gname"));
            }
            o.addProperty("free", g != null && J.b(g, "free"));
            v.vipFields(o, r.uid, d);
            o.addProperty("vipMember", v.isVip(r.uid, J.s(d, "doctorId")));
            o.remove("vipExpired");
            return o;
        });
        api.post("dcvippay/order", USER, r -> {
            JsonObject d = doctor(r.need("doctorId"));
            JsonObject g = r.p("gid") == null ? null : st.need("groups", "gid", r.p("gid"), "群");
            double amount = J.d(d, "vipAmount", 0);
            String code = "VIP" + st.newId();
            JsonObject o = J.o("orderCode", code, "uid", r.uid, "doctorId", J.s(d, "doctorId"), "groupId", g == null ? null : J.s(g, "gid"),
                    "amount", amount, "status", UNPAID, "createMs", st.now(), "createTime", J.time(st.now()),
                    "subject", J.s(d, "doctorName") + "医生VIP会员");
            st.t("vipOrders").add(o);
            return J.o("orderCode", code, "doctorName", J.s(d, "doctorName"), "doctorUid", J.s(d, "uid"),
                    "groupId", J.s(o, "groupId"), "vipAmount", fen(amount), "psubjectBody", J.s(o, "subject"));
        });
        api.get("dcvippay/payCharge", USER, r -> {
            JsonObject o = own("vipOrders", "orderCode", r.need("orderCode"), r.uid);
            checkPayable(o);
            return charge(J.s(o, "orderCode"), J.d(o, "amount", 0), J.s(o, "subject"));
        });
        api.get("dcvippay/clientPayResult", USER, r -> PAID.equals(status(byVerify("vipOrders", r.uid, r.p("orderVerify")))));
        api.get("dcvippay/orderlist", USER, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : st.where("vipOrders", "uid", r.uid)) {
                if (!UNPAID.equals(status(o))) continue;
                JsonObject g = v.group(J.s(o, "groupId"));
                out.add(J.o("amount", money(J.d(o, "amount", 0)), "createTime", J.s(o, "createTime"), "groupId", J.s(o, "groupId"),
                        "groupName", g == null ? J.s(o, "subject") : J.s(g, "gname"), "orderCode", J.s(o, "orderCode"),
                        "proStatus", "0", "proStatusName", "待支付"));
            }
            return out;
        });

        // ---- private chat pass ----
        api.get("pchatpay/payinfo", USER, r -> {
            JsonObject cfg = J.obj(st.config, "pchat");
            JsonObject o = J.pick(cfg, "orderAmount orderOriAmount vipDays");
            long end = J.l(st.user(r.uid), "pchatEnd", 0);
            if (end > 0) o.addProperty("vipEndDate", J.day(end));
            o.addProperty("vipExpired", end > st.now() ? "0" : "1");
            return o;
        });
        api.post("pchatpay/order", USER, r -> {
            JsonObject cfg = J.obj(st.config, "pchat");
            String code = "PC" + st.newId();
            JsonObject o = J.o("orderCode", code, "uid", r.uid, "amount", J.d(cfg, "orderAmount", 0), "status", UNPAID,
                    "createMs", st.now(), "createTime", J.time(st.now()), "subject", "私聊通行证" + J.s(cfg, "vipDays") + "天");
            st.t("pchatOrders").add(o);
            return J.o("orderCode", code, "orderAmount", fen(J.d(cfg, "orderAmount", 0)), "psubjectName", "私聊通行证",
                    "psubjectBody", J.s(o, "subject"));
        });
        api.get("pchatpay/payCharge", USER, r -> {
            JsonObject o = own("pchatOrders", "orderCode", r.need("orderCode"), r.uid);
            checkPayable(o);
            return charge(J.s(o, "orderCode"), J.d(o, "amount", 0), J.s(o, "subject"));
        });
        api.get("pchatpay/clientPayResult", USER, r -> PAID.equals(status(byVerify("pchatOrders", r.uid, r.p("orderVerify")))));
    }

    /**
     * The payment provider's confirmation: marks an unpaid order paid and applies it (VIP
     * membership and group entry, private chat pass). False when no such unpaid order exists.
     */
    boolean markPaid(String code) {
        for (String[] t : new String[][]{{"orders", "orderNo"}, {"vipOrders", "orderCode"}, {"pchatOrders", "orderCode"}}) {
            JsonObject o = st.find(t[0], t[1], code);
            if (o == null) continue;
            if (!UNPAID.equals(status(o))) return false;
            o.addProperty("status", PAID);
            o.addProperty("paidTime", J.time(st.now()));
            if (t[0].equals("vipOrders")) {
                JsonObject d = v.doctor(J.s(o, "doctorId"));
                long start = Math.max(st.now(), v.vipEnd(J.s(o, "uid"), J.s(o, "doctorId")));
                st.t("vips").add(J.o("uid", J.s(o, "uid"), "doctorId", J.s(o, "doctorId"),
                        "endTime", start + J.i(d, "vipDays", J.i(st.config, "vipDays", 365)) * Views.DAY_MS));
                JsonObject g = v.group(J.s(o, "groupId"));
                if (g != null) J.addOnce(J.arr(g, "members"), J.s(o, "uid"));
            } else if (t[0].equals("pchatOrders")) {
                JsonObject u = st.user(J.s(o, "uid"));
                if (u != null) {
                    long start = Math.max(st.now(), J.l(u, "pchatEnd", 0));
                    u.addProperty("pchatEnd", start + J.i(J.obj(st.config, "pchat"), "vipDays", 30) * Views.DAY_MS);
                }
            }
            return true;
        }
        return false;
    }

    // ---- helpers ----

    private JsonObject doctor(String id) {
        return st.need("doctors", "doctorId", id, "医生");
    }

    /** {point, slot} of the doctor's registration slot with that id. */
    private static JsonObject[] slot(JsonObject d, String visitId) {
        for (JsonObject p : J.objs(J.arr(d, "pointList"))) {
            for (JsonObject s : J.objs(J.arr(p, "visitList"))) if (visitId.equals(J.s(s, "id"))) return new JsonObject[]{p, s};
        }
        throw fail(5001);
    }

    /** Slots still free on that day (each slot row says how many it takes, "total"). */
    private int left(JsonObject d, JsonObject slot, String day) {
        int used = 0;
        for (JsonObject o : st.where("orders", "visitId", J.s(slot, "id"))) {
            String s = status(o);
            if (J.s(d, "doctorId").equals(J.s(o, "doctorId")) && String.valueOf(day).equals(J.s(o, "appointedTime"))
                    && !CLOSED.equals(s) && !REFUNDED.equals(s) && !REFUNDING.equals(s)) used++;
        }
        return J.i(slot, "total", 10) - used;
    }

    private Object createBooking(Http.Req r, boolean free) {
        JsonObject d = doctor(r.need("doctorId"));
        String visitId = r.p("visitId");
        if (visitId == null) {
            // The free form carries no visitId: find the slot by week and time of day.
            for (JsonObject p : J.objs(J.arr(d, "pointList"))) {
                for (JsonObject s : J.objs(J.arr(p, "visitList"))) {
                    if (r.p("weekId", "").equals(J.s(s, "weekId")) && r.p("timeBucketId", "").equals(J.s(s, "timeBucketId"))) visitId = J.s(s, "id");
                }
            }
            if (visitId == null) throw fail(5001);
        }
        JsonObject slot = slot(d, visitId)[1];
        String day = r.need("appointedTime");
        if (free) {
            int today = 0;
            for (JsonObject o : st.where("orders", "uid", r.uid)) {
                if (J.b(o, "free") && J.day(J.l(o, "createMs", 0)).equals(J.day(st.now()))) today++;
            }
            if (today >= MAX_FREE_PER_DAY) throw fail(5009);
        }
        if (left(d, slot, day) <= 0) throw fail(5001);
        boolean vip = v.isVip(r.uid, J.s(d, "doctorId"));
        double amount = free ? 0 : vip ? J.d(slot, "ghPrice", 0) : J.d(slot, "ghOriPrice", J.d(slot, "ghPrice", 0));
        String subject = J.s(d, "doctorName") + " " + J.s(slot, "visitTimeText", "") + " 挂号";
        JsonObject o = J.o("orderNo", "DD" + st.newId(), "uid", r.uid, "doctorId", J.s(d, "doctorId"), "hospitalId", J.s(slot, "hospitalId"),
                "visitId", visitId, "appointedTime", day, "amount", amount, "free", free, "gh", !free && J.b(slot, "isGh"),
                "status", free ? BOOKED : UNPAID, "subject", subject, "createMs", st.now(), "createTime", J.time(st.now()));
        for (String k : new String[]{"visitName", "visitIdNo", "visitPhoneNumber", "visitPersonId", "priceDescription", "visitType", "weekId", "timeBucketId"}) {
            if (r.p(k) != null) o.addProperty(k, r.p(k));
        }
        st.t("orders").add(o);
        return J.o("orderNo", J.s(o, "orderNo"), "appointedTime", day, "subjectName", subject, "gh", J.b(o, "gh"));
    }

    /** The order's state; unpaid orders close after the pay window. */
    private String status(JsonObject o) {
        if (o == null) return CLOSED;
        String s = J.s(o, "status");
        if (UNPAID.equals(s) && st.now() - J.l(o, "createMs", 0) > PAY_WINDOW_MS) {
            o.addProperty("status", CLOSED);
            return CLOSED;
        }
        return s;
    }

    private void checkPayable(JsonObject o) {
        String s = status(o);
        if (PAID.equals(s) || BOOKED.equals(s)) throw fail(5002);
        if (REFUNDING.equals(s) || REFUNDED.equals(s)) throw fail(5003);
        if (CLOSED.equals(s)) throw fail(5004);
    }

    /** A Ping++ charge object (as text) for the app to hand to the payment SDK. */
    private String charge(String orderNo, double amount, String subject) {
        // Unlike a charge created by Ping++, whose credential carries the channel's payment
        // parameters, this one is built locally with an empty wx credential, livemode false, the
        // channel fixed to wx and a loopback client IP, so the payment SDK gets nothing to pay
        // with, and the order turns paid only through markPaid.
        JsonObject c = J.o("id", "ch_" + orderNo, "object", "charge", "created", st.now() / 1000, "livemode", false, "paid", false,
                "app", "app_stub", "channel", "wx", "order_no", orderNo, "client_ip", "127.0.0.1",
                "amount", Math.round(amount * 100), "currency", "cny", "subject", subject, "body", subject,
                "extra", new JsonObject(), "credential", J.o("object", "credential", "wx", new JsonObject()));
        return c.toString();
    }

    /** The caller's row; another user's or a missing one answers 3002. */
    private JsonObject own(String table, String key, String id, String uid) {
        JsonObject o = st.need(table, key, id, "订单");
        if (!uid.equals(J.s(o, "uid"))) throw fail(3002, "订单不存在");
        return o;
    }

    /**
     * The order an orderVerify names. The value is the order code encrypted with the app's public
     * key, which this stand-in cannot read: a plain order code is matched first, otherwise the
     * caller's newest order of that kind is the one being confirmed.
     */
    private JsonObject byVerify(String table, String uid, String verify) {
        JsonObject newest = null;
        for (JsonObject o : st.where(table, "uid", uid)) {
            if (J.s(o, "orderCode").equals(verify)) return o;
            if (newest == null || J.l(o, "createMs", 0) >= J.l(newest, "createMs", 0)) newest = o;
        }
        if (newest == null) throw fail(3002, "订单不存在");
        return newest;
    }

    private JsonObject ddOrder(JsonObject o) {
        JsonObject d = v.doctor(J.s(o, "doctorId"));
        JsonObject h = v.hospital(J.s(o, "hospitalId"));
        JsonObject point = null, slot = null;
        if (d != null) {
            for (JsonObject p : J.objs(J.arr(d, "pointList"))) {
                for (JsonObject s : J.objs(J.arr(p, "visitList"))) {
                    if (J.s(s, "id").equals(J.s(o, "visitId"))) {
                        point = p;
                        slot = s;
                    }
                }
            }
        }
        String s = status(o);
        long day = J.parseTime(J.s(o, "appointedTime"));
        String today = J.day(st.now());
        int code;
        switch (s) {
            case UNPAID: code = 0; break;
            case REFUNDING: code = 4; break;
            case REFUNDED: code = 5; break;
            case CLOSED: code = 6; break;
            default: code = day > 0 && J.day(day).equals(today) ? 2 : day > 0 && day < st.now() ? 3 : 1;
        }
        String[] names = {"未支付", "等待就诊", "就诊当日", "订单完成", "退款中", "退款成功", "已关闭"};
        boolean free = J.b(o, "free");
        int kind = code == 4 || code == 5 ? 2 : code == 6 ? 3 : free ? 4 : 1;
        int light = kind == 1 ? Math.min(code, 3) : kind == 2 ? code - 3 : 1;
        JsonObject out = J.o("orderNo", J.s(o, "orderNo"), "ghPrice", J.d(o, "amount", 0), "orderStatusCode", code, "proStatus", names[code],
                "isUsed", code == 3 ? "1" : "0", "kfPhone", J.s(st.config, "kfPhone"), "appointedTime", J.s(o, "appointedTime"),
                "payFlag", free ? "0" : "1", "progressBarKind", kind, "progressBarLight", light,
                "refundDisable", code == 1 || code == 2 ? 0 : 1, "createTime", J.s(o, "createTime"),
                "visitName", J.s(o, "visitName"), "visitIdNo", J.s(o, "visitIdNo"), "visitPhoneNumber", J.s(o, "visitPhoneNumber"));
        if (d != null) {
            out.add("doctorId", J.el(J.i(d, "doctorId", 0)));
            for (String k : new String[]{"title", "headImgUrl", "deptName", "doctorName", "hospitalName"}) out.addProperty(k, J.s(d, k));
            out.addProperty("teacherId", J.s(d, "teacherid"));
        }
        if (point != null) {
            out.addProperty("pointName", J.s(point, "pointName"));
            out.addProperty("pointDeptName", J.s(point, "pointDeptName"));
            out.addProperty("visitTimeText", J.s(slot, "visitTimeText"));
        }
        if (h != null) out.addProperty("pointAddress", J.s(h, "address"));
        return out;
    }

    private JsonObject hospitalOfChannel(String channelId) {
        if (channelId == null) return null;
        for (JsonObject h : st.t("hospitals")) {
            for (JsonObject d : J.objs(J.arr(h, "districtList"))) {
                for (JsonObject t : J.objs(J.arr(d, "channelTypeList"))) {
                    for (JsonObject c : J.objs(J.arr(t, "channelList"))) if (channelId.equals(J.s(c, "channelId"))) return h;
                }
            }
        }
        return null;
    }

    private List<JsonObject> visitors(String uid) {
        return st.where("visitors", "uid", uid);
    }

    private JsonObject visitor(String uid, String id) {
        for (JsonObject p : visitors(uid)) if (id.equals(J.s(p, "id"))) return p;
        throw fail(3002, "就诊人不存在");
    }

    /** An order's amount as the order screens read it: hundredths of a yuan, as Ping++ counts. */
    static String fen(double yuan) {
        return String.valueOf(Math.round(yuan * 100));
    }

    /** 99.0 -> "99", 19.9 -> "19.9". */
    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    private static JsonObject first(List<JsonObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private static JsonObject visitorBean(JsonObject p) {
        JsonObject o = J.pick(p, "personName phoneNumber visitIdNo");
        o.addProperty("id", J.i(p, "id", 0));
        return o;
    }
}
