/*
 * Looks up an ItemQuad by position and makes up items past either end of the list by shifting the
 * nearest end item along x by whole steps.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ItemListHelper {

    /*
        Gets the item at the given position, or extrapolates one from the
        nearest end item if the position is out of bounds.
    */
    public static ItemQuad getItemOrExtrapolate(List<ItemQuad> itemList, int position){
        // Any position outside 0 to size-1 is extrapolated; an empty list makes either lookup
        // throw IndexOutOfBoundsException.
        if (position < 0 || position > itemList.size() -1){
            ItemQuad testItem = new ItemQuad();
            ItemQuad refItem = null;
            if (position < 0){
                refItem = itemList.get(0);
            }
            else {
                refItem = itemList.get(itemList.size() -1);
                // For 5 items and position 7, the reference is item 4 and the offset is 7-5+1 = 3,
                // so each x is ref.x + 3*step; position -2 uses item 0 and ref.x - 2*step. Every y
                // is copied unchanged.
                int numPositionsBeyondEnd = (position - itemList.size() + 1);
                position = numPositionsBeyondEnd;
            }
            testItem.x1 = (refItem.x1 + (refItem.getStep() * position));
            testItem.y1 = refItem.y1;
            testItem.x2 = (refItem.x2 + (refItem.getStep() * position));
            testItem.y2 = refItem.y2;
            testItem.x3 = (refItem.x3 + (refItem.getStep() * position));
            testItem.y3 = refItem.y3;
            testItem.x4 = (refItem.x4 + (refItem.getStep() * position));
            testItem.y4 = refItem.y4;
            return testItem;
        }
        return itemList.get(position);
    }
}
