// Stand-in for AMap's remote input-tip search: answers on the main thread from a small shipped table of places.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public static final int SUCCESS = 1000;

    /** name, address, city, latitude, longitude (invented sample places). */
    private static final String[][] PLACES = {
            {"万达广场(开福店)", "开福区湘江中路二段", "长沙", "28.2135", "112.9768"},
            {"万达广场(梅溪湖店)", "岳麓区枫林三路", "长沙", "28.1948", "112.8870"},
            {"五一广场", "芙蓉区五一大道与黄兴中路交叉口", "长沙", "28.1960", "112.9770"},
            {"长沙火车站", "芙蓉区车站北路", "长沙", "28.1935", "113.0115"},
            {"长沙南站", "雨花区花侯路", "长沙", "28.1490", "113.0640"},
            {"橘子洲景区", "岳麓区橘子洲头", "长沙", "28.1850", "112.9595"},
            {"岳麓山风景区", "岳麓区登高路", "长沙", "28.1830", "112.9370"},
            {"湖南省博物馆", "开福区东风路", "长沙", "28.2120", "112.9930"},
            {"麓谷企业广场", "岳麓区麓谷大道627号", "长沙", "28.2260", "112.8820"},
            {"湘江科技大厦", "天心区芙蓉中路三段88号", "长沙", "28.1680", "112.9840"},
            {"星沙产业园", "长沙县开元东路18号", "长沙", "28.2450", "113.0800"},
            {"雨花智谷大厦", "雨花区万家丽中路二段", "长沙", "28.1440", "113.0300"},
            {"万达广场(株洲店)", "天元区株洲大道", "株洲", "27.8330", "113.1020"},
            {"株洲火车站", "芦淞区车站路", "株洲", "27.8360", "113.1460"},
            {"神农公园", "天元区神农大道", "株洲", "27.8280", "113.1160"},
            {"株洲高新科技园", "天元区黄河北路", "株洲", "27.8600", "113.0900"},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> list, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    public void requestInputtipsAsyn() {
        final InputtipsQuery q = query;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Every request here reports SUCCESS, with whatever the shipped table yields, even
                // an empty list. AMap's Inputtips sends the query to AMap's web service and can
                // report an error code instead.
                if (listener != null) listener.onGetInputtips(search(q), SUCCESS);
            }
        });
    }

    private static List<Tip> search(InputtipsQuery q) {
        String keyword = q.getKeyword() == null ? "" : q.getKeyword().trim();
        List<Tip> tips = new ArrayList<>();
        for (String[] p : PLACES) {
            boolean inCity = !q.getCityLimit() || q.getCity() == null || q.getCity().isEmpty() || p[2].equals(q.getCity());
            if (inCity && (p[0].contains(keyword) || p[1].contains(keyword))) {
                tips.add(new Tip(p[0], p[1], new LatLonPoint(Double.parseDouble(p[3]), Double.parseDouble(p[4]))));
            }
        }
        return tips;
    }
}
