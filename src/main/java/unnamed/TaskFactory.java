/*
 * Supplies playlist parsers, either for a given master playlist or by default.
 */
package unnamed;

public interface TaskFactory {
  ParsingLoadable.Parser<Playlist> createTask(MasterPlaylist masterPlaylist);
  ParsingLoadable.Parser<Playlist> createDefaultTask();
}
