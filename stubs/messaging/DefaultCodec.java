// Stand-in for the host engine's standard message codec. This stand-in passes calls as objects, so
// the codec only has to exist.
package messaging;

public final class DefaultCodec {
  public static final DefaultCodec INSTANCE = new DefaultCodec();

  private DefaultCodec() {}
}
