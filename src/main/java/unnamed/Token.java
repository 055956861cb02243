/*
 * Pairs a token's text with a type code. evaluate turns it into a value: 0 is resolved against a
 * context through VariableStore, 3 returns the text, 1 and 2 parse numbers, 4 reads
 * VariableStore.entries, and any other type throws.
 */
package unnamed;

public class Token {

    public  String text;
	public  int type;
	
	public Token(String text,int type){
		this.text=text;
		this.type=type;
	}

    // type 0: resolved against the context, 3: plain text, 1: integer, 2: decimal, 4: looked up by name
    public Object evaluate(Object context)
    {
        if(type == 0)
        {
            return VariableStore.resolve(context, text);
        }
        else if(type==3)
        {
            return text;
        }
        else if(type==1){
        	try {
				return Integer.parseInt(text);
			} catch (Exception e) {
				return 0;
			}
        }
        else if(type ==2){
        	try {
				return Double.parseDouble(text);
			} catch (Exception e) {
				// A text that cannot be parsed gives an Integer 0, not a Double, so "1.5x"
				// evaluates to Integer 0.
				return 0 ;
			}
        }
        else if(type==4)
        {
        	return  VariableStore.entries.get(text);
        }
        else
        {
            throw new IllegalArgumentException("unhandled token type "+type);
        }

    }
	
	public String getText(){
	    return text;	
	}
	public int getType(){
		return type;
	}
	
	@Override
	public String toString()
	{
		return "{"+text+","+type+"}";
	}
}
