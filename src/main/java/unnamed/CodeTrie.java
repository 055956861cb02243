/*
 * Builds a lookup tree from text lines of the form "key value". A line that does not split into
 * exactly two space-separated tokens is skipped. loadEntries stores each value in a direct child
 * keyed by the whole key. loadHexTrie walks one node per key character, keyed by that character's
 * uppercase hex code, and stores the value at the node of the last character. In that tree the
 * next level hangs off a separate node held in each child's parent field, not off the child's own
 * children table. loadDefaultTable feeds the file named by GroupConstants.groupKey to loadHexTrie.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class CodeTrie{
	public CodeTrie() {
	}
	
	public synchronized void loadEntries(InputStream file) throws IOException{
		InputStreamReader fileT = null;
		BufferedReader bufReader = null;
		String line = null;
		try {
			fileT = new InputStreamReader(file);
			bufReader = new BufferedReader(fileT);
			
			// The line is split on single spaces, so "a  b" with two spaces gives three tokens and
			// is skipped. A repeated key replaces the earlier child. Closing the readers in
			// finally also closes the stream passed in.
			while((line = bufReader.readLine()) != null){
				String [] tokens = line.split(" ");
				if (tokens.length != 2){
					continue;
				}
				String key = tokens[0];
				String value = tokens[1];
				CodeTrie child = new CodeTrie();
				child.setValue(value);
				this.putChild(key, child);
			}
			
		}finally{
			if (fileT != null){
				fileT.close();
			}
			if (bufReader != null){
				bufReader.close();
			}
		}
	}

	public synchronized void loadHexTrie(InputStream file) throws IOException {
		InputStreamReader fileT = null;
		BufferedReader bufReader = null;
		String line = null;
		try {
			fileT = new InputStreamReader(file);
			bufReader = new BufferedReader(fileT);
			
			while((line = bufReader.readLine()) != null){
				String [] tokens = line.split(" ");
				if (tokens.length != 2){
					continue;
				}
				String key = tokens[0];
				String value = tokens[1];
				
				//将key转换成16进制，再写入代码表
				char [] keyChars = key.toCharArray();
				CodeTrie iter = this;
				// For key "ab": "61" is added under this node and given a new parent node that
				// already holds "62". The walk moves to that parent, finds "62" there and sets the
				// value on it. A line starting with a space gives an empty key, so this loop never
				// runs and the value is dropped.
				for (int i = 0; i < keyChars.length; ++ i){
					String hexCode = Integer.toHexString((int)keyChars[i]).toUpperCase();
					CodeTrie child = iter.getChild(hexCode);
					if (child == null){
						iter.putChild(hexCode, new CodeTrie());
						child = iter.getChild(hexCode);
					}
					CodeTrie parent = child.getParent();
					// The value goes on the node for the final character. A later line with the
					// same key overwrites it.
					if (keyChars.length - 1 == i) {
						child.setValue(value);
						break;
					}
					// An existing parent node is reused, so keys with a common prefix share
					// levels. A next-character child missing from a reused parent is created on
					// the next pass.
					if (parent == null) {
						// parent为null，则表明需要新建parent
						if (keyChars.length - 1 != i) {
							parent = new CodeTrie();
							child.setParent(parent);
							parent.putChild(Integer.toHexString((int)keyChars[i+1]).toUpperCase(), new CodeTrie());
							iter = parent;
						}
					} else {
						// parent非null，直接复用之
						iter = parent;
					}
				}
			}
			
		}finally{
			if (fileT != null){
				fileT.close();
			}
			if (bufReader != null){
				bufReader.close();
			}
		}
	}

	// 读取缺省代码表
	public void loadDefaultTable() throws IOException {
		// When the path is null or the file does not exist, nothing is loaded. The opened stream
		// is closed by loadHexTrie.
		String url = GroupConstants.groupKey;
		if (url != null) {
			File file = new File(url);
			if (file.exists()) {
				InputStream filein = new FileInputStream(file);
				loadHexTrie(filein);
			}
		}
	}
	
	public CodeTrie getChild(String key){
		return this.children.get(key);
	}
	
	public CodeTrie getParent(){
		return parent;
	}

	public String getValue() {
		return value;
	}
	
	public void putChild(String key , CodeTrie trie){
		this.children.put(key, trie);
	}
	

	public void setParent(CodeTrie parent) {
		this.parent = parent;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Keys are hex codes when filled by loadHexTrie and whole keys when filled by loadEntries.
	 */
	public Hashtable<String , CodeTrie> children = new Hashtable<String , CodeTrie>();
	/**
	 * In loadHexTrie this field holds the node for the following character, not the node above.
	 */
	public CodeTrie parent;
	public String value;

}
