/*
 * Creates two API services per instance from ServiceFactory, using the given context, alongside a
 * CompositeDisposable for tracking subscriptions.
 */
package co.ralvafen.stark.data.repositories

import android.content.Context

import co.ralvafen.stark.data.network.ServiceFactory

import io.reactivex.disposables.CompositeDisposable

class LoginRepository(context: Context) {

    private val compositeDisposable = CompositeDisposable()
    private val apiService = ServiceFactory().createApiAudioRalvafen(context)
    private val apiRalvafenService = ServiceFactory().createApiRalvafen(context)
}
