/*
 * Tracks the available audio formats by listening for HDMI audio plug broadcasts, and does so only
 * on API 21 and later. register() registers the receiver, builds the capabilities from the sticky
 * intent it returns (or from null when there is no receiver) and caches them. Later broadcasts
 * rebuild the capabilities and call the listener only when they change.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public final class AudioCapabilitiesReceiver{

  public final Context context;
  public final AudioCapabilitiesListener listener;
  // HDMI热插拔广播接收者
  public final BroadcastReceiver receiver;

  /**
   * Cached value that each new broadcast is compared against; a broadcast equal to it never
   * reaches the listener.
   */
  public AudioCapabilities audioCapabilities;

  public AudioCapabilitiesReceiver(Context context, AudioCapabilitiesListener listener){
    this.context = Assertions.checkNotNull(context);
    this.listener = Assertions.checkNotNull(listener);
    // 仅在API 21及以上创建广播接收者
    receiver = (DataSpecUtil.SDK_INT >= 21) ? new HdmiPlugReceiver() : null;
  }

  /**
   * 注册监听者
   *
   * @return 当前可用的音频格式。
   */
  public AudioCapabilities register(){
    Intent stickyIntent = receiver == null ? null
        // 在粘性intent中存储当前HDMI状态
        : context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
    audioCapabilities = AudioCapabilities.fromIntent(stickyIntent);
    return audioCapabilities;
  }

  /**
   * 解注册当前监听者
   */
  public void unregister(){
    if (receiver != null){
      context.unregisterReceiver(receiver);
    }
  }

  public final class HdmiPlugReceiver extends BroadcastReceiver {
    public HdmiPlugReceiver(){}

    @Override
    public void onReceive(Context context, Intent intent){
      // The sticky broadcast delivered on registration is skipped, since register() already read
      // that state.
      if (!isInitialStickyBroadcast()){
        AudioCapabilities newAudioCapabilities = AudioCapabilities.fromIntent(intent);
        if (!newAudioCapabilities.equals(audioCapabilities)){
          audioCapabilities = newAudioCapabilities;
          listener.onAudioCapabilitiesChanged(newAudioCapabilities);
        }
      }
    }
  }

  /**
   * 当前可用音频格式变换的监听接口
   */
  public interface AudioCapabilitiesListener{
    void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
  }
}
