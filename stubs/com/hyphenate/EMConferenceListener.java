// Plain stand-in for the IM SDK's audio/video conference listener (com.hyphenate.EMConferenceListener).
// Conferences are a service of the provider's servers: nothing here ever calls this listener.
package com.hyphenate;

/**
 * Conference events; only the nested types that the app names.
 */
public interface EMConferenceListener {

    enum StreamState {
    }

    enum StreamFrameType {
    }
}
