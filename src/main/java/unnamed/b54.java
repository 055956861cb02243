// Stand-in for the media engine's renderer base under the short name the renderer builder uses (ExoPlayer v1's TrackRenderer, not served); the members are in TrackRenderer.
package unnamed;

public abstract class b54 extends TrackRenderer {
}
