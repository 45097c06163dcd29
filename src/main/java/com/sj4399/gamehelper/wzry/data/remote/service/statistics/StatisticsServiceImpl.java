/*
 * Sends statistics requests through the nested StatisticsApi. countPageView puts type and id into
 * a map, passes it through RequestParams.buildSignedParams and reports a page view.
 * countDownloadHijack first fetches a text response from a fixed address and reads a cip value out
 * of the first brace-delimited JSON object in it. It then sends that value as ip with type 1 on
 * top of the common parameters. Because the report is chained with flatMap, it starts only after
 * the first response arrives, and an error in the fetch means no report is sent.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.statistics;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class StatisticsServiceImpl implements IStatisticsService {


    /**
     * Public, and built through RetrofitFactory when the service is constructed; both report
     * methods send their requests through it.
     */
    public StatisticsApi statisticsApi = RetrofitFactory.createService(StatisticsApi.class);

    @Override
    public Observable<ResponseData> countPageView(String type, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", id);
        return statisticsApi.countPageView(RequestParams.buildSignedParams(map));
    }

    @Override
    public Observable<ResponseData> countDownloadHijack() {
        return statisticsApi.getIpFromNet("http://pv.sohu.com/cityjson?ie=utf-8").flatMap(new Func1<String, Observable<ResponseData>>() {
            @Override
            public Observable<ResponseData> call(String ipStr) {
                // Takes the text from the first '{' through the first '}': for a{"cip":"x"}; start
                // is 1, end is 11 and the substring is {"cip":"x"}. With no braces, or with a '}'
                // before the '{', json stays null and ip stays empty.
                int start = ipStr.indexOf("{");
                int end = ipStr.indexOf("}");
                String json = (start >= 0 && end > start) ? ipStr.substring(start, end+1) : null;
                String ip = "";
                if (json != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // optString yields an empty string when the key is absent. A parse
                        // failure, for example from nested braces cut at the first '}', is caught
                        // and also leaves ip empty, so the report is still sent.
                        ip = jsonObject.optString("cip");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Map<String, String> paramsMap = RequestParams.buildCommonParams();
                paramsMap.put("ip", ip);
                paramsMap.put("type", "1");
                return statisticsApi.countDownloadHijack(paramsMap);
            }
        });
    }
}
