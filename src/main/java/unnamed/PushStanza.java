package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One stanza read from the push channel (a message, iq or presence element): its element name,
 * attributes, text and child elements.
 */
public class PushStanza implements PushPacket {
    public final String name;
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<PushStanza> children = new ArrayList<>();
    public String text = "";

    public PushStanza(String name) {
        this.name = name;
    }
}
