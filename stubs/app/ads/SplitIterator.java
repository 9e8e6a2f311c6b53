package app.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for a Google Mobile Ads SDK internal (the SDK is not served): its string splitter's iterator: the pieces of input between the strategy's separator
 * (the text of the strategy's target), empty pieces included.
 */
public final class SplitIterator implements Iterator<String> {
    private final String input;
    private final String separator;
    private int start;

    public SplitIterator(MultiDelegate strategy, MultiCallback splitter, CharSequence input, int offset) {
        this.input = input.toString();
        this.separator = String.valueOf(strategy.target);
        this.start = offset;
    }

    @Override
    public boolean hasNext() {
        return start <= input.length();
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int end = separator.isEmpty() ? -1 : input.indexOf(separator, start);
        if (end < 0) {
            end = input.length();
        }
        String piece = input.substring(start, end);
        start = end + Math.max(separator.length(), 1);
        return piece;
    }
}
