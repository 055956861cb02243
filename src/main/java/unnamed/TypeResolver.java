package unnamed;

import com.alibaba.fastjson.parser.deserializer.ParseProcess;

import java.lang.reflect.Type;

/**
 * A ResolveProcess that looks up property types by name on a given object.
 */
public interface TypeResolver extends ParseProcess {

    /**
     * 获取属性类型
     *
     * @param instance 属性所属对象
     * @param name     属性名
     * @return 类型
     */
    Type resolveType(Object instance, String name);
}
