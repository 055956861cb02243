/*
 * Wraps text for display inside a left-to-right or right-to-left context, adding Unicode embedding
 * codes and directional marks so the text's own direction does not disturb its surroundings. wrap
 * asks a direction heuristic whether the text is RTL and compares that with isRtlContext. It then
 * calls markBefore and markAfter, which rely on entryDirection and exitDirection. Those build a
 * DirectionalityEstimator that scans the text forward or backward by Java Character directionality
 * classes, tracking how embedding and override codes nest. Builder takes the context from the
 * default locale and returns one of two shared instances when the defaults are kept.
 */
package unnamed;

import android.text.SpannableStringBuilder;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

public final class BidiFormatter {
    public static final TextDirectionHeuristic DEFAULT_DIRECTION = DirectionHeuristics.DEFAULT;
    /**
     * Shared instance for an LTR context with flags 2, the stereo-reset bit that getStereoReset
     * tests.
     */
    public static final BidiFormatter LTR_INSTANCE = new BidiFormatter(false, 2, DEFAULT_DIRECTION);
    /**
     * U+200E LEFT-TO-RIGHT MARK; markBefore and markAfter return it when the context is LTR.
     */
    public static final String LRM_STRING = Character.toString('\u200e');
    public static final BidiFormatter RTL_INSTANCE = new BidiFormatter(true, 2, DEFAULT_DIRECTION);
    /**
     * U+200F RIGHT-TO-LEFT MARK; markBefore and markAfter return it when the context is RTL.
     */
    public static final String RLM_STRING = Character.toString('\u200f');
    public final boolean isRtlContext;
    /**
     * Bit field in which bit 2 turns on the leading mark that wrap adds before isolated text.
     */
    public final int flags;
    /**
     * Heuristic that the one-argument wrap uses to decide the text's own direction.
     */
    public final TextDirectionHeuristic direction;

    /**
     * Walks one CharSequence with a cursor, and its resolve methods return -1 for LTR, 1 for RTL
     * and 0 for unknown. Direction bytes are the Character.DIRECTIONALITY values: 0 LTR, 1 and 2
     * RTL, 9 boundary neutral, 12 whitespace, 13 other neutral, 14 and 15 LRE/LRO, 16 and 17
     * RLE/RLO, 18 PDF.
     */
    public static class DirectionalityEstimator {
        /**
         * Character.getDirectionality for every char below 1792, filled once by the static block.
         */
        public static final byte[] DIR_CACHE = new byte[1792];
        public final CharSequence text;
        public final int length;
        /**
         * When true, tags and character entities are read as single neutral runs instead of char
         * by char.
         */
        public final boolean isHtml;
        /**
         * Cursor shared by nextDirection and previousDirection; each resolve method sets it before
         * scanning.
         */
        public int pos;
        public char lastChar;

        static {
            for (int i = 0; i < 1792; i++) {
                DIR_CACHE[i] = Character.getDirectionality(i);
            }
        }

        public DirectionalityEstimator(CharSequence text2, boolean isHtml2) {
            this.text = text2;
            this.isHtml = isHtml2;
            this.length = text2.length();
        }

        /**
         * Reads the table for chars below 1792 and calls the library above that, so both paths
         * give the same value.
         */
        public static byte charDirectionality(char ch) {
            return ch < 1792 ? DIR_CACHE[ch] : Character.getDirectionality(ch);
        }

        /**
         * A strong character at level 0 answers at once. Neutrals at level 0 are skipped, leaving
         * firstNonEmptyEmbeddingLevel at 0. Inside an embedding, the first non-formatting char
         * ends the scan, and the answer is the direction of the embedding that holds it.
         */
        public int resolveEntryDirection() {
            this.pos = 0;
            int firstNonEmptyEmbeddingLevel = 0;
            int embeddingLevelDir = 0;
            int embeddingLevel = 0;
            while (this.pos < this.length && firstNonEmptyEmbeddingLevel == 0) {
                byte dir = nextDirection();
                if (dir != 0) {
                    if (dir != 1 && dir != 2) {
                        // Boundary neutrals never end the scan or record a level.
                        if (dir == 9) {
                            continue;
                        }
                        switch (dir) {
                            // LRE or LRO opens an LTR level and RLE or RLO opens an RTL one;
                            // embeddingLevelDir holds the direction of the code most recently
                            // opened.
                            case 14:
                            case 15:
                                embeddingLevel++;
                                embeddingLevelDir = -1;
                                continue;
                            case 16:
                            case 17:
                                embeddingLevel++;
                                embeddingLevelDir = 1;
                                continue;
                            case 18:
                                // PDF closes one level, and 0 means the enclosing direction is no
                                // longer known here, so the backward walk must recover it.
                                embeddingLevel--;
                                embeddingLevelDir = 0;
                                continue;
                            default:
                                break;
                        }
                    } else if (embeddingLevel == 0) {
                        return 1;
                    }
                } else if (embeddingLevel == 0) {
                    return -1;
                }
                // Reached for any other char: at level 0 the loop goes on, while inside an
                // embedding it stops with that level recorded.
                firstNonEmptyEmbeddingLevel = embeddingLevel;
            }
            // Only neutrals were seen, or the text was empty, so the direction is unknown.
            if (firstNonEmptyEmbeddingLevel == 0) {
                return 0;
            }
            // The last formatting code before the stopping char opened an embedding, so its
            // direction is the answer.
            if (embeddingLevelDir != 0) {
                return embeddingLevelDir;
            }
            // Walk back to find the direction of the embedding that holds the first strong character.
            while (this.pos > 0) {
                switch (previousDirection()) {
                    case 14:
                    case 15:
                        // Example LRE, RLE, PDF, x: the forward scan stops at level 1 with
                        // embeddingLevelDir 0. Walking back, PDF raises the level to 2 and RLE at
                        // level 2 only lowers it to 1. LRE then matches level 1, so -1 (LTR) is
                        // returned.
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        break;
                    case 16:
                    case 17:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        break;
                    case 18:
                        // Going backward, a PDF means one more enclosing level has to be passed
                        // before the target.
                        embeddingLevel++;
                        continue;
                    default:
                        continue;
                }
                // An embedding opened deeper than the target level is left, so the level drops by
                // one.
                embeddingLevel--;
            }
            return 0;
        }

        /**
         * Mirror of resolveEntryDirection, scanning from the end: a strong char at level 0 answers
         * at once. Otherwise the first non-formatting char inside an embedding fixes
         * lastNonEmptyEmbeddingLevel, and the code that opens that level gives the direction.
         * Example RLE, x, y, z, PDF: PDF raises the level to 1, z records level 1, and RLE at
         * level 1 returns 1 (RTL).
         */
        public int resolveExitDirection() {
            this.pos = this.length;
            int embeddingLevel = 0;
            int lastNonEmptyEmbeddingLevel = 0;
            while (this.pos > 0) {
                switch (previousDirection()) {
                    case 0:
                        if (embeddingLevel == 0) {
                            return -1;
                        }
                        // Strong chars inside an embedding matter only for recording the level the
                        // first time.
                        if (lastNonEmptyEmbeddingLevel != 0) {
                            continue;
                        }
                        break;
                    case 1:
                    case 2:
                        if (embeddingLevel == 0) {
                            return 1;
                        }
                        if (lastNonEmptyEmbeddingLevel != 0) {
                            continue;
                        }
                        break;
                    case 9:
                        continue;
                    case 14:
                    case 15:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return -1;
                        }
                        // The start of a deeper embedding has been passed, so the level steps down
                        // by one.
                        embeddingLevel--;
                        continue;
                    case 16:
                    case 17:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return 1;
                        }
                        embeddingLevel--;
                        continue;
                    case 18:
                        // Scanning backward, a PDF opens a new, deeper level.
                        embeddingLevel++;
                        continue;
                    default:
                        // Neutrals record the current level only while none is recorded, and at
                        // level 0 that leaves it 0.
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            break;
                        }
                        continue;
                }
                lastNonEmptyEmbeddingLevel = embeddingLevel;
            }
            // No strong char at level 0 and no matching opening code were found; empty text also
            // lands here.
            return 0;
        }

        /**
         * Reads the code point at pos and moves past it. A high surrogate is read as a full
         * supplementary code point by library lookup, with no HTML handling, and lastChar keeps
         * only the high surrogate.
         */
        public byte nextDirection() {
            this.lastChar = this.text.charAt(this.pos);
            if (Character.isHighSurrogate(this.lastChar)) {
                int codePoint = Character.codePointAt(this.text, this.pos);
                this.pos += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            this.pos++;
            byte dir = charDirectionality(this.lastChar);
            if (!this.isHtml) {
                return dir;
            }
            char c = this.lastChar;
            // In HTML mode '<' starts a tag and '&' starts an entity, and each is reported as one
            // neutral run.
            if (c == '<') {
                return skipTagForward();
            }
            if (c == '&') {
                return skipEntityForward();
            }
            return dir;
        }

        /**
         * Backward counterpart of nextDirection: a low surrogate steps back over the whole pair,
         * and in HTML mode '>' ends a tag and ';' ends an entity.
         */
        public byte previousDirection() {
            this.lastChar = this.text.charAt(this.pos - 1);
            if (Character.isLowSurrogate(this.lastChar)) {
                int codePoint = Character.codePointBefore(this.text, this.pos);
                this.pos -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            this.pos--;
            byte dir = charDirectionality(this.lastChar);
            if (!this.isHtml) {
                return dir;
            }
            char c = this.lastChar;
            if (c == '>') {
                return skipTagBackward();
            }
            if (c == ';') {
                return skipEntityBackward();
            }
            return dir;
        }

        /**
         * Called with pos just past '<'. It consumes up to and including '>', jumping over quoted
         * values so a '>' inside quotes does not end the tag, and reports whitespace (12). With no
         * closing '>', pos goes back to just after '<' and the lone '<' counts as other neutral
         * (13).
         */
        public final byte skipTagForward() {
            int initialPos = this.pos;
            while (this.pos < this.length) {
                char charAt = this.text.charAt(this.pos++);
                this.lastChar = charAt;
                if (charAt == '>') {
                    return 12;
                }
                if (this.lastChar == '\"' || this.lastChar == '\'') {
                    char quote = this.lastChar;
                    while (true) {
                        if (this.pos < this.length) {
                            char c = this.text.charAt(this.pos++);
                            this.lastChar = c;
                            if (c == quote) {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
            this.pos = initialPos;
            this.lastChar = '<';
            return 13;
        }

        /**
         * Called with pos on the '>' and scans back to '<', skipping quoted text. If it meets
         * another '>' first or reaches the start, it restores pos and lastChar and reports the '>'
         * as other neutral (13).
         */
        public final byte skipTagBackward() {
            int initialPos = this.pos;
            while (this.pos > 0) {
                char charAt = this.text.charAt(--this.pos);
                this.lastChar = charAt;
                if (charAt == '<') {
                    return 12;
                }
                if (this.lastChar == '>') {
                    break;
                } else if (this.lastChar == '\"' || this.lastChar == '\'') {
                    char quote = this.lastChar;
                    while (true) {
                        if (this.pos > 0) {
                            char c = this.text.charAt(--this.pos);
                            this.lastChar = c;
                            if (c == quote) {
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
            this.pos = initialPos;
            this.lastChar = '>';
            return 13;
        }

        /**
         * Consumes through the next ';', or to the end of the text, and always reports whitespace
         * with no rollback. An '&' with no later ';' therefore turns the rest of the text into one
         * neutral run.
         */
        public final byte skipEntityForward() {
            while (this.pos < this.length) {
                char charAt = this.text.charAt(this.pos++);
                this.lastChar = charAt;
                if (charAt == ';') {
                    break;
                }
            }
            return 12;
        }

        /**
         * Looks back from the ';' for an '&'. If it meets another ';' first or reaches the start,
         * it restores pos and reports the ';' as other neutral (13).
         */
        public final byte skipEntityBackward() {
            int initialPos = this.pos;
            while (this.pos > 0) {
                char charAt = this.text.charAt(--this.pos);
                this.lastChar = charAt;
                if (charAt == '&') {
                    return 12;
                }
                if (this.lastChar == ';') {
                    break;
                }
            }
            this.pos = initialPos;
            this.lastChar = ';';
            return 13;
        }
    }

    /**
     * True when bit 2 of flags is set, as it is in both shared instances and in the Builder
     * defaults.
     */
    public boolean getStereoReset() {
        return (this.flags & 2) != 0;
    }

    /**
     * TextUtilsCompat reports 1, LAYOUT_DIRECTION_RTL, for right-to-left locales.
     */
    public static boolean isRtlLocale(Locale locale) {
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == 1;
    }

    /**
     * In an LTR context it returns LRM when the text is judged RTL or its entry direction is RTL.
     * In an RTL context it returns RLM when the text is judged LTR or its entry direction is LTR.
     * Otherwise it returns an empty string. Example: LTR context, heuristic says LTR, text begins
     * with an RTL letter, so entryDirection is 1 and LRM is returned.
     */
    public final String markBefore(CharSequence str, TextDirectionHeuristic contextDir) {
        boolean isRtl = contextDir.isRtl(str, 0, str.length());
        return (this.isRtlContext || (!isRtl && entryDirection(str) != 1)) ? (!this.isRtlContext || (isRtl && entryDirection(str) != -1)) ? "" : RLM_STRING : LRM_STRING;
    }

    /**
     * Same decision as markBefore, but made with exitDirection, the direction of the last strong
     * character.
     */
    public final String markAfter(CharSequence str, TextDirectionHeuristic contextDir) {
        boolean isRtl = contextDir.isRtl(str, 0, str.length());
        return (this.isRtlContext || (!isRtl && exitDirection(str) != 1)) ? (!this.isRtlContext || (isRtl && exitDirection(str) != -1)) ? "" : RLM_STRING : LRM_STRING;
    }

    /**
     * Returns null for null input. The result is an optional leading mark (only with stereo reset
     * and isolate), then the text, wrapped in RLE or LRE and PDF only when its direction differs
     * from the context, then a trailing mark when isolate is set. Example: LTR context, RTL text,
     * isolate on gives LRM, RLE, text, PDF, LRM.
     */
    public CharSequence wrap(CharSequence str, TextDirectionHeuristic contextDir, boolean isolate) {
        if (str == null) {
            return null;
        }
        boolean isRtl = contextDir.isRtl(str, 0, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (getStereoReset() && isolate) {
            // Passes the RTL or LTR heuristic that matches isRtl, not contextDir, so the marks
            // agree with the direction already decided.
            result.append(markBefore(str, isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR));
        }
        if (isRtl != this.isRtlContext) {
            // U+202B RLE or U+202A LRE opens the embedding and U+202C PDF closes it.
            result.append(isRtl ? '\u202b' : '\u202a');
            result.append(str);
            result.append('\u202c');
        } else {
            result.append(str);
        }
        if (isolate) {
            result.append(markAfter(str, isRtl ? DirectionHeuristics.RTL : DirectionHeuristics.LTR));
        }
        return result;
    }

    /**
     * Uses this instance's heuristic and always isolates the text.
     */
    public CharSequence wrap(CharSequence str) {
        return wrap(str, this.direction, true);
    }

    /**
     * Plain-text scan with HTML skipping off.
     */
    public static int entryDirection(CharSequence str) {
        return new DirectionalityEstimator(str, false).resolveEntryDirection();
    }

    public static int exitDirection(CharSequence str) {
        return new DirectionalityEstimator(str, false).resolveExitDirection();
    }

    public BidiFormatter(boolean isRtlContext2, int flags2, TextDirectionHeuristic direction2) {
        this.isRtlContext = isRtlContext2;
        this.flags = flags2;
        this.direction = direction2;
    }

    /**
     * The context comes from the default locale, and with Builder defaults one of the shared
     * instances is returned.
     */
    public static BidiFormatter getInstance() {
        return new Builder().build();
    }

    public static final class Builder {
        public int flags;
        public TextDirectionHeuristic direction;
        public boolean rtlDefault;

        public Builder() {
            init(BidiFormatter.isRtlLocale(Locale.getDefault()));
        }

        /**
         * Sets the exact defaults that build checks for: the default heuristic and flags 2.
         */
        public final void init(boolean isRtlContext) {
            this.rtlDefault = isRtlContext;
            this.direction = BidiFormatter.DEFAULT_DIRECTION;
            this.flags = 2;
        }

        public BidiFormatter build() {
            // Unchanged defaults reuse LTR_INSTANCE or RTL_INSTANCE instead of creating a new
            // formatter.
            if (this.flags == 2 && this.direction == BidiFormatter.DEFAULT_DIRECTION) {
                return getDefaultInstanceFromContext(this.rtlDefault);
            }
            return new BidiFormatter(this.rtlDefault, this.flags, this.direction);
        }

        public static BidiFormatter getDefaultInstanceFromContext(boolean isRtlContext) {
            return isRtlContext ? BidiFormatter.RTL_INSTANCE : BidiFormatter.LTR_INSTANCE;
        }
    }
}
