/*
 * Static helpers that feed values into a PushResultSink. A single command's list, or each item of
 * a batch, is turned into code/value pairs with toPairs, handed to the sink and then committed.
 * resolveConfigFlag reads an int from the sink, with a default chosen by key.
 */
package unnamed;

import android.util.Pair;

import com.xiaomi.push.hw;
import com.xiaomi.push.hx;
import com.xiaomi.push.hz;
import com.xiaomi.push.ib;
import com.xiaomi.push.in;
import com.xiaomi.push.io_2;

import java.util.ArrayList;
import java.util.List;

public class PushMessageHelper2 {
    public static void forwardCommand(final PushResultSink sink, final in command) {
        // toPairs returns null for an empty list, so updateValues can receive null here; the call
        // always ends with commit.
        sink.updateValues(toPairs(command.a(), true));
        sink.commit();
    }

    public static void forwardBatch(final PushResultSink sink, final io_2 batch) {
        final List keyPairs = new ArrayList<>();
        final List<Pair<Integer, Object>> values = new ArrayList<>();
        // Every item adds one key pair, while its values are appended only when
        // CollectionUtil2.isEmpty reports the converted list non-empty, so the two lists need not
        // line up.
        for (hz pushItem : batch.a()) {
            keyPairs.add(new Pair<>(pushItem.a_5(), pushItem.a()));
            final List<Pair<Integer, Object>> itemValues = toPairs(pushItem.a_8, false);
            if (!CollectionUtil2.isEmpty(itemValues)) {
                values.addAll(itemValues);
            }
        }
        sink.updateItems(keyPairs, values);
        sink.commit();
    }

    public static int resolveConfigFlag(final PushResultSink sink, final hw configKey) {
        int defaultValue;
        switch (configKey) {
            // MISC_CONFIG falls back to 1 and every other key to 0 when the sink has no value.
            case MISC_CONFIG:
                defaultValue = 1;
                break;
            default:
                defaultValue = 0;
        }
        return sink.getIntValue(configKey, defaultValue);
    }


    public static List<Pair<Integer, Object>> toPairs(
            final List<ib> list, final boolean excludeNull) {
        if (CollectionUtil2.isEmpty(list)) {
            return null;
        }

        final List<Pair<Integer, Object>> pairs = new ArrayList<>();
        for (final ib pair : list) {
            final int code = pair.a();
            final hx valueType = hx.a(pair.b());
            // Entries whose type hx.a cannot resolve are dropped.
            if (valueType == null) {
                continue;
            }
            // With excludeNull set and pair.a_9 true, the code is kept with a null value instead
            // of a converted one.
            if (excludeNull && pair.a_9) {
                pairs.add(new Pair<Integer, Object>(code, null));
                continue;
            }
            Pair<Integer, Object> x;
            switch (valueType) {
                case INT:
                    x = new Pair<>(code, (Object) pair.c());
                    break;
                case LONG:
                    x = new Pair<>(code, (Object) pair.a_5());
                    break;
                case STRING:
                    x = new Pair<>(code, (Object) pair.a_6());
                    break;
                case BOOLEAN:
                    x = new Pair<>(code, (Object) pair.g());
                    break;
                // Other resolved types still add a list element, and that element is a null pair.
                default:
                    x = null;
                    break;
            }
            pairs.add(x);
        }
        return pairs;
    }
}
