package unnamed;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataDecoderException;

/**
 * With a single abstract method, an implementation can be given as a lambda.
 */
public interface MetadataDecoder {

  /**
   * Decodes the metadata carried by {@code inputBuffer}.
   *
   * @throws MetadataDecoderException If the input could not be decoded.
   */
  Metadata decode(MetadataInputBuffer inputBuffer) throws MetadataDecoderException;
}
