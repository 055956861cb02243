/*
 * Writes a Java List as a JSON array through fastjson's JSONSerializer. A null list becomes "[]"
 * or null depending on WriteNullListAsEmpty, and an empty list becomes "[]". Any other list is
 * written either pretty-printed, one element per line with extra indent, or compactly on one line.
 * Each non-null element that is not a fast-path number is written as a back-reference or by the
 * ObjectSerializer for its runtime class. The list's serial context is pushed before the elements
 * and the parent context is restored in finally.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerialContext;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public final class ListSerializer implements TypeWriter {
  /**
   * The class has no instance fields, so this one shared instance can serve every caller.
   */
  public final static ListSerializer instance = new ListSerializer();
  @Override public final void write(JSONSerializer serializer, Object object, Object fieldName,
      Type fieldType) throws IOException {
    boolean writeClassName = serializer.isEnabled(SerializerFeature.WriteClassName);

    SerializeWriter out = serializer.getWriter();
    Type elementType = null;
    // The element type is taken from the field's generic type only when class names are written;
    // for a field of type List<String> it is String, otherwise null is passed down to each element
    // writer.
    if (writeClassName && fieldType instanceof ParameterizedType) {
      ParameterizedType param = (ParameterizedType) fieldType;
      Type itemType = param.getActualTypeArguments()[0];

      elementType = itemType;
    }
    if (object == null) {
      if (out.isEnabled(SerializerFeature.WriteNullListAsEmpty)) {
        out.write("[]");
      } else {
        out.writeNull();
      }
      return;
    }

    List list = (List) object;
    // An empty list returns before any context is pushed, so the finally block is never reached
    // for it.
    if (list.size() == 0) {
      out.append("[]");
      return;
    }

    SerialContext parent = serializer.getContext();
    // Pushing this list as the current context lets element writers and reference checks see it as
    // their parent; the finally block below restores the parent even if an element writer throws.
    serializer.setContext(parent, object, fieldName, 0);
    try {
      if (out.isEnabled(SerializerFeature.PrettyFormat)) {
        out.append('[');
        serializer.incrementIndent();

        int i = 0;
        for (Object item : list) {
          // A comma goes before every element except the first, so three items give "[a,b,c]".
          if (i != 0) {
            out.append(',');
          }
          serializer.println();
          if (item == null) {
            serializer.getWriter().writeNull();
          } else {
            // In this branch the reference check runs before the element's context is set; the
            // compact branch sets the context first.
            if (serializer.containsReference(item)) {
              serializer.writeReference(item);
            } else {
              Class<?> clazz = item.getClass();
              ObjectSerializer writer = serializer.getObjectWriter(clazz);
              serializer.setContext(new SerialContext(parent, object, fieldName, 0, 0));
              // The loop index is passed as the element's field name, so the third element is
              // written under name 2.
              writer.write(serializer, item, i, elementType, 0);
            }
          }
          i++;
        }

        serializer.decrementIdent();
        serializer.println();
        out.append(']');
        return;
      }
      out.append('[');
      int i = 0;
      for (Object item : list) {
        if (i != 0) {
          out.append(',');
        }
        if (item == null) {
          out.append("null");
        } else {
          Class<?> clazz = item.getClass();

          // Integer and Long items skip the context and reference check and are written directly;
          // with WriteClassName a Long 5 is written as 5L so a reader can tell it from an int.
          if (clazz == Integer.class) {
            out.writeInt((Integer) item);

          } else if (clazz == Long.class) {
            long longValue = (Long) item;
            if (writeClassName) {
              out.writeLongAndChar(longValue, 'L');
            } else {
              out.writeLong(longValue);
            }
          } else {
            serializer.setContext(new SerialContext(parent, object, fieldName, 0, 0));
            if (serializer.containsReference(item)) {
              serializer.writeReference(item);
            } else {
              serializer.getObjectWriter(item.getClass()).write(serializer, item, i, elementType, 0);
            }
          }
        }
        i++;
      }
      out.append(']');
    } finally {
      serializer.setContext(parent);
    }
  }
}
