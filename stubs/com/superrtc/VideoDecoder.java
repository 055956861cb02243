// Plain stand-in for the audio/video engine's video decoder type (com.superrtc.VideoDecoder); the native
// media engine is not served and there is no decoder here.
package com.superrtc;

public interface VideoDecoder {
}
