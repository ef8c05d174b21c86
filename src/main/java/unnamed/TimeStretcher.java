/*
 * Changes the speed and pitch of interleaved 16-bit PCM. write appends frames to inputBuffer and
 * runs processStreamInput, which stretches by tempo/pitch in changeSpeed, dropping or repeating
 * pitch periods found by a difference search. It then resamples the newly produced frames by
 * rateScale*pitch through midBuffer. readOutput drains outputBuffer, flush pads with silence and
 * trims to the expected length, and reset clears counters but keeps buffers. Counts are in frames,
 * and array indices multiply them by channels.
 */
package unnamed;

import com.google.android.exoplayer2.util.Assertions;

import java.nio.ShortBuffer;
import java.util.Arrays;

public final class TimeStretcher {
    public final int channels;
    public final int maxPeriod;
    public final int minPeriod;
    public final short[] overlapBuffer;
    /**
     * Twice maxPeriod, because the period search reads up to 2*maxPeriod frames from its start, so
     * changeSpeed searches only while this much input remains.
     */
    public final int overlapLength;
    public final float pitch;
    public final int sampleRate;
    public final float tempo;
    public short[] inputBuffer;
    public int inputCount;
    public int lastPeriod;
    public short[] midBuffer;
    public int intermediateCount;
    public final float rateScale;
    public short[] outputBuffer;
    public int outputCount;
    public int maxAvgDiff;
    public int minAvgDiff;
    /**
     * Frames still to copy unchanged after a period was dropped or repeated, so the long-run ratio
     * matches speeds between 0.5 and 2.
     */
    public int pendingCopy;
    /**
     * Resampler counters: slotIndex counts source frames and phaseIndex counts output frames
     * within one cycle of srcSampleRate source frames.
     */
    public int phaseIndex;
    public int prevMinAvgDiff;
    public int slotIndex;

    public TimeStretcher(int sampleRate, int channels, float tempo, float pitch, int outputSampleRateHz) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.tempo = tempo;
        this.pitch = pitch;
        this.rateScale = ((float) sampleRate) / outputSampleRateHz;
        // Periods are searched between 400 Hz and 65 Hz; at 44100 Hz that is 110 to 678 frames,
        // giving overlapLength 1356.
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        this.overlapLength = this.maxPeriod * 2;
        this.overlapBuffer = new short[this.overlapLength];
        this.inputBuffer = new short[this.overlapLength * channels];
        this.outputBuffer = new short[this.overlapLength * channels];
        this.midBuffer = new short[this.overlapLength * channels];
    }

    /**
     * Cross-fades numFrames frames from rampDown (fading out) into rampUp (fading in) and writes them to out.
     */
    public static void overlapAdd(int numFrames, int channels, short[] out, int outPos, short[] rampDown, int rampDownPos, short[] rampUp, int rampUpPos) {
        for (int m = 0; m < channels; m++) {
            int dstPos = (outPos * channels) + m;
            int upPos = (rampUpPos * channels) + m;
            int downPos = (rampDownPos * channels) + m;
            for (int n = 0; n < numFrames; n++) {
                // At n = 0 the output equals rampDown, and each step moves 1/numFrames of weight
                // to rampUp; with numFrames 4, n = 1 gives three quarters down and one quarter up.
                out[dstPos] = (short) (((rampDown[downPos] * (numFrames - n)) + (rampUp[upPos] * n)) / numFrames);
                dstPos += channels;
                downPos += channels;
                upPos += channels;
            }
        }
    }

    public final int findPitchPeriod(short[] samples, int position) {
        int skip;
        // Above 4000 Hz the search runs on frames averaged in groups of skip, so 44100 Hz gives
        // skip 11; mono input at low rates is searched directly.
        if (this.sampleRate > 4000) {
            skip = this.sampleRate / 4000;
        } else {
            skip = 1;
        }
        int period;
        if (this.channels == 1 && skip == 1) {
            period = findPitchPeriodInRange(samples, position, this.minPeriod, this.maxPeriod);
        } else {
            calculateOverlapLength(samples, position, skip);
            period = findPitchPeriodInRange(this.overlapBuffer, 0, this.minPeriod / skip, this.maxPeriod / skip);
            if (skip != 1) {
                // Refine the coarse estimate around the scaled-up period
                int center = period * skip;
                // The averaged estimate is coarse, so four groups either side of it are searched
                // again at full resolution, clamped to the allowed range.
                int margin = skip * 4;
                int lagMin = center - margin;
                int lagMax = center + margin;
                if (lagMin < this.minPeriod) {
                    lagMin = this.minPeriod;
                }
                if (lagMax > this.maxPeriod) {
                    lagMax = this.maxPeriod;
                }
                if (this.channels == 1) {
                    period = findPitchPeriodInRange(samples, position, lagMin, lagMax);
                } else {
                    calculateOverlapLength(samples, position, 1);
                    period = findPitchPeriodInRange(this.overlapBuffer, 0, lagMin, lagMax);
                }
            }
        }
        // Returns the previous period when shouldUseLast judges this match weaker, yet lastPeriod
        // and prevMinAvgDiff still record this search for the next call.
        int result = shouldUseLast(this.minAvgDiff, this.maxAvgDiff) ? this.lastPeriod : period;
        this.prevMinAvgDiff = this.minAvgDiff;
        this.lastPeriod = period;
        return result;
    }

    /**
     * Averages groups of scaling frames (over all channels) from samples into overlapBuffer.
     */
    public final void calculateOverlapLength(short[] samples, int inputIndex, int scaling) {
        // Writes overlapLength/scaling values, each the integer mean of scaling frames over all
        // channels; 1356 with scaling 11 gives 123 values.
        int out = this.overlapLength / scaling;
        int total = scaling * this.channels;
        int start = inputIndex * this.channels;
        for (int i = 0; i < out; i++) {
            int sum = 0;
            for (int k = 0; k < total; k++) {
                sum += samples[(i * total) + start + k];
            }
            this.overlapBuffer[i] = (short) (sum / total);
        }
    }

    public final int findPitchPeriodInRange(short[] samples, int position, int minPeriod, int maxPeriod) {
        int start = position * this.channels;
        int bestNumerator = 1;
        int worstPeriod = 255;
        int bestPeriod = 0;
        int worstNumerator = 0;
        // Sums absolute differences between one period and the next; diff/period ratios are
        // compared by cross-multiplying, so the smallest average becomes best and the largest
        // worst. The initial bestPeriod of 0 lets the first candidate win.
        for (int period = minPeriod; period <= maxPeriod; period++) {
            int diff = 0;
            for (int i = 0; i < period; i++) {
                diff += Math.abs(samples[start + i] - samples[start + period + i]);
            }
            if (diff * bestPeriod < bestNumerator * period) {
                bestPeriod = period;
                bestNumerator = diff;
            }
            if (diff * worstPeriod > worstNumerator * period) {
                worstPeriod = period;
                worstNumerator = diff;
            }
        }
        this.minAvgDiff = bestNumerator / bestPeriod;
        this.maxAvgDiff = worstNumerator / worstPeriod;
        return bestPeriod;
    }

    /**
     * Moves the frames output since startAddingAt into midBuffer and, for each adjacent source
     * pair, emits output while the output time phaseIndex*src precedes the next source time
     * (slotIndex+1)*dst. The last frame stays in midBuffer as the next call's left neighbour.
     */
    public final void adjustOutput(float scaledRate, int startAddingAt) {
        if (this.outputCount == startAddingAt) {
            return;
        }
        // Halving keeps products such as phaseIndex*src well inside int range; 44100 Hz at ratio 1
        // becomes 11025 for both.
        int srcSampleRate = this.sampleRate;
        int dstSampleRate;
        // Halve both rates until each is at most 16384
        for (dstSampleRate = (int) (srcSampleRate / scaledRate); dstSampleRate > 16384 || srcSampleRate > 16384; dstSampleRate /= 2, srcSampleRate /= 2) {
        }
        moveToMid(startAddingAt);
        for (int position = 0; position < this.intermediateCount - 1; position++) {
            while ((this.slotIndex + 1) * dstSampleRate > this.phaseIndex * srcSampleRate) {
                this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputCount, 1);
                for (int m = 0; m < this.channels; m++) {
                    this.outputBuffer[(this.outputCount * this.channels) + m] = interpolate(this.midBuffer, (this.channels * position) + m, srcSampleRate, dstSampleRate);
                }
                this.phaseIndex++;
                this.outputCount++;
            }
            this.slotIndex++;
            if (this.slotIndex == srcSampleRate) {
                this.slotIndex = 0;
                Assertions.checkState(this.phaseIndex == dstSampleRate);
                this.phaseIndex = 0;
            }
        }
        removeMid(this.intermediateCount - 1);
    }

    /**
     * Weights both neighbours by the output time's distance from each; src 2, dst 3, slotIndex 0,
     * phaseIndex 1 place the output at time 2 between source times 0 and 3, giving (left +
     * 2*right)/3.
     */
    public final short interpolate(short[] in, int inPos, int oldSampleRate, int newSampleRate) {
        short left = in[inPos];
        short right = in[inPos + this.channels];
        int position = this.phaseIndex * oldSampleRate;
        int rightPosition = (this.slotIndex + 1) * newSampleRate;
        int ratio = rightPosition - position;
        int width = rightPosition - (this.slotIndex * newSampleRate);
        return (short) (((left * ratio) + ((width - ratio) * right)) / width);
    }

    public final void moveToMid(int startFrom) {
        int i = this.outputCount;
        int n = i - startFrom;
        this.midBuffer = ensureCapacity(this.midBuffer, this.intermediateCount, n);
        short[] sArr = this.outputBuffer;
        int i2 = this.channels;
        System.arraycopy(sArr, startFrom * i2, this.midBuffer, this.intermediateCount * i2, n * i2);
        this.outputCount = startFrom;
        this.intermediateCount += n;
    }

    public final void removeMid(int startFrom) {
        if (startFrom != 0) {
            short[] sArr = this.midBuffer;
            int i = this.channels;
            System.arraycopy(sArr, startFrom * i, sArr, 0, (this.intermediateCount - startFrom) * i);
            this.intermediateCount -= startFrom;
        }
    }

    public final void removeInput(int startFrom) {
        int i = this.inputCount - startFrom;
        short[] sArr = this.inputBuffer;
        int i2 = this.channels;
        System.arraycopy(sArr, startFrom * i2, sArr, 0, i * i2);
        this.inputCount = i;
    }

    /**
     * Speeds up by cross-fading a period into the next. From speed 2 it writes period/(speed-1)
     * frames: period 100 at speed 3 writes 50 while the caller advances 150. Below 2 it writes a
     * whole period and sets pendingCopy: speed 1.5 gives 100, for 300 consumed and 200 written.
     */
    public final int removePitchPeriod(short[] in, int srcPos, float speed, int periodToRemove) {
        int i;
        if (speed >= 2.0f) {
            i = (int) (((float) periodToRemove) / (speed - 1.0f));
        } else {
            this.pendingCopy = (int) (((float) periodToRemove) * (2.0f - speed) / (speed - 1.0f));
            i = periodToRemove;
        }
        this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputCount, i);
        overlapAdd(i, this.channels, this.outputBuffer, this.outputCount, in, srcPos, in, srcPos + periodToRemove);
        this.outputCount += i;
        return i;
    }

    /**
     * Slows down by copying a period, then cross-fading from the following frames back into it,
     * returning only frames consumed. At speed 0.25 with period 90 it writes 120 and consumes 30.
     * From speed 0.5 it also sets pendingCopy, such as 200 at speed 0.75 with period 100.
     */
    public final int insertPitchPeriod(short[] in, int srcPos, float speed, int periodToInsert) {
        int i;
        if (speed < 0.5f) {
            i = (int) (((float) periodToInsert) * speed / (1.0f - speed));
        } else {
            this.pendingCopy = (int) (((float) periodToInsert) * ((2.0f * speed) - 1.0f) / (1.0f - speed));
            i = periodToInsert;
        }
        int totalPeriod = periodToInsert + i;
        this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputCount, totalPeriod);
        System.arraycopy(in, srcPos * this.channels, this.outputBuffer, this.outputCount * this.channels, this.channels * periodToInsert);
        overlapAdd(i, this.channels, this.outputBuffer, this.outputCount + periodToInsert, in, srcPos + periodToInsert, in, srcPos);
        this.outputCount += totalPeriod;
        return i;
    }

    /**
     * Keeps the old period only if one exists, the worst difference is within three times the
     * best, and the best grew past 1.5 times the previous; previous 10, best 16, worst 40 gives
     * true.
     */
    public final boolean shouldUseLast(int minAvgDiff, int maxAvgDiff) {
        if (minAvgDiff == 0 || this.lastPeriod == 0) {
            return false;
        }
        if (maxAvgDiff > minAvgDiff * 3) {
            return false;
        }
        if (minAvgDiff * 2 > this.prevMinAvgDiff * 3) {
            return true;
        }
        return false;
    }

    public final int skipPendingOutput(int inputPos) {
        // Counts here are frames; copying at most overlapLength per pass lets changeSpeed recheck
        // that a full window remains.
        int bytesToCopy = Math.min(this.overlapLength, this.pendingCopy);
        writeToOutput(this.inputBuffer, inputPos, bytesToCopy);
        this.pendingCopy -= bytesToCopy;
        return bytesToCopy;
    }

    public final void writeToOutput(short[] in, int position, int bytesToCopy) {
        this.outputBuffer = ensureCapacity(this.outputBuffer, this.outputCount, bytesToCopy);
        System.arraycopy(in, this.channels * position, this.outputBuffer, this.outputCount * this.channels, this.channels * bytesToCopy);
        this.outputCount += bytesToCopy;
    }

    public final void processStreamInput() {
        int originalOutputCount = this.outputCount;
        // tempo/pitch is the stretch, and within 0.00001 of 1 the input passes straight through.
        // rateScale*pitch then resamples only this call's frames; pitch 2 with tempo 1 doubles the
        // length, then halves it, raising the pitch.
        float scaledRate = this.tempo / this.pitch;
        float invNewRate = this.rateScale * this.pitch;
        if (((double) scaledRate) > 1.00001d || ((double) scaledRate) < 0.99999d) {
            changeSpeed(scaledRate);
        } else {
            writeToOutput(this.inputBuffer, 0, this.inputCount);
            this.inputCount = 0;
        }
        if (invNewRate != 1.0f) {
            adjustOutput(invNewRate, originalOutputCount);
        }
    }

    /**
     * Capacity is in frames, and the same array returns when it fits, so callers must keep the
     * result; 1356 frames needing 2000 more grow to 4034.
     */
    public final short[] ensureCapacity(short[] buffer, int currentCapacity, int requiredCapacity) {
        int bufferCapacity = buffer.length / this.channels;
        if (currentCapacity + requiredCapacity <= bufferCapacity) {
            return buffer;
        }
        return Arrays.copyOf(buffer, (((bufferCapacity * 3) / 2) + requiredCapacity) * this.channels);
    }

    public final void changeSpeed(float speed) {
        int pos;
        int remainingNumTrue;
        if (this.inputCount >= this.overlapLength) {
            pos = 0;
            do {
                int i = this.pendingCopy;
                if (i > 0) {
                    remainingNumTrue = skipPendingOutput(pos);
                } else {
                    int period = findPitchPeriod(this.inputBuffer, pos);
                    // Above speed 1 the input advances by the period plus the cross-faded frames,
                    // otherwise only by the frames insertPitchPeriod reports consumed.
                    remainingNumTrue = ((double) speed) > 1.0d ? period + removePitchPeriod(this.inputBuffer, pos, speed, period) : insertPitchPeriod(this.inputBuffer, pos, speed, period);
                }
                pos += remainingNumTrue;
            } while (this.overlapLength + pos <= this.inputCount);
            removeInput(pos);
        }
    }

    public void flush() {
        // Pending input divided by the stretch, plus midBuffer frames, divided by the resampling
        // ratio and rounded; 1000 frames at tempo 2, pitch 1 and rateScale 1 add 500.
        int finalOutputCount = this.outputCount + (int) (((this.inputCount / (this.tempo / this.pitch)) + this.intermediateCount) / (this.rateScale * this.pitch) + 0.5f);
        this.inputBuffer = ensureCapacity(this.inputBuffer, this.inputCount, (this.overlapLength * 2) + this.inputCount);
        // Silence of two windows pushes the last real frames through changeSpeed, and the surplus
        // output is cut back to the expected count.
        for (int xSample = 0; xSample < this.overlapLength * 2 * this.channels; xSample++) {
            this.inputBuffer[(this.channels * this.inputCount) + xSample] = 0;
        }
        this.inputCount += this.overlapLength * 2;
        processStreamInput();
        if (this.outputCount > finalOutputCount) {
            this.outputCount = finalOutputCount;
        }
        this.inputCount = 0;
        this.pendingCopy = 0;
        this.intermediateCount = 0;
    }

    public void reset() {
        this.inputCount = 0;
        this.outputCount = 0;
        this.intermediateCount = 0;
        this.phaseIndex = 0;
        this.slotIndex = 0;
        this.pendingCopy = 0;
        this.lastPeriod = 0;
        this.prevMinAvgDiff = 0;
        this.minAvgDiff = 0;
        this.maxAvgDiff = 0;
    }

    public int getOutputCount() {
        return this.outputCount;
    }

    public void readOutput(ShortBuffer out) {
        // Copies only whole frames that fit in out, then shifts the rest to the front.
        int count = Math.min(out.remaining() / this.channels, this.outputCount);
        out.put(this.outputBuffer, 0, this.channels * count);
        this.outputCount -= count;
        short[] sArr = this.outputBuffer;
        int i = this.channels;
        System.arraycopy(sArr, count * i, sArr, 0, this.outputCount * i);
    }

    public void write(ShortBuffer buffer) {
        int framesWritten = buffer.remaining() / this.channels;
        this.inputBuffer = ensureCapacity(this.inputBuffer, this.inputCount, framesWritten);
        buffer.get(this.inputBuffer, this.inputCount * this.channels, ((this.channels * framesWritten) * 2) / 2);
        this.inputCount += framesWritten;
        processStreamInput();
    }
}
