/*
 * Applies an operator to each downstream RxObserver to get the observer that actually subscribes
 * to the source, placing the operator's observer between the two.
 */
package unnamed;

public final class ObservableLift<R, T> extends AbstractObservable<T, R> {

    public final Transformer2<? extends R, ? super T> operator;

    public ObservableLift(SubscribableSource<T> source, Transformer2<? extends R, ? super T> operator) {
        super(source);
        this.operator = operator;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void subscribeActual(RxObserver<? super R> o) {
        RxObserver observer;
        try {
            // If the operator returns a null observer, requireNonNull fails and that
            // NullPointerException is rethrown unchanged.
            observer = ObjectHelper.requireNonNull(operator.apply(o), "Operator " + operator + " returned a null Observer");
        } catch (NullPointerException e) { 
            throw e;
        } catch (Throwable e) { 
            // Other failures go through throwIfFatal and RxJavaPlugins.onError, then are rethrown
            // as the cause of a NullPointerException.
            ErrorReporter.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException e2 = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            e2.initCause(e);
            throw e2;
        }

        source.subscribe(observer);
    }

}
