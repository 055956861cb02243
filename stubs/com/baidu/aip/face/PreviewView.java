// Plain stand-in for the face SDK sample's preview view type (com.baidu.aip.face.PreviewView), not served:
// only its scale types are used.
package com.baidu.aip.face;

public interface PreviewView {

    enum ScaleType {
        FIT_WIDTH, FIT_HEIGHT, CROP_INSIDE
    }
}
