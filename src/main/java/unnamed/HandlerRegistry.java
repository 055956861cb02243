/*
 * Indexes class holders by the type each reports. A null list is ignored, and a later holder with
 * the same type replaces the earlier one in handlerMap.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HandlerRegistry {
    public final Map<Class<?>,ClassHolder> handlerMap = new HashMap<>();

    public final Map<Class<?>,Object> instanceMap = new HashMap<>();

    public HandlerRegistry(List<ClassHolder> classHolders) {
        registerAll(classHolders);
	}

    public void registerAll(List<ClassHolder> holders){
        if(holders==null){
            return;
        }
        for(ClassHolder holder:holders){
            handlerMap.put(holder.getType(),holder);
        }
    }

}
