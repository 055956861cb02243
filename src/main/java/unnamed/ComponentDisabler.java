/*
 * Runnable that turns off a component through PackageManager. It skips the write when the
 * component is already disabled, and it logs any failure instead of throwing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class ComponentDisabler implements Runnable
{
	public final Context context;
	public final ComponentName component;
	
	public ComponentDisabler(Context context, ComponentName component) {
		super();
		this.context = context;
		this.component = component;
	}

	@Override
	public void run()
	{
		try
		{
			PackageManager pm = context.getPackageManager();
			if (pm.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
			{
				// DONT_KILL_APP keeps the app's running process alive after the change.
				pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
			}
		}
		catch (Throwable e)
		{
			LogUtil2.log("close static register of network status receiver failed:" + e);
		}
	}
}
