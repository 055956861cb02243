package unnamed;

/**
 * Runs a progress animation. state: 0 not started or reset, 1 running, 2 at its final value.
 */
public class ProgressController {

    public int state = 0;

    public void start() {
        state = 1;
    }

    public void stop() {
        if (state == 1) {
            state = 0;
        }
    }

    public void reset() {
        state = 0;
    }
}
