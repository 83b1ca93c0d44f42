// Stand-in for the app's REST backend: news content routes - articles, videos, authors (media
// pages), likes and favorites, comments with replies and their likes, and following doctors,
// hospitals and media.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import static stubserver.Http.PUBLIC;
import static stubserver.Http.USER;
import static stubserver.Http.fail;

final class ContentRoutes {
    /** Article = newsType "0", video = newsType "1". */
    static final String ARTICLE = "0", VIDEO = "1";
    private static final Pattern URL = Pattern.compile("(?i)(https?://|www\\.|\\w+\\.(com|cn|net|org)\\b)");

    private final Store st;
    private final Views v;

    ContentRoutes(Http api, Store st, Views v) {
        this.st = st;
        this.v = v;

        // ---- articles and videos ----
        api.get("article/articleList", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : newest("articles")) {
                if (!J.any(r.p("typeId")) && !r.p("typeId").equals(J.s(a, "typeId"))) continue;
                if (r.p("labelId") != null && !r.p("labelId").equals(J.s(a, "labelId"))) continue;
                out.add(a);
            }
            out.sort(Comparator.comparingInt((JsonObject a) -> -J.i(a, "isTop", 0)));
            return articles(J.page(out, r.pageNo()), r.uid);
        });
        api.get("article/suggestNewsList", PUBLIC, r -> {
            List<JsonObject> all = new ArrayList<>();
            all.addAll(st.t("articles"));
            all.addAll(st.t("videos"));
            all.sort(byTime());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : J.page(all, r.pageNo())) out.add(o.has("videoId") ? v.videoAsArticle(o, r.uid) : v.article(o, r.uid));
            return J.list(out);
        });
        api.get("article/search", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : newest("articles")) if (J.likeAny(a, r.p("keywords"), "name keywords")) out.add(a);
            return unpinned(articles(J.page(out, r.pageNo()), r.uid));
        });
        api.get("article/articleInfo", PUBLIC, r -> {
            JsonObject a = st.need("articles", "articleId", r.need("articleId"), "文章");
            JsonObject o = J.pick(a, "articleId articleUrl authorId authorType coverUrl name releaseTime");
            o.add("authorInfo", v.authorInfo(J.s(a, "authorType"), J.s(a, "authorId"), r.uid));
            counts(o, ARTICLE, J.s(a, "articleId"), r.uid);
            return o;
        });
        api.get("article/suggestList5", PUBLIC, r -> {
            String id = r.need("articleId");
            JsonObject a = st.find("articles", "articleId", id);
            return unpinned(articles(related(newest("articles"), "articleId", id, a == null ? null : J.s(a, "typeId")), r.uid));
        });
        api.get("video/videoList", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newest("videos")) {
                if (!J.any(r.p("typeId")) && !r.p("typeId").equals(J.s(x, "typeId"))) continue;
                if (r.p("labelId") != null && !r.p("labelId").equals(J.s(x, "labelId"))) continue;
                out.add(x);
            }
            return videos(J.page(out, r.pageNo()), r.uid);
        });
        api.get("video/suggestList", PUBLIC, r -> {
            List<JsonObject> all = newest("videos");
            all.sort(Comparator.comparingInt((JsonObject x) -> -st.count("vote:" + VIDEO + ":" + J.s(x, "videoId"))));
            return videos(J.page(all, r.pageNo()), r.uid);
        });
        api.get("video/search", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : newest("videos")) if (J.likeAny(x, r.p("keywords"), "name keywords")) out.add(x);
            return videos(J.page(out, r.pageNo()), r.uid);
        });
        api.get("video/videoInfo", PUBLIC, r -> {
            JsonObject x = st.need("videos", "videoId", r.need("videoId"), "视频");
            JsonObject o = J.pick(x, "authorId authorType coverUrl name releaseTime videoId videoUrl");
            o.add("authorInfo", v.authorInfo(J.s(x, "authorType"), J.s(x, "authorId"), r.uid));
            counts(o, VIDEO, J.s(x, "videoId"), r.uid);
            o.add("videoSuggestList", videos(related(newest("videos"), "videoId", J.s(x, "videoId"), J.s(x, "typeId")), r.uid));
            return o;
        });

        // ---- author (media) pages ----
        api.get("media/mediaInfo", PUBLIC, r -> {
            String type = r.need("authorType"), id = r.need("authorId");
            if (!authorExists(type, id)) throw fail(6001);
            int votes = 0;
            for (JsonObject a : byAuthor("articles", type, id)) votes += st.count("vote:" + ARTICLE + ":" + J.s(a, "articleId"));
            for (JsonObject x : byAuthor("videos", type, id)) votes += st.count("vote:" + VIDEO + ":" + J.s(x, "videoId"));
            return J.o("authorType", type, "authorId", id, "authorInfo", v.authorInfo(type, id, r.uid),
                    "articleNum", String.valueOf(byAuthor("articles", type, id).size()),
                    "videoNum", String.valueOf(byAuthor("videos", type, id).size()),
                    "fansNum", String.valueOf(st.count("follow:" + Views.followKind(type) + ":" + id)),
                    "voteNum", String.valueOf(votes));
        });
        api.get("media/articleList", PUBLIC, r -> unpinned(articles(J.page(byAuthor("articles", r.p("authorType"), r.p("authorId")), r.pageNo()), r.uid)));
        api.get("media/videoList", PUBLIC, r -> videos(J.page(byAuthor("videos", r.p("authorType"), r.p("authorId")), r.pageNo()), r.uid));
        api.get("media/newsList", PUBLIC, r -> {
            List<JsonObject> all = byAuthor("articles", r.p("authorType"), r.p("authorId"));
            all.addAll(byAuthor("videos", r.p("authorType"), r.p("authorId")));
            all.sort(byTime());
            List<JsonObject> out = new ArrayList<>();
            int n = r.pageNo() * J.PAGE;
            for (JsonObject x : J.page(all, r.pageNo())) {
                boolean video = x.has("videoId");
                out.add(J.o("newsType", video ? VIDEO : ARTICLE, "newsId", J.s(x, video ? "videoId" : "articleId"),
                        "newsNm", J.s(x, "name"), "newsUrl", J.s(x, video ? "videoUrl" : "articleUrl"),
                        "newsCoverUrl", J.s(x, "coverUrl"), "serialNo", String.valueOf(++n),
                        "releaseTime", J.s(x, "releaseTime"), "duration", J.s(x, "duration")));
            }
            return J.list(out);
        });

        // ---- likes and favorites ----
        api.get("vote/news", USER, r -> newsMark("vote", r, true));
        api.get("unvote/news", USER, r -> newsMark("vote", r, false));
        api.get("favorite/news", USER, r -> newsMark("fav", r, true));
        api.get("unfavorite/news", USER, r -> newsMark("fav", r, false));
        api.get("myFavorite/news", USER, r -> {
            List<JsonObject> arts = new ArrayList<>(), vids = new ArrayList<>();
            for (String id : st.markedBy("fav:" + ARTICLE + ":", r.uid)) {
                JsonObject a = st.find("articles", "articleId", id);
                if (a != null) arts.add(a);
            }
            for (String id : st.markedBy("fav:" + VIDEO + ":", r.uid)) {
                JsonObject x = st.find("videos", "videoId", id);
                if (x != null) vids.add(x);
            }
            return J.o("articleList", unpinned(articles(J.page(arts, r.pageNo("pageNoArticle")), r.uid)),
                    "videoList", videos(J.page(vids, r.pageNo("pageNoVideo")), r.uid));
        });

        // ---- comments ----
        api.get("comment/commentNews", USER, r -> {
            String content = r.p("content", "").trim();
            if (content.isEmpty()) throw fail(3003, "评论内容不能为空");
            if (URL.matcher(content).find()) throw fail(5104);
            for (String w : J.strs(J.arr(st.config, "blacklist"))) if (content.contains(w)) throw fail(5105);
            String newsType = r.need("newsType"), newsId = r.need("newsId");
            need(newsType, newsId);
            String id = st.newId();
            JsonObject c = J.o("id", id, "newsId", newsId, "newsType", newsType, "uid", r.uid, "content", content, "time", st.now());
            if (r.p("commentId") == null) {
                c.addProperty("commentId", id);
            } else {
                JsonObject top = comment(r.p("commentId"));
                c.addProperty("commentId", J.s(top, "id"));
                c.addProperty("commentSubId", id);
                if (r.p("commentSubId") != null) c.addProperty("replyId", J.s(comment(r.p("commentSubId")), "id"));
            }
            st.t("comments").add(c);
            return commentBean(c, r.uid);
        });
        api.get("comment/uncommentNews", USER, r -> {
            String key = r.p("commentSubId") != null ? r.p("commentSubId") : r.p("commentId");
            JsonObject c = comment(key);
            if (!r.uid.equals(J.s(c, "uid"))) throw fail(3002, "只能删除自己的评论");
            if (J.s(c, "commentSubId") == null) st.removeWhere("comments", "commentId", J.s(c, "id"));
            else st.t("comments").remove(c);
            return null;
        });
        api.get("comment/commentList", PUBLIC, r -> {
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject c : st.t("comments")) {
                if (J.s(c, "commentSubId") == null && r.p("newsId", "").equals(J.s(c, "newsId"))
                        && r.p("newsType", ARTICLE).equals(J.s(c, "newsType"))) top.add(c);
            }
            top.sort(Comparator.comparingLong((JsonObject c) -> -J.l(c, "time", 0)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : J.page(top, r.pageNo())) out.add(commentBean(c, r.uid));
            return J.list(out);
        });
        api.get("comment/commentInfo", PUBLIC, r -> commentBean(comment(r.need("commentId")), r.uid));
        api.get("comment/replyList", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : J.page(replies(r.p("commentId")), r.pageNo("pageNoReply"))) out.add(replyBean(c, r.uid));
            return J.list(out);
        });
        api.get("vote/comment", USER, r -> commentVote(r, true));
        api.get("unvote/comment", USER, r -> commentVote(r, false));

        // ---- follows ----
        String[][] follow = {{"doctor", "doctorId", "doctors", "医生"}, {"hospital", "hospitalId", "hospitals", "医院"}, {"media", "mediaId", "authors", "专栏"}};
        for (String[] f : follow) {
            api.get("subscribe/" + f[0], USER, r -> followMark(r, f, true));
            api.get("unsubscribe/" + f[0], USER, r -> followMark(r, f, false));
        }
        api.get("mySubscribe/", USER, r -> {
            List<JsonObject> docs = new ArrayList<>(), hos = new ArrayList<>(), media = new ArrayList<>();
            for (String id : st.markedBy("follow:doctor:", r.uid)) {
                JsonObject d = v.doctor(id);
                if (d != null) docs.add(v.doctorInfo(d, r.uid));
            }
            for (String id : st.markedBy("follow:hospital:", r.uid)) {
                JsonObject h = v.hospital(id);
                if (h != null) hos.add(v.hospitalDetail(h, r.uid, null, null));
            }
            for (String id : st.markedBy("follow:media:", r.uid)) {
                JsonObject a = v.authorInfo("2", id, r.uid);
                media.add(J.o("mediaId", id, "mediaName", J.s(a, "authorName"), "imgUrl", J.s(a, "authorLogoUrl")));
            }
            return J.o("doctorList", J.list(docs), "hospitalList", J.list(hos), "mediaList", J.list(media));
        });
    }

    // ---- helpers ----

    private List<JsonObject> newest(String table) {
        List<JsonObject> all = new ArrayList<>(st.t(table));
        all.sort(byTime());
        return all;
    }

    private static Comparator<JsonObject> byTime() {
        return Comparator.comparingLong((JsonObject x) -> -J.parseTime(J.s(x, "releaseTime")));
    }

    private com.google.gson.JsonArray articles(List<JsonObject> list, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) out.add(v.article(a, uid));
        return J.list(out);
    }

    private com.google.gson.JsonArray videos(List<JsonObject> list, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list) out.add(v.video(x, uid));
        return J.list(out);
    }

    /**
     * Pinning belongs to the news feeds (a channel's list, the suggested feed): every other list
     * of articles carries isTop 0, and the app's adapters for them have no pinned row.
     */
    private static com.google.gson.JsonArray unpinned(com.google.gson.JsonArray list) {
        for (com.google.gson.JsonElement e : list) e.getAsJsonObject().addProperty("isTop", 0);
        return list;
    }

    /** Up to 5 others, the same channel first. */
    private static List<JsonObject> related(List<JsonObject> all, String idKey, String id, String typeId) {
        List<JsonObject> same = new ArrayList<>(), rest = new ArrayList<>();
        for (JsonObject x : all) {
            if (id.equals(J.s(x, idKey))) continue;
            (typeId != null && typeId.equals(J.s(x, "typeId")) ? same : rest).add(x);
        }
        same.addAll(rest);
        return same.subList(0, Math.min(5, same.size()));
    }

    private List<JsonObject> byAuthor(String table, String type, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : newest(table)) {
            if (id != null && id.equals(J.s(x, "authorId")) && (type == null || type.equals(J.s(x, "authorType")))) out.add(x);
        }
        return out;
    }

    private boolean authorExists(String type, String id) {
        if ("1".equals(type)) return v.hospital(id) != null;
        if ("2".equals(type)) return v.authorInfo(type, id, null).has("authorName");
        return v.doctor(id) != null;
    }

    /** voteNum, voteFlg, favoriteFlg and commentNum of one article or video for the caller. */
    private void counts(JsonObject o, String newsType, String id, String uid) {
        o.addProperty("voteNum", String.valueOf(st.count("vote:" + newsType + ":" + id)));
        o.addProperty("voteFlg", Views.flag(st.marked("vote:" + newsType + ":" + id, uid)));
        o.addProperty("favoriteFlg", Views.flag(st.marked("fav:" + newsType + ":" + id, uid)));
        int n = 0;
        for (JsonObject c : st.t("comments")) if (id.equals(J.s(c, "newsId")) && newsType.equals(J.s(c, "newsType"))) n++;
        o.addProperty("commentNum", String.valueOf(n));
    }

    private void need(String newsType, String id) {
        if (VIDEO.equals(newsType)) st.need("videos", "videoId", id, "视频");
        else st.need("articles", "articleId", id, "文章");
    }

    private Object newsMark(String kind, Http.Req r, boolean on) {
        String newsType = r.need("newsType"), id = r.need("newsId");
        need(newsType, id);
        st.mark(kind + ":" + newsType + ":" + id, r.uid, on);
        return null;
    }

    private Object followMark(Http.Req r, String[] f, boolean on) {
        String id = r.need(f[1]);
        boolean exists = "authors".equals(f[2]) ? authorExists("2", id) : st.find(f[2], f[1], id) != null;
        if (!exists) throw fail(3002, f[3] + "不存在");
        st.mark("follow:" + f[0] + ":" + id, r.uid, on);
        return null;
    }

    private JsonObject comment(String id) {
        return st.need("comments", "id", id, "评论");
    }

    private List<JsonObject> replies(String topId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.t("comments")) {
            if (J.s(c, "commentSubId") != null && topId != null && topId.equals(J.s(c, "commentId"))) out.add(c);
        }
        return out;
    }

    private Object commentVote(Http.Req r, boolean on) {
        String key = r.p("commentSubId") != null ? r.p("commentSubId") : r.p("commentId");
        st.mark("cvote:" + J.s(comment(key), "id"), r.uid, on);
        return null;
    }

    private void author(JsonObject out, JsonObject c, String uid) {
        JsonObject u = st.user(J.s(c, "uid"));
        out.addProperty("nickname", u == null ? "用户已注销" : J.s(u, "nickname"));
        out.addProperty("headimgurl", u == null ? "" : J.s(u, "headimgurl", ""));
        out.addProperty("releaseTime", J.time(J.l(c, "time", 0)));
        out.addProperty("myCommentFlg", Views.flag(uid != null && uid.equals(J.s(c, "uid"))));
        out.addProperty("voteNum", String.valueOf(st.count("cvote:" + J.s(c, "id"))));
        out.addProperty("voteFlg", Views.flag(st.marked("cvote:" + J.s(c, "id"), uid)));
    }

    /** CommetBean: a top comment with its reply count and first replies (or a new reply itself). */
    private JsonObject commentBean(JsonObject c, String uid) {
        JsonObject o = J.pick(c, "commentId commentSubId content replyId");
        author(o, c, uid);
        if (J.s(c, "commentSubId") == null) {
            List<JsonObject> reps = replies(J.s(c, "id"));
            o.addProperty("replyNum", reps.size());
            List<JsonObject> first = new ArrayList<>();
            for (JsonObject rep : reps.subList(0, Math.min(2, reps.size()))) first.add(replyBean(rep, uid));
            o.add("replyCommentList", J.list(first));
        }
        return o;
    }

    private JsonObject replyBean(JsonObject c, String uid) {
        JsonObject o = J.pick(c, "commentId commentSubId content replyId");
        author(o, c, uid);
        JsonObject to = J.s(c, "replyId") == null ? null : st.find("comments", "id", J.s(c, "replyId"));
        if (to != null) {
            JsonObject tu = st.user(J.s(to, "uid"));
            o.addProperty("replyContent", J.s(to, "content"));
            o.addProperty("replyNicknme", tu == null ? "用户已注销" : J.s(tu, "nickname"));
        }
        return o;
    }
}
