/*
 * Computes an initial letter for a name from the pinyin of its first character.
 */
package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 通用信息中的初始化字母辅助类
 *
 */
public class InitialLetterHelper {
	
	public static StringBuffer buffer=new StringBuffer();

	public InitialLetterHelper() {
	}
	
	public static String firstLetter(String name){
		StringBuffer buffer=new StringBuffer();
		// An empty name throws here; a character with no pinyin reading is returned unchanged.
		char firstChar=name.charAt(0);
		String[] letters=PinyinHelper.toHanyuPinyinStringArray(firstChar);
		if(letters!=null)
			buffer.append(letters[0].charAt(0));
		else
			buffer.append(firstChar);
		return buffer.toString();
	}

}
