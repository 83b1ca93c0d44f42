/*
 * Fetches three fixed JSON resources asynchronously over OkHttp. Each public request method passes
 * its URL constant to reqeust, which can rebase the URL on the jyh.server system property and then
 * enqueues the call with the caller's Callback. getInstance creates the single instance on its
 * first call, and the instance keeps no other changing state.
 */
package com.sollario.jiuyihao.updateManager;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ResRequestManager {

  private static ResRequestManager instance;

  private final String URL_DISCLAIMER_DOCTOR = "https://res.app-resources.example/data/disclaimerUser.json";

  private final String URL_DISCLAIMER_SERVICE = "https://res.app-resources.example/data/disclaimerService.json";

  private final String URL_PRSCRN = "https://res.app-resources.example/data/prscrn.json";

  private ResRequestManager() {
  }

  public static ResRequestManager getInstance() {
    if (instance == null) {
      instance = new ResRequestManager();
    }
    return instance;
  }

  /**
   * 服务免责声明
   */
  public void requestDisclaimerService(Callback callback) {
    reqeust(URL_DISCLAIMER_SERVICE, callback);
  }

  /**
   * 医生端责任协议
   */
  public void requestDisclaimerDoctor(Callback callback) {
    reqeust(URL_DISCLAIMER_DOCTOR, callback);
  }

  /**
   * 电子处方 配置表
   */
  public void requestPrscrn(Callback callback) {
    reqeust(URL_PRSCRN, callback);
  }

  /**
   * Builds a new OkHttpClient for each call and uses enqueue, so this returns at once and the
   * Callback runs later on an OkHttp worker thread. With jyh.server set to S, only the part from
   * "/data/" onward is kept, so a URL ending in /data/prscrn.json becomes S +
   * "/res/data/prscrn.json". The rewrite relies on "/data/" being present, because indexOf
   * returning -1 makes substring throw.
   */
  public void reqeust(String url, Callback callback) {
    OkHttpClient client = new OkHttpClient();
    // The jyh.server setting (the stand-in server) serves these files under /res/data/.
    if (System.getProperty("jyh.server") != null) url = System.getProperty("jyh.server") + "/res" + url.substring(url.indexOf("/data/"));

    Request request = new Request.Builder()
        .url(url)
        .build();
    client.newCall(request).enqueue(callback);
  }

}
