// Stand-in for the map SDK's camera change (com.baidu.mapapi.map.MapStatusUpdate): a new centre and/or zoom.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    /** null keeps the centre */
    final LatLng target;
    /** below 0 keeps the zoom */
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(target != null ? target : status.target, zoom >= 0 ? zoom : status.zoom);
    }
}
