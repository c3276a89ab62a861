/*
 * What the erosion map knows of one position: how often it has been walked on (fractional, since neighbours get
 * partial steps), the count at which it erodes, and the game time of its last touch, from which recovery waits.
 */
package obredor.trmt.erosion;

public class ErosionEntry {
    float walkedOnCount;
    private final int threshold;
    long lastTouchedGameTime;

    ErosionEntry(int threshold, long lastTouchedGameTime) {
        this.threshold = threshold;
        this.lastTouchedGameTime = lastTouchedGameTime;
    }

    public float getWalkedOnCount() {
        return walkedOnCount;
    }

    public int getThreshold() {
        return threshold;
    }

    public long getLastTouchedGameTime() {
        return lastTouchedGameTime;
    }
}
