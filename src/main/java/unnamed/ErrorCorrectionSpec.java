package unnamed;

/**
 * The error-correction layout of one Data Matrix symbol size: its symbol id and the table of data
 * blocks its codewords are split into.
 */
public final class ErrorCorrectionSpec {

  public final int symbolId;
  public final BlockTable blockTable;

  public ErrorCorrectionSpec(int symbolId, BlockTable blockTable) {
    this.symbolId = symbolId;
    this.blockTable = blockTable;
  }

  public int getSymbolId() {
    return symbolId;
  }

  public BlockTable getBlockTable() {
    return blockTable;
  }

  /**
   * The error-correction codewords each block carries, and the groups of blocks that share a data
   * size.
   */
  public static final class BlockTable {

    public final int ecCodewordsPerBlock;
    public final BlockGroup[] blockGroups;

    public BlockTable(int ecCodewordsPerBlock, BlockGroup... blockGroups) {
      this.ecCodewordsPerBlock = ecCodewordsPerBlock;
      this.blockGroups = blockGroups;
    }

    public int getEcCodewordsPerBlock() {
      return ecCodewordsPerBlock;
    }

    public BlockGroup[] getBlockGroups() {
      return blockGroups;
    }
  }

  /** A number of blocks that each hold the same number of data codewords. */
  public static final class BlockGroup {

    public final int blockCount;
    public final int dataCodewordsPerBlock;

    public BlockGroup(int blockCount, int dataCodewordsPerBlock) {
      this.blockCount = blockCount;
      this.dataCodewordsPerBlock = dataCodewordsPerBlock;
    }

    public int getBlockCount() {
      return blockCount;
    }

    public int getDataCodewordsPerBlock() {
      return dataCodewordsPerBlock;
    }
  }
}
