/*
 * Finds a zip file's end-of-central-directory record by scanning backward from the end of the
 * file. It reads the central directory's size and offset from that record and computes a CRC32
 * over just those central-directory bytes. getZipCrc opens the file, runs the two steps in that
 * order, and closes it even when either step throws.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public final class ZipCrcUtil {
  /**
   * Both fields hold unsigned 32-bit values widened to long, so they are never negative.
   */
  public static class EndOfCentralDirectory {
    // number of bytes of central directory
    public long centralDirSize;
    // offset of first byte in central directory
    public long centralDirOffset;
  }
  
  /**
   * Reads in chunks of at most 16384 bytes, each one capped by the bytes still owed. It stops when
   * that count reaches zero or the file ends early. Example: a size of 40000 reads 16384, 16384,
   * then 7232 bytes. A size of 0 reads 0 bytes and returns the CRC of no data.
   */
  public static long computeCrc(RandomAccessFile raf, EndOfCentralDirectory eocd) throws IOException {
    CRC32 crc = new CRC32();
    long length = eocd.centralDirSize;
    raf.seek(eocd.centralDirOffset);
    int readCount = (int) Math.min(16384, length);
    byte[] buffer = new byte[16384];
    int bytesRead = raf.read(buffer, 0, readCount);
    while (bytesRead != -1) {
      crc.update(buffer, 0, bytesRead);
      length -= bytesRead;
      if (length == 0) {
        break;
      }
      readCount = (int) Math.min(buffer.length, length);
      bytesRead = raf.read(buffer, 0, readCount);
    }
    return crc.getValue();
  }

  public static EndOfCentralDirectory findEndOfCentralDirectory(RandomAccessFile zipfile) throws IOException, ZipException {
    // The fixed part of the record is 22 bytes, so the latest place it can start is 22 bytes
    // before the end of the file.
    long length = zipfile.length() - 22;
    if (length < 0) {
      throw new ZipException("File too short to be a zip file: " + zipfile.length());
    }
    // end of central directory signature, read as little-endian
    int endSig = Integer.reverseBytes(101010256);
    // The record can be followed by a comment of up to 65535 bytes, so the scan goes back no
    // further than that from the latest possible start, and never before byte 0.
    long stop = Math.max(0, length - 65536);
    do {
      zipfile.seek(length);
      // Each pass seeks one byte earlier and reads four bytes; the first match found from the end
      // wins.
      if (zipfile.readInt() == endSig) {
        zipfile.skipBytes(2); // diskNumber;
        zipfile.skipBytes(2); // diskWithCentralDirectoryStart
        zipfile.skipBytes(2); // numEntriesOnThisDisk
        zipfile.skipBytes(2); // numEntries
        EndOfCentralDirectory eocd = new EndOfCentralDirectory();
        // After the four 2-byte counts are skipped, the reader sits on the size, then the offset.
        // reverseBytes turns the little-endian field into Java's big-endian int, and the mask
        // keeps values at or above 2^31 positive.
        eocd.centralDirSize = 0xffffffffL & Integer.reverseBytes(zipfile.readInt());
        eocd.centralDirOffset = 0xffffffffL & Integer.reverseBytes(zipfile.readInt());
        return eocd;
      }
    } while (--length >= stop);
    throw new ZipException("End Of Central Directory signature not found");
  }

  /** Returns the CRC32 of the given zip file using only metadata from the zip's central directory. */
  public static long getZipCrc(File zipFile) throws IOException {
    RandomAccessFile raf = new RandomAccessFile(zipFile, "r");
    try {
      EndOfCentralDirectory eocd = findEndOfCentralDirectory(raf);
      long crc = computeCrc(raf, eocd);
      return crc;
    } finally {
      raf.close();
    }
  }
}
