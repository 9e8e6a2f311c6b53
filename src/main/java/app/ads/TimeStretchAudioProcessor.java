/*
 * Wraps an al1 stretcher as an ExoPlayer AudioProcessor for 16-bit PCM, using the speed and pitch
 * held in its fields. configure only records formats and sets formatChanged; flush applies them by
 * rebuilding or clearing the stretcher, so flush must follow configure before input arrives.
 * queueInput appends samples to the stretcher and calls its e(), and getOutput drains the result
 * into a reused direct buffer. queueEndOfStream pads and processes the tail, and isEnded turns
 * true once that output is drained.
 */
package app.ads;

import app.ads.al1;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioProcessor.AudioFormat;
import com.google.android.exoplayer2.audio.AudioProcessor.UnhandledAudioFormatException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Objects;

public final class TimeStretchAudioProcessor implements AudioProcessor {
    public al1 stretcher;
    public AudioFormat inputFormat;
    public float speed = 1.0f;
    public float pitch = 1.0f;
    public AudioFormat outputFormat;
    public AudioFormat activeInputFormat;
    public AudioFormat activeOutputFormat;
    public long inputBytes;
    public long outputBytes;
    public boolean formatChanged;
    public boolean inputEnded;
    public int outputSampleRate;
    public ByteBuffer outputBuffer;
    public ShortBuffer shortOutputBuffer;
    public ByteBuffer pendingOutput;

    /**
     * Moves whatever the stretcher holds into outputBuffer, then hands pendingOutput out once and
     * replaces it with EMPTY_BUFFER, so a repeat call with nothing new processed returns an empty
     * buffer.
     */
    @Override
    public final ByteBuffer getOutput() {
        al1 stretcher = this.stretcher;
        if (stretcher != null) {
            // The byte size is 2 × m × b because each entry is a 16-bit short; for example, m =
            // 100 and b = 2 give 400 bytes. A smaller buffer is replaced by a larger native-order
            // direct one, and otherwise the buffer is reused.
            int i = stretcher.m * stretcher.b;
            int i2 = i + i;
            if (i2 > 0) {
                if (this.outputBuffer.capacity() < i2) {
                    this.outputBuffer = ByteBuffer.allocateDirect(i2).order(ByteOrder.nativeOrder());
                    this.shortOutputBuffer = this.outputBuffer.asShortBuffer();
                } else {
                    this.outputBuffer.clear();
                    this.shortOutputBuffer.clear();
                }
                ShortBuffer shortBuffer = this.shortOutputBuffer;
                // Copies at most m whole rows of b shorts, lowers m by the number of rows copied,
                // and shifts the shorts left in l down to index 0.
                int min = Math.min(shortBuffer.remaining() / stretcher.b, stretcher.m);
                shortBuffer.put(stretcher.l, 0, stretcher.b * min);
                stretcher.m -= min;
                short[] sArr = stretcher.l;
                int i3 = stretcher.b;
                System.arraycopy(sArr, min * i3, sArr, 0, stretcher.m * i3);
                this.outputBytes += i2;
                // The writes went through the short view, so the byte buffer's position is still
                // 0; setting the limit exposes the i2 bytes to the reader.
                this.outputBuffer.limit(i2);
                this.pendingOutput = this.outputBuffer;
            }
        }
        ByteBuffer byteBuffer = this.pendingOutput;
        this.pendingOutput = EMPTY_BUFFER;
        return byteBuffer;
    }

    /**
     * When active, copies the configured formats into the active ones. If formatChanged is set, it
     * builds a new al1 from the input rate, channel count, speed, pitch and output rate; otherwise
     * it zeroes ten counters on the existing stretcher. Pending output, byte counts and inputEnded
     * are reset either way.
     */
    @Override
    public final void flush() {
        if (isActive()) {
            this.activeInputFormat = this.inputFormat;
            AudioFormat outputFormat = this.outputFormat;
            this.activeOutputFormat = outputFormat;
            if (this.formatChanged) {
                this.stretcher = new al1(this.inputFormat.sampleRate, this.inputFormat.channelCount, this.speed, this.pitch, outputFormat.sampleRate);
            } else {
                al1 stretcher = this.stretcher;
                if (stretcher != null) {
                    stretcher.k = 0;
                    stretcher.m = 0;
                    stretcher.o = 0;
                    stretcher.p = 0;
                    stretcher.q = 0;
                    stretcher.r = 0;
                    stretcher.s = 0;
                    stretcher.t = 0;
                    stretcher.u = 0;
                    stretcher.v = 0;
                }
            }
        }
        this.pendingOutput = EMPTY_BUFFER;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }

    /**
     * Before padding, computes a cap i2 = m + round((k / (c / d) + o) / (e × d)); for example, m =
     * 0, k = 100, c = d = e = 1 and o = 0 give 100. After e() runs over the padded input, m is
     * lowered to the cap, then k, r and o return to 0.
     */
    @Override
    public final void queueEndOfStream() {
        al1 stretcher = this.stretcher;
        if (stretcher != null) {
            int i = stretcher.k;
            float f2 = stretcher.c;
            float f3 = stretcher.d;
            float f4 = stretcher.e;
            int i2 = stretcher.m + ((int) ((i / (f2 / f3) + stretcher.o) / (f4 * f3) + 0.5F));
            short[] sArr = stretcher.j;
            int i3 = stretcher.h;
            stretcher.j = stretcher.f(sArr, i, (i3 + i3) + i);
            // Pad the input with silence so the remaining samples get processed.
            int i4 = 0;
            int i6;
            // Writes 2 × h × b zeros into j starting at the old k × b, then adds 2 × h to k; for
            // example, h = 50 and b = 2 write 200 zeros and add 100.
            while (true) {
                int i5 = stretcher.h;
                i6 = i5 + i5;
                int i7 = stretcher.b;
                if (i4 >= i6 * i7) {
                    break;
                }
                stretcher.j[(i7 * i) + i4] = 0;
                i4++;
            }
            stretcher.k += i6;
            stretcher.e();
            if (stretcher.m > i2) {
                stretcher.m = i2;
            }
            stretcher.k = 0;
            stretcher.r = 0;
            stretcher.o = 0;
        }
        this.inputEnded = true;
    }

    /**
     * Empty buffers are ignored. Otherwise the stretcher must exist, which flush after configure
     * provides when the processor is active; if it does not exist, requireNonNull throws.
     */
    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        if (!byteBuffer.hasRemaining()) {
            return;
        }
        al1 stretcher = this.stretcher;
        Objects.requireNonNull(stretcher);
        ShortBuffer asShortBuffer = byteBuffer.asShortBuffer();
        int remaining = byteBuffer.remaining();
        this.inputBytes += remaining;
        // Counts shorts in whole rows of b. For example, 10 bytes with b = 2 give 5 shorts, 2 rows
        // and 4 shorts copied into j at k × b, and the position then advances by all 10 bytes.
        int remaining2 = asShortBuffer.remaining() / stretcher.b;
        int i = stretcher.b * remaining2;
        stretcher.j = stretcher.f(stretcher.j, stretcher.k, remaining2);
        asShortBuffer.get(stretcher.j, stretcher.k * stretcher.b, (i + i) / 2);
        stretcher.k += remaining2;
        stretcher.e();
        byteBuffer.position(byteBuffer.position() + remaining);
    }

    /**
     * Starts with NOT_SET formats, so isActive is false, and with outputSampleRate -1, so
     * configure keeps the input rate.
     */
    public TimeStretchAudioProcessor() {
        AudioFormat format = AudioFormat.NOT_SET;
        this.inputFormat = format;
        this.outputFormat = format;
        this.activeInputFormat = format;
        this.activeOutputFormat = format;
        ByteBuffer byteBuffer = EMPTY_BUFFER;
        this.outputBuffer = byteBuffer;
        this.shortOutputBuffer = byteBuffer.asShortBuffer();
        this.pendingOutput = byteBuffer;
        this.outputSampleRate = -1;
    }

    /**
     * Accepts only encoding 2, ExoPlayer's 16-bit PCM, and throws for anything else. The output
     * format keeps the channel count and takes outputSampleRate unless that is -1; for example,
     * 44100 Hz input with -1 gives 44100 Hz output.
     */
    @Override
    public final AudioFormat configure(AudioFormat format) throws UnhandledAudioFormatException {
        if (format.encoding != 2) {
            throw new UnhandledAudioFormatException(format);
        }
        int i = this.outputSampleRate;
        if (i == -1) {
            i = format.sampleRate;
        }
        this.inputFormat = format;
        AudioFormat output = new AudioFormat(i, format.channelCount, 2);
        this.outputFormat = output;
        this.formatChanged = true;
        return output;
    }

    /**
     * Restores the construction state, sets speed and pitch back to 1, and drops the stretcher.
     */
    @Override
    public final void reset() {
        this.speed = 1.0f;
        this.pitch = 1.0f;
        AudioFormat format = AudioFormat.NOT_SET;
        this.inputFormat = format;
        this.outputFormat = format;
        this.activeInputFormat = format;
        this.activeOutputFormat = format;
        ByteBuffer byteBuffer = EMPTY_BUFFER;
        this.outputBuffer = byteBuffer;
        this.shortOutputBuffer = byteBuffer.asShortBuffer();
        this.pendingOutput = byteBuffer;
        this.outputSampleRate = -1;
        this.formatChanged = false;
        this.stretcher = null;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.inputEnded = false;
    }

    /**
     * Returns true only after queueEndOfStream, and only once the stretcher is absent or 2 × m × b
     * is 0.
     */
    @Override
    public final boolean isEnded() {
        if (this.inputEnded) {
            al1 stretcher = this.stretcher;
            if (stretcher == null) {
                return true;
            }
            int i = stretcher.m * stretcher.b;
            if (i + i == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires a set output rate (NOT_SET has -1), plus either speed or pitch at least 1e-4 away
     * from 1, or different input and output rates. For example, speed 1.00005 with pitch 1 and
     * equal rates stays inactive.
     */
    @Override
    public final boolean isActive() {
        return this.outputFormat.sampleRate != -1 && (Math.abs(this.speed - 1.0f) >= 1.0E-4f || Math.abs(this.pitch - 1.0f) >= 1.0E-4f || this.outputFormat.sampleRate != this.inputFormat.sampleRate);
    }
}
