/*
 * Static notify methods, one per conference event kind, each taking an EMConferenceListener plus
 * that event's data. Every body is empty, so none of them calls the listener, reads its arguments
 * or keeps state, and any order of calls has no effect. The class is final and has no instance
 * members.
 */
package unnamed;

import com.hyphenate.EMConferenceListener;
import com.hyphenate.chat.EMConferenceAttribute;
import com.hyphenate.chat.EMLiveConfig;

/**
 * EMConferenceListener 各回调的默认空实现
 */
public final class ConferenceListenerNotifier {

    /**
     * A null listener or conferenceId is accepted, since neither is dereferenced.
     */
    public static void notifyJoined(EMConferenceListener listener, String conferenceId) {
    }

    public static void notifyLeft(EMConferenceListener listener, String conferenceId) {
    }

    public static void notifyStatusCode(EMConferenceListener listener, int statusCode, String s) {
    }

    public static void notifyStreamAdded(EMConferenceListener listener, String userName, String streamId) {
    }

    public static void notifyStreamRemoved(EMConferenceListener listener, String userName, String streamId) {
    }

    /**
     * attrs is not read, so a null, empty or populated array gives the same result.
     */
    public static void notifyAttributesChanged(EMConferenceListener listener, EMConferenceAttribute[] attrs) {
    }

    public static void notifyStateChanged(EMConferenceListener listener, String streamId, EMConferenceListener.StreamState state) {
    }

    public static void notifyErrorCode(EMConferenceListener listener, int errorCode, String detail) {
    }

    public static void notifyMuteChanged(EMConferenceListener listener, boolean isAllMuted) {
    }

    public static void notifyStreamUpdate(EMConferenceListener listener, String streamId, String username, String attr) {
    }

    public static void notifyLiveConfig(EMConferenceListener listener, EMLiveConfig config) {
    }

    public static void notifyMemberUpdate(EMConferenceListener listener, String streamId, String username) {
    }

    /**
     * The frame-received and frame-sent variants are equally inert; the StreamFrameType value is
     * never inspected.
     */
    public static void notifyFrameReceived(EMConferenceListener listener, String streamId, EMConferenceListener.StreamFrameType type) {
    }

    public static void notifyFrameSent(EMConferenceListener listener, String streamId, EMConferenceListener.StreamFrameType type) {
    }

    public static void notifyWarningCode(EMConferenceListener listener, int warningCode, String detail) {
    }

    public static void notifyStreamSubscribed(EMConferenceListener listener, String streamId, String constraint) {
    }

    public static void notifyStreamUnsubscribed(EMConferenceListener listener, String streamId, String reason) {
    }

    public static void notifyStreamInfo(EMConferenceListener listener, String streamId, String key, String value) {
    }

}
