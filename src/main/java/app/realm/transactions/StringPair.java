/*
 * Immutable holder for two strings; the constructor checks neither for null.
 */
package app.realm.transactions;

public class StringPair
{
    public final String first;
    public final String second;
    
    public StringPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }
}
