package probe;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Throwaway: inflates layouts at 1080x1920 and lists lists with no room and placeholder views taking room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ProbeLayoutsTest {
    @Test
    public void probe() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).create().get();
        a.setTheme(com.prilemex.ixmeno.R.style.AppTheme);
        List<String> names = Files.readAllLines(Paths.get("/tmp/sweepo/probe_layouts.txt"));
        StringBuilder out = new StringBuilder();
        for (String n : names) {
            int id = a.getResources().getIdentifier(n, "layout", a.getPackageName());
            if (id == 0) { out.append(n).append(": no id\n"); continue; }
            View v;
            FrameLayout parent = new FrameLayout(a);
            try {
                v = LayoutInflater.from(a).inflate(id, parent, false);
                parent.addView(v);
                parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                parent.layout(0, 0, 1080, 1920);
            } catch (Throwable t) {
                out.append(n).append(": FAIL ").append(t).append('\n');
                continue;
            }
            if (v.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) walk(n, v, a, out);
        }
        System.out.println("PROBE-BEGIN\n" + out + "PROBE-END");
    }

    private void walk(String n, View v, Activity a, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String cls = v.getClass().getName();
        String id = "-"; try { if (v.getId() > 0) id = a.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { id = "#" + v.getId(); }
        boolean list = v instanceof AbsListView || cls.contains("RecyclerView") || cls.contains("PullToRefresh")
                || cls.endsWith("ListView") || cls.endsWith("GridView");
        int[] loc = new int[2]; v.getLocationInWindow(loc); int top = 0; for (View p = v; p != null && p.getParent() instanceof View; p = (View) p.getParent()) top += p.getTop();
        if (list && top >= 1850) out.append(n).append(": LIST-NO-ROOM ").append(cls).append(' ').append(id).append(" top=").append(top).append('\n');
        if (v.getClass() == View.class && v.getHeight() >= 500) out.append(n).append(": VIEW-TAKES ").append(id).append(" h=").append(v.getHeight()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(n, ((ViewGroup) v).getChildAt(i), a, out);
        }
    }
}
