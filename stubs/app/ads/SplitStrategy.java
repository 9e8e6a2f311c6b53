package app.ads;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): how its bundled string splitter finds the pieces of an input.
 */
public interface SplitStrategy {
    java.util.Iterator matchIterator(MultiCallback splitter, CharSequence input);
}
