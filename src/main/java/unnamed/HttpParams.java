/*
 * Deprecated interface for a store of named parameters: typed getters that take a default value,
 * setters that return an HttpParams, and two checks on whether a parameter is true or false.
 */
package unnamed;

@Deprecated
public interface HttpParams {
    
    Object getParameter(String name);
    
    HttpParams setParameter(String name, Object value);
    
    HttpParams setIntParameter(String name, int value);
    
    int getIntParameter(String name, int defaultValue);
    
    HttpParams setLongParameter(String name, long value);
    
    long getLongParameter(String name, long defaultValue);
    
    HttpParams setBooleanParameter(String name, boolean value);
    
    boolean getBooleanParameter(String name, boolean defaultValue);
    
    boolean isParameterTrue(String name);
    
    boolean isParameterFalse(String name);
    
}
