/*
 * Adapts android.widget.Filter to a Cursor source by passing each step to a FilterCallback.
 * performFiltering runs the query on the filter's worker thread, publishResults swaps in the new
 * cursor, and convertResultToString turns a row into text.
 */
package unnamed;

import android.database.Cursor;
import android.widget.Filter;

/** 基于Cursor的定制Filter **/
public class CursorFilter extends Filter{
    public FilterCallback callback;

    public CursorFilter(FilterCallback callback){
        this.callback = callback;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor = callback.runQuery(constraint);
        FilterResults fResults = new FilterResults();
        // A null cursor is reported as zero results with no values.
        if(cursor!=null){
            fResults.count = cursor.getCount();
            fResults.values = cursor;
        }else{
            fResults.count = 0;
            fResults.values = null;
        }

        return fResults;
    }

    //发布过滤后的数据
    //constraint 过滤的约束条件
    //FilterResults  过滤结果
    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        Cursor oldCursor = callback.getCurrentCursor();

        // Null results and the cursor already in use are skipped, so a query that returns null
        // leaves the current cursor in place, and changeCursor is never given the cursor it
        // already holds.
        if(results.values!=null && results.values != oldCursor){
            callback.changeCursor((Cursor)results.values);
        }
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        return callback.convertToString((Cursor)resultValue);
    }


    public interface FilterCallback {
        // 过滤逻辑–查询
        Cursor runQuery(CharSequence constraint);
        // 将结果转换为字符串
        CharSequence convertToString(Cursor cursor) ;
        // 获取当前匹配的结果
        Cursor getCurrentCursor();
        // 改变当前结果
        void changeCursor(Cursor currentCursor);
    }
}
