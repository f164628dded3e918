/*
 * Plugs a priority-ordered list of route interceptors into ARouter's interception step.
 * registerInterceptor inserts instances so lower priority numbers come first. dispatchIntercept
 * runs them one after another, each starting only when the previous one calls onContinue, while
 * the calling thread waits on a latch. The outcome is a timeout, the first interceptor's error, or
 * continuation.
 */
package cn.aldevia.router;

import android.content.Context;
import android.util.SparseIntArray;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.thread.CancelableCountDownLatch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Interceptor(priority = Integer.MIN_VALUE)
public final class BAInterceptorImpl implements IInterceptor {

    /**
     * Sorted by ascending priority, with equal priorities kept in registration order.
     */
    private List<BAInterceptor> interceptors;
    // priority -> index of the last interceptor registered with that priority
    private SparseIntArray interceptorIndices;

    public BAInterceptorImpl() {
        interceptors = new ArrayList<>();
        interceptorIndices = new SparseIntArray();
    }

    @Override
    public void init(Context context) {}

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        dispatchIntercept(postcard, callback);
    }

    /**
     * The interceptor is created through its public no-argument constructor; if that fails, the
     * error is printed and nothing is registered.
     */
    void registerInterceptor(Class<? extends BAInterceptor> cls, int priority) {
        BAInterceptor interceptor = null;
        try {
            interceptor = cls.getConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // SparseIntArray keeps keys sorted, and for a missing key indexOfKey returns the bitwise
        // complement of its insertion point, which the else branch turns back into that position.
        int interceptorIndex = interceptorIndices.indexOfKey(priority);
        if (interceptorIndex >= 0) {
            int index = interceptorIndices.valueAt(interceptorIndex);
            // A known priority gets the new interceptor right after its group's last member; the
            // loop then moves that group's end index and every higher priority's end index up by
            // one.
            interceptors.add(index + 1, interceptor);
            while (interceptorIndex < interceptorIndices.size()) {
                interceptorIndices.put(interceptorIndices.keyAt(interceptorIndex), interceptorIndices.valueAt(interceptorIndex) + 1);
                interceptorIndex ++;
            }
        } else {
            // Example: registering 5 gives {5:0}. Then 1 is missing with insertion point 0, so it
            // goes to index 0 and 5 shifts to 1. A second 5 goes to index 2, leaving {1:0, 5:2}.
            interceptorIndex = ~interceptorIndex;
            int index;
            if (interceptorIndex >= interceptorIndices.size()) {
                index = interceptors.size();
            } else if (interceptorIndex == 0) {
                index = 0;
            } else {
                index = interceptorIndices.valueAt(interceptorIndex - 1) + 1;
            }
            interceptors.add(index, interceptor);
            while (interceptorIndex < interceptorIndices.size()) {
                interceptorIndices.put(interceptorIndices.keyAt(interceptorIndex), interceptorIndices.valueAt(interceptorIndex) + 1);
                interceptorIndex ++;
            }
            interceptorIndices.put(priority, index);
        }
    }

    private void dispatchIntercept(final Postcard postcard, final InterceptorCallback callback) {
        BARoute baRoute = BARoute.fromPostCard(postcard);
        // One count per interceptor; with none registered, the await returns at once and
        // navigation continues.
        final CancelableCountDownLatch countDownLatch = new CancelableCountDownLatch(interceptors.size());
        try {
            execute(0, countDownLatch, baRoute);
            // Blocks the calling thread for at most the postcard's timeout in seconds, and an
            // interceptor that never calls back leaves the count above zero, which is reported as
            // a timeout.
            countDownLatch.await(postcard.getTimeout(), TimeUnit.SECONDS);

            if (countDownLatch.getCount() > 0) {
                callback.onInterrupt(new HandlerException("The interceptor processing timed out."));
            } else if (baRoute.getTag() != null) {
                // The tag holds the Throwable given to onInterrupt, and its toString becomes the
                // exception message.
                callback.onInterrupt(new HandlerException(baRoute.getTag().toString()));
            } else {
                callback.onContinue(postcard);
            }
        } catch (Exception e) {
            callback.onInterrupt(e);
        }
    }

    private void execute(final int index, final CancelableCountDownLatch counter, final BARoute route) {
        if (index < interceptors.size()) {
            final BAInterceptor interceptor = interceptors.get(index);
            interceptor.process(route, new BAInterceptorCallback() {
                @Override
                public void onContinue(BARoute postcard) {
                    // Last interceptor excute over with no exception.
                    counter.countDown();
                    // Passes the route the interceptor handed back on to the next one; past the
                    // last index, execute does nothing.
                    execute(index + 1, counter, postcard);  // When counter is down, it will be execute continue ,but index bigger than interceptors size, then U know.
                }

                @Override
                public void onInterrupt(Throwable e) {
                    // Last interceptor execute over with fatal exception.
                    route.setTag(null == e ? new HandlerException("No message.") : e);    // A non-null tag marks the route as failed.
                    // Later interceptors never run, because execute is not called again after an
                    // interrupt; a null throwable is replaced by a generic HandlerException.
                    counter.cancel();
                }
            });
        }
    }
}
