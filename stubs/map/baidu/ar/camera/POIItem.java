// Plain stand-in for the map vendor's AR SDK point of interest (map.baidu.ar.camera.POIItem), not served.
package map.baidu.ar.camera;

public class POIItem {
}
