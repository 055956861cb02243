/*
 * Keeps a sliding window of weighted float samples whose total weight is held at or below
 * maxWeight, and answers weighted percentile queries over it. All samples sit in one list, sorted
 * by arrival index before each add and by value before each query. sortOrder records the current
 * order, so repeated calls of one kind skip the sort. Removed Sample objects go into a small pool
 * for reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class PercentileTracker {

  public final int maxWeight;
  /**
   * Holds up to five recycled samples; poolSize counts how many are stored.
   */
  public final Sample[] pool;
  public final ArrayList<Sample> samples;

  public int totalWeight;
  public int nextIndex;
  public int poolSize;
  // 1: sorted by index, 0: sorted by value, -1: not sorted yet
  public int sortOrder;

  /**
   * sortOrder starts at -1 so the first add or query sorts.
   */
  public PercentileTracker(int maxWeight) {
    this.maxWeight = maxWeight;
    pool = new Sample[5];
    samples = new ArrayList<>();
    sortOrder = -1;
  }

  /**
   * Sorting by index puts the oldest sample at position 0, so trimming works from the front. With
   * maxWeight 10 and weights 4 and 5 held, adding 3 makes the total 12 and the excess 2, so the
   * oldest weight drops to 2 and the total to 10.
   */
  public void addSample(int weight, float value) {
    sortByIndex();
    Sample newSample;
    if (poolSize > 0) {
      newSample = pool[--poolSize];
    } else {
      newSample = new Sample();
    }
    newSample.index = nextIndex++;
    newSample.weight = weight;
    newSample.value = value;
    samples.add(newSample);
    totalWeight += weight;
    while (totalWeight > maxWeight) {
      int excessWeight = totalWeight - maxWeight;
      Sample oldestSample = samples.get(0);
      // A sample lying wholly inside the excess is removed and the loop goes round again;
      // otherwise only part of its weight is cut and the total ends exactly at maxWeight.
      if (oldestSample.weight <= excessWeight) {
          totalWeight -= oldestSample.weight;
          samples.remove(0);
          if (poolSize < pool.length) {
              pool[poolSize++] = oldestSample;
          }
      } else {
        oldestSample.weight -= excessWeight;
        totalWeight -= excessWeight;
      }
    }
  }

  /**
   * percentile is a fraction from 0 to 1. Walking up by value, it returns the first value at which
   * the running weight reaches percentile times totalWeight: values 1, 2, 3 with weights 2, 2, 6
   * and fraction 0.3 give a target of 3 and running weights 2 then 4, so 2 is returned.
   */
  public float getPercentile(float percentile) {
    sortByValue();
    float targetWeight = percentile * totalWeight;
    int accumulatedWeight = 0;
    for (int i = 0; i < samples.size(); i++) {
      Sample currentSample = samples.get(i);
      accumulatedWeight += currentSample.weight;
      if (accumulatedWeight >= targetWeight) {
        return currentSample.value;
      }
    }
    // Reached with no samples, giving NaN, or when the target exceeds the total weight, as for a
    // fraction above 1.
    return samples.isEmpty() ? Float.NaN : samples.get(samples.size() - 1).value;
  }

  public final void sortByIndex() {
    if (sortOrder != 1) {
      Collections.sort(samples, BY_INDEX);
      sortOrder = 1;
    }
  }

  public final void sortByValue() {
    if (sortOrder != 0) {
      Collections.sort(samples, BY_VALUE);
      sortOrder = 0;
    }
  }

  public static final Comparator<Sample> BY_INDEX =
      new Comparator<Sample>() {
        @Override
        public int compare(Sample first, Sample second) {
          return first.index - second.index;
        }
      };

  public static final Comparator<Sample> BY_VALUE =
      new Comparator<Sample>() {
        @Override
        public int compare(Sample first, Sample second) {
          // Only < is used in both directions, so equal values, and NaN against any value, compare
          // as equal.
          return first.value < second.value ? -1 : (second.value < first.value ? 1 : 0);
        }
      };

  public static class Sample {
    public int index;
    public int weight;
    public float value;
  }
}
