package unnamed;

import com.googlecode.mp4parser.util.Matrix;

import java.util.Date;

/**
 * Movie header. This header contains information for the whole movie. This
 * includes duration, creation and modification dates, volume and language information.
 */
public class MovieHeader implements Cloneable {
    public long duration;
    /**
     * Both dates default to the time the header object is constructed.
     */
    public Date creationTime = new Date();
    public Date modificationTime = new Date();
    public Matrix matrix = Matrix.ROTATE_0;
    /**
     * Track ids start at 1. duration, rate, volume, preferredVolume, previewTime and selectionTime
     * default to 0.
     */
    public long nextTrackId = 1;
    public int previewTime = 0;
    public double rate;
    public double volume;
    public float preferredVolume;
    /**
     * Three-letter language code. The default is "eng".
     */
    public String language = "eng";
    public int selectionTime;

    /**
     * Gets the modification time of this MovieHeader
     *
     * @return the modification time
     */
    public Date getModificationTime() {
        return modificationTime;
    }

    /**
     * Gets the preview time of this MovieHeader
     *
     * @return the preview time
     */
    public int getPreviewTime() {
        return previewTime;
    }

    /**
     * Gets the volume of this MovieHeader
     *
     * @return the volume
     */
    public double getVolume() {
        return volume;
    }

    /**
     * Shallow copy. The copy shares the same Date objects and matrix, so calling setTime on a
     * shared Date changes both headers, while replacing a field through a setter does not. The
     * class implements Cloneable, so the null branch is never reached here.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Gets the language of this MovieHeader
     *
     * @return the language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Gets the selection time of this MovieHeader
     *
     * @return the selection time
     */
    public int getSelectionTime() {
        return selectionTime;
    }

    /**
     * Gets the matrix of this MovieHeader
     *
     * @return the matrix
     */
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Gets the duration of this MovieHeader
     *
     * @return the duration
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Gets the next track id of this MovieHeader
     *
     * @return the next track id
     */
    public long getNextTrackId() {
        return nextTrackId;
    }

    /**
     * Gets the preferred volume of this MovieHeader
     *
     * @return the preferred volume
     */
    public float getPreferredVolume() {
        return preferredVolume;
    }

    /**
     * Gets the rate of this MovieHeader
     *
     * @return the rate
     */
    public double getRate() {
        return rate;
    }

    /**
     * Sets the modification time of this MovieHeader
     *
     * @param modificationTime the new modification time
     */
    public void setModificationTime(Date modificationTime) {
        // Stores the given Date itself. Later changes to that Date object show through this
        // header.
        this.modificationTime = modificationTime;
    }

    /**
     * Sets the volume of this MovieHeader
     *
     * @param volume the volume
     */
    public void setVolume(double volume) {
        this.volume = volume;
    }

    /**
     * Sets the language of this MovieHeader
     *
     * @param language the language
     */
    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Sets the selection time of this MovieHeader
     *
     * @param selectionTime the selection time
     */
    public void setSelectionTime(int selectionTime) {
        this.selectionTime = selectionTime;
    }

    /**
     * Sets the matrix of this MovieHeader
     *
     * @param matrix the matrix
     */
    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    /**
     * Sets the creation time of this MovieHeader
     *
     * @param creationTime creation time
     */
    public void setCreationTime(Date creationTime) {
        // Stores the given Date itself, as setModificationTime does.
        this.creationTime = creationTime;
    }

    /**
     * Sets the duration of this MovieHeader
     *
     * @param duration duration
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Sets the next track id of this MovieHeader
     *
     * @param nextTrackId next track id
     */
    public void setNextTrackId(long nextTrackId) {
        this.nextTrackId = nextTrackId;
    }

    /**
     * Sets the rate of this MovieHeader
     *
     * @param rate rate
     */
    public void setRate(double rate) {
        this.rate = rate;
    }
}
