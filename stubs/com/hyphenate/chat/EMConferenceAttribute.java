// Plain stand-in for the IM SDK's conference attribute (com.hyphenate.chat.EMConferenceAttribute).
// Conferences are a service of the provider's servers and never happen here.
package com.hyphenate.chat;

public class EMConferenceAttribute {
}
