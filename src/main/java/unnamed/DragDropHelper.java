/*
 * Attaches a drag listener to a view and reports dropped text to a callback. State lives in
 * one-element arrays captured by the anonymous listener, because locals it reads must be
 * effectively final. The local-state string is kept at drag start, and an entered flag follows
 * enter and exit events. At drag end the callback may receive that string and then always receives
 * a fixed string.
 */
package unnamed;

import android.content.ClipDescription;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.View;

public class DragDropHelper {
    public interface DragCallback {
        void onDrop(String data);
    }

    public static void setupDragListener(View view, DragCallback callback) {
        int[] dropPosition = new int[2];
        boolean[] dragEntered = {false};
        String[] dragData = {""};
        view.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        dragData[0] = (String) event.getLocalState();
                        ClipDescription cd = event.getClipDescription();
                        // Returning false declines this drag, so only drags carrying plain text
                        // are accepted by this view.
                        if (cd.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                            return true;
                        } else {
                            return false;
                        }
                    case DragEvent.ACTION_DRAG_LOCATION:
                        break;
                    case DragEvent.ACTION_DROP:
                        dropPosition[0] = (int) event.getX();
                        dropPosition[1] = (int) event.getY();
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        // Deliver the dragged data only if the drag ended inside this view
                        if (dragEntered[0] && !TextUtils.isEmpty(dragData[0])) {
                            if (callback != null) {
                                callback.onDrop(dragData[0]);
                            }
                        }

                        // Cleared so the next drag starts out as outside the view.
                        dragEntered[0] = false;

                        if (callback != null) {
                            callback.onDrop("结束接，接口只");
                        }

                        return (true);
                    case DragEvent.ACTION_DRAG_ENTERED:
                        dragEntered[0] = true;
                        return true;
                    case DragEvent.ACTION_DRAG_EXITED:
                        dragEntered[0] = false;
                        return true;
                    default:
                        return false;
                }
                // Location and drop events break out of the switch to here and report the event as
                // handled.
                return true;
            }
        });
    }
}
