/*
 * It has no fields, and its constructor accepts both playlists without keeping either.
 */
package unnamed;

public final class DependencyBundle {



  public DependencyBundle(
      MasterPlaylist masterPlaylist,
      MediaPlaylist mediaPlaylist
      ) {
  }
}
