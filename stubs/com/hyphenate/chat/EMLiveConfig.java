// Plain stand-in for the IM SDK's conference live-stream settings (com.hyphenate.chat.EMLiveConfig).
// Conferences are a service of the provider's servers and never happen here.
package com.hyphenate.chat;

public class EMLiveConfig {
}
