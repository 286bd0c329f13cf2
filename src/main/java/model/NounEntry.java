/*
 * Immutable value object for a noun. Every field is final and set once in the constructor, and the
 * getters and toString derive their text from key and article.
 */
package model;

/**
 * One noun row of the dictionary, passed between search, detail, word list, quiz and link code.
 * The article is 0 (none), 1 (der), 2 (die) or 3 (das). The key is the noun as written, and the
 * term is the same value. Sender and kind tell homonyms apart (for example "der See" and "die
 * See"): sender is the sense, kind the homonym number.
 */
public class NounEntry {
    /**
     * Indexed by the article number, so index 0 gives an empty string.
     */
    public static final String[] ARTICLES = {"", "der", "die", "das"};

    public final long id;
    public final int article;
    public final String key;
    public final String term;
    public final String searchTerm;
    public final String sender;
    public final String translation;
    public final int kind;

    public NounEntry(long id, int article, String key, String searchTerm, String sender, String translation, int kind) {
        this.id = id;
        this.article = article;
        this.key = key;
        // term is always the same string as key.
        this.term = key;
        this.searchTerm = searchTerm;
        this.sender = sender;
        this.translation = translation;
        this.kind = kind;
    }

    // The noun with its article, such as "der Hund"
    public String getWord() {
        // Out-of-range articles fall back to the bare noun: article 2 with key "Katze" gives "die
        // Katze", and article 0 or 7 gives "Katze".
        return article > 0 && article < ARTICLES.length ? ARTICLES[article] + " " + key : key;
    }

    public String getName() {
        return key;
    }

    public String getNoun() {
        return key;
    }

    public String getTerm() {
        return term;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getSender() {
        return sender;
    }

    public int getKind() {
        return kind;
    }

    // The number of articles the noun can be quizzed on: 0 for a noun without article
    public int getCount() {
        // Uses the same range test as getWord: article 3 gives 1 and article 0 gives 0.
        return article > 0 && article < ARTICLES.length ? 1 : 0;
    }

    @Override
    public String toString() {
        return getWord();
    }
}
