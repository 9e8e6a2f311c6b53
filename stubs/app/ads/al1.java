package app.ads;

import java.util.Arrays;

/**
 * Stand-in for the time-stretch engine of the Google Mobile Ads SDK's bundled media player (the
 * SDK is not served), with the fields and calls TimeStretchAudioProcessor uses: a input rate,
 * b channels, c speed, d pitch, e input rate over output rate, f..h the pitch-period bounds and
 * frame need, j/k the input frames, l/m the output frames, n/o the pitch frames, p..v the
 * engine's running state. The engine itself is not rebuilt: e() passes the input frames through
 * unchanged, so speed, pitch and rate are kept but not applied.
 */
public final class al1 {
    public final int a;
    public final int b;
    public final float c;
    public final float d;
    public final float e;
    public final int f;
    public final int g;
    public final int h;
    public final short[] i;
    public short[] j;
    public int k;
    public short[] l;
    public int m;
    public short[] n;
    public int o;
    public int p;
    public int q;
    public int r;
    public int s;
    public int t;
    public int u;
    public int v;

    public al1(int inputRate, int channels, float speed, float pitch, int outputRate) {
        this.a = inputRate;
        this.b = channels;
        this.c = speed;
        this.d = pitch;
        this.e = (float) inputRate / outputRate;
        this.f = inputRate / 400;
        this.g = inputRate / 65;
        this.h = this.g + this.g;
        this.i = new short[this.h];
        this.j = new short[this.h * channels];
        this.l = new short[this.h * channels];
        this.n = new short[this.h * channels];
    }

    /** Returns buffer, or a copy half as large again, that holds frameCount + additional frames. */
    public short[] f(short[] buffer, int frameCount, int additional) {
        int capacity = buffer.length / b;
        return frameCount + additional <= capacity ? buffer : Arrays.copyOf(buffer, (capacity * 3 / 2 + additional) * b);
    }

    /** Moves the queued input frames to the output. */
    public void e() {
        l = f(l, m, k);
        System.arraycopy(j, 0, l, m * b, k * b);
        m += k;
        k = 0;
    }
}
