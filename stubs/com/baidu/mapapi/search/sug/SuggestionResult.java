// Stand-in for the map SDK's place suggestions (com.baidu.mapapi.search.sug.SuggestionResult).
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;
        public String uid;
    }

    List<SuggestionInfo> suggestions;

    /** null when nothing was found */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
