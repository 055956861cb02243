package unnamed;

import android.database.DataSetObservable;

/**
 * 数据更改监听（使用了观察者模式）
 */
public class DataSetNotifier extends DataSetObservable {
	
}
