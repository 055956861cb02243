/*
 * Reports whether a String array is null or has no elements.
 */
package unnamed;

/**
 * String数组判空工具
 */
public class StringArrays{

	/**
	 * 判断字符串数组是否为null或长度为0
	 */
	public static boolean isEmpty(String[] s){
    	if(s == null || s.length == 0){
    		return true;
    	}else{
    		return false;
    	}
    }
	
}
