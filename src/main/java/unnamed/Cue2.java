package unnamed;

/**
 * 一条字幕
 */
public class Cue2 {

    public final CharSequence text;

    public Cue2(CharSequence text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text == null ? "" : text.toString();
    }
}
