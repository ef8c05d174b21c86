package unnamed;

/** A list a screen loads by key and query: the rows and the state of their last load. */
public interface Repository {
    ResultPair load(String key, TaskQuery query);
}
