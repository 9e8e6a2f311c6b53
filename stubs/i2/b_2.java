package i2;

import android.content.Context;

import com.google.firebase.platforminfo.LibraryVersionComponent;

/**
 * Stand-in for the version extractors of firebase-common's registrar, which the shrinker merged
 * into one class told apart by s (12 target SDK, 13 minimum SDK, 14 device kind, else installer)
 * and whose extracting it moved into the factory (app.versions.LibraryVersionFactory). Nothing
 * asks the extractor itself.
 */
public final class b_2 implements LibraryVersionComponent.VersionExtractor<Context> {
    public final int s;

    public b_2(int s) {
        this.s = s;
    }

    @Override
    public String extract(Context context) {
        throw new UnsupportedOperationException("LibraryVersionFactory extracts kind " + s);
    }
}
