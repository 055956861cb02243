package unnamed;

import com.jaygoo.widget.RangeSeekBar;

/**
 * Listener of RangeSeekBar, under the library's shrunk names: c when a drag starts, b as the
 * values change, a when the drag ends.
 */
public interface RangeSeekBarListener {

    void a(RangeSeekBar view, boolean isLeft);

    void b(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void c(RangeSeekBar view, boolean isLeft);
}
