package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;

public abstract class SerializedFlowable<T> extends Observable<T> implements Observer<T> {

    /**
     * Returns a serialized wrapper around this instance, or this instance if it is already serialized.
     *
     * @return the serialized instance
     */
    @NonNull

    public final SerializedFlowable<T> serialized() {
        // An existing SerializedSubject is returned as is, so repeated calls never wrap twice.
        if (this instanceof SerializedSubject) {
            return this;
        }
        return new SerializedSubject<T>(this);
    }
}
