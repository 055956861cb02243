/*
 * Turns a container into a typed packet. readPacket returns null when container.b_5() is true;
 * otherwise it reads the bytes from a_11(), picks a packet class from the type a() and the field
 * b_5, and hands the packet and bytes to j.c. createPacket maps each listed type constant to a
 * fresh instance and returns null for any other type.
 */
package unnamed;

import org.reactivestreams.Subscription;
import android.content.Context;

import com.xiaomi.push.it;
import com.xiaomi.push.iz;

public class MessagePacketFactory {

    public static com.xiaomi.push.jb readPacket(Context context, com.xiaomi.push.im container) throws com.xiaomi.push.jg {
        if (container.b_5()) {
            return null;
        }
        byte[] packetData = container.a_11();
        com.xiaomi.push.jb packet = createPacket(container.a(), container.b_5);
        if (packet != null) {
            com.xiaomi.push.j.c(packet, packetData);
        }
        return packet;
    }

    public static com.xiaomi.push.jb createPacket(com.xiaomi.push.hq type, boolean notificationFlag) {
        switch (type) {
            case Registration:
                return new com.xiaomi.push.ir();
            case UnRegistration:
                return new com.xiaomi.push.ix();
            case Subscription:
                return new com.xiaomi.push.iv();
            case UnSubscription:
                return new iz();
            case SendMessage:
                return new it();
            case AckMessage:
                return new com.xiaomi.push.ig();
            case SetConfig:
                return new com.xiaomi.push.il();
            case ReportFeedback:
                return new com.xiaomi.push.is();
            case Notification:
                // Notification depends on the flag: true gives ip, false gives ih after calling
                // a(true) on it; SetConfig and Command both give il.
                if (notificationFlag) {
                    return new com.xiaomi.push.ip();
                }
                com.xiaomi.push.ih notification = new com.xiaomi.push.ih();
                notification.a(true);
                return notification;
            case Command:
                return new com.xiaomi.push.il();
            default:
                return null;
        }
    }
}
