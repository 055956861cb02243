/*
 * Callback interface that receives each new list of text cues.
 */
package unnamed;

import io.reactivex.Single;
import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public interface CueListener {
    void onCues(List<Cue> cues);
}
