package unnamed;

import com.google.android.exoplayer.MediaFormat;

import java.io.IOException;

/**
 * SampleQueue 轨道类，管理单个轨道的样本队列。
 *
 * <p>该类封装了 SampleQueue 的读写接口，提供样本读取、丢弃、时间边界对齐等功能。
 *
 * <p>核心功能：
 * <ul>
 *   <li>样本写入和读取管理</li>
 *   <li>关键帧标志跟踪</li>
 *   <li>结束时间边界管理</li>
 *   <li>多轨道时间对齐</li>
 * </ul>
 */
public class SampleQueueTrack implements SampleSink {

    // 底层样本队列，管理实际的字节缓冲区和元数据
    public final SampleQueue queue;
    // 样本信息缓冲区，用于查看队列中的样本
    public final DecoderInputBuffer2 holder;

    // 媒体格式信息，描述轨道的编码格式和参数
    public volatile MediaFormat format;
    // 是否需要从关键帧开始读取
    public boolean needKeyFrame;
    // 当前队列中最大样本时间戳（微秒）
    public volatile long largestQueuedTimestampUs;
    // 轨道结束时间戳，用于多轨道时间对齐
    public long endTimeUs;
    // 最后一次读取的样本时间戳
    public long lastTimeUs;

    /**
     * 构造 SampleQueueTrack 实例。
     *
     * <p>初始化时设置：
     * <ul>
     *   <li>等待关键帧（needKeyFrame = true）</li>
     *   <li>时间边界为未设置状态（Long.MIN_VALUE）</li>
     *   <li>样本信息缓冲区和队列</li>
     * </ul>
     *
     * @param allocator 内存分配器，用于样本缓冲区管理
     */
    public SampleQueueTrack(Allocator allocator) {
        // 创建底层样本队列
        queue = new SampleQueue(allocator);
        // 创建样本信息缓冲区
        holder = new DecoderInputBuffer2(0);
        // 初始状态下等待关键帧
        needKeyFrame = true;

        // 初始化时间边界为未设置状态
        lastTimeUs = Long.MIN_VALUE;
        // Long.MIN_VALUE means "unset" for all three timestamps. hasValidSample and alignEndTime
        // test for that exact value.
        endTimeUs = Long.MIN_VALUE;
        largestQueuedTimestampUs = Long.MIN_VALUE;
    }

    /**
     * 检查队列中是否有有效的样本可供读取。
     *
     * <p>该方法会根据以下条件过滤样本：
     * <ol>
     *   <li>如果 needKeyFrame 为 true，跳过队列头部的非关键帧直到找到关键帧</li>
     *   <li>确保样本时间戳在 endTimeUs（结束时间）之前</li>
     * </ol>
     *
     * @return 如果队列中有可读的有效样本返回 true，否则返回 false
     */
    public final boolean hasValidSample() {
        // 查看队列中的第一个样本
        boolean hasSample = queue.peekSample(holder);

        // 如果需要关键帧，则跳过非关键帧
        if (needKeyFrame) {
            // 循环丢弃所有非关键帧直到找到关键帧或队列为空
            while (hasSample && !holder.isKeyFrame()) {
                // Non-key samples at the head are removed from the queue, not just peeked past, so
                // they can never be read later.
                queue.skipSample();
                hasSample = queue.peekSample(holder);
            }
        }

        // A sample at or after endTimeUs is kept in the queue but reported as unavailable. Once
        // the aligned end is reached, this track looks empty.
        if (!hasSample) {
            // 队列中没有样本
            return false;
        }

        // 检查样本时间戳是否在允许的范围内（< endTimeUs）
        return endTimeUs == Long.MIN_VALUE || holder.timeUs < endTimeUs;
    }

    /**
     * 清空队列并重置所有状态。
     *
     * <p>清除的状态包括：
     * <ul>
     *   <li>队列中所有样本</li>
     *   <li>关键帧等待状态（needKeyFrame = true）</li>
     *   <li>时间边界标志（设置为 Long.MIN_VALUE）</li>
     * </ul>
     */
    public void clear() {
        // 清空队列
        queue.clear();
        // 重置关键帧等待状态
        needKeyFrame = true;
        // 清除时间边界设置
        lastTimeUs = Long.MIN_VALUE;
        endTimeUs = Long.MIN_VALUE;
        largestQueuedTimestampUs = Long.MIN_VALUE;
    }

    /**
     * 与另一轨道对齐结束时间戳，用于多轨道时间同步。
     *
     * <p>对齐算法：
     * <ol>
     *   <li>如果已设置结束时间，直接返回 true</li>
     *   <li>获取当前轨道的开始时间戳（队列头部样本，或上次读取的样本 +1）</li>
     *   <li>在对齐轨道中丢弃早于开始时间的样本和非关键帧</li>
     *   <li>将当前轨道的结束时间设置为对齐轨道中找到的样本时间</li>
     * </ol>
     *
     * @param alignedTrack 用于对齐的其他轨道
     * @return 如果对齐成功返回 true，否则返回 false
     */
    public boolean alignEndTime(SampleQueueTrack alignedTrack) {
        // 如果已设置结束时间，无需重复对齐
        if (endTimeUs != Long.MIN_VALUE) {
            // The end time is set only once, and only clear() resets it.
            return true;
        }

        // 确定当前轨道的起始时间戳
        // 优先使用队列头部样本的时间戳
        long startUs = queue.peekSample(holder) ? holder.timeUs : (lastTimeUs + 1);

        // 从对齐轨道的队列中搜索
        SampleQueue alignedQueue = alignedTrack.queue;
        // 跳过早于起始时间戳的样本以及非关键帧
        while (alignedQueue.peekSample(holder) && (holder.timeUs < startUs
            || !holder.isKeyFrame())) {
            // This discards samples from the other track's queue, not this one. If this queue is
            // empty and nothing was read yet, startUs is Long.MIN_VALUE + 1, so only non-key
            // samples are skipped.
            alignedQueue.skipSample();
        }

        // 如果找到有效的对齐样本，使用其时间戳作为结束时间
        if (alignedQueue.peekSample(holder)) {
            // For example, this track's head at 1,000,000 µs and key frames in the other track at
            // 960,000 and 1,020,000 give an end of 1,020,000.
            endTimeUs = holder.timeUs;
            return true;
        }
        // 没有找到可对齐的样本
        return false;
    }

    /**
     * 提交一个样本到队列中。
     *
     * <p>功能：
     * <ul>
     *   <li>更新队列中最大样本时间戳</li>
     *   <li>将样本元数据提交到底层队列</li>
     * </ul>
     *
     * @param timeUs 样本时间戳（微秒）
     * @param flags 样本标志
     * @param size 样本大小（字节数）
     * @param offset 当前队列写入位置相对当前样本末尾的偏移
     * @param encryptionKey 加密密钥（如适用，否则为 null）
     */
    @Override
    public void commitSample(long timeUs, int flags, int size, int offset, byte[] encryptionKey) {
        // 更新队列中最大样本时间戳
        largestQueuedTimestampUs = Math.max(largestQueuedTimestampUs, timeUs);
        // 计算实际的样本起始位置（减去大小和偏移）
        queue.commitSample(timeUs, flags, queue.getWritePosition() - size - offset, size, encryptionKey);
    }

    /**
     * 跳过所有时间戳小于指定阈值的样本。
     *
     * @param timeUs 时间阈值（微秒）
     */
    public void skipToTime(long timeUs) {
        // 循环丢弃时间戳小于阈值的所有样本
        while (queue.peekSample(holder) && holder.timeUs < timeUs) {
            // needKeyFrame is raised only if at least one sample was skipped. lastTimeUs is
            // cleared either way.
            queue.skipSample();
            // 跳过样本后需要从关键帧开始读取
            this.needKeyFrame = true;
        }
        // 清除上次样本时间戳记录
        lastTimeUs = Long.MIN_VALUE;
    }

    /**
     * 丢弃队列中上游的样本数据。
     *
     * @param discardSize 传给底层队列的丢弃位置
     */
    public void discardTo(int discardSize) {
        // 丢弃上游数据
        queue.discardUpstream(discardSize);
        // 更新最大队列时间戳为队列头部样本的时间戳
        largestQueuedTimestampUs = queue.peekSample(holder) ? holder.timeUs : Long.MIN_VALUE;
    }

    /**
     * 从队列中读取下一个样本。
     *
     * <p>该方法执行以下操作：
     * <ol>
     *   <li>检查队列中是否有有效的样本（hasValidSample）</li>
     *   <li>将样本复制到指定的输入缓冲区</li>
     *   <li>更新关键帧等待状态和上一个样本时间戳</li>
     * </ol>
     *
     * @param outputBuffer 用于接收样本数据的输入缓冲区
     * @return 如果成功读取到样本返回 true，否则返回 false
     */
    public boolean readSample(DecoderInputBuffer2 outputBuffer) {
        // 检查队列中是否有有效样本
        if (!hasValidSample()) {
            return false;
        }

        // 从队列读取样本到输出缓冲区
        queue.readSample(outputBuffer);
        // 已读取关键帧，后续可以接收非关键帧
        needKeyFrame = false;
        // 记录上次读取的样本时间戳
        lastTimeUs = outputBuffer.timeUs;
        // alignEndTime starts from lastTimeUs + 1 when the queue is empty, so this value must
        // track the last sample handed out.
        return true;
    }

    /**
     * 获取当前轨道的媒体格式信息。
     *
     * @return 媒体格式对象，如果尚未设置返回 null
     */
    public MediaFormat getFormat() {
        return format;
    }

    /**
     * 获取当前队列中最大样本时间戳。
     *
     * @return 最大样本的时间戳（微秒），未设置时为 Long.MIN_VALUE
     */
    public long getLargestQueuedTimestampUs() {
        return largestQueuedTimestampUs;
    }

    /**
     * 获取底层队列的写入索引。
     *
     * @return 写入索引
     */
    public int getWriteIndex() {
        return queue.getWriteIndex();
    }

    /**
     * 获取底层队列的读取索引。
     *
     * @return 读取索引
     */
    public int getReadIndex() {
        return queue.getReadIndex();
    }

    /**
     * 从输入流读取数据并添加到队列末尾。
     *
     * @param input 输入数据源
     * @param length 最大读取字节数
     * @param allowEndOfInput 是否允许在输入结束时返回
     * @return 底层队列返回的结果
     * @throws IOException 如果读取过程中发生错误
     * @throws InterruptedException 如果线程被中断
     */
    @Override
    public int readSample(ByteReader input, int length, boolean allowEndOfInput)
        throws IOException, InterruptedException {
        // 从输入流读取数据到队列
        return queue.appendFromInput(input, length, allowEndOfInput);
    }

    /**
     * 设置轨道的媒体格式。
     *
     * @param format 媒体格式对象
     */
    @Override
    public void setFormat(MediaFormat format) {
        this.format = format;
    }

    /**
     * 向队列追加长度为 length 的样本数据。
     *
     * @param sampleData 要写入的样本数据
     * @param length 数据长度（字节数）
     */
    @Override
    public void appendData(ParsableByteArray2 sampleData, int length) {
        // 将样本数据添加到队列
        queue.appendData(sampleData, length);
    }

    /**
     * 队列中没有可读的有效样本时返回 true。
     */
    public boolean isEmpty() {
        // Not a pure query: through hasValidSample it may discard non-key samples at the head.
        return !hasValidSample();
    }

    public boolean hasFormat() {
        // True once setFormat has been given a non-null format.
        return format != null;
    }

    /**
     * 将队列的读取位置提前到指定时间戳。
     *
     * @param timeUs 目标时间戳（微秒）
     * @return 底层队列返回的是否成功
     */
    public boolean advanceTo(long timeUs) {
        return queue.advanceTo(timeUs);
    }

    /**
     * 从数据源读取最多 maxLength 字节的数据并添加到队列。
     *
     * @param dataSource 输入数据源
     * @param maxLength 最大读取字节数
     * @param allowEndOfInput 是否允许在输入结束时返回
     * @return 底层队列返回的结果
     * @throws IOException 读取数据过程中发生错误
     */
    public int readData(DataSource3 dataSource, int maxLength, boolean allowEndOfInput)
        throws IOException {
        // 从数据源读取数据到队列的包装方法
        return queue.appendFromSource(dataSource, maxLength, allowEndOfInput);
    }

}
