// Plain stand-in for the map SDK's place suggestion search (com.baidu.mapapi.search.sug.SuggestionSearch): the
// vendor's place search is not here. The only place it knows is the position set for this machine (see
// com.baidu.location.LocationClient): a keyword found in its address suggests it; anything else finds nothing.
// Results arrive on the main thread, as from the service.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class SuggestionSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.keyword.isEmpty()) {
            return false;
        }
        final SuggestionResult result = new SuggestionResult();
        BDLocation here = LocationClient.currentLocation(true);
        String address = here.getAddrStr();
        if (here.getLocType() != BDLocation.TypeCriteriaException && address != null && address.contains(option.keyword)) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = address;
            info.city = here.getCity();
            info.pt = new LatLng(here.getLatitude(), here.getLongitude());
            result.suggestions = new ArrayList<>();
            result.suggestions.add(info);
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
