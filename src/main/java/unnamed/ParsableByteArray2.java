package unnamed;

import java.nio.charset.Charset;

/**
 * 可按位置读取的字节数组（大端），limit 之后的数据不可读。
 */
public final class ParsableByteArray2 {

    public byte[] data;

    private int position;

    private int limit;

    public ParsableByteArray2() {
        data = new byte[0];
    }

    public ParsableByteArray2(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    public ParsableByteArray2(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public void reset() {
        position = 0;
        limit = 0;
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    public void setData(byte[] data, int limit) {
        reset(data, limit);
    }

    public int bytesLeft() {
        return limit - position;
    }

    public int limit() {
        return limit;
    }

    public void setLimit(int limit) {
        Assertions.checkArgument(limit >= 0 && limit <= data.length);
        this.limit = limit;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        Assertions.checkArgument(position >= 0 && position <= limit);
        this.position = position;
    }

    public void skipBytes(int bytes) {
        setPosition(position + bytes);
    }

    public void skip(int bytes) {
        skipBytes(bytes);
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    public long readUnsignedInt() {
        return (data[position++] & 0xFFL) << 24 | (data[position++] & 0xFFL) << 16
                | (data[position++] & 0xFFL) << 8 | (data[position++] & 0xFFL);
    }

    public int readInt() {
        return (data[position++] & 0xFF) << 24 | (data[position++] & 0xFF) << 16
                | (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    public long readLong() {
        return (data[position++] & 0xFFL) << 56 | (data[position++] & 0xFFL) << 48
                | (data[position++] & 0xFFL) << 40 | (data[position++] & 0xFFL) << 32
                | (data[position++] & 0xFFL) << 24 | (data[position++] & 0xFFL) << 16
                | (data[position++] & 0xFFL) << 8 | (data[position++] & 0xFFL);
    }

    /**
     * 读无符号 32 位整数，超出 int 范围时抛出异常
     */
    public int readUnsignedIntToInt() {
        int result = readInt();
        if (result < 0) {
            throw new IllegalStateException("Top bit not zero: " + result);
        }
        return result;
    }

    /**
     * 读一行（以 \n 或 \r\n 结尾，UTF-8），没有可读数据时为 null
     */
    public String readLine() {
        if (bytesLeft() == 0) {
            return null;
        }
        int lineLimit = position;
        while (lineLimit < limit && data[lineLimit] != '\n' && data[lineLimit] != '\r') {
            lineLimit++;
        }
        // 跳过 UTF-8 的 BOM
        int start = position;
        if (lineLimit - start >= 3 && (data[start] & 0xFF) == 0xEF
                && (data[start + 1] & 0xFF) == 0xBB && (data[start + 2] & 0xFF) == 0xBF) {
            start += 3;
        }
        String line = new String(data, start, lineLimit - start, Charset.forName("UTF-8"));
        position = lineLimit;
        if (position < limit && data[position] == '\r') {
            position++;
        }
        if (position < limit && data[position] == '\n') {
            position++;
        }
        return line;
    }
}
