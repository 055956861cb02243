/*
 * Picks one node name from a candidate list by narrowing it through four filters in a fixed order
 * and then taking the highest priority. Each filter returns its whole input when nothing passes,
 * so a filter can narrow the list but never empty it; an empty result comes only from an empty
 * input.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CandidateSelector {


    /**
     * 依次按索引、类别、类型、等级过滤，再选取优先级最高的节点（相同时取靠后的）。
     */
    public String selectBest(List<NodeCandidate> nodes) {

        List<NodeCandidate> underLoading = filterByIndex(nodes);
        underLoading = filterByKind(underLoading);
        underLoading = filterByType(underLoading);
        underLoading = filterByLevel(underLoading);

        // Priority starts from 0 and the empty name is the default, so an empty list, or one where
        // every priority is negative, yields an empty string; ties go to the later node because of
        // >=.
        int maxKind = 0;
        String bestNode = "";
        if (underLoading.size() > 0) {
            for (NodeCandidate node : underLoading) {
                if (node.getPriority() >= maxKind) {
                    maxKind = node.getPriority();
                    bestNode = node.getName();
                }
            }
        }
        return bestNode;
    }

    public final List<NodeCandidate> filterByLevel(List<NodeCandidate> nodes) {
        List<NodeCandidate> filtered = new ArrayList<>();
        // Keeps only nodes at the highest level and clears the kept list each time a higher level
        // appears. For levels [2, 3, 3, 1]: 2 is kept, 3 clears it, the second 3 joins, and 1 is
        // logged and skipped, leaving the two level-3 nodes; negative levels are always skipped.
        int maxLevel = 0;
        for (NodeCandidate node : nodes) {
            if (node.getLevel() > maxLevel) {
                filtered.clear();
                maxLevel = node.getLevel();
            } else if (node.getLevel() != maxLevel) {
                AppLogger.instance.logInfo("OptimizationCenter", "condition Low level");
                continue;
            }

            filtered.add(node);
        }
        return filtered.isEmpty() ? nodes : filtered;
    }

    public final List<NodeCandidate> filterByType(List<NodeCandidate> nodes) {
        List<NodeCandidate> filtered = new ArrayList<>();
        for (NodeCandidate node : nodes) {
            if (node.getType() == 0) {
                filtered.add(node);
            }
        }
        return filtered.isEmpty() ? nodes : filtered;
    }

    public final List<NodeCandidate> filterByKind(List<NodeCandidate> nodes) {
        List<NodeCandidate> filtered = new ArrayList<>();
        for (NodeCandidate node : nodes) {
            if (node.getKind() == 1) {
                filtered.add(node);
            }
        }
        return filtered.isEmpty() ? nodes : filtered;
    }

    public final List<NodeCandidate> filterByIndex(List<NodeCandidate> nodes) {
        List<NodeCandidate> filtered = new ArrayList<>();
        for (NodeCandidate node : nodes) {
            if (node.getIndex() > -1) {
                filtered.add(node);
            }
        }
        return filtered.isEmpty() ? nodes : filtered;
    }


}
