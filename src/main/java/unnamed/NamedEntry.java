/*
 * Pairs a name with a list position. Equality compares only names, and an entry with a null or
 * empty name is never equal to anything, not even itself.
 */
package unnamed;

import android.text.TextUtils;

public class NamedEntry
{
    public int position = 0;
    public String name = "";

    @Override
    public boolean equals(Object o)
    {
        if(o!=null &&o instanceof NamedEntry)
        {
            NamedEntry namedEntry = (NamedEntry) o;
           if(!TextUtils.isEmpty(namedEntry.name))
           {
               if(namedEntry.name.equals(name))
               {
                   return true;
               }
           }
        }
        return false;
    }
}
