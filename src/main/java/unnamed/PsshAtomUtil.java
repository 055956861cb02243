package unnamed;

import android.util.Log;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.UUID;

public final class PsshAtomUtil {

  /**
   * Parses a pssh atom and extracts the system id.
   *
   * @param data The data of the pssh atom.
   * @return The parsed system id, or {@code null} if {@code data} is not a valid PSSH atom.
   */
  public static UUID parseSystemId(byte[] data) {
    PsshInfo psshBoxInfo = parsePssh(data);
    return psshBoxInfo == null ? null : PsshInfo.getSystemId(psshBoxInfo);
  }

  /**
   * Parses a pssh atom.
   *
   * @param atomData The data of the pssh atom.
   * @return The parsed atom, or {@code null} if {@code atomData} is not a valid PSSH atom.
   */
  public static PsshInfo parsePssh(byte[] atomData) {
    ParsableByteArray atom = new ParsableByteArray(atomData);
    // A pssh box with no key IDs and empty data takes 32 bytes: size, type, version and flags, a
    // 16-byte system ID, and the data size.
    if (atom.limit() < 32) {
      // The atom is too short.
      return null;
    }

    atom.setPosition(0);
    int atomSize = atom.readInt();
    if (atomSize != atom.bytesLeft() + 4) {
      // The size does not match the remaining data.
      return null;
    }
    int atomType = atom.readInt();
    if (atomType != Atom.TYPE_pssh) {
      return null;
    }

    int boxVersion = Atom.parseFullAtomVersion(atom.readInt());
    // Only versions 0 and 1 are accepted. Version 1 adds a key ID count followed by 16 bytes per
    // key ID.
    if (boxVersion > 1) {
      Log.w("PsshAtomUtil", "Unsupported pssh version: " + boxVersion);
      return null;
    }

    // The system ID is read as two 64-bit halves, most significant first.
    UUID uuid = new UUID(atom.readLong(), atom.readLong());
    if (boxVersion == 1) {
      // Key IDs are skipped and not returned.
      atom.skipBytes(16 * atom.readUnsignedIntToInt()); // KID_i
    }

    int dataSize = atom.readUnsignedIntToInt();
    if (dataSize != atom.bytesLeft()) {
      return null;
    }

    byte[] data = new byte[dataSize];
    atom.readBytes(data, 0, dataSize);

    return new PsshInfo(uuid, boxVersion, data);
  }

  /** Data describing a Box pssh. */
  public static class PsshInfo {

    /** The UUID from the PSSH box. */
    public final UUID uuid;
    /** The version field of the PSSH box. */
    public final int version;
    /** The data from the PSSH box. */
    public final byte[] data;

    public PsshInfo(UUID uuid, int version, byte[] data) {
      this.uuid = uuid;
      this.version = version;
      this.data = data;
    }

    public static UUID getSystemId(PsshInfo info) {
      return info.uuid;
    }
  }
}
