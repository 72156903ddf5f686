/*
 * Turns an RxJava Observer into two callbacks, one for each emitted value and one for errors, and
 * registers each subscription in a shared CompositeDisposable.
 */
package co.ralvafen.stark.data.network

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class ApiObserver<T>(private val compositeDisposable: CompositeDisposable) : Observer<T> {

    abstract fun onApiSuccess(data: T)

    abstract fun onApiError(er: Throwable)

    override fun onSubscribe(d: Disposable) {
        // Clearing or disposing that composite later cancels this subscription.
        compositeDisposable.add(d)
    }

    override fun onNext(t: T) {
        onApiSuccess(t)
    }

    override fun onError(e: Throwable) {
        onApiError(e)
    }

    override fun onComplete() {
    }
}
