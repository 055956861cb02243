/*
 * Contract for consuming a SeekableInput and reporting samples, one at a time or in batches, to a
 * TrackListener.
 */
package unnamed;

import java.io.IOException;

public interface TrackSink {

	void process(SeekableInput input, TrackListener listener) throws IOException;

	interface TrackListener {

		void onSample(SeekableInput input, FormattedBody body);

		void onSamples(SeekableInput input, FormattedBody[] bodies);

	}
}
