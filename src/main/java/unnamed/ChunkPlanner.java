/*
 * Splits runs of fixed-size items into chunks of at most 8 KiB. A first pass counts the chunks so
 * that the arrays can be sized exactly, and a second pass fills one slot per chunk. Each slot
 * holds the chunk's source byte offset, its byte length, a destination position scaled by
 * elemOffsetUnit, and a count of 1. The plan also carries the largest chunk length.
 */
package unnamed;

public final class ChunkPlanner {

    public static Plan plan(int itemSz, long[] run_offset, int[] run_lenItems,
                            long elemOffsetUnit) {
        // Integer division gives whole items per chunk; for example, itemSz 24 gives 341 items
        // (8184 bytes).
        final int capPerChunk = (8 * 1024) / itemSz;
        int totalChunks = 0;
        for (int run_len : run_lenItems) {
            // With a cap of 341, a run of 700 items needs 3 chunks (341, 341, 18), which matches
            // what the fill loop below produces.
            totalChunks += DataSpecUtil.ceilDivide(run_len, capPerChunk);
        }

        // Fill arrays
        int pos = 0;
        int dataCount = 0;
        int maxLenBytes = 0;

        final long[] arrAddr = new long[totalChunks];
        final int[] arrLenBytes = new int[totalChunks];
        final long[] arrPos = new long[totalChunks];
        final int[] arrCount = new int[totalChunks];

        for (int run_index = 0; run_index < run_lenItems.length; run_index++) {
            int remainingItems = run_lenItems[run_index];
            long nextOffset = run_offset[run_index];
            while (remainingItems > 0) {
                int n = Math.min(capPerChunk, remainingItems);

                arrAddr[dataCount] = nextOffset;
                arrLenBytes[dataCount] = n * itemSz;
                maxLenBytes = Math.max(maxLenBytes, arrLenBytes[dataCount]);

                // pos counts items across all runs, so destination positions stay contiguous even
                // when source runs have gaps between them.
                arrPos[dataCount] = pos * elemOffsetUnit;
                arrCount[dataCount] = 1;

                // Advances the source offset within the same run; each new run restarts from its
                // own run_offset.
                nextOffset += arrLenBytes[dataCount];
                pos += n;
                remainingItems -= n;
                dataCount++;
            }
        }
        return new Plan(arrAddr, arrLenBytes, maxLenBytes, arrPos, arrCount);
    }

    public static final class Plan {
        public final long[] offsets;
        public final int[] lenBytes;
        public final int maxLenBytes;
        public final long[] memOffsets;
        public final int[] memLengths;

        public Plan(long[] offsets, int[] lenBytes, int maxLenBytes,
                    long[] memOffsets, int[] memLengths) {
            this.offsets = offsets;
            this.lenBytes = lenBytes;
            this.maxLenBytes = maxLenBytes;
            this.memOffsets = memOffsets;
            this.memLengths = memLengths;
        }
    }
}
