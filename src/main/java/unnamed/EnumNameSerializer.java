/*
 * Writes an enum value for fastjson. A null value becomes JSON null; otherwise the serializer's
 * WriteEnumUsingToString feature chooses between the enum's toString text and its ordinal written
 * as an integer. INSTANCE is a shared instance that holds no state.
 */
package unnamed;

import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.JSONSerializer;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.lang.reflect.Type;

public class EnumNameSerializer implements TypeWriter {
  public final static EnumNameSerializer INSTANCE = new EnumNameSerializer();

  public EnumNameSerializer() {

  }

  @Override
  public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException {
    SerializeWriter out = serializer.getWriter();
    
    if (object == null) {
      serializer.getWriter().writeNull();
      return;
    }
    
    if (serializer.isEnabled(SerializerFeature.WriteEnumUsingToString)) {
      serializer.write(((Enum<?>) object).toString());
    } else {
      // Example: the third constant of an enum is written as 2.
      int ordinal = ((Enum<?>)object).ordinal();
      out.writeInt(ordinal);
    }
  }
}
