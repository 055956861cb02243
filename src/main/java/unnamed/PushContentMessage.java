/*
 * Holds one push content record with ten optional fields, and reads and writes it in a tag-based
 * wire format. Each field pairs a has-flag with a default value. Every setter sets the flag and
 * resets cachedSize to -1, so only fields that were set or read are written and counted. mergeFrom
 * fills fields through those same setters. writeTo and computeSerializedSize walk the present
 * fields in field-number order, 1 to 10, matching the tags that mergeFrom accepts.
 */
package unnamed;

import com.xiaomi.push.c;

import java.io.IOException;

public final class PushContentMessage extends BaseMessage {

  /**
   * The flag separates an explicit value from the default: after setType(0) the field is still
   * written, while an unset type is not.
   */
  public boolean hasType;
  public int type_ = 0;

  public boolean hasType() {
    return hasType;
  }

  public int getType() {
    return type_;
  }

  public PushContentMessage setType(int value) {
    hasType = true;
    type_ = value;
    // Invalidates the cached size so that the next getSerializedSize call recomputes it; every
    // setter does the same.
    cachedSize = -1;
    return this;
  }

  public boolean hasAppId;
  public java.lang.String appId_ = "";

  public boolean hasAppId() {
    return hasAppId;
  }

  public java.lang.String getAppId() {
    return appId_;
  }

  public PushContentMessage setAppId(java.lang.String value) {
    hasAppId = true;
    appId_ = value;
    cachedSize = -1;
    return this;
  }

  public boolean hasName;
  public java.lang.String name_ = "";

  public boolean hasName() {
    return hasName;
  }

  public java.lang.String getName() {
    return name_;
  }

  public PushContentMessage setName(java.lang.String value) {
    hasName = true;
    name_ = value;
    cachedSize = -1;
    return this;
  }

  public boolean hasContent;
  public java.lang.String content_ = "";

  public boolean hasContent() {
    return hasContent;
  }

  public java.lang.String getContent() {
    return content_;
  }

  public PushContentMessage setContent(java.lang.String value) {
    hasContent = true;
    content_ = value;
    cachedSize = -1;
    return this;
  }

  public boolean hasLevel;
  public int level_ = 0;

  public boolean hasLevel() {
    return hasLevel;
  }

  public int getLevel() {
    return level_;
  }

  public PushContentMessage setLevel(int value) {
    hasLevel = true;
    level_ = value;
    cachedSize = -1;
    return this;
  }

  public boolean hasTitle;
  public java.lang.String title_ = "";

  public boolean hasTitle() {
    return hasTitle;
  }

  public java.lang.String getTitle() {
    return title_;
  }

  public PushContentMessage setTitle(java.lang.String value) {
    hasTitle = true;
    title_ = value;
    cachedSize = -1;
    return this;
  }

  public boolean hasUrl;
  public java.lang.String url_ = "";

  public boolean hasUrl() {
    return hasUrl;
  }

  public java.lang.String getUrl() {
    return url_;
  }

  public PushContentMessage setUrl(java.lang.String value) {
    hasUrl = true;
    url_ = value;
    cachedSize = -1;
    return this;
  }

  public boolean hasDescription;
  public java.lang.String description_ = "";

  public boolean hasDescription() {
    return hasDescription;
  }

  public java.lang.String getDescription() {
    return description_;
  }

  public PushContentMessage setDescription(java.lang.String value) {
    hasDescription = true;
    description_ = value;
    cachedSize = -1;
    return this;
  }

  public boolean hasExtra;
  public PushCountMessage extra_ = null;

  public boolean hasExtra() {
    return hasExtra;
  }

  public PushCountMessage getExtra() {
    return extra_;
  }

  public PushContentMessage setExtra(PushCountMessage value) {
    // Only this setter checks its argument for null; the string setters store any value they are
    // given.
    if (value == null) {
      throw new java.lang.NullPointerException();
    }
    hasExtra = true;
    extra_ = value;
    cachedSize = -1;
    return this;
  }

  public boolean hasScore;
  public int score_ = 0;

  public boolean hasScore() {
    return hasScore;
  }

  public int getScore() {
    return score_;
  }

  public PushContentMessage setScore(int value) {
    hasScore = true;
    score_ = value;
    cachedSize = -1;
    return this;
  }

  // Reads fields by wire tag (field number << 3 | wire type) until the end tag 0.
  @Override
  public PushContentMessage mergeFrom(CodedInputStream input) {
    while (true) {
      int tag = input.readTag();
      // Tag values follow the scheme above: 8 is field 1 with wire type 0, 18 is 2 << 3 | 2 for
      // field 2, and 80 is field 10 with wire type 0.
      switch (tag) {
        case 0:
          return this;
        case 8: {
          // A repeated tag calls its setter again, so the last occurrence in the input wins.
          setType(input.readInt32());
          break;
        }
        case 18: {
          setAppId(input.readString());
          break;
        }
        case 26: {
          setName(input.readString());
          break;
        }
        case 34: {
          setContent(input.readString());
          break;
        }
        case 40: {
          setLevel(input.readVarint());
          break;
        }
        case 50: {
          setTitle(input.readString());
          break;
        }
        case 58: {
          setUrl(input.readString());
          break;
        }
        case 66: {
          setDescription(input.readString());
          break;
        }
        case 74: {
          // A new PushCountMessage is built for each occurrence, so a repeated field 9 replaces
          // the earlier extra instead of merging into it.
          PushCountMessage extra = new PushCountMessage();
          input.readMessage(extra);
          setExtra(extra);
          break;
        }
        case 80: {
          setScore(input.readVarint());
          break;
        }
        default: {
          // Unknown tags are handed to parseUnknownField; when it returns false, reading stops and
          // the partly filled message is returned.
          if (!parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(c output)
      throws IOException {
    // Each present field is passed to output with its field number, the same number that is
    // encoded in the tags mergeFrom reads.
    if (hasType()) {
      output.M(1, getType());
    }
    if (hasAppId()) {
      output.x(2, getAppId());
    }
    if (hasName()) {
      output.x(3, getName());
    }
    if (hasContent()) {
      output.x(4, getContent());
    }
    if (hasLevel()) {
      output.t(5, getLevel());
    }
    if (hasTitle()) {
      output.x(6, getTitle());
    }
    if (hasUrl()) {
      output.x(7, getUrl());
    }
    if (hasDescription()) {
      output.x(8, getDescription());
    }
    if (hasExtra()) {
      output.w(9, getExtra());
    }
    if (hasScore()) {
      output.t(10, getScore());
    }
  }

  /**
   * A value of -1 means the size is unknown and must be computed.
   */
  public int cachedSize = -1;

  @Override
  public int getSerializedSize() {
    // Recomputes on the first call or after any setter; otherwise the stored size is returned
    // unchanged.
    if (cachedSize < 0) {
      computeSerializedSize();
    }
    return cachedSize;
  }

  @Override
  public int computeSerializedSize() {
    int size = 0;
    if (hasType()) {
      size += c
        .H(1, getType());
    }
    if (hasAppId()) {
      size += c
        .g(2, getAppId());
    }
    if (hasName()) {
      size += c
        .g(3, getName());
    }
    if (hasContent()) {
      size += c
        .g(4, getContent());
    }
    if (hasLevel()) {
      size += c
        .c(5, getLevel());
    }
    if (hasTitle()) {
      size += c
        .g(6, getTitle());
    }
    if (hasUrl()) {
      size += c
        .g(7, getUrl());
    }
    if (hasDescription()) {
      size += c
        .g(8, getDescription());
    }
    if (hasExtra()) {
      size += c
        .f(9, getExtra());
    }
    if (hasScore()) {
      size += c
        .c(10, getScore());
    }
    // Stores the total so that later size queries can reuse it.
    cachedSize = size;
    return size;
  }

}
