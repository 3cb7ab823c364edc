package com.landeza.emojikeyboard.latin;

/**
 * The touch points of a word, one per code point index: x, y, pointer id and time.
 */
public final class InputPointers {
    private final int defaultCapacity;
    private int[] xCoordinates;
    private int[] yCoordinates;
    private int[] pointerIds;
    private int[] times;
    private int size;

    public InputPointers(int defaultCapacity) {
        this.defaultCapacity = defaultCapacity;
        reset();
    }

    public void add(int index, int x, int y, int pointerId, int time) {
        xCoordinates[index] = x;
        yCoordinates[index] = y;
        pointerIds[index] = pointerId;
        times[index] = time;
        size = Math.max(size, index + 1);
    }

    /** Shares the source's arrays. */
    public void set(InputPointers ip) {
        xCoordinates = ip.xCoordinates;
        yCoordinates = ip.yCoordinates;
        pointerIds = ip.pointerIds;
        times = ip.times;
        size = ip.size;
    }

    /** Copies the source's points into arrays of its own. */
    public void copyFrom(InputPointers ip) {
        xCoordinates = ip.xCoordinates.clone();
        yCoordinates = ip.yCoordinates.clone();
        pointerIds = ip.pointerIds.clone();
        times = ip.times.clone();
        size = ip.size;
    }

    public void reset() {
        xCoordinates = new int[defaultCapacity];
        yCoordinates = new int[defaultCapacity];
        pointerIds = new int[defaultCapacity];
        times = new int[defaultCapacity];
        size = 0;
    }
}
