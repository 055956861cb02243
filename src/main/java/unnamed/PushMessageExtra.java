/*
 * Protocol-buffer style message with three optional string fields: name as field 1, description as
 * 2 and extra as 3. Each setter marks its field as present and clears the cached size. writeTo and
 * computeSize include only the present fields, in field order. mergeFrom fills the fields from a
 * stream until the end tag.
 */
package unnamed;

import java.io.IOException;

public final class PushMessageExtra extends BaseMessage {
	public boolean hasName;
	public String name = "";

	public boolean hasDescription;
	public String description = "";

	public String extra = "";

	public boolean hasExtra;

	/**
	 * -1 means the size has not been computed. Setters reset it.
	 */
	public int cachedSize = -1;

	public static PushMessageExtra parseFrom(byte[] data) {
		// Merges the bytes into a fresh instance and returns it.
		return (PushMessageExtra) new PushMessageExtra().mergeFrom(data);
	}

	@Override
	public int getSerializedSize() {
		if (this.cachedSize < 0) {
			computeSize();
		}
		return this.cachedSize;
	}

	@Override
	public void writeTo(com.xiaomi.push.c output) throws IOException {
		if (hasName()) {
			output.x(1, getName());
		}
		if (hasDescription()) {
			output.x(2, getDescription());
		}
		if (hasExtra()) {
			output.x(3, getExtra());
		}
	}

	@Override
	public int computeSize() {
		int size = 0;
		if (hasName()) {
			size += com.xiaomi.push.c.g(1, getName());
		}
		if (hasDescription()) {
			size += com.xiaomi.push.c.g(2, getDescription());
		}
		if (hasExtra()) {
			size += com.xiaomi.push.c.g(3, getExtra());
		}
		this.cachedSize = size;
		return size;
	}

	@Override
	public PushMessageExtra mergeFrom(CodedInputStream input) {
		while (true) {
			int tag = input.readTag();
			// Each tag is field number × 8 plus wire type 2 for strings, so 10, 18 and 26 are
			// fields 1, 2 and 3. A tag of 0 means the input is exhausted.
			switch (tag) {
			case 0:
				return this;
			case 10:
				setName(input.readString());
				break;
			case 18:
				setDescription(input.readString());
				break;
			case 26:
				setExtra(input.readString());
				break;
			default:
				// Unknown tags go to parseUnknownField. If it returns false, parsing stops and the
				// partly filled message is returned.
				if (parseUnknownField(input, tag))
					continue;
				return this;
			}
		}
	}

	public PushMessageExtra setName(String value) {
		this.hasName = true;
		this.name = value;
		// A later field value can change the encoded length, so the cached size must be
		// recomputed.
		this.cachedSize = -1;
		return this;
	}

	public String getName() {
		return this.name;
	}

	public boolean hasName() {
		return this.hasName;
	}

	public PushMessageExtra setDescription(String value) {
		this.hasDescription = true;
		this.description = value;
		this.cachedSize = -1;
		return this;
	}

	public String getDescription() {
		return this.description;
	}

	public boolean hasDescription() {
		return this.hasDescription;
	}

	public PushMessageExtra setExtra(String value) {
		this.hasExtra = true;
		this.extra = value;
		this.cachedSize = -1;
		return this;
	}

	public String getExtra() {
		return this.extra;
	}

	public boolean hasExtra() {
		return this.hasExtra;
	}
}
