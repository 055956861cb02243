package unnamed;

/**
 * One node that CandidateSelector can pick: its name with the values the selector filters and
 * ranks on.
 */
public class NodeCandidate {
    public final String name;
    public final int index;
    public final int kind;
    public final int type;
    public final int level;
    public final int priority;

    public NodeCandidate(String name, int index, int kind, int type, int level, int priority) {
        this.name = name;
        this.index = index;
        this.kind = kind;
        this.type = type;
        this.level = level;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public int getKind() {
        return kind;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getPriority() {
        return priority;
    }
}
