/*
 * Gives a Reactive Streams subscriber exactly one fixed value followed by completion. This happens
 * on the first positive request; zero, negative or repeated requests do nothing.
 */
package unnamed;

import org.reactivestreams.Subscriber;
public final class SingleItemSubscription<T> implements DataRequest {
   public final Subscriber<? super T> subscriber;
   public final T value;
   public boolean emitted;

   public SingleItemSubscription(T value, Subscriber<? super T> subscriber) {
      this.value = value;
      this.subscriber = subscriber;
   }

   @Override
   public void request(long n) {
      if (n > 0L && !this.emitted) {
         // Setting the flag before onNext means a request made from inside onNext or onComplete
         // finds it set and cannot emit the value a second time.
         this.emitted = true;
         Subscriber<? super T> target = this.subscriber;
         target.onNext(this.value);
         target.onComplete();
      }
   }

   @Override
   public void cancel() {
   }
}
