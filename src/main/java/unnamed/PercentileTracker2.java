/*
 * Keeps a window of weighted samples whose total weight is capped, and answers weighted percentile
 * queries over it. Once the total passes the cap, weight is taken from the oldest samples first:
 * whole samples are dropped, or the oldest one is trimmed. The list is sorted lazily, by arrival
 * index before each add and by value before each query. Dropped samples go into a small pool for
 * reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PercentileTracker2 {
    private final int maxWeight;
    private int totalWeight;
    private final Sample[] pool;
    private int poolSize;
    private int sampleCounter;
    private final ArrayList<Sample> samples;
    /**
     * -1 means unsorted, 1 means arrival order and 0 means value order; a sort runs only when the
     * needed mode differs.
     */
    private int sortMode;

    public PercentileTracker2(int maxWeightSum) {
        maxWeight = maxWeightSum;
        pool = new Sample[5];
        samples = new ArrayList<>();
        sortMode = -1;
    }

    public void addSample(int weight, float value) {
        sortByIndex();
        final Sample sample;
        if (poolSize > 0) {
            sample = pool[--poolSize];
        } else {
            sample = new Sample();
        }
        sample.index = sampleCounter++;
        sample.value = value;
        sample.weight = weight;
        samples.add(sample);
        totalWeight += weight;
        // Example with cap 10: weights 4 and 5 total 9, and adding 3 makes 12 with an excess of 2.
        // The oldest sample's 4 is more than 2, so it is trimmed to 2 and the total becomes 10.
        while (totalWeight > maxWeight) {
            int excessWeight = totalWeight - maxWeight;
            Sample firstSample = samples.get(0);
            if (firstSample.weight <= excessWeight) {
                totalWeight -= firstSample.weight;
                samples.remove(0);
                // The pool holds at most five samples; any beyond that are simply dropped from the
                // list.
                if (poolSize < pool.length) {
                    pool[poolSize++] = firstSample;
                }
            } else {
                firstSample.weight -= excessWeight;
                totalWeight -= excessWeight;
            }
        }
    }

    public float getPercentile(float percentile) {
        sortByValue();
        // Example: weights 2, 3, 5 sorted by value give a total of 10, and percentile 0.5 wants 5.
        // The running sums are 2 and then 5, so the second sample's value is returned.
        float desiredWeight = percentile * totalWeight;
        int accumulatedWeight = 0;
        for (int i = 0; i < samples.size(); i++) {
            Sample sample = samples.get(i);
            accumulatedWeight += sample.weight;
            if (accumulatedWeight >= desiredWeight) {
                return sample.value;
            }
        }
        // Reached only when the list is empty, which gives NaN, or when desiredWeight exceeds the
        // total, for example with a percentile above 1; then the largest value is returned.
        return samples.isEmpty() ? Float.NaN : samples.get(samples.size() - 1).value;
    }

    private void sortByIndex() {
        if (sortMode != 1) {
            Collections.sort(samples, INDEX_COMPARATOR);
            sortMode = 1;
        }
    }

    private void sortByValue() {
        if (sortMode != 0) {
            Collections.sort(samples, VALUE_COMPARATOR);
            sortMode = 0;
        }
    }

    private static final Comparator<Sample> INDEX_COMPARATOR =
            new Comparator<Sample>() {
                @Override
                public int compare(Sample a, Sample b) {
                    return a.index - b.index;
                }
            };

    private static final Comparator<Sample> VALUE_COMPARATOR =
            new Comparator<Sample>() {
                @Override
                public int compare(Sample a, Sample b) {
                    return a.value < b.value ? -1 : b.value < a.value ? 1 : 0;
                }
            };

    private static class Sample {
        public int index;
        public int weight;
        public float value;
    }
}
