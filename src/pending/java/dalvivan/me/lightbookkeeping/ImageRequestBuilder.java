/*
 * Transition-options subtype whose self type is ImageRequestBuilder; it adds no members.
 */
package dalvivan.me.lightbookkeeping;

public final class ImageRequestBuilder<TranscodeType> extends TransitionOptions<ImageRequestBuilder<TranscodeType>, TranscodeType> {
}
