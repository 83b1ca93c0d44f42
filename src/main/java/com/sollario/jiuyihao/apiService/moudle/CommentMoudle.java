/*
 * Sends comment requests for news items: listing, posting and replying, deleting, liking and
 * unliking comments, listing second-level replies and fetching one comment. Every method builds a
 * fresh string-to-string map from its arguments and gets an APIService proxy from the
 * RetrofitClient singleton. It calls the matching APIService method with that map and passes the
 * resulting Flowable, the caller's callback and CompositeDisposable to requst. The class keeps no
 * state between calls, so its methods can be called in any order.
 */
package com.sollario.jiuyihao.apiService.moudle;

import android.text.TextUtils;

import com.sollario.jiuyihao.apiService.APIService;
import com.sollario.jiuyihao.apiService.BaseResponse;
import com.sollario.jiuyihao.beans.CommetBean;
import com.sollario.jiuyihao.beans.ReplayCommentBean;
import com.sollario.jiuyihao.http.OnHttpParseResponse;
import com.sollario.jiuyihao.http.RetrofitClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentMoudle {

    //评论列表
    public static void commentList(String newsId, String pageNo, String type, OnHttpParseResponse<BaseResponse<List<CommetBean>>> l, CompositeDisposable compositeDisposable){

        Map<String, String> param = new HashMap<>();
        param.put("newsId", newsId);
        param.put("pageNo", pageNo);
        param.put("newsType", type);

        // Nothing is subscribed in this method; the Flowable is only built here and then handed to
        // requst on the next line together with the callback l.
        Flowable<BaseResponse<List<CommetBean>>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).commentList(param);
        RetrofitClient.getInstance().requst(baseResponseFlowable,l,compositeDisposable);
    }

    //新闻评论
    public static void commentNews(String newsId, String content, String newsType, String commentSubId, String commentId,OnHttpParseResponse<BaseResponse<CommetBean>> l, CompositeDisposable compositeDisposable){

        Map<String, String> param = new HashMap<>();
        // commentSubId and commentId are optional: TextUtils.isEmpty is true for null or "", and
        // in that case the key is left out of the map. For example, commentId "5" with
        // commentSubId "" gives a map with only commentId, newsId, content and newsType.
        if(!TextUtils.isEmpty(commentSubId)){
            param.put("commentSubId", commentSubId);
        }
        if(!TextUtils.isEmpty(commentId)){
            param.put("commentId", commentId);
        }
        // Unlike the two ids above, newsId, content and newsType are put unconditionally, even
        // when null or empty.
        param.put("newsId", newsId);
        param.put("content", content);
        param.put("newsType", newsType);

        Flowable<BaseResponse<CommetBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).commentNews(param);
        RetrofitClient.getInstance().requst(baseResponseFlowable,l,compositeDisposable);
    }

    //删除评论
    public static void uncommentNews(String commentId, String commentSubId, OnHttpParseResponse<BaseResponse> l, CompositeDisposable compositeDisposable){

        Map<String, String> param = new HashMap<>();

        // Each id is added only when it is non-empty. If both are null or empty, the map sent is
        // empty; when both are given, both keys go out.
        if(!TextUtils.isEmpty(commentId)){
            param.put("commentId", commentId);
        }
        if(!TextUtils.isEmpty(commentSubId)){
            param.put("commentSubId", commentSubId);
        }

        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).uncommentNews(param);
        RetrofitClient.getInstance().requst(baseResponseFlowable,l,compositeDisposable);
    }

    //点赞
    public static void voteComment(String commentId,String commentSubId, OnHttpParseResponse<BaseResponse> l, CompositeDisposable compositeDisposable){

        Map<String, String> param = new HashMap<>();

        // The optional-key rule is the same as in uncommentNews, so a request can carry either id,
        // both, or neither.
        if(!TextUtils.isEmpty(commentId)){
            param.put("commentId", commentId);
        }
        if(!TextUtils.isEmpty(commentSubId)){
            param.put("commentSubId", commentSubId);
        }

        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).voteComment(param);
        RetrofitClient.getInstance().requst(baseResponseFlowable,l,compositeDisposable);
    }

    //取消点赞
    public static void unvoteComment(String commentId,String commentSubId, OnHttpParseResponse<BaseResponse> l, CompositeDisposable compositeDisposable){

        Map<String, String> param = new HashMap<>();

        // The map is built exactly as in voteComment; only the APIService method called differs.
        if(!TextUtils.isEmpty(commentId)){
            param.put("commentId", commentId);
        }
        if(!TextUtils.isEmpty(commentSubId)){
            param.put("commentSubId", commentSubId);
        }

        Flowable<BaseResponse> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).unvoteComment(param);
        RetrofitClient.getInstance().requst(baseResponseFlowable,l,compositeDisposable);
    }

    //二级评论列表
    public static void replyList(String commentId,String pageNoReply, OnHttpParseResponse<BaseResponse<List<ReplayCommentBean>>> l, CompositeDisposable compositeDisposable){
        Map<String, String> param = new HashMap<>();
        if(!TextUtils.isEmpty(commentId)){
            param.put("commentId", commentId);
        }
        // pageNoReply is put unconditionally, while commentId above is dropped when it is null or
        // empty.
        param.put("pageNoReply", pageNoReply);
        Flowable<BaseResponse<List<ReplayCommentBean>>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).replyList(param);
        RetrofitClient.getInstance().requst(baseResponseFlowable,l,compositeDisposable);

    }
    //评论详情
    public static void commentInfo(String  commentId, OnHttpParseResponse<BaseResponse<CommetBean>> l, CompositeDisposable compositeDisposable){
        Map<String, String> param = new HashMap<>();
        // commentId is put without the emptiness check the other methods in this class use, so a
        // null id is sent as a null value.
        param.put("commentId", commentId);
        Flowable<BaseResponse<CommetBean>> baseResponseFlowable = RetrofitClient.getInstance().creatApiService(APIService.class).commentInfo(param);
        RetrofitClient.getInstance().requst(baseResponseFlowable,l,compositeDisposable);
    }
}
