package unnamed;

/**
 * <p>Encapsulates a block of data within a Data Matrix Code. Data Matrix Codes may split their data into
 * multiple blocks, each of which is a unit of data and error-correction codewords. Each
 * is represented by an instance of this class.</p>
 */
public final class DataBlock {

  public final int numDataCodewords;
  public final byte[] codewords;

  public DataBlock(int numDataCodewords, byte[] codewords) {
    this.numDataCodewords = numDataCodewords;
    this.codewords = codewords;
  }

  /**
   * <p>When Data Matrix Codes use multiple data blocks, they actually interleave the bytes of each of them.
   * That is, the first byte of data block 1 to n is written, then the second bytes, and so on. This
   * method will separate the data into original blocks.</p>
   *
   * @param rawCodewords bytes as read directly from the Data Matrix Code
   * @param spec         the EC specification for the Data Matrix Code version
   * @return DataBlocks containing original bytes, "de-interleaved" from representation in the
   * Data Matrix Code
   */
  public static DataBlock[] deinterleave(byte[] rawCodewords, ErrorCorrectionSpec spec) {

    // Figure out the number and size of data blocks used by this version and
    // error correction level
    ErrorCorrectionSpec.BlockTable blockTable = spec.getBlockTable();
    ErrorCorrectionSpec.BlockGroup[] blockGroups = blockTable.getBlockGroups();

    // Counts the blocks over all groups, so the result array needs no resizing.
    int totalBlocks = 0;
    for (ErrorCorrectionSpec.BlockGroup blockGroup : blockGroups) {
      totalBlocks += blockGroup.getBlockCount();
    }

    // Now establish DataBlocks of the appropriate size and number of data codewords
    DataBlock[] result = new DataBlock[totalBlocks];
    int numResultBlocks = 0;
    for (ErrorCorrectionSpec.BlockGroup blockGroup : blockGroups) {
      for (int j = 0; j < blockGroup.getBlockCount(); j++) {
        int numDataCodewords = blockGroup.getDataCodewordsPerBlock();
        // Each block holds its data codewords followed by the EC codewords shared by every block.
        int numBlockCodewords = blockTable.getEcCodewordsPerBlock() + numDataCodewords;
        result[numResultBlocks++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
      }
    }

    // All blocks have the same amount of data, except that the last n
    // (where n may be 0) have 1 less byte. Figure out where these start.
    int numResultCodewords = result[0].codewords.length - blockTable.getEcCodewordsPerBlock();
    int rawCodewordsOffset = 0;
    // Stops one short, because only some blocks carry a final data byte.
    for (int i = 0; i < numResultCodewords - 1; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        result[j].codewords[i] = rawCodewords[rawCodewordsOffset++];
      }
    }

    // Fill out the last data block in the longer ones
    boolean specialVersion = spec.getSymbolId() == 24;
    // Symbol 24 is the one layout where only the first 8 blocks have the extra data byte.
    int numLongerBlocks = specialVersion ? 8 : numResultBlocks;
    for (int j = 0; j < numLongerBlocks; j++) {
      result[j].codewords[numResultCodewords - 1] = rawCodewords[rawCodewordsOffset++];
    }

    // Now add in error correction blocks
    int max = result[0].codewords.length;
    for (int i = numResultCodewords; i < max; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        // For symbol 24, EC bytes start at block 8 and wrap around. With 10 blocks, j=0 fills
        // block 8 and j=2 fills block 0. Blocks 8 and above store each byte one index earlier
        // because their data is one byte shorter.
        int jOffset = specialVersion ? (j + 8) % numResultBlocks : j;
        int iOffset = specialVersion && jOffset > 7 ? i - 1 : i;
        result[jOffset].codewords[iOffset] = rawCodewords[rawCodewordsOffset++];
      }
    }

    // Every raw byte must be consumed. Leftover bytes mean rawCodewords does not match this spec.
    if (rawCodewordsOffset != rawCodewords.length) {
      throw new IllegalArgumentException();
    }

    return result;
  }

  public byte[] getCodewords() {
    return codewords;
  }

  public int getNumDataCodewords() {
    return numDataCodewords;
  }

}
