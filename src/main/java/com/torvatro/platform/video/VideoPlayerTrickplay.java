package com.torvatro.platform.video;

/**
 * Position and speed of the player. Listeners of get_trickplayChangeListener are called with a
 * number (the kind of change) whenever the position or speed changes.
 */
public class VideoPlayerTrickplay {
    public static final int CHANGED_POSITION = 1;
    public static final int CHANGED_SPEED = 2;

    private final VideoSignal trickplayChangeListener = new VideoSignal();
    private double position;
    private double speed = 1.0;
    private TrickplayTimeMapping realTimeBaseMapping = TrickplayTimeMapping.None;

    public VideoSignal get_trickplayChangeListener() {
        return this.trickplayChangeListener;
    }

    /** Position in seconds from the start of the content. */
    public double get_position() {
        return this.position;
    }

    public double get_speed() {
        return this.speed;
    }

    public TrickplayTimeMapping get_realTimeBaseMapping() {
        return this.realTimeBaseMapping;
    }

    public void updatePosition(double positionSeconds) {
        this.position = positionSeconds;
        this.trickplayChangeListener.dispatchNumber(CHANGED_POSITION);
    }

    public void updateSpeed(double speed) {
        this.speed = speed;
        this.trickplayChangeListener.dispatchNumber(CHANGED_SPEED);
    }

    public void setRealTimeBaseMapping(TrickplayTimeMapping mapping) {
        this.realTimeBaseMapping = mapping == null ? TrickplayTimeMapping.None : mapping;
    }
}
