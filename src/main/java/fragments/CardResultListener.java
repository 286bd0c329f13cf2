/*
 * Contract between a quiz card and its owner, called once per answered card.
 */
package fragments;

/**
 * Receives the answer given on a quiz card: whether the chosen article was right and the time
 * taken in milliseconds.
 */
public interface CardResultListener {
    void onCardResult(NounCardFragment cardFragment, boolean correct, long duration);
}
