/*
 * Message with six optional string fields, numbered 1 to 6, each paired with a flag that marks it
 * as set. writeTo and computeSerializedSize visit only set fields, in field-number order, so a
 * field set to "" is still written while an unset one is not. mergeFrom fills fields from a
 * CodedInputStream through the same setters, and getSerializedSize caches the computed size.
 */
package unnamed;

import com.xiaomi.push.c;

import java.io.IOException;

public final class ExtraPayload extends BaseMessage {
  public String title = "";
  public String desc = "";
  public String content = "";
  public String url = "";
  public String action = "";
  public String key = "";
  public boolean titleSet;
  public boolean descSet;
  public boolean contentSet;
  public boolean urlSet;
  public boolean actionSet;
  public boolean keySet;
  /**
   * -1 means not yet computed; setters do not reset it, so computeSerializedSize must run again to
   * reflect later changes.
   */
  public int memoizedSize = -1;

  public ExtraPayload() {

  }

  public String getKey() {
    return key;
  }

  public boolean hasKey() {
    return keySet;
  }

  @Override
  public int getSerializedSize() {
    // Computes the size only on the first call, while the cache is still negative.
    if (memoizedSize < 0) {
      computeSerializedSize();
    }
    return memoizedSize;
  }

  @Override
  public void writeTo(c output) throws IOException {
    if (hasTitle()) {
      output.x(1, getTitle());
    }
    if (hasDesc()) {
      output.x(2, getDesc());
    }
    if (hasContent()) {
      output.x(3, getContent());
    }
    if (hasUrl()) {
      output.x(4, getUrl());
    }
    if (hasAction()) {
      output.x(5, getAction());
    }
    if (hasKey()) {
      output.x(6, getKey());
    }
  }

  @Override
  public int computeSerializedSize() {
    int size = 0;
    if (hasTitle()) {
      size += c.g(1, getTitle());
    }
    if (hasDesc()) {
      size += c.g(2, getDesc());
    }
    if (hasContent()) {
      size += c.g(3, getContent());
    }
    if (hasUrl()) {
      size += c.g(4, getUrl());
    }
    if (hasAction()) {
      size += c.g(5, getAction());
    }
    if (hasKey()) {
      size += c.g(6, getKey());
    }
    memoizedSize = size;
    return size;
  }

  @Override
  public ExtraPayload mergeFrom(CodedInputStream input) {
    while (true) {
      // Each tag is the field number times eight plus wire type 2 for length-delimited data: 10 is
      // field 1 (1*8+2), 50 is field 6. Tag 0 stops the loop and returns this message.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // A field that appears again overwrites the earlier value.
        case 10:
          setTitle(input.readString());
          break;
        case 18:
          setDesc(input.readString());
          break;
        case 26:
          setContent(input.readString());
          break;
        case 34:
          setUrl(input.readString());
          break;
        case 42:
          setAction(input.readString());
          break;
        case 50:
          setKey(input.readString());
          break;
        default: {
          // Any other tag goes to parseUnknownField, and a false result stops parsing and returns
          // what was read so far.
          if (!parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  public ExtraPayload setTitle(String value) {
    titleSet = true;
    title = value;
    return this;
  }

  public String getTitle() {
    return title;
  }

  public boolean hasTitle() {
    return titleSet;
  }

  public ExtraPayload setDesc(String value) {
    descSet = true;
    desc = value;
    return this;
  }

  public String getDesc() {
    return desc;
  }

  public boolean hasDesc() {
    return descSet;
  }

  public ExtraPayload setContent(String value) {
    contentSet = true;
    content = value;
    return this;
  }

  public String getContent() {
    return content;
  }

  public boolean hasContent() {
    return contentSet;
  }


  public ExtraPayload setUrl(String value) {
    urlSet = true;
    url = value;
    return this;
  }

  public String getUrl() {
    return url;
  }

  public boolean hasUrl() {
    return urlSet;
  }

  public ExtraPayload setAction(String value) {
    actionSet = true;
    action = value;
    return this;
  }

  public String getAction() {
    return action;
  }

  public boolean hasAction() {
    return actionSet;
  }

  public ExtraPayload setKey(String value) {
    keySet = true;
    key = value;
    return this;
  }
}
