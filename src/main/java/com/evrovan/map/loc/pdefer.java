/*
 * Promise-like containers that settle once and pass their value or error to registered callbacks.
 * Deferred carries a success value and an error; SimpleDeferred only resolves. LazyDeferred hands
 * out one pending Deferred and replaces it once settled, while ExpiringDeferred keeps a settled
 * one until a time-to-live runs out. Callbacks run synchronously on the thread that settles or
 * registers, while that object's lock is held.
 */
package com.evrovan.map.loc;

import java.util.LinkedList;
import java.util.List;

public class pdefer {
    /**
     * A deferred moves from pending to exactly one final state and never back.
     */
    private enum State {
        pending,
        resolved,
        rejected
    }

    public interface Callback<M> {
        void accept(M m);
    }

    /**
     * State, stored result and both callback lists are guarded by the instance lock.
     */
    public static class Deferred<E, F> {
        private State state;
        private List<Callback<E>> resolveCallbacks;
        private List<Callback<F>> rejectCallbacks;
        private E value;
        private F error;

        public Deferred() {
            this.state = State.pending;
            this.resolveCallbacks = new LinkedList<>();
            this.rejectCallbacks = new LinkedList<>();
            this.value = null;
            this.error = null;
        }

        public boolean isResolved() {
            synchronized (this) {
                return state == State.resolved;
            }
        }

        public boolean isRejected() {
            synchronized (this) {
                return state == State.rejected;
            }
        }

        public boolean isSettled() {
            synchronized (this) {
                return state == State.rejected || state == State.resolved;
            }
        }

        public synchronized F getError() {
            return error;
        }

        /**
         * 注册onResolved回调
         */
        public synchronized Deferred<E, F> addResolveCallback(Callback<E> callback) {
            // Registering after resolution calls the callback at once with the stored value.
            if (isResolved()) {
                callback.accept(this.value);
                return this;
            } else if (isRejected()) {
                // Registering after rejection drops the resolve callback; it will never run.
                return this;
            } else {
                resolveCallbacks.add(callback);
                return this;
            }
        }

        /**
         * 注册onRejected回调
         */
        public synchronized Deferred<E, F> addRejectCallback(Callback<F> callback) {
            if (isRejected()) {
                callback.accept(this.error);
                return this;
            } else if (isResolved()) {
                return this;
            } else {
                rejectCallbacks.add(callback);
                return this;
            }
        }

        /**
         * 注册onResolved，onRejected回调
         */
        public synchronized Deferred<E, F> addCallbacks(Callback<E> onResolved, Callback<F> onRejected) {
            // Resolve registration happens first, so if already resolved onResolved runs now and
            // onRejected is ignored.
            return this.addResolveCallback(onResolved).addRejectCallback(onRejected);
        }

        /**
         * Only the first resolve or reject has effect; later calls return this unchanged and skip
         * all callbacks.
         */
        public Deferred<E, F> resolve(E value) {
            synchronized (this) {
                if (!isSettled()) {
                    this.value = value;
                    this.state = State.resolved;
                    for (Callback<E> callback : this.resolveCallbacks) {
                        callback.accept(value);
                    }
                    // Clearing releases callbacks once they have run, since none can fire again.
                    this.resolveCallbacks.clear();
                    return this;
                } else {
                    return this;
                }
            }
        }

        /**
         * Mirror of resolve for the error path; a settled deferred ignores the call.
         */
        public Deferred<E, F> reject(F errorObject) {
            synchronized (this) {
                if (!isSettled()) {
                    this.error = errorObject;
                    this.state = State.rejected;
                    for (Callback<F> callback : this.rejectCallbacks) {
                        callback.accept(errorObject);
                    }
                    this.rejectCallbacks.clear();
                    return this;
                } else {
                    return this;
                }
            }
        }
    }

    /**
     * Resolve-only variant; a second resolve keeps the first value.
     */
    static class SimpleDeferred<E> {
        private State state;
        private List<Callback<E>> callbacks;
        private E value;

        public SimpleDeferred() {
            this.state = State.pending;
            this.callbacks = new LinkedList<>();
            this.value = null;
        }

        public boolean isResolved() {
            synchronized (this) {
                return state == State.resolved;
            }
        }

        /**
         * After resolution the callback runs immediately instead of being queued.
         */
        public synchronized SimpleDeferred<E> addCallback(Callback<E> callback) {
            if (isResolved()) {
                callback.accept(this.value);
            } else {
                this.callbacks.add(callback);
            }
            return this;
        }

        public SimpleDeferred<E> resolve(E value) {
            synchronized (this) {
                if (!isResolved()) {
                    this.value = value;
                    this.state = State.resolved;
                    for (Callback<E> callback : this.callbacks) {
                        callback.accept(value);
                    }
                    this.callbacks.clear();
                }
                return this;
            }
        }
    }

    /**
     * Holds one current Deferred and attaches the same two callbacks to each new one it creates.
     */
    static class LazyDeferred<E, F> {
        protected Deferred<E, F> deferred;
        private Callback<E> onResolved;
        private Callback<F> onRejected;

        public LazyDeferred(Callback<E> onResolved, Callback<F> onRejected) {
            this.onResolved = onResolved;
            this.onRejected = onRejected;
        }

        /**
         * Null callbacks are skipped, so either side may be omitted.
         */
        protected Deferred<E, F> createDeferred() {
            Deferred<E, F> newDeferred = new Deferred<>();
            if (this.onResolved != null) {
                newDeferred.addResolveCallback(this.onResolved);
            }
            if (this.onRejected != null) {
                newDeferred.addRejectCallback(this.onRejected);
            }
            return newDeferred;
        }

        /**
         * forceNew is ignored here; a new Deferred is created only when there is none or the
         * current one has settled.
         */
        public synchronized Deferred<E, F> get(boolean forceNew) {
            if ((deferred == null) || (deferred.isSettled())) {
                deferred = createDeferred();
            }
            return deferred;
        }
    }

    /**
     * Reuses a settled result until more than ttlMillis has passed since it settled, measured with
     * q.LocUtils.now().
     */
    static class ExpiringDeferred<E, F> extends LazyDeferred<E, F> {
        private final long ttlMillis;
        /**
         * Settle time of the current deferred, set by the handlers below after the user's
         * callbacks run.
         */
        private long lastResolvedTime;
        private Callback<E> resolveHandler = new Callback<E>() {
            @Override
            public void accept(E e) {
                lastResolvedTime = q.LocUtils.now();
            }
        };
        private Callback<F> rejectHandler = new Callback<F>() {
            @Override
            public void accept(F f) {
                lastResolvedTime = q.LocUtils.now();
            }
        };

        public ExpiringDeferred(Callback<E> onResolved, Callback<F> onRejected, long ttlMs) {
            super(onResolved, onRejected);
            ttlMillis = ttlMs;
        }

        @Override
        public synchronized Deferred<E, F> get(boolean forceNew) {
            // A pending deferred is still shared; forceNew only skips the time-to-live and
            // replaces any settled one.
            if (forceNew) {
                if ((deferred == null) || (deferred.isSettled())) {
                    deferred = createDeferred().addCallbacks(resolveHandler, rejectHandler);
                }
                return deferred;
            } else {
                // With ttlMillis 5000, a result settled at t=1000 is reused through t=6000 and
                // replaced from t=6001.
                if ((deferred == null) || ((deferred.isSettled()) && ((q.LocUtils.now() - lastResolvedTime) > ttlMillis))) {
                    deferred = createDeferred().addCallbacks(resolveHandler, rejectHandler);
                } else if (deferred.isSettled()) {
                    q.LogUtil2.log("使用已有结果");
                }
                return deferred;
            }

        }
    }
}
