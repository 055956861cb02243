package unnamed;

import java.nio.ShortBuffer;
import java.util.Arrays;

/** Time stretches and pitch shifts audio data represented by short arrays. */
public final class AudioTimeStretcher {

  private final int sampleRate;
  private final int channelCount;

  private final float speed;
  private final float pitch;
  private final float pitchScale;

  /**
   * Periods are in frames. Example: at 44100 Hz, minPeriod is 44100 / 400 = 110 and maxPeriod is
   * 44100 / 65 = 678.
   */
  private final int minPeriod;
  private final int maxPeriod;
  private final int overlap;

  private final short[] downsampledInput;
  // Input frames waiting to be processed, stored as interleaved shorts.
  private short[] inputBuffer;

  private int inputCapacity;

  private int pendingInput;

  private int skipCount;
  private int lastPeriod;
  private int lastPeriodError;
  private int minPeriodError;
  private int maxPeriodError;

  // Frames produced by the speed change, stored as interleaved shorts.
  private short[] midBuffer;

  private int midCapacity;

  // The number of frames in midBuffer.
  private int outputCount;

  // Frames waiting to be resampled for the pitch change.
  private short[] outputBuffer;

  private int outputCapacity;

  // The number of frames in outputBuffer.
  private int bufferedCount;

  // Position in the source rate while resampling.
  private int readIndex;

  // Position in the target rate while resampling.
  private int readFraction;

  /**
   * Creates a new instance of AudioTimeStretcher.
   *
   * @param sampleRate Sample rate of the incoming audio (in hertz).
   * @param channelCount Number of channels in the incoming audio.
   * @param speed The speed factor to apply.
   * @param pitch The pitch factor to apply.
   * @param outputSampleRateHz The sample rate for output audio, in Hertz.
   */
  public AudioTimeStretcher(
      int sampleRate, int channelCount, float speed, float pitch, int outputSampleRateHz) {
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
    this.minPeriod = sampleRate / MAX_PITCH;
    this.maxPeriod = sampleRate / MIN_PITCH;
    // The correlation compares a window with itself shifted by up to maxPeriod, so two periods are
    // needed. Example: 1356 frames at 44100 Hz. Arrays hold frames times channels shorts.
    int maxRequiredAudioBufferSize = 2 * maxPeriod;
    this.downsampledInput = new short[maxRequiredAudioBufferSize];

    inputCapacity = maxRequiredAudioBufferSize;
    inputBuffer = new short[maxRequiredAudioBufferSize * channelCount];

    midCapacity = maxRequiredAudioBufferSize;
    midBuffer = new short[maxRequiredAudioBufferSize * channelCount];

    outputCapacity = maxRequiredAudioBufferSize;
    outputBuffer = new short[maxRequiredAudioBufferSize * channelCount];

    readIndex = 0;
    readFraction = 0;
    lastPeriod = 0;
    this.speed = speed;
    this.pitch = pitch;
    // The rate conversion is folded into the pitch resampling. Example: 48000 in and 44100 out
    // give about 1.088.
    pitchScale = sampleRate / (float) outputSampleRateHz;
    // processSpeed waits until at least this many frames are pending.
    this.overlap = maxRequiredAudioBufferSize;
  }

  /** Queues the remaining samples of the buffer for processing. */
  public void writeInput(ShortBuffer shortBufferIn) {
    int shortBufferInRemaining = shortBufferIn.remaining();
    // Trailing shorts that do not fill a frame are not read and stay in shortBufferIn.
    int frameCount = shortBufferInRemaining / channelCount;
    ensureInputCapacity(frameCount);
    int shortCount = channelCount * frameCount;
    int pendingInputOffset = pendingInput * channelCount;

    shortBufferIn.get(
        inputBuffer,
        /* offset= */ pendingInputOffset,
        /* length= */ shortCount * BYTES_PER_SHORT / BYTES_PER_SHORT);
    pendingInput += frameCount;
    processBuffers();
  }

  /**
   * Appends frames from {@code buffer} to {@code midBuffer}.
   *
   * @param buffer The readable source shorts.
   * @param indexFrames The index, in frames, of the first frame to be read.
   * @param valuesToCopyFrames The number of frames to copy.
   */
  private void appendSamples(short[] buffer, int indexFrames, int valuesToCopyFrames) {
    ensureMidCapacity(valuesToCopyFrames);
    System.arraycopy(
        buffer,
        /* srcPos= */ indexFrames * channelCount,
        midBuffer,
        /* destPos= */ outputCount * channelCount,
        valuesToCopyFrames * channelCount);
    outputCount += valuesToCopyFrames;
  }

  /** Writes as many processed frames as fit into {@code shortBufferOut}. */
  public void receiveOutput(ShortBuffer shortBufferOut) {
    // Despite the name, this counts frames.
    int shortInCount = shortBufferOut.remaining() / channelCount;
    int shortOutCount = Math.min(shortInCount, outputCount);
    shortBufferOut.put(midBuffer, /* offset= */ 0, /* length= */ shortOutCount * channelCount);
    outputCount -= shortOutCount;
    // Moves the remaining frames to the front so midBuffer always starts with the next frame to
    // output.
    System.arraycopy(
        /* src= */ midBuffer,
        /* srcPos= */ shortOutCount * channelCount,
        /* dest= */ midBuffer,
        /* destPos= */ 0,
        /* length= */ outputCount * channelCount);
  }

  /** Applies the speed change and then the pitch change to the pending input. */
  private void processBuffers() {
    int originalOutputCount = outputCount;
    // Resampling for pitch also changes the length, so the speed stage compensates. Example: speed
    // 1 and pitch 2 give 0.5, which doubles the length, and resampling by 2 halves it again.
    float effectiveSpeedup = speed / pitch;
    float effectivePitch = pitchScale * pitch;
    // Near-1 factors count as no speed change.
    if (effectiveSpeedup > 1.00001 || effectiveSpeedup < 0.99999) {
      processSpeed(effectiveSpeedup);
    } else {
      // skip for efficiency
      appendSamples(inputBuffer, 0, pendingInput);
      pendingInput = 0;
    }
    if (effectivePitch != 1.0f) {
      applyPitchShift(effectivePitch, originalOutputCount);
    }
  }

  /** Resamples if necessary to change the pitch. */
  private void applyPitchShift(float pitch, int originalOutputCount) {
    // Nothing was appended during this call, so there is nothing to resample.
    if (outputCount == originalOutputCount) {
      return;
    }

    // Example: 44100 Hz and pitch 2 give 22050 and 44100, halved twice to 5512 and 11025. Halving
    // keeps the ratio and keeps the later products within int range.
    int audioAdd = (int) (sampleRate / pitch);
    int newRateInHz = sampleRate;
    // Scale both rates down until neither exceeds 16384.
    while ((audioAdd > 0x00004000) || (newRateInHz > 0x00004000)) {
      audioAdd /= 2;
      newRateInHz /= 2;
    }

    moveMidToOutput(originalOutputCount);
    // Stops one frame short because interpolation also reads the following frame.
    for (int index = 0; index < bufferedCount - 1; index++) {
      while ((readIndex + 1) * audioAdd > readFraction * newRateInHz) {
        ensureMidCapacity(1);

        for (int channel = 0; channel < channelCount; channel++) {
          short value = interpolateSample(outputBuffer, index * channelCount + channel, newRateInHz, audioAdd);
          midBuffer[outputCount * channelCount + channel] = value;
        }
        readFraction++;
        outputCount++;
      }
      readIndex++;
      // After newRateInHz source frames, exactly audioAdd output frames must have been written,
      // and both counters restart.
      if (readIndex == newRateInHz) {
        readIndex = 0;
        Assertions.checkState(readFraction == audioAdd);
        readFraction = 0;
      }
    }
    // Keep only the last frame for the next call.
    discardOutput(bufferedCount - 1);
  }

  /** Moves the frames of {@code midBuffer} starting at {@code from} to {@code outputBuffer}. */
  private void moveMidToOutput(int from) {
    int framesToMove = outputCount - from;
    int newSize = bufferedCount + framesToMove;
    if (newSize > outputCapacity) {
      // Increase the size of the output buffer. Copy the old data to the beginning of the new
      // buffer.
      outputCapacity += (outputCapacity / 2) + framesToMove;
      outputBuffer = Arrays.copyOf(outputBuffer, outputCapacity * channelCount);
    }
    System.arraycopy(
        /* src= */ midBuffer,
        /* srcPos= */ from * channelCount,
        /* dest= */ outputBuffer,
        /* destPos= */ bufferedCount * channelCount,
        /* length= */ framesToMove * channelCount);
    // These frames now live in outputBuffer, so midBuffer is cut back to from.
    outputCount = from;
    bufferedCount += framesToMove;
  }

  private short interpolateSample(short[] buffer, int position, int inputRate, int outputRate) {
    short leftSample = buffer[position];
    short rightSample = buffer[position + channelCount];
    int scaledReadFraction = readFraction * inputRate;
    int nextReadPosition = (readIndex + 1) * outputRate;
    int leftWeight = nextReadPosition - scaledReadFraction;
    int totalWeight = nextReadPosition - readIndex * outputRate;
    // Linear interpolation whose two weights add up to totalWeight.
    return (short) ((leftSample * leftWeight + (totalWeight - leftWeight) * rightSample) / totalWeight);
  }

  /**
   * The parameter hides the field; the field is this.bufferedCount.
   */
  private void discardOutput(int bufferedCount) {
    if (bufferedCount == 0) {
      return;
    }
    System.arraycopy(
        /* src= */ outputBuffer,
        /* srcPos= */ bufferedCount * channelCount,
        /* dest= */ outputBuffer,
        /* destPos= */ 0,
        /* length= */ (this.bufferedCount - bufferedCount) * channelCount);
    this.bufferedCount -= bufferedCount;
  }

  /**
   * Applies the speed change to the pending input, one pitch period at a time.
   *
   * @param speed The effective speed factor.
   */
  private void processSpeed(float speed) {
    // The pitch search reads up to 2 * maxPeriod frames from offset, so fewer pending frames wait
    // for more input.
    if (pendingInput < overlap) {
      return;
    }
    int offset = 0;
    do {
      int processInputBytesConsumed;
      // If there is copying left over from the last slowdown, do that first
      if (skipCount > 0) {
        processInputBytesConsumed = copyPendingSamples(offset);
      } else {
        int firstPitchPeriod = findPitchPeriod(inputBuffer, offset, true);
        // Example: speed 1.5 and period 100 consume 200 frames and write 100, then skipCount
        // copies 100 more, giving 300 in and 200 out.
        if (speed > 1.0) {
          processInputBytesConsumed =
                  firstPitchPeriod
                          + insertOverlapForSpeedup(inputBuffer, offset, speed, firstPitchPeriod);
        } else {
          // Example: speed 0.75 and period 100 write 200 frames and consume 100, then 200 are
          // copied, giving 300 in and 400 out.
          processInputBytesConsumed =
                  insertOverlapForSlowdown(inputBuffer, offset, speed, firstPitchPeriod);
        }
      }
      offset += processInputBytesConsumed;
    } while (offset + overlap <= pendingInput);
    // The unconsumed tail, shorter than overlap, is kept for the next call.
    discardInput(offset);
  }

  private void discardInput(int discardedFrames) {
    int framesToMove = pendingInput - discardedFrames;
    System.arraycopy(inputBuffer, discardedFrames * channelCount,
            inputBuffer, 0, framesToMove * channelCount);
    pendingInput = framesToMove;
  }

  private int copyPendingSamples(int indexFrames) {
    // At most overlap frames are copied per pass, so the loop condition is checked again.
    final int samplesToCopy = Math.min(overlap, skipCount);
    appendSamples(inputBuffer, indexFrames, samplesToCopy);
    skipCount -= samplesToCopy;
    return samplesToCopy;
  }

  /**
   * Copies one pitch period to {@code midBuffer} and follows it with a cross-faded period, which
   * lengthens the output.
   *
   * @return The number of input frames consumed besides the copied period.
   */
  private int insertOverlapForSlowdown(
      short[] shortsCurrentBuffer,
      int indexFrames,
      float speed,
      int pitchPeriod) {
    int speedOverlapPeriodCount;
    if (speed < 0.5f) {
      // Example: speed 0.25 and period 100 give 33, so 133 frames are written from 33 consumed.
      speedOverlapPeriodCount = (int) (pitchPeriod * speed / (1.0f - speed));
    } else {
      skipCount = (int) (pitchPeriod * (2.0f * speed - 1.0f) / (1.0f - speed));
      speedOverlapPeriodCount = pitchPeriod;
    }
    final int speedOverlapFramesCount = pitchPeriod + speedOverlapPeriodCount;
    ensureMidCapacity(speedOverlapFramesCount);

    System.arraycopy(
        /* src= */ shortsCurrentBuffer,
        /* srcPos= */ indexFrames * channelCount,
        /* dest= */ midBuffer,
        /* destPos= */ outputCount * channelCount,
        /* length= */ pitchPeriod * channelCount);

    crossFade(
        /* frameCount= */ speedOverlapPeriodCount,
        /* channelCount= */ channelCount,
        /* targetBuffer= */ midBuffer,
        /* targetOffsetFrames= */ outputCount + pitchPeriod,
        /* fadeOutBuffer= */ shortsCurrentBuffer,
        /* fadeOutOffsetFrames= */ indexFrames + pitchPeriod,
        /* fadeInBuffer= */ shortsCurrentBuffer,
        /* fadeInOffsetFrames= */ indexFrames);
    outputCount += speedOverlapFramesCount;
    return speedOverlapPeriodCount;
  }

  /** Writes a linear cross-fade from {@code fadeOutBuffer} to {@code fadeInBuffer}. */
  public static void crossFade(int frameCount, int channelCount, short[] targetBuffer,
                               int targetOffsetFrames, short[] fadeOutBuffer, int fadeOutOffsetFrames,
                               short[] fadeInBuffer, int fadeInOffsetFrames) {
    for (int channelIndex = 0; channelIndex < channelCount; channelIndex++) {
      int targetOffsetSamples = targetOffsetFrames * channelCount + channelIndex;
      int fadeInOffsetSamples = fadeInOffsetFrames * channelCount + channelIndex;
      int fadeOutOffsetSamples = fadeOutOffsetFrames * channelCount + channelIndex;
      for (int frame = 0; frame < frameCount; frame++) {
        // Use an int for intermediate resultSample to avoid overflow.
        int resultSample =
                (fadeOutBuffer[fadeOutOffsetSamples] * (frameCount - frame)
                        + fadeInBuffer[fadeInOffsetSamples] * frame)
                        / frameCount;
        targetBuffer[targetOffsetSamples] = (short) resultSample;
        targetOffsetSamples += channelCount;
        fadeOutOffsetSamples += channelCount;
        fadeInOffsetSamples += channelCount;
      }
    }
  }

  /**
   * Cross-fades two adjacent pitch periods into one period of {@code midBuffer}, which shortens
   * the output.
   *
   * @return The number of frames written.
   */
  private int insertOverlapForSpeedup(
      short[] shortsCurrentBuffer,
      int currentBufferFrameOffset,
      float speed,
      int pitchPeriod) {
    int speedUpPeriodCount;
    if (speed >= 2.0f) {
      // Example: speed 3 and period 100 write 50 frames from 150 consumed.
      speedUpPeriodCount = (int) (pitchPeriod / (speed - 1.0f));
    } else {
      speedUpPeriodCount = pitchPeriod;
      // The rest is copied unchanged on the next calls.
      skipCount = (int) (pitchPeriod * (2.0f - speed) / (speed - 1.0f));
    }
    ensureMidCapacity(speedUpPeriodCount);

    crossFade(
        /* frameCount= */ speedUpPeriodCount,
        /* channelCount= */ channelCount,
        /* targetBuffer= */ midBuffer,
        /* targetOffsetFrames= */ outputCount,
        /* fadeOutBuffer= */ shortsCurrentBuffer,
        /* fadeOutOffsetFrames= */ currentBufferFrameOffset,
        /* fadeInBuffer= */ shortsCurrentBuffer,
        /* fadeInOffsetFrames= */ currentBufferFrameOffset + pitchPeriod);

    outputCount += speedUpPeriodCount;
    return speedUpPeriodCount;
  }

  /** Processes the remaining input, padded with silence, and trims the output to its expected size. */
  public void flush() {
    int originalOutputFramesSize = outputCount;
    float pitch = this.pitch * pitchScale;
    float speed = (this.speed / this.pitch);
    // The expected output is pending input after the speed stage, plus buffered frames, scaled by
    // pitch and rounded. Example: 1000 pending frames at speed 2 and pitch 1 add 500.
    int desiredTotalOutputFrameSize =
        originalOutputFramesSize
            + (int) ((pendingInput / speed + bufferedCount) / pitch + 0.5f);

    // Adding appropriate silence
    ensureInputCapacity(2 * overlap + pendingInput);
    // 2 * overlap frames of silence let processSpeed consume all the real input.
    for (int i = 0; i < 2 * overlap * channelCount; i++) {
      inputBuffer[pendingInput * channelCount + i] = 0;
    }
    pendingInput += 2 * overlap;

    processBuffers();

    // Output produced from the padding beyond the expected length is cut off.
    if (outputCount > desiredTotalOutputFrameSize) {
      outputCount = desiredTotalOutputFrameSize;
    }
    pendingInput = 0;
    skipCount = 0;
    bufferedCount = 0;
  }

  public int numSamplesAvailable() {
    return outputCount;
  }

  /**
   * Finds the period in the given range whose sum of absolute differences between the sequence
   * and the sequence shifted by that period is lowest relative to the period. The lower the
   * metric, the higher the correlation.
   *
   * @return The best period found.
   */
  private int findCorrelationPeriod(short[] buffer, int startIndexFrames, int minPeriod,
                                    int maxPeriod) {
    // These start values make the first period win both comparisons. The cross products compare
    // metric / period without dividing.
    int correlationMetricLowestError = 1;
    int correlationMetricLowestErrorPeriod = 0;
    int correlationMetricHighestError = 0;
    int correlationMetricHighestErrorPeriod = 255;
    int startIndexSamples = startIndexFrames * channelCount;
    for (int channelPeriod = minPeriod; channelPeriod <= maxPeriod; channelPeriod++) {
      int correlationMetric = 0;
      for (int frameCount = 0; frameCount < channelPeriod; frameCount++) {
        // Indexes are treated as frames, so the buffer must hold one value per frame: mono input
        // or downsampledInput.
        correlationMetric +=
                Math.abs(buffer[startIndexSamples + frameCount] // Previous input
                        - buffer[startIndexSamples + (channelPeriod + frameCount)]); // Current input
      }
      // Track the lowest and the highest metric relative to the period, and where they occur.
      if (correlationMetric * correlationMetricLowestErrorPeriod
              < correlationMetricLowestError * channelPeriod) {
        correlationMetricLowestError = correlationMetric;
        correlationMetricLowestErrorPeriod = channelPeriod;
      }
      if (correlationMetric * correlationMetricHighestErrorPeriod
              > correlationMetricHighestError * channelPeriod) {
        correlationMetricHighestError = correlationMetric;
        correlationMetricHighestErrorPeriod = channelPeriod;
      }
    }
    minPeriodError = correlationMetricLowestError / correlationMetricLowestErrorPeriod;
    maxPeriodError = correlationMetricHighestError / correlationMetricHighestErrorPeriod;
    return correlationMetricLowestErrorPeriod;
  }

  /**
   * Calculates the pitch period of the input. Unless the input is mono at a low sample rate, the
   * search runs on downsampled frame averages first and is then refined around the result.
   *
   * @param buffer The input samples.
   * @param startIndexFrames The frame to start at.
   * @param preferNewPeriod Whether the new estimate is favoured over the previous period.
   * @return The pitch period in frames.
   */
  private int findPitchPeriod(short[] buffer, int startIndexFrames, boolean preferNewPeriod) {
    int sampleRate = this.sampleRate;

    int downSamplingStep = 1;
    if (sampleRate > DOWNSAMPLED_SAMPLE_RATE) {
      // Example: 44100 Hz gives a step of 11.
      downSamplingStep = sampleRate / DOWNSAMPLED_SAMPLE_RATE;
    }
    int bestPeriod;
    if (channelCount == 1 && downSamplingStep == 1) {
      // The downsampled buffer would be exactly the same as the input buffer.
      bestPeriod = findCorrelationPeriod(buffer, startIndexFrames, minPeriod, maxPeriod);
    } else {
      // Downsampling inputs into their frame averages.
      averageDownsample(buffer, startIndexFrames, downSamplingStep);

      // Find best correlation period in downsampledBuffer.
      bestPeriod =
          findCorrelationPeriod(
              downsampledInput, 0,
              minPeriod / downSamplingStep,
              maxPeriod / downSamplingStep);
      if (downSamplingStep != 1) {
        // Refine the result around the period scaled back up.
        int recoverFunction = downSamplingStep * 4;
        int scaledPeriod = bestPeriod * downSamplingStep;
        int lowerBoundPeriod = Math.max(minPeriod, scaledPeriod - recoverFunction);
        int higherBoundPeriod = Math.min(maxPeriod, scaledPeriod + recoverFunction);

        if (channelCount == 1) {
          bestPeriod = findCorrelationPeriod(buffer, startIndexFrames, lowerBoundPeriod,
                  higherBoundPeriod);
        } else {
          // A factor of 1 only averages the channels into one value per frame.
          averageDownsample(buffer, startIndexFrames, 1);
          bestPeriod =
              findCorrelationPeriod(
                      downsampledInput,
                      0, lowerBoundPeriod, higherBoundPeriod);
        }
      }
    }

    // The returned period may be the previous one, but lastPeriod always stores the new estimate.
    int bestPeriod2 = bestPeriod;
    // Reuse the previous period if it is judged the better match.
    if (shouldReusePeriod(minPeriodError, maxPeriodError, preferNewPeriod))
      bestPeriod2 = lastPeriod;

    lastPeriodError = minPeriodError;
    lastPeriod = bestPeriod;
    return bestPeriod2;
  }


  private void ensureInputCapacity(int frameCount) {
    if (pendingInput + frameCount > inputCapacity) {
      inputCapacity += (inputCapacity / 2) + frameCount;
      inputBuffer = Arrays.copyOf(inputBuffer, inputCapacity * channelCount);
    }
  }

  private void ensureMidCapacity(int frameCount) {
    if (outputCount + frameCount > midCapacity) {
      midCapacity += (midCapacity / 2) + frameCount;
      midBuffer = Arrays.copyOf(midBuffer, midCapacity * channelCount);
    }
  }

  /**
   * Downsamples an array by replacing {@code downsampleFactor} frames of all channels with their
   * average. If {@code downsampleFactor} is not a factor of {@link #overlap} the remainder values
   * at the end will not be included in the downsampled array.
   */
  private void averageDownsample(short[] buffer, int startIndexFrames, int downSampleFactor) {
    // Number of shorts averaged per value. Example: stereo with step 11 averages 22.
    int frameMask = downSampleFactor * channelCount;
    int startIndexSamples = startIndexFrames * channelCount;
    int downsampledFrameCount = overlap / downSampleFactor;
    for (int i = 0; i < downsampledFrameCount; i++) {
      int sum = 0;
      int ii = i * frameMask;
      for (int j = 0; j < frameMask; j++) {
        sum += buffer[ii + startIndexSamples + j];
      }
      short downsampledValue = (short) (sum / frameMask);
      downsampledInput[i] = downsampledValue;
    }
  }

  private boolean shouldReusePeriod(int minError, int maxError,
                                    boolean preferNewPeriod) {
    // A perfect match or no previous period always selects the new estimate.
    if (minError == 0 || lastPeriod == 0) {
      return false;
    } else if (preferNewPeriod) {
      // The old period is kept only if the errors are close (max at most 3 × min) and the new
      // minimum error is more than 1.5 times the last one.
      if (maxError > 3 * minError) {
        return false;
      } else if (minError * 2 <= 3 * lastPeriodError) {
        return false;
      }
      return true;
    } else {
      // The old period is kept whenever the new error exceeds the last one.
      if (minError <= lastPeriodError)
        return false;
    }
    return true;
  }

  private static final int BYTES_PER_SHORT = 2;
  /**
   * Pitch range in hertz that sets minPeriod and maxPeriod.
   */
  private static final int MIN_PITCH = 65;
  private static final int MAX_PITCH = 400;
  private static final int DOWNSAMPLED_SAMPLE_RATE = 4000;
}
