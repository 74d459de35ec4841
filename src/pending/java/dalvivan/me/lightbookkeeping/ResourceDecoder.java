package dalvivan.me.lightbookkeeping;

import java.io.IOException;

/**
 * Interface for classes that decode resources of one type and transform them into resources of
 * another type.
 */
public interface ResourceDecoder<T, Z> {

  /**
   * Returns true if this decoder will be able to decode the given source.
   * @param source The type of data that will be provided to {@link #decode}.
   */
  boolean handles(T source, Options options)
    throws IOException;

  /**
   * Decodes the given source type into the given resource type with the given width, height and
   * options.
   * @param source The data to decode.
   * @param width The target width to fit the resource to, if possible.
   * @param height The target height to fit the resource to, if possible.
   */
  Resource<Z> decode(T source, int width, int height,
                         Options options) throws IOException;
}
