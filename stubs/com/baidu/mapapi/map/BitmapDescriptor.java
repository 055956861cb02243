// Stand-in for the map SDK's marker image (com.baidu.mapapi.map.BitmapDescriptor): it names a drawable resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
