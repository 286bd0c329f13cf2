/*
 * Holds the values of one finished game, fixed at construction; the constructor takes duration
 * before level, so callers must pass the arguments in that order.
 */
package data;

import java.util.Set;

/**
 * Result of the previous game: {@code total} nouns answered, {@code correct} of them right,
 * {@code duration} the time taken in ms, {@code level} the level and {@code missedNounIds} the ids
 * of the missed nouns.
 */
public final class GameResult {
    public final int total;
    public final int correct;
    public final int level;
    public final Set<String> missedNounIds;
    public final long duration;

    public GameResult(int total, int correct, long duration, int level, Set<String> ids) {
        this.total = total;
        this.correct = correct;
        this.duration = duration;
        this.level = level;
        this.missedNounIds = ids;
    }
}
