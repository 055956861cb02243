package unnamed;

/**
 * Plain {@link StringRelation}: indexOf finds the needle in the haystack, distance is the edit
 * (Levenshtein) distance of the two strings.
 */
public class DefaultStringRelation implements StringRelation {

    @Override
    public int indexOf(String needle, String haystack) {
        return haystack.indexOf(needle);
    }

    @Override
    public int distance(String str1, String str2) {
        int[] previous = new int[str2.length() + 1];
        int[] current = new int[str2.length() + 1];
        for (int j = 0; j <= str2.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= str1.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= str2.length(); j++) {
                int cost = str1.charAt(i - 1) == str2.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1),
                        previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[str2.length()];
    }
}
