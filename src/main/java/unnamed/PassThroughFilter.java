/*
 * Bean serializer that asks for the class name to be written for every field, whatever the
 * serializer settings or the value's type.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;

import java.lang.reflect.Type;

public class PassThroughFilter extends BeanSerializer {

    public PassThroughFilter(Class<?> beanType){
        super(beanType);
    }

    @Override
    public boolean shouldWriteClassName(JSONSerializer serializer, Object fieldName, Type type, Object fieldValue) {
        return true;
    }
}
