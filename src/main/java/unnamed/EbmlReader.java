package unnamed;

import java.io.IOException;

/**
 * 探测输入是否为 MKV/WebM 文件，解析文件开头的 EBML 头结构。
 *
 * <p>主要功能：
 * <ul>
 *   <li>查找 EBML 头部标识符</li>
 *   <li>读取变长整数（用于元素 ID 和大小）</li>
 *   <li>遍历并跳过 EBML 头部中的子元素</li>
 * </ul>
 *
 * <p>关键常量：
 * <ul>
 *   <li>0x1A45DFA3 - EBML 头部 ID</li>
 *   <li>1024 - 最大搜索字节数，超过则认为不是 MKV/WebM 格式</li>
 * </ul>
 */
public final class EbmlReader {

    // 8 字节临时缓冲区，用于存储解析过程中的中间数据
    public final ParsableByteArray2 scratch = new ParsableByteArray2(8);

    // 当前已读取的字节数计数器，用于跟踪解析进度
    public int bytesRead;

    /**
     * 探测输入流是否为有效的 MKV/WebM 文件。
     *
     * <p>方法逻辑：
     * <ol>
     *   <li>在前 1024 字节或文件大小中的较小值范围内</li>
     *   <li>查找 EBML 头部标识符 0x1A45DFA3</li>
     *   <li>找到后解析整个 EBML 头部结构</li>
     * </ol>
     *
     * @param input 输入字节流
     * @return 如果是有效的 MKV/WebM 文件返回 true，否则返回 false
     * @throws IOException 读取过程中发生 I/O 错误
     * @throws InterruptedException 当前线程被中断
     */
    public boolean b(ByteReader input) throws IOException, InterruptedException {
        // 获取输入源的总长度
        long inputLength = input.getLength();

        // 计算最大搜索字节数：不超过 1024 字节且不超过流长度
        long maxLength = (inputLength == -1 || inputLength > 1024) ? 1024 : inputLength;

        // 从输入流预读 4 字节到临时缓冲区
        input.peekFully(scratch.data, 0, 4);

        // 解析 32 位无符号整数
        long tag = scratch.readUnsignedInt();
        // bytesRead counts from the start of the input, so positions derived from it below are
        // absolute.
        bytesRead = 4;

        // 逐字节搜索 EBML 头部标识符 (0x1A45DFA3)
        while (tag != 0x1A45DFA3L) {
            // 检查是否超过最大搜索范围
            if (++bytesRead == maxLength) {
                // With maxLength 1024 the loop gives up after examining 1023 bytes, and the tag
                // must end within them.
                return false;
            }
            // 读取下一个字节并更新搜索窗口
            // 保留低 32 位，清除最低字节并追加新读取的字节
            input.peekFully(scratch.data, 0, 1);
            // Sliding four-byte window: the oldest byte is shifted out and the newly peeked byte
            // becomes the lowest one.
            tag = ((tag << 8) & 0xFFFFFF00L) | (scratch.data[0] & 0xFF);
        }

        // 找到标识符后，读取 EBML 元素的大小字段
        long headerSize = readVarint(input);
        // bytesRead now points just past the size field. For example, a tag ending at 4 and a
        // one-byte size of 20 give headerStart 5 and headerEnd 25.
        long headerStart = bytesRead;
        long headerEnd = headerStart + headerSize;

        // 验证大小字段有效且不超过流长度
        if (headerSize == Long.MIN_VALUE || (inputLength != -1 && headerEnd >= inputLength)) {
            // A header that reaches or passes the end of a known-length input is rejected.
            return false;
        }

        // 遍历 EBML 头部中的所有子元素
        while (bytesRead < headerEnd) {
            // 读取子元素 ID
            if (readVarint(input) == Long.MIN_VALUE) {
                // readVarint advances bytesRead itself, so the ID and size fields count toward
                // headerEnd.
                return false;
            }
            // 读取子元素大小
            long valueSize = readVarint(input);
            // 验证大小在有效范围内 (0 到 Integer.MAX_VALUE)
            if (valueSize < 0 || valueSize > Integer.MAX_VALUE) {
                // This check also rejects the Long.MIN_VALUE marker and keeps the int cast below
                // lossless.
                return false;
            }
            // 跳过子元素数据部分
            if (valueSize != 0) {
                // Every read in this class is a peek, so skipping only moves the peek position
                // forward.
                input.advancePeek((int) valueSize);
                bytesRead += valueSize;
            }
        }

        // 验证读取的字节数恰好达到头部结束位置
        return bytesRead == headerEnd;
    }

    /**
     * 读取 EBML 变长整数（Variable-length Integer）。
     *
     * <p>第一个字节中最高的置位位为长度标志，其前面的每个 0 位表示多一个后续字节，
     * 标志位之后的位和后续字节为实际数据。
     *
     * <p>解析逻辑：
     * <ol>
     *   <li>读取第一个字节并从高到低查找第一个置位位，判断字节数</li>
     *   <li>提取第一个字节中的数据位（去除长度标志位）</li>
     *   <li>读取剩余的字节并拼接为最终值</li>
     *   <li>更新已读字节计数</li>
     * </ol>
     *
     * @param input 输入字节流
     * @return 解析后的变长整数值，第一个字节为 0 时返回 Long.MIN_VALUE
     * @throws IOException 读取过程中发生 I/O 错误
     * @throws InterruptedException 当前线程被中断
     */
    public final long readVarint(ByteReader input) throws IOException, InterruptedException {
        // 读取第一个字节并转换为无符号值 (0-255)
        input.peekFully(scratch.data, 0, 1);
        int firstByte = scratch.data[0] & 0xFF;

        // 空字节表示无效的变长整数
        if (firstByte == 0) {
            // A zero first byte carries no length marker. Callers must test for Long.MIN_VALUE.
            return Long.MIN_VALUE;
        }

        // 搜索第一个置位位的位置，确定后续字节数
        // mask 从最高位 (0x80) 开始向右移动
        int mask = 0x80;
        int extraBytes = 0;
        // The loop ends because firstByte is nonzero, so extraBytes is 0 to 7. For example, 0x42
        // gives mask 0x40, one extra byte and a starting value of 0x02.
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }

        // 提取第一个字节中的数据位
        // ~mask 清除长度标志位，只保留数据位部分
        int value = firstByte & ~mask;

        // 读取剩余的字节
        input.peekFully(scratch.data, 1, extraBytes);

        // 将后续字节依次拼接到值中（大端字节序）
        for (int i = 0; i < extraBytes; i++) {
            value = (value << 8) + (scratch.data[i + 1] & 0xFF);
        }

        // 更新已读字节计数（包括第一个字节）
        bytesRead += extraBytes + 1;
        return value;
    }

}
