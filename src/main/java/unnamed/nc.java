/*
 * Declares an interface with a generic put, three letter-named methods and a trimMemory hook that
 * takes a level.
 */
package unnamed;

public interface nc {

    void a();

    <T> void put(T t);

    <T> T b(int id, Class<T> type);

    <T> T c(int id, Class<T> type);

    void trimMemory(int level);
}
